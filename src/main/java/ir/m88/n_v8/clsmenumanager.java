/*
 * Provides two menu helpers for pages run by the B4XPages manager. One empties the menu item list
 * kept in a page's info and asks the activity to rebuild its options menu. The other fills in a
 * menu item's title, icon and bar flag from a name. _initialize must run first, because it creates
 * the BA the instance relies on and runs _class_globals, which creates the XUI object used to load
 * the icons. Calls routed through callSub are never handled here.
 */
package ir.m88.n_v8;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class clsmenumanager extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Sub lookup table shared by all instances; the first instance to initialize fills it and each
     * later BA is handed the same table.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        // Keeps a second initialize from building a new BA, but the class globals below still
        // rerun and replace _xui and _items.
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "ir.m88.n_v8.clsmenumanager");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // In shell mode the globals sub is called by reflection; otherwise it is raised as the
        // class_globals event. Either way _xui and _items are created fresh.
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", ir.m88.n_v8.clsmenumanager.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.B4XViewWrapper.XUI _xui = null;
public anywheresoftware.b4a.objects.collections.List _items = null;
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
public String  _class_globals() throws Exception{
_xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
_items = new anywheresoftware.b4a.objects.collections.List();
return "";
}
// Clears the menu items registered for the page and makes Android rebuild its options menu.
public String  _refreshmenu(Object _page) throws Exception{
ir.m88.n_v8.b4xpagesmanager._b4xpageinfo _info = null;
anywheresoftware.b4j.object.JavaObject _jo = null;
anywheresoftware.b4a.objects.collections.List _menuitems = null;
try {
// Looks up the info the manager keeps for this page object. A page the manager does not know gives
// null, and the method returns without touching the menu.
_info = ir.m88.n_v8.b4xpages._getmanager(getActivityBA())._findpifromb4xpage(_page);
if (_info== null) { 
return "";}
_jo = new anywheresoftware.b4j.object.JavaObject();
// Wraps the page info so that its MenuItems field can be read by name through reflection.
_jo = (anywheresoftware.b4j.object.JavaObject) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), _info));
_menuitems = new anywheresoftware.b4a.objects.collections.List();
_menuitems = (anywheresoftware.b4a.objects.collections.List) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(_jo.GetField("MenuItems"))));
// Only an initialized list is cleared; an uninitialized one is left as it is, and the menu is
// still invalidated.
if (_menuitems.IsInitialized()) { 
_menuitems.Clear();};
// A fresh JavaObject bound to the activity context replaces the page info wrapper, since
// invalidateOptionsMenu is a method of the activity, not of the page info.
_jo = new anywheresoftware.b4j.object.JavaObject();
_jo.InitializeContext(getActivityBA());
// Runs on the activity so Android asks for the options menu again and rebuilds it from the now empty
// list.
_jo.RunMethod("invalidateOptionsMenu",(Object[])(anywheresoftware.b4a.keywords.Common.Null));
 } 
       catch (Exception e) {
			// Failures are stored, not rethrown.
			ba.setLastException(e);
 };
// Returns an empty string on every path, including after a stored failure.
return "";
}
// Sets title, icon and action bar placement of a menu item by its name; unknown names leave it unchanged.
public ir.m88.n_v8.b4xpagesmanager._b4amenuitem  _configuremenuitem(ir.m88.n_v8.b4xpagesmanager._b4amenuitem _menuitem,String _name) throws Exception{
// Matching ignores case because the name is upper-cased first. For example, "Home" becomes HOME,
// index 4, which gives a bar item with a 36 dip home icon. A name not in the list matches no case,
// and a null name throws before matching.
switch (BA.switchObjectToInt(_name.toUpperCase(),"LOGOFF","VUUPLOAD","UPLOAD","UPLOADBALK","HOME","XSHARE","XCHART")) {
case 0: {
// LOGOFF, HOME, XSHARE and XCHART go on the action bar; the three upload entries stay off it.
_menuitem.AddToBar = anywheresoftware.b4a.keywords.Common.True;
_menuitem.Title = mainpublic._labels[16];
// Icons load from the assets folder, scaled into a square of 32 dip here and in the upload cases
// and 36 dip in the rest, keeping their aspect ratio.
_menuitem.Bitmap = _xui.LoadBitmapResize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"logout.png",anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (32)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (32)),anywheresoftware.b4a.keywords.Common.True);
break; }
case 1: {
_menuitem.AddToBar = anywheresoftware.b4a.keywords.Common.False;
_menuitem.Title = mainpublic._labels[121];
_menuitem.Bitmap = _xui.LoadBitmapResize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"upload.png",anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (32)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (32)),anywheresoftware.b4a.keywords.Common.True);
break; }
case 2: {
_menuitem.AddToBar = anywheresoftware.b4a.keywords.Common.False;
_menuitem.Title = mainpublic._labels[123];
_menuitem.Bitmap = _xui.LoadBitmapResize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"upload.png",anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (32)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (32)),anywheresoftware.b4a.keywords.Common.True);
break; }
case 3: {
_menuitem.AddToBar = anywheresoftware.b4a.keywords.Common.False;
_menuitem.Title = mainpublic._labels[122];
_menuitem.Bitmap = _xui.LoadBitmapResize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"upload.png",anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (32)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (32)),anywheresoftware.b4a.keywords.Common.True);
break; }
case 4: {
_menuitem.AddToBar = anywheresoftware.b4a.keywords.Common.True;
_menuitem.Title = mainpublic._labels[129];
_menuitem.Bitmap = _xui.LoadBitmapResize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"home.png",anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (36)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (36)),anywheresoftware.b4a.keywords.Common.True);
break; }
case 5: {
_menuitem.AddToBar = anywheresoftware.b4a.keywords.Common.True;
_menuitem.Title = mainpublic._labels[130];
_menuitem.Bitmap = _xui.LoadBitmapResize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"share.png",anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (36)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (36)),anywheresoftware.b4a.keywords.Common.True);
break; }
case 6: {
_menuitem.AddToBar = anywheresoftware.b4a.keywords.Common.True;
_menuitem.Title = mainpublic._labels[131];
_menuitem.Bitmap = _xui.LoadBitmapResize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"chart.png",anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (36)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (36)),anywheresoftware.b4a.keywords.Common.True);
 break; }
}
// The item passed in is the one returned, changed in place.
return _menuitem;
}

/**
 * Must be called before any other method, since it sets up ba and the globals.
 */
public String _initialize(anywheresoftware.b4a.BA ba) throws Exception{
innerInitialize(ba);
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
// Records the sender, then reports every sub name as not found, so nothing is dispatched through
// this path.
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
