// Stand-in for the B4XPages library's B4XPages code module (B4A compiles it into the app package).
// Written from this project's callers only. Each sub passes the call to the manager that main created.
package ir.m88.n_v8;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ActivityWrapper;

public class b4xpages {
    static b4xpagesmanager manager;

    public static b4xpagesmanager _getmanager(BA _ba) {
        return manager;
    }

    public static b4xmainpage _mainpage(BA _ba) {
        return manager._mainpage;
    }

    // Registers the page; it is created (B4XPage_Created) when it is first shown.
    public static String _addpage(BA _ba, String _id, Object _page) {
        manager._addpage(_id, _page);
        return "";
    }

    // Registers the page and creates it at once, so its views can be used before it is shown.
    public static String _addpageandcreate(BA _ba, String _id, Object _page) throws Exception {
        manager._addpageandcreate(_id, _page);
        return "";
    }

    // The page registered under the id; throws when there is none.
    public static Object _getpage(BA _ba, String _id) {
        return manager._getpage(_id);
    }

    public static String _getpageid(BA _ba, Object _page) {
        return manager._findpifromb4xpage(_page).Id;
    }

    public static String _showpage(BA _ba, String _id) throws Exception {
        manager._showpage(_id);
        return "";
    }

    public static String _closepage(BA _ba, Object _page) throws Exception {
        manager._closepage(_page);
        return "";
    }

    public static String _settitle(BA _ba, Object _page, Object _title) {
        manager._settitle(_page, _title);
        return "";
    }

    public static b4xpagesmanager._b4amenuitem _addmenuitem(BA _ba, Object _page, String _tag) {
        return manager._addmenuitem(_page, _tag);
    }

    public static ActivityWrapper _getnativeparent(BA _ba, Object _page) {
        return manager._getnativeparent();
    }
}
