/*
 * Shows one report fetched from a report server as either wide table rows or stacked cards, and
 * runs the Android activity lifecycle through the BA event runtime. Callers fill the public static
 * strings (host, port, token, login, codes, titles, format) before the activity starts. onCreate
 * waits for the first layout pass, then afterFirstLayout raises globals and activity_create. That
 * handler loads a layout and calls _loadreport. The finished HTTP job reaches _jobdone, whose
 * state machine parses the JSON and hands records and column definitions to _buildwidelayout or
 * _buildlistlayout, or retries after an error.
 */
package ir.m88.n_v8;

import android.app.Activity;
import android.os.Bundle;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.B4XViewWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class reportvieweractivity extends Activity implements B4AActivity{
	/**
	 * Request parameters and header texts, shared by every instance through static storage;
	 * _loadreport and both layout builders read them when they run, so they must be set before the
	 * activity is created.
	 */
	public static String _token = "";
	public static String _loginid = "";
	public static String _serverhost = "";
	public static String _serverport = "";
	public static String _vipcode = "";
	public static String _reportname = "";
	public static String _title = "";
	public static String _companycode = "";
	public static String _reportnumber = "";
	public static String _subtitle = "";
	public static String _servername = "";
	/**
	 * Only the exact value "excel" selects the table layout in the job handler; any other value,
	 * including the empty string, selects the card list.
	 */
	public static String _reportformat = "";
	public static B4XViewWrapper.XUI _xui;
	/**
	 * Holds the last instance that paused without finishing, so the next onCreate can finish it;
	 * the weak reference lets a stale instance be collected.
	 */
	public static WeakReference<Activity> previousOne;
	/**
	 * When true, onPause still raises activity_pause but does not mark the process paused or clear
	 * mostCurrent.
	 */
	public static boolean dontPause;
    public static final boolean includeTitle = true;
    public static final boolean fullScreen = false;
	/**
	 * Created once per process by the first onCreate and reused by every later instance; all event
	 * raising goes through it.
	 */
	public static BA processBA;
	/**
	 * Set by WaitForLayout once the root layout has a nonzero width; onCreate resets it so each
	 * new instance waits again.
	 */
	static boolean afterFirstLayout;
	BALayout layout;
	BA activityBA;
	ActivityWrapper _activity;
	ArrayList<B4AMenuItem> menuItems;
	/**
	 * Lazily cached results of subExists, so the lookup runs on the first key event only; null
	 * means not yet checked.
	 */
	private Boolean onKeySubExist = null;
	private Boolean onKeyUpSubExist = null;
    	/**
    	 * The first instance in a process builds processBA and the device scale, while later ones
    	 * finish any lingering previous instance. Every instance then marks the process paused,
    	 * clears the shared activity BA, installs a fresh BALayout and starts polling for its
    	 * first layout.
    	 */
    	@Override
	 public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        mostCurrent = this;
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null,
					"ir.m88.n_v8", "ir.m88.n_v8.reportvieweractivity");
			processBA.loadHtSubs(this.getClass());
			float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
			BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (reportvieweractivity).");
				p.finish();
			}
		}
		// Keeps the activity counted as paused until afterFirstLayout has raised create and
		// resume; until then no activity BA exists to receive events.
		processBA.setActivityPaused(true);
		processBA.runHook("oncreate", this, null);
        // Drops the link to the old instance's BA; afterFirstLayout sets it again once this
        // instance has one.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // The poll is posted here only when the starter helper returns true; when it returns
        // false, this method leaves the poll unposted.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the root layout has been measured, then fixes its size and runs
	 * afterFirstLayout on the current instance; it stops silently if layout already happened or no
	 * instance is current.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
            if (mostCurrent == null)
                return;
            
			// A width of zero means Android has not measured the view yet, so the runnable
			// re-posts itself rather than building views with zero-size percentages.
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// Freezes the measured size into the layout params so later percentage sizing works
			// from stable dimensions.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Runs once per instance after measurement, and only for the current instance, since a newer
	 * instance may have replaced this one while the poll waited.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "ir.m88.n_v8", "ir.m88.n_v8.reportvieweractivity");
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Resets view id numbering so views created by this instance start from zero.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // In shell mode the runtime gets a SHELL event on first start and a CREATE event carrying
        // the objects it needs, and the activity wrapper is re-initialized for that runtime.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "ir.m88.n_v8.reportvieweractivity", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals run before instance globals, and both run before activity_create, which
        // relies on _statuslabel existing from _globals.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (reportvieweractivity) Create " + (isFirst ? "(first time)" : "") + " **");
        // isFirst is true only for the first instance in the process and is passed to
        // activity_create as its first-time flag.
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create can start another activity or finish this one; if this instance is no
		// longer current, resume is not raised for it.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (reportvieweractivity) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu is called by reflection so the menu is rebuilt after create on API
        // 11 and above; a failure is only printed.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Collects menu items added during create; onCreateOptionsMenu turns them into real menu
	 * entries.
	 */
	@Override
	 public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	/**
	 * Enables the action bar home button when a home-click handler exists, lets a hook take over,
	 * then adds each collected item with its icon and click listener. Returns false when no items
	 * were collected, so no menu is shown.
	 */
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
		if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
			return true;
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
			// On API 11 and above, items flagged for the bar are shown there when room allows; the
			// call goes through reflection and failures are only printed.
			if (android.os.Build.VERSION.SDK_INT >= 11) {
                try {
                    if (bmi.addToBar) {
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, android.view.MenuItem.SHOW_AS_ACTION_IF_ROOM);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
			}
			// The event name is lowercased with the runtime's locale; clicking raises
			// "<name>_click".
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}   
@Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // The home button is reported as activity_actionbarhomeclick and consumed; other items go to
    // the default handling.
    if (item.getItemId() == android.R.id.home) {
        processBA.raiseEvent(null, "activity_actionbarhomeclick");
        return true;
    }
    else
        return super.onOptionsItemSelected(item); 
}
/**
 * Lets a hook adjust the menu before display; the result is always true, so the menu is always
 * shown.
 */
