// Stand-in for androidx.core's FileProvider (not served by Maven Central): only the call that the app makes
// by reflection (fileprovider, updater), the content:// link that the provider "<package>.provider" gives to
// a file of the app's internal folder.
package androidx.core.content;

import android.content.Context;
import android.net.Uri;

import java.io.File;

public class FileProvider {
	public static Uri getUriForFile(Context context, String authority, File file) {
		String root = context.getFilesDir().getAbsolutePath();
		String path = file.getAbsolutePath();
		if (!path.startsWith(root + "/"))
			throw new IllegalArgumentException("Failed to find configured root that contains " + path);
		return new Uri.Builder().scheme("content").authority(authority).encodedPath(path.substring(root.length())).build();
	}
}
