// Stand-in for the B4A RuntimePermissions library: the app's own folder on the external storage
// (no permission needed), or its internal folder when there is no external storage.
package anywheresoftware.b4a.objects;

import android.content.Context;

import java.io.File;

import anywheresoftware.b4a.BA;

public class RuntimePermissions {
	/** The path of subFolder (made when missing) in the app's external files folder; "" = that folder. */
	public String GetSafeDirDefaultExternal(String subFolder) {
		Context c = BA.applicationContext;
		File dir = c.getExternalFilesDir(null);
		if (dir == null)
			dir = c.getFilesDir();
		if (subFolder != null && subFolder.length() > 0)
			dir = new File(dir, subFolder);
		dir.mkdirs();
		return dir.getAbsolutePath();
	}
}