@Override
 public boolean onPrepareOptionsMenu(android.view.Menu menu) {
    super.onPrepareOptionsMenu(menu);
    processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
    return true;
    
 }
 protected void onStart() {
    super.onStart();
    processBA.runHook("onstart", this, null);
}
 protected void onStop() {
    super.onStop();
    processBA.runHook("onstop", this, null);
}
/**
 * Raises activity_windowfocuschanged with the new focus state, only when a handler for it exists.
 */
public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
   }
	/**
	 * Binds one menu item to its event; the item title is passed as the event sender.
	 */
	private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(android.view.MenuItem item) {
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    /**
     * Returns the class object; _loadreport passes it to the HTTP job as the target that receives
     * its completion.
     */
    public static Class<?> getObject() {
		return reportvieweractivity.class;
	}
	/**
	 * A hook can consume the key first. Otherwise, when an activity_keypress handler exists, Back
	 * on API 18 and above is consumed at once and handled on a later message-loop turn, while
	 * other keys are handled inline and consumed only if runDirectly says so.
	 */
	@Override
	 public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
		if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
			return true;
        if (onKeySubExist == null)
            onKeySubExist = processBA.subExists("activity_keypress");
	    if (onKeySubExist) {
            if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK &&
                    android.os.Build.VERSION.SDK_INT >= 18) {
                HandleKeyDelayed hk = new HandleKeyDelayed();
                hk.kc = keyCode;
                BA.handler.post(hk);
                return true;
            }
            else {
                if (new HandleKeyDelayed().runDirectly(keyCode))
                    return true;
            }
	    }
		return super.onKeyDown(keyCode, event);			
	}
    /**
     * Carries a key code so a key press can be handled either immediately or after a post to the
     * main handler.
     */
    private class HandleKeyDelayed implements Runnable {
        int kc;
        public void run() {
            runDirectly(kc);
        }
        /**
         * Raises activity_keypress and reads its Boolean result. Null or true means handled; false
         * with Back finishes the activity and still counts as handled; false with any other key
         * lets the system process it.
         */
        public boolean runDirectly(int keyCode) {
            Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
            if (res == null || res == true) {
                return true;
            }
            else if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK) {
                finish();
                return true;
            }
            return false;
        }
        
    }
	/**
	 * Mirrors onKeyDown for key release: a hook goes first, then activity_keyup if it exists,
	 * where a null or true result consumes the event.
	 */
	@Override
	public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
		if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
			return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
				return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	/**
	 * Stores the new intent so later getIntent calls return it, then forwards it to hooks.
	 */
	@Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
        }
    /**
     * Skips everything if create has not finished or another instance is current. Otherwise it
     * dismisses open dialogs, raises activity_pause with whether the activity is finishing, and,
     * unless dontPause is set, marks the process paused and clears mostCurrent.
     */
    @Override 
	 public void onPause() {
		super.onPause();
        if (_activity == null)
            return;
		if (this != mostCurrent)
			return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (reportvieweractivity) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (reportvieweractivity) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // An instance that pauses without finishing is remembered, so a later onCreate can finish
        // it and avoid two live copies.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	/**
	 * Forgets any remembered instance, so the next onCreate finishes nothing.
	 */
	@Override
	public void onDestroy() {
        super.onDestroy();
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    /**
     * Makes this instance current. The resume event is posted only after create has completed,
     * because on the first start afterFirstLayout raises activity_resume itself.
     */
    @Override
	 public void onResume() {
		super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
     /**
      * Runs a posted resume only if the instance it was created for is still current; a pause or a
      * newer instance arriving before it runs cancels it silently.
      */
     private static class ResumeMessage implements Runnable {
    	 private final WeakReference<Activity> activity;
    	 public ResumeMessage(Activity activity) {
    		 this.activity = new WeakReference<Activity>(activity);
    	 }
		public void run() {
            reportvieweractivity current = mostCurrent;
            if (current == null || current != activity.get())
                return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (reportvieweractivity) Resume **");
		    // Logging can run other code, so the current instance is checked again before raising
		    // the event.
		    if (current != mostCurrent)
                return;
            processBA.raiseEvent(current._activity, "activity_resume", (Object[])null);
		}
    	 
     }
	/**
	 * Passes the result to the runtime's result handling first, then notifies hooks with the
	 * request and result codes.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	      android.content.Intent data) {
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	/**
	 * Raises the globals event, which runs _globals and gives this instance fresh view wrappers.
	 */
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    /**
     * Raises one activity_permissionresult per permission with its name and whether it was
     * granted; the loop indexes both arrays by the permissions length.
     */
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        for (int i = 0;i < permissions.length;i++) {
            Object[] o = new Object[] {permissions[i], grantResults[i] == android.content.pm.PackageManager.PERMISSION_GRANTED};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
            
    }

public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Both wrappers are created in _globals; _statuslabel is initialized and placed by
 * _activity_create, and the job handler writes progress and errors into it.
 */
public anywheresoftware.b4a.objects.PanelWrapper _mainpanel = null;
public anywheresoftware.b4a.objects.LabelWrapper _statuslabel = null;
/**
 * Cleared after the first activity_create, so later instances pass false as the first-time flag.
 */
static boolean isFirst = true;
    public static reportvieweractivity mostCurrent = null;
    private static boolean processGlobalsRun = false;
	public b4a.example.dateutils _dateutils = null;
public ir.m88.n_v8.main _main = null;
public ir.m88.n_v8.mainpublic _mainpublic = null;
public ir.m88.n_v8.syncservice _syncservice = null;
public ir.m88.n_v8.frmreportsmenunew _frmreportsmenunew = null;
public ir.m88.n_v8.charts _charts = null;
public ir.m88.n_v8.starter _starter = null;
public ir.m88.n_v8.updater _updater = null;
public ir.m88.n_v8.b4xpages _b4xpages = null;
public ir.m88.n_v8.b4xcollections _b4xcollections = null;
public ir.m88.n_v8.httputils2service _httputils2service = null;
public ir.m88.n_v8.xuiviewsutils _xuiviewsutils = null;

/**
 * Looks up the main class of the running package by name and calls its initializeProcessGlobals;
 * any reflection failure is rethrown as a RuntimeException, which aborts create.
 */
public static void initializeProcessGlobals() {
             try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[])null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
    }
/**
 * Loads the base layout, places a centered status label 10 dip from each side at 50 dip from the
 * top, shows a loading text with the report number, and starts the download. The layout builders
 * later remove all these views.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._activity.LoadLayout("ReportViewerLayout",mostCurrent.activityBA);
mostCurrent._activity.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._statuslabel.Initialize(mostCurrent.activityBA,"");
mostCurrent._statuslabel.setTextSize((float) (16));
mostCurrent._statuslabel.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._statuslabel.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
mostCurrent._activity.AddView((android.view.View)(mostCurrent._statuslabel.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
mostCurrent._activity.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._statuslabel.setText(BA.ObjectToCharSequence("در حال بارگذاری گزارش "+reportvieweractivity.mostCurrent._reportnumber+"..."));
// Returns at once; the report arrives later through _jobdone.
_loadreport();
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
/**
 * The back button created by both builders uses the event prefix "btnBack", which routes its click
 * here to close the activity.
 */
public static String  _btnback_click() throws Exception{
mostCurrent._activity.Finish();
return "";
}
// Appends a "label: value" line when the record holds a non-empty value for the key.
public static String  _appendfield(anywheresoftware.b4a.keywords.StringBuilderWrapper _sb,anywheresoftware.b4a.objects.collections.Map _record,String _key,String _label,anywheresoftware.b4a.objects.collections.Map _config) throws Exception{
String _value = "";
// A missing key and a value that converts to an empty string are both skipped, so the builder
// never gets a bare label.
if (_record.ContainsKey((Object)(_key))) { 
_value = BA.ObjectToString(_record.Get((Object)(_key)));
if ((_value).equals("") == false) { 
// Each line is indented two spaces and ends with a newline, so repeated calls build one block of
// lines in the same builder.
_sb.Append("  ").Append(_label).Append(": ").Append(_value).Append("\n");
 };
 };
return "";
}
/**
 * Builds the card view: a header block, then one card per record inside a vertical scroll view,
 * where each column becomes a header cell on the right and a value cell on the left. records is a
 * list of maps keyed by field name; columns is a list of maps giving field name "T" and caption
 * "C".
 */
public static String  _buildlistlayout(anywheresoftware.b4a.objects.collections.List _records,anywheresoftware.b4a.objects.collections.List _columns) throws Exception{
anywheresoftware.b4a.objects.ButtonWrapper _btnback = null;
anywheresoftware.b4a.objects.LabelWrapper _lbltitle = null;
anywheresoftware.b4a.objects.LabelWrapper _lblsubtitle = null;
anywheresoftware.b4a.objects.LabelWrapper _lblservername = null;
anywheresoftware.b4a.objects.LabelWrapper _lbldate = null;
anywheresoftware.b4a.objects.PanelWrapper _headerdivider = null;
anywheresoftware.b4a.objects.collections.List _fieldnames = null;
anywheresoftware.b4a.objects.collections.List _headers = null;
anywheresoftware.b4a.objects.collections.Map _colconfig = null;
anywheresoftware.b4a.objects.collections.Map _column = null;
int _colcount = 0;
anywheresoftware.b4a.objects.collections.Map _record = null;
int _recordcount = 0;
int _cellheight = 0;
int _cellpadding = 0;
anywheresoftware.b4a.objects.ScrollViewWrapper _mainscrollview = null;
anywheresoftware.b4a.objects.collections.Map _item = null;
anywheresoftware.b4a.objects.PanelWrapper _cardpanel = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _cardbackground = null;
int _cardheight = 0;
int _cardspacing = 0;
int _cardy = 0;
int _celly = 0;
int _yposition = 0;
int _row = 0;
int _col = 0;
String _fieldname = "";
String _header = "";
String _cellvalue = "";
int _bgcolor = 0;
anywheresoftware.b4a.objects.drawable.ColorDrawable _cd = null;
anywheresoftware.b4a.objects.LabelWrapper _lblheader = null;
anywheresoftware.b4a.objects.LabelWrapper _lblcellvalue = null;
anywheresoftware.b4a.objects.LabelWrapper _lblrownumber = null;
int _totalheight = 0;
// Clears the layout and status label from _activity_create, so only the report views remain.
mostCurrent._activity.RemoveAllViews();
mostCurrent._activity.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (245),(int) (245),(int) (245)));
_yposition = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5));
_btnback = new anywheresoftware.b4a.objects.ButtonWrapper();
_btnback.Initialize(mostCurrent.activityBA,"btnBack");
_btnback.setText(BA.ObjectToCharSequence("🔙 بازگشت"));
_btnback.setTextSize((float) (20));
_btnback.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_btnback.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (220),(int) (80),(int) (80)));
mostCurrent._activity.AddView((android.view.View)(_btnback.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (8)),_yposition,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (70)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
// The title label appears only when a title is set, but y always moves on by 55 dip, so the space
// is kept either way.
if ((reportvieweractivity.mostCurrent._title).equals("") == false) { 
_lbltitle = new anywheresoftware.b4a.objects.LabelWrapper();
_lbltitle.Initialize(mostCurrent.activityBA,"");
_lbltitle.setText(BA.ObjectToCharSequence(_title));
_lbltitle.setTextSize((float) (16));
_lbltitle.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (33),(int) (33),(int) (33)));
_lbltitle.setGravity((int) (anywheresoftware.b4a.keywords.Common.Gravity.RIGHT+anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
_lbltitle.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD);
mostCurrent._activity.AddView((android.view.View)(_lbltitle.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (85)),_yposition,(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (93))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
 };
// With all optional texts present, y grows as 5 + 55 + 25 + 23 + 25 dip plus the 8 dip gap after
// the divider, giving 141 dip above the scroll view.
_yposition = (int) (_yposition+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (55)));
if ((reportvieweractivity.mostCurrent._subtitle).equals("") == false) { 
_lblsubtitle = new anywheresoftware.b4a.objects.LabelWrapper();
_lblsubtitle.Initialize(mostCurrent.activityBA,"");
_lblsubtitle.setText(BA.ObjectToCharSequence(_subtitle));
_lblsubtitle.setTextSize((float) (13));
_lblsubtitle.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (120),(int) (120),(int) (120)));
_lblsubtitle.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.RIGHT);
mostCurrent._activity.AddView((android.view.View)(_lblsubtitle.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),_yposition,(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (22)));
_yposition = (int) (_yposition+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (25)));
 };
