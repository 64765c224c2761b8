package ir.m88.n_v8;

import android.app.Activity;
import android.view.MenuItem;
import android.view.ViewGroup;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ScrollViewWrapper;
import anywheresoftware.b4a.objects.collections.JSONParser;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.streams.File;

public class frmreportsmenunew extends Activity implements B4AActivity {
    public static int _loadstate;
    public static int _requeststate;
    public static int _errorstate;
    public static String _currentuser = "";
    public static String _defaultvalue = "";
    public static String _sessionvalue = "";
    public static String _selectedvalue = "";
    public static String _basevalue = "";
    public static B4XViewWrapper.XUI _xui;
    public static List _grouplist;
    public static String _prefixvalue = "";
    public static String _activeserver = "";
    public static String _selectedgroup = "";
    public static List _reportlist;
    public static List _projectlist;
    public static List _fieldlist;
    public static List _filterlist;
    public static String _keyvalue = "";
    public static String _selectedreport = "";
    public static String _selectedproject = "";
    public static List _permissionlist;
    public static List _serverlist;
    public static String _responsetext = "";
    public static List _columnlist;
    public static List _rowlist;
    public static String _statustext = "";
    public static Map _reportparams;
    static boolean afterFirstLayout;
    public static frmreportsmenunew mostCurrent;
    public static BA processBA;
    ActivityWrapper _activity;
    BALayout layout;

    public static String _globals() throws Exception {
        mostCurrent._viewmap = new Map();
        mostCurrent._headerview = new B4XViewWrapper();
        mostCurrent._titleview = new B4XViewWrapper();
        mostCurrent._statusview = new B4XViewWrapper();
        mostCurrent._scrollgroups = new ScrollViewWrapper();
        mostCurrent._scrollreports = new ScrollViewWrapper();
        mostCurrent._pnlcontent = new PanelWrapper();
        return "";
    }

    // Maps an exception text to the message shown to the user and marks the error state.
    public static String _geterrormessage(String _error, String _detail)
            throws Exception {
        String _message = "Access violation";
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

    public static boolean _hasgroupaccess(String _groupname)
            throws Exception {
        try {
            new Map();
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

    public static boolean _hasgrouppermission(String _groupid)
            throws Exception {
        try {
            if (_permissionlist.IsInitialized() && _permissionlist.getSize() != 0) {
                new Map();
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

    public static String _lblx_click() throws Exception {
        _loadmainmenu();
        return "";
    }

    public static void _loadmainmenu()
            throws Exception {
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
                new Map();
                Map _root = parser.NextObject();
                if (_root.ContainsKey("servers")) {
                    new List();
                    BA.IterableList _servers = (List) AbsObjectWrapper.ConvertToWrapper(new List(),
                            (java.util.List) _root.Get("servers"));
                    _serverlist.Clear();
                    new Map();
                    int size = _servers.getSize();
                    for (int _i = 0; _i < size; _i++) {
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
        new PanelWrapper();
        PanelWrapper _sender = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(),
                (ViewGroup) Common.Sender(mostCurrent.activityBA));
        _selectgroup(BA.ObjectToString(_sender.getTag())
                .substring(6, BA.ObjectToString(_sender.getTag()).length()));
        return "";
    }

    public static String _pnlproject_click() throws Exception {
        new B4XViewWrapper();
        _selectproject(BA.NumberToString((int) Double.parseDouble(BA.ObjectToString(((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
                Common.Sender(mostCurrent.activityBA))).getTag()).substring(8))));
        return "";
    }

    public static String _pnlreport_click() throws Exception {
        new PanelWrapper();
        _openreport(BA.ObjectToString(((PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(),
                (ViewGroup) Common.Sender(mostCurrent.activityBA))).getTag()));
        return "";
    }

    public static String _process_globals() throws Exception {
        _xui = new B4XViewWrapper.XUI();
        _sessionvalue = "";
        _selectedvalue = "";
        _currentuser = "";
        _defaultvalue = main.decodeString(new byte[]{}, 12239);
        _prefixvalue = main.decodeString(new byte[]{}, 868545);
        _activeserver = "";
        _grouplist = new List();
        _reportlist = new List();
        _projectlist = new List();
        _fieldlist = new List();
        _filterlist = new List();
        _responsetext = "";
        _columnlist = new List();
        _rowlist = new List();
        _basevalue = main.decodeString(new byte[]{}, 444290);
        _keyvalue = main.decodeString(new byte[]{}, 212236);
        _selectedreport = "";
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

    public static String _showreport(String _reportname,
            Map _params) throws Exception {
        new Map();
        String _fulladdress = BA.ObjectToString(_getactiveserver()
                .Get("FullAddress"));
        new StringBuilder("").append(Common.SmartStringFormatter("", _fulladdress)).append("/api/reports/")
                .append(Common.SmartStringFormatter("", _reportname)).append("");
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

    static class WaitForLayout implements Runnable {
        @Override
        public void run() {
            if (frmreportsmenunew.afterFirstLayout) {
                return;
            }
            if (frmreportsmenunew.mostCurrent == null) {
                return;
            }
            if (frmreportsmenunew.mostCurrent.layout.getWidth() == 0) {
                BA.handler.postDelayed(this, 5L);
                return;
            }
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

        public boolean runDirectly(int keyCode) {
            Boolean handled = (Boolean) frmreportsmenunew.processBA.raiseEvent2(frmreportsmenunew.this._activity, false,
                    "activity_keypress", false, keyCode);
            if (handled != null && !handled) {
                // Back key closes the activity when the event was not handled
                if (keyCode == 4) {
                    frmreportsmenunew.this.finish();
                    return true;
                }
                return false;
            }
            return true;
        }
    }
}
