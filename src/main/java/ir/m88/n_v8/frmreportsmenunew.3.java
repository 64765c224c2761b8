package ir.m88.n_v8;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;

/**
 * Activity screen that rebuilds its scroll view into a form for one report: the report's project,
 * group and name, an input for each of its parameters, a card or Excel view choice and a button
 * that opens the report.
 */
public class frmreportsmenunew extends android.app.Activity implements B4AActivity{
	public static frmreportsmenunew mostCurrent;
public static BA processBA;
    public static Map _selectedreport;
    public static List _reportcolumns;
    public static List _fieldlist;
    public static String _emptytext = "";
    public static String _selectedgroup = "";
    /**
     * Builds the form for the report whose RLID equals _rlid and always returns an empty string.
     * Every element of _fieldlist and _reportcolumns must be a map with an "RLID" entry. A missing
     * entry makes Get return null, and the equals call then throws. Matching uses equals against a
     * String, so an RLID stored as another type never matches. _selectedreport must already hold
     * "PrgName" and "RGName".
     */
    public static String  _buildreportmenu(String _rlid) throws Exception{
anywheresoftware.b4a.objects.collections.Map _report = null;
anywheresoftware.b4a.objects.collections.Map _field = null;
anywheresoftware.b4a.objects.B4XViewWrapper _content = null;
int _ypos = 0;
anywheresoftware.b4a.objects.PanelWrapper _btnbackpanel = null;
anywheresoftware.b4a.objects.LabelWrapper _btnbacklabel = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _btndrawable = null;
anywheresoftware.b4a.objects.LabelWrapper _titlelabel = null;
anywheresoftware.b4a.objects.PanelWrapper _card = null;
int _cardy = 0;
anywheresoftware.b4a.objects.LabelWrapper _projectlabel = null;
anywheresoftware.b4a.objects.LabelWrapper _grouplabel = null;
anywheresoftware.b4a.objects.LabelWrapper _reportlabel = null;
anywheresoftware.b4a.objects.collections.List _parameters = null;
anywheresoftware.b4a.objects.collections.Map _param = null;
anywheresoftware.b4a.objects.LabelWrapper _parmlabel = null;
anywheresoftware.b4a.objects.collections.Map _p = null;
String _ptitle = "";
String _pname = "";
String _ptype = "";
String _pdefault = "";
String _pvalues = "";
anywheresoftware.b4a.objects.LabelWrapper _paramlabel = null;
anywheresoftware.b4a.objects.EditTextWrapper _edtparam = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _border = null;
anywheresoftware.b4a.objects.SpinnerWrapper _spinner = null;
anywheresoftware.b4a.objects.collections.List _items = null;
String[] _vids = null;
int _selindex = 0;
anywheresoftware.b4a.agraham.reflection.Reflection _r = null;
Object _selectedview = null;
anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _chkbox = null;
anywheresoftware.b4a.objects.PanelWrapper _optionsgroup = null;
int _grouph = 0;
anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper _rdo = null;
anywheresoftware.b4a.objects.EditTextWrapper _edtdate = null;
anywheresoftware.b4a.objects.PanelWrapper _viewpanel = null;
anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper _rdocard = null;
anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper _rdoexcel = null;
int _rdow = 0;
anywheresoftware.b4a.objects.PanelWrapper _btnpanel = null;
anywheresoftware.b4a.objects.LabelWrapper _lblbutton = null;
_report = new anywheresoftware.b4a.objects.collections.Map();
_field = new anywheresoftware.b4a.objects.collections.Map();
 // find the report row whose RLID matches
{
// The first matching row wins, and later rows with the same RLID are ignored.
final int step3 = 1;
final int limit3 = (int) (_fieldlist.getSize()-1);
for (int _i = (int) (0); (step3 > 0 && _i <= limit3) || (step3 < 0 && _i >= limit3); _i = ((int)(0 + _i + step3))) {
_field.setObject((java.util.Map)(_fieldlist.Get(_i)));
if ((_field.Get((Object)("RLID"))).equals((Object)(_rlid))) { 
// _report now refers to the same wrapper as _field. The break that follows is what keeps it on the
// matching row, because another pass would repoint _field and _report with it.
_report = _field;
if (true) break;
 };
 }
};
// Clears the previous form so that repeated calls do not stack views on top of each other.
mostCurrent._scrollview.getPanel().RemoveAllViews();
_content = new anywheresoftware.b4a.objects.B4XViewWrapper();
_content = anywheresoftware.b4a.objects.B4XViewWrapper.XUI.CreatePanel(processBA,"");
_content.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
// The white background panel has a fixed height of 2000dip. The scrollable height is set
// separately at the end of this method.
mostCurrent._scrollview.getPanel().AddView((android.view.View)(_content.getObject()),(int) (0),(int) (0),mostCurrent._scrollview.getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2000)));
_ypos = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20));
 // back button
