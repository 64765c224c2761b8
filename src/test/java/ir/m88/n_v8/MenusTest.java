package ir.m88.n_v8;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Spinner;
import android.widget.EditText;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.time.Duration;

import org.junit.Test;

// The menu jobs of the home page (issue 11): download and open the reports menu and the input menu.
public class MenusTest extends AppTest {

	private void logIn() throws Exception {
		saveServer();
		start();
		((EditText) view("txt_user")).setText("ali");
		((EditText) view("txt_pass")).setText("1234");
		view("btnlogin").performClick();
		waitFor(() -> mainpublic._token.length() > 5 && view("btngetmenu").isShown());
	}

	// As waitFor, also running what the code posts with a delay (Sleep(10) between the /callItems requests).
	private void until(java.util.function.BooleanSupplier cond) {
		waitFor(() -> {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
			return cond.getAsBoolean();
		});
	}

	private boolean shows(String text) {
		return texts().stream().anyMatch(t -> t.startsWith(text));
	}

	@Test
	public void downloadedReportsMenuShowsGroupsThenReportsThenOpensAReport() throws Exception {
		logIn();
		view("btngetmenu").performClick();
		waitFor(() -> shows("Milk\n"));
		assertTrue(texts().toString(), shows("Herd health\n") && !shows("Sales\n"));
		assertTrue(new java.io.File(mainpublic._archivefolder, "MENU_.txt").exists());
		view("10").performClick();
		idle();
		assertTrue(texts().toString(), shows("Daily milk\n") && shows("Milk by cow\n") && !shows("Hoof events\n"));
		view("1002").performClick();
		idle();
		Intent viewer = shadowOf(controller.get()).getNextStartedActivity();
		assertEquals(reportvieweractivity.class.getName(), viewer.getComponent().getClassName());
		assertEquals("1002", reportvieweractivity._reportnumber);
		assertEquals(String.valueOf(server.port()), reportvieweractivity._serverport);
		assertEquals(mainpublic._token, reportvieweractivity._token);

		// the tabs and the program spinner
		clsgroupmenu page = b4xpages._mainpage(null).reportModule;
		((View) page._btngotogroupseting.getObject()).performClick();
		idle();
		assertTrue(shows("Milk\n") && !shows("Daily milk\n"));
		((Spinner) page._combo1.getObject()).setSelection(1);
		waitFor(() -> shows("Sales\n"));
		assertFalse(shows("Milk\n"));
		((View) page._btngotohomseting.getObject()).performClick();
		idle();
		assertTrue(view("btngetmenu").isShown());
	}

	@Test
	public void longPressReloadsTheReportsMenuFromTheArchivedAnswer() throws Exception {
		logIn();
		view("btngetmenu").performClick();
		waitFor(() -> shows("Milk\n"));
		((View) b4xpages._mainpage(null).reportModule._btngotohomseting.getObject()).performClick();
		idle();
		int groups = mainpublic._menugroups_name.getSize();
		view("btngetmenu").performLongClick();
		until(() -> mainpublic._menugroups_name.getSize() == groups && groups > 0);
		assertFalse(new java.io.File(anywheresoftware.b4a.objects.streams.File.getDirInternal(), "isLog_Menu_Map_GI.csv").exists());
		assertTrue(view("btnhome2").isEnabled());
	}

	@Test
	public void notJsonMenuAnswerShowsTheDataFormatError() throws Exception {
		HttpServer other = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		other.createContext("/", ex -> {
			byte[] body = "<html>busy</html>".getBytes("UTF-8");
			ex.sendResponseHeaders(200, body.length);
			ex.getResponseBody().write(body);
			ex.close();
		});
		other.start();
		try {
			write("customersip.csv", "1:127.0.0.1:" + other.getAddress().getPort() + ":test:\n");
			write("islog.csv", "7,ali,tok,u1,dev,key,user,1.0");
			start();
			waitFor(() -> view("btngetmenu").isShown());
			view("btngetmenu").performClick();
			waitFor(() -> ((TextView) view("lblversion2")).getText().toString().startsWith("Data format error : is not json"));
			assertTrue(view("btngetmenu").isShown());
		} finally {
			other.stop(0);
		}
	}

	@Test
	public void reportsMenuNotDownloadedGoesBackToLoginAndAnEmptyOneSaysSo() throws Exception {
		saveServer();
		write("islog.csv", "7,ali,tok,u1,dev,key,user,1.0");
		start();
		waitFor(() -> view("btnhome2").isShown());
		b4xmainpage home = b4xpages._mainpage(null);
		home._btnhome2_click();
		idle();
		assertTrue(view("btnlogin").isShown());

		write("isLog_Menu_Map_GI.csv", "{\"Groups\":[]}");
		b4xpages._showpage(null, "MainPage");
		home._btnhome2_click();
		idle();
		assertEquals(mainpublic._labels[112], ((TextView) view("lblversion2")).getText().toString());
	}

	@Test
	public void inputMenuDownloadsAndOpensItsGroups() throws Exception {
		logIn();
		view("btngetmenu2").performClick();
		until(() -> shows("Herd records") && shows("Body records"));
		assertTrue(server.lastReceived("/callItems") != null);
		assertTrue(new java.io.File(anywheresoftware.b4a.objects.streams.File.getDirInternal(), "isLog_Menu_Map_input_31.csv").exists());
	}
}
