// Stand-in for the B4A runtime's Common (anywheresoftware.b4a.keywords.Common): the core keywords
// (CallSub*, Sleep / Wait For, dialogs and toasts, Start/StopService, conversions, ...), written from the callers in this repo.
package anywheresoftware.b4a.keywords;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Service;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map.Entry;
import java.util.WeakHashMap;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.ObjectWrapper;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.B4AException;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;

public class Common {
	public static final boolean True = true;
	public static final boolean False = false;
	public static final Object Null = null;
	public static final String CRLF = "\n";
	public static float Density = Resources.getSystem().getDisplayMetrics().density;
	public static final Colors Colors = null;
	public static final Gravity Gravity = null;
	public static final TypefaceWrapper Typeface = null;
	public static final File File = null;
	public static final DateTime DateTime = null;
	public static final Bit Bit = null;
	public static final Regex Regex = null;
	public static final B4AApplication Application = null;

	// ---- numbers, strings, logs ----

	public static void LogImpl(String logId, String message, int color) {
		Log.i("B4A", String.valueOf(message));
	}

	public static boolean Not(boolean value) {
		return !value;
	}

	public static boolean IsNumber(String text) {
		try {
			Double.parseDouble(text);
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	public static double Max(double a, double b) {
		return Math.max(a, b);
	}

	public static long Round(double d) {
		return Math.round(d);
	}

	public static String NumberFormat2(double number, int minimumIntegers, int maximumFractions,
			int minimumFractions, boolean groupingUsed) {
		DecimalFormat f = new DecimalFormat("", DecimalFormatSymbols.getInstance(Locale.US));
		f.setMinimumIntegerDigits(minimumIntegers);
		f.setMaximumFractionDigits(maximumFractions);
		f.setMinimumFractionDigits(minimumFractions);
		f.setGroupingUsed(groupingUsed);
		f.setGroupingSize(3);
		return f.format(number);
	}

	/** The text of a $"...${x}..."$ part: format "" gives the value as text (numbers without a trailing .0). */
	public static String SmartStringFormatter(String format, Object value) {
		if (format == null || format.length() == 0)
			return BA.ObjectToString(value);
		String f = format.toLowerCase(BA.cul);
		if (f.equals("date"))
			return anywheresoftware.b4a.keywords.DateTime.Date(BA.ObjectToLongNumber(value));
		if (f.equals("time"))
			return anywheresoftware.b4a.keywords.DateTime.Time(BA.ObjectToLongNumber(value));
		if (f.equals("datetime"))
			return anywheresoftware.b4a.keywords.DateTime.Date(BA.ObjectToLongNumber(value)) + " "
					+ anywheresoftware.b4a.keywords.DateTime.Time(BA.ObjectToLongNumber(value));
		int dot = f.indexOf('.');
		try {
			int minInts = Integer.parseInt(dot < 0 ? f : f.substring(0, dot));
			int maxFracs = dot < 0 ? 0 : Integer.parseInt(f.substring(dot + 1));
			return NumberFormat2(BA.ObjectToNumber(value), minInts, maxFracs, 0, false);
		} catch (NumberFormatException e) {
			return BA.ObjectToString(value);
		}
	}

	public static List ArrayToList(Object[] array) {
		List l = new List();
		l.setObject(new ArrayList<Object>(Arrays.asList(array)));
		return l;
	}

	/** A Map from alternating keys and values. */
	public static Map createMap(Object[] keysAndValues) {
		Map m = new Map();
		m.Initialize();
		for (int i = 0; i + 1 < keysAndValues.length; i += 2)
			m.Put(keysAndValues[i], keysAndValues[i + 1]);
		return m;
	}

	public static B4AException LastException(BA ba) {
		B4AException e = new B4AException();
		e.setObject(ba.getLastException());
		return e;
	}

	/** The object that raised the current event (a view when a view raised it). */
	public static Object Sender(BA ba) {
		Object o = BA.senderHolder.get();
		if (o instanceof ObjectWrapper)
			return ((ObjectWrapper<?>) o).getObject();
		return o;
	}

	// ---- sizes ----

	private static DisplayMetrics metrics() {
		Context c = BA.appContext();
		return c != null ? c.getResources().getDisplayMetrics() : Resources.getSystem().getDisplayMetrics();
	}

	public static int DipToCurrent(int length) {
		return Math.round(length * metrics().density);
	}

	/** The layout the owner of ba shows in, or null. */
	private static View ownerLayout(BA ba) {
		if (ba != null && ba.layout != null)
			return ba.layout;
		Activity a = ba == null ? BA.getLastActivity() : ba.getActivity();
		if (a != null && a.getWindow() != null)
			return a.getWindow().getDecorView().findViewById(android.R.id.content);
		return null;
	}

	public static int PerXToCurrent(float percent, BA ba) {
		View v = ownerLayout(ba);
		int w = v != null && v.getWidth() > 0 ? v.getWidth() : metrics().widthPixels;
		return (int) (percent * w / 100);
	}

	public static int PerYToCurrent(float percent, BA ba) {
		View v = ownerLayout(ba);
		int h = v != null && v.getHeight() > 0 ? v.getHeight() : metrics().heightPixels;
		return (int) (percent * h / 100);
	}

	public static LayoutValues GetDeviceLayoutValues(BA ba) {
		DisplayMetrics dm = metrics();
		LayoutValues lv = new LayoutValues();
		lv.Width = dm.widthPixels;
		lv.Height = dm.heightPixels;
		return lv;
	}

	// ---- bitmaps ----

	public static CanvasWrapper.BitmapWrapper LoadBitmap(String dir, String fileName) {
		CanvasWrapper.BitmapWrapper bw = new CanvasWrapper.BitmapWrapper();
		InputStream in = anywheresoftware.b4a.objects.streams.File.OpenInput(dir, fileName).getObject();
		try {
			Bitmap b = BitmapFactory.decodeStream(in);
			if (b == null)
				throw new RuntimeException("Error loading bitmap: " + fileName);
			bw.setObject(b);
		} finally {
			try {
				in.close();
			} catch (java.io.IOException e) {
				throw BA.rethrow(e);
			}
		}
		return bw;
	}

	/** Loads the bitmap scaled to fit width x height (keeping its ratio when keepAspectRatio). */
	public static CanvasWrapper.BitmapWrapper LoadBitmapResize(String dir, String fileName, int width, int height,
			boolean keepAspectRatio) {
		CanvasWrapper.BitmapWrapper bw = LoadBitmap(dir, fileName);
		Bitmap b = bw.getObject();
		int w = width, h = height;
		if (keepAspectRatio) {
			double r = Math.min((double) width / b.getWidth(), (double) height / b.getHeight());
			w = Math.max(1, (int) Math.round(b.getWidth() * r));
			h = Math.max(1, (int) Math.round(b.getHeight() * r));
		}
		if (w > 0 && h > 0 && (w != b.getWidth() || h != b.getHeight()))
			bw.setObject(Bitmap.createScaledBitmap(b, w, h, true));
		return bw;
	}

	// ---- resumable subs ----

	/** Resumes rs (on the main looper) after ms milliseconds. */
	public static void Sleep(final BA ba, final BA.ResumableSub rs, int ms) {
		BA.handler.postDelayed(new Runnable() {
			public void run() {
				try {
					rs.resume(ba, new Object[0]);
				} catch (Exception e) {
					throw BA.rethrow(e);
				}
			}
		}, Math.max(0, ms));
	}

	private static final WeakHashMap<Object, BA> completeWaiters = new WeakHashMap<Object, BA>();

	/** rs is resumed, with the event's arguments as its result, when event is raised on ba by sender (null = any sender). */
	public static void WaitFor(String event, BA ba, BA.ResumableSub rs, Object sender) {
		ba.addWaiter(event, rs, sender);
		if (sender != null && "complete".equalsIgnoreCase(event)) {
			synchronized (completeWaiters) {
				completeWaiters.put(sender, ba);
			}
		}
	}

	/** Completes the resumable sub rs: whoever waits for its "complete" event gets value. */
	public static void ReturnFromResumableSub(final BA.ResumableSub rs, final Object value) {
		BA.handler.post(new Runnable() {
			public void run() {
				BA ba;
				synchronized (completeWaiters) {
					ba = completeWaiters.remove(rs);
				}
				if (ba != null)
					ba.raiseEvent2(rs, true, "complete", false, value);
			}
		});
	}

	// ---- CallSub / CallSubDelayed ----

	/** A module class (Activity / Service) given as main.getObject(), or its instance. */
	private static Class<?> moduleClassOf(Object component) {
		if (component instanceof Class)
			return (Class<?>) component;
		if (component instanceof Activity || component instanceof Service)
			return component.getClass();
		return null;
	}

	/** The static processBA of a module class (null when the module was not created yet). */
	private static BA moduleBA(Class<?> cls) {
		try {
			Field f = cls.getDeclaredField("processBA");
			f.setAccessible(true);
			return (BA) f.get(null);
		} catch (NoSuchFieldException e) {
			return null;
		} catch (Exception e) {
			throw BA.rethrow(e);
		}
	}

	/** The BA whose subs a CallSub target has (class instance or module), or null. */
	private static BA targetBA(Object component) {
		if (component instanceof B4AClass.ImplB4AClass)
			return ((B4AClass.ImplB4AClass) component).ba;
		if (component instanceof BA)
			return (BA) component;
		Class<?> cls = moduleClassOf(component);
		return cls == null ? null : moduleBA(cls);
	}

	private static Object callerOf(BA ba) {
		return ba == null ? null : ba.eventsTarget;
	}

	public static Object CallSub3(BA ba, Object component, String sub, Object argument1, Object argument2) {
		return callSub(ba, component, sub, argument1, argument2);
	}

	/** Calls the sub now; a paused Activity module or one not created yet is not called (null). */
	private static Object callSub(BA ba, Object component, String sub, Object... args) {
		BA t = targetBA(component);
		if (t == null)
			return null;
		if (component instanceof Class && Activity.class.isAssignableFrom((Class<?>) component) && t.isActivityPaused())
			return null;
		return t.raiseEvent2(callerOf(ba), true, sub, false, args);
	}

	public static void CallSubDelayed(BA ba, Object component, String sub) {
		callSubDelayed(ba, component, sub);
	}

	public static void CallSubDelayed2(BA ba, Object component, String sub, Object argument) {
		callSubDelayed(ba, component, sub, argument);
	}

	/**
	 * Calls the sub later on the main looper. A Service module that is not running is started first
	 * and called after it starts; an Activity module that is paused (or not created) is brought to
	 * the front and called when it resumes.
	 */
	private static void callSubDelayed(BA ba, final Object component, final String sub, final Object... args) {
		final Object sender = callerOf(ba);
		final Class<?> cls = moduleClassOf(component);
		Runnable call = new Runnable() {
			public void run() {
				BA t = targetBA(component);
				if (t != null)
					t.raiseEvent2(sender, true, sub, false, args);
			}
		};
		if (cls == null) {
			BA.handler.post(call);
			return;
		}
		BA t = moduleBA(cls);
		Context ctx = contextOf(ba);
		if (Service.class.isAssignableFrom(cls)) {
			if (t == null || t.service == null) {
				queue(cls, t, call);
				ctx.startService(new Intent(ctx, cls));
				return;
			}
		} else if (Activity.class.isAssignableFrom(cls)) {
			if (t == null || t.isActivityPaused()) {
				queue(cls, t, call);
				StartActivity(ba, cls);
				return;
			}
		}
		BA.handler.post(call);
	}

	private static void queue(Class<?> cls, BA t, Runnable call) {
		if (t != null)
			t.addPendingCall(call);
		else
			BA.queueForModule(cls, call);
	}

	public static boolean SubExists(BA ba, Object component, String sub) {
		BA t = targetBA(component);
		if (t != null)
			return t.subExists(sub);
		Class<?> cls = moduleClassOf(component);
		if (cls == null)
			return false;
		String name = "_" + sub.toLowerCase(BA.cul);
		for (Method m : cls.getDeclaredMethods())
			if (m.getName().equalsIgnoreCase(name))
				return true;
		return false;
	}

	// ---- activities and services ----

	private static Context contextOf(BA ba) {
		if (ba != null) {
			Activity a = ba.getActivity();
			if (a != null && !a.isFinishing())
				return a;
			if (ba.context != null)
				return ba.context;
		}
		Activity last = BA.getLastActivity();
		if (last != null && !last.isFinishing())
			return last;
		return BA.appContext();
	}

	private static Intent intentOf(Context ctx, Object o) throws ClassNotFoundException {
		if (o instanceof ObjectWrapper)
			o = ((ObjectWrapper<?>) o).getObject();
		if (o instanceof Intent)
			return (Intent) o;
		if (o instanceof Class)
			return new Intent(ctx, (Class<?>) o);
		String name = String.valueOf(o).toLowerCase(BA.cul);
		return new Intent(ctx, Class.forName(BA.appContext().getPackageName() + "." + name));
	}

	/** Starts an Activity: o is an Intent (or IntentWrapper), a module class, or a module name. */
	public static void StartActivity(BA ba, Object o) {
		try {
			Context ctx = contextOf(ba);
			Intent i = intentOf(ctx, o);
			if (!(ctx instanceof Activity))
				i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			ctx.startActivity(i);
		} catch (Exception e) {
			throw BA.rethrow(e);
		}
	}

	public static void StartService(BA ba, Object o) {
		try {
			Context ctx = contextOf(ba);
			ctx.startService(intentOf(ctx, o));
		} catch (Exception e) {
			throw BA.rethrow(e);
		}
	}

	public static void StopService(BA ba, Object o) {
		try {
			Context ctx = contextOf(ba);
			Intent i = intentOf(ctx, o);
			ctx.stopService(i);
			Class<?> cls = moduleClassOf(o);
			BA t = cls == null ? null : moduleBA(cls);
			if (t != null && t.service != null)
				t.service.stopSelf();
		} catch (Exception e) {
			throw BA.rethrow(e);
		}
	}

	/** Closes the app: finishes the shown activities and stops the app's running service modules. */
	public static void ExitApplication() {
		// Unlike the B4A runtime, whose ExitApplication ends the whole process, this stub only
		// finishes the last shown activity's task and stops the service modules, so the process
		// keeps running.
		Activity a = BA.getLastActivity();
		if (a != null) {
			a.finishAffinity();
		}
		BA.stopAllServices();
	}

	// ---- dialogs and toasts ----

	public static void ToastMessageShow(CharSequence message, boolean longDuration) {
		Toast.makeText(BA.appContext(), message, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
	}

	/** Shows a message box with an OK button; raises msgbox_result (DialogResponse.POSITIVE) when closed. */
	public static Object MsgboxAsync(CharSequence message, CharSequence title, BA ba) {
		return Msgbox2Async(message, title, "OK", "", "", null, ba, true);
	}

	/**
	 * Shows a message box with up to three buttons (an empty text = no button) and returns the sender
	 * object; the answer comes as the event msgbox_result(DialogResponse.POSITIVE / NEGATIVE / CANCEL)
	 * raised on ba with that sender (what Wait For (sf) Msgbox_Result waits for).
	 */
	public static Object Msgbox2Async(CharSequence message, CharSequence title, String positive, String cancel,
			String negative, Bitmap icon, final BA ba, boolean cancelable) {
		final Object sender = new Object();
		AlertDialog.Builder b = new AlertDialog.Builder(dialogContext(ba));
		b.setMessage(message);
		if (title != null && title.length() > 0)
			b.setTitle(title);
		if (icon != null)
			b.setIcon(new BitmapDrawable(dialogContext(ba).getResources(), icon));
		final AlertDialog[] shown = new AlertDialog[1];
		DialogInterface.OnClickListener click = new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				Msgbox.unregister(shown[0]);
				ba.raiseEventFromUI(sender, "msgbox_result", which);
			}
		};
		if (positive != null && positive.length() > 0)
			b.setPositiveButton(positive, click);
		if (cancel != null && cancel.length() > 0)
			b.setNeutralButton(cancel, click);
		if (negative != null && negative.length() > 0)
			b.setNegativeButton(negative, click);
		b.setCancelable(cancelable);
		b.setOnCancelListener(new DialogInterface.OnCancelListener() {
			public void onCancel(DialogInterface dialog) {
				Msgbox.unregister(shown[0]);
				ba.raiseEventFromUI(sender, "msgbox_result", anywheresoftware.b4a.keywords.constants.DialogResponse.CANCEL);
			}
		});
		shown[0] = b.create();
		shown[0].setCanceledOnTouchOutside(false);
		Msgbox.register(shown[0]);
		shown[0].show();
		return sender;
	}

	/**
	 * The modal message box: shows the dialog as Msgbox2Async does and runs the main looper's messages until it is
	 * answered (an Activity's pause that closes it answers DialogResponse.CANCEL); returns the answer. Under
	 * Robolectric the answer comes through a message on the main looper (a click posted to it).
	 */
	public static int Msgbox2(CharSequence message, CharSequence title, String positive, String cancel,
			String negative, Bitmap icon, BA ba) {
		final Object[] answer = new Object[1];
		Msgbox.isDismissing = false;
		WaitFor("msgbox_result", ba, new BA.ResumableSub() {
			public void resume(BA ba, Object[] result) {
				answer[0] = result[0];
			}
		}, Msgbox2Async(message, title, positive, cancel, negative, icon, ba, true));
		try {
			Method next = MessageQueue.class.getDeclaredMethod("next");
			next.setAccessible(true);
			while (answer[0] == null && !Msgbox.isDismissing) {
				Message m = (Message) next.invoke(Looper.myQueue());
				if (m == null)
					break;
				m.getTarget().dispatchMessage(m);
			}
		} catch (Exception e) {
			throw BA.rethrow(e);
		}
		return answer[0] == null ? anywheresoftware.b4a.keywords.constants.DialogResponse.CANCEL : (Integer) answer[0];
	}

	/** The Activity a dialog of ba shows on. */
	private static Context dialogContext(BA ba) {
		Activity a = ba == null ? BA.getLastActivity() : ba.getActivity();
		if (a == null)
			throw new RuntimeException("A dialog needs an Activity, and none is shown.");
		return a;
	}


}
