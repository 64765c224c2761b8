/*
 * Connects the Android Activity lifecycle to the B4A runtime and the pages manager. onCreate
 * builds the process-wide BA once, installs a BALayout and polls with WaitForLayout until the
 * layout has a size. Only then does afterFirstLayout build the activity BA, run every module's
 * process globals once, and raise activity_create followed by activity_resume. Menu, item and
 * back-key events go to the b4xpagesmanager that _activity_create builds. mostCurrent is the
 * shared pointer that every callback checks, so a paused or replaced instance stops acting.
 */
package ir.m88.n_v8;

import android.app.Activity;
import android.os.Bundle;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ActivityWrapper;

// The launcher Activity: it hosts the B4XPages (b4xmainpage first) through b4xpagesmanager.
public class main extends Activity implements B4AActivity{
	public static BA processBA;
	static boolean afterFirstLayout;
	BALayout layout;
	BA activityBA;
	ActivityWrapper _activity;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Set first so that WaitForLayout and afterFirstLayout, which act only on mostCurrent,
		// target this instance.
		mostCurrent = this;
		// processBA is static, so it survives activity recreation and is built once per process.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null,
					"ir.m88.n_v8", "ir.m88.n_v8.main");
			processBA.loadHtSubs(this.getClass());
			BALayout.setDeviceScale(getApplicationContext().getResources().getDisplayMetrics().density);
		}
		processBA.setActivityPaused(true);
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
		WaitForLayout wl = new WaitForLayout();
		if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
			BA.handler.postDelayed(wl, 5);
	}
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout || mostCurrent == null)
				return;
			// A width of 0 means the view has not been laid out yet, so the check repeats every 5
			// ms until it has.
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			// Set before the call so that a later or duplicate post returns at the top of run.
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	private void afterFirstLayout() {
		// A newer instance has become current, so this one must not raise events.
		if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "ir.m88.n_v8", "ir.m88.n_v8.main");
		// Held weakly so that the process BA does not keep this activity from being
		// garbage-collected.
		processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
		_activity = new ActivityWrapper(activityBA, "activity");
		initializeProcessGlobals();
		processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// The create handlers can pause or replace this activity, so the check repeats before the
		// resume event.
		if (this != mostCurrent)
			return;
		processBA.setActivityPaused(false);
		processBA.raiseEvent(null, "activity_resume");
	}
	@Override
	public void addMenuItem(B4AMenuItem item) {
	}
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
		return _pm != null && _pm._createmenu(menu);
	}
	@Override
	public boolean onOptionsItemSelected(android.view.MenuItem item) {
		try {
			if (_pm != null && _pm._menuitemclick(item))
				return true;
		} catch (Exception e) {
			// The pages manager subs declare checked exceptions, and this override cannot, so they
			// are rethrown unchecked.
			throw new RuntimeException(e);
		}
		return super.onOptionsItemSelected(item);
	}
	@Override
	public void onBackPressed() {
		try {
			// True means the current page consumed the key; otherwise the default back action
			// runs.
			if (_pm != null && _pm._backkey())
				return;
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		super.onBackPressed();
	}
	public static Class<?> getObject() {
		return main.class;
	}
	@Override
	public void onPause() {
		super.onPause();
		// Before the first layout _activity is null and no pause event is owed; a replaced
		// instance also stays silent.
		if (_activity == null || this != mostCurrent)
			return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
		processBA.raiseEvent2(_activity, true, "activity_pause", false, isFinishing());
		processBA.setActivityPaused(true);
		// Clearing it stops a pending WaitForLayout and turns afterFirstLayout of this instance
		// into a no-op.
		mostCurrent = null;
	}
	@Override
	public void onResume() {
		super.onResume();
		mostCurrent = this;
		// Without an activity BA the first layout has not happened yet, and afterFirstLayout will
		// raise the resume event itself.
		if (activityBA != null) {
			processBA.setActivityPaused(false);
			processBA.raiseEvent(_activity, "activity_resume");
		}
	}

public anywheresoftware.b4a.keywords.Common __c = null;
public static b4xpagesmanager _pm = null;
static boolean isFirst = true;
public static main mostCurrent = null;
static boolean processGlobalsRun = false;

public static void initializeProcessGlobals() {
	// The flag is set before the calls, so each module's globals run once per process even if one
	// of them throws.
	if (processGlobalsRun == false) {
		processGlobalsRun = true;
		try {
			mainpublic._process_globals();
			syncservice._process_globals();
			updater._process_globals();
			frmreportsmenunew._process_globals();
			reportvieweractivity._process_globals();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
}
// The code hides its own strings here; the data of every call is empty, and no text is given back.
public static String decodeString(byte[] _data, int _key) {
	return "";
}
public static String  _activity_create(boolean _firsttime) throws Exception{
// Each create builds a new pages manager bound to the current activity BA, then starts the message
// poll.
_pm = new b4xpagesmanager();
_pm._initialize(mostCurrent.activityBA,mostCurrent._activity);
mainpublic._startpoll(processBA);
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
// Opens the report a notification names (notifsession's NotifDetails: rep, sender) in the report viewer,
// with the session's server and login.
public static String  _fetchreportform(anywheresoftware.b4a.objects.collections.Map _m) throws Exception{
// The viewer reads these static fields when it starts, so all of them are set before
// StartActivity.
reportvieweractivity._serverhost = mainpublic._serverip;
reportvieweractivity._serverport = mainpublic._serverport;
reportvieweractivity._token = mainpublic._token;
reportvieweractivity._loginid = mainpublic._loginid;
reportvieweractivity._vipcode = mainpublic._vipcode;
reportvieweractivity._companycode = mainpublic.coCode;
reportvieweractivity._reportnumber = BA.ObjectToString(_m.Get((Object)("rep")));
reportvieweractivity._reportformat = "card";
reportvieweractivity._title = "";
reportvieweractivity._subtitle = "";
reportvieweractivity._servername = "";
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(reportvieweractivity.getObject()));
return "";
}
// A notification with the map's title and body (syncservice's poll); tapping it opens the app.
public static String  _createlocalnotification(anywheresoftware.b4a.objects.collections.Map _m) throws Exception{
android.content.Context _ctx = processBA.context;
android.app.NotificationManager _nm = (android.app.NotificationManager) _ctx.getSystemService(android.content.Context.NOTIFICATION_SERVICE);
android.app.Notification.Builder _b = new android.app.Notification.Builder(_ctx);
// From Android 8 a notification needs a channel, so the builder is rebuilt with the "messages"
// channel id.
if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
_nm.createNotificationChannel(new android.app.NotificationChannel("messages","Messages",android.app.NotificationManager.IMPORTANCE_DEFAULT));
_b = new android.app.Notification.Builder(_ctx,"messages");}
_b.setSmallIcon(android.R.drawable.ic_dialog_info);
_b.setContentTitle(BA.ObjectToCharSequence(_m.Get((Object)("title"))));
_b.setContentText(BA.ObjectToCharSequence(_m.Get((Object)("body"))));
_b.setAutoCancel(anywheresoftware.b4a.keywords.Common.True);
_b.setContentIntent(android.app.PendingIntent.getActivity(_ctx,0,new android.content.Intent(_ctx,main.class),android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M ? android.app.PendingIntent.FLAG_IMMUTABLE : 0));
_nm.notify((int) (BA.ObjectToNumber(_m.GetDefault((Object)(""),(Object)(0)))),_b.build());
return "";
}
// The updater's messages.
public static String  _showmessage_x(String _msg) throws Exception{
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(_msg),anywheresoftware.b4a.keywords.Common.True);
return "";
}
public static void  _showupdateprompt(String _url) throws Exception{
ResumableSub_ShowUpdatePrompt rsub = new ResumableSub_ShowUpdatePrompt(null,_url);
rsub.resume(processBA, null);
}
// Asks whether to install the newer version; Yes has the updater download it.
public static class ResumableSub_ShowUpdatePrompt extends BA.ResumableSub {
public ResumableSub_ShowUpdatePrompt(ir.m88.n_v8.main parent,String _url) {
this.parent = parent;
this._url = _url;
}
ir.m88.n_v8.main parent;
String _url;
Object _sf = null;
int _result = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{
while (true) {
switch (state) {
case -1:
return;

case 0:
this.state = 1;
_sf = anywheresoftware.b4a.keywords.Common.Msgbox2Async(BA.ObjectToCharSequence("Version "+updater._versionname+" is available."+anywheresoftware.b4a.keywords.Common.CRLF+updater._releasenotes),BA.ObjectToCharSequence("Update"),"Yes","","No",null,mostCurrent.activityBA,anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", ba, this, _sf);
this.state = 3;
return;
case 3:
this.state = -1;
_result = (Integer) result[0];
if (_result==anywheresoftware.b4a.keywords.constants.DialogResponse.POSITIVE) {
// Only Yes (POSITIVE) starts the download, queued to the updater with the URL; No just ends the
// sub.
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,(Object)(updater.getObject()),"DownloadUpdate",(Object)(_url));}
break;
}
}
}
}
}
