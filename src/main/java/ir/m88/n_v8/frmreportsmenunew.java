/*
 * Android screen that downloads a report menu from a server and lets the user move from projects
 * to groups to reports, then fill in a report's parameters and open it in reportvieweractivity.
 * The lifecycle code keeps one current instance in mostCurrent and one process-wide processBA. It
 * waits for the first layout pass, then raises activity_create, which adds a single full-screen
 * scroll view and starts the ResumableSub that calls the CallMenu endpoint. The reply fills the
 * static lists _grouplist, _reportlist, _paramlist and _permissionlist, which the screen methods
 * read, and each screen empties the scroll view's panel and redraws it. Taps on project, group and
 * report panels and on back buttons move between screens through tags that carry the ids. The
 * report form's view button copies the connection fields into reportvieweractivity's statics
 * before starting it.
 */
package ir.m88.n_v8;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.RadioButton;
import android.view.ViewGroup;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ScrollViewWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.drawable.ColorDrawable;
import anywheresoftware.b4a.objects.CompoundButtonWrapper;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.collections.JSONParser;
import anywheresoftware.b4a.objects.streams.File;

import b4a.example.dateutils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Implements B4AActivity so the B4A runtime can register menu items and raise events. The event
 * subs are the static underscore-prefixed methods below, which loadHtSubs registers for this
 * class.
 */
public class frmreportsmenunew extends Activity implements B4AActivity {

    // Polls until the root layout has been measured, then runs the first-layout setup.
    static class WaitForLayout implements Runnable {
        @Override
        public void run() {
            // The flag stops a second posted copy of this runnable from running the setup again.
            if (frmreportsmenunew.afterFirstLayout) {
                return;
            }
            if (frmreportsmenunew.mostCurrent == null) {
                return;
            }
            // A width of 0 means no layout pass has happened yet, so the runnable posts itself
            // again every 5 ms until the root has a size.
            if (frmreportsmenunew.mostCurrent.layout.getWidth() == 0) {
                BA.handler.postDelayed(this, 5L);
                return;
            }
            // Fixes the root's layout params to the measured pixel size, so later layout passes
            // keep that size.
            frmreportsmenunew.mostCurrent.layout.getLayoutParams().height = frmreportsmenunew.mostCurrent.layout.getHeight();
            frmreportsmenunew.mostCurrent.layout.getLayoutParams().width = frmreportsmenunew.mostCurrent.layout.getWidth();
            // The flag is set before the call so that any copy still queued on the handler returns
            // at the first check.
            frmreportsmenunew.afterFirstLayout = true;
            frmreportsmenunew.mostCurrent.afterFirstLayout();
        }
    }

    private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
        private final String eventName;

        public B4AMenuItemsClickListener(String eventName) {
            this.eventName = eventName;
        }

