// Stand-in for the XUI library's B4XViewWrapper (a view of any kind, as a B4XPage's root or a panel)
// and its XUI class (panels, message boxes, bitmaps; its members are static, the code calls them
// through the class and through instances).
package anywheresoftware.b4a.objects;

import android.graphics.Bitmap;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

public class B4XViewWrapper extends AbsObjectWrapper<Object> {
	private View view() {
		return (View) getObject();
	}

	private ViewGroup group() {
		return (ViewGroup) getObject();
	}

	/** Loads res/layout/<name>.xml into this panel (see LayoutBuilder). */
	public LayoutValues LoadLayout(String name, BA ba) throws Exception {
		// The layout comes from an XML file under res/layout here, unlike XUI's
		// B4XView.LoadLayout, which reads a designer .bal file from the assets.
		return LayoutBuilder.loadLayout(group(), name, ba);
	}

	public void AddView(View view, int left, int top, int width, int height) {
		ViewGroup g = group();
		g.addView(view, ViewWrapper.paramsFor(g, left, top, width, height));
	}

	public void RemoveAllViews() {
		group().removeAllViews();
	}

	public void setLeft(int left) {
		ViewWrapper.set(view(), ViewWrapper.LEFT, left);
	}

	public void setTop(int top) {
		ViewWrapper.set(view(), ViewWrapper.TOP, top);
	}

	public int getWidth() {
		return ViewWrapper.get(view(), ViewWrapper.WIDTH);
	}

	public int getHeight() {
		return ViewWrapper.get(view(), ViewWrapper.HEIGHT);
	}

	/** Moves the view to its new place at once (the end state of the animation). */
	public void SetLayoutAnimated(int duration, int left, int top, int width, int height) {
		// duration is ignored in this stub, so the view jumps straight to its new bounds; in XUI,
		// SetLayoutAnimated moves and resizes the view gradually over duration milliseconds, and
		// only a duration of 0 makes the change instant.
		ViewWrapper.setBounds(view(), left, top, width, height);
	}

	public Object getTag() {
		return view().getTag();
	}

	public void setTag(Object tag) {
		view().setTag(tag);
	}

	public void setColor(int color) {
		view().setBackground(new android.graphics.drawable.ColorDrawable(color));
	}

	public void SetColorAndBorder(int color, int borderWidth, int borderColor, int cornerRadius) {
		GradientDrawable d = new GradientDrawable();
		d.setColor(color);
		d.setCornerRadius(cornerRadius);
		if (borderWidth > 0)
			d.setStroke(borderWidth, borderColor);
		view().setBackground(d);
	}

	/** A bitmap as XUI gives it. */
	public static class B4XBitmapWrapper extends AbsObjectWrapper<Bitmap> {
	}

	public static class XUI {
		public static final int DialogResponse_Positive = DialogResponse.POSITIVE;
		public static final int DialogResponse_Negative = DialogResponse.NEGATIVE;
		public static final int DialogResponse_Cancel = DialogResponse.CANCEL;

		/** A new empty panel (a PanelWrapper's BALayout) raising eventName_click / _touch on ba's module. */
		public static B4XViewWrapper CreatePanel(BA ba, String eventName) {
			PanelWrapper p = new PanelWrapper();
			p.Initialize(ba, eventName);
			B4XViewWrapper w = new B4XViewWrapper();
			w.setObject(p.getObject());
			return w;
		}

		/** Common.MsgboxAsync: the answer comes as msgbox_result on ba. */
		public static Object MsgboxAsync(BA ba, CharSequence message, CharSequence title) {
			return Common.MsgboxAsync(message, title, ba);
		}

		/** Common.Msgbox2Async (an empty button text = no such button); returns the sender that Wait For uses. */
		public static Object Msgbox2Async(BA ba, CharSequence message, CharSequence title, String positive,
				String cancel, String negative, CanvasWrapper.BitmapWrapper icon) {
			return Common.Msgbox2Async(message, title, positive, cancel, negative,
					icon == null ? null : icon.getObjectOrNull(), ba, true);
		}

		public static B4XBitmapWrapper LoadBitmapResize(String dir, String fileName, int width, int height,
				boolean keepAspectRatio) throws Exception {
			B4XBitmapWrapper b = new B4XBitmapWrapper();
			b.setObject(Common.LoadBitmapResize(dir, fileName, width, height, keepAspectRatio).getObject());
			return b;
		}
	}
}
