/*
 * B4XPages page that hosts a WebView and three buttons: one loads the main dashboard, one loads a
 * support URL, and one returns to the main page. On creation it loads its layout, builds the title
 * from shared fields in mainpublic, marks startPage as "web", loads the dashboard at once, and
 * then sets the button captions from the shared labels array. Both load handlers apply the same
 * WebView settings and register a JavaScript interface named "B4X" before calling LoadUrl. The
 * page shares state with mainpublic: pagetitle, reportcaption, coname, startpage, labels,
 * webaddress and supporturl.
 */
package ir.m88.n_v8;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class frmweb extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static, so the method table is loaded by the first instance and reused by later ones.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        // The BA object is created only on the first call. The globals step after it runs on every
        // call.
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "ir.m88.n_v8.frmweb");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }

        }
        // Both branches reach _class_globals, in shell mode through reflection and otherwise as an
        // event.
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", frmweb.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.B4XViewWrapper.XUI _xui = null;
/**
 * Root view handed in by B4XPage_Created. The layout is loaded into it.
 */
public anywheresoftware.b4a.objects.B4XViewWrapper _page = null;
/**
 * Holds an empty wrapper from class_globals until LoadLayout binds it to the layout's WebView1.
 * Both click handlers need that binding to exist.
 */
public anywheresoftware.b4a.objects.WebViewWrapper _webview1 = null;
/**
 * Provides addJavascriptInterface, which exposes an object to page scripts under the name "B4X".
 */
public uk.co.martinpearman.b4a.webviewextras.WebViewExtras _webviewextras = null;
/**
 * Sets storage, zoom, viewport and form options on WebView1 before each load.
 */
public uk.co.martinpearman.b4a.webviewsettings.WebViewSettings _websettings = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnbackfromweb = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnmain = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnsup = null;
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
 * Rebuilds the title each time the page appears, so a change to reportcaption or coname made since
 * creation shows up. For example, "Sales" and "Main" give the title "Sales-Main".
 */
public String  _b4xpage_appear() throws Exception{
 //BA.debugLine="Private Sub B4XPage_Appear";
 //BA.debugLine="PageTag = reportCaption & \"-\" & coName";
mainpublic._pagetitle = _mainpublic._reportcaption+"-"+_mainpublic._coname;
 //BA.debugLine="B4XPages.SetTitle(Me, PageTag)";
_b4xpages._settitle(ba,(Object)(this),_mainpublic._pagetitle);
 //BA.debugLine="B4XPages.SetTitle(Me, PageTag)";
_b4xpages._settitle(ba,(Object)(this),_mainpublic._pagetitle);
 //BA.debugLine="End Sub";
return "";
}
/**
 * The order matters. LoadLayout must run before btnMain_click and the setText calls, because those
 * use views bound by the layout. The labels array must have entries at 78, 79 and 80, or an
 * out-of-bounds error is thrown. A null entry would fail on trim. Setting startPage to "web"
 * changes the shared field that other modules read.
 */
public String  _b4xpage_created(anywheresoftware.b4a.objects.B4XViewWrapper _root1) throws Exception{
 //BA.debugLine="Private Sub B4XPage_Created (Root1 As B4XView)";
 //BA.debugLine="Page = Root1";
_page = _root1;
 //BA.debugLine="Page.LoadLayout(\"frmwebpage\")";
_page.LoadLayout("frmwebpage.bal",ba);
 //BA.debugLine="PageTag = reportCaption & \"-\" & coName";
mainpublic._pagetitle = _mainpublic._reportcaption+"-"+_mainpublic._coname;
 //BA.debugLine="B4XPages.SetTitle(Me, PageTag)";
_b4xpages._settitle(ba,(Object)(this),_mainpublic._pagetitle);
 //BA.debugLine="B4XPages.SetTitle(Me, PageTag)";
_b4xpages._settitle(ba,(Object)(this),_mainpublic._pagetitle);
 //BA.debugLine="startPage = \"web\"";
mainpublic._startpage = "web";
 //BA.debugLine="btnMain_click";
_btnmain_click();
 //BA.debugLine="btnBackFromWeb.Text =labels(79).Trim()";
_btnbackfromweb.setText(BA.ObjectToCharSequence(mainpublic._labels[(int) (79)].trim()));
 //BA.debugLine="btnMain.Text =labels(78).Trim()";
_btnmain.setText(BA.ObjectToCharSequence(mainpublic._labels[(int) (78)].trim()));
 //BA.debugLine="btnSup.Text =labels(80).Trim()";
_btnsup.setText(BA.ObjectToCharSequence(mainpublic._labels[(int) (80)].trim()));
 //BA.debugLine="End Sub";
return "";
}
/**
 * Shows the page registered under the id "mainpage".
 */
