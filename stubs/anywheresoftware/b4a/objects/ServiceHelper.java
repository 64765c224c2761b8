// Stand-in for the B4A runtime's ServiceHelper: the plumbing the generated Service modules call
// (Service create / start, starting a service from a receiver).
package anywheresoftware.b4a.objects;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import anywheresoftware.b4a.BA;

public class ServiceHelper {
	private final Service service;

	public ServiceHelper(Service service) {
		this.service = service;
	}

	/** Nothing is shared between the services of this app, so there is nothing to set up. */
	public static void init() {
	}

	public static class StarterHelper {
		private static Runnable waitForLayout;

		/** The activity goes on at once: returns true so that it posts its layout runnable itself. */
		public static boolean startFromActivity(Activity activity, BA processBA, Runnable waitForLayout,
				boolean isService) {
			return true;
		}

		/** The service goes on at once (Service_Create is raised by the caller). */
		public static boolean startFromServiceCreate(BA processBA, boolean isStarter) {
			return true;
		}

		/** Runs the start (Service_Start) now, then the calls queued for the service; returns true. */
		public static boolean onStartCommand(BA processBA, Runnable handleStart) {
			handleStart.run();
			processBA.flushPendingCalls();
			return true;
		}

		/** Runs r on the main looper. */
		public static void addWaitForLayout(Runnable r) {
			waitForLayout = r;
			BA.handler.post(r);
		}

		public static void removeWaitForLayout() {
			if (waitForLayout != null)
				BA.handler.removeCallbacks(waitForLayout);
			waitForLayout = null;
		}

		public static void startServiceFromReceiver(Context context, Intent intent, boolean foreground,
				Class<?> baClass) {
			if (foreground && Build.VERSION.SDK_INT >= 26)
				context.startForegroundService(intent);
			else
				context.startService(intent);
		}

		/** The Intent the service was started with (the receiver's Intent when a receiver started it). */
		public static IntentWrapper handleStartIntent(Intent intent, ServiceHelper helper, BA processBA) {
			IntentWrapper iw = new IntentWrapper();
			if (intent != null && intent.hasExtra("b4a_internal_intent"))
				iw.setObject((Intent) intent.getParcelableExtra("b4a_internal_intent"));
			else
				iw.setObject(intent);
			return iw;
		}
	}
}
