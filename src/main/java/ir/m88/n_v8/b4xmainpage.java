/*
 * Drives the app's main B4XPages page. On creation it loads the layout and colour theme, registers
 * the other pages and shows a welcome dialog. It then reads the saved login and the menus kept in
 * internal storage, chooses the start page and adds the options menu. On each appearance it
 * rereads that state and restyles the home buttons. Most handlers are resumable state machines
 * (the nested ResumableSub classes) that pause at Sleep or Wait For and continue when resumed.
 * They share state through mainpublic's static fields (labels, login fields, menu lists,
 * _loadstatus, _menumode, _startpage, _currentpage).
 */
package ir.m88.n_v8;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.Regex;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.RuntimePermissions;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4j.object.JavaObject;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.objects.drawable.ColorDrawable;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;

/**
 * Each pausing sub is started by creating its ResumableSub with this page as parent and calling
 * resume once. That call returns at the first Sleep or Wait For, so the caller carries on before
 * the sub has finished.
 */
public class b4xmainpage extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    public B4XViewWrapper.XUI xui = null;
    public PanelWrapper _pnlfrmdialogwellcom = null;
    public LabelWrapper _lblversion = null;
    public LabelWrapper _lblcountdown = null;
    public LabelWrapper _lblversion2 = null;
    public LabelWrapper _labfrmdialogwellcom = null;
    public ImageViewWrapper _ivlogo = null;
    public EditTextWrapper _edittext1 = null;
    public ButtonWrapper _btnhome1 = null;
    public ButtonWrapper _btnhome2 = null;
    public ButtonWrapper _btnhome3 = null;
    public ButtonWrapper _btnhome4 = null;
    public ButtonWrapper _btngetmenu = null;
    public ButtonWrapper _btngetmenu2 = null;
    public ButtonWrapper _btngetbank = null;
    public ButtonWrapper _butfrmdialogwellcom = null;
    /**
     * Each of these page objects is initialized and registered with B4XPages in B4XPage_Created,
     * under the id that the buttons and the menu tags use to show it.
     */
    public ir.m88.n_v8.clsgroupmenu _reportmodule = null;
    public ir.m88.n_v8.clssetting _settingmodule = null;
    public ir.m88.n_v8.clsmainloginpage _mainloginpage = null;
    public ir.m88.n_v8.clccontactus _contactus = null;
    public ir.m88.n_v8.clcbaskool _baskool = null;
    public ir.m88.n_v8.clcmohit _mohit = null;
    public ir.m88.n_v8.clsinput _input = null;
    public ir.m88.n_v8.frmweb _uploadbalkitem = null;
    public ir.m88.n_v8.frmnewpage _newpage = null;
    /**
     * Shared by the welcome dialog in B4XPage_Created and by _showwaitdialog, each of which
     * re-initializes it on root. It is closed at the end of startup and by btnHome1_Click.
     */
    public b4xdialog _dialog = null;
    public RuntimePermissions _permissions = null;
    /**
     * Created lazily by _initnotifsession on the first logo tap or SHOWNOTIFSUI call, not during
     * page creation.
     */
    public ir.m88.n_v8.notifsession _notifsession = null;
    /**
     * Replaced with a new JavaObject on every _invalidateoptionsmenu call, so it only ever holds
     * the most recent context.
     */
    public JavaObject _contextjo = null;
    public JavaObject _javaobjectalt = null;
    public ir.m88.n_v8.clsmenumanager _menumanager = null;
    public int _menustage = 0;
    /**
     * Set to true by _buildmenu after it adds its items. While it is true, _buildmenu returns at
     * once, so the items are added only one time per instance.
     */
    public boolean _menuloaded = false;
    /**
     * _menuitem1 to _menuitem3 receive the LOGOFF, HOME and UPLOADBALK items from _buildmenu after
     * clsmenumanager has configured them.
     */
    public ir.m88.n_v8.b4xpagesmanager._b4amenuitem _menuitem1 = null;
    public ir.m88.n_v8.b4xpagesmanager._b4amenuitem _menuitem2 = null;
    public ir.m88.n_v8.b4xpagesmanager._b4amenuitem _menuitem3 = null;
    public ir.m88.n_v8.b4xpagesmanager._b4amenuitem _menuitem4 = null;
    // The target of requests whose JobDone no Wait For takes (clssetting's /Version): this page.
    public Object _jobhandler = null;
    /**
     * Sub lookup table shared by every instance. The first innerInitialize fills it by reflection
     * over this class, and later instances reuse it.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    /**
     * Creates the BA context once per instance and then runs _class_globals. Calling this again on
     * an instance that already has a BA skips the creation but still resets every field to a new,
     * empty wrapper.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "ir.m88.n_v8.b4xmainpage");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
        }
        // In shell mode _class_globals is invoked directly by reflection. Otherwise it is raised
        // as the class_globals event through BA.
        if (BA.isShellModeRuntimeCheck(ba))
            this.getClass().getMethod("_class_globals", ir.m88.n_v8.b4xmainpage.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

/**
 * Gives every view and page field a fresh, uninitialized wrapper. The view wrappers get their
 * Android views only when B4XPage_Created loads the MainPage layout into root, so none of them can
 * be used before that.
 */
public String  _class_globals() throws Exception{
root = new B4XViewWrapper();
xui = new B4XViewWrapper.XUI();
_pnlfrmdialogwellcom = new PanelWrapper();
_lblversion = new LabelWrapper();
_lblcountdown = new LabelWrapper();
_lblversion2 = new LabelWrapper();
_labfrmdialogwellcom = new LabelWrapper();
_ivlogo = new ImageViewWrapper();
_edittext1 = new EditTextWrapper();
_btnhome1 = new ButtonWrapper();
_btnhome2 = new ButtonWrapper();
_btnhome3 = new ButtonWrapper();
_btnhome4 = new ButtonWrapper();
_btngetmenu = new ButtonWrapper();
_btngetmenu2 = new ButtonWrapper();
_btngetbank = new ButtonWrapper();
_butfrmdialogwellcom = new ButtonWrapper();
_reportmodule = new ir.m88.n_v8.clsgroupmenu();
_settingmodule = new ir.m88.n_v8.clssetting();
_mainloginpage = new ir.m88.n_v8.clsmainloginpage();
_contactus = new ir.m88.n_v8.clccontactus();
_baskool = new ir.m88.n_v8.clcbaskool();
_mohit = new ir.m88.n_v8.clcmohit();
_input = new ir.m88.n_v8.clsinput();
_uploadbalkitem = new ir.m88.n_v8.frmweb();
_newpage = new ir.m88.n_v8.frmnewpage();
_dialog = new b4xdialog();
_permissions = new RuntimePermissions();
_notifsession = new ir.m88.n_v8.notifsession();
_contextjo = new JavaObject();
_javaobjectalt = new JavaObject();
_menumanager = new ir.m88.n_v8.clsmenumanager();
_menustage = 2;
_menuloaded = false;
_menuitem1 = new ir.m88.n_v8.b4xpagesmanager._b4amenuitem();
_menuitem2 = new ir.m88.n_v8.b4xpagesmanager._b4amenuitem();
_menuitem3 = new ir.m88.n_v8.b4xpagesmanager._b4amenuitem();
_menuitem4 = new ir.m88.n_v8.b4xpagesmanager._b4amenuitem();
_jobhandler = this;
return "";
}

/**
 * Returns when the sub reaches its 50 ms Sleep. The list kept by the manager is cleared only after
 * that pause.
 */
public void clearCurrentPageMenuItems() throws Exception{
new ResumableSub_ClearCurrentPageMenuItems(this).resume(ba, null);
}

// Initializes the notification session once, bound to this page's activity.
public String  _initnotifsession() throws Exception{
if (!_notifsession.IsInitialized()) {
    ActivityWrapper activity = b4xpages._getnativeparent(ba, this);
    _notifsession._initialize(ba, this, activity);
}
return "";
}

/**
 * Returns at the download's first Sleep. By then btnHome1 is already disabled and _loadstatus is
 * already 0, which btnGetMenu2_Click relies on.
 */
public void  _getmenu_input() throws Exception{
new ResumableSub_GetMenu_input(this).resume(ba, null);
}

/**
 * Returns at the Wait For on the version request. _isupdating stays True until that request has
 * been handled.
 */
public void  _checkforupdates() throws Exception{
new ResumableSub_checkForUpdates(this).resume(ba, null);
}

/**
 * True only if the report menu map flag file exists in internal storage. Its contents are not
 * read.
 */
public boolean  _ismenumaplogged() throws Exception{
if (File.Exists(File.getDirInternal(), "isLog_Menu_Map_P.csv")) {
    return true;
}
return false;
}

/**
 * Ignores its argument and always returns an empty string.
 */
public String  _hc_error(String s) throws Exception{
return "";
}

/**
 * B4XPages calls this once when the page is created. It returns at the welcome dialog's first
 * Sleep, and the rest of startup runs on later resumes.
 */
public void  _b4xpage_created(B4XViewWrapper _root1) throws Exception{
new ResumableSub_B4XPage_Created(this,_root1).resume(ba, null);
}

/**
 * B4XPages calls this each time the page appears, and _refreshlayout calls it directly, so the
 * saved login and the menus are reread from storage every time.
 */
public void  _b4xpage_appear() throws Exception{
new ResumableSub_B4XPage_Appear(this).resume(ba, null);
}

// The options menu items that _buildmenu adds, by tag: log off, home, the bulk upload page (frmweb2), ...
public String  _b4xpage_menuclick(String _tag) throws Exception{
// Maps the tag to its index in the list that follows (LOGOFF gives 0, frmnewpage gives 6). An
// unknown tag gives -1, which matches no case, so that click does nothing.
switch (BA.switchObjectToInt(_tag,"LOGOFF","HOME","UPLOADBALK","clcbaskool2","clcmohit2","clccontactus2","frmnewpage")) {
case 0: {
_btnlogoff_click();
break; }
case 1: {
b4xpages._showpage(ba,"MainPage");
break; }
case 2: {
b4xpages._showpage(ba,"frmweb2");
break; }
// the pages no other line shows (the web pages, the new start page): one item each, its tag the page id
case 3: case 4: case 5: case 6: {
b4xpages._showpage(ba,_tag);
break; }
}
return "";
}

/**
 * Returns at the confirmation prompt. The logoff itself happens only after the user answers.
 */
public void  _btnlogoff_click() throws Exception{
new ResumableSub_btnLogoff_Click(this).resume(ba, null);
}
/**
 * Returns at the first Sleep. The settings page is shown at once and its panels are hidden over
 * the following resumes.
 */
public void  _btnsetting_click() throws Exception{
new ResumableSub_btnSetting_Click(this).resume(ba, null);
}

// The menu buttons: open the input menu (btnHome1) and the reports menu (btnHome2) on page clsReport2,
// download them (btnGetMenu, btnGetMenu2), reload the reports menu kept and reset the input menu (long press).
public void  _btnhome1_click() throws Exception{
new ResumableSub_btnHome1_Click(this).resume(ba, null);
}

public void  _btnhome2_click() throws Exception{
new ResumableSub_btnHome2_Click(this).resume(ba, null);
}

/**
 * Returns at the first 1 ms Sleep of the wait loop, which keeps polling _loadstatus on later
 * resumes while the download runs.
 */
public void  _btngetmenu_click() throws Exception{
new ResumableSub_btnGetMenu_Click(this).resume(ba, null);
}

public void  _btngetmenu_longclick() throws Exception{
new ResumableSub_btnGetMenu_LongClick(this).resume(ba, null);
}

public void  _btngetmenu2_click() throws Exception{
new ResumableSub_btnGetMenu2_Click(this).resume(ba, null);
}

public void  _btngetmenu2_longclick() throws Exception{
new ResumableSub_btnGetMenu2_longClick(this).resume(ba, null);
}

// btnGetMenu_Click (menumode 1): the reports menu download.
public void  _refreshmenu() throws Exception{
new ResumableSub_btnGetMenu_report_Click(this).resume(ba, null);
}

// No reports menu kept: back to the login page.
public void returnToLogin() throws Exception{
mainpublic._startpage = "PageLogin";
b4xpages._showpage(ba,"clsMainLoginPage2");
}

// The number of report groups loaded (0: no reports menu).
public int  _check4hasmenu_report() throws Exception{
return mainpublic._menugroups_name.getSize();
}

// The input menu kept on the device, into the input menu lists.
public void prepareMenuData() throws Exception{
mainpublic._readmenusfromfile_input(ba);
}

// Shows the start page chosen from the saved login: the login page or this page.
public String  _showpage() throws Exception{
// Only the exact value PageLogin selects the login page. Any other value, such as main, clsInput
// or PageSearchGroup_input, shows this page.
if (mainpublic._startpage.equals("PageLogin")) {
b4xpages._showpage(ba,"clsMainLoginPage2");
} else {
b4xpages._showpage(ba,"MainPage");
}
return "";
}

// Adds this page's options menu items once; clsmenumanager gives each its title and icon.
public String  _buildmenu() throws Exception{
if (_menuloaded) {
return "";
}
// Each item is added to this page's menu under its tag, the same tag that _b4xpage_menuclick
// switches on.
_menuitem1 = _menumanager._configuremenuitem(b4xpages._addmenuitem(ba,this,"LOGOFF"),"LOGOFF");
_menuitem2 = _menumanager._configuremenuitem(b4xpages._addmenuitem(ba,this,"HOME"),"HOME");
_menuitem3 = _menumanager._configuremenuitem(b4xpages._addmenuitem(ba,this,"UPLOADBALK"),"UPLOADBALK");
// These four get only a title from the labels table, and it is read only here. Because of the
// _menuloaded guard, a later language change does not retitle them.
b4xpages._addmenuitem(ba,this,"clcbaskool2").Title = mainpublic._labels[132];
b4xpages._addmenuitem(ba,this,"clcmohit2").Title = mainpublic._labels[133];
b4xpages._addmenuitem(ba,this,"clccontactus2").Title = mainpublic._labels[134];
b4xpages._addmenuitem(ba,this,"frmnewpage").Title = mainpublic._labels[135];
_menuloaded = true;
return "";
}

// Loads the report and input menus kept on the device.
public String  _loadmenus() throws Exception{
mainpublic._loadmenumaps(ba);
mainpublic._readmenusfromfile_input(ba);
return "";
}

// Reloads the menus kept on the device and sets the reports button from them.
public String  _btngetbank_click() throws Exception{
_loadmenus();
// Only the reports button is set from the reloaded groups; btnHome1 keeps its state. The styles
// run after the change because they read the enabled states.
_btnhome2.setEnabled(mainpublic._menugroups_name.getSize()>0);
_applybuttonstyles();
return "";
}

