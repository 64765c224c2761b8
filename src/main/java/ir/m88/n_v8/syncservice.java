/*
 * Runs a background Android service that polls a server for new messages and keeps a per-day local
 * notification list in sync. A timer calls _timer1_tick, which starts the PollOnce state machine.
 * That machine checks login state in mainpublic, sends a request and waits for the jobdone event.
 * It then merges the response into the stored list through _mergeserverintolocal_modiran and, if
 * anything is new, asks main to show a notification. The service lifecycle callbacks forward to
 * B4A events that set up the timer (service_create), start it (service_start) and stop it
 * (service_destroy).
 */
package ir.m88.n_v8;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ServiceHelper;

import b4a.example.dateutils;

/**
 * Holds the Android lifecycle glue and the static subs; the static fields are shared by every
 * instance in the process.
 */
public class syncservice extends Service {
    @Override
	public void onCreate() {
        super.onCreate();
        // mostCurrent is what the static subs use to reach mainpublic and main; it stays null from
        // onDestroy until the next onCreate.
        mostCurrent = this;
        // processBA is static, so the BA runtime, the process globals and the sub table are set up
        // once per process, not on every service restart.
        if (processBA == null) {
		    processBA = new BA(this, null, null, "", "ir.m88.n_v8.syncservice");
            if (BA.isShellModeRuntimeCheck(processBA)) {
                processBA.raiseEvent2(null, true, "SHELL", false);
            }
            try {
                // Process globals are initialised through the app's main class by reflection; any
                // failure is rethrown unchecked and aborts creation.
                Class<?> c = Class.forName(BA.applicationContext.getPackageName() + ".main");
                c.getMethod("initializeProcessGlobals", null).invoke(null,null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            
            processBA.loadHtSubs(this.getClass());
            ServiceHelper.init();
        }
        // A fresh ServiceHelper is made for each service instance, even when processBA already
        // exists.
        _service = new ServiceHelper(this);
        processBA.service = this;
        
        if (BA.isShellModeRuntimeCheck(processBA)) {   
            processBA.raiseEvent2(null, true, "CREATE", true, "ir.m88.n_v8.syncservice", processBA, _service, anywheresoftware.b4a.keywords.Common.Density);
		}
        // When this returns false, service_create is not raised here; onStartCommand's waiting
        // runnable raises it later, just before the first start.
        if (!ServiceHelper.StarterHelper.startFromServiceCreate(processBA, false)) {
			
		} else {
            processBA.setActivityPaused(false);
            BA.LogInfo("*** Service (syncservice) Create ***");
            processBA.raiseEvent(null, "service_create");
        }
        processBA.runHook("oncreate", this, null);
    }
		@Override
	public void onStart(android.content.Intent intent, int startId) {
		// Legacy callback; it forwards to onStartCommand with flags and startId of zero.
		onStartCommand(intent, 0, 0);
    }
    @Override
    public int onStartCommand(final android.content.Intent intent, int flags, int startId) {
    	// If the starter can run now, handleStart runs via this runnable; otherwise the else
    	// branch queues a runnable that first raises the deferred service_create and then handles
    	// the start.
    	if (ServiceHelper.StarterHelper.onStartCommand(processBA, new Runnable() {
            public void run() {
                handleStart(intent);
            }}))
			;
		else {
			ServiceHelper.StarterHelper.addWaitForLayout (new Runnable() {
				public void run() {
                    processBA.setActivityPaused(false);
                    BA.LogInfo("** Service (syncservice) Create **");
                    processBA.raiseEvent(null, "service_create");
					handleStart(intent);
                    ServiceHelper.StarterHelper.removeWaitForLayout();
				}
			});
		}
        processBA.runHook("onstartcommand", this, new Object[] {intent, flags, startId});
		// START_NOT_STICKY: if the system kills the service, it is not recreated until something
		// starts it again.
		return android.app.Service.START_NOT_STICKY;
    }
    @Override
    public void onTaskRemoved(android.content.Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
    }
    private void handleStart(android.content.Intent intent) {
    	BA.LogInfo("** Service (syncservice) Start **");
    	// service_start is looked up in the loaded sub table, so nothing is raised if that sub is
    	// absent.
    	java.lang.reflect.Method startEvent = processBA.htSubs.get("service_start");
    	if (startEvent != null) {
    		// Only a service_start that declares a parameter gets the starting intent, wrapped for
    		// B4A.
    		if (startEvent.getParameterTypes().length > 0) {
    			anywheresoftware.b4a.objects.IntentWrapper iw = ServiceHelper.StarterHelper.handleStartIntent(intent, _service, processBA);
    			processBA.raiseEvent(null, "service_start", iw);
    		}
    		else {
    			processBA.raiseEvent(null, "service_start");
    		}
    	}
    }
    
	@Override
	public void onTimeout(int startId) {
    	// Raises service_timeout with a map holding the start id under "StartId".
    	BA.LogInfo("** Service (syncservice) Timeout **");
        anywheresoftware.b4a.objects.collections.Map m = new anywheresoftware.b4a.objects.collections.Map();
        m.Initialize();
        m.Put("StartId", startId);
        processBA.raiseEvent(null, "service_timeout", m);
    }
	
	@Override
	public void onDestroy() {
        super.onDestroy();
        BA.LogInfo("** Service (syncservice) Destroy **");
		// service_destroy is raised before service and mostCurrent are cleared, so its handler
		// still runs with them set.
		processBA.raiseEvent(null, "service_destroy");
        processBA.service = null;
		mostCurrent = null;
		processBA.setActivityPaused(true);
        processBA.runHook("ondestroy", this, null);
	}


/**
 * The static subs never read this instance field; they use the Common keywords class directly.
 */
public anywheresoftware.b4a.keywords.Common __c = null;
public static anywheresoftware.b4a.objects.Timer _timer1 = null;
public static long _interval_ms = 0L;
public static String _notif_file = "";
static syncservice mostCurrent;
/**
 * Shared B4A runtime for this service, created in onCreate and used by every static sub to raise
 * events and record exceptions.
 */
public static BA processBA;
public dateutils _dateutils = null;
public ir.m88.n_v8.main _main = null;
public ir.m88.n_v8.mainpublic _mainpublic = null;
public ir.m88.n_v8.frmreportsmenunew _frmreportsmenunew = null;
public ir.m88.n_v8.charts _charts = null;
public ir.m88.n_v8.reportvieweractivity _reportvieweractivity = null;
public ir.m88.n_v8.starter _starter = null;
public ir.m88.n_v8.updater _updater = null;
public ir.m88.n_v8.b4xpages _b4xpages = null;
public ir.m88.n_v8.b4xcollections _b4xcollections = null;
public ir.m88.n_v8.httputils2service _httputils2service = null;
public ir.m88.n_v8.xuiviewsutils _xuiviewsutils = null;
private ServiceHelper _service;

  /**
   * Passed to _startsendurl as the module that receives the request's jobdone event.
   */
  public static Class<?> getObject() {
    return syncservice.class;
  }

 public static void _jobdone(httpjob _j) throws Exception{
}
/**
 * Each tick starts a new poll; a poll still waiting for its response is not checked first.
 */
public static String  _timer1_tick() throws Exception{
boolean _busy = mostCurrent._mainpublic._system_is_busy;
_pollonce();
return "";
}
/**
 * Parses a JSON object whose "Modiran" field must be a list of maps, and appends each new entry to
 * today's stored list. It returns the number of entries added. Entries whose id trims to nothing
 * are skipped, and so are entries repeated within the response or already stored. For example, if
 * the response holds ids A, A and B and B is already stored, one entry is added.
 */
public static int  _mergeserverintolocal_modiran(String _json) throws Exception{
int _added = 0;
anywheresoftware.b4a.objects.collections.List _nowlist = null;
anywheresoftware.b4a.objects.collections.JSONParser _p = null;
anywheresoftware.b4a.objects.collections.Map _root = null;
Object _modiran = null;
anywheresoftware.b4a.objects.collections.List _arr = null;
Object _entry = null;
anywheresoftware.b4a.objects.collections.Map _it = null;
long _now = 0L;
anywheresoftware.b4a.objects.collections.Map _dedupe = null;
int _i = 0;
String _bid = "";
String _title = "";
String _body = "";
String _type = "";
String _user = "";
String _date = "";
anywheresoftware.b4a.objects.collections.Map _item = null;
_added = (int) (0);
_nowlist = new anywheresoftware.b4a.objects.collections.List();
// Today's list is loaded first so that new entries are appended to it and saved together.
_nowlist = _loadlocalnotifications();
try {
_p = new anywheresoftware.b4a.objects.collections.JSONParser();
_p.Initialize(_json);
_root = new anywheresoftware.b4a.objects.collections.Map();
_root = _p.NextObject();
_modiran = _root.Get((Object)("Modiran"));
// A missing or non-list field returns 0 without touching the stored file.
if ((_modiran instanceof java.util.List)==false) { 
return (int) (0);};
_arr = new anywheresoftware.b4a.objects.collections.List();
_arr.setObject((java.util.List)(_modiran));
_it = new anywheresoftware.b4a.objects.collections.Map();
_now = anywheresoftware.b4a.keywords.Common.DateTime.getNow();
// Keys already handled in this response, so duplicates are added only once
_dedupe = new anywheresoftware.b4a.objects.collections.Map();
_dedupe.Initialize();
{
final int step10 = 1;
final int limit10 = (int) (_arr.getSize()-1);
for (_i = (int) (0) ; (step10 > 0 && _i <= limit10) || (step10 < 0 && _i >= limit10) ; _i = ((int)(0 + _i + step10)) ) {
_entry = _arr.Get(_i);
if ((_entry instanceof java.util.Map)==false) { 
continue;};
_it = new anywheresoftware.b4a.objects.collections.Map();
_it = (anywheresoftware.b4a.objects.collections.Map) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_entry));
// Ids are trimmed, so values that differ only by surrounding spaces count as the same id.
_bid = ""+BA.ObjectToString(_it.GetDefault((Object)(""),(Object)("")));
_bid = _bid.trim();
if (_bid.length()==0) { 
continue;};
if (_dedupe.ContainsKey((Object)(_bid))) { 
continue;};
_dedupe.Put((Object)(_bid),(Object)(anywheresoftware.b4a.keywords.Common.True));
_title = (""+BA.ObjectToString(_it.GetDefault((Object)("smsTitle"),(Object)("")))).trim();
_body = (""+BA.ObjectToString(_it.GetDefault((Object)("smsBody"),(Object)("")))).trim();
_type = (""+BA.ObjectToString(_it.GetDefault((Object)("smsType"),(Object)("")))).trim();
_user = (""+BA.ObjectToString(_it.GetDefault((Object)("smsUser"),(Object)("")))).trim();
_date = (""+BA.ObjectToString(_it.GetDefault((Object)(""),(Object)("")))).trim();
// Entries that _findindexbykey finds in the stored list (index zero or above) are skipped.
if (anywheresoftware.b4a.keywords.Common.Not(_findindexbykey(_nowlist,_bid)<0)) { 
continue;};
_item = new anywheresoftware.b4a.objects.collections.Map();
_item.Initialize();
_item.Put((Object)(""),(Object)(_bid));
_item.Put((Object)("title"),(Object)(_title));
_item.Put((Object)("body"),(Object)(_body));
_item.Put((Object)("type"),(Object)(_type));
_item.Put((Object)("user"),(Object)(_user));
// The date shown is the local time of the merge, not a time taken from the server entry.
_item.Put((Object)("date"),(Object)(anywheresoftware.b4a.keywords.Common.DateTime.Time(anywheresoftware.b4a.keywords.Common.DateTime.getNow())));
_item.Put((Object)(""),(Object)(_date));
_item.Put((Object)("seen"),(Object)(anywheresoftware.b4a.keywords.Common.False));
// created holds the merge time in milliseconds; every entry from one response shares it.
_item.Put((Object)("created"),(Object)(_now));
_nowlist.Add(_item.getObject());
_added = (int) (_added+1);
 }
};
// The file is rewritten only when something was added.
if (_added>0) { 
_savelocalnotifications(_nowlist);};
 } 
       catch (Exception e90) {
			// A parse or read failure is recorded, not thrown. The count reached so far is
			// returned and the save is skipped.
			processBA.setLastException(e90);}
return _added;
}
/**
 * Returns today's stored entries as a list of maps. The list is empty when the file is missing or
 * empty, or when parsing fails; a parse failure is recorded as the last exception.
 */
public static anywheresoftware.b4a.objects.collections.List  _loadlocalnotifications() throws Exception{
anywheresoftware.b4a.objects.collections.JSONParser _p = null;
anywheresoftware.b4a.objects.collections.List _out = null;
String _fn = "";
String _s = "";
_out = new anywheresoftware.b4a.objects.collections.List();
_out.Initialize();
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("");
// Notifications are stored in one file per day in the internal folder
_fn = anywheresoftware.b4a.keywords.Common.DateTime.Date(anywheresoftware.b4a.keywords.Common.DateTime.getNow())+_notif_file;
// Load and save build the file name the same way, setting the date format just before the date is
// formatted, so they always address the same day's file.
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_fn)) { 
_s = anywheresoftware.b4a.keywords.Common.File.ReadString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_fn);
if (_s.length()>0) { 
try {
_p = new anywheresoftware.b4a.objects.collections.JSONParser();
_p.Initialize(_s);
_out = _p.NextArray();
 } 
       catch (Exception e13) {
			processBA.setLastException(e13);}
 };
 };
