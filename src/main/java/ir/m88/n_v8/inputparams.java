/*
 * Shows a list of input buttons inside a scroll view, fetches a chosen input's parameter list from
 * a server, draws one text field per parameter and posts the entered values back. _initialize must
 * run first: it stores the server host and port, sets up the lists and places the scroll view
 * below a 100dip band at the top of the parent. A tap on an input button calls _getinputparams.
 * The HTTP job comes back through callSub to _jobdone, which passes the parsed JSON array to
 * _renderinputs. The submit button that method adds carries the input id and the field map in its
 * tag, so _btnsubmitinput_click can gather the texts and call _submitinput.
 */
package ir.m88.n_v8;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class inputparams extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * This sub lookup table is shared by every instance: the first instance fills it from this
     * class's methods and later instances reuse it.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        // The BA is created only on the first call. A later call reuses it but still reruns
        // class_globals below, which replaces every list and view field with a new wrapper.
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "ir.m88.n_v8.inputparams");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // In shell mode the globals sub is invoked by reflection; otherwise it is raised as the
        // class_globals event. Either way it runs before _initialize touches any list.
        if (BA.isShellModeRuntimeCheck(ba))
			this.getClass().getMethod("_class_globals", ir.m88.n_v8.inputparams.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Every page of this class draws into this scroll view, and its panel is emptied at the start of
 * each render.
 */
public anywheresoftware.b4a.objects.ScrollViewWrapper _contentscroll = null;
/**
 * Each element is read as a map: InputTitle gives the button text, and the whole map becomes the
 * button's tag.
 */
public anywheresoftware.b4a.objects.collections.List _inputs = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _parentview = null;
public b4a.example.dateutils _dateutils = null;
public anywheresoftware.b4a.objects.B4XViewWrapper.XUI _xui = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _titleview = null;
public anywheresoftware.b4a.objects.ScrollViewWrapper _pagescroll = null;
public anywheresoftware.b4a.objects.PanelWrapper _contentpanel = null;
public anywheresoftware.b4a.objects.collections.List _inputnames = null;
public anywheresoftware.b4a.objects.collections.List _inputvalues = null;
public anywheresoftware.b4a.objects.collections.List _inputids = null;
public anywheresoftware.b4a.objects.collections.List _inputtypes = null;
public anywheresoftware.b4a.objects.collections.List _inputoptions = null;
public String _lastvalue = "";
public anywheresoftware.b4a.objects.collections.List _optionlist = null;
public anywheresoftware.b4a.objects.collections.List _valuelist = null;
public String _baseurl = "";
public String _username = "";
public String _delimiter = "";
public String _spacer = "";
public String _sessionkey = "";
public anywheresoftware.b4a.objects.B4XViewWrapper _labelview = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _footerview = null;
/**
 * With _serverport this forms the host:port URL that both requests post to.
 */
public String _serverhost = "";
public String _serverport = "";
public String _authcode = "";
public ir.m88.n_v8.main _main = null;
public ir.m88.n_v8.mainpublic _mainpublic = null;
public ir.m88.n_v8.syncservice _syncservice = null;
public ir.m88.n_v8.frmreportsmenunew _frmreportsmenunew = null;
public ir.m88.n_v8.charts _charts = null;
public ir.m88.n_v8.reportvieweractivity _reportvieweractivity = null;
public ir.m88.n_v8.starter _starter = null;
public ir.m88.n_v8.updater _updater = null;
public ir.m88.n_v8.httputils2service _httputils2service = null;
public ir.m88.n_v8.b4xpages _b4xpages = null;
public ir.m88.n_v8.b4xcollections _b4xcollections = null;
public ir.m88.n_v8.xuiviewsutils _xuiviewsutils = null;
public int _selectedindex = 0;
public int _itemcount = 0;
public int _pageindex = 0;
public anywheresoftware.b4a.objects.collections.List _valueoptions = null;
public String _lastinputid = "";
public String _selectedvalue = "";
public anywheresoftware.b4a.objects.collections.List _cachedinputs = null;
public anywheresoftware.b4a.objects.collections.Map _cachedmap = null;

/**
 * Handles a tap on an input button. The sender's tag is the item map set in _showinputspage, and
 * its InputID value starts the fetch of that input's parameters. The page changes only when the
 * reply arrives in _jobdone.
 */
public String  _btninput_click() throws Exception{
anywheresoftware.b4a.objects.ButtonWrapper _btn = null;
anywheresoftware.b4a.objects.collections.Map _params = null;
_btn = new anywheresoftware.b4a.objects.ButtonWrapper();
_btn = (anywheresoftware.b4a.objects.ButtonWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ButtonWrapper(), (android.widget.Button)(anywheresoftware.b4a.keywords.Common.Sender(ba))));
_params = new anywheresoftware.b4a.objects.collections.Map();
_params = (anywheresoftware.b4a.objects.collections.Map)(_params.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_btn.getTag())));
_getinputparams(BA.ObjectToString(_params.Get((Object)("InputID"))));
return "";
}
public String  _btnsubmitinput_click() throws Exception{
anywheresoftware.b4a.objects.ButtonWrapper _btn = null;
anywheresoftware.b4a.objects.collections.Map _context = null;
String _inputid = "";
anywheresoftware.b4a.objects.collections.Map _inputviews = null;
anywheresoftware.b4a.objects.collections.Map _params = null;
anywheresoftware.b4a.BA.IterableList _keys = null;
int _i = 0;
String _key = "";
_btn = new anywheresoftware.b4a.objects.ButtonWrapper();
_btn = (anywheresoftware.b4a.objects.ButtonWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ButtonWrapper(), (android.widget.Button)(anywheresoftware.b4a.keywords.Common.Sender(ba))));
_context = new anywheresoftware.b4a.objects.collections.Map();
_context = (anywheresoftware.b4a.objects.collections.Map)(_context.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_btn.getTag())));
_inputid = BA.ObjectToString(_context.Get((Object)("InputID")));
_inputviews = new anywheresoftware.b4a.objects.collections.Map();
// InputViews maps each parameter name to its EditText, as _renderinputs stored it.
_inputviews = (anywheresoftware.b4a.objects.collections.Map)(_inputviews.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_context.Get((Object)("InputViews")))));
_params = new anywheresoftware.b4a.objects.collections.Map();
_params.Initialize();
_keys = _inputviews.Keys();
// Each key's field text goes into params under that key.
{
final int step7 = 1;
// With no fields the limit is -1 and the loop is skipped, but an empty params map is still
// submitted.
final int limit7 = (int) (_keys.getSize()-1);
_i = (int) (0) ;
for (;(step7 > 0 && _i <= limit7) || (step7 < 0 && _i >= limit7) ;_i = ((int)(0 + _i + step7)) ) {
_key = BA.ObjectToString(_keys.Get(_i));
_params.Put((Object)(_key),(Object)(((android.widget.EditText)(_inputviews.Get((Object)(_key)))).getText().toString()));
}
};
_submitinput(_inputid,_params);
return "";
}
// A long press on an item: its data-entry grid (clsdataentry, by the item's SType) on a panel over the page.
public String  _btninput_longclick() throws Exception{
anywheresoftware.b4a.objects.ButtonWrapper _btn = (anywheresoftware.b4a.objects.ButtonWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ButtonWrapper(), (android.widget.Button)(anywheresoftware.b4a.keywords.Common.Sender(ba))));
anywheresoftware.b4a.objects.collections.Map _item = (anywheresoftware.b4a.objects.collections.Map)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_btn.getTag())));
anywheresoftware.b4a.objects.PanelWrapper _pnl = new anywheresoftware.b4a.objects.PanelWrapper();
_pnl.Initialize(ba,"");
_pnl.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
// The panel is added last at 0,0 and sized to the full parent, so it is drawn over the scroll view
// and anything else added to the parent earlier.
_parentview.AddView((android.view.View)(_pnl.getObject()),(int) (0),(int) (0),_parentview.getWidth(),_parentview.getHeight());
ir.m88.n_v8.clsdataentry _entry = new ir.m88.n_v8.clsdataentry();
// The entry object gets this panel to draw on and this instance as its owner.
_entry._initialize(ba,_pnl,this);
// Show is called with two arguments, the item's InputTitle and SType values, taken from the same
// tag map that a tap uses.
anywheresoftware.b4a.keywords.Common.CallSub3(ba,_entry,"Show",_item.Get((Object)("InputTitle")),_item.Get((Object)("SType")));
return "";
}
// Back to the groups: as the group tab of the page (clsReport2) the forms are on.
public String  _btnbacktogroups_click() throws Exception{
// This goes through the main page that b4xpages returns for this ba, so that page and its
// reportmodule field must already be set.
ir.m88.n_v8.b4xpages._mainpage(ba)._reportmodule._btngotogroupseting_click();
return "";
}
/**
 * Gives each view and list field a new wrapper that has not been initialized and sets the string
 * and counter defaults. Lists still need Initialize, which _initialize does for the ones it uses.
 */
