package ir.m88.n_v8;
import android.widget.EditText;

import java.net.URLEncoder;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ScrollViewWrapper;
import anywheresoftware.b4a.objects.SpinnerWrapper;
import anywheresoftware.b4a.objects.collections.JSONParser;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;

public class frmnewpage extends B4AClass.ImplB4AClass implements BA.SubDelegator {
public Common __c = null;
public B4XViewWrapper.XUI xui = null;
public ScrollViewWrapper scrollView = null;
public PanelWrapper contentPanel = null;
public List itemList = null;
public String serverName = "";
public String reportArgB = "";
public String token = "";
public String userId = "";
public String userName = "";
public String companyName = "";
public String companyCode = "";
public String serverIp = "";
public String serverPort = "";

// Validates the login form, requests a token from the selected server and stores the returned user data.
public static class ResumableSub_btnDoLogin_Click extends BA.ResumableSub {
public ResumableSub_btnDoLogin_Click(ir.m88.n_v8.frmnewpage parent) {
this.parent = parent;
}
ir.m88.n_v8.frmnewpage parent;
BA.IterableList group20;
int groupLen20;
int index20;
EditTextWrapper _txtusername = null;
EditTextWrapper _txtpassword = null;
SpinnerWrapper _sploginserver = null;
String _username = "";
String _password = "";
String _selectedservername = "";
Map _serverinfo = null;
Map _serveritem = null;
String _serverip = "";
String _serverport = "";
String _loginurl = "";
ir.m88.n_v8.httpjob _job = null;
String _jsonresponse = "";
JSONParser _parser = null;
Map _rootmap = null;
Object _modirandata = null;
List _modiranlist = null;
Map _userinfo = null;
String _errorcode = "";
String _errormsg = "";
Map _roote = null;
String _modiranvalue = "";
String _servererror = "";
String _networkerror = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {
            while (true) {
                switch (state) {
                    case -1:
return;

case 0:
this.state = 1;
_txtusername = new EditTextWrapper();
_txtusername = (EditTextWrapper) AbsObjectWrapper.ConvertToWrapper(new EditTextWrapper(), (EditText)(parent.contentPanel.GetView(parent.contentPanel.getNumberOfViews()-4).getObject()));
_txtpassword = new EditTextWrapper();
_txtpassword = (EditTextWrapper) AbsObjectWrapper.ConvertToWrapper(new EditTextWrapper(), (EditText)(parent.contentPanel.GetView(parent.contentPanel.getNumberOfViews()-2).getObject()));
_sploginserver = new SpinnerWrapper();
_sploginserver = (SpinnerWrapper) AbsObjectWrapper.ConvertToWrapper(new SpinnerWrapper(), (SpinnerWrapper.B4ASpinner)(parent.contentPanel.GetView(3).getObject()));
_username = _txtusername.getText().trim();
_password = _txtpassword.getText().trim();
break;

case 1:
this.state = 4;
if ((_username).equals("")) { 
this.state = 3;
}
break;

case 3:
this.state = 4;
parent.xui.MsgboxAsync(ba,BA.ObjectToCharSequence("\u0644\u0637\u0641\u0627\u064b \u06a9\u062f \u06a9\u0627\u0631\u0628\u0631\u06cc \u0631\u0627 \u0648\u0627\u0631\u062f \u06a9\u0646\u06cc\u062f"),BA.ObjectToCharSequence("\u062e\u0637\u0627"));
return;

case 4:
this.state = 7;
if ((_password).equals("")) { 
this.state = 6;
}
break;

case 6:
this.state = 7;
parent.xui.MsgboxAsync(ba,BA.ObjectToCharSequence("\u0644\u0637\u0641\u0627\u064b \u0631\u0645\u0632 \u0639\u0628\u0648\u0631 \u0631\u0627 \u0648\u0627\u0631\u062f \u06a9\u0646\u06cc\u062f"),BA.ObjectToCharSequence("\u062e\u0637\u0627"));
return;

case 7:
this.state = 10;
if (parent.itemList.getSize()==0) { 
this.state = 9;
}
break;

case 9:
this.state = 10;
parent.xui.MsgboxAsync(ba,BA.ObjectToCharSequence("\u0647\u06cc\u0686 \u0633\u0631\u0648\u0631\u06cc \u062a\u0639\u0631\u06cc\u0641 \u0646\u0634\u062f\u0647 \u0627\u0633\u062a"),BA.ObjectToCharSequence("\u062e\u0637\u0627"));
return;

case 10:
this.state = 11;
_selectedservername = _sploginserver.getSelectedItem();
_serverinfo = new Map();
_serverinfo = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) Common.Null);
break;

case 11:
this.state = 18;
_serveritem = new Map();
group20 = parent.itemList;
index20 = 0;
groupLen20 = group20.getSize();
this.state = 76;
break;

case 13:
this.state = 14;
break;

case 14:
this.state = 17;
if ((_serveritem.Get("name")).equals(_selectedservername)) { 
this.state = 16;
}
break;

case 16:
this.state = 17;
_serverinfo = _serveritem;
// server found: leave the loop
this.state = 18;
break;

case 17:
this.state = 77;
break;

case 18:
this.state = 21;
if (_serverinfo== null || Common.Not(_serverinfo.IsInitialized())) { 
this.state = 20;
}
break;

case 20:
this.state = 21;
parent.xui.MsgboxAsync(ba,BA.ObjectToCharSequence("\u0633\u0631\u0648\u0631 \u0627\u0646\u062a\u062e\u0627\u0628 \u0634\u062f\u0647 \u0645\u0639\u062a\u0628\u0631 \u0646\u06cc\u0633\u062a"),BA.ObjectToCharSequence("\u062e\u0637\u0627"));
return;

case 21:
this.state = 22;
_serverip = BA.ObjectToString(_serverinfo.Get("ip"));
_serverport = BA.ObjectToString(_serverinfo.Get("port"));
_loginurl = "http://"+Common.SmartStringFormatter("",_serverip)+":"+Common.SmartStringFormatter("",_serverport)+"/token?User="+URLEncoder.encode(Common.SmartStringFormatter("",_username),"UTF-8")+"&Pass="+URLEncoder.encode(Common.SmartStringFormatter("",_password),"UTF-8")+"&VipCode="+URLEncoder.encode(Common.SmartStringFormatter("",parent.reportArgB),"UTF-8");
_job = new ir.m88.n_v8.httpjob();
_job._initialize(ba,"LoginJob",parent);
_job._start(_loginurl);
Common.WaitFor("jobdone", ba, this, _job);
this.state = 78;
return;

case 22:
this.state = 75;
if (_job._success) { 
this.state = 24;
}else {
this.state = 56;
}
break;

case 24:
this.state = 25;
break;

case 25:
this.state = 54;
this.catchState = 53;
this.state = 27;
break;

case 27:
this.state = 28;
this.catchState = 53;
_jsonresponse = _job._getstring();
break;

case 28:
this.state = 31;
if (_jsonresponse.contains("Access violation") || _jsonresponse.contains("SSLHandshakeException") || _jsonresponse.contains("SocketTimeoutException")) { 
this.state = 30;
}
break;

case 30:
this.state = 31;
parent.xui.MsgboxAsync(ba,BA.ObjectToCharSequence(parent.formatJobError(_jsonresponse,"LoginJob")),BA.ObjectToCharSequence("\u062e\u0637\u0627"));
_job._release();
return;

case 31:
this.state = 32;
_parser = new JSONParser();
_parser.Initialize(_jsonresponse);
_rootmap = new Map();
_rootmap = _parser.NextObject();
break;

case 32:
this.state = 51;
if (_rootmap.ContainsKey("Modiran")) { 
this.state = 34;
}else {
this.state = 50;
}
break;

case 34:
this.state = 35;
_modirandata = _rootmap.Get("Modiran");
break;

case 35:
this.state = 48;
if (_modirandata instanceof java.util.List) { 
this.state = 37;
}else if (_modirandata instanceof String) { 
this.state = 45;
}else {
this.state = 47;
}
break;

case 37:
this.state = 38;
_modiranlist = new List();
_modiranlist = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List)(_modirandata));
break;

case 38:
this.state = 43;
if (_modiranlist.getSize()>0) { 
this.state = 40;
}else {
this.state = 42;
}
break;

case 40:
this.state = 43;
_userinfo = new Map();
_userinfo = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_modiranlist.Get(0)));
parent.token = BA.ObjectToString(_userinfo.Get("Token"));
parent.userId = BA.ObjectToString(_userinfo.Get("UserID"));
parent.userName = BA.ObjectToString(_userinfo.Get("Name"));
parent.companyName = BA.ObjectToString(_userinfo.Get("CoName"));
parent.companyCode = BA.ObjectToString(_userinfo.Get("CoCode"));
parent.serverIp = _serverip;
parent.serverPort = _serverport;
parent.serverName = _selectedservername;
parent.saveLoginData();
parent.applyLoginData();
parent.scrollView.RemoveView();
parent.contentPanel.RemoveView();
parent.showMainPage();
parent.xui.MsgboxAsync(ba,BA.ObjectToCharSequence("\u062e\u0648\u0634 \u0622\u0645\u062f\u06cc\u062f "+Common.SmartStringFormatter("",parent.userName)),BA.ObjectToCharSequence("\u0648\u0631\u0648\u062f \u0645\u0648\u0641\u0642"));
break;

