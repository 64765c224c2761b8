/*
 * Drives the app's start page: the bottom buttons and the side menu lead to the reports menu, an
 * input message and a server-settings popup, and the menu's last two labels log in and out. Stored
 * servers flow from servers.json into _serverlist and _selectedservername, from there into the
 * spinners and text fields, and back to the file through _btnsave_click and _saveservers. A login
 * sends a token request to the server chosen in the login popup, and the returned user data land
 * in the session fields, logininfo.dat, the menu labels and, through prepareReportArguments, the
 * static fields of frmreportsmenunew. The handlers that edit servers use the text fields that
 * createPopup initializes, so that popup must be built before they run.
 */
package ir.m88.n_v8;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ScrollViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.objects.SpinnerWrapper;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.agraham.reflection.Reflection;
import anywheresoftware.b4a.keywords.Regex;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.collections.JSONParser;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.objects.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.widget.EditText;
import java.util.Arrays;
import java.net.URLEncoder;

/**
 * A page that loads frmnew.bal and then positions its views in code, relative to screen size.
 * It holds the login session and the stored servers, reads both from internal storage, handles
 * the side menu and builds the server and login popups on rootView. Its click handlers run as
 * resumable state machines. Each Sleep call parks the handler, and resume re-enters it at the
 * saved state.
 */
public class frmnewpage extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Shared by all instances: the first call of innerInitialize fills it through loadHtSubs, and
     * later instances pass the same map to their BA instead of scanning the class again.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    /**
     * Creates the BA only on the first call but runs _class_globals every time, so calling
     * _initialize again resets every field to its default and replaces the view wrappers with new,
     * uninitialized ones.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "ir.m88.n_v8.frmnewpage");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // In shell mode the globals sub is invoked through reflection; otherwise it is reached by
        // raising the class_globals event through the BA created above.
        if (BA.isShellModeRuntimeCheck(ba))
			   this.getClass().getMethod("_class_globals", ir.m88.n_v8.frmnewpage.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.B4XViewWrapper rootView = null;
public anywheresoftware.b4a.objects.B4XViewWrapper.XUI xui = null;
/**
 * Bottom row: _btnnew1 opens the reports menu when a token exists, _btnnew2 shows an input message
 * and _btnnew3 reloads the saved data and opens the server popup; menu labels 2 to 4 call the same
 * three handlers.
 */
public  anywheresoftware.b4a.objects.ButtonWrapper _btnnew1 = null;
public  anywheresoftware.b4a.objects.ButtonWrapper _btnnew2 = null;
public  anywheresoftware.b4a.objects.ButtonWrapper _btnnew3 = null;
public  anywheresoftware.b4a.objects.ImageViewWrapper _logoimageview1 = null;
public  anywheresoftware.b4a.objects.ImageViewWrapper _closeimageview1 = null;
/**
 * The 50dip top bar that holds the menu icon, the title label and the close icon; _b4xpage_created
 * stretches it to the full screen width.
 */
public  anywheresoftware.b4a.objects.PanelWrapper _panel1 = null;
public  anywheresoftware.b4a.objects.LabelWrapper _lbltitle = null;
public  anywheresoftware.b4a.objects.ImageViewWrapper _btnmenuhamb = null;
/**
 * The side menu slides horizontally: _hidemenu moves its left edge to minus its own width, and
 * ResumableSub_btnMenuHamb_Click moves it to 10dip left of the screen edge.
 */
public  anywheresoftware.b4a.objects.PanelWrapper _pnlmenuleft = null;
/**
 * Labels 7 and 6 share one slot: _updatemenulabels and _activity_resume leave exactly one of them
 * visible, 7 opening the login popup and 6 logging out.
 */
public  anywheresoftware.b4a.objects.LabelWrapper _lblmenuleft7 = null;
public  anywheresoftware.b4a.objects.LabelWrapper _lblmenuleft6 = null;
public  anywheresoftware.b4a.objects.LabelWrapper _lblmenuleft5 = null;
public  anywheresoftware.b4a.objects.LabelWrapper _lblmenuleft4 = null;
public  anywheresoftware.b4a.objects.LabelWrapper _lblmenuleft3 = null;
public  anywheresoftware.b4a.objects.LabelWrapper _lblmenuleft2 = null;
public  anywheresoftware.b4a.objects.LabelWrapper _lblmenuleft1 = null;
public  anywheresoftware.b4a.objects.ImageViewWrapper _imageviewlogo = null;
public  anywheresoftware.b4a.objects.ButtonWrapper _btnedit = null;
public  anywheresoftware.b4a.objects.ButtonWrapper btnDelete = null;
public  anywheresoftware.b4a.objects.ButtonWrapper _btnsave = null;
public  anywheresoftware.b4a.objects.EditTextWrapper editSearch = null;
/**
 * Shows "IP: ... | Port: ..." for the server picked in the login popup; it is initialized only in
 * _buildloginpopup, so _sploginserver_itemclick can write to it only once that popup exists.
 */
public  anywheresoftware.b4a.objects.LabelWrapper lblStatus = null;
/**
 * overlayScroll is the scrolling host of the server popup with contentPanel inside it;
 * _buildloginpopup puts a new contentPanel straight onto rootView, so whichever popup was built
 * last owns it, and both close handlers remove both views.
 */
public  anywheresoftware.b4a.objects.ScrollViewWrapper overlayScroll = null;
public  anywheresoftware.b4a.objects.PanelWrapper contentPanel = null;
public long _t_long_timestart = 0L;
public long _t_long_timeend = 0L;
public long _t_long_lastrefresh = 0L;
public long _t_long_clicktime = 0L;
public long _t_long_dragstarttime = 0L;
public long _t_long_dragendtime = 0L;
/**
 * Last x position seen by _pnltuch_touch; comparing the next event's x with it tells whether the
 * finger moved right or left.
 */
public float _old_x = 0f;
public boolean _t_bol_isdragging = false;
public boolean _isediting = false;
public boolean _isbackcolorset = false;
/**
 * Texts for the title, the menu labels and the bottom buttons, assigned in _class_globals and
 * copied onto the views in _b4xpage_created.
 */
public String _t_str_title = "";
public String _t_str_home = "";
public String _t_str_report = "";
public String _t_str_input = "";
public String _t_str_setting = "";
public String _t_str_partners = "";
public String _t_str_exit = "";
public String _t_str_login = "";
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
/**
 * Same rule as _updatemenulabels written as one condition. Because IsNumber is tested before the
 * parse, an id such as "abc" never reaches parseDouble; "7" shows the exit label, while "0", "-"
 * or "abc" show the login label.
 */