if ((reportvieweractivity.mostCurrent._servername).equals("") == false) { 
_lblservername = new anywheresoftware.b4a.objects.LabelWrapper();
_lblservername.Initialize(mostCurrent.activityBA,"");
_lblservername.setText(BA.ObjectToCharSequence("سرور: "+reportvieweractivity.mostCurrent._servername));
_lblservername.setTextSize((float) (12));
_lblservername.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (80),(int) (80),(int) (80)));
_lblservername.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.RIGHT);
mostCurrent._activity.AddView((android.view.View)(_lblservername.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),_yposition,(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)));
_yposition = (int) (_yposition+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (23)));
 };
_lbldate = new anywheresoftware.b4a.objects.LabelWrapper();
_lbldate.Initialize(mostCurrent.activityBA,"");
_lbldate.setText(BA.ObjectToCharSequence("تاریخ اخذ گزارش: "+anywheresoftware.b4a.keywords.Common.DateTime.Date(anywheresoftware.b4a.keywords.Common.DateTime.getNow())));
_lbldate.setTextSize((float) (12));
_lbldate.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (80),(int) (80),(int) (80)));
_lbldate.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.RIGHT);
mostCurrent._activity.AddView((android.view.View)(_lbldate.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),_yposition,(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)));
_yposition = (int) (_yposition+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (25)));
_headerdivider = new anywheresoftware.b4a.objects.PanelWrapper();
_headerdivider.Initialize(mostCurrent.activityBA,"");
_headerdivider.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (220),(int) (220),(int) (220)));
mostCurrent._activity.AddView((android.view.View)(_headerdivider.getObject()),(int) (0),_yposition,anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)));
_yposition = (int) (_yposition+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (8)));
_fieldnames = new anywheresoftware.b4a.objects.collections.List();
_headers = new anywheresoftware.b4a.objects.collections.List();
_fieldnames.Initialize();
_headers.Initialize();
_colconfig = new anywheresoftware.b4a.objects.collections.Map();
// Copies each column's "T" value into fieldnames and its "C" value into headers, index by index,
// so both lists stay aligned.
_colcount = _columns.getSize();
{
final int step75 = 1;
final int limit75 = (int) (_colcount-1);
// The loop reuses _colcount as its counter; it is set again from fieldnames after the loop.
for (_colcount = (int) (0); (step75 > 0 && _colcount <= limit75) || (step75 < 0 && _colcount >= limit75); _colcount = ((int)(0 + _colcount + step75))) {
_column = (anywheresoftware.b4a.objects.collections.Map) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_columns.Get(_colcount)));
_fieldnames.Add(_column.Get((Object)("T")));
_headers.Add(_column.Get((Object)("C")));
 }
};
_colcount = _fieldnames.getSize();
_recordcount = _records.getSize();
// Each field row is 80 dip high and cards have 12 dip padding top and bottom.
_cellheight = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (80));
_cellpadding = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (12));
_mainscrollview = new anywheresoftware.b4a.objects.ScrollViewWrapper();
// The scroll view takes the screen height left under the header, computed from the final y.
_mainscrollview.Initialize(mostCurrent.activityBA,(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-_yposition));
mostCurrent._activity.AddView((android.view.View)(_mainscrollview.getObject()),(int) (0),_yposition,anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-_yposition));
// Card height is columns × 80 + 24 + 40 dip; with 3 columns that is 304 dip, and with the 10 dip
// gap each card takes 314 dip.
_cardheight = (int) (_colcount*_cellheight+_cellpadding*2+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
_cardspacing = (int) (_cardheight+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)));
// The scroll content holds every card plus 15 dip; 5 records of 314 dip give 1585 dip.
_totalheight = (int) (_recordcount*_cardspacing+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (15)));
_mainscrollview.getPanel().setHeight(_totalheight);
{
final int step92 = 1;
final int limit92 = (int) (_recordcount-1);
for (_row = (int) (0); (step92 > 0 && _row <= limit92) || (step92 < 0 && _row >= limit92); _row = ((int)(0 + _row + step92))) {
_item = new anywheresoftware.b4a.objects.collections.Map();
_item = (anywheresoftware.b4a.objects.collections.Map) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_records.Get(_row)));
_record = _item;
_cardpanel = new anywheresoftware.b4a.objects.PanelWrapper();
_cardpanel.Initialize(mostCurrent.activityBA,"");
_cardbackground = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_cardbackground.Initialize(anywheresoftware.b4a.keywords.Common.Colors.White,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)));
_cardpanel.setBackground((android.graphics.drawable.Drawable)(_cardbackground.getObject()));
_cardpanel.setElevation((float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (3))));
// Card n starts at n × spacing + 8 dip; with 314 dip spacing the third card (n = 2) sits at 636
// dip.
_cardy = (int) (_row*_cardspacing+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (8)));
_mainscrollview.getPanel().AddView((android.view.View)(_cardpanel.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (8)),_cardy,(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (16))),_cardheight);
_celly = _cellpadding;
{
final int step116 = 1;
final int limit116 = (int) (_colcount-1);
for (_col = (int) (0); (step116 > 0 && _col <= limit116) || (step116 < 0 && _col >= limit116); _col = ((int)(0 + _col + step116))) {
_fieldname = BA.ObjectToString(_fieldnames.Get(_col));
_header = BA.ObjectToString(_headers.Get(_col));
// A field missing from the record is shown as "-".
_cellvalue = BA.ObjectToString(_record.GetDefault((Object)(_fieldname),(Object)("-")));
_bgcolor = 0;
// Even field rows get the darker gray and odd ones the lighter gray; header and value cells share
// the drawable, so they match.
if (_col%2==0) { 
_bgcolor = anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (210),(int) (210),(int) (210));
 }else {
_bgcolor = anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (235),(int) (235),(int) (235));
 };