case 42:
this.state = 43;
parent.xui.MsgboxAsync(ba,BA.ObjectToCharSequence("\u067e\u0627\u0633\u062e \u0633\u0631\u0648\u0631 \u0646\u0627\u0645\u0639\u062a\u0628\u0631 \u0627\u0633\u062a"),BA.ObjectToCharSequence("\u062e\u0637\u0627"));
break;

case 43:
this.state = 48;
break;

case 45:
this.state = 48;
_errorcode = BA.ObjectToString(_modirandata);
parent.xui.MsgboxAsync(ba,BA.ObjectToCharSequence(parent.translateError(_errorcode)),BA.ObjectToCharSequence("\u062e\u0637\u0627\u06cc \u0648\u0631\u0648\u062f"));
break;

case 47:
this.state = 48;
parent.xui.MsgboxAsync(ba,BA.ObjectToCharSequence("\u0641\u0631\u0645\u062a \u067e\u0627\u0633\u062e \u0633\u0631\u0648\u0631 \u0646\u0627\u0645\u0639\u062a\u0628\u0631 \u0627\u0633\u062a"),BA.ObjectToCharSequence("\u062e\u0637\u0627"));
break;

case 48:
this.state = 51;
break;

case 50:
this.state = 51;
parent.xui.MsgboxAsync(ba,BA.ObjectToCharSequence("\u067e\u0627\u0633\u062e \u0633\u0631\u0648\u0631 \u0646\u0627\u0645\u0639\u062a\u0628\u0631 \u0627\u0633\u062a"),BA.ObjectToCharSequence("\u062e\u0637\u0627"));
break;