// Ready when the app may post the notifications of the background sync.
public boolean  _isready() throws Exception{
// POST_NOTIFICATIONS is a runtime permission only from Android 13 (API 33, TIRAMISU). Older
// versions therefore count as ready without any check.
return android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.TIRAMISU || BA.applicationContext.checkSelfPermission("android.permission.POST_NOTIFICATIONS") == android.content.pm.PackageManager.PERMISSION_GRANTED;
}

// Android's own prompt for that permission.
public String  _showpermissionprompt() throws Exception{
// Asynchronous: the system dialog appears later and this returns at once. Request code 1 is what
// the activity's permission result callback receives.
ba.getActivity().requestPermissions(new String[] {"android.permission.POST_NOTIFICATIONS"}, 1);
return "";
}

// Once the page is built: titles, texts and buttons refreshed as on appear (the build set the title to
// the app's name), and the options menu rebuilt with this page's items.
public String  _refreshlayout() throws Exception{
// After Appear has reread the login and menus, the options menu is invalidated so Android builds
// it again from the items _buildmenu added.
_b4xpage_appear();
_invalidateoptionsmenu();
return "";
}

// The status line: the update link when a newer version is out (a tap opens it), else the user.
public String  _refreshstatustext() throws Exception{
if (mainpublic._linkenabled == 1) {
_lblcountdown.setText(BA.ObjectToCharSequence(mainpublic._labels[108].trim()));
} else {
_lblcountdown.setText(BA.ObjectToCharSequence(mainpublic._username));
}
return "";
}

// clssetting: the colours or the theme changed.
public String  _refreshtheme() throws Exception{
mainpublic._loadcolortheme(ba);
_applybuttonstyles();
return "";
}

public String  _initialize(BA ba) throws Exception{
innerInitialize(ba);
b4xpages._getmanager(this.ba)._logevents = true;
return "";
}

// Reads the saved login fields (comma separated) into mainpublic; each field is optional.
public boolean  _loadloginfile() throws Exception{
// Returns True whenever islog.csv exists, even if every field below fails. It returns False only
// when the file is absent.
if (File.Exists(File.getDirInternal(), "islog.csv")) {
    String content = File.ReadString(File.getDirInternal(), "islog.csv");
    // The pattern is an escaped comma, so the content splits at each comma. Example: 12,u1,tk
    // gives three parts. parts[0] to parts[2] are read, and parts[3] onward throw
    // ArrayIndexOutOfBoundsException. Each try below logs that and leaves its mainpublic field
    // unchanged.
    String[] parts = Regex.Split("\\,", content);
    try {
        mainpublic._loginid = parts[0];
    } catch (Exception e) {
        ba.setLastException(e);
        Common.LogImpl("819660811", BA.NumberToString(66), 0);
    }
    try {
        mainpublic._username = parts[1];
    } catch (Exception e) {
        ba.setLastException(e);
        Common.LogImpl("819660819", BA.NumberToString(67), 0);
    }
    // _isready becomes True only when a third field exists. If that field is missing, the
    // exception skips the assignment and _isready keeps its earlier value.
    try {
        mainpublic._token = parts[2];
        mainpublic._isready = Common.True;
    } catch (Exception e) {
        ba.setLastException(e);
        Common.LogImpl("819660828", BA.NumberToString(68), 0);
    }
    try {
        mainpublic._loginuid = parts[3];
    } catch (Exception e) {
        ba.setLastException(e);
        Common.LogImpl("819660836", BA.NumberToString(69), 0);
    }
    try {
        mainpublic._logindevicekey = parts[4];
    } catch (Exception e) {
        ba.setLastException(e);
        Common.LogImpl("819660844", BA.NumberToString(70), 0);
    }
    try {
        mainpublic._loginkey = parts[5];
    } catch (Exception e) {
        ba.setLastException(e);
        Common.LogImpl("819660852", BA.NumberToString(71), 0);
    }
    try {
        mainpublic._logintype = parts[6];
        // Type is compared trimmed and case-insensitive, so " Demo" counts. A non-demo type never
        // clears _demoflag.
        if (mainpublic._logintype.toLowerCase().trim().equals("demo")) {
            mainpublic._demoflag = 1;
        }
    } catch (Exception e) {
        ba.setLastException(e);
        Common.LogImpl("819660863", BA.NumberToString(72), 0);
    }
    try {
        mainpublic._loginversion = parts[7];
    } catch (Exception e) {
        ba.setLastException(e);
        Common.LogImpl("819660871", BA.NumberToString(73), 0);
    }
    try {
        // Builds the title from user and type, for example u1 and demo give u1-demo. This replaces
        // the title that Appear set just before the call.
        mainpublic._pagetitle = mainpublic._username + "-" + mainpublic._logintype;
        b4xpages._settitle(ba, this, mainpublic._pagetitle);
        b4xpages._settitle(ba, this, mainpublic._pagetitle);
    } catch (Exception e) {
        ba.setLastException(e);
        Common.LogImpl("819660883", BA.NumberToString(74), 0);
    }
    try {
        // Appends to the label's current text, so every call adds another suffix. Appear resets
        // the text before calling this, so there it ends as labels[5] : version_u1-demo. In
        // B4XPage_Created the label is set again afterwards, which drops the suffix.
        _lblversion.setText(BA.ObjectToCharSequence(_lblversion.getText() + "_" + mainpublic._pagetitle));
    } catch (Exception e) {
        ba.setLastException(e);
        Common.LogImpl("819660893", BA.NumberToString(75), 0);
    }
    return true;
}
return false;
}

/**
 * A tap on the logo opens the same notification view as _shownotifsui, creating the session first
 * if needed.
 */
public String  _ivlogo_click() throws Exception{
_initnotifsession();
_notifsession._buildlayout();
return "";
}

public String  _lblcountdown_click() throws Exception{
// Acts only when _linkenabled is 1, the same test _refreshstatustext uses to decide whether this
// text is shown.
if (mainpublic._linkenabled == 1) {
    IntentWrapper intent = new IntentWrapper();
    // The trimmed labels[108] text becomes the URI of a VIEW intent.
    intent.Initialize("android.intent.action.VIEW", mainpublic._labels[108].trim());
    try {
        // If no app can handle the URI, StartActivity throws. The error is logged and the tap does
        // nothing else.
        Common.StartActivity(ba, intent.getObject());
    } catch (Exception e) {
        ba.setLastException(e);
        Common.LogImpl("821299210", BA.NumberToString(112), 0);
    }
}
return "";
}

public String  _lblversion_click() throws Exception{
mainpublic._showversioninfo(ba);
return "";
}

// Loads the saved language, or saves the current one (default "FA") if none is stored.
public String  _loadlanguage() throws Exception{
// A blank or whitespace-only language is first set to FA, so the file this method writes never
// gets an empty value.
if (mainpublic._language.trim().equals("")) {
    mainpublic._language = "FA";
}
if (File.Exists(File.getDirInternal(), "myLANG.csv")) {
    try {
        // The whole file content becomes the language, with no trimming. A read failure is logged
        // and keeps the value from above.
        mainpublic._language = File.ReadString(File.getDirInternal(), "myLANG.csv");
    } catch (Exception e) {
        ba.setLastException(e);
        Common.LogImpl("819070989", BA.NumberToString(76), 0);
    }
} else {
    try {
        File.WriteString(File.getDirInternal(), "myLANG.csv", mainpublic._language);
    } catch (Exception e) {
        ba.setLastException(e);
        Common.LogImpl("819070998", BA.NumberToString(77), 0);
    }
}
return "";
}

public String  _invalidateoptionsmenu() throws Exception{
// InitializeContext binds the JavaObject to the current activity. Calling its
// invalidateOptionsMenu makes Android build the options menu again. The null argument array means
// the method is called with no arguments.
_contextjo = new JavaObject();
_contextjo.InitializeContext(ba);
_contextjo.RunMethod("invalidateOptionsMenu", (Object[]) Common.Null);
return "";
}

// Sets the home button texts and colours for the current theme; disabled buttons get a red border
public String  _applybuttonstyles() throws Exception{
// Suffix added under a disabled home button's label: a line break, four arrows, another line break
// and labels[76]. Example: a disabled btnHome1 shows the trimmed labels[1] with that suffix on two
// more lines.
String _text1 = "";
String _text2 = "";
// The enabled states must be final before this runs, because both the texts and the borders are
// chosen from them.
if ((_btnhome1.getEnabled()==Common.False)) { 
_text1 = Common.CRLF+"↓↓↓↓"+Common.CRLF+mainpublic._labels[(int) (76)];
 };
if ((_btnhome2.getEnabled()==Common.False)) { 
_text2 = Common.CRLF+"↓↓↓↓"+Common.CRLF+mainpublic._labels[(int) (76)];
 };
_btnhome1.setText(BA.ObjectToCharSequence(mainpublic._labels[(int) (1)].trim()+_text1));
_btnhome2.setText(BA.ObjectToCharSequence(mainpublic._labels[(int) (2)].trim()+_text2));
_btnhome3.setText(BA.ObjectToCharSequence(mainpublic._labels[(int) (3)].trim()));
_btnhome4.setText(BA.ObjectToCharSequence(mainpublic._labels[(int) (4)].trim()));
// Each download button pairs labels[76] with the label of the home button it feeds: btnGetMenu
// with labels[2] (btnHome2), and btnGetMenu2 with labels[1] (btnHome1).
_btngetmenu.setText(BA.ObjectToCharSequence(mainpublic._labels[(int) (76)].trim()+Common.CRLF+mainpublic._labels[(int) (2)]));
_btngetmenu2.setText(BA.ObjectToCharSequence(mainpublic._labels[(int) (76)].trim()+Common.CRLF+mainpublic._labels[(int) (1)]));
_btngetbank.setText(BA.ObjectToCharSequence(mainpublic._labels[(int) (77)].trim()));
// Only the exact, case-sensitive theme name Dark takes this branch. Any other name gets the light
// styles.
if (mainpublic._themename.equals("Dark")) { 
_btnhome1.setColor(mainpublic._colorprimary);
_btnhome2.setColor(mainpublic._colorprimary);
_btnhome3.setColor(mainpublic._colorprimary);
_btnhome4.setColor(mainpublic._colorprimary);
_btnhome1.setTextColor(mainpublic._accentcolor);
_btnhome2.setTextColor(mainpublic._accentcolor);
_btnhome3.setTextColor(mainpublic._accentcolor);
_btnhome4.setTextColor(mainpublic._accentcolor);
_lblcountdown.setTextColor(mainpublic._accentcolor);
_lblversion2.setTextColor(mainpublic._accentcolor);
// The one drawable wrapper is re-initialized for each button: fill RGB(33,33,33), 25 dip corner
// radius and a 2 dip border. The border is red when the button is disabled and the accent colour
// otherwise.
ColorDrawable _drawable = new ColorDrawable();
if ((_btnhome1.getEnabled()==Common.False)) { 
_drawable.Initialize2(Colors.RGB(33,33,33),Common.DipToCurrent((int) (25)),Common.DipToCurrent((int) (2)),Colors.Red);
 }else {
_drawable.Initialize2(Colors.RGB(33,33,33),Common.DipToCurrent((int) (25)),Common.DipToCurrent((int) (2)),mainpublic._accentcolor);
 };
_btnhome1.setBackground(_drawable.getObject());
if ((_btnhome2.getEnabled()==Common.False)) { 
_drawable.Initialize2(Colors.RGB(33,33,33),Common.DipToCurrent((int) (25)),Common.DipToCurrent((int) (2)),Colors.Red);
 }else {
_drawable.Initialize2(Colors.RGB(33,33,33),Common.DipToCurrent((int) (25)),Common.DipToCurrent((int) (2)),mainpublic._accentcolor);
 };
_btnhome2.setBackground(_drawable.getObject());
if ((_btnhome3.getEnabled()==Common.False)) { 
_drawable.Initialize2(Colors.RGB(33,33,33),Common.DipToCurrent((int) (25)),Common.DipToCurrent((int) (2)),Colors.Red);
 }else {
_drawable.Initialize2(Colors.RGB(33,33,33),Common.DipToCurrent((int) (25)),Common.DipToCurrent((int) (2)),mainpublic._accentcolor);
 };
_btnhome3.setBackground(_drawable.getObject());
if ((_btnhome4.getEnabled()==Common.False)) { 
_drawable.Initialize2(Colors.RGB(33,33,33),Common.DipToCurrent((int) (25)),Common.DipToCurrent((int) (2)),Colors.Red);
 }else {
_drawable.Initialize2(Colors.RGB(33,33,33),Common.DipToCurrent((int) (25)),Common.DipToCurrent((int) (2)),mainpublic._accentcolor);
 };
_btnhome4.setBackground(_drawable.getObject());
// The version label's setBackground after setColor replaces its background, so the label shows the
// red-bordered drawable rather than the plain primary colour.
root.setColor(mainpublic._colorprimary);
ColorDrawable _versionbg = new ColorDrawable();
_versionbg.Initialize2(Colors.RGB(33,33,33),Common.DipToCurrent((int) (25)),Common.DipToCurrent((int) (2)),Colors.Red);
_lblversion.setColor(mainpublic._colorprimary);
_lblversion.setTextColor(mainpublic._accentcolor);
_lblversion.setBackground(_versionbg.getObject());
 }else {
_btnhome1.setColor(mainpublic._colortertiary);
_btnhome2.setColor(mainpublic._colortertiary);
_btnhome3.setColor(mainpublic._colortertiary);
_btnhome4.setColor(mainpublic._colortertiary);
_btnhome1.setTextColor(Colors.Black);
_btnhome2.setTextColor(Colors.Black);
_btnhome3.setTextColor(Colors.Black);
_btnhome4.setTextColor(Colors.Black);
_lblcountdown.setTextColor(Colors.Black);
_lblversion2.setTextColor(Colors.Black);
// Light theme: fill RGB(230,230,230) with the same radius and border width. The border is red when
// the button is disabled and RGB(155,155,0) otherwise.
ColorDrawable _drawable = new ColorDrawable();
if ((_btnhome1.getEnabled()==Common.False)) { 
_drawable.Initialize2(Colors.RGB(230,230,230),Common.DipToCurrent((int) (25)),Common.DipToCurrent((int) (2)),Colors.Red);
 }else {
_drawable.Initialize2(Colors.RGB(230,230,230),Common.DipToCurrent((int) (25)),Common.DipToCurrent((int) (2)),Colors.RGB((int) (155),(int) (155),(int) (0)));
 };
_btnhome1.setBackground(_drawable.getObject());
if ((_btnhome2.getEnabled()==Common.False)) { 
_drawable.Initialize2(Colors.RGB(230,230,230),Common.DipToCurrent((int) (25)),Common.DipToCurrent((int) (2)),Colors.Red);
 }else {
_drawable.Initialize2(Colors.RGB(230,230,230),Common.DipToCurrent((int) (25)),Common.DipToCurrent((int) (2)),Colors.RGB((int) (155),(int) (155),(int) (0)));
 };
_btnhome2.setBackground(_drawable.getObject());
if ((_btnhome3.getEnabled()==Common.False)) { 
_drawable.Initialize2(Colors.RGB(230,230,230),Common.DipToCurrent((int) (25)),Common.DipToCurrent((int) (2)),Colors.Red);
 }else {
_drawable.Initialize2(Colors.RGB(230,230,230),Common.DipToCurrent((int) (25)),Common.DipToCurrent((int) (2)),Colors.RGB((int) (155),(int) (155),(int) (0)));
 };
_btnhome3.setBackground(_drawable.getObject());
if ((_btnhome4.getEnabled()==Common.False)) { 
_drawable.Initialize2(Colors.RGB(230,230,230),Common.DipToCurrent((int) (25)),Common.DipToCurrent((int) (2)),Colors.Red);
 }else {
_drawable.Initialize2(Colors.RGB(230,230,230),Common.DipToCurrent((int) (25)),Common.DipToCurrent((int) (2)),Colors.RGB((int) (155),(int) (155),(int) (0)));
 };
_btnhome4.setBackground(_drawable.getObject());
ColorDrawable _versionbg = new ColorDrawable();
// The version label gets a tertiary fill, a 12 dip radius and a 1 dip RGB(155,155,99) border.
_versionbg.Initialize2(mainpublic._colortertiary,Common.DipToCurrent((int) (12)),Common.DipToCurrent((int) (1)),Colors.RGB((int) (155),(int) (155),(int) (99)));
root.setColor(mainpublic._colortertiary);
_lblversion.setColor(mainpublic._colortertiary);
_lblversion.setTextColor(mainpublic._fontcolor);
_lblversion.setBackground(_versionbg.getObject());
 };
return "";
}
/**
 * Reachable by name through callSub, the only sub this class dispatches without the reflection
 * table.
 */
