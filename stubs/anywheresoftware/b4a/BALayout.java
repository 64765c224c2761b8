// Stand-in for the B4A runtime's BALayout: the absolute-position layout of Activities and panels
// (each child has its left, top, width and height in pixels).
package anywheresoftware.b4a;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public class BALayout extends ViewGroup {
	public BALayout(Context context) {
		super(context);
	}

	/** The layout works in pixels: the scale the Activity gives is not needed. */
	public static void setDeviceScale(float scale) {
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Without a size from the parent (e.g. inside a ScrollView) the layout is as large as its own
		// layout params say, or as its children reach.
		int w = getSuggestedMinimumWidth(), h = getSuggestedMinimumHeight();
		int count = getChildCount();
		for (int i = 0; i < count; i++) {
			View child = getChildAt(i);
			if (child.getVisibility() == GONE)
				continue;
			ViewGroup.LayoutParams lp = child.getLayoutParams();
			child.measure(childSpec(lp == null ? LayoutParams.WRAP_CONTENT : lp.width, widthMeasureSpec),
					childSpec(lp == null ? LayoutParams.WRAP_CONTENT : lp.height, heightMeasureSpec));
			int left = 0, top = 0;
			if (lp instanceof LayoutParams) {
				left = ((LayoutParams) lp).left;
				top = ((LayoutParams) lp).top;
			}
			w = Math.max(w, left + child.getMeasuredWidth());
			h = Math.max(h, top + child.getMeasuredHeight());
		}
		ViewGroup.LayoutParams own = getLayoutParams();
		if (own != null && own.width >= 0)
			w = own.width;
		if (own != null && own.height >= 0)
			h = own.height;
		setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
	}

	private static int childSpec(int size, int parentSpec) {
		if (size >= 0)
			return MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY);
		int parentSize = MeasureSpec.getSize(parentSpec);
		if (size == LayoutParams.MATCH_PARENT && MeasureSpec.getMode(parentSpec) != MeasureSpec.UNSPECIFIED)
			return MeasureSpec.makeMeasureSpec(parentSize, MeasureSpec.EXACTLY);
		return MeasureSpec.getMode(parentSpec) == MeasureSpec.UNSPECIFIED
				? MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
				: MeasureSpec.makeMeasureSpec(parentSize, MeasureSpec.AT_MOST);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int count = getChildCount();
		for (int i = 0; i < count; i++) {
			View child = getChildAt(i);
			if (child.getVisibility() == GONE)
				continue;
			ViewGroup.LayoutParams lp = child.getLayoutParams();
			int left = 0, top = 0;
			if (lp instanceof LayoutParams) {
				left = ((LayoutParams) lp).left;
				top = ((LayoutParams) lp).top;
			}
			child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
		}
	}

	@Override
	protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
		return p instanceof LayoutParams;
	}

	@Override
	protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
		return new LayoutParams(0, 0, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
	}

	@Override
	public ViewGroup.LayoutParams generateLayoutParams(android.util.AttributeSet attrs) {
		return new LayoutParams(getContext(), attrs);
	}

	@Override
	protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
		if (p instanceof LayoutParams)
			return new LayoutParams(((LayoutParams) p).left, ((LayoutParams) p).top, p.width, p.height);
		return new LayoutParams(0, 0, p.width, p.height);
	}

	/** A child's place: left and top in pixels, width and height in pixels (or MATCH_PARENT / WRAP_CONTENT). */
	public static class LayoutParams extends ViewGroup.LayoutParams {
		public int left;
		public int top;

		public LayoutParams(int left, int top, int width, int height) {
			super(width, height);
			this.left = left;
			this.top = top;
		}

		public LayoutParams(Context c, android.util.AttributeSet attrs) {
			super(c, attrs);
		}

		public LayoutParams() {
			super(0, 0);
		}
	}
}
