// Stand-in for the B4A runtime's HorizontalScrollViewWrapper: a HorizontalScrollView holding one panel
// (the panel's width is the scrolled width).
package anywheresoftware.b4a.objects;

import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;

import anywheresoftware.b4a.BA;

public class HorizontalScrollViewWrapper extends ViewWrapper<HorizontalScrollView> {
	/** A horizontal scroll view whose inner panel is width pixels wide. */
	public void Initialize(BA ba, int width, String eventName) {
		HorizontalScrollView sv = new HorizontalScrollView(contextOf(ba));
		sv.addView(new ScrollViewWrapper.InnerPanel(sv.getContext()),
				new FrameLayout.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT));
		setObject(sv);
		innerInitialize(ba, eventName == null ? "" : eventName.toLowerCase(BA.cul));
	}

	public PanelWrapper getPanel() {
		return ScrollViewWrapper.innerPanel(getObject());
	}
}
