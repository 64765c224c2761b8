/*
 * Shows the current day's notifications as a full-screen list over a host activity and lets the
 * user open the report behind an entry. _initialize sets up the runtime and stores the activity.
 * _buildlayout then clears earlier views, adds a content panel with a close button, a title and a
 * subtitle, and fills a scroll view with a header and one row per stored entry. Entries come from
 * a JSON array in a date-named file in internal storage and are shown unseen-first, newest-first;
 * each row's details button carries the entry's id and report number in its tag. Clicking it marks
 * the entry seen by rewriting the file, rebuilds the list, posts a report request to main when
 * main defines that handler, and then removes the views, using view wrappers and row sizes held in
 * instance fields.
 */
package ir.m88.n_v8;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

/**
 * Instances must be set up through _initialize before any other method, because every view is
 * created against ba and added to the stored activity.
 */
public class notifsession extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Shared by all instances: filled once from the class by loadHtSubs on the first instance,
     * then handed to each later BA so the reflection over methods is not repeated.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
	private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "ir.m88.n_v8.notifsession");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // Runs _class_globals on every call, through reflection in shell mode and through the
        // event system otherwise, so re-initializing an instance resets the file suffix and row
        // sizes and replaces the view wrappers with fresh, uninitialized ones.
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", ir.m88.n_v8.notifsession.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Suffix of the store file; readers and writers prefix it with the current date in yyyyMMdd form,
 * giving one file per day.
 */
public String _notif_file = "";
public Object _callermodule = null;
public anywheresoftware.b4a.objects.ActivityWrapper _activity = null;
public anywheresoftware.b4a.objects.PanelWrapper _contentpanel = null;
public anywheresoftware.b4a.objects.ScrollViewWrapper _scrollview = null;
public anywheresoftware.b4a.objects.ButtonWrapper _closebutton = null;
/**
 * Pixel sizes converted from 70 and 8 dip in _class_globals; each row advances the next row's y by
 * their sum, 78 dip.
 */
public int _rowheight = 0;
public int _rowspacing = 0;
public b4a.example.dateutils _dateutils = null;
public ir.m88.n_v8.main _main = null;
public ir.m88.n_v8.mainpublic _mainpublic = null;
public ir.m88.n_v8.syncservice _syncservice = null;
public ir.m88.n_v8.frmreportsmenunew _frmreportsmenunew = null;
public ir.m88.n_v8.charts _charts = null;
public ir.m88.n_v8.reportvieweractivity _reportvieweractivity = null;
public ir.m88.n_v8.starter _starter = null;
public ir.m88.n_v8.updater _updater = null;
public ir.m88.n_v8.b4xpages _b4xpages = null;
public ir.m88.n_v8.b4xcollections _b4xcollections = null;
public ir.m88.n_v8.httputils2service _httputils2service = null;
public ir.m88.n_v8.xuiviewsutils _xuiviewsutils = null;
/**
 * Adds one right-aligned, vertically centred cell that spans the full row height. The view is
 * shifted 6 dip right and made 12 dip narrower than its column, leaving 6 dip of padding on each
 * side: x = 48 dip with w = 120 dip gives a label at 54 dip that is 108 dip wide. Single-line
 * cells are cut with an ellipsis at the end, and other cells wrap.
 */
public String  _addlabel(anywheresoftware.b4a.objects.PanelWrapper _pnl,Object _txt,int _x,int _w,boolean _singleline) throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _lbl = null;
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl.Initialize(ba,"");
_lbl.setText(BA.ObjectToCharSequence(""+BA.ObjectToString(_txt)));
_lbl.setTextSize((float) (11));
_lbl.setTextColor(((int)0xff212121));
_lbl.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.RIGHT,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
_lbl.setSingleLine(_singleline);
if (_singleline) { 
_lbl.setEllipsize("END");};
_pnl.AddView((android.view.View)(_lbl.getObject()),(int) (_x+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (6))),(int) (0),(int) (_w-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (12))),_rowheight);
return "";
}
/**
 * Builds one row at vertical offset y inside the scroll panel: cells for id, title, body and date,
 * a seen-state dot, a type icon and a details button. A missing "seen" key counts as unseen.
 * Columns match _buildheader: id from 0 to 48 dip, title from 48 to 168 dip, body from 168 dip up
 * to the date column, which starts 162 dip before the right edge.
 */
