/*
 * Runs a login page. The user picks a company connection from a spinner filled from the internal
 * file customersip.csv, enters a user name and password, and starts a token request. A second
 * panel edits, checks and saves connection entries, and a hidden text box edits the raw file.
 * _b4xpage_created loads the layout, moves the login views into a scroll view and shows the setup
 * panel when the file is absent. _b4xpage_appear rebuilds the texts and the list. The current
 * company, address, ports, labels and credentials are static fields of mainpublic, shared with the
 * request helper. Replies come back through _jobdone, reached by name through callSub.
 */
package ir.m88.n_v8;

import android.graphics.Bitmap;
import android.view.View;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.Regex;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.CSBuilder;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ScrollViewWrapper;
import anywheresoftware.b4a.objects.SpinnerWrapper;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.drawable.ColorDrawable;
import anywheresoftware.b4a.objects.drawable.StateListDrawable;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4j.object.JavaObject;

import b4a.example.dateutils;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.HashMap;

/**
 * Extends the runtime class base and implements SubDelegator, so event subs can be reached by name
 * through callSub at the end of the class.
 */
public class clsmainloginpage extends B4AClass.ImplB4AClass implements BA.SubDelegator {

    /**
     * Sub lookup table shared by every instance. The first instance to initialize fills it, and
     * later instances pass it to their own BA.
     */
    private static HashMap<String, Method> htSubs;
    public Common __c = null;
    public B4XViewWrapper root = null;
    public B4XViewWrapper.XUI xui = null;

    /**
     * pnllogin holds the login views, which _b4xpage_created moves into the scroll view. pnlsetip
     * holds the connection entry form. Only one of these areas is shown at a time.
     */
    public PanelWrapper _pnllogin = null;
    public PanelWrapper _pnlsetip = null;
    public ScrollViewWrapper _scrollview_login_setup = null;
    /**
     * Though declared as an EditText, it is used only as a status line for empty-field prompts,
     * reply errors and the after-login message.
     */
    public EditTextWrapper _lblcountdown = null;
    public EditTextWrapper _txt_user = null;
    public EditTextWrapper _txt_pass = null;
    public EditTextWrapper _edtuser2 = null;
    public EditTextWrapper _edtpass2 = null;
    /**
     * Setup form fields: edittext1 is the company code, edittext2 the IP, edittext3 the port,
     * edittext4 the company name and edittext5 the second port, as read by _btnsave_click and
     * named in applyTheme.
     */
    public EditTextWrapper _edittext1 = null;
    public EditTextWrapper _edittext2 = null;
    public EditTextWrapper _edittext3 = null;
    public EditTextWrapper _edittext4 = null;
    public EditTextWrapper _edittext5 = null;
    /**
     * Shows the whole text of customersip.csv. _btnsaveip_click writes it back unchanged.
     */
    public EditTextWrapper _txtfile = null;
    public ButtonWrapper _btnsetting = null;
    public ButtonWrapper _btnlogin = null;
    public ButtonWrapper _btnsave = null;
    public ButtonWrapper _btnip = null;
    public ButtonWrapper _btncancel = null;
    public ButtonWrapper _clscache = null;
    public ButtonWrapper _btnsaveip = null;
    public LabelWrapper _lblpasss = null;
    public LabelWrapper _lbluseer = null;
    public LabelWrapper _lbluser2 = null;
    public LabelWrapper _lblpass2 = null;
    public LabelWrapper _lblversion = null;
    public LabelWrapper _lblcomp = null;
    public LabelWrapper _label2ip = null;
    public LabelWrapper _label3port = null;
    public LabelWrapper _label4port = null;
    public LabelWrapper _label1comp = null;
    public LabelWrapper _labelcoid = null;
    public LabelWrapper _lblversionapp = null;
    public ImageViewWrapper _imageview1logo = null;
    /**
     * Company spinner. Index 0 is always the placeholder labels[36]. Entries from index 1 have the
     * form " code:name", with a leading space, one for each non-empty line of the CSV.
     */
    public SpinnerWrapper _complist = null;
    /**
     * Settings page object. _class_globals creates it, _b4xpage_created initializes it, and it is
     * registered under the page id "clssetting2".
     */
    public clssetting settingPage = null;
    /**
     * These module references are never assigned in this class. Their static members are used
     * through the class names instead.
     */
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
     * Creates this instance's BA only once. It then runs _class_globals to create every view
     * wrapper. In shell mode it calls the method by reflection, and otherwise it raises the
     * "class_globals" event.
     */
    private void innerInitialize(BA ba) throws Exception {
        if (this.ba == null) {
            this.ba = new BA(ba, this, htSubs, "ir.m88.n_v8.clsmainloginpage");
            // Only the first instance loads the sub table from the class. The static copy is then
            // reused for every later BA.
            if (htSubs == null) {
                this.ba.loadHtSubs(getClass());
                htSubs = this.ba.htSubs;
            }
        }
        if (BA.isShellModeRuntimeCheck(this.ba)) {
            getClass().getMethod("_class_globals", clsmainloginpage.class).invoke(this, new Object[]{null});
        } else {
            this.ba.raiseEvent2(null, true, "class_globals", false);
        }
    }

    /**
     * Gives an EditText a background that changes with its state. Each of the five ColorDrawables
     * has 15 dip corners and a 2 dip border. A StateListDrawable uses the first entry whose states
     * match, so a focused view shows cdFocused even while pressed. The plain enabled entry matches
     * any enabled view, so it must stay last or the entries after it would never be used. Returns
     * an empty string, like the other subs here.
     */
    public String styleEditText(EditTextWrapper et) throws Exception {
        JavaObject etJO = new JavaObject();
        // Wraps the native view in a JavaObject so the Android setFocusable methods can be called
        // through RunMethod.
        etJO = (JavaObject) AbsObjectWrapper.ConvertToWrapper(etJO, et.getObject());
        etJO.RunMethod("setFocusableInTouchMode", new Object[]{true});
        etJO.RunMethod("setFocusable", new Object[]{true});
        ColorDrawable cdFocused = new ColorDrawable();
        ColorDrawable cdPressed = new ColorDrawable();
        ColorDrawable cdSelected = new ColorDrawable();
        ColorDrawable cdDisabled = new ColorDrawable();
        ColorDrawable cdEnabled = new ColorDrawable();
        // Initialize2 takes the fill color, the corner radius, the border width and the border
        // color, in that order.
        cdFocused.Initialize2(Colors.Gray, Common.DipToCurrent(15), Common.DipToCurrent(2), Colors.DarkGray);
        cdPressed.Initialize2(Colors.DarkGray, Common.DipToCurrent(15), Common.DipToCurrent(2), Colors.Blue);
        cdSelected.Initialize2(mainpublic._accentcolor, Common.DipToCurrent(15), Common.DipToCurrent(2), Colors.DarkGray);
        cdDisabled.Initialize2(Colors.LightGray, Common.DipToCurrent(15), Common.DipToCurrent(2), Colors.Red);
        cdEnabled.Initialize2(Colors.Gray, Common.DipToCurrent(15), Common.DipToCurrent(2), mainpublic._accentcolor);

        StateListDrawable sld = new StateListDrawable();
        sld.Initialize();
        sld.AddState(android.R.attr.state_focused, cdFocused.getObject());
        sld.AddState(android.R.attr.state_pressed, cdPressed.getObject());
        sld.AddState(android.R.attr.state_selected, cdSelected.getObject());
        // A negative attribute means the state is absent, so this entry matches a disabled view
        // and gives it a red border.
        sld.AddState(-android.R.attr.state_enabled, cdDisabled.getObject());
        sld.AddState(android.R.attr.state_enabled, cdEnabled.getObject());
        et.setBackground(sld.getObject());
        return "";
    }

