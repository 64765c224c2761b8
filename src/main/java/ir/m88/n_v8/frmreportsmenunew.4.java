package ir.m88.n_v8;

import android.app.Activity;
import android.widget.RadioButton;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.CompoundButtonWrapper;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;

public class frmreportsmenunew extends Activity implements B4AActivity{
	public static frmreportsmenunew mostCurrent;
	public static BA processBA;
    // لیست گروه‌ها (Map: RGID, RGName, PrgID, PrgName)
    public static List groupList;
    // لیست برنامه‌ها (Map: PrgID, PrgName)
    public static List labelList;
    // لیست گزارش‌ها (Map: RLID, RLName, RGID, ...)
    public static List fieldList;
    static public List allReports;         // همه گزارش‌ها
    static public Map selectedGroup;       // گروه انتخاب شده
    static public String selectedGroupId = "";
	public static String emptyText = "";

public static String  _showgroupreports(String _groupid) throws Exception{
B4XViewWrapper _pnlempty = null;
anywheresoftware.b4a.objects.ButtonWrapper _btnback = null;
anywheresoftware.b4a.objects.LabelWrapper _lblgrouptitle = null;
int _currenty = 0;
anywheresoftware.b4a.objects.LabelWrapper _lblgroupinfo = null;
anywheresoftware.b4a.objects.LabelWrapper _lblreportslabel = null;
int _reportcount = 0;
Map _tempreport = null;
Map _report = null;
B4XViewWrapper _pnlreport = null;
anywheresoftware.b4a.objects.LabelWrapper _lblreportname = null;
anywheresoftware.b4a.objects.LabelWrapper _lblempty = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _cd = null;
int _contentheight = 0;
// Clearing first lets this method be called again for another group without stacking views from
// the previous render.
mostCurrent.scrollView.getPanel().RemoveAllViews();
// پنل سفید پس‌زمینه
_pnlempty = new B4XViewWrapper();
_pnlempty = B4XViewWrapper.XUI.CreatePanel(processBA,"");
_pnlempty.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
// The background panel is added first so every later view is drawn above it. Its height is fixed
// at 2000dip, independent of the content height set at the end.
mostCurrent.scrollView.getPanel().AddView((android.view.View)(_pnlempty.getObject()),(int) (0),(int) (0),mostCurrent.scrollView.getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2000)));
_currenty = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10));
_btnback = new anywheresoftware.b4a.objects.ButtonWrapper();
// The event prefix routes taps on this button to the btnBackToGroups3 handlers.
_btnback.Initialize(mostCurrent.activityBA,"btnBackToGroups3");
_btnback.setText(BA.ObjectToCharSequence("\ud83d\udd19 \u0628\u0627\u0632\u06af\u0634\u062a \u0628\u0647 \u06af\u0631\u0648\u0647\u200c\u0647\u0627"));
_btnback.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (244),(int) (67),(int) (54)));
_btnback.setTextSize((float) (16));
_btnback.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_cd = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_cd.Initialize2(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (220),(int) (53),(int) (69)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (8)),(int) (0),anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_btnback.setBackground((android.graphics.drawable.Drawable)(_cd.getObject()));
mostCurrent.scrollView.getPanel().AddView((android.view.View)(_btnback.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),_currenty,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (250)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (45)));
_lblgrouptitle = new anywheresoftware.b4a.objects.LabelWrapper();
_lblgrouptitle.Initialize(mostCurrent.activityBA,"");
_lblgrouptitle.setText(BA.ObjectToCharSequence(emptyText));
_lblgrouptitle.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent.scrollView.getPanel().AddView((android.view.View)(_lblgrouptitle.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (250)),_currenty,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (200)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (45)));
_currenty = (int) (_currenty+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60)));
// پیدا کردن گروه انتخاب شده
selectedGroup = new Map();
_tempreport = new Map();
{
final anywheresoftware.b4a.BA.IterableList group1 = groupList;
final int groupSize1 = group1.getSize()
;int i1 = 0;
;
for (;i1 < groupSize1 ;i1++){
_tempreport = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(group1.Get(i1)));
if ((_tempreport.Get((Object)("RGID"))).equals((Object)(_groupid))) { 
selectedGroup = _tempreport;
// The first group with a matching RGID wins. Later duplicates are ignored.
if (true) break;
 };
 }
};
_lblgroupinfo = new anywheresoftware.b4a.objects.LabelWrapper();
_lblgroupinfo.Initialize(mostCurrent.activityBA,"");
_lblgroupinfo.setText(BA.ObjectToCharSequence("\ud83d\udcc2 "+BA.ObjectToString(selectedGroup.Get((Object)("PrgName")))+" > \ud83d\udccb "+BA.ObjectToString(selectedGroup.Get((Object)("RGName")))));
_lblgroupinfo.setTextSize((float) (14));
_lblgroupinfo.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (100),(int) (100),(int) (100)));
_lblgroupinfo.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
mostCurrent.scrollView.getPanel().AddView((android.view.View)(_lblgroupinfo.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),_currenty,(int) (mostCurrent.scrollView.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
_currenty = (int) (_currenty+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
_lblreportslabel = new anywheresoftware.b4a.objects.LabelWrapper();
_lblreportslabel.Initialize(mostCurrent.activityBA,"");
_lblreportslabel.setText(BA.ObjectToCharSequence("\ud83d\udcc4 \u0644\u06cc\u0633\u062a \u06af\u0632\u0627\u0631\u0634\u200c\u0647\u0627"));
_lblreportslabel.setTextSize((float) (18));
_lblreportslabel.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (255),(int) (152),(int) (0)));
_lblreportslabel.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
mostCurrent.scrollView.getPanel().AddView((android.view.View)(_lblreportslabel.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),_currenty,(int) (mostCurrent.scrollView.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
_currenty = (int) (_currenty+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60)));
_reportcount = (int) (0);
// یک پنل برای هر گزارش این گروه
{
final int step47 = 1;
// When fieldList is empty the limit is -1, so the loop body never runs and the empty-state label
// is shown.
final int limit47 = (int) (fieldList.getSize()-1);
int _i = (int) (0) ;
for (;_i <= limit47 ;_i = _i + step47 ) {
_report = new Map();
_report = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(fieldList.Get(_i)));
if ((_report.Get((Object)("RGID"))).equals((Object)(_groupid))) { 
_reportcount = (int) (_reportcount+1);
_pnlreport = new B4XViewWrapper();
// The "pnlReport" event prefix sends taps to the pnlReport handlers. The tag carries the RLID so
// the handler can tell which report was tapped.
_pnlreport = B4XViewWrapper.XUI.CreatePanel(processBA,"pnlReport");
_pnlreport.setTag(_report.Get((Object)("RLID")));
_pnlreport.SetColorAndBorder(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (255),(int) (243),(int) (224)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (255),(int) (152),(int) (0)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (8)));
_lblreportname = new anywheresoftware.b4a.objects.LabelWrapper();
_lblreportname.Initialize(mostCurrent.activityBA,"");
_lblreportname.setText(BA.ObjectToCharSequence("\ud83d\udcca "+BA.ObjectToString(_report.Get((Object)("RLName")))));
_lblreportname.setTextSize((float) (15));
_lblreportname.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (230),(int) (81),(int) (0)));
_lblreportname.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL+anywheresoftware.b4a.keywords.Common.Gravity.RIGHT);
_pnlreport.AddView((android.view.View)(_lblreportname.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),(int) (mostCurrent.scrollView.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
mostCurrent.scrollView.getPanel().AddView((android.view.View)(_pnlreport.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),_currenty,(int) (mostCurrent.scrollView.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60)));
// Each report row takes 60dip plus a 10dip gap, so the cursor advances 70dip per row.
_currenty = (int) (_currenty+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (70)));
 };
 }
};
// The empty-state label appears only when no report in fieldList carries this group's RGID.
if (_reportcount==0) { 
_lblempty = new anywheresoftware.b4a.objects.LabelWrapper();
_lblempty.Initialize(mostCurrent.activityBA,"");
_lblempty.setText(BA.ObjectToCharSequence("\u26a0 \u06af\u0632\u0627\u0631\u0634\u06cc \u062f\u0631 \u0627\u06cc\u0646 \u06af\u0631\u0648\u0647 \u0648\u062c\u0648\u062f \u0646\u062f\u0627\u0631\u062f"));
_lblempty.setTextSize((float) (14));
_lblempty.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (150),(int) (150),(int) (150)));
_lblempty.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
mostCurrent.scrollView.getPanel().AddView((android.view.View)(_lblempty.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),_currenty,(int) (mostCurrent.scrollView.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60)));
_currenty = (int) (_currenty+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (70)));
 };