_btnbackpanel = new anywheresoftware.b4a.objects.PanelWrapper();
// Clicks on the back button go to the handlers named by the panel's event name. The label inside
// it has no event name.
_btnbackpanel.Initialize(mostCurrent.activityBA,"btnBackToReports");
_btnbacklabel = new anywheresoftware.b4a.objects.LabelWrapper();
_btnbacklabel.Initialize(mostCurrent.activityBA,"");
_btnbacklabel.setText(BA.ObjectToCharSequence("🔙 بازگشت به گزارشات"));
_btnbacklabel.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_btnbacklabel.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD);
_btnbacklabel.setTextSize((float) (16));
_btnbacklabel.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
// The drawable set below replaces this background color, so the button shows the rounded 8dip
// drawable color.
_btnbacklabel.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (244),(int) (67),(int) (54)));
_btndrawable = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_btndrawable.Initialize2(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (220),(int) (53),(int) (69)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (8)),(int) (0),anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_btnbacklabel.setBackground((android.graphics.drawable.Drawable)(_btndrawable.getObject()));
_btnbackpanel.AddView((android.view.View)(_btnbacklabel.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (250)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (45)));
mostCurrent._scrollview.getPanel().AddView((android.view.View)(_btnbackpanel.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),_ypos,(int) (mostCurrent._scrollview.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
// This adds only 6dip after a 50dip button. The title label still clears the button because it
// starts 250dip from the left, to the right of the 250dip wide button label.
_ypos = (int) (_ypos+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (6)));
_titlelabel = new anywheresoftware.b4a.objects.LabelWrapper();
_titlelabel.Initialize(mostCurrent.activityBA,"");
_titlelabel.setText(BA.ObjectToCharSequence(_emptytext));
_titlelabel.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._scrollview.getPanel().AddView((android.view.View)(_titlelabel.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (250)),_ypos,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (200)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (45)));
_ypos = (int) (_ypos+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60)));
// The reset keeps _selectedgroup limited to the current report's path. It becomes "project / group
// / report name (…: id)" followed by a newline.
_selectedgroup = "";
 // card holding the report info, its parameters and the view buttons
