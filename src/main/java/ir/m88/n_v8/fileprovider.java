package ir.m88.n_v8;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class fileprovider extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * The first instance fills this sub-name-to-method table, and it is shared across every later
     * instance of the class because the field is static.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        // The BA object is built only once per instance. Calling _initialize again keeps it, but
        // the class_globals step below still runs, which resets Root and InternalStorage until
        // Initialize assigns them again.
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "ir.m88.n_v8.fileprovider");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }

        }
        // Both branches end in _class_globals. In shell mode it is called through reflection,
        // otherwise it is raised as an event.
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", fileprovider.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Absolute path of the "shared" folder. It stays empty until Initialize runs.
 */
public String _root = "";
public boolean _internalstorage = false;
public anywheresoftware.b4a.objects.RuntimePermissions _permissions = null;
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
public String  _class_globals() throws Exception{
 //BA.debugLine="Public Root As String";
_root = "";
 //BA.debugLine="Public InternalStorage As Boolean";
_internalstorage = false;
 //BA.debugLine="Private Permissions As RuntimePermissions";
_permissions = new anywheresoftware.b4a.objects.RuntimePermissions();
 //BA.debugLine="End Sub";
return "";
}
public Object  _getfileuri(String _filename) throws Exception{
anywheresoftware.b4j.object.JavaObject _jo = null;
anywheresoftware.b4j.object.JavaObject _fileprovider = null;
anywheresoftware.b4j.object.JavaObject _context = null;
 //BA.debugLine="Sub GetFileUri (FileName As String) As Object";
 //BA.debugLine="If InternalStorage = False Then";
if (_internalstorage==anywheresoftware.b4a.keywords.Common.False) { 
 //BA.debugLine="Dim jo As JavaObject = jo.InitializeStatic(\"android.";
_jo = new anywheresoftware.b4j.object.JavaObject().InitializeStatic("android.net.Uri");
 //BA.debugLine="Return jo.RunMethod(\"parse\", Array(\"file://\" & File";
if (true) return _jo.RunMethod("parse",new Object[]{(Object)("file://"+anywheresoftware.b4a.keywords.Common.File.Combine(_root,_filename))});
 }else {
 //BA.debugLine="Dim jo As JavaObject";
_jo = new anywheresoftware.b4j.object.JavaObject();
 //BA.debugLine="jo.InitializeNewInstance(\"java.io.File\", Array(Roo";
_jo.InitializeNewInstance("java.io.File",new Object[]{(Object)(_root),(Object)(_filename)});
 //BA.debugLine="Dim FileProvider As JavaObject";
_fileprovider = new anywheresoftware.b4j.object.JavaObject();
 //BA.debugLine="Dim context As JavaObject";
_context = new anywheresoftware.b4j.object.JavaObject();
 //BA.debugLine="context.InitializeContext";
_context.InitializeContext(ba);
 //BA.debugLine="FileProvider.InitializeStatic(\"androidx.core.conte";
_fileprovider.InitializeStatic("androidx.core.content.FileProvider");
 //BA.debugLine="Return FileProvider.RunMethod(\"getUriForFile\", Arr";
if (true) return _fileprovider.RunMethod("getUriForFile",new Object[]{(Object)(_context.getObject()),(Object)(anywheresoftware.b4a.keywords.Common.Application.getPackageName()+".provider"),(Object)(_jo.getObject())});
 };
 //BA.debugLine="End Sub";
return null;
}
/**
 * Initialize picks external storage only when both conditions hold. For example, SDK 23 with
 * writable external storage uses GetSafeDirDefaultExternal("shared"). SDK 24 or higher, or
 * unwritable storage, always uses DirInternal/shared. Only the internal branch creates the folder
 * with MakeDir.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
innerInitialize(_ba);
// Used only to read the device SDK level.
anywheresoftware.b4a.phone.Phone _phone = null;
 //BA.debugLine="Sub Initialize";
 //BA.debugLine="Dim Phone As Phone";
_phone = new anywheresoftware.b4a.phone.Phone();
 //BA.debugLine="If Phone.SdkVersion < 24 And File.ExternalWritable";
if (_phone.getSdkVersion()<24 && anywheresoftware.b4a.keywords.Common.File.getExternalWritable()) { 
 //BA.debugLine="InternalStorage = False 'save files to external me";
_internalstorage = anywheresoftware.b4a.keywords.Common.False;
 //BA.debugLine="Root = Permissions.GetSafeDirDefaultExternal(\"share";
_root = _permissions.GetSafeDirDefaultExternal("shared");
 }else {
 //BA.debugLine="InternalStorage = True 'save files to internal me";
_internalstorage = anywheresoftware.b4a.keywords.Common.True;
 //BA.debugLine="Root = File.Combine(File.DirInternal, \"shared\")";
_root = anywheresoftware.b4a.keywords.Common.File.Combine(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"shared");
 //BA.debugLine="File.MakeDir(\"\", Root) 'make sure that the folder";
anywheresoftware.b4a.keywords.Common.File.MakeDir("",_root);
 };
 //BA.debugLine="End Sub";
return "";
}
/**
 * The intent is wrapped as a JavaObject so setData can receive the Uri, which GetFileUri returns
 * as Object. Bit.Or keeps the existing flags and adds the read-grant bit, so flags 0x10000000
 * become 0x10000001. The caller still sets the action and starts the intent.
 */
public String  _setintentfileuri(anywheresoftware.b4a.objects.IntentWrapper _intent,String _filename) throws Exception{
anywheresoftware.b4j.object.JavaObject _jo = null;
 //BA.debugLine="Public Sub SetIntentFileUri (Intent As Intent, File";
 //BA.debugLine="Dim Jo As JavaObject = Intent";
_jo = new anywheresoftware.b4j.object.JavaObject();
// Wraps the same underlying Intent object, so setData changes the caller's intent.
_jo = (anywheresoftware.b4j.object.JavaObject) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), (_intent.getObject())));
 //BA.debugLine="Jo.RunMethod(\"setData\", Array(GetFileUri(FileName)";
_jo.RunMethod("setData",new Object[]{_getfileuri(_filename)});
 //BA.debugLine="Intent.Flags = Bit.Or(Intent.Flags, 1)";
_intent.setFlags(anywheresoftware.b4a.keywords.Common.Bit.Or(_intent.getFlags(),android.content.Intent.FLAG_GRANT_READ_URI_PERMISSION));
 //BA.debugLine="End Sub";
return "";
}
/**
 * No sub is dispatched by name here. The sender is recorded and SubNotFound is returned for every
 * name.
 */
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
