/*
 * Runs a settings page of a B4XPages app. The page manages a list of server entries kept in
 * customersip.csv, a color theme kept in colorTheme.csv, a language choice kept in myLANG.csv, an
 * about panel, a share file, and a notification switch kept in notifEN.csv. State is shared
 * through static fields of mainpublic: s_setting holds one raw row per server, labels holds the UI
 * texts, and the server, color and language fields hold the current choices. b4xpage_created must
 * run first, because loading frmsetting.bal fills the view fields every other method uses.
 * Sub-screens are panels in one root, switched by visibility, and dialogs that wait for an answer
 * run as ResumableSub state machines resumed through msgbox_result.
 */
package ir.m88.n_v8;

import android.graphics.Bitmap;
import android.view.MotionEvent;
import android.view.View;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.Regex;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.CSBuilder;
import anywheresoftware.b4a.objects.CompoundButtonWrapper;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.ListViewWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ScrollViewWrapper;
import anywheresoftware.b4a.objects.SeekBarWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.drawable.ColorDrawable;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4j.object.JavaObject;

import b4a.example.dateutils;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * An instance is a page object: _initialize sets up its BA and globals, and the B4XPages manager
 * then calls b4xpage_created with the page root, which binds the views that every click handler
 * here works on.
 */
public class clssetting extends B4AClass.ImplB4AClass implements BA.SubDelegator {
	/**
	 * Maps sub names to Methods. It is filled on the first initialize and shared by every
	 * instance, so the reflection scan of the class runs only once.
	 */
	private static HashMap<String, Method> htSubs;
	public Common __c = null;
	public B4XViewWrapper.XUI _xui = null;
	/**
	 * Page root handed to b4xpage_created. _btnexitseting slides it off to the right and
	 * _resizeroot brings it back.
	 */
	public B4XViewWrapper _root = null;
	public ButtonWrapper _btnsave = null;
	public ButtonWrapper _btnedit = null;
	public ButtonWrapper _btndel = null;
	public ButtonWrapper _btnsavecolor = null;
	public ButtonWrapper _btnshair = null;
	public ButtonWrapper _btnbacksetlang = null;
	public ButtonWrapper _btncolor = null;
	public ButtonWrapper _btnlang = null;
	public ButtonWrapper _btnserver = null;
	public ButtonWrapper _btnabout = null;
	public ButtonWrapper _btndelshare = null;
	public ButtonWrapper _btnexitseting = null;
	public ButtonWrapper _btnbacksetcol = null;
	public ButtonWrapper _btnexitsetting3 = null;
	public ButtonWrapper _btnexitsetting = null;
	public ButtonWrapper _btnbacksetabout = null;
	public ButtonWrapper _btnsavelang = null;
	public SeekBarWrapper _seekbarb = null;
	public SeekBarWrapper _seekbarg = null;
	public SeekBarWrapper _seekbarr = null;
	public PanelWrapper _pnlcolor = null;
	public PanelWrapper _pnlmains = null;
	public PanelWrapper _pnlserver = null;
	public PanelWrapper _pnlinfo = null;
	public PanelWrapper _pnllang = null;
	public LabelWrapper _lblb = null;
	public LabelWrapper _lblg = null;
	public LabelWrapper _lblr = null;
	public LabelWrapper _lblinfo2 = null;
	public LabelWrapper _label4 = null;
	public LabelWrapper _label1 = null;
	public LabelWrapper _label3 = null;
	public LabelWrapper _label2 = null;
	public CompoundButtonWrapper.RadioButtonWrapper _fntw = null;
	public CompoundButtonWrapper.RadioButtonWrapper _fntb = null;
	public CompoundButtonWrapper.RadioButtonWrapper _fnty = null;
	/**
	 * edittext1 to edittext5 edit fields 0 to 4 of a server row. Field 1 is the address, 2 the
	 * port and 4 the second port; these are copied into mainpublic.serverip, serverport and
	 * serverport2.
	 */
	public EditTextWrapper _edittext1 = null;
	public EditTextWrapper _edittext2 = null;
	public EditTextWrapper _edittext3 = null;
	public EditTextWrapper _edittext4 = null;
	public ListViewWrapper _listview1 = null;
	public CompoundButtonWrapper.RadioButtonWrapper _rdben = null;
	public CompoundButtonWrapper.RadioButtonWrapper _rdbfa = null;
	public CompoundButtonWrapper.RadioButtonWrapper _rdbar = null;
	public ListViewWrapper _listviewlang = null;
	public ListViewWrapper _listview4 = null;
	public LabelWrapper _label5 = null;
	public EditTextWrapper _edittext5 = null;
	public ButtonWrapper _clscache1 = null;
	/**
	 * Initialized only by the first _btnserver_click. Until then the IsInitialized checks
	 * elsewhere keep it untouched.
	 */
	public ScrollViewWrapper _scrollview_setup = null;
	/**
	 * Index into _listitems of the row _refreshlistitems draws highlighted. _class_globals sets
	 * -1, so nothing is highlighted until a list is loaded or an item clicked.
	 */
	public int _selectedindex = 0;
	/**
	 * Holds one display string per non-blank row of customersip.csv, first and second line joined
	 * by a newline. The order matches mainpublic._s_setting, so a list position is also an
	 * s_setting index.
	 */
	public List _listitems = null;
	public ButtonWrapper _btnversion = null;
	public CompoundButtonWrapper.CheckBoxWrapper _chknotification = null;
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
	 * Creates the BA only once per instance. The first instance scans the class for subs and keeps
	 * the map in htSubs; later instances pass that map into their BA. Globals are then set by
	 * _class_globals, called by reflection when the shell-mode check is on and raised as an event
	 * otherwise.
	 */
	private void innerInitialize(BA ba) throws Exception {
		if (this.ba == null) {
			this.ba = new BA(ba, this, htSubs, "ir.m88.n_v8.clssetting");
			if (htSubs == null) {
				this.ba.loadHtSubs(this.getClass());
				htSubs = this.ba.htSubs;
			}
		}
		if (BA.isShellModeRuntimeCheck(this.ba))
			this.getClass().getMethod("_class_globals", clssetting.class).invoke(this, new Object[] {null});
		else
			this.ba.raiseEvent2(null, true, "class_globals", false);
	}

	/**
	 * Places the root at 2% from the top and left, then animates it over 600 ms to 0,0 with a size
	 * of 100%x by 100%y. After _btnexitseting has left it at a left of 100%x, the jump to 2% makes
	 * it reappear near its place and settle to full screen. Before b4xpage_created has set the
	 * root, it does nothing.
	 */
	public String _resizeroot() throws Exception {
		if (_root.IsInitialized()) {
			_root.setTop(Common.PerYToCurrent(2.0f, ba));
			_root.setLeft(Common.PerXToCurrent(2.0f, ba));
			_root.SetLayoutAnimated(600, Common.PerXToCurrent(0.0f, ba), Common.PerYToCurrent(0.0f, ba),
					Common.PerXToCurrent(100.0f, ba), Common.PerYToCurrent(100.0f, ba));
		}
		return "";
	}

	/**
	 * Starter of the page, called by the home and login pages right after they show "clssetting2":
	 * brings back the root that btnExitSeting slid away. It acts on the page registered under
	 * "clssetting2", as the login page's own instance is never created.
	 */
	public String _show() throws Exception {
		((clssetting) b4xpages._getpage(ba, "clssetting2"))._resizeroot();
		return "";
	}

	/**
	 * Runs each time the page is shown. It reapplies the theme, which rereads colorTheme.csv, and
	 * resets to the main panel with the color, server and info panels and the scroll view hidden,
	 * so an open sub-screen is not shown on return.
	 */
	public String _b4xpage_appear() throws Exception {
		_applytheme();
		// The title is the user name and login id joined by a dash, e.g. "op" and "12" give
		// "op-12".
		mainpublic._pagetitle = mainpublic._username + "-" + mainpublic._loginid;
		b4xpages._settitle(ba, this, mainpublic._pagetitle);
		b4xpages._settitle(ba, this, mainpublic._pagetitle);
		_pnlcolor.setVisible(false);
		_pnlmains.setVisible(true);
		_pnlserver.setVisible(false);
		_pnlinfo.setVisible(false);
		if (_scrollview_setup.IsInitialized()) {
			_scrollview_setup.setVisible(false);
		}
		return "";
	}

