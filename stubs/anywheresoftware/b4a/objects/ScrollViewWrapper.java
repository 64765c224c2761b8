// Stand-in for the B4A runtime's ScrollViewWrapper: a vertical ScrollView holding one panel (the
// views go on the panel; the panel's height is the scrolled height).
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

public class ScrollViewWrapper extends ViewWrapper<ScrollView> {
	/** A scroll view whose inner panel is height pixels high. */
	public void Initialize(BA ba, int height) {
		ScrollView sv = new ScrollView(contextOf(ba));
		sv.addView(new InnerPanel(sv.getContext()),
				new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
		setObject(sv);
		innerInitialize(ba, "");
	}

	/** The panel inside (made when a scroll view of a layout file has none). */
	public PanelWrapper getPanel() {
		return innerPanel(getObject());
	}

	static PanelWrapper innerPanel(FrameLayout scroller) {
		if (scroller.getChildCount() == 0)
			scroller.addView(new InnerPanel(scroller.getContext()), new FrameLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		PanelWrapper p = new PanelWrapper();
		p.setObject((ViewGroup) scroller.getChildAt(0));
		return p;
	}

	public int getScrollPosition() {
		return getObject().getScrollY();
	}

	public void setScrollPosition(int y) {
		getObject().scrollTo(0, y);
	}

	/**
	 * The panel of a scroll view: a BALayout that is as big as its width and height say, also when the
	 * scroll view measures it without a limit.
	 */
	static class InnerPanel extends BALayout {
		InnerPanel(Context context) {
			super(context);
		}

		@Override
		protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
			ViewGroup.LayoutParams lp = getLayoutParams();
			int w = lp != null && lp.width >= 0 ? lp.width : getMeasuredWidth();
			int h = lp != null && lp.height >= 0 ? lp.height : getMeasuredHeight();
			setMeasuredDimension(w, h);
		}
	}

}
