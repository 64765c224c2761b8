/*
 * Builds and runs a data-entry grid on a given panel. Each row pairs a body number, typed into a
 * horizontal strip at the top, with a line of fields whose names, hints and input types come from
 * the entry type passed to _show. _initialize must run first. Then _show (or _loadparams) builds
 * the screen through _buildlayout, and each tap on the add button appends a row through
 * _btnaddrow_click, which records the row's views in _rowmaps. Saving reads those views back,
 * keeps the rows that have a body number, and writes them as one JSON file in internal storage;
 * _btnshowpending_click later reloads that file into fresh rows. A menu can also be fetched over
 * HTTP: the reply arrives in _jobdone and is written to a second file.
 */
package ir.m88.n_v8;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

import java.lang.reflect.Method;
import java.util.HashMap;

public class clsdataentry extends B4AClass.ImplB4AClass implements BA.SubDelegator
{
	/**
	 * Static, so the sub table is loaded once for the class and then shared by every instance's
	 * BA.
	 */
	private static HashMap<String, Method> htSubs;
	/**
	 * Creates this instance's BA only on the first call. Either branch below ends up running
	 * _class_globals, so every field is reset to a fresh object.
	 */
	private void innerInitialize(BA _ba) throws Exception {
		if (ba == null) {
			ba = new BA(_ba, this, htSubs, "ir.m88.n_v8.clsdataentry");
			// Only the first instance of the class fills the shared table; later instances reuse
			// it.
			if (htSubs == null) {
				ba.loadHtSubs(this.getClass());
				htSubs = ba.htSubs;
			}
		}
		if (BA.isShellModeRuntimeCheck(ba))
			this.getClass().getMethod("_class_globals", ir.m88.n_v8.clsdataentry.class).invoke(this, new Object[] {null});
		else
			ba.raiseEvent2(null, true, "class_globals", false);
	}
    public anywheresoftware.b4a.keywords.Common __c;
        public anywheresoftware.b4a.objects.PanelWrapper _parentpanel;
        public Object _callback;
        public anywheresoftware.b4a.objects.PanelWrapper _pnlheader;
    public anywheresoftware.b4a.objects.PanelWrapper _pnltop;
        public anywheresoftware.b4a.objects.HorizontalScrollViewWrapper _hsvupper;
        public anywheresoftware.b4a.objects.ScrollViewWrapper _svrows;
        public anywheresoftware.b4a.objects.PanelWrapper _pnlbottom;
        public anywheresoftware.b4a.objects.LabelWrapper _lbltitle;
        /**
         * One entry per grid row, in display order. Each entry is a raw map from "BodyView" to the
         * body EditText, and from each parameter name to that parameter's EditText. The index of
         * an entry equals the row's index _i used for placement.
         */
        public anywheresoftware.b4a.objects.collections.List _rowmaps;
        public String _maxrows;
        /**
         * _paramnames, _paramlabels and _paramtypes are parallel lists: index n holds the key,
         * hint and type of the same field. All three are refilled together by _loadparams.
         */
        public anywheresoftware.b4a.objects.collections.List _paramnames;
        public anywheresoftware.b4a.objects.collections.List _paramlabels;
        public anywheresoftware.b4a.objects.collections.List _paramtypes;
        public String _lastmenujson;
        public b4a.example.dateutils _dateutils;
        public ir.m88.n_v8.main _main;
        public ir.m88.n_v8.mainpublic _mainpublic;
        public ir.m88.n_v8.syncservice _syncservice;
        public ir.m88.n_v8.frmreportsmenunew _frmreportsmenunew;
        public ir.m88.n_v8.charts _charts;
        public ir.m88.n_v8.reportvieweractivity _reportvieweractivity;
        public ir.m88.n_v8.starter _starter;
        public ir.m88.n_v8.updater _updater;
        public ir.m88.n_v8.b4xpages _b4xpages;
        public ir.m88.n_v8.b4xcollections _b4xcollections;
        public ir.m88.n_v8.httputils2service _httputils2service;
        public ir.m88.n_v8.xuiviewsutils _xuiviewsutils;
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
// Stores the sender before dispatch so that the called sub can read it. Arguments are cast by
// position, so JOBDONE expects an httpjob first and SHOW expects two strings.
BA.senderHolder.set(sender);
if (BA.fastSubCompare(sub, "JOBDONE"))
	return _jobdone((ir.m88.n_v8.httpjob) args[0]);
if (BA.fastSubCompare(sub, "SHOW"))
	return _show((String) args[0], (String) args[1]);
// Any other name is reported back as not handled by this class.
return BA.SubDelegator.SubNotFound;
}