public String  _shownotifsui() throws Exception{
_initnotifsession();
_notifsession._buildlayout();
return "";
}

public void  _showwaitdialog() throws Exception{
ResumableSub_showWaitDialog rsub = new ResumableSub_showWaitDialog(this);
rsub.resume(ba, null);
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
// The sender is stored so the called sub can read it. Only SHOWNOTIFSUI is matched here; any other
// name returns SubNotFound, and BA resolves it instead.
BA.senderHolder.set(sender);
if (BA.fastSubCompare(sub, "SHOWNOTIFSUI"))
 return _shownotifsui();
return BA.SubDelegator.SubNotFound;
}
public void  _jobdone(ir.m88.n_v8.httpjob _j) throws Exception{
mainpublic._jobdone_act(ba,_j);
}
public void  _msgbox_result(int _result) throws Exception{
}
    /**
     * __c, _b4xpages and _mainpublic are never assigned in this class and stay null. The subs
     * reach static members through them (parent.__c.Sleep, parent._mainpublic._labels), which Java
     * resolves by type without reading the reference. Only static members can be used through
     * these fields.
     */
    public Common __c = null;
    public ir.m88.n_v8.b4xpages _b4xpages = null;
    /**
     * The appearance refresh as a state machine. state selects the next step. A Sleep stores the
     * state to continue at and returns, and resume is called again later. In a guarded step,
     * catchState names the handler state that an exception jumps to.
     */
    public static class ResumableSub_B4XPage_Appear extends BA.ResumableSub {
        public ResumableSub_B4XPage_Appear(ir.m88.n_v8.b4xmainpage parent) {
            this.parent = parent;
        }
        b4xmainpage parent;

        @Override
        public void resume(BA ba, Object[] result) throws Exception{
    while (true) {
        try {
            // Each guarded step logs its failure and startup goes on with the next one.
            switch (state) {
                case -1:
    return;

case 0:
    //C
    this.state = 1;
    if (true) break;
  case 1:
    //try
    this.state = 6;
    this.catchState = 5;
    this.state = 3;
    if (true) continue;
case 3:
    //C
    this.state = 6;
    this.catchState = 5;
    // First styling pass, which runs before the enabled states below are recomputed. The pass at
    // state 53 picks up those new states.
    parent._applybuttonstyles();
    if (true) break;
case 5:
    //C
    this.state = 6;
    this.catchState = 0;
    parent.__c.LogImpl("819202057",BA.NumberToString(46),0);
    if (true) break;

case 6:
//try
this.state = 11;
this.catchState = 0;
this.catchState = 10;
this.state = 8;
if (true) continue;

case 8:
//C
this.state = 11;
this.catchState = 10;
// A failure here jumps to state 10, which drops it without a log.
parent._mainpublic._dolist_name_ip(ba);
if (true) break;

case 10:
//C
this.state = 11;
this.catchState = 0;

if (true) break;

case 11:
//try
this.state = 16;
this.catchState = 0;
this.catchState = 15;
this.state = 13;
if (true) continue;

case 13:
//C
this.state = 16;
this.catchState = 15;
// Title from the prefix and the company name field. When islog.csv exists, _loadloginfile in state
// 20 replaces it with user and type.
parent._mainpublic._pagetitle = parent._mainpublic._titleprefix+"-"+parent._mainpublic._coname;
parent._lblversion.setText(BA.ObjectToCharSequence(parent._mainpublic._labels[(int) (5)].trim()+" : "+parent._mainpublic._appversionname));
parent._b4xpages._settitle(ba,parent,parent._mainpublic._pagetitle);
parent._b4xpages._settitle(ba,parent,parent._mainpublic._pagetitle);
if (true) break;

case 15:
//C
this.state = 16;
this.catchState = 0;
parent.__c.LogImpl("819202078",BA.NumberToString(47),0);
if (true) break;

case 16:
//C
this.state = 17;
this.catchState = 0;
// "main" stays the start page unless _loadloginfile returns False, and also stays if it throws.
parent._mainpublic._startpage = "main";
parent._mainpublic._currentpage = "main";
if (true) break;

case 17:
//try
this.state = 26;
this.catchState = 25;
this.state = 19;
if (true) continue;

case 19:
//C
this.state = 20;
this.catchState = 25;
if (true) break;

case 20:
//if
this.state = 23;
// With no islog.csv the login page is shown, but the steps below still run and set this page's
// buttons behind it.
if (parent._loadloginfile()==parent.__c.False) { 
this.state = 22;
}if (true) break;

case 22:
//C
this.state = 23;
parent._mainpublic._startpage = "PageLogin";
parent._b4xpages._showpage(ba,"clsMainLoginPage2");
if (true) break;

case 23:
//C
this.state = 26;
if (true) break;

case 25:
//C
this.state = 26;
this.catchState = 0;
parent.__c.LogImpl("819202096",BA.NumberToString(48),0);
if (true) break;

case 26:
//C
this.state = 27;
this.catchState = 0;
// The status line under the buttons is reset to a single space.
parent._lblversion2.setText(BA.ObjectToCharSequence(" "));
if (true) break;

case 27:
//if
this.state = 32;
// The demo flag decides btnHome1 only when no input menu is loaded; states 40 to 50 override it
// otherwise. Example: demo 1 with a first input group name that is empty enables the button here
// and disables it again at state 48.
if (parent._mainpublic._demoflag==1) { 
this.state = 29;
}
else {
this.state = 31;
}if (true) break;

case 29:
//C
this.state = 32;
parent._btnhome1.setEnabled(parent.__c.True);
if (true) break;

case 31:
//C
this.state = 32;
parent._btnhome1.setEnabled(parent.__c.False);
if (true) break;

case 32:
//C
this.state = 33;
// btnHome2 starts disabled and is enabled only when at least one report group is loaded from
// storage.
parent._btnhome2.setEnabled(parent.__c.False);
parent._mainpublic._loadmenumaps(ba);
parent._mainpublic._readmenusfromfile_input(ba);
if (true) break;

case 33:
//if
this.state = 40;
if (parent._mainpublic._menugroups_name.IsInitialized()) { 
this.state = 35;
}if (true) break;

case 35:
//C
this.state = 36;
if (true) break;

case 36:
//if
this.state = 39;
if (parent._mainpublic._menugroups_name.getSize()>0) { 
this.state = 38;
}if (true) break;

case 38:
//C
this.state = 39;
parent._btnhome2.setEnabled(parent.__c.True);
if (true) break;

case 39:
//C
this.state = 40;
;
if (true) break;

case 40:
//if
this.state = 53;
if (parent._mainpublic._menugroups_name_input.IsInitialized()) { 
this.state = 42;
}if (true) break;

case 42:
//C
this.state = 43;
if (true) break;

case 43:
//if
this.state = 52;
if (parent._mainpublic._menugroups_name_input.getSize()>0) { 
this.state = 45;
}if (true) break;

case 45:
//C
this.state = 46;
if (true) break;

case 46:
//if
this.state = 51;
// A null or empty first group name counts as no usable input menu.
if (parent._mainpublic._menugroups_name_input.Get(0)!= null && (parent._mainpublic._menugroups_name_input.Get(0)).equals("") == false) { 
this.state = 50;
}else {
this.state = 48;
}if (true) break;

case 48:
//C
this.state = 51;
parent._btnhome1.setEnabled(parent.__c.False);
if (true) break;

case 50:
//C
this.state = 51;
parent._btnhome1.setEnabled(parent.__c.True);
if (true) break;

case 51:
//C
this.state = 52;
;
if (true) break;

case 52:
//C
this.state = 53;
;
if (true) break;

case 53:
//C
this.state = -1;
;
// Second styling pass, now that both home buttons have their final enabled states, followed by the
// status line.
parent._applybuttonstyles();
parent._refreshstatustext();
parent.__c.Sleep(ba,this,(int) (0));
this.state = 54;
return;
case 54:
//C
this.state = -1;
;
if (true) break;


            }
        } 
        catch (Exception e) {
			// A step without a handler rethrows. A handled step records the exception for
			// LastException and continues at its handler state.
			if (this.catchState == 0)
				throw e;
			else {
				this.state = this.catchState;
				ba.setLastException(e);
			}
        }
    }
}
}


/**
 * Set from B4XPage_Created's argument. The MainPage layout, both dialogs and the page colour in
 * _applybuttonstyles all use it.
 */
public B4XViewWrapper root = null;

/**
 * Startup as a state machine. The states run in the order their assignments chain them, not by
 * number: theme 3, app info 42, settings 67, login page 8, welcome dialog 11, saved login 18,
 * version check 26, start page 29, styles 32, IP list 37, labels 47, wake lock 52, report page 57,
 * input page 62, menus 72, language 77, login page again 82, remaining pages 87 to 105, permission
 * check 109, buttons 120 to 146, then the refresh and the dialog close.
 */