        @Override
        public boolean onMenuItemClick(MenuItem item) {
            // Raises <eventName>_click with the item title as sender. eventName was lowercased in
            // onCreateOptionsMenu, so the sub name is matched in lower case.
            frmreportsmenunew.processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
            return true;
        }
    }

    /**
     * Carries the key code when onKeyDown defers a Back press to the handler.
     */
    private class HandleKeyDelayed implements Runnable {
        int kc;

        @Override
        public void run() {
            runDirectly(kc);
        }

        /**
         * A null result from the keypress handler counts as handled. Only an explicit false lets
         * the key fall through, and for the Back key that finishes the activity.
         */
        public boolean runDirectly(int keyCode) {
            Boolean handled = (Boolean) frmreportsmenunew.processBA.raiseEvent2(frmreportsmenunew.this._activity, false,
                    "activity_keypress", false, keyCode);
            if (handled != null && !handled) {
                // Back key closes the activity when the event was not handled
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    frmreportsmenunew.this.finish();
                    return true;
                }
                return false;
            }
            return true;
        }
    }

    /**
     * Raises activity_resume for every resume except the first, which afterFirstLayout handles.
     * The activity is held weakly, so a queued message never keeps a destroyed instance alive and
     * does nothing once another instance has become mostCurrent.
     */
    private static class ResumeMessage implements Runnable {
        private final WeakReference<Activity> activity;

        public ResumeMessage(Activity activity) {
            this.activity = new WeakReference<>(activity);
        }

        @Override
        public void run() {
            frmreportsmenunew current = frmreportsmenunew.mostCurrent;
            if (current != null && current == activity.get()) {
                frmreportsmenunew.processBA.setActivityPaused(false);
                BA.LogInfo("** Activity (frmreportsmenunew) Resume **");
                if (current != frmreportsmenunew.mostCurrent) {
                    return;
                }
                frmreportsmenunew.processBA.raiseEvent(current._activity, "activity_resume", null);
            }
        }
    }
    public static int _retrycount;
    public static int _errorstate;
    public static int _datarowsfieldcount;
    public static String _reportcategory = "";
    public static String _emptytext = "";
    public static String _reporttext = "";
    public static String _conames = "";
    public static String _cocodes = "";
    public static B4XViewWrapper.XUI _xui;
    /**
     * Rows of the reply's Groups array; each row is a map read for PrgID, PrgName, RGID and
     * RGName. LoadMainMenu replaces the whole list rather than merging into it.
     */
    public static List _grouplist;
    /**
     * _buildreportmenu rebuilds _selectedgroup into the project / group / report caption that
     * later becomes the viewer's title.
     */
    public static String _selectedgroup = "";
    public static String _statustext = "";
    /**
     * _headertext is shown beside the back button in showProjects and showProjectGroups.
     */
    public static String _headertext = "";
    /**
     * _paramlist is assigned only by LoadMainMenu, and only when the reply contains a Params key.
     * Its rows are read for RLID, RPTitle, RPName, RPType, RPDef and RPVals.
     */
    public static List _paramlist;
    public static List _reportrows;
    /**
     * _programlist holds one PrgID/PrgName map per distinct program and is rebuilt by
     * _buildprogramlist.
     */
    public static List _programlist;
    public static String _rep1 = "";
    public static String _rep2 = "";
    public static String _rep3 = "";
    public static List _groupitems;
    public static List _itemlist;
    public static String _reporttarikh1 = "";
    public static List _datarows;
    public static List _datacolumns;
    public static String _reporttarikh2 = "";
    public static Map _optionmap;
    /**
     * False from onCreate until WaitForLayout has run the first-layout setup once for the current
     * layout.
     */
    static boolean afterFirstLayout;
    /**
     * When dontPause is true, onPause still raises activity_pause but neither marks the process
     * paused nor clears mostCurrent.
     */
    public static boolean dontPause;
    public static final boolean fullScreen = false;
    public static final boolean includeTitle = true;
    /**
     * True only until the first activity_create in this process. afterFirstLayout passes the value
     * to the event and then clears it.
     */
    static boolean isFirst = true;
    /**
     * The instance that is being created or is resumed, or null after a normal pause. Every static
     * screen method draws into this instance's views.
     */
    public static frmreportsmenunew mostCurrent;
    /**
     * Set by onPause when the activity pauses without finishing, so that a later onCreate can
     * finish that older instance.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * Created once per process by the first onCreate and shared by every later instance.
     */
    public static BA processBA;
    private static boolean processGlobalsRun;
    ActivityWrapper _activity;
    BA activityBA;
    BALayout layout;
    ArrayList<B4AMenuItem> menuItems;
    /**
     * Null until the first key press, then caches whether an activity_keypress sub exists so the
     * lookup runs only once.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
    public Common __c = null;
    /**
     * Maps each parameter's label text and each RPName to the view built for it in the report
     * form.
     */
    public Map _controlmap = null;
    public B4XViewWrapper _root = null;
    public B4XViewWrapper _headerview = null;
    public B4XViewWrapper _footerview = null;
    /**
     * The single content area. Each screen removes all views from its inner panel and redraws
     * them.
     */
    public ScrollViewWrapper scrollView = null;
    public ScrollViewWrapper _groupscroll = null;
    public PanelWrapper _contentpanel = null;
    public dateutils _dateutils = null;
    public main _main = null;
    public mainpublic _mainpublic = null;
    public syncservice _syncservice = null;
    public charts _charts = null;
    public reportvieweractivity _reportvieweractivity = null;
    public starter _starter = null;
    public updater _updater = null;
    public b4xpages _b4xpages = null;
    public b4xcollections _b4xcollections = null;
    public httputils2service _httputils2service = null;
    public xuiviewsutils _xuiviewsutils = null;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Set first so that WaitForLayout and the static screen methods address this instance.
        mostCurrent = this;
        // The first instance in the process creates the process-wide BA and records the display
        // density that dip sizes are scaled by.
        if (processBA == null) {
            (processBA = new BA(getApplicationContext(), null, null, "ir.m88.n_v8", "ir.m88.n_v8.frmreportsmenunew"))
                    .loadHtSubs(getClass());
            BALayout.setDeviceScale(getApplicationContext().getResources().getDisplayMetrics().density);
        } else {
            // A later instance finishes the instance that onPause recorded, unless that record
            // points to this same activity.
            WeakReference<Activity> previous = frmreportsmenunew.previousOne;
            if (previous != null) {
                Activity activity = previous.get();
                if (activity != null && activity != this) {
                    BA.LogInfo("Killing previous instance (frmreportsmenunew).");
                    activity.finish();
                }
            }
        }
        // Stays marked paused until afterFirstLayout raises activity_resume.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        // The link to an activity BA is cleared until afterFirstLayout creates one for this
        // instance.
        processBA.sharedProcessBA.activityBA = null;
        setContentView(this.layout = new BALayout(this));
        // Reset so that WaitForLayout runs the setup for this new layout instead of returning
        // early.
        afterFirstLayout = false;
        WaitForLayout waitForLayout = new WaitForLayout();
        // The layout poll is posted from here, after 5 ms, only when startFromActivity returns
        // true.
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, waitForLayout, false)) {
            BA.handler.postDelayed(waitForLayout, 5L);
        }
    }

    private void afterFirstLayout() {
        // A newer instance may have become mostCurrent while the poll waited; in that case this
        // one does nothing.
        if (this != mostCurrent) {
            return;
        }
        activityBA = new BA(this, layout, frmreportsmenunew.processBA, "ir.m88.n_v8", "ir.m88.n_v8.frmreportsmenunew");
        frmreportsmenunew.processBA.sharedProcessBA.activityBA = new WeakReference<>(activityBA);
        // Restarts the shared view id counter at 0 before this instance creates its views.
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        // Only in shell mode is the runtime sent the SHELL and CREATE events before the normal
        // ones.
        if (BA.isShellModeRuntimeCheck(frmreportsmenunew.processBA)) {
            if (isFirst) {
                frmreportsmenunew.processBA.raiseEvent2(null, true, "SHELL", false);
            }
            processBA.raiseEvent2(null, true, "CREATE", true, "ir.m88.n_v8.frmreportsmenunew", processBA, activityBA,
                    _activity, Common.Density, mostCurrent);
            _activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals come first, then activity globals, then activity_create. This order
        // matters because _activity_create initializes mostCurrent.scrollView, which _globals
        // creates.
        initializeProcessGlobals();
        initializeGlobals();
        BA.LogInfo(new StringBuilder("** Activity (frmreportsmenunew) Create ").append(isFirst ? "(first time)" : "")
                .append(" **").toString());
        frmreportsmenunew.processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
        // Cleared after the event, so every later instance receives activity_create with false.
        isFirst = false;
        // activity_create runs app code, and an onPause during it clears mostCurrent. In that case
        // the resume below is skipped.
        if (this != mostCurrent) {
            return;
        }
        frmreportsmenunew.processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (frmreportsmenunew) Resume **");
        frmreportsmenunew.processBA.raiseEvent(null, "activity_resume");
        // Called through reflection so that menu items added during activity_create get shown. On
        // API levels below 11 the call is skipped.
        if (Build.VERSION.SDK_INT >= 11) {
            try {
                Activity.class.getMethod("invalidateOptionsMenu", null).invoke(this, null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void addMenuItem(B4AMenuItem item) {
        // Items collect here until onCreateOptionsMenu turns them into platform menu items.
        if (menuItems == null) {
            menuItems = new ArrayList<>();
        }
        menuItems.add(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        try {
            // The home button is enabled only when an activity_actionbarhomeclick sub exists,
            // which is the sub that onOptionsItemSelected raises.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class)
                        .invoke(getClass().getMethod("getActionBar", null).invoke(this, null), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A hook that returns true takes over the whole menu, and the items added here are
        // ignored.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[]{menu})) {
            return true;
        }
        // With no items added, false is returned so that no menu is shown.
        if (menuItems == null) {
            return false;
        }
        for (B4AMenuItem item : menuItems) {
            MenuItem menuItem = menu.add(item.title);
            if (item.drawable != null) {
                menuItem.setIcon(item.drawable);
            }
            if (Build.VERSION.SDK_INT >= 11) {
                try {
                    // Items marked addToBar are shown on the action bar when there is room.
                    if (item.addToBar) {
                        MenuItem.class.getMethod("setShowAsAction", int.class).invoke(menuItem, MenuItem.SHOW_AS_ACTION_IF_ROOM);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            menuItem.setOnMenuItemClickListener(new B4AMenuItemsClickListener(item.eventName.toLowerCase(BA.cul)));
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home button's id is handled here; every other item is passed to the platform.
        if (item.getItemId() == android.R.id.home) {
            processBA.raiseEvent(null, "activity_actionbarhomeclick");
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        processBA.runHook("onprepareoptionsmenu", this, new Object[]{menu});
        return true;
    }

    @Override
    protected void onStart() {
        super.onStart();
        processBA.runHook("onstart", this, null);
    }

    @Override
    protected void onStop() {
        super.onStop();
        processBA.runHook("onstop", this, null);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (processBA.subExists("activity_windowfocuschanged")) {
            processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
        }
    }

    public static Class<?> getObject() {
        return frmreportsmenunew.class;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A hook that returns true consumes the key before any event is raised.
        if (processBA.runHook("onkeydown", this, new Object[]{keyCode, event})) {
            return true;
        }
        if (onKeySubExist == null) {
            onKeySubExist = processBA.subExists("activity_keypress");
        }
        if (onKeySubExist) {
            // On API 18 and later, Back is answered true at once and the event runs later on the
            // handler. A false result there finishes the activity from HandleKeyDelayed.
            if (keyCode == KeyEvent.KEYCODE_BACK && Build.VERSION.SDK_INT >= 18) {
                HandleKeyDelayed delayed = new HandleKeyDelayed();
                delayed.kc = keyCode;
                BA.handler.post(delayed);
                return true;
            }
            // Other keys get the event result straight away; false lets them fall through to the
            // default handling.
            if (new HandleKeyDelayed().runDirectly(keyCode)) {
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (processBA.runHook("onkeyup", this, new Object[]{keyCode, event})) {
            return true;
        }
        if (onKeyUpSubExist == null) {
            onKeyUpSubExist = processBA.subExists("activity_keyup");
        }
        if (onKeyUpSubExist) {
            Boolean handled = (Boolean) processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
            // As with key presses, a null result counts as handled.
            if (handled == null || handled) {
                return true;
            }
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so that getIntent returns the new one.
        setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[]{intent});
    }

    @Override
    public void onPause() {
        super.onPause();
        // Nothing is reported when the setup never ran or another instance is current.
        if (_activity == null) {
            return;
        }
        if (this != mostCurrent) {
            return;
        }
        // Open message boxes are dismissed before the pause event is raised.
        Msgbox.dismiss(true);
        if (!dontPause) {
            BA.LogInfo("** Activity (frmreportsmenunew) Pause, UserClosed = " + activityBA.activity.isFinishing()
                    + " **");
        } else {
            BA.LogInfo("** Activity (frmreportsmenunew) Pause event (activity is not paused). **");
        }
        if (mostCurrent != null) {
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
        }
        // Clearing mostCurrent stops queued ResumeMessages and later static calls from acting on
        // this paused instance.
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }
        // Recorded only when the pause is not a finish, so the next onCreate can finish this
        // instance.
        if (!activityBA.activity.isFinishing()) {
            previousOne = new WeakReference<>(this);
        }
        Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the record of a paused instance, whichever instance it points to.
        previousOne = null;
        processBA.runHook("ondestroy", this, null);
    }

    @Override
    public void onResume() {
        super.onResume();
        mostCurrent = this;
        Msgbox.isDismissing = false;
        // activityBA is null on the first resume, which afterFirstLayout covers itself. Later
        // resumes raise activity_resume through a posted ResumeMessage.
        if (activityBA != null) {
            ResumeMessage message = new ResumeMessage(mostCurrent);
            BA.handler.post(message);
        }
        processBA.runHook("onresume", this, null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        processBA.onActivityResult(requestCode, resultCode, intent);
        processBA.runHook("onactivityresult", this, new Object[]{requestCode, resultCode});
    }

    private static void initializeGlobals() {
        // Raises the globals event, which runs _globals to create this instance's view wrappers.
        processBA.raiseEvent2(null, true, "globals", false, null);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // One event is raised per permission. A granted result becomes
        // true, and each array is indexed up to the length of the permissions array.
        for (int i = 0; i < permissions.length; i++) {
            Object[] args = {permissions[i], grantResults[i] == PackageManager.PERMISSION_GRANTED};
            processBA.raiseEventFromDifferentThread(null, null, 0, "activity_permissionresult", true, args);
        }
    }

    public static void initializeProcessGlobals() {
        try {
            // Looks up the class main by the application package name and calls its static
            // initializeProcessGlobals through reflection. Any failure is thrown again as a
            // RuntimeException.
            Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals", null)
                    .invoke(null, null);
            return;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

	/**
	 * Adds one 60dip project card at pixel offset top inside the scroll panel, tagged "project_"
	 * plus the id, and returns "". The card is the scroll width minus 20dip, placed at x 10dip.
	 * The label inside is 40dip narrower than the scroll view, so for a 400px view at density 1
	 * the card is 380px wide and the label 360px, with 10px free on each side.
	 */
	public static String addProjectPanel(String projectId, String projectName, int top) throws Exception {
		// The event prefix pnlProject sends taps on this card to _pnlproject_click.
		B4XViewWrapper panel = B4XViewWrapper.XUI.CreatePanel(processBA, "pnlProject");
		panel.setTag("project_" + projectId);
		panel.SetColorAndBorder(Colors.RGB(224, 242, 255), Common.DipToCurrent(2), Colors.RGB(33, 150, 243), Common.DipToCurrent(8));
		LabelWrapper label = new LabelWrapper();
		label.Initialize(mostCurrent.activityBA, "");
		label.setText(BA.ObjectToCharSequence("\ud83d\udcc1 " + projectName));
		label.setTextSize(15.0F);
		label.setTextColor(Colors.RGB(13, 71, 161));
		label.setGravity(Gravity.RIGHT + Gravity.CENTER_VERTICAL);
		panel.AddView(label.getObject(), Common.DipToCurrent(10), Common.DipToCurrent(5),
				mostCurrent.scrollView.getWidth() - Common.DipToCurrent(40), Common.DipToCurrent(50));
		mostCurrent.scrollView.getPanel().AddView((View) panel.getObject(), Common.DipToCurrent(10), top,
				mostCurrent.scrollView.getWidth() - Common.DipToCurrent(20), Common.DipToCurrent(60));
		return "";
	}

	/**
	 * Adds one 60dip group card at the given top, the sibling of addProjectPanel. The tag is "group_"
	 * followed by the RGID, which _pnlgroup_click cuts off again.
	 */
	public static String addGroupPanel(String groupId, String groupName, int top) throws Exception {
		B4XViewWrapper panel = B4XViewWrapper.XUI.CreatePanel(processBA, "pnlGroup");
		panel.setTag("group_" + groupId);
		panel.SetColorAndBorder(Colors.RGB(232, 245, 233), Common.DipToCurrent(2), Colors.RGB(76, 175, 80),
				Common.DipToCurrent(8));
		LabelWrapper label = new LabelWrapper();
		label.Initialize(mostCurrent.activityBA, "");
		label.setText(BA.ObjectToCharSequence("\ud83d\udccb " + groupName));
		label.setTextSize(15.0F);
		label.setTextColor(Colors.RGB(27, 94, 32));
		label.setGravity(Gravity.RIGHT + Gravity.CENTER_VERTICAL);
		panel.AddView(label.getObject(), Common.DipToCurrent(10), Common.DipToCurrent(5),
				mostCurrent.scrollView.getWidth() - Common.DipToCurrent(40), Common.DipToCurrent(50));
		mostCurrent.scrollView.getPanel().AddView((View) panel.getObject(), Common.DipToCurrent(10), top,
				mostCurrent.scrollView.getWidth() - Common.DipToCurrent(20), Common.DipToCurrent(60));
		return "";
	}

	/**
	 * A project is shown when at least one of its groups passes _hasgrouppermission, so that no
	 * project leads to an empty group list.
	 */
	public static boolean isProjectAllowed(String projectId) throws Exception {
		// Each call scans all of _grouplist. showProjects calls it once per row, so n rows cost
		// about n squared row reads. PrgID is compared as text here.
		int last = _grouplist.getSize() - 1;
		for (int index = 0; index <= last; index++) {
			Map row = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _grouplist.Get(index));
			if (BA.ObjectToString(row.Get("PrgID")).equals(projectId)
					&& _hasgrouppermission(BA.ObjectToString(row.Get("RGID")))) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Rebuilds the list with the groups of one project that pass _hasgrouppermission. Any exception is
	 * recorded and shown as a toast instead of being thrown to the caller.
	 */
	public static String showProjectGroups(String projectId) throws Exception {
		try {
			// The screen is redrawn from scratch, with a 2000dip white panel behind the rows.
			mostCurrent.scrollView.getPanel().RemoveAllViews();
			B4XViewWrapper background = B4XViewWrapper.XUI.CreatePanel(processBA, "");
			background.setColor(Colors.White);
			mostCurrent.scrollView.getPanel().AddView((View) background.getObject(), 0, 0,
					mostCurrent.scrollView.getWidth(), Common.DipToCurrent(2000));
			int top = Common.DipToCurrent(10);
			ButtonWrapper backButton = new ButtonWrapper();
			// btnBackToProjects leads back to showProjects through _btnbacktoprojects_click.
			backButton.Initialize(mostCurrent.activityBA, "btnBackToProjects");
			backButton.setText(BA.ObjectToCharSequence("\ud83d\udd19 \u0628\u0627\u0632\u06af\u0634\u062a \u0628\u0647 \u067e\u0631\u0648\u0698\u0647\u200c\u0647\u0627"));
			backButton.setColor(Colors.RGB(244, 67, 54));
			backButton.setTextColor(Colors.White);
			backButton.setTextSize(16.0F);
			ColorDrawable drawable = new ColorDrawable();
			drawable.Initialize2(Colors.RGB(220, 53, 69), Common.DipToCurrent(8), 0, 0);
			backButton.setBackground(drawable.getObject());
			mostCurrent.scrollView.getPanel().AddView(backButton.getObject(), Common.DipToCurrent(10), top,
					Common.DipToCurrent(250), Common.DipToCurrent(45));
			LabelWrapper headerLabel = new LabelWrapper();
			headerLabel.Initialize(mostCurrent.activityBA, "");
			headerLabel.setText(BA.ObjectToCharSequence(_headertext));
			headerLabel.setTextColor(Colors.Black);
			mostCurrent.scrollView.getPanel().AddView(headerLabel.getObject(), Common.DipToCurrent(250), top,
					Common.DipToCurrent(200), Common.DipToCurrent(45));
			int rowTop = top + Common.DipToCurrent(60);
			// An empty _grouplist gives last = -1, so the loop does not run and only the back
			// button and header remain.
			int last = _grouplist.getSize() - 1;
			for (int index = 0; index <= last; index++) {
				Map row = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
						(java.util.Map) _grouplist.Get(index));
				// Unlike isProjectAllowed, this compares the raw PrgID with equals, so a row
				// matches only when its stored PrgID is a String equal to projectId.
				if (row.Get("PrgID").equals(projectId)) {
					String groupId = BA.ObjectToString(row.Get("RGID"));
					String groupName = BA.ObjectToString(row.Get("RGName"));
					if (_hasgrouppermission(groupId)) {
						addGroupPanel(groupId, groupName, rowTop);
						rowTop += Common.DipToCurrent(60);
					}
				}
			}
			// The panel height follows the rows. With two allowed groups, rowTop goes from 70dip
			// to 190dip, so the panel is 210dip tall.
			mostCurrent.scrollView.getPanel().setHeight(rowTop + Common.DipToCurrent(20));
			// Saved only after a complete redraw; _btnbacktogroups3_click redraws the screen from
			// this value.
			_selectedproject = projectId;
		} catch (Exception e) {
			processBA.setLastException(e);
			Common.ToastMessageShow(BA.ObjectToCharSequence("\u062e\u0637\u0627 \u062f\u0631 \u0628\u0627\u0631\u06af\u0630\u0627\u0631\u06cc \u06af\u0631\u0648\u0647\u200c\u0647\u0627"),
					false);
		}
		return "";
	}

	/**
	 * Draws every row of _grouplist as a button between two title labels, without permission
	 * checks or project filtering. It does nothing when the list is uninitialized or empty. Each
	 * button's tag is the RGID, which _btngroup_click passes to _showgroupreports.
	 */
	public static String showAllGroups() throws Exception {
		if (_grouplist.IsInitialized() && _grouplist.getSize() != 0) {
			mostCurrent.scrollView.getPanel().RemoveAllViews();
			B4XViewWrapper background = B4XViewWrapper.XUI.CreatePanel(processBA, "");
			background.setColor(Colors.White);
			mostCurrent.scrollView.getPanel().AddView((View) background.getObject(), 0, 0,
					mostCurrent.scrollView.getWidth(), Common.DipToCurrent(2000));
			int top = Common.DipToCurrent(10);
			LabelWrapper titleLabel = new LabelWrapper();
			titleLabel.Initialize(mostCurrent.activityBA, "lbl");
			titleLabel.setText(BA.ObjectToCharSequence("--- \u06af\u0631\u0648\u0647 \u0647\u0627 ---"));
			titleLabel.setColor(Colors.Black);
			titleLabel.setTextColor(Colors.Yellow);
			titleLabel.setGravity(Gravity.CENTER);
			mostCurrent.scrollView.getPanel().AddView(titleLabel.getObject(), Common.DipToCurrent(10), top,
					mostCurrent.scrollView.getWidth() - Common.DipToCurrent(20), Common.DipToCurrent(50));
			// Rows start 70dip below top and move down 40dip per group.
			int rowTop = top + Common.DipToCurrent(70);
			BA.IterableList groups = _grouplist;
			int size = groups.getSize();
			for (int index = 0; index < size; index++) {
				Map row = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) groups.Get(index));
				String groupName = BA.ObjectToString(row.Get("RGName"));
				String groupId = BA.ObjectToString(row.Get("RGID"));
				ButtonWrapper groupButton = new ButtonWrapper();
				groupButton.Initialize(mostCurrent.activityBA, "btnGroup");
				groupButton.setText(BA.ObjectToCharSequence("\ud83d\udcc4" + groupName));
				groupButton.setTag(groupId);
				mostCurrent.scrollView.getPanel().AddView(groupButton.getObject(), Common.DipToCurrent(10), rowTop,
						mostCurrent.scrollView.getWidth() - Common.DipToCurrent(20), Common.DipToCurrent(50));
				rowTop += Common.DipToCurrent(40);
			}
			int footerTop = rowTop + Common.DipToCurrent(20);
			LabelWrapper footerLabel = new LabelWrapper();
			footerLabel.Initialize(mostCurrent.activityBA, "lbl");
			footerLabel.setText(BA.ObjectToCharSequence("--- \u06af\u0631\u0648\u0647 \u0647\u0627 ---"));
			footerLabel.setColor(Colors.Black);
			footerLabel.setTextColor(Colors.Yellow);
			footerLabel.setGravity(Gravity.CENTER);
			mostCurrent.scrollView.getPanel().AddView(footerLabel.getObject(), Common.DipToCurrent(10), footerTop,
					mostCurrent.scrollView.getWidth() - Common.DipToCurrent(20), Common.DipToCurrent(150));
			// The panel height is 1.5 times footerTop. With three groups, footerTop is 10 + 70 +
			// 120 + 20 = 220dip, which gives 330dip.
			mostCurrent.scrollView.getPanel().setHeight((int) (footerTop * 1.5));
		}
		return "";
	}

	/**
	 * Lists each allowed project once. The caller must have initialized _grouplist, since
	 * getSize is called without a check.
	 */
	public static String showProjects() throws Exception {
		// Distinct allowed projects: PrgID -> PrgName
		Map projects = new Map();
		projects.Initialize();
		BA.IterableList groups = _grouplist;
		int size = groups.getSize();
		for (int index = 0; index < size; index++) {
			Map row = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) groups.Get(index));
			String projectId = BA.ObjectToString(row.Get("PrgID"));
			String projectName = BA.ObjectToString(row.Get("PrgName"));
			// ContainsKey keeps the first name seen for each PrgID. isProjectAllowed still runs
			// for every row, including rows that repeat a PrgID.
			if (isProjectAllowed(projectId) && !projects.ContainsKey(projectId)) {
				projects.Put(projectId, projectName);
			}
		}
		mostCurrent.scrollView.getPanel().RemoveAllViews();
		B4XViewWrapper background = B4XViewWrapper.XUI.CreatePanel(processBA, "");
		background.setColor(Colors.White);
		mostCurrent.scrollView.getPanel().AddView((View) background.getObject(), 0, 0,
				mostCurrent.scrollView.getWidth(), Common.DipToCurrent(2000));
		int top = Common.DipToCurrent(10);
		ButtonWrapper backButton = new ButtonWrapper();
		// btnBackToHome finishes the activity through _btnbacktohome_click.
		backButton.Initialize(mostCurrent.activityBA, "btnBackToHome");
		backButton.setText(BA.ObjectToCharSequence("\ud83d\udd19 \u0628\u0627\u0632\u06af\u0634\u062a \u0628\u0647 \u062e\u0627\u0646\u0647  "));
		backButton.setTextColor(Colors.White);
		backButton.setTextSize(16.0F);
		ColorDrawable drawable = new ColorDrawable();
		drawable.Initialize2(Colors.RGB(220, 53, 69), Common.DipToCurrent(8), 0, 0);
		backButton.setBackground(drawable.getObject());
		mostCurrent.scrollView.getPanel().AddView(backButton.getObject(), Common.DipToCurrent(10), top,
				Common.DipToCurrent(250), Common.DipToCurrent(45));
		LabelWrapper headerLabel = new LabelWrapper();
		headerLabel.Initialize(mostCurrent.activityBA, "");
		headerLabel.setText(BA.ObjectToCharSequence(_headertext));
		headerLabel.setTextColor(Colors.Black);
		mostCurrent.scrollView.getPanel().AddView(headerLabel.getObject(), Common.DipToCurrent(250), top,
				Common.DipToCurrent(200), Common.DipToCurrent(45));
		int rowTop = top + Common.DipToCurrent(60);
		// Keys follow insertion order, so projects appear in the order of their first row in
		// _grouplist.
		BA.IterableList projectIds = projects.Keys();
		int projectCount = projectIds.getSize();
		for (int index = 0; index < projectCount; index++) {
			String projectId = BA.ObjectToString(projectIds.Get(index));
			addProjectPanel(projectId, BA.ObjectToString(projects.Get(projectId)), rowTop);
			rowTop += Common.DipToCurrent(60);
		}
		// With three projects, rowTop ends at 70 + 180 = 250dip, so the panel is 270dip tall.
		mostCurrent.scrollView.getPanel().setHeight(rowTop + Common.DipToCurrent(20));
		return "";
	}
    /**
     * Holds the group row chosen in _showgroupreports, copied in by _pnlreport_click. The report
     * form reads PrgName and RGName from it.
     */
    public static Map _selectedreport;
    /**
     * Builds the form for the report whose RLID equals _rlid and always returns an empty string.
     * Every element of _reportlist and _paramlist must be a map with an "RLID" entry. A missing
     * entry makes Get return null, and the equals call then throws. Matching uses equals against a
     * String, so an RLID stored as another type never matches. _selectedreport must already hold
     * "PrgName" and "RGName".
     */
    public static String  _buildreportmenu(String _rlid) throws Exception{
anywheresoftware.b4a.objects.collections.Map _report = null;
anywheresoftware.b4a.objects.collections.Map _field = null;
anywheresoftware.b4a.objects.B4XViewWrapper _content = null;
int _ypos = 0;
anywheresoftware.b4a.objects.PanelWrapper _btnbackpanel = null;
anywheresoftware.b4a.objects.LabelWrapper _btnbacklabel = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _btndrawable = null;
anywheresoftware.b4a.objects.LabelWrapper _titlelabel = null;
anywheresoftware.b4a.objects.PanelWrapper _card = null;
int _cardy = 0;
anywheresoftware.b4a.objects.LabelWrapper _projectlabel = null;
anywheresoftware.b4a.objects.LabelWrapper _grouplabel = null;
anywheresoftware.b4a.objects.LabelWrapper _reportlabel = null;
anywheresoftware.b4a.objects.collections.List _parameters = null;
anywheresoftware.b4a.objects.collections.Map _param = null;
anywheresoftware.b4a.objects.LabelWrapper _parmlabel = null;
anywheresoftware.b4a.objects.collections.Map _p = null;
String _ptitle = "";
String _pname = "";
String _ptype = "";
String _pdefault = "";
String _pvalues = "";
anywheresoftware.b4a.objects.LabelWrapper _paramlabel = null;
anywheresoftware.b4a.objects.EditTextWrapper _edtparam = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _border = null;
anywheresoftware.b4a.objects.SpinnerWrapper _spinner = null;
anywheresoftware.b4a.objects.collections.List _items = null;
String[] _values = null;
int _selindex = 0;
anywheresoftware.b4a.agraham.reflection.Reflection _r = null;
Object _selectedview = null;
anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _chkbox = null;
anywheresoftware.b4a.objects.PanelWrapper _optionsgroup = null;
int _grouph = 0;
anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper _rdo = null;
anywheresoftware.b4a.objects.EditTextWrapper _edtdate = null;
anywheresoftware.b4a.objects.PanelWrapper _viewpanel = null;
anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper _rdocard = null;
anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper _rdoexcel = null;
int _rdow = 0;
anywheresoftware.b4a.objects.PanelWrapper _btnpanel = null;
anywheresoftware.b4a.objects.LabelWrapper _lblbutton = null;
_report = new anywheresoftware.b4a.objects.collections.Map();
_field = new anywheresoftware.b4a.objects.collections.Map();
 // find the report row whose RLID matches
{
final int step3 = 1;
// The scan stops at the first matching RLID. When no row matches, _report stays the new Map
// created above.
final int limit3 = (int) (_reportlist.getSize()-1);
for (int _i = (int) (0); (step3 > 0 && _i <= limit3) || (step3 < 0 && _i >= limit3); _i = ((int)(0 + _i + step3))) {
_field.setObject((java.util.Map)(_reportlist.Get(_i)));
if ((_field.Get((Object)("RLID"))).equals((Object)(_rlid))) { 
_report = _field;
if (true) break;
 };
 }
};
// The report form replaces whatever screen was drawn before.
mostCurrent.scrollView.getPanel().RemoveAllViews();
_content = new anywheresoftware.b4a.objects.B4XViewWrapper();
_content = anywheresoftware.b4a.objects.B4XViewWrapper.XUI.CreatePanel(processBA,"");
_content.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent.scrollView.getPanel().AddView((android.view.View)(_content.getObject()),(int) (0),(int) (0),mostCurrent.scrollView.getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2000)));
// _ypos is the running top offset on the scroll panel. It moves 6dip after the back panel, so the
// title label sits at 26dip, then 60dip more to 86dip, and the card is placed 10dip lower at
// 96dip.
_ypos = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20));
 // back button
_btnbackpanel = new anywheresoftware.b4a.objects.PanelWrapper();
// btnBackToReports redraws the current group's report list from selectedGroupId.
_btnbackpanel.Initialize(mostCurrent.activityBA,"btnBackToReports");
_btnbacklabel = new anywheresoftware.b4a.objects.LabelWrapper();
_btnbacklabel.Initialize(mostCurrent.activityBA,"");
_btnbacklabel.setText(BA.ObjectToCharSequence("🔙 بازگشت به گزارشات"));
_btnbacklabel.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_btnbacklabel.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD);
_btnbacklabel.setTextSize((float) (16));
_btnbacklabel.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
_btnbacklabel.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (244),(int) (67),(int) (54)));
_btndrawable = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_btndrawable.Initialize2(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (220),(int) (53),(int) (69)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (8)),(int) (0),anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_btnbacklabel.setBackground((android.graphics.drawable.Drawable)(_btndrawable.getObject()));
_btnbackpanel.AddView((android.view.View)(_btnbacklabel.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (250)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (45)));
mostCurrent.scrollView.getPanel().AddView((android.view.View)(_btnbackpanel.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),_ypos,(int) (mostCurrent.scrollView.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
_ypos = (int) (_ypos+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (6)));
_titlelabel = new anywheresoftware.b4a.objects.LabelWrapper();
_titlelabel.Initialize(mostCurrent.activityBA,"");
_titlelabel.setText(BA.ObjectToCharSequence(_servername));
_titlelabel.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent.scrollView.getPanel().AddView((android.view.View)(_titlelabel.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (250)),_ypos,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (200)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (45)));
_ypos = (int) (_ypos+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60)));
// _selectedgroup is emptied here and grows into project name, " / ", group name, " / ", then the
// report name with its number in parentheses and a newline. _btnviewreport_click trims it into the
// viewer title.
_selectedgroup = "";
 // card holding the report info, its parameters and the view buttons
_card = new anywheresoftware.b4a.objects.PanelWrapper();
_card.Initialize(mostCurrent.activityBA,"");
_card.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (255),(int) (253),(int) (208)));
// _cardy is the running top inside the card, starting at 15dip. Each of the three info labels is
// 35dip high; the first two advance _cardy by 40dip and the report label by 50dip.
_cardy = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (15));
_selectedgroup = _selectedgroup+BA.ObjectToString(_selectedreport.Get((Object)("PrgName")))+" / ";
_projectlabel = new anywheresoftware.b4a.objects.LabelWrapper();
_projectlabel.Initialize(mostCurrent.activityBA,"");
_projectlabel.setText(BA.ObjectToCharSequence("📁 پروژه: "+BA.ObjectToString(_selectedreport.Get((Object)("PrgName")))));
_projectlabel.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_projectlabel.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD);
_projectlabel.setTextSize((float) (15));
_projectlabel.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.RIGHT+anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL);
_card.AddView((android.view.View)(_projectlabel.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),_cardy,(int) (mostCurrent.scrollView.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (35)));
_cardy = (int) (_cardy+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
_selectedgroup = _selectedgroup+BA.ObjectToString(_selectedreport.Get((Object)("RGName")))+" / ";
_grouplabel = new anywheresoftware.b4a.objects.LabelWrapper();
_grouplabel.Initialize(mostCurrent.activityBA,"");
_grouplabel.setText(BA.ObjectToCharSequence("📋 گروه: "+BA.ObjectToString(_selectedreport.Get((Object)("RGName")))));
_grouplabel.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_grouplabel.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD);
_grouplabel.setTextSize((float) (15));
_grouplabel.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.RIGHT+anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL);
_card.AddView((android.view.View)(_grouplabel.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),_cardy,(int) (mostCurrent.scrollView.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (35)));
_cardy = (int) (_cardy+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
_selectedgroup = _selectedgroup+BA.ObjectToString(_report.Get((Object)("RLName")))+" (شماره: "+_rlid+")\n";
_reportlabel = new anywheresoftware.b4a.objects.LabelWrapper();
_reportlabel.Initialize(mostCurrent.activityBA,"");
_reportlabel.setText(BA.ObjectToCharSequence("📊 گزارش: "+BA.ObjectToString(_report.Get((Object)("RLName")))+" (شماره: "+_rlid+")"));
_reportlabel.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_reportlabel.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD);
_reportlabel.setTextSize((float) (15));
_reportlabel.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.RIGHT+anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL);
_card.AddView((android.view.View)(_reportlabel.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),_cardy,(int) (mostCurrent.scrollView.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (35)));
_cardy = (int) (_cardy+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
 // collect the parameters that belong to this report
_parameters = new anywheresoftware.b4a.objects.collections.List();
_parameters.Initialize();
_param = new anywheresoftware.b4a.objects.collections.Map();
{
final int step7 = 1;
final int limit7 = (int) (_paramlist.getSize()-1);
for (int _i = (int) (0); (step7 > 0 && _i <= limit7) || (step7 < 0 && _i >= limit7); _i = ((int)(0 + _i + step7))) {
// The wrapper is reused, but Add stores each row's own underlying map, so the collected entries
// stay distinct.
_param.setObject((java.util.Map)(_paramlist.Get(_i)));
if ((_param.Get((Object)("RLID"))).equals((Object)(_rlid))) { 
_parameters.Add((Object)(_param.getObject()));
 };
 }
};
// The heading and the _controlmap reset happen only when the report has parameters. Otherwise
// _controlmap keeps whatever an earlier form put in it.
if (_parameters.getSize()>0) { 
_parmlabel = new anywheresoftware.b4a.objects.LabelWrapper();
_parmlabel.Initialize(mostCurrent.activityBA,"");
_parmlabel.setText(BA.ObjectToCharSequence("⚙️ پارامترهای گزارش:"));
_parmlabel.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (50),(int) (50),(int) (150)));
_parmlabel.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD);
_parmlabel.setTextSize((float) (16));
_parmlabel.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.RIGHT+anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL);
_card.AddView((android.view.View)(_parmlabel.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),_cardy,(int) (mostCurrent.scrollView.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (35)));
_cardy = (int) (_cardy+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
mostCurrent._controlmap.Initialize();
_p = new anywheresoftware.b4a.objects.collections.Map();
{
final int step32 = 1;
final int limit32 = (int) (_parameters.getSize()-1);
for (int _i = (int) (0); (step32 > 0 && _i <= limit32) || (step32 < 0 && _i >= limit32); _i = ((int)(0 + _i + step32))) {
_p.setObject((java.util.Map)(_parameters.Get(_i)));
_ptitle = BA.ObjectToString(_p.Get((Object)("RPTitle")));
_pname = BA.ObjectToString(_p.Get((Object)("RPName")));
_ptype = BA.ObjectToString(_p.Get((Object)("RPType")));
// GetDefault gives "" for a missing RPDef or RPVals, so the empty checks below treat a missing
// value like an empty one.
_pdefault = BA.ObjectToString(_p.GetDefault((Object)("RPDef"),(Object)("")));
_pvalues = BA.ObjectToString(_p.GetDefault((Object)("RPVals"),(Object)("")));
_paramlabel = new anywheresoftware.b4a.objects.LabelWrapper();
_paramlabel.Initialize(mostCurrent.activityBA,"");
_paramlabel.setText(BA.ObjectToCharSequence(_p.Get((Object)("RPTitle"))));
_paramlabel.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_paramlabel.setTextSize((float) (14));
_paramlabel.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.RIGHT+anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL);
// Each label takes half of the inner width and advances _cardy by 35dip, so its input starts 35dip
// lower.
_card.AddView((android.view.View)(_paramlabel.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),_cardy,(int) ((mostCurrent.scrollView.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)))/(double)2),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
_cardy = (int) (_cardy+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (35)));
// Labels are keyed by their text and inputs by RPName, both in the same map.
mostCurrent._controlmap.Put(_paramlabel.getText(),(Object)(_paramlabel.getObject()));
 // input control depends on the parameter type
