/*
 * Holds the app's process-wide state and the routines that every screen shares, all as static
 * members. Server rows live in customersip.csv and are mirrored in s_setting. Each request
 * re-reads the chosen row, builds a URL from the session fields and starts an httpjob whose
 * JobDone goes back to the caller; jobdone_act turns a login or version answer into session
 * fields. Menu answers fill parallel lists and are cached in internal files, so later starts can
 * refill them without the server. Theme, version and date helpers each read or write their own
 * small files.
 */
package ir.m88.n_v8;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.B4AApplication;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.Regex;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.collections.JSONParser;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.streams.File;

// The app's shared code module: session, selected server, texts, theme, menus and the requests to the
// report server. All members are static; subs take the calling module's BA first.
public class mainpublic {
private static mainpublic mostCurrent = new mainpublic();
public static Object getObject() {
    throw new RuntimeException("Code module does not support this method.");
}
 public anywheresoftware.b4a.keywords.Common __c = null;
// UI texts by index; clssetting._applylanguage fills them from the asset lang.csv.
public static String[] _labels = null;
// session
public static String _token = "";
public static String _loginid = "";
public static String _username = "";
public static String _password = "";
public static String _loginuid = "";
public static String _logindevicekey = "";
public static String _loginkey = "";
public static String _logintype = "";
public static String _loginversion = "";
public static String _accountname = "";
public static String _accountcode = "";
public static int _sessionexpired = 0;
// 1 when the selected company or the saved login is a demo one
public static int _demoflag = 0;
public static boolean _isready = false;
public static boolean _isstopped = false;
public static boolean _system_is_busy = false;
// company / server; rows of customersip.csv are code:ip:port:name:port2
public static anywheresoftware.b4a.objects.collections.List _s_setting = null;
public static int _selectedserver = 0;
public static String _serverip = "";
public static String _serverport = "";
public static String _serverport2 = "";
public static String _lastip = "";
public static String _lastport = "";
public static String _lastnote = "";
public static int _readonlymode = 0;
public static String coCode = "";
public static String _coname = "";
public static String _reportcaption = "";
public static String _coport = "";
public static String _coport2 = "";
public static String _demoip = "";
public static String _demoport = "";
public static String _demoport2 = "";
public static String _demoname = "";
// navigation
public static String _startpage = "";
public static String _currentpage = "";
public static String _pagetitle = "";
public static String _titleprefix = "";
public static String _menulabels = "";
public static String _pnlmain1_tag = "";
// theme: "Dark" or "Light"; the colours are ARGB ints
public static String _themename = "";
public static int _colorprimary = 0;
public static int _colortertiary = 0;
public static int _accentcolor = 0;
public static int _fontcolor = 0;
public static int _backcolor = 0;
public static int _listbackcolor = 0;
public static int _panelbackcolor = 0;
public static int _darkbackcolor = 0;
public static int _lightbackcolor = 0;
public static int _lightrootcolor = 0;
// report menu (from /CallMenu) and input menu (from /callins); parallel lists
public static anywheresoftware.b4a.objects.collections.List _menugroups_name = null;
public static anywheresoftware.b4a.objects.collections.List _menugroups_prgid = null;
public static anywheresoftware.b4a.objects.collections.List _menugroups_prgname = null;
public static anywheresoftware.b4a.objects.collections.List _menugroups_rgid = null;
public static anywheresoftware.b4a.objects.collections.List _menugroups_name_input = null;
public static anywheresoftware.b4a.objects.collections.List _menugroups_rgid_input = null;
public static anywheresoftware.b4a.objects.collections.List _menuoption_rgid = null;
public static anywheresoftware.b4a.objects.collections.List _menuoption_ropgrpname = null;
public static anywheresoftware.b4a.objects.collections.List _menuoption_roptioname = null;
public static anywheresoftware.b4a.objects.collections.List _menuoption_ropvalue = null;
public static anywheresoftware.b4a.objects.collections.List _menureport_name = null;
public static anywheresoftware.b4a.objects.collections.List _menureport_rgid = null;
public static anywheresoftware.b4a.objects.collections.List _menureport_rlid = null;
public static anywheresoftware.b4a.objects.collections.List _menureport_rlchartlocal = null;
// requests
public static ir.m88.n_v8.httpjob _currentjob = null;
public static String _lasturl = "";
public static int _loadstatus = 0;
public static int _menumode = 0;
public static boolean _isloadmenu_input = false;
public static boolean _hasmenulog = false;
public static int _menustatus = 0;
public static int _cnt_input_items_params = 0;
public static boolean _isupdating = false;
public static int _notificationid = 0;
public static boolean _notificationenabled = false;
// application
public static String _archivefolder = "";
public static String _appversionname = "";
public static String _appname = "";
public static String _appversion = "";
public static String _apicoreversion = "";
public static String _dbcoreversion = "";
public static String _userapiversion = "";
public static String _userdbversion = "";
public static String _versioncheck = "";
public static String _limitcount = "";
public static String _usedcount = "";
public static String _remaincount = "";
public static String _language = "";
public static boolean _isfarsi = false;
public static int _linkenabled = 0;
public static String _sharefilename = "";
public static String[] _s_menu = null;
public static String _supporturl = "";
public static String _webaddress = "";
public static String _documentroot = "";
public static String _local_sup = "";
// the vip code sent with each request (as frmnewpage sends it)
public static final String _vipcode = "4HQkL6mdQ";

static {
// Runs when the class loads; main.initializeProcessGlobals calls it again, which resets everything
// to the same starting values.
_process_globals();
}

public static String  _process_globals(){
// The 250 slots are filled with "" so that any index from 0 to 249 reads a string, never null,
// before the language file fills them.
_labels = new String[(int) (250)];
java.util.Arrays.fill(_labels,"");
// s_setting starts empty until dolist_name_ip fills it from customersip.csv.
_s_setting = new anywheresoftware.b4a.objects.collections.List();
_s_setting.Initialize();
// a new process starts with no session, server, page, request or version state
_token = "";
_loginid = "";
_username = "";
_password = "";
_loginuid = "";
_logindevicekey = "";
_loginkey = "";
_logintype = "";
_loginversion = "";
_accountname = "";
_accountcode = "";
_sessionexpired = 0;
_demoflag = 0;
_isready = false;
_isstopped = false;
_system_is_busy = false;
_selectedserver = 0;
_serverip = "";
_serverport = "";
_serverport2 = "";
_lastip = "";
_lastport = "";
_lastnote = "";
_readonlymode = 0;
coCode = "";
_coname = "";
_reportcaption = "";
_coport = "";
_coport2 = "";
// the demo server that btnDemo fills in (a documentation address); the empty name keeps " Demo " a demo
_demoip = "192.0.2.10";
_demoport = "8080";
_demoport2 = "8081";
_demoname = "";
_startpage = "";
_currentpage = "";
_pagetitle = "";
_titleprefix = "";
_menulabels = "";
_pnlmain1_tag = "";
_currentjob = null;
_lasturl = "";
_loadstatus = 0;
_menumode = 0;
_isloadmenu_input = false;
_hasmenulog = false;
_menustatus = 0;
_cnt_input_items_params = 0;
_isupdating = false;
_notificationid = 0;
_notificationenabled = false;
_archivefolder = "";
_appversionname = "";
_appname = "";
_appversion = "";
_apicoreversion = "";
_dbcoreversion = "";
_userapiversion = "";
_userdbversion = "";
_versioncheck = "";
_limitcount = "";
_usedcount = "";
_remaincount = "";
_language = "";
_isfarsi = false;
_linkenabled = 0;
_menugroups_name = newlist();
_menugroups_prgid = newlist();
_menugroups_prgname = newlist();
_menugroups_rgid = newlist();
_menugroups_name_input = newlist();
_menugroups_rgid_input = newlist();
_menuoption_rgid = newlist();
_menuoption_ropgrpname = newlist();
_menuoption_roptioname = newlist();
_menuoption_ropvalue = newlist();
_menureport_name = newlist();
_menureport_rgid = newlist();
_menureport_rlid = newlist();
_menureport_rlchartlocal = newlist();
// Dark-theme defaults; loadcolortheme later overwrites the back, list, panel and font colours.
_themename = "Dark";
_colorprimary = Colors.RGB((int) (33),(int) (33),(int) (33));
_colortertiary = Colors.RGB((int) (230),(int) (230),(int) (230));
_accentcolor = Colors.RGB((int) (255),(int) (193),(int) (7));
_fontcolor = Colors.White;
_backcolor = Colors.RGB((int) (3),(int) (3),(int) (3));
_listbackcolor = Colors.RGB((int) (33),(int) (33),(int) (33));
_panelbackcolor = Colors.RGB((int) (63),(int) (63),(int) (63));
_darkbackcolor = Colors.RGB((int) (18),(int) (18),(int) (18));
_lightbackcolor = Colors.RGB((int) (245),(int) (245),(int) (245));
_lightrootcolor = Colors.White;
_sharefilename = "shareServers.csv";
// the vendor's app page (as the contact page names it), which btnSup of the web pages loads
_supporturl = "http://vendor.example/app/";
_local_sup = _supporturl;
// settings page options menu: 0 main page, 2 NFC page, 6 settings page
_s_menu = new String[]{"Main page","Settings","NFC","Server","Colors","Language","Settings page"};
return "";
}
/**
 * Returns an initialized empty list, so each menu list can be used before any answer arrives.
 */
private static anywheresoftware.b4a.objects.collections.List newlist(){
anywheresoftware.b4a.objects.collections.List _l = new anywheresoftware.b4a.objects.collections.List();
_l.Initialize();
return _l;
}

// ---- server list (customersip.csv) ----

// Loads the rows of customersip.csv into s_setting and the selected row into serverip/serverport/serverport2.
public static String  _dolist_name_ip(BA _ba) throws Exception{
// Initialize empties the list, so a reload replaces the rows instead of appending; with no file
// the list stays empty and the server fields keep their values.
_s_setting.Initialize();
if (File.Exists(File.getDirInternal(),"customersip.csv")==Common.False) {
return "";}
String[] _rows = Regex.Split("\n",File.ReadString(File.getDirInternal(),"customersip.csv"));
for (String _row : _rows) {
// Blank lines, such as the one after the trailing newline that the writer adds, are skipped.
if (_row.trim().equals("")==Common.False) {
_s_setting.Add((Object)(_row));}
}
String[] _sel = _selectedserverrow();
if (_sel!= null) {
// Only the chosen row's address fields are copied; the rows in s_setting stay as raw text.
_serverip = _sel[1].trim();
_serverport = _sel[2].trim();
_serverport2 = _sel[4].trim();
}
return "";
}
// Writes s_setting to customersip.csv (one row a line) and refreshes the share copy.
public static String  _save_fileto_internal(BA _ba) throws Exception{
StringBuilder _sb = new StringBuilder();
for (int _i = 0; _i <= _s_setting.getSize()-1; _i++) {
// Every row ends with a newline; readers split on it and skip the blank remainder.
_sb.append(BA.ObjectToString(_s_setting.Get(_i))).append("\n");
}
File.WriteString(File.getDirInternal(),"customersip.csv",_sb.toString());
// Keeps the share copy identical to the list just saved.
_preparesharefile(_ba);
return "";
}
// The fields (padded to 9) of the chosen row of customersip.csv: the row named in customersip_pos.csv
// ("save in: ,<position>, <code>:<name>"), else the first row; null without rows.
private static String[] _selectedserverrow() throws Exception{
if (File.Exists(File.getDirInternal(),"customersip.csv")==Common.False) {
return null;}
String _chosen = "";
if (File.Exists(File.getDirInternal(),"customersip_pos.csv")) {
String _pos = File.ReadString(File.getDirInternal(),"customersip_pos.csv");
// Position of the second comma; the chosen key is the text after it.
int _second = _pos.indexOf(",",_pos.indexOf(",")+1);
// Both commas must exist, otherwise chosen stays empty and the first row is used. Example: "save
// in: ,2, A1:Shop" gives chosen "A1:Shop".
if (_pos.indexOf(",")>=0 && _second>=0) {
_chosen = _pos.substring(_second+1).trim();}
}
String[] _first = null;
for (String _row : Regex.Split("\n",File.ReadString(File.getDirInternal(),"customersip.csv"))) {
if (_row.trim().equals("")) {
continue;}
// Eight extra colon-space fields make indexes 0 to 8 exist, so a short row such as "A1:host" still
// yields fields 2 and 4 that trim to empty, not an out-of-range error.
String[] _f = Regex.Split("\\:",_row+": : : : : : : : ");
if (_first== null) {
_first = _f;}
// A row matches when its code and name, trimmed and joined by a colon, equal the saved key; the
// row "A1:host:80:Shop:81" matches "A1:Shop".
if ((_f[0].trim()+":"+_f[3].trim()).equals(_chosen)) {
return _f;}
}
return _first;
}
// Share copy of the server list (sent by clssetting's share button).
public static String  _preparesharefile(BA _ba) throws Exception{
StringBuilder _sb = new StringBuilder();
for (int _i = 0; _i <= _s_setting.getSize()-1; _i++) {
_sb.append(BA.ObjectToString(_s_setting.Get(_i))).append("\n");
}
File.WriteString(File.getDirInternal(),_sharefilename,_sb.toString());
return "";
}
// Sends the file to WhatsApp through the app's file provider (fileprovider's shared folder).
public static String  _sendtowhatsappapp_sharefile(BA _ba,String _dir,String _filename) throws Exception{
ir.m88.n_v8.fileprovider _provider = new ir.m88.n_v8.fileprovider();
_provider._initialize(_ba);
// The file is copied into the provider root, and the URI is then made for that copy.
File.WriteString(_provider._root,_filename,File.ReadString(_dir,_filename));
android.content.Intent _in = new android.content.Intent(android.content.Intent.ACTION_SEND);
_in.setType("text/plain");
// Addressed to the WhatsApp package only, as plain text with the file as its stream extra.
_in.setPackage("com.whatsapp");
_in.putExtra(android.content.Intent.EXTRA_STREAM,(android.net.Uri) _provider._getfileuri(_filename));
// Grants the receiving app read access to the content URI.
_in.addFlags(android.content.Intent.FLAG_GRANT_READ_URI_PERMISSION);
// A failure to start is recorded as the last exception and shown as a toast instead of being
// thrown.
try {
Common.StartActivity(_ba,(Object)(_in));
} catch (Exception e) {
_ba.setLastException(e);
Common.ToastMessageShow(BA.ObjectToCharSequence("WhatsApp: "+e.getMessage()),Common.True);
}
return "";
}
// The message poll runs when notifications are enabled (settings write notifEN.csv); it requests only after login.
public static String  _startpoll(BA _ba) throws Exception{
// The file must exist and its text must read as true; otherwise syncservice is not started.
if (File.Exists(File.getDirInternal(),"notifEN.csv") && BA.ObjectToBoolean(File.ReadString(File.getDirInternal(),"notifEN.csv"))) {
Common.StartService(_ba,(Object)(syncservice.getObject()));}
return "";
}

// ---- requests ----

// Starts GET <selected server ip>:<port><path>?token=..&ROMode=jSoN1&LoginID=..&CompID=0&VipCode=..<extra>.
// JobDone goes to target; currentjob and lasturl are set before it returns.
public static String  _startsendurl(BA _ba,String _path,String _jobname,String _extra,Object _target) throws Exception{
// Passes false for the API port, so the main port (field 2) is always used.
return _send(_ba,_path,_jobname,_extra,_target,false);
}
// As startsendurl, to the selected server's second (API) port when it has one.
public static String  _sendapirequest(BA _ba,String _path,String _jobname,String _extra,Object _target) throws Exception{
return _send(_ba,_path,_jobname,_extra,_target,true);
}
private static String  _send(BA _ba,String _path,String _jobname,String _extra,Object _target,boolean _apiport) throws Exception{
// The row is re-read from disk on every request, so a server change takes effect on the next call
// without reloading s_setting.
String[] _sel = _selectedserverrow();
String _ip = "";
String _port = "";
String _cocode = "";
if (_sel!= null) {
_ip = _sel[1].trim();
// Example: the row "A1:host:80:Shop:81" gives port 81 for an API call and 80 otherwise; with field
// 4 blank, both use 80.
_port = (_apiport && _sel[4].trim().equals("") == false) ? _sel[4].trim() : _sel[2].trim();
// The company code is appended to the vip code in the URL.
_cocode = _sel[0].trim();
}
_download(_ba,_serverurl(_ip,_port,_path,_cocode,_extra),_jobname,_target);
return "";
}
// GET of a full URL (extra, when given, is added to its query).
public static String  _doget(BA _ba,String _url,String _jobname,String _extra,Object _target) throws Exception{
if (_extra.equals("")==Common.False) {
// A leading & in extra is dropped and the right separator is chosen. Example: ".../x?a=1" with
// "&b=2" gives ".../x?a=1&b=2", and ".../x" with "b=2" gives ".../x?b=2".
_url = _url+(_url.contains("?") ? "&" : "?")+(_extra.startsWith("&") ? _extra.substring(1) : _extra);}
_download(_ba,_url,_jobname,_target);
return "";
}
private static String _serverurl(String _ip,String _port,String _path,String _cocode,String _extra) throws Exception{
// Each session value is URL-encoded as UTF-8; with no selected row, the ip and port are empty.
String _url = "http://"+_ip+":"+_port+_path+"?token="+java.net.URLEncoder.encode(_token,"UTF8")+"&ROMode=jSoN1&LoginID="+java.net.URLEncoder.encode(_loginid,"UTF8")+"&CompID=0&VipCode="+java.net.URLEncoder.encode(_vipcode+_cocode,"UTF8");
// the login sends the user name and password typed on the login page
if (_path.equalsIgnoreCase("/Token")) {
// Only the /Token path, compared ignoring case, carries the user name and password.
_url = _url+"&User="+java.net.URLEncoder.encode(_username,"UTF8")+"&Pass="+java.net.URLEncoder.encode(_password,"UTF8");}
if (_extra.equals("")==Common.False) {
// extra goes after the fixed query; "RepID=5" and "&RepID=5" both become "&RepID=5".
_url = _url+(_extra.startsWith("&") ? "" : "&")+_extra;}
return _url;
}
private static void _download(BA _ba,String _url,String _jobname,Object _target) throws Exception{
ir.m88.n_v8.httpjob _job = new ir.m88.n_v8.httpjob();
_job._initialize(_ba,_jobname,_target);
// Set before the download starts, so callers and JobDone handlers can read the job and URL of the
// latest request; a newer request overwrites them.
_currentjob = _job;
_lasturl = _url;
_job._download(_url);
}
// Handles a finished JobLogin / SMS / JobAPIVersion: a login answer {"Modiran":[{Token,UserID,..}]} fills the
// session and is saved to islog.csv. Returns "ok" on success, else the text to show.
public static String  _jobdone_act(BA _ba,ir.m88.n_v8.httpjob _job) throws Exception{
try {
// Transport failures reach the same message builder as server errors.
if (_job._success==Common.False) {
return _errortext(_ba,_job._errormessage,_job._jobname);}
Map _root = new Map();
try {
JSONParser _json = new JSONParser();
_json.Initialize(_job._getstring());
_root = _json.NextObject();
} catch (Exception e) {
_ba.setLastException(e);
return "Data format error : is not json";
}
Object _answer = _root.Get((Object)("Modiran"));
// A plain string under Modiran is a server error code, rewrapped so that geterrormessage can parse
// it again.
if (_answer instanceof String) {
return _errortext(_ba,"{\"Modiran\":\""+_answer+"\"}",_job._jobname);}
// Anything other than a non-empty list whose first element is a map is rejected with the job name
// and a fixed text.
if (!(_answer instanceof java.util.List) || ((java.util.List<?>) _answer).isEmpty() || !(((java.util.List<?>) _answer).get(0) instanceof java.util.Map)) {
return _job._jobname+" \u067e\u0627\u0633\u062e \u0633\u0631\u0648\u0631 \u0646\u0627\u0645\u0639\u062a\u0628\u0631 \u0627\u0633\u062a";}
Map _row = new Map();
// Only the first row of the answer is used.
_row = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(),(java.util.Map<Object,Object>) ((java.util.List<?>) _answer).get(0));
if (_job._jobname.equalsIgnoreCase("JobLogin")) {
// Token and UserID feed every later URL as token and LoginID. Missing keys leave them empty, while
// a missing UserName keeps the typed one.
_token = BA.ObjectToString(_row.GetDefault((Object)("Token"),(Object)("")));
_loginid = BA.ObjectToString(_row.GetDefault((Object)("UserID"),(Object)("")));
_username = BA.ObjectToString(_row.GetDefault((Object)("UserName"),(Object)(_username)));
_accountname = BA.ObjectToString(_row.GetDefault((Object)("CoName"),(Object)("")));
_accountcode = BA.ObjectToString(_row.GetDefault((Object)("CoCode"),(Object)("")));
_loginuid = BA.ObjectToString(_row.GetDefault((Object)("UID"),(Object)("")));
_loginkey = BA.ObjectToString(_row.GetDefault((Object)("Key"),(Object)("")));
// The saved company name decides the demo type before the server's Type does; a missing Type
// counts as "user".
_logintype = _coname.toLowerCase().contains("demo") ? "demo" : BA.ObjectToString(_row.GetDefault((Object)("Type"),(Object)("user")));
// The device id and the app version of this login are stored with it.
_logindevicekey = _getandroidid(_ba);
_loginversion = _appversionname;
_readcounts(_row);
_sessionexpired = (int) (0);
_isready = Common.True;
// Eight comma-separated fields in a fixed order; newlines are replaced so the file stays one line.
String _line = _loginid+","+_username+","+_token+","+_loginuid+","+_logindevicekey+","+_loginkey+","+_logintype+","+_loginversion;
File.WriteString(File.getDirInternal(),"islog.csv",_line.replace("\n"," "));
} else if (_job._jobname.equalsIgnoreCase("JobAPIVersion")) {
// Version fields default to empty; account name and code keep their earlier values when absent.
_apicoreversion = BA.ObjectToString(_row.GetDefault((Object)("APICore"),(Object)("")));
_dbcoreversion = BA.ObjectToString(_row.GetDefault((Object)("DBCore"),(Object)("")));
_userapiversion = BA.ObjectToString(_row.GetDefault((Object)("UserAPI"),(Object)("")));
_userdbversion = BA.ObjectToString(_row.GetDefault((Object)("UserDB"),(Object)("")));
_accountname = BA.ObjectToString(_row.GetDefault((Object)("AccountName"),(Object)(_accountname)));
_accountcode = BA.ObjectToString(_row.GetDefault((Object)("AccountCode"),(Object)(_accountcode)));
// Counts missing from this answer keep their earlier values.
_readcounts(_row);
_versioncheck = "";
}
return "ok";
} finally {
_job._release();
}
}
private static void _readcounts(Map _row){
_limitcount = BA.ObjectToString(_row.GetDefault((Object)("LimitCount"),(Object)(_limitcount)));
_usedcount = BA.ObjectToString(_row.GetDefault((Object)("UsedCount"),(Object)(_usedcount)));
_remaincount = BA.ObjectToString(_row.GetDefault((Object)("RemainCount"),(Object)(_remaincount)));
}
// the message of geterrormessage followed by the error text without its {"Modiran":"..."} wrapper
private static String _errortext(BA _ba,String _error,String _jobname) throws Exception{
// Example: {"Modiran":"-8"} gives the title for code -8 followed by "-8 ", because the prefix is
// removed and the closing quote and brace become a space.
return _geterrormessage(_ba,_error,"",_jobname)+_error.replace("{\"Modiran\":\"","").replace("\"}"," ");
}
// A title for a failed job: the meaning of the server's code ({"Modiran":"-8"}) or of the transport error.
public static String  _geterrormessage(BA _ba,String _error,String _detail,String _jobname) throws Exception{
// Transport errors are matched first by their exception names, before any JSON parsing.
if (_error.contains("Access violation")) {
return "Access violation : ";}
if (_error.contains("SSLHandshakeException")) {
return "\u062e\u0637\u0627\u06cc SSL : ";}
if (_error.contains("SocketTimeoutException")) {
return "\u0632\u0645\u0627\u0646 \u0627\u062a\u0635\u0627\u0644 \u0628\u0647 \u067e\u0627\u06cc\u0627\u0646 \u0631\u0633\u06cc\u062f : ";}
String _code = "";
try {
JSONParser _json = new JSONParser();
_json.Initialize(_error);
_code = BA.ObjectToString(_json.NextObject().GetDefault((Object)("Modiran"),(Object)(""))).trim();
} catch (Exception e) {
// Error text that is not JSON leaves code empty, which the default branch reports as a connection
// error.
_ba.setLastException(e);
}
String _message;
// switchObjectToInt returns the position of the matching string, so "-1" is case 0, "-8" case 7
// and "-99" case 15; any other code falls to default.
switch (BA.switchObjectToInt(_code,"-1","-2","-3","-4","-5","-6","-7","-8","-9","-10","-11","-12","-13","-14","-15","-99")) {
case 0: _message = "\u06a9\u0627\u0631\u0628\u0631 \u067e\u06cc\u062f\u0627 \u0646\u0634\u062f"; break;
case 1: _message = "\u062e\u0637\u0627\u06cc \u0633\u0631\u0648\u0631"; break;
case 2: _message = "\u0627\u0633\u062a\u0641\u0627\u062f\u0647 \u0646\u0627\u062f\u0631\u0633\u062a"; break;
case 3: _message = "\u0634\u0645\u0627\u0631\u0647 \u06af\u0632\u0627\u0631\u0634 \u0627\u0634\u062a\u0628\u0627\u0647"; break;
case 4: _message = "\u062a\u0639\u062f\u0627\u062f \u067e\u0627\u0631\u0627\u0645\u062a\u0631 \u0646\u0627\u06a9\u0627\u0641\u06cc"; break;
case 5: _message = "\u06a9\u0627\u0631\u0628\u0631\u06cc \u062a\u0639\u0631\u06cc\u0641 \u0646\u0634\u062f\u0647 \u0627\u0633\u062a"; break;
case 6: _message = "\u062f\u0633\u062a\u0631\u0633\u06cc \u063a\u06cc\u0631 \u0645\u062c\u0627\u0632"; break;
case 7: _message = "\u062a\u0648\u06a9\u0646 \u0645\u0646\u0642\u0636\u06cc \u0634\u062f\u0647"; break;
case 8: _message = "\u062e\u0637\u0627\u06cc \u0646\u0627\u0645\u0634\u062e\u0635"; break;
case 9: _message = "\u06a9\u0627\u0631\u0628\u0631 \u063a\u06cc\u0631 \u0641\u0639\u0627\u0644"; break;
case 10: _message = "\u0627\u0646\u0642\u0636\u0627\u06cc \u06a9\u0627\u0631\u0628\u0631"; break;
case 11: _message = "\u0631\u0645\u0632 \u06cc\u06a9\u0628\u0627\u0631 \u0645\u0635\u0631\u0641 \u0645\u0646\u0642\u0636\u06cc \u0634\u062f\u0647"; break;
case 12: _message = "\u0631\u0645\u0632 \u0639\u0628\u0648\u0631 \u0627\u0634\u062a\u0628\u0627\u0647 \u0627\u0633\u062a"; break;
case 13: _message = "\u0627\u062a\u0635\u0627\u0644\u0627\u062a \u062a\u0639\u0631\u06cc\u0641 \u0646\u0634\u062f\u0647"; break;
case 14: _message = "\u067e\u0627\u06cc\u06af\u0627\u0647 \u062f\u0627\u062f\u0647 \u0627\u0633\u062a\u0641\u0627\u062f\u0647 \u0634\u062f\u0647 \u0646\u0627\u0645\u0639\u062a\u0628\u0631"; break;
case 15: _message = "\u0633\u0631\u0648\u0631 \u062f\u0631 \u062f\u0633\u062a\u0631\u0633 \u0646\u06cc\u0633\u062a / \u0645\u0646\u0642\u0636\u06cc \u0634\u062f\u0647"; break;
default:
// no code: the request did not reach the server or the answer is not an error form
_message = _code.equals("") ? "\u062e\u0637\u0627\u06cc \u0627\u062a\u0635\u0627\u0644 \u0628\u0647 \u0633\u0631\u0648\u0631" : "\u062e\u0637\u0627\u06cc \u0648\u0631\u0648\u062f (\u06a9\u062f: "+_code+")";
break;
}
// The result has the form "<job name> <message> : ", ready for the detail text that errortext
// appends.
return _jobname+" "+_message+" : ";
}
public static String  _logerror(BA _ba,String _message,String _title,String _code,int _color) throws Exception{
// The code argument goes first to LogImpl; title and message are joined as "title: message".
Common.LogImpl(_code,_title+": "+_message,_color);
return "";
}

