/*
 * Offers stateless helpers for other modules: a null-or-blank test for strings, a null fallback
 * when converting values to text, and a routine that both logs a message and shows it as a short
 * toast.
 */
package ir.m88.n_v8;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class clscommon extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "ir.m88.n_v8.clscommon");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        if (BA.isShellModeRuntimeCheck(ba)) {
			   this.getClass().getMethod("_class_globals", ir.m88.n_v8.clscommon.class).invoke(this, new Object[] {null});
		}
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 
    public anywheresoftware.b4a.keywords.Common __c = null;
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
	 * No subs are dispatched here; every name returns SubNotFound.
	 */
	public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}

public String  _class_globals() throws Exception{
return "";
}
public String  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
innerInitialize(_ba);
return "";
}
/**
 * Whitespace counts as blank because the string is trimmed first: null, "" and "   " all give
 * true, while " a " gives false.
 */
public boolean  _isnullorblank(String _s) throws Exception{
if (_s== null || _s.trim().equals("")) { 
if (true) return anywheresoftware.b4a.keywords.Common.True;
 }else {
if (true) return anywheresoftware.b4a.keywords.Common.False;
 };
return false;
}
/**
 * Only null takes the default; an empty string or any other value goes through ObjectToString, so
 * "" stays "" rather than becoming the default.
 */
public String  _textordefault(Object _value,String _default) throws Exception{
if (_value== null) { 
if (true) return _default;
 }else {
if (true) return BA.ObjectToString(_value);
 };
return "";
}
/**
 * Logs first, then shows the message as a short toast (the False argument), so the log keeps a
 * copy after the toast is gone.
 */
public String  _logandshowtoast(String _message) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("824576001",_message,0);
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(_message),anywheresoftware.b4a.keywords.Common.False);
return "";
}
}
