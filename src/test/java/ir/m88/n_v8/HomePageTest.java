/*
 * Starts the app as the launcher does, with or without a saved login and report menu, and checks
 * the first screen, the home page's user and enabled buttons, and logging off from the options
 * menu. Logging off with yes must delete the saved login and menu, leaving nothing for the next
 * user; with no it must change nothing.
 */
package ir.m88.n_v8;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.view.View;

import org.junit.Test;

// The home page's jobs (issue 9) and the first screen (issue 6), from the start as the launcher does it.
public class HomePageTest extends AppTest {

	// A saved login and a saved report menu (as _loadmenu keeps it); no input menu is saved.
	private main startWithMenu() throws Exception {
		// A saved report menu with one group, Sales, holding one program.
		write("isLog_Menu_Map_GI.csv", "{\"Groups\":[{\"RGName\":\"Sales\",\"RGID\":\"10\",\"PrgID\":\"1\",\"PrgName\":\"Shop\"}]}");
		return startLoggedIn();
	}

	// Log off from the options menu (its first item) and answer the question.
	private void logOff(main m, int button) {
		// Menu item 0 is the log-off item; the question dialog that follows is then answered.
		shadowOf(m).clickMenuItem(0);
		idle();
		answer(button);
	}

	@Test
	public void firstRunShowsTheLoginPage() {
		start();
		assertTrue(((View) ((clsmainloginpage) b4xpages._getpage(null, "clsMainLoginPage2")).root.getObject()).isShown());
		// The main page's root is hidden while the login page shows.
		assertFalse(((View) b4xpages._mainpage(null).root.getObject()).isShown());
	}

	@Test
	public void savedLoginShowsHomeWithTheUserAndTheMenusAllowed() throws Exception {
		main m = startWithMenu();
		assertEquals("ali-user", m.getTitle().toString());
		// The user name also appears in a shown text ending in "_ali-user".
		assertTrue(texts().stream().anyMatch(t -> t.endsWith("_ali-user")));
		assertTrue(view("btnhome2").isEnabled());
		// btnhome1 stays disabled because no input menu was saved.
		assertFalse(view("btnhome1").isEnabled());
	}

	@Test
	public void logOffYesClearsTheSessionAndShowsLogin() throws Exception {
		main m = startWithMenu();
		logOff(m, DialogInterface.BUTTON_POSITIVE);
		assertFalse(file("islog.csv").exists());
		// Both the login and the report menu files are deleted.
		assertFalse(file("isLog_Menu_Map_GI.csv").exists());
		assertEquals("-", mainpublic._loginid);
		assertTrue(view("btnlogin").isShown());
	}

	// Logged in again on the login page after a log off: the next log off asks again.
	@Test
	public void logOffAfterLoggingInAgainAsksAgain() throws Exception {
		startAndLogIn();
		waitFor(() -> shown("btnhome2"));
		logOff(controller.get(), DialogInterface.BUTTON_POSITIVE);
		logIn("ali", "1234");
		waitFor(() -> shown("btnhome2"));
		// Answering no this time must keep the login saved, which shows the question was asked
		// again.
		logOff(controller.get(), DialogInterface.BUTTON_NEGATIVE);
		assertTrue(file("islog.csv").exists());
	}

	// ali downloads the reports menu and logs off; sara, logging in next, gets none of it.
	@Test
	public void logOffLeavesTheNextUserNoReportsMenu() throws Exception {
		startAndLogIn();
		waitFor(() -> shown("btngetmenu"));
		click("btngetmenu");
		waitFor(() -> texts().stream().anyMatch(t -> t.startsWith("Milk\n")));
		((View) b4xpages._mainpage(null)._reportmodule._btngotohomseting.getObject()).performClick();
		idle();
		logOff(controller.get(), DialogInterface.BUTTON_POSITIVE);
		logIn("sara", "abcd");
		waitFor(() -> shown("btnhome2"));
		// sara's reports button is disabled because ali's downloaded menu was removed at log-off.
		assertFalse(view("btnhome2").isEnabled());
	}

	@Test
	public void logOffNoChangesNothing() throws Exception {
		main m = startWithMenu();
		logOff(m, DialogInterface.BUTTON_NEGATIVE);
		assertTrue(file("islog.csv").exists());
		assertEquals("7", mainpublic._loginid);
		assertTrue(view("btnhome2").isShown());
	}
}
