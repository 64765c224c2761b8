// Stand-in for the B4A runtime's BA (anywheresoftware.b4a.BA), written from the callers in this repo.
// A BA is the link between a module (class instance, Activity or Service) and the runtime: it finds
// the module's subs by their lower-cased names, raises events on them and resumes waiting resumable subs.
package anywheresoftware.b4a;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.math.BigDecimal;
import java.math.MathContext;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;

public class BA {
	public static Context applicationContext = appContext();
	public static final Handler handler = new Handler(Looper.getMainLooper());
	public static final ThreadLocal<Object> senderHolder = new ThreadLocal<Object>();
	public static final Locale cul = Locale.US;
	private static final String TAG = "B4A";
	/** The Activity shown last (set when an activity BA is made or its module resumes). */
	private static WeakReference<Activity> lastActivity;
	/** The process BAs of the Activity and Service modules made so far. */
	private static final ArrayList<WeakReference<BA>> processBAs = new ArrayList<WeakReference<BA>>();
	/** Calls queued for a module class whose process BA does not exist yet (CallSubDelayed). */
	private static final HashMap<Class<?>, ArrayList<Runnable>> pendingByClass = new HashMap<Class<?>, ArrayList<Runnable>>();

	/** The object whose subs are called (a class instance); null for Activity and Service modules (static subs). */
	public Object eventsTarget;
	/** Lower-cased sub name without the leading underscore -> method. */
	public HashMap<String, Method> htSubs;
	/** What the owner works in: the Activity for an activity BA, the Service, or the parent's context. */
	public Context context;
	/** The module's process BA (itself for a process BA). */
	public BA processBA;
	public SharedProcessBA sharedProcessBA;
	public Activity activity;
	public Service service;
	public BALayout layout;
	/** The module class whose subs were loaded (set by loadHtSubs). */
	public Class<?> moduleClass;
	private final boolean activityBA;
	private boolean activityPaused;
	private Exception lastException;
	private final ArrayList<Waiter> waiters = new ArrayList<Waiter>();
	private ArrayList<Runnable> pendingCalls = new ArrayList<Runnable>();

	/** Process BA (parentBA == null) or activity BA (parentBA = the module's process BA) of an Activity or Service module. */
	public BA(Context context, BALayout layout, BA parentBA, String packageName, String className) {
		if (context != null)
			applicationContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
		this.context = context;
		this.layout = layout;
		if (parentBA == null) {
			processBA = this;
			sharedProcessBA = new SharedProcessBA();
			htSubs = new HashMap<String, Method>();
			activityBA = false;
		} else {
			processBA = parentBA;
			sharedProcessBA = parentBA.sharedProcessBA;
			htSubs = parentBA.htSubs;
			eventsTarget = parentBA.eventsTarget;
			moduleClass = parentBA.moduleClass;
			activityBA = true;
		}
		if (context instanceof Activity) {
			activity = (Activity) context;
			lastActivity = new WeakReference<Activity>(activity);
		}
		if (context instanceof Service)
			service = (Service) context;
		if (parentBA == null) {
			synchronized (processBAs) {
				processBAs.add(new WeakReference<BA>(this));
			}
		}
	}

	/** BA of a class instance. */
	public BA(BA parentBA, Object eventsTarget, HashMap<String, Method> htSubs, String className) {
		this.eventsTarget = eventsTarget;
		this.htSubs = htSubs;
		this.activityBA = false;
		if (parentBA != null) {
			context = parentBA.context;
			processBA = parentBA.processBA;
			sharedProcessBA = parentBA.sharedProcessBA;
			activity = parentBA.activity;
			service = parentBA.service;
			layout = parentBA.layout;
		} else {
			context = applicationContext;
			processBA = this;
			sharedProcessBA = new SharedProcessBA();
		}
	}

	public static class SharedProcessBA {
		public WeakReference<BA> activityBA;
	}

	/** A class whose subs are reached through callSub before the sub table (generated classes). */
	public interface SubDelegator {
		public static final Object SubNotFound = new Object();

		public Object callSub(String sub, Object sender, Object[] args) throws Exception;
	}

	public interface IterableList {
		public int getSize();

		public Object Get(int index);
	}

	/** A sub that can wait (Sleep / Wait For): a state machine resumed by the runtime. */
	public abstract static class ResumableSub {
		public int state;
		public int catchState;

		public abstract void resume(BA ba, Object[] result) throws Exception;
	}

	private static class Waiter {
		final String event;
		final BA ba;
		final ResumableSub rs;
		final Object sender;

		Waiter(String event, BA ba, ResumableSub rs, Object sender) {
			this.event = event;
			this.ba = ba;
			this.rs = rs;
			this.sender = sender;
		}
	}