public String  _class_globals() throws Exception{
_contentscroll = new anywheresoftware.b4a.objects.ScrollViewWrapper();
_inputs = new anywheresoftware.b4a.objects.collections.List();
_parentview = new anywheresoftware.b4a.objects.B4XViewWrapper();
_xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
_titleview = new anywheresoftware.b4a.objects.B4XViewWrapper();
_labelview = new anywheresoftware.b4a.objects.B4XViewWrapper();
_footerview = new anywheresoftware.b4a.objects.B4XViewWrapper();
_contentscroll = new anywheresoftware.b4a.objects.ScrollViewWrapper();
_pagescroll = new anywheresoftware.b4a.objects.ScrollViewWrapper();
_contentpanel = new anywheresoftware.b4a.objects.PanelWrapper();
_inputnames = new anywheresoftware.b4a.objects.collections.List();
_inputvalues = new anywheresoftware.b4a.objects.collections.List();
_inputids = new anywheresoftware.b4a.objects.collections.List();
_inputtypes = new anywheresoftware.b4a.objects.collections.List();
_inputoptions = new anywheresoftware.b4a.objects.collections.List();
_lastvalue = "";
_optionlist = new anywheresoftware.b4a.objects.collections.List();
_valuelist = new anywheresoftware.b4a.objects.collections.List();
_baseurl = " ";
_username = "0";
_delimiter = " ";
_spacer = " ";
_sessionkey = "";
_serverhost = "";
_serverport = "";
_authcode = "AUTH_CODE_PLACEHOLDER";
_selectedindex = (int) (0);
_itemcount = (int) (0);
_pageindex = (int) (0);
_valueoptions = new anywheresoftware.b4a.objects.collections.List();
_lastinputid = "";
_selectedvalue = "";
_cachedinputs = new anywheresoftware.b4a.objects.collections.List();
_cachedmap = new anywheresoftware.b4a.objects.collections.Map();
return "";
}
/**
 * Draws the top-level menu: a back button, then one button per entry of _inputs, each 50dip tall
 * on a 60dip pitch starting at 10dip. For three entries the back button sits at 10dip, the entries
 * at 70, 130 and 190dip, and the panel height ends at 250dip.
 */