// Height is the final cursor scaled by 1.4 plus 20dip. For example, a group with three reports
// ends the cursor at 10+60+50+60+3×70 = 390dip, giving 390×1.4+20 = 566dip of scrollable content.
_contentheight = (int) (_currenty*1.4+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)));
mostCurrent.scrollView.getPanel().setHeight(_contentheight);
// The selected id is recorded only after the whole layout has been built.
selectedGroupId = _groupid;
return "";
}
public static String  _buildprogramlist() throws Exception{
Map _seen = null;
Map _tempgroup = null;
String _prgid = "";
Map _pair = null;
// Reinitializing empties labelList, so each call rebuilds it from groupList rather than appending.
labelList.Initialize();
_seen = new Map();
_seen.Initialize();
_tempgroup = new Map();
// هر برنامه فقط یک بار اضافه می‌شود
{
final anywheresoftware.b4a.BA.IterableList group5 = groupList;
final int groupSize5 = group5.getSize()
;int i5 = 0;
;
for (;i5 < groupSize5 ;i5++){
_tempgroup = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(group5.Get(i5)));
// The program id is compared as a string, so a numeric id and its string form count as the same
// program.
_prgid = BA.ObjectToString(_tempgroup.Get((Object)("PrgID")));
// Only the first group seen for a program adds an entry, so its PrgName is the one kept. Entry
// order follows groupList.
if (_seen.ContainsKey((Object)(_prgid))==anywheresoftware.b4a.keywords.Common.False) { 
_pair = new Map();
_pair.Initialize();
_pair.Put((Object)("PrgID"),(Object)(_prgid));
_pair.Put((Object)("PrgName"),_tempgroup.Get((Object)("PrgName")));
labelList.Add((Object)(_pair.getObject()));
_seen.Put((Object)(_prgid),(Object)(anywheresoftware.b4a.keywords.Common.True));
 };
 }
};
return "";
}
/**
 * Walks the panel tree looking for the checked radio button tied to this report id, and returns
 * "card", "excel" or an empty string.
 */
