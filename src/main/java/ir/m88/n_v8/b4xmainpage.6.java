package ir.m88.n_v8;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.streams.File;

public class b4xmainpage extends B4AClass.ImplB4AClass implements BA.SubDelegator {
	public Common __c = null;
	public B4XViewWrapper.XUI xui = null;
	public LabelWrapper _lblcountdown = null;
	public LabelWrapper _lblversion2 = null;
	public ButtonWrapper _btnhome1 = null;
	public clsreport reportModule = null;
	public clsinput input = null;
	public b4xdialog dialog2 = null;
	public mainpublic publicModule = null;
	public b4xpages pages = null;

	public static class ResumableSub_btnGetMenu2_longClick extends BA.ResumableSub {
		public ResumableSub_btnGetMenu2_longClick(b4xmainpage parent) {
			this.parent = parent;
		}
		b4xmainpage parent;
			
		@Override
		public void resume(BA ba, Object[] result) throws Exception{

    
    // Each pass runs the step chosen by state, and -1 ends the sub. "if (true) break" leaves the
    // switch so the loop re-enters with the new state.
    while (true) {
            switch (state) {
                case -1:
                    return;

                case 0:
                    //C
                    state = 1;

                    if (true) break;

                case 1:
                    //if
                    state = 6;
                    // A demo flag of 1 enables the home button and any other value disables it.
                    // Both paths then reach the menu reload at 6.
                    if (parent.publicModule._demoflag == 1) {
                        state = 3;
                    }
                    else {
                        state = 5;
                    }

                    if (true) break;

                case 3:
                    //C
                    state = 6;
                    parent._btnhome1.setEnabled(true);
                    if (true) break;

                case 5:
                    //C
                    state = 6;
                    parent._btnhome1.setEnabled(false);

                    if (true) break;

                case 6:
                    //C
                    state = 7;
                    // state is set to 7 and then overwritten with 21 before returning. The Sleep
                    // callback therefore resumes at 21, which in turn continues at 7.
                    Common.Sleep(ba, this, 0);
                    this.state = 21;
                    return;
                case 21:
                    //C
                    this.state = 7;
                    // These three calls run in this order, and only after the zero-length Sleep
                    // has let pending UI messages run.
                    parent.publicModule._delfile_input(ba);
                    parent.publicModule._clsmenudata_input(ba);
                    parent.publicModule._readmenusfromfile_input(ba);
                    if (true) break;

                case 7:
                    //if
                    state = 20;
                    // If the list is uninitialized or empty, the button keeps whatever the
                    // demo-flag branch set, and the sub goes straight to 20.
                    if (parent.publicModule._menugroups_name_input.IsInitialized()) {
                        state = 9;
                    }

                    if (true) break;

                case 9:
                    //C
                    state = 10;
                    ;

                    if (true) break;

                case 10:
                    //if
                    state = 19;
                    if (parent.publicModule._menugroups_name_input.getSize() > 0) {
                        state = 12;
                    }

                    if (true) break;

                case 12:
                    //C
                    state = 13;
                    ;

                    if (true) break;

                case 13:
                    //if
                    state = 18;
                    // A first entry that is null or equals "" disables the home button. Any other
                    // first entry enables it.
                    if (parent.publicModule._menugroups_name_input.Get(0) != null && !parent.publicModule._menugroups_name_input.Get(0).equals("")) {
                        state = 17;
                    }
                    else {
                        state = 15;
                    }

                    if (true) break;

                case 15:
                    //C
                    state = 18;
                    parent._btnhome1.setEnabled(false);

                    if (true) break;

                case 17:
                    //C
                    state = 18;
                    parent._btnhome1.setEnabled(true);

                    if (true) break;

                case 18:
                    //C
                    state = 19;
                    ;

                    if (true) break;

                case 19:
                    //C
                    state = 20;
                    ;

                    if (true) break;

                case 20:
                    //C
                    state = -1;
                    ;
                    parent.applyButtonStyles();
                    // The version label is texts[120] followed directly by texts[1], with no
                    // separator.
                    parent._lblversion2.setText(BA.ObjectToCharSequence(parent.publicModule._texts[120] + parent.publicModule._texts[1]));
                    parent._lblcountdown.setText(BA.ObjectToCharSequence("-"));
                    Common.Sleep(ba, this, 0);
                    this.state = 22;
                    return;
                case 22:
                    //C
                    this.state = -1;
                    ;

                    if (true) break;
            }
        }
    }
	}

