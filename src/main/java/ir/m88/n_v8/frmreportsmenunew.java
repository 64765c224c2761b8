package ir.m88.n_v8;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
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

import b4a.example.dateutils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class frmreportsmenunew extends Activity implements B4AActivity {

    // Polls until the root layout has been measured, then runs the first-layout setup.
    static class WaitForLayout implements Runnable {
        @Override
        public void run() {
            // Guards against running the setup twice, since this runnable can be posted more than
            // once.
            if (frmreportsmenunew.afterFirstLayout) {
                return;
            }
            // Nothing to set up if the instance was paused and cleared before its first layout.
            if (frmreportsmenunew.mostCurrent == null) {
                return;
            }
            // A width of 0 means the root has not been measured yet, so this retries every 5 ms
            // until it has.
            if (frmreportsmenunew.mostCurrent.layout.getWidth() == 0) {
                BA.handler.postDelayed(this, 5L);
                return;
            }
            // Pins the layout params to the measured size, so later layout code sees fixed pixel
            // dimensions rather than the original params.
            frmreportsmenunew.mostCurrent.layout.getLayoutParams().height = frmreportsmenunew.mostCurrent.layout.getHeight();
            frmreportsmenunew.mostCurrent.layout.getLayoutParams().width = frmreportsmenunew.mostCurrent.layout.getWidth();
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
            // The event name is the lowercased menu event name plus "_click", and the item title
            // is passed as the event sender.
            frmreportsmenunew.processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
            return true;
        }
    }

    private class HandleKeyDelayed implements Runnable {
        int kc;

        @Override
        public void run() {
            runDirectly(kc);
        }

        /**
         * A null result from the keypress handler counts as handled. Only an explicit false lets
         * the key fall through, and for key code 4 (Back) that finishes the activity.
         */
        public boolean runDirectly(int i) {
            Boolean b = (Boolean) frmreportsmenunew.processBA.raiseEvent2(frmreportsmenunew.this._activity, false,
                    "activity_keypress", false, i);
            if (b != null && !b) {
                if (i == 4) {
                    frmreportsmenunew.this.finish();
                    return true;
                }
                return false;
            }
            return true;
        }
    }

    private static class ResumeMessage implements Runnable {
        /**
         * Held weakly so that a queued message does not keep a finished activity alive.
         */
        private final WeakReference<Activity> activity;

        public ResumeMessage(Activity activity) {
            this.activity = new WeakReference<>(activity);
        }

        @Override
        public void run() {
            frmreportsmenunew mostCurrent = frmreportsmenunew.mostCurrent;
            if (mostCurrent != null && mostCurrent == activity.get()) {
                frmreportsmenunew.processBA.setActivityPaused(false);
                BA.LogInfo("** Activity (frmreportsmenunew) Resume **");
                // mostCurrent is checked again because it can change between the first check and
                // raising the resume event.
                if (mostCurrent != frmreportsmenunew.mostCurrent) {
                    return;
                }
                frmreportsmenunew.processBA.raiseEvent(mostCurrent._activity, "activity_resume", null);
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
    public static List _grouplist;
    public static String _selectedgroup = "";
    public static String _statustext = "";
    public static String _headertext = "";
    public static List _fieldlist;
    public static List _reportcolumns;
    public static List _reportrows;
    public static List _labellist;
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
    static boolean afterFirstLayout;
    public static boolean dontPause;
    public static final boolean fullScreen = false;
    public static final boolean includeTitle = true;
    static boolean isFirst = true;
    public static frmreportsmenunew mostCurrent;
    public static WeakReference<Activity> previousOne;
    public static BA processBA;
    private static boolean processGlobalsRun;
    ActivityWrapper _activity;
    BA activityBA;
    BALayout layout;
    ArrayList<B4AMenuItem> menuItems;
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
    public Common __c = null;
    public Map _configmap = null;
    public B4XViewWrapper _root = null;
    public B4XViewWrapper _headerview = null;
    public B4XViewWrapper _footerview = null;
    public ScrollViewWrapper _reportscroll = null;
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
        mostCurrent = this;
        // processBA is created only once per process. Later creations reuse it and finish any
        // earlier instance still held in previousOne.
        if (processBA == null) {
            (processBA = new BA(getApplicationContext(), null, null, "ir.m88.n_v8", "ir.m88.n_v8.frmreportsmenunew"))
                    .loadHtSubs(getClass());
            BALayout.setDeviceScale(getApplicationContext().getResources().getDisplayMetrics().density);
        } else {
            WeakReference<Activity> previousOne = frmreportsmenunew.previousOne;
            if (previousOne != null) {
                Activity activity = previousOne.get();
                if (activity != null && activity != this) {
                    BA.LogInfo("Killing previous instance (frmreportsmenunew).");
                    activity.finish();
                }
            }
        }
        // The activity is treated as paused until afterFirstLayout marks it resumed.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        processBA.sharedProcessBA.activityBA = null;
        setContentView(this.layout = new BALayout(this));
        // Reset for each new instance so WaitForLayout runs the setup again.
        afterFirstLayout = false;
        WaitForLayout layout = new WaitForLayout();
        // The wait runnable is only posted here when startFromActivity returns true.
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, layout, false)) {
            BA.handler.postDelayed(layout, 5L);
        }
    }

    private void afterFirstLayout() {
        // A newer instance may have replaced this one while the layout was pending.
        if (this != mostCurrent) {
            return;
        }
        activityBA = new BA(this, layout, frmreportsmenunew.processBA, "ir.m88.n_v8", "ir.m88.n_v8.frmreportsmenunew");
        frmreportsmenunew.processBA.sharedProcessBA.activityBA = new WeakReference<>(activityBA);
        // View ids restart from 0 for each newly built activity layout.
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(frmreportsmenunew.processBA)) {
            if (isFirst) {
                frmreportsmenunew.processBA.raiseEvent2(null, true, "SHELL", false);
            }
            BA processBA = frmreportsmenunew.processBA;
            processBA.raiseEvent2(null, true, "CREATE", true, "ir.m88.n_v8.frmreportsmenunew", processBA, activityBA,
                    _activity, Common.Density, mostCurrent);
            _activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals must be set up before activity globals and before the create event,
        // which relies on both.
        initializeProcessGlobals();
        initializeGlobals();
        BA.LogInfo(new StringBuilder("** Activity (frmreportsmenunew) Create ").append(isFirst ? "(first time)" : "")
                .append(" **").toString());
        frmreportsmenunew.processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
        // Cleared only after activity_create has received true once, so only the first creation in
        // the process sees it.
        isFirst = false;
        // The create handler may have led to this instance being replaced, so the resume step is
        // skipped in that case.
        if (this != mostCurrent) {
            return;
        }
        frmreportsmenunew.processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (frmreportsmenunew) Resume **");
        frmreportsmenunew.processBA.raiseEvent(null, "activity_resume");
        // Called through reflection so the menu is rebuilt on API 11 and later without a
        // compile-time reference to the method.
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
        if (menuItems == null) {
            menuItems = new ArrayList<>();
        }
        menuItems.add(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        try {
            // The home button is enabled only when a handler for the home click exists.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class)
                        .invoke(getClass().getMethod("getActionBar", null).invoke(this, null), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // If a hook returns true, it has built the menu and the items added here are skipped.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[]{menu})) {
            return true;
        }
        ArrayList<B4AMenuItem> menuItems = this.menuItems;
        // Returning false means no options menu is shown.
        if (menuItems == null) {
            return false;
        }
        for (B4AMenuItem item : menuItems) {
            MenuItem item1 = menu.add(item.title);
            if (item.drawable != null) {
                item1.setIcon(item.drawable);
            }
            if (Build.VERSION.SDK_INT >= 11) {
                try {
                    if (item.addToBar) {
                        // The value 1 is SHOW_AS_ACTION_IF_ROOM.
                        MenuItem.class.getMethod("setShowAsAction", int.class).invoke(item1, 1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Event names are lowercased with BA.cul to match how event subs are looked up.
            item1.setOnMenuItemClickListener(new B4AMenuItemsClickListener(item.eventName.toLowerCase(BA.cul)));
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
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
    public void onWindowFocusChanged(boolean z) {
        super.onWindowFocusChanged(z);
        if (processBA.subExists("activity_windowfocuschanged")) {
            processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, z);
        }
    }

    public static Class<?> getObject() {
        return frmreportsmenunew.class;
    }

    @Override
    public boolean onKeyDown(int kc, KeyEvent event) {
        if (processBA.runHook("onkeydown", this, new Object[]{kc, event})) {
            return true;
        }
        // Whether the keypress sub exists is looked up once and cached for the life of this
        // instance.
        if (onKeySubExist == null) {
            onKeySubExist = processBA.subExists("activity_keypress");
        }
        if (onKeySubExist) {
            // On API 18 and later, Back is consumed right away and handled in a later message. Any
            // finish() therefore happens after onKeyDown has returned.
            if (kc == 4 && Build.VERSION.SDK_INT >= 18) {
                HandleKeyDelayed delayed = new HandleKeyDelayed();
                delayed.kc = kc;
                BA.handler.post(delayed);
                return true;
            }
            if (new HandleKeyDelayed().runDirectly(kc)) {
                return true;
            }
        }
        return super.onKeyDown(kc, event);
    }

    @Override
    public boolean onKeyUp(int i, KeyEvent event) {
        if (processBA.runHook("onkeyup", this, new Object[]{i, event})) {
            return true;
        }
        if (onKeyUpSubExist == null) {
            onKeyUpSubExist = processBA.subExists("activity_keyup");
        }
        if (onKeyUpSubExist) {
            Boolean b = (Boolean) processBA.raiseEvent2(_activity, false, "activity_keyup", false, i);
            // A null result counts as handled, the same as in the keypress path.
            if (b == null || b) {
                return true;
            }
        }
        return super.onKeyUp(i, event);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so that later getIntent() calls see the newest one.
        setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[]{intent});
    }

    @Override
    public void onPause() {
        super.onPause();
        // A null _activity means first-layout setup never ran, so there is no pause to report.
        if (_activity == null) {
            return;
        }
        if (this != mostCurrent) {
            return;
        }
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
        // With dontPause set, the pause event is still raised, but the activity stays current and
        // unpaused.
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }
        // A non-finishing instance is remembered so that the next onCreate can finish it.
        if (!activityBA.activity.isFinishing()) {
            previousOne = new WeakReference<>(this);
        }
        Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        previousOne = null;
        processBA.runHook("ondestroy", this, null);
    }

    @Override
    public void onResume() {
        super.onResume();
        mostCurrent = this;
        Msgbox.isDismissing = false;
        // On the first resume activityBA is still null. afterFirstLayout raises the resume event
        // itself in that case, so posting here only happens on later resumes.
        if (activityBA != null) {
            ResumeMessage message = new ResumeMessage(mostCurrent);
            BA.handler.post(message);
        }
        processBA.runHook("onresume", this, null);
    }

    @Override
    protected void onActivityResult(int i, int i1, Intent intent) {
        processBA.onActivityResult(i, i1, intent);
        // The hook receives only the request and result codes, not the intent.
        processBA.runHook("onactivityresult", this, new Object[]{i, i1});
    }

    private static void initializeGlobals() {
        processBA.raiseEvent2(null, true, "globals", false, null);
    }

    @Override
    public void onRequestPermissionsResult(int i, String[] ss, int[] is) {
        // One event is raised per permission. A result code of 0 (PERMISSION_GRANTED) becomes
        // true, and each array is indexed up to the length of the permissions array.
        for (int i1 = 0; i1 < ss.length; i1++) {
            Object[] os = {ss[i1], is[i1] == 0};
            processBA.raiseEventFromDifferentThread(null, null, 0, "activity_permissionresult", true, os);
        }
    }

    public static void initializeProcessGlobals() {
        try {
            // Looked up by reflection on the package's main class. Any failure, including a
            // missing class or method, is rethrown unchecked.
            Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals", null)
                    .invoke(null, null);
            return;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