public static String  _getcheckedtype(PanelWrapper _pnl,int _rlid) throws Exception{
int _i = 0;
ConcreteViewWrapper _v = null;
RadioButton _rb = null;
CompoundButtonWrapper.RadioButtonWrapper _rbw = null;
String _tag = "";
PanelWrapper _childpnl = null;
String _result = "";
// جستجوی بازگشتی دکمه رادیویی انتخاب شده برای این گزارش
{
final int step3 = 1;
final int limit3 = (int) (_pnl.getNumberOfViews()-1);
_i = (int) (0) ;
for (;_i <= limit3 ;_i = _i + step3 ) {
_v = new ConcreteViewWrapper();
_v = _pnl.GetView(_i);
if (_v.getObjectOrNull() instanceof android.widget.RadioButton) { 
_rb = (RadioButton)(_v.getObject());
_rbw = new CompoundButtonWrapper.RadioButtonWrapper();
_rbw = (CompoundButtonWrapper.RadioButtonWrapper) AbsObjectWrapper.ConvertToWrapper(new CompoundButtonWrapper.RadioButtonWrapper(), (android.widget.RadioButton)(_rb));
if (_rbw.getChecked()) { 
if (_rbw.getTag()!= null) { 
_tag = BA.ObjectToString(_rbw.getTag());
// A radio button counts only when it is checked and its tag starts with "card_" or "excel_"
// followed by this report's id. The first match in depth-first order wins.
if (_tag.startsWith("card_"+BA.NumberToString(_rlid))) { 
if (true) return "card";
 }else if(_tag.startsWith("excel_"+BA.NumberToString(_rlid))) { 
if (true) return "excel";
 };
 };
 };
 }else if(_v.getObjectOrNull() instanceof android.view.ViewGroup) { 
_childpnl = new PanelWrapper();
_childpnl = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (android.view.ViewGroup)(_v.getObject()));
// The search descends into nested containers, and a child's result is returned only if it is a
// real type. An empty string means that subtree had no match, so the loop keeps scanning siblings.
_result = _getcheckedtype(_childpnl,_rlid);
if (_result.equals("card") || _result.equals("excel")) { 
if (true) return _result;
 };
 };
 }
};
// هیچ‌کدام انتخاب نشده
return "";
}
/**
 * Returns the first report whose "name" equals emptyText. If none matches, it returns an
 * initialized empty Map, never null.
 */