	/** The BA that owns the subs and the waiting resumable subs: an activity BA hands over to its process BA. */
	public BA owner() {
		return activityBA ? processBA : this;
	}

	public void loadHtSubs(Class<?> cls) {
		if (htSubs == null)
			htSubs = new HashMap<String, Method>();
		moduleClass = cls;
		for (Method m : cls.getDeclaredMethods()) {
			String name = m.getName();
			if (name.length() < 2 || name.charAt(0) != '_')
				continue;
			String key = name.substring(1).toLowerCase(cul);
			if (htSubs.containsKey(key))
				continue;
			m.setAccessible(true);
			htSubs.put(key, m);
		}
		if (this == processBA) {
			synchronized (pendingByClass) {
				ArrayList<Runnable> p = pendingByClass.remove(cls);
				if (p != null)
					pendingCalls.addAll(p);
			}
		}
	}

	public boolean subExists(String sub) {
		BA o = owner();
		return o.htSubs != null && o.htSubs.containsKey(sub.toLowerCase(cul));
	}

	public Object raiseEvent(Object sender, String event, Object... params) {
		return raiseEvent2(sender, false, event, false, params);
	}

	/**
	 * Raises event (a sub name, any case) on the owner of this BA: a resumable sub waiting for it
	 * (WaitFor) with this sender is resumed first; otherwise the sub is called through the class's
	 * callSub or the sub table. A missing sub returns null (or throws when throwErrorIfMissingSub).
	 */
	public Object raiseEvent2(Object sender, boolean allowDuringPause, String event, boolean throwErrorIfMissingSub,
			Object... params) {
		BA o = owner();
		if (params == null)
			params = new Object[0];
		String ev = event.toLowerCase(cul);
		Waiter w = o.takeWaiter(ev, sender, params);
		if (w != null) {
			senderHolder.set(sender);
			try {
				w.rs.resume(w.ba, params);
			} catch (Exception e) {
				throw rethrow(e);
			}
			return null;
		}
		if (!allowDuringPause && o.isActivityModule() && o.activityPaused) {
			LogInfo("ignoring event: " + ev + " (activity is paused)");
			return null;
		}
		try {
			if (o.eventsTarget instanceof SubDelegator) {
				Object r = ((SubDelegator) o.eventsTarget).callSub(ev, sender, params);
				if (r != SubDelegator.SubNotFound)
					return r;
			}
			Method m = o.htSubs == null ? null : o.htSubs.get(ev);
			if (m == null) {
				if (throwErrorIfMissingSub)
					throw new RuntimeException("Sub " + ev + " was not found.");
				return null;
			}
			senderHolder.set(sender);
			Object target = Modifier.isStatic(m.getModifiers()) ? null : o.eventsTarget;
			return m.invoke(target, coerceArgs(params, m.getParameterTypes()));
		} catch (Exception e) {
			throw rethrow(e);
		}
	}

	/** Raises the event later on the main looper (view listeners, menu items). */
	public void raiseEventFromUI(final Object sender, final String event, final Object... params) {
		handler.post(new Runnable() {
			public void run() {
				raiseEvent2(sender, false, event, false, params);
			}
		});
	}

	public void raiseEventFromDifferentThread(final Object sender, Object container, int taskId, final String event,
			final boolean throwErrorIfMissingSub, final Object[] params) {
		handler.post(new Runnable() {
			public void run() {
				raiseEvent2(sender, true, event, throwErrorIfMissingSub, params);
			}
		});
	}

	/** Registers rs to be resumed the next time event is raised on this BA's owner by sender (null = any sender). */
	public void addWaiter(String event, ResumableSub rs, Object sender) {
		BA o = owner();
		synchronized (o.waiters) {
			o.waiters.add(new Waiter(event.toLowerCase(cul), this, rs, sender));
		}
	}

	private Waiter takeWaiter(String ev, Object sender, Object[] params) {
		synchronized (waiters) {
			Iterator<Waiter> it = waiters.iterator();
			while (it.hasNext()) {
				Waiter w = it.next();
				if (!w.event.equals(ev))
					continue;
				// The sender filter is the object that raised the event; an event raised through
				// CallSubDelayed from another module carries that module's instance, and an event
				// whose first argument is the awaited object (JobDone(job)) also matches.
				if (w.sender == null || w.sender == sender || (params.length > 0 && params[0] == w.sender)) {
					it.remove();
					return w;
				}
			}
		}
		return null;
	}

	private boolean isActivityModule() {
		return moduleClass != null && Activity.class.isAssignableFrom(moduleClass);
	}