// ---- menus ----

// Fills the report menu lists from a /CallMenu answer {Groups, Reports, Params, Options} and keeps it in
// isLog_Menu_Map_GI.csv (and its Params in isLog_Menu_Map_P.csv).
public static String  _loadmenu(BA _ba,Map _map) throws Exception{
// The lists are refilled before anything is written, so they hold the answer even if a write
// fails.
_fillmenu(_map);
JSONParser.JSONGenerator _gen = new JSONParser.JSONGenerator();
_gen.Initialize(_map);
File.WriteString(File.getDirInternal(),"isLog_Menu_Map_GI.csv",_gen.ToString());
// Params is written on its own as a JSON list; a missing Params key gives an empty list.
List _params = _list(_map,"Params");
_gen.Initialize2(_params);
File.WriteString(File.getDirInternal(),"isLog_Menu_Map_P.csv",_gen.ToString());
return "";
}
private static void _fillmenu(Map _map){
// Emptying first makes a reload replace the menu. Every row then adds one item, defaulting to "",
// to each list of its group, so index i lines up across the parallel lists.
_loadmenudata(null);
List _l = _list(_map,"Groups");
for (int _i = 0; _i <= _l.getSize()-1; _i++) {
Map _r = _row(_l,_i);
_menugroups_name.Add(_r.GetDefault((Object)("RGName"),(Object)("")));
_menugroups_rgid.Add(_r.GetDefault((Object)("RGID"),(Object)("")));
_menugroups_prgid.Add(_r.GetDefault((Object)("PrgID"),(Object)("")));
_menugroups_prgname.Add(_r.GetDefault((Object)("PrgName"),(Object)("")));
}
_l = _list(_map,"Reports");
for (int _i = 0; _i <= _l.getSize()-1; _i++) {
Map _r = _row(_l,_i);
_menureport_name.Add(_r.GetDefault((Object)("RLName"),(Object)("")));
_menureport_rlid.Add(_r.GetDefault((Object)("RLID"),(Object)("")));
_menureport_rgid.Add(_r.GetDefault((Object)("RGID"),(Object)("")));
}
_l = _list(_map,"Options");
for (int _i = 0; _i <= _l.getSize()-1; _i++) {
Map _r = _row(_l,_i);
_menuoption_rgid.Add(_r.GetDefault((Object)("RGID"),(Object)("")));
_menuoption_ropgrpname.Add(_r.GetDefault((Object)("ROpGroup"),(Object)("")));
_menuoption_roptioname.Add(_r.GetDefault((Object)("ROpName"),(Object)("")));
_menuoption_ropvalue.Add(_r.GetDefault((Object)("ROpValue"),(Object)("")));
}
}
// the list under key (an empty one when the key is missing or not a list)
private static List _list(Map _map,String _key){
Object _o = _map.Get((Object)(_key));
List _l = new List();
_l.Initialize();
// A missing key or a value that is not a list gives an initialized empty list, so loops over it
// run zero times.
if (_o instanceof java.util.List) {
_l = (List) AbsObjectWrapper.ConvertToWrapper(new List(),(java.util.List<Object>) _o);}
return _l;
}
private static Map _row(List _l,int _i){
Object _o = _l.Get(_i);
Map _m = new Map();
_m.Initialize();
// Elements that are not maps give an empty map, whose lookups return the defaults.
if (_o instanceof java.util.Map) {
_m = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(),(java.util.Map<Object,Object>) _o);}
return _m;
}
// Empties the report menu lists.
public static String  _loadmenudata(BA _ba){
_menugroups_name.Initialize();
_menugroups_prgid.Initialize();
_menugroups_prgname.Initialize();
_menugroups_rgid.Initialize();
_menureport_name.Initialize();
_menureport_rgid.Initialize();
_menureport_rlid.Initialize();
_menuoption_rgid.Initialize();
_menuoption_ropgrpname.Initialize();
_menuoption_roptioname.Initialize();
_menuoption_ropvalue.Initialize();
return "";
}
// Fills the report menu lists from the kept /CallMenu answer, else from the last one archived in MENU_.txt and
// keeps that again (btnGetMenu archives each answer there; its long press deletes the kept files and reloads from
// it; a log off deletes it).
public static String  _loadmenumaps(BA _ba) throws Exception{
String _dir = File.getDirInternal();
String _name = "isLog_Menu_Map_GI.csv";
// The archive is tried only when the kept file is missing and an archive folder is set.
if (File.Exists(_dir,_name) == false && _archivefolder.equals("") == false) {
_dir = _archivefolder;
_name = "MENU_.txt";
}
// With neither file present, the lists keep whatever they held.
if (File.Exists(_dir,_name)) {
JSONParser _json = new JSONParser();
_json.Initialize(File.ReadString(_dir,_name));
// An archived answer goes through loadmenu, which writes the kept files again, so the next call
// reads isLog_Menu_Map_GI.csv.
if (_name.equals("MENU_.txt")) {
_loadmenu(_ba,_json.NextObject());}
else {
_fillmenu(_json.NextObject());}
}
return "";
}
// Fills the input menu lists from a /callins answer {Groups}; source "" (a new answer) keeps it in
// isLog_Menu_Map_DS_input.csv, "file" (read back from there) does not.
public static String  _doloadmenu_items_input(BA _ba,Map _map,String _source) throws Exception{
_clsmenudata_input(_ba);
List _l = _list(_map,"Groups");
for (int _i = 0; _i <= _l.getSize()-1; _i++) {
Map _r = _row(_l,_i);
_menugroups_name_input.Add(_r.GetDefault((Object)("RGName"),(Object)("")));
_menugroups_rgid_input.Add(_r.GetDefault((Object)("RGID"),(Object)("")));
}
// "file" skips the write, so reading the cache does not rewrite it with itself.
if (_source.equals("")) {
JSONParser.JSONGenerator _gen = new JSONParser.JSONGenerator();
_gen.Initialize(_map);
File.WriteString(File.getDirInternal(),"isLog_Menu_Map_DS_input.csv",_gen.ToString());
}
return "";
}
// Keeps the /callItems answer of one input group (job "JobMenuinputitems<RGID>") in
// isLog_Menu_Map_input_<RGID>.csv and counts it; its items are also added to items when that is initialized.
public static String  _doloadmenu_input_items_params_save(BA _ba,Map _map,String _jobname,List _items) throws Exception{
// Example: the job "JobMenuinputitems12" gives RGID 12 and the file isLog_Menu_Map_input_12.csv.
String _rgid = _jobname.replace("JobMenuinputitems","");
JSONParser.JSONGenerator _gen = new JSONParser.JSONGenerator();
_gen.Initialize(_map);
File.WriteString(File.getDirInternal(),"isLog_Menu_Map_input_"+_rgid+".csv",_gen.ToString());
// Counts the saved answers since _process_globals set the counter to 0.
_cnt_input_items_params = (int) (_cnt_input_items_params+1);
// The answer's reports are appended only when the caller passed an initialized list.
if (_items.IsInitialized()) {
_items.AddAll(_list(_map,"Reports"));}
return "";
}
// Empties the input menu lists.
public static String  _clsmenudata_input(BA _ba){
_menugroups_name_input.Initialize();
_menugroups_rgid_input.Initialize();
return "";
}
public static String  _readmenusfromfile_input(BA _ba) throws Exception{
if (File.Exists(File.getDirInternal(),"isLog_Menu_Map_DS_input.csv")) {
JSONParser _json = new JSONParser();
_json.Initialize(File.ReadString(File.getDirInternal(),"isLog_Menu_Map_DS_input.csv"));
// Reads back the cached /callins answer and refills the input lists without writing it again.
_doloadmenu_items_input(_ba,_json.NextObject(),"file");
}
return "";
}
// kept report menu
public static String  _delfile_read(BA _ba){
File.Delete(File.getDirInternal(),"isLog_Menu_Map_GI.csv");
File.Delete(File.getDirInternal(),"isLog_Menu_Map_P.csv");
return "";
}
// kept input menu and its groups' items
public static String  _delfile_input(BA _ba){
File.Delete(File.getDirInternal(),"isLog_Menu_Map_DS_input.csv");
// java.io.File.list returns null when the directory cannot be read, which the check below covers;
// every file with the prefix, one per input group, is deleted.
String[] _names = new java.io.File(File.getDirInternal()).list();
if (_names!= null) {
for (String _n : _names) {
if (_n.startsWith("isLog_Menu_Map_input_")) {
File.Delete(File.getDirInternal(),_n);}
}
}
return "";
}
// saved login and the reports menu archived for it
public static String  _delfile_login(BA _ba){
File.Delete(File.getDirInternal(),"islog.csv");
File.Delete(_archivefolder,"MENU_.txt");
return "";
}

