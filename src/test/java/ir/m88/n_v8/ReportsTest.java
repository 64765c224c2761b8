/*
 * Opens the report menu activity directly, after setting its static connection fields, and walks
 * projects, groups and report forms by their view tags. Reports are then checked in the viewer
 * activity against the local server. A report opens in a card layout or in a grid that scrolls
 * sideways, and the viewer must fetch it by repnum. Further tests cover an unknown report, a
 * failing server bound on the session's port, a token with reserved characters and an empty host.
 */
package ir.m88.n_v8;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import server.ReportServer;

// Report jobs (issue 17): browse the report menu (frmreportsmenunew) and view one report (reportvieweractivity).
public class ReportsTest extends AppTest {

	@Test
	public void browseToAReportFormAndViewItAsCardsAndAsTheWideGrid() throws Exception {
		startAndLogIn();
		Activity menu = openMenu("127.0.0.1");
		// Tags follow the forms project_N and group_N, and a report button's tag is the bare
		// report number.
		waitFor(() -> view(menu, "project_1") != null);
		assertTrue(texts(menu).toString(), texts(menu).contains("\ud83d\udcc1 Accounting"));
		click(menu, "project_1");
		assertTrue(texts(menu).toString(), texts(menu).contains("\ud83d\udccb Herd health"));
		click(menu, "group_10");
		assertTrue(texts(menu).toString(), texts(menu).contains("\ud83d\udcca Milk by cow"));
		click(menu, "1001");
		List<String> form = texts(menu);
		assertTrue(form.toString(), form.contains("From date") && form.contains("1403/12/29"));

		// cards
		click(menu, "card_1001");
		click(menu, "1001");
		Activity cards = viewer(menu);
		waitFor(() -> texts(cards).contains("1342"));
		assertTrue(texts(cards).contains("Milk (kg):"));
		// The card layout contains no HorizontalScrollView, and the answer is saved as
		// report_1001.json in the internal folder.
		assertEquals(0, count(cards, HorizontalScrollView.class));
		assertTrue(new java.io.File(anywheresoftware.b4a.objects.streams.File.getDirInternal(), "report_1001.json").exists());
		// Clicking the back caption finishes the card viewer.
		clickText(cards, "\ud83d\udd19 \u0628\u0627\u0632\u06af\u0634\u062a");
		assertTrue(cards.isFinishing());

		// wide grid (the form's default)
		clickText(menu, "\ud83d\udd19 \u0628\u0627\u0632\u06af\u0634\u062a \u0628\u0647 \u06af\u0632\u0627\u0631\u0634\u0627\u062a");
		// The first click on 1002 opens its form and the second views it, in the form's default
		// grid layout.
		click(menu, "1002");
		click(menu, "1002");
		Activity grid = viewer(menu);
		waitFor(() -> texts(grid).contains("877"));
		assertTrue(texts(grid).contains("Milk (kg)"));
		// The grid sits inside exactly one HorizontalScrollView. The server's last /Read query
		// must carry repnum=1002.
		assertEquals(1, count(grid, HorizontalScrollView.class));
		assertTrue(ReportServer.lastReceived("/Read").query.contains("repnum=1002"));
	}

	@Test
	public void anUnknownReportShowsTheProcessingErrorOnce() throws Exception {
		startAndLogIn();
		// The viewer is started directly, with statics taken from the session and a report number
		// the server does not know.
		reportvieweractivity._serverhost = "127.0.0.1";
		reportvieweractivity._serverport = String.valueOf(server.port());
		reportvieweractivity._token = mainpublic._token;
		reportvieweractivity._loginid = mainpublic._loginid;
		reportvieweractivity._vipcode = "4HQkL6mdQ";
		reportvieweractivity._reportnumber = "9999";
		anywheresoftware.b4a.keywords.Common.StartActivity(main.processBA, reportvieweractivity.getObject());
		Activity viewer = viewer(controller.get());
		waitFor(() -> texts(viewer).stream().anyMatch(t -> t.startsWith("\u062e\u0637\u0627 \u062f\u0631 \u067e\u0631\u062f\u0627\u0632\u0634: ")));
		// One more second of looper time shows that no retry follows, so exactly one /Read is
		// recorded.
		idle(1000);
		assertEquals(1, ReportServer.received().stream().filter(r -> r.path.equalsIgnoreCase("/Read")).count());
	}