public String  _activity_resume() throws Exception{
 // The exit entry is shown only for a positive login id, otherwise the login entry
if (_loginid.equals("-") || !anywheresoftware.b4a.keywords.Common.IsNumber(_loginid) || (int) Double.parseDouble(_loginid)<=0) { 
_lblmenuleft6.setVisible(anywheresoftware.b4a.keywords.Common.False);
_lblmenuleft7.setVisible(anywheresoftware.b4a.keywords.Common.True);
 }else {
_lblmenuleft6.setVisible(anywheresoftware.b4a.keywords.Common.True);
_lblmenuleft7.setVisible(anywheresoftware.b4a.keywords.Common.False);
 };
// The exit label carries the user name on a second line; labels 6 and 7 get 54dip of height in
// _b4xpage_created against 24dip for the others.
_lblmenuleft6.setText(BA.ObjectToCharSequence(_t_str_exit+" \n"+_loginname));
_lblmenuleft7.setText(BA.ObjectToCharSequence(_t_str_login));
return "";
}
	/**
	 * Colours are kept as long and cast to int where a view needs them; _old_dt holds the time of
	 * the current touch press, set at creation and by _pnltuch_touch.
	 */
	public long backColor = 0L,colorAccent = 0L,colorText = 0L,colorBackground = 0L,colorBorder = 0L,_old_dt = 0L;
	// stored servers, each a map with "name", "ip" and "port"
	public List _serverlist = null;    //برای سرور
	/**
	 * Name of the active server. Entries are matched by this name in the spinners, in
	 * _getactiveserver and when an edit replaces an entry; it is written to servers.json as
	 * active_server and handed to the reports menu as _servername.
	 */
	public String _selectedservername = "";  //برای سرور
	public boolean _isediting2 = false; //برای سرور

	// ===== Initialize =====
	public String _b4xpage_created(B4XViewWrapper _root1) throws Exception {
		// rootView is kept because both popups are later added to it; LoadLayout has to run before
		// the sizing code below, which reads and changes the views from frmnew.bal.
		rootView = _root1;
		rootView.LoadLayout("frmnew.bal",ba);

		// تنظیم ابعاد نسبی دکمه‌ها
		// 2 دکمه کناری
		_btnnew1.setWidth(Common.PerXToCurrent(49,ba));
		// Each side button takes 49% of the width; with the 1% left margin set below they cover 1%
		// to 99%. On a 1080px wide screen: width 529, _btnnew1 left 10, _btnnew2 left 539, right
		// edge 1068.
		_btnnew2.setWidth(Common.PerXToCurrent(49,ba));

// دکمه وسط به شکل مربع
		_btnnew3.setWidth(Common.PerXToCurrent(20,ba));   // 20% عرض صفحه
		// Square centre button: both sides are 20% of the screen width, and the radius of width/2
		// passed to _setbuttonbackground below makes its background a circle, e.g. 216px wide with
		// radius 108 on a 1080px screen.
		_btnnew3.setHeight(Common.PerXToCurrent(20,ba));  // برابر عرض
		
		// The colour fields are longs holding signed ARGB values, so the int cast keeps the same
		// colour.
		_btnnew1.setTextColor((int) colorBorder); // رنگ متن
		_btnnew2.setTextColor((int) colorBorder); // رنگ متن
		_btnnew3.setTextColor((int) colorBorder); // رنگ متن

// تنظیم استایل دکمه‌ها
		_setbuttonbackground(_btnnew1, (int) backColor, (int) colorAccent, Common.DipToCurrent(12), Common.DipToCurrent(2), Colors.White);
		// Both side buttons get a 12dip corner radius and a 2dip white border; the first colour is
		// drawn normally and colorAccent while pressed.
		_setbuttonbackground(_btnnew2, (int) backColor, (int) colorAccent, Common.DipToCurrent(12), Common.DipToCurrent(2), Colors.White);
		// The centre button uses colorText as its normal fill and colorBackground as its pressed
		// fill, with the half-width radius.
		_setbuttonbackground(_btnnew3, (int) colorText, (int) colorBackground, _btnnew3.getWidth()/2, Common.DipToCurrent(2), Colors.White);
		
		// گذاشتن متن‌ها
		_btnnew1.setText(BA.ObjectToCharSequence(_t_str_report));
		// The texts must be set before the menu labels are filled, because labels 2 to 4 copy them
		// from these buttons further down.
		_btnnew2.setText(BA.ObjectToCharSequence(_t_str_input));
		_btnnew3.setText(BA.ObjectToCharSequence(_t_str_setting));

		
		
// موقعیت دکمه‌ها
		_btnnew1.setLeft(Common.PerXToCurrent(1,ba)); // چسبیده به لبه چپ کاربر
		// Placed directly after _btnnew1, so the two side buttons touch with no gap.
		_btnnew2.setLeft(Common.PerXToCurrent(1,ba) + _btnnew1.getWidth()); // چسبیده به دکمه 1

// دکمه وسط دقیقاً در مرکز
		_btnnew3.setLeft((int)(Common.PerXToCurrent(50,ba) - _btnnew3.getWidth()/2.0));

// موقعیت عمودی
		_btnnew1.setTop((int)(Common.PerYToCurrent(100,ba) - _btnnew1.getHeight()*2/3.0));
		// Top is the screen height minus two thirds of the button's own height, so one third lies
		// below the bottom edge. With a 1920px screen and a 150px button: 1920 - 100 = 1820,
		// bottom at 1970.
		_btnnew2.setTop((int)(Common.PerYToCurrent(100,ba) - _btnnew2.getHeight()*2/3.0));
		// The centre button starts a third of the side button's height above it, e.g. 1820 - 50 =
		// 1770 for the numbers above, so it overlaps their upper edge; BringToFront then keeps it
		// drawn over them.
		_btnnew3.setTop((int)(_btnnew2.getTop() - _btnnew2.getHeight()/3.0));
		
		// اطمینان از قرارگیری بالای همه Panelهای دیگر
		_btnnew3.BringToFront();
		//لوگو در مرکز صفحه
		_logoimageview1.setLeft((int)(Common.PerXToCurrent(50,ba)  - _logoimageview1.getWidth()/2.0));
		// Centred on the screen by subtracting half of the logo's own size from the 50% point on
		// each axis.
		_logoimageview1.setTop((int)(Common.PerYToCurrent(50,ba)  - _logoimageview1.getHeight()/2.0));

		//نوار بالا
		_panel1.setLeft(0);
		// Full-width top bar 50dip high; the icons and the title below are positioned inside this
		// height.
		_panel1.setTop(0);
		_panel1.setWidth(Common.PerXToCurrent(100,ba));
		_panel1.setHeight(Common.DipToCurrent(50));
		_panel1.setColor((int) backColor);

		// آیکن منو
		_btnmenuhamb.setLeft(Common.PerXToCurrent(1,ba));
		// The 30dip icon sits 10dip down, which centres it in the 50dip bar: (50 - 30) / 2 = 10.
		_btnmenuhamb.setTop(Common.DipToCurrent(10));
		_btnmenuhamb.setWidth(Common.DipToCurrent(30));
		_btnmenuhamb.setHeight(Common.DipToCurrent(30));
		_btnmenuhamb.setPadding(new int[]{0, 0, 0, 0});
		// آیکون بستن (ضربدر)
		_closeimageview1.setLeft((int)(Common.PerXToCurrent(100,ba) - _closeimageview1.getWidth()));
		// Same 10dip offset as the menu icon, so both icons line up in the bar.
		_closeimageview1.setTop(Common.DipToCurrent(10));
		_closeimageview1.setWidth(Common.DipToCurrent(30));
		_closeimageview1.setHeight(Common.DipToCurrent(30));
		// عنوان صفحه
		_lbltitle.setLeft(_btnmenuhamb.getLeft() + _btnmenuhamb.getWidth() + Common.PerXToCurrent(1,ba));
		// Title width is 93% of the screen minus both icon widths; starting 1% after the menu
		// icon, it ends before the close icon.
		_lbltitle.setWidth(Common.PerXToCurrent(93,ba) - _btnmenuhamb.getWidth() - _closeimageview1.getWidth()) ;
		_lbltitle.setTop(Common.DipToCurrent(0));
		_lbltitle.setHeight(Common.DipToCurrent(50));
		// گذاشتن متن‌ها
		_lbltitle.setText(BA.ObjectToCharSequence(_t_str_title));
		// گذاشتن متن‌ها
		_lblmenuleft1.setText(BA.ObjectToCharSequence(_t_str_home));
		// Labels 2 to 4 mirror the bottom buttons' texts, matching the handlers they call in
		// _lblmenuleft2_click to _lblmenuleft4_click.
		_lblmenuleft2.setText(BA.ObjectToCharSequence(_btnnew1.getText()));
		_lblmenuleft3.setText(BA.ObjectToCharSequence(_btnnew2.getText()));
		_lblmenuleft4.setText(BA.ObjectToCharSequence(_btnnew3.getText()));
		_lblmenuleft5.setText(BA.ObjectToCharSequence(_t_str_partners));
		// These plain texts are replaced by _updatemenulabels at the end of this method, which
		// adds the user name to label 6.
		_lblmenuleft6.setText(BA.ObjectToCharSequence(_t_str_exit));
		_lblmenuleft7.setText(BA.ObjectToCharSequence(_t_str_login));

		// تنظیم ارتفاع ۱
		_lblmenuleft1.setHeight(Common.DipToCurrent(24));
		// تنظیم ارتفاع ۲
		_lblmenuleft2.setHeight(Common.DipToCurrent(24));
		// تنظیم ارتفاع ۳
		_lblmenuleft3.setHeight(Common.DipToCurrent(24));
		// تنظیم ارتفاع ۴
		_lblmenuleft4.setHeight(Common.DipToCurrent(24));
		// تنظیم ارتفاع ۵
		_lblmenuleft5.setHeight(Common.DipToCurrent(24));
		// تنظیم ارتفاع ۶ بلندتر از بقیه
		_lblmenuleft6.setHeight(Common.DipToCurrent(54));
		// تنظیم ارتفاع ۷ بلندتر از بقیه
		_lblmenuleft7.setHeight(Common.DipToCurrent(54));
		// تنظیم افست چپ ۱
		_lblmenuleft1.setLeft(Common.DipToCurrent(16));
		// تنظیم افست چپ ۲
		_lblmenuleft2.setLeft(Common.DipToCurrent(16));
		// تنظیم افست چپ ۳
		_lblmenuleft3.setLeft(Common.DipToCurrent(16));
		// تنظیم افست چپ ۴
		_lblmenuleft4.setLeft(Common.DipToCurrent(16));
		// تنظیم افست چپ ۵
		_lblmenuleft5.setLeft(Common.DipToCurrent(16));
		// تنظیم افست چپ ۶
		_lblmenuleft6.setLeft(Common.DipToCurrent(16));
		// تنظیم افست چپ ۷
		_lblmenuleft7.setLeft(Common.DipToCurrent(16));
		// تنظیم افست بالا ۱
		_lblmenuleft1.setTop(_lblmenuleft1.getHeight() + Common.DipToCurrent(2) + _imageviewlogo.getHeight() + _pnlmenuleft.getTop());
		// تنظیم افست بالا ۲
		_lblmenuleft2.setTop(_lblmenuleft1.getHeight() + Common.DipToCurrent(2) + _imageviewlogo.getHeight() + _pnlmenuleft.getTop() + _lblmenuleft1.getTop());
		// تنظیم افست بالا ۳
		_lblmenuleft3.setTop(_lblmenuleft1.getHeight() + Common.DipToCurrent(2) + _imageviewlogo.getHeight() + _pnlmenuleft.getTop() + _lblmenuleft2.getTop());
		// تنظیم افست بالا ۴
		_lblmenuleft4.setTop(_lblmenuleft1.getHeight() + Common.DipToCurrent(2) + _imageviewlogo.getHeight() + _pnlmenuleft.getTop() + _lblmenuleft3.getTop());
		// تنظیم افست بالا ۵
		_lblmenuleft5.setTop(_lblmenuleft1.getHeight() + Common.DipToCurrent(2) + _imageviewlogo.getHeight() + _pnlmenuleft.getTop() + _lblmenuleft4.getTop());
		// تنظیم افست بالا ۶
		_lblmenuleft6.setTop(_lblmenuleft1.getHeight() + Common.DipToCurrent(2) + _imageviewlogo.getHeight() + _pnlmenuleft.getTop() + _lblmenuleft5.getTop());
		// تنظیم افست بالا ۷ (هم‌تراز با ۶)
		_lblmenuleft7.setTop(_lblmenuleft1.getHeight() + Common.DipToCurrent(2) + _imageviewlogo.getHeight() + _pnlmenuleft.getTop() + _lblmenuleft5.getTop());

		//ابعاد پنل منو
		_pnlmenuleft.setWidth(Common.PerXToCurrent(55,ba));
		// Each label top above adds _pnlmenuleft.getTop(), so moving this line above the label
		// positioning would change where the labels land.
		_pnlmenuleft.setTop(Common.PerYToCurrent(2,ba));
		// Height is seven slots, each the height of label 1 plus 7% of the screen height. At
		// density 3 on a 1920px high screen: (72 + 134) × 7 = 1442px.
		_pnlmenuleft.setHeight((_lblmenuleft1.getHeight() + Common.PerYToCurrent(7,ba)) * 7);
		
		// Every label spans the full menu width, so a tap anywhere across a row hits it.
		_lblmenuleft1.setWidth(_pnlmenuleft.getWidth());
		_lblmenuleft2.setWidth(_pnlmenuleft.getWidth());
		_lblmenuleft3.setWidth(_pnlmenuleft.getWidth());
		_lblmenuleft4.setWidth(_pnlmenuleft.getWidth());
		_lblmenuleft5.setWidth(_pnlmenuleft.getWidth());
		_lblmenuleft6.setWidth(_pnlmenuleft.getWidth());
		_lblmenuleft7.setWidth(_pnlmenuleft.getWidth());
		
		//لوگوی منو
		_imageviewlogo.setLeft(0);
		// The menu logo fills the top 50dip of the panel across its full width.
		_imageviewlogo.setTop(0);
		_imageviewlogo.setHeight(Common.DipToCurrent(50));
		_imageviewlogo.setWidth(_pnlmenuleft.getWidth());
//************************* تنظیمات اولیه ****************************
		// آماده‌سازی لیست سرورها
		_serverlist.Initialize();
		
		// Reads servers.json into _serverlist and _selectedservername; a missing or unreadable
		// file leaves both empty rather than failing.
		_loadserversfile();
		
		// Fills the session fields from logininfo.dat, or clears them and the file when the saved
		// login is older than 30 days, before _updatemenulabels reads _loginid below.
		_loadsavedlogin();
		
		// Raises the buttons and then the menu panel, and slides the menu off-screen, so the page
		// starts with the menu hidden.
		_bringbuttonstofront();

		// Must follow _loadsavedlogin, since label visibility and the exit label's name come from
		// the session fields.
		_updatemenulabels();

		// Starts the touch-time field at creation time; _pnltuch_touch overwrites it on each press
		// and release.
		_old_dt = DateTime.getNow();

		return "";
	}

	/**
	 * Close button of the server popup; removing overlayScroll also takes its child contentPanel
	 * off screen, and contentPanel is removed as well because the login popup places it on
	 * rootView directly.
	 */
	public String _btnclose_click() throws Exception {
		// 1) حذف لایه‌ها
		overlayScroll.RemoveView();
		contentPanel.RemoveView();

		return "";
	}

	/**
	 * Starts the login state machine; it runs up to the HTTP request at once and continues when
	 * the job's jobdone event arrives.
	 */
	public void _btndologin_click() throws Exception {
		new ResumableSub_btnDoLogin_Click(this).resume(ba, null);
	}

	/**
	 * Only a stored server may be edited: an empty name or the fixed entry that _btnnew_click adds
	 * gets a notice instead, and nothing is enabled.
	 */
	public String _btnedit_click() throws Exception {
		// ویرایش فقط برای سروری که قبلاً انتخاب شده
		if (!_selectedservername.equals("")
				&& !_selectedservername.equals("\u0633\u0631\u0648\u0631 \u062c\u062f\u06cc\u062f")) {
			// _isediting switches _btnsave_click from appending a new entry to replacing the entry
			// named _selectedservername.
			_isediting = true;
			_txtservername.setEnabled(true);
			_txtserverip.setEnabled(true);
			_txtserverport.setEnabled(true);
			// The save button starts disabled in createPopup and is disabled again after each
			// successful save; this line and _btnnew_click are where it is enabled.
			_btnsave.setEnabled(true);
			_btnsave.setText(BA.ObjectToCharSequence("\ud83d\udcbe \u0630\u062e\u06cc\u0631\u0647 \u062a\u063a\u06cc\u06cc\u0631\u0627\u062a"));
			B4XViewWrapper.XUI.MsgboxAsync(ba,
					BA.ObjectToCharSequence("\u062f\u0631 \u062d\u0627\u0644 \u0648\u06cc\u0631\u0627\u06cc\u0634 \u0633\u0631\u0648\u0631: "
					+ _selectedservername
					+ "\n \u0627\u0644\u0627\u0646 \u0622\u0645\u0627\u062f\u0647 \u0648\u06cc\u0631\u0627\u06cc\u0634 \u0627\u0637\u0644\u0627\u0639\u0627\u062a \u0627\u0633\u062a.\n \u067e\u0633 \u0627\u0632 \u0627\u062a\u0645\u0627\u0645 \u0648\u06cc\u0631\u0627\u06cc\u0634 \u062f\u06a9\u0645\u0647 \u0630\u062e\u06cc\u0631\u0647 \u0631\u0627 \u0628\u0632\u0646\u06cc\u062f"),
					BA.ObjectToCharSequence("\u0622\u0645\u0627\u062f\u0647 \u0648\u06cc\u0631\u0627\u06cc\u0634 \u0634\u062f "));
			return "";
		}
		B4XViewWrapper.XUI.MsgboxAsync(ba,
				BA.ObjectToCharSequence("\u0644\u0637\u0641\u0627\u064b \u0627\u0628\u062a\u062f\u0627 \u06cc\u06a9 \u0633\u0631\u0648\u0631 \u0645\u0648\u062c\u0648\u062f \u0631\u0627 \u0627\u0646\u062a\u062e\u0627\u0628 \u06a9\u0646\u06cc\u062f"),
				BA.ObjectToCharSequence("\u062a\u0648\u062c\u0647"));
		return "";
	}

	/**
	 * Removes both popup views like _btnclose_click, so one close leaves neither popup on screen.
	 */
	public String _btnloginclose_click() throws Exception {
		// 1) حذف لایه‌ها
		overlayScroll.RemoveView();
		contentPanel.RemoveView();

		return "";
	}

	/**
	 * Login button of the server popup. Closing first matters: it detaches contentPanel, so the
	 * parent check at the start of _buildloginpopup does not return early and the login popup is
	 * built in its place.
	 */
	public String _btnloginsetting_click() throws Exception {
		_btnloginclose_click();
		_lblmenuleft7_click();
		return "";
	}

	/**
	 * Starts the icon animation and the menu slide-in; the call returns at the first Sleep and the
	 * rest runs later.
	 */
	public void _btnmenuhamb_click() throws Exception {
		new ResumableSub_btnMenuHamb_Click(this).resume(ba, null);
	}


/**
 * True only while _btnnew_click is running.
 */
