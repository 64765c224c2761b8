// Stand-in for androidx.core's FileProvider (not served by Maven Central): only the call that the app makes
// by reflection (fileprovider, updater). As the real one, it reads the paths file that the meta-data
// android.support.FILE_PROVIDER_PATHS of the manifest's <provider> with that authority names, and gives the
// content:// link <authority>/<root name>/<path under the root> of a file under one of its files-path roots.
package androidx.core.content;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.res.XmlResourceParser;
import android.net.Uri;

import java.io.File;
import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class FileProvider {
	public static Uri getUriForFile(Context context, String authority, File file) {
		ProviderInfo info = context.getPackageManager().resolveContentProvider(authority, PackageManager.GET_META_DATA);
		if (info == null)
			throw new IllegalArgumentException("Couldn't find meta-data for provider with authority " + authority);
		XmlResourceParser in = info.loadXmlMetaData(context.getPackageManager(), "android.support.FILE_PROVIDER_PATHS");
		if (in == null)
			throw new IllegalArgumentException("Missing android.support.FILE_PROVIDER_PATHS meta-data");
		try {
			String path = file.getCanonicalPath();
			while (in.next() != XmlPullParser.END_DOCUMENT) {
				// Only files-path entries are read here, and the first root that contains the file
				// wins. The androidx FileProvider also accepts cache-path, external-path and
				// similar roots, and it picks the most specific matching root.
				if (in.getEventType() != XmlPullParser.START_TAG || !"files-path".equals(in.getName()))
					continue;
				String root = new File(context.getFilesDir(), in.getAttributeValue(null, "path")).getCanonicalPath();
				if (path.startsWith(root + "/"))
					return new Uri.Builder().scheme("content").authority(authority)
							.encodedPath(Uri.encode(in.getAttributeValue(null, "name")) + "/" + Uri.encode(path.substring(root.length() + 1), "/")).build();
			}
			throw new IllegalArgumentException("Failed to find configured root that contains " + path);
		} catch (IOException | XmlPullParserException e) {
			throw new IllegalArgumentException("Failed to parse android.support.FILE_PROVIDER_PATHS meta-data", e);
		}
	}
}