	public String _b4xpage_created(B4XViewWrapper _root1) throws Exception {
		// The root is stored before the layout loads, and LoadLayout binds the layout's views to
		// this page's fields (btnsave, listview1 and the rest), which every later method relies
		// on.
		_root = _root1;
		_root1.LoadLayout("frmsetting.bal", ba);
		b4xpages._settitle(ba, this, mainpublic._pagetitle);
		b4xpages._settitle(ba, this, mainpublic._pagetitle);
		// Adds one menu item per entry of mainpublic._s_menu; _b4xpage_menuclick maps a tapped
		// item back to its position in that array.
		for (String _text : mainpublic._s_menu) {
			b4xpages._addmenuitem(ba, this, _text);
		}
		_pnlcolor.setVisible(false);
		_pnlmains.setVisible(true);
		_pnlserver.setVisible(false);
		// A home item is added last and put on the action bar with a 64 dip icon. Its tag "home"
		// is handled by name in _b4xpage_menuclick.
		b4xpagesmanager._b4amenuitem _item = b4xpages._addmenuitem(ba, this, "home");
		_item.AddToBar = true;
		_item.Bitmap = B4XViewWrapper.XUI.LoadBitmapResize(File.getDirAssets(), "home.png",
				Common.DipToCurrent(64), Common.DipToCurrent(64), true);
		// Calls invalidateOptionsMenu on the context through JavaObject, so the activity rebuilds
		// its options menu with the items just added.
		JavaObject _jo = new JavaObject();
		_jo.InitializeContext(ba);
		_jo.RunMethod("invalidateOptionsMenu", (Object[]) Common.Null);
		// s_setting is reset here and refilled row by row below, so it mirrors the non-blank rows
		// of the file in order.
		mainpublic._s_setting.Initialize();
		_listview1.Clear();
		if (File.Exists(File.getDirInternal(), "customersip.csv")) {
			String _csvfiletxt = File.ReadString(File.getDirInternal(), "customersip.csv");
			// Rows are split on newlines; blank rows are skipped, so they add no entry to
			// s_setting or _listitems.
			String[] _csvarray = Regex.Split("\n", _csvfiletxt);
			_listitems.Initialize();
			_listitems.Clear();
			for (int _i = 0; _i <= _csvarray.length - 1; _i++) {
				String _myrow = _csvarray[_i];
				if (!_myrow.trim().equals("")) {
					// pad so that every expected column exists
					String[] _namevalues = Regex.Split("\\:", _myrow + ": : : : : : : :  ");
					// Read-only mode shows name:note on both lines, and keeps them in _listitems too.
					if (mainpublic._readonlymode == 1) {
						_listview1.AddTwoLines(BA.ObjectToCharSequence("   " + _namevalues[0] + ":" + _namevalues[3]),
								BA.ObjectToCharSequence(_namevalues[0] + ":" + _namevalues[3] + "    "));
						_listitems.Add("   " + _namevalues[0] + ":" + _namevalues[3] + "\n" + _namevalues[0] + ":"
								+ _namevalues[3] + "    ");
					} else {
						_listview1.AddTwoLines(BA.ObjectToCharSequence("   " + _namevalues[0] + ":" + _namevalues[3]),
								BA.ObjectToCharSequence(_namevalues[1] + ":" + _namevalues[2] + "    "));
						_listitems.Add("   " + _namevalues[0] + ":" + _namevalues[3] + "\n" + _namevalues[1] + ":"
								+ _namevalues[2] + "    ");
					}
					mainpublic._s_setting.Add(_myrow);
					// A row containing "demo" in any letter case, anywhere, hides the address and
					// port boxes.
					if (_myrow.toLowerCase().contains("demo")) {
						_edittext2.setVisible(false);
						_edittext3.setVisible(false);
					}
				}
			}
			// Lays the label and box pairs out as a column in the order label2, label3, label5,
			// label1, label4. Each label sits 4%x from the left, its box starts 4 dip to the right
			// of the label, and each next pair starts at the bottom of the label above. The first
			// pair is at 1%y.
			_label2.setTop(Common.PerYToCurrent(1.0f, ba));
			_edittext2.setTop(_label2.getTop());
			_label2.setLeft(Common.PerXToCurrent(4.0f, ba));
			_edittext2.setLeft(_label2.getWidth() + _label2.getLeft() + Common.DipToCurrent(4));
			_label3.setTop(_label2.getHeight() + _label2.getTop());
			_edittext3.setTop(_label3.getTop());
			_label3.setLeft(Common.PerXToCurrent(4.0f, ba));
			_edittext3.setLeft(_label3.getWidth() + _label3.getLeft() + Common.DipToCurrent(4));
			_label5.setTop(_label3.getHeight() + _label3.getTop());
			_edittext5.setTop(_label5.getTop());
			_label5.setLeft(Common.PerXToCurrent(4.0f, ba));
			_edittext5.setLeft(_label5.getWidth() + _label5.getLeft() + Common.DipToCurrent(4));
			_label1.setTop(_label5.getHeight() + _label5.getTop());
			_edittext1.setTop(_label1.getTop());
			_label1.setLeft(Common.PerXToCurrent(4.0f, ba));
			_edittext1.setLeft(_label1.getWidth() + _label1.getLeft() + Common.DipToCurrent(4));
			_label4.setTop(_label1.getHeight() + _label1.getTop());
			_edittext4.setTop(_label4.getTop());
			_label4.setLeft(Common.PerXToCurrent(4.0f, ba));
			_edittext4.setLeft(_label4.getWidth() + _label4.getLeft() + Common.DipToCurrent(4));
			// The save, delete and edit buttons share one row, 5 dip below the last label.
			_btnsave.setTop(_label4.getHeight() + _label4.getTop() + Common.DipToCurrent(5));
			_btndel.setTop(_label4.getHeight() + _label4.getTop() + Common.DipToCurrent(5));
			_btnedit.setTop(_label4.getHeight() + _label4.getTop() + Common.DipToCurrent(5));
			_btnsave.setTop(_label4.getHeight() + _label4.getTop() + Common.DipToCurrent(5));
			_listview1.getSingleLineLayout().Label.setTextSize(16.0f);
			_listview1.getSingleLineLayout().setItemHeight(Common.DipToCurrent(50));
			_listview1.getTwoLinesLayout().setItemHeight(Common.DipToCurrent(60));
			_listview1.getSingleLineLayout().Label.setTextColor(Colors.Black);
			// The list starts 1%x (a width-based unit used here as a vertical gap) below the
			// button row, and spans 90%x with a 5%x left margin.
			_listview1.setTop(Common.PerXToCurrent(1.0f, ba) + _btnsave.getTop() + _btnsave.getHeight());
			_listview1.setLeft(Common.PerXToCurrent(5.0f, ba));
			_listview1.setWidth(Common.PerXToCurrent(90.0f, ba));
			// Highlights the first row. _refreshlistitems clears the list and redraws it from
			// _listitems, replacing the items added in the loop above.
			_selectedindex = 0;
			_refreshlistitems();
			// The height is the number of split lines times 50 dip times 1.3, truncated to an int.
			// Blank lines between rows count, but a trailing newline does not, because the split
			// drops trailing empty parts. Example: three rows at a density of 2 give 3 × 100 × 1.3
			// = 390 pixels.
			int _itemheight = Common.DipToCurrent(50);
			_listview1.setHeight((int) (_csvarray.length * _itemheight * 1.3));
			// The exit button and the cache button sit right below the list; the cache button is
			// placed to the right of the exit button and made as tall as it.
			_btnexitsetting3.setLeft(Common.PerXToCurrent(1.0f, ba));
			_btnexitsetting3.setTop(_listview1.getHeight() + _listview1.getTop());
			_clscache1.setTop(_listview1.getHeight() + _listview1.getTop());
			_clscache1.setLeft(_btnexitsetting3.getLeft() + _btnexitsetting3.getWidth());
			_clscache1.setHeight(_btnexitsetting3.getHeight());
			_btnexitsetting.setTop(_listview1.getHeight() + _listview1.getTop());
		} else {
			// Without a stored file the save handler runs. It returns at once in read-only mode or
			// when the address, port or second-port box is blank.
			_btnsave_click();
		}
		// In read-only mode the boxes show the current server values from mainpublic, but the
		// address and port boxes stay hidden.
		if (mainpublic._readonlymode == 1) {
			_edittext2.setText(BA.ObjectToCharSequence(mainpublic._serverip));
			_edittext3.setText(BA.ObjectToCharSequence(mainpublic._serverport));
			_edittext5.setText(BA.ObjectToCharSequence(mainpublic._serverport2));
			_edittext2.setVisible(false);
			_edittext3.setVisible(false);
		}
		// Colors load before the theme is applied. _applytheme reloads them itself, so both calls
		// read the same colorTheme.csv.
		_loadcolorsettings();
		_refreshcolorpreview();
		_applytheme();
		// An absent myLANG.csv gives an empty code. _applylanguage treats that as column 1 and
		// leaves every radio button as it is.
		String _langstr;
		if (File.Exists(File.getDirInternal(), "myLANG.csv")) {
			_langstr = File.ReadString(File.getDirInternal(), "myLANG.csv");
		} else {
			_langstr = "";
		}
		_applylanguage(_langstr);
		// Re-sets the same captions _applylanguage has just set, from the labels it filled.
		// clscache1 gets labels[124] untrimmed.
		_btncolor.setText(BA.ObjectToCharSequence(mainpublic._labels[82].trim()));
		_btnlang.setText(BA.ObjectToCharSequence(mainpublic._labels[83].trim()));
		_btnserver.setText(BA.ObjectToCharSequence(mainpublic._labels[84].trim()));
		_btnabout.setText(BA.ObjectToCharSequence(mainpublic._labels[85].trim()));
		_btnshair.setText(BA.ObjectToCharSequence(mainpublic._labels[86].trim()));
		_btndelshare.setText(BA.ObjectToCharSequence(mainpublic._labels[87].trim()));
		_btnexitseting.setText(BA.ObjectToCharSequence(mainpublic._labels[75].trim()));
		_btnexitsetting3.setText(BA.ObjectToCharSequence(mainpublic._labels[88].trim()));
		_btnexitsetting.setText(BA.ObjectToCharSequence(mainpublic._labels[88].trim()));
		_btnbacksetcol.setText(BA.ObjectToCharSequence(mainpublic._labels[88].trim()));
		_btnbacksetabout.setText(BA.ObjectToCharSequence(mainpublic._labels[88].trim()));
		_btnbacksetlang.setText(BA.ObjectToCharSequence(mainpublic._labels[88].trim()));
		_btnsavelang.setText(BA.ObjectToCharSequence(mainpublic._labels[91].trim()));
		_label2.setText(BA.ObjectToCharSequence(mainpublic._labels[42].trim()));
		_label3.setText(BA.ObjectToCharSequence(mainpublic._labels[43].trim()));
		_label1.setText(BA.ObjectToCharSequence(mainpublic._labels[68].trim()));
		_label4.setText(BA.ObjectToCharSequence(mainpublic._labels[90].trim()));
		_btnsave.setText(BA.ObjectToCharSequence(mainpublic._labels[44].trim()));
		_btnedit.setText(BA.ObjectToCharSequence(mainpublic._labels[92].trim()));
		_btndel.setText(BA.ObjectToCharSequence(mainpublic._labels[93].trim()));
		_clscache1.setText(BA.ObjectToCharSequence(mainpublic._labels[124]));
		// The switch is restored only when notifEN.csv exists. Otherwise it keeps the layout's
		// state and notificationenabled is left alone.
		if (File.Exists(File.getDirInternal(), "notifEN.csv")) {
			_chknotification.setChecked(BA.ObjectToBoolean(File.ReadString(File.getDirInternal(), "notifEN.csv")));
			mainpublic._notificationenabled = _chknotification.getChecked();
		}
		return "";
	}

	/**
	 * Every tap first resets to the main panel. The "home" tag hides all sub-screens and goes to
	 * mainpage; after that the tag's position in mainpublic._s_menu picks an action.
	 */
	public String _b4xpage_menuclick(String _itemtag) throws Exception {
		_pnlcolor.setVisible(false);
		_pnlmains.setVisible(true);
		_pnlserver.setVisible(false);
		if (_itemtag.equals("home")) {
			_pnlcolor.setVisible(false);
			_pnlmains.setVisible(true);
			_pnlserver.setVisible(false);
			mainpublic._currentpage = "main";
			if (_scrollview_setup.IsInitialized()) {
				_scrollview_setup.setVisible(false);
			}
			_pnlserver.setVisible(false);
			_pnllang.setVisible(false);
			_pnlcolor.setVisible(false);
			b4xpages._showpage(ba, "mainpage");
		}
		// _indexof gives the last matching position. Position 0 goes to mainpage, 2 to frmnfcpages
		// and 6 to the page registered as clssetting2, while 1 and 3 stay here. Positions 4, 5 and
		// 7 or more, and -1 for a tag not in the array, get only the reset and the theme.
		switch (_indexof(mainpublic._s_menu, _itemtag)) {
			case 0:
				_pnlcolor.setVisible(false);
				_pnlmains.setVisible(true);
				_pnlserver.setVisible(false);
				mainpublic._currentpage = "main";
				b4xpages._showpage(ba, "mainpage");
				break;
			case 1:
				_pnlcolor.setVisible(false);
				_pnlmains.setVisible(true);
				_pnlserver.setVisible(false);
				break;
			case 2:
				_pnlcolor.setVisible(false);
				_pnlmains.setVisible(true);
				_pnlserver.setVisible(false);
				b4xpages._showpage(ba, "frmnfcpages");
				break;
			case 3:
				_pnlcolor.setVisible(false);
				_pnlmains.setVisible(true);
				_pnlserver.setVisible(false);
				break;
			case 6:
				_pnlcolor.setVisible(false);
				_pnlmains.setVisible(true);
				_pnlserver.setVisible(false);
				b4xpages._showpage(ba, "clssetting2");
				break;
		}
		// The theme is reapplied after any tap, which also rereads colorTheme.csv.
		_applytheme();
		return "";
	}

	/**
	 * Builds the about text from labels and the account fields; the counts are followed by
	 * labels[11].
	 */
	public String _btnabout_click() throws Exception {
		_pnlinfo.setVisible(true);
		mainpublic._currentpage = "info";
		String _info = "\n(" + mainpublic._labels[37].trim() + ")\n\n";
		_info = _info + mainpublic._labels[6].trim() + " ( " + mainpublic._accountname + " ) ";
		_info = _info + ": " + mainpublic._loginid + " \n\n";
		_info = _info + mainpublic._labels[7].trim() + ": " + mainpublic._accountcode + "\n";
		_info = _info + mainpublic._labels[8].trim() + "  " + mainpublic._username + "\n\n";
		_info = _info + mainpublic._labels[5].trim() + ": " + mainpublic._appversion + "\n";
		// Shows the app name with its spaces removed, plus ".apk"; e.g. "My App" gives
		// "MyApp.apk".
		_info = _info + mainpublic._appname.replace(" ", "") + ".apk\n\n";
		_info = _info + mainpublic._labels[9].trim() + ":   \n";
		_info = _info + "\u06f0\u06f3\u06f1\u06f0\u06f0\u06f0\u06f0\u06f0\u06f0\u06f0\u06f1  \n";
		_info = _info + "\u06f0\u06f3\u06f1\u06f0\u06f0\u06f0\u06f0\u06f0\u06f0\u06f0\u06f2 \n";
		_info = _info + "\u06f0\u06f3\u06f1\u06f0\u06f0\u06f0\u06f0\u06f0\u06f0\u06f0\u06f3\n\n";
		// These are the version fields that _btnversion_click clears and requests again before
		// calling this method.
		_info = _info + "API-core: " + mainpublic._apicoreversion + "\n";
		_info = _info + "DB-core:  " + mainpublic._dbcoreversion + "\n";
		_info = _info + "user API: " + mainpublic._userapiversion + "    ,user DB: " + mainpublic._userdbversion + "\n\n";
		_info = _info + mainpublic._labels[107].trim() + " : " + mainpublic._limitcount + "  "
				+ mainpublic._labels[11].trim() + "\n";
		_info = _info + mainpublic._labels[101].trim() + " : " + mainpublic._usedcount + "  "
				+ mainpublic._labels[11].trim() + "\n";
		_info = _info + mainpublic._labels[104].trim() + " : " + mainpublic._remaincount + "  "
				+ mainpublic._labels[11].trim() + "\n";
		_lblinfo2.setText(BA.ObjectToCharSequence(_info));
		return "";
	}