public boolean _creatingnew = false;
// Reads the status and reloads the servers, then yields once.
public static class ResumableSub_btnnew3_Click extends BA.ResumableSub {
public ResumableSub_btnnew3_Click(ir.m88.n_v8.frmnewpage parent) {
this.parent = parent;
}
ir.m88.n_v8.frmnewpage parent;

/**
 * Runs once per click: state 0 does all the work and parks on Sleep(0), and the resume enters
 * state 2, which leads through state 1 to -1 and the return.
 */
@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
// The saved login and the servers are re-read from storage on every click before the popup is
// built.
parent._loadsavedlogin();
parent._loadserversfile();
// The saved login and the servers are loaded before prepareReportArguments reads them.
parent. createPopup ();
parent. prepareReportArguments ();
// The state is set to 2 after Sleep registers the resume and before the return, so the later
// resume continues at case 2.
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

/**
 * Prepares the form for a new server: clears and enables the three fields, forgets the selected
 * name and makes sure the spinner holds the fixed new entry once. Example: spinner [A, B] becomes
 * [A, B, entry] with index 2 selected; a second click finds that entry at index 2 and selects it
 * without adding another.
 */
public String  _btnnew_click() throws Exception{
boolean _hasnew = false;
int _i = 0;
_creatingnew = __c.True;
// With _isediting false, _btnsave_click appends instead of replacing.
_isediting = __c.False;
_txtservername.setText(BA.ObjectToCharSequence(""));
_txtserverip.setText(BA.ObjectToCharSequence(""));
_txtserverport.setText(BA.ObjectToCharSequence(""));
// An empty selected name makes _btnedit_click refuse to edit until a stored server is chosen
// again.
_selectedservername = "";
_txtservername.setEnabled(__c.True);
_txtserverip.setEnabled(__c.True);
_txtserverport.setEnabled(__c.True);
_hasnew = __c.False;
{
final int step7 = 1;
// limit is size minus one, so an empty spinner gives -1 and the search loop does not run.
final int limit7 = (int) (_serverspinner.getSize()-1);
for (_i = (int) (0); (step7 > 0 && _i <= limit7) || (step7 < 0 && _i >= limit7); _i = ((int)(0 + _i + step7)) ) {
if ((_serverspinner.GetItem(_i)).equals("\u0633\u0631\u0648\u0631 \u062c\u062f\u06cc\u062f")) { 
_hasnew = __c.True;
_serverspinner.setSelectedIndex(_i);
if (true) break;
 };
 }
};
// The entry is added only when the search found none, so repeated clicks keep a single one at the
// end.
if (__c.Not(_hasnew)) { 
_serverspinner.Add("\u0633\u0631\u0648\u0631 \u062c\u062f\u06cc\u062f");
_serverspinner.setSelectedIndex((int) (_serverspinner.getSize()-1));
 };
_btnsave.setEnabled(__c.True);
_btnsave.setText(BA.ObjectToCharSequence("\ud83d\udcbe \u0630\u062e\u06cc\u0631\u0647 \u0633\u0631\u0648\u0631 \u062c\u062f\u06cc\u062f"));
_creatingnew = __c.False;
return "";
}
public void  _btnnew1_click() throws Exception{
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
/**
 * Validates and stores the form. Checks run in this order, each showing a message and returning
 * with nothing changed: empty name, empty IP, empty port, IPv4 format, numeric port, port range,
 * duplicate name. Then the entry is appended or replaced, _selectedservername becomes the new name
 * and servers.json is written.
 */
public String  _btnsave_click() throws Exception{
String _name = "";
String _ip = "";
String _port = "";
int _portnumber = 0;
anywheresoftware.b4a.objects.collections.Map _server = null;
boolean _found = false;
int _i = 0;
anywheresoftware.b4a.objects.collections.Map _s = null;
// Values are trimmed before checking, and the trimmed text is what gets stored.
_name = _txtservername.getText().trim();
_ip = _txtserverip.getText().trim();
_port = _txtserverport.getText().trim();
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
// The format check runs only after the emptiness checks, so an empty IP gets its own message
// rather than the format one.
if (__c.Not(_isvalidipv4(_ip))) { 
B4XViewWrapper.XUI.MsgboxAsync(ba,BA.ObjectToCharSequence("\u0641\u0631\u0645\u062a \u0622\u062f\u0631\u0633 IP \u0635\u062d\u06cc\u062d \u0646\u06cc\u0633\u062a. \u0628\u0627\u06cc\u062f \u0628\u0647 \u0635\u0648\u0631\u062a x.x.x.x \u0628\u0627\u0634\u062f"),BA.ObjectToCharSequence("\u062e\u0637\u0627"));
if (true) return "";
 };
if (__c.Not(__c.IsNumber(_port))) { 
B4XViewWrapper.XUI.MsgboxAsync(ba,BA.ObjectToCharSequence("\u0634\u0645\u0627\u0631\u0647 \u067e\u0648\u0631\u062a \u0628\u0627\u06cc\u062f \u0639\u062f\u062f \u0628\u0627\u0634\u062f"),BA.ObjectToCharSequence("\u062e\u0637\u0627"));
if (true) return "";
 };
// The port text is parsed as a double and truncated for the range check: "8080" gives 8080 and
// passes, "0" and "70000" fail. The map below stores the text, not this number.
_portnumber = (int)(Double.parseDouble(_port));
if (_portnumber<1 || _portnumber>65535) { 
B4XViewWrapper.XUI.MsgboxAsync(ba,BA.ObjectToCharSequence("\u0634\u0645\u0627\u0631\u0647 \u067e\u0648\u0631\u062a \u0628\u0627\u06cc\u062f \u0628\u06cc\u0646 1 \u062a\u0627 65535 \u0628\u0627\u0634\u062f"),BA.ObjectToCharSequence("\u062e\u0637\u0627"));
if (true) return "";
 };
// When editing, the duplicate check runs only if the name changed. _servernameexists is called
// with false, so it would also find the edited entry itself; the equality test keeps an unchanged
// name from failing.
if (_isediting) { 
if ((_name).equals(_selectedservername) == false) { 
if (_servernameexists(_name,__c.False)) { 
B4XViewWrapper.XUI.MsgboxAsync(ba,BA.ObjectToCharSequence("\u0633\u0631\u0648\u0631 \u0628\u0627 \u0627\u06cc\u0646 \u0646\u0627\u0645 \u0642\u0628\u0644\u0627\u064b \u062b\u0628\u062a \u0634\u062f\u0647 \u0627\u0633\u062a"),BA.ObjectToCharSequence("\u062e\u0637\u0627"));
if (true) return "";
 };
 };
 }else {
// A new server may not reuse any stored name.
if (_servernameexists(_name,__c.False)) { 
B4XViewWrapper.XUI.MsgboxAsync(ba,BA.ObjectToCharSequence("\u0633\u0631\u0648\u0631 \u0628\u0627 \u0627\u06cc\u0646 \u0646\u0627\u0645 \u0642\u0628\u0644\u0627\u064b \u062b\u0628\u062a \u0634\u062f\u0647 \u0627\u0633\u062a"),BA.ObjectToCharSequence("\u062e\u0637\u0627"));
if (true) return "";
 };
 };
// A fresh map is built for both paths, so an edit replaces the whole stored entry with these three
// keys.
_server = new anywheresoftware.b4a.objects.collections.Map();
_server.Initialize();
_server.Put((Object)("name"),(Object)(_name));
_server.Put((Object)("ip"),(Object)(_ip));
_server.Put((Object)("port"),(Object)(_port));
if (_isediting) { 
// Replace the entry of the server being edited.
_found = __c.False;
{
final int step72 = 1;
// Searches by the old name held in _selectedservername and replaces the first match in place,
// keeping the server's position in the list.
final int limit72 = (int) (_serverlist.getSize()-1);
for (_i = (int) (0); (step72 > 0 && _i <= limit72) || (step72 < 0 && _i >= limit72); _i = ((int)(0 + _i + step72)) ) {
_s = new anywheresoftware.b4a.objects.collections.Map();
_s.setObject((java.util.Map)(_serverlist.Get(_i)));
if ((_s.Get((Object)("name"))).equals((Object)(_selectedservername))) { 
_serverlist.Set(_i,_server.getObject());
_found = __c.True;
if (true) break;
 };
 }
};
// If the old name is not in the list, a message is shown and the method returns before anything is
// written.
if (__c.Not(_found)) { 
B4XViewWrapper.XUI.MsgboxAsync(ba,BA.ObjectToCharSequence("\u062e\u0637\u0627 \u062f\u0631 \u06cc\u0627\u0641\u062a\u0646 \u0633\u0631\u0648\u0631 \u0628\u0631\u0627\u06cc \u0648\u06cc\u0631\u0627\u06cc\u0634"),BA.ObjectToCharSequence("\u062e\u0637\u0627"));
if (true) return "";
 };
 }else {
// New servers go to the end of the list, which is also their spinner position after the refresh.
_serverlist.Add(_server.getObject());
 };
// Set before _saveservers so the file's active_server names this server, and before
// _refreshserverspinner so the spinner selects it.
_selectedservername = _name;
// On success the form is refreshed and locked again. On failure only a message is shown: the
// in-memory list keeps the change, and the fields and save button stay enabled.
if (_saveservers()) { 
if (_isediting) { 
B4XViewWrapper.XUI.MsgboxAsync(ba,BA.ObjectToCharSequence("\u062a\u063a\u06cc\u06cc\u0631\u0627\u062a \u0628\u0627 \u0645\u0648\u0641\u0642\u06cc\u062a \u0630\u062e\u06cc\u0631\u0647 \u0634\u062f"),BA.ObjectToCharSequence("\u0645\u0648\u0641\u0642"));
 }else {
B4XViewWrapper.XUI.MsgboxAsync(ba,BA.ObjectToCharSequence("\u0633\u0631\u0648\u0631 \u062c\u062f\u06cc\u062f \u0628\u0627 \u0645\u0648\u0641\u0642\u06cc\u062a \u0630\u062e\u06cc\u0631\u0647 \u0634\u062f"),BA.ObjectToCharSequence("\u0645\u0648\u0641\u0642"));
 };
// The refresh selects the entry by name and refills the fields through _selectserver.
_refreshserverspinner();
_txtservername.setEnabled(__c.False);
_txtserverip.setEnabled(__c.False);
_txtserverport.setEnabled(__c.False);
_btnsave.setEnabled(__c.False);
_isediting = __c.False;
 }else {
B4XViewWrapper.XUI.MsgboxAsync(ba,BA.ObjectToCharSequence("\u062e\u0637\u0627 \u062f\u0631 \u0630\u062e\u06cc\u0631\u0647 \u0633\u0631\u0648\u0631"),BA.ObjectToCharSequence("\u062e\u0637\u0627"));
 };
return "";
}
// Shows the exit item for a positive numeric login id, otherwise the login item.
public String  _updatemenulabels() throws Exception{
__c.LogImpl("834603009",_loginid,0);
// The "-" marker is handled first so it never reaches IsNumber. Examples: "-", "" and "0" give the
// login label, "15" the exit label.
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
// Both texts are set whichever label is visible, so a later visibility switch needs no text
// update.
_lblmenuleft6.setText(BA.ObjectToCharSequence(_t_str_exit+" \n"+_loginname));
_lblmenuleft7.setText(BA.ObjectToCharSequence(_t_str_login));
return "";
}
    /**
     * Spinner of the server popup, initialized by createPopup with event prefix spServer; its
     * items follow _serverlist order, with the entry from _btnnew_click appended at the end.
     */
    public SpinnerWrapper _serverspinner = null;
    public EditTextWrapper editServerAddress = null;
    public EditTextWrapper editNote = null;
    public long colorHighlight = 0L;
    public boolean isBusy = false;

    /**
     * Resets every field to its default. The view wrappers are created but not initialized;
     * LoadLayout, createPopup and _buildloginpopup initialize them, so a view used before that
     * point is still an uninitialized wrapper.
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
        _serverspinner = new SpinnerWrapper();
        _txtserverip = new EditTextWrapper();
        _txtserverport = new EditTextWrapper();
        _btnedit = new ButtonWrapper();
        _btnnew = new ButtonWrapper();
        _btnsave = new ButtonWrapper();
        _txtservername = new EditTextWrapper();
        lblStatus = new LabelWrapper();
        overlayScroll = new ScrollViewWrapper();
        contentPanel = new PanelWrapper();
        // ARGB colours stored as signed values
        backColor = -12303121L;
        colorText = -12303156L;
        colorBackground = -12294401L;
        colorHighlight = -14531380L;
        colorBorder = -14145502L;
        _t_long_lastrefresh = -1L;
        _old_x = 0f;
        _old_dt = 0L;
        _t_bol_isdragging = anywheresoftware.b4a.keywords.Common.False;
        _isediting = anywheresoftware.b4a.keywords.Common.False;
        isBusy = anywheresoftware.b4a.keywords.Common.False;
        // A new List that is not yet initialized; _b4xpage_created and _loadserversfile call
        // Initialize before use.
        _serverlist = new List();
        _selectedservername = "";
        _isediting2 = anywheresoftware.b4a.keywords.Common.False;
        _t_str_title = "مدیریت ارتباط اطلاعات مدیران";
        // Read from mainpublic._labels when the globals run, so that array must already hold index
        // 219 at that point.
        _t_str_home = mainpublic._labels[219];
        _t_str_report = "گزارشات 📊";
        _t_str_input = "ورود اطلاعات ✏️";
        _t_str_setting = "تنظیمات ⚙️";
        _t_str_partners = "شرکتهای همکار  🏭";
        _t_str_exit = "خروج کاربری 🚶";
        _t_str_login = "ورود 🚶";
        // Sent with every login request and passed to the reports menu by prepareReportArguments.
        _vipcode = "4HQkL6mdQ";
        // These start as a single space, or "0" for _loginid, but _clearlogininfo sets them to
        // empty strings, so a cleared session does not compare equal to a freshly initialised one.
        _logintoken = " ";
        _loginid = "0";
        _loginname = " ";
        _coname = " ";
        _cocode = "";
        _mainurl = "";
        _mainreadport = "";
        _pagecounter = 0;
        _pageindex = 0;
        _maxretries = 0;
        return "";
    }

    // Clears the session values and removes the saved login file.
    public String _clearlogininfo() throws Exception {
        // Fields are cleared before the file is touched, so they end up empty even if checking or
        // deleting the file throws; any exception is stored with setLastException and not
        // rethrown.
        try {
            _logintoken = "";
            _loginid = "";
            _loginname = "";
            _coname = "";
            _cocode = "";
            _mainurl = "";
            _mainreadport = "";
            if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(), "logininfo.dat")) {
                anywheresoftware.b4a.keywords.Common.File.Delete(anywheresoftware.b4a.keywords.Common.File.getDirInternal(), "logininfo.dat");
            }
        } catch (Exception e) {
            ba.setLastException(e);
        }
        return "";
    }

    /**
     * Swaps the close icon bitmaps with a 500ms pause, then closes this page through b4xpages.
     */
    public void _closeimageview1_click() throws Exception {
        ResumableSub_closeImageView1_Click rsub = new ResumableSub_closeImageView1_Click(this);
        rsub.resume(ba, null);
    }

    // Slides the left menu out of view.
    public String _hidemenu() throws Exception {
        try {
            // Animates over 300ms to a left edge of minus the panel width, keeping top and size: a
            // 594px wide menu ends at left -594, just outside the screen.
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
        // Cleared first so repeated calls replace the items instead of adding to them.
        spn.Clear();
        // With an empty list a placeholder item is added, so spinner index 0 then refers to no
        // entry of _serverlist.
        if (_serverlist.getSize() == 0) {
            spn.Add("هیچ سروری تعریف نشده");
            lblstatus.setText(BA.ObjectToCharSequence("ابتدا از تنظیمات سرور اضافه کنید"));
        } else {
            _srv = new Map();
            {
                final int step = 1;
                final int limit = (int) (_serverlist.getSize() - 1);
                for (_i = (int) (0); (step > 0 && _i <= limit) || (step < 0 && _i >= limit); _i = ((int) (0 + _i + step))) {
                    _s = new Map();
                    _s = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _serverlist.Get(_i));
                    // Items are added in list order, so spinner index i matches _serverlist entry
                    // i.
                    spn.Add(BA.ObjectToString(_s.Get("name")));
                }
            }
            if ((_selectedservername).equals("") == false) {
                {
                    final int step = 1;
                    final int limit = (int) (_serverlist.getSize() - 1);
                    for (_i = (int) (0); (step > 0 && _i <= limit) || (step < 0 && _i >= limit); _i = ((int) (0 + _i + step))) {
                        _s = new Map();
                        _s = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _serverlist.Get(_i));
                        // The first entry whose name equals _selectedservername wins, so with duplicate
                        // names only the first is ever selected. If nothing matches, no selection
                        // or status is set.
                        if (_s.Get("name").equals(_selectedservername)) {
                            spn.setSelectedIndex(_i);
                            _showserveraddress(lblstatus, _s);
                            return "";
                        }
                    }
                }
            } else if (_serverlist.getSize() > 0) {
                // With no active server the first entry is shown, but _selectedservername stays empty, so
                // the next call lands here again.
                spn.setSelectedIndex((int) (0));
                _showserveraddress(lblstatus, (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _serverlist.Get((int) (0))));
            }
        }
        return "";
    }