/**
 * Dispatches on the job name, which must match exactly the name the job was created with;
 * _requestmenu uses "JobGetMenu". A failed job of any name shows its error message instead.
 */
public String  _jobdone(ir.m88.n_v8.httpjob _job) throws Exception{
if (_job._success) { 
if ((_job._jobname).equals("JobGetMenu")) { 
// Overwrites the saved menu file with the reply body before _loadmenufile reads it back.
anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"menus_data_entry.json",_job._getstring());
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("منو با موفقیت از سرور دریافت و ذخیره شد."),anywheresoftware.b4a.keywords.Common.False);
_loadmenufile();
 }else if((_job._jobname).equals("JobSyncData")) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("اطلاعات ردیف\u200cها با موفقیت به سرور منتقل شد."),anywheresoftware.b4a.keywords.Common.True);
 };
 }else {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("خطا در ارتباط با سرور: "+_job._errormessage),anywheresoftware.b4a.keywords.Common.True);
 };
// Runs for every job, whether it succeeded or failed, so the job's resources are freed on both
// paths.
_job._release();
return "";
}
/**
 * Removes every view from _parentpanel and stacks four areas from top to bottom: a 50dip button
 * bar, a 65dip body-number strip from 50dip, the row list from 120dip to 60dip above the bottom,
 * and a 55dip bottom bar. For a 600dip-tall panel, the rows span 120–540dip and the bottom bar
 * spans 545–600dip. All sizes come from _parentpanel's width and height at call time.
 */
public String  _buildlayout() throws Exception{
anywheresoftware.b4a.objects.ButtonWrapper _btnaddrow = null;
anywheresoftware.b4a.objects.ButtonWrapper _btnsavelocal = null;
anywheresoftware.b4a.objects.ButtonWrapper _btnshowpending = null;
_parentpanel.RemoveAllViews();
_pnltop.Initialize(ba,"");
_pnltop.setColor(((int)0xff1e3a8a));
_parentpanel.AddView((android.view.View)(_pnltop.getObject()),(int) (0),(int) (0),_parentpanel.getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
_btnaddrow = new anywheresoftware.b4a.objects.ButtonWrapper();
// The event prefix "btnAddRow" ties taps on this button to _btnaddrow_click. The other two buttons
// are tied the same way to their _click subs.
_btnaddrow.Initialize(ba,"btnAddRow");
_btnaddrow.setText(BA.ObjectToCharSequence("+ افزودن ردیف"));
_pnltop.AddView((android.view.View)(_btnaddrow.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (120)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
// The strip's inner panel starts at twice the parent's width. _btnaddrow_click resets it to 90dip
// per body field.
_hsvupper.Initialize(ba,(int) (_parentpanel.getWidth()*2),"svUpper");
_parentpanel.AddView((android.view.View)(_hsvupper.getObject()),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)),_parentpanel.getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (65)));
// The 1000dip inner height is only a start. _btnaddrow_click sets it again from the row count.
_svrows.Initialize(ba,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1000)));
_parentpanel.AddView((android.view.View)(_svrows.getObject()),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (120)),_parentpanel.getWidth(),(int) (_parentpanel.getHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (180))));
_pnlbottom.Initialize(ba,"");
_parentpanel.AddView((android.view.View)(_pnlbottom.getObject()),(int) (0),(int) (_parentpanel.getHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (55))),_parentpanel.getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (55)));
_btnsavelocal = new anywheresoftware.b4a.objects.ButtonWrapper();
_btnsavelocal.Initialize(ba,"btnSaveLocal");
_btnsavelocal.setText(BA.ObjectToCharSequence("ذخیره در گوشی"));
_pnlbottom.AddView((android.view.View)(_btnsavelocal.getObject()),(int) (_parentpanel.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (140))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (130)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (45)));
_btnshowpending = new anywheresoftware.b4a.objects.ButtonWrapper();
_btnshowpending.Initialize(ba,"btnShowPending");
_btnshowpending.setText(BA.ObjectToCharSequence("صف ارسال / ویرایش"));
_pnlbottom.AddView((android.view.View)(_btnshowpending.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (140)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (45)));
return "";
}
/**
 * Adds one row: a body-number field in the top strip and a panel in the scroll list holding one
 * field per current parameter. It then records both in a new _rowmaps entry and resizes both
 * scroll contents. _loadsavedrows calls it too and relies on the new row's map being the last one
 * in _rowmaps.
 */
