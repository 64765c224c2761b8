/*
 * Provides small view helpers bound to an activity. One removes every child view from a panel;
 * another builds a right-aligned label with text size 14 and places it on a panel at the given
 * position. _initialize creates the BA, runs the globals and then keeps the activity it is given.
 */
package ir.m88.n_v8;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class clsuihelpers extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Sub lookup table shared by all instances and filled only once, by the first instance to
     * initialize.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "ir.m88.n_v8.clsuihelpers");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // The globals run on every initialize and set _activity to a new wrapper, which
        // _initialize then overwrites with the one passed in.
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", ir.m88.n_v8.clsuihelpers.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.ActivityWrapper _activity = null;
public b4a.example.dateutils _dateutils = null;
public ir.m88.n_v8.main _main = null;
public ir.m88.n_v8.mainpublic _mainpublic = null;
public ir.m88.n_v8.syncservice _syncservice = null;
public ir.m88.n_v8.frmreportsmenunew _frmreportsmenunew = null;
public ir.m88.n_v8.charts _charts = null;
public ir.m88.n_v8.reportvieweractivity _reportvieweractivity = null;
public ir.m88.n_v8.starter _starter = null;
public ir.m88.n_v8.updater _updater = null;
public ir.m88.n_v8.b4xpages _b4xpages = null;
public ir.m88.n_v8.b4xcollections _b4xcollections = null;
public ir.m88.n_v8.httputils2service _httputils2service = null;
public ir.m88.n_v8.xuiviewsutils _xuiviewsutils = null;
public String  _clearpanel(anywheresoftware.b4a.objects.PanelWrapper _pnlcontainer) throws Exception{
// Detaches all child views from the panel; the panel itself stays where it is.
_pnlcontainer.RemoveAllViews();
return "";
}
public String  _class_globals() throws Exception{
_activity = new anywheresoftware.b4a.objects.ActivityWrapper();
return "";
}
// Adds a right-aligned label with the given text to the panel and returns it.
public anywheresoftware.b4a.objects.LabelWrapper _addlabel(anywheresoftware.b4a.objects.PanelWrapper _pnlscrl,String _txt,int _l,int _t,int _ww,int _hh) throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _lblinfo = null;
_lblinfo = new anywheresoftware.b4a.objects.LabelWrapper();
// Initialized with an empty event name, so the label raises no events.
_lblinfo.Initialize(ba,"");
_lblinfo.setText(BA.ObjectToCharSequence(_txt));
_lblinfo.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.RIGHT);
_lblinfo.setTextSize((float) (14));
// Position and size are used as given. For example, 10, 20, 200, 40 places a 200 by 40 label at
// left 10, top 20.
_pnlscrl.AddView((android.view.View)(_lblinfo.getObject()),_l,_t,_ww,_hh);
return _lblinfo;
}
public String  _initialize(anywheresoftware.b4a.BA ba,anywheresoftware.b4a.objects.ActivityWrapper _ref) throws Exception{
innerInitialize(ba);
// Stored after innerInitialize, because the globals it runs would otherwise replace _activity.
_activity = _ref;
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
// Records the sender, then reports every sub as not found.
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