public String  _addnotifrow(anywheresoftware.b4a.objects.collections.Map _n,int _y) throws Exception{
boolean _seen = false;
anywheresoftware.b4a.objects.PanelWrapper _row = null;
anywheresoftware.b4a.objects.LabelWrapper _dot = null;
anywheresoftware.b4a.objects.ImageViewWrapper _img = null;
anywheresoftware.b4a.objects.ButtonWrapper _btn = null;
String _id = "";
String _title = "";
String _body = "";
String _when = "";
String _type = "";
String _repno = "";
String _iconfile = "";
int _whenwidth = 0;
_seen = false;
_seen = anywheresoftware.b4a.keywords.Common.False;
if (_n.ContainsKey((Object)("seen"))) { 
_seen = BA.ObjectToBoolean(_n.Get((Object)("seen")));};
_row = new anywheresoftware.b4a.objects.PanelWrapper();
_row.Initialize(ba,"");
// Seen rows get a pale grey-blue background and unseen rows stay white, on top of the dot colour
// set below.
_row.setColor((int) (BA.ObjectToNumber((_seen ? (Object)(((int)0xffeff2f6)) : (Object)(anywheresoftware.b4a.keywords.Common.Colors.White)))));
_row.setElevation((float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))));
_scrollview.getPanel().AddView((android.view.View)(_row.getObject()),(int) (0),_y,_scrollview.getWidth(),_rowheight);
_id = ""+BA.ObjectToString(_n.Get((Object)("id")));
_title = ""+BA.ObjectToString(_n.Get((Object)("title")));
_body = ""+BA.ObjectToString(_n.Get((Object)("body")));
_when = ""+BA.ObjectToString(_n.Get((Object)("date")));
_type = ""+BA.ObjectToString(_n.Get((Object)("type")));
_repno = ""+BA.ObjectToString(_n.Get((Object)("repNo")));
// Icon name is the entry's type plus .png, looked up by _loadicon in the archive folder.
_iconfile = _type+".png";
_addlabel(_row,(Object)(_id),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (48)),anywheresoftware.b4a.keywords.Common.True);
_addlabel(_row,(Object)(_title),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (48)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (120)),anywheresoftware.b4a.keywords.Common.True);
// Body width is whatever remains between 168 dip and the date column. For a 600 dip scroll view,
// 600 − 168 − 150 − 12 = 270 dip, so the body ends at 438 dip, exactly where the date cell begins.
// It is the only cell allowed to wrap.
_addlabel(_row,(Object)(_body),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (168)),(int) (_scrollview.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (168))-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (150))-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (12))),anywheresoftware.b4a.keywords.Common.False);
_whenwidth = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (80));
_addlabel(_row,(Object)(_when),(int) (_scrollview.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (150))-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (12))),_whenwidth,anywheresoftware.b4a.keywords.Common.True);
// Unseen rows get a red marker, seen rows a smaller blue one, both right after the date column
if (_seen==anywheresoftware.b4a.keywords.Common.False) { 
_dot = new anywheresoftware.b4a.objects.LabelWrapper();
_dot.Initialize(ba,"");
_dot.setText(BA.ObjectToCharSequence("●"));
_dot.setTextColor(((int)0xffd95535));
_dot.setTextSize((float) (14));
_dot.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
// Dot x is W − 150 − 3 + 80 + 4 = W − 69 dip, just past the 80 dip date column. With a 70 dip row,
// the 18 dip dot is centred at top (70 − 18) / 2 = 26 dip.
_row.AddView((android.view.View)(_dot.getObject()),(int) (_scrollview.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (150))-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (3))+_whenwidth+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4))),(int) ((_rowheight-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (18)))/(double)2),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (18)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (18)));
 }else {
_dot = new anywheresoftware.b4a.objects.LabelWrapper();
_dot.Initialize(ba,"");
_dot.setText(BA.ObjectToCharSequence("●"));
_dot.setTextColor(((int)0xff6069a5));
_dot.setTextSize((float) (12));
_dot.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
_row.AddView((android.view.View)(_dot.getObject()),(int) (_scrollview.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (150))-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (3))+_whenwidth+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4))),(int) ((_rowheight-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (18)))/(double)2),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (18)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (18)));
 };