_card = new anywheresoftware.b4a.objects.PanelWrapper();
_card.Initialize(mostCurrent.activityBA,"");
_card.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (255),(int) (253),(int) (208)));
_cardy = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (15));
// The project and group come from _selectedreport, but the report name comes from the row found
// above. The two are not checked against each other.
_selectedgroup = _selectedgroup+BA.ObjectToString(_selectedreport.Get((Object)("PrgName")))+" / ";
_projectlabel = new anywheresoftware.b4a.objects.LabelWrapper();
_projectlabel.Initialize(mostCurrent.activityBA,"");
_projectlabel.setText(BA.ObjectToCharSequence("📁 پروژه: "+BA.ObjectToString(_selectedreport.Get((Object)("PrgName")))));
_projectlabel.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_projectlabel.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD);
_projectlabel.setTextSize((float) (15));
_projectlabel.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.RIGHT+anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL);
_card.AddView((android.view.View)(_projectlabel.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),_cardy,(int) (mostCurrent._scrollview.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (35)));
_cardy = (int) (_cardy+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
_selectedgroup = _selectedgroup+BA.ObjectToString(_selectedreport.Get((Object)("RGName")))+" / ";
_grouplabel = new anywheresoftware.b4a.objects.LabelWrapper();
_grouplabel.Initialize(mostCurrent.activityBA,"");
_grouplabel.setText(BA.ObjectToCharSequence("📋 گروه: "+BA.ObjectToString(_selectedreport.Get((Object)("RGName")))));
_grouplabel.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_grouplabel.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD);
_grouplabel.setTextSize((float) (15));
_grouplabel.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.RIGHT+anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL);
_card.AddView((android.view.View)(_grouplabel.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),_cardy,(int) (mostCurrent._scrollview.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (35)));
_cardy = (int) (_cardy+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
_selectedgroup = _selectedgroup+BA.ObjectToString(_report.Get((Object)("RLName")))+" (شماره: "+_rlid+")\n";
_reportlabel = new anywheresoftware.b4a.objects.LabelWrapper();
_reportlabel.Initialize(mostCurrent.activityBA,"");
_reportlabel.setText(BA.ObjectToCharSequence("📊 گزارش: "+BA.ObjectToString(_report.Get((Object)("RLName")))+" (شماره: "+_rlid+")"));
_reportlabel.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_reportlabel.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD);
_reportlabel.setTextSize((float) (15));
_reportlabel.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.RIGHT+anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL);
_card.AddView((android.view.View)(_reportlabel.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),_cardy,(int) (mostCurrent._scrollview.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (35)));
_cardy = (int) (_cardy+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
 // collect the parameters that belong to this report
_parameters = new anywheresoftware.b4a.objects.collections.List();
_parameters.Initialize();
// A single wrapper is reused for every row. Add stores the underlying map, not the wrapper, so
// each list entry stays distinct.
_param = new anywheresoftware.b4a.objects.collections.Map();
{
final int step7 = 1;
final int limit7 = (int) (_reportcolumns.getSize()-1);
for (int _i = (int) (0); (step7 > 0 && _i <= limit7) || (step7 < 0 && _i >= limit7); _i = ((int)(0 + _i + step7))) {
_param.setObject((java.util.Map)(_reportcolumns.Get(_i)));
if ((_param.Get((Object)("RLID"))).equals((Object)(_rlid))) { 
_parameters.Add((Object)(_param.getObject()));
 };
 }
};
// A report with no parameters gets no heading, no inputs, and _controlmap is not reinitialized.
// The view choice and the button are still built.
if (_parameters.getSize()>0) { 
_parmlabel = new anywheresoftware.b4a.objects.LabelWrapper();
_parmlabel.Initialize(mostCurrent.activityBA,"");
_parmlabel.setText(BA.ObjectToCharSequence("⚙️ پارامترهای گزارش:"));
_parmlabel.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (50),(int) (50),(int) (150)));
_parmlabel.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD);
_parmlabel.setTextSize((float) (16));
_parmlabel.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.RIGHT+anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL);
_card.AddView((android.view.View)(_parmlabel.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),_cardy,(int) (mostCurrent._scrollview.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (35)));
_cardy = (int) (_cardy+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
// Rebuilt on each call with parameters. It maps each parameter label's text to the label, and each
// RPName to its input control.
mostCurrent._controlmap.Initialize();
_p = new anywheresoftware.b4a.objects.collections.Map();
{
final int step32 = 1;
final int limit32 = (int) (_parameters.getSize()-1);
for (int _i = (int) (0); (step32 > 0 && _i <= limit32) || (step32 < 0 && _i >= limit32); _i = ((int)(0 + _i + step32))) {
_p.setObject((java.util.Map)(_parameters.Get(_i)));
_ptitle = BA.ObjectToString(_p.Get((Object)("RPTitle")));
_pname = BA.ObjectToString(_p.Get((Object)("RPName")));
_ptype = BA.ObjectToString(_p.Get((Object)("RPType")));
// RPDef and RPVals are optional and default to empty. RPTitle, RPName and RPType are read without
// defaults.
_pdefault = BA.ObjectToString(_p.GetDefault((Object)("RPDef"),(Object)("")));
_pvalues = BA.ObjectToString(_p.GetDefault((Object)("RPVals"),(Object)("")));
_paramlabel = new anywheresoftware.b4a.objects.LabelWrapper();
_paramlabel.Initialize(mostCurrent.activityBA,"");
_paramlabel.setText(BA.ObjectToCharSequence(_p.Get((Object)("RPTitle"))));
_paramlabel.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_paramlabel.setTextSize((float) (14));
_paramlabel.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.RIGHT+anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL);
// The label takes half the content width, and the row advances 35dip before the input is placed.
_card.AddView((android.view.View)(_paramlabel.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),_cardy,(int) ((mostCurrent._scrollview.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)))/(double)2),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
_cardy = (int) (_cardy+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (35)));
// Labels are keyed by their title and inputs by RPName. A title equal to another parameter's name,
// or two parameters with the same RPName, leaves only the last control under that key.
mostCurrent._controlmap.Put(_paramlabel.getText(),(Object)(_paramlabel.getObject()));
 // input control depends on the parameter type