	/**
	 * Hides every sub-panel and reapplies the theme. Unlike the language back button, it leaves
	 * isfarsi unchanged.
	 */
	public String _btnbacksetabout_click() throws Exception {
		_pnlcolor.setVisible(false);
		_pnlmains.setVisible(true);
		_pnlserver.setVisible(false);
		_pnlinfo.setVisible(false);
		_pnllang.setVisible(false);
		_applytheme();
		return "";
	}

	/**
	 * Unlike the other back handlers, this one leaves pnlinfo as it is.
	 */
	public String _btnbacksetcol_click() throws Exception {
		_pnlcolor.setVisible(false);
		_pnlmains.setVisible(true);
		_pnlserver.setVisible(false);
		_pnllang.setVisible(false);
		_applytheme();
		return "";
	}

	public String _btnbacksetlang_click() throws Exception {
		_pnlcolor.setVisible(false);
		_pnlmains.setVisible(true);
		_pnlserver.setVisible(false);
		_pnllang.setVisible(false);
		_pnlinfo.setVisible(false);
		_applytheme();
		// isfarsi follows the Farsi radio at the moment the language screen is left, whether or
		// not the choice was saved.
		if (_rdbfa.getChecked()) {
			mainpublic._isfarsi = true;
		} else {
			mainpublic._isfarsi = false;
		}
		return "";
	}

	/**
	 * Shows the color screen alone and records settingcolor as the current page.
	 */
	public String _btncolor_click() throws Exception {
		_pnlcolor.setVisible(true);
		_pnlmains.setVisible(false);
		_pnlserver.setVisible(false);
		mainpublic._currentpage = "settingcolor";
		return "";
	}

	/**
	 * Toggles the theme in mainpublic and reloads the saved colors. It then forces the seekbars to
	 * 0,0,0 for Dark and to 196,196,196 for any other theme name. A changed seekbar value raises
	 * its ValueChanged handler, which saves colorTheme.csv, so the forced values end up on disk.
	 */
	public String _btndarklight_click() throws Exception {
		mainpublic._toggletheme(ba);
		_loadcolorsettings();
		if (mainpublic._themename.equals("Dark")) {
			_seekbarr.setValue(0);
			_seekbarg.setValue(0);
			_seekbarb.setValue(0);
		} else {
			_seekbarr.setValue(196);
			_seekbarg.setValue(196);
			_seekbarb.setValue(196);
		}
		_refreshcolorpreview();
		return "";
	}

	/**
	 * The flow runs synchronously up to the confirmation dialog, then continues when the answer
	 * arrives.
	 */
	public void _btndel_click() throws Exception {
		ResumableSub_btndel_Click rsub = new ResumableSub_btndel_Click(this);
		rsub.resume(ba, null);
	}

	/**
	 * State machine for the delete flow. In read-only mode it only refills the boxes from
	 * mainpublic and ends, without deleting. Otherwise it asks for confirmation, with labels[58]
	 * as the positive button and labels[128] as the negative one. On a positive answer it removes
	 * the row at mainpublic._selectedserver, saves, reloads the list and logs off through the main
	 * page.
	 */
	public static class ResumableSub_btndel_Click extends BA.ResumableSub {
		/**
		 * _sf is the pending dialog that WaitFor listens to; _result holds its answer.
		 */
		Object _sf = null;
		int _result = 0;
		clssetting parent;

		public ResumableSub_btndel_Click(clssetting parent) {
			this.parent = parent;
		}

		@Override
		public void resume(BA ba, Object[] result) throws Exception {
			// Each pass runs one state. A return leaves the state in place so the next resume
			// continues from it, and -1 ends the flow.
			while (true) {
				switch (state) {
					case -1:
						return;
					case 0:
						this.state = 1;
						break;
					case 1:
						this.state = 8;
						if (mainpublic._readonlymode == 1) {
							this.state = 3;
						}
						break;
					case 3:
						this.state = 4;
						parent._edittext2.setText(BA.ObjectToCharSequence(mainpublic._serverip));
						parent._edittext3.setText(BA.ObjectToCharSequence(mainpublic._serverport));
						parent._edittext5.setText(BA.ObjectToCharSequence(mainpublic._serverport2));
						parent._edittext2.setVisible(false);
						parent._edittext3.setVisible(false);
						break;
					case 4:
						this.state = 7;
						if (!File.Exists(File.getDirInternal(), "customersip.csv")) {
							this.state = 6;
						}
						break;
					case 6:
						this.state = 7;
						return;
					case 7:
						this.state = 8;
						break;
					case 8:
						this.state = 13;
						// In read-only mode the flow reaches this check only after the file test
						// in state 4, and it ends here, so no dialog is shown.
						if (mainpublic._readonlymode == 1) {
							this.state = 10;
						}
						break;
					case 10:
						this.state = 13;
						return;
					case 13:
						this.state = 14;
						_sf = B4XViewWrapper.XUI.Msgbox2Async(ba,
								BA.ObjectToCharSequence(mainpublic._labels[93] + " "),
								BA.ObjectToCharSequence(mainpublic._labels[137] + " \u061f"),
								mainpublic._labels[58], "", mainpublic._labels[128],
								(CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(
										new CanvasWrapper.BitmapWrapper(), (Bitmap) Common.Null));
						// WaitFor registers this sub for the dialog's msgbox_result event. The
						// framework calls resume again with the answer in result[0], starting at
						// state 18.
						Common.WaitFor("msgbox_result", ba, this, _sf);
						this.state = 18;
						return;
					case 14:
						this.state = 17;
						if (_result == parent._xui.DialogResponse_Positive) {
							this.state = 16;
						}
						break;
					case 16:
						this.state = 17;
						// Removes the row whose position the last list click stored. s_setting and
						// the file rows share that order.
						mainpublic._s_setting.RemoveAt(mainpublic._selectedserver);
						parent._edittext2.setText(BA.ObjectToCharSequence(""));
						parent._edittext3.setText(BA.ObjectToCharSequence(""));
						parent._listview1.Clear();
						mainpublic._save_fileto_internal(ba);
						parent._loadcustomerips();
						b4xpages._getmanager(ba)._mainpage._btnlogoff_click();
						break;
					case 17:
						this.state = -1;
						break;
					case 18:
						this.state = 14;
						// The dialog response arrives as an Integer, and state 14 compares it with
						// DialogResponse_Positive.
						_result = (Integer) result[0];
						break;
				}
			}
		}
	}

	public void _btndelshare_click() throws Exception {
		ResumableSub_btnDelShare_Click rsub = new ResumableSub_btnDelShare_Click(this);
		rsub.resume(ba, null);
	}

	/**
	 * Deletes the share file after confirmation, both from the internal folder and from the folder
	 * of a freshly initialized fileprovider. With no share file, it shows labels[142] in a dialog
	 * and a long toast.
	 */
	public static class ResumableSub_btnDelShare_Click extends BA.ResumableSub {
		Object _sf = null;
		int _result = 0;
		ir.m88.n_v8.fileprovider _provider = null;
		clssetting parent;

		public ResumableSub_btnDelShare_Click(clssetting parent) {
			this.parent = parent;
		}

		@Override
		public void resume(BA ba, Object[] result) throws Exception {
			while (true) {
				switch (state) {
					case -1:
						return;
					case 0:
						this.state = 1;
						break;
					case 1:
						this.state = 10;
						if (File.Exists(File.getDirInternal(), mainpublic._sharefilename)) {
							this.state = 3;
						} else {
							this.state = 9;
						}
						break;
					case 3:
						this.state = 4;
						_sf = B4XViewWrapper.XUI.Msgbox2Async(ba,
								BA.ObjectToCharSequence(mainpublic._labels[140]),
								BA.ObjectToCharSequence(mainpublic._labels[140]),
								mainpublic._labels[58], "", mainpublic._labels[128],
								(CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(
										new CanvasWrapper.BitmapWrapper(), (Bitmap) Common.Null));
						Common.WaitFor("msgbox_result", ba, this, _sf);
						this.state = 11;
						return;
					case 4:
						this.state = 7;
						if (_result == parent._xui.DialogResponse_Positive) {
							this.state = 6;
						}
						break;
					case 6:
						this.state = 7;
						File.Delete(File.getDirInternal(), mainpublic._sharefilename);
						// and the copy that the share link serves
						_provider = new ir.m88.n_v8.fileprovider();
						// The provider must be initialized before its _root folder is read.
						_provider._initialize(ba);
						File.Delete(_provider._root, mainpublic._sharefilename);
						break;
					case 7:
						this.state = 10;
						break;
					case 9:
						this.state = 10;
						B4XViewWrapper.XUI.MsgboxAsync(ba, BA.ObjectToCharSequence(mainpublic._labels[142]),
								BA.ObjectToCharSequence(mainpublic._labels[142]));
						Common.ToastMessageShow(BA.ObjectToCharSequence(mainpublic._labels[142] + " Nofile to send  "),
								true);
						break;
					case 10:
						this.state = -1;
						break;
					case 11:
						this.state = 4;
						_result = (Integer) result[0];
						break;
				}
			}
		}
	}

	/**
	 * Overwrites the row at mainpublic._selectedserver with the box contents, after the same
	 * address checks as saving but without a duplicate check. In read-only mode the boxes are
	 * first reset from mainpublic, so the stored values are what get validated and written, and
	 * nothing happens when customersip.csv is absent.
	 */
	public String _btnedit_click() throws Exception {
		if (mainpublic._readonlymode == 1) {
			_edittext2.setText(BA.ObjectToCharSequence(mainpublic._serverip));
			_edittext3.setText(BA.ObjectToCharSequence(mainpublic._serverport));
			_edittext5.setText(BA.ObjectToCharSequence(mainpublic._serverport2));
			_edittext2.setVisible(false);
			_edittext3.setVisible(false);
			if (!File.Exists(File.getDirInternal(), "customersip.csv")) {
				return "";
			}
		}
		// The three values go into mainpublic before validation and stay there when a check below
		// fails.
		mainpublic._serverip = mainpublic._convertar_fa_to_en_number(ba, _edittext2.getText());
		mainpublic._serverport = mainpublic._convertar_fa_to_en_number(ba, _edittext3.getText());
		mainpublic._serverport2 = mainpublic._convertar_fa_to_en_number(ba, _edittext5.getText());
		// Validation runs in this order: a dot must be present, there must be four parts, each
		// part must be at most 255, there must be exactly three dots, then both ports must be at
		// most 65535. A non-numeric or empty part or port gets the same format error.
		if (mainpublic._serverip.contains(".")) {
			// Example: "1.2.3.4." splits into four parts because the split drops a trailing empty
			// part, so only the dot count below rejects it.
			String[] _result = Regex.Split("\\.", mainpublic._serverip);
			if (_result.length != 4) {
				B4XViewWrapper.XUI.MsgboxAsync(ba, BA.ObjectToCharSequence("0.0.0.0 to 255.255.255.255"),
						BA.ObjectToCharSequence("Error in format xx.xx.xx.xx"));
				Common.ToastMessageShow(BA.ObjectToCharSequence("0.0.0.0 to 255.255.255.255"), false);
				return "";
			}
			if (!Common.IsNumber(_result[0]) || !Common.IsNumber(_result[1]) || !Common.IsNumber(_result[2])
					|| !Common.IsNumber(_result[3])
					|| Double.parseDouble(_result[0]) > 255 || Double.parseDouble(_result[1]) > 255
					|| Double.parseDouble(_result[2]) > 255 || Double.parseDouble(_result[3]) > 255) {
				B4XViewWrapper.XUI.MsgboxAsync(ba, BA.ObjectToCharSequence(" xx.xx.xx.xx => xx < 255"),
						BA.ObjectToCharSequence("Error in format xx.xx.xx.xx"));
				Common.ToastMessageShow(BA.ObjectToCharSequence(" xx.xx.xx.xx => xx < 255"), false);
				return "";
			}
			Regex.MatcherWrapper _patern = Regex.Matcher("\\.", mainpublic._serverip);
			int _counts = 0;
			while (_patern.Find()) {
				_counts++;
			}
			if (_counts != 3) {
				B4XViewWrapper.XUI.MsgboxAsync(ba, BA.ObjectToCharSequence("x.x.x.x  "),
						BA.ObjectToCharSequence("Error in format xx.xx.xx.xx"));
				Common.ToastMessageShow(BA.ObjectToCharSequence("Error in format xx.xx.xx.xx"), false);
				return "";
			}
			if (!Common.IsNumber(mainpublic._serverport) || Double.parseDouble(mainpublic._serverport) > 65535) {
				B4XViewWrapper.XUI.MsgboxAsync(ba, BA.ObjectToCharSequence("Error in format 1 .. 65000"),
						BA.ObjectToCharSequence("Error in format  1 .. 65000"));
				Common.ToastMessageShow(BA.ObjectToCharSequence("Error in format 1 .. 65000"), false);
				return "";
			}
			if (!Common.IsNumber(mainpublic._serverport2) || Double.parseDouble(mainpublic._serverport2) > 65535) {
				B4XViewWrapper.XUI.MsgboxAsync(ba, BA.ObjectToCharSequence("Error in format 1 .. 65000"),
						BA.ObjectToCharSequence("Error in format  1 .. 65000"));
				Common.ToastMessageShow(BA.ObjectToCharSequence("Error in format 1 .. 65000"), false);
				return "";
			}
			mainpublic._s_setting.Set(mainpublic._selectedserver,
					mainpublic._convertar_fa_to_en_number(ba, _edittext1.getText()) + ":" + mainpublic._serverip + ":"
					+ mainpublic._serverport + ":" + mainpublic._convertar_fa_to_en_number(ba, _edittext4.getText())
					+ ":" + mainpublic._convertar_fa_to_en_number(ba, _edittext5.getText()));
			// The list is rebuilt from the file after saving. _btnexitsetting3_click then returns
			// to the main panel and hides the scroll view.
			_listview1.Clear();
			mainpublic._save_fileto_internal(ba);
			_loadcustomerips();
			_btnexitsetting3_click();
		} else {
			// An address with no dot at all gets this message, and nothing is written.
			B4XViewWrapper.XUI.MsgboxAsync(ba, BA.ObjectToCharSequence("Error (( . )) "),
					BA.ObjectToCharSequence("Error in format xx.xx.xx.xx"));
			Common.ToastMessageShow(BA.ObjectToCharSequence("Error (( . ))  Error in format xx.xx.xx.xx"), false);
		}
		return "";
	}

