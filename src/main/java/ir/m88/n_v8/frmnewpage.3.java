package ir.m88.n_v8;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.B4XViewWrapper;

public class frmnewpage extends B4AClass.ImplB4AClass implements BA.SubDelegator{

public anywheresoftware.b4a.objects.LabelWrapper _lblmenuleft7 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblmenuleft6 = null;
public anywheresoftware.b4a.objects.SpinnerWrapper _serverspinner = null;
public anywheresoftware.b4a.objects.EditTextWrapper _ipedit = null;
public anywheresoftware.b4a.objects.EditTextWrapper _portedit = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnsave = null;
public anywheresoftware.b4a.objects.EditTextWrapper _nameedit = null;
public boolean _creatingnew = false;
public anywheresoftware.b4a.objects.collections.List _serverlist = null;
public String _activeserver = "";
public boolean _isediting = false;
public String _t_str_exit = "";
public String _t_str_login = "";
public String _loginid = "";
public String _loginname = "";
// Reads the status and reloads the servers, then yields once.
public static class ResumableSub_btnnew3_Click extends BA.ResumableSub {
public ResumableSub_btnnew3_Click(ir.m88.n_v8.frmnewpage parent) {
this.parent = parent;
}
ir.m88.n_v8.frmnewpage parent;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
parent._readstatus();
parent._loadservers();
// Sleep(0) returns control at once. The framework calls resume again with state 2 after pending
// messages run.
parent.__c.Sleep(ba,this,(int) (0));
this.state = 2;
return;
case 2:
this.state = 1;
;
if (true) break;

case 1:
this.state = -1;
;
 if (true) break;
}
}
}
}