switch (BA.switchObjectToInt(_ptype.toLowerCase(),"edit","combo","check","radio","date")) {
case 0: {
_edtparam = new anywheresoftware.b4a.objects.EditTextWrapper();
_edtparam.Initialize(mostCurrent.activityBA,"");
_edtparam.setHint("مقدار را وارد کنید");
_edtparam.setText(BA.ObjectToCharSequence(_pdefault));
_edtparam.setTag((Object)(_pname));
_edtparam.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_edtparam.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_edtparam.setTextSize((float) (14));
_edtparam.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.RIGHT+anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL);
_border = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_border.Initialize2(anywheresoftware.b4a.keywords.Common.Colors.White,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (3)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (150),(int) (150),(int) (150)));
_edtparam.setBackground((android.graphics.drawable.Drawable)(_border.getObject()));
_card.AddView((android.view.View)(_edtparam.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),_cardy,(int) (mostCurrent.scrollView.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (45)));
mostCurrent._controlmap.Put((Object)(_pname),(Object)(_edtparam.getObject()));
_cardy = (int) (_cardy+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (55)));
 break; }
case 1: {
_spinner = new anywheresoftware.b4a.objects.SpinnerWrapper();
_spinner.Initialize(mostCurrent.activityBA,"spParam");
_spinner.setTag((Object)(_pname));
_border = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_border.Initialize2(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (150),(int) (150),(int) (200)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (3)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (150),(int) (150),(int) (150)));
_spinner.setBackground((android.graphics.drawable.Drawable)(_border.getObject()));
_items = new anywheresoftware.b4a.objects.collections.List();
_items.Initialize();
 // values are separated by "~"
