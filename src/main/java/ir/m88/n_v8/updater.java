/*
 * Runs a self-update flow as a B4A background service that keeps its state in static fields.
 * _checkforversion starts a "vercheckOnly" HTTP job; _jobdone parses the returned JSON, derives a
 * numeric remote version and lets _checkupdateavailable compare it with the installed one, asking
 * main to show a prompt that carries the APK URL. _downloadapk (or _downloadupdate) starts an
 * "apk" job; _jobdone writes the file and _launchinstaller checks its signers against the
 * installed package before handing it to the system installer. Every status message goes through
 * _show to main, and most finishing outcomes stop the service.
 */
package ir.m88.n_v8;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.IBinder;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.B4AApplication;
import anywheresoftware.b4a.keywords.Bit;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.Regex;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.collections.JSONParser;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4j.object.JavaObject;

import b4a.example.dateutils;

import java.lang.reflect.Method;
import java.util.Arrays;

public class updater extends Service {

    /**
     * Forwards a broadcast to the updater service, wrapping the received intent as an extra so the
     * start handler can still read it.
     */
    public static class updater_BR extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            BA.LogInfo("** Receiver (updater) OnReceive **");
            Intent in = new Intent(context, updater.class);
            if (intent != null)
                in.putExtra("b4a_internal_intent", intent);
            ServiceHelper.StarterHelper.startServiceFromReceiver(context, in, false, BA.class);
        }
    }

	/**
	 * Set in onCreate and cleared in onDestroy, so it is null whenever no service instance is
	 * alive.
	 */
	static updater mostCurrent;
	/**
	 * Shared by every instance in the process and created only once, on the first onCreate.
	 */
	public static BA processBA;
    private ServiceHelper _service;
    public static Class<?> getObject() {
		return updater.class;
	}
    @Override
	public void onCreate() {

		super.onCreate();
        mostCurrent = this;
        // The runtime and process globals are set up only on the first creation in the process;
        // later re-creations reuse processBA.
        if (processBA == null) {
		    processBA = new BA(this, null, null, "", "");
            if (BA.isShellModeRuntimeCheck(processBA)) {
                processBA.raiseEvent2(null, true, "SHELL", false);
            }
            try {
                // Calls main.initializeProcessGlobals through reflection, and any failure aborts
                // creation with a RuntimeException.
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals", new Class<?>[0]).invoke(null, new Object[0]);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
		    
            processBA.loadHtSubs(this.getClass());
            ServiceHelper.init();
        }
        _service = new ServiceHelper(this);
        processBA.service = this;
        
        if (BA.isShellModeRuntimeCheck(processBA)) {
			processBA.raiseEvent2(null, true, "CREATE", true, "", processBA, _service, Common.Density);
		}
        // The create event is raised here only when the helper allows it; otherwise onStartCommand
        // raises it later, once the layout wait ends.
        if (ServiceHelper.StarterHelper.startFromServiceCreate(processBA, false)) {
			processBA.setActivityPaused(false);
            BA.LogInfo("*** Service (updater) Create ***");
            processBA.raiseEvent(null, "service_create");
        }
        processBA.runHook("oncreate", this, null);
	}
	@Override
	public void onStart(android.content.Intent intent, int startId) {
		onStartCommand(intent, 0, 0);
    }
    @Override
    public int onStartCommand(final android.content.Intent intent, int flags, int startId) {
    	// If the helper accepts the start, it runs handleStart itself; otherwise create and start
    	// are queued to run together after the layout wait.
    	if (ServiceHelper.StarterHelper.onStartCommand(processBA, new Runnable() {
            public void run() {
                handleStart(intent);
            }
        }))
		    ;
        else {
			ServiceHelper.StarterHelper.addWaitForLayout(new Runnable() {
                public void run() {
                    processBA.setActivityPaused(false);
				    BA.LogInfo("** Service (updater) Create **");
				    processBA.raiseEvent(null, "service_create");
                    handleStart(intent);
                    ServiceHelper.StarterHelper.removeWaitForLayout();
                }
            });
        }
        processBA.runHook("onstartcommand", this, new Object[] {intent, flags, startId});
		// START_NOT_STICKY means the system does not restart the service after killing it.
		return android.app.Service.START_NOT_STICKY;
    }
    @Override
    public void onTaskRemoved(android.content.Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
    }
    private void handleStart(android.content.Intent intent) {
    	BA.LogInfo("** Service (updater) Start **");
    	Method startEvent = processBA.htSubs.get("service_start");
    	if (startEvent != null) {
    		// Passes the starting intent only when the service_start sub declares a parameter, so
    		// subs with and without the argument both work.
    		if (startEvent.getParameterTypes().length > 0) {
    			IntentWrapper iw = ServiceHelper.StarterHelper.handleStartIntent(intent, _service, processBA);
    			processBA.raiseEvent(null, "service_start", iw);
    		}
    		else {
                processBA.raiseEvent(null, "service_start");
    		}
    	}
    }
	
	@Override
	public void onTimeout(int startId) {
		BA.LogInfo("** Service (updater) Timeout **");
        // The start id is packed into a map under "StartId" so the timeout sub receives it as one
        // argument.
        Map map = new Map();
        map.Initialize();
        map.Put("StartId", startId);
        processBA.raiseEvent(null, "service_timeout", map);
	}
	
	@Override
	public void onDestroy() {
        super.onDestroy();
		BA.LogInfo("** Service (updater) Destroy **");
		processBA.raiseEvent(null, "service_destroy");
        // The service reference is cleared before the runtime is marked paused, so later events do
        // not reach the destroyed instance.
        processBA.service = null;
		mostCurrent = null;
		processBA.setActivityPaused(true);
        processBA.runHook("ondestroy", this, null);
	}

public Common __c = null;
public static String _update_json_url = "";
public static String _releasenotes = "";
public static int _remoteversioncode;
public static String _versionname = "";
/**
 * Holds the raw "version" value from the descriptor, which may be a Double, an Integer or a
 * String.
 */
public static Object _version;
public static String _apkurl = "";
/**
 * Encoded as major*10000 + minor*100 + patch, which makes it comparable with _remoteversioncode.
 */
public static int _currentversioncode;
/**
 * Set only by _downloadapk and cleared when the apk job ends, so a second download or check is
 * ignored while one runs.
 */
public static boolean _busy;
public static String _apkfilename = "";
public dateutils _dateutils = null;
public main _main = null;
public mainpublic _mainpublic = null;
public syncservice _syncservice = null;
public frmreportsmenunew _frmreportsmenunew = null;
public charts _charts = null;
public reportvieweractivity _reportvieweractivity = null;
public starter _starter = null;
public b4xpages _b4xpages = null;
public b4xcollections _b4xcollections = null;
public httputils2service _httputils2service = null;
public xuiviewsutils _xuiviewsutils = null;

public static String _checkupdateavailable() throws Exception {
// A strictly greater remote code is needed; equal codes count as up to date and the service stops.
if (_remoteversioncode > _currentversioncode) {
Common.CallSubDelayed2(processBA, main.getObject(), "ShowUpdatePrompt", _apkurl);
_show("Update avalable.");
} else {
_show("You are up to date.");
Common.StopService(processBA, getObject());
}
return "";
}

public static String _checkforversion() throws Exception {
if (_busy) {
return "";}
// Unlike _downloadapk, this honours _busy but does not set it.
httpjob _j = new httpjob();
_j._initialize(processBA, "vercheckOnly", getObject());
_j._download(_update_json_url);
return "";
}

public static String _downloadapk(String _url) throws Exception {
if (_busy) {
return "";}
_busy = true;
_show("Downloading update...");
httpjob _j = new httpjob();
_j._initialize(processBA, "apk", getObject());
_j._download(_url);
return "";
}

public static String _launchinstaller() throws Exception {
try {
File.Combine(File.getDirInternal(), _apkfilename);
String _archivepath = File.Combine(mainpublic._archivefolder, _apkfilename);
// An archive that fails the signer check is deleted and never offered to the installer.
if (!_matchesinstalledsigner(_archivepath)) {
File.Delete(mainpublic._archivefolder, _apkfilename);
_show("Update package could not be verified.");
Common.StopService(processBA, getObject());
return "";
}
JavaObject _context = new JavaObject();
_context.InitializeContext(processBA);
JavaObject _file = new JavaObject();
_file.InitializeNewInstance("java.io.File", new Object[]{_archivepath});
// The content URI comes from the app's FileProvider under the package name plus ".provider", so
// the installer gets a content URI rather than a raw file path.
String _authority = B4AApplication.getPackageName() + ".provider";
JavaObject _provider = new JavaObject();
_provider.InitializeStatic("androidx.core.content.FileProvider");
Object _uriobj = _provider.RunMethod("getUriForFile", new Object[]{_context.getObject(), _authority, _file.getObject()});
IntentWrapper _i = new IntentWrapper();
_i.Initialize("android.intent.action.VIEW", "");
((JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _i.getObject())).RunMethod("setDataAndType", new Object[]{_uriobj, "application/vnd.android.package-archive"});
// The read grant lets the installer open the content URI, and NEW_TASK is needed to start an
// activity from a service context.
_i.setFlags(Bit.Or(_i.getFlags(), Intent.FLAG_GRANT_READ_URI_PERMISSION));
_i.setFlags(Bit.Or(_i.getFlags(), Intent.FLAG_ACTIVITY_NEW_TASK));
Common.StartActivity(processBA, _i.getObject());
_show("Installer launched.");
}
catch (Exception e) {
processBA.setLastException(e);
_show("Could not launch installer: " + Common.LastException(processBA).getMessage());
}
// Reached after a successful launch and after a caught failure alike, so the service stops either
// way.
Common.StopService(processBA, getObject());
return "";
}

/**
 * Accepts an archive only when it has signatures, declares this app's package name, has the same
 * number of signatures as the installed package, and the installed set contains every one of them.
 * Any exception counts as a mismatch.
 */
private static boolean _matchesinstalledsigner(String _path) {
try {
PackageManager _pm = BA.applicationContext.getPackageManager();
PackageInfo _archive = _pm.getPackageArchiveInfo(_path, PackageManager.GET_SIGNATURES);
if (_archive == null || _archive.signatures == null || _archive.signatures.length == 0) {
return false;}
String _pkg = BA.applicationContext.getPackageName();
if (!_pkg.equals(_archive.packageName)) {
return false;}
PackageInfo _installed = _pm.getPackageInfo(_pkg, PackageManager.GET_SIGNATURES);
if (_installed.signatures == null || _installed.signatures.length != _archive.signatures.length) {
return false;}
return Arrays.asList(_installed.signatures).containsAll(Arrays.asList(_archive.signatures));
}
catch (Exception e) {
return false;
}
}

public static String _jobdone(httpjob _j) throws Exception {
try {
// A failed apk download is handled in its own case, which frees the busy flag
if (!_j._success && !_j._jobname.equals("apk")) {
_show("Update check failed.");
_j._release();
Common.StopService(processBA, getObject());
return "";
}
switch (BA.switchObjectToInt(_j._jobname, "vercheckOnly", "apk")) {
case 0: {
Map _m = _parsejson(_j._getstring());
_j._release();
// An uninitialized map from _parsejson means the text was not valid JSON or had no "version" key.
if (!_m.IsInitialized()) {
_show("Bad update descriptor.");
return "";
}
_version = _m.Get("version");
_versionname = BA.ObjectToString(_m.Get("versionName"));
// A missing or blank value becomes the text "Empty", so the message always has something to show.
if (_versionname.equals("null") || _versionname.trim().equals("")) {
_versionname = "Empty";}
_apkurl = "http://downloads.example/uploads/update.apk";
_releasenotes = BA.ObjectToString(_m.GetDefault("releaseNotes", ""));
if (_releasenotes.equals("null") || _releasenotes.trim().equals("")) {
_releasenotes = "_";}
Object _o = _version;
// A Double is rounded, so 12.6 becomes 13; an unrecognised type yields 0, which never counts as
// newer.
if (_o instanceof Double) {
_remoteversioncode = (int) Common.Round(BA.ObjectToNumber(_o));
} else if (_o instanceof Integer) {
_remoteversioncode = (int) BA.ObjectToNumber(_o);
} else if (_o instanceof String) {
// "major.minor.patch" -> major*10000 + minor*100 + patch
String _s = BA.ObjectToString(_o);
int _major = (int) Double.parseDouble(Regex.Split("\\.", _s)[0]);
int _minor = (int) Double.parseDouble(Regex.Split("\\.", _s)[1]);
_remoteversioncode = _major * 10000 + _minor * 100 + (int) Double.parseDouble(Regex.Split("\\.", _s)[2]);
} else {
_remoteversioncode = 0;
}
Common.CallSubDelayed2(processBA, main.getObject(), "ShowMessage_x", "Last version is: " + BA.ObjectToString(_version));
_checkupdateavailable();
break;
}
case 1: {
if (_j._success) {
// Any old file is deleted first and the output opened without append, so the archive holds only
// this download.
File.Delete(mainpublic._archivefolder, _apkfilename);
File.OutputStreamWrapper _out = File.OpenOutput(mainpublic._archivefolder, _apkfilename, false);
File.Copy2(_j._getinputstream().getObject(), _out.getObject());
_out.Close();
_j._release();
// _busy is cleared before the installer is launched, so a new download can start even if the
// launch fails.
_busy = false;
_show("Download complete. Starting installer...");
_launchinstaller();
} else {
_busy = false;
_show("APK download failed.");
_j._release();
Common.StopService(processBA, getObject());
}
break;
}
}
}
catch (Exception e) {
// Any error in either branch clears _busy, reports the message, releases the job and stops the
// service.
processBA.setLastException(e);
_busy = false;
_show("Update error: " + Common.LastException(processBA).getMessage());
_j._release();
Common.StopService(processBA, getObject());
}
return "";
}

// Returns an uninitialized map when the text is not a descriptor with a "version" key.
public static Map _parsejson(String _text) throws Exception {
try {
JSONParser _p = new JSONParser();
_p.Initialize(_text);
Map _m = _p.NextObject();
if (_m.ContainsKey("version")) {
return _m;}
}
catch (Exception e) {
processBA.setLastException(e);
}
return new Map();
}

public static String _process_globals() throws Exception {
// Resets the shared state to its starting values; the URL and file name come from
// main.decodeString.
_update_json_url = main.decodeString(new byte[]{}, 859339);
_currentversioncode = 0;
_busy = false;
_apkfilename = main.decodeString(new byte[]{}, 501220);
_remoteversioncode = 0;
_versionname = "";
_version = new Object();
_apkurl = "";
_releasenotes = "";
return "";
}

public static String _service_create() throws Exception {
_currentversioncode = B4AApplication.getVersionCode();
// "major.minor.patch" -> major*10000 + minor*100 + patch
String[] _parts = Regex.Split("\\.", B4AApplication.getVersionName());
// The installed version name must have at least three numeric dot-separated parts; for example
// "1.4.2" becomes 10402.
_currentversioncode = (int) (Double.parseDouble(_parts[0]) * 10000.0 + Double.parseDouble(_parts[1]) * 100.0 + Double.parseDouble(_parts[2]) * 1.0);
return "";
}

public static String _service_destroy() throws Exception {
return "";
}

public static String _service_start(IntentWrapper _startingintent) throws Exception {
return "";
}

public static String _show(String _msg) throws Exception {
// Queues the text for main's ShowMessage_x instead of calling it directly, because this code runs
// in the service.
Common.CallSubDelayed2(processBA, main.getObject(), "ShowMessage_x", _msg);
return "";
}

public static String _downloadupdate(String _url) throws Exception {
// Same as _downloadapk, including the _busy guard.
_downloadapk(_url);
return "";
}

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind to the service; it can only be started.
        return null;
    }
}
