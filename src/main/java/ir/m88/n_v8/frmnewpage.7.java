package ir.m88.n_v8;

import android.view.ViewGroup;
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
import anywheresoftware.b4a.objects.drawable.ColorDrawable;

public class frmnewpage extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    public B4XViewWrapper rootView = null;

    public SpinnerWrapper serverList = null;
    public EditTextWrapper serverIpBox = null;
    public EditTextWrapper portBox = null;
    public ButtonWrapper _btnedit = null;
    public ButtonWrapper newButton = null;
    public ButtonWrapper _btnsave = null;
    public EditTextWrapper serverNameBox = null;

    public ScrollViewWrapper overlayScroll = null;
    public PanelWrapper contentPanel = null;

    public long backColor = 0L;

    /**
     * Builds the server-settings popup: a scroll view centred across 80% of the screen width,
     * starting 10% down and 70% of the height tall, holding a 700dip content panel. It always
     * returns "".
     */
    public String createPopup() throws Exception {

        // Detaching the old panel and scroll view first lets repeated calls rebuild the popup
        // instead of stacking a second copy.
        if (contentPanel.IsInitialized()) {
            contentPanel.RemoveView();
        }

        if (overlayScroll.IsInitialized()) {
            overlayScroll.RemoveView();
        }

        // If the panel still has a parent after removal, the method returns without building
        // anything.
        if (contentPanel.IsInitialized()) {
            if (contentPanel.getParent() instanceof ViewGroup) {

                return "";
            }
        }


        int DIPHeight = Common.DipToCurrent(700);
        int DIPHorizontalPadding = Common.DipToCurrent(15);
        int DIPSpacing = Common.DipToCurrent(10);
        int DIPSpacingSmall = Common.DipToCurrent(5);
        int DIPButtonSize = Common.DipToCurrent(40);
        int DIPItemHeight = Common.DipToCurrent(40);


        // Example at density 1 on a 400px-wide screen: viewWidth is 320, so DIPInputWidth is 320 -
        // 2*15 = 290.
        int viewWidth = Common.PerXToCurrent(80, ba);
        int DIPInputWidth = viewWidth - (2 * DIPHorizontalPadding);
        ColorDrawable cd = new ColorDrawable();


        overlayScroll.Initialize(ba, 0);
        overlayScroll.setColor((int) backColor);
        // The left edge is 50% minus half the width, which centres the popup. With the example
        // above that is 200 - 160 = 40.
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

        // The first row starts at 10 + 25 + 6 = 41dip.
        int currentY = DIPSpacing + Common.DipToCurrent(25) + Common.DipToCurrent(6);


        PanelWrapper pnlSpinnerBg = new PanelWrapper();
        pnlSpinnerBg.Initialize(ba, "");
        cd.Initialize(Common.Colors.RGB(33, 44, 55), Common.DipToCurrent(3));
        pnlSpinnerBg.setBackground(cd.getObject());

        ImageViewWrapper imgArrow = new ImageViewWrapper();
        imgArrow.Initialize(ba, "");
        imgArrow.setBitmap(Common.LoadBitmap(Common.File.getDirAssets(), "arrow-white-a.png").getObject());
        imgArrow.setGravity(Common.Gravity.CENTER_VERTICAL | Common.Gravity.RIGHT);


        serverList.Initialize(ba, "spServer");
        serverList.setTextSize(16);
        serverList.setColor(Common.Colors.Transparent);


        // The arrow is added before the spinner, so the transparent spinner draws on top of it and
        // still takes the taps.
        pnlSpinnerBg.AddView(imgArrow.getObject(), Common.DipToCurrent(5), Common.DipToCurrent(5), DIPInputWidth, Common.DipToCurrent(35));
        pnlSpinnerBg.AddView(serverList.getObject(), Common.DipToCurrent(0), 0, DIPInputWidth, Common.DipToCurrent(45));
        contentPanel.AddView(pnlSpinnerBg.getObject(), DIPHorizontalPadding, currentY, DIPInputWidth, Common.DipToCurrent(45));
        // Each input row advances 55dip (a 45dip control plus a 10dip gap). Each caption advances
        // 31dip (25 plus 6).
        currentY += Common.DipToCurrent(55);


        LabelWrapper lblName = new LabelWrapper();
        lblName.Initialize(ba, "");
        lblName.setText(BA.ObjectToCharSequence("ویرایش نام سرور"));
        lblName.setTextColor(Common.Colors.LightGray);
        lblName.setTextSize(14);
        contentPanel.AddView(lblName.getObject(), DIPHorizontalPadding, currentY, DIPInputWidth, Common.DipToCurrent(25));
        currentY += Common.DipToCurrent(25) + Common.DipToCurrent(6);

        serverNameBox.Initialize(ba, "txtServerName");
        serverNameBox.setTextSize(16);
        serverNameBox.setSingleLine(true);
        serverNameBox.setForceDoneButton(true);
        // The name, IP and port boxes start disabled, and so does the save button.
        serverNameBox.setEnabled(false);
        cd.Initialize(Common.Colors.RGB(33, 44, 55), Common.DipToCurrent(3));
        serverNameBox.setBackground(cd.getObject());
        contentPanel.AddView(serverNameBox.getObject(), DIPHorizontalPadding, currentY, DIPInputWidth, Common.DipToCurrent(45));
        currentY += Common.DipToCurrent(55);


        LabelWrapper lblIP = new LabelWrapper();
        lblIP.Initialize(ba, "");
        lblIP.setText(BA.ObjectToCharSequence("Server IP"));
        lblIP.setTextColor(Common.Colors.LightGray);
        lblIP.setTextSize(14);
        contentPanel.AddView(lblIP.getObject(), DIPHorizontalPadding, currentY, DIPInputWidth, Common.DipToCurrent(25));
        currentY += Common.DipToCurrent(25) + Common.DipToCurrent(6);

        serverIpBox.Initialize(ba, "txtIP");
        serverIpBox.setTextSize(16);
        serverIpBox.setSingleLine(true);
        serverIpBox.setForceDoneButton(true);
        serverIpBox.setEnabled(false);
        cd.Initialize(Common.Colors.RGB(33, 44, 55), Common.DipToCurrent(3));
        serverIpBox.setBackground(cd.getObject());
        contentPanel.AddView(serverIpBox.getObject(), DIPHorizontalPadding, currentY, DIPInputWidth, Common.DipToCurrent(45));
        currentY += Common.DipToCurrent(55);


        LabelWrapper lblPort = new LabelWrapper();
        lblPort.Initialize(ba, "");
        lblPort.setText(BA.ObjectToCharSequence("Port"));
        lblPort.setTextColor(Common.Colors.LightGray);
        lblPort.setTextSize(14);
        contentPanel.AddView(lblPort.getObject(), DIPHorizontalPadding, currentY, DIPInputWidth, Common.DipToCurrent(25));
        currentY += Common.DipToCurrent(25) + Common.DipToCurrent(6);

        portBox.Initialize(ba, "txtPort");
        // Input type 2 is Android's TYPE_CLASS_NUMBER, which gives a numeric keyboard.
        portBox.setInputType(2);
        portBox.setTextSize(16);
        portBox.setForceDoneButton(true);
        portBox.setEnabled(false);
        cd.Initialize(Common.Colors.RGB(33, 44, 55), Common.DipToCurrent(3));
        portBox.setBackground(cd.getObject());
        contentPanel.AddView(portBox.getObject(), DIPHorizontalPadding, currentY, DIPInputWidth, Common.DipToCurrent(45));
        currentY += Common.DipToCurrent(55);


        int smallButtonWidth = Common.DipToCurrent(45);
        int smallButtonGap = Common.DipToCurrent(20);


        _btnedit.Initialize(ba, "btnEdit");
        _btnedit.setText(BA.ObjectToCharSequence("✏"));
        contentPanel.AddView(_btnedit.getObject(), DIPHorizontalPadding, currentY, smallButtonWidth, smallButtonWidth);


        newButton.Initialize(ba, "btnNew");
        newButton.setText(BA.ObjectToCharSequence("+"));
        // Button x positions are padding + k*(45+20)dip, giving 15, 80 and 145 for k = 0, 1, 2.
        contentPanel.AddView(newButton.getObject(), DIPHorizontalPadding + smallButtonWidth + smallButtonGap, currentY, smallButtonWidth, smallButtonWidth);


        _btnsave.Initialize(ba, "btnSave");
        _btnsave.setText(BA.ObjectToCharSequence("💾"));
        _btnsave.setEnabled(false);
        contentPanel.AddView(_btnsave.getObject(), DIPHorizontalPadding + (smallButtonWidth + smallButtonGap) * 2, currentY, smallButtonWidth, smallButtonWidth);

        currentY += Common.DipToCurrent(55);

        ButtonWrapper btnLogin = new ButtonWrapper();
        btnLogin.Initialize(ba, "btnloginsetting");
        btnLogin.setText(BA.ObjectToCharSequence("Login"));


        contentPanel.AddView(btnLogin.getObject(), DIPHorizontalPadding, currentY, Common.DipToCurrent(100), Common.DipToCurrent(60));


        // The login row sits at 409dip, so this height is 409 + 45 + 20 = 474dip. It is replaced
        // at the end of the method.
        int finalContentHeight = currentY + smallButtonWidth + Common.DipToCurrent(20);

        overlayScroll.getPanel().setHeight(finalContentHeight);

        // Pushes the spacer 355dip further down, to 764dip.
        currentY += Common.DipToCurrent(355);

        // zero-sized label that extends the scrollable content below the login button
        LabelWrapper lblVersion = new LabelWrapper();
        lblVersion.Initialize(ba, "");

        contentPanel.AddView(lblVersion.getObject(), 0, currentY, 0, 0);


        // Final inner height is 764 + 45 + 20 = 829dip. That is taller than the 700dip content
        // panel, so the popup can still scroll past the login button.
        finalContentHeight = currentY + smallButtonWidth + Common.DipToCurrent(20);
        overlayScroll.getPanel().setHeight(finalContentHeight);

        // Runs last, so it sees every view added above.
        refreshLayout();
        return "";
    }

}