return _out;
}
/**
 * Linear scan of the stored maps, comparing each one's stored id as a string with _bid. On an
 * empty list the limit is -1 and the loop body never runs.
 */
public static int  _findindexbykey(anywheresoftware.b4a.objects.collections.List _list,String _bid) throws Exception{
anywheresoftware.b4a.objects.collections.Map _m = null;
int _i = 0;
{
final int step2 = 1;
final int limit2 = (int) (_list.getSize()-1);
for (_i = (int) (0) ; (step2 > 0 && _i <= limit2) || (step2 < 0 && _i >= limit2) ; _i = ((int)(0 + _i + step2)) ) {
_m = new anywheresoftware.b4a.objects.collections.Map();
_m = (anywheresoftware.b4a.objects.collections.Map) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_list.Get(_i)));
if ((("")+(BA.ObjectToString(_m.Get((Object)(""))))).equals(_bid)) { 
return _i;};
 }
};
// -1 means no entry matched.
return (int) (-1);
}
/**
 * Each call builds a new state machine and runs it until its first wait or exit.
 */
public static void  _pollonce() throws Exception{
ResumableSub_PollOnce rsub = new ResumableSub_PollOnce(null);
rsub.resume(processBA, null);
}
// State machine that requests new messages and resumes when the jobdone event arrives
public static class ResumableSub_PollOnce extends BA.ResumableSub {
public ResumableSub_PollOnce(ir.m88.n_v8.syncservice parent) {
this.parent = parent;
}
ir.m88.n_v8.syncservice parent;
ir.m88.n_v8.httpjob _job = null;
String _txt = "";
int _newcount = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    // Each case sets the next state and either breaks to keep looping or returns to suspend or
    // finish.
    while (true) {
        try {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
break;

case 1:
this.state = 6;
// Not ready: the poll ends without any request; the same happens below when stopped, when the
// token has fewer than 6 characters, or when it contains "logoff".
if (!parent.mostCurrent._mainpublic._isready) { 
this.state = 3;
}
break;

case 3:
this.state = 6;
return;

case 6:
this.state = 7;
break;

case 7:
this.state = 38;
// From here on, exceptions send the machine to state 37 and then to the end, recording them
// instead of throwing.
this.catchState = 37;
this.state = 9;
break;

case 9:
this.state = 10;
this.catchState = 37;
break;

case 10:
this.state = 15;
if (parent.mostCurrent._mainpublic._isstopped) { 
this.state = 12;
}
break;

case 12:
this.state = 15;
return;

case 15:
this.state = 16;
break;

case 16:
this.state = 21;
if (parent.mostCurrent._mainpublic._token.length()<6) { 
this.state = 18;
}
break;

case 18:
this.state = 21;
return;

case 21:
this.state = 22;
break;

case 22:
this.state = 27;
if (parent.mostCurrent._mainpublic._token.contains("logoff")) { 
this.state = 24;
}
break;

case 24:
this.state = 27;
return;

case 27:
this.state = 28;
// The login id is appended as the user1 query parameter.
parent.mostCurrent._mainpublic._startsendurl(processBA,"/Read","Jobsms","&RepNum=10003&user1="+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(parent.mostCurrent._mainpublic._loginid)),syncservice.getObject());
// Suspends until jobdone fires for mainpublic's current job; on resumption state 39 takes the job
// from result[0].
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", processBA, this, parent.mostCurrent._mainpublic._currentjob);
this.state = 39;
return;

case 28:
this.state = 31;
// A failed job is released and the poll ends with no merge.
if (!_job._success) { 
this.state = 30;
}
break;

case 30:
this.state = 31;
_job._release();
return;

case 31:
this.state = 32;
_txt = _job._getstring();
_job._release();
// The response text is read before the job is released, and then merged.
_newcount = _mergeserverintolocal_modiran(_txt);
break;

case 32:
this.state = 35;
// A notification is shown only when at least one entry was added.
if (_newcount>0) { 
this.state = 34;
}
break;

case 34:
this.state = 35;
_shownotification(_newcount);
break;

case 35:
this.state = 38;
break;

case 37:
this.state = 38;
this.catchState = 0;
break;

case 38:
this.state = -1;
this.catchState = 0;
break;

case 39:
this.state = 28;
_job = (ir.m88.n_v8.httpjob) result[0];
break;

default:
break;
            }
        } catch (Exception e) {
            // A catchState of 0 means no handler is active, so the exception propagates to the
            // caller of resume.
            if (this.catchState == 0) {
                throw e;
            }
            this.state = this.catchState;
            processBA.setLastException(e);
        }
    }
}
}
/**
 * Sets up the module's process-wide values: the file-name suffix, the timer and its interval.
 */