_cd = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_cd.Initialize(_bgcolor,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)));
_lblheader = new anywheresoftware.b4a.objects.LabelWrapper();
_lblheader.Initialize(mostCurrent.activityBA,"");
_lblheader.setText(BA.ObjectToCharSequence(_header+":"));
_lblheader.setBackground((android.graphics.drawable.Drawable)(_cd.getObject()));
_lblheader.setTextSize((float) (16));
_lblheader.setPadding(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (16)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (16)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (16)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (16))});
_lblheader.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD);
_lblheader.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (100),(int) (100),(int) (50)));
_lblheader.setGravity((int) (anywheresoftware.b4a.keywords.Common.Gravity.RIGHT+anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
_lblheader.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD);
// The header cell starts at mid-screen and is 45% of the width, suiting right-aligned text; the
// value cell fills 8 dip to 57% of the width on the left.
_cardpanel.AddView((android.view.View)(_lblheader.getObject()),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (50),mostCurrent.activityBA)),_celly,(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (45),mostCurrent.activityBA)),_cellheight);
_lblcellvalue = new anywheresoftware.b4a.objects.LabelWrapper();
_lblcellvalue.Initialize(mostCurrent.activityBA,"");
_lblcellvalue.setText(BA.ObjectToCharSequence(_cellvalue));
_lblcellvalue.setBackground((android.graphics.drawable.Drawable)(_cd.getObject()));
_lblcellvalue.setTextSize((float) (15));
_lblcellvalue.setPadding(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (16)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (16)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (16)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (16))});
_lblcellvalue.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (33),(int) (33),(int) (133)));
_lblcellvalue.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
_cardpanel.AddView((android.view.View)(_lblcellvalue.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (8)),_celly,(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (49),mostCurrent.activityBA)),_cellheight);
// After the last field, celly marks where the row-number label goes: with 3 fields, 12 + 3 × 80 =
// 252 dip, leaving 32 dip of the card below the 20 dip label.
_celly = (int) (_celly+_cellheight);
 }
};
_lblrownumber = new anywheresoftware.b4a.objects.LabelWrapper();
_lblrownumber.Initialize(mostCurrent.activityBA,"");
// Numbers are shown from one, so the first record reads 1.
_lblrownumber.setText(BA.ObjectToCharSequence("ردیف: "+BA.NumberToString((_row+1))));
_lblrownumber.setTextSize((float) (10));
_lblrownumber.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (133),(int) (133),(int) (133)));
_lblrownumber.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
_cardpanel.AddView((android.view.View)(_lblrownumber.getObject()),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (68),mostCurrent.activityBA)),_celly,(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (36),mostCurrent.activityBA)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)));
 }
};
return "";
}
/**
 * Builds the table view: a header block, then a grid inside a horizontal scroll view nested in a
 * vertical one. Row zero holds the column captions and each record fills the next row; records and
 * columns have the same shape as in _buildlistlayout.
 */