_img = new anywheresoftware.b4a.objects.ImageViewWrapper();
_img.Initialize(ba,"");
// Icon sits at a fixed 370 dip from the left whatever the width. Its top is (70 − 34) / 2 = 18
// dip, so the 24 dip image sits slightly above centre. It is added before _loadicon, which scales
// the bitmap to the view's width and height.
_row.AddView((android.view.View)(_img.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (370)),(int) ((_rowheight-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (34)))/(double)2),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (24)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (24)));
_loadicon(_img,_iconfile);
_btn = new anywheresoftware.b4a.objects.ButtonWrapper();
// The NotifDetails event prefix routes clicks to _notifdetails_click. The tag map carries what
// that handler reads; the report number is stored under "RepNum" although the row field is named
// "repNo".
_btn.Initialize(ba,"NotifDetails");
_btn.setText(BA.ObjectToCharSequence(mainpublic._labels[147]));
_btn.setTextSize((float) (11));
_btn.setColor(((int)0xff1976d2));
_btn.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_btn.setTag((Object)(anywheresoftware.b4a.keywords.Common.createMap(new Object[]{(Object)("id"),(Object)(_id),(Object)("type"),(Object)(_type),(Object)("RepNum"),(Object)(_repno)}).getObject()));
// Button starts 55 dip before the right edge, is 56 dip wide and sits 8 dip from the top with
// height row − 36 dip, which is 34 dip for a 70 dip row.
_row.AddView((android.view.View)(_btn.getObject()),(int) (_scrollview.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (55))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (8)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (56)),(int) (_rowheight-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (36))));
return "";
}
/**
 * Header counterpart of _addlabel: same 6 dip inset and right alignment, but a fixed 36 dip
 * height, larger text and a darker grey.
 */
public String  _addheadertext(anywheresoftware.b4a.objects.PanelWrapper _pnl,String _txt,int _x,int _w) throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _lbl = null;
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl.Initialize(ba,"");
_lbl.setText(BA.ObjectToCharSequence(_txt));
_lbl.setTextSize((float) (13));
_lbl.setTextColor(((int)0xff37474f));
_lbl.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.RIGHT,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
_pnl.AddView((android.view.View)(_lbl.getObject()),(int) (_x+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (6))),(int) (0),(int) (_w-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (12))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (36)));
return "";
}
/**
 * Adds the 36 dip column header at the top of the scroll panel, which is why rows start at y = 36
 * dip in _buildlayout. Column bounds repeat those in _addnotifrow, except the date heading is 90
 * dip wide against 80 dip for the date cells. Heading texts come from the shared label array by
 * index.
 */
public String  _buildheader() throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _head = null;
_head = new anywheresoftware.b4a.objects.PanelWrapper();
_head.Initialize(ba,"");
_head.setColor(((int)0xffedeff3));
_scrollview.getPanel().AddView((android.view.View)(_head.getObject()),(int) (0),(int) (0),_scrollview.getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (36)));
_addheadertext(_head,mainpublic._labels[68],(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (48)));
_addheadertext(_head,mainpublic._labels[90],anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (48)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (120)));
_addheadertext(_head,mainpublic._labels[145],anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (168)),(int) (_scrollview.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (168))-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (150))-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (12))));
_addheadertext(_head,mainpublic._labels[146],(int) (_scrollview.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (150))-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (12))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (90)));
return "";
}
/**
 * Bound through the btnClose_notif prefix set in _buildlayout; it only removes views and leaves
 * the stored notifications untouched.
 */
