/*
 * Builds and runs a report-menu page with several parts: a spinner of programs, a list of group
 * buttons for the chosen program, a list of report buttons for the chosen group, an input-group
 * menu and three tab buttons along the bottom edge. After _initialize and _b4xpage_created bind
 * the layout, resetReportPage themes the page and calls _showgroupmenu, which fills the spinner
 * and selects its first entry. That selection builds the group buttons, a group button click
 * builds that group's report buttons, and a report button click hands the report id to main. Menu
 * contents come from parallel static lists in mainpublic that are matched by index, while
 * mainpublic._startpage records the current page so theming and the group tab can tell report
 * pages from input pages. The instance field _itemcount is the row counter both button-building
 * state machines use for positions and panel heights, and on their normal path each state machine
 * ends with Sleep(0), handing control back to its caller there.
 */
package ir.m88.n_v8;

import android.view.View;
import android.widget.Button;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.agraham.reflection.Reflection;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.LayoutValues;
import anywheresoftware.b4a.keywords.Regex;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.CSBuilder;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ScrollViewWrapper;
import anywheresoftware.b4a.objects.SpinnerWrapper;
import anywheresoftware.b4a.objects.drawable.ColorDrawable;
import anywheresoftware.b4a.objects.drawable.StateListDrawable;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4j.object.JavaObject;

import b4a.example.dateutils;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * Implements BA.SubDelegator; events raised by views created with a prefix, such as combo1,
 * btnclieck, btnrepclick or btnInputGroup, are handled by the methods named prefix_event in lower
 * case.
 */