public String  _showinputspage() throws Exception{
int _y = 0;
anywheresoftware.b4a.objects.ButtonWrapper _btnback = null;
int _i = 0;
anywheresoftware.b4a.objects.collections.Map _item = null;
anywheresoftware.b4a.objects.ButtonWrapper _btn = null;
_contentscroll.getPanel().RemoveAllViews();
_y = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10));
_btnback = new anywheresoftware.b4a.objects.ButtonWrapper();
// The event prefix btnBackToGroups routes taps to _btnbacktogroups_click.
_btnback.Initialize(ba,"btnBackToGroups");
_btnback.setText(BA.ObjectToCharSequence("بازگشت"));
_contentscroll.getPanel().AddView((android.view.View)(_btnback.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),_y,(int) (_contentscroll.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
_y = (int) (_y+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60)));
{
final int step11 = 1;
// For an empty list the limit is -1 and the loop never runs, so only the back button is shown and y
// ends at 70dip.
final int limit11 = (int) (_inputs.getSize()-1);
for (_i = (int) (0) ; (step11 > 0 && _i <= limit11) || (step11 < 0 && _i >= limit11); _i = ((int)(0 + _i + step11))) {
_item = new anywheresoftware.b4a.objects.collections.Map();
_item = (anywheresoftware.b4a.objects.collections.Map)(_item.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_inputs.Get(_i))));
_btn = new anywheresoftware.b4a.objects.ButtonWrapper();
// The event prefix "btnInput" raises btnInput_Click.
_btn.Initialize(ba,"btnInput");
_btn.setText(BA.ObjectToCharSequence(_item.Get((Object)("InputTitle"))));
// The tag holds the whole item map so the click handler can read InputID from it.
_btn.setTag((Object)(_item.getObject()));
_contentscroll.getPanel().AddView((android.view.View)(_btn.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),_y,(int) (_contentscroll.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
_y = (int) (_y+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60)));
 }
};
// Setting the panel height to the final y lets the scroll view reach every button drawn.
_contentscroll.getPanel().setHeight(_y);
return "";
}
/**
 * Posts the entered values as one JSON object holding Action SubmitInput, the input id and the
 * params map. The job name SubmitInput matches no case in _jobdone, so its reply is only released.
 */