public String  _btnclose_notif_click() throws Exception{
_clearviews();
return "";
}
/**
 * Sets defaults for the file suffix, caller, views and row sizes. The view wrappers are created
 * here uninitialized and only become real views in _buildlayout.
 */
public String  _class_globals() throws Exception{
_notif_file = "_notif_store.json";
_callermodule = new Object();
_activity = new anywheresoftware.b4a.objects.ActivityWrapper();
_contentpanel = new anywheresoftware.b4a.objects.PanelWrapper();
_scrollview = new anywheresoftware.b4a.objects.ScrollViewWrapper();
_closebutton = new anywheresoftware.b4a.objects.ButtonWrapper();
_rowheight = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (70));
_rowspacing = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (8));
return "";
}
// Comparator: unseen before seen, then newer "created" first
public int  _cmp_notifs(Object _a,Object _b) throws Exception{
// A negative result puts a first. Seen status decides before time: a seen and b unseen gives 1, so
// unseen entries sort ahead. With equal status, the larger "created" comes first, e.g. a = 500 and
// b = 300 gives −1. A missing key counts as 0, and equal times give 0.
anywheresoftware.b4a.objects.collections.Map _ma = null;
anywheresoftware.b4a.objects.collections.Map _mb = null;
boolean _sa = false;
boolean _sb = false;
long _ca = 0L;
long _cb = 0L;
_ma = new anywheresoftware.b4a.objects.collections.Map();
_ma = (anywheresoftware.b4a.objects.collections.Map)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_a)));
_mb = new anywheresoftware.b4a.objects.collections.Map();
_mb = (anywheresoftware.b4a.objects.collections.Map)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_b)));
_sa = anywheresoftware.b4a.keywords.Common.False;
if (_ma.ContainsKey((Object)("seen"))) { 
_sa = BA.ObjectToBoolean(_ma.Get((Object)("seen")));};
_sb = anywheresoftware.b4a.keywords.Common.False;
if (_mb.ContainsKey((Object)("seen"))) { 
_sb = BA.ObjectToBoolean(_mb.Get((Object)("seen")));};
if (_sa!=_sb) { 
if (true) return (int) (BA.ObjectToNumber((_sa ? (Object)(1) : (Object)(-1))));};
_ca = (long) (0);
if (_ma.ContainsKey((Object)("created"))) { 
_ca = BA.ObjectToLongNumber(_ma.Get((Object)("created")));};
_cb = (long) (0);
if (_mb.ContainsKey((Object)("created"))) { 
_cb = BA.ObjectToLongNumber(_mb.Get((Object)("created")));};
if (_ca>_cb) { 
if (true) return (int) (-1);};
if (_ca<_cb) { 
if (true) return (int) (1);};
if (true) return (int) (0);
return 0;
}
/**
 * Linear search for the first map whose "id", turned into a string, equals id. It returns −1 when
 * nothing matches, including for an empty list, where the loop limit is −1 and no iteration runs.
 */
public int  _indexofnotif(anywheresoftware.b4a.objects.collections.List _lst,String _id) throws Exception{
int _i = 0;
anywheresoftware.b4a.objects.collections.Map _m = null;
{
final int step = 1;
final int limit = (int) (_lst.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit ;_i = _i + step ) {
_m = new anywheresoftware.b4a.objects.collections.Map();
_m = (anywheresoftware.b4a.objects.collections.Map)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_lst.Get(_i))));
if ((""+BA.ObjectToString(_m.Get((Object)("id")))).equals(_id)) { 
if (true) return _i;};
 }
};
if (true) return (int) (-1);
return 0;
}
/**
 * Reads "created" tolerantly for sorting: Long, Integer and non-empty String values become a long.
 * A missing key, an empty string or any other type yields 0, which places such entries after all
 * positive times in newest-first order.
 */