public static class ResumableSub_B4XPage_Created extends BA.ResumableSub {
public ResumableSub_B4XPage_Created(b4xmainpage parent,B4XViewWrapper rootArg) {
this.parent = parent;
this.rootArg = rootArg;
}
b4xmainpage parent;
B4XViewWrapper rootArg;
B4XViewWrapper _panel = null;
Object _result = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {
            while (true) {
                switch (state) {
                    case -1:
return;

case 0:
state = 1;
// Pages change with no up indicator and no transition animation. root is stored before LoadLayout,
// so the MainPage views exist for every later step.
b4xpages._getmanager(ba)._showupindicator = false;
parent.root = rootArg;
mainpublic._startpage = "main";
parent.root.LoadLayout("MainPage", ba);
b4xpages._getmanager(ba)._transitionanimationduration = 0;
// clsmenumanager must be initialized before _buildmenu, at state 105, configures the menu items
// with it.
parent._menumanager._initialize(ba);
// App-specific external folder from RuntimePermissions, which needs no storage permission. The
// report menu download writes MENU_.txt there.
mainpublic._archivefolder = parent._permissions.GetSafeDirDefaultExternal("");
continue;

case 1:
//try
state = 40;
catchState = 5;
state = 3;
continue;

case 3:
state = 40;
catchState = 5;
// The colour theme loads first, before any styling step reads mainpublic's colours.
mainpublic._loadcolortheme(ba);
continue;

case 5:
state = 40;
catchState = 0;
Common.LogImpl("818939943", BA.NumberToString(2), 0);
continue;

case 40:
//try
// The app's info, then the settings page, whose creation loads the texts of the saved language: both
// come before the welcome panel and the login page read them.
state = 65;
catchState = 0;
catchState = 44;
state = 42;
continue;

case 42:
state = 65;
catchState = 44;
mainpublic._loadappinfo(ba);
continue;

case 44:
state = 65;
catchState = 0;
Common.LogImpl("818940047", BA.NumberToString(53), 0);
continue;

case 65:
//try
state = 6;
catchState = 0;
catchState = 69;
state = 67;
continue;

case 67:
state = 6;
catchState = 69;
parent._settingmodule._initialize(ba);
// AddPageAndCreate runs the settings page's creation now. AddPage, used for most other pages,
// leaves creation until the page is first shown.
b4xpages._addpageandcreate(ba, "clssetting2", parent._settingmodule);
continue;

case 69:
state = 6;
catchState = 0;
Common.LogImpl("818940105", BA.NumberToString(58), 0);
continue;

case 6:
state = 11;
catchState = 0;
catchState = 10;
state = 8;
continue;

case 8:
state = 11;
catchState = 10;
parent._mainloginpage._initialize(ba);
// Added here, before the welcome dialog, so that _showpage at state 29 can show it when no login
// is saved.
b4xpages._addpage(ba, "clsMainLoginPage2", parent._mainloginpage);
continue;

case 10:
state = 11;
// Login page failures here are dropped without a log. State 82 initializes it if this failed.
catchState = 0;
continue;

case 11:
state = 12;
catchState = 0;
// The dialog is re-initialized on this page's root before the welcome panel is built.
parent._dialog._initialize(ba, parent.root);
// welcome panel shown while the main page is prepared
_panel = new B4XViewWrapper();
_panel = B4XViewWrapper.XUI.CreatePanel(ba, "");
// The panel sits 20 dip from the top left, with 90% of the screen width and a height of 380 dip.
_panel.SetLayoutAnimated(0, Common.DipToCurrent(20), Common.DipToCurrent(20), Common.PerXToCurrent(90.0F, ba), Common.DipToCurrent(380));
_panel.LoadLayout("frmDialogWellcom", ba);
parent._dialog.resultCode = 0;
parent._dialog.margin = Common.DipToCurrent(20);
_result = Common.Null;
// showDialog is not waited on here. The dialog stays open until state 149 closes it with a
// positive response.
parent._dialog.showDialog(_panel, "", "", "");
parent._labfrmdialogwellcom.setText(BA.ObjectToCharSequence("Welcome to Acme Apps... \n" + mainpublic._labels[116]
        + "\n" + mainpublic._labels[117] + "\n" + mainpublic._labels[118] + "\n" + mainpublic._labels[119]));
// let the dialog become visible
Common.Sleep(ba, this, 0);
state = 147;
return;

case 147:
state = 12;
continue;

case 12:
state = 15;
if (_result != null) {
state = 14;
}
continue;

case 14:
state = 15;
continue;

case 15:
//try
state = 26;
catchState = 25;
state = 17;
continue;

case 17:
state = 18;
catchState = 25;
continue;

case 18:
//if
state = 23;
// No islog.csv selects the login page for _showpage. An exception in this step goes to state 25,
// which logs it and keeps the main start page set at the top.
if (!parent._loadloginfile()) {
state = 20;
continue;
}
state = 22;
continue;

case 20:
state = 23;
mainpublic._startpage = "PageLogin";
continue;

case 22:
state = 23;
mainpublic._startpage = "main";
continue;

case 23:
state = 26;
continue;

case 25:
state = 26;
catchState = 0;
Common.LogImpl("818940010", BA.NumberToString(49), 0);
continue;

case 26:
//if
state = 29;
catchState = 0;
// The result of _showversionerror is compared with the text false.
if (mainpublic._showversionerror(ba).equals(BA.ObjectToString(false))) {
state = 28;
}
continue;

case 28:
state = 29;
// After the message box the sub returns without a Sleep or Wait For, so nothing resumes it. No
// page is shown, and none of the later steps run.
B4XViewWrapper.XUI.MsgboxAsync(ba, BA.ObjectToCharSequence(mainpublic._labels[10].trim()),
        BA.ObjectToCharSequence(mainpublic._labels[12].trim()));
return;

case 29:
state = 30;
parent._showpage();
continue;

case 30:
//try
state = 35;
catchState = 34;
state = 32;
continue;

case 32:
state = 35;
catchState = 34;
parent._applybuttonstyles();
continue;

case 34:
state = 35;
catchState = 0;
Common.LogImpl("818940029", BA.NumberToString(51), 0);
continue;

case 35:
//try
state = 40;
catchState = 0;
catchState = 39;
state = 37;
continue;

case 37:
state = 45;
catchState = 39;
mainpublic._dolist_name_ip(ba);
continue;

case 39:
state = 45;
catchState = 0;
Common.LogImpl("818940038", BA.NumberToString(52), 0);
continue;

case 45:
//try
state = 50;
catchState = 0;
catchState = 49;
state = 47;
continue;

case 47:
state = 50;
catchState = 49;
parent._lblversion.setText(BA.ObjectToCharSequence(mainpublic._labels[5].trim() + " : " + mainpublic._appversionname));
// The title is set from _menulabels here. The refresh at state 148 runs Appear, which sets the
// title again.
b4xpages._settitle(ba, parent, mainpublic._menulabels);
b4xpages._settitle(ba, parent, mainpublic._menulabels);
continue;

case 49:
state = 50;
catchState = 0;
Common.LogImpl("818940058", BA.NumberToString(54), 0);
continue;

case 50:
//try
state = 55;
catchState = 0;
catchState = 54;
state = 52;
continue;

case 52:
state = 55;
catchState = 54;
mainpublic._acquirewakelock(ba);
continue;

case 54:
state = 55;
catchState = 0;
Common.LogImpl("818940067", BA.NumberToString(55), 0);
continue;

case 55:
//try
state = 60;
catchState = 0;
catchState = 59;
state = 57;
continue;

case 57:
state = 60;
catchState = 59;
parent._reportmodule._initialize(ba);
// The report page is created now, so its views exist when btnHome1_Click, btnHome2_Click and
// btnSetting_Click set them directly.
b4xpages._addpageandcreate(ba, "clsReport2", parent._reportmodule);
continue;

case 59:
state = 60;
catchState = 0;
Common.LogImpl("818940080", BA.NumberToString(56), 0);
continue;

case 60:
//try
state = 65;
catchState = 0;
catchState = 64;
state = 62;
continue;

case 62:
state = 70;
catchState = 64;
parent._input._initialize(ba);
// Added without being created; B4XPages creates the input page when it is first shown.
b4xpages._addpage(ba, "clsInput2", parent._input);
continue;

case 64:
state = 70;
catchState = 0;
Common.LogImpl("818940091", BA.NumberToString(57), 0);
continue;

case 70:
//try
state = 75;
catchState = 0;
catchState = 74;
state = 72;
continue;

case 72:
state = 75;
catchState = 74;
parent._loadmenus();
continue;

case 74:
state = 75;
catchState = 0;
Common.LogImpl("818940115", BA.NumberToString(59), 0);
continue;

case 75:
//try
state = 80;
catchState = 0;
catchState = 79;
state = 77;
continue;

case 77:
state = 80;
catchState = 79;
parent._settingmodule._applylanguage(mainpublic._language);
continue;

case 79:
state = 80;
catchState = 0;
Common.LogImpl("818940124", BA.NumberToString(60), 0);
continue;

case 80:
//try
state = 85;
catchState = 0;
catchState = 84;
state = 82;
continue;

case 82:
state = 85;
catchState = 84;
// Initializing it again would reset the views of the login page that Appear may have shown by now.
if (!parent._mainloginpage.IsInitialized()) parent._mainloginpage._initialize(ba);
b4xpages._addpage(ba, "clsMainLoginPage2", parent._mainloginpage);
continue;

case 84:
state = 85;
catchState = 0;
Common.LogImpl("818940136", BA.NumberToString(61), 0);
continue;

case 85:
//try
state = 90;
catchState = 0;
catchState = 89;
state = 87;
continue;

case 87:
state = 90;
catchState = 89;
parent._baskool._initialize(ba);
b4xpages._addpage(ba, "clcbaskool2", parent._baskool);
continue;

case 89:
state = 90;
catchState = 0;
Common.LogImpl("818940148", BA.NumberToString(62), 0);
continue;

case 90:
//try
state = 95;
catchState = 0;
catchState = 94;
state = 92;
continue;

case 92:
state = 95;
catchState = 94;
parent._mohit._initialize(ba);
b4xpages._addpage(ba, "clcmohit2", parent._mohit);
continue;

case 94:
state = 95;
catchState = 0;
Common.LogImpl("818940160", BA.NumberToString(63), 0);
continue;

case 95:
//try
state = 100;
catchState = 0;
catchState = 99;
state = 97;
continue;

case 97:
state = 100;
catchState = 99;
parent._contactus._initialize(ba);
b4xpages._addpage(ba, "clccontactus2", parent._contactus);
continue;

case 99:
state = 100;
catchState = 0;
Common.LogImpl("818940172", BA.NumberToString(64), 0);
continue;

case 100:
//try
state = 105;
catchState = 0;
catchState = 104;
state = 102;
continue;

case 102:
state = 105;
catchState = 104;
parent._uploadbalkitem._initialize(ba);
b4xpages._addpage(ba, "frmweb2", parent._uploadbalkitem);
// Once frmweb2 is added, the start page is set back to main, whatever state 20 chose. _showpage
// has already run at state 29.
mainpublic._startpage = "main";
continue;

case 104:
state = 105;
catchState = 0;
Common.LogImpl("818940185", BA.NumberToString(9), 0);
continue;

case 105:
// This step has no handler: with catchState 0, any exception here leaves resume, and the rest of
// startup does not run.
state = 106;
catchState = 0;
parent._newpage._initialize(ba);
b4xpages._addpage(ba, "frmnewpage", parent._newpage);
// _buildmenu runs after every page is added, so each page tag it adds names a registered page.
parent._buildmenu();
continue;

case 106:
//try
state = 119;
catchState = 118;
state = 108;
continue;

case 108:
state = 109;
catchState = 118;
continue;

case 109:
//if
state = 116;
// The saved id is parsed as a number: 12 or 12.0 gives 12, which leads to the permission check. A
// missing or non-numeric id, such as -, throws instead, and state 118 logs it and skips the
// prompt.
if ((int) Double.parseDouble(mainpublic._loginid) > 0) {
state = 111;
}
continue;

case 111:
state = 112;
continue;

case 112:
//if
state = 115;
if (!parent._isready()) {
state = 114;
}
continue;

case 114:
state = 115;
parent._showpermissionprompt();
continue;

case 115:
state = 116;
continue;

case 116:
state = 119;
continue;

case 118:
state = 119;
catchState = 0;
Common.LogImpl("818940202", BA.NumberToString(7), 0);
continue;

case 119:
state = 120;
catchState = 0;
Common.LogImpl("818940207", "AndroidID: " + mainpublic._getandroidid(ba), Colors.Magenta);
continue;

case 120:
//if
state = 125;
// Same button rules as B4XPage_Appear: the demo flag sets btnHome1 first, and the loaded menus
// then override it.
if (mainpublic._demoflag == 1) {
state = 122;
continue;
}
state = 124;
continue;

case 122:
state = 125;
parent._btnhome1.setEnabled(true);
continue;

case 124:
state = 125;
parent._btnhome1.setEnabled(false);
continue;

case 125:
state = 126;
parent._btnhome2.setEnabled(false);
mainpublic._loadmenumaps(ba);
mainpublic._readmenusfromfile_input(ba);
continue;

case 126:
//if
state = 133;
if (mainpublic._menugroups_name.IsInitialized()) {
state = 128;
}
continue;

case 128:
state = 129;
continue;

case 129:
//if
state = 132;
if (mainpublic._menugroups_name.getSize() > 0) {
state = 131;
}
continue;

case 131:
state = 132;
parent._btnhome2.setEnabled(true);
continue;

case 132:
state = 133;
continue;

case 133:
//if
state = 146;
if (mainpublic._menugroups_name_input.IsInitialized()) {
state = 135;
}
continue;

case 135:
state = 136;
continue;

case 136:
//if
state = 145;
if (mainpublic._menugroups_name_input.getSize() > 0) {
state = 138;
}
continue;

case 138:
state = 139;
continue;

case 139:
//if
state = 144;
if (mainpublic._menugroups_name_input.Get(0) != null) {
if (!mainpublic._menugroups_name_input.Get(0).equals("")) {
state = 143;
continue;
}
}
state = 141;
continue;

case 141:
state = 144;
parent._btnhome1.setEnabled(false);
continue;

case 143:
state = 144;
parent._btnhome1.setEnabled(true);
continue;

case 144:
state = 145;
continue;

case 145:
state = 146;
continue;

case 146:
state = -1;
// let the main page show
Common.Sleep(ba, this, 0);
state = 148;
return;

case 148:
state = -1;
// The refresh runs Appear again and invalidates the options menu. The update check returns at its
// Wait For, so it runs during the 2.5 second wait.
parent._refreshlayout();
parent._checkforupdates();
// The welcome dialog stays up 2.5 seconds after the layout refresh and closes in state 149.
Common.Sleep(ba, this, 2500);
state = 149;
return;

case 149:
state = -1;
parent._dialog.close(parent.xui.DialogResponse_Positive);
continue;

default:
continue;
                }
            }
        } catch (Exception e) {
            // Unhandled failures rethrow out of resume. Handled ones record the exception and
            // continue at the handler state.
            if (catchState == 0) {
                throw e;
            }
            state = catchState;
            ba.setLastException(e);
        }
    }
}
}
	public mainpublic _mainpublic = null;

/**
 * Starts the report menu download and polls mainpublic._loadstatus until it leaves 0 or the loop
 * limit passes. _menumode stays 1 during the wait.
 */
public static class ResumableSub_btnGetMenu_Click extends BA.ResumableSub {


        public ResumableSub_btnGetMenu_Click(ir.m88.n_v8.b4xmainpage parent) {
            this.parent = parent;
        }
		b4xmainpage  parent;
        long _loopergetmenu = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    // This loop has no catch, so any exception leaves resume and ends the wait with _menumode
    // still 1.
    while (true) {
		switch (state) {
			case -1:
return;

case 0:
this.state = 1;
_loopergetmenu = (long) (0);
mainpublic._menumode = (int) (1);
mainpublic._loadstatus = (int) (0);
// refreshmenu returns at its first Sleep. _loadstatus was set to 0 just before, and only that
// sub's success path sets it to 1.
parent._refreshmenu();
if (true) break;

case 1:
//do while: wait until the menu is loaded
this.state = 8;
if (mainpublic._loadstatus==0) {
this.state = 3;
}
if (true) break;

case 3:
this.state = 4;
// Each pass sleeps at least 1 ms, so 5000 passes take at least five seconds before the limit ends
// the loop.
Common.Sleep(ba, this, (int) (1));
this.state = 9;
return;
case 9:
this.state = 4;
_loopergetmenu = (long) (_loopergetmenu+1);
if (true) break;

case 4:
//if: stop waiting after the loop limit
this.state = 7;
if (_loopergetmenu>5000) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
this.state = 8;
if (true) break;

case 7:
this.state = 1;
if (true) break;
                
case 8:
this.state = -1;
// _menumode goes back to 0 whether the menu loaded or the limit was reached.
mainpublic._menumode = (int) (0);
if (true) break;


            }
        }
    }
}
/**
 * Deletes the read files, reloads the report menu data and maps from the device, and then sets
 * btnHome2 from the groups that remain.
 */
public static class ResumableSub_btnGetMenu_LongClick extends BA.ResumableSub {


        public ResumableSub_btnGetMenu_LongClick(ir.m88.n_v8.b4xmainpage parent) {
            this.parent = parent;
        }
		b4xmainpage  parent;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
		switch (state) {
			case -1:
return;

case 0:
this.state = 1;
if (true) break;

case 1:
//if
this.state = 6;
// The demo flag sets btnHome2 first. Loaded report groups can afterwards only enable it, never
// disable it.
if ((mainpublic._demoflag==1)) { 
this.state = 3;
}
else { 
this.state = 5;
}if (true) break;

case 3:
this.state = 6;
parent._btnhome2.setEnabled(parent.__c.True);
 if (true) break;

case 5:
this.state = 6;
parent._btnhome2.setEnabled(parent.__c.False);
 if (true) break;

case 6:
this.state = 7;
// Sleep(0) lets the button change show before the file work starts.
Common.Sleep(ba, this, (int) (0));
this.state = 15;
return;
case 15:
this.state = 7;
mainpublic._delfile_read(ba);
mainpublic._loadmenudata(ba);
mainpublic._loadmenumaps(ba);
if (true) break;

case 7:
//if
this.state = 14;
if (mainpublic._menugroups_name.IsInitialized()) { 
this.state = 9;
}if (true) break;

case 9:
this.state = 10;
if (true) break;

case 10:
//if
this.state = 13;
if (mainpublic._menugroups_name.getSize()>0) { 
this.state = 12;
}if (true) break;

case 12:
this.state = 13;
parent._btnhome2.setEnabled(parent.__c.True);
 if (true) break;

case 13:
this.state = 14;
 if (true) break;

case 14:
this.state = -1;
parent._applybuttonstyles();
// Status: labels[120] followed by labels[2], and a dash on the countdown line.
parent._lblversion2.setText(BA.ObjectToCharSequence(mainpublic._labels[(int) (120)]+mainpublic._labels[(int) (2)]));
parent._lblcountdown.setText(BA.ObjectToCharSequence("-"));
Common.Sleep(ba, this, (int) (0));
this.state = 16;
return;
case 16:
this.state = -1;
if (true) break;


            }
        }
    }
}
/**
 * Downloads the reports menu from /CallMenu, keeps its JSON body, loads it and opens the reports
 * page. On failure it shows the server's error.
 */
