/*
 * Covers the notification list behind the home page's logo, fed by a JSON store for today that the
 * tests write by hand, and the background poll that asks the server's /Read path for messages. The
 * store's file name is built from today's date, so the test and the app must run on the same day.
 * Poll tests enable notifications with notifEN.csv before start, run the started services, and
 * count the /Read requests the server records.
 */
package ir.m88.n_v8;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.view.View;
import android.widget.Button;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import server.ReportServer;

// The notification jobs (issue 13): the list behind the home page's logo, its details button, the message poll.
public class NotifTest extends AppTest {
	// today's store, as notifsession names it
	private final String store = new SimpleDateFormat("yyyyMMdd").format(new Date()) + "_notif_store.json";

	private boolean homeShown() {
		// The logo belongs to the home page, so its being shown marks the home page.
		return b4xpages._mainpage(null)._ivlogo.getObject().isShown();
	}

	// Logs in on the login page as ali; the home page shows.
	private void logIn() throws Exception {
		logIn("ali", "1234");
		// Both the app's ready flag and the visible logo are required before a test goes on.
		waitFor(() -> mainpublic._isready && homeShown());
	}

	// A newer seen message and an older unseen one that names report 1001.
	private void writeStore() throws Exception {
		// n1 is seen with created 2000, and n2 is unseen with created 1000. The list must still
		// put n2 first, so unseen entries come before newer seen ones.
		write(store, "[{\"id\":\"n1\",\"title\":\"Seen note\",\"body\":\"b1\",\"date\":\"09:00\",\"type\":\"info\",\"repNo\":\"\",\"seen\":true,\"created\":2000},"
				+ "{\"id\":\"n2\",\"title\":\"Milk report\",\"body\":\"b2\",\"date\":\"08:00\",\"type\":\"report\",\"repNo\":\"1001\",\"seen\":false,\"created\":1000}]");
	}

	private List<View> detailButtons() {
		// Detail buttons are the only buttons tagged with a Map, one for each entry listed.
		return views(controller.get(), v -> v instanceof Button && v.getTag() instanceof java.util.Map);
	}

	@Test
	public void logoShowsTheStoreUnseenFirst() throws Exception {
		writeStore();
		startLoggedIn();
		click("ivlogo");
		List<String> t = texts();
		assertTrue(t.indexOf("Milk report") >= 0 && t.indexOf("Milk report") < t.indexOf("Seen note"));
		assertEquals(2, detailButtons().size());
	}

	@Test
	public void detailsMarksTheEntrySeenAndOpensItsReport() throws Exception {
		saveServer();
		main m = start();
		logIn();
		writeStore();
		click("ivlogo");
		// The first button belongs to n2, the unseen entry listed first. Clicking it rewrites the
		// store with n2 marked seen.
		detailButtons().get(0).performClick();
		idle();
		String saved = read(store);
		// Spaces are removed before matching so that the saved JSON's formatting does not matter.
		// [^}]* keeps the match inside n2's own object.
		assertTrue(saved.replace(" ", "").matches(".*\"id\":\"n2\"[^}]*\"seen\":true.*"));
		assertEquals(0, detailButtons().size());
		viewer(m);
		waitFor(() -> server.lastReceived("/Read") != null);
		assertEquals("1001", server.lastReceived("/Read").params.get("repnum"));
	}

	@Test
	public void missingOrUnreadableStoreShowsAnEmptyList() throws Exception {
		startLoggedIn();
		click("ivlogo");
		// With no store file the list shows label 143 and no buttons. A store that is not JSON
		// also gives an empty list.
		assertTrue(texts().contains(mainpublic._labels[143]));
		assertEquals(0, detailButtons().size());
		write(store, "not json");
		click("ivlogo");
		assertEquals(0, detailButtons().size());
	}

	// With notifications on, the app starts the poll; it asks the server for the user's messages once logged in.
	// It ends at the store: its file name (a hidden value and an empty date format) is empty, so the store is
	// the internal folder itself, which cannot be read, and no notification is posted.
	@Test
	public void pollAsksForMessagesOnceLoggedIn() throws Exception {
		write("notifEN.csv", "true");
		saveServer();
		start();
		runStartedServices();
		logIn();
		assertNull(server.lastReceived("/Read"));
		// Moves the looper clock 36 seconds so the poll's timer fires.
		idle(36000);
		waitFor(() -> syncservice.processBA.getLastException() != null);
		// The request names report 10003 and carries the logged-in user's id as user1.
		assertEquals("10003", server.lastReceived("/Read").params.get("RepNum"));
		assertEquals(mainpublic._loginid, server.lastReceived("/Read").params.get("user1"));
		assertTrue(syncservice.processBA.getLastException().getMessage().endsWith("(Is a directory)"));
		NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
		assertEquals(0, shadowOf(nm).size());
	}

	// After a restart with the saved login, the poll asks at once with the saved token.
	@Test
	public void pollAsksWithTheSavedLoginAfterARestart() throws Exception {
		write("notifEN.csv", "true");
		startLoggedIn();
		runStartedServices();
		waitFor(() -> server.lastReceived("/Read") != null);
		assertEquals(read("islog.csv").split(",")[2], server.lastReceived("/Read").params.get("token"));
	}

	private long polls() {
		// Counts every request the server recorded on /Read, ignoring the path's case.
		return ReportServer.received().stream().filter(r -> r.path.equalsIgnoreCase("/Read")).count();
	}

	// The settings switch takes effect at once: off stops the poll (no request after its 36 s), on starts it.
	@Test
	public void notificationSwitchStopsAndStartsThePoll() throws Exception {
		write("notifEN.csv", "true");
		saveServer();
		start();
		logIn();
		runStartedServices();
		waitFor(() -> polls() > 0);
		click("btnsetting");
		click("chknotification");
		// Started services are run after each switch, so the stop or the restart reaches the poll.
		runStartedServices();
		long n = polls();
		// 37 seconds of looper time cover more than one poll interval. The short real sleep gives
		// a request already under way time to be recorded before the count is compared.
		idle(37000);
		Thread.sleep(500);
		assertEquals(n, polls());
		click("chknotification");
		runStartedServices();
		waitFor(() -> polls() > n);
	}
}