	/**
	 * Animates the root to a left of 100%x, so it slides out to the right over 600 ms while the
	 * main page is shown; _show later brings it back through _resizeroot. The panels are reset so
	 * the page reopens on its main panel.
	 */
	public String _btnexitseting_click() throws Exception {
		_root.SetLayoutAnimated(600, Common.PerXToCurrent(100.0f, ba), 0, Common.PerXToCurrent(100.0f, ba),
				Common.PerYToCurrent(100.0f, ba));
		_pnlcolor.setVisible(false);
		_pnlserver.setVisible(false);
		_pnllang.setVisible(false);
		mainpublic._currentpage = "main";
		b4xpages._showpage(ba, "mainpage");
		_pnlmains.setVisible(true);
		return "";
	}

	/**
	 * Returns to the main page without moving the root.
	 */
	public String _btnexitsetting_click() throws Exception {
		_pnlcolor.setVisible(false);
		_pnlmains.setVisible(true);
		_pnlserver.setVisible(false);
		mainpublic._currentpage = "main";
		_applytheme();
		b4xpages._showpage(ba, "mainpage");
		return "";
	}

	/**
	 * Closes every sub-screen and the server scroll view, but stays on this page.
	 */
	public String _btnexitsetting3_click() throws Exception {
		_pnlcolor.setVisible(false);
		_pnlmains.setVisible(true);
		_pnlserver.setVisible(false);
		_pnlinfo.setVisible(false);
		_pnllang.setVisible(false);
		_applytheme();
		_scrollview_setup.setVisible(false);
		return "";
	}

	/**
	 * Shows the language panel alone over the full screen, with its back button pinned to the
	 * bottom-left corner: the button's top is 100%y minus its own height.
	 */
	public String _btnlang_click() throws Exception {
		_pnlcolor.setVisible(false);
		_pnlmains.setVisible(false);
		_pnlserver.setVisible(false);
		_pnllang.setVisible(true);
		_pnlinfo.setVisible(false);
		_pnllang.setLeft(0);
		_pnllang.setTop(0);
		_pnllang.setWidth(Common.PerXToCurrent(100.0f, ba));
		_pnllang.setHeight(Common.PerYToCurrent(100.0f, ba));
		_btnbacksetlang.setLeft(0);
		_btnbacksetlang.setTop(Common.PerYToCurrent(100.0f, ba) - _btnbacksetlang.getHeight());
		_applytheme();
		return "";
	}

	/**
	 * Appends a new server row built from the boxes, unless an existing row has the same address
	 * and port. Nothing happens in read-only mode or while the address, port or second-port box is
	 * blank after trimming.
	 */
	public String _btnsave_click() throws Exception {
		if (mainpublic._readonlymode == 1) {
			return "";
		}
		if (_edittext2.getText().trim().equals("")) {
			return "";
		}
		if (_edittext3.getText().trim().equals("")) {
			return "";
		}
		if (_edittext5.getText().trim().equals("")) {
			return "";
		}
		if (_edittext2.getText().trim().equals("")) {
			_loadcustomerips();
			return "";
		}
		mainpublic._serverip = mainpublic._convertar_fa_to_en_number(ba, _edittext2.getText());
		mainpublic._serverport = mainpublic._convertar_fa_to_en_number(ba, _edittext3.getText());
		mainpublic._serverport2 = mainpublic._convertar_fa_to_en_number(ba, _edittext5.getText());
		// The pattern check only picks which toast to show; whether the row is saved is decided by
		// the checks below.
		if (_isvalidip(mainpublic._serverip)) {
			Common.ToastMessageShow(BA.ObjectToCharSequence(mainpublic._labels[138]), false);
		} else {
			Common.ToastMessageShow(BA.ObjectToCharSequence(mainpublic._labels[139]), false);
		}
		if (mainpublic._serverip.contains(".")) {
			String[] _result = Regex.Split("\\.", mainpublic._serverip);
			if (_result.length != 4) {
				B4XViewWrapper.XUI.MsgboxAsync(ba, BA.ObjectToCharSequence("0.0.0.0 to 255.255.255.255"),
						BA.ObjectToCharSequence("Error in format xx.xx.xx.xx"));
				Common.ToastMessageShow(BA.ObjectToCharSequence("0.0.0.0 to 255.255.255.255"), false);
				return "";
			}
			if (!Common.IsNumber(_result[0]) || !Common.IsNumber(_result[1]) || !Common.IsNumber(_result[2])
					|| !Common.IsNumber(_result[3])
					|| Double.parseDouble(_result[0]) > 255 || Double.parseDouble(_result[1]) > 255
					|| Double.parseDouble(_result[2]) > 255 || Double.parseDouble(_result[3]) > 255) {
				B4XViewWrapper.XUI.MsgboxAsync(ba, BA.ObjectToCharSequence(" xx.xx.xx.xx => xx < 255"),
						BA.ObjectToCharSequence("Error in format xx.xx.xx.xx"));
				Common.ToastMessageShow(BA.ObjectToCharSequence(" xx.xx.xx.xx => xx < 255"), false);
				return "";
			}
			Regex.MatcherWrapper _patern = Regex.Matcher("\\.", mainpublic._serverip);
			int _counts = 0;
			while (_patern.Find()) {
				_counts++;
			}
			if (_counts != 3) {
				B4XViewWrapper.XUI.MsgboxAsync(ba, BA.ObjectToCharSequence("x.x.x.x  "),
						BA.ObjectToCharSequence("Error in format xx.xx.xx.xx"));
				Common.ToastMessageShow(BA.ObjectToCharSequence("Error in format xx.xx.xx.xx"), false);
				return "";
			}
			if (Double.parseDouble(mainpublic._serverport) > 65535) {
				B4XViewWrapper.XUI.MsgboxAsync(ba, BA.ObjectToCharSequence("Error in format 1 .. 65000"),
						BA.ObjectToCharSequence("Error in format  1 .. 65000"));
				Common.ToastMessageShow(BA.ObjectToCharSequence("Error in format 1 .. 65000"), false);
				return "";
			}
			if (Double.parseDouble(mainpublic._serverport2) > 65535) {
				B4XViewWrapper.XUI.MsgboxAsync(ba, BA.ObjectToCharSequence("Error in format 1 .. 65000"),
						BA.ObjectToCharSequence("Error in format  1 .. 65000"));
				Common.ToastMessageShow(BA.ObjectToCharSequence("Error in format 1 .. 65000"), false);
				return "";
			}
			// Two caption items are shown while the duplicate check runs; the list is cleared
			// again before it is reloaded.
			_listview1.Clear();
			_listview1.AddSingleLine(BA.ObjectToCharSequence(mainpublic._labels[35].trim()));
			_listview1.AddSingleLine(BA.ObjectToCharSequence(mainpublic._labels[49].trim()));
			List _namelists = mainpublic._s_setting;
			int _last = _namelists.getSize() - 1;
			boolean _duplicate = false;
			for (int _i = 0; _i <= _last; _i++) {
				String _strval = BA.ObjectToString(_namelists.Get(_i));
				String[] _namevalues = Regex.Split(":", _strval);
				if (_namevalues[1].equals(mainpublic._serverip) && _namevalues[2].equals(mainpublic._serverport)) {
					B4XViewWrapper.XUI.MsgboxAsync(ba, BA.ObjectToCharSequence("Dublicate"),
							BA.ObjectToCharSequence("\u062a\u06a9\u0631\u0627\u0631\u06cc"));
					Common.ToastMessageShow(BA.ObjectToCharSequence(
							"\u062a\u06a9\u0631\u0627\u0631\u06cc \u0627\u0633\u062a Dublicate"), false);
					_duplicate = true;
					break;
				}
			}
			// Only a new row is appended and written; a duplicate leaves s_setting and the file as
			// they were.
			if (!_duplicate) {
				mainpublic._s_setting.Add(mainpublic._convertar_fa_to_en_number(ba, _edittext1.getText()) + ":"
						+ mainpublic._serverip + ":" + mainpublic._serverport + ":"
						+ mainpublic._convertar_fa_to_en_number(ba, _edittext4.getText()) + ":"
						+ mainpublic._convertar_fa_to_en_number(ba, _edittext5.getText()));
				mainpublic._save_fileto_internal(ba);
			}
			// In both cases the list is rebuilt from customersip.csv.
			_listview1.Clear();
			_loadcustomerips();
		} else {
			B4XViewWrapper.XUI.MsgboxAsync(ba, BA.ObjectToCharSequence("Error (( . )) "),
					BA.ObjectToCharSequence("Error in format xx.xx.xx.xx"));
			Common.ToastMessageShow(BA.ObjectToCharSequence("Error(( . )) in format xx.xx.xx.xx"), false);
		}
		return "";
	}

	/**
	 * Writes "R,G,B,F," to colorTheme.csv, where F is W, B or Y for the checked font radio.
	 * Example: seekbars at 40, 40 and 40 with the black radio checked give "40,40,40,B,". With no
	 * radio checked, the file gets W and fontcolor keeps its previous value.
	 */
	public String _btnsavecolor_click() throws Exception {
		String _saveval = "W";
		if (_fntw.getChecked()) {
			mainpublic._fontcolor = Colors.White;
		} else if (_fntb.getChecked()) {
			mainpublic._fontcolor = Colors.Black;
			_saveval = "B";
		} else if (_fnty.getChecked()) {
			mainpublic._fontcolor = Colors.Yellow;
			_saveval = "Y";
		}
		if (File.Exists(File.getDirInternal(), "colorTheme.csv")) {
			File.Delete(File.getDirInternal(), "colorTheme.csv");
		}
		File.WriteString(File.getDirInternal(), "colorTheme.csv",
				BA.NumberToString(_seekbarr.getValue()) + "," + BA.NumberToString(_seekbarg.getValue()) + ","
				+ BA.NumberToString(_seekbarb.getValue()) + "," + _saveval + ",");
		// The main page then redraws with the new colors.
		b4xpages._mainpage(ba)._refreshtheme();
		b4xpages._mainpage(ba)._refreshtheme();
		return "";
	}

