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

/**
 * A page that loads frmnew.bal and then positions its views in code, relative to screen size.
 */
public class frmnewpage extends B4AClass.ImplB4AClass implements BA.SubDelegator {
	public B4XViewWrapper rootView = null;
	public ButtonWrapper _btnnew1 = null, _btnnew2 = null, _btnnew3 = null ;
	public ImageViewWrapper _logoimageview1 = null, _closeimageview1 = null ;
	public PanelWrapper _panel1 = null ;
	public LabelWrapper _lbltitle = null ;
	public ImageViewWrapper _btnmenuhamb = null ;
	public PanelWrapper _pnlmenuleft = null ;
	public LabelWrapper _lblmenuleft7 = null, _lblmenuleft6 = null, _lblmenuleft5 = null, _lblmenuleft4 = null, _lblmenuleft3 = null , _lblmenuleft2 = null , _lblmenuleft1 = null ;
	public ImageViewWrapper _imageviewlogo = null ;
	public EditTextWrapper timeEnd = null,lastRefresh = null ;
	public ButtonWrapper _btnsave = null ;
	public EditTextWrapper duration = null ;
	public ScrollViewWrapper overlayScroll = null;
	public PanelWrapper contentPanel = null;
	public long backColor = 0L,colorAccent = 0L,colorText = 0L,colorBackground = 0L,colorBorder = 0L,_old_dt = 0L;
	public List serverList = null;    //برای سرور
	public String selectedServerName = "";  //برای سرور
	public boolean isEditing2 = false; //برای سرور
	// ===== دیکشنری ترجمه =====
	public String _t_str_title = "", _t_str_home = "" , _t_str_report = "", _t_str_input = "", _t_str_setting = "" ,_t_str_partners = "" , _t_str_exit = "", _t_str_login = "";