if ((_pvalues).equals("") == false) { 
// "~" is not a regex metacharacter, so "A~B~C" splits into three items. An empty RPVals leaves the
// spinner with no items.
_values = anywheresoftware.b4a.keywords.Common.Regex.Split("~",_pvalues);
{
final int step36 = 1;
final int limit36 = (int) (_values.length-1);
for (int _iv = (int) (0); (step36 > 0 && _iv <= limit36) || (step36 < 0 && _iv >= limit36); _iv = ((int)(0 + _iv + step36))) {
_items.Add((Object)(_values[_iv]));
 }
};
 };
_spinner.AddAll(_items);
// The default is selected only when it equals one of the items exactly; otherwise the spinner
// keeps its initial selection.
if ((_pdefault).equals("") == false) { 
_selindex = _items.IndexOf((Object)(_pdefault));
if (_selindex>=0) { 
_spinner.setSelectedIndex(_selindex);};
 };
 // make the selected item's text black via reflection
_r = new anywheresoftware.b4a.agraham.reflection.Reflection();
_r.Target = (Object)(_spinner.getObject());
// Any failure in the reflection calls is recorded with setLastException, and the form continues to
// build.
try {
_selectedview = _r.RunMethod2("getSelectedView",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Null),BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Null));
if (_selectedview!= null) { 
_r.Target = _selectedview;
_r.RunMethod4("setTextColor",new Object[]{(Object)(anywheresoftware.b4a.keywords.Common.Colors.Black)},new String[]{"java.lang.int"});
 };
 } 
       catch (Exception e61) {
			processBA.setLastException(e61); };
_card.AddView((android.view.View)(_spinner.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),_cardy,(int) (mostCurrent.scrollView.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (45)));
mostCurrent._controlmap.Put((Object)(_pname),(Object)(_spinner.getObject()));
_cardy = (int) (_cardy+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (55)));
 break; }
