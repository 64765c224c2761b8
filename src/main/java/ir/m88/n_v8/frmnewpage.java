package ir.m88.n_v8;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class frmnewpage extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Shared by all instances of this class and filled once, by the first instance to initialize.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    /**
     * Each instance builds its own BA only on the first call. The sub lookup table is static, so
     * only the first instance of this class scans the methods, and later instances reuse that map.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "ir.m88.n_v8.frmnewpage");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // Both branches run class_globals, which resets the fields to their defaults. In shell
        // mode it is called through reflection instead of being raised as an event. This step runs
        // on every call, even when ba already exists.
        if (BA.isShellModeRuntimeCheck(ba))
			   this.getClass().getMethod("_class_globals", ir.m88.n_v8.frmnewpage.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.B4XViewWrapper rootView = null;
public anywheresoftware.b4a.objects.B4XViewWrapper.XUI xui = null;
public  anywheresoftware.b4a.objects.ButtonWrapper _btnnew1 = null;
public  anywheresoftware.b4a.objects.ButtonWrapper _btnnew2 = null;
public  anywheresoftware.b4a.objects.ButtonWrapper _btnnew3 = null;
public  anywheresoftware.b4a.objects.ImageViewWrapper _logoimageview1 = null;
public  anywheresoftware.b4a.objects.ImageViewWrapper _closeimageview1 = null;
public  anywheresoftware.b4a.objects.PanelWrapper _panel1 = null;
public  anywheresoftware.b4a.objects.LabelWrapper _lbltitle = null;
public  anywheresoftware.b4a.objects.ImageViewWrapper _btnmenuhamb = null;
public  anywheresoftware.b4a.objects.PanelWrapper _pnlmenuleft = null;
public  anywheresoftware.b4a.objects.LabelWrapper _lblmenuleft7 = null;
public  anywheresoftware.b4a.objects.LabelWrapper _lblmenuleft6 = null;
public  anywheresoftware.b4a.objects.LabelWrapper _lblmenuleft5 = null;
public  anywheresoftware.b4a.objects.LabelWrapper _lblmenuleft4 = null;
public  anywheresoftware.b4a.objects.LabelWrapper _lblmenuleft3 = null;
public  anywheresoftware.b4a.objects.LabelWrapper _lblmenuleft2 = null;
public  anywheresoftware.b4a.objects.LabelWrapper _lblmenuleft1 = null;
public  anywheresoftware.b4a.objects.ImageViewWrapper _imageviewlogo = null;
public  anywheresoftware.b4a.objects.SpinnerWrapper serverList = null;
public  anywheresoftware.b4a.objects.EditTextWrapper editHost = null;
public  anywheresoftware.b4a.objects.EditTextWrapper editPort = null;
public  anywheresoftware.b4a.objects.ButtonWrapper _btnedit = null;
public  anywheresoftware.b4a.objects.ButtonWrapper btnDelete = null;
public  anywheresoftware.b4a.objects.ButtonWrapper _btnsave = null;
public  anywheresoftware.b4a.objects.EditTextWrapper editSearch = null;
public  anywheresoftware.b4a.objects.LabelWrapper lblStatus = null;
public  anywheresoftware.b4a.objects.ScrollViewWrapper overlayScroll = null;
public  anywheresoftware.b4a.objects.PanelWrapper contentPanel = null;
public long _t_long_timestart = 0L;
public long _t_long_timeend = 0L;
public long _t_long_lastrefresh = 0L;
public long _t_long_clicktime = 0L;
public long _t_long_dragstarttime = 0L;
public long _t_long_dragendtime = 0L;
public float _old_x = 0f;
public long _old_dt = 0L;
public boolean _t_bol_isdragging = false;
public boolean _isediting = false;
public boolean _isbackcolorset = false;
public anywheresoftware.b4a.objects.collections.List itemList = null;
public String _t_str_selectedname = "";
public boolean _isediting2 = false;
public String _t_str_title = "";
public String _t_str_home = "";
public String _t_str_report = "";
public String _t_str_input = "";
public String _t_str_setting = "";
public String _t_str_partners = "";
public String _t_str_exit = "";
public String _t_str_login = "";
public String _reportargb = "";
public String _logintoken = "";
public String _loginid = "";
public String _loginname = "";
public String _coname = "";
public String _cocode = "";
public String _murl = "";
public String _mreadport = "";
public int _pagecounter = 0;
public int _pageindex = 0;
public int _maxretries = 0;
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

public String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public String  _activity_resume() throws Exception{
 // The exit entry is shown only for a positive login id, otherwise the login entry
if (_loginid.equals("-") || (int) Double.parseDouble(_loginid)<=0) { 
_lblmenuleft6.setVisible(anywheresoftware.b4a.keywords.Common.False);
_lblmenuleft7.setVisible(anywheresoftware.b4a.keywords.Common.True);
 }else {
_lblmenuleft6.setVisible(anywheresoftware.b4a.keywords.Common.True);
_lblmenuleft7.setVisible(anywheresoftware.b4a.keywords.Common.False);
 };
// Both labels get their text on every resume, whatever their visibility, so the name shown under
// the exit entry always follows the current _loginname.
_lblmenuleft6.setText(BA.ObjectToCharSequence(_t_str_exit+" \n"+_loginname));
_lblmenuleft7.setText(BA.ObjectToCharSequence(_t_str_login));
return "";
}
}
