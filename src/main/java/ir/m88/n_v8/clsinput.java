/*
 * Hosts a web view as a B4XPages page and points it at an address built from shared values in
 * mainpublic. It can also load a configured web address or a local support address instead. On
 * creation the page loads its layout, sets the title and loads the main address at once. Two
 * buttons reload the view with different settings, and a third returns to the main page. After
 * each page finishes, injected JavaScript passes the page's HTML back through the "B4A" interface
 * to _processhtml. Links the page tries to follow open in another activity.
 */
package ir.m88.n_v8;

import android.graphics.Bitmap;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.WebViewWrapper;

import b4a.example.dateutils;

import java.lang.reflect.Method;
import java.util.HashMap;

import uk.co.martinpearman.b4a.webviewextras.WebViewExtras;
import uk.co.martinpearman.b4a.webviewsettings.WebViewSettings;

public class clsinput extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static, so the first instance builds the sub lookup table and later instances reuse it.
     */
    private static HashMap<String, Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        // Only the BA creation is guarded, so a second call keeps the same BA but still raises
        // class_globals and rebuilds every field below.
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "ir.m88.n_v8.clsinput");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", clsinput.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public Common __c = null;
public B4XViewWrapper.XUI _xui = null;
public B4XViewWrapper _page = null;
public ButtonWrapper _btnbackfromweb = null;
public ButtonWrapper _btnmain = null;
public ButtonWrapper _btnsup = null;
public WebViewWrapper _webview1 = null;
public WebViewExtras _webviewextras = null;
public WebViewSettings _webviewsettings = null;
public dateutils _dateutils = null;
public main _main = null;
public mainpublic _mainpublic = null;
public syncservice _syncservice = null;
public frmreportsmenunew _frmreportsmenunew = null;
public charts _charts = null;
public reportvieweractivity _reportvieweractivity = null;
public starter _starter = null;
public updater _updater = null;
public b4xpages _b4xpages = null;
public b4xcollections _b4xcollections = null;
public httputils2service _httputils2service = null;
public xuiviewsutils _xuiviewsutils = null;
public String  _b4xpage_appear() throws Exception{
// The title joins _reportcaption and _coname with a hyphen, so "Sales" and "North" give
// "Sales-North".
mainpublic._pagetitle = mainpublic._reportcaption+"-"+mainpublic._coname;
b4xpages._settitle(ba,this,mainpublic._pagetitle);
b4xpages._settitle(ba,this,mainpublic._pagetitle);
return "";
}
public String  _b4xpage_created(B4XViewWrapper _page1) throws Exception{
// The layout must be loaded before the buttons and _webview1 are used, because loading binds the
// layout's views to these fields.
_page = _page1;
_page1.LoadLayout("frmwebpage.bal",ba);
mainpublic._pagetitle = mainpublic._reportcaption+"-"+mainpublic._coname;
b4xpages._settitle(ba,this,mainpublic._pagetitle);
b4xpages._settitle(ba,this,mainpublic._pagetitle);
mainpublic._startpage = "web";
// Loads the main address immediately so the page never opens empty.
_btnmain_click();
// Captions come from the shared _labels array, trimmed, which must hold at least 81 entries or
// this throws.
_btnbackfromweb.setText(BA.ObjectToCharSequence(mainpublic._labels[79].trim()));
_btnmain.setText(BA.ObjectToCharSequence(mainpublic._labels[78].trim()));
_btnsup.setText(BA.ObjectToCharSequence(mainpublic._labels[80].trim()));
// The event prefix "WebViewExtras1" routes the chrome client's geolocation request to
// _webviewextras1_geolocationpermissionsrequest.
WebViewExtras.addWebChromeClient(ba,_webview1.getObject(),"WebViewExtras1");
return "";
}
public String  _btnbackfromweb_click() throws Exception{
b4xpages._showpage(ba,"mainpage");
return "";
}
public String  _btnmain_click() throws Exception{
String _url = "";
try {
// All settings are reapplied on every click, before any address is loaded.
_webview1.setJavaScriptEnabled(true);
WebViewSettings.setDatabaseEnabled(_webview1.getObject(),true);
WebViewSettings.setDOMStorageEnabled(_webview1.getObject(),true);
WebViewSettings.setGeolocationEnabled(_webview1.getObject(),true);
WebViewSettings.setJavaScriptCanOpenWindowsAutomatically(_webview1.getObject(),true);
WebViewSettings.setSaveFormData(_webview1.getObject(),true);
WebViewSettings.setSavePassword(_webview1.getObject(),true);
WebViewSettings.setSupportZoom(_webview1.getObject(),true);
WebViewSettings.setUseWideViewPort(_webview1.getObject(),true);
WebViewSettings.setDatabasePath(_webview1.getObject(),"");
// Exposes this class to page scripts as "B4A", which the script run in _webview1_pagefinished uses
// to call _processhtml.
WebViewExtras.addJavascriptInterface(ba,_webview1.getObject(),"B4A");
// the saved server: serverip with serverport, both read from its row of customersip.csv
_url = "https://"+mainpublic._serverip+":"+mainpublic._serverport+"?token="+mainpublic._token;
// the token is kept out of the log
Common.LogImpl("827197466",_url.substring(0,_url.indexOf("?token=")),0);
// a configured web address takes the place of the server address
if (mainpublic._documentroot.toLowerCase().contains("http") || mainpublic._documentroot.toLowerCase().contains("\u0648\u0628")) { 
// The configured address replaces the whole URL, so no token is sent in that case.
_url = mainpublic._documentroot;};
_webview1.LoadUrl(_url);
} 
       catch (Exception e10) {
			// Any failure in the settings or the load is recorded and logged, not rethrown, so
			// _b4xpage_created still goes on to set the captions.
			ba.setLastException(e10);
Common.LogImpl("827197477",BA.NumberToString(156),0);
 };
return "";
}
/**
 * Unlike the main button, this one does not save form data or passwords and registers no
 * JavaScript interface.
 */
