package ir.m88.n_v8;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import server.ReportServer;

// Starts the report server stand-in and the app as the launcher does; the jobs' tests extend it.
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
	protected ReportServer server;
	protected ActivityController<main> controller;

	@Before
	public void startServer() throws Exception {
		server = new ReportServer().start(0);
		System.setProperty("httpjob.hosts", "app.example=127.0.0.1:" + server.port() + ",downloads.example=127.0.0.1:" + server.port());
		// Robolectric keeps static fields from one test to the next: the process starts anew.
		main.processBA = null;
		main.mostCurrent = null;
		main._pm = null;
		main.isFirst = true;
		main.processGlobalsRun = false;
		b4xpages.manager = null;
		frmreportsmenunew.processBA = null;
		frmreportsmenunew.mostCurrent = null;
		frmreportsmenunew.isFirst = true;
		reportvieweractivity.processBA = null;
		reportvieweractivity.mostCurrent = null;
		reportvieweractivity.isFirst = true;
		syncservice.processBA = null;
		syncservice.mostCurrent = null;
		updater.processBA = null;
		updater.mostCurrent = null;
		// the settings the tests give before start(); process globals reset the rest at the start
		mainpublic.deviceIp = "";
		mainpublic.defaultPort = "";
		mainpublic.defaultPort2 = "";
		ReportServer.clearReceived();
	}

	@After
	public void stopServer() {
		server.stop();
	}

	// The saved server, as a person enters it on the login page: code:ip:port:name:port2.
	protected void saveServer() throws Exception {
		write("customersip.csv", "1:127.0.0.1:" + server.port() + ":test:" + server.port() + "\n");
	}

	protected void write(String name, String text) throws Exception {
		try (FileWriter w = new FileWriter(new File(anywheresoftware.b4a.objects.streams.File.getDirInternal(), name))) {
			w.write(text);
		}
	}

	protected main start() {
		controller = Robolectric.buildActivity(main.class).setup();
		idle();
		return controller.get();
	}

	// Runs the main looper until cond holds: requests run on worker threads, their answers come back on it.
	protected void waitFor(BooleanSupplier cond) {
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			// the clock moves on too, so that posts delayed by Sleep and timers run
			shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
			if (cond.getAsBoolean())
				return;
			if (System.currentTimeMillis() > end)
				throw new AssertionError("timed out");
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
	}

	protected void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	// The view whose designer name (tag) is given, among those shown.
	protected View view(String tag) {
		View v = find(controller.get().getWindow().getDecorView(), tag);
		if (v == null)
			throw new AssertionError("no view " + tag);
		return v;
	}

	private static View find(View v, String tag) {
		if (v.isShown() && tag.equalsIgnoreCase(String.valueOf(v.getTag())))
			return v;
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				View f = find(((ViewGroup) v).getChildAt(i), tag);
				if (f != null)
					return f;
			}
		return null;
	}

	// The texts of the views shown, in order.
	protected List<String> texts() {
		List<String> out = new ArrayList<>();
		collect(controller.get().getWindow().getDecorView(), out);
		return out;
	}

	private static void collect(View v, List<String> out) {
		if (!v.isShown())
			return;
		if (v instanceof TextView && ((TextView) v).getText().length() > 0)
			out.add(((TextView) v).getText().toString());
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				collect(((ViewGroup) v).getChildAt(i), out);
	}

	// Creates and starts the services the app asked for: Robolectric only records StartService.
	@SuppressWarnings("unchecked")
	protected void runStartedServices() throws Exception {
		android.content.Intent i;
		while ((i = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedService()) != null)
			Robolectric.buildService((Class<? extends android.app.Service>) Class.forName(i.getComponent().getClassName()), i).create().startCommand(0, 1);
		idle();
	}
}