// ---- theme (colorTheme.csv "r,g,b,F," and themeMode.csv) ----

public static String  _loadcolortheme(BA _ba) throws Exception{
_loadthememode(_ba);
// Default when the file is missing or has fewer than three fields: RGB 3,3,3 with white text.
String[] _c = new String[]{"3","3","3","W"};
if (File.Exists(File.getDirInternal(),"colorTheme.csv")) {
String[] _row = Regex.Split("\\,",File.ReadString(File.getDirInternal(),"colorTheme.csv"));
if (_row.length>2) {
_c = new String[]{_row[0],_row[1],_row[2],_row.length>3 ? _row[3] : "W"};}
}
// Parsing through double accepts "20" and "20.0"; a non-number throws NumberFormatException.
int _r = (int) Double.parseDouble(_c[0].trim());
int _g = (int) Double.parseDouble(_c[1].trim());
int _b = (int) Double.parseDouble(_c[2].trim());
_backcolor = Colors.RGB(_r,_g,_b);
// List and panel colours are 30 and 60 brighter, clamped at 255. Example: "20,40,240,B," gives
// back RGB(20,40,240), list RGB(50,70,255), panel RGB(80,100,255) and black text.
_listbackcolor = Colors.RGB(Math.min(255,_r+30),Math.min(255,_g+30),Math.min(255,_b+30));
_panelbackcolor = Colors.RGB(Math.min(255,_r+60),Math.min(255,_g+60),Math.min(255,_b+60));
// "B" gives black, "Y" gives yellow, and anything else gives white.
switch (BA.switchObjectToInt(_c[3].trim(),"B","Y")) {
case 0: _fontcolor = Colors.Black; break;
case 1: _fontcolor = Colors.Yellow; break;
default: _fontcolor = Colors.White; break;
}
return "";
}
public static String  _loadthememode(BA _ba) throws Exception{
_themename = "Dark";
// Only the exact trimmed text "Light" selects Light; a missing file or any other content gives
// Dark.
if (File.Exists(File.getDirInternal(),"themeMode.csv") && File.ReadString(File.getDirInternal(),"themeMode.csv").trim().equals("Light")) {
_themename = "Light";}
return "";
}
public static String  _toggletheme(BA _ba) throws Exception{
_themename = _themename.equals("Dark") ? "Light" : "Dark";
// Saved at once, so loadthememode restores it at the next start.
File.WriteString(File.getDirInternal(),"themeMode.csv",_themename);
return "";
}

