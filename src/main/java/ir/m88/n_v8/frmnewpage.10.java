package ir.m88.n_v8;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.B4XViewWrapper;

/**
 * Page whose click handlers run as resumable state machines. Each Sleep call parks the handler,
 * and resume re-enters it at the saved state.
 */
public class frmnewpage extends B4AClass.ImplB4AClass implements BA.SubDelegator
{
    public anywheresoftware.b4a.keywords.Common __c = null;
    public B4XViewWrapper.XUI xui = null;

    public anywheresoftware.b4a.objects.ImageViewWrapper _closeimageview1 = null;
    public anywheresoftware.b4a.objects.ImageViewWrapper _btnmenuhamb = null;
    public anywheresoftware.b4a.objects.PanelWrapper _pnlmenuleft = null;
    public String selectedServerName = "";
    public String reportArgB = "";
    /**
     * An empty loginToken keeps btnnew1 from opening the reports menu, but the other steps of that
     * handler still run.
     */
    public String loginToken = "";
    public String loginId = "";
    public String mainUrl = "";
    public String mainReadPort = "";
    public frmreportsmenunew reportsMenu = null;
    public b4xpages pagesManager = null;

/**
 * Gives press feedback first: menu1 shows for 500 ms, then menu2, then the menu panel slides in
 * over 300 ms.
 */
public static class ResumableSub_btnMenuHamb_Click extends BA.ResumableSub {
    public ResumableSub_btnMenuHamb_Click(frmnewpage parent) {
        this.parent = parent;
    }
    frmnewpage parent;

    @Override
    public void resume(anywheresoftware.b4a.BA ba, Object[] result) throws Exception {

        // Cases that break loop straight to the next state within the same call; only a Sleep
        // returns and waits.
        while (true) {
            switch (state) {
                case -1:
                    return;

                case 0:
                    // State is set to -1 before the work, so a resume call with nothing scheduled
                    // simply returns.
                    state = -1;
                    parent._btnmenuhamb.setBitmap(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"menu1.png").getObject());anywheresoftware.b4a.keywords.Common.Sleep(ba,this,500);
                    state = 1;
                    return;
                case 1:
                    state = -1;
                    // A Sleep of 0 still yields once, so menu2 is drawn before the slide animation
                    // starts.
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
                    // Defaults to skipping ahead to state 4; a non-empty token switches it to 3.
                    state = 4;
                    // Open the reports menu only when loginToken is set
                    if (!parent.loginToken.equals("")) {
                        state = 3;
                    }
                    break;
                case 3:
                    state = 4;
                    // The statics are filled before StartActivity so the reports activity has them
                    // when it starts. They map by position, not by name: mainUrl goes into
                    // reportKey and loginToken into reportTitle.
                    frmreportsmenunew.reportKey = parent.mainUrl ;
                    frmreportsmenunew.reportSource = parent.mainReadPort ;
                    frmreportsmenunew.reportTitle = parent.loginToken ;
                    frmreportsmenunew.reportSubtitle = parent.loginId ;
                    frmreportsmenunew.reportCategory = parent.reportArgB ;
                    frmreportsmenunew.emptyText = parent.selectedServerName ;
                    anywheresoftware.b4a.keywords.Common.StartActivity(ba,(frmreportsmenunew.getObject()));
                    break;
                case 4:
                    state = -1;
                    // Reached with or without a token, so prepareReportArguments and
                    // finishNewReport run on every click.
                    parent.prepareReportArguments();
                    anywheresoftware.b4a.keywords.Common.Sleep(ba,this,0);
                    state = 5;
                    return;
                case 5:
                    state = -1;
                    parent.finishNewReport();
                    break;
            }
        }
    }
}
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
public static class ResumableSub_btnnew3_Click extends BA.ResumableSub {
    public ResumableSub_btnnew3_Click(frmnewpage parent) {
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
                    // The server is loaded before prepareReportArguments runs, and this order is
                    // kept.
                    parent. loadSelectedServer ();
                    parent. prepareReportArguments ();
                    anywheresoftware.b4a.keywords.Common.Sleep(ba,this,0);
                    state = 1;
                    return;
                case 1:
                    state = -1;
                    break;
            }
        }
    }
}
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
                    // close1 stays for 500 ms as press feedback, then close2 is shown, and one
                    // yield lets it draw before the page closes.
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
                    b4xpages._closepage(ba,parent);
                    break;
            }
        }
    }
}
}
