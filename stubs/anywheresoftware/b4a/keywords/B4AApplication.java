// Stand-in for the B4A runtime's Application keyword: the app's package and version from the PackageManager.
package anywheresoftware.b4a.keywords;

import android.content.pm.PackageInfo;

import anywheresoftware.b4a.BA;

public class B4AApplication {
	public static String getPackageName() {
		return BA.appContext().getPackageName();
	}

	private static PackageInfo info() {
		try {
			return BA.appContext().getPackageManager().getPackageInfo(getPackageName(), 0);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public static int getVersionCode() {
		return info().versionCode;
	}

	public static String getVersionName() {
		return info().versionName;
	}
}