public String  _submitinput(String _inputid,anywheresoftware.b4a.objects.collections.Map _values) throws Exception{
ir.m88.n_v8.httpjob _job = null;
_job = new ir.m88.n_v8.httpjob();
_job._initialize(ba,"SubmitInput",inputparams.this);
// The URL is built as host:port with nothing else added. The body is the map as JSON. Passing this
// as the target sends the result back through callSub to _jobdone.
anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator _jsg = new anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator();
_jsg.Initialize(anywheresoftware.b4a.keywords.Common.createMap(new Object[] {(Object)("Action"),(Object)("SubmitInput"),(Object)("InputID"),(Object)(_inputid),(Object)("Params"),(Object)(_values.getObject())}));
_job._poststring(_serverhost+":"+_serverport,_jsg.ToString());
return "";
}
/**
 * Stores the caller's settings over the class_globals defaults and initializes the lists. The
 * scroll view gets the parent's height minus 100dip and sits 100dip down at full width, so for a
 * 600dip parent it spans 100 to 600dip.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.B4XViewWrapper _parent,String _baseurl,String _username,String _authcode,String _serverhost,String _serverport) throws Exception{
// innerInitialize must come first because it runs class_globals, which creates the list wrappers
// initialized below. If it ran later it would replace them with new wrappers that were never
// initialized.
innerInitialize(_ba);
_parentview = _parent;
this._baseurl = _baseurl;
this._username = _username;
this._authcode = _authcode;
this._serverhost = _serverhost;
this._serverport = _serverport;
_inputnames.Initialize();
_inputvalues.Initialize();
_inputids.Initialize();
_inputtypes.Initialize();
_inputs.Initialize();
_cachedinputs.Initialize();
_optionlist.Initialize();
_valuelist.Initialize();
_contentscroll.Initialize(ba,(int) (_parentview.getHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (100))));
_parentview.AddView((android.view.View)(_contentscroll.getObject()),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (100)),_parentview.getWidth(),(int) (_parentview.getHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (100))));
return "";
}
/**
 * Called through callSub when an HTTP job started here finishes. Only a successful GetInputParams
 * job is handled: its body is parsed and drawn, with the input id taken from the job tag. A failed
 * job or a job with any other name leaves the current page as it is.
 */
public String  _jobdone(ir.m88.n_v8.httpjob _job) throws Exception{
anywheresoftware.b4a.objects.collections.JSONParser _jp = null;
anywheresoftware.b4a.objects.collections.List _inputlist = null;
if (_job._success) { 
switch (BA.switchObjectToInt(_job._jobname,"GetInputParams")) {
case 0: {
_jp = new anywheresoftware.b4a.objects.collections.JSONParser();
_jp.Initialize(_job._getstring());
_inputlist = new anywheresoftware.b4a.objects.collections.List();
// The body must be a JSON array whose elements are maps with RPName and RPTitle, since
// _renderinputs reads those keys.
_inputlist = _jp.NextArray();
_renderinputs(_inputlist,BA.ObjectToString(_job._tag));
 break; }
}
;
 };
// The job is released on both the success and the failure path.
_job._release();
return "";
}
/**
 * Starts the request for one input's parameter list. The id is kept in the job tag, so _jobdone
 * can pass it to _renderinputs without storing it in a field.
 */