    // Reloads the server spinner and selects the active server, or the first one if none is set.
    public String _refreshserverspinner() throws Exception {
        // With an empty list only the fixed entry is added; _selectedservername and the text
        // fields are then left as they were.
        Map _srv = null;
        int _i = 0;
        Map _s = null;
        // Cleared first so items are not duplicated when the popup is refreshed after each save.
        _serverspinner.Clear();
        if (_serverlist.getSize() == 0) {
            _serverspinner.Add("سرور جدید");
        } else {
            _srv = new Map();
            {
                final int step = 1;
                final int limit = (int) (_serverlist.getSize() - 1);
                for (_i = (int) (0); (step > 0 && _i <= limit) || (step < 0 && _i >= limit); _i = ((int) (0 + _i + step))) {
                    _s = new Map();
                    _s = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _serverlist.Get(_i));
                    _serverspinner.Add(BA.ObjectToString(_s.Get("name")));
                }
            }
            if ((_selectedservername).equals("") == false) {
                {
                    final int step = 1;
                    final int limit = (int) (_serverlist.getSize() - 1);
                    for (_i = (int) (0); (step > 0 && _i <= limit) || (step < 0 && _i >= limit); _i = ((int) (0 + _i + step))) {
                        _s = new Map();
                        _s = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _serverlist.Get(_i));
                        // On a match _selectserver copies the entry's name, IP and port into the
                        // text fields. If no entry matches the non-empty name, neither the
                        // selection nor the fields change.
                        if (_s.Get("name").equals(_selectedservername)) {
                            _serverspinner.setSelectedIndex(_i);
                            _selectserver(_selectedservername);
                            return "";
                        }
                    }
                }
            } else if (_serverlist.getSize() > 0) {
                // Unlike _fillserverspinner, this stores the first server's name in _selectedservername,
                // so later refreshes take the name-matching branch.
                _selectedservername = BA.ObjectToString(((Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _serverlist.Get((int) (0)))).Get("name"));
                _serverspinner.setSelectedIndex((int) (0));
                _selectserver(_selectedservername);
            }
        }
        return "";
    }

    /**
     * Raises the three buttons and then the menu panel, so the menu is drawn above the buttons
     * when it slides in; the final _hidemenu parks it off-screen.
     */
    public String _bringbuttonstofront() throws Exception {
        _btnnew1.BringToFront();
        _btnnew2.BringToFront();
        _btnnew3.BringToFront();
        _pnlmenuleft.BringToFront();
        _hidemenu();
        return "";
    }

    // Returns "ip:port" of the active server (the one the session logged in to), or an empty string.
    public String _getserveraddress() throws Exception {
        // _getactiveserver returns an empty initialized map when no entry has the selected name,
        // so the size check yields the empty string. With ip "h" and port "8080" the result is
        // "h:8080".
        Map _conf = null;
        _conf = new Map();
        _conf = _getactiveserver();
        if (_conf.IsInitialized() && _conf.getSize() > 0) {
            return BA.ObjectToString(_conf.Get("ip")) + ":" + BA.ObjectToString(_conf.Get("port"));
        }
        return "";
    }
    // true while the server fields are filled in from a stored server
    public boolean _fillingserverfields = false;
    /**
     * _geterrormessage sets _needrelogin to 1 for seven of its codes, both message mappers set
     * _requeststate to 2, and logout resets all three to 0.
     */
    public int _needrelogin = 0;
    public int _sessionstate = 0;
    public int _requeststate = 0;

    /**
     * Empty string when no server is active or its entry has no ip key; _getactiveserverport below
     * follows the same rule for port.
     */
    public String _getactiveserverip() throws Exception {
        Map map = _getactiveserver();
        if (map.IsInitialized() && map.ContainsKey("ip")) {
            return BA.ObjectToString(map.Get("ip"));
        }
        return "";
    }

    public String _getactiveserverport() throws Exception {
        Map map = _getactiveserver();
        if (map.IsInitialized() && map.ContainsKey("port")) {
            return BA.ObjectToString(map.Get("port"));
        }
        return "";
    }

    // returns the stored server whose name is the selected one, or an empty map
    public Map _getactiveserver() throws Exception {
        // Linear search by name; the first entry whose name equals _selectedservername wins. When
        // none does, an initialized empty map is returned instead of null, so callers can test its
        // size or keys directly.
        List list = _serverlist;
        int size = list.getSize();
        for (int i = 0; i < size; i++) {
            Map server = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) list.Get(i));
            if (server.Get("name").equals(_selectedservername)) {
                return server;
            }
        }
        Map map = new Map();
        map.Initialize();
        return map;
    }

    // maps an error code returned by the server to a message
    public String _geterrormessage(String code) throws Exception {
        String message;
        // switchObjectToInt returns the position of code in this list: "-1" gives 0, "-15" gives
        // 14, "-99" gives 15 and any other text -1, which falls to default. For example "-8" is
        // position 7, which sets both _needrelogin and _requeststate.
        switch (BA.switchObjectToInt(code, "-1", "-2", "-3", "-4", "-5", "-6", "-7", "-8", "-9", "-10", "-11", "-12",
                "-13", "-14", "-15", "-99")) {
            case 0:
                _needrelogin = 1;
                _requeststate = 2;
                message = "\u06a9\u0627\u0631\u0628\u0631 \u067e\u06cc\u062f\u0627 \u0646\u0634\u062f";
                break;
            case 1:
                _requeststate = 2;
                message = "\u062e\u0637\u0627\u06cc \u0633\u0631\u0648\u0631";
                break;
            case 2:
                _requeststate = 2;
                message = "\u0627\u0633\u062a\u0641\u0627\u062f\u0647 \u0646\u0627\u062f\u0631\u0633\u062a";
                break;
            case 3:
                _requeststate = 2;
                message = "\u0634\u0645\u0627\u0631\u0647 \u06af\u0632\u0627\u0631\u0634 \u0627\u0634\u062a\u0628\u0627\u0647";
                break;
            case 4:
                _requeststate = 2;
                message = "\u062a\u0639\u062f\u0627\u062f \u067e\u0627\u0631\u0627\u0645\u062a\u0631 \u0646\u0627\u06a9\u0627\u0641\u06cc";
                break;
            case 5:
                _needrelogin = 1;
                _requeststate = 2;
                message = "\u06a9\u0627\u0631\u0628\u0631\u06cc \u062a\u0639\u0631\u06cc\u0641 \u0646\u0634\u062f\u0647 \u0627\u0633\u062a";
                break;
            case 6:
                _needrelogin = 1;
                _requeststate = 2;
                message = "\u062f\u0633\u062a\u0631\u0633\u06cc \u063a\u06cc\u0631 \u0645\u062c\u0627\u0632";
                break;
            case 7:
                _needrelogin = 1;
                _requeststate = 2;
                message = "\u062a\u0648\u06a9\u0646 \u0645\u0646\u0642\u0636\u06cc \u0634\u062f\u0647";
                break;
            case 8:
                _requeststate = 2;
                message = "\u062e\u0637\u0627\u06cc \u0646\u0627\u0645\u0634\u062e\u0635";
                break;
            case 9:
                _needrelogin = 1;
                _requeststate = 2;
                message = "\u06a9\u0627\u0631\u0628\u0631 \u063a\u06cc\u0631 \u0641\u0639\u0627\u0644";
                break;
            case 10:
                _needrelogin = 1;
                _requeststate = 2;
                message = "\u0627\u0646\u0642\u0636\u0627\u06cc \u06a9\u0627\u0631\u0628\u0631";
                break;
            case 11:
                _needrelogin = 1;
                _requeststate = 2;
                message = "\u0631\u0645\u0632 \u06cc\u06a9\u0628\u0627\u0631 \u0645\u0635\u0631\u0641 \u0645\u0646\u0642\u0636\u06cc \u0634\u062f\u0647";
                break;
            case 12:
                _requeststate = 2;
                message = "\u0631\u0645\u0632 \u0639\u0628\u0648\u0631 \u0627\u0634\u062a\u0628\u0627\u0647 \u0627\u0633\u062a";
                break;
            case 13:
                _requeststate = 2;
                message = "\u0627\u062a\u0635\u0627\u0644\u0627\u062a \u062a\u0639\u0631\u06cc\u0641 \u0646\u0634\u062f\u0647";
                break;
            case 14:
                _requeststate = 2;
                message = "\u067e\u0627\u06cc\u06af\u0627\u0647 \u062f\u0627\u062f\u0647 \u0627\u0633\u062a\u0641\u0627\u062f\u0647 \u0634\u062f\u0647 \u0646\u0627\u0645\u0639\u062a\u0628\u0631";
                break;
            case 15:
                _requeststate = 2;
                message = "\u0633\u0631\u0648\u0631 \u062f\u0631 \u062f\u0633\u062a\u0631\u0633 \u0646\u06cc\u0633\u062a / \u0645\u0646\u0642\u0636\u06cc \u0634\u062f\u0647";
                break;
            default:
                // Unknown codes keep the raw code inside the message text.
                message = "\u062e\u0637\u0627\u06cc \u0648\u0631\u0648\u062f (\u06a9\u062f: " + code + ")";
                _requeststate = 2;
                break;
        }
        return message;
    }

    // maps the text of a failed request to a message
    public String _getexceptionmessage(String errorText, String detail)
            throws Exception {
        // The substrings are tested in order and the first hit decides. The message starts as
        // "Access violation", so that case returns the text unchanged; each branch sets
        // _requeststate to 2.
        String message = "Access violation";
        if (errorText.contains("Access violation")) {
            _requeststate = 2;
        } else if (errorText.contains("javax.net.ssl.SSLHandshakeException:")) {
            _requeststate = 2;
            message = "\u062e\u0637\u0627\u06cc SSL";
        } else if (errorText.contains("java.net.SocketTimeoutException:")) {
            _requeststate = 2;
            message = "\u0632\u0645\u0627\u0646 \u0627\u062a\u0635\u0627\u0644 \u0628\u0647 \u067e\u0627\u06cc\u0627\u0646 \u0631\u0633\u06cc\u062f";
        } else {
            _requeststate = 2;
            message = "\u062e\u0637\u0627\u06cc \u0627\u062a\u0635\u0627\u0644 \u0628\u0647 \u0633\u0631\u0648\u0631";
        }
        return message;
    }

    /**
     * Tapping this image only closes the menu.
     */
    public String _imageview1_click() throws Exception {
        _hidemenu();
        return "";
    }

    /**
     * _class_globals, run by innerInitialize, has just replaced _lblmenuleft7 with a new wrapper,
     * so the check fails unless the label was initialized in between; otherwise the labels are set
     * in _b4xpage_created.
     */
    public Object _initialize(BA ba) throws Exception {
        innerInitialize(ba);
        if (_lblmenuleft7.IsInitialized()) {
            _updatemenulabels();
        }
        return this;
    }

    // checks whether a stored server has the given name, optionally ignoring the selected server
    public boolean _servernameexists(String name, boolean excludeActive)
            throws Exception {
        // With excludeActive true the entry named _selectedservername is skipped. For servers [A,
        // B] with A selected: ("A", true) gives false, ("A", false) gives true. _btnsave_click
        // passes false.
        List list = _serverlist;
        int size = list.getSize();
        for (int i = 0; i < size; i++) {
            String serverName = BA.ObjectToString(((Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
                    (java.util.Map) list.Get(i))).Get("name"));
            if ((!excludeActive || !serverName.equals(_selectedservername)) && serverName.equals(name)) {
                return true;
            }
        }
        return false;
    }

    // checks for a dotted IPv4 address with four parts from 0 to 255
    public boolean _isvalidipv4(String ip) throws Exception {
        if (ip.trim().equals("")) {
            return false;
        }
        String[] parts = Regex.Split("\\.", ip);
        if (parts.length != 4) {
            return false;
        }
        for (String part : parts) {
            if (part.equals("")) {
                return false;
            }
            if (Common.Not(Common.IsNumber(part))) {
                return false;
            }
            // Each part is parsed through a double and truncated; the value must then lie between
            // 0 and 255.
            int value = (int) Double.parseDouble(part);
            if (value < 0 || value > 255) {
                return false;
            }
        }
        return true;
    }

    /**
     * The home entry only closes the menu.
     */
    public String _lblmenuleft1_click() throws Exception {
        _hidemenu();
        return "";
    }

    /**
     * Reuses the bottom button's handler; _hidemenu runs right away while that resumable sub may
     * still be parked on its Sleep, and the sub hides the menu again when it resumes.
     */
    public String _lblmenuleft2_click() throws Exception {
        _btnnew1_click();
        _hidemenu();
        return "";
    }

    /**
     * Same pattern as _lblmenuleft2_click, for the input button's handler.
     */
    public String _lblmenuleft3_click() throws Exception {
        _btnnew2_click();
        _hidemenu();
        return "";
    }

    /**
     * Same pattern, for the centre button, so this menu entry opens the server popup.
     */
    public String _lblmenuleft4_click() throws Exception {
        _btnnew3_click();
        _hidemenu();
        return "";
    }

    /**
     * Opens a web page in another app through an ACTION_VIEW intent. FLAG_ACTIVITY_NEW_TASK is
     * added by calling addFlags through Reflection, with the int value passed as text and the
     * parameter type named.
     */
    public String _lblmenuleft5_click() throws Exception {
        IntentWrapper wrapper = new IntentWrapper();
        wrapper.Initialize("android.intent.action.VIEW", "https://company.example/category/partner-companies/");
        Reflection reflection = new Reflection();
        reflection.Target = wrapper.getObject();
        reflection.RunMethod2("addFlags", BA.NumberToString(android.content.Intent.FLAG_ACTIVITY_NEW_TASK), "java.lang.int");
        Common.StartActivity(ba, wrapper.getObject());
        _hidemenu();
        return "";
    }

    // logs out: clears the login data and the saved login
    public String _lblmenuleft6_click() throws Exception {
        // The values set here are replaced at once by _clearlogininfo below, which empties the
        // seven strings and deletes logininfo.dat; only the three state counters keep what this
        // block sets.
        _logintoken = " ";
        _loginid = "0";
        _loginname = " ";
        _coname = " ";
        _cocode = "";
        _mainurl = "";
        _mainreadport = "";
        _needrelogin = 0;
        _sessionstate = 0;
        _requeststate = 0;
        _clearlogininfo();
        // With _loginid now empty, IsNumber fails and the login label is shown instead of the exit
        // label.
        _updatemenulabels();
        B4XViewWrapper.XUI.MsgboxAsync(ba,
                BA.ObjectToCharSequence("\u0628\u0627 \u0645\u0648\u0641\u0642\u06cc\u062a \u062e\u0627\u0631\u062c \u0634\u062f\u06cc\u062f"),
                BA.ObjectToCharSequence("\u062e\u0631\u0648\u062c"));
        _hidemenu();
        return "";
    }

    /**
     * Hides the menu, then opens the login popup.
     */
    public String _lblmenuleft7_click() throws Exception {
        _hidemenu();
        _handlemenuleft7();
        return "";
    }

    // The login item: the login popup. Its close and a login remove overlayScroll as well, which
    // only the server popup creates, so it is made here when that popup was never opened.
    public String _handlemenuleft7() throws Exception {
        if (!overlayScroll.IsInitialized()) {
            overlayScroll.Initialize(ba, 0);
        }
        return _buildloginpopup();
    }

    // Gives the reports menu the session: host, port, token, login id, VIP code and server name.
    public String prepareReportArguments() throws Exception {
        // These are static fields of frmreportsmenunew, so the last caller wins. _mainurl and
        // _mainreadport hold the address saved at login, while _servername is the current
        // selection, which can name another server if the spinner was changed after logging in.
        frmreportsmenunew._serverhost = _mainurl;
        frmreportsmenunew._serverport = _mainreadport;
        frmreportsmenunew._token = _logintoken;
        frmreportsmenunew._loginid = _loginid;
        frmreportsmenunew._vipcode = _vipcode;
        frmreportsmenunew._servername = _selectedservername;
        return "";
    }

    // reads the saved login; returns false if there is none or it is older than 30 days
    public boolean _loadsavedlogin() throws Exception {
        try {
            // Without the file the session fields keep their current values and false is returned.
            if (File.Exists(File.getDirInternal(), "logininfo.dat")) {
                Map map = File.ReadMap(File.getDirInternal(), "logininfo.dat");
                // Each key is copied only when present, so a file missing a key leaves that field
                // as it was.
                if (map.ContainsKey("LoginToken")) {
                    _logintoken = BA.ObjectToString(map.Get("LoginToken"));
                }
                if (map.ContainsKey("LoginID")) {
                    _loginid = BA.ObjectToString(map.Get("LoginID"));
                }
                if (map.ContainsKey("LoginName")) {
                    _loginname = BA.ObjectToString(map.Get("LoginName"));
                }
                if (map.ContainsKey("CoName")) {
                    _coname = BA.ObjectToString(map.Get("CoName"));
                }
                if (map.ContainsKey("CoCode")) {
                    _cocode = BA.ObjectToString(map.Get("CoCode"));
                }
                if (map.ContainsKey("MainURL")) {
                    _mainurl = BA.ObjectToString(map.Get("MainURL"));
                }
                if (map.ContainsKey("MainReadPort")) {
                    _mainreadport = BA.ObjectToString(map.Get("MainReadPort"));
                }
                if (map.ContainsKey("LoginDate")) {
                    long loginDate = BA.ObjectToLongNumber(map.Get("LoginDate"));
                    // Age is now minus the saved time in ticks. 30 days is 30 × 86,400,000 =
                    // 2,592,000,000 ms; a login saved 31 days ago exceeds it and is cleared. A
                    // file without LoginDate never expires.
                    if (DateTime.getNow() - loginDate > 30 * DateTime.TicksPerDay) {
                        _clearlogininfo();
                        return false;
                    }
                }
                return true;
            }
            return false;
        } catch (Exception e) {
            // Fields read before the failure keep their new values; false is returned.
            ba.setLastException(e);
            return false;
        }
    }

    // reads the stored servers and the selected server from servers.json
    public String _loadserversfile() throws Exception {
        // Initialized here as well, so the method works whichever caller reaches it first.
        if (!_serverlist.IsInitialized()) {
            _serverlist.Initialize();
        }
        // Expected format: {"servers": [{"name": ..., "ip": ..., "port": ...}], "active_server":
        // name}, as written by _saveservers. A missing file or any read or parse error leaves an
        // empty list and no active server.
        if (File.Exists(File.getDirInternal(), "servers.json")) {
            try {
                String json = File.ReadString(File.getDirInternal(), "servers.json");
                JSONParser parser = new JSONParser();
                parser.Initialize(json);
                Map map = parser.NextObject();
                // Without a servers key the current list is kept, but active_server is still read
                // or reset below.
                if (map.ContainsKey("servers")) {
                    List list = (List) AbsObjectWrapper.ConvertToWrapper(new List(),
                            (java.util.List) map.Get("servers"));
                    _serverlist.Clear();
                    int size = list.getSize();
                    for (int i = 0; i < size; i++) {
                        Map server = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) list.Get(i));
                        _serverlist.Add(server.getObject());
                    }
                }
                if (map.ContainsKey("active_server")) {
                    _selectedservername = BA.ObjectToString(map.Get("active_server"));
                } else {
                    _selectedservername = "";
                }
            } catch (Exception e) {
                ba.setLastException(e);
                _serverlist.Clear();
                _selectedservername = "";
            }
        } else {
            _serverlist.Clear();
            _selectedservername = "";
        }
        return "";
    }

    // fills the server fields with the stored server of the given name
    public String _selectserver(String name) throws Exception {
        // The flag is true only while the fields are being filled. Only the first entry with the
        // name is copied; with no match the fields keep their text.
        _fillingserverfields = true;
        List list = _serverlist;
        int size = list.getSize();
        for (int i = 0; i < size; i++) {
            Map server = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) list.Get(i));
            if (server.Get("name").equals(name)) {
                _txtservername.setText(BA.ObjectToCharSequence(server.Get("name")));
                _txtserverip.setText(BA.ObjectToCharSequence(server.Get("ip")));
                _txtserverport.setText(BA.ObjectToCharSequence(server.Get("port")));
                break;
            }
        }
        _fillingserverfields = false;
        return "";
    }
    public long backColor2 = 0L;
    /**
     * Session fields, filled by a successful login or from logininfo.dat and written back by
     * _saveloginfo under the keys LoginToken, LoginID, LoginName, CoName, CoCode, MainURL and
     * MainReadPort.
     */
    public String _loginid = "";
    public String _loginname = "";
    public String _coname = "";
    public String _cocode = "";
    public String _mainurl = "";
    public String _mainreadport = "";

