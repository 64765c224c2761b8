package ir.m88.n_v8;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

public class b4xmainpage extends B4AClass.ImplB4AClass implements BA.SubDelegator {
	public Common __c = null;
	public B4XViewWrapper.XUI xui = null;
	public LabelWrapper _lblcountdown = null;
	public LabelWrapper _lblversion2 = null;
	public ButtonWrapper _btnhome1 = null;
	public ButtonWrapper _btnhome2 = null;
	public clsreport reportModule = null;
	public mainpublic publicModule = null;
	public b4xpages pages = null;

	/**
	 * Resumable state machine: each case sets the next state before breaking, and a return after
	 * WaitFor or Sleep suspends it until the framework calls resume again at that state.
	 */
	public static class ResumableSub_btnLogoff_Click extends BA.ResumableSub {

		public ResumableSub_btnLogoff_Click(b4xmainpage parent) {
			this.parent = parent;
		}
		b4xmainpage parent;
		int _result = 0;
		Object _sf = null;

		@Override
		public void resume(BA ba, Object[] result) throws Exception{

			while (true) {
				switch (state) {
					case -1:
						return;

					case 0:
						this.state = 1;
						// Starts at 0 so that only a positive dialog answer, or already being on
						// the login page, leads to logging off.
						_result = 0;
						parent._lblcountdown.setText(BA.ObjectToCharSequence("-"));
						if (true) break;

					case 1:
						this.state = 6;
						// currentPage must not be null here, or equals throws.
						if ((parent.publicModule.currentPage).equals("PageLogin")) {
							this.state = 3;
						}
						else {
							this.state = 5;
						}
						if (true) break;

					case 3:
						// Already on the login page: log off without asking
						this.state = 6;
						_result = parent.xui.DialogResponse_Positive;
						if (true) break;

					case 5:
						this.state = 6;
						_sf = new Object();
						// Uses messages 14 to 17 as text, title, positive and negative labels. The
						// empty cancel text leaves that button out. Each entry must be non-null
						// for trim.
						_sf = parent.xui.Msgbox2Async(ba, BA.ObjectToCharSequence(parent.publicModule.messages[(int) (14)].trim()), BA.ObjectToCharSequence(parent.publicModule.messages[(int) (15)].trim()), parent.publicModule.messages[(int) (16)].trim(), "", parent.publicModule.messages[(int) (17)].trim(), (CanvasWrapper.BitmapWrapper)(AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (android.graphics.Bitmap)(parent.__c.Null))));
						Common.WaitFor("msgbox_result", ba, this, _sf);
						// Set before returning so the dialog answer resumes at case 39, where
						// result[0] holds the response.
						this.state = 39;
						return;
					case 39:
						this.state = 6;
						_result = (Integer) result[0];
						;
						if (true) break;

					case 6:
						this.state = 38;
						if (_result == parent.xui.DialogResponse_Positive) {
							this.state = 8;
						}
						else {
							this.state = 37;
						}
						if (true) break;

					// Login, read and input files are deleted and the session fields set to "-"
					// before the login page opens.
					case 8:
						this.state = 9;
						parent.publicModule._delfile_login(ba);
						parent.publicModule._delfile_read(ba);
						parent.publicModule._delfile_input(ba);
						parent.publicModule.sessionUserName = "-";
						parent.publicModule.sessionUserId = "-";
						parent.publicModule.sessionUserCode = "-";
						parent.publicModule.sessionUserGroup = "-";
						parent.publicModule.sessionToken = "-";
						parent.publicModule.currentPage = "PageLogin";
						parent.pages.openLoginPage(ba, "clsMainLoginPage2");
						if (true) break;

					case 9:
						this.state = 14;
						// Only an inputAccess of exactly 1 enables btnhome1. The input menu check
						// below can still override this.
						if (parent.publicModule.inputAccess == 1) {
							this.state = 11;
						}
						else {
							this.state = 13;
						}
						if (true) break;

					case 11:
						this.state = 14;
						parent._btnhome1.setEnabled(true);
						if (true) break;

					case 13:
						this.state = 14;
						parent._btnhome1.setEnabled(false);
						if (true) break;

					case 14:
						this.state = 15;
						// Stays disabled unless the reloaded menu groups turn out non-empty.
						parent._btnhome2.setEnabled(false);
						parent.publicModule.clearMenuData(ba);
						parent.publicModule._clsmenudata_input(ba);
						parent.publicModule.readMenusFromFile(ba);
						parent.publicModule._readmenusfromfile_input(ba);
						if (true) break;

					case 15:
						this.state = 22;
						// Checked before getSize, since the list may never have been initialized.
						if (parent.publicModule._menugroups_name.IsInitialized()) {
							this.state = 17;
						}
						if (true) break;

					case 17:
						this.state = 18;
						;
						if (true) break;

					case 18:
						this.state = 21;
						if (parent.publicModule._menugroups_name.getSize()>0) {
							this.state = 20;
						}
						if (true) break;

					case 20:
						this.state = 21;
						parent._btnhome2.setEnabled(true);
						if (true) break;

					case 21:
						this.state = 22;
						;
						if (true) break;

					case 22:
						this.state = 35;
						if (parent.publicModule._menugroups_name_input.IsInitialized()) {
							this.state = 24;
						}
						if (true) break;

					case 24:
						this.state = 25;
						;
						if (true) break;

					case 25:
						this.state = 34;
						if (parent.publicModule._menugroups_name_input.getSize() >0) {
							this.state = 27;
						}
						if (true) break;

					case 27:
						this.state = 28;
						;
						if (true) break;

					case 28:
						this.state = 33;
						// A null or empty first input group disables btnhome1 whatever inputAccess
						// allowed.
						if (parent.publicModule._menugroups_name_input.Get(0)==null || (parent.publicModule._menugroups_name_input.Get(0)).equals("")) {
							this.state = 30;
						}
						else {
							this.state = 32;
						}
						if (true) break;

					case 30:
						this.state = 33;
						parent._btnhome1.setEnabled(false);
						if (true) break;

					case 32:
						this.state = 33;
						parent._btnhome1.setEnabled(true);
						if (true) break;

					case 33:
						this.state = 34;
						;
						if (true) break;

					case 34:
						this.state = 35;
						;
						if (true) break;

					case 35:
						this.state = 38;
						// Sleep(0) yields once so the button and label changes are shown before
						// the sub ends.
						Common.Sleep(ba, this, 0);
						this.state = 40;
						return;
					case 40:
						this.state = 38;
						;
						if (true) break;

					case 37:
						this.state = 38;
						// A negative answer changes nothing more, and the countdown label keeps
						// "-".
						return;

					case 38:
						this.state = -1;
						;
						if (true) break;
				}
			}
		}
	}


	/**
	 * Resumable handler that opens the report page only when a menu log file exists and report
	 * menus are available.
	 */
	public static class ResumableSub_btnHome2_Click extends BA.ResumableSub {

		public ResumableSub_btnHome2_Click(b4xmainpage parent) {
			this.parent = parent;
		}
		b4xmainpage parent;

		@Override
		public void resume(BA ba, Object[] result) throws Exception{

			while (true) {
				switch (state) {
					case -1:
						return;

					case 0:
						this.state = 1;
						parent._lblversion2.setText(BA.ObjectToCharSequence(parent.publicModule.messages[(int) (35)]));
						parent._lblcountdown.setText(BA.ObjectToCharSequence(""));
						// Sleep(0) lets the label changes draw before the file check and menu
						// loading.
						Common.Sleep(ba, this, 0);
						this.state = 17;
						return;
					case 17:
						this.state = 1;
						;
						// Reset on every click so a file removed since the last click is noticed.
						parent.publicModule.hasMenuLog = false;
						if (true) break;

					case 1:
						this.state = 4;
						if (parent.__c.File.Exists(parent.__c.File.getDirInternal(),"isLog_Menu_Map_GI.csv")) {
							this.state = 3;
						}
						if (true) break;

					case 3:
						this.state = 4;
						parent.publicModule.hasMenuLog = true;
						if (true) break;

					case 4:
						this.state = 16;
						if (parent.publicModule.hasMenuLog ==parent.__c.True) {
							this.state = 8;
						}
						else {
							this.state = 6;
						}
						if (true) break;

					case 6:
						this.state = 16;
						// Without the log file the sub ends here and the report page is never
						// opened.
						parent.returnToLogin();
						return;

					case 8:
						this.state = 9;
						parent.publicModule.currentPage = "PageSearchGroup_Report";
						parent.reportModule.loadReportMenus();
						if (true) break;

					case 9:
						this.state = 12;
						if (parent.publicModule._menureport_name.getSize()>0) {
							this.state = 11;
						}
						if (true) break;

					case 11:
						this.state = 12;
						parent._btnhome2.setEnabled(true);
						Common.Sleep(ba, this, 0);
						this.state = 18;
						return;
					case 18:
						this.state = 12;
						;
						if (true) break;

					case 12:
						this.state = 15;
						// A result of 0 shows message 112 and ends without opening the report
						// page.
						if (parent._check4hasmenu_report()==0) {
							this.state = 14;
						}
						if (true) break;

					case 14:
						this.state = 15;
						parent._lblversion2.setText(BA.ObjectToCharSequence(parent.publicModule.messages[(int) (112)]));
						return;

					case 15:
						this.state = 16;
						;
						if (true) break;

					case 16:
						this.state = -1;
						// The page is opened before its views are reset and set up; only the group
						// list is left visible.
						parent.pages.openPage(ba,"clsReport2");
						parent.reportModule.resetReportPage();
						parent.reportModule._lbltitle.setText(BA.ObjectToCharSequence(parent._btnhome2.getText().trim()));
						parent.reportModule._scrollview_rep_grp1.setVisible(parent.__c.True);
						parent.reportModule._scrollviewmenu_rep2.setVisible(parent.__c.False);
						parent.reportModule._scrollviewinput2.setVisible(parent.__c.False);
						parent.publicModule.currentPage = "PageSearchGroup_Report";
						parent.reportModule._pnlmain1.setVisible(parent.__c.False);
						parent._lblversion2.setText(BA.ObjectToCharSequence(""));
						parent.reportModule._anim_report();
						if (true) break;
				}
			}
		}
	}
}