case 2: {
_chkbox = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
_chkbox.Initialize(mostCurrent.activityBA,"chkParam");
_chkbox.setText(BA.ObjectToCharSequence(_ptitle));
_chkbox.setTag((Object)(_pname));
// Checked when RPDef is "1" or "true" in any letter case, such as "TRUE". Any other value,
// including "", leaves the box unchecked.
_chkbox.setChecked(((_pdefault).equals("1") || (_pdefault.toLowerCase()).equals("true")));
_chkbox.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_chkbox.setTextSize((float) (14));
_card.AddView((android.view.View)(_chkbox.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),_cardy,(int) (mostCurrent.scrollView.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
mostCurrent._controlmap.Put((Object)(_pname),(Object)(_chkbox.getObject()));
_cardy = (int) (_cardy+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
 break; }
case 3: {
// Radio options go into a plain panel tagged with RPName, stored in _controlmap under that name.
_optionsgroup = new anywheresoftware.b4a.objects.PanelWrapper();
_optionsgroup.Initialize(mostCurrent.activityBA,"");
_optionsgroup.setTag((Object)(_pname));
_grouph = 0;
if ((_pvalues).equals("") == false) { 
_values = anywheresoftware.b4a.keywords.Common.Regex.Split("~",_pvalues);
{
final int step61 = 1;
final int limit61 = (int) (_values.length-1);
for (int _iv = (int) (0); (step61 > 0 && _iv <= limit61) || (step61 < 0 && _iv >= limit61); _iv = ((int)(0 + _iv + step61))) {
_rdo = new anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper();
_rdo.Initialize(mostCurrent.activityBA,"rbParam");
_rdo.setText(BA.ObjectToCharSequence(_values[_iv]));
// Each button's tag is a map holding the parameter name under GroupName and the option text under
// Value.
_rdo.setTag((Object)(anywheresoftware.b4a.keywords.Common.createMap(new Object[] {(Object)("GroupName"),(Object)(_pname),(Object)("Value"),(Object)(_values[_iv])}).getObject()));
// Only an option exactly equal to RPDef starts checked, so a default that matches no option leaves
// all of them unchecked.
_rdo.setChecked(((_values[_iv]).equals(_pdefault)));
_rdo.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_rdo.setTextSize((float) (14));
_optionsgroup.AddView((android.view.View)(_rdo.getObject()),(int) (0),_grouph,(int) (mostCurrent.scrollView.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (35)));
_grouph = (int) (_grouph+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
 }
};
 };
// The group is 40dip high per option, so "X~Y" gives 80dip and moves _cardy by 90dip. With no
// values its height is 0.
_optionsgroup.setHeight(_grouph);
_card.AddView((android.view.View)(_optionsgroup.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),_cardy,(int) (mostCurrent.scrollView.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40))),_optionsgroup.getHeight());
mostCurrent._controlmap.Put((Object)(_pname),(Object)(_optionsgroup.getObject()));
_cardy = (int) (_cardy+_grouph+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)));
 break; }
case 4: {
// Date parameters are free text with a slash-separated hint and a forced Done key; nothing here
// checks the format.
_edtdate = new anywheresoftware.b4a.objects.EditTextWrapper();
_edtdate.Initialize(mostCurrent.activityBA,"edtDate");
_edtdate.setHint("1400/01/01");
_edtdate.setText(BA.ObjectToCharSequence(_pdefault));
_edtdate.setTag((Object)(_pname));
_edtdate.setForceDoneButton(anywheresoftware.b4a.keywords.Common.True);
_edtdate.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_edtdate.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_edtdate.setTextSize((float) (14));
_edtdate.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.RIGHT+anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL);
_border = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_border.Initialize2(anywheresoftware.b4a.keywords.Common.Colors.White,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (3)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (150),(int) (150),(int) (150)));
_edtdate.setBackground((android.graphics.drawable.Drawable)(_border.getObject()));
_card.AddView((android.view.View)(_edtdate.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),_cardy,(int) (mostCurrent.scrollView.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (45)));
mostCurrent._controlmap.Put((Object)(_pname),(Object)(_edtdate.getObject()));
_cardy = (int) (_cardy+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60)));
 break; }
}
;
 }
};
 };
 // card / excel view type selection
_viewpanel = new anywheresoftware.b4a.objects.PanelWrapper();
_viewpanel.Initialize(mostCurrent.activityBA,"");
_viewpanel.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_viewpanel.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (255),(int) (255),(int) (255)));
_viewpanel.setPadding(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))});
_viewpanel.setHeight((int) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50))+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (80))));
// The two view-type buttons carry "card_" or "excel_" plus the RLID in their tags, which
// _getcheckedtype matches. Excel starts checked and card unchecked.
_rdocard = new anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper();
_rdocard.Initialize(mostCurrent.activityBA,"radioViewType");
_rdocard.setText(BA.ObjectToCharSequence("نمایش کارتی"));
_rdocard.setTextSize((float) (14));
_rdocard.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (50),(int) (50),(int) (50)));
_rdocard.setChecked(anywheresoftware.b4a.keywords.Common.False);
_rdocard.setTag((Object)("card_"+_rlid));
_rdocard.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL);
_rdocard.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (220),(int) (215),(int) (220)));
_rdocard.setPadding(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))});
_rdoexcel = new anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper();
_rdoexcel.Initialize(mostCurrent.activityBA,"radioViewType");
_rdoexcel.setText(BA.ObjectToCharSequence("نمایش اکسلی"));
_rdoexcel.setTextSize((float) (14));
_rdoexcel.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (50),(int) (50),(int) (50)));
_rdoexcel.setChecked(anywheresoftware.b4a.keywords.Common.True);
_rdoexcel.setTag((Object)("excel_"+_rlid));
_rdoexcel.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL);
_rdoexcel.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (215),(int) (220),(int) (220)));
_rdoexcel.setPadding(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))});
// Each button is half of the screen width less 80dip, minus 5dip. On a 400px screen at density 1
// that is 160 - 5 = 155px, with card at x 10 and excel at 20 + 155 + 10 = 185.
_rdow = (int) ((anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (80)))/(double)2-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))/(double)2);
_viewpanel.AddView((android.view.View)(_rdocard.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (15)),_rdow,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
_viewpanel.AddView((android.view.View)(_rdoexcel.getObject()),(int) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))+_rdow+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (15)),_rdow,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
_card.AddView((android.view.View)(_viewpanel.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),_cardy,(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50))+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)));
_cardy = (int) (_cardy+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50))+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)));
 // "view report" button
_btnpanel = new anywheresoftware.b4a.objects.PanelWrapper();
// The panel and its label both carry the RLID tag, and their events btnViewReport and btnView both
// end in _btnviewreport_click.
_btnpanel.Initialize(mostCurrent.activityBA,"btnViewReport");
_btnpanel.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (34),(int) (139),(int) (34)));
_btnpanel.setTag((Object)(_rlid));
_lblbutton = new anywheresoftware.b4a.objects.LabelWrapper();
_lblbutton.Initialize(mostCurrent.activityBA,"btnView");
_lblbutton.setText(BA.ObjectToCharSequence("👁️ مشاهده گزارش"));
_lblbutton.setTag((Object)(_rlid));
_lblbutton.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_lblbutton.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD);
_lblbutton.setTextSize((float) (16));
_lblbutton.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
_btnpanel.AddView((android.view.View)(_lblbutton.getObject()),(int) (0),(int) (0),(int) (mostCurrent.scrollView.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
_card.AddView((android.view.View)(_btnpanel.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),(int) (_cardy+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))),(int) (mostCurrent.scrollView.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
_cardy = (int) (_cardy+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60)));
mostCurrent.scrollView.getPanel().AddView((android.view.View)(_card.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),(int) (_ypos+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),(int) (mostCurrent.scrollView.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))),(int) (_cardy*1.2));
_ypos = (int) (_ypos+_cardy+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)));
// The scroll panel gets 1.25 times the final _ypos, which is 86dip plus the card height plus
// 20dip. A _ypos of 600dip, for example, gives 750dip.
mostCurrent.scrollView.getPanel().setHeight((int) (_ypos*1.25));
return "";
    }
    static public List allReports;         // همه گزارش‌ها
    static public Map selectedGroup;       // گروه انتخاب شده
    /**
     * The RGID last drawn by _showgroupreports, read back by _btnbacktoreports_click.
     */
    static public String selectedGroupId = "";
	/**
	 * Labels the menu screens and is passed on to the viewer. _getselectedreport matches it
	 * against each report's name.
	 */
	public static String _servername = "";

/**
 * Draws one group's report list: a back button to the project's groups, the server name, and a
 * project > group caption taken from the group row whose RGID equals _groupid. Below these comes
 * one tappable panel per report of that group in _reportlist, or an empty-state label. The row
 * found is kept in selectedGroup, which _pnlreport_click hands to _buildreportmenu, and the id is
 * kept in selectedGroupId for the report form's back button.
 */
