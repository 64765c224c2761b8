package ir.m88.n_v8;

import android.view.ViewGroup;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.collections.List;

/**
 * Form that keeps the login session fields and the server list, and builds the login popup on
 * rootView.
 */
public class frmnewpage extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    public B4XViewWrapper rootView = null;
    public LabelWrapper lblStatus = null;
    public PanelWrapper contentPanel = null;
    public long backColor = 0L;
    public long backColor2 = 0L;
    public float _old_x = 0f;
    public long _old_dt = 0L;
    public List serverList = null;
    public String selectedServerName = "";
    public String loginToken = "";
    public String loginId = "";
    public String loginName = "";
    public String coName = "";
    public String coCode = "";
    public String mainUrl = "";
    public String mainReadPort = "";

// Replaces Persian (U+06F0..) and Arabic-Indic (U+0660..) digits with ASCII digits.
public String  _normalizedigits(String _s) throws Exception{
String[] _persiandigits = new String[10];
int _i = 0;
_persiandigits[0] = "\u06f0";
_persiandigits[1] = "\u06f1";
_persiandigits[2] = "\u06f2";
_persiandigits[3] = "\u06f3";
_persiandigits[4] = "\u06f4";
_persiandigits[5] = "\u06f5";
_persiandigits[6] = "\u06f6";
_persiandigits[7] = "\u06f7";
_persiandigits[8] = "\u06f8";
_persiandigits[9] = "\u06f9";
String[] _arabicdigits = {"\u0660", "\u0661", "\u0662", "\u0663", "\u0664", "\u0665", "\u0666", "\u0667", "\u0668", "\u0669"};
for (; _i <= 9; _i++) {
_s = _s.replace(_persiandigits[_i], BA.NumberToString(_i)).replace(_arabicdigits[_i], BA.NumberToString(_i));
}
return _s;
}
public String  _pnlmenuleft_click() throws Exception{
_hidemenu();
return "";
}
public String  _pnlmenuleft_touch(int _action,float _x,float _y) throws Exception{
_hidemenu();
return "";
}
public String  _pnltuch_click() throws Exception{
_hidemenu();
return "";
}
/**
 * Gesture handler for the menu area. The open or close decision compares the current x with the
 * previous event's x, so it depends on events arriving in order.
 */
public String  _pnltuch_touch(int _action,float _x,float _y) throws Exception{
anywheresoftware.b4a.keywords.Common __c = null;
long _s = 0L;
// Near the left edge a move to the right opens the menu, otherwise it closes;
// elsewhere a move to the left closes it.
if (_x<__c.DipToCurrent((int) (100))) { 
if (_old_x<_x) { 
_btnmenuhamb_click();
 }else {
_hidemenu();
 };
 }else {
if (_old_x>_x) { 
_hidemenu();
 };
 };
// Stored only after the comparison, so the next event is compared with this one.
_old_x = _x;
_s = __c.DateTime.getNow();
// Action 0 is a touch down and action 1 is a touch up. _old_dt keeps the time of the current press
// and is reset to 0 on release.
if (_action==0) { 
_old_dt = _s;
 };
if (_action==1) { 
_old_dt = (long) (0);
 };
return "";
}
/**
 * Writes the session to logininfo.dat in the internal directory. On failure the exception is only
 * recorded through setLastException, and the caller still gets "".
 */
public String  _saveloginfo() throws Exception{
anywheresoftware.b4a.keywords.Common __c = null;
anywheresoftware.b4a.objects.collections.Map _info = null;
try {
_info = new anywheresoftware.b4a.objects.collections.Map();
_info.Initialize();
_info.Put((Object)("LoginToken"),(Object)(loginToken));
_info.Put((Object)("LoginID"),(Object)(loginId));
_info.Put((Object)("LoginName"),(Object)(loginName));
_info.Put((Object)("CoName"),(Object)(coName));
_info.Put((Object)("CoCode"),(Object)(coCode));
_info.Put((Object)("MainURL"),(Object)(mainUrl));
_info.Put((Object)("MainReadPort"),(Object)(mainReadPort));
// LoginDate is the save time in ticks (milliseconds), not a formatted date.
_info.Put((Object)("LoginDate"),(Object)(__c.DateTime.getNow()));
__c.File.WriteMap(__c.File.getDirInternal(),"logininfo.dat",_info);
 } 
       catch (Exception e10) {
			ba.setLastException(e10);
 };
return "";
}
/**
 * Returns true only when servers.json was written. Any failure, including an uninitialized
 * serverList, returns false.
 */