	/**
	 * Handles the home button click. It uses the same state-number scheme as the long-click sub
	 * above.
	 */
	public static class ResumableSub_btnHome1_Click extends BA.ResumableSub {
		public ResumableSub_btnHome1_Click(b4xmainpage parent) {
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
                    //C
                    state = 1;

                    if (true) break;

                case 1:
                    //if
                    state = 30;
                    // A demo flag of 1 opens clsInput2 and ends at 30, skipping all menu loading.
                    if (parent.publicModule._demoflag == 1) {
                        state = 3;
                    }
                    else {
                        state = 5;
                    }

                    if (true) break;

                case 3:
                    //C
                    state = 30;
                    parent.pages._vvvvvvvvvvvvvvvvvvvvvvvv7(ba,"clsInput2");
                    // startpage is set before _btnmain_click, so that call already sees
                    // "clsInput".
                    parent.publicModule._startpage = "clsInput";
                    parent.input._btnmain_click();
                    if (true) break;

                case 5:
                    //C
                    state = 6;
                    parent.prepareMenuData();
                    Common.Sleep(ba, this, 0);
                    this.state = 31;
                    return;
                case 31:
                    //C
                    this.state = 6;
                    // The flag is reset after the yield and becomes true only if the log file
                    // exists in the internal directory.
                    parent.publicModule._isloadmenu_input = false;
                    parent.publicModule._startpage = "PageSearchGroup_input";
                    if (true) break;

                case 6:
                    //if
                    state = 9;
                    if (File.Exists(File.getDirInternal(), "isLog_Menu_Map_DS_input.csv")) {
                        state = 8;
                    }

                    if (true) break;

                case 8:
                    //C
                    state = 9;
                    parent.publicModule._isloadmenu_input = true; //is load menu
                    if (true) break;

                case 9:
                    //if
                    state = 16;
                    if (parent.publicModule._isloadmenu_input==false) {
                        state = 11;
                    }

                    if (true) break;

                case 11:
                    //C
                    state = 12;
                    parent._getmenu_input();
                    parent.dialog2._vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv6(parent.xui.DialogResponse_Positive);
                    if (true) break;

                case 12:
                    //if
                    state = 15;
                    if (parent.publicModule._menustatus==0) {
                        state = 14;
                    }

                    if (true) break;

                case 14:
                    //C
                    state = 15;
                    parent.reportModule._fillmenu_input();
                    if (true) break;

                case 15:
                    //C
                    state = 16;
                    // This returns with no Sleep pending, so nothing resumes the sub. Steps from
                    // 16 on run only when _isloadmenu_input was true at 9.
                    return ;
                case 16:
                    //C
                    state = 17;
                    // This is reached only when the menu file existed. In that case the menu is
                    // filled without calling _getmenu_input first.
                    parent.reportModule._fillmenu_input();
                    if (true) break;

                case 17:
                    //if
                    state = 26;
                    if (parent.publicModule._menugroups_name_input.getSize() > 0) {
                        state = 19;
                    }

                    if (true) break;

                case 19:
                    //C
                    state = 20;
                    ;

                    if (true) break;

                case 20:
                    //if
                    state = 25;
                    // A null or "" first group name disables the home button. Any other value
                    // enables it.
                    if (parent.publicModule._menugroups_name_input.Get(0) != null && !parent.publicModule._menugroups_name_input.Get(0).equals("")) {
                        state = 24;
                    }
                    else {
                        state = 22;
                    }

                    if (true) break;

                case 22:
                    //C
                    state = 25;
                    parent._btnhome1.setEnabled(false);

                    if (true) break;

                case 24:
                    //C
                    state = 25;
                    parent._btnhome1.setEnabled(true);

                    if (true) break;

                case 25:
                    //C
                    state = 26;
                    // The yield lets the enable change on the home button be applied before the
                    // page switch below.
                    Common.Sleep(ba, this, 0);
                    this.state = 32;
                    return;
                case 32:
                    //C
                    this.state = 26;
                    ;

                    if (true) break;

                case 26:
                    //if
                    state = 29;
                    if (parent.publicModule._isloadmenu_input==false) {
                        state = 28;
                    }

                    if (true) break;

                case 28:
                    //C
                    state = 29;
                    parent._getmenu_input();
                    if (true) break;

                case 29:
                    //C
                    state = 30;
                    parent.pages._vvvvvvvvvvvvvvvvvvvvvvvv7(ba,"clsReport2");
                    parent.reportModule.applyTheme();
                    // The report title copies the home button caption, with surrounding whitespace
                    // trimmed.
                    parent.reportModule._lbltitle.setText(BA.ObjectToCharSequence(parent._btnhome1.getText().trim()));
                    parent.reportModule._scrollviewmenu_rep2.setVisible(Common.False);
                    parent.reportModule._pnlmain1.setVisible(Common.False);
                    parent.reportModule._scrollviewinput2.setTop((int) (0));
                    parent.reportModule._scrollviewinput2.setLeft((int) (0));
                    // Both scroll views get 99% of the screen width and 90% of its height. For
                    // example, 99% of 1080 px is 1069 px, and 90% of 1920 px is 1728 px.
                    parent.reportModule._scrollviewinput2.setWidth(Common.PerXToCurrent((float) (99), ba));
                    parent.reportModule._scrollviewinput2.setHeight(Common.PerYToCurrent((float) (90), ba));
                    parent.reportModule._scrollview_input_menu.setTop((int) (0));
                    parent.reportModule._scrollview_input_menu.setLeft((int) (0));
                    parent.reportModule._scrollview_input_menu.setWidth(Common.PerXToCurrent((float) (99), ba));
                    parent.reportModule._scrollview_input_menu.setHeight(Common.PerYToCurrent((float) (90), ba));
                    // After these three calls, only _scrollview_input_menu stays visible, placed
                    // at the top-left corner.
                    parent.reportModule._scrollview_rep_grp1.setVisible(Common.False);
                    parent.reportModule._scrollview_input_menu.setVisible(Common.True);
                    parent.reportModule._scrollviewinput2.setVisible(Common.False);
                    parent.reportModule._anim_input();//Animation in
                    parent.dialog2._vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv6(parent.xui.DialogResponse_Positive);
                    if (true) break;

                case 30:
                    //C
                    state = -1;
                    ;

                    if (true) break;
            }
        }
    }
	}
}