public static String  _buildwidelayout(anywheresoftware.b4a.objects.collections.List _records,anywheresoftware.b4a.objects.collections.List _columns) throws Exception{
int _yposition = 0;
anywheresoftware.b4a.objects.ButtonWrapper _btnback = null;
anywheresoftware.b4a.objects.LabelWrapper _lbltitle = null;
anywheresoftware.b4a.objects.LabelWrapper _lblsubtitle = null;
anywheresoftware.b4a.objects.LabelWrapper _lblservername = null;
anywheresoftware.b4a.objects.LabelWrapper _lbldate = null;
anywheresoftware.b4a.objects.PanelWrapper _headerdivider = null;
anywheresoftware.b4a.objects.ScrollViewWrapper _mainscrollview = null;
anywheresoftware.b4a.objects.HorizontalScrollViewWrapper _hscrollview = null;
anywheresoftware.b4a.objects.collections.List _fieldnames = null;
anywheresoftware.b4a.objects.collections.List _headers = null;
anywheresoftware.b4a.objects.collections.Map _colconfig = null;
anywheresoftware.b4a.objects.collections.Map _column = null;
int _colcount = 0;
int _recordcount = 0;
int _cellwidth = 0;
int _cellheight = 0;
int _totalwidth = 0;
anywheresoftware.b4a.objects.collections.Map _item = null;
anywheresoftware.b4a.objects.collections.Map _record = null;
int _rowcolor = 0;
int _col = 0;
anywheresoftware.b4a.objects.LabelWrapper _headerlabel = null;
String _headertext = "";
anywheresoftware.b4a.objects.drawable.ColorDrawable _cd = null;
int _row = 0;
String _fieldname = "";
String _cellvalue = "";
anywheresoftware.b4a.objects.LabelWrapper _celllabel = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _cd2 = null;
int _totalheight = 0;
mostCurrent._activity.RemoveAllViews();
mostCurrent._activity.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_yposition = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10));
_btnback = new anywheresoftware.b4a.objects.ButtonWrapper();
_btnback.Initialize(mostCurrent.activityBA,"btnBack");
_btnback.setText(BA.ObjectToCharSequence("🔙 بازگشت"));
_btnback.setTextSize((float) (18));
_btnback.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_btnback.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (200),(int) (100),(int) (100)));
mostCurrent._activity.AddView((android.view.View)(_btnback.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),_yposition,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (45)));
if ((reportvieweractivity.mostCurrent._title).equals("") == false) { 
_lbltitle = new anywheresoftware.b4a.objects.LabelWrapper();
_lbltitle.Initialize(mostCurrent.activityBA,"");
_lbltitle.setText(BA.ObjectToCharSequence(_title));
_lbltitle.setTextSize((float) (12));
_lbltitle.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_lbltitle.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
_lbltitle.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD);
mostCurrent._activity.AddView((android.view.View)(_lbltitle.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (80)),_yposition,(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (90))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (55)));
 };
