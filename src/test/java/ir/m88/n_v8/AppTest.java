/*
 * Base of the app's Robolectric tests. Before each test it starts a ReportServer on a free port,
 * points the app's host names at it through the httpjob.hosts property, and resets the static
 * fields of the generated activity and service classes. The helpers launch main, run the main
 * looper, find shown views by designer tag, write and read files in the internal folder, and run
 * the services the app asked for. Call start, or a helper that calls it, before any view, menu or
 * dialog helper, because those read controller.
 */
package ir.m88.n_v8;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.io.File;
import java.io.FileWriter;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlertDialog;

import server.ReportServer;

// Starts the report server stand-in and the app as the launcher does; the jobs' tests extend it.
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
	protected ReportServer server;
	protected ActivityController<main> controller;

	@Before
	public void startServer() throws Exception {
		// Port 0 lets the system choose a free port, and server.port() reports it for the host map
		// and the saved server lines.
		server = new ReportServer().start(0);
		// Every listed name, including the bare address, is mapped to the same local port, so this
		// one server answers for all of them.
		System.setProperty("httpjob.hosts", "app.example=127.0.0.1:" + server.port() + ",downloads.example=127.0.0.1:" + server.port() + ",192.0.2.10=127.0.0.1:" + server.port());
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
		// ReportServer keeps received requests statically, so they are cleared here; otherwise
		// lastReceived could return a request from an earlier test.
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
		try (FileWriter w = new FileWriter(file(name))) {
			w.write(text);
		}
	}

	protected main start() {
		// setup takes the activity through create, start, resume and visible, and idle then runs
		// whatever those posted to the main looper.
		controller = Robolectric.buildActivity(main.class).setup();
		idle();
		return controller.get();
	}

	// Runs the main looper until cond holds: requests run on worker threads, their answers come back on it.
	protected void waitFor(BooleanSupplier cond) {
		// This is a real-time deadline of 10 s. Each round moves the looper clock 20 ms and then
		// sleeps 20 ms, giving worker threads time to deliver their results.
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			// the clock moves on too, so that posts delayed by Sleep and timers run
			idle(20);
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

	// Runs the main looper with its clock moved on by ms, so that posts delayed by Sleep and timers run.
	protected void idle(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(ms));
	}

	// The view whose designer name (tag) is given, among those shown.
	protected View view(String tag) {
		View v = view(controller.get(), tag);
		if (v == null)
			throw new AssertionError("no view " + tag);
		return v;
	}

	// The same in the given activity, or null.
	protected static View view(Activity a, String tag) {
		// The tag is compared through String.valueOf and ignoring case, and the first match in
		// depth-first order wins; an untagged view yields "null" here.
		List<View> found = views(a, v -> tag.equalsIgnoreCase(String.valueOf(v.getTag())));
		return found.isEmpty() ? null : found.get(0);
	}

	// The views shown in the activity that pass the test, in order.
	protected static List<View> views(Activity a, Predicate<View> test) {
		List<View> out = new ArrayList<>();
		collect(a.getWindow().getDecorView(), test, out);
		return out;
	}

	private static void collect(View v, Predicate<View> test, List<View> out) {
		// A hidden view cuts off its whole subtree, so children of a hidden group are never
		// collected.
		if (!v.isShown())
			return;
		if (test.test(v))
			out.add(v);
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				collect(((ViewGroup) v).getChildAt(i), test, out);
	}

	// The texts of the views shown, in order.
	protected List<String> texts() {
		return texts(controller.get());
	}

	protected static List<String> texts(Activity a) {
		List<String> out = new ArrayList<>();
		// Empty TextViews are skipped. EditTexts and Buttons are TextViews, so their text is
		// included.
		for (View v : views(a, v -> v instanceof TextView && ((TextView) v).getText().length() > 0))
			out.add(((TextView) v).getText().toString());
		return out;
	}

	/**
	 * Keyed by service class name and kept for the whole test, so a second start of the same
	 * service reuses its controller rather than creating it again.
	 */
	private final java.util.Map<String, ServiceController<?>> services = new java.util.HashMap<>();

	// Starts the services the app asked for (created once, as Android does) and destroys those it stopped:
	// Robolectric only records StartService and StopService.
	@SuppressWarnings("unchecked")
	protected void runStartedServices() throws Exception {
		android.content.Intent i;
		// Drains every start recorded so far. Each service is created only once, but startCommand
		// runs for every start, always with flags 0 and startId 1.
		while ((i = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
			String name = i.getComponent().getClassName();
			if (!services.containsKey(name))
				services.put(name, Robolectric.buildService((Class<? extends android.app.Service>) Class.forName(name), i).create());
			services.get(name).startCommand(0, 1);
		}
		// A stop for a service that was never started here is ignored.
		while ((i = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStoppedService()) != null)
			if (services.containsKey(i.getComponent().getClassName()))
				services.remove(i.getComponent().getClassName()).destroy();
		// Runs whatever the services' commands posted to the main looper.
		idle();
	}

	// The app's file of this name in its internal folder.
	protected static File file(String name) {
		return new File(anywheresoftware.b4a.objects.streams.File.getDirInternal(), name);
	}

	protected static String read(String name) throws Exception {
		return new String(Files.readAllBytes(file(name).toPath()), "UTF-8");
	}

	// Typing into, clicking and reading the shown views by their designer names.
	protected void type(String tag, String text) {
		((EditText) view(tag)).setText(text);
	}

	protected void click(String tag) {
		view(tag).performClick();
		idle();
	}

	// Taps the shown view at its centre as a finger does: the touch goes to whatever lies on top there.
	protected void tap(View v) {
		int[] at = new int[2];
		v.getLocationInWindow(at);
		// The centre in window coordinates. For example, a view at (40, 100) of size 200×50 is
		// touched at (140, 125).
		float x = at[0] + v.getWidth() / 2f, y = at[1] + v.getHeight() / 2f;
		long t = SystemClock.uptimeMillis();
		for (int action : new int[] { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP })
			controller.get().dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
		idle();
	}

	protected void longClick(String tag) {
		view(tag).performLongClick();
		idle();
	}

	protected String text(String tag) {
		return ((TextView) view(tag)).getText().toString();
	}

	protected boolean shown(String tag) {
		return view(controller.get(), tag) != null;
	}

	// Types the user and the password on the login page and presses its login button.
	protected void logIn(String user, String pass) {
		type("txt_user", user);
		type("txt_pass", pass);
		click("btnlogin");
	}

	// From the start with the server saved, logged in as ali on the login page: waits for the session's token.
	protected void startAndLogIn() throws Exception {
		saveServer();
		start();
		logIn("ali", "1234");
		// Waits until the session token held by mainpublic is longer than five characters.
		waitFor(() -> mainpublic._token.length() > 5);
	}

	// A saved login (islog.csv as mainpublic._jobdone_act writes it).
	protected void saveLogin() throws Exception {
		// The fields in order: login id 7 (which the tests compare with), user ali, then a
		// ten-character token, so the check on token length passes.
		write("islog.csv", "7,ali,tok0123456,u1,dev,key,user,1.0");
	}

	// The saved server and login: the app starts on the home page.
	protected main startLoggedIn() throws Exception {
		saveServer();
		saveLogin();
		main m = start();
		waitFor(() -> shown("btnhome2"));
		return m;
	}

	// Picks the home page's options menu item with this tag.
	protected void menu(String tag) {
		// The tag's position in mainpage's menu item list is passed as the menu item id, so ids
		// must equal list positions. An unknown tag gives -1.
		int id = b4xpages.manager.mMenuItems.get("mainpage").stream().map(i -> i.Tag).toList().indexOf(tag);
		shadowOf(controller.get()).clickMenuItem(id);
		idle();
	}

	// Presses a button (DialogInterface.BUTTON_POSITIVE ...) of the dialog shown last.
	protected void answer(int button) {
		((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(button).performClick();
		idle();
	}

	protected static String dialogMessage() {
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	// The report viewer the given activity started, started in turn.
	protected Activity viewer(Activity from) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		// Fails at once if the next started activity is not the report viewer. The viewer is then
		// built from that same intent, so it receives its extras.
		assertEquals(reportvieweractivity.class.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(reportvieweractivity.class, intent).setup().get();
	}
}