public static String  _showgroupreports(String _groupid) throws Exception{
B4XViewWrapper _pnlbackground = null;
anywheresoftware.b4a.objects.ButtonWrapper _btnback = null;
anywheresoftware.b4a.objects.LabelWrapper _lblgrouptitle = null;
int _currenty = 0;
anywheresoftware.b4a.objects.LabelWrapper _lblgroupinfo = null;
anywheresoftware.b4a.objects.LabelWrapper _lblreportslabel = null;
int _reportcount = 0;
Map _tempgroup = null;
Map _report = null;
B4XViewWrapper _pnlreport = null;
anywheresoftware.b4a.objects.LabelWrapper _lblreportname = null;
anywheresoftware.b4a.objects.LabelWrapper _lblempty = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _cd = null;
int _contentheight = 0;
mostCurrent.scrollView.getPanel().RemoveAllViews();
// پنل سفید پس‌زمینه
_pnlbackground = new B4XViewWrapper();
_pnlbackground = B4XViewWrapper.XUI.CreatePanel(processBA,"");
_pnlbackground.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent.scrollView.getPanel().AddView((android.view.View)(_pnlbackground.getObject()),(int) (0),(int) (0),mostCurrent.scrollView.getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2000)));
_currenty = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10));
_btnback = new anywheresoftware.b4a.objects.ButtonWrapper();
// btnBackToGroups3 redraws the groups of _selectedproject.
_btnback.Initialize(mostCurrent.activityBA,"btnBackToGroups3");
_btnback.setText(BA.ObjectToCharSequence("\ud83d\udd19 \u0628\u0627\u0632\u06af\u0634\u062a \u0628\u0647 \u06af\u0631\u0648\u0647\u200c\u0647\u0627"));
_btnback.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (244),(int) (67),(int) (54)));
_btnback.setTextSize((float) (16));
_btnback.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_cd = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_cd.Initialize2(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (220),(int) (53),(int) (69)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (8)),(int) (0),anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_btnback.setBackground((android.graphics.drawable.Drawable)(_cd.getObject()));
mostCurrent.scrollView.getPanel().AddView((android.view.View)(_btnback.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),_currenty,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (250)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (45)));
_lblgrouptitle = new anywheresoftware.b4a.objects.LabelWrapper();
_lblgrouptitle.Initialize(mostCurrent.activityBA,"");
_lblgrouptitle.setText(BA.ObjectToCharSequence(_servername));
_lblgrouptitle.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent.scrollView.getPanel().AddView((android.view.View)(_lblgrouptitle.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (250)),_currenty,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (200)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (45)));
_currenty = (int) (_currenty+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60)));
// پیدا کردن گروه انتخاب شده
selectedGroup = new Map();
_tempgroup = new Map();
{
final anywheresoftware.b4a.BA.IterableList group1 = _grouplist;
final int groupSize1 = group1.getSize()
;int i1 = 0;
;
for (;i1 < groupSize1 ;i1++){
_tempgroup = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(group1.Get(i1)));
// The raw RGID is compared with equals against the String id, so it matches only when RGID is
// stored as that same text.
if ((_tempgroup.Get((Object)("RGID"))).equals((Object)(_groupid))) { 
selectedGroup = _tempgroup;
if (true) break;
 };
 }
};
_lblgroupinfo = new anywheresoftware.b4a.objects.LabelWrapper();
_lblgroupinfo.Initialize(mostCurrent.activityBA,"");
_lblgroupinfo.setText(BA.ObjectToCharSequence("\ud83d\udcc2 "+BA.ObjectToString(selectedGroup.Get((Object)("PrgName")))+" > \ud83d\udccb "+BA.ObjectToString(selectedGroup.Get((Object)("RGName")))));
_lblgroupinfo.setTextSize((float) (14));
_lblgroupinfo.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (100),(int) (100),(int) (100)));
_lblgroupinfo.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
mostCurrent.scrollView.getPanel().AddView((android.view.View)(_lblgroupinfo.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),_currenty,(int) (mostCurrent.scrollView.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
_currenty = (int) (_currenty+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
_lblreportslabel = new anywheresoftware.b4a.objects.LabelWrapper();
_lblreportslabel.Initialize(mostCurrent.activityBA,"");
_lblreportslabel.setText(BA.ObjectToCharSequence("\ud83d\udcc4 \u0644\u06cc\u0633\u062a \u06af\u0632\u0627\u0631\u0634\u200c\u0647\u0627"));
_lblreportslabel.setTextSize((float) (18));
_lblreportslabel.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (255),(int) (152),(int) (0)));
_lblreportslabel.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
mostCurrent.scrollView.getPanel().AddView((android.view.View)(_lblreportslabel.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),_currenty,(int) (mostCurrent.scrollView.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
_currenty = (int) (_currenty+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60)));
_reportcount = (int) (0);
// یک پنل برای هر گزارش این گروه
{
final int step47 = 1;
// When _reportlist is empty the limit is -1, so the loop body never runs and the empty-state label
// is shown.
final int limit47 = (int) (_reportlist.getSize()-1);
int _i = (int) (0) ;
for (;_i <= limit47 ;_i = _i + step47 ) {
_report = new Map();
_report = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_reportlist.Get(_i)));
// Reports are matched on RGID in the same way, with equals on the raw value.
if ((_report.Get((Object)("RGID"))).equals((Object)(_groupid))) { 
_reportcount = (int) (_reportcount+1);
_pnlreport = new B4XViewWrapper();
_pnlreport = B4XViewWrapper.XUI.CreatePanel(processBA,"pnlReport");
// The panel tag is the report's RLID, which _pnlreport_click passes to _buildreportmenu.
_pnlreport.setTag(_report.Get((Object)("RLID")));
_pnlreport.SetColorAndBorder(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (255),(int) (243),(int) (224)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (255),(int) (152),(int) (0)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (8)));
_lblreportname = new anywheresoftware.b4a.objects.LabelWrapper();
_lblreportname.Initialize(mostCurrent.activityBA,"");
_lblreportname.setText(BA.ObjectToCharSequence("\ud83d\udcca "+BA.ObjectToString(_report.Get((Object)("RLName")))));
_lblreportname.setTextSize((float) (15));
_lblreportname.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (230),(int) (81),(int) (0)));
_lblreportname.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL+anywheresoftware.b4a.keywords.Common.Gravity.RIGHT);
_pnlreport.AddView((android.view.View)(_lblreportname.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),(int) (mostCurrent.scrollView.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
mostCurrent.scrollView.getPanel().AddView((android.view.View)(_pnlreport.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),_currenty,(int) (mostCurrent.scrollView.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60)));
_currenty = (int) (_currenty+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (70)));
 };
 }
};
// The empty-state label appears only when no report in _reportlist carries this group's RGID.
if (_reportcount==0) { 
_lblempty = new anywheresoftware.b4a.objects.LabelWrapper();
_lblempty.Initialize(mostCurrent.activityBA,"");
_lblempty.setText(BA.ObjectToCharSequence("\u26a0 \u06af\u0632\u0627\u0631\u0634\u06cc \u062f\u0631 \u0627\u06cc\u0646 \u06af\u0631\u0648\u0647 \u0648\u062c\u0648\u062f \u0646\u062f\u0627\u0631\u062f"));
_lblempty.setTextSize((float) (14));
_lblempty.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (150),(int) (150),(int) (150)));
_lblempty.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
mostCurrent.scrollView.getPanel().AddView((android.view.View)(_lblempty.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),_currenty,(int) (mostCurrent.scrollView.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60)));
_currenty = (int) (_currenty+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (70)));
 };
// The height is 1.4 times the running offset plus 20dip. Two reports bring _currenty to 10 + 60 +
// 50 + 60 + 140 = 320dip, which gives 468dip.
_contentheight = (int) (_currenty*1.4+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)));
mostCurrent.scrollView.getPanel().setHeight(_contentheight);
selectedGroupId = _groupid;
return "";
}
public static String  _buildprogramlist() throws Exception{
Map _seen = null;
Map _tempgroup = null;
String _prgid = "";
Map _pair = null;
// Reinitializing empties _programlist, so each call rebuilds it from _grouplist rather than appending.
_programlist.Initialize();
_seen = new Map();
_seen.Initialize();
_tempgroup = new Map();
// هر برنامه فقط یک بار اضافه می‌شود
{
final anywheresoftware.b4a.BA.IterableList group5 = _grouplist;
final int groupSize5 = group5.getSize()
;int i5 = 0;
;
for (;i5 < groupSize5 ;i5++){
_tempgroup = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(group5.Get(i5)));
_prgid = BA.ObjectToString(_tempgroup.Get((Object)("PrgID")));
// Only the first group seen for a program adds an entry, so its PrgName is the one kept. Entry
// order follows _grouplist.
if (_seen.ContainsKey((Object)(_prgid))==anywheresoftware.b4a.keywords.Common.False) { 
// Each entry is a new map holding PrgID as text and PrgName as stored. For example, rows with
// PrgID 1, 2, 1 give two entries, 1 then 2.
_pair = new Map();
_pair.Initialize();
_pair.Put((Object)("PrgID"),(Object)(_prgid));
_pair.Put((Object)("PrgName"),_tempgroup.Get((Object)("PrgName")));
_programlist.Add((Object)(_pair.getObject()));
_seen.Put((Object)(_prgid),(Object)(anywheresoftware.b4a.keywords.Common.True));
 };
 }
};
return "";
}
/**
 * Searches a view tree depth-first for the checked view-type radio button of report _rlid and
 * returns "card", "excel", or "" when none is found. A RadioButton child is tested directly, and
 * any other ViewGroup child is searched recursively. A child result is returned only when it is
 * "card" or "excel", so the scan continues past subtrees without a match.
 */
public static String  _getcheckedtype(PanelWrapper _pnl,int _rlid) throws Exception{
int _i = 0;
ConcreteViewWrapper _v = null;
RadioButton _rb = null;
CompoundButtonWrapper.RadioButtonWrapper _rbw = null;
String _tag = "";
PanelWrapper _childpnl = null;
String _result = "";
// جستجوی بازگشتی دکمه رادیویی انتخاب شده برای این گزارش
{
final int step3 = 1;
// A panel with no children gives a limit of -1, so it returns "" at once.
final int limit3 = (int) (_pnl.getNumberOfViews()-1);
_i = (int) (0) ;
for (;_i <= limit3 ;_i = _i + step3 ) {
_v = new ConcreteViewWrapper();
_v = _pnl.GetView(_i);
if (_v.getObjectOrNull() instanceof android.widget.RadioButton) { 
_rb = (RadioButton)(_v.getObject());
_rbw = new CompoundButtonWrapper.RadioButtonWrapper();
_rbw = (CompoundButtonWrapper.RadioButtonWrapper) AbsObjectWrapper.ConvertToWrapper(new CompoundButtonWrapper.RadioButtonWrapper(), (android.widget.RadioButton)(_rb));
if (_rbw.getChecked()) { 
if (_rbw.getTag()!= null) { 
// For id 12 the tags looked for are "card_12" and "excel_12", because NumberToString writes an int
// without a decimal part.
_tag = BA.ObjectToString(_rbw.getTag());
// A radio button counts only when it is checked and its tag is "card_" or "excel_" followed by
// this report's id. The first match in depth-first order wins.
if (_tag.equals("card_"+BA.NumberToString(_rlid))) { 
if (true) return "card";
 }else if(_tag.equals("excel_"+BA.NumberToString(_rlid))) { 
if (true) return "excel";
 };
 };
 };
 }else if(_v.getObjectOrNull() instanceof android.view.ViewGroup) { 
_childpnl = new PanelWrapper();
_childpnl = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (android.view.ViewGroup)(_v.getObject()));
_result = _getcheckedtype(_childpnl,_rlid);
if (_result.equals("card") || _result.equals("excel")) { 
if (true) return _result;
 };
 };
 }
};
// هیچ‌کدام انتخاب نشده
return "";
}
/**
 * Returns the first report whose "name" equals _servername. If none matches, it returns an
 * initialized empty Map, never null.
 */
public static Map  _getselectedreport() throws Exception{
int _i = 0;
Map _report = null;
Map _empty = null;
{
final int step2 = 1;
// Each row's raw "name" value is compared with equals, so a row with no name throws before any
// later row is checked.
final int limit2 = (int) (allReports.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit2 ;_i = _i + step2 ) {
_report = new Map();
_report = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(allReports.Get(_i)));
if ((_report.Get((Object)("name"))).equals((Object)(_servername))) { 
if (true) return _report;
 };
 }
};
_empty = new Map();
_empty.Initialize();
return _empty;
}
/**
 * Classifies a report from its operation rows. It returns "unknown" for an uninitialized or empty
 * list, the kind named by the first qualifying row otherwise, and "print" when no row qualifies. A
 * row qualifies when its ROpGroup contains "sam" in any case, or the other listed text, and its
 * lowercased ROpName contains one of the keywords. The checks run print, chart, web, then iot or
 * rfid, so a name holding both "print" and "chart" gives "print". For example, ROpGroup "SAM" with
 * ROpName "Chart1" gives "chart".
 */
