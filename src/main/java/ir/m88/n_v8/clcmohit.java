/*
 * Drives a B4XPage that shows web content in a WebView, taking its title, button captions and
 * addresses from shared fields of mainpublic. On creation it keeps the root view in _mbase, loads
 * layout frmwebpage.bal, sets the title, sets mainpublic._startpage to "web", loads content
 * through _btnmain_click and then sets the three button captions. _btnmain_click loads the first
 * configured option whose name marks it as a web address, or the bundled asset k1.htm if there is
 * none. _btnsup_click loads mainpublic._supporturl, and the back button returns to the page
 * registered as "mainpage".
 */
package ir.m88.n_v8;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class clcmohit extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    /**
     * Creates this instance's BA only once, and fills the static htSubs table only for the first
     * instance so later instances reuse it; then runs _class_globals, by reflection in shell mode
     * and otherwise through the class_globals event, which recreates the view wrapper fields.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "ir.m88.n_v8.clcmohit");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        if (BA.isShellModeRuntimeCheck(ba)) {
			   this.getClass().getMethod("_class_globals", ir.m88.n_v8.clcmohit.class).invoke(this, new Object[] {null});
		}
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 
    public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _mbase = null;
public anywheresoftware.b4a.objects.B4XViewWrapper.XUI _xui = null;
public anywheresoftware.b4a.objects.WebViewWrapper _webview1 = null;
public uk.co.martinpearman.b4a.webviewextras.WebViewExtras _webviewextras1 = null;
public uk.co.martinpearman.b4a.webviewsettings.WebViewSettings _webviewsettings1 = null;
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
	 * Dispatches only B4XPAGE_CREATED, passing args[0] as the root view; any other sub name
	 * returns SubNotFound.
	 */
	public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
if (BA.fastSubCompare(sub, "B4XPAGE_CREATED"))
	return _b4xpage_created((anywheresoftware.b4a.objects.B4XViewWrapper) args[0]);
return BA.SubDelegator.SubNotFound;
}

/**
 * Rebuilds the title each time the page appears and reloads the content, so changes to the shared
 * fields since creation show up; _reportcaption "A" and _coname "B" give the title "A-B".
 */
public String  _b4xpage_appear() throws Exception{
_mainpublic._pagetitle = _mainpublic._reportcaption+"-"+_mainpublic._coname;
_b4xpages._settitle(ba,this,_mainpublic._pagetitle);
_b4xpages._settitle(ba,this,_mainpublic._pagetitle);
_btnmain_click();
return "";
}
public String  _b4xpage_created(anywheresoftware.b4a.objects.B4XViewWrapper _root1) throws Exception{
_mbase = _root1;
_root1.LoadLayout("frmwebpage.bal",ba);
_mainpublic._pagetitle = _mainpublic._reportcaption+"-"+_mainpublic._coname;
_b4xpages._settitle(ba,this,_mainpublic._pagetitle);
_b4xpages._settitle(ba,this,_mainpublic._pagetitle);
_mainpublic._startpage = "web";
_btnmain_click();
// Captions come from fixed positions of mainpublic._labels, so that array must hold at least 81
// entries or these lines throw.
_btnbackfromweb.setText(BA.ObjectToCharSequence(_mainpublic._labels[79].trim()));
_btnmain.setText(BA.ObjectToCharSequence(_mainpublic._labels[78].trim()));
_btnsup.setText(BA.ObjectToCharSequence(_mainpublic._labels[80].trim()));
return "";
}
public String  _btnbackfromweb_click() throws Exception{
_b4xpages._showpage(ba,"mainpage");
return "";
}
public String  _btnmain_click() throws Exception{
int _i = 0;
String _siteurl = "";
// An uninitialized option list is initialized empty, so the loop below gets limit -1, runs zero
// times and the bundled page is shown.
if (_mainpublic._menuoption_ropvalue.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
_mainpublic._menuoption_ropvalue.Initialize();};
_i = 0;
_siteurl = "";
// look for the menu option that holds the web page address
{
final int step4 = 1;
// The bound comes from the value list, while names are read from _menuoption_roptioname at the
// same index, so the two lists must be parallel and the name list at least as long.
final int limit4 = (int) (_mainpublic._menuoption_ropvalue.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit4 ;_i = _i + step4 ) {
// Names are lower-cased, so "Site HTTP Thi" matches because it contains "http" and "thi"; the
// second marker may stand in for "http", but "thi" is always required, and the break keeps the
// first match.
if ((BA.ObjectToString(_mainpublic._menuoption_roptioname.Get(_i)).toLowerCase().contains("http") || BA.ObjectToString(_mainpublic._menuoption_roptioname.Get(_i)).toLowerCase().contains("وب")) && BA.ObjectToString(_mainpublic._menuoption_roptioname.Get(_i)).toLowerCase().contains("thi")) { 
_siteurl = BA.ObjectToString(_mainpublic._menuoption_ropvalue.Get(_i));
if (true) break;
 };
 }
};
// no address configured: show the bundled page instead
if (_siteurl.trim().equals("")) { 
// Reads the asset as one string and renders it as HTML, so no network address is involved.
_webview1.LoadHtml(anywheresoftware.b4a.keywords.Common.File.ReadString(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"k1.htm"));
 }else {
// The same settings as in _btnsup_click are applied on every call before loading, so either button
// leaves the WebView configured alike.
_webviewsettings1.setDatabaseEnabled((android.webkit.WebView)(_webview1.getObject()),anywheresoftware.b4a.keywords.Common.True);
_webviewsettings1.setDOMStorageEnabled((android.webkit.WebView)(_webview1.getObject()),anywheresoftware.b4a.keywords.Common.True);
_webviewsettings1.setGeolocationEnabled((android.webkit.WebView)(_webview1.getObject()),anywheresoftware.b4a.keywords.Common.False);
_webviewsettings1.setJavaScriptCanOpenWindowsAutomatically((android.webkit.WebView)(_webview1.getObject()),anywheresoftware.b4a.keywords.Common.True);
_webviewsettings1.setSaveFormData((android.webkit.WebView)(_webview1.getObject()),anywheresoftware.b4a.keywords.Common.False);
_webviewsettings1.setSavePassword((android.webkit.WebView)(_webview1.getObject()),anywheresoftware.b4a.keywords.Common.False);
_webviewsettings1.setSupportZoom((android.webkit.WebView)(_webview1.getObject()),anywheresoftware.b4a.keywords.Common.True);
_webviewsettings1.setUseWideViewPort((android.webkit.WebView)(_webview1.getObject()),anywheresoftware.b4a.keywords.Common.True);
_webviewsettings1.setDatabasePath((android.webkit.WebView)(_webview1.getObject()),"");
_webview1.setJavaScriptEnabled(anywheresoftware.b4a.keywords.Common.True);
_webview1.LoadUrl(_siteurl);
 };
return "";
}
/**
 * Loads mainpublic._supporturl as is into the same WebView, replacing whatever page was shown.
 */
