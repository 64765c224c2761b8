// Stand-in for the B4A runtime's Typeface type and its constants.
package anywheresoftware.b4a.keywords.constants;

import android.graphics.Typeface;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class TypefaceWrapper extends AbsObjectWrapper<Typeface> {
	public static final Typeface DEFAULT_BOLD = Typeface.DEFAULT_BOLD;

	/** A font file of the app's assets (File.DirAssets). */
	public static Typeface LoadFromAssets(String fileName) {
		return Typeface.createFromAsset(BA.appContext().getAssets(), fileName);
	}
}