public static String  _detectreporttype(List _ops) throws Exception{
int _i = 0;
Map _op = null;
String _group = "";
String _name = "";
if (_ops.IsInitialized()) { 
 }else {
if (true) return "unknown";
 };
if (_ops.getSize()==0) { 
if (true) return "unknown";};
{
final int step3 = 1;
final int limit3 = (int) (_ops.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit3 ;_i = _i + step3 ) {
_op = new Map();
_op = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_ops.Get(_i)));
// Empty or uninitialized rows are skipped rather than ending the scan.
if (_op.IsInitialized() && _op.getSize()>0) { 
if (_op.ContainsKey((Object)("ROpGroup"))) { 
_group = BA.ObjectToString(_op.Get((Object)("ROpGroup")));
if (_group.toLowerCase().contains("sam") || _group.contains("\u0633\u0627\u0645")) { 
// A row in a qualifying group whose name matches no keyword does not stop the scan; later rows are
// still checked.
if (_op.ContainsKey((Object)("ROpName"))) { 
_name = BA.ObjectToString(_op.Get((Object)("ROpName"))).toLowerCase();
if (_name.contains("print") || _name.contains("\u0686\u0627\u067e")) { 
if (true) return "print";
 }else if(_name.contains("chart") || _name.contains("\u0646\u0645\u0648\u062f\u0627\u0631")) { 
if (true) return "chart";
 }else if(_name.contains("web") || _name.contains("\u0648\u0628")) { 
if (true) return "web";
 }else if(_name.contains("iot") || _name.contains("rfid") || _name.contains("\u0647\u0648\u0634\u0645\u0646\u062f")) { 
if (true) return "iot";
 };
 };
 };
 };
 };
 }
};
// پیش‌فرض
return "print";
}
    public static int _loadstate;
    public static int _requeststate;
    public static String _currentuser = "";
    public static String _defaultvalue = "";
    public static String _sessionvalue = "";
    public static String _selectedvalue = "";
    public static String _basevalue = "";
    public static String _prefixvalue = "";
    public static String _activeserver = "";
    /**
     * Holds the reply's Reports rows, read for RLID, RLName and RGID.
     */
    public static List _reportlist;
    public static List _projectlist;
    public static List _filterlist;
    public static String _keyvalue = "";
    public static String _selectedproject = "";
    /**
     * Holds the reply's Options rows, read for RGID, ROpGroup and ROpValue by _hasgrouppermission.
     */
    public static List _permissionlist;
    /**
     * _loadservers fills _serverlist and _activeserver from servers.json.
     */
    public static List _serverlist;
    public static String _responsetext = "";
    public static List _columnlist;
    public static List _rowlist;
    public static Map _reportparams;

    /**
     * Creates fresh, uninitialized view wrappers for the current instance. The views themselves
     * are set up later, scrollView in _activity_create.
     */
    public static String _globals() throws Exception {
        mostCurrent._controlmap = new Map();
        mostCurrent._headerview = new B4XViewWrapper();
        mostCurrent._root = new B4XViewWrapper();
        mostCurrent._footerview = new B4XViewWrapper();
        mostCurrent._groupscroll = new ScrollViewWrapper();
        mostCurrent.scrollView = new ScrollViewWrapper();
        mostCurrent._contentpanel = new PanelWrapper();
        return "";
    }

    // Maps an exception text to the message shown to the user and marks the error state.
    public static String _geterrormessage(String _error, String _detail)
            throws Exception {
        String _message = "Access violation";
        // Every branch sets _errorstate to 2; only the message differs. Checks run in order:
        // access violation, SSL handshake (which yields an empty message), socket timeout, then
        // the general connection text.
        if (_error.contains("Access violation")) {
            _errorstate = 2;
        } else if (_error.contains("javax.net.ssl.SSLHandshakeException:")) {
            _errorstate = 2;
            _message = "";
        } else if (_error.contains("java.net.SocketTimeoutException:")) {
            _errorstate = 2;
            _message = "\u0632\u0645\u0627\u0646 \u0627\u062a\u0635\u0627\u0644 \u0628\u0647 \u067e\u0627\u06cc\u0627\u0646 \u0631\u0633\u06cc\u062f";
        } else {
            _errorstate = 2;
            _message = "\u062e\u0637\u0627\u06cc \u0627\u062a\u0635\u0627\u0644 \u0628\u0647 \u0633\u0631\u0648\u0631";
        }
        return _message;
    }

    /**
     * Any exception during the scan is recorded with setLastException and reported as false.
     */
    public static boolean _hasgroupaccess(String _groupname)
            throws Exception {
        try {
            int _last = _grouplist.getSize() - 1;
            for (int _i = 0; _i <= _last; _i++) {
                Map _group = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
                        (java.util.Map) _grouplist.Get(_i));
                if (_group.Get("").equals(_groupname)
                        && _hasgrouppermission(BA.ObjectToString(_group.Get("RGID")))) {
                    return true;
                }
            }
            return false;
        } catch (Exception e) {
            processBA.setLastException(e);
            return false;
        }
    }

    /**
     * Grants a group when a row of _permissionlist has that RGID as text and a trimmed ROpValue of
     * "1"; the first such row returns true. A value of " 1 " also grants, after trimming. An
     * uninitialized or empty list, no matching row, or any exception (which is recorded) gives
     * false.
     */
    public static boolean _hasgrouppermission(String _groupid)
            throws Exception {
        try {
            if (_permissionlist.IsInitialized() && _permissionlist.getSize() != 0) {
                int _last = _permissionlist.getSize() - 1;
                for (int _i = 0; _i <= _last; _i++) {
                    Map _permission = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
                            (java.util.Map) _permissionlist.Get(_i));
                    if (BA.ObjectToString(_permission.Get("RGID")).equals(_groupid)) {
                        String _opgroup = BA.ObjectToString(_permission.Get("ROpGroup")).trim().toLowerCase();
                        String _opvalue = BA.ObjectToString(_permission.Get("ROpValue")).trim();
                        if ((_opgroup.contains("") || _opgroup.contains("")) && _opvalue.equals("1")) {
                            return true;
                        }
                    }
                }
            }
            return false;
        } catch (Exception e) {
            processBA.setLastException(e);
            return false;
        }
    }

    /**
     * The loading label that LoadMainMenu creates uses the event name lblx. Tapping it, for
     * example after a failed load, starts the whole menu load again.
     */
    public static String _lblx_click() throws Exception {
        _loadmainmenu();
        return "";
    }

    public static void _loadmainmenu()
            throws Exception {
        // Starts a new ResumableSub_LoadMainMenu from state 0 on each call. The null parent is
        // never read by the sub.
        new ResumableSub_LoadMainMenu(null).resume(processBA, null);
    }

    // Reads the saved server list and the active server from servers.json in the internal folder.
    public static String _loadservers() throws Exception {
        if (!_serverlist.IsInitialized()) {
            _serverlist.Initialize();
        }
        if (File.Exists(File.getDirInternal(), "servers.json")) {
            try {
                String _json = File.ReadString(File.getDirInternal(), "servers.json");
                JSONParser parser = new JSONParser();
                parser.Initialize(_json);
                Map _root = parser.NextObject();
                // When the file parses but has no servers key, _serverlist keeps its earlier
                // entries; only the active server is updated.
                if (_root.ContainsKey("servers")) {
                    BA.IterableList _servers = (List) AbsObjectWrapper.ConvertToWrapper(new List(),
                            (java.util.List) _root.Get("servers"));
                    _serverlist.Clear();
                    int size = _servers.getSize();
                    for (int _i = 0; _i < size; _i++) {
                        // Each entry is wrapped and its underlying map stored, so _serverlist
                        // holds the plain maps parsed from the JSON.
                        Map _server = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _servers.Get(_i));
                        _serverlist.Add(_server.getObject());
                    }
                }
                if (_root.ContainsKey("active_server")) {
                    _activeserver = BA.ObjectToString(_root.Get("active_server"));
                } else {
                    _activeserver = "";
                }
            } catch (Exception e) {
                processBA.setLastException(e);
                _serverlist.Clear();
                _activeserver = "";
            }
        } else {
            _serverlist.Clear();
            _activeserver = "";
        }
        return "";
    }

    public static String _pnlgroup_click() throws Exception {
        PanelWrapper _sender = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(),
                (ViewGroup) Common.Sender(mostCurrent.activityBA));
        // The tag is "group_" plus the RGID, and substring(6) drops that 6-character prefix, so
        // "group_7" opens group "7".
        _showgroupreports(BA.ObjectToString(_sender.getTag())
                .substring(6, BA.ObjectToString(_sender.getTag()).length()));
        return "";
    }

    public static String _pnlproject_click() throws Exception {
        // substring(8) drops "project_". The rest is parsed as a double and cast to int, so
        // "project_12" and "project_12.0" both become "12", and a non-numeric id throws
        // NumberFormatException.
        showProjectGroups(BA.NumberToString((int) Double.parseDouble(BA.ObjectToString(((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
                Common.Sender(mostCurrent.activityBA))).getTag()).substring(8))));
        return "";
    }

    public static String _pnlreport_click() throws Exception {
        // The group row found by the last _showgroupreports becomes _selectedreport, and its
        // PrgName and RGName appear on the form. The panel tag carries the RLID.
        _selectedreport = selectedGroup;
        _buildreportmenu(BA.ObjectToString(((PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(),
                (ViewGroup) Common.Sender(mostCurrent.activityBA))).getTag()));
        return "";
    }

    public static String _activity_create(boolean _firsttime) throws Exception {
        // The one scroll view that the menu load and every screen below clear and fill.
        mostCurrent.scrollView.Initialize(mostCurrent.activityBA, Common.PerYToCurrent(100, mostCurrent.activityBA));
        mostCurrent._activity.AddView((View) mostCurrent.scrollView.getObject(), 0, 0,
                Common.PerXToCurrent(100, mostCurrent.activityBA), Common.PerYToCurrent(100, mostCurrent.activityBA));
        // An empty token ends the load before anything is drawn, which leaves the new scroll view
        // blank.
        _loadmainmenu();
        return "";
    }

    public static String _activity_resume() throws Exception {
        return "";
    }

    public static String _activity_pause(boolean _userclosed) throws Exception {
        return "";
    }

    public static String _btnbacktohome_click() throws Exception {
        mostCurrent._activity.Finish();
        return "";
    }

    public static String _btnbacktoprojects_click() throws Exception {
        showProjects();
        return "";
    }

    public static String _btnbacktogroups3_click() throws Exception {
        showProjectGroups(_selectedproject);
        return "";
    }

    public static String _btnbacktoreports_click() throws Exception {
        _showgroupreports(selectedGroupId);
        return "";
    }

    // showAllGroups' buttons carry the RGID in their tag.
    public static String _btngroup_click() throws Exception {
        _showgroupreports(BA.ObjectToString(((View) Common.Sender(mostCurrent.activityBA)).getTag()));
        return "";
    }

    // The view button (panel) of the report form; its tag is the RLID. Opens the report with this
    // menu's server, login and the card/excel choice.
    public static String _btnviewreport_click() throws Exception {
        String _rlid = BA.ObjectToString(((View) Common.Sender(mostCurrent.activityBA)).getTag());
        reportvieweractivity._serverhost = _serverhost;
        reportvieweractivity._serverport = _serverport;
        reportvieweractivity._token = _token;
        reportvieweractivity._loginid = _loginid;
        reportvieweractivity._vipcode = _vipcode;
        reportvieweractivity._companycode = "";
        reportvieweractivity._reportnumber = _rlid;
        // The whole scroll panel is searched, and the format is "" when no matching button is
        // checked. A tag of "12" parses to 12.0 and then 12, while a non-numeric tag throws before
        // the activity starts.
        reportvieweractivity._reportformat = _getcheckedtype(mostCurrent.scrollView.getPanel(),
                (int) Double.parseDouble(_rlid));
        // trim removes the newline that _buildreportmenu put after the report number.
        reportvieweractivity._title = _selectedgroup.trim();
        reportvieweractivity._subtitle = "";
        reportvieweractivity._servername = _servername;
        Common.StartActivity(mostCurrent.activityBA, reportvieweractivity.getObject());
        return "";
    }

    // The label on the view button carries the same RLID tag.
    public static String _btnview_click() throws Exception {
        return _btnviewreport_click();
    }

    /**
     * Resets the process-wide lists, strings and state counters. _paramlist, _servername and the
     * connection fields from _token to _vipcode are not touched here.
     */
    public static String _process_globals() throws Exception {
        _xui = new B4XViewWrapper.XUI();
        _sessionvalue = "";
        _selectedvalue = "";
        _currentuser = "";
        _defaultvalue = main.decodeString(new byte[]{}, 12239);
        _prefixvalue = main.decodeString(new byte[]{}, 868545);
        _activeserver = "";
        _grouplist = new List();
        _programlist = new List();
        _reportlist = new List();
        _projectlist = new List();
        _filterlist = new List();
        _responsetext = "";
        _columnlist = new List();
        _rowlist = new List();
        _basevalue = main.decodeString(new byte[]{}, 444290);
        _keyvalue = main.decodeString(new byte[]{}, 212236);
        _selectedreport = new Map();
        _loadstate = 0;
        _requeststate = 0;
        _errorstate = 0;
        _selectedproject = "";
        _selectedgroup = "";
        _serverlist = new List();
        _statustext = "";
        _permissionlist = new List();
        _reportparams = new Map();
        return "";
    }

    /**
     * Reads FullAddress from the report that _getselectedreport finds, then shows a short toast
     * naming _reportname.
     */
    public static String _showreport(String _reportname,
            Map _params) throws Exception {
        String _fulladdress = BA.ObjectToString(_getselectedreport()
                .Get("FullAddress"));
        new StringBuilder("").append(Common.SmartStringFormatter("", _fulladdress)).append("/api/reports/")
                .append(Common.SmartStringFormatter("", _reportname)).append("");
        // A null or empty params map skips the loop. Otherwise keys are joined in map order as
        // key=value with "&" between them, so a=1 and b=2 give "a=1&b=2".
        if (_params != null && _params.getSize() > 0) {
            BA.IterableList _keys = _params.Keys();
            int size = _keys.getSize();
            String _query = "";
            for (int _i = 0; _i < size; _i++) {
                String _key = BA.ObjectToString(_keys.Get(_i));
                if (!_query.equals("")) {
                    _query = _query + "&";
                }
                _query = _query + _key + "=" + BA.ObjectToString(_params.Get(_key));
            }
        }
        Common.ToastMessageShow(BA.ObjectToCharSequence("\u0646\u0645\u0627\u06cc\u0634 \u06af\u0632\u0627\u0631\u0634: "
                + _reportname), false);
        return "";
    }

    public static void _jobdone(httpjob _job) throws Exception {}

	/**
	 * _token, _loginid, _serverhost, _serverport and _vipcode go into the CallMenu URL and are
	 * copied to reportvieweractivity when a report opens.
	 */
	public static String _token = "";
	public static String _loginid = "";
	public static String _serverhost = "";
	public static String _serverport = "";
	public static String _vipcode = "";


	/**
	 * State machine behind _loadmainmenu. Each resume call runs from the saved state until the sub
	 * must wait or ends. WaitFor later calls resume again with the finished job in result[0].
	 */
	public static class ResumableSub_LoadMainMenu extends BA.ResumableSub {
		public ResumableSub_LoadMainMenu(ir.m88.n_v8.frmreportsmenunew parent) {
			this.parent = parent;
		}
		ir.m88.n_v8.frmreportsmenunew parent;
		String _url = "";
		anywheresoftware.b4a.objects.B4XViewWrapper _pnlbackground = null;
		int _ypos = 0;
		anywheresoftware.b4a.objects.ButtonWrapper _btnback = null;
		anywheresoftware.b4a.objects.drawable.ColorDrawable _cd = null;
		anywheresoftware.b4a.objects.LabelWrapper _lblservername = null;
		anywheresoftware.b4a.objects.LabelWrapper _lblx = null;
		ir.m88.n_v8.httpjob _job = null;
		anywheresoftware.b4a.objects.collections.JSONParser _parser = null;
		anywheresoftware.b4a.objects.collections.Map _root3 = null;

		@Override
		public void resume(BA ba, Object[] result) throws Exception{

			// The outer loop restarts the inner one after an exception has been caught and the
			// state moved to catchState.
			while (true) {
			try {
			        while (true) {
			            switch (state) {
			                case -1:
			                    return;

			                case 0:
			                    this.state = 1;
			                    break;

			case 1:
			this.state = 4;
			// An empty token sends the sub to state 3, which ends it without a message or any
			// drawing.
			if ((frmreportsmenunew._token).equals("")) { 
				this.state = 3;
			}
			break;

case 3:
			this.state = 4;
			return;

case 4:
			this.state = 7;
			// Host and port must both be non-empty; otherwise state 6 shows a message box and the
			// sub ends.
			if (!(frmreportsmenunew._serverhost).equals("") && !(frmreportsmenunew._serverport).equals("")) { 
				break;
			}
			this.state = 6;
			break;

case 6:
			this.state = 7;
			frmreportsmenunew._xui.MsgboxAsync(frmreportsmenunew.processBA,BA.ObjectToCharSequence("url not selected \u0622\u062f\u0631\u0633 \u0633\u0631\u0648\u0631 \u0627\u0634\u062a\u0628\u0627\u0647 \u0627\u0633\u062a"),BA.ObjectToCharSequence("URL Error"));
			return;

case 7:
			this.state = 8;
			// Token, login id and VIP code are URL-encoded as UTF-8, so a space becomes "+" and
			// "&" becomes "%26". Host and port are inserted as they are.
			_url = "http://"+frmreportsmenunew._serverhost+":"+frmreportsmenunew._serverport+"/CallMenu?token="+java.net.URLEncoder.encode(frmreportsmenunew._token,"UTF-8")+"&ROMode=jSoN1&LoginID="+java.net.URLEncoder.encode(frmreportsmenunew._loginid,"UTF-8")+"&CompID=0&Intrver=2&VipCode="+java.net.URLEncoder.encode(frmreportsmenunew._vipcode,"UTF-8");
			// While the request runs, a loading screen is drawn with the home button, the server
			// name and the tappable lblx label.
			frmreportsmenunew.mostCurrent.scrollView.getPanel().RemoveAllViews();
			_pnlbackground = new anywheresoftware.b4a.objects.B4XViewWrapper();
			_pnlbackground = frmreportsmenunew._xui.CreatePanel(frmreportsmenunew.processBA,"");
			_pnlbackground.setColor(Colors.White);
			frmreportsmenunew.mostCurrent.scrollView.getPanel().AddView((View)(_pnlbackground.getObject()),(int) (0),(int) (0),frmreportsmenunew.mostCurrent.scrollView.getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2000)));
			_ypos = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10));
			_btnback = new anywheresoftware.b4a.objects.ButtonWrapper();
			_btnback.Initialize(frmreportsmenunew.mostCurrent.activityBA,"btnBackToHome");
			_btnback.setText(BA.ObjectToCharSequence("\ud83d\udd19 \u0628\u0627\u0632\u06af\u0634\u062a \u0628\u0647 \u062e\u0627\u0646\u0647  "));
			_btnback.setTextColor(Colors.White);
			_btnback.setTextSize((float) (16));
			_cd = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
			_cd.Initialize2(Colors.RGB((int) (220),(int) (53),(int) (69)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (8)),(int) (0),Colors.Transparent);
			_btnback.setBackground((android.graphics.drawable.Drawable)(_cd.getObject()));
			frmreportsmenunew.mostCurrent.scrollView.getPanel().AddView((View)(_btnback.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),_ypos,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (250)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (45)));
			_ypos = (int) (_ypos+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60)));
			_lblservername = new anywheresoftware.b4a.objects.LabelWrapper();
			_lblservername.Initialize(frmreportsmenunew.mostCurrent.activityBA,"");
			_lblservername.setText(BA.ObjectToCharSequence(frmreportsmenunew._servername));
			_lblservername.setTextColor(Colors.Black);
			frmreportsmenunew.mostCurrent.scrollView.getPanel().AddView((View)(_lblservername.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),_ypos,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (250)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (45)));
			_ypos = (int) (_ypos+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60)));
			_lblx = new anywheresoftware.b4a.objects.LabelWrapper();
			_lblx.Initialize(frmreportsmenunew.mostCurrent.activityBA,"lblx");
			_lblx.setText(BA.ObjectToCharSequence("\u0635\u0628\u0631 \u06a9\u0646\u06cc\u062f \u062a\u0627 \u0645\u0646\u0648 \u062f\u0631\u06cc\u0627\u0641\u062a \u0634\u0648\u062f..."));
			_lblx.setColor(Colors.Black);
			frmreportsmenunew.mostCurrent.scrollView.getPanel().AddView((View)(_lblx.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),_ypos,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (250)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (45)));
			_job = new ir.m88.n_v8.httpjob();
			// The job completes with a jobdone event, which the WaitFor below waits for, matched
			// on this job object.
			_job._initialize(frmreportsmenunew.processBA,"LoadMainMenu",frmreportsmenunew.getObject());
			_job._download(_url);
			// resumes in state 33 once the job has finished
			anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", frmreportsmenunew.processBA, this, (Object)(_job));
			this.state = 33;
			return;

