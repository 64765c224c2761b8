// Stand-in for the B4A runtime's PanelWrapper: a BALayout (children placed by left / top) that also
// raises Touch(Action, X, Y); the sub's answer False leaves the touch to the views below.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

public class PanelWrapper extends ViewGroupWrapper<ViewGroup> {
	@Override
	protected View createView(Context context) {
		return new BALayout(context);
	}

	@Override
	public void innerInitialize(BA ba, String eventName) {
		super.innerInitialize(ba, eventName);
		wireTouch(getObject(), ba, eventName);
	}

	/** Raises eventName_touch(action, x, y) at once and consumes the touch unless the sub returns False. */
	static void wireTouch(View v, final BA ba, final String eventName) {
		if (eventName.length() == 0 || !ba.subExists(eventName + "_touch"))
			return;
		v.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View view, MotionEvent e) {
				Object r = ba.raiseEvent(view, eventName + "_touch", e.getAction(), e.getX(), e.getY());
				return !Boolean.FALSE.equals(r);
			}
		});
	}

	public void setElevation(float elevation) {
		getObject().setElevation(elevation);
	}
}
