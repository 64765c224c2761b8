// Stand-in for the B4A runtime's Msgbox: keeps the dialogs shown by Common so that an Activity's pause can close them.
package anywheresoftware.b4a;

import android.app.Dialog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class Msgbox {
	public static boolean isDismissing;
	private static final ArrayList<WeakReference<Dialog>> dialogs = new ArrayList<WeakReference<Dialog>>();

	static public void register(Dialog d) {
		synchronized (dialogs) {
			dialogs.add(new WeakReference<Dialog>(d));
		}
	}

	static public void unregister(Dialog d) {
		synchronized (dialogs) {
			for (int i = dialogs.size() - 1; i >= 0; i--) {
				Dialog x = dialogs.get(i).get();
				if (x == null || x == d)
					dialogs.remove(i);
			}
		}
	}

	/** Closes the open dialogs (an Activity is pausing); their answer events are not raised. */
	public static void dismiss(boolean onPause) {
		ArrayList<Dialog> open = new ArrayList<Dialog>();
		synchronized (dialogs) {
			for (WeakReference<Dialog> w : dialogs) {
				Dialog d = w.get();
				if (d != null)
					open.add(d);
			}
			dialogs.clear();
		}
		if (open.isEmpty())
			return;
		isDismissing = true;
		for (Dialog d : open) {
			if (d.isShowing())
				d.dismiss();
		}
	}
}
