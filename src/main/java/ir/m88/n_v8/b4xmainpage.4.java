package ir.m88.n_v8;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.RuntimePermissions;

/**
 * Main B4XPages page. Its B4XPage_Created resumable sub below builds the page and registers the
 * other pages.
 */
public class b4xmainpage extends B4AClass.ImplB4AClass implements BA.SubDelegator{
public Common __c = null;
public B4XViewWrapper root = null;
public B4XViewWrapper.XUI _xui = null;
public LabelWrapper _lblversion = null;
public LabelWrapper _labfrmdialogwellcom = null;
public ButtonWrapper _btnhome1 = null;
public ButtonWrapper _btnhome2 = null;
public clsreport _reportmodule = null;
public clssetting _settingmodule = null;
public clsmainloginpage _mainloginpage = null;
public clccontactus _contactus = null;
public clcbaskool _baskool = null;
public clcmohit _mohit = null;
public clsinput _input = null;
public frmweb _webpage = null;
public b4xdialog _dialog = null;
public RuntimePermissions _permissions = null;
public clsmenumanager _menumanager = null;
public mainpublic _publicmodule = null;
public b4xpages _pages = null;

/**
 * Resumable state machine for page creation. Each Sleep returns out of resume and re-enters at the
 * stored state. Every optional setup step runs under its own catchState, so a failure logs a
 * distinct number and setup goes on with the next step.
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
b4xpages._vvvvvvvvvvvvvvvvvvvvvvv7(ba)._vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv3 = false;
// root must be set before LoadLayout and before the dialog is initialized against it in state 11.
parent.root = rootArg;
mainpublic._startpage = "main";
parent.root.LoadLayout("MainPage", ba);
b4xpages._vvvvvvvvvvvvvvvvvvvvvvv7(ba)._vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv1 = 0;
parent._menumanager._initialize(ba);
mainpublic._archivefolder = parent._permissions.GetSafeDirDefaultExternal("");
continue;

case 1:
//try
state = 6;
catchState = 5;
state = 3;
continue;

case 3:
state = 6;
catchState = 5;
// A theme load failure is only logged as 2, and setup continues.
mainpublic._loadcolortheme(ba);
continue;

case 5:
state = 6;
catchState = 0;
Common.LogImpl("818939943", BA.NumberToString(2), 0);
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
b4xpages._vvvvvvvvvvvvvvvvvvvvvvv4(ba, "clsMainLoginPage2", parent._mainloginpage);
continue;

case 10:
state = 11;
// Login page failures here are dropped without a log. The page is initialized and registered again
// in state 82.
catchState = 0;
continue;

case 11:
state = 12;
catchState = 0;
parent._dialog._initialize(ba, parent.root);
// welcome panel shown while the main page is prepared
_panel = new B4XViewWrapper();
_panel = B4XViewWrapper.XUI.CreatePanel(ba, "");
// The panel sits 20dip from the top-left, spans 90% of the screen width and is 380dip tall. For
// example, on a 400dip-wide screen it is 360dip wide.
_panel.SetLayoutAnimated(0, Common.DipToCurrent(20), Common.DipToCurrent(20), Common.PerXToCurrent(90.0F, ba), Common.DipToCurrent(380));
_panel.LoadLayout("frmDialogWellcom", ba);
parent._dialog._vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv0 = 0;
parent._dialog._vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv7 = Common.DipToCurrent(20);
_result = Common.Null;
parent._dialog._vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv6(_panel, "", "", "");
// mainpublic._labels must hold at least 120 entries. This state has no handler, so an index error
// ends the sub.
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
// If the log settings cannot be loaded, the app starts on the login page. An exception here is
// logged as 49 and keeps the "main" start page set in state 0.
if (!parent._loadlogsettings()) {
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
// showversionerror returns text, and only the literal "false" halts startup here.
if (mainpublic._showversionerror(ba).equals(BA.ObjectToString(false))) {
state = 28;
}
continue;

case 28:
state = 29;
B4XViewWrapper.XUI.MsgboxAsync(ba, BA.ObjectToCharSequence(mainpublic._labels[10].trim()),
        BA.ObjectToCharSequence(mainpublic._labels[12].trim()));
// Returning without a Sleep ends the sub. The page is never shown and no later setup step runs.
return;

case 29:
state = 30;
// This call, buildmenu and the button updates below run with catchState 0, so their exceptions
// leave the sub.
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
state = 40;
catchState = 39;
mainpublic._dolist_name_ip(ba);
continue;

case 39:
state = 40;
catchState = 0;
Common.LogImpl("818940038", BA.NumberToString(52), 0);
continue;

case 40:
//try
state = 45;
catchState = 0;
catchState = 44;
state = 42;
continue;

case 42:
state = 45;
catchState = 44;
mainpublic._loadappinfo(ba);
continue;

case 44:
state = 45;
catchState = 0;
Common.LogImpl("818940047", BA.NumberToString(53), 0);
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
b4xpages._vvvvvvvvvvvvvvvvvvvvvvvv6(ba, parent, mainpublic._menulabels);
b4xpages._vvvvvvvvvvvvvvvvvvvvvvvv6(ba, parent, mainpublic._menulabels);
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
b4xpages._vvvvvvvvvvvvvvvvvvvvvvv5(ba, "clsReport2", parent._reportmodule);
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
state = 65;
catchState = 64;
parent._input._initialize(ba);
b4xpages._vvvvvvvvvvvvvvvvvvvvvvv4(ba, "clsInput2", parent._input);
continue;

case 64:
state = 65;
catchState = 0;
Common.LogImpl("818940091", BA.NumberToString(57), 0);
continue;

case 65:
//try
state = 70;
catchState = 0;
catchState = 69;
state = 67;
continue;

case 67:
state = 70;
catchState = 69;
parent._settingmodule._initialize(ba);
b4xpages._vvvvvvvvvvvvvvvvvvvvvvv5(ba, "clssetting2", parent._settingmodule);
continue;

case 69:
state = 70;
catchState = 0;
Common.LogImpl("818940105", BA.NumberToString(58), 0);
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
parent._settingmodule._setlanguage(mainpublic._language);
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
parent._mainloginpage._initialize(ba);
b4xpages._vvvvvvvvvvvvvvvvvvvvvvv4(ba, "clsMainLoginPage2", parent._mainloginpage);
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
b4xpages._vvvvvvvvvvvvvvvvvvvvvvv4(ba, "clcbaskool2", parent._baskool);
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
b4xpages._vvvvvvvvvvvvvvvvvvvvvvv4(ba, "clcmohit2", parent._mohit);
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
b4xpages._vvvvvvvvvvvvvvvvvvvvvvv4(ba, "clccontactus2", parent._contactus);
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
parent._webpage._initialize(ba);
b4xpages._vvvvvvvvvvvvvvvvvvvvvvv4(ba, "frmweb2", parent._webpage);
mainpublic._startpage = "main";
continue;

case 104:
state = 105;
catchState = 0;
Common.LogImpl("818940185", BA.NumberToString(9), 0);
continue;

case 105:
state = 106;
catchState = 0;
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
// loginid is parsed as a double and truncated, so "3.7" gives 3. An empty or non-numeric value
// throws, is logged as 7, and skips the permission check.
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
// This runs only for a login id of at least 1 whose isready check fails.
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
// Demo flag 1 enables btnhome1 for now. The input menu checks below can override this either way.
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
// btnhome2 stays disabled unless the menu group list is initialized and non-empty.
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
// A null or empty first input group name disables btnhome1, even in demo mode. If the input list
// is uninitialized or empty, the demo setting stands.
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
parent._refreshlayout();
// The welcome dialog stays up 2.5 seconds after the layout refresh, then -1 is passed to it in
// state 149.
Common.Sleep(ba, this, 2500);
state = 149;
return;

case 149:
state = -1;
parent._dialog._vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv6(-1);
continue;

default:
continue;
                }
            }
        } catch (Exception e) {
            // catchState 0 means no handler is active, so the exception leaves the sub. Otherwise
            // control jumps to the handler state and the exception is kept as the last exception.
            if (catchState == 0) {
                throw e;
            }
            state = catchState;
            ba.setLastException(e);
        }
    }
}
}
}