public String  _btnaddrow_click() throws Exception{
anywheresoftware.b4a.objects.EditTextWrapper _edtbody = null;
int _bodyno = 0;
int _i = 0;
anywheresoftware.b4a.objects.PanelWrapper _childrow = null;
anywheresoftware.b4a.objects.collections.Map _tagmap = null;
double _startx = 0;
int _n = 0;
anywheresoftware.b4a.objects.EditTextWrapper _edtparam = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _cd = null;
_edtbody = new anywheresoftware.b4a.objects.EditTextWrapper();
// _bodyno is the 1-based number shown in the hint. _i is the 0-based index the new row will have,
// read before the Add below.
_bodyno = (int) (_rowmaps.getSize()+1);
_i = _rowmaps.getSize();
_cd = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_cd.Initialize2(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (245),(int) (247),(int) (250)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (180),(int) (190),(int) (205)));
_edtbody.Initialize(ba,"edtBody");
_edtbody.setBackground((android.graphics.drawable.Drawable)(_cd.getObject()));
_edtbody.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (30),(int) (41),(int) (59)));
_edtbody.setHintColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (148),(int) (163),(int) (184)));
_edtbody.setTextSize((float) (13));
_edtbody.setHint("بدن "+BA.NumberToString(_bodyno));
_edtbody.setInputType(android.text.InputType.TYPE_CLASS_NUMBER);
_edtbody.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
// Body fields sit side by side in the horizontal strip, starting at x = i*90 + 5 dip. The strip's
// width is set below to hold them all.
_hsvupper.getPanel().AddView((android.view.View)(_edtbody.getObject()),(int) (_i*anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (90))+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (80)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
_childrow = new anywheresoftware.b4a.objects.PanelWrapper();
_childrow.Initialize(ba,"");
_childrow.setColor(((int)0xfff3f4f6));
// Each row panel starts 55dip tall (one line of fields) and 60dip below the previous one, leaving a
// 5dip gap; both are set again below once its fields are in.
_svrows.getPanel().AddView((android.view.View)(_childrow.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),(int) (_i*anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60))),(int) (_svrows.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (55)));
_tagmap = new anywheresoftware.b4a.objects.collections.Map();
_tagmap.Initialize();
_tagmap.Put((Object)("BodyView"),(Object)(_edtbody.getObject()));
_startx = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5));
// one input per parameter of the current entry type
{
final int step10 = 1;
final int limit10 = (int) (_paramnames.getSize()-1);
_n = (int) (0) ;
// Each parameter gets an 85dip field, with each one 90dip to the right of the last. A field that
// would pass the row's right edge starts a new line 50dip lower, and the row grows by 50dip. If
// _paramnames is empty, the limit is -1 and the row holds no fields.
for (;_n <= limit10 ;_n = _n + step10 ) {
_edtparam = new anywheresoftware.b4a.objects.EditTextWrapper();
_edtparam.Initialize(ba,"edtParam");
_cd = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_cd.Initialize2(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (245),(int) (247),(int) (250)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (180),(int) (190),(int) (205)));
_edtparam.setBackground((android.graphics.drawable.Drawable)(_cd.getObject()));
_edtparam.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (30),(int) (41),(int) (59)));
_edtparam.setHintColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (148),(int) (163),(int) (184)));
_edtparam.setTextSize((float) (13));
_edtparam.setHint(BA.ObjectToString(_paramlabels.Get(_n)));
_edtparam.setTag(_paramnames.Get(_n));
if ((_paramtypes.Get(_n)).equals((Object)("N"))) { 
_edtparam.setInputType(android.text.InputType.TYPE_CLASS_NUMBER);};
// Example, with a row 300dip wide: fields start at 5, 95 and 185dip. The fourth field would start
// at 275dip and end at 360dip, past 300, so it wraps to x = 5dip. The row grows from 55 to 105dip,
// and the field's top, height − 50, becomes 55dip.
if (_startx+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (85))>_childrow.getWidth()) { 
_startx = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5));
_childrow.setHeight((int) (_childrow.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50))));};
// The top is taken from the row's current height, so a field always lands on the newest line.
_childrow.AddView((android.view.View)(_edtparam.getObject()),(int) (_startx),(int) (_childrow.getHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (85)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (45)));
// Keys match the parameter names, which _btnsavelocal_click and _loadsavedrows use to find each
// field again.
_tagmap.Put(_paramnames.Get(_n),(Object)(_edtparam.getObject()));
_startx = _startx+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (90));
 }
};
_rowmaps.Add((Object)(_tagmap.getObject()));
// Every row has the same fields, so all are as tall as this one, which goes 5dip below the one
// before. The scroll content grows by the row height + 10dip per row, which is enough to reach the
// last row's bottom edge. With 3 rows of one line this gives 195dip, and the last row ends at
// 175dip. The strip gets 90dip per body field.
_childrow.setTop((int) (_i*(_childrow.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)))));
_svrows.getPanel().setHeight((int) (_rowmaps.getSize()*(_childrow.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)))));
_hsvupper.getPanel().setWidth((int) (_rowmaps.getSize()*anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (90))+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))));
return "";
}
/**
 * Collects every row that has a non-empty body number into a map of BodyNo, DateReg and each
 * current parameter. It wraps the list as {"Modiran": [...]} and writes it to
 * rows_data_entry.json, replacing any earlier content. For example, three rows with one body left
 * blank save two records.
 */