public boolean  _saveservers() throws Exception{
anywheresoftware.b4a.keywords.Common __c = null;
anywheresoftware.b4a.objects.collections.Map _m = null;
anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator _gen = null;
try {
_m = new anywheresoftware.b4a.objects.collections.Map();
_m.Initialize();
// The list's inner object is stored so the JSON generator sees a plain list.
_m.Put((Object)("servers"),(Object)(serverList.getObject()));
_m.Put((Object)("active_server"),(Object)(selectedServerName));
_gen = new anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator();
_gen.Initialize(_m);
__c.File.WriteString(__c.File.getDirInternal(),"servers.json",_gen.ToPrettyString((int) (4)));
return __c.True;
 } 
       catch (Exception e10) {
			ba.setLastException(e10);
return __c.False;
 }
}
public String  _setbuttonbackground(anywheresoftware.b4a.objects.ButtonWrapper _b, int _normalcolor, int _pressedcolor, int _radius, int _strokethickness, int _strokecolor) throws Exception{
anywheresoftware.b4a.objects.drawable.StateListDrawable _states = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _cd = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _cdNormal = null;
_states = new anywheresoftware.b4a.objects.drawable.StateListDrawable();
_states.Initialize();
_cd = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_cd.Initialize2(_pressedcolor,_radius,_strokethickness,_strokecolor);
_cdNormal = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_cdNormal.Initialize2(_normalcolor,_radius,_strokethickness,_strokecolor);
// The pressed state must be added before the catch-all state. A StateListDrawable uses the first
// state that matches, so a catch-all placed first would hide the pressed color.
_states.AddState(android.R.attr.state_pressed,(android.graphics.drawable.Drawable)(_cd.getObject()));
_states.AddCatchAllState((android.graphics.drawable.Drawable)(_cdNormal.getObject()));
_b.setBackground(_states.getObject());
return "";
}
public String  _buildloginpopup() throws Exception{
anywheresoftware.b4a.keywords.Common __c = null;
anywheresoftware.b4a.objects.ButtonWrapper _btnloginclose = null;
anywheresoftware.b4a.objects.LabelWrapper _lbltitle = null;
anywheresoftware.b4a.objects.LabelWrapper _lblserver = null;
anywheresoftware.b4a.objects.SpinnerWrapper _spserver = null;
anywheresoftware.b4a.objects.LabelWrapper _lblinfohint = null;
anywheresoftware.b4a.objects.LabelWrapper _lblusername = null;
anywheresoftware.b4a.objects.EditTextWrapper _txtusername = null;
anywheresoftware.b4a.objects.LabelWrapper _lblpassword = null;
anywheresoftware.b4a.objects.EditTextWrapper _txtpassword = null;
anywheresoftware.b4a.objects.ButtonWrapper _btndologin = null;
int _margin = 0;
int _currentlevel = 0;
int _contentwidth = 0;
// The popup is already showing.
if (contentPanel.IsInitialized() && contentPanel.getParent() instanceof ViewGroup) { 
return "";
 };
contentPanel.Initialize(ba,"pnlPopup");
contentPanel.setColor((int) (0xff202050));
// The popup takes 80% of the width and 70% of the height, leaving 10% on each side and 15% above
// and below.
rootView.AddView((android.view.View)(contentPanel.getObject()),__c.PerXToCurrent((float) (10),ba),__c.PerYToCurrent((float) (15),ba),__c.PerXToCurrent((float) (80),ba),__c.PerYToCurrent((float) (70),ba));
_margin = __c.DipToCurrent((int) (15));
_currentlevel = __c.DipToCurrent((int) (20));
// The width is read after AddView, so it uses the size just given. For example, with an 800 px
// panel and 15 dip = 30 px, the content width is 740 px.
_contentwidth = (int) (contentPanel.getWidth()-_margin*2);
_btnloginclose = new anywheresoftware.b4a.objects.ButtonWrapper();
_btnloginclose.Initialize(ba,"btnLoginClose");
_btnloginclose.setText(BA.ObjectToCharSequence("✕"));
_btnloginclose.setTextSize((float) (14));
_btnloginclose.setColor(__c.Colors.Transparent);
_btnloginclose.setTextColor(__c.Colors.White);
// The close button is 40 dip square, with 5 dip space to the right edge (45 minus 40) and 5 dip
// from the top.
contentPanel.AddView((android.view.View)(_btnloginclose.getObject()),contentPanel.getWidth()-__c.DipToCurrent((int) (45)),__c.DipToCurrent((int) (5)),__c.DipToCurrent((int) (40)),__c.DipToCurrent((int) (40)));
_lbltitle = new anywheresoftware.b4a.objects.LabelWrapper();
_lbltitle.Initialize(ba,"");
_lbltitle.setText(BA.ObjectToCharSequence("ورود به سیستم"));
_lbltitle.setTextColor(__c.Colors.White);
_lbltitle.setTextSize((float) (18));
_lbltitle.setGravity(__c.Gravity.CENTER);
contentPanel.AddView((android.view.View)(_lbltitle.getObject()),_margin,_currentlevel,_contentwidth,__c.DipToCurrent((int) (35)));
// Each row moves _currentlevel down by the row height plus a gap. Here the title is 35 dip high
// with a 5 dip gap, so 40.
_currentlevel = (int) (_currentlevel+__c.DipToCurrent((int) (40)));
_lblserver = new anywheresoftware.b4a.objects.LabelWrapper();
_lblserver.Initialize(ba,"");
_lblserver.setText(BA.ObjectToCharSequence("انتخاب سرور"));
_lblserver.setTextColor(__c.Colors.LightGray);
_lblserver.setTextSize((float) (14));
contentPanel.AddView((android.view.View)(_lblserver.getObject()),_margin,_currentlevel,_contentwidth,__c.DipToCurrent((int) (25)));
_currentlevel = (int) (_currentlevel+__c.DipToCurrent((int) (25))+__c.DipToCurrent((int) (6)));
_spserver = new anywheresoftware.b4a.objects.SpinnerWrapper();
_spserver.Initialize(ba,"spLoginServer");
_spserver.setTextSize((float) (16));
contentPanel.AddView((android.view.View)(_spserver.getObject()),_margin,_currentlevel,_contentwidth,__c.DipToCurrent((int) (45)));
_currentlevel = (int) (_currentlevel+__c.DipToCurrent((int) (45))+__c.DipToCurrent((int) (10)));
// lblStatus is a field, not a local, so it can be updated later with the chosen server's address.
// It is also passed to _loadserverspinner.
lblStatus.Initialize(ba,"lblServerInfo");
lblStatus.setText(BA.ObjectToCharSequence("IP: --- | Port: ---"));
lblStatus.setTextColor(__c.Colors.Gray);
lblStatus.setTextSize((float) (12));
lblStatus.setGravity(__c.Gravity.CENTER);
contentPanel.AddView((android.view.View)(lblStatus.getObject()),_margin,_currentlevel,_contentwidth,__c.DipToCurrent((int) (25)));
_currentlevel = (int) (_currentlevel+__c.DipToCurrent((int) (30)));
_lblinfohint = new anywheresoftware.b4a.objects.LabelWrapper();
_lblinfohint.Initialize(ba,"");
_lblinfohint.setText(BA.ObjectToCharSequence("IP و Port سرور اینجا نمایش داده می\u200cشود"));
_lblinfohint.setTextColor(__c.Colors.RGB((int) (100),(int) (100),(int) (100)));
_lblinfohint.setTextSize((float) (14));
_lblinfohint.setGravity(__c.Gravity.CENTER);
contentPanel.AddView((android.view.View)(_lblinfohint.getObject()),__c.DipToCurrent((int) (20)),_currentlevel,(int) (contentPanel.getWidth()-__c.DipToCurrent((int) (40))),__c.DipToCurrent((int) (40)));
_currentlevel = (int) (_currentlevel+__c.DipToCurrent((int) (50)));
_lblusername = new anywheresoftware.b4a.objects.LabelWrapper();
_lblusername.Initialize(ba,"");
_lblusername.setText(BA.ObjectToCharSequence("کد کاربری"));
_lblusername.setTextColor(__c.Colors.LightGray);
_lblusername.setTextSize((float) (14));
contentPanel.AddView((android.view.View)(_lblusername.getObject()),_margin,_currentlevel,_contentwidth,__c.DipToCurrent((int) (25)));
_currentlevel = (int) (_currentlevel+__c.DipToCurrent((int) (25))+__c.DipToCurrent((int) (6)));
_txtusername = new anywheresoftware.b4a.objects.EditTextWrapper();
_txtusername.Initialize(ba,"txtUsername");
_txtusername.setTextSize((float) (16));
_txtusername.setSingleLine(__c.True);
_txtusername.setHint("کد کاربری خود را وارد کنید");
contentPanel.AddView((android.view.View)(_txtusername.getObject()),_margin,_currentlevel,_contentwidth,__c.DipToCurrent((int) (45)));
_currentlevel = (int) (_currentlevel+__c.DipToCurrent((int) (55)));
_lblpassword = new anywheresoftware.b4a.objects.LabelWrapper();
_lblpassword.Initialize(ba,"");
_lblpassword.setText(BA.ObjectToCharSequence("رمز عبور"));
_lblpassword.setTextColor(__c.Colors.LightGray);
_lblpassword.setTextSize((float) (14));
contentPanel.AddView((android.view.View)(_lblpassword.getObject()),_margin,_currentlevel,_contentwidth,__c.DipToCurrent((int) (25)));
_currentlevel = (int) (_currentlevel+__c.DipToCurrent((int) (25))+__c.DipToCurrent((int) (6)));
_txtpassword = new anywheresoftware.b4a.objects.EditTextWrapper();
_txtpassword.Initialize(ba,"txtPassword");
_txtpassword.setTextSize((float) (16));
_txtpassword.setSingleLine(__c.True);
_txtpassword.setPasswordMode(__c.True);
_txtpassword.setHint("رمز عبور خود را وارد کنید");
contentPanel.AddView((android.view.View)(_txtpassword.getObject()),_margin,_currentlevel,_contentwidth,__c.DipToCurrent((int) (45)));
_currentlevel = (int) (_currentlevel+__c.DipToCurrent((int) (60)));
_btndologin = new anywheresoftware.b4a.objects.ButtonWrapper();
_btndologin.Initialize(ba,"btnDoLogin");
_btndologin.setText(BA.ObjectToCharSequence("ورود"));
_btndologin.setTextSize((float) (16));
_btndologin.setTextColor(__c.Colors.White);
// The colors are stored as long and cast to int. An ARGB color fits in the low 32 bits.
_setbuttonbackground(_btndologin,(int) (backColor),(int) (backColor2),__c.DipToCurrent((int) (8)),__c.DipToCurrent((int) (2)),__c.Colors.White);
contentPanel.AddView((android.view.View)(_btndologin.getObject()),_margin,_currentlevel,_contentwidth,__c.DipToCurrent((int) (50)));
// The spinner is filled only after every view is in place, so lblStatus already exists when it is
// updated.
_loadserverspinner(_spserver,lblStatus);
return "";
}
}
