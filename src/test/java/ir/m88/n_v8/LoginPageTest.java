/*
 * Drives the login page from a fresh start. Each test writes any saved server or session files
 * before start(), types into views found by name, clicks, and then waits for files the app writes
 * or for requests the local server records before it asserts. customersip.csv holds the servers
 * and islog.csv the session. Dialogs are read through ShadowAlertDialog, and started activities
 * through the application's shadow.
 */
package ir.m88.n_v8;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;

import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

// The login page's jobs (issue 10), from the start against the report server stand-in.
public class LoginPageTest extends AppTest {

	/**
	 * Looks the page up through b4xpages by the key clsMainLoginPage2, which differs from the
	 * class name clsmainloginpage. Lookups must use that exact key.
	 */
	private clsmainloginpage page() {
		return (clsmainloginpage) b4xpages._getpage(null, "clsMainLoginPage2");
	}

	@Test
	public void cleanStartShowsEveryCaption() {
		start();
		// the welcome panel, under the login page that the home page shows at once
		assertTrue(b4xpages._mainpage(null)._labfrmdialogwellcom.getText().contains("گزارش‌های سرور شما روی گوشی"));
		assertEquals("OK", b4xpages._mainpage(null)._butfrmdialogwellcom.getText());
		// containsAll ignores order and any extra texts, so the check holds whatever else the
		// address panel shows.
		assertTrue(texts().containsAll(List.of("آی‌پی سرور", "پورت", "پورت ۲", "نام کاربری", "رمز عبور", "انصراف", "پاک کردن حافظه", "ذخیره")));
		click("btncancel");
		assertTrue(texts().containsAll(List.of("1)شرکت ↓ ", "2)نام کاربری", "3)رمز عبور", "ورود", "Version = 8.0.0 , [ 80000 ] , n_v8")));
	}

	@Test
	public void goodUserGetsHomePageAndLoginIsSaved() throws Exception {
		saveServer();
		main activity = start();
		logIn("ali", "1234");
		// Waits for both the saved session and the visible home button, so the assertions below
		// see a finished login.
		waitFor(() -> file("islog.csv").exists() && view("btnhome2").isShown());
		assertTrue(activity.getTitle().toString().startsWith("ali"));
		assertEquals("ali", server.lastReceived("/Token").params.get("User"));
		// islog.csv is comma-separated: login id, user name and token come first, and each must
		// equal the value the app keeps in mainpublic.
		String[] saved = read("islog.csv").split(",");
		assertEquals(mainpublic._loginid, saved[0]);
		assertEquals("ali", saved[1]);
		assertEquals(mainpublic._token, saved[2]);
		// The login page's root view is no longer shown once the home page takes over.
		assertFalse(((android.view.View) page().root.getObject()).isShown());
	}

	@Test
	public void wrongPasswordShowsTheErrorAndSavesNothing() throws Exception {
		saveServer();
		start();
		logIn("ali", "9999");
		// Waits until the server's refusal reaches the countdown label. Only after that are the
		// absent session file and the still-visible login button meaningful.
		waitFor(() -> text("lblcountdown").contains("-13"));
		assertFalse(file("islog.csv").exists());
		assertTrue(view("btnlogin").isShown());
	}

	@Test
	public void emptyUserOrPasswordOrNoServerSendsNothing() throws Exception {
		start();
		click("btncancel");
		// the start's own version check is counted before the taps
		waitFor(() -> server.lastReceived("/uploads/version8.txt") != null);
		// The count is taken after the start's own request, so any request made by the taps would
		// raise it. Equality at the end shows that none were sent.
		int sent = server.received().size();
		logIn(" ", "1234");
		// A single space counts as an empty user. The label names the missing field from
		// mainpublic._labels, and the password case has two spaces before the equals sign.
		assertEquals(mainpublic._labels[8] + " = ؟", text("lblcountdown"));
		logIn("ali", "");
		assertEquals(mainpublic._labels[7] + "  = ؟", text("lblcountdown"));
		logIn("ali", "1234");
		// With both fields filled but no saved server, a dialog carrying label 34 appears instead
		// of a request.
		assertEquals(mainpublic._labels[34].trim(), dialogMessage());
		assertEquals(sent, server.received().size());
	}

	@Test
	public void ipWithoutDotsIsRefused() throws Exception {
		start();
		// An address with no dots fails the format check before anything is written to
		// customersip.csv.
		type("edittext2", "127001");
		type("edittext3", "80");
		type("edittext5", "80");
		click("btnsave");
		ShadowAlertDialog dialog = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
		assertEquals("Error in format xx.xx.xx.xx", dialog.getTitle().toString());
		assertEquals("Error (( . )) ", dialog.getMessage().toString());
		assertFalse(file("customersip.csv").exists());
	}