    /**
     * Same state list as styleEditText, but with 5 dip corners for the spinner's box.
     */
    public String styleSpinner(SpinnerWrapper sp) throws Exception {
        JavaObject spJO = new JavaObject();
        spJO = (JavaObject) AbsObjectWrapper.ConvertToWrapper(spJO, sp.getObject());
        spJO.RunMethod("setFocusableInTouchMode", new Object[]{true});
        spJO.RunMethod("setFocusable", new Object[]{true});
        ColorDrawable cdFocused = new ColorDrawable();
        ColorDrawable cdPressed = new ColorDrawable();
        ColorDrawable cdSelected = new ColorDrawable();
        ColorDrawable cdDisabled = new ColorDrawable();
        ColorDrawable cdEnabled = new ColorDrawable();
        cdFocused.Initialize2(Colors.Gray, Common.DipToCurrent(5), Common.DipToCurrent(2), Colors.DarkGray);
        cdPressed.Initialize2(Colors.DarkGray, Common.DipToCurrent(5), Common.DipToCurrent(2), Colors.Blue);
        cdSelected.Initialize2(mainpublic._accentcolor, Common.DipToCurrent(5), Common.DipToCurrent(2), Colors.DarkGray);
        cdDisabled.Initialize2(Colors.LightGray, Common.DipToCurrent(5), Common.DipToCurrent(2), Colors.Red);
        cdEnabled.Initialize2(Colors.Gray, Common.DipToCurrent(5), Common.DipToCurrent(2), mainpublic._accentcolor);

        StateListDrawable sld = new StateListDrawable();
        sld.Initialize();
        sld.AddState(android.R.attr.state_focused, cdFocused.getObject());
        sld.AddState(android.R.attr.state_pressed, cdPressed.getObject());
        sld.AddState(android.R.attr.state_selected, cdSelected.getObject());
        sld.AddState(-android.R.attr.state_enabled, cdDisabled.getObject());
        sld.AddState(android.R.attr.state_enabled, cdEnabled.getObject());
        sp.setBackground(sld.getObject());
        return "";
    }

    /**
     * Runs each time the page is shown. Each step has its own try, so a failure only records the
     * exception and logs a number, and the later steps still run. For example, a missing label in
     * applyTheme does not stop the title from being set.
     */
    public String _b4xpage_appear() throws Exception {
         try {
             applyTheme();
         } catch (Exception e) {
             ba.setLastException(e);
             Common.LogImpl("827852807", BA.NumberToString(22), 0);
         }

        try {
            // A failure here is only recorded with setLastException. Unlike the other steps, it is
            // not logged.
            mainpublic._dolist_name_ip(ba);
        } catch (Exception e) {
            ba.setLastException(e);
        }

        try {
            // Rebuilds the spinner from the file. With mod 1 no selection is forced, and a
            // single-line file is auto-selected inside refreshCustomerList.
            refreshCustomerList(1);
        } catch (Exception e) {
            ba.setLastException(e);
            Common.LogImpl("827852825", BA.NumberToString(40), 0);
        }

        try {
            // Title of the form caption-name. _complist_itemclick sets both fields from the same
            // column, so a selected company "Shop" gives "Shop-Shop". Before any match both fields
            // hold "-", giving "---".
            mainpublic._pagetitle = mainpublic._reportcaption + "-" + mainpublic._coname;
        } catch (Exception e) {
            ba.setLastException(e);
            Common.LogImpl("827852834", BA.NumberToString(23), 0);
        }

        try {
            CSBuilder csb = new CSBuilder();
            // White text at size 16. PopAll closes the open spans before the builder's result is
            // used as the title.
            csb.Initialize().Color(Colors.White).Size(16).Append(BA.ObjectToCharSequence(mainpublic._pagetitle)).PopAll();
            b4xpages._settitle(ba, this, (csb.getObject()));
        } catch (Exception e) {
            ba.setLastException(e);
            Common.LogImpl("827852847", BA.NumberToString(24), 0);
        }

         try {
             // Replaces the version text that _b4xpage_created put in this label with the page
             // title.
             _lblversion.setText(BA.ObjectToCharSequence(mainpublic._pagetitle));
         } catch (Exception e) {
             ba.setLastException(e);
             Common.LogImpl("827852856", BA.NumberToString(25), 0);
         }
        return "";
    }

    /**
     * Sets up the page once. root must be assigned before LoadLayout, and the layout must load
     * before any view field is used or moved. _dolist_name_ip runs before the list refresh that
     * reads the CSV.
     */
    public String _b4xpage_created(B4XViewWrapper Root1) throws Exception {
        CSBuilder csb = new CSBuilder();
        // Yellow title built from labels[37] followed by the app version name.
        csb.Initialize().Color(Colors.Yellow).Size(16).
                Append(BA.ObjectToCharSequence(mainpublic._labels[37].trim() + mainpublic._appversionname)).
                PopAll();

        root = Root1;
        mainpublic._dolist_name_ip(ba);
        // Loading the layout fills the view fields that _class_globals created, matched to the
        // designer views by name.
        root.LoadLayout("loginPage.bal", ba);
        b4xpages._settitle(ba, this, (csb.getObject()));
        // With mod -1, the entry whose code and name equal mainpublic.coCode and _coname becomes
        // the selected item.
        refreshCustomerList(-1);
        // settingPage must be initialized before it is registered below.
        settingPage._initialize(ba);


        // Registers the settings page only when looking up "clssetting2" fails. This keeps a
        // second _b4xpage_created from adding it twice.
        try {
            b4xpages._getpage(ba, "clssetting2");
        } catch (Exception e) {
            ba.setLastException(e);
            b4xpages._addpage(ba, "clssetting2", settingPage);
        }

        _lblversionapp.setText(BA.ObjectToCharSequence("Version = " + mainpublic._appversionname + " , [ " + mainpublic._appversion + " ] , " + mainpublic._appname));

        _lblversion.setText(BA.ObjectToCharSequence(mainpublic._labels[37].trim() + mainpublic._appversionname));

        try {
            b4xpagesmanager._b4amenuitem logoffItem;
            // The item text is upper-cased to "LOGOFF", the same string that
            // ResumableSub_B4xpage_MenuClick compares with its tag.
            logoffItem = b4xpages._addmenuitem(ba, this, ("Logoff").toUpperCase());
            logoffItem.AddToBar = true;
            // Loads logoff.png from the assets, resized to fit 64×64 dip. The final true keeps its
            // aspect ratio.
            logoffItem.Bitmap = B4XViewWrapper.XUI.LoadBitmapResize(File.getDirAssets(), "logoff.png", Common.DipToCurrent(64), Common.DipToCurrent(64), true);
            JavaObject jo = new JavaObject();
            jo.InitializeContext(ba);
            // Asks the activity to rebuild its options menu, so the new bar item is drawn without
            // waiting for another menu event.
            jo.RunMethod("invalidateOptionsMenu", (Object[]) Common.Null);
        } catch (Exception e) {
            ba.setLastException(e);
            Common.LogImpl("827787314", BA.NumberToString(21), 0);
        }

        // Initialized with an inner height of 0. The real height is set after the views are moved
        // in.
        _scrollview_login_setup.Initialize(ba, 0);
        // Fills the whole height and 98% of the width, starting 1% from the left edge.
        root.AddView(_scrollview_login_setup.getObject(), Common.PerXToCurrent(1f, ba), Common.PerYToCurrent(0f, ba), Common.PerXToCurrent(98f, ba), Common.PerYToCurrent(100f, ba));

        // move every view of the login panel into the scroll view
        ConcreteViewWrapper cvw = new ConcreteViewWrapper();
        int mm = 0;
        // GetAllViewsRecursive also returns views nested inside child panels. Each view keeps its
        // left and top numbers, which were relative to its old parent, when it moves to the scroll
        // panel.
        BA.IterableList CachedKids = _pnllogin.GetAllViewsRecursive();
        int size = CachedKids.getSize();
        for (mm = 0; mm < size; mm++) {
            cvw = (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View) CachedKids.Get(mm));
            if (cvw != null) {
                try {
                    // An Android view can have only one parent, so it is detached before being
                    // added. If one view fails, the catch logs it and the loop goes on with the
                    // next.
                    cvw.RemoveView();
                    _scrollview_login_setup.getPanel().AddView(cvw.getObject(), cvw.getLeft(), cvw.getTop(), cvw.getWidth(), cvw.getHeight());
                } catch (Exception e) {
                    ba.setLastException(e);
                    Common.LogImpl("827787332", " ", 0);
                }
            }
        }