public static class ResumableSub_btnGetMenu_report_Click extends BA.ResumableSub {


        public ResumableSub_btnGetMenu_report_Click(ir.m88.n_v8.b4xmainpage parent) {
            this.parent = parent;
        }
		b4xmainpage  parent;
        httpjob _postr = null;
anywheresoftware.b4a.objects.collections.JSONParser _json = null;
anywheresoftware.b4a.objects.collections.Map _map1 = null;
String resultTitle = "";
String resultValue = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
try {

    while (true) {
		switch (state) {
			case -1:
return;

case 0:
this.state = 1;
parent._btnhome2.setEnabled(parent.__c.False);
parent._lblversion2.setText(BA.ObjectToCharSequence(mainpublic._labels[(int) (31)].trim()));
// Sleep(0) lets the disabled button and the status text show before the request starts.
Common.Sleep(ba, this, (int) (0));
this.state = 19;
return;
case 19:
this.state = 1;
// The Wait For keys on mainpublic._currentjob as it stands after _startsendurl, and the finished
// job arrives in result[0].
mainpublic._startsendurl(ba, "/CallMenu","JobMenu","",parent);
parent._edittext1.setText(BA.ObjectToCharSequence(mainpublic._lasturl));
Common.WaitFor("jobdone", ba, this, mainpublic._currentjob);
this.state = 20;
return;
case 20:
this.state = 1;
_postr = (httpjob) result[0];
if (true) break;

case 1:
//if
this.state = 18;
if (_postr._success) { 
this.state = 3;
}else {
this.state = 11;
}if (true) break;

case 3:
this.state = 4;
_json = new anywheresoftware.b4a.objects.collections.JSONParser();
_map1 = new anywheresoftware.b4a.objects.collections.Map();
_map1.Initialize();
if (true) break;

case 4:
//try
this.state = 9;
this.catchState = 8;
this.state = 6;
if (true) break;

case 6:
this.state = 9;
this.catchState = 8;
// Parsing comes first, so a body that is not JSON is neither written to MENU_.txt nor loaded; it
// goes to state 8.
_json.Initialize(_postr._getstring());
_map1 = _json.NextObject();
parent.__c.File.WriteString(mainpublic._archivefolder,"MENU_.txt",_postr._getstring());
mainpublic._loadmenu(ba,(anywheresoftware.b4a.objects.collections.Map)(_map1));
// Setting _loadstatus to 1 ends btnGetMenu_Click's wait loop.
mainpublic._loadstatus = (int) (1);
parent._btnhome2.setEnabled(parent.__c.True);
parent._lblversion2.setText(BA.ObjectToCharSequence(mainpublic._labels[(int) (2)].trim()+": "+mainpublic._labels[(int) (19)].trim()+" :"+parent.__c.DateTime.Time(parent.__c.DateTime.getNow())+"  "));
Common.Sleep(ba, this, (int) (0));
this.state = 21;
return;
case 21:
this.state = 9;
// The reports page opens after a Sleep(0), so the status text with the time shows first.
parent._btnhome2_click();
 if (true) break;

case 8:
this.state = 9;
this.catchState = 0;
parent._btnhome2.setEnabled(parent.__c.False);
Common.Sleep(ba, this, (int) (0));
this.state = 22;
return;
case 22:
this.state = 9;
parent._lblversion2.setText(BA.ObjectToCharSequence("Data format error : is not json\n"+mainpublic._labels[(int) (110)]+"\n\n"+mainpublic._labels[(int) (111)]+"\n"+mainpublic._labels[(int) (112)]));
_postr._release();
mainpublic._currentjob._release();
if (true) return;
 if (true) break;

case 9:
this.state = 18;
this.catchState = 0;
 if (true) break;

case 11:
this.state = 12;
if (true) break;

case 12:
//try
this.state = 17;
this.catchState = 16;
this.state = 14;
if (true) break;

case 14:
this.state = 17;
this.catchState = 16;
resultTitle = mainpublic._geterrormessage(ba,_postr._errormessage,"",_postr._jobname);
// Strips the JSON wrapper from a server error, so {"Modiran":"x"} becomes x followed by a space.
// Text without those pieces passes unchanged.
resultValue = _postr._errormessage.replace("{\"Modiran\":\"","").replace("\"}"," ");
parent._lblcountdown.setText(BA.ObjectToCharSequence(resultTitle+resultValue));
parent.xui.MsgboxAsync(ba, BA.ObjectToCharSequence(resultTitle+"( "+resultValue+" )  "+mainpublic._labels[(int) (113)]),BA.ObjectToCharSequence(resultTitle));
 if (true) break;

case 16:
this.state = 17;
this.catchState = 0;
parent.__c.LogImpl("820119631",BA.NumberToString(123),0);
 if (true) break;

case 17:
this.state = 18;
this.catchState = 0;
 if (true) break;

case 18:
this.state = -1;
// Both jobs are released on the success path and the failure path (and on a parse error, in case 22).
_postr._release();
mainpublic._currentjob._release();
if (true) break;

}
}
} 
       catch (Exception e) {
            if (catchState == 0)
                throw e;
			state = catchState;
			ba.setLastException(e);
       }
    }
}
}
/**
 * The same wait as btnGetMenu_Click, but for the input menu, with _menumode 2 and a limit of 1000
 * passes.
 */
public static class ResumableSub_btnGetMenu2_Click extends BA.ResumableSub {