switch (BA.switchObjectToInt(_ptype.toLowerCase(),"edit","combo","check","radio","date")) {
case 0: {
_edtparam = new anywheresoftware.b4a.objects.EditTextWrapper();
_edtparam.Initialize(mostCurrent.activityBA,"");
_edtparam.setHint("مقدار را وارد کنید");
_edtparam.setText(BA.ObjectToCharSequence(_pdefault));
// Every input is tagged with RPName so that event handlers can tell which parameter fired.
_edtparam.setTag((Object)(_pname));
_edtparam.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_edtparam.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_edtparam.setTextSize((float) (14));
_edtparam.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.RIGHT+anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL);
_border = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_border.Initialize2(anywheresoftware.b4a.keywords.Common.Colors.White,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (3)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (150),(int) (150),(int) (150)));
_edtparam.setBackground((android.graphics.drawable.Drawable)(_border.getObject()));
_card.AddView((android.view.View)(_edtparam.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),_cardy,(int) (mostCurrent._scrollview.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (45)));
mostCurrent._controlmap.Put((Object)(_pname),(Object)(_edtparam.getObject()));
_cardy = (int) (_cardy+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (55)));
 break; }
case 1: {
_spinner = new anywheresoftware.b4a.objects.SpinnerWrapper();
_spinner.Initialize(mostCurrent.activityBA,"spParam");
_spinner.setTag((Object)(_pname));
_border = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_border.Initialize2(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (150),(int) (150),(int) (200)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (3)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (150),(int) (150),(int) (150)));
_spinner.setBackground((android.graphics.drawable.Drawable)(_border.getObject()));
_items = new anywheresoftware.b4a.objects.collections.List();
_items.Initialize();
 // values are separated by "~"
if ((_pvalues).equals("") == false) { 
_vids = anywheresoftware.b4a.keywords.Common.Regex.Split("~",_pvalues);
{
final int step36 = 1;
final int limit36 = (int) (_vids.length-1);
for (int _iv = (int) (0); (step36 > 0 && _iv <= limit36) || (step36 < 0 && _iv >= limit36); _iv = ((int)(0 + _iv + step36))) {
_items.Add((Object)(_vids[_iv]));
 }
};
 };
_spinner.AddAll(_items);
if ((_pdefault).equals("") == false) { 
// The default must equal an item exactly, including case. When nothing matches, IndexOf returns -1
// and the spinner keeps its own initial selection.
_selindex = _items.IndexOf((Object)(_pdefault));
if (_selindex>=0) { 
_spinner.setSelectedIndex(_selindex);};
 };
 // make the selected item's text black via reflection
_r = new anywheresoftware.b4a.agraham.reflection.Reflection();
_r.Target = (Object)(_spinner.getObject());
try {
// getSelectedView returns null when no item view exists yet, and the null check covers that case.
_selectedview = _r.RunMethod2("getSelectedView",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Null),BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Null));
if (_selectedview!= null) { 
_r.Target = _selectedview;
_r.RunMethod4("setTextColor",new Object[]{(Object)(anywheresoftware.b4a.keywords.Common.Colors.Black)},new String[]{"java.lang.int"});
 };
 } 
       catch (Exception e61) {
			processBA.setLastException(e61); };
_card.AddView((android.view.View)(_spinner.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),_cardy,(int) (mostCurrent._scrollview.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (45)));
mostCurrent._controlmap.Put((Object)(_pname),(Object)(_spinner.getObject()));
_cardy = (int) (_cardy+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (55)));
 break; }