public String  _btnbackfromweb_click() throws Exception{
 //BA.debugLine="Private Sub btnBackFromWeb_click";
 // switch to the "mainpage" page
_b4xpages._showpage(ba,"mainpage");
 //BA.debugLine="End Sub";
return "";
}
public String  _btnmain_click() throws Exception{
// Starts as the fixed default address and is overwritten only by the test below.
String _web = "";
 //BA.debugLine="Private Sub btnMain_click";
 //BA.debugLine="WebSettings.setDatabaseEnabled(WebView1, True)";
_websettings.setDatabaseEnabled((android.webkit.WebView)(_webview1.getObject()),anywheresoftware.b4a.keywords.Common.True);
 //BA.debugLine="WebSettings.setDOMStorageEnabled(WebView1, True)";
_websettings.setDOMStorageEnabled((android.webkit.WebView)(_webview1.getObject()),anywheresoftware.b4a.keywords.Common.True);
 //BA.debugLine="WebSettings.setGeolocationEnabled(WebView1, True)";
_websettings.setGeolocationEnabled((android.webkit.WebView)(_webview1.getObject()),anywheresoftware.b4a.keywords.Common.True);
 //BA.debugLine="WebSettings.setJavaScriptCanOpenWindowsAutomatical";
_websettings.setJavaScriptCanOpenWindowsAutomatically((android.webkit.WebView)(_webview1.getObject()),anywheresoftware.b4a.keywords.Common.True);
 //BA.debugLine="WebSettings.setSaveFormData(WebView1, True)";
_websettings.setSaveFormData((android.webkit.WebView)(_webview1.getObject()),anywheresoftware.b4a.keywords.Common.True);
 //BA.debugLine="WebSettings.setSavePassword(WebView1, True)	";
_websettings.setSavePassword((android.webkit.WebView)(_webview1.getObject()),anywheresoftware.b4a.keywords.Common.True);
 //BA.debugLine="WebSettings.setSupportZoom(WebView1, True)";
_websettings.setSupportZoom((android.webkit.WebView)(_webview1.getObject()),anywheresoftware.b4a.keywords.Common.True);
 //BA.debugLine="WebSettings.setUseWideViewPort(WebView1, True)";
_websettings.setUseWideViewPort((android.webkit.WebView)(_webview1.getObject()),anywheresoftware.b4a.keywords.Common.True);
 //BA.debugLine="WebSettings.setDatabasePath(WebView1, \"\")";
_websettings.setDatabasePath((android.webkit.WebView)(_webview1.getObject()),"");
 //BA.debugLine="WebViewExtras.addJavascriptInterface(WebView1, \"B4X";
_webviewextras.addJavascriptInterface(ba,(android.webkit.WebView)(_webview1.getObject()),"B4X");
 //BA.debugLine="Dim web As String =\"https://iot.example/dashboa";
_web = "https://iot.example/dashboard/DASHBOARD_ID?publicId=PUBLIC_ID";
 //BA.debugLine="If webAddress.ToLowerCase.Contains(\"http\") Or web";
if (_mainpublic._webaddress.toLowerCase().contains("http") || _mainpublic._webaddress.toLowerCase().contains("وب")) { 
// Reached only when webAddress passed the substring test. A blank webAddress therefore keeps the
// default.
_web = _mainpublic._webaddress;};
 //BA.debugLine="WebView1.LoadUrl(web)";
_webview1.LoadUrl(_web);
 //BA.debugLine="End Sub";
return "";
}
/**
 * Applies the same settings and interface as btnMain_click, then loads supportUrl with no check.
 * Whatever text mainpublic holds is passed straight to LoadUrl.
 */