public class clsgroupmenu extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    /**
     * Method table shared by every instance: the first innerInitialize fills it from this class
     * and later instances reuse it.
     */
    private static HashMap<String, Method> htSubs;
    public Common __c = null;
    public B4XViewWrapper root = null;
    public B4XViewWrapper.XUI xui = null;
    /**
     * Points at the inner panel of _scrollview_rep_grp1 once _showgroupmenu runs; it holds the
     * spinner's panel and the group buttons, and the combo1 handler removes only its Button
     * children.
     */
    public PanelWrapper _repgrouppanel = null;
    /**
     * Index last chosen through _selectcomboitem; this class only writes it.
     */
    public int _combo1_selected_cnt = 0;
    /**
     * Row counter shared by both button-building state machines: each resets it (1 for groups, 0
     * for reports), raises it once per button and multiplies it by the row pitch for the next top
     * and for the panel height.
     */
    public int _itemcount = 0;
    /**
     * Rebuilt by every _showgroupmenu call; each entry reads "prgid,name", and the group handler
     * uses the part before the first comma.
     */
    public SpinnerWrapper _combo1 = null;
    /**
     * Short screen side over long screen side (at most 1), set while building group buttons to
     * scale their row pitch; replaced by 1 when the ratio comes out as 0.
     */
    public float _dropscale = 0.0F;
    public ButtonWrapper _jhsok = null;
    public ButtonWrapper _jhsesc = null;
    public PanelWrapper _pnlmain1 = null;
    public LabelWrapper _lbltitle = null;
    public ButtonWrapper _btncloseparam = null;
    /**
     * The three bottom tabs are laid out left to right as home, group and report; the background
     * image and tag each one gets from _setmenubuttonbackground mark which one is current.
     */
    public ButtonWrapper _btngotogroupseting = null;
    public ButtonWrapper _btngotorepseting = null;
    public ButtonWrapper _btngotohomseting = null;
    /**
     * Group list: holds the spinner panel and one button per group of the chosen program.
     */
    public ScrollViewWrapper _scrollview_rep_grp1 = null;
    /**
     * Report list: one button per report of the chosen group; it stays empty until a group is
     * chosen, which the report tab checks before showing it.
     */
    public ScrollViewWrapper _scrollviewmenu_rep2 = null;
    /**
     * Holds the input forms panel that _btninputgroup_click creates.
     */
    public ScrollViewWrapper _scrollviewinput2 = null;
    public ScrollViewWrapper _scrollviewparam = null;
    /**
     * Input menu: one button per input group, filled by _fillmenu_input.
     */
    public ScrollViewWrapper _scrollview_input_menu = null;
    public ButtonWrapper _btncardanimalsearch = null;
    public ButtonWrapper _btncloseparamcancel = null;
    public dateutils _dateutils = null;
    public main _main = null;
    public mainpublic _mainpublic = null;
    public syncservice _syncservice = null;
    public frmreportsmenunew _frmreportsmenunew = null;
    public charts _charts = null;
    public reportvieweractivity _reportvieweractivity = null;
    public starter _starter = null;
    public updater _updater = null;
    public b4xpages _b4xpages = null;
    public b4xcollections _b4xcollections = null;
    public httputils2service _httputils2service = null;
    public xuiviewsutils _xuiviewsutils = null;

    /**
     * Creates the BA on the first call only, so a second _initialize keeps the existing one, and
     * loads the shared method table once per class. _class_globals runs on every call and resets
     * all view fields to empty wrappers.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (this.ba == null) {
            this.ba = new BA(_ba, this, htSubs, "ir.m88.n_v8.clsgroupmenu");
            if (htSubs == null) {
                this.ba.loadHtSubs(getClass());
                htSubs = this.ba.htSubs;
            }
        }
        // In shell mode _class_globals is invoked by reflection; otherwise it is raised as the
        // class_globals event, and either way it runs before _initialize returns.
        if (BA.isShellModeRuntimeCheck(this.ba)) {
            getClass().getMethod("_class_globals", clsgroupmenu.class).invoke(this, new Object[]{null});
        } else {
            this.ba.raiseEvent2(null, true, "class_globals", false);
        }
    }

    public String _addstatelist_2(SpinnerWrapper _spinner) throws Exception {
        JavaObject _js = new JavaObject();
        _js = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _spinner.getObject());
        // Focusable in touch mode so the state_focused entry below can take effect on touch
        // devices.
        _js.RunMethod("setFocusableInTouchMode", new Object[]{Common.True});
        _js.RunMethod("setFocusable", new Object[]{Common.True});
        ColorDrawable _cd1 = new ColorDrawable();
        ColorDrawable _cd2 = new ColorDrawable();
        ColorDrawable _cd3 = new ColorDrawable();
        ColorDrawable _cd4 = new ColorDrawable();
        ColorDrawable _cd5 = new ColorDrawable();
        _cd1.Initialize2(Colors.Gray, Common.DipToCurrent(5), Common.DipToCurrent(2), Colors.DarkGray);
        _cd2.Initialize2(Colors.DarkGray, Common.DipToCurrent(5), Common.DipToCurrent(2), Colors.Blue);
        _cd3.Initialize2(mainpublic._colortertiary, Common.DipToCurrent(5), Common.DipToCurrent(2), Colors.DarkGray);
        _cd4.Initialize2(Colors.LightGray, Common.DipToCurrent(5), Common.DipToCurrent(2), Colors.Red);
        _cd5.Initialize2(Colors.Gray, Common.DipToCurrent(5), Common.DipToCurrent(2), mainpublic._colortertiary);
        // A StateListDrawable shows the first entry whose states match, so the order counts:
        // focused wins over pressed, and pressed over selected. Every entry is a rounded rectangle
        // with a 5 dip corner and a 2 dip border.
        StateListDrawable _sd = new StateListDrawable();
        _sd.Initialize();
        _sd.AddState(android.R.attr.state_focused, _cd1.getObject());
        _sd.AddState(android.R.attr.state_pressed, _cd2.getObject());
        _sd.AddState(android.R.attr.state_selected, _cd3.getObject());
        // A negative attribute matches when that state is absent, so this entry is used for a
        // disabled spinner.
        _sd.AddState(-android.R.attr.state_enabled, _cd4.getObject());
        // Placed last, the plain enabled entry catches every enabled state the earlier entries did
        // not match.
        _sd.AddState(android.R.attr.state_enabled, _cd5.getObject());
        _spinner.setBackground(_sd.getObject());
        return "";
    }

    public String _btnclieck_click() throws Exception {
        // A group button carries its group rgid as tag; a blank tag is skipped, which keeps
        // Double.parseDouble in the report state machine from seeing an empty string.
        if (!BA.ObjectToString(((ButtonWrapper) AbsObjectWrapper.ConvertToWrapper(new ButtonWrapper(),
                (Button) Common.Sender(ba))).getTag()).trim().equals("")) {
            // The button text is passed as _value and the tag as _tag. The tabs are then set to
            // show the report tab as current.
            _cmbgroupitemclick(0,
                    ((ButtonWrapper) AbsObjectWrapper.ConvertToWrapper(new ButtonWrapper(), (Button) Common.Sender(ba)))
                            .getText(),
                    BA.ObjectToString(((ButtonWrapper) AbsObjectWrapper.ConvertToWrapper(new ButtonWrapper(),
                            (Button) Common.Sender(ba))).getTag()));
            // The report tab is marked current here as well; the report state machine has already
            // done so in its closing state before it returned at its Sleep.
            _setmenubuttonbackground((ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
                    (View) _btngotohomseting.getObject()), false, false);
            _setmenubuttonbackground((ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
                    (View) _btngotogroupseting.getObject()), false, false);
            _setmenubuttonbackground((ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
                    (View) _btngotorepseting.getObject()), true, true);
        }
        return "";
    }

    public String _btngotohomseting_click() throws Exception {
        // The page name is set to "main" before _reTheme, and since it is not one of the two input
        // page names the tabs get labels 73 and 74.
        mainpublic._startpage = "main";
        b4xpages._showpage(ba, "mainpage");
        _reTheme();
        return "";
    }

    /**
     * Replaces every view field with a new empty wrapper and zeroes the counters; the frmreport
     * layout loaded in _b4xpage_created binds the real views, so view methods need that layout
     * first.
     */
    public String _class_globals() throws Exception {
        root = new B4XViewWrapper();
        xui = new B4XViewWrapper.XUI();
        _repgrouppanel = new PanelWrapper();
        _combo1_selected_cnt = 0;
        _itemcount = 0;
        _combo1 = new SpinnerWrapper();
        _dropscale = 0.0F;
        _jhsok = new ButtonWrapper();
        _jhsesc = new ButtonWrapper();
        _pnlmain1 = new PanelWrapper();
        _lbltitle = new LabelWrapper();
        _btncloseparam = new ButtonWrapper();
        _btngotogroupseting = new ButtonWrapper();
        _btngotorepseting = new ButtonWrapper();
        _btngotohomseting = new ButtonWrapper();
        _scrollview_rep_grp1 = new ScrollViewWrapper();
        _scrollviewmenu_rep2 = new ScrollViewWrapper();
        _scrollviewinput2 = new ScrollViewWrapper();
        _scrollviewparam = new ScrollViewWrapper();
        _scrollview_input_menu = new ScrollViewWrapper();
        _btncardanimalsearch = new ButtonWrapper();
        _btncloseparamcancel = new ButtonWrapper();
        return "";
    }

    /**
     * Runs the report-list state machine; resume returns at its first Sleep, so the list is
     * already built when this call returns, unless an exception escapes.
     */
    public void _cmbgroupitemclick(int _position, String _value, String _tag) throws Exception {
        new ResumableSub_cmbGroupItemClick(this, _position, _value, _tag).resume(ba, null);
    }

    /**
     * Runs the group-list state machine; as with the report list, the buttons exist when this call
     * returns, unless the outdated-server path or an exception stops it.
     */
    public void _combo1_itemclick(int _position, Object _value) throws Exception {
        new ResumableSub_combo1_ItemClick(this, _position, _value).resume(ba, null);
    }

    public String _selectcomboitem(int _index) throws Exception {
        // Does nothing when the spinner holds _index entries or fewer, for example index 0 on an
        // empty spinner. Otherwise it selects the entry and calls the item handler itself with the
        // entry text, so the group buttons for that program are built at once.
        if (_combo1.getSize() > _index) {
            _combo1.setSelectedIndex(_index);
            _combo1_itemclick(_index, _combo1.GetItem(_index));
            _combo1_selected_cnt = _index;
        }
        return "";
    }

    public String _showgroupmenu() throws Exception {
        // Lays out the page, rebuilds the program spinner and selects its first program. The
        // layout must be loaded and the mainpublic program lists filled first; program ids and
        // names are read at the same index.
        _scrollview_rep_grp1.setTop(0);
        _scrollview_rep_grp1.setLeft(0);
        _scrollview_rep_grp1.setWidth(Common.PerXToCurrent(100.0F, ba));
        _scrollview_rep_grp1.setHeight(Common.PerYToCurrent(90.0F, ba));
        // Portrait root: the group, report, input and main views are stretched to the root height
        // less 2% of the screen height; each block is tried on its own and only logged on failure.
        if (root.getWidth() < root.getHeight()) {
            try {
                _scrollview_rep_grp1.setHeight(root.getHeight() - Common.PerYToCurrent(2.0F, ba));
            } catch (Exception e) {
                ba.setLastException(e);
                Common.LogImpl("825821201", BA.NumberToString(86), 0);
            }
            try {
                _scrollview_rep_grp1.setHeight(root.getHeight() - Common.PerYToCurrent(2.0F, ba));
                _scrollviewmenu_rep2.setHeight(root.getHeight() - Common.PerYToCurrent(2.0F, ba));
                _scrollview_input_menu.setHeight(root.getHeight() - Common.PerYToCurrent(2.0F, ba));
                _scrollviewinput2.setHeight(root.getHeight() - Common.PerYToCurrent(2.0F, ba));
            } catch (Exception e) {
                ba.setLastException(e);
                Common.LogImpl("825821212", BA.NumberToString(871), 0);
            }
            _pnlmain1.setHeight(root.getHeight() - Common.PerYToCurrent(2.0F, ba));
        }
        // Tab height is 18% of the screen height in landscape and 10% in portrait; for example a
        // 2000-pixel-high portrait screen gives 200-pixel tabs.
        if (Common.GetDeviceLayoutValues(ba).Width > Common.GetDeviceLayoutValues(ba).Height) {
            _btngotohomseting.setHeight(Common.PerYToCurrent(18.0F, ba));
            _btngotogroupseting.setHeight(Common.PerYToCurrent(18.0F, ba));
            _btngotorepseting.setHeight(Common.PerYToCurrent(18.0F, ba));
        } else {
            _btngotohomseting.setHeight(Common.PerYToCurrent(10.0F, ba));
            _btngotogroupseting.setHeight(Common.PerYToCurrent(10.0F, ba));
            _btngotorepseting.setHeight(Common.PerYToCurrent(10.0F, ba));
        }
        // The tabs sit on the bottom edge side by side from the left: home, then group at home's
        // width, then report after both widths.
        _btngotohomseting.setTop(Common.PerYToCurrent(100.0F, ba) - _btngotohomseting.getHeight());
        _btngotohomseting.setLeft(Common.PerXToCurrent(0.0F, ba));
        _btngotogroupseting.setTop(_btngotohomseting.getTop());
        _btngotogroupseting.setLeft(Common.PerXToCurrent(0.0F, ba) + _btngotohomseting.getWidth());
        _btngotorepseting.setTop(_btngotohomseting.getTop());
        _btngotorepseting.setLeft(Common.PerXToCurrent(0.0F, ba) + _btngotohomseting.getWidth()
                + _btngotogroupseting.getWidth());
        // The group list is set again to the top-left corner at full width and 90% of the screen
        // height, which is the size it keeps after this method.
        _scrollview_rep_grp1.setLeft(0);
        _scrollview_rep_grp1.setTop(0);
        _scrollview_rep_grp1.setWidth(Common.PerXToCurrent(100.0F, ba));
        _scrollview_rep_grp1.setHeight(Common.PerYToCurrent(90.0F, ba));
        _setmenubuttonbackground((ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
                (View) _btngotohomseting.getObject()), false, false);
        _setmenubuttonbackground((ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
                (View) _btngotogroupseting.getObject()), false, false);
        _setmenubuttonbackground((ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
                (View) _btngotorepseting.getObject()), true, true);
        _scrollview_rep_grp1.setVisible(true);
        _scrollviewmenu_rep2.setVisible(false);
        _scrollviewinput2.setVisible(false);
        _btngotohomseting.setVisible(true);
        _btngotogroupseting.setVisible(true);
        _btngotorepseting.setVisible(true);
        // Clearing the panel drops the old spinner panel and group buttons; the height goes back
        // to 20% of the screen until the group handler sizes it.
        _scrollview_rep_grp1.getPanel().RemoveAllViews();
        _scrollview_rep_grp1.getPanel().setHeight(Common.PerYToCurrent(20.0F, ba));
        // From here _repgrouppanel is this same panel, so the group handler adds and removes its
        // views in the visible list.
        _repgrouppanel = _scrollview_rep_grp1.getPanel();
        PanelWrapper _combopanel = new PanelWrapper();
        _combopanel.Initialize(ba, "");
        ColorDrawable _combobackground = new ColorDrawable();
        _combobackground.Initialize(Colors.RGB(233, 224, 255), Common.DipToCurrent(6));
        _combopanel.setBackground(_combobackground.getObject());
        ImageViewWrapper _arrow = new ImageViewWrapper();
        _arrow.Initialize(ba, "");
        _arrow.setBitmap(Common.LoadBitmap(File.getDirAssets(), "arrow-white-a.png").getObject());
        _arrow.setGravity(Gravity.CENTER_VERTICAL + Gravity.RIGHT);
        // A new spinner view is made on each call, with event prefix combo1 so item clicks reach
        // _combo1_itemclick.
        _combo1.Initialize(ba, "combo1");
        _combo1.setVisible(true);
        _combo1.setTag(0);
        _combo1.setColor(Colors.LightGray);
        _combo1.setDropdownBackgroundColor(Colors.White);
        _combo1.setDropdownTextColor(Colors.Black);
        _combo1.setTextColor(mainpublic._fontcolor);
        _addstatelist_2(_combo1);
        _combo1.setColor(Colors.Transparent);
        _combo1.setTextSize(22.0F);
        // The arrow image is added first and the spinner second, so the spinner is the upper view
        // of the two inside the rounded panel.
        _combopanel.AddView(_arrow.getObject(), Common.DipToCurrent(5), Common.DipToCurrent(5),
                Common.PerXToCurrent(88.0F, ba), Common.DipToCurrent(35));
        _combopanel.AddView(_combo1.getObject(), Common.DipToCurrent(0), 0,
                Common.PerXToCurrent(90.0F, ba), Common.DipToCurrent(49));
        // The top offset of 20 is in pixels while the height of 50 is in dip, so the gap scales
        // differently from the panel on dense screens.
        _repgrouppanel.AddView(_combopanel.getObject(), Common.PerXToCurrent(5.0F, ba), 20,
                Common.PerXToCurrent(90.0F, ba), Common.DipToCurrent(50));
        // Fill the spinner with "id,name" entries of the programs, skipping duplicates and id 0
        int _last = mainpublic._menugroups_prgname.getSize() - 1;
        for (int _i = 0; _i <= _last; _i++) {
            String _prgname = BA.ObjectToString(mainpublic._menugroups_prgname.Get(_i)).trim();
            String _prgid = BA.ObjectToString(mainpublic._menugroups_prgid.Get(_i)).trim();
            int _exists;
            // The duplicate and id-0 tests run only once the spinner has entries, so the first
            // program is always added whatever its id. Example: rows (3,A), (3,A), (0,Z), (5,B)
            // give the entries "3,A" and "5,B".
            if (_combo1.getSize() > 0) {
                int _lastitem = _combo1.getSize() - 1;
                _exists = 0;
                for (int _j = 0; _j <= _lastitem; _j++) {
                    String _item = _combo1.GetItem(_j).trim();
                    if ((_prgid + "," + _prgname).equals(_item)) {
                        _exists = 1;
                    }
                }
                // Once the spinner is non-empty every program id must parse as a number ("7" and
                // "7.0" both give 7); a non-numeric id throws out of this method.
                if ((int) Double.parseDouble(_prgid) == 0) {
                    _exists = 1;
                }
            } else {
                _exists = 0;
            }
            if (_exists == 0) {
                _combo1.Add(_prgid + "," + _prgname);
            }
        }
        // The group handler that _selectcomboitem(0) starts sets _itemcount back to 1; with an
        // empty spinner no handler runs and the list holds only the spinner panel.
        _itemcount++;
        _selectcomboitem(0);
        return "";
    }

    public String _initialize(BA _ba) throws Exception {
        // Must run before any other method, since it creates the BA that every view call and event
        // here uses.
        innerInitialize(_ba);
        return "";
    }

    /**
     * The page (clsReport2) is created: the frmreport layout binds the view fields. b4xmainpage
     * fills and shows its menus.
     */
    public String _b4xpage_created(B4XViewWrapper _root1) throws Exception {
        root = _root1;
        // The page is ready for resetReportPage only after this load, as every layout method reads
        // the bound view fields.
        root.LoadLayout("frmreport", ba);
        return "";
    }

    /** Tab texts and colours for the current page. */
    public void applyTheme() throws Exception {
        _reTheme();
    }

    /** Fills the report menu lists from the reports menu kept on the device. */
    public void loadReportMenus() throws Exception {
        mainpublic._loadmenumaps(ba);
    }

    /**
     * The reports menu from the start: tab texts of the report pages, then the program spinner and
     * the group buttons of the first program.
     */
    public void resetReportPage() throws Exception {
        // The page name is set before _reTheme so it picks labels 73 and 74; it does not end in
        // "_input", so the group tab later shows the group list.
        mainpublic._startpage = "PageSearchGroup_Report";
        _scrollview_input_menu.setVisible(false);
        _reTheme();
        _showgroupmenu();
    }

    /**
     * Builds the input menu in _scrollview_input_menu: one button per input group, its name as the
     * text and its rgid as the tag. A blank name is skipped.
     */
    public String _fillmenu_input() throws Exception {
        PanelWrapper _pnl = _scrollview_input_menu.getPanel();
        _pnl.RemoveAllViews();
        // The row pitch is 12% of the screen height; each button is 90% of a row tall and placed
        // at pitch × count + 20. Example: with 120-pixel rows the third shown button has top 260
        // and height 108.
        int _row = Common.PerYToCurrent(12.0F, ba);
        ColorDrawable _cd = new ColorDrawable();
        _cd.Initialize2(Colors.RGB(224, 226, 239), Common.DipToCurrent(25), Common.DipToCurrent(3),
                Colors.RGB(173, 183, 163));
        int _count = 0;
        for (int _i = 0; _i <= mainpublic._menugroups_name_input.getSize() - 1; _i++) {
            String _name = BA.ObjectToString(mainpublic._menugroups_name_input.Get(_i)).trim();
            // A blank name is skipped without raising _count, so no gap is left in the column.
            if (_name.equals("")) {
                continue;
            }
            ButtonWrapper _btn = new ButtonWrapper();
            _btn.Initialize(ba, "btnInputGroup");
            _btn.setBackground(_cd.getObject());
            _btn.setTextColor(mainpublic._fontcolor);
            _btn.setTextSize(20.0F);
            _btn.setText(BA.ObjectToCharSequence(_name));
            // The rgid list is read at the same index as the name list, so it must be at least as
            // long.
            _btn.setTag(BA.ObjectToString(mainpublic._menugroups_rgid_input.Get(_i)));
            _pnl.AddView(_btn.getObject(), Common.PerXToCurrent(5.0F, ba), _row * _count + 20,
                    Common.PerXToCurrent(90.0F, ba), (int) (_row * 0.9));
            _count++;
        }
        // One spare row is left below the last button: three buttons with 120-pixel rows give a
        // panel height of 120 × 4 + 20 = 500.
        _pnl.setHeight(_row * (_count + 1) + 20);
        return "";
    }

    /**
     * An input group: its items (kept by the input menu download) on the input forms page
     * (inputparams), a panel in _scrollviewinput2 above the tabs (the group tab and the menus hide
     * it again), sent to the saved server.
     */
    public String _btninputgroup_click() throws Exception {
        // The tag is the rgid that _fillmenu_input stored; it also names the stored file read
        // below.
        String _rgid = BA.ObjectToString(((ButtonWrapper) AbsObjectWrapper.ConvertToWrapper(new ButtonWrapper(),
                (Button) Common.Sender(ba))).getTag());
        // The old forms panel is removed and a new white panel the size of the scroll view
        // replaces it, before the forms are created on it.
        B4XViewWrapper _pnl = B4XViewWrapper.XUI.CreatePanel(ba, "");
        _pnl.setColor(Colors.White);
        _scrollviewinput2.getPanel().RemoveAllViews();
        _scrollviewinput2.getPanel().AddView((View) _pnl.getObject(), 0, 0, _scrollviewinput2.getWidth(),
                _scrollviewinput2.getHeight());
        _scrollview_input_menu.setVisible(false);
        _scrollviewinput2.setVisible(true);
        inputparams _forms = new inputparams();
        _forms._initialize(ba, _pnl, "", mainpublic._loginid, mainpublic._token, "http://" + mainpublic._serverip,
                mainpublic._serverport);
        anywheresoftware.b4a.objects.collections.JSONParser _jp = new anywheresoftware.b4a.objects.collections.JSONParser();
        // The file must exist in the internal folder and hold a JSON object; a missing file or
        // unparsable text throws out of this handler after the input menu has already been hidden.
        _jp.Initialize(File.ReadString(File.getDirInternal(), "isLog_Menu_Map_input_" + _rgid + ".csv"));
        _forms._inputs.setObject((java.util.List) _jp.NextObject().Get("Reports"));
        _forms._showinputspage();
        return "";
    }

    /** Slides the input menu in from the right. */
    public String _anim_input() throws Exception {
        _slidein(_scrollview_input_menu);
        return "";
    }

    /** Slides the group list in from the right. */
    public String _anim_report() throws Exception {
        _slidein(_scrollview_rep_grp1);
        return "";
    }

    /**
     * Moves the view one screen width to the right, then animates it back to its starting left
     * over 300 ms, with top and size unchanged. Example: left 0 on a 1080-pixel-wide screen starts
     * at 1080 and ends at 0.
     */
    private void _slidein(ScrollViewWrapper _scrollview) {
        int _left = _scrollview.getLeft();
        _scrollview.setLeft(_left + Common.PerXToCurrent(100.0F, ba));
        _scrollview.SetLayoutAnimated(300, _left, _scrollview.getTop(), _scrollview.getWidth(), _scrollview.getHeight());
    }

    /**
     * A report button (tag: the report's rlid) opens the report in the report viewer, from the
     * server and login the menu came from.
     */
    public String _btnrepclick_click() throws Exception {
        ButtonWrapper _btn = (ButtonWrapper) AbsObjectWrapper.ConvertToWrapper(new ButtonWrapper(),
                (Button) Common.Sender(ba));
        mainpublic._dolist_name_ip(ba);
        // as a notification opens its report (main's Fetchreportform): the viewer's cards
        anywheresoftware.b4a.objects.collections.Map _m = new anywheresoftware.b4a.objects.collections.Map();
        _m.Initialize();
        // The map carries the report's rlid, trimmed, under the key "rep".
        _m.Put((Object) ("rep"), (Object) (BA.ObjectToString(_btn.getTag()).trim()));
        // CallSubDelayed2 queues the call to main's Fetchreportform instead of running it inline,
        // so it runs after this click event has returned.
        Common.CallSubDelayed2(ba, main.getObject(), "Fetchreportform", _m);
        return "";
    }

    /** The group tab: back to the group list, or to the input menu on the input pages. */
    public String _btngotogroupseting_click() throws Exception {
        // The test is a case-insensitive match on the end of the page name:
        // "PageSearchGroup_input" shows the input menu, while "reportsearchrep" shows the group
        // list.
        boolean _input = mainpublic._startpage.toLowerCase().endsWith("_input");
        _scrollviewmenu_rep2.setVisible(false);
        _scrollviewinput2.setVisible(false);
        _scrollview_rep_grp1.setVisible(!_input);
        _scrollview_input_menu.setVisible(_input);
        _settabs(_btngotogroupseting);
        return "";
    }

    /** The report tab: back to the reports of the group chosen last, when there is one. */
    public String _btngotorepseting_click() throws Exception {
        // An empty report list means no group was chosen yet or the chosen group produced no
        // report button; the tab then changes nothing, not even the tab images.
        if (_scrollviewmenu_rep2.getPanel().getNumberOfViews() == 0) {
            return "";
        }
        _scrollview_rep_grp1.setVisible(false);
        _scrollview_input_menu.setVisible(false);
        _scrollviewinput2.setVisible(false);
        _scrollviewmenu_rep2.setVisible(true);
        _settabs(_btngotorepseting);
        return "";
    }

    /** Marks the given tab as the current one. */
    private void _settabs(ButtonWrapper _current) throws Exception {
        // Tabs are compared by reference, so only the wrapper passed in becomes current (pressed
        // and focused); the other two get the normal image and tag.
        for (ButtonWrapper _b : new ButtonWrapper[]{_btngotohomseting, _btngotogroupseting, _btngotorepseting}) {
            _setmenubuttonbackground((ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
                    (View) _b.getObject()), _b == _current, _b == _current);
        }
    }

    public void _reTheme() throws Exception {
        // Runs the theme state machine, which returns at its closing Sleep after all texts and
        // colours are set.
        new ResumableSub_reTheme(this).resume(ba, null);
    }

    public String _scrollto(ScrollViewWrapper _scrollview, int _y) throws Exception {
        // Calls the scroll view's scrollTo(0, y) by reflection; a failure is logged through
        // setLastException and not rethrown, so the caller carries on.
        try {
            Reflection _r = new Reflection();
            _r.Target = _scrollview.getObject();
            _r.RunMethod3("scrollTo", BA.NumberToString(0), "java.lang.int", BA.NumberToString(_y),
                    "java.lang.int");
        } catch (Exception e) {
            ba.setLastException(e);
            Common.LogImpl("826345484", BA.NumberToString(208), 0);
        }
        return "";
    }

    /**
     * With _pressed false the normal image is shown and the tag becomes "notperessed". With _pressed true it
     * shows "menudwn3" when focused, otherwise "menudwn2", and the tag becomes "peressed". These
     * tag strings keep this spelling, and any earlier tag on the button is overwritten.
     */
    public String _setmenubuttonbackground(ConcreteViewWrapper _button, boolean _pressed, boolean _focus) throws Exception {
        // Each call loads the chosen bitmap from the assets again; nothing is cached between
        // calls.
        if (!_pressed) {
            _button.SetBackgroundImageNew(Common.LoadBitmap(File.getDirAssets(), "menudwn1.png").getObject());
            _button.setTag("notperessed");
        } else if (_focus) {
            _button.SetBackgroundImageNew(Common.LoadBitmap(File.getDirAssets(), "menudwn3.png").getObject());
            _button.setTag("peressed");
        } else {
            _button.SetBackgroundImageNew(Common.LoadBitmap(File.getDirAssets(), "menudwn2.png").getObject());
            _button.setTag("peressed");
        }
        return "";
    }

    @Override
    public Object callSub(String sub, Object sender, Object[] args) throws Exception {
        // Keeps the sender so Common.Sender(ba) in the click handlers returns the clicked button;
        // returning SubNotFound for every name leaves finding the sub itself to BA.
        BA.senderHolder.set(sender);
        return BA.SubDelegator.SubNotFound;
    }

    /**
     * State machine that fills the report list for one group. The outer loop over _ri walks
     * mainpublic._menureport_rgid, and a report whose rgid text equals the group's number gets a
     * button; its kind is read from the option name at _ka. Each case sets the next state and
     * breaks, and catchState names the state an exception jumps to, where 0 means rethrow.
     */
    public static class ResumableSub_cmbGroupItemClick extends BA.ResumableSub {
        /**
         * Loop bounds: limit16 and step16 drive _ri, limit20 and step20 drive _ka, and both limits
         * are taken from the size of the report rgid list.
         */
        int limit16;
        int limit20;
        int step16;
        int step20;
        /**
         * Group rgid parsed from the clicked tag; it is compared as text after NumberToString, so
         * 12 gives "12", which does not equal a stored "12.0".
         */
        int _rgid = 0;
        PanelWrapper _pnlmenurep2 = null;
        /**
         * Row pitch: 10% of the screen height at the start, then 25% (landscape) or 15% (portrait)
         * once a button is built.
         */
        int _irepheight = 0;
        ColorDrawable _cdrep6 = null;
        int _ri = 0;
        int _ka = 0;
        ButtonWrapper _btn2 = null;
        CSBuilder _cs = null;
        TypefaceWrapper _fnt = null;
        String _optionname = "";
        float _btnheight = 0.0F;
        clsgroupmenu parent;
        int _position;
        String _value;
        String _tag;

        public ResumableSub_cmbGroupItemClick(clsgroupmenu parent, int _position, String _value, String _tag) {
            this.parent = parent;
            this._position = _position;
            this._value = _value;
            this._tag = _tag;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            // Each pass runs one state; returning at state -1 or at a Sleep, or a rethrown
            // exception, are the only ways out of this loop.
            while (true) {
                try {
                    switch (this.state) {
                        case -1:
                            return;
                        case 0:
                            this.state = 1;
                            // The page name is set first; it does not end in "_input", so the
                            // group tab goes back to the group list from here.
                            mainpublic._startpage = "reportsearchrep";
                            // Keeps only the group name: a group button text "Sales\n < Shop > "
                            // splits on " < " into "Sales\n", which trims to "Sales".
                            mainpublic._pnlmain1_tag = Regex.Split(" < ", _value)[0].trim();
                            // _tag is the tag of the clicked button, which holds the group
                            // rgid; "12" and "12.0" both give 12. No catch state is set yet, so a
                            // non-numeric tag throws out of this sub.
                            _rgid = (int) Double.parseDouble(_tag);
                            // _itemcount starts at 0 and is raised before each button is placed,
                            // so the first button's top is 0 × pitch + 20.
                            parent._itemcount = 0;
                            parent._scrollviewmenu_rep2.setLeft(0);
                            parent._scrollviewmenu_rep2.setTop(0);
                            parent._scrollviewmenu_rep2.setWidth(Common.PerXToCurrent(100.0F, ba));
                            parent._scrollviewmenu_rep2.setHeight(Common.PerYToCurrent(90.0F, ba));
                            parent._scrollviewmenu_rep2.setVisible(true);
                            // Clearing the report panel drops the buttons of the previously chosen
                            // group.
                            parent._scrollviewmenu_rep2.getPanel().RemoveAllViews();
                            _pnlmenurep2 = new PanelWrapper();
                            _pnlmenurep2 = parent._scrollviewmenu_rep2.getPanel();
                            // One percent of the screen height times 10; if no button is built,
                            // the panel height ends as 3 × this value from state 49.
                            _irepheight = Common.PerYToCurrent(1.0F, ba) * 10;
                            _cdrep6 = new ColorDrawable();
                            _cdrep6.Initialize2(Colors.RGB(224, 226, 229), Common.DipToCurrent(25),
                                    Common.DipToCurrent(3), Colors.RGB(223, 253, 253));
                            break;
                        case 1:
                            this.state = 53;
                            this.step16 = 1;
                            // Every report index is visited; state 54 tests the bound and state 55
                            // advances _ri, so an empty report list goes straight to the closing
                            // state 53.
                            limit16 = mainpublic._menureport_rgid.getSize() - 1;
                            _ri = 0;
                            this.state = 54;
                            break;
                        case 3:
                            this.state = 4;
                            break;
                        case 4:
                            this.state = 52;
                            // From here an exception in one report's steps jumps to state 51,
                            // which ends the report loop and goes straight to the closing state
                            // 53.
                            this.catchState = 51;
                            this.state = 6;
                            break;
                        case 6:
                            this.state = 7;
                            this.catchState = 51;
                            break;
                        case 7:
                            this.state = 49;
                            // The stored rgid is trimmed and compared with the parsed group number
                            // as text; only equal text starts the option step for this report.
                            if (BA.ObjectToString(mainpublic._menureport_rgid.Get(_ri)).trim()
                                    .equals(BA.NumberToString(_rgid).trim())) {
                                this.state = 9;
                            }
                            break;
                        case 9:
                            this.state = 10;
                            _ka = 0;
                            break;
                        case 10:
                            this.state = 48;
                            this.step20 = 1;
                            limit20 = mainpublic._menureport_rgid.getSize() - 1;
                            _ka = 0;
                            this.state = 56;
                            break;
                        case 12:
                            this.state = 13;
                            break;
                        case 13:
                            this.state = 47;
                            // An exception in an option step goes to state 46, which logs it and
                            // moves to the next _ka while state 51 stays the outer handler.
                            this.catchState = 46;
                            this.state = 15;
                            break;
                        case 15:
                            this.state = 16;
                            this.catchState = 46;
                            break;
                        case 16:
                            this.state = 19;
                            // A blank option name at _ka leaves the option loop through state 48,
                            // so this report gets no button.
                            if (BA.ObjectToString(mainpublic._menuoption_roptioname.Get(_ka)).trim().equals("")) {
                                this.state = 18;
                            }
                            break;
                        case 18:
                            this.state = 19;
                            this.state = 48;
                            break;
                        case 19:
                            this.state = 44;
                            this.state = 21;
                            break;
                        case 21:
                            this.state = 22;
                            // Raised before placing, so the n-th button's top uses n − 1 rows of
                            // the pitch.
                            parent._itemcount++;
                            _btn2 = new ButtonWrapper();
                            _btn2.Initialize(ba, "btnrepclick");
                            _btn2.setBackground(_cdrep6.getObject());
                            _cs = new CSBuilder();
                            _cs.Initialize();
                            // Two-line label: the bold report name at size 16, then the group text
                            // between blue " < " and " > " markers, with its newline removed so it
                            // stays on one line.
                            _cs.Bold().Color(mainpublic._fontcolor).Size(16)
                                    .Append(BA.ObjectToCharSequence(mainpublic._menureport_name.Get(_ri)))
                                    .Append(BA.ObjectToCharSequence("\n")).PopAll();
                            _cs.Color(Colors.Blue).Size(12).Append(BA.ObjectToCharSequence(" < ")).PopAll();
                            _cs.Color(Colors.Gray).Size(13).Append(BA.ObjectToCharSequence(_value.replace("\n", "")))
                                    .PopAll();
                            _cs.Color(Colors.Blue).Size(12).Append(BA.ObjectToCharSequence(" > ")).PopAll();
                            _btn2.setText(BA.ObjectToCharSequence(_cs.getObject()));
                            _fnt = new TypefaceWrapper();
                            _fnt = (TypefaceWrapper) AbsObjectWrapper.ConvertToWrapper(new TypefaceWrapper(),
                                    TypefaceWrapper.LoadFromAssets("bmitra.ttf"));
                            _btn2.setTypeface(_fnt.getObject());
                            _btn2.setTextColor(mainpublic._fontcolor);
                            // The tag holds the report's rlid at the same index, which
                            // _btnrepclick_click later sends as the "rep" value.
                            _btn2.setTag(mainpublic._menureport_rlid.Get(_ri));
                            break;
                        case 22:
                            this.state = 27;
                            // The kind list is created on first use only; later calls append to
                            // the existing list without clearing it.
                            if (!mainpublic._menureport_rlchartlocal.IsInitialized()) {
                                this.state = 24;
                            }
                            break;
                        case 24:
                            this.state = 27;
                            mainpublic._menureport_rlchartlocal.Initialize();
                            break;
                        case 27:
                            this.state = 28;
                            _optionname = BA.ObjectToString(mainpublic._menuoption_roptioname.Get(_ka)).toLowerCase();
                            break;
                        case 28:
                            // Report kind: chart, print, input or web
                            this.state = 37;
                            // The tests run in order and the first match wins, so a name holding
                            // both "chart" and "print" counts as C. A name matching none of the
                            // four keywords (English or the escaped word beside each) adds no
                            // code, so the list can be shorter than the number of buttons.
                            if (_optionname.toLowerCase().contains("chart")
                                    || _optionname.contains("\u0646\u0645\u0648\u062f\u0627\u0631")) {
                                this.state = 30;
                            } else if (_optionname.toLowerCase().contains("print")
                                    || _optionname.contains("\u0686\u0627\u067e")) {
                                this.state = 32;
                            } else if (_optionname.toLowerCase().contains("input")
                                    || _optionname.contains("\u0648\u0631\u0648\u062f\u06cc")) {
                                this.state = 34;
                            } else if (_optionname.toLowerCase().contains("http")
                                    || _optionname.contains("\u0648\u0628")) {
                                this.state = 36;
                            }
                            break;
                        case 30:
                            this.state = 37;
                            mainpublic._menureport_rlchartlocal.Add("C");
                            break;
                        case 32:
                            this.state = 37;
                            mainpublic._menureport_rlchartlocal.Add("W");
                            break;
                        case 34:
                            this.state = 37;
                            mainpublic._menureport_rlchartlocal.Add("I");
                            break;
                        case 36:
                            this.state = 37;
                            mainpublic._menureport_rlchartlocal.Add("H");
                            break;
                        case 37:
                            this.state = 38;
                            _btn2.setVisible(true);
                            _btnheight = 0.0F;
                            break;
                        case 38:
                            this.state = 43;
                            // The pitch depends on orientation: 25% of the screen height in
                            // landscape and 15% in portrait, with each button 90% of it. Example:
                            // 1% of a 2000-pixel-high portrait screen is 20, giving a 300-pixel
                            // pitch and 270-pixel buttons.
                            if (Common.GetDeviceLayoutValues(ba).Width > Common.GetDeviceLayoutValues(ba).Height) {
                                this.state = 40;
                            } else {
                                this.state = 42;
                            }
                            break;
                        case 40:
                            this.state = 43;
                            _irepheight = Common.PerYToCurrent(1.0F, ba) * 25;
                            _btnheight = (float) (_irepheight * 0.9);
                            break;
                        case 42:
                            this.state = 43;
                            _irepheight = Common.PerYToCurrent(1.0F, ba) * 15;
                            _btnheight = (float) (_irepheight * 0.9);
                            break;
                        case 43:
                            this.state = 44;
                            // Top = pitch × (_itemcount − 1) + 20, so with a 300-pixel pitch the
                            // first button sits at 20 and the second at 320. Going to state 48
                            // right after leaves the option loop, so each matching report gets at
                            // most one button.
                            _pnlmenurep2.AddView(_btn2.getObject(), Common.PerXToCurrent(5.0F, ba),
                                    _irepheight * (parent._itemcount - 1) + 20,
                                    Common.PerXToCurrent(90.0F, ba), (int) _btnheight);
                            this.state = 48;
                            break;
                        case 44:
                            this.state = 47;
                            break;
                        case 46:
                            this.state = 47;
                            this.catchState = 51;
                            Common.LogImpl("825952403", " ", 0);
                            break;
                        case 47:
                            this.state = 57;
                            this.catchState = 51;
                            break;
                        case 48:
                            this.state = 49;
                            break;
                        case 49:
                            this.state = 52;
                            // Runs after every report, matched or not, sizing the panel for the
                            // buttons so far plus three spare rows: 2 buttons at a 300-pixel pitch
                            // give 1500.
                            _pnlmenurep2.setHeight((parent._itemcount + 3) * _irepheight);
                            break;
                        case 51:
                            this.state = 52;
                            // An exception in one report's steps ends the whole loop: catching is
                            // switched off and control goes to the closing state.
                            this.catchState = 0;
                            this.state = 53;
                            break;
                        case 52:
                            this.state = 55;
                            this.catchState = 0;
                            break;
                        case 53:
                            this.state = -1;
                            // Closing state: the report tab is marked current, the report list and
                            // tabs are shown, the main panel, group list and input forms are
                            // hidden, and the search button is enabled.
                            parent._setmenubuttonbackground((ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(
                                    new ConcreteViewWrapper(), (View) parent._btngotohomseting.getObject()), false, false);
                            parent._setmenubuttonbackground((ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(
                                    new ConcreteViewWrapper(), (View) parent._btngotogroupseting.getObject()), false, false);
                            parent._setmenubuttonbackground((ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(
                                    new ConcreteViewWrapper(), (View) parent._btngotorepseting.getObject()), true, true);
                            parent._pnlmain1.setVisible(false);
                            parent._scrollview_rep_grp1.setVisible(false);
                            parent._scrollviewmenu_rep2.setVisible(true);
                            parent._scrollviewinput2.setVisible(false);
                            parent._btngotohomseting.setVisible(true);
                            parent._btngotogroupseting.setVisible(true);
                            parent._btngotorepseting.setVisible(true);
                            parent._btncardanimalsearch.setEnabled(true);
                            // Sleep(0) returns control to the caller here; the machine resumes at
                            // state 58 only to finish.
                            Common.Sleep(ba, this, 0);
                            this.state = 58;
                            return;
                        case 54:
                            this.state = 53;
                            // Loop test for _ri; with step 1 it is _ri <= limit16.
                            if (this.step16 > 0 && _ri <= limit16 || this.step16 < 0 && _ri >= limit16) {
                                this.state = 3;
                            }
                            break;
                        case 55:
                            this.state = 54;
                            _ri += this.step16;
                            break;
                        case 56:
                            this.state = 48;
                            if (this.step20 > 0 && _ka <= limit20 || this.step20 < 0 && _ka >= limit20) {
                                this.state = 12;
                            }
                            break;
                        case 57:
                            this.state = 56;
                            _ka += this.step20;
                            break;
                        case 58:
                            this.state = -1;
                            break;
                        default:
                            break;
                    }
                } catch (Exception e) {
                    // An exception with catchState 0 leaves resume; otherwise it is recorded with
                    // setLastException and the loop carries on at the catch state.
                    if (this.catchState == 0) {
                        throw e;
                    }
                    this.state = this.catchState;
                    ba.setLastException(e);
                }
            }
        }
    }

    /**
     * State machine that rebuilds the group list for the program chosen in the spinner. It removes
     * the old group buttons, then walks mainpublic._menugroups_name with _gri, and a group of the
     * chosen program gets one button built from its options at _optj once they pass every filter.
     * Any rejection goes to state 110, which ends the option loop and moves on to the next group.
     */
    public static class ResumableSub_combo1_ItemClick extends BA.ResumableSub {
        int limit10;
        int limit17;
        int limit2;
        int limit67;
        int step10;
        int step17;
        int step2;
        int step67;
        int _i = 0;
        ConcreteViewWrapper _view = null;
        ColorDrawable _cdgroup6 = null;
        /**
         * _gri walks the groups, _optj walks the options, and _kz scans the options up to _optj
         * for the same group.
         */
        int _gri = 0;
        int _optj = 0;
        int _kz = 0;
        int _duplicated = 0;
        String _opgroup = "";
        String _opvalue = "";
        String _optionname = "";
        ButtonWrapper _btn = null;
        CSBuilder _cs = null;
        TypefaceWrapper _fnt = null;
        float _btnheight = 0.0F;
        // "0" until a button sets the row height: state 105 parses it for other groups' options first.
        String _igrpheightobj = "0";
        clsgroupmenu parent;
        int _position;
        Object _value;

        public ResumableSub_combo1_ItemClick(clsgroupmenu parent, int _position, Object _value) {
            this.parent = parent;
            this._position = _position;
            this._value = _value;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                try {
                    switch (this.state) {
                        case -1:
                            return;
                        case 0:
                            this.state = 1;
                            // Starts at 1 so the first group button's top is one row pitch + 20,
                            // below the spinner panel.
                            parent._itemcount = 1;
                            break;
                        case 1:
                            // Remove the group buttons from earlier selections
                            this.state = 8;
                            this.step2 = -1;
                            limit2 = 0;
                            // Walks the panel's children from last to first, so removing one does
                            // not shift the indexes still to be visited.
                            _i = parent._repgrouppanel.getNumberOfViews() - 1;
                            this.state = 119;
                            break;
                        case 3:
                            this.state = 4;
                            _view = new ConcreteViewWrapper();
                            _view = parent._repgrouppanel.GetView(_i);
                            break;
                        case 4:
                            this.state = 7;
                            // Only Button children are removed; the spinner's panel is a panel,
                            // not a Button, so it stays.
                            if (_view.getObjectOrNull() instanceof Button) {
                                this.state = 6;
                            }
                            break;
                        case 6:
                            this.state = 7;
                            parent._repgrouppanel.RemoveViewAt(_i);
                            break;
                        case 7:
                            this.state = 120;
                            break;
                        case 8:
                            this.state = 9;
                            _cdgroup6 = new ColorDrawable();
                            // One drawable object is set as the background of every group button,
                            // and of the notice button in state 113.
                            _cdgroup6.Initialize2(Colors.RGB(224, 226, 239), Common.DipToCurrent(25),
                                    Common.DipToCurrent(3), Colors.RGB(173, 183, 163));
                            break;
                        case 9:
                            this.state = 111;
                            this.step10 = 1;
                            limit10 = mainpublic._menugroups_name.getSize() - 1;
                            _gri = 0;
                            this.state = 121;
                            break;
                        case 11:
                            this.state = 12;
                            break;
                        case 12:
                            this.state = 15;
                            // The group must belong to the chosen program: its prgid is compared
                            // with the text before the first comma of the spinner entry, so
                            // "3,Shop" gives "3". equals is called on the stored object untrimmed,
                            // so it matches only a String with exactly that text.
                            if (!mainpublic._menugroups_prgid.Get(_gri)
                                    .equals(Regex.Split(",", BA.ObjectToString(_value))[0])) {
                                this.state = 14;
                            }
                            break;
                        case 14:
                            this.state = 15;
                            this.state = 122;
                            break;
                        case 15:
                            this.state = 18;
                            // A blank group name goes to state 111, which ends the scan of all
                            // remaining groups, not just this one.
                            if (BA.ObjectToString(mainpublic._menugroups_name.Get(_gri)).trim().equals("")) {
                                this.state = 17;
                            }
                            break;
                        case 17:
                            this.state = 18;
                            this.state = 111;
                            break;
                        case 18:
                            this.state = 110;
                            this.step17 = 1;
                            // Every option index is tried against the current group; its rgid and
                            // the group's rgid are compared as trimmed text in state 24.
                            limit17 = mainpublic._menuoption_roptioname.getSize() - 1;
                            _optj = 0;
                            this.state = 123;
                            break;
                        case 20:
                            this.state = 21;
                            _kz = 0;
                            _duplicated = 0;
                            break;
                        case 21:
                            this.state = 109;
                            this.catchState = 108;
                            this.state = 23;
                            break;
                        case 23:
                            this.state = 24;
                            this.catchState = 108;
                            break;
                        case 24:
                            this.state = 106;
                            // An option of another group only resizes the panel (state 105), and
                            // the loop goes on to the next option.
                            if (BA.ObjectToString(mainpublic._menuoption_rgid.Get(_optj)).trim()
                                    .equals(BA.ObjectToString(mainpublic._menugroups_rgid.Get(_gri)).trim())) {
                                this.state = 26;
                            } else {
                                this.state = 105;
                            }
                            break;
                        case 26:
                            this.state = 27;
                            break;
                        case 27:
                            this.state = 36;
                            this.catchState = 35;
                            this.state = 29;
                            break;
                        case 29:
                            this.state = 30;
                            this.catchState = 35;
                            break;
                        case 30:
                            this.state = 33;
                            if (BA.ObjectToString(mainpublic._menuoption_roptioname.Get(_optj)).trim() == null) {
                                this.state = 32;
                            }
                            break;
                        case 32:
                            this.state = 33;
                            this.state = 110;
                            break;
                        case 33:
                            this.state = 36;
                            break;
                        case 35:
                            this.state = 36;
                            this.catchState = 108;
                            Common.LogImpl("826148915", " ", 0);
                            break;
                        case 36:
                            this.state = 45;
                            this.catchState = 108;
                            this.catchState = 44;
                            this.state = 38;
                            break;
                        case 38:
                            this.state = 39;
                            this.catchState = 44;
                            break;
                        case 39:
                            this.state = 42;
                            // A blank option name sends the whole group to state 110.
                            if (BA.ObjectToString(mainpublic._menuoption_roptioname.Get(_optj)).trim().equals("")) {
                                this.state = 41;
                            }
                            break;
                        case 41:
                            this.state = 42;
                            this.state = 110;
                            break;
                        case 42:
                            this.state = 45;
                            break;
                        case 44:
                            this.state = 45;
                            this.catchState = 108;
                            Common.LogImpl("826148926", " ", 0);
                            break;
                        case 45:
                            this.state = 54;
                            this.catchState = 108;
                            this.catchState = 53;
                            this.state = 47;
                            break;
                        case 47:
                            this.state = 48;
                            this.catchState = 53;
                            _opgroup = "";
                            _opgroup = BA.ObjectToString(mainpublic._menuoption_ropgrpname.Get(_optj)).trim().toUpperCase();
                            break;
                        case 48:
                            this.state = 51;
                            // The option's group name is upper-cased, then lower-cased for this
                            // test, so "SAMPLE" passes as "sample"; a name without "sam" or the
                            // escaped word beside it sends the group to state 110.
                            if (!_opgroup.toLowerCase().contains("sam") && !_opgroup.contains("\u0633\u0627\u0645")) {
                                this.state = 50;
                            }
                            break;
                        case 50:
                            this.state = 51;
                            this.state = 110;
                            break;
                        case 51:
                            this.state = 54;
                            break;
                        case 53:
                            // Exceptions in the group-name, value and option-name tests land in
                            // states 53, 62 and 71, which carry on with the next test as if the
                            // option had passed.
                            this.state = 54;
                            this.catchState = 108;
                            break;
                        case 54:
                            this.state = 63;
                            this.catchState = 108;
                            this.catchState = 62;
                            this.state = 56;
                            break;
                        case 56:
                            this.state = 57;
                            this.catchState = 62;
                            _opvalue = "";
                            _opvalue = BA.ObjectToString(mainpublic._menuoption_ropvalue.Get(_optj)).trim().toLowerCase();
                            break;
                        case 57:
                            // Hidden options are skipped
                            this.state = 60;
                            // The value is trimmed and lower-cased first, so " Hidden " also
                            // counts; a hidden option sends the whole group to state 110.
                            if (_opvalue.equals("0") || _opvalue.toLowerCase().toLowerCase().equals("hidden")
                                    || _opvalue.toLowerCase().equals("\u0645\u062e\u0641\u06cc")) {
                                this.state = 59;
                            }
                            break;
                        case 59:
                            this.state = 60;
                            this.state = 110;
                            break;
                        case 60:
                            this.state = 63;
                            break;
                        case 62:
                            this.state = 63;
                            this.catchState = 108;
                            break;
                        case 63:
                            this.state = 72;
                            this.catchState = 108;
                            this.catchState = 71;
                            this.state = 65;
                            break;
                        case 65:
                            this.state = 66;
                            this.catchState = 71;
                            _optionname = "";
                            _optionname = BA.ObjectToString(mainpublic._menuoption_roptioname.Get(_optj)).trim().toLowerCase();
                            break;
                        case 66:
                            this.state = 69;
                            // Only print or chart options, by English keyword or the escaped word
                            // beside each, lead to a group button; any other name sends the group
                            // to state 110.
                            if (!(_optionname.toLowerCase().contains("print")
                                    || _optionname.contains("\u0686\u0627\u067e")
                                    || _optionname.toLowerCase().contains("chart")
                                    || _optionname.contains("\u0646\u0645\u0648\u062f\u0627\u0631"))) {
                                this.state = 68;
                            }
                            break;
                        case 68:
                            this.state = 69;
                            this.state = 110;
                            break;
                        case 69:
                            this.state = 72;
                            break;
                        case 71:
                            this.state = 72;
                            this.catchState = 108;
                            Common.LogImpl("826148968", " ", 0);
                            break;
                        case 72:
                            // Numeric option name and value point to an outdated server
                            this.state = 75;
                            this.catchState = 108;
                            if (Common.IsNumber(BA.ObjectToString(mainpublic._menuoption_roptioname.Get(_optj)))
                                    && Common.IsNumber(BA.ObjectToString(mainpublic._menuoption_ropvalue.Get(_optj)))) {
                                this.state = 74;
                            }
                            break;
                        case 74:
                            this.state = 75;
                            B4XViewWrapper.XUI.MsgboxAsync(ba,
                                    BA.ObjectToCharSequence("\u0644\u0637\u0641\u0627 \u0646\u0633\u062e\u0647 \u0633\u0631\u0648\u0631 \u0631\u0627 \u0628\u0631\u0648\u0632\u0631\u0633\u0627\u0646\u06cc \u06a9\u0646\u06cc\u062f"),
                                    BA.ObjectToCharSequence("update server"));
                            Common.ToastMessageShow(BA.ObjectToCharSequence("\u0644\u0637\u0641\u0627 \u0646\u0633\u062e\u0647 \u0633\u0631\u0648\u0631 \u0631\u0627 \u0628\u0631\u0648\u0632 \u0631\u0633\u0627\u0646\u06cc \u06a9\u0646\u06cc\u062f Update Server API"),
                                    false);
                            // Both the message box and the toast are shown, then the machine
                            // returns without reaching state 111, so the list keeps only the
                            // buttons built so far and the panel is neither resized nor scrolled.
                            return;
                        case 75:
                            this.state = 76;
                            _duplicated = 0;
                            break;
                        case 76:
                            this.state = 83;
                            this.step67 = 1;
                            // Scans options 0 to _optj for the first one of this group and stops
                            // there; since _optj itself passed the same trimmed rgid test in state
                            // 24, _duplicated reaches 1 by then at the latest.
                            limit67 = _optj;
                            _kz = 0;
                            this.state = 125;
                            break;
                        case 78:
                            this.state = 79;
                            break;
                        case 79:
                            this.state = 82;
                            if (BA.ObjectToString(mainpublic._menuoption_rgid.Get(_kz)).trim()
                                    .equals(BA.ObjectToString(mainpublic._menugroups_rgid.Get(_gri)).trim())) {
                                this.state = 81;
                            }
                            break;
                        case 81:
                            this.state = 82;
                            _duplicated++;
                            this.state = 83;
                            break;
                        case 82:
                            this.state = 126;
                            break;
                        case 83:
                            this.state = 86;
                            if (_duplicated == 0) {
                                this.state = 85;
                            }
                            break;
                        case 85:
                            this.state = 86;
                            this.state = 110;
                            break;
                        case 86:
                            this.state = 87;
                            // The button is counted before placing, so the first group button has
                            // _itemcount 2 and its top is one row pitch + 20.
                            parent._itemcount++;
                            _btn = new ButtonWrapper();
                            _btn.Initialize(ba, "btnclieck");
                            _btn.setBackground(_cdgroup6.getObject());
                            _btn.setTextColor(mainpublic._fontcolor);
                            _cs = new CSBuilder();
                            _cs.Initialize();
                            // Two-line label: the bold group name at size 20, then the program
                            // name in grey between " < " and " > ".
                            _cs.Bold().Color(mainpublic._fontcolor).Size(20)
                                    .Append(BA.ObjectToCharSequence(mainpublic._menugroups_name.Get(_gri)))
                                    .Append(BA.ObjectToCharSequence("\n")).PopAll();
                            _cs.Color(Colors.Gray).Size(12).Append(BA.ObjectToCharSequence(" < ")).PopAll();
                            _cs.Color(Colors.Gray).Size(14)
                                    .Append(BA.ObjectToCharSequence(mainpublic._menugroups_prgname.Get(_gri))).PopAll();
                            _cs.Color(Colors.Gray).Size(12).Append(BA.ObjectToCharSequence(" > ")).PopAll();
                            _btn.setText(BA.ObjectToCharSequence(_cs.getObject()));
                            _fnt = new TypefaceWrapper();
                            _fnt = (TypefaceWrapper) AbsObjectWrapper.ConvertToWrapper(new TypefaceWrapper(),
                                    TypefaceWrapper.LoadFromAssets("bmitra.ttf"));
                            _btn.setTypeface(_fnt.getObject());
                            // The tag is the group rgid as text, which _btnclieck_click passes to
                            // the report machine for parsing.
                            _btn.setTag(BA.ObjectToString(mainpublic._menugroups_rgid.Get(_gri)));
                            _btnheight = 0.0F;
                            break;
                        case 87:
                            this.state = 92;
                            // _dropscale is the short side over the long side: 1080 / 2000 = 0.54
                            // in portrait, and when width equals height the else branch gives 1.
                            if (Common.GetDeviceLayoutValues(ba).Width < Common.GetDeviceLayoutValues(ba).Height) {
                                this.state = 89;
                            } else {
                                this.state = 91;
                            }
                            break;
                        case 89:
                            this.state = 92;
                            parent._dropscale = (float) ((double) Common.GetDeviceLayoutValues(ba).Width
                                    / (double) Common.GetDeviceLayoutValues(ba).Height);
                            break;
                        case 91:
                            this.state = 92;
                            parent._dropscale = (float) ((double) Common.GetDeviceLayoutValues(ba).Height
                                    / (double) Common.GetDeviceLayoutValues(ba).Width);
                            break;
                        case 92:
                            this.state = 97;
                            // A zero ratio, from a zero screen side, is taken as 1 so the pitch
                            // below is not 0.
                            if (parent._dropscale == 0.0F) {
                                this.state = 94;
                            }
                            break;
                        case 94:
                            this.state = 97;
                            parent._dropscale = 1.0F;
                            break;
                        case 97:
                            this.state = 98;
                            break;
                        case 98:
                            this.state = 103;
                            // Pitch = ratio × (25 in landscape, 10 in portrait) × 2.4% of the
                            // screen height, kept as a number string. Example: portrait 1080 ×
                            // 2000: 2.4% is 48, and 0.54 × 10 × 48 = 259.2.
                            if (Common.GetDeviceLayoutValues(ba).Width > Common.GetDeviceLayoutValues(ba).Height) {
                                this.state = 100;
                            } else {
                                this.state = 102;
                            }
                            break;
                        case 100:
                            this.state = 103;
                            _igrpheightobj = BA.NumberToString(parent._dropscale * 25.0F
                                    * Common.PerYToCurrent(2.4F, ba));
                            _btnheight = (float) (Double.parseDouble(_igrpheightobj) * 1.0);
                            break;
                        case 102:
                            this.state = 103;
                            _igrpheightobj = BA.NumberToString(parent._dropscale * 10.0F
                                    * Common.PerYToCurrent(2.4F, ba));
                            _btnheight = (float) (Double.parseDouble(_igrpheightobj) * 1.0);
                            break;
                        case 103:
                            this.state = 106;
                            _btn.setVisible(true);
                            // Top = pitch × (_itemcount − 1) + 20 and height 96% of the pitch, so
                            // the first button with a 259.2 pitch sits at 279 and is 248 tall.
                            // State 110 then ends the option loop, so each group gets one button
                            // at most.
                            parent._repgrouppanel.AddView(_btn.getObject(), Common.PerXToCurrent(5.0F, ba),
                                    (int) (Double.parseDouble(_igrpheightobj) * (double) (parent._itemcount - 1) + 20.0),
                                    Common.PerXToCurrent(90.0F, ba), (int) (_btnheight * 0.96));
                            this.state = 110;
                            break;
                        case 105:
                            this.state = 106;
                            // Sized for the buttons so far plus three spare rows; while
                            // _igrpheightobj is still "0" this gives height 0, which state 114
                            // replaces at the end.
                            parent._repgrouppanel.setHeight((int) ((double) (parent._itemcount + 3)
                                    * Double.parseDouble(_igrpheightobj)));
                            break;
                        case 106:
                            this.state = 109;
                            break;
                        case 108:
                            this.state = 109;
                            // Any other exception inside one option's steps switches catching off
                            // and moves on to the next group.
                            this.catchState = 0;
                            this.state = 110;
                            break;
                        case 109:
                            this.state = 124;
                            this.catchState = 0;
                            break;
                        // Shared exit for the current group: it leaves the option loop and
                        // advances _gri, so after one option of a group is rejected or used, its
                        // later options are not looked at.
                        case 110:
                            this.state = 122;
                            break;
                        case 111:
                            this.state = 114;
                            // _itemcount starts at 1 (state 0): still 1, no group button was built
                            if (parent._itemcount == 1) {
                                this.state = 113;
                            }
                            break;
                        case 113:
                            // No group could be shown: explain the menu problem to the user
                            this.state = 114;
                            _btn = new ButtonWrapper();
                            _btn.Initialize(ba, "");
                            _btn.setBackground(_cdgroup6.getObject());
                            _btn.setTextColor(mainpublic._fontcolor);
                            _btn.setText(BA.ObjectToCharSequence("\u0627\u0634\u06a9\u0627\u0644 \u062f\u0631 \u0633\u0627\u062e\u062a\u0627\u0631 \u0645\u0646\u0648(\u0628\u0631\u0648\u0632\u0631\u0633\u0627\u0646\u06cc \u0633\u0631\u0648\u0631)"
                                    + "\n" + "\n"
                                    + "\u0628\u0647 \u067e\u0646\u0644 \u0645\u062f\u06cc\u0631\u06cc\u062a \u0645\u0631\u0627\u062c\u0639\u0647 \u0634\u0648\u062f."
                                    + "\n"
                                    + " \u0645\u0645\u06a9\u0646 \u0627\u0633\u062a \u0645\u0646\u0648 \u0628\u0631\u0627\u06cc \u06a9\u0627\u0631\u0628\u0631\u06cc \u0634\u0645\u0627 \u063a\u06cc\u0631 \u0641\u0639\u0627\u0644 \u0628\u0627\u0634\u062f"
                                    + "\n"
                                    + " \u06cc\u0627 \u0622\u067e\u0634\u0646 \u0645\u0646\u0648 \u0634\u0627\u0645\u0644 SAM \u0646\u06cc\u0633\u062a"));
                            // After the whole scan _gri is one past the last group: no group, no tag.
                            _btn.setTag(_gri < mainpublic._menugroups_rgid.getSize()
                                    ? mainpublic._menugroups_rgid.Get(_gri) : "");
                            _btn.setTextSize(20.0F);
                            _btn.setTextColor(mainpublic._fontcolor);
                            _btn.setVisible(true);
                            // No button set the row height (states 87 to 102): take it here the same way.
                            LayoutValues _lv = Common.GetDeviceLayoutValues(ba);
                            _igrpheightobj = BA.NumberToString((float) Math.min(_lv.Width, _lv.Height)
                                    / Math.max(_lv.Width, _lv.Height) * (_lv.Width > _lv.Height ? 25.0F : 10.0F)
                                    * Common.PerYToCurrent(2.4F, ba));
                            // _itemcount goes up by 2 before and 2 after placing: the notice sits
                            // at pitch × 2 + 10 and is 3.9 pitches tall, which for a 259.2 pitch
                            // is top 528 and height 1010, and the final 5 sizes the panel in state
                            // 114.
                            parent._itemcount += 2;
                            parent._repgrouppanel.AddView(_btn.getObject(), Common.PerXToCurrent(5.0F, ba),
                                    (int) (Double.parseDouble(_igrpheightobj) * (double) (parent._itemcount - 1) + 10.0),
                                    Common.PerXToCurrent(90.0F, ba),
                                    (int) (Double.parseDouble(_igrpheightobj) * 3.9));
                            parent._itemcount += 2;
                            break;
                        case 114:
                            this.state = 115;
                            // Panel height = 20% of the screen + pitch × (_itemcount + 1) + 20,
                            // raised to at least 90% of the screen height by states 115 and 117.
                            // Example: two buttons (_itemcount 3), 259.2 pitch, 2000-pixel screen:
                            // 400 + 1036.8 + 20 gives 1456, raised to 1800.
                            parent._scrollview_rep_grp1.getPanel().setHeight((int) (Common.PerYToCurrent(20.0F, ba)
                                    + (Double.parseDouble(_igrpheightobj) * (double) (parent._itemcount + 1) + 20.0)));
                            break;
                        case 115:
                            this.state = 118;
                            if (parent._scrollview_rep_grp1.getPanel().getHeight() < Common.PerYToCurrent(90.0F, ba)) {
                                this.state = 117;
                            }
                            break;
                        case 117:
                            this.state = 118;
                            parent._scrollview_rep_grp1.getPanel().setHeight(Common.PerYToCurrent(90.0F, ba));
                            break;
                        case 118:
                            this.state = -1;
                            // Every list is scrolled back to the top, and the group panel gets the
                            // light background colour whatever the theme.
                            parent._scrollto(parent._scrollview_rep_grp1, 0);
                            parent._scrollto(parent._scrollviewmenu_rep2, 0);
                            parent._scrollto(parent._scrollviewinput2, 0);
                            parent._scrollto(parent._scrollview_input_menu, 0);
                            parent._scrollview_rep_grp1.setVisible(true);
                            parent._scrollview_rep_grp1.getPanel().setColor(mainpublic._lightbackcolor);
                            // Sleep(0) hands control back to the caller; state 127 only ends the
                            // machine.
                            Common.Sleep(ba, this, 0);
                            this.state = 127;
                            return;
                        case 119:
                            this.state = 8;
                            // Counting down with step -1, the loop runs while _i >= 0, so an empty
                            // panel goes straight to state 8.
                            if (this.step2 > 0 && _i <= limit2 || this.step2 < 0 && _i >= limit2) {
                                this.state = 3;
                            }
                            break;
                        case 120:
                            this.state = 119;
                            _i += this.step2;
                            break;
                        case 121:
                            this.state = 111;
                            if (this.step10 > 0 && _gri <= limit10 || this.step10 < 0 && _gri >= limit10) {
                                this.state = 11;
                            }
                            break;
                        case 122:
                            this.state = 121;
                            _gri += this.step10;
                            break;
                        case 123:
                            this.state = 110;
                            if (this.step17 > 0 && _optj <= limit17 || this.step17 < 0 && _optj >= limit17) {
                                this.state = 20;
                            }
                            break;
                        case 124:
                            this.state = 123;
                            _optj += this.step17;
                            break;
                        case 125:
                            this.state = 83;
                            if (this.step67 > 0 && _kz <= limit67 || this.step67 < 0 && _kz >= limit67) {
                                this.state = 78;
                            }
                            break;
                        case 126:
                            this.state = 125;
                            _kz += this.step67;
                            break;
                        case 127:
                            this.state = -1;
                            break;
                        default:
                            break;
                    }
                } catch (Exception e) {
                    if (this.catchState == 0) {
                        throw e;
                    }
                    this.state = this.catchState;
                    ba.setLastException(e);
                }
            }
        }
    }

    /**
     * Sets the tab and button labels from mainpublic._labels and colours the views for the
     * current theme. _uitexts must hold at least 76 entries, and "Dark" is matched
     * case-sensitively.
     */
    public static class ResumableSub_reTheme extends BA.ResumableSub {
        /**
         * Drawable for the OK and cancel buttons; both theme branches initialize it again before
         * use, so only the dark or light values reach the buttons.
         */
        ColorDrawable _cdq6 = null;
        clsgroupmenu parent;

        public ResumableSub_reTheme(clsgroupmenu parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                try {
                    switch (this.state) {
                        case -1:
                            return;
                        case 0:
                            this.state = 1;
                            break;
                        case 1:
                            this.state = 6;
                            // Input page names are compared whole and case-insensitively: on these
                            // two pages the report tab loses its text and the group tab gets label
                            // 41, while any other page gets labels 73 and 74.
                            if (mainpublic._startpage.toLowerCase().equals("reportsearchrep_input".toLowerCase())
                                    || mainpublic._startpage.toLowerCase().equals("PageSearchGroup_input".toLowerCase())) {
                                this.state = 3;
                            } else {
                                this.state = 5;
                            }
                            break;
                        case 3:
                            this.state = 6;
                            parent._btngotorepseting.setText(BA.ObjectToCharSequence(""));
                            parent._btngotogroupseting.setText(BA.ObjectToCharSequence(mainpublic._labels[41].trim()));
                            break;
                        case 5:
                            this.state = 6;
                            parent._btngotorepseting.setText(BA.ObjectToCharSequence(mainpublic._labels[73].trim()));
                            parent._btngotogroupseting.setText(BA.ObjectToCharSequence(mainpublic._labels[74].trim()));
                            break;
                        case 6:
                            this.state = 7;
                            // The close and OK buttons share label 58 and both cancel buttons
                            // label 17; these run for every theme.
                            parent._btngotohomseting.setText(BA.ObjectToCharSequence(mainpublic._labels[75].trim()));
                            parent._btncloseparamcancel.setText(BA.ObjectToCharSequence(mainpublic._labels[17].trim()));
                            parent._btncloseparam.setText(BA.ObjectToCharSequence(mainpublic._labels[58].trim()));
                            parent._jhsok.setText(BA.ObjectToCharSequence(mainpublic._labels[58].trim()));
                            parent._jhsesc.setText(BA.ObjectToCharSequence(mainpublic._labels[17].trim()));
                            _cdq6 = new ColorDrawable();
                            _cdq6.Initialize2(mainpublic._darkbackcolor, Common.DipToCurrent(25), Common.DipToCurrent(2),
                                    Colors.Gray);
                            break;
                        case 7:
                            this.state = 12;
                            if (mainpublic._themename.equals("Dark")) {
                                this.state = 9;
                            } else {
                                this.state = 11;
                            }
                            break;
                        case 9:
                            this.state = 12;
                            _cdq6.Initialize2(Colors.RGB(33, 33, 33), Common.DipToCurrent(25), Common.DipToCurrent(2),
                                    mainpublic._colortertiary);
                            break;
                        case 11:
                            this.state = 12;
                            _cdq6.Initialize2(Colors.RGB(230, 230, 230), Common.DipToCurrent(25), Common.DipToCurrent(2),
                                    Colors.RGB(155, 155, 0));
                            break;
                        case 12:
                            this.state = 13;
                            parent._jhsok.setBackground(_cdq6.getObject());
                            parent._jhsesc.setBackground(_cdq6.getObject());
                            break;
                        case 13:
                            this.state = 55;
                            if (mainpublic._themename.equals("Dark")) {
                                this.state = 15;
                            } else {
                                this.state = 33;
                            }
                            break;
                        case 15:
                            this.state = 16;
                            parent.root.setColor(mainpublic._darkbackcolor);
                            parent._lbltitle.setColor(mainpublic._darkbackcolor);
                            break;
                        case 16:
                            this.state = 21;
                            // Each dark colouring step has its own catch state, so a failure on
                            // one view is logged and the next view still gets its colour.
                            this.catchState = 20;
                            this.state = 18;
                            break;
                        case 18:
                            this.state = 21;
                            this.catchState = 20;
                            parent._scrollviewinput2.setColor(mainpublic._darkbackcolor);
                            parent._scrollview_input_menu.setColor(mainpublic._darkbackcolor);
                            break;
                        case 20:
                            this.state = 21;
                            this.catchState = 0;
                            Common.LogImpl("826411048", BA.NumberToString(106), 0);
                            break;
                        case 21:
                            this.state = 26;
                            this.catchState = 0;
                            this.catchState = 25;
                            this.state = 23;
                            break;
                        case 23:
                            this.state = 26;
                            this.catchState = 25;
                            parent._scrollview_rep_grp1.setColor(mainpublic._darkbackcolor);
                            break;
                        case 25:
                            this.state = 26;
                            this.catchState = 0;
                            Common.LogImpl("826411057", BA.NumberToString(106), 0);
                            break;
                        case 26:
                            this.state = 31;
                            this.catchState = 0;
                            this.catchState = 30;
                            this.state = 28;
                            break;
                        case 28:
                            this.state = 31;
                            this.catchState = 30;
                            parent._scrollviewmenu_rep2.setColor(mainpublic._darkbackcolor);
                            break;
                        case 30:
                            this.state = 31;
                            this.catchState = 0;
                            Common.LogImpl("826411066", BA.NumberToString(107), 0);
                            break;
                        case 31:
                            this.state = 55;
                            this.catchState = 0;
                            parent._pnlmain1.setColor(mainpublic._darkbackcolor);
                            break;
                        case 33:
                            this.state = 34;
                            // The light branch colours the input menu and the input forms through
                            // their inner panels, while the dark branch colours those scroll views
                            // themselves.
                            parent.root.setColor(mainpublic._lightrootcolor);
                            parent._lbltitle.setColor(mainpublic._lightbackcolor);
                            break;
                        case 34:
                            this.state = 39;
                            this.catchState = 38;
                            this.state = 36;
                            break;
                        case 36:
                            this.state = 39;
                            this.catchState = 38;
                            parent._scrollview_rep_grp1.setColor(Colors.RGB(255, 255, 250));
                            break;
                        case 38:
                            this.state = 39;
                            this.catchState = 0;
                            Common.LogImpl("826411078", BA.NumberToString(108), 0);
                            break;
                        case 39:
                            this.state = 44;
                            this.catchState = 0;
                            this.catchState = 43;
                            this.state = 41;
                            break;
                        case 41:
                            this.state = 44;
                            this.catchState = 43;
                            parent._scrollviewmenu_rep2.setColor(mainpublic._lightbackcolor);
                            break;
                        case 43:
                            this.state = 44;
                            this.catchState = 0;
                            Common.LogImpl("826411087", BA.NumberToString(108), 0);
                            break;
                        case 44:
                            this.state = 49;
                            this.catchState = 0;
                            this.catchState = 48;
                            this.state = 46;
                            break;
                        case 46:
                            this.state = 49;
                            this.catchState = 48;
                            parent._scrollview_input_menu.getPanel().setColor(Colors.RGB(255, 250, 250));
                            break;
                        case 48:
                            this.state = 49;
                            this.catchState = 0;
                            Common.LogImpl("826411097", BA.NumberToString(108), 0);
                            break;
                        case 49:
                            this.state = 54;
                            this.catchState = 0;
                            this.catchState = 53;
                            this.state = 51;
                            break;
                        case 51:
                            this.state = 54;
                            this.catchState = 53;
                            parent._scrollviewinput2.getPanel().setColor(mainpublic._lightbackcolor);
                            break;
                        case 53:
                            this.state = 54;
                            this.catchState = 0;
                            Common.LogImpl("826411107", BA.NumberToString(1018), 0);
                            break;
                        case 54:
                            this.state = 55;
                            this.catchState = 0;
                            parent._pnlmain1.setColor(mainpublic._lightbackcolor);
                            break;
                        case 55:
                            this.state = -1;
                            // Runs for both themes: the title text colour and the search button's
                            // label 65.
                            parent._lbltitle.setTextColor(mainpublic._fontcolor);
                            parent._btncardanimalsearch.setText(BA.ObjectToCharSequence(mainpublic._labels[65].trim()));
                            // Sleep(0) returns to the caller; state 56 only ends the machine.
                            Common.Sleep(ba, this, 0);
                            this.state = 56;
                            return;
                        case 56:
                            this.state = -1;
                            break;
                        default:
                            break;
                    }
                } catch (Exception e) {
                    if (this.catchState == 0) {
                        throw e;
                    }
                    this.state = this.catchState;
                    ba.setLastException(e);
                }
            }
        }
    }
}