        // The inner panel is 170% of the screen height, so the form can scroll past the bottom of
        // the screen.
        _scrollview_login_setup.getPanel().setHeight(Common.PerYToCurrent(170f, ba));
        _scrollview_login_setup.getPanel().setWidth(Common.PerXToCurrent(100f, ba));
        _scrollview_login_setup.setScrollPosition(0);
        // Without the CSV there is no company to log in to, so only the IP setup panel is shown.
        // Otherwise the raw file text is put in the hidden editor.
        if (!File.Exists(File.getDirInternal(), "customersip.csv")) {
            _pnlsetip.setVisible(true); //set ip
            _scrollview_login_setup.setVisible(false);
            _pnllogin.setVisible(false);
        } else {
            _txtfile.setText(BA.ObjectToCharSequence(File.ReadString(File.getDirInternal(), "customersip.csv")));
        }
        _clscache.setText(BA.ObjectToCharSequence(mainpublic._labels[124]));

         // Runs last because it places edittext4 and edittext1 relative to other views and colors
         // root and pnllogin, all of which need the loaded layout.
         applyTheme();
        return "";
    }

    /**
     * Starts the resumable menu handler. The call returns as soon as the sub waits for the dialog
     * answer.
     */
    public void _b4xpage_menuclick(String Tag) throws Exception {
        ResumableSub_B4xpage_MenuClick rsub = new ResumableSub_B4xpage_MenuClick(this, Tag);
        rsub.resume(ba, null);
    }

    /**
     * State machine for the menu. 0 goes to 1. 1 goes to 3 for "LOGOFF" and to 8 otherwise. 3
     * shows the dialog and waits. The resume goes to 9, which stores the answer and moves to 4. 4
     * goes to 6 only for a positive answer, and 6 exits the app. 7 and 8 lead to -1, which ends
     * the sub.
     */
    public static class ResumableSub_B4xpage_MenuClick extends BA.ResumableSub {
        public ResumableSub_B4xpage_MenuClick(clsmainloginpage parent, String tag) {
            this.parent = parent;
            this.tag = tag;
        }

        clsmainloginpage parent;
        String tag;
        Object sf = null;
        int result = 0;

        @Override
        public void resume(BA ba, Object[] args) throws Exception {
            // Loops through states until one returns, either by reaching -1 or by suspending in
            // WaitFor.
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        state = 1;
                        break;
                    case 1:
                        state = 8;
                        // switchObjectToInt returns 0 only for an exact "LOGOFF" tag. Any other
                        // tag goes straight to state 8 and ends.
                        if (BA.switchObjectToInt(tag, "LOGOFF") == 0) {
                            state = 3;
                        }
                        break;
                    case 3:
                        state = 4;
                        sf = new Object();
                        // The arguments are message labels[125], title labels[126], positive
                        // button labels[127], an empty cancel text, negative button labels[128]
                        // and no icon.
                        sf = B4XViewWrapper.XUI.Msgbox2Async(ba, BA.ObjectToCharSequence(mainpublic._labels[125]), BA.ObjectToCharSequence(mainpublic._labels[126]), mainpublic._labels[127], "", mainpublic._labels[128], (CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap) (Common.Null)));
                        // Registers this sub to resume on the dialog's msgbox_result event. State
                        // 9 is set before returning, so the resume reads the answer from args.
                        Common.WaitFor("msgbox_result", ba, this, sf);
                        state = 9;
                        return;
                    case 4:
                        state = 7;
                        if (result == B4XViewWrapper.XUI.DialogResponse_Positive) {
                            state = 6;
                        }
                        break;
                    case 6:
                        state = 7;
                        Common.ExitApplication();
                        break;
                    case 7:
                        state = 8;
                        break;
                    case 8:
                        state = -1;
                        break;
                    case 9:
                        state = 4;
                        // The dialog result arrives as the first resume argument and is compared
                        // with DialogResponse_Positive in state 4.
                        result = (Integer) args[0];
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Leaves the setup panel and shows the login views again, including the scroll view that now
     * holds them.
     */
    public String _btncancel_click() throws Exception {
        _pnlsetip.setVisible(false);
        _pnllogin.setVisible(true);
        _scrollview_login_setup.setVisible(true);
        return "";
    }

    public String _btndemo_click() throws Exception {

        // lastIp is switched to the demo IP here. _btnsave_click compares stored entries with this
        // value.
        mainpublic._lastip = mainpublic._demoip;

        _edittext2.setText(BA.ObjectToCharSequence(mainpublic._lastip));
        _edittext3.setText(BA.ObjectToCharSequence(mainpublic._demoport));

        _edittext4.setText(BA.ObjectToCharSequence("Demo"));

        _edittext5.setText(BA.ObjectToCharSequence(mainpublic._demoport2));
        //coCode=edittext1
        try {
            String matchAddress;
            // Each entry is split on ":". An entry with fewer than three fields throws out of
            // range, and the catch logs it without saving. An empty list skips the loop and goes
            // straight to saving.
            for (int i = 0; i <= mainpublic._s_setting.getSize() - 1; i++) {
                matchAddress = BA.ObjectToString(mainpublic._s_setting.Get(i));
                String[] fndMatchAddress = Regex.Split(":", matchAddress);
                if (_edittext1.getText().equals(fndMatchAddress[0]) && (_edittext2.getText().equals(fndMatchAddress[1])) && (_edittext3.getText().equals(fndMatchAddress[2]))) {
                    _edittext1.setText(BA.ObjectToCharSequence(""));
                    _edittext2.setText(BA.ObjectToCharSequence(""));
                    _edittext3.setText(BA.ObjectToCharSequence(""));
                    _edittext5.setText(BA.ObjectToCharSequence(""));
                    return "";
                }
            }
            // The hidden fields keep their text, which _btnsave_click reads next.
            _edittext2.setVisible(false);
            _edittext3.setVisible(false);
            _edittext5.setVisible(false);
            // coPort is not set here, so the save's duplicate check compares entries with whatever
            // coPort held before.
            _btnsave_click();

        } catch (Exception e) {
            ba.setLastException(e);
            Common.LogImpl("828639264", BA.NumberToString(26), 0);
        }
        return "";
    }

    /**
     * Opens the IP setup panel and hides both login containers.
     */
    public String _btnip_click() throws Exception {

        _pnlsetip.setVisible(true);
        _scrollview_login_setup.setVisible(false);
        _pnllogin.setVisible(false);
        return "";
    }

    /**
     * Starts the resumable login flow. Control returns here when the flow ends or pauses in Sleep.
     */
    public void _btnlogin_click() throws Exception {
        ResumableSub_btnLogin_Click rsub = new ResumableSub_btnLogin_Click(this);
        rsub.resume(ba, null);
    }

    /**
     * Login flow. 0 resets the flags. 1 and 4 send an empty user or password to 3 or 6, which show
     * a prompt and end the sub. 7 stores the converted credentials. 8 branches on the CSV. 13
     * starts the token request with catchState 15. 18 reports the missing file. 19 clears loginId,
     * shows labels[35] and pauses once before state 20 ends the sub.
     */
    public static class ResumableSub_btnLogin_Click extends BA.ResumableSub {
        public ResumableSub_btnLogin_Click(clsmainloginpage parent) {
            this.parent = parent;
        }

        clsmainloginpage parent;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                try {
                    switch (state) {
                        case -1:
                            return;
                        case 0:
                            state = 1;
                            mainpublic._sessionexpired = 0;
                            mainpublic._demoflag = 0; //zero means is live not demo
                            break;
                        case 1:
                            state = 4;
                            // The text is trimmed, so a user name made only of spaces counts as
                            // empty.
                            if (parent._txt_user.getText().trim().equals("")) {
                                state = 3;
                            }
                            break;
                        case 3:
                            state = 4;
                            // Returning here without WaitFor or Sleep ends the sub, so the state
                            // set above is never used.
                            parent._lblcountdown.setText(BA.ObjectToCharSequence(mainpublic._labels[8] + " = ؟"));
                            return;
                        case 4:
                            state = 7;
                            if (parent._txt_pass.getText().trim().equals("")) {
                                state = 6;
                            }
                            break;
                        case 6:
                            state = 7;
                            parent._lblcountdown.setText(BA.ObjectToCharSequence(mainpublic._labels[7] + "  = ؟"));
                            return;
                        case 7:
                            state = 8;

                            // Both credentials are trimmed and passed through
                            // mainpublic._convertar_fa_to_en_number before being stored for the
                            // request.
                            mainpublic._username = mainpublic._convertar_fa_to_en_number(ba, parent._txt_user.getText().trim());
                            mainpublic._password = mainpublic._convertar_fa_to_en_number(ba, parent._txt_pass.getText().trim());
                            break;
                        case 8:
                            state = 19;
                            // With no CSV there is no server address, so the flow goes to state
                            // 18. Otherwise it goes through 10 and 11 to the request in 13.
                            if (Common.Not(File.Exists(File.getDirInternal(), "customersip.csv"))) {
                                state = 18;
                            } else {
                                state = 10;
                            }
                            break;
                        case 10:
                            state = 11;
                            break;
                        case 11:
                            state = 16;
                            // An exception in state 13 sends the flow to 15, which logs it. State
                            // 16 then clears catchState.
                            catchState = 15;
                            state = 13;
                            break;
                        case 13:
                            state = 16;
                            catchState = 15;
                            // Sends a "/Token" request as job "JobLogin" with this page as the
                            // target. _jobdone tests that job name to close the page after a
                            // successful login.
                            mainpublic._startsendurl(ba, "/Token", "JobLogin", "", parent);
                            break;
                        case 15:
                            state = 16;
                            catchState = 0;
                            Common.LogImpl("828114975", BA.NumberToString(27), 0);
                            break;
                        case 16:
                            state = 19;
                            catchState = 0;
                            break;
                        case 18:
                            state = 19;
                            // Shows labels[34] as the message and labels[33] as the title, then
                            // returns to the login views.
                            B4XViewWrapper.XUI.MsgboxAsync(ba, BA.ObjectToCharSequence(mainpublic._labels[34].trim()), BA.ObjectToCharSequence(mainpublic._labels[33].trim()));
                            parent._pnlsetip.setVisible(false);
                            parent._scrollview_login_setup.setVisible(true);
                            parent._pnllogin.setVisible(true);
                            break;
                        case 19:
                            state = -1;
                            // loginId is cleared after the request has been started, so a reply
                            // that sets it after this point is not overwritten.
                            mainpublic._loginid = "";
                            parent._lblcountdown.setText(BA.ObjectToCharSequence(mainpublic._labels[35].trim()));
                            // Sleep(0) suspends once and lets pending messages run, then resumes
                            // at state 20, which ends the flow.
                            Common.Sleep(ba, this, 0);
                            this.state = 20;
                            return;
                        case 20:
                            state = -1;
                            break;
                        default:
                            break;
                    }
                } catch (Exception e) {
                    if (catchState == 0)
                        throw e;
                    state = catchState;
                    ba.setLastException(e);
                }
            }

        }
    }

    /**
     * Checks and saves a connection entry. It stops if the same entry is already stored. Then it
     * stores the address fields in mainpublic, checks the IPv4 form and the port ranges, appends
     * "code:ip:port:name:port2" to s_setting, adds the spinner item, saves, refreshes the list and
     * starts a login request. A message box and a toast report each rejected value.
     */
    public String _btnsave_click() throws Exception {
        try {
            for (int i = 0; i <= mainpublic._s_setting.getSize() - 1; i++) {
                String matchAddress = BA.ObjectToString(mainpublic._s_setting.Get(i));
                String[] fndMatchAddress = Regex.Split(":", matchAddress);

                // The duplicate check compares against the stored lastIp and coPort, not the text
                // boxes, which are read only afterwards. An entry with fewer than four fields
                // throws here and is logged by the outer catch, so nothing is saved.
                if (fndMatchAddress[0].equals(mainpublic._convertar_fa_to_en_number(ba, _edittext1.getText())) &&
                        fndMatchAddress[1].equals(mainpublic._lastip) &&
                        fndMatchAddress[2].equals(mainpublic._coport) &&
                        fndMatchAddress[3].equals(mainpublic._convertar_fa_to_en_number(ba, _edittext4.getText()))
                ) {
                    //Ip  coPort in setting before saved
                    return "";
                }
            }

            // These values are stored before the checks below run, so a rejected entry still
            // leaves mainpublic holding the new text.
            mainpublic._lastip = mainpublic._convertar_fa_to_en_number(ba, _edittext2.getText());
            mainpublic._coport = mainpublic._convertar_fa_to_en_number(ba, _edittext3.getText());
            mainpublic._coport2 = mainpublic._convertar_fa_to_en_number(ba, _edittext5.getText());

            if (!mainpublic._lastip.contains(".")) {
                xui.MsgboxAsync(ba, BA.ObjectToCharSequence(("Error (( . )) ")), BA.ObjectToCharSequence(("Error in format xx.xx.xx.xx")));
                Common.ToastMessageShow(BA.ObjectToCharSequence(("Error in . Dot")), true);
                return "";
            } else {
                String[] tmpIp = Regex.Split("\\.", mainpublic._lastip);
                if (tmpIp.length != 4) {
                    xui.MsgboxAsync(ba, BA.ObjectToCharSequence(("0.0.0.0 to 255.255.255.255")), BA.ObjectToCharSequence(("Error in format xx.xx.xx.xx")));
                    Common.ToastMessageShow(BA.ObjectToCharSequence(("0.0.0.0 to 255.255.255.255")), true);
                    return "";
                } else {
                    // Only the upper bound is tested. Decimal and negative parts parse without
                    // error.
                    if (Double.parseDouble(tmpIp[0]) > 255 || Double.parseDouble(tmpIp[1]) > 255 || Double.parseDouble(tmpIp[2]) > 255 || Double.parseDouble(tmpIp[3]) > 255) {
                        xui.MsgboxAsync(ba, BA.ObjectToCharSequence((" xx.xx.xx.xx => xx < 255")), BA.ObjectToCharSequence(("Error in format xx.xx.xx.xx")));
                        Common.ToastMessageShow(BA.ObjectToCharSequence(("x < 255")), true);
                        return "";
                    }
                    Regex.MatcherWrapper dotMatcher;
                    // Counts the dot matches one by one. A count other than three is rejected even
                    // when the split gave four parts.
                    dotMatcher = Regex.Matcher("\\.", mainpublic._lastip);
                    int dotCount = 0;
                    while (dotMatcher.Find()) {
                        dotCount = dotCount + 1;
                    }
                    if (dotCount != 3) {
                        xui.MsgboxAsync(ba, BA.ObjectToCharSequence(("x.x.x.x  ")), BA.ObjectToCharSequence(("Error in format xx.xx.xx.xx")));
                        Common.ToastMessageShow(BA.ObjectToCharSequence(("format error xx.xx.xx.xx")), true);
                        return "";
                    }
                }
            }

            // Ports above 65535 are rejected. Empty or non-numeric text throws and is only logged
            // by the outer catch.
            if (Double.parseDouble(mainpublic._coport) > 65535) {
                xui.MsgboxAsync(ba, BA.ObjectToCharSequence(("Error in format 1 .. 65000")), BA.ObjectToCharSequence(("Error in format  1 .. 65000")));
                Common.ToastMessageShow(BA.ObjectToCharSequence(("Error in format")), true);
                return "";
            }
            if (Double.parseDouble(mainpublic._coport2) > 65535) {
                xui.MsgboxAsync(ba, BA.ObjectToCharSequence(("Error in format 1 .. 65000")), BA.ObjectToCharSequence(("Error in format  1 .. 65000")));
                Common.ToastMessageShow(BA.ObjectToCharSequence(("Error in format")), true);
                return "";
            }


            // The credentials typed in the setup form become the current ones for the login
            // request below.
            mainpublic._username = _edtuser2.getText().trim();
            mainpublic._password = _edtpass2.getText().trim();

            if (mainpublic._s_setting.IsInitialized() == false) {
                mainpublic._s_setting.Initialize();
            }
            mainpublic._s_setting.Add((mainpublic._convertar_fa_to_en_number(ba, _edittext1.getText())).trim() + ":" + mainpublic._lastip.trim() + ":" + mainpublic._coport.trim() + ":" + (mainpublic._convertar_fa_to_en_number(ba, _edittext4.getText())).trim() + ":" + _edittext5.getText()); //Ip  coPort in setting after saved

            // Uses the same " code:name" form, with a leading space, that refreshCustomerList
            // builds. The selection match trims the value before comparing.
            _complist.Add(" " + (mainpublic._convertar_fa_to_en_number(ba, _edittext1.getText())).trim() + ":" + (mainpublic._convertar_fa_to_en_number(ba, _edittext4.getText())).trim());
            mainpublic._save_fileto_internal(ba);
            mainpublic._dolist_name_ip(ba);
            // Starts a login with the new address as job "JobLogin", so a successful reply in
            // _jobdone closes this page.
            mainpublic._startsendurl(ba, "/Token", "JobLogin", "", this);
            _pnlsetip.setVisible(false);
            _scrollview_login_setup.setVisible(true);
            _pnllogin.setVisible(true);
            _btnip.setVisible(false);
        } catch (Exception e) {
            ba.setLastException(e);
            Common.LogImpl("828311649", BA.NumberToString(28), 0);
        }
        return "";
    }

    /**
     * Replaces the whole CSV with the editor's text, then calls the long-click handler to toggle
     * the editor and save button off.
     */
    public String _btnsaveip_click() throws Exception {
        if (File.Exists(File.getDirInternal(), "customersip.csv")) {
            File.Delete(File.getDirInternal(), "customersip.csv");
        }
        File.WriteString(File.getDirInternal(), "customersip.csv", _txtfile.getText());
        _btnsetting_longclick();
        xui.MsgboxAsync(ba, BA.ObjectToCharSequence(("save ok")), BA.ObjectToCharSequence(("ok")));
        Common.ToastMessageShow(BA.ObjectToCharSequence(("Save Ok")), true);
        return "";
    }

    /**
     * Records "setting" as the start page before showing the registered settings page and calling
     * its _show.
     */
    public String _btnsetting_click() throws Exception {

        mainpublic._startpage = "setting";
        b4xpages._showpage(ba, "clssetting2");
        settingPage._show();

        return "";
    }

    /**
     * Toggles the raw file editor and its save button together, based on the editor's current
     * visibility.
     */
    public String _btnsetting_longclick() throws Exception {
        if (_txtfile.getVisible()) {
            _txtfile.setVisible(false);
            _btnsaveip.setVisible(false);
        } else {
            _txtfile.setVisible(true);
            _btnsaveip.setVisible(true);
        }
        return "";
    }

    /**
     * Requests a temporary password from "/TmpPass" as job "SMS". The body is "User=" followed by
     * the converted, untrimmed user field.
     */
    public String _btntmppass_click() throws Exception {
        try {
            mainpublic._startsendurl(ba, "/TmpPass", "SMS", "User=" + mainpublic._convertar_fa_to_en_number(ba, _txt_user.getText()), this);

        } catch (Exception e) {
            ba.setLastException(e);
            Common.LogImpl("829032455", BA.NumberToString(29), 0);
        }

        return "";
    }

    /**
     * Creates an empty wrapper for every view field. LoadLayout later connects them to the
     * designer views. It also creates settingPage, which is not initialized until
     * _b4xpage_created.
     */
    public String _class_globals() throws Exception {

        this.root = new B4XViewWrapper();
        this.xui = new B4XViewWrapper.XUI();
        this._pnllogin = new PanelWrapper();
        this._pnlsetip = new PanelWrapper();
        this._scrollview_login_setup = new ScrollViewWrapper();
        this._lblcountdown = new EditTextWrapper();
        this._txt_user = new EditTextWrapper();
        this._txt_pass = new EditTextWrapper();
        this._edtuser2 = new EditTextWrapper();
        this._edtpass2 = new EditTextWrapper();
        this._edittext1 = new EditTextWrapper();
        this._edittext2 = new EditTextWrapper();
        this._edittext3 = new EditTextWrapper();
        this._edittext4 = new EditTextWrapper();
        this._edittext5 = new EditTextWrapper();
        this._txtfile = new EditTextWrapper();
        this._btnsetting = new ButtonWrapper();
        this._btnlogin = new ButtonWrapper();
        this._btnsave = new ButtonWrapper();
        this._btnip = new ButtonWrapper();
        this._btncancel = new ButtonWrapper();
        this._clscache = new ButtonWrapper();
        this._btnsaveip = new ButtonWrapper();
        this._lblpasss = new LabelWrapper();
        this._lbluseer = new LabelWrapper();
        this._lbluser2 = new LabelWrapper();
        this._lblpass2 = new LabelWrapper();
        this._lblversion = new LabelWrapper();
        this._lblcomp = new LabelWrapper();
        this._label2ip = new LabelWrapper();
        this._label3port = new LabelWrapper();
        this._label4port = new LabelWrapper();
        this._label1comp = new LabelWrapper();
        this._labelcoid = new LabelWrapper();
        this._lblversionapp = new LabelWrapper();
        this._imageview1logo = new ImageViewWrapper();
        this._complist = new SpinnerWrapper();
        this.settingPage = new clssetting();
        return "";
    }

    /**
     * Empties the saved entries and the spinner, including its placeholder, and deletes the CSV.
     * The list is rebuilt on the next refresh, which then finds no file and opens the IP panel.
     */
    public String _clscache_click() throws Exception {

        mainpublic._s_setting.Clear();
        _complist.Clear();
        if (File.Exists(File.getDirInternal(), "customersip.csv")) {
            File.Delete(File.getDirInternal(), "customersip.csv");
        }
        return "";
    }

    /**
     * Makes the picked company current. Without the CSV, it only acts in demo mode, where it
     * writes a one-line file for the demo server. With the CSV, it records the pick, then finds
     * the line whose "code:name" equals the trimmed item and copies its fields into mainpublic.
     * Either way it ends by setting the page title to "code->name".
     */
    public String _complist_itemclick(int Position, Object Value) throws Exception {
        String matchAddress;
        String[] fndMatchAddress;
        String mData;

        if (Common.Not(File.Exists(File.getDirInternal(), "customersip.csv"))) {
            if (mainpublic._demoflag == 1) {

                try {
                    fndMatchAddress = new String[5];
                    Arrays.fill(fndMatchAddress, "");
                    fndMatchAddress[0] = mainpublic.coCode;
                    fndMatchAddress[1] = mainpublic._demoip;
                    fndMatchAddress[2] = mainpublic._demoport;
                    fndMatchAddress[3] = " Demo " + mainpublic._demoname;
                    fndMatchAddress[4] = mainpublic._demoport2;
                    mainpublic.coCode = fndMatchAddress[0];
                    mainpublic._lastip = fndMatchAddress[1];
                    mainpublic._coport = fndMatchAddress[2];
                    mainpublic._coname = fndMatchAddress[3];
                    mainpublic._coport2 = fndMatchAddress[4];
                    if (mainpublic._coname.toLowerCase().trim().equals("demo")) {
                        mainpublic._demoflag = 1; //zero means is live not demo
                    }
                    // Writes code, demo IP, demo port and name followed by ":" and a newline. The
                    // second demo port is not part of the written line.
                    mData = fndMatchAddress[0] + ":" + fndMatchAddress[1] + ":" + fndMatchAddress[2] + ":" + fndMatchAddress[3] + ":" + "\n";
                    File.WriteString(File.getDirInternal(), "customersip.csv", mData);

                    mainpublic._dolist_name_ip(ba);
                    xui.MsgboxAsync(ba, BA.ObjectToCharSequence(("save ok")), BA.ObjectToCharSequence(("ok")));
                    Common.ToastMessageShow(BA.ObjectToCharSequence(("Save Ok")), false);

                } catch (Exception e) {
                    ba.setLastException(e);
                    Common.LogImpl("828246156", BA.NumberToString(39), 0);
                }

            }
        } else {
            String tmpdata = "";

            try {
                tmpdata = File.ReadString(File.getDirInternal(), "customersip.csv");
                if (File.Exists(File.getDirInternal(), "customersip_pos.csv")) {
                    File.Delete(File.getDirInternal(), "customersip_pos.csv");
                }
                // Overwrites customersip_pos.csv with "save in: ,position,value". For example,
                // picking " 12:Shop" at position 1 writes "save in: ,1, 12:Shop".
                File.WriteString(File.getDirInternal(), "customersip_pos.csv", ("save in: ") + ("," + BA.NumberToString(Position)) + "," + BA.ObjectToString(Value));



            } catch (Exception e) {
                ba.setLastException(e);
                Common.LogImpl("828246030", BA.NumberToString(30), 0);
            }

            String lineKey, selectedKey;
            // A zero-length array, so a failed read or split leaves nothing to search.
            fndMatchAddress = new String[0];
            Arrays.fill(fndMatchAddress, "");

            try {
                fndMatchAddress = Regex.Split("\n", tmpdata);
            } catch (Exception e) {
                ba.setLastException(e);
                Common.LogImpl("828246039", BA.NumberToString(31), 0);
            }

            // These are reset before the search, so a selection that matches no line, such as the
            // placeholder at position 0, leaves "-" here. coCode, lastIp, coPort and coPort2 keep
            // their earlier values.
            mainpublic._reportcaption = "-";
            mainpublic._coname = "-";
            int i = 0;
            for (i = 0; i <= fndMatchAddress.length - 1; i++) {
                try {
                    String[] fndDetailMatchAddress = new String[0];
                    Arrays.fill(fndDetailMatchAddress, "");
                    matchAddress = fndMatchAddress[i];
                    if (!matchAddress.trim().equals("")) {
                        fndDetailMatchAddress = Regex.Split("\\:", matchAddress + ": : : : : : : : "); //9 col
                        lineKey = fndDetailMatchAddress[0].trim() + ":" + fndDetailMatchAddress[3].trim();
                        selectedKey = BA.ObjectToString(Value).trim();
                        if (selectedKey.equals(lineKey)) {
                            try {
                                // Fields are stored untrimmed. A short line leaves padding values
                                // such as " " in the later fields.
                                mainpublic.coCode = fndDetailMatchAddress[0];
                            } catch (Exception e) {
                                ba.setLastException(e);
                                Common.LogImpl("828246069", BA.NumberToString(32), 0);
                            }
                            try {
                                mainpublic._lastip = fndDetailMatchAddress[1];
                            } catch (Exception e) {
                                ba.setLastException(e);
                                Common.LogImpl("828246077", BA.NumberToString(33), 0);
                            }
                            try {
                                mainpublic._coport = fndDetailMatchAddress[2];
                            } catch (Exception e) {
                                ba.setLastException(e);
                                Common.LogImpl("828246085", BA.NumberToString(34), 0);
                            }
                            try {
                                mainpublic._coname = fndDetailMatchAddress[3];
                            } catch (Exception e) {
                                ba.setLastException(e);
                                Common.LogImpl("828246093", BA.NumberToString(35), 0);
                            }
                            try {
                                mainpublic._coport2 = fndDetailMatchAddress[4];
                            } catch (Exception e) {
                                ba.setLastException(e);
                                Common.LogImpl("828246102", BA.NumberToString(36), 0);
                            }

                            // Only sets the demo flag. A live company picked afterwards does not
                            // reset it here. The login flow resets it to 0.
                            if (mainpublic._coname.toLowerCase().trim().equals("demo")) {
                                mainpublic._demoflag = 1; //zero means is live not demo
                            }
                            try {
                                mainpublic._reportcaption = fndDetailMatchAddress[3];
                            } catch (Exception e) {
                                ba.setLastException(e);
                                Common.LogImpl("828246114", BA.NumberToString(37), 0);
                            }

                            // Stops at the first matching line, so a duplicate code and name later
                            // in the file is ignored.
                            break;
                        }
                    }

                } catch (Exception e) {
                    ba.setLastException(e);
                    Common.LogImpl("828246124", BA.NumberToString(38), 0);
                }
            }
        }
        // Example: coCode "12" and name "Shop" give the title "12->Shop", shown in the label and
        // as a short toast.
        mainpublic._pagetitle = mainpublic.coCode + "->" + mainpublic._coname;
        _lblversion.setText(BA.ObjectToCharSequence(mainpublic._pagetitle));
        Common.ToastMessageShow(BA.ObjectToCharSequence(_lblversion.getText()), false);
        return "";
    }

    /**
     * Tapping the logo rebuilds the company list. Errors are recorded and logged, and the page
     * stays as it is.
     */
    public String _imageview1logo_click() throws Exception {
        try {
            refreshCustomerList(1);
        } catch (Exception e) {
            ba.setLastException(e);
            Common.LogImpl("827918343", BA.NumberToString(40), 0);
        }

        return "";
    }

    /**
     * Entry point used by the runtime and by other modules. It returns this instance for chaining.
     */
    public Object _initialize(BA ba) throws Exception {
        innerInitialize(ba);
        return this;
    }

    /**
     * Handles a finished HTTP job. mainpublic._jobdone_act returns "ok" or a message. On "ok" the
     * list is refreshed, and a "JobLogin" reply also closes this page. Otherwise the message is
     * shown. An error message containing "-8" or "-6" marks the session as expired and runs the
     * login flow again with the current fields.
     */
    public String _jobdone(httpjob _job) throws Exception {
        String text;
        try {

            text = mainpublic._jobdone_act(ba, _job);
            if (text.equals("ok")) {
                refreshCustomerList(1);
                // a login saved: back to the home page, which reads it when it appears
                if (_job._jobname.equals("JobLogin")) b4xpages._closepage(ba, this);
            } else {
                _lblcountdown.setText(BA.ObjectToCharSequence(text));
                if (_job._errormessage.contains("-8") || _job._errormessage.contains("-6")) {
                    mainpublic._sessionexpired = 1;
                    _btnlogin_click();
                }
            }
        } catch (Exception e) {
            ba.setLastException(e);
            Common.LogImpl("828508178", BA.NumberToString(41), 0);
        }

        return "";
    }

    /**
     * Long-press shortcut that resets both stored ports to the demo ports. Only the first port is
     * written back to its field.
     */
    public String _label3port_longclick() throws Exception {
        try {
            mainpublic._coport = mainpublic._demoport;
            mainpublic._coport2 = mainpublic._demoport2;
        } catch (Exception e) {
            ba.setLastException(e);
            Common.LogImpl("828770312", BA.NumberToString(43), 0);
        }
        try {
            _edittext3.setText(BA.ObjectToCharSequence(mainpublic._coport));
        } catch (Exception e) {
            ba.setLastException(e);
            Common.LogImpl("828770321", BA.NumberToString(44), 0);
        }
        return "";
    }

    /**
     * Long-press shortcut that fills only the second port field with the demo value. The stored
     * coPort2 is not changed.
     */
    public String _label4port_longclick() throws Exception {
        _edittext5.setText(BA.ObjectToCharSequence(mainpublic._demoport2));

        return "";
    }

    /**
     * Opens the company spinner's dropdown by calling the native view's performClick.
     */
    public String _lblflg_click() throws Exception {
        JavaObject jo = new JavaObject();
        jo = (JavaObject) AbsObjectWrapper.ConvertToWrapper(jo, _complist.getObject());
        jo.RunMethod("performClick", (Object[]) Common.Null);
        return "";
    }

    /**
     * Both version labels open the same address through mainpublic.openUrl.
     */
    public String _lblversion_click() throws Exception {

        mainpublic.openUrl(ba);
        return "";
    }

    public String _lblversionapp_click() throws Exception {
        mainpublic.openUrl(ba);
        return "";
    }

    /**
     * Starts the updater service and then queues CheckForVersion with CallSubDelayed. The check
     * runs only after the service has been started.
     */
    public String _lblversionapp_longclick() throws Exception {
        Common.StartService(ba, updater.getObject());
        Common.ToastMessageShow(BA.ObjectToCharSequence("Checking for update..."), false);
        Common.CallSubDelayed(ba, updater.getObject(), "CheckForVersion");
        return "";
    }

    /**
     * Rebuilds the spinner from the CSV, with the placeholder first and one " code:name" item for
     * each non-empty line. Without the file, it opens the IP panel. With mod -1, it selects the
     * item matching mainpublic.coCode and _coname. Errors are recorded and logged, which can leave
     * the list partly filled.
     */
    public String refreshCustomerList(int mod) throws Exception {
        String currentKey;
        int i;
        int count;
        String co;

        try {
            _complist.Clear();
            // The placeholder keeps index 0, so the file entries start at index 1. This is why
            // count can be used as the spinner index.
            _complist.Add(mainpublic._labels[36].trim());

            String matchAddress;

            if (Common.Not(File.Exists(File.getDirInternal(), "customersip.csv"))) {
                mainpublic._dolist_name_ip(ba);
                _btnip.setVisible(true);
                // Makes the IP button visible and opens the setup panel, since there is no entry
                // to log in with.
                _btnip_click();
            } else {
                String tmpdata = File.ReadString(File.getDirInternal(), "customersip.csv");
                String[] fndMatchAddress = new String[0];
                Arrays.fill(fndMatchAddress, "");

                fndMatchAddress = Regex.Split("\n", tmpdata);

                // count of non-empty lines, which is the spinner index of the current entry
                count = 0;
                for (i = 0; i <= fndMatchAddress.length - 1; i++) {
                    String[] fndDetailMatchAddress = new String[0];
                    Arrays.fill(fndDetailMatchAddress, "");
                    matchAddress = fndMatchAddress[i];
                    if (!matchAddress.trim().equals("")) {
                        count++;
                        // The same nine-column padding as in _complist_itemclick, so indexes 0 and
                        // 3 always exist.
                        fndDetailMatchAddress = Regex.Split("\\:", matchAddress + ": : : : : : : : "); //9 col

                        co = fndDetailMatchAddress[0].trim();
                        String coName = fndDetailMatchAddress[3].trim();

                        _complist.Add(" " + co + ":" + coName);

                        if (mod == count) {
                            co = fndDetailMatchAddress[0].trim();
                            coName = fndDetailMatchAddress[3].trim();
                        }
                        if (mod == -1) {
                            co = mainpublic.coCode.trim();
                            coName = mainpublic._coname.trim();
                            currentKey = co + ":" + coName;
                            // The items start with a space, so they are trimmed before the
                            // compare. Example: coCode "12" and coname "Shop" with the first
                            // non-empty line "12:...:Shop" select index 1.
                            if (_complist.GetItem(count).trim().equals(currentKey)) {
                                _complist.setSelectedIndex(count);
                            }
                        }
                    }
                }
                // When no item was selected and the file splits into a single line, index 1 is
                // selected and handled as if the user had picked it.
                if (_complist.getSelectedIndex() == 0 && fndMatchAddress.length == 1) {//only one company record in csv
                    _complist.setSelectedIndex(1);
                    _complist_itemclick(1, _complist.getSelectedItem());
                }

                _btnip.setVisible(false);
            }

        } catch (Exception e) {
            ba.setLastException(e);
            Common.LogImpl("828442672", BA.NumberToString(42), 0);
        }
        return "";
    }

    /**
     * Sets the visible texts from mainpublic._labels and styles the inputs. It colors the login
     * button, the six setup fields and the backgrounds for the "Dark" theme or the other theme. It
     * also moves the name field below the setup password and the code field below the name.
     * Running it twice gives the same result, as _b4xpage_appear does.
     */
    public String applyTheme() throws Exception {
        _btnlogin.setText(BA.ObjectToCharSequence(mainpublic._labels[41].trim()));
        _lblpasss.setText(BA.ObjectToCharSequence("3)"+mainpublic._labels[40].trim()));
        _lbluseer.setText(BA.ObjectToCharSequence("2)"+mainpublic._labels[39].trim()));

        _lblcomp.setText(BA.ObjectToCharSequence("1)"+mainpublic._labels[38].trim() + " ↓ "));
        _lbluser2.setText(BA.ObjectToCharSequence(mainpublic._labels[39].trim()));
        _lblpass2.setText(BA.ObjectToCharSequence(mainpublic._labels[40].trim()));
        _label3port.setText(BA.ObjectToCharSequence(mainpublic._labels[43].trim()));
        _label2ip.setText(BA.ObjectToCharSequence(mainpublic._labels[42].trim()));
        _label4port.setText(BA.ObjectToCharSequence(mainpublic._labels[99].trim()));
        _btncancel.setText(BA.ObjectToCharSequence(mainpublic._labels[17].trim()));//Cancel
        _btnsave.setText(BA.ObjectToCharSequence(mainpublic._labels[44].trim()));//Save

        styleEditText(_txt_user);
        styleEditText(_txt_pass);

        styleSpinner(_complist);

        _lblcountdown.setTextColor(mainpublic._fontcolor);
        _lblpasss.setTextColor(mainpublic._fontcolor);
        _lbluseer.setTextColor(mainpublic._fontcolor);
        _lblversion.setTextColor(mainpublic._fontcolor);
        _lblcomp.setTextColor(mainpublic._fontcolor);

        {
            //btn login
            ColorDrawable cd = new ColorDrawable();
            // Both theme branches below re-initialize cd, so this primary-color setting is always
            // replaced before use. The same holds for each field block that follows.
            cd.Initialize2(mainpublic._colorprimary, Common.DipToCurrent(25), Common.DipToCurrent(2), Colors.Gray);
            {
                if (mainpublic._themename.equals("Dark")) {
                    //DarkBackg 33 33 33, LightBackground 230 230 230
                    cd.Initialize2(Colors.RGB(33, 33, 33), Common.DipToCurrent(25), Common.DipToCurrent(2), mainpublic._accentcolor);
                    _btnlogin.setTextColor(mainpublic._accentcolor);
                } else {
                    cd.Initialize2(Colors.RGB(230, 230, 230), Common.DipToCurrent(25), Common.DipToCurrent(2), Colors.RGB(155, 155, 0));
                    _btnlogin.setTextColor(mainpublic._fontcolor);
                }

            }
            _btnlogin.setBackground(cd.getObject());
        }

        {
            //ip _edittext2
            ColorDrawable cd = new ColorDrawable();
            cd.Initialize2(mainpublic._colorprimary, Common.DipToCurrent(12), Common.DipToCurrent(2), Colors.Gray);
            if (mainpublic._themename.equals("Dark")) {
                cd.Initialize2(Colors.RGB(0, 0, 0), Common.DipToCurrent(12), Common.DipToCurrent(2), mainpublic._accentcolor);
                _edittext2.setTextColor(mainpublic._accentcolor);
            } else {
                cd.Initialize2(Colors.RGB(230, 230, 230), Common.DipToCurrent(12), Common.DipToCurrent(2), Colors.RGB(155, 155, 0));
                _edittext2.setTextColor(mainpublic._fontcolor);
            }
            _edittext2.setBackground(cd.getObject());
        }
        _edittext2.setHintColor(Colors.White);

        {
            //3 port
            ColorDrawable cd = new ColorDrawable();
            cd.Initialize2(mainpublic._colorprimary, Common.DipToCurrent(12), Common.DipToCurrent(2), Colors.Gray);
            if (mainpublic._themename.equals("Dark")) {
                cd.Initialize2(Colors.RGB(0, 0, 0), Common.DipToCurrent(12), Common.DipToCurrent(2), mainpublic._accentcolor);
                _edittext3.setTextColor(mainpublic._accentcolor);
            } else {
                cd.Initialize2(Colors.RGB(230, 230, 230), Common.DipToCurrent(12), Common.DipToCurrent(2), Colors.RGB(155, 155, 0));
                _edittext3.setTextColor(mainpublic._fontcolor);
            }
            _edittext3.setBackground(cd.getObject());
        }
        _edittext3.setHintColor(Colors.White);
        {
            //4 co name
            ColorDrawable cd = new ColorDrawable();
            cd.Initialize2(mainpublic._colorprimary, Common.DipToCurrent(12), Common.DipToCurrent(2), Colors.Gray);
            if (mainpublic._themename.equals("Dark")) {
                cd.Initialize2(Colors.RGB(0, 0, 0), Common.DipToCurrent(12), Common.DipToCurrent(2), mainpublic._accentcolor);
                _edittext4.setTextColor(mainpublic._accentcolor);
            } else {
                cd.Initialize2(Colors.RGB(230, 230, 230), Common.DipToCurrent(12), Common.DipToCurrent(2), Colors.RGB(155, 155, 0));
                _edittext4.setTextColor(mainpublic._fontcolor);
            }
            _edittext4.setBackground(cd.getObject());
        }
        _edittext4.setHintColor(Colors.White); //co name
        {//edittext4_coName
            // Aligns the name field with the port field and places it 1% of the screen height
            // below the setup password. For example, a password field at top 400 and height 50 on
            // a 1000 px screen puts it at 460.
            _edittext4.setLeft(_edittext3.getLeft());
            _edittext4.setWidth(_edittext3.getWidth());
            _edittext4.setTop(_edtpass2.getTop() + _edtpass2.getHeight() + Common.PerYToCurrent(1.0f, ba));
            _label1comp.setTop(_edittext4.getTop());
        }

        {
            //co code _edittext1
            ColorDrawable cd = new ColorDrawable();
            cd.Initialize2(mainpublic._colorprimary, Common.DipToCurrent(12), Common.DipToCurrent(2), Colors.Gray);
            if (mainpublic._themename.equals("Dark")) {
                cd.Initialize2(Colors.RGB(0, 0, 0), Common.DipToCurrent(12), Common.DipToCurrent(2), mainpublic._accentcolor);
                _edittext1.setTextColor(mainpublic._accentcolor);
            } else {
                cd.Initialize2(Colors.RGB(230, 230, 230), Common.DipToCurrent(12), Common.DipToCurrent(2), Colors.RGB(155, 155, 0));
                _edittext1.setTextColor(mainpublic._fontcolor);
            }
            _edittext1.setBackground(cd.getObject());
        }
        _edittext1.setHintColor(Colors.White);
        {
            //co code below co name
            _edittext1.setTop(_edittext4.getTop() + _edittext4.getHeight() + Common.PerYToCurrent(1.0f, ba));
            _labelcoid.setTop(_edittext1.getTop());
        }
        {
            //6)port _edittext5
            ColorDrawable cd = new ColorDrawable();
            cd.Initialize2(mainpublic._colorprimary, Common.DipToCurrent(12), Common.DipToCurrent(2), Colors.Gray);
            if (mainpublic._themename.equals("Dark")) {
                cd.Initialize2(Colors.RGB(0, 0, 0), Common.DipToCurrent(12), Common.DipToCurrent(2), mainpublic._accentcolor);
                _edittext5.setTextColor(mainpublic._accentcolor);
            } else {
                cd.Initialize2(Colors.RGB(230, 230, 230), Common.DipToCurrent(12), Common.DipToCurrent(2), Colors.RGB(155, 155, 0));
                _edittext5.setTextColor(mainpublic._fontcolor);
            }
            _edittext5.setBackground(cd.getObject());
        }
        _edittext5.setHintColor(Colors.White); //port2

        {//1) user _edtuser2
            ColorDrawable cd = new ColorDrawable();
            cd.Initialize2(mainpublic._colorprimary, Common.DipToCurrent(12), Common.DipToCurrent(2), Colors.Gray);
            if (mainpublic._themename.equals("Dark")) {
                cd.Initialize2(Colors.RGB(0, 0, 0), Common.DipToCurrent(12), Common.DipToCurrent(2), mainpublic._accentcolor);
                _edtuser2.setTextColor(mainpublic._accentcolor);
            } else {
                cd.Initialize2(Colors.RGB(230, 230, 230), Common.DipToCurrent(12), Common.DipToCurrent(2), Colors.RGB(155, 155, 0));
                _edtuser2.setTextColor(mainpublic._fontcolor);
            }
            _edtuser2.setBackground(cd.getObject());
        }
        _edtuser2.setHintColor(Colors.White);
        {//2) pass _edtpass2
            ColorDrawable cd = new ColorDrawable();
            cd.Initialize2(mainpublic._colorprimary, Common.DipToCurrent(12), Common.DipToCurrent(2), Colors.Gray);
            if (mainpublic._themename.equals("Dark")) {
                cd.Initialize2(Colors.RGB(0, 0, 0), Common.DipToCurrent(12), Common.DipToCurrent(2), mainpublic._accentcolor);
                _edtpass2.setTextColor(mainpublic._accentcolor);
            } else {
                cd.Initialize2(Colors.RGB(230, 230, 230), Common.DipToCurrent(12), Common.DipToCurrent(2), Colors.RGB(155, 155, 0));
                _edtpass2.setTextColor(mainpublic._fontcolor);
            }
            _edtpass2.setBackground(cd.getObject());
        }
        _edtpass2.setHintColor(Colors.White);


        {
            // Only the exact theme name "Dark" selects the primary color. Any other name uses the
            // tertiary color.
            if (mainpublic._themename.equals("Dark")) {
                root.setColor(mainpublic._colorprimary);
                _pnllogin.setColor(mainpublic._colorprimary);
            } else {
                root.setColor(mainpublic._colortertiary);
                _pnllogin.setColor(mainpublic._colortertiary);
            }
        }

        return "";
    }

    /**
     * Empty target for the dialog's event name. The menu state machine receives the answer through
     * WaitFor instead.
     */
    public void _msgbox_result(int Result) throws Exception {

    }

    /**
     * Direct dispatch for the two subs called by name, the page-created event and HTTP job
     * replies. Any other name returns SubNotFound.
     */
    @Override
    public Object callSub(String sub, Object sender, Object[] args) throws Exception {
        // Stores the caller so the running sub can read its sender.
        BA.senderHolder.set(sender);
        if (BA.fastSubCompare(sub, "B4XPAGE_CREATED"))
            return _b4xpage_created((B4XViewWrapper) args[0]);
        if (BA.fastSubCompare(sub, "JOBDONE"))
            return _jobdone((httpjob) args[0]);
        return BA.SubDelegator.SubNotFound;
    }
}
