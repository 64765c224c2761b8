// Stand-in for the B4A runtime's ActivityWrapper: the Activity's BALayout (its content view), which
// layouts are loaded into and views are added to.
package anywheresoftware.b4a.objects;

import android.app.Activity;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;

public class ActivityWrapper extends ViewGroupWrapper<BALayout> {
	private BA ba;

	public ActivityWrapper() {
	}

	/** Wraps the layout of ba's activity; its Touch event is eventName_touch. */
	public ActivityWrapper(BA ba, String eventName) {
		reinitializeForShell(ba, eventName);
	}

	public void reinitializeForShell(BA ba, String eventName) {
		this.ba = ba;
		setObject(ba.layout);
		PanelWrapper.wireTouch(ba.layout, ba, eventName.toLowerCase(BA.cul));
	}

	/** Loads res/layout/<name>.xml into the activity (see LayoutBuilder). */
	public LayoutValues LoadLayout(String name, BA ba) throws Exception {
		// This stub builds the layout from an XML file under res/layout, unlike B4A, whose
		// LoadLayout reads a designer .bal file from the assets.
		return LayoutBuilder.loadLayout(getObject(), name, ba);
	}

	public void Finish() {
		Activity a = ba != null && ba.activity != null ? ba.activity
				: getObject().getContext() instanceof Activity ? (Activity) getObject().getContext() : null;
		if (a != null)
			a.finish();
	}
}