        public ResumableSub_btnGetMenu2_Click(ir.m88.n_v8.b4xmainpage parent) {
            this.parent = parent;
        }
		b4xmainpage  parent;
        long _loopergetmenu = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
		switch (state) {
			case -1:
return;

case 0:
this.state = 1;
_loopergetmenu = (long) (0);
mainpublic._menumode = (int) (2);
// _getmenu_input sets _loadstatus to 0 before its first Sleep, so the loop below starts from 0. It
// sets 1 once the group list is loaded, before the per-group item requests, so this wait can end
// while those requests are still running.
parent._getmenu_input();
if (true) break;

case 1:
//do while: wait until the menu is loaded
this.state = 8;
if (mainpublic._loadstatus==0) {
this.state = 3;
}
if (true) break;

case 3:
this.state = 4;
Common.Sleep(ba, this, (int) (1));
this.state = 9;
return;
case 9:
this.state = 4;
_loopergetmenu = (long) (_loopergetmenu+1);
if (true) break;

case 4:
//if: stop waiting after the loop limit
this.state = 7;
if (_loopergetmenu>1000) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
this.state = 8;
if (true) break;

case 7:
this.state = 1;
if (true) break;
                
case 8:
this.state = -1;
mainpublic._menumode = (int) (0);
if (true) break;


            }
        }
    }
}

	/**
	 * Deletes the input files, clears the input lists, reads the input menu again from the device,
	 * and then sets btnHome1 from the first group.
	 */
	public static class ResumableSub_btnGetMenu2_longClick extends BA.ResumableSub {
		public ResumableSub_btnGetMenu2_longClick(b4xmainpage parent) {
			this.parent = parent;
		}
		b4xmainpage parent;
			
		@Override
		public void resume(BA ba, Object[] result) throws Exception{

    
    while (true) {
            switch (state) {
                case -1:
                    return;

                case 0:
                    //C
                    state = 1;

                    if (true) break;

                case 1:
                    //if
                    state = 6;
                    // The demo flag is only the default here. A loaded, non-empty first group
                    // enables btnHome1, and an empty one disables it.
                    if (parent._mainpublic._demoflag == 1) {
                        state = 3;
                    }
                    else {
                        state = 5;
                    }

                    if (true) break;

                case 3:
                    //C
                    state = 6;
                    parent._btnhome1.setEnabled(true);
                    if (true) break;

                case 5:
                    //C
                    state = 6;
                    parent._btnhome1.setEnabled(false);

                    if (true) break;

                case 6:
                    //C
                    state = 7;
                    Common.Sleep(ba, this, 0);
                    this.state = 21;
                    return;
                case 21:
                    //C
                    this.state = 7;
                    parent._mainpublic._delfile_input(ba);
                    parent._mainpublic._clsmenudata_input(ba);
                    parent._mainpublic._readmenusfromfile_input(ba);
                    if (true) break;

                case 7:
                    //if
                    state = 20;
                    if (parent._mainpublic._menugroups_name_input.IsInitialized()) {
                        state = 9;
                    }

                    if (true) break;

                case 9:
                    //C
                    state = 10;
                    ;

                    if (true) break;

                case 10:
                    //if
                    state = 19;
                    if (parent._mainpublic._menugroups_name_input.getSize() > 0) {
                        state = 12;
                    }

                    if (true) break;

                case 12:
                    //C
                    state = 13;
                    ;

                    if (true) break;

                case 13:
                    //if
                    state = 18;
                    if (parent._mainpublic._menugroups_name_input.Get(0) != null && !parent._mainpublic._menugroups_name_input.Get(0).equals("")) {
                        state = 17;
                    }
                    else {
                        state = 15;
                    }

                    if (true) break;

                case 15:
                    //C
                    state = 18;
                    parent._btnhome1.setEnabled(false);

                    if (true) break;

                case 17:
                    //C
                    state = 18;
                    parent._btnhome1.setEnabled(true);

                    if (true) break;

                case 18:
                    //C
                    state = 19;
                    ;

                    if (true) break;

                case 19:
                    //C
                    state = 20;
                    ;

                    if (true) break;

                case 20:
                    //C
                    state = -1;
                    ;
                    parent._applybuttonstyles();
                    // Status: labels[120] followed by labels[1].
                    parent._lblversion2.setText(BA.ObjectToCharSequence(parent._mainpublic._labels[120] + parent._mainpublic._labels[1]));
                    parent._lblcountdown.setText(BA.ObjectToCharSequence("-"));
                    Common.Sleep(ba, this, 0);
                    this.state = 22;
                    return;
                case 22:
                    //C
                    this.state = -1;
                    ;

                    if (true) break;
            }
        }
    }
	}

	/**
	 * Opens the input menu. Demo logins go straight to the input page. Other logins get the input
	 * menu panel on the report page, and the menu is downloaded first when none is kept.
	 */
	public static class ResumableSub_btnHome1_Click extends BA.ResumableSub {
		public ResumableSub_btnHome1_Click(b4xmainpage parent) {
			this.parent = parent;
		}
		b4xmainpage parent;
			
		@Override
		public void resume(BA ba, Object[] result) throws Exception{

    
    while (true) {
            switch (state) {
                case -1:
                    return;

                case 0:
                    //C
                    state = 1;

                    if (true) break;

                case 1:
                    //if
                    state = 30;
                    if (parent._mainpublic._demoflag == 1) {
                        state = 3;
                    }
                    else {
                        state = 5;
                    }

                    if (true) break;

                case 3:
                    //C
                    state = 30;
                    // Demo path: the input page is shown and its main button handler runs; nothing
                    // below runs.
                    parent._b4xpages._showpage(ba,"clsInput2");
                    parent._mainpublic._startpage = "clsInput";
                    parent._input._btnmain_click();
                    if (true) break;

                case 5:
                    //C
                    state = 6;
                    // Non-demo path: the kept input menu is read into the lists before the flag
                    // file is checked.
                    parent.prepareMenuData();
                    Common.Sleep(ba, this, 0);
                    this.state = 31;
                    return;
                case 31:
                    //C
                    this.state = 6;
                    parent._mainpublic._isloadmenu_input = false;
                    parent._mainpublic._startpage = "PageSearchGroup_input";
                    if (true) break;

                case 6:
                    //if
                    state = 9;
                    // Whether isLog_Menu_Map_DS_input.csv exists is the only thing that decides
                    // whether a menu counts as loaded.
                    if (File.Exists(File.getDirInternal(), "isLog_Menu_Map_DS_input.csv")) {
                        state = 8;
                    }

                    if (true) break;

                case 8:
                    //C
                    state = 9;
                    parent._mainpublic._isloadmenu_input = true; //is load menu
                    if (true) break;

                case 9:
                    //if
                    state = 16;
                    if (parent._mainpublic._isloadmenu_input==false) {
                        state = 11;
                    }

                    if (true) break;

                case 11:
                    //C
                    state = 12;
                    // No kept menu: the download starts and the dialog closes. The sub then ends
                    // at state 15.
                    parent._getmenu_input();
                    parent._dialog.close(parent.xui.DialogResponse_Positive);
                    if (true) break;

                case 12:
                    //if
                    state = 15;
                    // When _menustatus is 0, the report page's input menu is filled from the
                    // current lists at once.
                    if (parent._mainpublic._menustatus==0) {
                        state = 14;
                    }

                    if (true) break;

                case 14:
                    //C
                    state = 15;
                    parent._reportmodule._fillmenu_input();
                    if (true) break;

                case 15:
                    //C
                    state = 16;
                    // Returning without a Sleep ends the sub. GetMenu_input calls this handler
                    // again at the end of a successful download.
                    return ;
                case 16:
                    //C
                    state = 17;
                    parent._reportmodule._fillmenu_input();
                    if (true) break;

                case 17:
                    //if
                    state = 26;
                    if (parent._mainpublic._menugroups_name_input.getSize() > 0) {
                        state = 19;
                    }

                    if (true) break;

                case 19:
                    //C
                    state = 20;
                    ;

                    if (true) break;

                case 20:
                    //if
                    state = 25;
                    if (parent._mainpublic._menugroups_name_input.Get(0) != null && !parent._mainpublic._menugroups_name_input.Get(0).equals("")) {
                        state = 24;
                    }
                    else {
                        state = 22;
                    }

                    if (true) break;

                case 22:
                    //C
                    state = 25;
                    parent._btnhome1.setEnabled(false);

                    if (true) break;

                case 24:
                    //C
                    state = 25;
                    parent._btnhome1.setEnabled(true);

                    if (true) break;

                case 25:
                    //C
                    state = 26;
                    Common.Sleep(ba, this, 0);
                    this.state = 32;
                    return;
                case 32:
                    //C
                    this.state = 26;
                    ;

                    if (true) break;

                case 26:
                    //if
                    state = 29;
                    if (parent._mainpublic._isloadmenu_input==false) {
                        state = 28;
                    }

                    if (true) break;

                case 28:
                    //C
                    state = 29;
                    parent._getmenu_input();
                    if (true) break;

                case 29:
                    //C
                    state = 30;
                    // The input menu view fills 99% of the width and 90% of the height from the
                    // top left. The report views and the input form stay hidden.
                    parent._b4xpages._showpage(ba,"clsReport2");
                    parent._reportmodule.applyTheme();
                    // The page title is btnHome1's current text, including any suffix
                    // _applybuttonstyles added while the button was disabled.
                    parent._reportmodule._lbltitle.setText(BA.ObjectToCharSequence(parent._btnhome1.getText().trim()));
                    parent._reportmodule._scrollviewmenu_rep2.setVisible(Common.False);
                    parent._reportmodule._pnlmain1.setVisible(Common.False);
                    parent._reportmodule._scrollviewinput2.setTop((int) (0));
                    parent._reportmodule._scrollviewinput2.setLeft((int) (0));
                    parent._reportmodule._scrollviewinput2.setWidth(Common.PerXToCurrent((float) (99), ba));
                    parent._reportmodule._scrollviewinput2.setHeight(Common.PerYToCurrent((float) (90), ba));
                    parent._reportmodule._scrollview_input_menu.setTop((int) (0));
                    parent._reportmodule._scrollview_input_menu.setLeft((int) (0));
                    parent._reportmodule._scrollview_input_menu.setWidth(Common.PerXToCurrent((float) (99), ba));
                    parent._reportmodule._scrollview_input_menu.setHeight(Common.PerYToCurrent((float) (90), ba));
                    parent._reportmodule._scrollview_rep_grp1.setVisible(Common.False);
                    parent._reportmodule._scrollview_input_menu.setVisible(Common.True);
                    parent._reportmodule._scrollviewinput2.setVisible(Common.False);
                    parent._reportmodule._anim_input();//Animation in
                    parent._dialog.close(parent.xui.DialogResponse_Positive);
                    if (true) break;

                case 30:
                    //C
                    state = -1;
                    ;

                    if (true) break;
            }
        }
    }
	}

	/**
	 * Logs off after a confirmation, or without one when the current page is already the login
	 * page. It then rebuilds the home button states from the menus that remain on the device.
	 */
	public static class ResumableSub_btnLogoff_Click extends BA.ResumableSub {

		public ResumableSub_btnLogoff_Click(b4xmainpage parent) {
			this.parent = parent;
		}
		b4xmainpage parent;
		int _result = 0;
		Object _sf = null;

		@Override
		public void resume(BA ba, Object[] result) throws Exception{

			while (true) {
				switch (state) {
					case -1:
						return;

					case 0:
						this.state = 1;
						_result = 0;
						parent._lblcountdown.setText(BA.ObjectToCharSequence("-"));
						if (true) break;

					case 1:
						this.state = 6;
						if ((parent._mainpublic._currentpage).equals("PageLogin")) {
							this.state = 3;
						}
						else {
							this.state = 5;
						}
						if (true) break;

					case 3:
						// Already on the login page: log off without asking
						this.state = 6;
						_result = parent.xui.DialogResponse_Positive;
						if (true) break;

					case 5:
						this.state = 6;
						_sf = new Object();
						// Yes uses labels[16] and No uses labels[17]. The cancel text is empty,
						// and no icon is shown.
						_sf = parent.xui.Msgbox2Async(ba, BA.ObjectToCharSequence(parent._mainpublic._labels[(int) (14)].trim()), BA.ObjectToCharSequence(parent._mainpublic._labels[(int) (15)].trim()), parent._mainpublic._labels[(int) (16)].trim(), "", parent._mainpublic._labels[(int) (17)].trim(), (CanvasWrapper.BitmapWrapper)(AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (android.graphics.Bitmap)(parent.__c.Null))));
						// The answer arrives as the msgbox_result event, with its int value in
						// result[0].
						Common.WaitFor("msgbox_result", ba, this, _sf);
						this.state = 39;
						return;
					case 39:
						this.state = 6;
						_result = (Integer) result[0];
						;
						if (true) break;

					case 6:
						this.state = 38;
						// Any answer other than Yes, including a dismissed dialog, goes to state
						// 37 and ends the sub with nothing changed.
						if (_result == parent.xui.DialogResponse_Positive) {
							this.state = 8;
						}
						else {
							this.state = 37;
						}
						if (true) break;

					case 8:
						this.state = 9;
						// The login, report and input files are deleted and the login fields set
						// to -. _demoflag is not changed, so it still decides btnHome1 below.
						parent._mainpublic._delfile_login(ba);
						parent._mainpublic._delfile_read(ba);
						parent._mainpublic._delfile_input(ba);
						parent._mainpublic._username = "-";
						parent._mainpublic._loginid = "-";
						parent._mainpublic._accountcode = "-";
						parent._mainpublic._logintype = "-";
						parent._mainpublic._token = "-";
						parent._mainpublic._currentpage = "PageLogin";
						parent._b4xpages._showpage(ba, "clsMainLoginPage2");
						if (true) break;

					case 9:
						this.state = 14;
						// Only a demo flag of exactly 1 enables btnhome1. The input menu check
						// below can still override this.
						if (parent._mainpublic._demoflag == 1) {
							this.state = 11;
						}
						else {
							this.state = 13;
						}
						if (true) break;

					case 11:
						this.state = 14;
						parent._btnhome1.setEnabled(true);
						if (true) break;

					case 13:
						this.state = 14;
						parent._btnhome1.setEnabled(false);
						if (true) break;

					case 14:
						this.state = 15;
						parent._btnhome2.setEnabled(false);
						// The menu data and lists are reloaded from the device, so the buttons
						// reflect whatever is left after the deletion.
						parent._mainpublic._loadmenudata(ba);
						parent._mainpublic._clsmenudata_input(ba);
						parent._mainpublic._loadmenumaps(ba);
						parent._mainpublic._readmenusfromfile_input(ba);
						if (true) break;

					case 15:
						this.state = 22;
						if (parent._mainpublic._menugroups_name.IsInitialized()) {
							this.state = 17;
						}
						if (true) break;

					case 17:
						this.state = 18;
						;
						if (true) break;

					case 18:
						this.state = 21;
						if (parent._mainpublic._menugroups_name.getSize()>0) {
							this.state = 20;
						}
						if (true) break;

					case 20:
						this.state = 21;
						parent._btnhome2.setEnabled(true);
						if (true) break;

					case 21:
						this.state = 22;
						;
						if (true) break;

					case 22:
						this.state = 35;
						if (parent._mainpublic._menugroups_name_input.IsInitialized()) {
							this.state = 24;
						}
						if (true) break;

					case 24:
						this.state = 25;
						;
						if (true) break;

					case 25:
						this.state = 34;
						if (parent._mainpublic._menugroups_name_input.getSize() >0) {
							this.state = 27;
						}
						if (true) break;

					case 27:
						this.state = 28;
						;
						if (true) break;

					case 28:
						this.state = 33;
						// A null or empty first input group disables btnhome1 whatever the demo flag
						// allowed.
						if (parent._mainpublic._menugroups_name_input.Get(0)==null || (parent._mainpublic._menugroups_name_input.Get(0)).equals("")) {
							this.state = 30;
						}
						else {
							this.state = 32;
						}
						if (true) break;

					case 30:
						this.state = 33;
						parent._btnhome1.setEnabled(false);
						if (true) break;

					case 32:
						this.state = 33;
						parent._btnhome1.setEnabled(true);
						if (true) break;

					case 33:
						this.state = 34;
						;
						if (true) break;

					case 34:
						this.state = 35;
						;
						if (true) break;

					case 35:
						this.state = 38;
						Common.Sleep(ba, this, 0);
						this.state = 40;
						return;
					case 40:
						this.state = 38;
						;
						if (true) break;

					case 37:
						this.state = 38;
						return;

					case 38:
						this.state = -1;
						;
						if (true) break;
				}
			}
		}
	}


	/**
	 * Opens the reports menu on clsReport2. When no report menu flag file exists, it goes back to
	 * the login page instead.
	 */
	public static class ResumableSub_btnHome2_Click extends BA.ResumableSub {

		public ResumableSub_btnHome2_Click(b4xmainpage parent) {
			this.parent = parent;
		}
		b4xmainpage parent;

		@Override
		public void resume(BA ba, Object[] result) throws Exception{

			while (true) {
				switch (state) {
					case -1:
						return;

					case 0:
						this.state = 1;
						parent._lblversion2.setText(BA.ObjectToCharSequence(parent._mainpublic._labels[(int) (35)]));
						parent._lblcountdown.setText(BA.ObjectToCharSequence(""));
						Common.Sleep(ba, this, 0);
						this.state = 17;
						return;
					case 17:
						this.state = 1;
						;
						parent._mainpublic._hasmenulog = false;
						if (true) break;

					case 1:
						this.state = 4;
						// Whether isLog_Menu_Map_GI.csv exists is the only test for a kept reports
						// menu. _hasmenulog is reset above before each check.
						if (parent.__c.File.Exists(parent.__c.File.getDirInternal(),"isLog_Menu_Map_GI.csv")) {
							this.state = 3;
						}
						if (true) break;

					case 3:
						this.state = 4;
						parent._mainpublic._hasmenulog = true;
						if (true) break;

					case 4:
						this.state = 16;
						if (parent._mainpublic._hasmenulog ==parent.__c.True) {
							this.state = 8;
						}
						else {
							this.state = 6;
						}
						if (true) break;

					case 6:
						this.state = 16;
						parent.returnToLogin();
						return;

					case 8:
						this.state = 9;
						parent._mainpublic._currentpage = "PageSearchGroup_Report";
						parent._reportmodule.loadReportMenus();
						if (true) break;

					case 9:
						this.state = 12;
						// When loadReportMenus has filled the report names, btnHome2 is enabled,
						// with a Sleep(0) so the change shows.
						if (parent._mainpublic._menureport_name.getSize()>0) {
							this.state = 11;
						}
						if (true) break;

					case 11:
						this.state = 12;
						parent._btnhome2.setEnabled(true);
						Common.Sleep(ba, this, 0);
						this.state = 18;
						return;
					case 18:
						this.state = 12;
						;
						if (true) break;

					case 12:
						this.state = 15;
						// With zero report groups the page is not opened, and labels[112] shows on
						// the status line.
						if (parent._check4hasmenu_report()==0) {
							this.state = 14;
						}
						if (true) break;

					case 14:
						this.state = 15;
						parent._lblversion2.setText(BA.ObjectToCharSequence(parent._mainpublic._labels[(int) (112)]));
						return;

					case 15:
						this.state = 16;
						;
						if (true) break;

					case 16:
						this.state = -1;
						parent._b4xpages._showpage(ba,"clsReport2");
						parent._reportmodule.resetReportPage();
						// The title comes from btnHome2's current text. Only the group scroll view
						// is shown, and the status line is cleared before the animation.
						parent._reportmodule._lbltitle.setText(BA.ObjectToCharSequence(parent._btnhome2.getText().trim()));
						parent._reportmodule._scrollview_rep_grp1.setVisible(parent.__c.True);
						parent._reportmodule._scrollviewmenu_rep2.setVisible(parent.__c.False);
						parent._reportmodule._scrollviewinput2.setVisible(parent.__c.False);
						parent._mainpublic._currentpage = "PageSearchGroup_Report";
						parent._reportmodule._pnlmain1.setVisible(parent.__c.False);
						parent._lblversion2.setText(BA.ObjectToCharSequence(""));
						parent._reportmodule._anim_report();
						if (true) break;
				}
			}
		}
	}

	// Opens the settings page and hides the other panels one step at a time.
	public static class ResumableSub_btnSetting_Click extends BA.ResumableSub {
		public ResumableSub_btnSetting_Click(ir.m88.n_v8.b4xmainpage parent) {
			this.parent = parent;
		}

		ir.m88.n_v8.b4xmainpage parent;

		@Override
		public void resume(BA ba, Object[] result) throws Exception {

			while (true) {
				switch (state) {
				case -1:
					return;

				case 0:
					this.state = 1;
					parent._mainpublic._currentpage = "setting";
					parent._b4xpages._showpage(ba,"clssetting2");
					parent._settingmodule._pnlcolor.setVisible(parent.__c.False);
					// Each Sleep(0) lets the UI redraw between panel changes.
					parent.__c.Sleep(ba,this,(int) (0));
					this.state = 5;
					return;
				case 5:
					this.state = 1;
					parent._settingmodule._pnlmains.setVisible(parent.__c.True);
					parent.__c.Sleep(ba,this,(int) (0));
					this.state = 6;
					return;
				case 6:
					this.state = 1;
					parent._settingmodule._pnlserver.setVisible(parent.__c.False);
					parent.__c.Sleep(ba,this,(int) (0));
					this.state = 7;
					return;
				case 7:
					this.state = 1;
					parent._settingmodule._pnlinfo.setVisible(parent.__c.False);
					parent.__c.Sleep(ba,this,(int) (0));
					this.state = 8;
					return;
				case 8:
					this.state = 1;
					parent._settingmodule._pnllang.setVisible(parent.__c.False);
					parent.__c.Sleep(ba,this,(int) (0));
					this.state = 9;
					return;
				case 9:
					this.state = 1;
					if (true) break;

				case 1:
					//if
					this.state = 4;
					// _scrollview_setup is hidden only when it has been initialized.
					if (parent._settingmodule._scrollview_setup.IsInitialized()==parent.__c.True) {
						this.state = 3;
					}
					if (true) break;

				case 3:
					this.state = 4;
					parent._settingmodule._scrollview_setup.setVisible(parent.__c.False);
					if (true) break;

				case 4:
					this.state = -1;
					parent.__c.Sleep(ba,this,(int) (0));
					this.state = 10;
					return;
				case 10:
					this.state = -1;
					// The report page's views are reset to the group list before the settings
					// page's _show runs.
					parent._reportmodule._scrollview_rep_grp1.setVisible(parent.__c.True);
					parent._reportmodule._scrollviewmenu_rep2.setVisible(parent.__c.False);
					parent._reportmodule._scrollviewinput2.setVisible(parent.__c.False);
					parent._reportmodule._pnlmain1.setVisible(parent.__c.False);
					parent._lblversion2.setText(BA.ObjectToCharSequence(""));
					parent._settingmodule._show();
					if (true) break;

				default:
					if (true) break;
				}
			}
		}
	}

	// Downloads the version file; on success shows today's date, otherwise the server's error.
	public static class ResumableSub_checkForUpdates extends BA.ResumableSub {
		public ResumableSub_checkForUpdates(ir.m88.n_v8.b4xmainpage parent) {
			this.parent = parent;
		}

		ir.m88.n_v8.b4xmainpage parent;
		ir.m88.n_v8.httpjob _versionjob = null;
		anywheresoftware.b4a.objects.collections.JSONParser _json = null;
		anywheresoftware.b4a.objects.collections.Map _map1 = null;
		String _dts = "";
		String _datex = "";
		String _y = "";
		String _m = "";
		String _d = "";
		String resultTitle = "";
		String resultValue = "";

		@Override
		public void resume(BA ba, Object[] result) throws Exception {
			while (true) {
				try {
					while (true) {
						switch (state) {
						case -1:
							return;
						case 0:
							this.state = 1;
							// _isupdating stays True until state 35, which every handled path
							// reaches.
							parent._mainpublic._isupdating = parent.__c.True;
							if (true) break;

						case 1:
							//try
							this.state = 35;
							this.catchState = 34;
							this.state = 3;
							if (true) break;

						case 3:
							this.state = 4;
							this.catchState = 34;
							// Fetches the version file with a GET under the job name jobVersion,
							// with this page as the job's target.
							parent._mainpublic._doget(ba,"http://app.example/uploads/version8.txt","jobVersion","",parent);
							// Waits for the jobdone event of the module's current job. Resumption
							// happens with that job in result[0].
							parent.__c.WaitFor("jobdone", ba, this, parent._mainpublic._currentjob);
							this.state = 37;
							return;
						case 37:
							this.state = 4;
							_versionjob = (ir.m88.n_v8.httpjob) result[0];
							if (true) break;

						case 4:
							//if
							this.state = 32;
							if (_versionjob._success==parent.__c.True) {
								this.state = 6;
							} else {
								this.state = 25;
							}
							if (true) break;

						case 6:
							this.state = 7;
							_json = new anywheresoftware.b4a.objects.collections.JSONParser();
							_map1 = new anywheresoftware.b4a.objects.collections.Map();
							_map1.Initialize();
							if (true) break;

						case 7:
							//try
							this.state = 23;
							this.catchState = 22;
							this.state = 9;
							if (true) break;

						case 9:
							this.state = 10;
							this.catchState = 22;
							_json.Initialize(_versionjob._getstring());
							_map1 = _json.NextObject();
							// The parsed version map goes to _checkversion before the date is
							// built.
							parent._mainpublic._checkversion(ba,_map1);
							_dts = "";
							_datex = "";
							_y = "";
							_m = "";
							_d = "";
							if (true) break;

						case 10:
							//try
							this.state = 15;
							this.catchState = 14;
							this.state = 12;
							if (true) break;

						case 12:
							this.state = 15;
							this.catchState = 14;
							// This sets the app-wide DateTime date format, so later DateTime.Date
							// calls elsewhere in the app also get yyyy/MM/dd.
							parent.__c.DateTime.setDateFormat("yyyy/MM/dd");
							_datex = parent.__c.DateTime.Date(parent.__c.DateTime.getNow());
							// Fixed positions in a yyyy/MM/dd string: the year is at 0 to 3, the
							// month at 5 and 6, the day at 8 and 9.
							_y = _datex.substring((int) (0),(int) (4));
							_m = _datex.substring((int) (5),(int) (7));
							_d = _datex.substring((int) (8),(int) (10));
							if (true) break;

						case 14:
							this.state = 15;
							// A failure here is logged, and the handler is set back to state 22
							// for the steps that follow. y, m and d may still be empty when
							// _formatdate runs.
							this.catchState = 22;
							parent.__c.LogImpl("819595316",BA.NumberToString(118),0);
							if (true) break;

						case 15:
							//try
							this.state = 20;
							this.catchState = 22;
							this.catchState = 19;
							this.state = 17;
							if (true) break;

						case 17:
							this.state = 20;
							this.catchState = 19;
							_dts = parent._mainpublic._formatdate(ba,_y,_m,_d);
							if (true) break;

						case 19:
							this.state = 20;
							this.catchState = 22;
							parent.__c.LogImpl("819595325",BA.NumberToString(119),0);
							if (true) break;

						case 20:
							this.state = 23;
							this.catchState = 22;
							parent.__c.Sleep(ba,this,(int) (0));
							this.state = 38;
							return;
						case 38:
							this.state = 23;
							// Status: labels[5], labels[98], the formatted date and the current
							// time.
							parent._lblcountdown.setText(BA.ObjectToCharSequence(parent._mainpublic._labels[(int) (5)].trim()+"  "+parent._mainpublic._labels[(int) (98)].trim()+" :"+_dts+" "+parent.__c.DateTime.Time(parent.__c.DateTime.getNow())+"  "));
							if (true) break;

						case 22:
							this.state = 23;
							this.catchState = 34;
							// A parse failure, or a failure after it, is logged as Err:204
							// together with the last exception's text.
							parent.__c.LogImpl("819595338","Err:204,"+BA.ObjectToString(parent.__c.LastException(ba)),0);
							if (true) break;

						case 23:
							this.state = 32;
							this.catchState = 34;
							if (true) break;

						case 25:
							this.state = 26;
							if (true) break;

						case 26:
							//try
							this.state = 31;
							this.catchState = 30;
							this.state = 28;
							if (true) break;

						case 28:
							this.state = 31;
							this.catchState = 30;
							resultTitle = parent._mainpublic._geterrormessage(ba,_versionjob._errormessage,"",_versionjob._jobname);
							// The same unwrapping of the server error as in the report menu
							// download.
							resultValue = _versionjob._errormessage.replace("{\"Modiran\":\"","").replace("\"}"," ");
							parent.xui.MsgboxAsync(ba,BA.ObjectToCharSequence(resultTitle+resultValue),BA.ObjectToCharSequence(resultTitle));
							parent._lblcountdown.setText(BA.ObjectToCharSequence(resultTitle+resultValue));
							// The error is also recorded through _logerror under the code
							// x:Err:205.
							parent._mainpublic._logerror(ba,resultTitle+resultValue,resultTitle,"x:Err:205",(int) (0));
							if (true) break;

						case 30:
							this.state = 31;
							this.catchState = 34;
							parent.__c.LogImpl("819595362",BA.NumberToString(123),0);
							if (true) break;

						case 31:
							this.state = 32;
							this.catchState = 34;
							if (true) break;

						case 32:
							this.state = 35;
							if (true) break;

						case 34:
							this.state = 35;
							this.catchState = 0;
							parent.__c.LogImpl("819595371",BA.NumberToString(65),0);
							if (true) break;

						case 35:
							this.state = -1;
							this.catchState = 0;
							parent._mainpublic._isupdating = parent.__c.False;
							if (true) break;

						default:
							if (true) break;
						}
					}
				} catch (Exception e) {
					if (catchState == 0) {
						throw e;
					}
					state = catchState;
					ba.setLastException(e);
				}
			}
		}
	}

	// Clears the menu items of the current page, both on its parent and in the manager's stored map.
	public static class ResumableSub_ClearCurrentPageMenuItems extends BA.ResumableSub {
		public ResumableSub_ClearCurrentPageMenuItems(ir.m88.n_v8.b4xmainpage parent) {
			this.parent = parent;
		}

		ir.m88.n_v8.b4xmainpage parent;
		anywheresoftware.b4j.object.JavaObject _jomanager = null;
		anywheresoftware.b4a.objects.collections.Map _mapmenuitems = null;
		String _pageid = "";
		anywheresoftware.b4a.objects.collections.List _lst = null;

		@Override
		public void resume(BA ba, Object[] result) throws Exception {
			while (true) {
				try {
					while (true) {
						switch (state) {
						case -1:
							return;
						case 0:
							this.state = 1;
							if (true) break;

						case 1:
							//try
							this.state = 16;
							this.catchState = 15;
							this.state = 3;
							if (true) break;

						case 3:
							this.state = 4;
							this.catchState = 15;
							// First the menu items on the page's info are cleared. Then, after a
							// 50 ms pause, the list the manager keeps for this page id is cleared.
							parent._b4xpages._getmanager(ba)._findpifromb4xpage(parent).MenuItems.clear();
							parent.__c.Sleep(ba,this,(int) (50));
							this.state = 17;
							return;
						case 17:
							this.state = 4;
							_jomanager = new JavaObject();
							_jomanager = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), parent._b4xpages._getmanager(ba));
							_mapmenuitems = new Map();
							// mMenuItems is read from the manager by reflection. If that fails,
							// state 15 drops the error without a log. A page id with no entry is
							// skipped.
							_mapmenuitems = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _jomanager.GetField("mMenuItems"));
							_pageid = parent._b4xpages._getpageid(ba,parent);
							if (true) break;

						case 4:
							//if
							this.state = 13;
							if (_mapmenuitems.IsInitialized() && _mapmenuitems.ContainsKey((Object)(_pageid))) {
								this.state = 6;
							}
							if (true) break;

						case 6:
							this.state = 7;
							_lst = new List();
							_lst = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) _mapmenuitems.Get((Object)(_pageid)));
							if (true) break;

						case 7:
							//if
							this.state = 12;
							if (_lst.IsInitialized()) {
								this.state = 9;
							}
							if (true) break;

						case 9:
							this.state = 12;
							// The wrapper holds the map's own list, so clearing it empties the
							// entry inside the manager's map too.
							_lst.Clear();
							if (true) break;

						case 12:
							this.state = 13;
							if (true) break;

						case 13:
							this.state = 16;
							if (true) break;

						case 15:
							this.state = 16;
							this.catchState = 0;
							if (true) break;

						case 16:
							this.state = -1;
							this.catchState = 0;
							if (true) break;

						default:
							if (true) break;
						}
					}
				} catch (Exception e) {
					if (catchState == 0) {
						throw e;
					}
					state = catchState;
					ba.setLastException(e);
				}
			}
		}
	}