public String  _btnnew_click() throws Exception{
boolean _hasnew = false;
int _i = 0;
_creatingnew = __c.True;
_isediting = __c.False;
_nameedit.setText(BA.ObjectToCharSequence(""));
_ipedit.setText(BA.ObjectToCharSequence(""));
_portedit.setText(BA.ObjectToCharSequence(""));
_activeserver = "";
_nameedit.setEnabled(__c.True);
_ipedit.setEnabled(__c.True);
_portedit.setEnabled(__c.True);
_hasnew = __c.False;
{
final int step7 = 1;
// For an empty spinner the limit is -1, the loop never runs, and the entry is added below.
final int limit7 = (int) (_serverspinner.getSize()-1);
for (_i = (int) (0); (step7 > 0 && _i <= limit7) || (step7 < 0 && _i >= limit7); _i = ((int)(0 + _i + step7)) ) {
// An existing copy of this fixed entry is reused, so pressing the button again does not add
// duplicates.
if ((_serverspinner.GetItem(_i)).equals("\u0633\u0631\u0648\u0631 \u062c\u062f\u06cc\u062f")) { 
_hasnew = __c.True;
_serverspinner.setSelectedIndex(_i);
if (true) break;
 };
 }
};
if (__c.Not(_hasnew)) { 
_serverspinner.Add("\u0633\u0631\u0648\u0631 \u062c\u062f\u06cc\u062f");
// The entry was just appended, so size-1 is its index.
_serverspinner.setSelectedIndex((int) (_serverspinner.getSize()-1));
 };
_btnsave.setEnabled(__c.True);
_btnsave.setText(BA.ObjectToCharSequence("\ud83d\udcbe \u0630\u062e\u06cc\u0631\u0647 \u0633\u0631\u0648\u0631 \u062c\u062f\u06cc\u062f"));
_creatingnew = __c.False;
return "";
}
public void  _btnnew1_click() throws Exception{
// The first resume call starts at state 0 and returns at the first Sleep.
ResumableSub_btnnew1_Click rsub = new ResumableSub_btnnew1_Click(this);
rsub.resume(ba, null);
}
public void  _btnnew2_click() throws Exception{
ResumableSub_btnnew2_Click rsub = new ResumableSub_btnnew2_Click(this);
rsub.resume(ba, null);
}
public void  _btnnew3_click() throws Exception{
ResumableSub_btnnew3_Click rsub = new ResumableSub_btnnew3_Click(this);
rsub.resume(ba, null);
}
public String  _btnsave_click() throws Exception{
String _name = "";
String _ip = "";
String _port = "";
int _portnumber = 0;
anywheresoftware.b4a.objects.collections.Map _server = null;
boolean _found = false;
int _i = 0;
anywheresoftware.b4a.objects.collections.Map _s = null;
_name = _nameedit.getText().trim();
_ip = _ipedit.getText().trim();
_port = _portedit.getText().trim();
if ((_name).equals("")) { 
B4XViewWrapper.XUI.MsgboxAsync(ba,BA.ObjectToCharSequence("\u0644\u0637\u0641\u0627\u064b \u0646\u0627\u0645 \u0633\u0631\u0648\u0631 \u0631\u0627 \u0648\u0627\u0631\u062f \u06a9\u0646\u06cc\u062f"),BA.ObjectToCharSequence("\u062e\u0637\u0627"));
if (true) return "";
 };
if ((_ip).equals("")) { 
B4XViewWrapper.XUI.MsgboxAsync(ba,BA.ObjectToCharSequence("\u0644\u0637\u0641\u0627\u064b \u0622\u062f\u0631\u0633 IP \u0631\u0627 \u0648\u0627\u0631\u062f \u06a9\u0646\u06cc\u062f"),BA.ObjectToCharSequence("\u062e\u0637\u0627"));
if (true) return "";
 };
if ((_port).equals("")) { 
B4XViewWrapper.XUI.MsgboxAsync(ba,BA.ObjectToCharSequence("\u0644\u0637\u0641\u0627\u064b \u0634\u0645\u0627\u0631\u0647 \u067e\u0648\u0631\u062a \u0631\u0627 \u0648\u0627\u0631\u062f \u06a9\u0646\u06cc\u062f"),BA.ObjectToCharSequence("\u062e\u0637\u0627"));
if (true) return "";
 };
if (__c.Not(_isvalidip(_ip))) { 
B4XViewWrapper.XUI.MsgboxAsync(ba,BA.ObjectToCharSequence("\u0641\u0631\u0645\u062a \u0622\u062f\u0631\u0633 IP \u0635\u062d\u06cc\u062d \u0646\u06cc\u0633\u062a. \u0628\u0627\u06cc\u062f \u0628\u0647 \u0635\u0648\u0631\u062a x.x.x.x \u0628\u0627\u0634\u062f"),BA.ObjectToCharSequence("\u062e\u0637\u0627"));
if (true) return "";
 };
if (__c.Not(__c.IsNumber(_port))) { 
B4XViewWrapper.XUI.MsgboxAsync(ba,BA.ObjectToCharSequence("\u0634\u0645\u0627\u0631\u0647 \u067e\u0648\u0631\u062a \u0628\u0627\u06cc\u062f \u0639\u062f\u062f \u0628\u0627\u0634\u062f"),BA.ObjectToCharSequence("\u062e\u0637\u0627"));
if (true) return "";
 };
// IsNumber has already passed, so the text parses here. The cast drops any fraction: "8080.9"
// gives 8080, which is then range-checked.
_portnumber = (int)(Double.parseDouble(_port));
if (_portnumber<1 || _portnumber>65535) { 
B4XViewWrapper.XUI.MsgboxAsync(ba,BA.ObjectToCharSequence("\u0634\u0645\u0627\u0631\u0647 \u067e\u0648\u0631\u062a \u0628\u0627\u06cc\u062f \u0628\u06cc\u0646 1 \u062a\u0627 65535 \u0628\u0627\u0634\u062f"),BA.ObjectToCharSequence("\u062e\u0637\u0627"));
if (true) return "";
 };
if (_isediting) { 
// The name is checked for duplicates only when it changed, so an edit that keeps its own name does
// not collide with itself.
if ((_name).equals(_activeserver) == false) { 
if (_servernameexists(_name,__c.False)) { 
B4XViewWrapper.XUI.MsgboxAsync(ba,BA.ObjectToCharSequence("\u0633\u0631\u0648\u0631 \u0628\u0627 \u0627\u06cc\u0646 \u0646\u0627\u0645 \u0642\u0628\u0644\u0627\u064b \u062b\u0628\u062a \u0634\u062f\u0647 \u0627\u0633\u062a"),BA.ObjectToCharSequence("\u062e\u0637\u0627"));
if (true) return "";
 };
 };
 }else {
if (_servernameexists(_name,__c.False)) { 
B4XViewWrapper.XUI.MsgboxAsync(ba,BA.ObjectToCharSequence("\u0633\u0631\u0648\u0631 \u0628\u0627 \u0627\u06cc\u0646 \u0646\u0627\u0645 \u0642\u0628\u0644\u0627\u064b \u062b\u0628\u062a \u0634\u062f\u0647 \u0627\u0633\u062a"),BA.ObjectToCharSequence("\u062e\u0637\u0627"));
if (true) return "";
 };
 };
_server = new anywheresoftware.b4a.objects.collections.Map();
_server.Initialize();
_server.Put((Object)("name"),(Object)(_name));
_server.Put((Object)("ip"),(Object)(_ip));
// The map stores the trimmed port text, not _portnumber, so what the user typed is what gets
// saved.
_server.Put((Object)("port"),(Object)(_port));
if (_isediting) { 
// Replace the entry of the server being edited.
_found = __c.False;
{
final int step72 = 1;
final int limit72 = (int) (_serverlist.getSize()-1);
for (_i = (int) (0); (step72 > 0 && _i <= limit72) || (step72 < 0 && _i >= limit72); _i = ((int)(0 + _i + step72)) ) {
_s = new anywheresoftware.b4a.objects.collections.Map();
_s.setObject((java.util.Map)(_serverlist.Get(_i)));
if ((_s.Get((Object)("name"))).equals((Object)(_activeserver))) { 
_serverlist.Set(_i,_server.getObject());
_found = __c.True;
if (true) break;
 };
 }
};
// If no entry has the old name, nothing is saved and _serverlist is left unchanged.
if (__c.Not(_found)) { 
B4XViewWrapper.XUI.MsgboxAsync(ba,BA.ObjectToCharSequence("\u062e\u0637\u0627 \u062f\u0631 \u06cc\u0627\u0641\u062a\u0646 \u0633\u0631\u0648\u0631 \u0628\u0631\u0627\u06cc \u0648\u06cc\u0631\u0627\u06cc\u0634"),BA.ObjectToCharSequence("\u062e\u0637\u0627"));
if (true) return "";
 };
 }else {
_serverlist.Add(_server.getObject());
 };
// This is set before saving, so it holds the new name even if the save fails.
_activeserver = _name;
if (_saveservers()) { 
if (_isediting) { 
B4XViewWrapper.XUI.MsgboxAsync(ba,BA.ObjectToCharSequence("\u062a\u063a\u06cc\u06cc\u0631\u0627\u062a \u0628\u0627 \u0645\u0648\u0641\u0642\u06cc\u062a \u0630\u062e\u06cc\u0631\u0647 \u0634\u062f"),BA.ObjectToCharSequence("\u0645\u0648\u0641\u0642"));
 }else {
B4XViewWrapper.XUI.MsgboxAsync(ba,BA.ObjectToCharSequence("\u0633\u0631\u0648\u0631 \u062c\u062f\u06cc\u062f \u0628\u0627 \u0645\u0648\u0641\u0642\u06cc\u062a \u0630\u062e\u06cc\u0631\u0647 \u0634\u062f"),BA.ObjectToCharSequence("\u0645\u0648\u0641\u0642"));
 };
_refreshservers();
_nameedit.setEnabled(__c.False);
_ipedit.setEnabled(__c.False);
_portedit.setEnabled(__c.False);
_btnsave.setEnabled(__c.False);
// Editing ends only after a successful save. On failure the fields stay enabled for another try,
// but _serverlist already holds the change.
_isediting = __c.False;
 }else {
B4XViewWrapper.XUI.MsgboxAsync(ba,BA.ObjectToCharSequence("\u062e\u0637\u0627 \u062f\u0631 \u0630\u062e\u06cc\u0631\u0647 \u0633\u0631\u0648\u0631"),BA.ObjectToCharSequence("\u062e\u0637\u0627"));
 };
return "";
}
// Shows the exit item for a positive numeric login id, otherwise the login item.
public String  _updatemenulabels() throws Exception{
__c.LogImpl("834603009",_loginid,0);
// "-" is treated as not logged in. So are non-numeric ids and those that parse to 0 or less, such
// as "0" or "-3".
if ((_loginid).equals("-") == false) { 
if (__c.IsNumber(_loginid) && (int)(Double.parseDouble(_loginid))>0) { 
_lblmenuleft6.setVisible(__c.True);
_lblmenuleft7.setVisible(__c.False);
 }else {
_lblmenuleft6.setVisible(__c.False);
_lblmenuleft7.setVisible(__c.True);
 };
 }else {
_lblmenuleft6.setVisible(__c.False);
_lblmenuleft7.setVisible(__c.True);
 };
// Both texts are set whatever the visibility, so the hidden label is still current when it is
// shown later.
_lblmenuleft6.setText(BA.ObjectToCharSequence(_t_str_exit+" \n"+_loginname));
_lblmenuleft7.setText(BA.ObjectToCharSequence(_t_str_login));
return "";
}
}