// Replaces Persian (U+06F0..) and Arabic-Indic (U+0660..) digits with ASCII digits.
public String  _normalizedigits(String _s) throws Exception{
String[] _persiandigits = new String[10];
int _i = 0;
_persiandigits[0] = "\u06f0";
_persiandigits[1] = "\u06f1";
_persiandigits[2] = "\u06f2";
_persiandigits[3] = "\u06f3";
_persiandigits[4] = "\u06f4";
_persiandigits[5] = "\u06f5";
_persiandigits[6] = "\u06f6";
_persiandigits[7] = "\u06f7";
_persiandigits[8] = "\u06f8";
_persiandigits[9] = "\u06f9";
String[] _arabicdigits = {"\u0660", "\u0661", "\u0662", "\u0663", "\u0664", "\u0665", "\u0666", "\u0667", "\u0668", "\u0669"};
// _i starts at 0 from its declaration; the loop covers indexes 0 to 9.
for (; _i <= 9; _i++) {
_s = _s.replace(_persiandigits[_i], BA.NumberToString(_i)).replace(_arabicdigits[_i], BA.NumberToString(_i));
}
return _s;
}
public String  _pnlmenuleft_click() throws Exception{
_hidemenu();
return "";
}
/**
 * Fires for every touch action on the menu, so even the first press closes it.
 */
public String  _pnlmenuleft_touch(int _action,float _x,float _y) throws Exception{
_hidemenu();
return "";
}
public String  _pnltuch_click() throws Exception{
_hidemenu();
return "";
}
/**
 * Swipe handling for the touch panel, run for every touch event. Example: previous x 20 and x 60
 * inside the 100dip zone open the menu; x 300 after 320 closes it; x 300 after 280 does nothing.
 */
public String  _pnltuch_touch(int _action,float _x,float _y) throws Exception{
long _now = 0L;
// Near the left edge a move to the right opens the menu, otherwise it closes;
// elsewhere a move to the left closes it.
if (_x<__c.DipToCurrent((int) (100))) { 
if (_old_x<_x) { 
_btnmenuhamb_click();
 }else {
_hidemenu();
 };
 }else {
if (_old_x>_x) { 
_hidemenu();
 };
 };
// Stored after the comparison, so the next event is measured against this one.
_old_x = _x;
_now = __c.DateTime.getNow();
// _old_dt keeps the time of the current press and is reset to 0 on release.
if (_action==android.view.MotionEvent.ACTION_DOWN) { 
_old_dt = _now;
 };
if (_action==android.view.MotionEvent.ACTION_UP) { 
_old_dt = (long) (0);
 };
return "";
}
/**
 * Writes all session fields plus the current time as LoginDate, which _loadsavedlogin uses for the
 * 30-day expiry. Errors are stored with setLastException and not rethrown, so the caller gets no
 * sign of a failed write.
 */
public String  _saveloginfo() throws Exception{
anywheresoftware.b4a.objects.collections.Map _info = null;
try {
_info = new anywheresoftware.b4a.objects.collections.Map();
_info.Initialize();
_info.Put((Object)("LoginToken"),(Object)(_logintoken));
_info.Put((Object)("LoginID"),(Object)(_loginid));
_info.Put((Object)("LoginName"),(Object)(_loginname));
_info.Put((Object)("CoName"),(Object)(_coname));
_info.Put((Object)("CoCode"),(Object)(_cocode));
_info.Put((Object)("MainURL"),(Object)(_mainurl));
_info.Put((Object)("MainReadPort"),(Object)(_mainreadport));
_info.Put((Object)("LoginDate"),(Object)(__c.DateTime.getNow()));
__c.File.WriteMap(__c.File.getDirInternal(),"logininfo.dat",_info);
 } 
       catch (Exception e10) {
			ba.setLastException(e10);
 };
return "";
}
/**
 * Returns true only when servers.json was written. Any failure, including an uninitialized
 * _serverlist, returns false.
 */
public boolean  _saveservers() throws Exception{
anywheresoftware.b4a.objects.collections.Map _m = null;
anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator _gen = null;
try {
_m = new anywheresoftware.b4a.objects.collections.Map();
_m.Initialize();
// The list object itself is stored, so the file mirrors _serverlist in the format _loadserversfile
// reads.
_m.Put((Object)("servers"),(Object)(_serverlist.getObject()));
_m.Put((Object)("active_server"),(Object)(_selectedservername));
_gen = new anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator();
_gen.Initialize(_m);
// Indented by 4; the whole file is overwritten on each save.
__c.File.WriteString(__c.File.getDirInternal(),"servers.json",_gen.ToPrettyString((int) (4)));
return __c.True;
 } 
       catch (Exception e10) {
			ba.setLastException(e10);
return __c.False;
 }
}
/**
 * Builds a two-state background. The pressed state must be added before the catch-all one, because
 * the drawable uses the first state that matches and the catch-all matches every state.
 */
public String  _setbuttonbackground(anywheresoftware.b4a.objects.ButtonWrapper _b, int _normalcolor, int _pressedcolor, int _radius, int _strokethickness, int _strokecolor) throws Exception{
anywheresoftware.b4a.objects.drawable.StateListDrawable _states = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _cdpressed = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _cdnormal = null;
_states = new anywheresoftware.b4a.objects.drawable.StateListDrawable();
_states.Initialize();
_cdpressed = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_cdpressed.Initialize2(_pressedcolor,_radius,_strokethickness,_strokecolor);
_cdnormal = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_cdnormal.Initialize2(_normalcolor,_radius,_strokethickness,_strokecolor);
_states.AddState(android.R.attr.state_pressed,(android.graphics.drawable.Drawable)(_cdpressed.getObject()));
_states.AddCatchAllState((android.graphics.drawable.Drawable)(_cdnormal.getObject()));
_b.setBackground(_states.getObject());
return "";
}
/**
 * Builds the login popup top to bottom on contentPanel. The order of AddView calls matters:
 * ResumableSub_btnDoLogin_Click finds the spinner at index 3, the user field at count - 4 (index
 * 7) and the password field at count - 2 (index 9) of the 11 children, so adding or moving a view
 * changes what the login reads.
 */
