/*
 * Logs in against the local server and drives the home page's two menus. The reports menu is
 * downloaded, its group buttons (tagged with group numbers) and report buttons (tagged with report
 * numbers) are tapped, the viewer is opened, and programs are switched through the spinner. Button
 * captions keep a line break after the title, so shows() matches on a prefix ending in a newline
 * to tell one caption from a longer one. One test brings up its own HTTP server that answers with
 * HTML.
 */
package ir.m88.n_v8;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.Spinner;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;

import org.junit.Test;

// The menu jobs of the home page (issue 11): download and open the reports menu and the input menu.
public class MenusTest extends AppTest {

	/**
	 * Waits until the reports-menu button is on screen, because every caller clicks it straight
	 * away.
	 */
	private void logIn() throws Exception {
		startAndLogIn();
		waitFor(() -> view("btngetmenu").isShown());
	}

	private boolean shows(String text) {
		// This is a prefix match, so callers end the text with a newline to match a whole first
		// line. For example, "Milk\n" does not match "Milk by cow\n".
		return texts().stream().anyMatch(t -> t.startsWith(text));
	}

	@Test
	public void downloadedReportsMenuShowsGroupsThenReportsThenOpensAReport() throws Exception {
		logIn();
		view("btngetmenu").performClick();
		waitFor(() -> shows("Milk\n"));
		assertTrue(texts().toString(), shows("Herd health\n") && !shows("Sales\n"));
		// The downloaded answer is kept as MENU_.txt in the archive folder.
		assertTrue(new java.io.File(mainpublic._archivefolder, "MENU_.txt").exists());
		// Opens group 10, found by its tag. Its reports then show, while a report of another group
		// does not.
		click("10");
		assertTrue(texts().toString(), shows("Daily milk\n") && shows("Milk by cow\n") && !shows("Hoof events\n"));
		tap(view("1001"));
		// The viewer is set up through its statics: report number, server port and token, all
		// copied from the session.
		Intent viewer = shadowOf(controller.get()).getNextStartedActivity();
		assertEquals(reportvieweractivity.class.getName(), viewer.getComponent().getClassName());
		assertEquals("1001", reportvieweractivity._reportnumber);
		assertEquals(String.valueOf(server.port()), reportvieweractivity._serverport);
		assertEquals(mainpublic._token, reportvieweractivity._token);

		// the tabs and the program spinner
		clsgroupmenu page = b4xpages._mainpage(null)._reportmodule;
		((View) page._btngotogroupseting.getObject()).performClick();
		idle();
		assertTrue(shows("Milk\n") && !shows("Daily milk\n"));
		((Spinner) page._combo1.getObject()).setSelection(1);
		waitFor(() -> shows("Sales\n"));
		assertFalse(shows("Milk\n"));
		// a program whose one group is hidden builds no group button: the menu problem is explained
		((Spinner) page._combo1.getObject()).setSelection(2);
		String problem = "\u0627\u0634\u06a9\u0627\u0644 \u062f\u0631 \u0633\u0627\u062e\u062a\u0627\u0631 \u0645\u0646\u0648";
		waitFor(() -> shows(problem));
		assertTrue(views(controller.get(), v -> v instanceof Button && ((Button) v).getText().toString().startsWith(problem)).get(0).getHeight() > 0);
		assertFalse(shows("Sales\n"));
		((View) page._btngotohomseting.getObject()).performClick();
		idle();
		assertTrue(view("btngetmenu").isShown());
	}

	@Test
	public void longPressReloadsTheReportsMenuFromTheArchivedAnswer() throws Exception {
		logIn();
		view("btngetmenu").performClick();
		waitFor(() -> shows("Milk\n"));
		((View) b4xpages._mainpage(null)._reportmodule._btngotohomseting.getObject()).performClick();
		idle();
		// The group count from the download is kept, and the long press must bring back the same
		// non-zero count.
		int groups = mainpublic._menugroups_name.getSize();
		view("btngetmenu").performLongClick();
		waitFor(() -> mainpublic._menugroups_name.getSize() == groups && groups > 0);
		click("btnhome2");
		waitFor(() -> shows("Milk\n"));
	}

	@Test
	public void notJsonMenuAnswerShowsTheDataFormatError() throws Exception {
		// Port 0 lets the system pick a free port. Every path answers 200 with an HTML body, so
		// the menu answer cannot be read as JSON.
		HttpServer other = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		other.createContext("/", ex -> {
			byte[] body = "<html>busy</html>".getBytes("UTF-8");
			ex.sendResponseHeaders(200, body.length);
			ex.getResponseBody().write(body);
			ex.close();
		});
		other.start();
		try {
			// The only server line points at this HTML server and leaves the second port field
			// empty.
			write("customersip.csv", "1:127.0.0.1:" + other.getAddress().getPort() + ":test:\n");
			saveLogin();
			start();
			waitFor(() -> view("btngetmenu").isShown());
			view("btngetmenu").performClick();
			waitFor(() -> text("lblversion2").startsWith("Data format error : is not json"));
			assertTrue(view("btngetmenu").isShown());
		} finally {
			// stop(0) closes the server with no delay.
			other.stop(0);
		}
	}

	@Test
	public void reportsMenuNotDownloadedGoesBackToLoginAndAnEmptyOneSaysSo() throws Exception {
		startLoggedIn();
		b4xmainpage home = b4xpages._mainpage(null);
		// The click handler is called directly. With no menu data it sends the user back to the
		// login page.
		home._btnhome2_click();
		idle();
		assertTrue(view("btnlogin").isShown());

		// A cached menu with an empty Groups array makes the same click show label 112 instead.
		write("isLog_Menu_Map_GI.csv", "{\"Groups\":[]}");
		// The main page is shown again first, because the previous click left the login page on
		// top.
		b4xpages._showpage(null, "MainPage");
		home._btnhome2_click();
		idle();
		assertEquals(mainpublic._labels[112], text("lblversion2"));
	}

	// A saved session whose token holds characters that a query reserves: the menu request carries it whole.
	@Test
	public void theMenuRequestCarriesTheSessionsTokenWhole() throws Exception {
		saveServer();
		// The token holds the characters +, / and =, which a query string changes unless they are
		// encoded. The server must receive the token exactly as saved.
		write("islog.csv", "7,ali,tok+0123/456=,u1,dev,key,user,1.0");
		start();
		waitFor(() -> shown("btngetmenu"));
		view("btngetmenu").performClick();
		waitFor(() -> server.lastReceived("/CallMenu") != null);
		assertEquals("tok+0123/456=", server.lastReceived("/CallMenu").params.get("token"));
	}

	@Test
	public void inputMenuDownloadsAndOpensItsGroups() throws Exception {
		logIn();
		view("btngetmenu2").performClick();
		waitFor(() -> shows("Herd records") && shows("Body records"));
		assertTrue(server.lastReceived("/callItems") != null);
		// The input menu's answer is cached under the file name isLog_Menu_Map_input_31.csv.
		assertTrue(file("isLog_Menu_Map_input_31.csv").exists());
	}
}