public String  _getinputparams(String _inputid) throws Exception{
ir.m88.n_v8.httpjob _job = null;
_job = new ir.m88.n_v8.httpjob();
_job._initialize(ba,"GetInputParams",inputparams.this);
_job._tag = (Object)(_inputid);
// This builds the same host:port URL and JSON map body as _submitinput.
anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator _jsg = new anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator();
_jsg.Initialize(anywheresoftware.b4a.keywords.Common.createMap(new Object[] {(Object)("Action"),(Object)("GetInputParams"),(Object)("InputID"),(Object)(_inputid)}));
_job._poststring(_serverhost+":"+_serverport,_jsg.ToString());
return "";
}
/**
 * Replaces the page with one 50dip text field per parameter on a 60dip pitch, then a submit button
 * below them. With two parameters the fields sit at 10 and 70dip, the button at 130dip, and the
 * panel height becomes 190dip.
 */
public String  _renderinputs(anywheresoftware.b4a.objects.collections.List _inputlist,String _inputid) throws Exception{
int _y = 0;
anywheresoftware.b4a.objects.collections.Map _inputviews = null;
int _i = 0;
anywheresoftware.b4a.objects.collections.Map _item = null;
anywheresoftware.b4a.objects.ButtonWrapper _btnsubmit = null;
_contentscroll.getPanel().RemoveAllViews();
_y = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10));
_inputviews = new anywheresoftware.b4a.objects.collections.Map();
_inputviews.Initialize();
// Each item gets a text field, its title as the hint, kept under its name for the submit.
{
final int step5 = 1;
final int limit5 = (int) (_inputlist.getSize()-1);
for (_i = (int) (0) ; (step5 > 0 && _i <= limit5) || (step5 < 0 && _i >= limit5); _i = ((int)(0 + _i + step5))) {
_item = new anywheresoftware.b4a.objects.collections.Map();
_item = (anywheresoftware.b4a.objects.collections.Map)(_item.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_inputlist.Get(_i))));
anywheresoftware.b4a.objects.EditTextWrapper _edt = new anywheresoftware.b4a.objects.EditTextWrapper();
_edt.Initialize(ba,"");
_edt.setHint(BA.ObjectToString(_item.Get((Object)("RPTitle"))));
_contentscroll.getPanel().AddView((android.view.View)(_edt.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),_y,(int) (_contentscroll.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
_y = (int) (_y+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60)));
// Fields are keyed by RPName. If two items share a name, only the later field stays in the map, so
// only its text is sent even though both fields are shown.
_inputviews.Put(_item.Get((Object)("RPName")),(Object)(_edt.getObject()));
}
};
_btnsubmit = new anywheresoftware.b4a.objects.ButtonWrapper();
_btnsubmit.Initialize(ba,"btnSubmitInput");
_btnsubmit.setText(BA.ObjectToCharSequence("ثبت"));
// The tag carries the input id and the name-to-field map, which _btnsubmitinput_click needs
// because no field of this class keeps them.
_btnsubmit.setTag((Object)(anywheresoftware.b4a.keywords.Common.createMap(new Object[] {(Object)("InputID"),(Object)(_inputid),(Object)("InputViews"),(Object)(_inputviews.getObject())}).getObject()));
_contentscroll.getPanel().AddView((android.view.View)(_btnsubmit.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),_y,(int) (_contentscroll.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
_y = (int) (_y+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60)));
_contentscroll.getPanel().setHeight(_y);
return "";
}
/**
 * The framework calls this entry point for callbacks such as the HTTP job's. Storing the sender
 * first makes Sender(ba) valid inside the called sub. Only JOBDONE is matched; any other name
 * returns SubNotFound.
 */
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
if (BA.fastSubCompare(sub, "JOBDONE")) {
return _jobdone((ir.m88.n_v8.httpjob) args[0]);
}
return BA.SubDelegator.SubNotFound;
}
}
