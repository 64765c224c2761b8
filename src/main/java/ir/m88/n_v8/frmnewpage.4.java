package ir.m88.n_v8;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ScrollViewWrapper;
import anywheresoftware.b4a.objects.SpinnerWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;

/**
 * Page class holding this screen's views, colours, server list and session fields.
 */
public class frmnewpage extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    public B4XViewWrapper rootView = null;
    public B4XViewWrapper.XUI xui = null;
    public ButtonWrapper _btnnew1 = null;
    public ButtonWrapper _btnnew2 = null;
    public ButtonWrapper _btnnew3 = null;
    public ImageViewWrapper _logoimageview1 = null;
    public ImageViewWrapper _closeimageview1 = null;
    public PanelWrapper _panel1 = null;
    public LabelWrapper _lbltitle = null;
    public ImageViewWrapper _btnmenuhamb = null;
    public PanelWrapper _pnlmenuleft = null;
    public LabelWrapper _lblmenuleft7 = null;
    public LabelWrapper _lblmenuleft6 = null;
    public LabelWrapper _lblmenuleft5 = null;
    public LabelWrapper _lblmenuleft4 = null;
    public LabelWrapper _lblmenuleft3 = null;
    public LabelWrapper _lblmenuleft2 = null;
    public LabelWrapper _lblmenuleft1 = null;
    public ImageViewWrapper _imageviewlogo = null;
    public SpinnerWrapper serverSpinner = null;
    public EditTextWrapper editServerName = null;
    public EditTextWrapper editServerAddress = null;
    public ButtonWrapper _btnedit = null;
    public ButtonWrapper btnDelete = null;
    public ButtonWrapper _btnsave = null;
    public EditTextWrapper editNote = null;
    public LabelWrapper lblStatus = null;
    public ScrollViewWrapper overlayScroll = null;
    public PanelWrapper contentPanel = null;
    public long backColor = 0L;
    public long colorText = 0L;
    public long colorBackground = 0L;
    public long colorHighlight = 0L;
    public long colorBorder = 0L;
    public long lastRefresh = 0L;
    public float _old_x = 0f;
    public long _old_dt = 0L;
    public boolean isDragging = false;
    public boolean isEditing = false;
    public boolean isBusy = false;
    public List serverList = null;

    /**
     * Creates every view wrapper and sets each field's starting value; the other subs read these
     * fields, so this runs first.
     */
    public String _class_globals() throws Exception {
        rootView = new B4XViewWrapper();
        xui = new B4XViewWrapper.XUI();
        _btnnew1 = new ButtonWrapper();
        _btnnew2 = new ButtonWrapper();
        _btnnew3 = new ButtonWrapper();
        _logoimageview1 = new ImageViewWrapper();
        _closeimageview1 = new ImageViewWrapper();
        _panel1 = new PanelWrapper();
        _lbltitle = new LabelWrapper();
        _btnmenuhamb = new ImageViewWrapper();
        _pnlmenuleft = new PanelWrapper();
        _lblmenuleft7 = new LabelWrapper();
        _lblmenuleft6 = new LabelWrapper();
        _lblmenuleft5 = new LabelWrapper();
        _lblmenuleft4 = new LabelWrapper();
        _lblmenuleft3 = new LabelWrapper();
        _lblmenuleft2 = new LabelWrapper();
        _lblmenuleft1 = new LabelWrapper();
        _imageviewlogo = new ImageViewWrapper();
        serverSpinner = new SpinnerWrapper();
        editServerName = new EditTextWrapper();
        editServerAddress = new EditTextWrapper();
        _btnedit = new ButtonWrapper();
        btnDelete = new ButtonWrapper();
        _btnsave = new ButtonWrapper();
        editNote = new EditTextWrapper();
        lblStatus = new LabelWrapper();
        overlayScroll = new ScrollViewWrapper();
        contentPanel = new PanelWrapper();
        // ARGB colours stored as signed values
        backColor = -12303121L;
        colorText = -12303156L;
        colorBackground = -12294401L;
        colorHighlight = -14531380L;
        colorBorder = -14145502L;
        lastRefresh = -1L;
        _old_x = 0f;
        _old_dt = 0L;
        isDragging = anywheresoftware.b4a.keywords.Common.False;
        isEditing = anywheresoftware.b4a.keywords.Common.False;
        isBusy = anywheresoftware.b4a.keywords.Common.False;
        serverList = new List();
        activeServer = "";
        isEditing2 = anywheresoftware.b4a.keywords.Common.False;
        _t_str_title = "مدیریت ارتباط اطلاعات مدیران";
        _t_str_home = mainpublic.labels[219];
        _t_str_report = "گزارشات 📊";
        _t_str_input = "ورود اطلاعات ✏️";
        _t_str_setting = "تنظیمات ⚙️";
        _t_str_partners = "شرکتهای همکار  🏭";
        _t_str_exit = "خروج کاربری 🚶";
        _t_str_login = "ورود 🚶";
        reportArgB = "4HQkL6mdQ";
        // These start as a single space, or "0" for loginId, but _clearlogininfo sets them to
        // empty strings, so a cleared session does not compare equal to a freshly initialised one.
        loginToken = " ";
        loginId = "0";
        loginName = " ";
        coName = " ";
        coCode = "";
        mainUrl = "";
        mainReadPort = "";
        pageCounter = 0;
        pageIndex = 0;
        maxRetries = 0;
        return "";
    }

    // Clears the session values and removes the saved login file.
    public String _clearlogininfo() throws Exception {
        try {
            // Fields are cleared before the file is touched, so they are already empty even if the
            // delete throws. The exception is recorded and not rethrown.
            loginToken = "";
            loginId = "";
            loginName = "";
            coName = "";
            coCode = "";
            mainUrl = "";
            mainReadPort = "";
            // Delete is only attempted when the file exists.
            if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(), "logininfo.dat")) {
                anywheresoftware.b4a.keywords.Common.File.Delete(anywheresoftware.b4a.keywords.Common.File.getDirInternal(), "logininfo.dat");
            }
        } catch (Exception e) {
            ba.setLastException(e);
        }
        return "";
    }

    public void _closeimageview1_click() throws Exception {
        // The resumable sub runs until its first wait, so this handler can return before the sub
        // has finished.
        ResumableSub_closeImageView1_Click rsub = new ResumableSub_closeImageView1_Click(this);
        rsub.resume(ba, null);
    }

    // Slides the left menu out of view.
    public String _hidemenu() throws Exception {
        try {
            // Moving the left edge to minus the width puts the panel just off-screen. For example,
            // a 300-wide panel goes to left -300 over 300 ms, keeping its top and size.
            _pnlmenuleft.SetLayoutAnimated((int) (300), (int) (-_pnlmenuleft.getWidth()), _pnlmenuleft.getTop(), _pnlmenuleft.getWidth(), _pnlmenuleft.getHeight());
        } catch (Exception e) {
            ba.setLastException(e);
        }
        return "";
    }

    // Fills the given spinner with the server names and selects the active server.
    public String _fillserverspinner(SpinnerWrapper spn, LabelWrapper lblstatus) throws Exception {
        Map _srv = null;
        int _i = 0;
        Map _s = null;
        // Clearing first keeps repeated calls from adding the same names twice.
        spn.Clear();
        // With an empty list a placeholder item is added, so spinner index 0 then refers to no
        // entry of serverList.
        if (serverList.getSize() == 0) {
            spn.Add("هیچ سروری تعریف نشده");
            lblstatus.setText(BA.ObjectToCharSequence("ابتدا از تنظیمات سرور اضافه کنید"));
        } else {
            _srv = new Map();
            {
                final int step = 1;
                // The limit is inclusive, so a size of 3 visits indices 0, 1 and 2.
                final int limit = (int) (serverList.getSize() - 1);
                for (_i = (int) (0); (step > 0 && _i <= limit) || (step < 0 && _i >= limit); _i = ((int) (0 + _i + step))) {
                    _s = new Map();
                    _s = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) serverList.Get(_i));
                    spn.Add(BA.ObjectToString(_s.Get("name")));
                }
            }
            if ((activeServer).equals("") == false) {
                {
                    final int step = 1;
                    final int limit = (int) (serverList.getSize() - 1);
                    for (_i = (int) (0); (step > 0 && _i <= limit) || (step < 0 && _i >= limit); _i = ((int) (0 + _i + step))) {
                        _s = new Map();
                        _s = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) serverList.Get(_i));
                        // The first entry whose name equals activeServer wins, so with duplicate
                        // names only the first is ever selected. If nothing matches, no selection
                        // or status is set.
                        if (_s.Get("name").equals(activeServer)) {
                            spn.setSelectedIndex(_i);
                            _showserverstatus(lblstatus, _s);
                            return "";
                        }
                    }
                }
            } else if (serverList.getSize() > 0) {
                // With no active server the first entry is shown, but activeServer stays empty, so
                // the next call lands here again.
                spn.setSelectedIndex((int) (0));
                _showserverstatus(lblstatus, (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) serverList.Get((int) (0))));
            }
        }
        return "";
    }

    // Reloads the server spinner and selects the active server, or the first one if none is set.
    public String _refreshserverspinner() throws Exception {
        Map _srv = null;
        int _i = 0;
        Map _s = null;
        serverSpinner.Clear();
        if (serverList.getSize() == 0) {
            // The placeholder keeps the spinner non-empty, but its index does not map to any
            // server.
            serverSpinner.Add("سرور جدید");
        } else {
            _srv = new Map();
            {
                final int step = 1;
                final int limit = (int) (serverList.getSize() - 1);
                for (_i = (int) (0); (step > 0 && _i <= limit) || (step < 0 && _i >= limit); _i = ((int) (0 + _i + step))) {
                    _s = new Map();
                    _s = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) serverList.Get(_i));
                    serverSpinner.Add(BA.ObjectToString(_s.Get("name")));
                }
            }
            if ((activeServer).equals("") == false) {
                {
                    final int step = 1;
                    final int limit = (int) (serverList.getSize() - 1);
                    for (_i = (int) (0); (step > 0 && _i <= limit) || (step < 0 && _i >= limit); _i = ((int) (0 + _i + step))) {
                        _s = new Map();
                        _s = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) serverList.Get(_i));
                        if (_s.Get("name").equals(activeServer)) {
                            serverSpinner.setSelectedIndex(_i);
                            _selectserver(activeServer);
                            return "";
                        }
                    }
                }
            } else if (serverList.getSize() > 0) {
                // Unlike _fillserverspinner, this stores the first server's name in activeServer,
                // so later refreshes take the name-matching branch.
                activeServer = BA.ObjectToString(((Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) serverList.Get((int) (0)))).Get("name"));
                serverSpinner.setSelectedIndex((int) (0));
                _selectserver(activeServer);
            }
        }
        return "";
    }

    /**
     * The menu panel is raised after the buttons so it ends up above them, then it is slid
     * off-screen so it starts hidden.
     */
    public String _bringbuttonstofront() throws Exception {
        _btnnew1.BringToFront();
        _btnnew2.BringToFront();
        _btnnew3.BringToFront();
        _pnlmenuleft.BringToFront();
        _hidemenu();
        return "";
    }

    // Returns "ip:port" from the saved login info, or an empty string.
    public String _getserveraddress() throws Exception {
        Map _conf = null;
        _conf = new Map();
        _conf = _getlogininfo();
        if (_conf.IsInitialized() && _conf.getSize() > 0) {
            return BA.ObjectToString(_conf.Get("ip")) + ":" + BA.ObjectToString(_conf.Get("port"));
        }
        return "";
    }
}