public long  _getcreatedtime(anywheresoftware.b4a.objects.collections.Map _m) throws Exception{
Object _o = null;
if (_m.ContainsKey((Object)("created"))) { 
_o = _m.Get((Object)("created"));
if (_o instanceof Long) { 
if (true) return BA.ObjectToLongNumber(_o);
 }else if(_o instanceof Integer) { 
if (true) return BA.ObjectToLongNumber(_o);
 }else if(_o instanceof String) { 
if ((_o).equals("") == false) { 
if (true) return BA.ObjectToLongNumber(_o);};
 };
 };
if (true) return (long) (0);
return 0L;
}
/**
 * Must run before _buildlayout. innerInitialize comes first because it resets fields through
 * _class_globals, which would otherwise overwrite the caller and activity stored afterwards.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba,Object _mod,anywheresoftware.b4a.objects.ActivityWrapper _act) throws Exception{
innerInitialize(_ba);
_callermodule = _mod;
_activity = _act;
return "";
}
// Reads today's notification list from the internal store; empty list if missing or unreadable
public anywheresoftware.b4a.objects.collections.List  _readnotifs() throws Exception{
anywheresoftware.b4a.objects.collections.List _res = null;
anywheresoftware.b4a.objects.collections.JSONParser _parser = null;
String _s = "";
String _datestr = "";
_res = new anywheresoftware.b4a.objects.collections.List();
_res.Initialize();
// Changes the global DateTime date format, which also affects other DateTime.Date calls. The
// resulting day string picks the file, so after midnight a new, possibly absent, file is read.
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("yyyyMMdd");
_datestr = anywheresoftware.b4a.keywords.Common.DateTime.Date(anywheresoftware.b4a.keywords.Common.DateTime.getNow());
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_datestr+_notif_file)) { 
_s = anywheresoftware.b4a.keywords.Common.File.ReadString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_datestr+_notif_file);
if (_s.length()>0) { 
try { 
_parser = new anywheresoftware.b4a.objects.collections.JSONParser();
_parser.Initialize(_s);
// A parse failure, or JSON whose top level is not an array, is caught and recorded, leaving res as
// the empty list created above. An absent or empty file also returns that empty list.
_res = _parser.NextArray();
 } 
       catch (Exception e) {
			ba.setLastException(e);
 };
 };
 };
if (true) return _res;
return null;
}
/**
 * Sets the image to the named file from the archive folder, scaled to the view's current size with
 * its aspect ratio kept. When the file is absent the bitmap is cleared.
 */
public String  _loadicon(anywheresoftware.b4a.objects.ImageViewWrapper _img,String _filename) throws Exception{
String _folder = "";
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp = null;
_folder = mainpublic._archivefolder;
if (anywheresoftware.b4a.keywords.Common.File.Exists(_folder,_filename)) { 
_bmp = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmp = anywheresoftware.b4a.keywords.Common.LoadBitmapResize(_folder,_filename,_img.getWidth(),_img.getHeight(),anywheresoftware.b4a.keywords.Common.True);
_img.setBitmap(_bmp.getObject());
 }else {
_img.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null));
 };
return "";
}
/**
 * Read-modify-write on today's store: the entry with this id gets seen = true and seenAt = the
 * current time in milliseconds, then the whole list is saved. When no entry matches, nothing is
 * written.
 */
public String  _marknotifseen(String _id) throws Exception{
anywheresoftware.b4a.objects.collections.List _lst = null;
int _idx = 0;
anywheresoftware.b4a.objects.collections.Map _m = null;
_lst = new anywheresoftware.b4a.objects.collections.List();
_lst = _readnotifs();
_idx = _indexofnotif(_lst,_id);
if (_idx>=0) { 
_m = new anywheresoftware.b4a.objects.collections.Map();
_m = (anywheresoftware.b4a.objects.collections.Map)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_lst.Get(_idx))));
_m.Put((Object)("seen"),(Object)(anywheresoftware.b4a.keywords.Common.True));
_m.Put((Object)("seenAt"),(Object)(anywheresoftware.b4a.keywords.Common.DateTime.getNow()));
_lst.Set(_idx,(Object)(_m.getObject()));
_savenotifs(_lst);
 };
return "";
}
/**
 * Handles a click on a row's details button, in a fixed order. It marks the entry seen, rebuilds
 * the list from the file, and posts the report request, which CallSubDelayed2 runs on main after
 * this handler returns. Finally it removes the views. The request is skipped when main has no
 * Fetchreportform sub.
 */