	@Test
	public void addServerWithDefaultPortsThenLogsIn() throws Exception {
		start();
		// without a saved server the address panel is shown; Cancel and IP switch between the panels
		click("btncancel");
		click("btnip");
		type("edittext1", "7");
		type("edittext2", "192.0.2.10");
		type("edittext4", "home");
		// Long-clicking the two port labels fills the default ports. The saved line below shows
		// them as 8080 and 8081, in the order code:ip:port:name:port2.
		view("label3port").performLongClick();
		view("label4port").performLongClick();
		// Lets the long-click handlers finish before the login fields are typed.
		idle();
		type("edtuser2", "sara");
		type("edtpass2", "abcd");
		click("btnsave");
		assertEquals("7:192.0.2.10:8080:home:8081\n", read("customersip.csv"));
		waitFor(() -> file("islog.csv").exists());
		assertEquals("sara", read("islog.csv").split(",")[1]);
	}

	@Test
	public void demoServerIsSavedAndLogsIn() throws Exception {
		start();
		type("edtuser2", "ali");
		type("edtpass2", "1234");
		click("btndemo");
		// The demo entry is saved with an empty company code, so the line starts with a colon, and
		// with the name Demo.
		assertEquals(":192.0.2.10:8080:Demo:8081\n", read("customersip.csv"));
		waitFor(() -> file("islog.csv").exists());
		assertEquals("ali", read("islog.csv").split(",")[1]);
	}

	@Test
	@Config(qualifiers = "land")
	public void nameAndCodeLabelsStandBesideTheirFields() {
		start();
		// In landscape each label's top edge must equal its field's top edge, so label and field
		// sit in the same row.
		assertEquals(view("edittext4").getTop(), view("label1comp").getTop());
		assertEquals(view("edittext1").getTop(), view("labelcoid").getTop());
	}

	@Test
	public void choosingACompanySelectsItsServer() throws Exception {
		// Two servers are written: the first on port 1, where nothing answers, and the second on
		// the local server's port. The spinner lists three entries, so position 2 is the second
		// server, "two".
		write("customersip.csv", "1:127.0.0.1:1:one:1\n2:127.0.0.1:" + server.port() + ":two:" + server.port() + "\n");
		start();
		click("imageview1logo");
		assertEquals(3, page()._complist.getSize());
		click("lblflg");
		((android.widget.Spinner) view("complist")).setSelection(2);
		// Choosing a company writes customersip_pos.csv and sets mainpublic.coCode. Waiting on the
		// file lets the selection handler finish before those are checked.
		waitFor(() -> file("customersip_pos.csv").exists());
		assertEquals("2", mainpublic.coCode);
		assertEquals("2->two", text("lblversion"));
		logIn("ali", "1234");
		waitFor(() -> file("islog.csv").exists());
	}

	@Test
	public void rawServerFileIsEditedAndSaved() throws Exception {
		saveServer();
		start();
		// A long click on settings opens the raw editor txtfile. Saving writes its text unchanged
		// to customersip.csv and then hides the editor.
		longClick("btnsetting");
		String line = "1:127.0.0.1:" + server.port() + ":edited:" + server.port() + "\n";
		type("txtfile", line);
		click("btnsaveip");
		assertEquals(line, read("customersip.csv"));
		assertEquals("save ok", dialogMessage());
		assertFalse(page()._txtfile.getVisible());
	}

	@Test
	public void savedServersAreCleared() throws Exception {
		saveServer();
		start();
		// the button sits on the address panel
		((android.view.View) page()._clscache.getObject()).performClick();
		idle();
		assertFalse(file("customersip.csv").exists());
		assertEquals(0, mainpublic._s_setting.getSize());
		assertEquals(0, page()._complist.getSize());
	}

	@Test
	public void temporaryPasswordIsAskedForAndLogsIn() throws Exception {
		saveServer();
		start();
		type("txt_user", "ali");
		click("btntmppass");
		// The server records a temporary password for the user once it is asked for one, and the
		// login uses exactly that value.
		waitFor(() -> server.tmpPass("ali") != null);
		logIn("ali", server.tmpPass("ali"));
		waitFor(() -> file("islog.csv").exists());
	}

	@Test
	public void versionLabelsOpenTheAppLink() throws Exception {
		saveServer();
		start();
		click("lblversion");
		// getNextStartedActivity removes the intent it returns, so the second label's intent is
		// read fresh.
		Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, i.getAction());
		assertEquals("http://app.example/", i.getDataString());
		click("lblversionapp");
		assertNotNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
	}

	@Test
	public void logoffMenuAsksThenExits() throws Exception {
		saveServer();
		main activity = start();
		// Menu item 0 opens a confirmation titled by label 126, and answering it positively
		// finishes the activity.
		shadowOf(activity).clickMenuItem(0);
		idle();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(mainpublic._labels[126], shadowOf(dialog).getTitle().toString());
		answer(AlertDialog.BUTTON_POSITIVE);
		assertTrue(activity.isFinishing());
	}
}