// y advances by 55 dip after the title and again after the subtitle whether or not each is
// present; with all texts set, the grid starts 10 + 55 + 55 + 35 + 35 + 10 = 200 dip down.
_yposition = (int) (_yposition+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (55)));
if ((reportvieweractivity.mostCurrent._subtitle).equals("") == false) { 
_lblsubtitle = new anywheresoftware.b4a.objects.LabelWrapper();
_lblsubtitle.Initialize(mostCurrent.activityBA,"");
_lblsubtitle.setText(BA.ObjectToCharSequence(_subtitle));
_lblsubtitle.setTextSize((float) (12));
_lblsubtitle.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_lblsubtitle.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
_lblsubtitle.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD);
mostCurrent._activity.AddView((android.view.View)(_lblsubtitle.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (80)),_yposition,(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (90))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (55)));
 };
_yposition = (int) (_yposition+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (55)));
if ((reportvieweractivity.mostCurrent._servername).equals("") == false) { 
_lblservername = new anywheresoftware.b4a.objects.LabelWrapper();
_lblservername.Initialize(mostCurrent.activityBA,"");
_lblservername.setText(BA.ObjectToCharSequence("سرور: "+reportvieweractivity.mostCurrent._servername));
_lblservername.setTextSize((float) (12));
_lblservername.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_lblservername.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.RIGHT);
mostCurrent._activity.AddView((android.view.View)(_lblservername.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),_yposition,(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30)));
_yposition = (int) (_yposition+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (35)));
 };
