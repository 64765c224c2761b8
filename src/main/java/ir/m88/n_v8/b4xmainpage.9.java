package ir.m88.n_v8;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class b4xmainpage extends B4AClass.ImplB4AClass implements BA.SubDelegator{
// Loads the input menu and its item groups, then refreshes the status labels.
public static class ResumableSub_GetMenu_input extends BA.ResumableSub {
public ResumableSub_GetMenu_input(ir.m88.n_v8.b4xmainpage parent) {
this.parent = parent;
}
ir.m88.n_v8.b4xmainpage parent;
ir.m88.n_v8.httpjob _post22 = null;
anywheresoftware.b4a.objects.collections.JSONParser _json = null;
anywheresoftware.b4a.objects.collections.Map _map1 = null;
String _pss = "";
String _xxzz = "";
String _fxx = "";
int _i = 0;
ir.m88.n_v8.httpjob _post4 = null;
String _dts = "";
String _datex = "";
String _y = "";
String _m = "";
String _d = "";
int limit72;
int step72;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    // Each pass runs one state; Sleep and WaitFor set the next state and return, and resume
    // re-enters the loop there.
    while (true) {
    try {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
parent._btnhome1.setEnabled(parent.__c.False);
parent.publicModule._loadstatus = BA.numberCast(int.class, 0);
parent.publicModule._delfile_input(ba);
parent.publicModule._clsmenudata_input(ba);
parent._lblversion2.setText(BA.ObjectToCharSequence(parent.publicModule._labels[(int) (31)].trim()+" : "+parent.publicModule._labels[(int) (114)]));
// Sleep(0) yields so the disabled button and the label text are shown before the request starts.
parent.__c.Sleep(ba,this,0);
this.state = 106;
return;
case 106:
this.state = 1;
;
parent.publicModule._startsendurl(ba,"/callins","Job_Menuinput","",parent);
// Resumes once the job finishes; result[0] holds the finished job.
parent.__c.WaitFor("jobdone", ba, this, (Object)(parent.publicModule._currentjob));
this.state = 107;
return;
case 107:
this.state = 1;
_post22 = (ir.m88.n_v8.httpjob) result[0];
;
if (true) break;

case 1:
//if
this.state = 40;
if (_post22.success) { 
this.state = 3;
}else {
this.state = 27;
}if (true) break;

case 3:
this.state = 4;
_json = new anywheresoftware.b4a.objects.collections.JSONParser();
_map1 = new anywheresoftware.b4a.objects.collections.Map();
_map1.Initialize();
 if (true) break;

case 4:
//try
this.state = 25;
this.catchState = 14;
this.state = 6;
if (true) break;

case 6:
this.state = 7;
this.catchState = 14;
_json.Initialize(_post22.GetString());
_map1 = _json.NextObject();
parent.publicModule._doloadmenu_items_input(ba,_map1,"");
 if (true) break;

case 7:
//if
this.state = 12;
// Home is enabled only when the first group name is present and not empty.
if (parent.publicModule._menugroups_name_input.Get((int) (0))!= null && parent.publicModule._menugroups_name_input.Get((int) (0)).equals((Object)("")) == false) { 
this.state = 9;
}else {
this.state = 11;
}if (true) break;

case 9:
this.state = 12;
parent._btnhome1.setEnabled(parent.__c.True);
 if (true) break;

case 11:
this.state = 12;
parent._btnhome1.setEnabled(parent.__c.False);
 if (true) break;

case 12:
this.state = 25;
parent.__c.Sleep(ba,this,0);
this.state = 108;
return;
case 108:
this.state = 25;
;
 if (true) break;

case 14:
this.state = 15;
this.catchState = 0;
_pss = "";
 if (true) break;

case 15:
//if
this.state = 18;
// The raw body is searched because it could not be parsed as JSON.
if (_post22.GetString().contains("Restart application")) { 
this.state = 17;
}if (true) break;

case 17:
this.state = 18;
_pss = "API: Restart application";
 if (true) break;

case 18:
this.state = 19;
parent._lblversion2.setText(BA.ObjectToCharSequence(parent.publicModule._labels[(int) (114)]+": "+_pss+parent.__c.CRLF+"Data format error: is not json"+parent.__c.CRLF+parent.publicModule._labels[(int) (110)]+parent.__c.CRLF+parent.__c.CRLF+parent.publicModule._labels[(int) (111)]+parent.__c.CRLF+parent.publicModule._labels[(int) (112)]))
;
parent._btngetbank_click();
parent.__c.Sleep(ba,this,0);
this.state = 109;
return;
case 109:
this.state = 19;
;
 if (true) break;

case 19:
//if
this.state = 24;
// After a parse error, Home stays usable only in demo mode.
if (parent.publicModule._demoflag==1) { 
this.state = 21;
}else {
this.state = 23;
}if (true) break;

case 21:
this.state = 24;
parent._btnhome1.setEnabled(parent.__c.True);
 if (true) break;

case 23:
this.state = 24;
parent._btnhome1.setEnabled(parent.__c.False);
 if (true) break;

case 24:
this.state = 25;
parent.publicModule._loadstatus = BA.numberCast(int.class, 2);
// A parse failure of the menu ends the sub here with loadstatus 2; the group loop, the releases in
// state 40 and the final status label are all skipped.
if (true) return ;
 if (true) break;

case 25:
this.state = 40;
this.catchState = 0;
;
 if (true) break;

case 27:
this.state = 28;
;
;
 if (true) break;

case 28:
//try
this.state = 39;
this.catchState = 38;
this.state = 30;
if (true) break;

case 30:
this.state = 31;
this.catchState = 38;
_xxzz = parent.publicModule._geterrormessage(ba,_post22.Response,"",_post22.JobName);
parent.publicModule._sessionexpired = BA.numberCast(int.class, 0);
// Strips the wrapper so {"Modiran":"abc"} becomes "abc " (the closing quote and brace turn into a
// space).
_fxx = _post22.Response.replace("{\"Modiran\":\"","").replace("\"}"," ");
 if (true) break;

case 31:
//if
this.state = 36;
// Only a failed Job_Menuinput marks the session as expired and shows the prompt on the countdown
// label.
if (_post22.JobName.equals((Object)("Job_Menuinput"))) { 
this.state = 33;
}else {
this.state = 35;
}if (true) break;

case 33:
this.state = 36;
parent._lblversion2.setText(BA.ObjectToCharSequence("-"));
parent._lblcountdown.setTextColor(parent.__c.Colors.Blue);
parent.publicModule._sessionexpired = BA.numberCast(int.class, 1);
parent._lblcountdown.setText(BA.ObjectToCharSequence("☝️ 👇 "+_xxzz+_fxx+" ✊ 🔑"));
 if (true) break;

case 35:
this.state = 36;
parent._lblversion2.setText(BA.ObjectToCharSequence(_xxzz+_fxx));
parent._lblcountdown.setTextColor(parent.publicModule._fontcolor);
parent._lblcountdown.setText(BA.ObjectToCharSequence(_xxzz+_fxx));
 if (true) break;

case 36:
this.state = 39;
parent.__c.Sleep(ba,this,0);
this.state = 110;
return;
case 110:
this.state = 39;
parent.xui.MsgboxAsync(ba,BA.ObjectToCharSequence(_xxzz+"( "+_fxx+" )\u270f "+parent.publicModule._labels[(int) (113)]),BA.ObjectToCharSequence(_xxzz));
parent.publicModule._loadstatus = BA.numberCast(int.class, 2);
// The normal failure path returns after the message box, so the releases in state 39 run only when
// building the error text threw.
if (true) return ;
 if (true) break;

case 38:
this.state = 39;
this.catchState = 0;
parent.__c.LogImpl("820185197",BA.NumberToString(123),0);
parent.publicModule._loadstatus = BA.numberCast(int.class, 2);
 if (true) break;

case 39:
this.state = 40;
this.catchState = 0;
_post22.Release();
parent.publicModule._currentjob.Release();
if (true) return ;
 if (true) break;

case 40:
this.state = 41;
_post22.Release();
parent.publicModule._currentjob.Release();
// 1 marks the menu as loaded; 0 was set at the start and 2 on every error path.
parent.publicModule._loadstatus = BA.numberCast(int.class, 1);
parent.__c.Sleep(ba,this,0);
this.state = 111;
return;
case 111:
this.state = 41;
;
parent.publicModule._cnt_input_items_params = BA.numberCast(int.class, 0);
 if (true) break;

case 41:
//if
this.state = 46;
if (parent.publicModule._menugroups_rgid_input.IsInitialized()==parent.__c.False) { 
this.state = 43;
}if (true) break;

case 43:
this.state = 46;
// Must be initialized before getSize is read for the loop bound.
parent.publicModule._menugroups_rgid_input.Initialize();
 if (true) break;

case 46:
this.state = 47;
 if (true) break;

case 47:
//for
this.state = 94;
this.step72 = 1;
// With an empty list the limit is -1, so the loop body never runs.
this.limit72 = (int) (parent.publicModule._menugroups_rgid_input.getSize()-1);
_i = (int) (0) ;
this.state = 112;
if (true) break;

case 112:
//for
this.state = 94;
if ((step72 > 0 && _i <= limit72) || (step72 < 0 && _i >= limit72)) this.state = 49;
if (true) break;

case 113:
this.state = 112;
_i += this.step72;
if (true) break;

case 49:
this.state = 50;
if (true) break;

case 50:
//if
this.state = 88;
if (parent.publicModule._menugroups_rgid_input.Get(_i)!= null && parent.publicModule._menugroups_rgid_input.Get(_i).equals((Object)("")) == false) { 
this.state = 52;
}if (true) break;

case 52:
this.state = 53;
// The group id goes into both the job name and the RepNum parameter, so each request is matched to
// its own group.
parent.publicModule._startsendurl(ba,"/callItems","JobMenuinputitems"+BA.ObjectToString(parent.publicModule._menugroups_rgid_input.Get(_i)),"&RepNum="+BA.ObjectToString(parent.publicModule._menugroups_rgid_input.Get(_i)),parent);
parent.__c.WaitFor("jobdone", ba, this, (Object)(parent.publicModule._currentjob));
this.state = 114;
return;
case 114:
this.state = 53;
_post4 = (ir.m88.n_v8.httpjob) result[0];
;
// Appends one dot per group as a progress mark; the 10 ms sleep lets the label redraw.
parent._lblversion2.setText(BA.ObjectToCharSequence(parent._lblversion2.getText()+"."));
parent.__c.Sleep(ba,this,10);
this.state = 115;
return;
case 115:
this.state = 53;
;
if (true) break;

case 53:
//if
this.state = 87;
if (_post4.success) { 
this.state = 55;
}else {
this.state = 75;
}if (true) break;

case 55:
this.state = 56;
_json = new anywheresoftware.b4a.objects.collections.JSONParser();
_map1 = new anywheresoftware.b4a.objects.collections.Map();
_map1.Initialize();
 if (true) break;

case 56:
//try
this.state = 73;
this.catchState = 66;
this.state = 58;
if (true) break;

case 58:
this.state = 59;
this.catchState = 66;
_json.Initialize(_post4.GetString());
_map1 = _json.NextObject();
parent.publicModule._doloadmenu_input_items_params_save(ba,_map1,_post4.JobName,(anywheresoftware.b4a.objects.collections.List)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(parent.__c.Null))));
 if (true) break;

case 59:
//if
this.state = 64;
if (parent.publicModule._menugroups_name_input.Get((int) (0))!= null && parent.publicModule._menugroups_name_input.Get((int) (0)).equals((Object)("")) == false) { 
this.state = 63;
}else {
this.state = 61;
}if (true) break;

case 61:
this.state = 64;
parent._btnhome1.setEnabled(parent.__c.False);
 if (true) break;

case 63:
this.state = 64;
parent._btnhome1.setEnabled(parent.__c.True);
 if (true) break;

case 64:
this.state = 73;
parent.__c.Sleep(ba,this,0);
this.state = 116;
return;
case 116:
this.state = 73;
;
 if (true) break;

case 66:
this.state = 67;
this.catchState = 0;
parent._lblversion2.setText(BA.ObjectToCharSequence("Data format error: is not json"+parent.__c.CRLF+parent.publicModule._labels[(int) (110)]+parent.__c.CRLF+parent.__c.CRLF+parent.publicModule._labels[(int) (111)]+parent.__c.CRLF+parent.publicModule._labels[(int) (112)]));
if (true) break;

case 67:
//if
this.state = 72;
if (parent.publicModule._demoflag==1) { 
this.state = 69;
}else {
this.state = 71;
}if (true) break;

case 69:
this.state = 72;
parent._btnhome1.setEnabled(parent.__c.True);
 if (true) break;

case 71:
this.state = 72;
parent._btnhome1.setEnabled(parent.__c.False);
 if (true) break;

case 72:
this.state = 73;
parent.__c.Sleep(ba,this,0);
this.state = 117;
return;
case 117:
this.state = 73;
// A parse failure in one group ends the whole sub; later groups are not requested and the date
// label is never written.
return;

case 73:
this.state = 87;
this.catchState = 0;
;
 if (true) break;

case 75:
this.state = 76;
;
;
 if (true) break;

case 76:
//try
this.state = 81;
this.catchState = 80;
this.state = 78;
if (true) break;

case 78:
this.state = 81;
this.catchState = 80;
_xxzz = parent.publicModule._geterrormessage(ba,_post4.Response,"",_post4.JobName);
_fxx = _post4.Response.replace("{\"Modiran\":\"","").replace("\"}"," ");
parent._lblcountdown.setText(BA.ObjectToCharSequence(_xxzz+_fxx+"\n"+parent._lblversion2.getText()));
parent.xui.MsgboxAsync(ba,BA.ObjectToCharSequence(_xxzz+_fxx),BA.ObjectToCharSequence(_xxzz+"\n"+parent._lblversion2.getText()));
 if (true) break;

case 80:
this.state = 81;
this.catchState = 0;
parent.__c.LogImpl("820185323",BA.NumberToString(123),0);
 if (true) break;

case 81:
//if
this.state = 86;
this.catchState = 0;
if (parent.publicModule._demoflag==1) { 
this.state = 83;
}else {
this.state = 85;
}if (true) break;

case 83:
this.state = 86;
parent._btnhome1.setEnabled(parent.__c.True);
 if (true) break;

case 85:
this.state = 86;
parent._btnhome1.setEnabled(parent.__c.False);
 if (true) break;

case 86:
this.state = 87;
parent.__c.Sleep(ba,this,0);
this.state = 118;
return;
case 118:
this.state = 87;
;
 if (true) break;

case 87:
this.state = 88;
;
 if (true) break;

case 88:
//try
this.state = 93;
this.catchState = 92;
this.state = 90;
 if (true) break;

// A failing release is logged and the loop continues with the next group.
case 90:
this.state = 93;
this.catchState = 92;
_post4.Release();
 if (true) break;

case 92:
this.state = 93;
this.catchState = 0;
parent.__c.LogImpl("820185343",BA.ObjectToString(parent.__c.LastException(ba)),0);
 if (true) break;

case 93:
this.state = 113;
this.catchState = 0;
;
 if (true) break;

case 94:
this.state = 95;
parent._edittext1.setText(BA.ObjectToCharSequence(parent.publicModule._lasturl));
_dts = "";
_datex = "";
_y = "";
_m = "";
_d = "";
if (true) break;

case 95:
//try
this.state = 100;
this.catchState = 99;
this.state = 97;
if (true) break;

case 97:
this.state = 100;
this.catchState = 99;
// This sets the app-wide DateTime format, which later Date calls also use.
parent.__c.DateTime.setDateFormat("yyyy/MM/dd");
_datex = parent.__c.DateTime.Date(parent.__c.DateTime.getNow());
// In yyyy/MM/dd the year is chars 0–3, the month 5–6 and the day 8–9.
_y = _datex.substring((int) (0),(int) (4));
_m = _datex.substring((int) (5),(int) (7));
_d = _datex.substring((int) (8),(int) (10));
 if (true) break;

// If this fails, y, m and d stay empty and formatdate gets empty strings.
case 99:
this.state = 100;
this.catchState = 0;
parent.__c.LogImpl("820185393",BA.NumberToString(118),0);
 if (true) break;

case 100:
//try
this.state = 105;
this.catchState = 0;
this.catchState = 104;
this.state = 102;
if (true) break;

case 102:
this.state = 105;
this.catchState = 104;
_dts = parent.publicModule._formatdate(ba,_y,_m,_d);
 if (true) break;

// If formatting fails, the date part of the label stays empty.
case 104:
this.state = 105;
this.catchState = 0;
parent.__c.LogImpl("820185402",BA.NumberToString(119),0);
 if (true) break;

case 105:
this.state = -1;
this.catchState = 0;
parent._lblversion2.setText(BA.ObjectToCharSequence(parent.publicModule._labels[(int) (1)].trim()+" : "+parent.publicModule._labels[(int) (19)].trim()+" :"+_dts+" "+parent.__c.DateTime.Time(parent.__c.DateTime.getNow())+"  "));
parent.__c.Sleep(ba,this,0);
this.state = 119;
return;
case 119:
this.state = -1;
;
// Runs only after the status label is set and has had one UI pass.
parent._btnhome1_click();
parent.applyButtonStyles();
parent.__c.Sleep(ba,this,0);
this.state = 120;
return;
case 120:
this.state = -1;
;
if (true) return ;

        }
    }
    catch (Exception e) {
        // A zero catchState means no try block is active, so the exception escapes the sub;
        // otherwise control jumps to that handler state and the exception is kept for
        // LastException.
        if (this.catchState == 0)
            throw e;
        this.state = this.catchState;
        ba.setLastException(e);
    }
    }
}
}
}
