/*
 * Provides stateless JSON helpers: parsing text into a Map, rendering a Map as JSON text, and
 * reading a Map value as a string with a fallback. Each call creates its own parser or generator,
 * so nothing is shared between calls. Only _initialize is needed before use.
 */
package ir.m88.n_v8;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.JSONParser;
import anywheresoftware.b4a.objects.collections.Map;

import b4a.example.dateutils;

import java.lang.reflect.Method;
import java.util.HashMap;

public class clsjsonhelpers extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static, so the sub table is loaded once and shared by every instance.
     */
    private static HashMap<String, Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "ir.m88.n_v8.clsjsonhelpers");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", clsjsonhelpers.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public Common __c = null;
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
public String  _class_globals() throws Exception{
return "";
}
// returns the value stored under the key as text, or the default when it is missing or null
public String  _getvalueordefault(Map _m,String _key,String _def) throws Exception{
// Both checks are needed because a key can be present with a null value. With default "x",
// {"a":null} gives "x", while {"a":5} gives "5".
if (!_m.ContainsKey(_key)) { 
return _def;};
if (_m.Get(_key)== null) { 
return _def;};
return BA.ObjectToString(_m.Get(_key));
}
public String  _initialize(BA _ba) throws Exception{
innerInitialize(_ba);
// Returns an empty string, not the instance.
return "";
}
public Map  _parsejsontext(String _json) throws Exception{
JSONParser _jp = null;
_jp = new JSONParser();
_jp.Initialize(_json);
// NextObject expects the text to start with an object; a top-level array or malformed text throws
// here, uncaught.
return _jp.NextObject();
}
public String  _maptojson(Map _p) throws Exception{
JSONParser.JSONGenerator _jg = null;
_jg = new JSONParser.JSONGenerator();
_jg.Initialize(_p);
// ToString gives compact JSON, with nested maps and lists written out as well.
return _jg.ToString();
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
// No subs are dispatched here, so every name returns SubNotFound.
return BA.SubDelegator.SubNotFound;
}
}
