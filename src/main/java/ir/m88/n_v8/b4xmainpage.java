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

public class b4xmainpage extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    public B4XViewWrapper Root = null;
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
    public ir.m88.n_v8.clsreport _reportmodule = null;
    public ir.m88.n_v8.clssetting _settingmodule = null;
    public ir.m88.n_v8.clsmainloginpage _mainloginpage = null;
    public ir.m88.n_v8.clccontactus _contactus = null;
    public ir.m88.n_v8.clcbaskool _baskool = null;
    public ir.m88.n_v8.clcmohit _mohit = null;
    public ir.m88.n_v8.clsinput _input = null;
    public ir.m88.n_v8.frmweb _uploadbalkitem = null;
    public ir.m88.n_v8.frmnewpage _newpage = null;
    public b4xdialog _dialog = null;
    public RuntimePermissions _permissions = null;
    public ir.m88.n_v8.notifsession _collectionsref = null;
    public JavaObject _httputilsref = null;
    public JavaObject _javaobjectalt = null;
    public ir.m88.n_v8.clsmenumanager _menumanager = null;
    public int _menustage = 0;
    public boolean _menuloaded = false;
    public ir.m88.n_v8.b4xpagesmanager._b4amenuitem _menuitem1 = null;
    public ir.m88.n_v8.b4xpagesmanager._b4amenuitem _menuitem2 = null;
    public ir.m88.n_v8.b4xpagesmanager._b4amenuitem _menuitem3 = null;
    public ir.m88.n_v8.b4xpagesmanager._b4amenuitem _menuitem4 = null;

public String  _class_globals() throws Exception{
Root = new B4XViewWrapper();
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
_reportmodule = new ir.m88.n_v8.clsreport();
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
_collectionsref = new ir.m88.n_v8.notifsession();
_httputilsref = new JavaObject();
_javaobjectalt = new JavaObject();
_menumanager = new ir.m88.n_v8.clsmenumanager();
// Menu stage starts at 2 and no menu is marked loaded.
_menustage = 2;
_menuloaded = false;
_menuitem1 = new ir.m88.n_v8.b4xpagesmanager._b4amenuitem();
_menuitem2 = new ir.m88.n_v8.b4xpagesmanager._b4amenuitem();
_menuitem3 = new ir.m88.n_v8.b4xpagesmanager._b4amenuitem();
_menuitem4 = new ir.m88.n_v8.b4xpagesmanager._b4amenuitem();
return "";
}

public void clearCurrentPageMenuItems() throws Exception{
// Starts the resumable sub and returns at its first wait, so it may not have finished when this
// returns.
new ResumableSub_ClearCurrentPageMenuItems(this).resume(ba, null);
}

// Initializes the notification session once, bound to this page's activity.
public String  _initcollectionsref() throws Exception{
if (!_collectionsref.IsInitialized()) {
    ActivityWrapper activity = b4xpages._getnativeparent(ba, this);
    _collectionsref._initialize(ba, this, activity);
}
return "";
}

public void  _getmenu_input() throws Exception{
// Returns before the resumable sub finishes. Callers must not assume the menu is loaded.
new ResumableSub_GetMenu_input(this).resume(ba, null);
}

public boolean  _ismenumaplogged() throws Exception{
// Only the file's presence counts. Its contents are never read.
if (File.Exists(File.getDirInternal(), "isLog_Menu_Map_P.csv")) {
    return true;
}
return false;
}

public String  _hc_error(String s) throws Exception{
return "";
}

public String  _initialize(BA ba) throws Exception{
innerInitialize(ba);
// Page-manager event logging is turned on as soon as this page is initialized.
b4xpages._getmanager(this.ba)._logevents = true;
return "";
}

// Reads the saved login fields (comma separated) into mainpublic; each field is optional.
public boolean  _loadloginfile() throws Exception{
if (File.Exists(File.getDirInternal(), "islog.csv")) {
    String content = File.ReadString(File.getDirInternal(), "islog.csv");
    // A comma inside a field shifts every later field by one, because fields are not quoted or
    // escaped.
    String[] parts = Regex.Split("\\,", content);
    try {
        mainpublic._loginid = parts[0];
    } catch (Exception e) {
        ba.setLastException(e);
        Common.LogImpl("819660811", BA.NumberToString(66), 0);
    }
    try {
        mainpublic._loginname = parts[1];
    } catch (Exception e) {
        ba.setLastException(e);
        Common.LogImpl("819660819", BA.NumberToString(67), 0);
    }
    try {
        mainpublic._logintoken = parts[2];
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
        // clears _isdemo.
        if (mainpublic._logintype.toLowerCase().trim().equals("demo")) {
            mainpublic._isdemo = 1;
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
        // Title is "name-type". If either field was missing, the value left over from earlier is
        // used.
        mainpublic._pagetitle = mainpublic._loginname + "-" + mainpublic._logintype;
        b4xpages._settitle(ba, this, mainpublic._pagetitle);
        b4xpages._settitle(ba, this, mainpublic._pagetitle);
    } catch (Exception e) {
        ba.setLastException(e);
        Common.LogImpl("819660883", BA.NumberToString(74), 0);
    }
    try {
        // The title is appended to the label's current text, so each successful call adds another
        // "_" plus title.
        _lblversion.setText(BA.ObjectToCharSequence(_lblversion.getText() + "_" + mainpublic._pagetitle));
    } catch (Exception e) {
        ba.setLastException(e);
        Common.LogImpl("819660893", BA.NumberToString(75), 0);
    }
    // True means only that the file exists, even if every field failed.
    return true;
}
return false;
}

public String  _ivlogo_click() throws Exception{
// Makes sure the session is initialized before the first use.
_initcollectionsref();
_collectionsref._shownotifications();
return "";
}

public String  _lblcountdown_click() throws Exception{
// The link opens only when _linkenabled is exactly 1. The URL is label 108, trimmed.
if (mainpublic._linkenabled == 1) {
    IntentWrapper intent = new IntentWrapper();
    intent.Initialize("android.intent.action.VIEW", mainpublic._labels[108].trim());
    try {
        // If no app can handle the intent, the failure is logged and the click does nothing.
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
// "FA" applies only when nothing is set in memory and no file exists. A stored file always wins.
if (mainpublic._language.trim().equals("")) {
    mainpublic._language = "FA";
}
if (File.Exists(File.getDirInternal(), "myLANG.csv")) {
    try {
        // The file's full contents are used as-is, without trimming.
        mainpublic._language = File.ReadString(File.getDirInternal(), "myLANG.csv");
    } catch (Exception e) {
        ba.setLastException(e);
        Common.LogImpl("819070989", BA.NumberToString(76), 0);
    }
} else {
    try {
        // The first run writes the current language so later runs read the same value back.
        File.WriteString(File.getDirInternal(), "myLANG.csv", mainpublic._language);
    } catch (Exception e) {
        ba.setLastException(e);
        Common.LogImpl("819070998", BA.NumberToString(77), 0);
    }
}
return "";
}

public String  _invalidateoptionsmenu() throws Exception{
// A fresh context wrapper is made on each call, so it binds to the current activity.
_httputilsref = new JavaObject();
_httputilsref.InitializeContext(ba);
// Android then rebuilds the options menu the next time it is needed.
_httputilsref.RunMethod("invalidateOptionsMenu", (Object[]) Common.Null);
return "";
}
}