case 51:
this.state = 54;
break;

case 53:
this.state = 54;
this.catchState = 0;
parent.xui.MsgboxAsync(ba,BA.ObjectToCharSequence(parent.formatJobError(Common.LastException(ba).getMessage(),"LoginJob")),BA.ObjectToCharSequence("\u062e\u0637\u0627"));
break;

case 54:
this.state = 75;
this.catchState = 0;
break;

case 56:
this.state = 57;
_errormsg = _job._errormessage;
break;

case 57:
this.state = 74;
this.catchState = 73;
this.state = 59;
break;

case 59:
this.state = 60;
this.catchState = 73;
_parser = new JSONParser();
_parser.Initialize(_errormsg);
_roote = new Map();
_roote = _parser.NextObject();
break;

case 60:
this.state = 71;
if (_roote.ContainsKey("Modiran")) { 
this.state = 62;
}else {
this.state = 70;
}
break;

case 62:
this.state = 63;
_modiranvalue = BA.ObjectToString(_roote.Get("Modiran"));
break;

case 63:
this.state = 68;
if (_modiranvalue.startsWith("-")) { 
this.state = 65;
}else {
this.state = 67;
}
break;

case 65:
this.state = 68;
_servererror = parent.translateError(_modiranvalue);
parent.xui.MsgboxAsync(ba,BA.ObjectToCharSequence(_servererror),BA.ObjectToCharSequence("\u062e\u0637\u0627"));
break;

case 67:
this.state = 68;
parent.xui.MsgboxAsync(ba,BA.ObjectToCharSequence("\u067e\u0627\u0633\u062e \u0646\u0627\u0645\u0639\u062a\u0628\u0631 \u0627\u0632 \u0633\u0631\u0648\u0631"),BA.ObjectToCharSequence("\u062e\u0637\u0627"));
break;

case 68:
this.state = 71;
break;

case 70:
this.state = 71;
parent.xui.MsgboxAsync(ba,BA.ObjectToCharSequence("\u0641\u0631\u0645\u062a \u067e\u0627\u0633\u062e \u0633\u0631\u0648\u0631 \u0646\u0627\u0645\u0639\u062a\u0628\u0631 \u0627\u0633\u062a"),BA.ObjectToCharSequence("\u062e\u0637\u0627"));
break;

case 71:
this.state = 74;
break;

case 73:
this.state = 74;
this.catchState = 0;
_networkerror = parent.formatJobError(_errormsg,"Login");
parent.xui.MsgboxAsync(ba,BA.ObjectToCharSequence(_networkerror),BA.ObjectToCharSequence("\u062e\u0637\u0627 \u062f\u0631 \u0627\u062a\u0635\u0627\u0644"));
break;

case 74:
this.state = 75;
this.catchState = 0;
break;

case 75:
this.state = -1;
_job._release();
break;

case 76:
this.state = 18;
if (index20 < groupLen20) {
this.state = 13;
_serveritem = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(group20.Get(index20)));
}
break;

case 77:
this.state = 76;
index20++;
break;

case 78:
this.state = 22;
_job = (ir.m88.n_v8.httpjob) result[0];
break;

default:
break;
                }
            }
        } catch (Exception e) {
            if (this.catchState == 0) {
                throw e;
            }
            this.state = this.catchState;
            ba.setLastException(e);
        }
    }
}
}
}