public String  _btnsup_click() throws Exception{
WebViewSettings.setDatabaseEnabled(_webview1.getObject(),true);
WebViewSettings.setDOMStorageEnabled(_webview1.getObject(),true);
WebViewSettings.setGeolocationEnabled(_webview1.getObject(),true);
WebViewSettings.setJavaScriptCanOpenWindowsAutomatically(_webview1.getObject(),true);
WebViewSettings.setSaveFormData(_webview1.getObject(),false);
WebViewSettings.setSavePassword(_webview1.getObject(),false);
WebViewSettings.setSupportZoom(_webview1.getObject(),true);
WebViewSettings.setUseWideViewPort(_webview1.getObject(),true);
WebViewSettings.setDatabasePath(_webview1.getObject(),"");
_webview1.setJavaScriptEnabled(true);
// _local_sup is loaded exactly as stored, with no token added.
String _url = mainpublic._local_sup;
_webview1.LoadUrl(_url);
return "";
}
/**
 * Creates only the view and helper objects; the module references above stay null.
 */
public String  _class_globals() throws Exception{
_xui = new B4XViewWrapper.XUI();
_page = new B4XViewWrapper();
_btnbackfromweb = new ButtonWrapper();
_btnmain = new ButtonWrapper();
_btnsup = new ButtonWrapper();
_webview1 = new WebViewWrapper();
_webviewextras = new WebViewExtras();
_webviewsettings = new WebViewSettings();
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
// Only B4XPAGE_CREATED is dispatched directly; every other name returns SubNotFound.
if (BA.fastSubCompare(sub, "B4XPAGE_CREATED"))
	return _b4xpage_created((B4XViewWrapper) args[0]);
return BA.SubDelegator.SubNotFound;
}

public Object  _initialize(BA ba) throws Exception{
innerInitialize(ba);
// Returns the instance itself so the caller can use the result directly.
return this;
}
public String  _processhtml(String html) throws Exception{
// The match is on the exact, case-sensitive "<title>…</title>" text, and the HTML is always
// returned unchanged.
if (html.contains("<title>"+mainpublic._labels[1].trim()+"</title>")) { 
Common.ToastMessageShow(BA.ObjectToCharSequence(mainpublic._labels[1].trim()),false);
 };
return html;
}
public String  _webview1_locationchanged(String url) throws Exception{
return "";
}
public boolean  _webview1_overrideurl(String url) throws Exception{
IntentWrapper _i = null;
_i = new IntentWrapper();
// Every URL the page tries to open is sent to another activity through a VIEW intent.
_i.Initialize("android.intent.action.VIEW",url);
Common.StartActivity(ba,_i.getObject());
// Returning true keeps the web view itself from loading that URL.
return true;
}
public String  _webview1_pagefinished(String url) throws Exception{
// Runs after every finished page and sends the whole document's HTML to processHTML.
WebViewExtras.executeJavascript(_webview1.getObject(),"B4A.CallSub('processHTML', false, document.documentElement.outerHTML)");
return "";
}
public int  _webviewextras1_geolocationpermissionsrequest() throws Exception{
int _result = 0;
// A modal dialog asks the user, and the returned code tells WebViewExtras which choice was made.
_result = Common.Msgbox2(BA.ObjectToCharSequence("Allow the webpage to use device geolocation features?"),BA.ObjectToCharSequence("Permission required:"),"Allow","","Disallow",(Bitmap) Common.Null,ba);
if (_result==anywheresoftware.b4a.keywords.constants.DialogResponse.POSITIVE) { 
Common.ToastMessageShow(BA.ObjectToCharSequence("Permission granted"),false);
// grant
return 0;
 }else {
Common.ToastMessageShow(BA.ObjectToCharSequence("Permission denied"),false);
// deny
return 2;
 }
}
public String  _webviewextras1_pagefinished(WebViewWrapper webview,String url) throws Exception{
return "";
}
}