	/**
	 * Saves the checked language as AR, FA or EN in myLANG.csv, then leaves through the back
	 * handler, which also sets isfarsi. With no radio checked, it writes the code last stored by
	 * _applylanguage.
	 */
	public String _btnsavelang_click() throws Exception {
		if (_rdbar.getChecked()) {
			mainpublic._language = "AR";
		} else if (_rdbfa.getChecked()) {
			mainpublic._language = "FA";
		} else if (_rdben.getChecked()) {
			mainpublic._language = "EN";
		}
		if (File.Exists(File.getDirInternal(), "myLANG.csv")) {
			File.Delete(File.getDirInternal(), "myLANG.csv");
		}
		File.WriteString(File.getDirInternal(), "myLANG.csv", mainpublic._language);
		_btnbacksetlang_click();
		return "";
	}

	/**
	 * Shows the server screen and reloads the list from the file. The first call also builds a
	 * scroll view and moves every view of pnlserver into it, keeping each view's left, top and
	 * size; later calls reuse it. The view then scrolls to the top and selects the first row,
	 * which fills the boxes.
	 */
	public String _btnserver_click() throws Exception {
		_pnlcolor.setVisible(false);
		_pnlmains.setVisible(false);
		_pnlserver.setVisible(true);
		_applytheme();
		mainpublic._currentpage = "settingserver";
		_loadcustomerips();
		if (!_scrollview_setup.IsInitialized()) {
			// 1500 dip is only the initial inner height; the panel height is set again below, once
			// the views are in.
			_scrollview_setup.Initialize(ba, Common.DipToCurrent(1500));
			_root.AddView(_scrollview_setup.getObject(), Common.PerXToCurrent(1.0f, ba), Common.PerYToCurrent(0.0f, ba),
					Common.PerXToCurrent(98.0f, ba), Common.PerYToCurrent(100.0f, ba));
			// A transparent panel named touchPanel goes in first, beneath the moved views, and
			// covers twice the scroll view's height. Its touches reach _touchpanel_touch.
			PanelWrapper _panel = new PanelWrapper();
			_panel.Initialize(ba, "touchPanel");
			_panel.setColor(Colors.Transparent);
			_scrollview_setup.getPanel().AddView(_panel.getObject(), 0, 0, _scrollview_setup.getWidth(),
					_scrollview_setup.getHeight() * 2);
			// move the server panel's views into the scroll view
			BA.IterableList _views = _pnlserver.GetAllViewsRecursive();
			int _count = _views.getSize();
			for (int _i = 0; _i < _count; _i++) {
				ConcreteViewWrapper _child = (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(
						new ConcreteViewWrapper(), (View) _views.Get(_i));
				// A failed RemoveView is logged and the add is still tried. Any other failure
				// skips that view silently, and the loop goes on.
				try {
					if (_child.IsInitialized() && _child != null) {
						try {
							_child.RemoveView();
						} catch (Exception e) {
							ba.setLastException(e);
							Common.LogImpl("830670890", BA.ObjectToString(Common.LastException(ba)), 0);
						}
						_scrollview_setup.getPanel().AddView(_child.getObject(), _child.getLeft(), _child.getTop(),
								_child.getWidth(), _child.getHeight());
					}
				} catch (Exception e) {
					ba.setLastException(e);
				}
			}
			// The content is 400%y tall in landscape (width greater than height) and 240%y
			// otherwise; e.g. an activity 1000 pixels tall in portrait gets 2400 pixels of
			// content.
			if (Common.GetDeviceLayoutValues(ba).Width > Common.GetDeviceLayoutValues(ba).Height) {
				_scrollview_setup.getPanel().setHeight(Common.PerYToCurrent(400.0f, ba));
			} else {
				_scrollview_setup.getPanel().setHeight(Common.PerYToCurrent(240.0f, ba));
			}
			_scrollview_setup.getPanel().setWidth(Common.PerXToCurrent(100.0f, ba));
		}
		_scrollview_setup.setScrollPosition(0);
		_scrollview_setup.setVisible(true);
		// Selecting row 0 fills the boxes from the first stored row and highlights it.
		if (_listview1.getSize() > 0) {
			_listview1_itemclick(0, "");
		}
		return "";
	}

	public void _btnshair_click() throws Exception {
		ResumableSub_btnShair_click rsub = new ResumableSub_btnShair_click(this);
		rsub.resume(ba, null);
	}

	/**
	 * Asks for confirmation with labels[141] when the share file exists. On yes it prepares the
	 * file, hands it to mainpublic's share-sending call, then starts the delete-share flow, which
	 * asks again before deleting. Without the file it shows labels[142] and a short toast.
	 */
	public static class ResumableSub_btnShair_click extends BA.ResumableSub {
		Object _sf = null;
		int _result = 0;
		clssetting parent;

		public ResumableSub_btnShair_click(clssetting parent) {
			this.parent = parent;
		}

		@Override
		public void resume(BA ba, Object[] result) throws Exception {
			while (true) {
				switch (state) {
					case -1:
						return;
					case 0:
						this.state = 1;
						break;
					case 1:
						this.state = 10;
						if (File.Exists(File.getDirInternal(), mainpublic._sharefilename)) {
							this.state = 3;
						} else {
							this.state = 9;
						}
						break;
					case 3:
						this.state = 4;
						_sf = B4XViewWrapper.XUI.Msgbox2Async(ba,
								BA.ObjectToCharSequence(mainpublic._labels[141]),
								BA.ObjectToCharSequence(mainpublic._labels[141]),
								mainpublic._labels[58], "", mainpublic._labels[128],
								(CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(
										new CanvasWrapper.BitmapWrapper(), (Bitmap) Common.Null));
						Common.WaitFor("msgbox_result", ba, this, _sf);
						this.state = 11;
						return;
					case 4:
						this.state = 7;
						if (_result == parent._xui.DialogResponse_Positive) {
							this.state = 6;
						}
						break;
					case 6:
						this.state = 7;
						mainpublic._preparesharefile(ba);
						mainpublic._sendtowhatsappapp_sharefile(ba, File.getDirInternal(), mainpublic._sharefilename);
						parent._btndelshare_click();
						break;
					case 7:
						this.state = 10;
						break;
					case 9:
						this.state = 10;
						B4XViewWrapper.XUI.MsgboxAsync(ba, BA.ObjectToCharSequence(mainpublic._labels[142]),
								BA.ObjectToCharSequence(mainpublic._labels[142]));
						Common.ToastMessageShow(BA.ObjectToCharSequence(mainpublic._labels[142] + " Nofile to send  "),
								false);
						break;
					case 10:
						this.state = -1;
						break;
					case 11:
						this.state = 4;
						_result = (Integer) result[0];
						break;
				}
			}
		}
	}

	public void _btnversion_click() throws Exception {
		ResumableSub_btnVersion_Click rsub = new ResumableSub_btnVersion_Click(this);
		rsub.resume(ba, null);
	}

	/**
	 * Clears the four version fields, sets versioncheck to "1" and sends a /Version request
	 * handled by the main page's job handler. It then waits 500 ms and rebuilds the about text,
	 * which shows whatever those fields hold after the pause, empty if the reply has not been
	 * handled yet.
	 */
	public static class ResumableSub_btnVersion_Click extends BA.ResumableSub {
		clssetting parent;

		public ResumableSub_btnVersion_Click(clssetting parent) {
			this.parent = parent;
		}

		@Override
		public void resume(BA ba, Object[] result) throws Exception {
			while (true) {
				switch (state) {
					case -1:
						return;
					case 0:
						this.state = -1;
						// clear the shown versions and request them again
						mainpublic._apicoreversion = "";
						mainpublic._dbcoreversion = "";
						mainpublic._userapiversion = "";
						mainpublic._userdbversion = "";
						mainpublic._versioncheck = "1";
						mainpublic._sendapirequest(ba, "/Version", "JobAPIVersion", "",
								b4xpages._mainpage(ba)._jobhandler);
						Common.Sleep(ba, this, 500);
						this.state = 1;
						return;
					case 1:
						this.state = -1;
						parent._btnabout_click();
						break;
				}
			}
		}
	}

	/**
	 * Stores "true" or "false" (b4xpage_created reads it back with ObjectToBoolean) and starts or stops the message poll.
	 */
	public String _chknotification_checkedchange(boolean _checked) throws Exception {
		if (File.Exists(File.getDirInternal(), "notifEN.csv")) {
			File.Delete(File.getDirInternal(), "notifEN.csv");
		}
		File.WriteString(File.getDirInternal(), "notifEN.csv", BA.ObjectToString(_chknotification.getChecked()));
		// b4xpage_created's own setChecked raises this too, after it set the flag: that one starts nothing
		if (_chknotification.getChecked() && !mainpublic._notificationenabled) {
			mainpublic._startpoll(ba);
		} else if (!_chknotification.getChecked()) {
			// Unchecking stops syncservice whether or not polling was running.
			Common.StopService(ba, syncservice.getObject());
		}
		mainpublic._notificationenabled = _chknotification.getChecked();
		return "";
	}

	/**
	 * Creates an empty wrapper for each view field. LoadLayout later binds the layout's views to
	 * them, except scrollview_setup, which _btnserver_click initializes.
	 */
	public String _class_globals() throws Exception {
		_xui = new B4XViewWrapper.XUI();
		_root = new B4XViewWrapper();
		_btnsave = new ButtonWrapper();
		_btnedit = new ButtonWrapper();
		_btndel = new ButtonWrapper();
		_btnsavecolor = new ButtonWrapper();
		_btnshair = new ButtonWrapper();
		_btnbacksetlang = new ButtonWrapper();
		_btncolor = new ButtonWrapper();
		_btnlang = new ButtonWrapper();
		_btnserver = new ButtonWrapper();
		_btnabout = new ButtonWrapper();
		_btndelshare = new ButtonWrapper();
		_btnexitseting = new ButtonWrapper();
		_btnbacksetcol = new ButtonWrapper();
		_btnexitsetting3 = new ButtonWrapper();
		_btnexitsetting = new ButtonWrapper();
		_btnbacksetabout = new ButtonWrapper();
		_btnsavelang = new ButtonWrapper();
		_seekbarb = new SeekBarWrapper();
		_seekbarg = new SeekBarWrapper();
		_seekbarr = new SeekBarWrapper();
		_pnlcolor = new PanelWrapper();
		_pnlmains = new PanelWrapper();
		_pnlserver = new PanelWrapper();
		_pnlinfo = new PanelWrapper();
		_pnllang = new PanelWrapper();
		_lblb = new LabelWrapper();
		_lblg = new LabelWrapper();
		_lblr = new LabelWrapper();
		_lblinfo2 = new LabelWrapper();
		_label4 = new LabelWrapper();
		_label1 = new LabelWrapper();
		_label3 = new LabelWrapper();
		_label2 = new LabelWrapper();
		_fntw = new CompoundButtonWrapper.RadioButtonWrapper();
		_fntb = new CompoundButtonWrapper.RadioButtonWrapper();
		_fnty = new CompoundButtonWrapper.RadioButtonWrapper();
		_edittext1 = new EditTextWrapper();
		_edittext2 = new EditTextWrapper();
		_edittext3 = new EditTextWrapper();
		_edittext4 = new EditTextWrapper();
		_listview1 = new ListViewWrapper();
		_rdben = new CompoundButtonWrapper.RadioButtonWrapper();
		_rdbfa = new CompoundButtonWrapper.RadioButtonWrapper();
		_rdbar = new CompoundButtonWrapper.RadioButtonWrapper();
		_listviewlang = new ListViewWrapper();
		_listview4 = new ListViewWrapper();
		_label5 = new LabelWrapper();
		_edittext5 = new EditTextWrapper();
		_clscache1 = new ButtonWrapper();
		_scrollview_setup = new ScrollViewWrapper();
		// -1 means no row is highlighted.
		_selectedindex = -1;
		_listitems = new List();
		_btnversion = new ButtonWrapper();
		_chknotification = new CompoundButtonWrapper.CheckBoxWrapper();
		return "";
	}

	/**
	 * Wipes the stored servers and login data. It clears s_setting and the list, deletes
	 * customersip.csv, empties the address and port fields, runs mainpublic's three file-deleting
	 * calls and sets the user name and login id to "-". It then tries to show the login page and
	 * exits the app; a failure to show the page is logged, and the exit still happens.
	 */
	public String _clscache1_click() throws Exception {
		mainpublic._s_setting.Clear();
		_listview1.Clear();
		if (File.Exists(File.getDirInternal(), "customersip.csv")) {
			File.Delete(File.getDirInternal(), "customersip.csv");
		}
		mainpublic._serverip = "";
		mainpublic._serverport = "";
		mainpublic._delfile_login(ba);
		mainpublic._delfile_read(ba);
		mainpublic._delfile_input(ba);
		mainpublic._username = "-";
		mainpublic._loginid = "-";
		mainpublic._currentpage = "PageLogin";
		try {
			b4xpages._showpage(ba, "clsMainLoginPage2");
		} catch (Exception e) {
			ba.setLastException(e);
			Common.LogImpl("833161240", BA.ObjectToString(Common.LastException(ba)), 0);
		}
		Common.ExitApplication();
		return "";
	}

	/**
	 * Redraws the preview, which also sets mainpublic._fontcolor from whichever font radio is now
	 * checked.
	 */
	public String _fntb_checkedchange(boolean _checked) throws Exception {
		_refreshcolorpreview();
		return "";
	}

	public String _fntw_checkedchange(boolean _checked) throws Exception {
		_refreshcolorpreview();
		return "";
	}

	public String _fnty_checkedchange(boolean _checked) throws Exception {
		_refreshcolorpreview();
		return "";
	}

	/**
	 * Returns the position of the last element equal to _s, or -1 when none matches or the array
	 * is empty. Example: {"a","b","a"} and "a" give 2.
	 */
	public int _indexof(String[] _strs, String _s) throws Exception {
		int _c = -1;
		int _index = 0;
		for (String _name : _strs) {
			if (_name.equals(_s)) {
				_c = _index;
			}
			_index++;
		}
		return _c;
	}

	/**
	 * Redraws the sample list in listview4 with the current panel, list and back colors and the
	 * checked font color. The list is hidden while it is refilled and shown again at the end. Each
	 * sample text gets a fresh CSBuilder span in the font color, closed by PopAll.
	 */
	public String _refreshcolorpreview() throws Exception {
		CSBuilder _ccsb = new CSBuilder();
		_pnlcolor.setColor(mainpublic._panelbackcolor);
		_listview4.Clear();
		_listview4.setVisible(false);
		_listview4.Clear();
		// Sets the shared font color before anything is saved. With no radio checked, it keeps its
		// value.
		if (_fntw.getChecked()) {
			mainpublic._fontcolor = Colors.White;
		} else if (_fntb.getChecked()) {
			mainpublic._fontcolor = Colors.Black;
		} else if (_fnty.getChecked()) {
			mainpublic._fontcolor = Colors.Yellow;
		}
		_lblr.setTextColor(mainpublic._fontcolor);
		_lblg.setTextColor(mainpublic._fontcolor);
		_lblb.setTextColor(mainpublic._fontcolor);
		_btnsavecolor.setTextColor(mainpublic._fontcolor);
		_listview4.getSingleLineLayout().Label.setTextColor(mainpublic._fontcolor);
		_listview4.getTwoLinesLayout().Label.setTextColor(mainpublic._fontcolor);
		_listview4.getTwoLinesLayout().SecondLabel.setTextColor(mainpublic._fontcolor);
		_listview4.setColor(mainpublic._listbackcolor);
		// In two-line items the first line takes the list color and the second the back color,
		// aligned right and left, so both colors show at once.
		_listview4.getTwoLinesLayout().SecondLabel.setColor(mainpublic._backcolor);
		_listview4.getTwoLinesLayout().Label.setColor(mainpublic._listbackcolor);
		_listview4.getSingleLineLayout().Label.setGravity(Gravity.CENTER_VERTICAL);
		_listview4.getTwoLinesLayout().SecondLabel.setGravity(Gravity.CENTER_VERTICAL);
		_listview4.getTwoLinesLayout().Label.setGravity(Gravity.RIGHT);
		_listview4.getTwoLinesLayout().SecondLabel.setGravity(Gravity.LEFT);
		_listview4.getTwoLinesLayout().setItemHeight(Common.DipToCurrent(70));
		_listview4.getTwoLinesLayout().Label.setHeight(Common.DipToCurrent(60));
		_listview4.getTwoLinesLayout().SecondLabel.setHeight(Common.DipToCurrent(50));
		_listview4.getTwoLinesLayout().Label.setTextSize(20.0f);
		_listview4.getTwoLinesLayout().SecondLabel.setTextSize(20.0f);
		_listview4.AddSingleLine(BA.ObjectToCharSequence(_ccsb.Initialize().Color(mainpublic._fontcolor)
				.Append(BA.ObjectToCharSequence("  \u0631\u0646\u06af\u0647\u0627\u06cc \u0632\u0645\u06cc\u0646\u0647 \u0631\u0627 \u062a\u063a\u06cc\u06cc\u0631 \u062f\u0647\u06cc\u062f Colors change "))
				.PopAll().getObject()));
		_listview4.AddTwoLines(BA.ObjectToCharSequence(_ccsb.Initialize().Color(mainpublic._fontcolor)
				.Append(BA.ObjectToCharSequence("    \u0631\u0646\u06af\u0647\u0627 \u062f\u0631 \u0647\u0645\u0647 \u0635\u0641\u062d\u0647 \u0647\u0627 \u062a\u063a\u06cc\u06cc\u0631 \u0645\u06cc\u06a9\u0646\u0646\u062f Colors change  "))
				.PopAll().getObject()),
				BA.ObjectToCharSequence(_ccsb.Initialize().Color(mainpublic._fontcolor)
				.Append(BA.ObjectToCharSequence("  \u0646\u0648\u0634\u062a\u0647 \u0647\u0627\u06cc \u062f\u0627\u062e\u0644 \u0628\u0631\u0646\u0627\u0645\u0647"))
				.PopAll().getObject()));
		_listview4.AddTwoLines(BA.ObjectToCharSequence(_ccsb.Initialize().Color(mainpublic._fontcolor)
				.Append(BA.ObjectToCharSequence("  Text2 ")).PopAll().getObject()),
				BA.ObjectToCharSequence(_ccsb.Initialize().Color(mainpublic._fontcolor)
				.Append(BA.ObjectToCharSequence(" text3 ")).PopAll().getObject()));
		_listview4.AddSingleLine(BA.ObjectToCharSequence(_ccsb.Initialize().Color(mainpublic._fontcolor)
				.Append(BA.ObjectToCharSequence(" Colors change \u0631\u0646\u06af\u0647\u0627\u06cc \u0632\u0645\u06cc\u0646\u0647 \u0631\u0627 \u062a\u063a\u06cc\u06cc\u0631 \u062f\u0647\u06cc\u062f"))
				.PopAll().getObject()));
		_listview4.AddTwoLines(BA.ObjectToCharSequence(_ccsb.Initialize().Color(mainpublic._fontcolor)
				.Append(BA.ObjectToCharSequence(" Colors change \u0631\u0646\u06af\u0647\u0627 \u062f\u0631 \u0647\u0645\u0647 \u0635\u0641\u062d\u0647 \u0647\u0627 \u062a\u063a\u06cc\u06cc\u0631 \u0645\u06cc\u06a9\u0646\u0646\u062f"))
				.PopAll().getObject()),
				BA.ObjectToCharSequence(_ccsb.Initialize().Color(mainpublic._fontcolor)
				.Append(BA.ObjectToCharSequence("\u0646\u0648\u0634\u062a\u0647 \u0647\u0627\u06cc \u062f\u0627\u062e\u0644 \u0628\u0631\u0646\u0627\u0645\u0647"))
				.PopAll().getObject()));
		_listview4.AddTwoLines(BA.ObjectToCharSequence(_ccsb.Initialize().Color(mainpublic._fontcolor)
				.Append(BA.ObjectToCharSequence("  Text2 ")).PopAll().getObject()),
				BA.ObjectToCharSequence(_ccsb.Initialize().Color(mainpublic._fontcolor)
				.Append(BA.ObjectToCharSequence(" text3 ")).PopAll().getObject()));
		_listview4.AddTwoLines(BA.ObjectToCharSequence(_ccsb.Initialize().Color(mainpublic._fontcolor)
				.Append(BA.ObjectToCharSequence("  Text2 ")).PopAll().getObject()),
				BA.ObjectToCharSequence(_ccsb.Initialize().Color(mainpublic._fontcolor)
				.Append(BA.ObjectToCharSequence(" text3 ")).PopAll().getObject()));
		_listview4.setVisible(true);
		return "";
	}

	/**
	 * Entry point when the page object is created; it returns this instance.
	 */
	public Object _initialize(BA _ba) throws Exception {
		innerInitialize(_ba);
		return this;
	}

	public String _label1_longclick() throws Exception {
		return "";
	}

	public String _label2_longclick() throws Exception {
		// A long press restores mainpublic._lastip into both serverip and the address box.
		mainpublic._serverip = mainpublic._lastip;
		_edittext2.setText(BA.ObjectToCharSequence(mainpublic._serverip));
		return "";
	}

	public String _label3_longclick() throws Exception {
		// Restores lastport into serverport and its box, and refreshes the second-port box from
		// serverport2.
		mainpublic._serverport = mainpublic._lastport;
		_edittext3.setText(BA.ObjectToCharSequence(mainpublic._serverport));
		_edittext5.setText(BA.ObjectToCharSequence(mainpublic._serverport2));
		return "";
	}

	public String _label4_longclick() throws Exception {
		return "";
	}

	public String _label5_longclick() throws Exception {
		// Puts mainpublic._lastnote into the second-port box; serverport2 itself is not changed.
		_edittext5.setText(BA.ObjectToCharSequence(mainpublic._lastnote));
		return "";
	}

	/**
	 * A tap on the about text closes the about panel, as a tap on the panel itself does.
	 */
	public String _lblinfo2_click() throws Exception {
		_pnlinfo.setVisible(false);
		return "";
	}

	public void _listview1_itemclick(int _position, Object _value) throws Exception {
		ResumableSub_ListView1_ItemClick rsub = new ResumableSub_ListView1_ItemClick(this, _position, _value);
		rsub.resume(ba, null);
	}

	/**
	 * Fills the five boxes from the clicked row of s_setting and highlights it. The boxes first
	 * show "-" for 200 ms, then the row is split with padding so every field exists. A row with
	 * "demo" in field 3 hides all five boxes, and any other row shows them. An error in these
	 * steps is caught and logged, and the highlight still moves to the clicked position.
	 */
	public static class ResumableSub_ListView1_ItemClick extends BA.ResumableSub {
		String _row = "";
		String[] _namevalues = null;
		clssetting parent;
		int _position;
		Object _value;

		public ResumableSub_ListView1_ItemClick(clssetting parent, int _position, Object _value) {
			this.parent = parent;
			this._position = _position;
			this._value = _value;
		}

		@Override
		public void resume(BA ba, Object[] result) throws Exception {
			while (true) {
				try {
					switch (state) {
						case -1:
							return;
						case 0:
							this.state = 1;
							break;
						case 1:
							this.state = 12;
							// catchState 11 sends exceptions from states 3 through 13 to the
							// logging state. State 12 sets it back to 0, so an error there is
							// rethrown.
							this.catchState = 11;
							this.state = 3;
							break;
						case 3:
							this.state = 4;
							this.catchState = 11;
							parent._listview1.setEnabled(true);
							parent._edittext1.setText(BA.ObjectToCharSequence("-"));
							parent._edittext2.setText(BA.ObjectToCharSequence("-"));
							parent._edittext3.setText(BA.ObjectToCharSequence("-"));
							parent._edittext4.setText(BA.ObjectToCharSequence("-"));
							parent._edittext5.setText(BA.ObjectToCharSequence("-"));
							// Sleep returns to the message loop, and resume comes back at state
							// 13.
							Common.Sleep(ba, this, 200);
							this.state = 13;
							return;
						case 4:
							this.state = 9;
							if (_namevalues[3].toLowerCase().contains("demo")) {
								this.state = 6;
							} else {
								this.state = 8;
							}
							break;
						case 6:
							this.state = 9;
							parent._edittext1.setVisible(false);
							parent._edittext2.setVisible(false);
							parent._edittext3.setVisible(false);
							parent._edittext4.setVisible(false);
							parent._edittext5.setVisible(false);
							break;
						case 8:
							this.state = 9;
							parent._edittext1.setVisible(true);
							parent._edittext2.setVisible(true);
							parent._edittext3.setVisible(true);
							parent._edittext4.setVisible(true);
							parent._edittext5.setVisible(true);
							break;
						case 9:
							this.state = 12;
							break;
						case 11:
							this.state = 12;
							this.catchState = 0;
							Common.LogImpl("831129639", BA.NumberToString(149), 0);
							break;
						case 12:
							this.state = -1;
							this.catchState = 0;
							parent._selectedindex = _position;
							parent._refreshlistitems();
							break;
						case 13:
							this.state = 4;
							_row = BA.ObjectToString(mainpublic._s_setting.Get(_position));
							_namevalues = Regex.Split("\\:", _row + ": : : : : : : : ");
							parent._edittext1.setText(BA.ObjectToCharSequence(_namevalues[0]));
							parent._edittext2.setText(BA.ObjectToCharSequence(_namevalues[1]));
							parent._edittext3.setText(BA.ObjectToCharSequence(_namevalues[2]));
							parent._edittext4.setText(BA.ObjectToCharSequence(_namevalues[3]));
							parent._edittext5.setText(BA.ObjectToCharSequence(_namevalues[4]));
							// _btnedit_click and the delete flow act on this stored position.
							mainpublic._selectedserver = _position;
							break;
					}
				} catch (Exception e) {
					if (catchState == 0) {
						throw e;
					}
					this.state = catchState;
					ba.setLastException(e);
				}
			}
		}
	}

	public String _listview1_touch(int _action, float _x, float _y) throws Exception {
		// Each touch on the list re-sets the scroll view to its current position.
		_scrollview_setup.setScrollPosition(_scrollview_setup.getScrollPosition());
		return "";
	}

	/**
	 * Loads the theme mode, then the seekbars and font radio from colorTheme.csv, recomputes the
	 * shared colors and redraws the main page. A file with fewer than two fields gives 3,3,3 and
	 * white. A missing file gives the same and writes "3,3,3,W," through _btnsavecolor_click.
	 */
	public String _loadcolorsettings() throws Exception {
		mainpublic._loadthememode(ba);
		if (File.Exists(File.getDirInternal(), "colorTheme.csv")) {
			String _c2vals = File.ReadString(File.getDirInternal(), "colorTheme.csv");
			String[] _myrow = Regex.Split("\\,", _c2vals);
			try {
				// Example: "40,40,40,B," splits into four fields because the trailing empty part
				// is dropped, so index 3 is "B" and the black radio is checked. With exactly two
				// fields, reading index 2 throws, and the error is logged after red and green are
				// set. With three fields the radios stay as they are.
				if (_myrow.length < 2) {
					_seekbarr.setValue(3);
					_seekbarg.setValue(3);
					_seekbarb.setValue(3);
					_fntw.setChecked(true);
				} else {
					// The int cast truncates the parsed number, e.g. "40.9" gives 40.
					_seekbarr.setValue((int) Double.parseDouble(_myrow[0]));
					_seekbarg.setValue((int) Double.parseDouble(_myrow[1]));
					_seekbarb.setValue((int) Double.parseDouble(_myrow[2]));
					if (_myrow.length > 3) {
						if (_myrow[3].equals("B")) {
							_fntb.setChecked(true);
						} else if (_myrow[3].equals("Y")) {
							_fnty.setChecked(true);
						} else {
							_fntw.setChecked(true);
						}
					}
				}
			} catch (Exception e) {
				ba.setLastException(e);
				Common.LogImpl("832047135", BA.NumberToString(150), 0);
			}
			_updatecolorsfromseekbars();
			b4xpages._mainpage(ba)._refreshtheme();
			b4xpages._mainpage(ba)._refreshtheme();
		} else {
			_seekbarr.setValue(3);
			_seekbarg.setValue(3);
			_seekbarb.setValue(3);
			_fntw.setChecked(true);
			_btnsavecolor_click();
		}
		return "";
	}

	/**
	 * Loads UI texts from lang.csv in assets into mainpublic._labels for the given code (en, fa or
	 * ar, any case), checks the matching radio, lists the texts in listviewlang and sets this
	 * page's captions. The code is stored uppercased in mainpublic._language even when it is empty
	 * or unknown.
	 */
	public String _applylanguage(String _lang) throws Exception {
		mainpublic._language = _lang.toUpperCase();
		String _langfile = File.ReadString(File.getDirAssets(), "lang.csv");
		String[] _lines = Regex.Split("\n", _langfile);
		// column of the chosen language in lang.csv, Farsi by default
		int _col;
		// Column 2 is used for en, 1 for fa and 3 for ar; any other code keeps column 1 and leaves
		// the radios untouched.
		if (_lang.toLowerCase().equals("en")) {
			_rdben.setChecked(true);
			_rdbfa.setChecked(false);
			_rdbar.setChecked(false);
			_col = 2;
		} else if (_lang.toLowerCase().equals("fa")) {
			_rdben.setChecked(false);
			_rdbfa.setChecked(true);
			_rdbar.setChecked(false);
			_col = 1;
		} else if (_lang.toLowerCase().equals("ar")) {
			_rdben.setChecked(false);
			_rdbfa.setChecked(false);
			_rdbar.setChecked(true);
			_col = 3;
		} else {
			_col = 1;
		}
		// Row i of lang.csv fills labels[i + 1] from the chosen column. An empty cell keeps the
		// text loaded earlier. A row without a comma is skipped, and a row too short for the
		// column is logged and skipped.
		for (int _i = 0; _i <= _lines.length - 1; _i++) {
			try {
				if (_lines[_i].contains(",")) {
					String[] _rowvalue = Regex.Split(",", _lines[_i]);
					if (!_rowvalue[_col].trim().equals("")) {
						mainpublic._labels[_i + 1] = _rowvalue[_col];
					}
				}
			} catch (Exception e) {
				ba.setLastException(e);
				Common.LogImpl("830015525", BA.NumberToString(151), 0);
			}
		}
		// The list is refilled from scratch on every call.
		_listviewlang.Clear();
		// Lists every non-blank text with its index, so labels needs at least 201 entries.
		for (int _i2 = 0; _i2 <= 200; _i2++) {
			if (!mainpublic._labels[_i2].trim().trim().equals("")) {
				_listviewlang.AddTwoLines(BA.ObjectToCharSequence(mainpublic._labels[90] + "   "
						+ BA.NumberToString(_i2)), BA.ObjectToCharSequence("    " + mainpublic._labels[_i2].trim()));
			}
		}
		// Captions are set after the table is loaded, so they show the new language.
		_btncolor.setText(BA.ObjectToCharSequence(mainpublic._labels[82].trim()));
		_btnlang.setText(BA.ObjectToCharSequence(mainpublic._labels[83].trim()));
		_btnserver.setText(BA.ObjectToCharSequence(mainpublic._labels[84].trim()));
		_btnabout.setText(BA.ObjectToCharSequence(mainpublic._labels[85].trim()));
		_btnshair.setText(BA.ObjectToCharSequence(mainpublic._labels[86].trim()));
		_btndelshare.setText(BA.ObjectToCharSequence(mainpublic._labels[87].trim()));
		_btnexitseting.setText(BA.ObjectToCharSequence(mainpublic._labels[75].trim()));
		_btnexitsetting3.setText(BA.ObjectToCharSequence(mainpublic._labels[88].trim()));
		_btnexitsetting.setText(BA.ObjectToCharSequence(mainpublic._labels[88].trim()));
		_btnbacksetcol.setText(BA.ObjectToCharSequence(mainpublic._labels[88].trim()));
		_btnbacksetabout.setText(BA.ObjectToCharSequence(mainpublic._labels[88].trim()));
		_btnbacksetlang.setText(BA.ObjectToCharSequence(mainpublic._labels[88].trim()));
		_btnsavelang.setText(BA.ObjectToCharSequence(mainpublic._labels[91].trim()));
		_label2.setText(BA.ObjectToCharSequence(mainpublic._labels[42].trim()));
		_label3.setText(BA.ObjectToCharSequence(mainpublic._labels[43].trim()));
		_label1.setText(BA.ObjectToCharSequence(mainpublic._labels[68].trim()));
		_label4.setText(BA.ObjectToCharSequence(mainpublic._labels[90].trim()));
		_label5.setText(BA.ObjectToCharSequence(mainpublic._labels[99].trim()));
		_btnsave.setText(BA.ObjectToCharSequence(mainpublic._labels[44].trim()));
		_btnedit.setText(BA.ObjectToCharSequence(mainpublic._labels[92].trim()));
		_btndel.setText(BA.ObjectToCharSequence(mainpublic._labels[93].trim()));
		return "";
	}

	public String _pnlinfo_click() throws Exception {
		_pnlinfo.setVisible(false);
		return "";
	}

	/**
	 * Only the radio that became checked loads its language; the one unchecked with it would
	 * otherwise load its own, and the two would keep switching each other back.
	 */
	public String _rdbar_checkedchange(boolean _checked) throws Exception {
		if (_checked) {
			_applylanguage("ar");
		}
		return "";
	}

	public String _rdben_checkedchange(boolean _checked) throws Exception {
		if (_checked) {
			_applylanguage("en");
		}
		return "";
	}

	public String _rdbfa_checkedchange(boolean _checked) throws Exception {
		if (_checked) {
			_applylanguage("fa");
		}
		return "";
	}

	/**
	 * Rebuilds s_setting, _listitems and listview1 from customersip.csv and highlights
	 * mainpublic._selectedserver. Unlike b4xpage_created, it sets only the list's left and width,
	 * keeping its top and height. Without the file, only the list is cleared, and s_setting and
	 * _listitems keep their old entries.
	 */
	public String _loadcustomerips() throws Exception {
		_listview1.Clear();
		String[] _myrow = new String[0];
		if (File.Exists(File.getDirInternal(), "customersip.csv")) {
			String _csvfiletxt = File.ReadString(File.getDirInternal(), "customersip.csv");
			String[] _csvarray = Regex.Split("\n", _csvfiletxt);
			mainpublic._s_setting.Clear();
			if (!_listitems.IsInitialized()) {
				_listitems.Initialize();
			}
			_listitems.Clear();
			for (int _i = 0; _i <= _csvarray.length - 1; _i++) {
				String _row = _csvarray[_i];
				if (!_row.trim().equals("")) {
					// _myrow is declared outside the loop, so when the loop ends it holds the last
					// non-blank row, padded.
					_myrow = Regex.Split("\\:", _row + ": : : : : : : : ");
					if (mainpublic._readonlymode == 1) {
						_listview1.AddTwoLines(BA.ObjectToCharSequence("   " + _myrow[0] + ":" + _myrow[3]),
								BA.ObjectToCharSequence(_myrow[0] + ":" + _myrow[3] + "    "));
						_listitems.Add("   " + _myrow[0] + ":" + _myrow[3] + "\n" + _myrow[0] + ":" + _myrow[3] + "    ");
					} else {
						_listview1.AddTwoLines(BA.ObjectToCharSequence("   " + _myrow[0] + ":" + _myrow[3]),
								BA.ObjectToCharSequence(_myrow[1] + ":" + _myrow[2] + "    "));
						_listitems.Add("   " + _myrow[0] + ":" + _myrow[3] + "\n" + _myrow[1] + ":" + _myrow[2] + "    ");
					}
					mainpublic._s_setting.Add(_row);
				}
			}
			_listview1.getSingleLineLayout().Label.setTextSize(16.0f);
			_listview1.getSingleLineLayout().setItemHeight(Common.DipToCurrent(50));
			_listview1.getTwoLinesLayout().setItemHeight(Common.DipToCurrent(60));
			_listview1.getSingleLineLayout().Label.setTextColor(Colors.Black);
			_listview1.setLeft(Common.PerXToCurrent(5.0f, ba));
			_listview1.setWidth(Common.PerXToCurrent(90.0f, ba));
			_selectedindex = mainpublic._selectedserver;
			_refreshlistitems();
		}
		// The demo check therefore looks at the last row only: "demo" in field 3 hides all five
		// boxes, otherwise all are shown. With no file, or only blank rows, _myrow is empty and
		// the boxes keep their visibility. Padded rows always have more than four fields, so index
		// 3 exists.
		if (_myrow.length > 2) {
			if (_myrow[3].toLowerCase().contains("demo")) {
				_edittext1.setVisible(false);
				_edittext2.setVisible(false);
				_edittext3.setVisible(false);
				_edittext4.setVisible(false);
				_edittext5.setVisible(false);
			} else {
				_edittext1.setVisible(true);
				_edittext2.setVisible(true);
				_edittext3.setVisible(true);
				_edittext4.setVisible(true);
				_edittext5.setVisible(true);
			}
		}
		return "";
	}

	/**
	 * Reloads colors, paints the main and info panels with the back color, then gives each of the
	 * five boxes its own rounded background with 12 dip corners and a 2 dip border. Dark draws
	 * black boxes with an accent border and accent text; any other theme draws light gray (230)
	 * boxes with a (155,155,0) border and text in the font color.
	 */
	public String _applytheme() throws Exception {
		_loadcolorsettings();
		_pnlmains.setColor(mainpublic._backcolor);
		_pnlmains.setColor(mainpublic._backcolor);
		_pnlinfo.setColor(mainpublic._backcolor);
		_chknotification.setTextColor(mainpublic._fontcolor);
		ColorDrawable _cd1 = new ColorDrawable();
		ColorDrawable _cd2 = new ColorDrawable();
		ColorDrawable _cd3 = new ColorDrawable();
		ColorDrawable _cd4 = new ColorDrawable();
		ColorDrawable _cd5 = new ColorDrawable();
		_cd1.Initialize2(mainpublic._backcolor, Common.DipToCurrent(12), Common.DipToCurrent(2), Colors.Gray);
		_cd2.Initialize2(mainpublic._backcolor, Common.DipToCurrent(12), Common.DipToCurrent(2), Colors.Gray);
		_cd3.Initialize2(mainpublic._backcolor, Common.DipToCurrent(12), Common.DipToCurrent(2), Colors.Gray);
		_cd4.Initialize2(mainpublic._backcolor, Common.DipToCurrent(12), Common.DipToCurrent(2), Colors.Gray);
		_cd5.Initialize2(mainpublic._backcolor, Common.DipToCurrent(12), Common.DipToCurrent(2), Colors.Gray);
		if (mainpublic._themename.equals("Dark")) {
			_cd1.Initialize2(Colors.RGB(0, 0, 0), Common.DipToCurrent(12), Common.DipToCurrent(2), mainpublic._accentcolor);
			_edittext1.setTextColor(mainpublic._accentcolor);
		} else {
			_cd1.Initialize2(Colors.RGB(230, 230, 230), Common.DipToCurrent(12), Common.DipToCurrent(2),
					Colors.RGB(155, 155, 0));
			_edittext1.setTextColor(mainpublic._fontcolor);
		}
		_edittext1.setBackground(_cd1.getObject());
		if (mainpublic._themename.equals("Dark")) {
			_cd2.Initialize2(Colors.RGB(0, 0, 0), Common.DipToCurrent(12), Common.DipToCurrent(2), mainpublic._accentcolor);
			_edittext2.setTextColor(mainpublic._accentcolor);
		} else {
			_cd2.Initialize2(Colors.RGB(230, 230, 230), Common.DipToCurrent(12), Common.DipToCurrent(2),
					Colors.RGB(155, 155, 0));
			_edittext2.setTextColor(mainpublic._fontcolor);
		}
		_edittext2.setBackground(_cd2.getObject());
		if (mainpublic._themename.equals("Dark")) {
			_cd3.Initialize2(Colors.RGB(0, 0, 0), Common.DipToCurrent(12), Common.DipToCurrent(2), mainpublic._accentcolor);
			_edittext3.setTextColor(mainpublic._accentcolor);
		} else {
			_cd3.Initialize2(Colors.RGB(230, 230, 230), Common.DipToCurrent(12), Common.DipToCurrent(2),
					Colors.RGB(155, 155, 0));
			_edittext3.setTextColor(mainpublic._fontcolor);
		}
		_edittext3.setBackground(_cd3.getObject());
		if (mainpublic._themename.equals("Dark")) {
			_cd4.Initialize2(Colors.RGB(0, 0, 0), Common.DipToCurrent(12), Common.DipToCurrent(2), mainpublic._accentcolor);
			_edittext4.setTextColor(mainpublic._accentcolor);
		} else {
			_cd4.Initialize2(Colors.RGB(230, 230, 230), Common.DipToCurrent(12), Common.DipToCurrent(2),
					Colors.RGB(155, 155, 0));
			_edittext4.setTextColor(mainpublic._fontcolor);
		}
		_edittext4.setBackground(_cd4.getObject());
		if (mainpublic._themename.equals("Dark")) {
			_cd5.Initialize2(Colors.RGB(0, 0, 0), Common.DipToCurrent(12), Common.DipToCurrent(2), mainpublic._accentcolor);
			_edittext5.setTextColor(mainpublic._accentcolor);
		} else {
			_cd5.Initialize2(Colors.RGB(230, 230, 230), Common.DipToCurrent(12), Common.DipToCurrent(2),
					Colors.RGB(155, 155, 0));
			_edittext5.setTextColor(mainpublic._fontcolor);
		}
		_edittext5.setBackground(_cd5.getObject());
		return "";
	}

	/**
	 * Touch coordinates come from touchPanel, which sits at 0,0 in the scroll panel, and listview1
	 * was moved there keeping its left and top, so both use the content's coordinates. Example: a
	 * list at top 300 with height 400 covers y from 300 to 700, so a down at y 500 within its x
	 * range disables the scroll view.
	 */
	public boolean _scrollview_setup_touch(int _action, float _x, float _y) throws Exception {
		_scrollview_setup.setScrollPosition(_scrollview_setup.getScrollPosition());
		CanvasWrapper.RectWrapper _listviewrect = new CanvasWrapper.RectWrapper();
		_listviewrect.Initialize(_listview1.getLeft(), _listview1.getTop(), _listview1.getLeft() + _listview1.getWidth(),
				_listview1.getTop() + _listview1.getHeight());
		// touch down: let the list view scroll itself when touched inside it
		if (_action == MotionEvent.ACTION_DOWN) {
			if (_x >= _listviewrect.getLeft() && _x <= _listviewrect.getRight() && _y >= _listviewrect.getTop()
					&& _y <= _listviewrect.getBottom()) {
				_listview1.RequestFocus();
				// Disabling the scroll view while the finger is on the list leaves scrolling to
				// the list, and returning false leaves the touch unconsumed here.
				_scrollview_setup.setEnabled(false);
				return false;
			}
			// A down outside the list re-enables scrolling and consumes the touch.
			_scrollview_setup.setEnabled(true);
			return true;
		}
		// Moves leave the enabled state as it is. An up or a cancel enables the scroll
		// view again.
		if (_action != MotionEvent.ACTION_UP && _action != MotionEvent.ACTION_CANCEL) {
			return true;
		}
		_scrollview_setup.setEnabled(true);
		return true;
	}

	/**
	 * Each seekbar change recomputes the shared colors, saves colorTheme.csv, redraws the main
	 * page, shows the value in its label and redraws the preview. Errors are logged and the event
	 * ends quietly.
	 */
	public String _seekbarb_valuechanged(int _value, boolean _userchanged) throws Exception {
		try {
			_updatecolorsfromseekbars();
			_btnsavecolor_click();
			b4xpages._mainpage(ba)._refreshtheme();
			b4xpages._mainpage(ba)._refreshtheme();
			_lblb.setText(BA.ObjectToCharSequence(Integer.valueOf(_value)));
			_refreshcolorpreview();
		} catch (Exception e) {
			ba.setLastException(e);
			Common.LogImpl("831916047", BA.NumberToString(152), 0);
		}
		return "";
	}

	public String _seekbarg_valuechanged(int _value, boolean _userchanged) throws Exception {
		try {
			_updatecolorsfromseekbars();
			_btnsavecolor_click();
			b4xpages._mainpage(ba)._refreshtheme();
			b4xpages._mainpage(ba)._refreshtheme();
			_lblg.setText(BA.ObjectToCharSequence(Integer.valueOf(_value)));
			_refreshcolorpreview();
		} catch (Exception e) {
			ba.setLastException(e);
			Common.LogImpl("831850511", BA.NumberToString(153), 0);
		}
		return "";
	}

	public String _seekbarr_valuechanged(int _value, boolean _userchanged) throws Exception {
		try {
			_updatecolorsfromseekbars();
			_btnsavecolor_click();
			b4xpages._mainpage(ba)._refreshtheme();
			_lblr.setText(BA.ObjectToCharSequence(Integer.valueOf(_value)));
			_refreshcolorpreview();
		} catch (Exception e) {
			ba.setLastException(e);
			Common.LogImpl("831784975", BA.NumberToString(254), 0);
		}
		return "";
	}

	/**
	 * The list color is 30 and the panel color 60 above each seekbar component. For example,
	 * 40,40,40 gives a back of 40,40,40, a list of 70,70,70 and a panel of 100,100,100. The sums
	 * are capped at 255.
	 */
	public String _updatecolorsfromseekbars() throws Exception {
		try {
			mainpublic._backcolor = Colors.RGB(_seekbarr.getValue(), _seekbarg.getValue(), _seekbarb.getValue());
			mainpublic._listbackcolor = Colors.RGB(Math.min(255, _seekbarr.getValue() + 30),
					Math.min(255, _seekbarg.getValue() + 30), Math.min(255, _seekbarb.getValue() + 30));
			mainpublic._panelbackcolor = Colors.RGB(Math.min(255, _seekbarr.getValue() + 60),
					Math.min(255, _seekbarg.getValue() + 60), Math.min(255, _seekbarb.getValue() + 60));
		} catch (Exception e) {
			ba.setLastException(e);
			Common.LogImpl("832112651", BA.NumberToString(154), 0);
		}
		return "";
	}

	/**
	 * Event of the transparent panel built in _btnserver_click; it follows the same touch rules as
	 * the scroll view.
	 */
	public boolean _touchpanel_touch(int _action, float _x, float _y) throws Exception {
		return _scrollview_setup_touch(_action, _x, _y);
	}

	/**
	 * Redraws listview1 from _listitems. Example: with four items and _selectedindex 2, items 0, 1
	 * and 3 are single-line, and item 2 shows its two lines, split at the newline, in red. An
	 * index of -1 or past the end highlights nothing.
	 */
	public String _refreshlistitems() throws Exception {
		_listview1.Clear();
		int _last = _listitems.getSize() - 1;
		for (int _i = 0; _i <= _last; _i++) {
			// the selected item is shown on two lines in red
			if (_i == _selectedindex) {
				String[] _s = Regex.Split("\n", BA.ObjectToString(_listitems.Get(_i)));
				_listview1.AddTwoLines2(BA.ObjectToCharSequence(_s[0]), BA.ObjectToCharSequence(_s[1]), Colors.Red);
			} else {
				_listview1.AddSingleLine(BA.ObjectToCharSequence(_listitems.Get(_i)));
			}
		}
		return "";
	}

	public boolean _isvalidip(String _ip) throws Exception {
		return Regex.Matcher("^((25[0-5]|2[0-4][0-9]|[01]?[0-9][0-9]?)\\.){3}(25[0-5]|2[0-4][0-9]|[01]?[0-9][0-9]?)$",
				_ip).Find();
	}

	/**
	 * Dispatches B4XPAGE_CREATED directly, with the root as its only argument; any other name
	 * returns SubNotFound, so the framework looks the sub up itself. The sender is stored first so
	 * that handlers can read it.
	 */
	@Override
	public Object callSub(String sub, Object sender, Object[] args) throws Exception {
		BA.senderHolder.set(sender);
		if (BA.fastSubCompare(sub, "B4XPAGE_CREATED")) {
			return _b4xpage_created((B4XViewWrapper) args[0]);
		}
		return BA.SubDelegator.SubNotFound;
	}

	/**
	 * Target of the WaitFor("msgbox_result") calls in the dialog flows. The waiting resumable sub
	 * receives the answer itself, so the body is empty.
	 */
	public void _msgbox_result(int _result) throws Exception {
	}
}