public String  _buildloginpopup() throws Exception{
anywheresoftware.b4a.objects.ButtonWrapper _btnloginclose = null;
anywheresoftware.b4a.objects.LabelWrapper _lblpopuptitle = null;
anywheresoftware.b4a.objects.LabelWrapper _lblserver = null;
anywheresoftware.b4a.objects.SpinnerWrapper _spserver = null;
anywheresoftware.b4a.objects.LabelWrapper _lblinfohint = null;
anywheresoftware.b4a.objects.LabelWrapper _lblusername = null;
anywheresoftware.b4a.objects.EditTextWrapper _txtusername = null;
anywheresoftware.b4a.objects.LabelWrapper _lblpassword = null;
anywheresoftware.b4a.objects.EditTextWrapper _txtpassword = null;
anywheresoftware.b4a.objects.ButtonWrapper _btndologin = null;
int _margin = 0;
int _currentlevel = 0;
int _contentwidth = 0;
// The popup is already showing.
if (contentPanel.IsInitialized() && contentPanel.getParent() instanceof ViewGroup) { 
return "";
 };
contentPanel.Initialize(ba,"pnlPopup");
contentPanel.setColor((int) (0xff202050));
// Placed at 10% and 15% of the screen, 80% wide and 70% high.
rootView.AddView((android.view.View)(contentPanel.getObject()),__c.PerXToCurrent((float) (10),ba),__c.PerYToCurrent((float) (15),ba),__c.PerXToCurrent((float) (80),ba),__c.PerYToCurrent((float) (70),ba));
_margin = __c.DipToCurrent((int) (15));
// _currentlevel is the running top position in dip: title at 20, server label 60, spinner 91,
// status 146, hint 176, user label 226, user field 257, password label 312, password field 343,
// login button 403, ending at 453 for its 50dip height.
_currentlevel = __c.DipToCurrent((int) (20));
// Width between the margins: an 864px panel at density 3 has 45px margins, giving 774px.
_contentwidth = (int) (contentPanel.getWidth()-_margin*2);
_btnloginclose = new anywheresoftware.b4a.objects.ButtonWrapper();
_btnloginclose.Initialize(ba,"btnLoginClose");
_btnloginclose.setText(BA.ObjectToCharSequence("✕"));
_btnloginclose.setTextSize((float) (14));
_btnloginclose.setColor(__c.Colors.Transparent);
_btnloginclose.setTextColor(__c.Colors.White);
// The close button is a 40dip square placed 45dip from the right edge, leaving 5dip on its right.
contentPanel.AddView((android.view.View)(_btnloginclose.getObject()),contentPanel.getWidth()-__c.DipToCurrent((int) (45)),__c.DipToCurrent((int) (5)),__c.DipToCurrent((int) (40)),__c.DipToCurrent((int) (40)));
_lblpopuptitle = new anywheresoftware.b4a.objects.LabelWrapper();
_lblpopuptitle.Initialize(ba,"");
_lblpopuptitle.setText(BA.ObjectToCharSequence("ورود به سیستم"));
_lblpopuptitle.setTextColor(__c.Colors.White);
_lblpopuptitle.setTextSize((float) (18));
_lblpopuptitle.setGravity(__c.Gravity.CENTER);
contentPanel.AddView((android.view.View)(_lblpopuptitle.getObject()),_margin,_currentlevel,_contentwidth,__c.DipToCurrent((int) (35)));
_currentlevel = (int) (_currentlevel+__c.DipToCurrent((int) (40)));
_lblserver = new anywheresoftware.b4a.objects.LabelWrapper();
_lblserver.Initialize(ba,"");
_lblserver.setText(BA.ObjectToCharSequence("انتخاب سرور"));
_lblserver.setTextColor(__c.Colors.LightGray);
_lblserver.setTextSize((float) (14));
contentPanel.AddView((android.view.View)(_lblserver.getObject()),_margin,_currentlevel,_contentwidth,__c.DipToCurrent((int) (25)));
_currentlevel = (int) (_currentlevel+__c.DipToCurrent((int) (25))+__c.DipToCurrent((int) (6)));
_spserver = new anywheresoftware.b4a.objects.SpinnerWrapper();
_spserver.Initialize(ba,"spLoginServer");
_spserver.setTextSize((float) (16));
contentPanel.AddView((android.view.View)(_spserver.getObject()),_margin,_currentlevel,_contentwidth,__c.DipToCurrent((int) (45)));
_currentlevel = (int) (_currentlevel+__c.DipToCurrent((int) (45))+__c.DipToCurrent((int) (10)));
// lblStatus is a field, not a local, so it can be updated later with the chosen server's address.
// It is also passed to _fillserverspinner.
lblStatus.Initialize(ba,"lblServerInfo");
lblStatus.setText(BA.ObjectToCharSequence("IP: --- | Port: ---"));
lblStatus.setTextColor(__c.Colors.Gray);
lblStatus.setTextSize((float) (12));
lblStatus.setGravity(__c.Gravity.CENTER);
contentPanel.AddView((android.view.View)(lblStatus.getObject()),_margin,_currentlevel,_contentwidth,__c.DipToCurrent((int) (25)));
_currentlevel = (int) (_currentlevel+__c.DipToCurrent((int) (30)));
_lblinfohint = new anywheresoftware.b4a.objects.LabelWrapper();
_lblinfohint.Initialize(ba,"");
_lblinfohint.setText(BA.ObjectToCharSequence("IP و Port سرور اینجا نمایش داده می\u200cشود"));
_lblinfohint.setTextColor(__c.Colors.RGB((int) (100),(int) (100),(int) (100)));
_lblinfohint.setTextSize((float) (14));
_lblinfohint.setGravity(__c.Gravity.CENTER);
contentPanel.AddView((android.view.View)(_lblinfohint.getObject()),__c.DipToCurrent((int) (20)),_currentlevel,(int) (contentPanel.getWidth()-__c.DipToCurrent((int) (40))),__c.DipToCurrent((int) (40)));
_currentlevel = (int) (_currentlevel+__c.DipToCurrent((int) (50)));
_lblusername = new anywheresoftware.b4a.objects.LabelWrapper();
_lblusername.Initialize(ba,"");
_lblusername.setText(BA.ObjectToCharSequence("کد کاربری"));
_lblusername.setTextColor(__c.Colors.LightGray);
_lblusername.setTextSize((float) (14));
contentPanel.AddView((android.view.View)(_lblusername.getObject()),_margin,_currentlevel,_contentwidth,__c.DipToCurrent((int) (25)));
_currentlevel = (int) (_currentlevel+__c.DipToCurrent((int) (25))+__c.DipToCurrent((int) (6)));
_txtusername = new anywheresoftware.b4a.objects.EditTextWrapper();
_txtusername.Initialize(ba,"txtUsername");
_txtusername.setTextSize((float) (16));
_txtusername.setSingleLine(__c.True);
_txtusername.setHint("کد کاربری خود را وارد کنید");
contentPanel.AddView((android.view.View)(_txtusername.getObject()),_margin,_currentlevel,_contentwidth,__c.DipToCurrent((int) (45)));
_currentlevel = (int) (_currentlevel+__c.DipToCurrent((int) (55)));
_lblpassword = new anywheresoftware.b4a.objects.LabelWrapper();
_lblpassword.Initialize(ba,"");
_lblpassword.setText(BA.ObjectToCharSequence("رمز عبور"));
_lblpassword.setTextColor(__c.Colors.LightGray);
_lblpassword.setTextSize((float) (14));
contentPanel.AddView((android.view.View)(_lblpassword.getObject()),_margin,_currentlevel,_contentwidth,__c.DipToCurrent((int) (25)));
_currentlevel = (int) (_currentlevel+__c.DipToCurrent((int) (25))+__c.DipToCurrent((int) (6)));
_txtpassword = new anywheresoftware.b4a.objects.EditTextWrapper();
_txtpassword.Initialize(ba,"txtPassword");
_txtpassword.setTextSize((float) (16));
_txtpassword.setSingleLine(__c.True);
_txtpassword.setPasswordMode(__c.True);
_txtpassword.setHint("رمز عبور خود را وارد کنید");
contentPanel.AddView((android.view.View)(_txtpassword.getObject()),_margin,_currentlevel,_contentwidth,__c.DipToCurrent((int) (45)));
_currentlevel = (int) (_currentlevel+__c.DipToCurrent((int) (60)));
_btndologin = new anywheresoftware.b4a.objects.ButtonWrapper();
_btndologin.Initialize(ba,"btnDoLogin");
_btndologin.setText(BA.ObjectToCharSequence("ورود"));
_btndologin.setTextSize((float) (16));
_btndologin.setTextColor(__c.Colors.White);
// Normal colour backColor, pressed colour backColor2.
_setbuttonbackground(_btndologin,(int) (backColor),(int) (backColor2),__c.DipToCurrent((int) (8)),__c.DipToCurrent((int) (2)),__c.Colors.White);
contentPanel.AddView((android.view.View)(_btndologin.getObject()),_margin,_currentlevel,_contentwidth,__c.DipToCurrent((int) (50)));
// Filled last, after lblStatus exists, so the selected server's address can be written into it
// right away.
_fillserverspinner(_spserver,lblStatus);
return "";
}

    /**
     * Form fields of the server popup, initialized by createPopup; _selectserver, _btnnew_click
     * and _btnsave_click read or write them.
     */
    public EditTextWrapper _txtserverip = null;
    public EditTextWrapper _txtserverport = null;
    public ButtonWrapper _btnnew = null;
    public EditTextWrapper _txtservername = null;



    /**
     * Builds the server popup: any earlier popup is removed first, then a scroll view is centred
     * on rootView and the form is stacked on contentPanel inside it.
     */
    public String createPopup() throws Exception {

        if (contentPanel.IsInitialized()) {
            contentPanel.RemoveView();
        }

        if (overlayScroll.IsInitialized()) {
            overlayScroll.RemoveView();
        }

        if (contentPanel.IsInitialized()) {
            if (contentPanel.getParent() instanceof ViewGroup) {

                return "";
            }
        }


        // contentPanel gets a fixed 700dip height, while the scrollable height is set from the
        // last view's position further down.
        int DIPHeight = Common.DipToCurrent(700);
        int DIPHorizontalPadding = Common.DipToCurrent(15);
        int DIPSpacing = Common.DipToCurrent(10);
        int DIPSpacingSmall = Common.DipToCurrent(5);
        int DIPButtonSize = Common.DipToCurrent(40);
        int DIPItemHeight = Common.DipToCurrent(40);


        // Popup width is 80% of the screen and input width leaves 15dip on each side, e.g. 864 -
        // 90 = 774px on a 1080px screen at density 3.
        int viewWidth = Common.PerXToCurrent(80, ba);
        int DIPInputWidth = viewWidth - (2 * DIPHorizontalPadding);
        ColorDrawable cd = new ColorDrawable();


        // Centred: left = 50% - width/2, which is 10% of the screen; top is 10% and height 70%.
        overlayScroll.Initialize(ba, 0);
        overlayScroll.setColor((int) backColor);
        rootView.AddView(overlayScroll.getObject(),
                (int) (Common.PerXToCurrent(50, ba) - (viewWidth / 2.0)),
                Common.PerYToCurrent(10, ba),
                viewWidth,
                Common.PerYToCurrent(70, ba)
        );


        contentPanel.Initialize(ba, "pnlPopup");
        contentPanel.setColor(0xFF202020);
        contentPanel.setWidth(viewWidth);
        overlayScroll.getPanel().AddView(contentPanel.getObject(), 0, 0, viewWidth, DIPHeight);


        ButtonWrapper btnClose = new ButtonWrapper();
        btnClose.Initialize(ba, "btnClose");
        btnClose.setText(BA.ObjectToCharSequence("✕"));
        btnClose.setTextSize(14);
        btnClose.setColor(Common.Colors.Transparent);
        btnClose.setTextColor(Common.Colors.White);
        btnClose.setGravity(Common.Gravity.CENTER);
        contentPanel.AddView(btnClose.getObject(), viewWidth - DIPButtonSize, DIPSpacingSmall, DIPButtonSize, DIPItemHeight);


        LabelWrapper lblTitle = new LabelWrapper();
        lblTitle.Initialize(ba, "");
        lblTitle.setText(BA.ObjectToCharSequence("نام برای سرور"));
        lblTitle.setTextColor(Common.Colors.LightGray);
        lblTitle.setTextSize(14);

        lblTitle.setWidth(viewWidth - DIPButtonSize);
        lblTitle.setHeight(DIPItemHeight);
        lblTitle.setGravity(Common.Gravity.CENTER_VERTICAL | Common.Gravity.RIGHT);
        contentPanel.AddView(lblTitle.getObject(), 0, DIPSpacingSmall, viewWidth - DIPButtonSize, DIPItemHeight);

        // The first row starts at 10 + 25 + 6 = 41dip, below the title line.
        int currentY = DIPSpacing + Common.DipToCurrent(25) + Common.DipToCurrent(6);


        PanelWrapper pnlSpinnerBg = new PanelWrapper();
        pnlSpinnerBg.Initialize(ba, "");
        cd.Initialize(Common.Colors.RGB(33, 44, 55), Common.DipToCurrent(3));
        pnlSpinnerBg.setBackground(cd.getObject());

        ImageViewWrapper imgArrow = new ImageViewWrapper();
        imgArrow.Initialize(ba, "");
        imgArrow.setBitmap(Common.LoadBitmap(Common.File.getDirAssets(), "arrow-white-a.png").getObject());
        imgArrow.setGravity(Common.Gravity.CENTER_VERTICAL | Common.Gravity.RIGHT);


        // Event prefix spServer routes selections to _spserver_itemclick.
        _serverspinner.Initialize(ba, "spServer");
        _serverspinner.setTextSize(16);
        _serverspinner.setColor(Common.Colors.Transparent);


        // The arrow image is added first and the transparent spinner over it, so the arrow shows
        // through.
        pnlSpinnerBg.AddView(imgArrow.getObject(), Common.DipToCurrent(5), Common.DipToCurrent(5), DIPInputWidth, Common.DipToCurrent(35));
        pnlSpinnerBg.AddView(_serverspinner.getObject(), Common.DipToCurrent(0), 0, DIPInputWidth, Common.DipToCurrent(45));
        contentPanel.AddView(pnlSpinnerBg.getObject(), DIPHorizontalPadding, currentY, DIPInputWidth, Common.DipToCurrent(45));
        currentY += Common.DipToCurrent(55);


        LabelWrapper lblName = new LabelWrapper();
        lblName.Initialize(ba, "");
        lblName.setText(BA.ObjectToCharSequence("ویرایش نام سرور"));
        lblName.setTextColor(Common.Colors.LightGray);
        lblName.setTextSize(14);
        contentPanel.AddView(lblName.getObject(), DIPHorizontalPadding, currentY, DIPInputWidth, Common.DipToCurrent(25));
        currentY += Common.DipToCurrent(25) + Common.DipToCurrent(6);

        _txtservername.Initialize(ba, "txtServerName");
        _txtservername.setTextSize(16);
        _txtservername.setSingleLine(true);
        _txtservername.setForceDoneButton(true);
        // The fields start disabled; the IP and port filters ignore disabled fields, so text
        // filled in by _selectserver is not reformatted.
        _txtservername.setEnabled(false);
        cd.Initialize(Common.Colors.RGB(33, 44, 55), Common.DipToCurrent(3));
        _txtservername.setBackground(cd.getObject());
        contentPanel.AddView(_txtservername.getObject(), DIPHorizontalPadding, currentY, DIPInputWidth, Common.DipToCurrent(45));
        currentY += Common.DipToCurrent(55);


        LabelWrapper lblIP = new LabelWrapper();
        lblIP.Initialize(ba, "");
        lblIP.setText(BA.ObjectToCharSequence("Server IP"));
        lblIP.setTextColor(Common.Colors.LightGray);
        lblIP.setTextSize(14);
        contentPanel.AddView(lblIP.getObject(), DIPHorizontalPadding, currentY, DIPInputWidth, Common.DipToCurrent(25));
        currentY += Common.DipToCurrent(25) + Common.DipToCurrent(6);

        _txtserverip.Initialize(ba, "txtIP");
        _txtserverip.setTextSize(16);
        _txtserverip.setSingleLine(true);
        _txtserverip.setForceDoneButton(true);
        _txtserverip.setEnabled(false);
        cd.Initialize(Common.Colors.RGB(33, 44, 55), Common.DipToCurrent(3));
        _txtserverip.setBackground(cd.getObject());
        contentPanel.AddView(_txtserverip.getObject(), DIPHorizontalPadding, currentY, DIPInputWidth, Common.DipToCurrent(45));
        currentY += Common.DipToCurrent(55);


        LabelWrapper lblPort = new LabelWrapper();
        lblPort.Initialize(ba, "");
        lblPort.setText(BA.ObjectToCharSequence("Port"));
        lblPort.setTextColor(Common.Colors.LightGray);
        lblPort.setTextSize(14);
        contentPanel.AddView(lblPort.getObject(), DIPHorizontalPadding, currentY, DIPInputWidth, Common.DipToCurrent(25));
        currentY += Common.DipToCurrent(25) + Common.DipToCurrent(6);

        _txtserverport.Initialize(ba, "txtPort");
        // A numeric keyboard for the port; _txtport_textchanged still filters what arrives.
        _txtserverport.setInputType(android.text.InputType.TYPE_CLASS_NUMBER);
        _txtserverport.setTextSize(16);
        _txtserverport.setForceDoneButton(true);
        _txtserverport.setEnabled(false);
        cd.Initialize(Common.Colors.RGB(33, 44, 55), Common.DipToCurrent(3));
        _txtserverport.setBackground(cd.getObject());
        contentPanel.AddView(_txtserverport.getObject(), DIPHorizontalPadding, currentY, DIPInputWidth, Common.DipToCurrent(45));
        currentY += Common.DipToCurrent(55);


        int smallButtonWidth = Common.DipToCurrent(45);
        int smallButtonGap = Common.DipToCurrent(20);


        _btnedit.Initialize(ba, "btnEdit");
        _btnedit.setText(BA.ObjectToCharSequence("✏"));
        // The three small buttons are 45dip squares 20dip apart, with left edges at 15, 80 and
        // 145dip.
        contentPanel.AddView(_btnedit.getObject(), DIPHorizontalPadding, currentY, smallButtonWidth, smallButtonWidth);


        _btnnew.Initialize(ba, "btnNew");
        _btnnew.setText(BA.ObjectToCharSequence("+"));
        contentPanel.AddView(_btnnew.getObject(), DIPHorizontalPadding + smallButtonWidth + smallButtonGap, currentY, smallButtonWidth, smallButtonWidth);


        _btnsave.Initialize(ba, "btnSave");
        _btnsave.setText(BA.ObjectToCharSequence("💾"));
        _btnsave.setEnabled(false);
        contentPanel.AddView(_btnsave.getObject(), DIPHorizontalPadding + (smallButtonWidth + smallButtonGap) * 2, currentY, smallButtonWidth, smallButtonWidth);

        currentY += Common.DipToCurrent(55);

        ButtonWrapper btnLogin = new ButtonWrapper();
        // Event name btnloginsetting routes the tap to _btnloginsetting_click.
        btnLogin.Initialize(ba, "btnloginsetting");
        btnLogin.setText(BA.ObjectToCharSequence("Login"));


        contentPanel.AddView(btnLogin.getObject(), DIPHorizontalPadding, currentY, Common.DipToCurrent(100), Common.DipToCurrent(60));


        // Rows in dip: spinner 41, name label 96, name 127, IP label 182, IP 213, port label 268,
        // port 299, buttons 354, Login 409; this first height is 409 + 45 + 20 = 474.
        int finalContentHeight = currentY + smallButtonWidth + Common.DipToCurrent(20);

        overlayScroll.getPanel().setHeight(finalContentHeight);

        // The extra 355dip moves the spacer well below the Login button, so the content can scroll
        // further.
        currentY += Common.DipToCurrent(355);

        // zero-sized label that extends the scrollable content below the login button
        LabelWrapper lblSpacer = new LabelWrapper();
        lblSpacer.Initialize(ba, "");

        contentPanel.AddView(lblSpacer.getObject(), 0, currentY, 0, 0);


        // Final scroll height: 764 + 45 + 20 = 829dip.
        finalContentHeight = currentY + smallButtonWidth + Common.DipToCurrent(20);
        overlayScroll.getPanel().setHeight(finalContentHeight);

        // Run last because it fills _serverspinner and the text fields, which exist only from this
        // point.
        _refreshserverspinner();
        return "";
    }

    public EditTextWrapper timeEnd = null;
    public EditTextWrapper duration = null;
    /**
     * Re-entry guard for the text filters: their own setText raises the changed event again, and
     * this flag makes that nested call return at once.
     */
    public boolean isUpdating = false;

    /**
     * Shows the IP and port of the server picked in the login popup. With an empty list the
     * spinner holds a single fixed item, so the method returns at once. The first entry with the
     * picked name is used; with no match, selected stays a wrapper around null, IsInitialized is
     * false and the label is left alone.
     */
    public String _sploginserver_itemclick(int position, Object value) throws Exception {
        if (_serverlist.getSize() == 0) {
            return "";
        }
        String serverName = BA.ObjectToString(value);
        Map selected = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) Common.Null);
        BA.IterableList servers = _serverlist;
        int size = servers.getSize();
        for (int index = 0; index < size; index++) {
            Map server = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) servers.Get(index));
            if (server.Get("name").equals(serverName)) {
                selected = server;
                break;
            }
        }
        if (selected != null && selected.IsInitialized()) {
            String ip = BA.ObjectToString(selected.Get("ip"));
            String port = BA.ObjectToString(selected.Get("port"));
            lblStatus.setText(BA.ObjectToCharSequence("IP: "
                    + Common.SmartStringFormatter("", ip) + " | Port: " + Common.SmartStringFormatter("", port)));
        }
        return "";
    }

    /**
     * Selection in the server popup. Picking a stored server makes it the selected one and copies
     * its data into the fields.
     */
    public String _spserver_itemclick(int position, Object value) throws Exception {
        String serverName = BA.ObjectToString(value);
        // the "new server" entry clears the form
        if (serverName.equals("\u0633\u0631\u0648\u0631 \u062c\u062f\u06cc\u062f")) {
            _txtservername.setText(BA.ObjectToCharSequence(""));
            _txtserverip.setText(BA.ObjectToCharSequence(""));
            _txtserverport.setText(BA.ObjectToCharSequence(""));
            _selectedservername = "";
        } else {
            _selectedservername = serverName;
            _selectserver(serverName);
        }
        return "";
    }

    /**
     * Collects the text of each EditText in fields into a JSON object keyed by the field's tag.
     * Example: tags "a" and "b" with texts "1" and "2" give an object with a set to "1" and b to
     * "2"; a repeated tag keeps the later text.
     */
    public String _buildfieldsjson(String name, List values, List fields)
            throws Exception {
        Map map = new Map();
        map.Initialize();
        int last = fields.getSize() - 1;
        for (int index = 0; index <= last; index++) {
            EditTextWrapper field = (EditTextWrapper) AbsObjectWrapper.ConvertToWrapper(new EditTextWrapper(),
                    (EditText) fields.Get(index));
            map.Put(BA.ObjectToString(field.getTag()), field.getText());
        }
        JSONParser.JSONGenerator gen = new JSONParser.JSONGenerator();
        gen.Initialize(map);
        return gen.ToString();
    }

    /**
     * Live filter for the IP field: normalizes digits, keeps digits and dots, collapses repeated
     * dots, drops a leading dot, keeps at most four parts, cuts each part to three digits and caps
     * it at 255, then writes the result back. Examples: "1234" becomes "123", "999" becomes "255",
     * "012" becomes "12".
     */
    public String _txtip_textchanged(String oldText, String newText) throws Exception {
        if (isUpdating) {
            return "";
        }
        // Disabled fields are skipped, so filling the form from a stored server is not filtered.
        if (!_txtserverip.getEnabled()) {
            return "";
        }
        // Set before the setText below, which raises this event again.
        isUpdating = true;
        String input = _normalizedigits(newText);
        int last = input.length() - 1;
        String cleaned = "";
        // keep only digits and dots
        for (int pos = 0; pos <= last; pos++) {
            String ch = input.substring(pos, pos + 1);
            if (Common.IsNumber(ch) || ch.equals(".")) {
                cleaned = cleaned + ch;
            }
        }
        // A loop is needed because one replace pass can leave pairs: "1...2" becomes "1..2" after
        // the first pass and "1.2" after the second.
        while (cleaned.contains("..")) {
            cleaned = cleaned.replace("..", ".");
        }
        if (cleaned.startsWith(".")) {
            cleaned = cleaned.substring(1);
        }
        String[] parts = Regex.Split("\\.", cleaned);
        // at most four octets
        if (parts.length > 4) {
            String[] firstFour = new String[4];
            Arrays.fill(firstFour, "");
            for (int index = 0; index <= 3; index++) {
                firstFour[index] = parts[index];
            }
            parts = firstFour;
        }
        int lastPart = parts.length - 1;
        String result = "";
        for (int index = 0; index <= lastPart; index++) {
            String part = parts[index];
            if (part.length() > 0) {
                if (part.length() > 3) {
                    part = part.substring(0, 3);
                }
                int octet = (int) Double.parseDouble(part);
                if (octet > 255) {
                    octet = 255;
                }
                part = BA.NumberToString(octet);
            }
            if (index > 0) {
                result = result + ".";
            }
            result = result + part;
        }
        // Splitting loses a trailing dot, so it is re-added while fewer than four parts exist:
        // "12." stays "12." and the user can type the next part.
        if (cleaned.endsWith(".") && parts.length < 4) {
            result = result + ".";
        }
        _txtserverip.setText(BA.ObjectToCharSequence(result));
        // Keeps the cursor at the end after the text is replaced.
        _txtserverip.setSelectionStart(result.length());
        isUpdating = false;
        return "";
    }

    /**
     * Live filter for the port field: normalizes digits, keeps only digits, strips leading zeros
     * except a lone 0, keeps five digits and caps at 65535. Examples: "08080" gives "8080",
     * "99999" gives "65535", "123456" gives "12345". A lone "0" stays here; _btnsave_click rejects
     * it later.
     */
    public String _txtport_textchanged(String oldText, String newText) throws Exception {
        if (isUpdating) {
            return "";
        }
        if (!_txtserverport.getEnabled()) {
            return "";
        }
        isUpdating = true;
        String input = _normalizedigits(newText);
        int last = input.length() - 1;
        String cleaned = "";
        // keep only digits
        for (int pos = 0; pos <= last; pos++) {
            String ch = input.substring(pos, pos + 1);
            if (Common.IsNumber(ch)) {
                cleaned = cleaned + ch;
            }
        }
        while (cleaned.startsWith("0") && cleaned.length() > 1) {
            cleaned = cleaned.substring(1);
        }
        if (cleaned.length() > 5) {
            cleaned = cleaned.substring(0, 5);
        }
        if (cleaned.length() > 0) {
            int port = (int) Double.parseDouble(cleaned);
            if (port > 65535) {
                cleaned = "65535";
            } else if (port < 1 && !cleaned.equals("0")) {
                cleaned = "1";
            }
        }
        _txtserverport.setText(BA.ObjectToCharSequence(cleaned));
        _txtserverport.setSelectionStart(cleaned.length());
        isUpdating = false;
        return "";
    }

    /**
     * Writes "IP: <ip> | Port: <port>" for the given entry.
     */
    public String _showserveraddress(LabelWrapper label, Map server)
            throws Exception {
        label.setText(BA.ObjectToCharSequence("IP: " + BA.ObjectToString(server.Get("ip")) + " | Port: "
                + BA.ObjectToString(server.Get("port"))));
        return "";
    }

    /**
     * Only B4XPAGE_CREATED is dispatched by name here; any other name returns SubNotFound.
     */
    @Override
    public Object callSub(String subName, Object sender, Object[] args) throws Exception {
        // Stored first so Sender is available to the called sub.
        BA.senderHolder.set(sender);
        if (BA.fastSubCompare(subName, "B4XPAGE_CREATED")) {
            return _b4xpage_created((B4XViewWrapper) args[0]);
        }
        return BA.SubDelegator.SubNotFound;
    }

    public void _jobdone(httpjob job) throws Exception {}

