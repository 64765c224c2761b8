// Stand-in for the B4A runtime's ViewGroupWrapper: the members of views that hold other views
// (panels and the activity): adding views at a place, reading and removing them.
package anywheresoftware.b4a.objects;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

import anywheresoftware.b4a.BA;

public class ViewGroupWrapper<T extends ViewGroup> extends ViewWrapper<T> {
	/** Adds view at left, top (pixels, in this view) with the size width x height. */
	public void AddView(View view, int left, int top, int width, int height) {
		T g = getObject();
		g.addView(view, paramsFor(g, left, top, width, height));
	}

	public void RemoveAllViews() {
		getObject().removeAllViews();
	}

	public void RemoveViewAt(int index) {
		getObject().removeViewAt(index);
	}

	public int getNumberOfViews() {
		return getObject().getChildCount();
	}

	public ConcreteViewWrapper GetView(int index) {
		ConcreteViewWrapper w = new ConcreteViewWrapper();
		w.setObject(getObject().getChildAt(index));
		return w;
	}

	/** Every view inside this one, at any depth (parents before their children), as it is now. */
	public BA.IterableList GetAllViewsRecursive() {
		final ArrayList<View> all = new ArrayList<View>();
		collect(getObject(), all);
		return new BA.IterableList() {
			public int getSize() {
				return all.size();
			}

			public Object Get(int index) {
				return all.get(index);
			}
		};
	}

	static void collect(ViewGroup g, ArrayList<View> into) {
		for (int i = 0; i < g.getChildCount(); i++) {
			View c = g.getChildAt(i);
			into.add(c);
			if (c instanceof ViewGroup)
				collect((ViewGroup) c, into);
		}
	}
}
