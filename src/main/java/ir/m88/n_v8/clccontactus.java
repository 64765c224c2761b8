/*
 * Runs the same page flow as the feed page, but for a contact page. The main-button handler finds
 * a menu option marked as a web contact entry and loads its URL, falling back to a fixed built-in
 * URL. After each page load finishes, a resumable sub waits 300 ms and reads the WebView's content
 * height. If that height is zero, the sub hands the URL to an external browser through
 * openInBrowser. The support button loads mainpublic's support URL after attaching a chrome client
 * and enabling JavaScript.
 */
package ir.m88.n_v8;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4j.object.JavaObject;

public class clccontactus extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    /**
     * Method table shared by all instances. It is filled once by loadHtSubs and reused by every
     * later BA of this class.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        // ba is created only once, but every _initialize call reruns class_globals and replaces
        // the view wrappers.
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "ir.m88.n_v8.clccontactus");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }

        }
        if (BA.isShellModeRuntimeCheck(ba))
            this.getClass().getMethod("_class_globals", ir.m88.n_v8.clccontactus.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }


    @Override
    public Object callSub(String sub, Object sender, Object[] args) throws Exception {
        // Records the sender for the call. Only B4XPAGE_CREATED is dispatched directly; other
        // names return SubNotFound, and the caller handles them.
        BA.senderHolder.set(sender);
        if (BA.fastSubCompare(sub, "B4XPAGE_CREATED"))
            return _b4xpage_created((anywheresoftware.b4a.objects.B4XViewWrapper) args[0]);
        return BA.SubDelegator.SubNotFound;
    }



    public anywheresoftware.b4a.keywords.Common __c = null;

    public anywheresoftware.b4a.objects.B4XViewWrapper _pageview = null;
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

    public String _b4xpage_appear() throws Exception {
        mainpublic._pagetitle = mainpublic._reportcaption +"-"+ mainpublic._coname;
        _b4xpages._settitle(ba,this,mainpublic._pagetitle);
        return "";
    }

    public String _b4xpage_created(anywheresoftware.b4a.objects.B4XViewWrapper _root1) throws Exception {
        _pageview = _root1;
        // The layout must load first, because it binds the buttons and _webview1 that
        // _btnmain_click and the label lines below use.
        _root1.LoadLayout("frmwebpage.bal",ba);
        mainpublic._pagetitle = mainpublic._reportcaption +"-"+ mainpublic._coname;
        _b4xpages._settitle(ba,this,mainpublic._pagetitle);
        mainpublic._startpage = "web";
        _btnmain_click();
        // Captions are read from mainpublic._labels at indexes 79, 78 and 80, so the array needs
        // at least 81 entries.
        _btnbackfromweb.setText(BA.ObjectToCharSequence(mainpublic._labels[(int) (79)].trim()));
        _btnmain.setText(BA.ObjectToCharSequence(mainpublic._labels[(int) (78)].trim()));
        _btnsup.setText(BA.ObjectToCharSequence(mainpublic._labels[(int) (80)].trim()));
        return "";
    }

    public String _btnbackfromweb_click() throws Exception {
        _b4xpages._showpage(ba,"mainpage");
        return "";
    }

    public String _btnmain_click() throws Exception {
        // Initializing an empty list keeps getSize usable when options were never loaded, and the
        // loop then does nothing.
        if (mainpublic._menuoption_ropvalue.IsInitialized()==__c.False) {
            mainpublic._menuoption_ropvalue.Initialize();
        }
        // Looks for a web "contact" menu option; its value is the URL to show.
        String _urlinput = "";
        {
            final int step144 = 1;
            // For n options the loop covers indexes 0 to n-1. For n = 0 the limit is -1 and the
            // loop is skipped.
            final int limit144 = (int) (mainpublic._menuoption_ropvalue.getSize()-1);
            int _i = (int) (0) ;
            for (;(step144 > 0 && _i <= limit144) || (step144 < 0 && _i >= limit144) ;_i = ((int)(0 + _i + step144))  ) {
                // A name must contain "http" or the second marker, plus "contact", in lowercase.
                // The first match wins, and its value is read from the value list at the same
                // index.
                if (BA.ObjectToString(mainpublic._menuoption_roptioname.Get(_i)).toLowerCase().contains("http") || BA.ObjectToString(mainpublic._menuoption_roptioname.Get(_i)).toLowerCase().contains("وب")) {
                    if (BA.ObjectToString(mainpublic._menuoption_roptioname.Get(_i)).toLowerCase().contains("contact")) {
                        _urlinput = BA.ObjectToString(mainpublic._menuoption_ropvalue.Get(_i));
                        if (true) break;
                    };
                }
            }
        }
        ;

        // A blank value, including the no-match case, falls back to a fixed URL, so this handler
        // always loads a remote address.
        if (_urlinput.trim().equals(""))                    {
            _urlinput = "http://vendor.example/app/";
        }

        JavaObject wv1 = new JavaObject();
        // Wraps the native WebView, so methods that WebViewWrapper does not expose can be called
        // by name.
        wv1 = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), (_webview1.getObject()));

        JavaObject v = new JavaObject();
        // Static access to android.view.View, used only to read the OVER_SCROLL_NEVER constant.
        v.InitializeStatic("android.view.View");

        // OVER_SCROLL_NEVER turns off the WebView's overscroll effect.
        wv1.RunMethod("setOverScrollMode", new Object[] {v.GetField("OVER_SCROLL_NEVER")});

        // Unlike the support button, this path changes no WebViewSettings before loading.
        _webview1.LoadUrl(_urlinput);

        return "";
    }
    public String _btnsup_click() throws Exception{
        // Registers a chrome client whose events use the WebViewExtras1 prefix, so they reach subs
        // named webviewextras1_... in this class.
        _webviewextras1.addWebChromeClient(ba,_webview1.getObject(),"WebViewExtras1");
        _webviewsettings1.setDatabaseEnabled(_webview1.getObject(),__c.True);
        _webviewsettings1.setDOMStorageEnabled(_webview1.getObject(),__c.True);
        _webviewsettings1.setGeolocationEnabled(_webview1.getObject(),__c.False);
        _webviewsettings1.setJavaScriptCanOpenWindowsAutomatically(_webview1.getObject(),__c.True);
        _webviewsettings1.setSaveFormData(_webview1.getObject(),__c.False);
        _webviewsettings1.setSavePassword(_webview1.getObject(),__c.False);
        _webviewsettings1.setSupportZoom(_webview1.getObject(),__c.True);
        _webviewsettings1.setUseWideViewPort(_webview1.getObject(),__c.True);
        _webviewsettings1.setDatabasePath(_webview1.getObject(),"");
        _webview1.setJavaScriptEnabled(__c.True);
        // Loads the shared support URL after the settings above, whatever URL the main button
        // chose.
        _webview1.LoadUrl(mainpublic._supporturl);

        return "";
    }

    public String _class_globals() throws Exception {
        _pageview = new anywheresoftware.b4a.objects.B4XViewWrapper();
        _xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
        _webview1 = new anywheresoftware.b4a.objects.WebViewWrapper();
        _webviewextras1 = new uk.co.martinpearman.b4a.webviewextras.WebViewExtras();
        _webviewsettings1 = new uk.co.martinpearman.b4a.webviewsettings.WebViewSettings();
        _btnbackfromweb = new anywheresoftware.b4a.objects.ButtonWrapper();
        _btnmain = new anywheresoftware.b4a.objects.ButtonWrapper();
        _btnsup = new anywheresoftware.b4a.objects.ButtonWrapper();
        return "";
    }



    public int contentHeight(anywheresoftware.b4a.objects.WebViewWrapper WebView1) throws Exception {
        JavaObject wv1 = new JavaObject();
        wv1 = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), (WebView1.getObject()));
        // Calls getContentHeight with no arguments and truncates the number to int. A result of 0
        // is what the page-finished check treats as an empty page.
        return (int)(BA.ObjectToNumber(wv1.RunMethod("getContentHeight", (Object[])(__c.Null))));
    }

    public Object _initialize(BA ba) throws Exception{
        innerInitialize(ba);
        return this;
    }

    public String  openInBrowser(String url) throws Exception{
        try {
            anywheresoftware.b4a.objects.IntentWrapper in = new anywheresoftware.b4a.objects.IntentWrapper();
            // Builds a VIEW intent for the URL, and the BROWSABLE category limits the handlers to
            // apps that open links.
            in.Initialize("android.intent.action.VIEW",url);
            in.AddCategory("android.intent.category.BROWSABLE");
            // Flags are ORed into the current value rather than replaced. NEW_TASK plus
            // MULTIPLE_TASK start the browser in its own task.
            in.setFlags(__c.Bit.Or(in.getFlags(),android.content.Intent.FLAG_ACTIVITY_NEW_TASK));
            in.setFlags(__c.Bit.Or(in.getFlags(),android.content.Intent.FLAG_ACTIVITY_MULTIPLE_TASK));
            __c.StartActivity(ba,(Object)(in.getObject()));
        } catch (Exception e) {
            // Any failure is stored as the last exception and swallowed, so callers always get ""
            // and never see an error.
            ba.setLastException(e);
        }
        return "";
    }

    public void 	_webview1_pagefinished(String _url) throws Exception {
        // Starts the resumable sub, which returns at its first Sleep; the rest runs when the sleep
        // ends.
        new ResumableSub_WebView1_PageFinished(this, _url).resume(ba, null);
    }

    // Waits 300 ms, then opens the URL in the external browser if the WebView shows no content.
    public static class ResumableSub_WebView1_PageFinished extends BA.ResumableSub {
        public ResumableSub_WebView1_PageFinished(ir.m88.n_v8.clccontactus parent, String _url) {
            this.parent = parent;
            this._url = _url;
        }
        ir.m88.n_v8.clccontactus parent;
        String _url;

        @Override
        public void resume(anywheresoftware.b4a.BA ba, Object[] result) throws Exception {
            // Step 0 sleeps 300 ms and sets the resume point to 5. Step 5 reads the height and
            // moves to 1. Step 1 goes to 3 when the height is 0, otherwise to 4. Step 3 opens the
            // URL externally, and step 4 sets -1 so the next pass returns.
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        state = 1;
                        parent.__c.Sleep(ba,this,300);
                        // This assignment overwrites the 1 set above, so the resumed call enters
                        // case 5 and measures before deciding.
                        state = 5;
                        return;
                    case 1:
                        state = 4;
                        // Example: a height of 0 after 300 ms opens _url in the browser. A height
                        // of 1200 leaves the page in the WebView and ends the sub.
                        if (_height==0) { 
                            state = 3;
                        };
                        break;
                    case 3:
                        state = 4;
                        parent.openInBrowser(_url);
                        break;
                    case 4:
                        this.state = -1;
                        break;
                    case 5:
                        this.state = 1;
                        // Reads the height from this page's _webview1 only after the delay, which
                        // gives the loaded page time to render.
                        _height = parent.contentHeight(parent._webview1);
                        break;
                }
            }
        }
        /**
         * Holds the measured height between the resume steps and starts at 0.
         */
        int _height = 0;
    }

}
