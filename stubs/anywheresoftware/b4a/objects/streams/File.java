// Stand-in for the B4A runtime's File keyword: the app's folders (DirAssets is read through the
// AssetManager, DirInternal is the app's own folder) and its file helpers.
package anywheresoftware.b4a.objects.streams;

import android.content.res.AssetManager;
import android.os.Environment;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.Map;

public class File {
	private static final String ASSETS_DIR = "AssetsDir";

	public static String getDirAssets() {
		return ASSETS_DIR;
	}

	public static String getDirInternal() {
		return BA.appContext().getFilesDir().getAbsolutePath();
	}

	public static boolean getExternalWritable() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}

	public static String Combine(String dir, String fileName) {
		return new java.io.File(dir, fileName).toString();
	}

	public static void MakeDir(String parent, String dir) {
		new java.io.File(parent, dir).mkdirs();
	}

	public static boolean Exists(String dir, String fileName) {
		try {
			if (ASSETS_DIR.equals(dir)) {
				try {
					openAsset(fileName).close();
					return true;
				} catch (FileNotFoundException e) {
					return false;
				}
			}
			return new java.io.File(dir, fileName).exists();
		} catch (Exception e) {
			throw BA.rethrow(e);
		}
	}

	public static boolean Delete(String dir, String fileName) {
		return new java.io.File(dir, fileName).delete();
	}

	/** An asset by its name, or its lower-cased name. */
	private static InputStream openAsset(String fileName) throws IOException {
		AssetManager am = BA.appContext().getAssets();
		try {
			return am.open(fileName);
		} catch (IOException e) {
			String lower = fileName.toLowerCase(BA.cul);
			if (lower.equals(fileName))
				throw new FileNotFoundException(fileName);
			try {
				return am.open(lower);
			} catch (IOException e2) {
				throw new FileNotFoundException(fileName);
			}
		}
	}

	public static InputStreamWrapper OpenInput(String dir, String fileName) {
		try {
			InputStreamWrapper in = new InputStreamWrapper();
			if (ASSETS_DIR.equals(dir))
				in.setObject(openAsset(fileName));
			else
				in.setObject(new FileInputStream(new java.io.File(dir, fileName)));
			return in;
		} catch (Exception e) {
			throw BA.rethrow(e);
		}
	}

	public static OutputStreamWrapper OpenOutput(String dir, String fileName, boolean append) {
		try {
			if (ASSETS_DIR.equals(dir))
				throw new IOException("Files in DirAssets are read-only: " + fileName);
			OutputStreamWrapper out = new OutputStreamWrapper();
			out.setObject(new FileOutputStream(new java.io.File(dir, fileName), append));
			return out;
		} catch (Exception e) {
			throw BA.rethrow(e);
		}
	}

	/** Copies in to out; in is closed at the end. */
	public static void Copy2(InputStream in, OutputStream out) {
		try {
			try {
				byte[] buf = new byte[8192];
				int n;
				while ((n = in.read(buf)) != -1)
					out.write(buf, 0, n);
			} finally {
				in.close();
			}
		} catch (Exception e) {
			throw BA.rethrow(e);
		}
	}

	public static String ReadString(String dir, String fileName) {
		try {
			InputStream in = OpenInput(dir, fileName).getObject();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			Copy2(in, out);
			return new String(out.toByteArray(), StandardCharsets.UTF_8);
		} catch (Exception e) {
			throw BA.rethrow(e);
		}
	}

	public static void WriteString(String dir, String fileName, String text) {
		try {
			OutputStream out = OpenOutput(dir, fileName, false).getObject();
			try {
				out.write(text.getBytes(StandardCharsets.UTF_8));
			} finally {
				out.close();
			}
		} catch (Exception e) {
			throw BA.rethrow(e);
		}
	}

	/** Writes the map as a properties file (keys and values as text). */
	public static void WriteMap(String dir, String fileName, Map map) {
		try {
			Properties p = new Properties();
			for (java.util.Map.Entry<Object, Object> e : map.getObject().entrySet())
				p.setProperty(BA.ObjectToString(e.getKey()), BA.ObjectToString(e.getValue()));
			OutputStreamWriter w = new OutputStreamWriter(OpenOutput(dir, fileName, false).getObject(),
					StandardCharsets.UTF_8);
			try {
				p.store(w, null);
			} finally {
				w.close();
			}
		} catch (Exception e) {
			throw BA.rethrow(e);
		}
	}

	/** Reads a file written by WriteMap; keys and values are Strings (their order is not kept). */
	public static Map ReadMap(String dir, String fileName) {
		try {
			Properties p = new Properties();
			InputStreamReader r = new InputStreamReader(OpenInput(dir, fileName).getObject(), StandardCharsets.UTF_8);
			try {
				p.load(r);
			} finally {
				r.close();
			}
			Map m = new Map();
			m.Initialize();
			for (String k : p.stringPropertyNames())
				m.Put(k, p.getProperty(k));
			return m;
		} catch (Exception e) {
			throw BA.rethrow(e);
		}
	}

	public static class InputStreamWrapper extends AbsObjectWrapper<InputStream> {
	}

	public static class OutputStreamWrapper extends AbsObjectWrapper<OutputStream> {
		public void Close() {
			try {
				getObject().close();
			} catch (Exception e) {
				throw BA.rethrow(e);
			}
		}
	}
}