_lbldate = new anywheresoftware.b4a.objects.LabelWrapper();
_lbldate.Initialize(mostCurrent.activityBA,"");
_lbldate.setText(BA.ObjectToCharSequence("تاریخ اخذ گزارش: "+anywheresoftware.b4a.keywords.Common.DateTime.Date(anywheresoftware.b4a.keywords.Common.DateTime.getNow())));
_lbldate.setTextSize((float) (12));
_lbldate.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_lbldate.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.RIGHT);
mostCurrent._activity.AddView((android.view.View)(_lbldate.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),_yposition,(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30)));
_yposition = (int) (_yposition+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (35)));
_headerdivider = new anywheresoftware.b4a.objects.PanelWrapper();
_headerdivider.Initialize(mostCurrent.activityBA,"");
_headerdivider.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (200),(int) (200),(int) (200)));
mostCurrent._activity.AddView((android.view.View)(_headerdivider.getObject()),(int) (0),_yposition,anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)));
_yposition = (int) (_yposition+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)));
_mainscrollview = new anywheresoftware.b4a.objects.ScrollViewWrapper();
// The vertical scroll view fills the space under the header; the horizontal one sits inside it at
// full screen width so wide tables scroll sideways.
_mainscrollview.Initialize(mostCurrent.activityBA,(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-_yposition));
mostCurrent._activity.AddView((android.view.View)(_mainscrollview.getObject()),(int) (0),_yposition,anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-_yposition));
_hscrollview = new anywheresoftware.b4a.objects.HorizontalScrollViewWrapper();
_hscrollview.Initialize(mostCurrent.activityBA,anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),"");
_mainscrollview.getPanel().AddView((android.view.View)(_hscrollview.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA));
_fieldnames = new anywheresoftware.b4a.objects.collections.List();
_headers = new anywheresoftware.b4a.objects.collections.List();
_fieldnames.Initialize();
_headers.Initialize();
_colconfig = new anywheresoftware.b4a.objects.collections.Map();
_colcount = _columns.getSize();
{
final int step63 = 1;
final int limit63 = (int) (_colcount-1);
// Same column extraction as in the card view: "T" gives the field name and "C" the caption, kept
// aligned by index.
for (_colcount = (int) (0); (step63 > 0 && _colcount <= limit63) || (step63 < 0 && _colcount >= limit63); _colcount = ((int)(0 + _colcount + step63))) {
_column = (anywheresoftware.b4a.objects.collections.Map) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_columns.Get(_colcount)));
_fieldnames.Add(_column.Get((Object)("T")));
_headers.Add(_column.Get((Object)("C")));
 }
};
_colcount = _fieldnames.getSize();
_recordcount = _records.getSize();
// Every cell slot is 110 × 50 dip; labels are inset 5 dip on each side, giving 100 × 40 dip
// visible cells.
_cellwidth = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (110));
_cellheight = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50));
// Width is columns × 110 + 10 dip; 4 columns give 450 dip. Height counts one extra row for the
// captions: 3 records give (3 + 1) × 50 + 20 = 220 dip.
_totalwidth = (int) (_colcount*_cellwidth+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)));
_totalheight = (int) ((_recordcount+1)*_cellheight+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)));
_hscrollview.getPanel().setWidth(_totalwidth);
_hscrollview.getPanel().setHeight(_totalheight);
_mainscrollview.getPanel().setHeight(_totalheight);
{
final int step94 = 1;
final int limit94 = (int) (_colcount-1);
for (_col = (int) (0); (step94 > 0 && _col <= limit94) || (step94 < 0 && _col >= limit94); _col = ((int)(0 + _col + step94))) {
_headerlabel = new anywheresoftware.b4a.objects.LabelWrapper();
_headerlabel.Initialize(mostCurrent.activityBA,"");
_headertext = BA.ObjectToString(_headers.Get(_col));
_headerlabel.setText(BA.ObjectToCharSequence(_headertext));
_headerlabel.setTextSize((float) (13));
_headerlabel.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_headerlabel.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
_headerlabel.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD);
_cd = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_cd.Initialize(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (33),(int) (150),(int) (243)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (3)));
_headerlabel.setBackground((android.graphics.drawable.Drawable)(_cd.getObject()));
// Caption cells sit on row zero, with column c at c × 110 + 5 dip horizontally and 5 dip from the
// top.
_hscrollview.getPanel().AddView((android.view.View)(_headerlabel.getObject()),(int) (_col*_cellwidth+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),(int) (_cellwidth-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),(int) (_cellheight-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))));
 }
};
{
final int step113 = 1;
final int limit113 = (int) (_recordcount-1);
for (_row = (int) (0); (step113 > 0 && _row <= limit113) || (step113 < 0 && _row >= limit113); _row = ((int)(0 + _row + step113))) {
_item = new anywheresoftware.b4a.objects.collections.Map();
_item = (anywheresoftware.b4a.objects.collections.Map) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_records.Get(_row)));
_record = _item;
_rowcolor = 0;
// Rows alternate between near-white and light gray by record index, starting with near-white.
if (_row%2==0) { 
_rowcolor = anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (250),(int) (250),(int) (250));
 }else {
_rowcolor = anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (235),(int) (235),(int) (235));
 };
{
final int step122 = 1;
final int limit122 = (int) (_colcount-1);
for (_col = (int) (0); (step122 > 0 && _col <= limit122) || (step122 < 0 && _col >= limit122); _col = ((int)(0 + _col + step122))) {
_fieldname = BA.ObjectToString(_fieldnames.Get(_col));
// Missing fields show "-", and labels wrap onto several lines because single-line mode is turned
// off.
_cellvalue = BA.ObjectToString(_record.GetDefault((Object)(_fieldname),(Object)("-")));
_celllabel = new anywheresoftware.b4a.objects.LabelWrapper();
_celllabel.Initialize(mostCurrent.activityBA,"");
_celllabel.setText(BA.ObjectToCharSequence(_cellvalue));
_celllabel.setTextSize((float) (11));
_celllabel.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_celllabel.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
_celllabel.setSingleLine(anywheresoftware.b4a.keywords.Common.False);
_cd2 = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_cd2.Initialize(_rowcolor,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)));
_celllabel.setBackground((android.graphics.drawable.Drawable)(_cd2.getObject()));
// Record r goes on grid row r + 1, below the captions: record 0 at 55 dip and record 2 at 155 dip
// from the top.
_hscrollview.getPanel().AddView((android.view.View)(_celllabel.getObject()),(int) (_col*_cellwidth+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))),(int) ((_row+1)*_cellheight+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))),(int) (_cellwidth-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),(int) (_cellheight-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))));
 }
};
// These sizes are reset on every row, so the last record decides them: total height plus row × 20
// raw pixels, not dip; with 3 records that is 220 dip plus 40 pixels.
_hscrollview.setHeight((int) (_totalheight+_row*20));
_hscrollview.getPanel().setHeight((int) (_totalheight+_row*20));
_mainscrollview.getPanel().setHeight((int) (_totalheight+_row*20));
 }
};
return "";
}
/**
 * Runs through the globals event for each new instance before activity_create, replacing the view
 * wrappers with fresh, uninitialized ones.
 */
public static String  _globals() throws Exception{
mostCurrent._mainpanel = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._statuslabel = new anywheresoftware.b4a.objects.LabelWrapper();
return "";
}
/**
 * Handles a finished HTTP job by starting a new resumable state machine at its first state; the
 * parent reference passed is null.
 */
public static void  _jobdone(ir.m88.n_v8.httpjob _job) throws Exception{
ResumableSub_JobDone rsub = new ResumableSub_JobDone(null,_job);
rsub.resume(processBA, null);
}
/**
 * Builds the request URL from the static settings and starts a job named LoadReport whose
 * completion targets this class. It is called on create and again on every retry after a failed
 * download.
 */
public static String  _loadreport() throws Exception{
String _url = "";
ir.m88.n_v8.httpjob _job = null;
_url = "";
// Token, login id, the vip code joined to the company code, and the report number are URL-encoded;
// host and port are inserted as they are, and the company id is fixed at 0.
_url = "http://"+mostCurrent._serverhost+":"+mostCurrent._serverport+"/Read?token="+java.net.URLEncoder.encode(mostCurrent._token,"UTF8")+"&ROMode=jSoN1&LoginID="+java.net.URLEncoder.encode(mostCurrent._loginid,"UTF8")+"&CompID=0&VipCode="+java.net.URLEncoder.encode(reportvieweractivity.mostCurrent._vipcode+mostCurrent._companycode,"UTF8")+"&repnum="+java.net.URLEncoder.encode(reportvieweractivity.mostCurrent._reportnumber,"UTF8");
_job = new ir.m88.n_v8.httpjob();
_job._initialize(processBA,"LoadReport",reportvieweractivity.getObject());
_job._download(_url);
return "";
}
/**
 * Resets every static setting to empty and creates the XUI helper; running it after callers fill
 * the settings erases them.
 */
public static String  _process_globals() throws Exception{
_xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
_companycode = "";
_reportname = "";
_reportnumber = "";
_serverhost = "";
_serverport = "";
_token = "";
_loginid = "";
_vipcode = "";
_title = "";
_subtitle = "";
_servername = "";
_reportformat = "";
return "";
}
/**
 * A resumable state machine for one completed job. Success parses the JSON, saves it and builds a
 * layout. Parse or build errors show a message. A failed download shows the error, waits 5 seconds
 * and requests the report again. Every path ends in state 30, which releases the job.
 */