public static Map  _getselectedreport() throws Exception{
int _i = 0;
Map _report = null;
Map _empty = null;
{
final int step2 = 1;
final int limit2 = (int) (allReports.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit2 ;_i = _i + step2 ) {
_report = new Map();
_report = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(allReports.Get(_i)));
if ((_report.Get((Object)("name"))).equals((Object)(emptyText))) { 
if (true) return _report;
 };
 }
};
_empty = new Map();
_empty.Initialize();
return _empty;
}
/**
 * Classifies a report from its operations list into one of: "print", "chart", "web", "iot" or
 * "unknown".
 */
public static String  _detectreporttype(List _ops) throws Exception{
int _i = 0;
Map _op = null;
String _group = "";
String _name = "";
// An uninitialized or empty list yields "unknown". This is the only path that returns it.
if (_ops.IsInitialized()) { 
 }else {
if (true) return "unknown";
 };
if (_ops.getSize()==0) { 
if (true) return "unknown";};
{
final int step3 = 1;
final int limit3 = (int) (_ops.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit3 ;_i = _i + step3 ) {
_op = new Map();
_op = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_ops.Get(_i)));
// Entries that are uninitialized or empty are skipped so that lookups on them are never attempted.
if (_op.IsInitialized() && _op.getSize()>0) { 
if (_op.ContainsKey((Object)("ROpGroup"))) { 
_group = BA.ObjectToString(_op.Get((Object)("ROpGroup")));
// An operation counts only if its group contains "sam" in any case, or the escaped literal. Other
// operations are skipped, not rejected.
if (_group.toLowerCase().contains("sam") || _group.contains("\u0633\u0627\u0645")) { 
if (_op.ContainsKey((Object)("ROpName"))) { 
_name = BA.ObjectToString(_op.Get((Object)("ROpName"))).toLowerCase();
// Keywords are tested in a fixed order: print, chart, web, then iot. An operation name matching
// several of them resolves to the earliest.
if (_name.contains("print") || _name.contains("\u0686\u0627\u067e")) { 
if (true) return "print";
 }else if(_name.contains("chart") || _name.contains("\u0646\u0645\u0648\u062f\u0627\u0631")) { 
if (true) return "chart";
 }else if(_name.contains("web") || _name.contains("\u0648\u0628")) { 
if (true) return "web";
 }else if(_name.contains("iot") || _name.contains("rfid") || _name.contains("\u0647\u0648\u0634\u0645\u0646\u062f")) { 
if (true) return "iot";
 };
 };
 };
 };
 };
 }
};
// پیش‌فرض
return "print";
}
}