public String  _btnsup_click() throws Exception{
String _siteurl = "";
_webviewsettings1.setDatabaseEnabled((android.webkit.WebView)(_webview1.getObject()),anywheresoftware.b4a.keywords.Common.True);
_webviewsettings1.setDOMStorageEnabled((android.webkit.WebView)(_webview1.getObject()),anywheresoftware.b4a.keywords.Common.True);
_webviewsettings1.setGeolocationEnabled((android.webkit.WebView)(_webview1.getObject()),anywheresoftware.b4a.keywords.Common.False);
_webviewsettings1.setJavaScriptCanOpenWindowsAutomatically((android.webkit.WebView)(_webview1.getObject()),anywheresoftware.b4a.keywords.Common.True);
_webviewsettings1.setSaveFormData((android.webkit.WebView)(_webview1.getObject()),anywheresoftware.b4a.keywords.Common.False);
_webviewsettings1.setSavePassword((android.webkit.WebView)(_webview1.getObject()),anywheresoftware.b4a.keywords.Common.False);
_webviewsettings1.setSupportZoom((android.webkit.WebView)(_webview1.getObject()),anywheresoftware.b4a.keywords.Common.True);
_webviewsettings1.setUseWideViewPort((android.webkit.WebView)(_webview1.getObject()),anywheresoftware.b4a.keywords.Common.True);
_webviewsettings1.setDatabasePath((android.webkit.WebView)(_webview1.getObject()),"");
_webview1.setJavaScriptEnabled(anywheresoftware.b4a.keywords.Common.True);
_siteurl = _mainpublic._supporturl;
_webview1.LoadUrl(_siteurl);
return "";
}
/**
 * Creates fresh, unbound wrapper objects for the view fields; it runs from innerInitialize, before
 * the page is created.
 */
public String  _class_globals() throws Exception{
_mbase = new anywheresoftware.b4a.objects.B4XViewWrapper();
_xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
_webview1 = new anywheresoftware.b4a.objects.WebViewWrapper();
_webviewextras1 = new uk.co.martinpearman.b4a.webviewextras.WebViewExtras();
_webviewsettings1 = new uk.co.martinpearman.b4a.webviewsettings.WebViewSettings();
_btnbackfromweb = new anywheresoftware.b4a.objects.ButtonWrapper();
_btnmain = new anywheresoftware.b4a.objects.ButtonWrapper();
_btnsup = new anywheresoftware.b4a.objects.ButtonWrapper();
return "";
}
public Object  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
innerInitialize(_ba);
return this;
}
/**
 * The handler does nothing and returns an empty string, as does the WebViewExtras handler below.
 */
public String  _webview1_pagefinished(String url) throws Exception{
return "";
}
public String  _webviewextras1_pagefinished(anywheresoftware.b4a.objects.WebViewWrapper _htmlwebview, String _url) throws Exception{
return "";
}
}