case 2: {
_chkbox = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
_chkbox.Initialize(mostCurrent.activityBA,"chkParam");
_chkbox.setText(BA.ObjectToCharSequence(_ptitle));
_chkbox.setTag((Object)(_pname));
// Checked only for "1" or "true" in any case. Any other value, including an empty one, leaves the
// box unchecked.
_chkbox.setChecked(((_pdefault).equals("1") || (_pdefault.toLowerCase()).equals("true")));
_chkbox.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_chkbox.setTextSize((float) (14));
_card.AddView((android.view.View)(_chkbox.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),_cardy,(int) (mostCurrent._scrollview.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
mostCurrent._controlmap.Put((Object)(_pname),(Object)(_chkbox.getObject()));
_cardy = (int) (_cardy+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
 break; }
case 3: {
_optionsgroup = new anywheresoftware.b4a.objects.PanelWrapper();
_optionsgroup.Initialize(mostCurrent.activityBA,"");
_optionsgroup.setTag((Object)(_pname));
_grouph = 0;
if ((_pvalues).equals("") == false) { 
_vids = anywheresoftware.b4a.keywords.Common.Regex.Split("~",_pvalues);
{
final int step61 = 1;
final int limit61 = (int) (_vids.length-1);
for (int _iv = (int) (0); (step61 > 0 && _iv <= limit61) || (step61 < 0 && _iv >= limit61); _iv = ((int)(0 + _iv + step61))) {
_rdo = new anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper();
_rdo.Initialize(mostCurrent.activityBA,"rbParam");
_rdo.setText(BA.ObjectToCharSequence(_vids[_iv]));
// The tag carries both the parameter name and the option's value, so a handler shared by all
// radios can tell which group it belongs to and what was picked.
_rdo.setTag((Object)(anywheresoftware.b4a.keywords.Common.createMap(new Object[] {(Object)("GroupName"),(Object)(_pname),(Object)("Value"),(Object)(_vids[_iv])}).getObject()));
// Exact match against the default. A default that matches no option leaves every option unchecked.
_rdo.setChecked(((_vids[_iv]).equals(_pdefault)));
_rdo.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_rdo.setTextSize((float) (14));
_optionsgroup.AddView((android.view.View)(_rdo.getObject()),(int) (0),_grouph,(int) (mostCurrent._scrollview.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (35)));
// Each option takes 40dip, so three options make the group 120dip tall. Empty RPVals gives a group
// 0dip tall that still advances the form by 10dip.
_grouph = (int) (_grouph+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
 }
};
 };
_optionsgroup.setHeight(_grouph);
_card.AddView((android.view.View)(_optionsgroup.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),_cardy,(int) (mostCurrent._scrollview.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40))),_optionsgroup.getHeight());
mostCurrent._controlmap.Put((Object)(_pname),(Object)(_optionsgroup.getObject()));
_cardy = (int) (_cardy+_grouph+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)));
 break; }
case 4: {
_edtdate = new anywheresoftware.b4a.objects.EditTextWrapper();
_edtdate.Initialize(mostCurrent.activityBA,"edtDate");
_edtdate.setHint("1400/01/01");
_edtdate.setText(BA.ObjectToCharSequence(_pdefault));
_edtdate.setTag((Object)(_pname));
_edtdate.setForceDoneButton(anywheresoftware.b4a.keywords.Common.True);
_edtdate.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_edtdate.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_edtdate.setTextSize((float) (14));
_edtdate.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.RIGHT+anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL);
_border = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_border.Initialize2(anywheresoftware.b4a.keywords.Common.Colors.White,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (3)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (150),(int) (150),(int) (150)));
_edtdate.setBackground((android.graphics.drawable.Drawable)(_border.getObject()));
_card.AddView((android.view.View)(_edtdate.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),_cardy,(int) (mostCurrent._scrollview.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (45)));
mostCurrent._controlmap.Put((Object)(_pname),(Object)(_edtdate.getObject()));
_cardy = (int) (_cardy+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60)));
 break; }
}
;
 }
};
 };
 // card / excel view type selection
