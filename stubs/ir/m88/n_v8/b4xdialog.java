// Stand-in for the XUI Views library's B4XDialog class (B4A compiles it into the app package).
// Written from this project's callers only: a panel shown as a dialog over a page root.
package ir.m88.n_v8;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;

public class b4xdialog {
    // The result the dialog closed with (0 while it is open).
    public int resultCode = 0;
    // Space the dialog keeps from the edges of the parent.
    public int margin = 0;

    private BA ba;
    private B4XViewWrapper parent;
    private B4XViewWrapper background;
    private BA.ResumableSub waiting;

    public String _initialize(BA _ba, B4XViewWrapper _parent) {
        ba = _ba;
        parent = _parent;
        return "";
    }

    // Shows the content centred over the parent, with a button for each text that is not empty.
    // The returned sub completes with the result when the dialog is closed.
    public Object showDialog(B4XViewWrapper content, Object yes, Object no, Object cancel) {
        if (background != null)
            close(B4XViewWrapper.XUI.DialogResponse_Cancel);
        resultCode = 0;
        background = B4XViewWrapper.XUI.CreatePanel(ba, "");
        View bg = (View) background.getObject();
        bg.setBackgroundColor(0x80000000);
        bg.setClickable(true);
        // above the page's views, buttons included (they are raised by their own elevation)
        bg.setElevation(Common.DipToCurrent(100));
        parent.AddView(bg, 0, 0, parent.getWidth(), parent.getHeight());
        int buttonsHeight = 0;
        Object[] texts = {yes, no, cancel};
        int[] results = {B4XViewWrapper.XUI.DialogResponse_Positive, B4XViewWrapper.XUI.DialogResponse_Negative,
                B4XViewWrapper.XUI.DialogResponse_Cancel};
        for (Object t : texts) {
            if (BA.ObjectToString(t).length() > 0)
                buttonsHeight = Common.DipToCurrent(50);
        }
        int w = Math.min(content.getWidth(), parent.getWidth() - 2 * margin);
        int h = Math.min(content.getHeight(), parent.getHeight() - 2 * margin - buttonsHeight);
        int left = (parent.getWidth() - w) / 2;
        int top = (parent.getHeight() - h - buttonsHeight) / 2;
        background.AddView((View) content.getObject(), left, top, w, h);
        int x = left + w;
        for (int i = 0; i < texts.length; i++) {
            String text = BA.ObjectToString(texts[i]);
            if (text.length() == 0)
                continue;
            Button b = new Button(bg.getContext());
            b.setText(text);
            b.setBackgroundColor(Color.WHITE);
            final int result = results[i];
            b.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    close(result);
                }
            });
            x -= Common.DipToCurrent(100);
            background.AddView(b, x, top + h, Common.DipToCurrent(100), buttonsHeight);
        }
        waiting = new BA.ResumableSub() {
            public void resume(BA ba, Object[] result) {
            }
        };
        return waiting;
    }

    // Takes the dialog away and completes the sub that showDialog returned with the result.
    public boolean close(int result) {
        if (background == null)
            return false;
        View bg = (View) background.getObject();
        ((ViewGroup) bg.getParent()).removeView(bg);
        ((ViewGroup) bg).removeAllViews();
        background = null;
        resultCode = result;
        Common.ReturnFromResumableSub(waiting, result);
        return true;
    }
}