public String  _notifdetails_click() throws Exception{
anywheresoftware.b4a.objects.ButtonWrapper _b = null;
anywheresoftware.b4a.objects.collections.Map _m = null;
String _id = "";
String _repnum = "";
anywheresoftware.b4a.objects.collections.Map _mparams = null;
_b = new anywheresoftware.b4a.objects.ButtonWrapper();
// Sender yields the button that raised the event, and its tag is the map built in _addnotifrow.
_b = (anywheresoftware.b4a.objects.ButtonWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ButtonWrapper(), (android.widget.Button)(anywheresoftware.b4a.keywords.Common.Sender(ba))));
_m = new anywheresoftware.b4a.objects.collections.Map();
_m = (anywheresoftware.b4a.objects.collections.Map)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_b.getTag())));
_id = ""+BA.ObjectToString(_m.Get((Object)("id")));
_repnum = ""+BA.ObjectToString(_m.Get((Object)("RepNum")));
_marknotifseen(_id);
_buildlayout();
if (anywheresoftware.b4a.keywords.Common.SubExists(ba,main.getObject(),"Fetchreportform")) { 
_mparams = new anywheresoftware.b4a.objects.collections.Map();
// Passes the report number under "rep" and the fixed marker "Not" under "sender".
_mparams = anywheresoftware.b4a.keywords.Common.createMap(new Object[]{(Object)("rep"),(Object)(_repnum),(Object)("sender"),(Object)("Not")});
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,main.getObject(),"Fetchreportform",(Object)(_mparams));
 };
_btnclose_notif_click();
return "";
}
/**
 * Removes the scroll view and the content panel and resets each wrapper to a null object, so
 * IsInitialized stays false until _buildlayout creates new views. Each removal has its own try
 * block, so a failure on the scroll view still lets the panel be removed; errors are only recorded
 * as the last exception.
 */
public String  _clearviews() throws Exception{
try { 
if (_scrollview.IsInitialized()) { 
_scrollview.getPanel().RemoveAllViews();
_scrollview.RemoveView();
_scrollview = (anywheresoftware.b4a.objects.ScrollViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ScrollViewWrapper(), (android.widget.ScrollView)(anywheresoftware.b4a.keywords.Common.Null)));
 };
 } 
       catch (Exception e) {
			ba.setLastException(e); };
try { 
if (_contentpanel.IsInitialized()) { 
_contentpanel.RemoveAllViews();
_contentpanel.RemoveView();
_contentpanel = (anywheresoftware.b4a.objects.PanelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(anywheresoftware.b4a.keywords.Common.Null)));
 };
 } 
       catch (Exception e) {
			ba.setLastException(e); };
return "";
}
// Keeps at most 300 entries and writes them to today's store file
public String  _savenotifs(anywheresoftware.b4a.objects.collections.List _lst) throws Exception{
anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator _gen = null;
String _datestr = "";
// Trimming drops entries from the end of the list as passed in, which is file order rather than
// display order, and changes the caller's list: 305 entries lose their last five.
while (_lst.getSize()>300) {
_lst.RemoveAt((int) (_lst.getSize()-1));
 }
;
_gen = new anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator();
// Recomputes the day string, so a save after midnight writes to the new day's file rather than the
// one the list was read from.
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("yyyyMMdd");
_datestr = anywheresoftware.b4a.keywords.Common.DateTime.Date(anywheresoftware.b4a.keywords.Common.DateTime.getNow());
_gen.Initialize2(_lst);
anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_datestr+_notif_file,_gen.ToString());
return "";
}
/**
 * Rebuilds the whole screen; calling _clearviews first makes repeated builds replace panels
 * instead of stacking them. Vertical layout in dip: title at 62 with height 36, subtitle at 62 +
 * 36 + 6 = 104 with height 24, and the scroll view from 104 + 24 + 12 = 140 down to 12 above the
 * panel bottom.
 */