public String _vipcode = "";

// Validates the login form, requests a token from the selected server and stores the returned user data.
public static class ResumableSub_btnDoLogin_Click extends BA.ResumableSub {
public ResumableSub_btnDoLogin_Click(ir.m88.n_v8.frmnewpage parent) {
this.parent = parent;
}
ir.m88.n_v8.frmnewpage parent;
/**
 * group20, groupLen20 and index20 carry the server loop across states 11, 76, 13, 14, 16, 17 and
 * 77, since a resumable sub keeps its locals as fields.
 */
BA.IterableList group20;
int groupLen20;
int index20;
EditTextWrapper _txtusername = null;
EditTextWrapper _txtpassword = null;
SpinnerWrapper _sploginserver = null;
String _username = "";
String _password = "";
String _selectedservername = "";
Map _serverinfo = null;
Map _serveritem = null;
String _serverip = "";
String _serverport = "";
String _loginurl = "";
ir.m88.n_v8.httpjob _job = null;
String _jsonresponse = "";
JSONParser _parser = null;
Map _rootmap = null;
Object _modirandata = null;
List _modiranlist = null;
Map _userinfo = null;
String _errorcode = "";
String _errormsg = "";
Map _roote = null;
String _modiranvalue = "";
String _servererror = "";
String _networkerror = "";

/**
 * Each case sets the next state and breaks, or parks and returns. The try around the switch turns
 * an exception into a jump to catchState when one is set, 53 while the success body is parsed and
 * 73 while the error body is parsed; otherwise it is rethrown.
 */
@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {
            while (true) {
                switch (state) {
                    case -1:
return;

case 0:
this.state = 1;
_txtusername = new EditTextWrapper();
// Views are taken by position in contentPanel, as laid out by _buildloginpopup: index 7 is the
// user field and index 9 the password field of its 11 children.
_txtusername = (EditTextWrapper) AbsObjectWrapper.ConvertToWrapper(new EditTextWrapper(), (EditText)(parent.contentPanel.GetView(parent.contentPanel.getNumberOfViews()-4).getObject()));
_txtpassword = new EditTextWrapper();
_txtpassword = (EditTextWrapper) AbsObjectWrapper.ConvertToWrapper(new EditTextWrapper(), (EditText)(parent.contentPanel.GetView(parent.contentPanel.getNumberOfViews()-2).getObject()));
_sploginserver = new SpinnerWrapper();
// Index 3 is the login spinner.
_sploginserver = (SpinnerWrapper) AbsObjectWrapper.ConvertToWrapper(new SpinnerWrapper(), (SpinnerWrapper.B4ASpinner)(parent.contentPanel.GetView(3).getObject()));
_username = _txtusername.getText().trim();
// The password is trimmed too, so leading or trailing spaces are never sent.
_password = _txtpassword.getText().trim();
break;

case 1:
this.state = 4;
// Validation states: a failing check goes to a state that shows a message and returns without
// Sleep or WaitFor, which ends the sub.
if ((_username).equals("")) { 
this.state = 3;
}
break;

case 3:
this.state = 4;
parent.xui.MsgboxAsync(ba,BA.ObjectToCharSequence("\u0644\u0637\u0641\u0627\u064b \u06a9\u062f \u06a9\u0627\u0631\u0628\u0631\u06cc \u0631\u0627 \u0648\u0627\u0631\u062f \u06a9\u0646\u06cc\u062f"),BA.ObjectToCharSequence("\u062e\u0637\u0627"));
return;

case 4:
this.state = 7;
if ((_password).equals("")) { 
this.state = 6;
}
break;

case 6:
this.state = 7;
parent.xui.MsgboxAsync(ba,BA.ObjectToCharSequence("\u0644\u0637\u0641\u0627\u064b \u0631\u0645\u0632 \u0639\u0628\u0648\u0631 \u0631\u0627 \u0648\u0627\u0631\u062f \u06a9\u0646\u06cc\u062f"),BA.ObjectToCharSequence("\u062e\u0637\u0627"));
return;

case 7:
this.state = 10;
// With no stored servers the login spinner holds only its fixed item, so the login is refused
// here.
if (parent._serverlist.getSize()==0) { 
this.state = 9;
}
break;

case 9:
this.state = 10;
parent.xui.MsgboxAsync(ba,BA.ObjectToCharSequence("\u0647\u06cc\u0686 \u0633\u0631\u0648\u0631\u06cc \u062a\u0639\u0631\u06cc\u0641 \u0646\u0634\u062f\u0647 \u0627\u0633\u062a"),BA.ObjectToCharSequence("\u062e\u0637\u0627"));
return;

case 10:
this.state = 11;
// The spinner's text is the server name, looked up in _serverlist below.
_selectedservername = _sploginserver.getSelectedItem();
_serverinfo = new Map();
// Starts as a wrapper around null, so unless the loop finds the name, the check in state 18
// reports an invalid server.
_serverinfo = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) Common.Null);
break;

case 11:
this.state = 18;
_serveritem = new Map();
group20 = parent._serverlist;
index20 = 0;
groupLen20 = group20.getSize();
// State 76 is the loop test: it loads the next entry into _serveritem and goes to 13, or leaves
// for 18 once all entries are checked.
this.state = 76;
break;

case 13:
this.state = 14;
break;

case 14:
this.state = 17;
if ((_serveritem.Get("name")).equals(_selectedservername)) { 
this.state = 16;
}
break;

case 16:
this.state = 17;
_serverinfo = _serveritem;
// server found: leave the loop
this.state = 18;
break;

case 17:
this.state = 77;
break;

case 18:
this.state = 21;
if (_serverinfo== null || Common.Not(_serverinfo.IsInitialized())) { 
this.state = 20;
}
break;

case 20:
this.state = 21;
parent.xui.MsgboxAsync(ba,BA.ObjectToCharSequence("\u0633\u0631\u0648\u0631 \u0627\u0646\u062a\u062e\u0627\u0628 \u0634\u062f\u0647 \u0645\u0639\u062a\u0628\u0631 \u0646\u06cc\u0633\u062a"),BA.ObjectToCharSequence("\u062e\u0637\u0627"));
return;

case 21:
this.state = 22;
_serverip = BA.ObjectToString(_serverinfo.Get("ip"));
_serverport = BA.ObjectToString(_serverinfo.Get("port"));
_loginurl = "http://"+Common.SmartStringFormatter("",_serverip)+":"+Common.SmartStringFormatter("",_serverport)+"/token?User="+URLEncoder.encode(Common.SmartStringFormatter("",_username),"UTF-8")+"&Pass="+URLEncoder.encode(Common.SmartStringFormatter("",_password),"UTF-8")+"&VipCode="+URLEncoder.encode(Common.SmartStringFormatter("",parent._vipcode),"UTF-8");
_job = new ir.m88.n_v8.httpjob();
// The job is named LoginJob and reports to parent.
_job._initialize(ba,"LoginJob",parent);
_job._download(_loginurl);
// WaitFor parks the sub until this job's jobdone event; state 78 then takes the finished job from
// result[0] and continues at 22.
Common.WaitFor("jobdone", ba, this, _job);
this.state = 78;
return;

case 22:
this.state = 75;
// A successful request parses the body; a failed one goes to 56, which parses the job's error
// message instead.
if (_job._success) { 
this.state = 24;
}else {
this.state = 56;
}
break;

case 24:
this.state = 25;
break;

case 25:
this.state = 54;
// From here until state 54, a parse exception jumps to state 53.
this.catchState = 53;
this.state = 27;
break;

case 27:
this.state = 28;
this.catchState = 53;
_jsonresponse = _job._getstring();
break;

case 28:
this.state = 31;
// These texts in the body are treated as transport errors before any JSON parsing.
if (_jsonresponse.contains("Access violation") || _jsonresponse.contains("SSLHandshakeException") || _jsonresponse.contains("SocketTimeoutException")) { 
this.state = 30;
}
break;

case 30:
this.state = 31;
parent.xui.MsgboxAsync(ba,BA.ObjectToCharSequence(parent._getexceptionmessage(_jsonresponse,"LoginJob")),BA.ObjectToCharSequence("\u062e\u0637\u0627"));
_job._release();
// The job is released here because returning ends the sub before state 75 would release it.
return;

case 31:
this.state = 32;
_parser = new JSONParser();
_parser.Initialize(_jsonresponse);
_rootmap = new Map();
_rootmap = _parser.NextObject();
break;

case 32:
this.state = 51;
// The reply must have a Modiran key: a list carries the user data, a string carries an error code,
// and anything else is a format error.
if (_rootmap.ContainsKey("Modiran")) { 
this.state = 34;
}else {
this.state = 50;
}
break;

case 34:
this.state = 35;
_modirandata = _rootmap.Get("Modiran");
break;

case 35:
this.state = 48;
if (_modirandata instanceof java.util.List) { 
this.state = 37;
}else if (_modirandata instanceof String) { 
this.state = 45;
}else {
this.state = 47;
}
break;

case 37:
this.state = 38;
_modiranlist = new List();
_modiranlist = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List)(_modirandata));
break;