// ---- application and version ----

public static String  _loadappinfo(BA _ba) throws Exception{
_appversionname = B4AApplication.getVersionName();
_appversion = BA.NumberToString(B4AApplication.getVersionCode());
_appname = BA.ObjectToString(BA.applicationContext.getApplicationInfo().loadLabel(BA.applicationContext.getPackageManager()));
_menulabels = _appname;
return "";
}
// Keeps the screen on while the app's activity shows.
public static String  _acquirewakelock(BA _ba){
final android.app.Activity _act = _ba.getActivity();
// Without an activity there is no window, so nothing is done; the flag is added on the UI thread.
if (_act!= null) {
_act.runOnUiThread(new Runnable() {
public void run() {
_act.getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
}
});
}
return "";
}
public static String  _getandroidid(BA _ba){
String _id = android.provider.Settings.Secure.getString(BA.applicationContext.getContentResolver(),android.provider.Settings.Secure.ANDROID_ID);
// A null id becomes an empty string, so callers can concatenate it, as the islog.csv line does.
return _id== null ? "" : _id;
}
public static String  _showversioninfo(BA _ba) throws Exception{
_loadappinfo(_ba);
// Shows text 5, the version name and, in brackets, the version code, with the app name below it
// and as the title.
Common.MsgboxAsync(BA.ObjectToCharSequence(_labels[(int) (5)].trim()+" : "+_appversionname+" ["+_appversion+"]"+Common.CRLF+_appname),BA.ObjectToCharSequence(_appname),_ba);
return "";
}
// Opens the app's web link (text 108) in the browser.
public static String  openUrl(BA _ba){
String _url = _labels[(int) (108)].trim();
// "http" also admits https links; any other text is shown as a toast instead of being opened.
if (_url.toLowerCase().startsWith("http")==Common.False) {
Common.ToastMessageShow(BA.ObjectToCharSequence(_url),Common.False);
return "";}
IntentWrapper _intent = new IntentWrapper();
_intent.Initialize("android.intent.action.VIEW",_url);
Common.StartActivity(_ba,(Object)(_intent.getObject()));
return "";
}
// Reads the app descriptor ({"version":"8.1.0" or 80100, "minVersion": ...}): a newer version enables the
// download link; a minimum version is kept in versionCheck.csv for showversionerror.
public static String  _checkversion(BA _ba,Map _map) throws Exception{
int _installed = _versionnumber(B4AApplication.getVersionName());
// Example: a descriptor of "8.1.0" is 80100 and an installed "8.0.3" is 80003, so linkenabled
// becomes 1. An equal or older version gives 0, as does a missing version key (read as "0").
_linkenabled = (int) (_versionnumber(BA.ObjectToString(_map.GetDefault((Object)("version"),(Object)("0"))))>_installed ? 1 : 0);
if (_map.ContainsKey((Object)("minVersion"))) {
// The minimum is stored as its number, for example "8.0.0" as 80000, for showversionerror to
// compare.
File.WriteString(File.getDirInternal(),"versionCheck.csv",BA.NumberToString(_versionnumber(BA.ObjectToString(_map.Get((Object)("minVersion"))))));}
return "";
}
// "false" when the installed version is below the minimum the last check kept, else "true".
public static String  _showversionerror(BA _ba) throws Exception{
if (File.Exists(File.getDirInternal(),"versionCheck.csv")) {
// Compared as numbers from versionnumber, so 8.0.3 (80003) is below a kept 80100 and gives
// "false".
int _minimum = (int) Double.parseDouble(File.ReadString(File.getDirInternal(),"versionCheck.csv").trim());
if (_versionnumber(B4AApplication.getVersionName())<_minimum) {
return BA.ObjectToString(false);}
}
return BA.ObjectToString(true);
}
// "a.b.c" as a*10000+b*100+c (missing parts are 0); a plain number as it is
private static int _versionnumber(String _v){
String[] _p = Regex.Split("\\.",_v.trim());
try {
if (_p.length==1) {
// A single part is parsed as a whole number, so "80100" stays 80100.
return (int) Double.parseDouble(_p[0]);}
int _n = 0;
for (int _i = 0; _i < 3; _i++) {
// Each part takes two decimal digits: "8.1" gives 8*10000+1*100+0 = 80100. Parts after the third
// are ignored, and a non-number part makes the result 0.
_n = _n*100+(_i<_p.length ? (int) Double.parseDouble(_p[_i]) : 0);
}
return _n;
} catch (NumberFormatException e) {
return 0;
}
}

