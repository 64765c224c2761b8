// Stand-in for the B4XPages library's B4XPagesManager class (B4A compiles it into the app package).
// Written from this project's callers only.
package ir.m88.n_v8;

import android.app.ActionBar;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.B4XViewWrapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class b4xpagesmanager {
    // A menu item of a page: the tag is given to B4XPage_MenuClick, the rest is how the item looks.
    public static class _b4amenuitem {
        public String Tag;
        public String Title;
        public B4XViewWrapper.B4XBitmapWrapper Bitmap;
        public boolean AddToBar;
    }

    // What the manager knows of one page. MenuItems is the list that mMenuItems holds for the id.
    public static class _b4xpageinfo {
        public String Id;
        public Object B4XPage;
        public B4XViewWrapper Root;
        public Object Title;
        public boolean Created;
        public List<_b4amenuitem> MenuItems = new ArrayList<_b4amenuitem>();
    }

    public boolean _logevents = false;
    // The arrow on the action bar of every page but the main page; a tap on it acts as the back key.
    public boolean _showupindicator = false;
    // Milliseconds the root of a page takes to fade in when it is shown (0: at once).
    public int _transitionanimationduration = 0;
    public b4xmainpage _mainpage = null;
    // page id (lower case) -> the menu items of that page
    public HashMap<String, List<_b4amenuitem>> mMenuItems = new HashMap<String, List<_b4amenuitem>>();

    private final HashMap<String, _b4xpageinfo> pages = new HashMap<String, _b4xpageinfo>();
    // pages shown and not closed, the last one on top
    private final ArrayList<_b4xpageinfo> stack = new ArrayList<_b4xpageinfo>();
    private _b4xpageinfo current;
    private _b4xpageinfo visible;
    private BA activityBA;
    private ActivityWrapper activity;

    // Called by main once it has its activity: creates the main page and shows it.
    public String _initialize(BA activityBA, ActivityWrapper activity) throws Exception {
        this.activityBA = activityBA;
        this.activity = activity;
        b4xpages.manager = this;
        _mainpage = new b4xmainpage();
        _addpage("MainPage", _mainpage);
        _mainpage._initialize(activityBA);
        _showpage("MainPage");
        return "";
    }

    public void _addpage(String id, Object page) {
        String key = id.toLowerCase();
        // An id keeps the first page added under it.
        if (pages.containsKey(key))
            return;
        _b4xpageinfo pi = new _b4xpageinfo();
        pi.Id = key;
        pi.B4XPage = page;
        pi.Title = "";
        pages.put(key, pi);
        mMenuItems.put(key, pi.MenuItems);
    }

    public void _addpageandcreate(String id, Object page) throws Exception {
        _addpage(id, page);
        _b4xpageinfo pi = pages.get(id.toLowerCase());
        if (!pi.Created)
            create(pi);
    }

    public Object _getpage(String id) {
        _b4xpageinfo pi = pages.get(id.toLowerCase());
        if (pi == null)
            throw new RuntimeException("Page not found: " + id);
        return pi.B4XPage;
    }

    public _b4xpageinfo _findpifromb4xpage(Object page) {
        for (_b4xpageinfo pi : pages.values()) {
            if (pi.B4XPage == page)
                return pi;
        }
        return null;
    }

    public void _showpage(String id) throws Exception {
        _b4xpageinfo pi = pages.get(id.toLowerCase());
        if (pi == null) {
            BA.Log("B4XPages: page not found: " + id);
            return;
        }
        show(pi);
    }

    // Closes the page: the page under it in the stack (or the main page) is shown again.
    public void _closepage(Object page) throws Exception {
        _b4xpageinfo pi = _findpifromb4xpage(page);
        if (pi == null)
            return;
        stack.remove(pi);
        if (pi != current)
            return;
        show(stack.isEmpty() ? pages.get("mainpage") : stack.get(stack.size() - 1));
    }

    public void _settitle(Object page, Object title) {
        _b4xpageinfo pi = _findpifromb4xpage(page);
        if (pi == null)
            return;
        pi.Title = title;
        if (pi == visible)
            activityBA.getActivity().setTitle(BA.ObjectToCharSequence(title));
    }

    public _b4amenuitem _addmenuitem(Object page, String tag) {
        _b4amenuitem item = new _b4amenuitem();
        item.Tag = tag;
        item.Title = tag;
        _findpifromb4xpage(page).MenuItems.add(item);
        return item;
    }

    public ActivityWrapper _getnativeparent() {
        return activity;
    }

    // main: onCreateOptionsMenu. Fills the menu with the items of the page that is shown (item id = index).
    public boolean _createmenu(Menu menu) {
        if (visible == null)
            return true;
        for (int i = 0; i < visible.MenuItems.size(); i++) {
            _b4amenuitem item = visible.MenuItems.get(i);
            MenuItem mi = menu.add(Menu.NONE, i, i, item.Title);
            if (item.Bitmap != null && item.Bitmap.IsInitialized())
                mi.setIcon(new BitmapDrawable(activityBA.getActivity().getResources(), (Bitmap) item.Bitmap.getObject()));
            if (item.AddToBar)
                mi.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        }
        return true;
    }

    // main: onOptionsItemSelected. Raises B4XPage_MenuClick(tag) on the page shown; true if the item is one of its.
    public boolean _menuitemclick(MenuItem mi) throws Exception {
        if (mi.getItemId() == android.R.id.home)
            return _backkey();
        if (visible == null || mi.getItemId() < 0 || mi.getItemId() >= visible.MenuItems.size())
            return false;
        raise(visible, "b4xpage_menuclick", visible.MenuItems.get(mi.getItemId()).Tag);
        return true;
    }

    // main: the back key. Closes the page shown unless it is the main page; true if handled.
    public boolean _backkey() throws Exception {
        if (visible == null || visible == pages.get("mainpage"))
            return false;
        _closepage(visible.B4XPage);
        return true;
    }

    private void show(_b4xpageinfo pi) throws Exception {
        stack.remove(pi);
        stack.add(pi);
        current = pi;
        if (!pi.Created) {
            create(pi);
            // The page may have shown another page while it was being created.
            if (current != pi)
                return;
        }
        if (visible == pi)
            return;
        _b4xpageinfo old = visible;
        visible = pi;
        if (old != null) {
            ((View) old.Root.getObject()).setVisibility(View.GONE);
            raise(old, "b4xpage_disappear");
        }
        View v = (View) pi.Root.getObject();
        v.setVisibility(View.VISIBLE);
        v.bringToFront();
        if (_transitionanimationduration > 0) {
            v.setAlpha(0f);
            v.animate().alpha(1f).setDuration(_transitionanimationduration);
        }
        Activity act = activityBA.getActivity();
        act.setTitle(BA.ObjectToCharSequence(pi.Title));
        ActionBar bar = act.getActionBar();
        if (bar != null)
            bar.setDisplayHomeAsUpEnabled(_showupindicator && !pi.Id.equals("mainpage"));
        act.invalidateOptionsMenu();
        // raised later (as by CallSubDelayed), once the code that showed the page has gone on
        BA.handler.post(() -> raise(pi, "b4xpage_appear"));
    }

    // The root is a panel that fills the activity, hidden until the page is shown.
    private void create(_b4xpageinfo pi) throws Exception {
        BA pageBA = ((B4AClass.ImplB4AClass) pi.B4XPage).ba;
        pi.Root = B4XViewWrapper.XUI.CreatePanel(pageBA, "");
        activity.AddView((View) pi.Root.getObject(), 0, 0, activity.getWidth(), activity.getHeight());
        ((View) pi.Root.getObject()).setVisibility(View.GONE);
        pi.Created = true;
        raise(pi, "b4xpage_created", pi.Root);
    }

    private void raise(_b4xpageinfo pi, String event, Object... params) {
        if (_logevents)
            BA.Log(event + " [" + pi.Id + "]");
        ((B4AClass.ImplB4AClass) pi.B4XPage).ba.raiseEvent2(this, true, event, false, params);
    }
}