public String  _btnsavelocal_click() throws Exception{
anywheresoftware.b4a.objects.collections.List _tosend = null;
int _n = 0;
anywheresoftware.b4a.objects.collections.Map _currentmap = null;
anywheresoftware.b4a.objects.EditTextWrapper _edtbody = null;
anywheresoftware.b4a.objects.collections.Map _rowdata = null;
int _j = 0;
String _k = "";
anywheresoftware.b4a.objects.EditTextWrapper _ced = null;
anywheresoftware.b4a.objects.collections.Map _finalpayload = null;
anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator _jsg = null;
_tosend = new anywheresoftware.b4a.objects.collections.List();
_tosend.Initialize();
{
final int step5 = 1;
final int limit5 = (int) (_rowmaps.getSize()-1);
_n = (int) (0) ;
for (;_n <= limit5 ;_n = _n + step5 ) {
_currentmap = new anywheresoftware.b4a.objects.collections.Map();
// Wraps the stored raw map so its views can be looked up by key.
_currentmap = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_rowmaps.Get(_n)));
_edtbody = new anywheresoftware.b4a.objects.EditTextWrapper();
_edtbody.setObject((android.widget.EditText)(_currentmap.Get((Object)("BodyView"))));
// rows without a body number are skipped
if ((_edtbody.getText().trim()).equals("") == false) { 
_rowdata = new anywheresoftware.b4a.objects.collections.Map();
_rowdata.Initialize();
_rowdata.Put((Object)("BodyNo"),(Object)(_edtbody.getText().trim()));
// The date is taken at save time, so rows reloaded and saved again get the current date, not the
// one saved before.
_rowdata.Put((Object)("DateReg"),(Object)(_getdatereg()));
{
final int step18 = 1;
final int limit18 = (int) (_paramnames.getSize()-1);
_j = (int) (0) ;
// Each name in _paramnames must be a key in every row map. That holds only for rows built under the
// current parameter set. Values are trimmed strings, even for numeric types.
for (;_j <= limit18 ;_j = _j + step18 ) {
_k = BA.ObjectToString(_paramnames.Get(_j));
_ced = new anywheresoftware.b4a.objects.EditTextWrapper();
_ced.setObject((android.widget.EditText)(_currentmap.Get((Object)(_k))));
_rowdata.Put((Object)(_k),(Object)(_ced.getText().trim()));
 }
};
_tosend.Add((Object)(_rowdata.getObject()));
 };
 }
};
// With nothing to save, the method stops before writing, so the file on the phone keeps its
// previous content.
if (_tosend.getSize()==0) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("هیچ شماره بدنی وارد نشده است!"),anywheresoftware.b4a.keywords.Common.True);
if (true) return "";
 };
