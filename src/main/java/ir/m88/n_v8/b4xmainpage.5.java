package ir.m88.n_v8;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;

public class b4xmainpage extends B4AClass.ImplB4AClass implements BA.SubDelegator{
	public Common __c = null;
	public B4XViewWrapper.XUI _xui = null;
	public LabelWrapper _lblcountdown = null;
	public LabelWrapper _lblversion2 = null;
	public EditTextWrapper _edittext1 = null;
	public ButtonWrapper _btnhome2 = null;
	public mainpublic _mainpublic = null;

public static class ResumableSub_btnGetMenu_Click extends BA.ResumableSub {


        public ResumableSub_btnGetMenu_Click(ir.m88.n_v8.b4xmainpage parent) {
            this.parent = parent;
        }
		b4xmainpage  parent;
        long _loopergetmenu = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
		switch (state) {
			case -1:
return;

case 0:
this.state = 1;
_loopergetmenu = (long) (0);
mainpublic._menumode = (int) (1);
mainpublic._loadstatus = (int) (0);
parent._refreshmenu();
if (true) break;

case 1:
//do while: wait until the menu is loaded
this.state = 8;
if (mainpublic._loadstatus==0) {
this.state = 3;
}
if (true) break;

case 3:
this.state = 4;
Common.Sleep(ba, this, (int) (1));
this.state = 9;
return;
case 9:
this.state = 4;
_loopergetmenu = (long) (_loopergetmenu+1);
if (true) break;

case 4:
//if: stop waiting after the loop limit
this.state = 7;
// Each pass sleeps at least 1 ms, so the wait gives up after 5001 sleeps. The time is not exact,
// and loadstatus may still be 0.
if (_loopergetmenu>5000) { 
this.state = 6;
}if (true) break;

case 6:
// The second assignment wins, so the loop is left for case 8.
this.state = 7;
this.state = 8;
if (true) break;

case 7:
this.state = 1;
if (true) break;
                
case 8:
this.state = -1;
// menumode is reset whether the menu loaded or the wait timed out.
mainpublic._menumode = (int) (0);
if (true) break;


            }
        }
    }
}
public static class ResumableSub_btnGetMenu_LongClick extends BA.ResumableSub {


        public ResumableSub_btnGetMenu_LongClick(ir.m88.n_v8.b4xmainpage parent) {
            this.parent = parent;
        }
		b4xmainpage  parent;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
		switch (state) {
			case -1:
return;

case 0:
this.state = 1;
if (true) break;

case 1:
//if
this.state = 6;
// The demo flag decides the initial state of btnhome2. A non-empty menu below can still enable it.
if ((mainpublic._demoflag==1)) { 
this.state = 3;
}
else { 
this.state = 5;
}if (true) break;

case 3:
this.state = 6;
parent._btnhome2.setEnabled(parent.__c.True);
 if (true) break;

case 5:
this.state = 6;
parent._btnhome2.setEnabled(parent.__c.False);
 if (true) break;

case 6:
this.state = 7;
// Sleep(0) yields once before the file loading starts.
Common.Sleep(ba, this, (int) (0));
this.state = 15;
return;
case 15:
this.state = 7;
mainpublic._delfile_read(ba);
mainpublic._loadmenudata(ba);
mainpublic._loadmenumaps(ba);
if (true) break;

case 7:
//if
this.state = 14;
if (mainpublic._menugroups_name.IsInitialized()) { 
this.state = 9;
}if (true) break;

case 9:
this.state = 10;
if (true) break;

case 10:
//if
this.state = 13;
// btnhome2 is enabled only when the group list is initialized and has at least one entry.
// Otherwise the demo-flag setting stays.
if (mainpublic._menugroups_name.getSize()>0) { 
this.state = 12;
}if (true) break;

case 12:
this.state = 13;
parent._btnhome2.setEnabled(parent.__c.True);
 if (true) break;

case 13:
this.state = 14;
 if (true) break;

case 14:
this.state = -1;
parent._applybuttonstyles();
parent._lblversion2.setText(BA.ObjectToCharSequence(mainpublic._labels[(int) (120)]+mainpublic._labels[(int) (2)]));
parent._lblcountdown.setText(BA.ObjectToCharSequence("-"));
Common.Sleep(ba, this, (int) (0));
this.state = 16;
return;
case 16:
this.state = -1;
if (true) break;


            }
        }
    }
}
public static class ResumableSub_btnGetMenu_report_Click extends BA.ResumableSub {