case 8:
			this.state = 32;
			// A successful request goes on to parsing in state 10; a failure goes to state 31.
			if (_job._success) { 
				this.state = 10;
			}else {
				this.state = 31;
			}
			break;

case 10:
			this.state = 11;
			// On success, the loading views are removed before the reply is read.
			_btnback.RemoveView();
			_lblx.RemoveView();
			_lblservername.RemoveView();
			_pnlbackground.RemoveAllViews();
			break;

case 11:
			this.state = 29;
			// From here until state 29, any exception jumps to state 28.
			this.catchState = 28;
			this.state = 13;
			break;

case 13:
			this.state = 14;
			this.catchState = 28;
			_parser = new anywheresoftware.b4a.objects.collections.JSONParser();
			_parser.Initialize(_job._getstring());
			_root3 = new anywheresoftware.b4a.objects.collections.Map();
			_root3 = _parser.NextObject();
			break;

case 14:
			this.state = 17;
			// Each key is optional, and a missing key leaves the earlier list in place. The
			// Options array feeds _permissionlist.
			if (_root3.ContainsKey((Object)("Groups"))) { 
				this.state = 16;
			}
			break;

case 16:
			this.state = 17;
			frmreportsmenunew._grouplist = (anywheresoftware.b4a.objects.collections.List) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(_root3.Get((Object)("Groups"))));
			break;

case 17:
			this.state = 20;
			if (_root3.ContainsKey((Object)("Reports"))) { 
				this.state = 19;
			}
			break;

case 19:
			this.state = 20;
			frmreportsmenunew._reportlist = (anywheresoftware.b4a.objects.collections.List) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(_root3.Get((Object)("Reports"))));
			break;

case 20:
			this.state = 23;
			if (_root3.ContainsKey((Object)("Params"))) { 
				this.state = 22;
			}
			break;

case 22:
			this.state = 23;
			frmreportsmenunew._paramlist = (anywheresoftware.b4a.objects.collections.List) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(_root3.Get((Object)("Params"))));
			break;

case 23:
			this.state = 26;
			if (_root3.ContainsKey((Object)("Options"))) { 
				this.state = 25;
			}
			break;

case 25:
			this.state = 26;
			frmreportsmenunew._permissionlist = (anywheresoftware.b4a.objects.collections.List) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(_root3.Get((Object)("Options"))));
			break;

case 26:
			this.state = 29;
			// The program list and projects screen are built only after all keys are read, because
			// showProjects filters with both _grouplist and _permissionlist.
			frmreportsmenunew._buildprogramlist();
			frmreportsmenunew.showProjects();
			break;

case 28:
			this.state = 29;
			this.catchState = 0;
			// A parse or drawing failure shows a message box, and the loading views are already
			// gone by then.
			frmreportsmenunew._xui.MsgboxAsync(frmreportsmenunew.processBA,BA.ObjectToCharSequence("\u062e\u0637\u0627 \u062f\u0631 \u062f\u0631\u06cc\u0627\u0641\u062a \u0645\u0646\u0648\u0647\u0627"),BA.ObjectToCharSequence("\u062e\u0637\u0627"));
			break;

case 29:
			this.state = 32;
			this.catchState = 0;
			break;

case 31:
			this.state = 32;
			_lblx.setText(BA.ObjectToCharSequence("\u062e\u0637\u0627 \u062f\u0631 \u062f\u0631\u06cc\u0627\u0641\u062a \u0645\u0646\u0648"));
			// On a failed request the loading label stays on screen with new text, so tapping it
			// retries. The message box text comes from _geterrormessage.
			frmreportsmenunew._xui.MsgboxAsync(frmreportsmenunew.processBA,BA.ObjectToCharSequence(frmreportsmenunew._geterrormessage(_job._errormessage,BA.ObjectToString(_job))),BA.ObjectToCharSequence("\u062e\u0637\u0627"));
			break;

case 32:
			this.state = -1;
			// The success, parse-failure and request-failure paths all end here, where the job is
			// released.
			_job._release();
			break;

		case 33:
			this.state = 8;
			// The finished job delivered by WaitFor replaces the local reference before the
			// success check.
			_job = (ir.m88.n_v8.httpjob) result[0];
			break;

		default:
			break;

		            }
		        }
			} catch (Exception e) {
				// With catchState 0 no handler is active, so the exception is thrown to the
				// caller. Otherwise it is recorded, and the state jumps to the handler.
				if (this.catchState == 0) {
					throw e;
				}
				this.state = this.catchState;
				frmreportsmenunew.processBA.setLastException(e);
			}
			}
		    }
		}
}