// Loads the input menu and its item groups, then refreshes the status labels.
public static class ResumableSub_GetMenu_input extends BA.ResumableSub {
public ResumableSub_GetMenu_input(ir.m88.n_v8.b4xmainpage parent) {
this.parent = parent;
}
ir.m88.n_v8.b4xmainpage parent;
ir.m88.n_v8.httpjob _menujob = null;
anywheresoftware.b4a.objects.collections.JSONParser _json = null;
anywheresoftware.b4a.objects.collections.Map _map1 = null;
String _apimessage = "";
String _resulttitle = "";
String _resultvalue = "";
int _i = 0;
ir.m88.n_v8.httpjob _itemsjob = null;
String _dts = "";
String _datex = "";
String _y = "";
String _m = "";
String _d = "";
int limit72;
int step72;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
    try {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
// btnHome1 is disabled and _loadstatus set to 0, and the kept input menu is deleted and cleared
// before the request, not after it succeeds.
parent._btnhome1.setEnabled(parent.__c.False);
parent._mainpublic._loadstatus = BA.numberCast(int.class, 0);
parent._mainpublic._delfile_input(ba);
parent._mainpublic._clsmenudata_input(ba);
parent._lblversion2.setText(BA.ObjectToCharSequence(parent._mainpublic._labels[(int) (31)].trim()+" : "+parent._mainpublic._labels[(int) (114)]));
parent.__c.Sleep(ba,this,0);
this.state = 106;
return;
case 106:
this.state = 1;
;
// Requests /callins as Job_Menuinput and waits for that job's jobdone event.
parent._mainpublic._startsendurl(ba,"/callins","Job_Menuinput","",parent);
parent.__c.WaitFor("jobdone", ba, this, (Object)(parent._mainpublic._currentjob));
this.state = 107;
return;
case 107:
this.state = 1;
_menujob = (ir.m88.n_v8.httpjob) result[0];
;
if (true) break;

case 1:
//if
this.state = 40;
if (_menujob._success) { 
this.state = 3;
}else {
this.state = 27;
}if (true) break;

case 3:
this.state = 4;
_json = new anywheresoftware.b4a.objects.collections.JSONParser();
_map1 = new anywheresoftware.b4a.objects.collections.Map();
_map1.Initialize();
 if (true) break;

case 4:
//try
this.state = 25;
this.catchState = 14;
this.state = 6;
if (true) break;

case 6:
this.state = 7;
this.catchState = 14;
_json.Initialize(_menujob._getstring());
_map1 = _json.NextObject();
// The parsed groups go into the input lists. If the group list is empty, Get(0) below throws and
// lands in state 14, just like a body that is not JSON.
parent._mainpublic._doloadmenu_items_input(ba,_map1,"");
 if (true) break;

case 7:
//if
this.state = 12;
// A non-empty first group name enables btnHome1.
if (parent._mainpublic._menugroups_name_input.Get((int) (0))!= null && parent._mainpublic._menugroups_name_input.Get((int) (0)).equals((Object)("")) == false) { 
this.state = 9;
}else {
this.state = 11;
}if (true) break;

case 9:
this.state = 12;
parent._btnhome1.setEnabled(parent.__c.True);
 if (true) break;

case 11:
this.state = 12;
parent._btnhome1.setEnabled(parent.__c.False);
 if (true) break;

case 12:
this.state = 25;
parent.__c.Sleep(ba,this,0);
this.state = 108;
return;
case 108:
this.state = 25;
;
 if (true) break;

case 14:
this.state = 15;
this.catchState = 0;
_apimessage = "";
 if (true) break;

case 15:
//if
this.state = 18;
// A body that contains Restart application adds that text to the error line.
if (_menujob._getstring().contains("Restart application")) { 
this.state = 17;
}if (true) break;

case 17:
this.state = 18;
_apimessage = "API: Restart application";
 if (true) break;

case 18:
this.state = 19;
parent._lblversion2.setText(BA.ObjectToCharSequence(parent._mainpublic._labels[(int) (114)]+": "+_apimessage+parent.__c.CRLF+"Data format error: is not json"+parent.__c.CRLF+parent._mainpublic._labels[(int) (110)]+parent.__c.CRLF+parent.__c.CRLF+parent._mainpublic._labels[(int) (111)]+parent.__c.CRLF+parent._mainpublic._labels[(int) (112)]))
;
// Reloads the menus kept on the device and sets btnHome2 from them.
parent._btngetbank_click();
parent.__c.Sleep(ba,this,0);
this.state = 109;
return;
case 109:
this.state = 19;
;
 if (true) break;

case 19:
//if
this.state = 24;
// After a format error, the demo flag alone decides btnHome1.
if (parent._mainpublic._demoflag==1) { 
this.state = 21;
}else {
this.state = 23;
}if (true) break;

case 21:
this.state = 24;
parent._btnhome1.setEnabled(parent.__c.True);
 if (true) break;

case 23:
this.state = 24;
parent._btnhome1.setEnabled(parent.__c.False);
 if (true) break;

case 24:
this.state = 25;
parent._mainpublic._loadstatus = BA.numberCast(int.class, 2);
// A parse failure of the menu ends the sub here with loadstatus 2, the jobs released; the group loop
// and the final status label are skipped.
_menujob._release();
parent._mainpublic._currentjob._release();
if (true) return ;
 if (true) break;

case 25:
this.state = 40;
this.catchState = 0;
;
 if (true) break;

case 27:
this.state = 28;
;
;
 if (true) break;

case 28:
//try
this.state = 39;
this.catchState = 38;
this.state = 30;
if (true) break;

case 30:
this.state = 31;
this.catchState = 38;
_resulttitle = parent._mainpublic._geterrormessage(ba,_menujob._errormessage,"",_menujob._jobname);
// _sessionexpired is set to 0, then to 1 when the job's name is Job_Menuinput, the name this
// request was started with.
parent._mainpublic._sessionexpired = BA.numberCast(int.class, 0);
_resultvalue = _menujob._errormessage.replace("{\"Modiran\":\"","").replace("\"}"," ");
 if (true) break;

case 31:
//if
this.state = 36;
if (_menujob._jobname.equals((Object)("Job_Menuinput"))) { 
this.state = 33;
}else {
this.state = 35;
}if (true) break;

case 33:
this.state = 36;
parent._lblversion2.setText(BA.ObjectToCharSequence("-"));
parent._lblcountdown.setTextColor(parent.__c.Colors.Blue);
parent._mainpublic._sessionexpired = BA.numberCast(int.class, 1);
parent._lblcountdown.setText(BA.ObjectToCharSequence("☝️ 👇 "+_resulttitle+_resultvalue+" ✊ 🔑"));
 if (true) break;

case 35:
this.state = 36;
parent._lblversion2.setText(BA.ObjectToCharSequence(_resulttitle+_resultvalue));
parent._lblcountdown.setTextColor(parent._mainpublic._fontcolor);
parent._lblcountdown.setText(BA.ObjectToCharSequence(_resulttitle+_resultvalue));
 if (true) break;

case 36:
this.state = 39;
parent.__c.Sleep(ba,this,0);
this.state = 110;
return;
case 110:
this.state = 39;
parent.xui.MsgboxAsync(ba,BA.ObjectToCharSequence(_resulttitle+"( "+_resultvalue+" )\u270f "+parent._mainpublic._labels[(int) (113)]),BA.ObjectToCharSequence(_resulttitle));
// _loadstatus 2 ends btnGetMenu2_Click's wait loop without a loaded menu.
parent._mainpublic._loadstatus = BA.numberCast(int.class, 2);
// The normal failure path returns after the message box, the jobs released as in state 39.
_menujob._release();
parent._mainpublic._currentjob._release();
if (true) return ;
 if (true) break;

case 38:
this.state = 39;
this.catchState = 0;
parent.__c.LogImpl("820185197",BA.NumberToString(123),0);
parent._mainpublic._loadstatus = BA.numberCast(int.class, 2);
 if (true) break;

case 39:
this.state = 40;
this.catchState = 0;
_menujob._release();
parent._mainpublic._currentjob._release();
if (true) return ;
 if (true) break;

case 40:
this.state = 41;
_menujob._release();
parent._mainpublic._currentjob._release();
// _loadstatus 1 is set before the per-group requests, so anything waiting on it continues while
// they are still running.
parent._mainpublic._loadstatus = BA.numberCast(int.class, 1);
parent.__c.Sleep(ba,this,0);
this.state = 111;
return;
case 111:
this.state = 41;
;
parent._mainpublic._cnt_input_items_params = BA.numberCast(int.class, 0);
 if (true) break;

case 41:
//if
this.state = 46;
// An uninitialized id list is initialized empty, so the loop below runs zero times.
if (parent._mainpublic._menugroups_rgid_input.IsInitialized()==parent.__c.False) { 
this.state = 43;
}if (true) break;

case 43:
this.state = 46;
parent._mainpublic._menugroups_rgid_input.Initialize();
 if (true) break;

case 46:
this.state = 47;
 if (true) break;

case 47:
//for
this.state = 94;
this.step72 = 1;
// The bound is read once. With 3 ids the limit is 2 and i runs 0, 1, 2. With none the limit is -1
// and the loop is skipped.
this.limit72 = (int) (parent._mainpublic._menugroups_rgid_input.getSize()-1);
_i = (int) (0) ;
this.state = 112;
if (true) break;

case 112:
//for
this.state = 94;
if ((step72 > 0 && _i <= limit72) || (step72 < 0 && _i >= limit72)) this.state = 49;
if (true) break;

case 113:
this.state = 112;
_i += this.step72;
if (true) break;

case 49:
this.state = 50;
if (true) break;

case 50:
//if
this.state = 88;
// Null or empty ids are skipped without a request.
if (parent._mainpublic._menugroups_rgid_input.Get(_i)!= null && parent._mainpublic._menugroups_rgid_input.Get(_i).equals((Object)("")) == false) { 
this.state = 52;
}if (true) break;

case 52:
this.state = 53;
// Each group gets its own job name and query: id 7 gives job JobMenuinputitems7 and the query
// &RepNum=7.
parent._mainpublic._startsendurl(ba,"/callItems","JobMenuinputitems"+BA.ObjectToString(parent._mainpublic._menugroups_rgid_input.Get(_i)),"&RepNum="+BA.ObjectToString(parent._mainpublic._menugroups_rgid_input.Get(_i)),parent);
parent.__c.WaitFor("jobdone", ba, this, (Object)(parent._mainpublic._currentjob));
this.state = 114;
return;
case 114:
this.state = 53;
_itemsjob = (ir.m88.n_v8.httpjob) result[0];
;
// A dot is added to the status line for each answered group to show progress, followed by a 10 ms
// pause.
parent._lblversion2.setText(BA.ObjectToCharSequence(parent._lblversion2.getText()+"."));
parent.__c.Sleep(ba,this,10);
this.state = 115;
return;
case 115:
this.state = 53;
;
if (true) break;

case 53:
//if
this.state = 87;
if (_itemsjob._success) { 
this.state = 55;
}else {
this.state = 75;
}if (true) break;

case 55:
this.state = 56;
_json = new anywheresoftware.b4a.objects.collections.JSONParser();
_map1 = new anywheresoftware.b4a.objects.collections.Map();
_map1.Initialize();
 if (true) break;

case 56:
//try
this.state = 73;
this.catchState = 66;
this.state = 58;
if (true) break;

case 58:
this.state = 59;
this.catchState = 66;
_json.Initialize(_itemsjob._getstring());
_map1 = _json.NextObject();
// The item parameters are saved under the job's name, with a null list argument.
parent._mainpublic._doloadmenu_input_items_params_save(ba,_map1,_itemsjob._jobname,(anywheresoftware.b4a.objects.collections.List)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(parent.__c.Null))));
 if (true) break;