public static class ResumableSub_JobDone extends BA.ResumableSub {
public ResumableSub_JobDone(ir.m88.n_v8.reportvieweractivity parent,ir.m88.n_v8.httpjob _job) {
this.parent = parent;
this._job = _job;
}
/**
 * parent is always null here, but every member read through it is static, so those reads resolve
 * to the class fields without dereferencing it.
 */
ir.m88.n_v8.reportvieweractivity parent;
ir.m88.n_v8.httpjob _job;
anywheresoftware.b4a.objects.collections.JSONParser _parser = null;
anywheresoftware.b4a.objects.collections.Map _root = null;
anywheresoftware.b4a.objects.collections.List _modiran = null;
anywheresoftware.b4a.objects.collections.List _tahlilgar = null;

/**
 * Loops over states until one returns: state -1 ends the machine, and state 29 returns after
 * scheduling a sleep, which later resumes the loop at state 31.
 */
@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        // Exceptions thrown inside the try block jump to catchState.
        try {

        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
if (true) break;

// The job's success flag picks the parse path (3) or the retry path (29); both paths end in state
// 30.
case 1:
this.state = 30;
if (_job._success) { 
this.state = 3;
}else {
this.state = 29;
}if (true) break;

// From here until state 27, any exception moves control to state 26, which shows the error instead
// of ending the machine.
case 3:
this.state = 4;
this.state = 27;
this.catchState = 26;
this.state = 6;
if (true) break;

case 6:
this.state = 7;
this.catchState = 26;
// Parses the body as one JSON object, then writes the raw text to internal storage as
// report_<number>.json, replacing any earlier copy of that report.
_parser = new anywheresoftware.b4a.objects.collections.JSONParser();
_parser.Initialize(_job._getstring());
_root = new anywheresoftware.b4a.objects.collections.Map();
_root = _parser.NextObject();
anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"report_"+parent._reportnumber+".json",_job._getstring());
parent.mostCurrent._statuslabel.setText(BA.ObjectToCharSequence("گزارش دریافت شد"));
if (true) break;

// The "Modiran" key holds the record list; without it the handler only shows a no-data message and
// builds no layout.
case 7:
this.state = 24;
if (_root.ContainsKey((Object)("Modiran"))) { 
this.state = 9;
}else {
this.state = 23;
}if (true) break;

case 9:
this.state = 10;
_modiran = new anywheresoftware.b4a.objects.collections.List();
_modiran.setObject((java.util.List)(_root.Get((Object)("Modiran"))));
_tahlilgar = new anywheresoftware.b4a.objects.collections.List();
if (true) break;

// "Tahlilgar" holds the column definitions; when it is absent, an empty list is used, so both
// builders draw no columns.
case 10:
this.state = 15;
if (_root.ContainsKey((Object)("Tahlilgar"))) { 
this.state = 12;
}else {
this.state = 14;
}if (true) break;

case 12:
this.state = 15;
_tahlilgar.setObject((java.util.List)(_root.Get((Object)("Tahlilgar"))));
 if (true) break;

case 14:
this.state = 15;
_tahlilgar.Initialize();
 if (true) break;

// Appends the record count directly to the current status text, which at this point is the
// received message set in state 6.
case 15:
this.state = 16;
parent.mostCurrent._statuslabel.setText(BA.ObjectToCharSequence(parent.mostCurrent._statuslabel.getText()+"تعداد رکوردها: "+BA.NumberToString(_modiran.getSize())));
if (true) break;

// Exactly "excel" selects the table layout and anything else the card list; both builders remove
// the status label from the screen.
case 16:
this.state = 21;
if (parent._reportformat.equals("excel")) { 
this.state = 18;
}else {
this.state = 20;
}if (true) break;

case 18:
this.state = 21;
_buildwidelayout(_modiran,_tahlilgar);
 if (true) break;

case 20:
this.state = 21;
_buildlistlayout(_modiran,_tahlilgar);
 if (true) break;

case 21:
this.state = 24;
;
 if (true) break;

case 23:
this.state = 24;
parent.mostCurrent._statuslabel.setText(BA.ObjectToCharSequence("داده‌ای یافت نشد"));
 if (true) break;

case 24:
this.state = 27;
;
 if (true) break;

// Shows the last stored exception's message and clears catchState, so an exception raised from
// here on is rethrown by the catch block.
case 26:
this.state = 27;
this.catchState = 0;
parent.mostCurrent._statuslabel.setText(BA.ObjectToCharSequence("خطا در پردازش: "+anywheresoftware.b4a.keywords.Common.LastException((parent.mostCurrent.activityBA)).getMessage()));
 if (true) break;

case 27:
this.state = 30;
this.catchState = 0;
;
 if (true) break;

// Shows the download error with a retry notice, then sleeps 5 seconds; returning here suspends the
// machine until the sleep resumes it at state 31.
case 29:
this.state = 30;
parent.mostCurrent._statuslabel.setText(BA.ObjectToCharSequence("خطا: \n"+_job._errormessage+"\nتکرار درخواست. صبر کنید... "));
anywheresoftware.b4a.keywords.Common.Sleep(processBA,this,(int) (5000));
this.state = 31;
return;
// Starts a fresh download with its own job and handler; this job is still released in state 30.
// The code sets no limit on the number of retries.
case 31:
this.state = 30;
_loadreport();
 if (true) break;

// Every path ends here, so the job is released exactly once before the machine stops.
case 30:
this.state = -1;
;
_job._release();
if (true) break;

            }
        }
        catch (Exception e0) {
            // With no catch state active, the exception leaves the machine; otherwise control
            // jumps to the stored state, and the exception is saved for LastException in state 26.
            if (this.catchState == 0)
                throw e0;
            this.state = this.catchState;
            processBA.setLastException(e0);
        }
    }
}
}
}
