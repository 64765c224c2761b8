// Stand-in for the B4A runtime's ViewWrapper: the base of the view wrappers (place and size in the
// parent, colour, visibility, tag) and the wiring of a view's Click / LongClick events to the subs of
// the module that initialized it. Written from the callers in this project.
package anywheresoftware.b4a.objects;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

public class ViewWrapper<T extends View> extends AbsObjectWrapper<T> {
	/** Written by the generated activities; the views here need no ids. */
	public static int lastId;

	/** Makes the view on the context ba works in and wires its events to the subs eventName_xxx of ba's module. */
	@SuppressWarnings("unchecked")
	public void Initialize(BA ba, String eventName) {
		setObject((T) createView(contextOf(ba)));
		innerInitialize(ba, eventName == null ? "" : eventName.toLowerCase(BA.cul));
	}

	/** The native view of a new wrapper of this type. */
	protected View createView(Context context) {
		return new View(context);
	}

	/**
	 * Wires the listeners of the wrapped view to the subs eventName_click / _longclick ... that ba's module
	 * has (a sub that does not exist leaves its listener unset). Also used for the views of a layout file.
	 */
	public void innerInitialize(final BA ba, final String eventName) {
		if (eventName.length() == 0)
			return;
		final View v = getObject();
		if (ba.subExists(eventName + "_click")) {
			v.setOnClickListener(new View.OnClickListener() {
				public void onClick(View view) {
					ba.raiseEventFromUI(view, eventName + "_click");
				}
			});
		}
		if (ba.subExists(eventName + "_longclick")) {
			v.setOnLongClickListener(new View.OnLongClickListener() {
				public boolean onLongClick(View view) {
					ba.raiseEventFromUI(view, eventName + "_longclick");
					return true;
				}
			});
		}
	}

	/** The context new views of ba's module are made on: its Activity when it has one. */
	static Context contextOf(BA ba) {
		Activity a = ba.getActivity();
		if (a != null)
			return a;
		return ba.context != null ? ba.context : BA.applicationContext;
	}

	// ---- place and size (pixels), read from and written to the view's layout params ----

	static final int LEFT = 0, TOP = 1, WIDTH = 2, HEIGHT = 3;

	/** The layout params a parent of this type lays a child out by, at left, top with the size width x height. */
	static ViewGroup.LayoutParams paramsFor(ViewParent parent, int left, int top, int width, int height) {
		if (parent instanceof FrameLayout) {
			FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(width, height, Gravity.LEFT | Gravity.TOP);
			lp.leftMargin = left;
			lp.topMargin = top;
			return lp;
		}
		if (parent instanceof ViewGroup && !(parent instanceof BALayout)) {
			ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(width, height);
			lp.leftMargin = left;
			lp.topMargin = top;
			return lp;
		}
		return new BALayout.LayoutParams(left, top, width, height);
	}

	static int get(View v, int which) {
		ViewGroup.LayoutParams lp = v.getLayoutParams();
		switch (which) {
		case LEFT:
			if (lp instanceof BALayout.LayoutParams)
				return ((BALayout.LayoutParams) lp).left;
			if (lp instanceof ViewGroup.MarginLayoutParams)
				return ((ViewGroup.MarginLayoutParams) lp).leftMargin;
			return v.getLeft();
		case TOP:
			if (lp instanceof BALayout.LayoutParams)
				return ((BALayout.LayoutParams) lp).top;
			if (lp instanceof ViewGroup.MarginLayoutParams)
				return ((ViewGroup.MarginLayoutParams) lp).topMargin;
			return v.getTop();
		case WIDTH:
			if (lp != null && lp.width >= 0)
				return lp.width;
			if (v.getWidth() > 0)
				return v.getWidth();
			if (lp != null && lp.width == ViewGroup.LayoutParams.MATCH_PARENT)
				return v.getParent() instanceof View ? get((View) v.getParent(), WIDTH) : metrics(v).widthPixels;
			return v.getMeasuredWidth();
		default:
			if (lp != null && lp.height >= 0)
				return lp.height;
			if (v.getHeight() > 0)
				return v.getHeight();
			if (lp != null && lp.height == ViewGroup.LayoutParams.MATCH_PARENT)
				return v.getParent() instanceof View ? get((View) v.getParent(), HEIGHT) : metrics(v).heightPixels;
			return v.getMeasuredHeight();
		}
	}