// ---- text helpers ----

// Persian and Arabic digits to 0-9.
public static String  _convertar_fa_to_en_number(BA _ba,String _text){
StringBuilder _sb = new StringBuilder(_text.length());
for (char _ch : _text.toCharArray()) {
// Extended Arabic-Indic digits U+06F0 to U+06F9 map by offset, so U+06F5 becomes '5'. Arabic-Indic
// U+0660 to U+0669 map the same way, and other characters pass through unchanged.
if (_ch>='\u06f0' && _ch<='\u06f9') {
_ch = (char) ('0'+(_ch-'\u06f0'));}
else if (_ch>='\u0660' && _ch<='\u0669') {
_ch = (char) ('0'+(_ch-'\u0660'));}
_sb.append(_ch);
}
return _sb.toString();
}
// The Persian (solar hijri) date "yyyy/MM/dd" of a Gregorian year, month and day; the input as it is when
// it is not a date.
public static String  _formatdate(BA _ba,String _y,String _m,String _d){
int _gy, _gm, _gd;
try {
_gy = Integer.parseInt(_y.trim());
_gm = Integer.parseInt(_m.trim());
_gd = Integer.parseInt(_d.trim());
} catch (NumberFormatException e) {
// Any non-numeric part returns the three inputs joined with slashes, unconverted.
return _y+"/"+_m+"/"+_d;
}
// days since the Persian epoch, then 33-year cycles, 4-year groups and years
int[] _before = {0,31,59,90,120,151,181,212,243,273,304,334};
// The year used for leap days counts the current year's leap day only after February.
int _gy2 = _gm>2 ? _gy+1 : _gy;
// The month must be 1 to 12 because it indexes _before. Example for 2024/3/20: gy2 is 2025 and
// days = 355666+738760+507-21+6+20+59 = 1094997.
long _days = 355666L+365L*_gy+(_gy2+3)/4-(_gy2+99)/100+(_gy2+399)/400+_gd+_before[_gm-1];
// 12053 days make a 33-year cycle; 1094997 holds 90 cycles, giving year 1375 with 10227 days left.
long _jy = -1595+33*(_days/12053);
_days = _days%12053;
// 1461 days make 4 years; 10227 is exactly 7 groups, giving 1403 with 0 days left.
_jy = _jy+4*(_days/1461);
_days = _days%1461;
// The first year of a group spans days 0 to 365 and the rest 365 days each, hence the shift by one
// day.
if (_days>365) {
_jy = _jy+(_days-1)/365;
_days = (_days-1)%365;
}
// The first six months have 31 days (186 in all) and the rest 30, so day 0 gives month 1, day 1.
long _jm = _days<186 ? 1+_days/31 : 7+(_days-186)/30;
long _jd = _days<186 ? 1+_days%31 : 1+(_days-186)%30;
// Zero-padded to 4, 2 and 2 digits without grouping, giving "1403/01/01" for the example.
return Common.NumberFormat2(_jy,(int) (4),(int) (0),(int) (0),Common.False)+"/"+Common.NumberFormat2(_jm,(int) (2),(int) (0),(int) (0),Common.False)+"/"+Common.NumberFormat2(_jd,(int) (2),(int) (0),(int) (0),Common.False);
}
}