	// ===== Initialize =====
	public String _b4xpage_created(B4XViewWrapper modul) throws Exception {
		// LoadLayout fills the view fields from the layout file. Every line below reads them, so
		// nothing can move above this call.
		rootView = modul;
		rootView.LoadLayout("frmnew.bal",ba);

		// تنظیم ابعاد نسبی دکمه‌ها
		// 2 دکمه کناری
		_btnnew1.setWidth(Common.PerXToCurrent(49,ba));
		_btnnew2.setWidth(Common.PerXToCurrent(49,ba));

// دکمه وسط به شکل مربع
		_btnnew3.setWidth(Common.PerXToCurrent(20,ba));   // 20% عرض صفحه
		// The height uses PerX, the same as the width, so the button is square on any aspect
		// ratio.
		_btnnew3.setHeight(Common.PerXToCurrent(20,ba));  // برابر عرض
		
		// The colour fields are longs, and the int cast keeps their low 32 bits as an ARGB colour.
		_btnnew1.setTextColor((int) colorBorder); // رنگ متن
		_btnnew2.setTextColor((int) colorBorder); // رنگ متن
		_btnnew3.setTextColor((int) colorBorder); // رنگ متن

// تنظیم استایل دکمه‌ها
		_setbuttonstyle(_btnnew1, (int) backColor, (int) colorAccent, Common.DipToCurrent(12), Common.DipToCurrent(2), Colors.White);
		_setbuttonstyle(_btnnew2, (int) backColor, (int) colorAccent, Common.DipToCurrent(12), Common.DipToCurrent(2), Colors.White);
		// The corner radius is half of btnnew3's width, and btnnew3 is square, so it draws as a
		// circle. The width must be set before this call.
		_setbuttonstyle(_btnnew3, (int) colorText, (int) colorBackground, _btnnew3.getWidth()/2, Common.DipToCurrent(2), Colors.White);
		
		// گذاشتن متن‌ها
		_btnnew1.setText(BA.ObjectToCharSequence(_t_str_report));
		_btnnew2.setText(BA.ObjectToCharSequence(_t_str_input));
		_btnnew3.setText(BA.ObjectToCharSequence(_t_str_setting));

		
		
// موقعیت دکمه‌ها
		_btnnew1.setLeft(Common.PerXToCurrent(1,ba)); // چسبیده به لبه چپ کاربر
		// Button 2 starts where button 1 ends: 1% + 49% = 50% of the width. With its 49% width it
		// ends at 99%, leaving 1% at each edge.
		_btnnew2.setLeft(Common.PerXToCurrent(1,ba) + _btnnew1.getWidth()); // چسبیده به دکمه 1

// دکمه وسط دقیقاً در مرکز
		_btnnew3.setLeft((int)(Common.PerXToCurrent(50,ba) - _btnnew3.getWidth()/2.0));

// موقعیت عمودی
		_btnnew1.setTop((int)(Common.PerYToCurrent(100,ba) - _btnnew1.getHeight()*2/3.0));
		_btnnew2.setTop((int)(Common.PerYToCurrent(100,ba) - _btnnew2.getHeight()*2/3.0));
		// This reads btnnew2's top, so it must run after btnnew2 is placed. It lifts the middle
		// button a third of a button height above the side buttons.
		_btnnew3.setTop((int)(_btnnew2.getTop() - _btnnew2.getHeight()/3.0));
		
		// اطمینان از قرارگیری بالای همه Panelهای دیگر
		_btnnew3.BringToFront();
		//لوگو در مرکز صفحه
		_logoimageview1.setLeft((int)(Common.PerXToCurrent(50,ba)  - _logoimageview1.getWidth()/2.0));
		_logoimageview1.setTop((int)(Common.PerYToCurrent(50,ba)  - _logoimageview1.getHeight()/2.0));

		//نوار بالا
		_panel1.setLeft(0);
		_panel1.setTop(0);
		_panel1.setWidth(Common.PerXToCurrent(100,ba));
		_panel1.setHeight(Common.DipToCurrent(50));
		_panel1.setColor((int) backColor);

		// آیکن منو
		_btnmenuhamb.setLeft(Common.PerXToCurrent(1,ba));
		_btnmenuhamb.setTop(Common.DipToCurrent(10));
		_btnmenuhamb.setWidth(Common.DipToCurrent(30));
		_btnmenuhamb.setHeight(Common.DipToCurrent(30));
		_btnmenuhamb.setPadding(new int[]{0, 0, 0, 0});
		// آیکون بستن (ضربدر)
		_closeimageview1.setLeft((int)(Common.PerXToCurrent(100,ba) - _closeimageview1.getWidth()));
		_closeimageview1.setTop(Common.DipToCurrent(10));
		_closeimageview1.setWidth(Common.DipToCurrent(30));
		_closeimageview1.setHeight(Common.DipToCurrent(30));
		// عنوان صفحه
		_lbltitle.setLeft(_btnmenuhamb.getLeft() + _btnmenuhamb.getWidth() + Common.PerXToCurrent(1,ba));
		_lbltitle.setWidth(Common.PerXToCurrent(93,ba) - _btnmenuhamb.getWidth() - _closeimageview1.getWidth()) ;
		_lbltitle.setTop(Common.DipToCurrent(0));
		_lbltitle.setHeight(Common.DipToCurrent(50));
		// گذاشتن متن‌ها
		_lbltitle.setText(BA.ObjectToCharSequence(_t_str_title));
		// گذاشتن متن‌ها
		_lblmenuleft1.setText(BA.ObjectToCharSequence(_t_str_home));
		// Menu labels 2 to 4 copy the texts already on the three buttons, so these lines must
		// follow the setText calls above.
		_lblmenuleft2.setText(BA.ObjectToCharSequence(_btnnew1.getText()));
		_lblmenuleft3.setText(BA.ObjectToCharSequence(_btnnew2.getText()));
		_lblmenuleft4.setText(BA.ObjectToCharSequence(_btnnew3.getText()));
		_lblmenuleft5.setText(BA.ObjectToCharSequence(_t_str_partners));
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
		_pnlmenuleft.setTop(Common.PerYToCurrent(2,ba));
		// Seven rows, each as tall as label 1 plus 7% of the screen height. For example, a 24 px
		// label on an 800 px screen gives (24 + 56) * 7 = 560 px.
		_pnlmenuleft.setHeight((_lblmenuleft1.getHeight() + Common.PerYToCurrent(7,ba)) * 7);
		
		// These widths copy the menu panel width, so they must run after that width is set.
		_lblmenuleft1.setWidth(_pnlmenuleft.getWidth());
		_lblmenuleft2.setWidth(_pnlmenuleft.getWidth());
		_lblmenuleft3.setWidth(_pnlmenuleft.getWidth());
		_lblmenuleft4.setWidth(_pnlmenuleft.getWidth());
		_lblmenuleft5.setWidth(_pnlmenuleft.getWidth());
		_lblmenuleft6.setWidth(_pnlmenuleft.getWidth());
		_lblmenuleft7.setWidth(_pnlmenuleft.getWidth());
		
		//لوگوی منو
		_imageviewlogo.setLeft(0);
		_imageviewlogo.setTop(0);
		_imageviewlogo.setHeight(Common.DipToCurrent(50));
		// The menu logo stretches to the panel's width and is placed at the panel's top-left
		// corner.
		_imageviewlogo.setWidth(_pnlmenuleft.getWidth());
//************************* تنظیمات اولیه ****************************
		// آماده‌سازی لیست سرورها
		serverList.Initialize();
		
		_loadserverlist();
		
		_checkstartup();
		
		_initstartupviews();

		_finishstartup();

		// Records the creation time in milliseconds.
		_old_dt = DateTime.getNow();

		return "";
	}