	private static DisplayMetrics metrics(View v) {
		return v.getContext().getResources().getDisplayMetrics();
	}

	static void set(View v, int which, int value) {
		ViewGroup.LayoutParams lp = v.getLayoutParams();
		if (lp == null || (which < WIDTH && !(lp instanceof BALayout.LayoutParams)
				&& !(lp instanceof ViewGroup.MarginLayoutParams))) {
			int w = lp == null ? ViewGroup.LayoutParams.WRAP_CONTENT : lp.width;
			int h = lp == null ? ViewGroup.LayoutParams.WRAP_CONTENT : lp.height;
			lp = paramsFor(v.getParent(), v.getLeft(), v.getTop(), w, h);
		}
		switch (which) {
		case LEFT:
			if (lp instanceof BALayout.LayoutParams)
				((BALayout.LayoutParams) lp).left = value;
			else
				((ViewGroup.MarginLayoutParams) lp).leftMargin = value;
			break;
		case TOP:
			if (lp instanceof BALayout.LayoutParams)
				((BALayout.LayoutParams) lp).top = value;
			else
				((ViewGroup.MarginLayoutParams) lp).topMargin = value;
			break;
		case WIDTH:
			lp.width = value;
			break;
		default:
			lp.height = value;
		}
		if (lp instanceof FrameLayout.LayoutParams && which < WIDTH)
			((FrameLayout.LayoutParams) lp).gravity = Gravity.LEFT | Gravity.TOP;
		v.setLayoutParams(lp);
	}

	static void setBounds(View v, int left, int top, int width, int height) {
		set(v, LEFT, left);
		set(v, TOP, top);
		set(v, WIDTH, width);
		set(v, HEIGHT, height);
	}

	public int getLeft() {
		return get(getObject(), LEFT);
	}

	public void setLeft(int left) {
		set(getObject(), LEFT, left);
	}

	public int getTop() {
		return get(getObject(), TOP);
	}

	public void setTop(int top) {
		set(getObject(), TOP, top);
	}

	public int getWidth() {
		return get(getObject(), WIDTH);
	}

	public void setWidth(int width) {
		set(getObject(), WIDTH, width);
	}

	public int getHeight() {
		return get(getObject(), HEIGHT);
	}

	public void setHeight(int height) {
		set(getObject(), HEIGHT, height);
	}

	/** Moves the view to its new place at once (the end state of the animation). */
	public void SetLayoutAnimated(int duration, int left, int top, int width, int height) {
		// duration is never read here, unlike the B4A runtime, where SetLayoutAnimated moves and
		// resizes the view over duration milliseconds.
		setBounds(getObject(), left, top, width, height);
	}

	// ---- looks and state ----

	public void setBackground(Drawable drawable) {
		getObject().setBackground(drawable);
	}

	/** A plain background of this colour (a drawable of its own, so views sharing one are not changed). */
	public void setColor(int color) {
		getObject().setBackground(new android.graphics.drawable.ColorDrawable(color));
	}

	public void SetBackgroundImageNew(Bitmap bitmap) {
		View v = getObject();
		v.setBackground(new BitmapDrawable(v.getContext().getResources(), bitmap));
	}

	/** left, top, right, bottom in pixels. */
	public void setPadding(int[] padding) {
		getObject().setPadding(padding[0], padding[1], padding[2], padding[3]);
	}

	public void setTag(Object tag) {
		getObject().setTag(tag);
	}

	public Object getTag() {
		return getObject().getTag();
	}

	public void setVisible(boolean visible) {
		getObject().setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	public boolean getVisible() {
		return getObject().getVisibility() == View.VISIBLE;
	}

	public void setEnabled(boolean enabled) {
		getObject().setEnabled(enabled);
	}

	public boolean getEnabled() {
		return getObject().isEnabled();
	}

	public void BringToFront() {
		View v = getObject();
		v.bringToFront();
		if (v.getParent() instanceof View)
			((View) v.getParent()).invalidate();
	}

	public boolean RequestFocus() {
		return getObject().requestFocus();
	}

	/** Takes the view out of its parent. */
	public void RemoveView() {
		View v = getObject();
		if (v.getParent() instanceof ViewGroup)
			((ViewGroup) v.getParent()).removeView(v);
	}

	public Object getParent() {
		return getObject().getParent();
	}
}
