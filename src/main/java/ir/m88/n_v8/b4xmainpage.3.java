package ir.m88.n_v8;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;

public class b4xmainpage extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    public Common __c = null;
    public LabelWrapper _lblversion = null;
    public LabelWrapper _lblversion2 = null;
    public ButtonWrapper _btnhome1 = null;
    public ButtonWrapper _btnhome2 = null;
    public ir.m88.n_v8.b4xpages _pages = null;
    public ir.m88.n_v8.mainpublic _publicmodule = null;
    /**
     * Runs the page-appear steps as a state machine. state -1 ends it.
     */
    public static class ResumableSub_B4XPage_Appear extends BA.ResumableSub {
        public ResumableSub_B4XPage_Appear(ir.m88.n_v8.b4xmainpage parent) {
            this.parent = parent;
        }
        b4xmainpage parent;

        @Override
        public void resume(BA ba, Object[] result) throws Exception{
    while (true) {
        try {
            // Each guarded step logs its failure and startup goes on with the next one.
            switch (state) {
                case -1:
    return;

case 0:
    //C
    this.state = 1;
    if (true) break;
  case 1:
    //try
    this.state = 6;
    // catchState is set before moving to the guarded step, so an exception inside it lands in step
    // 5.
    this.catchState = 5;
    this.state = 3;
    if (true) continue;
case 3:
    //C
    this.state = 6;
    this.catchState = 5;
    parent._applybuttonstyles();
    if (true) break;
case 5:
    //C
    this.state = 6;
    this.catchState = 0;
    parent.__c.LogImpl("819202057",BA.NumberToString(46),0);
    if (true) break;

case 6:
//try
this.state = 11;
this.catchState = 0;
this.catchState = 10;
this.state = 8;
if (true) continue;

case 8:
//C
this.state = 11;
this.catchState = 10;
parent._publicmodule._dolist_name_ip(ba);
if (true) break;

// A failure here is swallowed without any log entry.
case 10:
//C
this.state = 11;
this.catchState = 0;

if (true) break;

case 11:
//try
this.state = 16;
this.catchState = 0;
this.catchState = 15;
this.state = 13;
if (true) continue;

case 13:
//C
this.state = 16;
this.catchState = 15;
// A titleprefix of "X" and a coname of "Y" give "X-Y".
parent._publicmodule._pagetitle = parent._publicmodule._titleprefix+"-"+parent._publicmodule._coname;
// Reading index 5 throws when labels is shorter, and step 15 then logs the failure.
parent._lblversion.setText(BA.ObjectToCharSequence(parent._publicmodule._labels[(int) (05)].trim()+" : "+parent._publicmodule._appversionname));
parent._pages._settitle(ba,parent,parent._publicmodule._pagetitle);
parent._pages._settitle(ba,parent,parent._publicmodule._pagetitle);
if (true) break;

case 15:
//C
this.state = 16;
this.catchState = 0;
parent.__c.LogImpl("819202078",BA.NumberToString(47),0);
if (true) break;

case 16:
//C
this.state = 17;
this.catchState = 0;
// "main" stays the start page unless loadLogSettings returns False, and also stays if it throws.
parent._publicmodule._startpage = "main";
if (true) break;

case 17:
//try
this.state = 26;
this.catchState = 25;
this.state = 19;
if (true) continue;

case 19:
//C
this.state = 20;
this.catchState = 25;
if (true) break;

case 20:
//if
this.state = 23;
if (parent.loadLogSettings()==parent.__c.False) { 
this.state = 22;
}if (true) break;

case 22:
//C
this.state = 23;
parent._publicmodule._startpage = "PageLogin";
parent._pages._vvvvvvvvvvvvvvvvvvvvvvvv0(ba,"clsMainLoginPage2");
if (true) break;

case 23:
//C
this.state = 26;
if (true) break;

case 25:
//C
this.state = 26;
this.catchState = 0;
parent.__c.LogImpl("819202096",BA.NumberToString(48),0);
if (true) break;

case 26:
//C
this.state = 27;
this.catchState = 0;
parent._lblversion2.setText(BA.ObjectToCharSequence(" "));
if (true) break;

case 27:
//if
this.state = 32;
if (parent._publicmodule._demoflag==1) { 
this.state = 29;
}
else {
this.state = 31;
}if (true) break;

case 29:
//C
this.state = 32;
parent._btnhome1.setEnabled(parent.__c.True);
if (true) break;

case 31:
//C
this.state = 32;
parent._btnhome1.setEnabled(parent.__c.False);
if (true) break;

case 32:
//C
this.state = 33;
// btnhome2 stays disabled unless menugroups_name is initialized and holds at least one entry.
parent._btnhome2.setEnabled(parent.__c.False);
parent._publicmodule._loadmenumaps(ba);
parent._publicmodule._readmenusfromfile_input(ba);
if (true) break;

case 33:
//if
this.state = 40;
if (parent._publicmodule._menugroups_name.IsInitialized()) { 
this.state = 35;
}if (true) break;

case 35:
//C
this.state = 36;
if (true) break;

case 36:
//if
this.state = 39;
if (parent._publicmodule._menugroups_name.getSize()>0) { 
this.state = 38;
}if (true) break;

case 38:
//C
this.state = 39;
parent._btnhome2.setEnabled(parent.__c.True);
if (true) break;

case 39:
//C
this.state = 40;
;
if (true) break;

case 40:
//if
this.state = 53;
if (parent._publicmodule._menugroups_name_input.IsInitialized()) { 
this.state = 42;
}if (true) break;

case 42:
//C
this.state = 43;
if (true) break;

case 43:
//if
this.state = 52;
if (parent._publicmodule._menugroups_name_input.getSize()>0) { 
this.state = 45;
}if (true) break;

case 45:
//C
this.state = 46;
if (true) break;

case 46:
//if
this.state = 51;
// A non-empty first input group decides btnhome1 and overrides the demoflag choice. An
// uninitialized or empty list leaves that choice in place.
if (parent._publicmodule._menugroups_name_input.Get(0)!= null && (parent._publicmodule._menugroups_name_input.Get(0)).equals("") == false) { 
this.state = 50;
}else {
this.state = 48;
}if (true) break;

case 48:
//C
this.state = 51;
parent._btnhome1.setEnabled(parent.__c.False);
if (true) break;

case 50:
//C
this.state = 51;
parent._btnhome1.setEnabled(parent.__c.True);
if (true) break;

case 51:
//C
this.state = 52;
;
if (true) break;

case 52:
//C
this.state = 53;
;
if (true) break;

case 53:
//C
this.state = -1;
;
// Styles are applied again after the enabled states above have been settled.
parent._applybuttonstyles();
parent._refreshstatustext();
// state is set to 54 before returning, so when Sleep resumes the sub it finishes at step 54.
parent.__c.Sleep(ba,this,(int) (0));
this.state = 54;
return;
case 54:
//C
this.state = -1;
;
if (true) break;


            }
        } 
        catch (Exception e) {
			// A catchState of 0 means no enclosing try, so the exception escapes. Otherwise
			// control jumps to that catch step and the exception is kept on ba.
			if (this.catchState == 0)
				throw e;
			else {
				this.state = this.catchState;
				ba.setLastException(e);
			}
        }
    }
}
}

public static class ResumableSub_B4XPage_Created extends BA.ResumableSub {
public ResumableSub_B4XPage_Created(ir.m88.n_v8.b4xmainpage parent,anywheresoftware.b4a.objects.B4XViewWrapper _root) {
this.parent = parent;
this._root1 = _root;
}
ir.m88.n_v8.b4xmainpage parent;
anywheresoftware.b4a.objects.B4XViewWrapper _root1;
anywheresoftware.b4a.objects.B4XViewWrapper _v = null;
Object _res = null;
}

}