_finalpayload = new anywheresoftware.b4a.objects.collections.Map();
_finalpayload.Initialize();
_finalpayload.Put((Object)("Modiran"),(Object)(_tosend.getObject()));
_jsg = new anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator();
_jsg.Initialize(_finalpayload);
anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"rows_data_entry.json",_jsg.ToString());
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("تعداد "+BA.NumberToString(_tosend.getSize())+" رکورد با موفقیت در گوشی ذخیره شد."),anywheresoftware.b4a.keywords.Common.False);
return "";
}
// The rows saved on the phone come back into the grid, to be checked and edited.
public String  _btnshowpending_click() throws Exception{
_rowmaps.Clear();
_buildlayout();
_loadsavedrows("rows_data_entry.json");
return "";
}
/**
 * Resets every field to a new, empty object. The lists here are not yet initialized; _initialize
 * does that afterwards.
 */
public String  _class_globals() throws Exception{
_parentpanel = new anywheresoftware.b4a.objects.PanelWrapper();
_callback = new Object();
_pnlheader = new anywheresoftware.b4a.objects.PanelWrapper();
_pnltop = new anywheresoftware.b4a.objects.PanelWrapper();
_pnlbottom = new anywheresoftware.b4a.objects.PanelWrapper();
_hsvupper = new anywheresoftware.b4a.objects.HorizontalScrollViewWrapper();
_svrows = new anywheresoftware.b4a.objects.ScrollViewWrapper();
_lbltitle = new anywheresoftware.b4a.objects.LabelWrapper();
_rowmaps = new anywheresoftware.b4a.objects.collections.List();
_maxrows = "100";
_paramnames = new anywheresoftware.b4a.objects.collections.List();
_paramlabels = new anywheresoftware.b4a.objects.collections.List();
_paramtypes = new anywheresoftware.b4a.objects.collections.List();
_lastmenujson = "";
return "";
}
// Today's date, Persian, as yyyy/MM/dd.
public String  _getdatereg() throws Exception{
// Sets the DateTime date format used by later DateTime.Date calls as well, not only this one.
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("yyyy/MM/dd");
String _today = anywheresoftware.b4a.keywords.Common.DateTime.Date(anywheresoftware.b4a.keywords.Common.DateTime.getNow());
// The substrings at 0–4, 5–7 and 8–10 are the year, month and day of the "yyyy/MM/dd" text built
// above.
return ir.m88.n_v8.mainpublic._formatdate(ba,_today.substring((int) (0),(int) (4)),_today.substring((int) (5),(int) (7)),_today.substring((int) (8),(int) (10)));
}
/**
 * Binds the grid to the panel that will hold its views. It keeps the callback object and readies
 * the four lists, which all later methods expect to be initialized.
 */
public String  _initialize(BA _ba,anywheresoftware.b4a.objects.PanelWrapper _parentpanel,Object _callbackobject) throws Exception{
// Must run before the assignments below. It runs _class_globals, which replaces _parentpanel,
// _callback and the lists with fresh objects, so reversing the order would drop the arguments and
// leave the lists uninitialized.
innerInitialize(_ba);
this._parentpanel = _parentpanel;
_callback = _callbackobject;
_rowmaps.Initialize();
_paramnames.Initialize();
_paramlabels.Initialize();
_paramtypes.Initialize();
return "";
}
public String  _loadmenufile() throws Exception{
String _filecontent = "";
// A missing file only shows a toast and returns. Nothing else changes.
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"menus_data_entry.json")==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("فایل منو یافت نشد؛ ابتدا از سرور دانلود کنید."),anywheresoftware.b4a.keywords.Common.True);
if (true) return "";
 };
_filecontent = anywheresoftware.b4a.keywords.Common.File.ReadString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"menus_data_entry.json");
return "";
}
/**
 * If the file does not exist, this does nothing and shows no message.
 */
