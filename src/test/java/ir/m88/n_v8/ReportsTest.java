package ir.m88.n_v8;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import server.ReportServer;

// Report jobs (issue 17): browse the report menu (frmreportsmenunew) and view one report (reportvieweractivity).
public class ReportsTest extends AppTest {

	@Test
	public void browseToAReportFormAndViewItAsCardsAndAsTheWideGrid() throws Exception {
		login();
		Activity menu = openMenu("127.0.0.1");
		until(menu, () -> shown(menu, "project_1") != null);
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
		until(cards, () -> texts(cards).contains("1342"));
		assertTrue(texts(cards).contains("Milk (kg):"));
		assertEquals(0, count(cards, HorizontalScrollView.class));
		assertTrue(new java.io.File(anywheresoftware.b4a.objects.streams.File.getDirInternal(), "report_1001.json").exists());
		clickText(cards, "\ud83d\udd19 \u0628\u0627\u0632\u06af\u0634\u062a");
		assertTrue(cards.isFinishing());

		// wide grid (the form's default)
		clickText(menu, "\ud83d\udd19 \u0628\u0627\u0632\u06af\u0634\u062a \u0628\u0647 \u06af\u0632\u0627\u0631\u0634\u0627\u062a");
		click(menu, "1002");
		click(menu, "1002");
		Activity grid = viewer(menu);
		until(grid, () -> texts(grid).contains("877"));
		assertTrue(texts(grid).contains("Milk (kg)"));
		assertEquals(1, count(grid, HorizontalScrollView.class));
		assertTrue(ReportServer.lastReceived("/Read").query.contains("repnum=1002"));
	}

	@Test
	public void anUnknownReportShowsTheProcessingErrorOnce() throws Exception {
		login();
		reportvieweractivity._serverhost = "127.0.0.1";
		reportvieweractivity._serverport = String.valueOf(server.port());
		reportvieweractivity._token = mainpublic._token;
		reportvieweractivity._loginid = mainpublic._loginid;
		reportvieweractivity._vipcode = "4HQkL6mdQ";
		reportvieweractivity._reportnumber = "9999";
		anywheresoftware.b4a.keywords.Common.StartActivity(main.processBA, reportvieweractivity.getObject());
		Activity viewer = viewer(controller.get());
		until(viewer, () -> texts(viewer).stream().anyMatch(t -> t.startsWith("\u062e\u0637\u0627 \u062f\u0631 \u067e\u0631\u062f\u0627\u0632\u0634: ")));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals(1, ReportServer.received().stream().filter(r -> r.path.equalsIgnoreCase("/Read")).count());
	}

	@Test
	public void theMenuWithNoServerAddressShowsUrlError() throws Exception {
		login();
		int sent = ReportServer.received().size();
		Activity menu = openMenu("");
		until(menu, () -> ShadowAlertDialog.getLatestAlertDialog() != null);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("URL Error", shadowOf(dialog).getTitle().toString());
		assertEquals(sent, ReportServer.received().size());
	}

	// ---- helpers ----

	// Logs in on the login page as ali.
	private void login() throws Exception {
		saveServer();
		start();
		((EditText) view("txt_user")).setText("ali");
		((EditText) view("txt_pass")).setText("1234");
		view("btnlogin").performClick();
		waitFor(() -> mainpublic._token.length() > 5);
	}

	// The statics frmnewpage's btnnew1 sets before it starts the menu (frmnewpage.java, ResumableSub_btnnew1_Click).
	private Activity openMenu(String host) {
		frmreportsmenunew.reportKey = host;
		frmreportsmenunew.reportSource = String.valueOf(server.port());
		frmreportsmenunew.reportTitle = mainpublic._token;
		frmreportsmenunew.reportSubtitle = mainpublic._loginid;
		frmreportsmenunew.reportCategory = "4HQkL6mdQ";
		frmreportsmenunew.emptyText = "test";
		return Robolectric.buildActivity(frmreportsmenunew.class).setup().get();
	}

	// The viewer the given activity started.
	private Activity viewer(Activity from) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(reportvieweractivity.class.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(reportvieweractivity.class, intent).setup().get();
	}

	private void until(Activity a, BooleanSupplier cond) {
		long end = System.currentTimeMillis() + 10000;
		while (!cond.getAsBoolean()) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
			if (System.currentTimeMillis() > end)
				throw new AssertionError("timed out: " + texts(a));
		}
	}

	private void click(Activity a, String tag) {
		View v = shown(a, tag);
		if (v == null)
			throw new AssertionError("no view " + tag + " in " + texts(a));
		v.performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
	}

	// Clicks the view showing text, or the first of its parents that takes clicks.
	private void clickText(Activity a, String text) {
		View v = withText(a.getWindow().getDecorView(), text);
		if (v == null)
			throw new AssertionError("no text " + text + " in " + texts(a));
		while (!v.hasOnClickListeners())
			v = (View) v.getParent();
		v.performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
	}

	private static View withText(View v, String text) {
		if (!v.isShown())
			return null;
		if (v instanceof TextView && ((TextView) v).getText().toString().equals(text))
			return v;
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				View f = withText(((ViewGroup) v).getChildAt(i), text);
				if (f != null)
					return f;
			}
		return null;
	}

	private static View shown(Activity a, String tag) {
		return find(a.getWindow().getDecorView(), tag);
	}

	private static View find(View v, String tag) {
		if (!v.isShown())
			return null;
		if (tag.equalsIgnoreCase(String.valueOf(v.getTag())))
			return v;
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				View f = find(((ViewGroup) v).getChildAt(i), tag);
				if (f != null)
					return f;
			}
		return null;
	}

	private static List<String> texts(Activity a) {
		List<String> out = new ArrayList<>();
		collect(a.getWindow().getDecorView(), out);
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

	private static int count(Activity a, Class<?> kind) {
		return count(a.getWindow().getDecorView(), kind);
	}

	private static int count(View v, Class<?> kind) {
		int n = kind.isInstance(v) ? 1 : 0;
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				n += count(((ViewGroup) v).getChildAt(i), kind);
		return n;
	}
}