	/**
	 * Removes both overlay layers. This does the same as _btnloginclose_click.
	 */
	public String _btnclose_click() throws Exception {
		// 1) حذف لایه‌ها
		overlayScroll.RemoveView();
		contentPanel.RemoveView();

		return "";
	}

	public void _btndologin_click() throws Exception {
		Object[] req = null;
		// The handler body runs as a resumable sub, so it can wait without blocking the UI thread.
		new ResumableSub_btnDoLogin_Click(this).resume(ba, req);
	}

	public String _btnedit_click() throws Exception {
		// ویرایش فقط برای سروری که قبلاً انتخاب شده
		if (!selectedServerName.equals("")
				&& !selectedServerName.equals("\u0633\u0631\u0648\u0631 \u062c\u062f\u06cc\u062f")) {
			// Only a non-empty name that differs from the one reserved name reaches this branch.
			// It enables the three fields and the save button for editing.
			isEditing2 = true;
			duration.setEnabled(true);
			timeEnd.setEnabled(true);
			lastRefresh.setEnabled(true);
			_btnsave.setEnabled(true);
			_btnsave.setText(BA.ObjectToCharSequence("\ud83d\udcbe \u0630\u062e\u06cc\u0631\u0647 \u062a\u063a\u06cc\u06cc\u0631\u0627\u062a"));
			B4XViewWrapper.XUI.MsgboxAsync(ba,
					BA.ObjectToCharSequence("\u062f\u0631 \u062d\u0627\u0644 \u0648\u06cc\u0631\u0627\u06cc\u0634 \u0633\u0631\u0648\u0631: "
					+ selectedServerName
					+ "\n \u0627\u0644\u0627\u0646 \u0622\u0645\u0627\u062f\u0647 \u0648\u06cc\u0631\u0627\u06cc\u0634 \u0627\u0637\u0644\u0627\u0639\u0627\u062a \u0627\u0633\u062a.\n \u067e\u0633 \u0627\u0632 \u0627\u062a\u0645\u0627\u0645 \u0648\u06cc\u0631\u0627\u06cc\u0634 \u062f\u06a9\u0645\u0647 \u0630\u062e\u06cc\u0631\u0647 \u0631\u0627 \u0628\u0632\u0646\u06cc\u062f"),
					BA.ObjectToCharSequence("\u0622\u0645\u0627\u062f\u0647 \u0648\u06cc\u0631\u0627\u06cc\u0634 \u0634\u062f "));
			return "";
		}
		B4XViewWrapper.XUI.MsgboxAsync(ba,
				BA.ObjectToCharSequence("\u0644\u0637\u0641\u0627\u064b \u0627\u0628\u062a\u062f\u0627 \u06cc\u06a9 \u0633\u0631\u0648\u0631 \u0645\u0648\u062c\u0648\u062f \u0631\u0627 \u0627\u0646\u062a\u062e\u0627\u0628 \u06a9\u0646\u06cc\u062f"),
				BA.ObjectToCharSequence("\u062a\u0648\u062c\u0647"));
		return "";
	}

	public String _btnloginclose_click() throws Exception {
		// 1) حذف لایه‌ها
		overlayScroll.RemoveView();
		contentPanel.RemoveView();

		return "";
	}

	/**
	 * Closes the login layers first, then runs the same handler as the seventh menu label.
	 */
	public String _btnloginsetting_click() throws Exception {
		_btnloginclose_click();
		_lblmenuleft7_click();
		return "";
	}

	public void _btnmenuhamb_click() throws Exception {
		Object[] req = null;
		// This runs as a resumable sub, like the login handler.
		new ResumableSub_btnMenuHamb_Click(this).resume(ba, req);
	}

}
