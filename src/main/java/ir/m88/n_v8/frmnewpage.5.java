package ir.m88.n_v8;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.agraham.reflection.Reflection;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.Regex;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.collections.JSONParser;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.streams.File;

/**
 * Page class that holds the login session and the stored servers, reads both from internal
 * storage, and handles the side menu.
 */
public class frmnewpage extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    public LabelWrapper _lblmenuleft7 = null;
    public EditTextWrapper _txtserverip = null;
    public EditTextWrapper _txtserverport = null;
    public EditTextWrapper _txtservername = null;
    // true while the server fields are filled in from a stored server
    public boolean _fillingserverfields = false;
    // stored servers, each a map with "name", "ip" and "port"
    public List _serverlist = null;
    public String _selectedservername = "";
    public String _logintoken = "";
    public String _loginid = "";
    public String _loginname = "";
    public String _coname = "";
    public String _cocode = "";
    public String _mainurl = "";
    public String _mainreadport = "";
    public int _needrelogin = 0;
    public int _sessionstate = 0;
    public int _requeststate = 0;

    public String _getactiveserverip() throws Exception {
        Map map = _getactiveserver();
        if (map.IsInitialized() && map.ContainsKey("ip")) {
            return BA.ObjectToString(map.Get("ip"));
        }
        // Returns an empty string when no server is selected or the entry has no "ip".
        return "";
    }

    public String _getactiveserverport() throws Exception {
        Map map = _getactiveserver();
        if (map.IsInitialized() && map.ContainsKey("port")) {
            return BA.ObjectToString(map.Get("port"));
        }
        // Returns an empty string when no server is selected or the entry has no "port".
        return "";
    }

    // returns the stored server whose name is the selected one, or an empty map
    public Map _getactiveserver() throws Exception {
        List list = _serverlist;
        int size = list.getSize();
        for (int i = 0; i < size; i++) {
            // Entries are the raw maps held in the list, so changes to the returned map change the
            // stored entry.
            Map server = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) list.Get(i));
            // If names repeat, the first match wins.
            if (server.Get("name").equals(_selectedservername)) {
                return server;
            }
        }
        // Returns an empty but initialized map so callers can use ContainsKey without a null
        // check.
        Map map = new Map();
        map.Initialize();
        return map;
    }

    // maps an error code returned by the server to a message
    public String _geterrormessage(String code) throws Exception {
        String message;
        // switchObjectToInt returns the position of the matching string, so "-1" to "-15" become
        // cases 0 to 14 and "-99" becomes case 15. For example, "-8" gives 7. Any other code falls
        // to default.
        switch (BA.switchObjectToInt(code, "-1", "-2", "-3", "-4", "-5", "-6", "-7", "-8", "-9", "-10", "-11", "-12",
                "-13", "-14", "-15", "-99")) {
            // Every branch sets _requeststate to 2. Codes -1, -6, -7, -8, -10, -11 and -12 also
            // set _needrelogin to 1.
            case 0:
                _needrelogin = 1;
                _requeststate = 2;
                message = "\u06a9\u0627\u0631\u0628\u0631 \u067e\u06cc\u062f\u0627 \u0646\u0634\u062f";
                break;
            case 1:
                _requeststate = 2;
                message = "\u062e\u0637\u0627\u06cc \u0633\u0631\u0648\u0631";
                break;
            case 2:
                _requeststate = 2;
                message = "\u0627\u0633\u062a\u0641\u0627\u062f\u0647 \u0646\u0627\u062f\u0631\u0633\u062a";
                break;
            case 3:
                _requeststate = 2;
                message = "\u0634\u0645\u0627\u0631\u0647 \u06af\u0632\u0627\u0631\u0634 \u0627\u0634\u062a\u0628\u0627\u0647";
                break;
            case 4:
                _requeststate = 2;
                message = "\u062a\u0639\u062f\u0627\u062f \u067e\u0627\u0631\u0627\u0645\u062a\u0631 \u0646\u0627\u06a9\u0627\u0641\u06cc";
                break;
            case 5:
                _needrelogin = 1;
                _requeststate = 2;
                message = "\u06a9\u0627\u0631\u0628\u0631\u06cc \u062a\u0639\u0631\u06cc\u0641 \u0646\u0634\u062f\u0647 \u0627\u0633\u062a";
                break;
            case 6:
                _needrelogin = 1;
                _requeststate = 2;
                message = "\u062f\u0633\u062a\u0631\u0633\u06cc \u063a\u06cc\u0631 \u0645\u062c\u0627\u0632";
                break;
            case 7:
                _needrelogin = 1;
                _requeststate = 2;
                message = "\u062a\u0648\u06a9\u0646 \u0645\u0646\u0642\u0636\u06cc \u0634\u062f\u0647";
                break;
            case 8:
                _requeststate = 2;
                message = "\u062e\u0637\u0627\u06cc \u0646\u0627\u0645\u0634\u062e\u0635";
                break;
            case 9:
                _needrelogin = 1;
                _requeststate = 2;
                message = "\u06a9\u0627\u0631\u0628\u0631 \u063a\u06cc\u0631 \u0641\u0639\u0627\u0644";
                break;
            case 10:
                _needrelogin = 1;
                _requeststate = 2;
                message = "\u0627\u0646\u0642\u0636\u0627\u06cc \u06a9\u0627\u0631\u0628\u0631";
                break;
            case 11:
                _needrelogin = 1;
                _requeststate = 2;
                message = "\u0631\u0645\u0632 \u06cc\u06a9\u0628\u0627\u0631 \u0645\u0635\u0631\u0641 \u0645\u0646\u0642\u0636\u06cc \u0634\u062f\u0647";
                break;
            case 12:
                _requeststate = 2;
                message = "\u0631\u0645\u0632 \u0639\u0628\u0648\u0631 \u0627\u0634\u062a\u0628\u0627\u0647 \u0627\u0633\u062a";
                break;
            case 13:
                _requeststate = 2;
                message = "\u0627\u062a\u0635\u0627\u0644\u0627\u062a \u062a\u0639\u0631\u06cc\u0641 \u0646\u0634\u062f\u0647";
                break;
            case 14:
                _requeststate = 2;
                message = "\u067e\u0627\u06cc\u06af\u0627\u0647 \u062f\u0627\u062f\u0647 \u0627\u0633\u062a\u0641\u0627\u062f\u0647 \u0634\u062f\u0647 \u0646\u0627\u0645\u0639\u062a\u0628\u0631";
                break;
            case 15:
                _requeststate = 2;
                message = "\u0633\u0631\u0648\u0631 \u062f\u0631 \u062f\u0633\u062a\u0631\u0633 \u0646\u06cc\u0633\u062a / \u0645\u0646\u0642\u0636\u06cc \u0634\u062f\u0647";
                break;
            // Unknown codes keep the raw code in the message so it can still be identified.
            default:
                message = "\u062e\u0637\u0627\u06cc \u0648\u0631\u0648\u062f (\u06a9\u062f: " + code + ")";
                _requeststate = 2;
                break;
        }
        return message;
    }

    // maps the text of a failed request to a message
    public String _getexceptionmessage(String errorText, String detail)
            throws Exception {
        // The checks below run in order and the first match wins. This default message is kept
        // only when the text contains "Access violation".
        String message = "Access violation";
        if (errorText.contains("Access violation")) {
            _requeststate = 2;
        } else if (errorText.contains("javax.net.ssl.SSLHandshakeException:")) {
            _requeststate = 2;
            message = "\u062e\u0637\u0627\u06cc SSL";
        } else if (errorText.contains("java.net.SocketTimeoutException:")) {
            _requeststate = 2;
            message = "\u0632\u0645\u0627\u0646 \u0627\u062a\u0635\u0627\u0644 \u0628\u0647 \u067e\u0627\u06cc\u0627\u0646 \u0631\u0633\u06cc\u062f";
        } else {
            // Every outcome sets _requeststate to 2, even when the text is not recognised.
            _requeststate = 2;
            message = "\u062e\u0637\u0627\u06cc \u0627\u062a\u0635\u0627\u0644 \u0628\u0647 \u0633\u0631\u0648\u0631";
        }
        return message;
    }

    public String _imageview1_click() throws Exception {
        _closemenu();
        return "";
    }

    public Object _initialize(BA ba) throws Exception {
        // innerInitialize must run before anything that uses ba. The refresh runs only once
        // _lblmenuleft7 is initialized.
        innerInitialize(ba);
        if (_lblmenuleft7.IsInitialized()) {
            _refreshloginstate();
        }
        return this;
    }

    // checks whether a stored server has the given name, optionally ignoring the selected server
    public boolean _servernameexists(String name, boolean excludeActive)
            throws Exception {
        List list = _serverlist;
        int size = list.getSize();
        for (int i = 0; i < size; i++) {
            String serverName = BA.ObjectToString(((Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
                    (java.util.Map) list.Get(i))).Get("name"));
            // When excludeActive is true, the entry named like the selected server is skipped.
            // Renaming the active server to its own name then does not count as a clash.
            if ((!excludeActive || !serverName.equals(_selectedservername)) && serverName.equals(name)) {
                return true;
            }
        }
        return false;
    }

    // checks for a dotted IPv4 address with four parts from 0 to 255
    public boolean _isvalidipv4(String ip) throws Exception {
        // Blank or whitespace-only input is rejected before splitting.
        if (ip.trim().equals("")) {
            return false;
        }
        // The dot is escaped because the pattern is a regular expression.
        String[] parts = Regex.Split("\\.", ip);
        if (parts.length != 4) {
            return false;
        }
        for (String part : parts) {
            // An empty part, as in "1..2.3", is rejected here.
            if (part.equals("")) {
                return false;
            }
            if (Common.Not(Common.IsNumber(part))) {
                return false;
            }
            // A sign such as "-1" passes IsNumber, so this range check is what rejects it.
            int value = (int) Double.parseDouble(part);
            if (value < 0 || value > 255) {
                return false;
            }
        }
        return true;
    }

    public String _lblmenuleft1_click() throws Exception {
        _closemenu();
        return "";
    }

    public String _lblmenuleft2_click() throws Exception {
        _btnnew1_click();
        _closemenu();
        return "";
    }

    public String _lblmenuleft3_click() throws Exception {
        _btnnew2_click();
        _closemenu();
        return "";
    }

    public String _lblmenuleft4_click() throws Exception {
        _btnnew3_click();
        _closemenu();
        return "";
    }

    public String _lblmenuleft5_click() throws Exception {
        IntentWrapper wrapper = new IntentWrapper();
        wrapper.Initialize("android.intent.action.VIEW", "https://company.example/category/partner-companies/");
        Reflection reflection = new Reflection();
        reflection.Target = wrapper.getObject();
        // Intent.FLAG_ACTIVITY_NEW_TASK
        reflection.RunMethod2("addFlags", BA.NumberToString(268435456), "java.lang.int");
        Common.StartActivity(ba, wrapper.getObject());
        _closemenu();
        return "";
    }

    // logs out: clears the login data and the saved login
    public String _lblmenuleft6_click() throws Exception {
        // The token, name and company name become a single space and the ID becomes "0". The other
        // fields are emptied.
        _logintoken = " ";
        _loginid = "0";
        _loginname = " ";
        _coname = " ";
        _cocode = "";
        _mainurl = "";
        _mainreadport = "";
        _needrelogin = 0;
        _sessionstate = 0;
        _requeststate = 0;
        // State is cleared before the refresh so it sees the logged-out values.
        _cleansavedlogin();
        _refreshloginstate();
        B4XViewWrapper.XUI.MsgboxAsync(ba,
                BA.ObjectToCharSequence("\u0628\u0627 \u0645\u0648\u0641\u0642\u06cc\u062a \u062e\u0627\u0631\u062c \u0634\u062f\u06cc\u062f"),
                BA.ObjectToCharSequence("\u062e\u0631\u0648\u062c"));
        _closemenu();
        return "";
    }

    public String _lblmenuleft7_click() throws Exception {
        _closemenu();
        // The menu is closed before the item's action runs.
        _handlemenuleft7();
        return "";
    }

    // reads the saved login; returns false if there is none or it is older than 30 days
    public boolean _loadsavedlogin() throws Exception {
        try {
            if (File.Exists(File.getDirInternal(), "logininfo.dat")) {
                Map map = File.ReadMap(File.getDirInternal(), "logininfo.dat");
                // Keys missing from the file leave the current field values as they are.
                if (map.ContainsKey("LoginToken")) {
                    _logintoken = BA.ObjectToString(map.Get("LoginToken"));
                }
                if (map.ContainsKey("LoginID")) {
                    _loginid = BA.ObjectToString(map.Get("LoginID"));
                }
                if (map.ContainsKey("LoginName")) {
                    _loginname = BA.ObjectToString(map.Get("LoginName"));
                }
                if (map.ContainsKey("CoName")) {
                    _coname = BA.ObjectToString(map.Get("CoName"));
                }
                if (map.ContainsKey("CoCode")) {
                    _cocode = BA.ObjectToString(map.Get("CoCode"));
                }
                if (map.ContainsKey("MainURL")) {
                    _mainurl = BA.ObjectToString(map.Get("MainURL"));
                }
                if (map.ContainsKey("MainReadPort")) {
                    _mainreadport = BA.ObjectToString(map.Get("MainReadPort"));
                }
                if (map.ContainsKey("LoginDate")) {
                    long loginDate = BA.ObjectToLongNumber(map.Get("LoginDate"));
                    // Ticks are milliseconds, so 30 days is 30 × 86,400,000 = 2,592,000,000.
                    // TicksPerDay is a long, so the product does not overflow.
                    if (DateTime.getNow() - loginDate > 30 * DateTime.TicksPerDay) {
                        _cleansavedlogin();
                        return false;
                    }
                }
                // A saved login without LoginDate is accepted with no age check.
                return true;
            }
            return false;
        } catch (Exception e) {
            ba.setLastException(e);
            return false;
        }
    }

    // reads the stored servers and the selected server from servers.json
    public String _loadserversfile() throws Exception {
        // The list is initialized once so Clear and Add below can be used on it.
        if (!_serverlist.IsInitialized()) {
            _serverlist.Initialize();
        }
        if (File.Exists(File.getDirInternal(), "servers.json")) {
            try {
                String json = File.ReadString(File.getDirInternal(), "servers.json");
                JSONParser parser = new JSONParser();
                parser.Initialize(json);
                Map map = parser.NextObject();
                if (map.ContainsKey("servers")) {
                    List list = (List) AbsObjectWrapper.ConvertToWrapper(new List(),
                            (java.util.List) map.Get("servers"));
                    // The old list is replaced only when the file has a "servers" key. Without
                    // that key the current entries stay.
                    _serverlist.Clear();
                    int size = list.getSize();
                    for (int i = 0; i < size; i++) {
                        // Each entry must be a JSON object. Anything else throws, and the catch
                        // below empties the list.
                        Map server = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) list.Get(i));
                        _serverlist.Add(server.getObject());
                    }
                }
                if (map.ContainsKey("active_server")) {
                    _selectedservername = BA.ObjectToString(map.Get("active_server"));
                } else {
                    _selectedservername = "";
                }
            } catch (Exception e) {
                ba.setLastException(e);
                _serverlist.Clear();
                _selectedservername = "";
            }
        } else {
            _serverlist.Clear();
            _selectedservername = "";
        }
        return "";
    }

    // fills the server fields with the stored server of the given name
    public String _selectserver(String name) throws Exception {
        // Set while the fields are filled so _fillingserverfields marks these text changes as
        // coming from a stored server.
        _fillingserverfields = true;
        List list = _serverlist;
        int size = list.getSize();
        for (int i = 0; i < size; i++) {
            Map server = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) list.Get(i));
            if (server.Get("name").equals(name)) {
                _txtservername.setText(BA.ObjectToCharSequence(server.Get("name")));
                _txtserverip.setText(BA.ObjectToCharSequence(server.Get("ip")));
                _txtserverport.setText(BA.ObjectToCharSequence(server.Get("port")));
                // Stops at the first entry with the name. If none matches, the fields stay
                // unchanged.
                break;
            }
        }
        // Reset on every path, whether or not a server was found.
        _fillingserverfields = false;
        return "";
    }
}