public String  _buildlayout() throws Exception{
anywheresoftware.b4a.objects.drawable.ColorDrawable _cd = null;
anywheresoftware.b4a.objects.LabelWrapper _title = null;
anywheresoftware.b4a.objects.LabelWrapper _sub = null;
int _y = 0;
anywheresoftware.b4a.objects.collections.List _lst = null;
int _yy = 0;
anywheresoftware.b4a.objects.collections.Map _m = null;
_clearviews();
_contentpanel.Initialize(ba,"");
_contentpanel.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_activity.AddView((android.view.View)(_contentpanel.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),ba),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),ba));
_cd = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_cd.Initialize2(anywheresoftware.b4a.keywords.Common.Colors.White,(int) (0),(int) (0),(int) (0));
_contentpanel.setBackground((android.graphics.drawable.Drawable)(_cd.getObject()));
// Creates a new close button on each build, since the previous one went away with the removed
// content panel; the prefix routes clicks to _btnclose_notif_click.
_closebutton.Initialize(ba,"btnClose_notif");
_closebutton.setText(BA.ObjectToCharSequence(mainpublic._labels[127]));
_closebutton.setTextSize((float) (14));
_closebutton.setColor(((int)0xffc62828));
_closebutton.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
// Width is read from the content panel just added at full activity width, putting the 110 dip
// button 12 dip from its right edge.
_contentpanel.AddView((android.view.View)(_closebutton.getObject()),(int) (_contentpanel.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (110))-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (12))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (12)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (110)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (42)));
_title = new anywheresoftware.b4a.objects.LabelWrapper();
_title.Initialize(ba,"");
_title.setText(BA.ObjectToCharSequence(mainpublic._labels[143]));
_title.setTextSize((float) (22));
_title.setTextColor(((int)0xff212121));
_title.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL,anywheresoftware.b4a.keywords.Common.Gravity.TOP));
_contentpanel.AddView((android.view.View)(_title.getObject()),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (62)),_contentpanel.getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (36)));
_sub = new anywheresoftware.b4a.objects.LabelWrapper();
_sub.Initialize(ba,"");
_sub.setText(BA.ObjectToCharSequence(mainpublic._labels[144]));
_sub.setTextSize((float) (14));
_sub.setTextColor(((int)0xff616161));
_sub.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL);
_contentpanel.AddView((android.view.View)(_sub.getObject()),(int) (0),(int) (_title.getTop()+_title.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (6))),_contentpanel.getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (24)));
_y = (int) (_sub.getTop()+_sub.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (12)));
_scrollview.Initialize(ba,(int) (0));
// Scroll view is inset 10 dip on each side. Its inner panel receives the header and rows, and its
// height is set after the loop.
_contentpanel.AddView((android.view.View)(_scrollview.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),_y,(int) (_contentpanel.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))),(int) (_contentpanel.getHeight()-_y-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (12))));
_scrollview.getPanel().setColor(((int)0xfff5f7fa));
_buildheader();
_lst = new anywheresoftware.b4a.objects.collections.List();
_lst = _readnotifs();
// Display order only: unseen first, each group newest first. The file keeps its stored order.
_lst = _orderunseenfirst(_lst);
// Rows start below the 36 dip header and advance by row height plus spacing: 36, 114, 192 dip and
// so on.
_yy = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (36));
_lst.getSize();
_m = new anywheresoftware.b4a.objects.collections.Map();
{
final anywheresoftware.b4a.BA.IterableList group = _lst;
final int groupLen = group.getSize()
;int index = 0;
;
for (; index < groupLen;index++){
_m = (anywheresoftware.b4a.objects.collections.Map)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(group.Get(index))));
_addnotifrow(_m,_yy);
_yy = (int) (_yy+_rowheight+_rowspacing);
 }
};
// Inner panel height is the larger of the viewport plus 1 dip and the content bottom plus a 12 dip
// margin. For three rows yy = 36 + 3 × 78 = 270 dip, so the content needs 282 dip.
_scrollview.getPanel().setHeight((int) (anywheresoftware.b4a.keywords.Common.Max(_scrollview.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),_yy+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (12)))));
return "";
}
// Insertion sort on a copy of the list, newest "created" first
public anywheresoftware.b4a.objects.collections.List  _sortbycreated(anywheresoftware.b4a.objects.collections.List _lst) throws Exception{
// Copies into tmp first, so the input list keeps its order. Entries shift right only while the
// earlier time is strictly smaller, so equal times keep their original order. With times 5, 9, 7:
// 9 moves ahead of 5 giving 9, 5, 7, then 7 shifts 5 right and stops at 9, giving 9, 7, 5.
anywheresoftware.b4a.objects.collections.List _tmp = null;
int _i = 0;
int _j = 0;
anywheresoftware.b4a.objects.collections.Map _m = null;
anywheresoftware.b4a.objects.collections.Map _other = null;
long _key = 0L;
long _othertime = 0L;
_tmp = new anywheresoftware.b4a.objects.collections.List();
_tmp.Initialize();
{
final int step = 1;
final int limit = (int) (_lst.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit ;_i = _i + step ) {
_tmp.Add(_lst.Get(_i));
 }
};
{
final int step = 1;
final int limit = (int) (_tmp.getSize()-1);
_i = (int) (1) ;
for (;_i <= limit ;_i = _i + step ) {
_m = new anywheresoftware.b4a.objects.collections.Map();
_m = (anywheresoftware.b4a.objects.collections.Map)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_tmp.Get(_i))));
_key = _getcreatedtime(_m);
_j = (int) (_i-1);
while (_j>=0) {
_other = new anywheresoftware.b4a.objects.collections.Map();
_other = (anywheresoftware.b4a.objects.collections.Map)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_tmp.Get(_j))));
_othertime = _getcreatedtime(_other);
if (_othertime<_key) { 
_tmp.Set((int) (_j+1),(Object)(_other.getObject()));
_j = (int) (_j-1);
 }else {
if (true) break;
 };
 }