public String  _loadsavedrows(String _filename) throws Exception{
String _content = "";
anywheresoftware.b4a.objects.collections.JSONParser _parser = null;
anywheresoftware.b4a.objects.collections.Map _root = null;
anywheresoftware.b4a.objects.collections.List _rows = null;
// parses the "Modiran" rows of a saved file and adds each as a grid row holding its values
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_filename)) { 
_content = anywheresoftware.b4a.keywords.Common.File.ReadString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_filename);
_parser = new anywheresoftware.b4a.objects.collections.JSONParser();
_parser.Initialize(_content);
_root = new anywheresoftware.b4a.objects.collections.Map();
_root = _parser.NextObject();
_rows = new anywheresoftware.b4a.objects.collections.List();
_rows = (anywheresoftware.b4a.objects.collections.List) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(_root.Get((Object)("Modiran"))));
for (int _r = 0; _r <= _rows.getSize()-1; _r++) {
anywheresoftware.b4a.objects.collections.Map _saved = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_rows.Get(_r)));
// Builds an empty row with the current parameters. The map just added, the last one in _rowmaps,
// holds its views.
_btnaddrow_click();
anywheresoftware.b4a.objects.collections.Map _views = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_rowmaps.Get(_rowmaps.getSize()-1)));
anywheresoftware.b4a.BA.IterableList _keys = _views.Keys();
// Fills every view of the new row. The body field reads the saved "BodyNo", and each other field
// reads the saved value of the same name. A key that the saved row lacks shows an empty string,
// and saved keys the current parameter set lacks are dropped.
for (int _v = 0; _v <= _keys.getSize()-1; _v++) {
String _key = BA.ObjectToString(_keys.Get(_v));
((android.widget.EditText)(_views.Get((Object)(_key)))).setText(BA.ObjectToString(_saved.GetDefault((Object)(_key.equals("BodyView") ? "BodyNo" : _key),(Object)(""))));
 }
 }
 };
return "";
}
/**
 * Fills the three parallel lists for the given entry type. Types other than the three listed here
 * leave them empty, so rows then hold only a body number. Types "S" and "C" get the default text
 * input; only "N" is made numeric in _btnaddrow_click.
 */
public String  _loadparams(String _stype) throws Exception{
_paramnames.Clear();
_paramlabels.Clear();
_paramtypes.Clear();
switch (BA.switchObjectToInt(_stype,"HOOF_EVENT","MILK_EVENT","BODY_DIMENSIONS")) {
case 0: {
_paramnames.AddAll(anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{"FL","FR","HL","HR","HoofStatus","Note"}));
_paramlabels.AddAll(anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{"دست چپ","دست راست","پای چپ","پای راست","عارضه","ملاحظات"}));
_paramtypes.AddAll(anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{"N","N","N","N","S","S"}));
 break; }
case 1: {
_paramnames.AddAll(anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{"MilkKg","Fat","Prot","Q1","Q2","Q3","Q4"}));
_paramlabels.AddAll(anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{"شیر (کیلو)","چربی","پروتئین","جلو چپ","جلو راست","عقب چپ","عقب راست"}));
_paramtypes.AddAll(anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{"N","N","N","C","C","C","C"}));
 break; }
case 2: {
_paramnames.AddAll(anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{"Weight","Height","HeartGirth","BCS"}));
_paramlabels.AddAll(anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{"وزن (کیلو)","قد","دور سینه","نمره وضعیت بدنی"}));
_paramtypes.AddAll(anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{"N","N","N","N"}));
 break; }
}
;
// Rebuilds the whole screen, because _buildlayout removes all views from _parentpanel first. The old
// rows go with their views.
_rowmaps.Clear();
_buildlayout();
return "";
}
/**
 * The job gets this instance as its target and the name "JobGetMenu", which is the name _jobdone
 * checks when the reply comes back.
 */
public String  _requestmenu(String _sbaseurl,String _suserid) throws Exception{
ir.m88.n_v8.httpjob _j = null;
_j = new ir.m88.n_v8.httpjob();
_j._initialize(ba,"JobGetMenu",this);
// Sends the user ID as the POST body to the base URL plus "/GetEntryMenus".
_j._poststring(_sbaseurl+"/GetEntryMenus","UserID="+_suserid);
return "";
}
/**
 * The title label is created on the first call only and restyled on every call. Then _loadparams
 * replaces the parameter set and rebuilds the screen, discarding any rows already entered.
 */
public String  _show(String _dataentryname,String _stype) throws Exception{
anywheresoftware.b4a.objects.drawable.ColorDrawable _cd = null;
if (_lbltitle.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
_lbltitle.Initialize(ba,"");
 };
_cd = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_cd.Initialize2(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (245),(int) (247),(int) (250)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (180),(int) (190),(int) (205)));
_lbltitle.setBackground((android.graphics.drawable.Drawable)(_cd.getObject()));
_lbltitle.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (30),(int) (41),(int) (59)));
_lbltitle.setTextSize((float) (13));
_lbltitle.setText(BA.ObjectToCharSequence(_dataentryname));
_loadparams(_stype);
return "";
}
}