	/** Converts event arguments to the sub's parameter types (numbers, strings, wrappers, missing ones). */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	static Object[] coerceArgs(Object[] params, Class<?>[] types) throws Exception {
		Object[] args = new Object[types.length];
		for (int i = 0; i < types.length; i++) {
			Object p = i < params.length ? params[i] : null;
			Class<?> t = types[i];
			if (p == null) {
				// a missing wrapper argument is an uninitialized wrapper, as B4A passes it
				args[i] = t.isPrimitive() ? defaultValue(t)
						: ObjectWrapper.class.isAssignableFrom(t) && !Modifier.isAbstract(t.getModifiers())
								? t.getDeclaredConstructor().newInstance() : null;
			} else if (t.isPrimitive()) {
				args[i] = convertPrimitive(t, p);
			} else if (t.isInstance(p)) {
				args[i] = p;
			} else if (t == String.class) {
				args[i] = ObjectToString(p);
			} else if (ObjectWrapper.class.isAssignableFrom(t)) {
				ObjectWrapper ow = (ObjectWrapper) t.getDeclaredConstructor().newInstance();
				ow.setObject(p instanceof ObjectWrapper ? ((ObjectWrapper) p).getObject() : p);
				args[i] = ow;
			} else if (p instanceof ObjectWrapper && t.isInstance(((ObjectWrapper) p).getObject())) {
				args[i] = ((ObjectWrapper) p).getObject();
			} else if (Number.class.isAssignableFrom(t) || t == Boolean.class) {
				args[i] = convertPrimitive(t, p);
			} else {
				args[i] = p;
			}
		}
		return args;
	}

	private static Object defaultValue(Class<?> t) {
		if (t == boolean.class)
			return false;
		if (t == char.class)
			return (char) 0;
		return convertPrimitive(t, 0);
	}

	private static Object convertPrimitive(Class<?> t, Object p) {
		if (t == boolean.class || t == Boolean.class)
			return ObjectToBoolean(p);
		if (t == char.class || t == Character.class)
			return p instanceof Character ? p : ObjectToString(p).charAt(0);
		double d = ObjectToNumber(p);
		if (t == int.class || t == Integer.class)
			return p instanceof Number ? ((Number) p).intValue() : (int) d;
		if (t == long.class || t == Long.class)
			return p instanceof Number ? ((Number) p).longValue() : (long) d;
		if (t == float.class || t == Float.class)
			return (float) d;
		if (t == short.class || t == Short.class)
			return (short) d;
		if (t == byte.class || t == Byte.class)
			return (byte) d;
		return d;
	}

	/**
	 * Throws e as it is (the cause of an InvocationTargetException), checked or not, so that the
	 * generated code's catch blocks and LastException see the original exception.
	 */
	public static RuntimeException rethrow(Throwable e) {
		while (e instanceof InvocationTargetException && e.getCause() != null)
			e = e.getCause();
		throw BA.<RuntimeException>sneaky(e);
	}

	@SuppressWarnings("unchecked")
	private static <E extends Throwable> E sneaky(Throwable e) throws E {
		throw (E) e;
	}

	// ---- activity / service lifecycle plumbing ----

	public void setActivityPaused(boolean value) {
		BA o = owner();
		o.activityPaused = value;
		if (!value) {
			BA a = sharedProcessBA.activityBA == null ? null : sharedProcessBA.activityBA.get();
			if (a != null && a.activity != null)
				lastActivity = new WeakReference<Activity>(a.activity);
			// A service runs its queued calls after Service_Start (ServiceHelper.StarterHelper.onStartCommand).
			if (o.service == null)
				o.flushPendingCalls();
		}
	}

	/** Posts the calls queued (CallSubDelayed) while the module was paused or not running. */
	public void flushPendingCalls() {
		BA o = owner();
		final ArrayList<Runnable> calls;
		synchronized (o.waiters) {
			calls = o.pendingCalls;
			o.pendingCalls = new ArrayList<Runnable>();
		}
		for (Runnable r : calls)
			handler.post(r);
	}

	public boolean isActivityPaused() {
		return owner().activityPaused;
	}

	/** Queues a call that runs (posted) when this module resumes / its service starts. */
	public void addPendingCall(Runnable r) {
		BA o = owner();
		synchronized (o.waiters) {
			o.pendingCalls.add(r);
		}
	}

	/** Queues a call for a module whose process BA does not exist yet: it runs when the module starts / resumes. */
	public static void queueForModule(Class<?> cls, Runnable r) {
		synchronized (pendingByClass) {
			ArrayList<Runnable> l = pendingByClass.get(cls);
			if (l == null) {
				l = new ArrayList<Runnable>();
				pendingByClass.put(cls, l);
			}
			l.add(r);
		}
	}

	/** Stops the running Service modules (ExitApplication). */
	public static void stopAllServices() {
		ArrayList<BA> l = new ArrayList<BA>();
		synchronized (processBAs) {
			for (WeakReference<BA> w : processBAs) {
				BA b = w.get();
				if (b != null && b.service != null)
					l.add(b);
			}
		}
		for (BA b : l)
			b.service.stopSelf();
	}