_viewpanel = new anywheresoftware.b4a.objects.PanelWrapper();
_viewpanel.Initialize(mostCurrent.activityBA,"");
_viewpanel.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
// This white color replaces the transparent one set on the line before.
_viewpanel.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (255),(int) (255),(int) (255)));
_viewpanel.setPadding(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))});
_viewpanel.setHeight((int) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50))+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (80))));
_rdocard = new anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper();
_rdocard.Initialize(mostCurrent.activityBA,"radioViewType");
_rdocard.setText(BA.ObjectToCharSequence("نمایش کارتی"));
_rdocard.setTextSize((float) (14));
_rdocard.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (50),(int) (50),(int) (50)));
// Excel view is the preselected choice and card view starts unchecked.
_rdocard.setChecked(anywheresoftware.b4a.keywords.Common.False);
// The "card_" and "excel_" prefixes with the report id let the shared radioViewType handler read
// both the view type and the report from the tag.
_rdocard.setTag((Object)("card_"+_rlid));
_rdocard.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL);
_rdocard.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (220),(int) (215),(int) (220)));
_rdocard.setPadding(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))});
_rdoexcel = new anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper();
_rdoexcel.Initialize(mostCurrent.activityBA,"radioViewType");
_rdoexcel.setText(BA.ObjectToCharSequence("نمایش اکسلی"));
_rdoexcel.setTextSize((float) (14));
_rdoexcel.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (50),(int) (50),(int) (50)));
_rdoexcel.setChecked(anywheresoftware.b4a.keywords.Common.True);
_rdoexcel.setTag((Object)("excel_"+_rlid));
_rdoexcel.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL);
_rdoexcel.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (215),(int) (220),(int) (220)));
_rdoexcel.setPadding(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))});
// Half of the activity width minus 80dip, less 5dip for the gap. For example, with a 400 pixel
// wide activity at density 1: (400 − 80) / 2 − 5 = 155. The card option then sits at x = 10 and
// the Excel option at 20 + 155 + 10 = 185.
_rdow = (int) ((anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (80)))/(double)2-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))/(double)2);
_viewpanel.AddView((android.view.View)(_rdocard.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (15)),_rdow,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
_viewpanel.AddView((android.view.View)(_rdoexcel.getObject()),(int) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))+_rdow+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (15)),_rdow,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
_card.AddView((android.view.View)(_viewpanel.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),_cardy,(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50))+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)));
_cardy = (int) (_cardy+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50))+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)));
 // "view report" button
_btnpanel = new anywheresoftware.b4a.objects.PanelWrapper();
_btnpanel.Initialize(mostCurrent.activityBA,"btnViewReport");
_btnpanel.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (34),(int) (139),(int) (34)));
// Both the panel and its label carry the report id, so both the btnViewReport and btnView handlers
// can read which report to open.
_btnpanel.setTag((Object)(_rlid));
_lblbutton = new anywheresoftware.b4a.objects.LabelWrapper();
_lblbutton.Initialize(mostCurrent.activityBA,"btnView");
_lblbutton.setText(BA.ObjectToCharSequence("👁️ مشاهده گزارش"));
_lblbutton.setTag((Object)(_rlid));
_lblbutton.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_lblbutton.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD);
_lblbutton.setTextSize((float) (16));
_lblbutton.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
_btnpanel.AddView((android.view.View)(_lblbutton.getObject()),(int) (0),(int) (0),(int) (mostCurrent._scrollview.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
// The button is placed 20dip below _cardy, but _cardy only grows by 60dip after it. The card
// height below is therefore scaled up to keep the button inside the card.
_card.AddView((android.view.View)(_btnpanel.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),(int) (_cardy+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))),(int) (mostCurrent._scrollview.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
_cardy = (int) (_cardy+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60)));
// The card is 1.2 times the accumulated height. For example, _cardy = 500 gives a 600 pixel card.
mostCurrent._scrollview.getPanel().AddView((android.view.View)(_card.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),(int) (_ypos+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),(int) (mostCurrent._scrollview.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))),(int) (_cardy*1.2));
_ypos = (int) (_ypos+_cardy+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)));
// The extra 25% keeps the enlarged card and the bottom margin within the scrollable area.
mostCurrent._scrollview.getPanel().setHeight((int) (_ypos*1.25));
return "";
    }
}