case 59:
//if
this.state = 64;
if (parent._mainpublic._menugroups_name_input.Get((int) (0))!= null && parent._mainpublic._menugroups_name_input.Get((int) (0)).equals((Object)("")) == false) { 
this.state = 63;
}else {
this.state = 61;
}if (true) break;

case 61:
this.state = 64;
parent._btnhome1.setEnabled(parent.__c.False);
 if (true) break;

case 63:
this.state = 64;
parent._btnhome1.setEnabled(parent.__c.True);
 if (true) break;

case 64:
this.state = 73;
parent.__c.Sleep(ba,this,0);
this.state = 116;
return;
case 116:
this.state = 73;
;
 if (true) break;

case 66:
this.state = 67;
this.catchState = 0;
// An items body that is not JSON shows the format error. The return at state 117 then ends the
// sub, so later groups, the final label and btnHome1_Click are skipped.
parent._lblversion2.setText(BA.ObjectToCharSequence("Data format error: is not json"+parent.__c.CRLF+parent._mainpublic._labels[(int) (110)]+parent.__c.CRLF+parent.__c.CRLF+parent._mainpublic._labels[(int) (111)]+parent.__c.CRLF+parent._mainpublic._labels[(int) (112)]));
if (true) break;

case 67:
//if
this.state = 72;
if (parent._mainpublic._demoflag==1) { 
this.state = 69;
}else {
this.state = 71;
}if (true) break;

case 69:
this.state = 72;
parent._btnhome1.setEnabled(parent.__c.True);
 if (true) break;

case 71:
this.state = 72;
parent._btnhome1.setEnabled(parent.__c.False);
 if (true) break;

case 72:
this.state = 73;
parent.__c.Sleep(ba,this,0);
this.state = 117;
return;
case 117:
this.state = 73;
return;

case 73:
this.state = 87;
this.catchState = 0;
;
 if (true) break;

// A failed items request shows its error and the loop moves on to the next group.
case 75:
this.state = 76;
;
;
 if (true) break;

case 76:
//try
this.state = 81;
this.catchState = 80;
this.state = 78;
if (true) break;

case 78:
this.state = 81;
this.catchState = 80;
_resulttitle = parent._mainpublic._geterrormessage(ba,_itemsjob._errormessage,"",_itemsjob._jobname);
_resultvalue = _itemsjob._errormessage.replace("{\"Modiran\":\"","").replace("\"}"," ");
parent._lblcountdown.setText(BA.ObjectToCharSequence(_resulttitle+_resultvalue+"\n"+parent._lblversion2.getText()));
parent.xui.MsgboxAsync(ba,BA.ObjectToCharSequence(_resulttitle+_resultvalue),BA.ObjectToCharSequence(_resulttitle+"\n"+parent._lblversion2.getText()));
 if (true) break;

case 80:
this.state = 81;
this.catchState = 0;
parent.__c.LogImpl("820185323",BA.NumberToString(123),0);
 if (true) break;

case 81:
//if
this.state = 86;
this.catchState = 0;
if (parent._mainpublic._demoflag==1) { 
this.state = 83;
}else {
this.state = 85;
}if (true) break;

case 83:
this.state = 86;
parent._btnhome1.setEnabled(parent.__c.True);
 if (true) break;

case 85:
this.state = 86;
parent._btnhome1.setEnabled(parent.__c.False);
 if (true) break;

case 86:
this.state = 87;
parent.__c.Sleep(ba,this,0);
this.state = 118;
return;
case 118:
this.state = 87;
;
 if (true) break;

case 87:
this.state = 88;
;
 if (true) break;

case 88:
//try
this.state = 93;
this.catchState = 92;
this.state = 90;
 if (true) break;

case 90:
this.state = 93;
this.catchState = 92;
// The items job is released after each group, whether it succeeded or failed. An error during
// release is only logged.
_itemsjob._release();
 if (true) break;

case 92:
this.state = 93;
this.catchState = 0;
parent.__c.LogImpl("820185343",BA.ObjectToString(parent.__c.LastException(ba)),0);
 if (true) break;

case 93:
this.state = 113;
this.catchState = 0;
;
 if (true) break;

case 94:
this.state = 95;
parent._edittext1.setText(BA.ObjectToCharSequence(parent._mainpublic._lasturl));
_dts = "";
_datex = "";
_y = "";
_m = "";
_d = "";
if (true) break;

case 95:
//try
this.state = 100;
this.catchState = 99;
this.state = 97;
if (true) break;

case 97:
this.state = 100;
this.catchState = 99;
// The same date fields as in checkForUpdates, which also set the app-wide date format.
parent.__c.DateTime.setDateFormat("yyyy/MM/dd");
_datex = parent.__c.DateTime.Date(parent.__c.DateTime.getNow());
_y = _datex.substring((int) (0),(int) (4));
_m = _datex.substring((int) (5),(int) (7));
_d = _datex.substring((int) (8),(int) (10));
 if (true) break;

case 99:
this.state = 100;
this.catchState = 0;
parent.__c.LogImpl("820185393",BA.NumberToString(118),0);
 if (true) break;

case 100:
//try
this.state = 105;
this.catchState = 0;
this.catchState = 104;
this.state = 102;
if (true) break;

case 102:
this.state = 105;
this.catchState = 104;
_dts = parent._mainpublic._formatdate(ba,_y,_m,_d);
 if (true) break;

case 104:
this.state = 105;
this.catchState = 0;
parent.__c.LogImpl("820185402",BA.NumberToString(119),0);
 if (true) break;

case 105:
this.state = -1;
this.catchState = 0;
// Final status: labels[1], labels[19], the date and the time.
parent._lblversion2.setText(BA.ObjectToCharSequence(parent._mainpublic._labels[(int) (1)].trim()+" : "+parent._mainpublic._labels[(int) (19)].trim()+" :"+_dts+" "+parent.__c.DateTime.Time(parent.__c.DateTime.getNow())+"  "));
parent.__c.Sleep(ba,this,0);
this.state = 119;
return;
case 119:
this.state = -1;
;
// btnHome1_Click then opens the input menu that was just loaded, and the buttons are restyled.
parent._btnhome1_click();
parent._applybuttonstyles();
parent.__c.Sleep(ba,this,0);
this.state = 120;
return;
case 120:
this.state = -1;
;
if (true) return ;

        }
    }
    catch (Exception e) {
        if (this.catchState == 0)
            throw e;
        this.state = this.catchState;
        ba.setLastException(e);
    }
    }
}
}
    
	// Shows the "frmDialogWellcom" layout in the dialog, fills its label and logs the dialog's result.
	public static class ResumableSub_showWaitDialog extends BA.ResumableSub {

		public ResumableSub_showWaitDialog(ir.m88.n_v8.b4xmainpage parent) {
			this.parent = parent;
		}
		ir.m88.n_v8.b4xmainpage parent;
		B4XViewWrapper _panel = null;
		Object _result = null;

		@Override
		public void resume(BA ba, Object[] result) throws Exception {
			while (true) {
				switch (this.state) {
					case -1:
						return;
					case 0:
						this.state = -1;
						parent._dialog._initialize(ba,parent.root);
						_panel = new B4XViewWrapper();
						_panel = parent.xui.CreatePanel(ba,"");
						_panel.SetLayoutAnimated((int) (0),parent.__c.DipToCurrent((int) (20)),parent.__c.DipToCurrent((int) (20)),parent.__c.PerXToCurrent((float) (90),ba),parent.__c.DipToCurrent((int) (380)));
						_panel.LoadLayout("frmDialogWellcom",ba);
						parent._dialog.resultCode = (int) (0);
						parent._dialog.margin = parent.__c.DipToCurrent((int) (20));
						// The value showDialog returns is logged without being waited on, and the
						// label is filled after the dialog is shown.
						_result = parent._dialog.showDialog(_panel,"","","");
						parent._labfrmdialogwellcom.setText(BA.ObjectToCharSequence("check for menu \n"+mainpublic._labels[(int) (115)]+"\n"+mainpublic._labels[(int) (35)]));
						parent.__c.LogImpl("820316177",BA.ObjectToString(_result),0);
						parent.__c.Sleep(ba,this,(int) (0));
						this.state = 1;
						return;
					case 1:
						this.state = -1;
						break;
				}
			}
		}
	}
}