public String  _btnsup_click() throws Exception{
// Set only from supportUrl. Unlike btnMain_click, it has no built-in default.
String _web = "";
 //BA.debugLine="Private Sub btnSup_click";
 //BA.debugLine="WebSettings.setDatabaseEnabled(WebView1, True)";
_websettings.setDatabaseEnabled((android.webkit.WebView)(_webview1.getObject()),anywheresoftware.b4a.keywords.Common.True);
 //BA.debugLine="WebSettings.setDOMStorageEnabled(WebView1, True)";
_websettings.setDOMStorageEnabled((android.webkit.WebView)(_webview1.getObject()),anywheresoftware.b4a.keywords.Common.True);
 //BA.debugLine="WebSettings.setGeolocationEnabled(WebView1, True)";
_websettings.setGeolocationEnabled((android.webkit.WebView)(_webview1.getObject()),anywheresoftware.b4a.keywords.Common.True);
 //BA.debugLine="WebSettings.setJavaScriptCanOpenWindowsAutomatical";
_websettings.setJavaScriptCanOpenWindowsAutomatically((android.webkit.WebView)(_webview1.getObject()),anywheresoftware.b4a.keywords.Common.True);
 //BA.debugLine="WebSettings.setSaveFormData(WebView1, True)";
_websettings.setSaveFormData((android.webkit.WebView)(_webview1.getObject()),anywheresoftware.b4a.keywords.Common.True);
 //BA.debugLine="WebSettings.setSavePassword(WebView1, True)	";
_websettings.setSavePassword((android.webkit.WebView)(_webview1.getObject()),anywheresoftware.b4a.keywords.Common.True);
 //BA.debugLine="WebSettings.setSupportZoom(WebView1, True)";
_websettings.setSupportZoom((android.webkit.WebView)(_webview1.getObject()),anywheresoftware.b4a.keywords.Common.True);
 //BA.debugLine="WebSettings.setUseWideViewPort(WebView1, True)";
_websettings.setUseWideViewPort((android.webkit.WebView)(_webview1.getObject()),anywheresoftware.b4a.keywords.Common.True);
 //BA.debugLine="WebSettings.setDatabasePath(WebView1, \"\")";
_websettings.setDatabasePath((android.webkit.WebView)(_webview1.getObject()),"");
 //BA.debugLine="WebViewExtras.addJavascriptInterface(WebView1, \"B4X";
_webviewextras.addJavascriptInterface(ba,(android.webkit.WebView)(_webview1.getObject()),"B4X");
 //BA.debugLine="Dim web As String =supportUrl";
_web = _mainpublic._supporturl;
 //BA.debugLine="WebView1.LoadUrl(web)";
_webview1.LoadUrl(_web);
 //BA.debugLine="End Sub";
return "";
}
/**
 * Creates empty wrappers. The views become real only after LoadLayout in B4XPage_Created. XUI,
 * WebViewExtras and WebSettings are used directly as helpers.
 */
public String  _class_globals() throws Exception{
 //BA.debugLine="Private XUI As XUI";
_xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
 //BA.debugLine="Private Page As B4XView";
_page = new anywheresoftware.b4a.objects.B4XViewWrapper();
 //BA.debugLine="Private WebView1 As WebView";
_webview1 = new anywheresoftware.b4a.objects.WebViewWrapper();
 //BA.debugLine="Private WebViewExtras As WebViewExtras";
_webviewextras = new uk.co.martinpearman.b4a.webviewextras.WebViewExtras();
 //BA.debugLine="Private WebSettings As WebViewSettings";
_websettings = new uk.co.martinpearman.b4a.webviewsettings.WebViewSettings();
 //BA.debugLine="Private btnBackFromWeb As Button";
_btnbackfromweb = new anywheresoftware.b4a.objects.ButtonWrapper();
 //BA.debugLine="Private btnMain As Button";
_btnmain = new anywheresoftware.b4a.objects.ButtonWrapper();
 //BA.debugLine="Private btnsup As Button";
_btnsup = new anywheresoftware.b4a.objects.ButtonWrapper();
 //BA.debugLine="End Sub";
return "";
}
/**
 * Runs innerInitialize first so ba exists before any page event, then returns the instance itself.
 */
public Object  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
innerInitialize(_ba);
 //BA.debugLine="Public Sub Initialize";
 //BA.debugLine="End Sub";
return this;
}
/**
 * Page-finished events from WebView1 take no action.
 */
public String  _webview1_pagefinished(String _url) throws Exception{
 //BA.debugLine="Private Sub WebView1_PageFinished (url As String)";
 //BA.debugLine="End Sub";
return "";
}
/**
 * Takes no action.
 */
public String  _webviewextras1_pagefinished(anywheresoftware.b4a.objects.WebViewWrapper _webview,String _url) throws Exception{
 //BA.debugLine="Sub WebViewExtras1_PageFinished (WebView As WebView";
 //BA.debugLine="End Sub";
return "";
}
/**
 * Only B4XPAGE_CREATED is dispatched directly, with the first argument cast to a B4XView root.
 * Every other name returns SubNotFound.
 */
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
if (BA.fastSubCompare(sub, "B4XPAGE_CREATED"))
	return _b4xpage_created((anywheresoftware.b4a.objects.B4XViewWrapper) args[0]);
return BA.SubDelegator.SubNotFound;
}
}