	/** No library registers hooks here; the generated code proceeds as usual. */
	public boolean runHook(String hook, Object target, Object[] args) {
		// This always returns false here, so the generated code never skips its default step. In
		// the B4A runtime, a module's inline Java method named after the hook, such as
		// _onCreateOptionsMenu, runs instead, and a true result from it makes the generated code
		// skip the default.
		return false;
	}

	/** No library of this app starts activities for result. */
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
	}

	/** The Activity the owner shows in (may be null). */
	public Activity getActivity() {
		if (activity != null && !activity.isFinishing())
			return activity;
		BA a = sharedProcessBA == null || sharedProcessBA.activityBA == null ? null : sharedProcessBA.activityBA.get();
		if (a != null && a.activity != null)
			return a.activity;
		if (context instanceof Activity && !((Activity) context).isFinishing())
			return (Activity) context;
		Activity last = lastActivity == null ? null : lastActivity.get();
		if (last != null && !last.isFinishing())
			return last;
		return null;
	}

	/**
	 * The application context: the running Application (so that it is never one of an earlier run
	 * in the same process), which is also kept in applicationContext.
	 */
	public static Context appContext() {
		try {
			Object app = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
			if (app instanceof Context)
				applicationContext = (Context) app;
		} catch (Exception e) {
			// not on Android's main thread set-up: keep the context the BAs gave
		}
		return applicationContext;
	}

	/** The Activity that shows last, or null. */
	public static Activity getLastActivity() {
		return lastActivity == null ? null : lastActivity.get();
	}

	public void setLastException(Exception e) {
		Throwable t = e;
		while (t instanceof InvocationTargetException && t.getCause() instanceof Exception)
			t = t.getCause();
		owner().lastException = (Exception) t;
		if (e != null)
			Log.w(TAG, "setLastException: " + t);
	}

	public Exception getLastException() {
		return owner().lastException;
	}

	public static boolean isShellModeRuntimeCheck(BA ba) {
		return false;
	}

	public static void LogInfo(String message) {
		Log.i(TAG, String.valueOf(message));
	}

	public static void Log(String message) {
		Log.i(TAG, String.valueOf(message));
	}

	// ---- conversions used by the generated code ----

	public static boolean fastSubCompare(String s1, String s2) {
		return s1 == s2 || (s1 != null && s1.equalsIgnoreCase(s2));
	}

	public static int switchObjectToInt(Object test, Object... cases) {
		if (test instanceof Number) {
			double d = ((Number) test).doubleValue();
			for (int i = 0; i < cases.length; i++)
				if (cases[i] instanceof Number && ((Number) cases[i]).doubleValue() == d)
					return i;
			return -1;
		}
		for (int i = 0; i < cases.length; i++)
			if (test == null ? cases[i] == null : test.equals(cases[i]))
				return i;
		return -1;
	}

	@SuppressWarnings("unchecked")
	public static <T> T numberCast(Class<T> cls, Object o) {
		return (T) convertPrimitive(cls, o);
	}

	public static String NumberToString(int value) {
		return String.valueOf(value);
	}

	public static String NumberToString(float value) {
		return NumberToString((double) value);
	}

	public static String NumberToString(double value) {
		if (Double.isNaN(value) || Double.isInfinite(value))
			return String.valueOf(value);
		if (value == Math.rint(value) && Math.abs(value) < 1e15)
			return String.valueOf((long) value);
		return new BigDecimal(value).round(new MathContext(15)).stripTrailingZeros().toPlainString();
	}

	public static String ObjectToString(Object o) {
		if (o == null)
			return "null";
		if (o instanceof String)
			return (String) o;
		if (o instanceof Double || o instanceof Float)
			return NumberToString(((Number) o).doubleValue());
		return String.valueOf(o);
	}

	public static CharSequence ObjectToCharSequence(Object o) {
		if (o instanceof CharSequence)
			return (CharSequence) o;
		return ObjectToString(o);
	}

	public static double ObjectToNumber(Object o) {
		if (o instanceof ObjectWrapper)
			o = ((ObjectWrapper<?>) o).getObject();
		if (o instanceof Number)
			return ((Number) o).doubleValue();
		if (o instanceof Character)
			return (Character) o;
		return Double.parseDouble(String.valueOf(o).trim());
	}

	public static long ObjectToLongNumber(Object o) {
		if (o instanceof Number)
			return ((Number) o).longValue();
		String s = String.valueOf(o).trim();
		try {
			return Long.parseLong(s);
		} catch (NumberFormatException e) {
			return (long) Double.parseDouble(s);
		}
	}

	public static boolean ObjectToBoolean(Object o) {
		if (o instanceof Boolean)
			return (Boolean) o;
		return "true".equalsIgnoreCase(String.valueOf(o).trim());
	}
}