public static String  _process_globals() throws Exception{
_notif_file = ir.m88.n_v8.main.decodeString (new byte[] {}
,813740);
_timer1 = new anywheresoftware.b4a.objects.Timer();
// Interval in milliseconds: 36000 ms polls every 36 seconds.
_interval_ms = 36000L;
return "";
}
public static String  _savelocalnotifications(anywheresoftware.b4a.objects.collections.List _l) throws Exception{
anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator _gen = null;
String _fn = "";
// Keep at most 300 entries: the oldest, at the front, go first
while (_l.getSize()>300) {
_l.RemoveAt((int) (0));
 }
;
_gen = new anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator();
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("");
_fn = anywheresoftware.b4a.keywords.Common.DateTime.Date(anywheresoftware.b4a.keywords.Common.DateTime.getNow())+_notif_file;
// The already-trimmed list is serialised whole, replacing today's file.
_gen.Initialize2(_l);
anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_fn,_gen.ToString());
return "";
}
public static String  _service_create() throws Exception{
// The event prefix "timer1" makes each tick call _timer1_tick; the timer stays disabled until
// service_start.
_timer1.Initialize(processBA,"timer1",_interval_ms);
return "";
}
public static String  _service_destroy() throws Exception{
_timer1.setEnabled(anywheresoftware.b4a.keywords.Common.False);
return "";
}
public static String  _service_start(anywheresoftware.b4a.objects.IntentWrapper _startingintent) throws Exception{
// Enables the timer and polls at once, so the first check does not wait a full interval.
_timer1.setEnabled(anywheresoftware.b4a.keywords.Common.True);
_pollonce();
return "";
}
public static String  _shownotification(int _add) throws Exception{
long _today = 0L;
_today = anywheresoftware.b4a.keywords.Common.DateTime.getNow();
// Asks main's CreateLocalNotification to run later, passing a map with the current notification
// id, a title and a body. The body holds the added count and today's date.
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(processBA,(Object)(mostCurrent._main.getObject()),"CreateLocalNotification",(Object)(anywheresoftware.b4a.keywords.Common.createMap(new Object[] {(Object)(""),(Object)(mostCurrent._mainpublic._notificationid),(Object)("msg"),(Object)(""),(Object)("title"),(Object)("اطلاعیه جدید"),(Object)("body"),(Object)(""+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_add))+" پیام تازه داری.  "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",anywheresoftware.b4a.keywords.Common.DateTime.Date(_today)))})));
// The id is incremented after use, so the next notification gets a new one; for example, 5 is used
// now and 6 next time.
mostCurrent._mainpublic._notificationid = (int) (mostCurrent._mainpublic._notificationid+1);
return "";
}

    @Override
    public IBinder onBind(Intent intent) {
        // No binding is offered; the service is only started.
        return null;
    }

    /**
     * Starts this service from a broadcast, attaching the received intent as the
     * "b4a_internal_intent" extra when one is present.
     */
    public static class syncservice_BR extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            BA.LogInfo("** Receiver (syncservice) OnReceive **");
            Intent in = new Intent(context, syncservice.class);
            if (intent != null) {
                in.putExtra("b4a_internal_intent", intent);
            }
            ServiceHelper.StarterHelper.startServiceFromReceiver(context, in, false, BA.class);
        }
    }
}