	// A saved session whose token holds characters that a query reserves: the report request carries it whole.
	@Test
	public void theReportRequestCarriesTheSessionsTokenWhole() throws Exception {
		saveServer();
		write("islog.csv", "7,ali,tok+0123/456=,u1,dev,key,user,1.0");
		main m = start();
		waitFor(() -> shown("btnhome2"));
		openReport(m);
		waitFor(() -> ReportServer.lastReceived("/Read") != null);
		assertEquals("tok+0123/456=", ReportServer.lastReceived("/Read").params.get("token"));
	}

	// The server answers the report request with an error: the viewer says it asks again, and does so after a pause.
	@Test
	public void aFailedReportRequestIsSentAgainAfterAPause() throws Exception {
		main m = startLoggedIn();
		// The shared server is stopped so that another can bind the session's port. That server
		// answers /Read with 503 and counts each request.
		server.stop();
		AtomicInteger sent = new AtomicInteger();
		HttpServer failing = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(mainpublic._serverport)), 0);
		failing.createContext("/Read", ex -> {
			sent.incrementAndGet();
			ex.sendResponseHeaders(503, -1);
			ex.close();
		});
		failing.start();
		try {
			Activity viewer = openReport(m);
			waitFor(() -> texts(viewer).stream().anyMatch(t -> t.contains("\u062a\u06a9\u0631\u0627\u0631 \u062f\u0631\u062e\u0648\u0627\u0633\u062a")));
			// Half a real second plus one second of looper time must bring no resend. Five more
			// seconds of looper time then bring exactly one more.
			Thread.sleep(500);
			idle(1000);
			assertEquals(1, sent.get());
			idle(5000);
			waitFor(() -> sent.get() == 2);
		} finally {
			failing.stop(0);
		}
	}

	@Test
	public void theMenuWithNoServerAddressShowsUrlError() throws Exception {
		startAndLogIn();
		int sent = ReportServer.received().size();
		Activity menu = openMenu("");
		// With an empty host the menu shows a URL Error dialog, and the server's request count
		// stays the same.
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("URL Error", shadowOf(dialog).getTitle().toString());
		assertEquals(sent, ReportServer.received().size());
	}

	// ---- helpers ----

	// The statics frmnewpage's btnnew1 sets before it starts the menu (frmnewpage.java, ResumableSub_btnnew1_Click).
	private Activity openMenu(String host) {
		// These statics must be set before the activity is built, because setup() runs create,
		// start and resume at once.
		frmreportsmenunew._serverhost = host;
		frmreportsmenunew._serverport = String.valueOf(server.port());
		frmreportsmenunew._token = mainpublic._token;
		frmreportsmenunew._loginid = mainpublic._loginid;
		frmreportsmenunew._vipcode = "4HQkL6mdQ";
		frmreportsmenunew._servername = "test";
		return Robolectric.buildActivity(frmreportsmenunew.class).setup().get();
	}

	// Report 1001 opened as a notification's details button opens it (main's Fetchreportform), in the viewer.
	private Activity openReport(main m) {
		anywheresoftware.b4a.objects.collections.Map rep = new anywheresoftware.b4a.objects.collections.Map();
		rep.Initialize();
		rep.Put("rep", "1001");
		// CallSubDelayed2 queues the call on main's process, and idle() runs it so that the viewer
		// gets started.
		anywheresoftware.b4a.keywords.Common.CallSubDelayed2(main.processBA, main.getObject(), "Fetchreportform", rep);
		idle();
		return viewer(m);
	}

	private void click(Activity a, String tag) {
		View v = view(a, tag);
		// The error lists the activity's texts, to show what was on screen instead.
		if (v == null)
			throw new AssertionError("no view " + tag + " in " + texts(a));
		v.performClick();
		// Fifty milliseconds of looper time let work posted by the click run.
		idle(50);
	}

	// Clicks the view showing text, or the first of its parents that takes clicks.
	private void clickText(Activity a, String text) {
		List<View> found = views(a, v -> v instanceof TextView && ((TextView) v).getText().toString().equals(text));
		if (found.isEmpty())
			throw new AssertionError("no text " + text + " in " + texts(a));
		View v = found.get(0);
		// Walks up from the text to the nearest ancestor with a click listener, since a caption
		// can sit inside the row that takes the click.
		while (!v.hasOnClickListeners())
			v = (View) v.getParent();
		v.performClick();
		idle(50);
	}

	private static int count(Activity a, Class<?> kind) {
		return count(a.getWindow().getDecorView(), kind);
	}

	private static int count(View v, Class<?> kind) {
		// Counts the view itself and then recurses into its children, so nested matches are
		// counted as well.
		int n = kind.isInstance(v) ? 1 : 0;
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				n += count(((ViewGroup) v).getChildAt(i), kind);
		return n;
	}
}