;
_tmp.Set((int) (_j+1),(Object)(_m.getObject()));
 }
};
if (true) return _tmp;
return null;
}
// Unseen notifications first, each group sorted newest first
public anywheresoftware.b4a.objects.collections.List  _orderunseenfirst(anywheresoftware.b4a.objects.collections.List _lst) throws Exception{
// A missing "seen" key counts as unseen, as in _addnotifrow. The result is a new list, and the
// input is not reordered.
anywheresoftware.b4a.objects.collections.List _unseen = null;
anywheresoftware.b4a.objects.collections.List _seen = null;
int _i = 0;
anywheresoftware.b4a.objects.collections.Map _m = null;
anywheresoftware.b4a.objects.collections.List _res = null;
_unseen = new anywheresoftware.b4a.objects.collections.List();
_unseen.Initialize();
_seen = new anywheresoftware.b4a.objects.collections.List();
_seen.Initialize();
{
final int step = 1;
final int limit = (int) (_lst.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit ;_i = _i + step ) {
_m = new anywheresoftware.b4a.objects.collections.Map();
_m = (anywheresoftware.b4a.objects.collections.Map)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_lst.Get(_i))));
if (_m.ContainsKey((Object)("seen"))) { 
if (BA.ObjectToBoolean(_m.Get((Object)("seen")))) { 
_seen.Add((Object)(_m.getObject()));
 }else {
_unseen.Add((Object)(_m.getObject()));
 };
 }else {
_unseen.Add((Object)(_m.getObject()));
 };
 }
};
_unseen = _sortbycreated(_unseen);
_seen = _sortbycreated(_seen);
_res = new anywheresoftware.b4a.objects.collections.List();
_res.Initialize();
{
final int step = 1;
final int limit = (int) (_unseen.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit ;_i = _i + step ) {
_res.Add(_unseen.Get(_i));
 }
};
{
final int step = 1;
final int limit = (int) (_seen.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit ;_i = _i + step ) {
_res.Add(_seen.Get(_i));
 }
};
if (true) return _res;
return null;
}
/**
 * Records the sender for later Sender calls and returns SubNotFound, so no sub is run here and
 * dispatch falls to the method table loaded in innerInitialize.
 */
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