case 38:
this.state = 43;
if (_modiranlist.getSize()>0) { 
this.state = 40;
}else {
this.state = 42;
}
break;

case 40:
this.state = 43;
_userinfo = new Map();
// Only the first element of the list is used.
_userinfo = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_modiranlist.Get(0)));
parent._logintoken = BA.ObjectToString(_userinfo.Get("Token"));
parent._loginid = BA.ObjectToString(_userinfo.Get("UserID"));
parent._loginname = BA.ObjectToString(_userinfo.Get("Name"));
parent._coname = BA.ObjectToString(_userinfo.Get("CoName"));
parent._cocode = BA.ObjectToString(_userinfo.Get("CoCode"));
// The session keeps the IP and port of the server used for this login, and _selectedservername
// becomes its name, so the saved login and the reports arguments describe the same server.
parent._mainurl = _serverip;
parent._mainreadport = _serverport;
parent._selectedservername = _selectedservername;
// Saved before the labels change; the file now holds the current time as LoginDate, restarting the
// 30-day expiry.
parent._saveloginfo();
parent._updatemenulabels();
// Both popup views are removed, and _bringbuttonstofront parks the menu again.
parent.overlayScroll.RemoveView();
parent.contentPanel.RemoveView();
parent._bringbuttonstofront();
parent.xui.MsgboxAsync(ba,BA.ObjectToCharSequence("\u062e\u0648\u0634 \u0622\u0645\u062f\u06cc\u062f "+Common.SmartStringFormatter("",parent._loginname)),BA.ObjectToCharSequence("\u0648\u0631\u0648\u062f \u0645\u0648\u0641\u0642"));
break;

case 42:
this.state = 43;
parent.xui.MsgboxAsync(ba,BA.ObjectToCharSequence("\u067e\u0627\u0633\u062e \u0633\u0631\u0648\u0631 \u0646\u0627\u0645\u0639\u062a\u0628\u0631 \u0627\u0633\u062a"),BA.ObjectToCharSequence("\u062e\u0637\u0627"));
break;

case 43:
this.state = 48;
break;

case 45:
this.state = 48;
_errorcode = BA.ObjectToString(_modirandata);
// _geterrormessage also sets _requeststate and, for some codes, _needrelogin.
parent.xui.MsgboxAsync(ba,BA.ObjectToCharSequence(parent._geterrormessage(_errorcode)),BA.ObjectToCharSequence("\u062e\u0637\u0627\u06cc \u0648\u0631\u0648\u062f"));
break;

case 47:
this.state = 48;
parent.xui.MsgboxAsync(ba,BA.ObjectToCharSequence("\u0641\u0631\u0645\u062a \u067e\u0627\u0633\u062e \u0633\u0631\u0648\u0631 \u0646\u0627\u0645\u0639\u062a\u0628\u0631 \u0627\u0633\u062a"),BA.ObjectToCharSequence("\u062e\u0637\u0627"));
break;

case 48:
this.state = 51;
break;

case 50:
this.state = 51;
parent.xui.MsgboxAsync(ba,BA.ObjectToCharSequence("\u067e\u0627\u0633\u062e \u0633\u0631\u0648\u0631 \u0646\u0627\u0645\u0639\u062a\u0628\u0631 \u0627\u0633\u062a"),BA.ObjectToCharSequence("\u062e\u0637\u0627"));
break;

case 51:
this.state = 54;
break;

case 53:
this.state = 54;
this.catchState = 0;
// Reached through catchState 53; the text of the last exception is mapped to a message.
parent.xui.MsgboxAsync(ba,BA.ObjectToCharSequence(parent._getexceptionmessage(Common.LastException(ba).getMessage(),"LoginJob")),BA.ObjectToCharSequence("\u062e\u0637\u0627"));
break;

case 54:
this.state = 75;
this.catchState = 0;
break;

case 56:
this.state = 57;
// On failure the job's error message is parsed as JSON, expecting a Modiran error code.
_errormsg = _job._errormessage;
break;

case 57:
this.state = 74;
this.catchState = 73;
this.state = 59;
break;

case 59:
this.state = 60;
this.catchState = 73;
_parser = new JSONParser();
_parser.Initialize(_errormsg);
_roote = new Map();
_roote = _parser.NextObject();
break;

case 60:
this.state = 71;
if (_roote.ContainsKey("Modiran")) { 
this.state = 62;
}else {
this.state = 70;
}
break;

case 62:
this.state = 63;
_modiranvalue = BA.ObjectToString(_roote.Get("Modiran"));
break;

case 63:
this.state = 68;
// Only values starting with "-" are mapped as error codes; anything else is reported as an invalid
// reply.
if (_modiranvalue.startsWith("-")) { 
this.state = 65;
}else {
this.state = 67;
}
break;

case 65:
this.state = 68;
_servererror = parent._geterrormessage(_modiranvalue);
parent.xui.MsgboxAsync(ba,BA.ObjectToCharSequence(_servererror),BA.ObjectToCharSequence("\u062e\u0637\u0627"));
break;

case 67:
this.state = 68;
parent.xui.MsgboxAsync(ba,BA.ObjectToCharSequence("\u067e\u0627\u0633\u062e \u0646\u0627\u0645\u0639\u062a\u0628\u0631 \u0627\u0632 \u0633\u0631\u0648\u0631"),BA.ObjectToCharSequence("\u062e\u0637\u0627"));
break;

case 68:
this.state = 71;
break;

case 70:
this.state = 71;
parent.xui.MsgboxAsync(ba,BA.ObjectToCharSequence("\u0641\u0631\u0645\u062a \u067e\u0627\u0633\u062e \u0633\u0631\u0648\u0631 \u0646\u0627\u0645\u0639\u062a\u0628\u0631 \u0627\u0633\u062a"),BA.ObjectToCharSequence("\u062e\u0637\u0627"));
break;

case 71:
this.state = 74;
break;

case 73:
this.state = 74;
this.catchState = 0;
// If the error text is not JSON, it is mapped by substring instead, e.g. text containing
// "java.net.SocketTimeoutException:" gives the timeout message.
_networkerror = parent._getexceptionmessage(_errormsg,"Login");
parent.xui.MsgboxAsync(ba,BA.ObjectToCharSequence(_networkerror),BA.ObjectToCharSequence("\u062e\u0637\u0627 \u062f\u0631 \u0627\u062a\u0635\u0627\u0644"));
break;

case 74:
this.state = 75;
this.catchState = 0;
break;

case 75:
this.state = -1;
// Every path that does not return early passes here, so the job is released once at the end.
_job._release();
break;

case 76:
this.state = 18;
if (index20 < groupLen20) {
this.state = 13;
_serveritem = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(group20.Get(index20)));
}
break;

case 77:
this.state = 76;
index20++;
break;

case 78:
this.state = 22;
// The finished job arrives as the first value of the jobdone result.
_job = (ir.m88.n_v8.httpjob) result[0];
break;

default:
break;
                }
            }
        } catch (Exception e) {
            // With no catchState the exception leaves the sub; otherwise the handler state runs
            // next and LastException holds the error.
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
     * An empty _logintoken keeps btnnew1 from opening the reports menu, but the other steps of that
     * handler still run.
     */
    public String _logintoken = "";

/**
 * Animates the menu icon: menu1.png for 500ms, then menu2.png, then the panel slides in over
 * 300ms, each step resuming after a Sleep.
 */
public static class ResumableSub_btnMenuHamb_Click extends BA.ResumableSub {
    public ResumableSub_btnMenuHamb_Click(frmnewpage parent) {
        this.parent = parent;
    }
    frmnewpage parent;

    @Override
    public void resume(anywheresoftware.b4a.BA ba, Object[] result) throws Exception {

        while (true) {
            switch (state) {
                case -1:
                    return;

                case 0:
                    state = -1;
                    // The first image stays for 500ms before the next state swaps it.
                    parent._btnmenuhamb.setBitmap(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"menu1.png").getObject());anywheresoftware.b4a.keywords.Common.Sleep(ba,this,500);
                    state = 1;
                    return;
                case 1:
                    state = -1;
                    parent._btnmenuhamb.setBitmap(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"menu2.png").getObject());anywheresoftware.b4a.keywords.Common.Sleep(ba,this,0);
                    state = 2;
                    return;
                case 2:
                    state = -1;
                    // Slide the left menu in, leaving it slightly off-screen
                    parent._pnlmenuleft.SetLayoutAnimated((int) (300),(-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),parent._pnlmenuleft.getTop(),parent._pnlmenuleft.getWidth(),parent._pnlmenuleft.getHeight());anywheresoftware.b4a.keywords.Common.Sleep(ba,this,0);
                    state = 3;
                    return;
                case 3:
                    state = -1;
                    break;
            }
        }
    }
}
public static class ResumableSub_btnnew1_Click extends BA.ResumableSub {
    public ResumableSub_btnnew1_Click(frmnewpage parent) {
        this.parent = parent;
    }
    frmnewpage parent;

    @Override
    public void resume(anywheresoftware.b4a.BA ba, Object[] result) throws Exception {

        while (true) {
            switch (state) {
                case -1:
                    return;

                case 0:
                    state = 1;
                    break;
                case 1:
                    state = 4;
                    // Open the reports menu only when _logintoken is set
                    if (!parent._logintoken.equals("")) {
                        state = 3;
                    }
                    break;
                case 3:
                    state = 4;
                    // The statics are filled before StartActivity so the reports activity has them
                    // when it starts.
                    frmreportsmenunew._serverhost = parent._mainurl ;
                    frmreportsmenunew._serverport = parent._mainreadport ;
                    frmreportsmenunew._token = parent._logintoken ;
                    frmreportsmenunew._loginid = parent._loginid ;
                    frmreportsmenunew._vipcode = parent._vipcode ;
                    frmreportsmenunew._servername = parent._selectedservername ;
                    // Starts the reports activity after the static fields above are written.
                    anywheresoftware.b4a.keywords.Common.StartActivity(ba,(frmreportsmenunew.getObject()));
                    break;
                case 4:
                    state = -1;
                    // Reached with or without a token, so prepareReportArguments and
                    // the menu's hiding run on every click.
                    parent.prepareReportArguments();
                    // Sleep(0) yields once; the menu is hidden when the sub resumes in state 5.
                    anywheresoftware.b4a.keywords.Common.Sleep(ba,this,0);
                    state = 5;
                    return;
                case 5:
                    state = -1;
                    parent._hidemenu();
                    break;
            }
        }
    }
}
/**
 * Passes the session to the reports fields, yields once, then shows a message box.
 */
public static class ResumableSub_btnnew2_Click extends BA.ResumableSub {
    public ResumableSub_btnnew2_Click(frmnewpage parent) {
        this.parent = parent;
    }
    frmnewpage parent;

    @Override
    public void resume(anywheresoftware.b4a.BA ba, Object[] result) throws Exception {

        while (true) {
            switch (state) {
                case -1:
                    return;

                case 0:
                    state = -1;
                    parent. prepareReportArguments ();
                    anywheresoftware.b4a.keywords.Common.Sleep(ba,this,0);
                    state = 1;
                    return;
                case 1:
                    state = -1;
                    parent.xui.MsgboxAsync(ba,BA.ObjectToCharSequence("Input page"),BA.ObjectToCharSequence("input"));
                    break;
            }
        }
    }
}
/**
 * Shows close1.png for 500ms, then close2.png, yields once and closes the page.
 */
public static class ResumableSub_closeImageView1_Click extends BA.ResumableSub {
    public ResumableSub_closeImageView1_Click(frmnewpage parent) {
        this.parent = parent;
    }
    frmnewpage parent;

    @Override
    public void resume(anywheresoftware.b4a.BA ba, Object[] result) throws Exception {

        while (true) {
            switch (state) {
                case -1:
                    return;

                case 0:
                    state = -1;
                    parent._closeimageview1.setBitmap(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"close1.png").getObject());anywheresoftware.b4a.keywords.Common.Sleep(ba,this,500);
                    state = 1;
                    return;
                case 1:
                    state = -1;
                    parent._closeimageview1.setBitmap(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"close2.png").getObject());anywheresoftware.b4a.keywords.Common.Sleep(ba,this,0);
                    state = 2;
                    return;
                case 2:
                    state = -1;
                    // Closes this page instance through b4xpages.
                    b4xpages._closepage(ba,parent);
                    break;
            }
        }
    }
}
}