        public ResumableSub_btnGetMenu_report_Click(ir.m88.n_v8.b4xmainpage parent) {
            this.parent = parent;
        }
		b4xmainpage  parent;
        httpjob _postr = null;
anywheresoftware.b4a.objects.collections.JSONParser _json = null;
anywheresoftware.b4a.objects.collections.Map _map1 = null;
String resultTitle = "";
String resultValue = "";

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
// btnhome2 stays disabled until the menu has been parsed and loaded.
parent._btnhome2.setEnabled(parent.__c.False);
parent._lblversion2.setText(BA.ObjectToCharSequence(mainpublic._labels[(int) (31)].trim()));
Common.Sleep(ba, this, (int) (0));
this.state = 19;
return;
case 19:
this.state = 1;
mainpublic._startsendurl(ba, "/CallMenu","JobMenu","",parent);
parent._edittext1.setText(BA.ObjectToCharSequence(mainpublic._lasturl));
// Suspends until the job named by mainpublic._currentjob raises "jobdone". The finished job then
// arrives as result[0].
Common.WaitFor("jobdone", ba, this, mainpublic._currentjob);
this.state = 20;
return;
case 20:
this.state = 1;
_postr = (httpjob) result[0];
if (true) break;

case 1:
//if
this.state = 18;
if (_postr._success) { 
this.state = 3;
}else {
this.state = 11;
}if (true) break;

case 3:
this.state = 4;
_json = new anywheresoftware.b4a.objects.collections.JSONParser();
_map1 = new anywheresoftware.b4a.objects.collections.Map();
_map1.Initialize();
if (true) break;

case 4:
//try
this.state = 9;
// From here until case 9 resets it, any exception thrown in case 6 resumes at case 8.
this.catchState = 8;
this.state = 6;
if (true) break;

case 6:
this.state = 9;
this.catchState = 8;
_json.Initialize(_postr._getstring());
_map1 = _json.NextObject();
// The raw response is archived only after NextObject has parsed it, so a body that fails to parse
// never overwrites MENU_.txt.
parent.__c.File.WriteString(mainpublic._archivefolder,"MENU_.txt",_postr._getstring());
mainpublic._loadmenu(ba,(anywheresoftware.b4a.objects.collections.Map)(_map1));
// Setting loadstatus to 1 is what ends the polling loops in btnGetMenu_Click and
// btnGetMenu2_Click.
mainpublic._loadstatus = (int) (1);
parent._btnhome2.setEnabled(parent.__c.True);
parent._lblversion2.setText(BA.ObjectToCharSequence(mainpublic._labels[(int) (2)].trim()+": "+mainpublic._labels[(int) (19)].trim()+" :"+parent.__c.DateTime.Time(parent.__c.DateTime.getNow())+"  "));
Common.Sleep(ba, this, (int) (0));
this.state = 21;
return;
case 21:
this.state = 9;
parent._btnhome2_click();
 if (true) break;

case 8:
this.state = 9;
this.catchState = 0;
parent._btnhome2.setEnabled(parent.__c.False);
Common.Sleep(ba, this, (int) (0));
this.state = 22;
return;
case 22:
this.state = 9;
parent._lblversion2.setText(BA.ObjectToCharSequence("Data format error : is not json\n"+mainpublic._labels[(int) (110)]+"\n\n"+mainpublic._labels[(int) (111)]+"\n"+mainpublic._labels[(int) (112)]));
if (true) return;
 if (true) break;

case 9:
this.state = 18;
this.catchState = 0;
 if (true) break;

case 11:
this.state = 12;
if (true) break;

case 12:
//try
this.state = 17;
this.catchState = 16;
this.state = 14;
if (true) break;

case 14:
this.state = 17;
this.catchState = 16;
resultTitle = mainpublic._geterrormessage(ba,_postr._vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv6,"",_postr._vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv2);
// Strips the wrapper from a body such as {"Modiran":"abc"}, leaving "abc " with a trailing space.
resultValue = _postr._vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv6.replace("{\"Modiran\":\"","").replace("\"}"," ");
parent._lblcountdown.setText(BA.ObjectToCharSequence(resultTitle+resultValue));
parent._xui.MsgboxAsync(ba, BA.ObjectToCharSequence(resultTitle+"( "+resultValue+" )  "+mainpublic._labels[(int) (113)]),BA.ObjectToCharSequence(resultTitle));
 if (true) break;

case 16:
this.state = 17;
this.catchState = 0;
parent.__c.LogImpl("820119631",BA.NumberToString(123),0);
 if (true) break;

case 17:
this.state = 18;
this.catchState = 0;
 if (true) break;

case 18:
this.state = -1;
// Both jobs are released on the success path and the failure path.
_postr._release();
mainpublic._currentjob._release();
if (true) break;

}
}
} 
       catch (Exception e) {
            if (catchState == 0)
                throw e;
			// catchState 0 means no try block is active, so the exception is rethrown. Otherwise
			// control jumps to that catch case, and the exception is kept as the last exception.
			state = catchState;
			ba.setLastException(e);
       }
    }
}
}
public static class ResumableSub_btnGetMenu2_Click extends BA.ResumableSub {


        public ResumableSub_btnGetMenu2_Click(ir.m88.n_v8.b4xmainpage parent) {
            this.parent = parent;
        }
		b4xmainpage  parent;
        long _loopergetmenu = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
		switch (state) {
			case -1:
return;

case 0:
this.state = 1;
_loopergetmenu = (long) (0);
mainpublic._menumode = (int) (2);
parent._getmenu_input();
if (true) break;

case 1:
//do while: wait until the menu is loaded
this.state = 8;
if (mainpublic._loadstatus==0) {
this.state = 3;
}
if (true) break;

case 3:
this.state = 4;
Common.Sleep(ba, this, (int) (1));
this.state = 9;
return;
case 9:
this.state = 4;
_loopergetmenu = (long) (_loopergetmenu+1);
if (true) break;

case 4:
//if: stop waiting after the loop limit
this.state = 7;
// This loop uses a lower limit of 1000 sleeps than btnGetMenu_Click.
if (_loopergetmenu>1000) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
this.state = 8;
if (true) break;

case 7:
this.state = 1;
if (true) break;
                
case 8:
this.state = -1;
// menumode goes back to 0 on both the loaded and the timed-out exit.
mainpublic._menumode = (int) (0);
if (true) break;


            }
        }
    }
}
}
