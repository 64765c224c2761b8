/*
 * Drives the one settings page, opened from the login page or the home page. It covers editing the
 * saved server list, sharing that list through the file provider, font colour, language, and the
 * about panel's server version. Each row of customersip.csv is code:ip:port:name:port2. serverRow
 * builds the row saveServer writes, so expected file contents are composed from it.
 */
package ir.m88.n_v8;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import server.ServerData;

// The settings page's jobs (issue 12), from the start against the report server stand-in.
public class SettingTest extends AppTest {

	// idle(300) and idle(600) let the page's Sleep calls (200 ms after a list click, 500 ms after btnVersion) run.

	// The settings page opened from the btnSetting of the page shown (login page, or home page once logged in).
	private void openSettings() {
		click("btnsetting");
		idle(300);
	}

	// The server panel (its first row chosen).
	private void openServers() {
		click("btnserver");
		idle(300);
	}

	// Row `row` of the server list chosen: its fields go to the editors.
	private void chooseServer(int row) {
		// performItemClick gets a null view and the row as both position and id. idle() runs the
		// click's immediate work, and idle(300) covers the pause that follows.
		ListView list = (ListView) view("listview1");
		list.performItemClick(null, row, row);
		idle();
		idle(300);
	}

	private String serverRow() {
		// Code 1, the local server's port in both port fields, and the name test.
		return "1:127.0.0.1:" + server.port() + ":test:" + server.port() + "\n";
	}

	@Test
	public void addEditAndDeleteAServer() throws Exception {
		saveServer();
		start();
		openSettings();
		openServers();
		assertEquals("test", text("edittext4"));
		type("edittext1", "2");
		type("edittext2", "127.0.0.2");
		type("edittext3", "8080");
		type("edittext5", "8081");
		type("edittext4", "second");
		click("btnsave");
		// The new row is appended after the existing one, with its fields in the same order.
		assertEquals(serverRow() + "2:127.0.0.2:8080:second:8081\n", read("customersip.csv"));

		chooseServer(1);
		assertEquals("127.0.0.2", text("edittext2"));
		// a host name or a cleared port gets the format error
		type("edittext2", "my.host.example.com");
		// btnedit checks the format: a host name gets the range message, and an empty port gets
		// the 1 .. 65000 message.
		click("btnedit");
		assertEquals(" xx.xx.xx.xx => xx < 255", dialogMessage());
		type("edittext2", "127.0.0.2");
		type("edittext3", "");
		click("btnedit");
		assertEquals("Error in format 1 .. 65000", dialogMessage());
		type("edittext3", "8080");
		type("edittext4", "renamed");
		click("btnedit");
		assertEquals(serverRow() + "2:127.0.0.2:8080:renamed:8081\n", read("customersip.csv"));

		openServers();
		chooseServer(1);
		click("btndel");
		// Deleting first asks, with label 137 followed by a question mark. The positive answer
		// removes only row 2.
		assertEquals(mainpublic._labels[137] + " \u061f", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
		answer(DialogInterface.BUTTON_POSITIVE);
		assertEquals(serverRow(), read("customersip.csv"));
	}

	@Test
	public void shareSendsTheServerListThroughTheFileProviderThenDeletesIt() throws Exception {
		saveServer();
		start();
		openSettings();
		openServers();
		type("edittext1", "2");
		type("edittext2", "127.0.0.2");
		type("edittext4", "second");
		click("btnsave");
		click("btnexitsetting3");
		tap(view("btnshair"));
		// The first positive answer confirms the share. The sent intent's stream is a content URI
		// under the provider's shared path.
		answer(DialogInterface.BUTTON_POSITIVE);
		Intent sent = shadowOf(controller.get().getApplication()).getNextStartedActivity();
		assertEquals("content://ir.m88.n_v8.provider/shared/" + mainpublic._sharefilename, sent.getParcelableExtra(Intent.EXTRA_STREAM).toString());
		assertTrue(read(mainpublic._sharefilename).contains("127.0.0.2"));
		// The second positive answer deletes the shared file, both from the internal folder and
		// from its shared subfolder.
		answer(DialogInterface.BUTTON_POSITIVE);
		assertFalse(file(mainpublic._sharefilename).exists());
		assertFalse(file("shared/" + mainpublic._sharefilename).exists());
	}

	@Test
	public void blankIpIsRefusedAndADuplicateIsNotSaved() throws Exception {
		saveServer();
		start();
		openSettings();
		openServers();
		// A blank address saves nothing, and the settings list still holds exactly one entry.
		type("edittext2", " ");
		click("btnsave");
		assertEquals(serverRow(), read("customersip.csv"));
		assertEquals(1, mainpublic._s_setting.getSize());
		type("edittext2", "my.host.example.com");
		click("btnsave");
		assertEquals(" xx.xx.xx.xx => xx < 255", dialogMessage());

		type("edittext2", "127.0.0.1");
		type("edittext4", "again");
		click("btnsave");
		// An address already saved is refused even under a new name. The message text is
		// Dublicate, and the file stays unchanged.
		assertEquals("Dublicate", dialogMessage());
		assertEquals(serverRow(), read("customersip.csv"));
	}

	@Test
	public void savedFontColourShowsOnTheHomePage() throws Exception {
		// The theme file is written before start, so the app opens in Light mode.
		write("themeMode.csv", "Light");
		startLoggedIn();
		openSettings();
		click("btncolor");
		click("fnty");
		click("btnsavecolor");
		// The saved colour line ends with the Y picked by fnty. After leaving settings, the home
		// page's version label is yellow.
		assertTrue(read("colorTheme.csv").endsWith(",Y,"));
		click("btnbacksetcol");
		click("btnexitseting");
		assertEquals(Color.YELLOW, ((TextView) view("lblversion")).getCurrentTextColor());
	}

	@Test
	public void englishChangesTheHomeButtons() throws Exception {
		startLoggedIn();
		assertTrue(text("btnhome2").startsWith(mainpublic._labels[2]));
		openSettings();
		click("btnlang");
		click("rdben");
		click("btnsavelang");
		// EN is saved to myLANG.csv, and leaving settings relabels the home buttons in English.
		assertEquals("EN", read("myLANG.csv"));
		click("btnexitseting");
		assertTrue(text("btnhome1").startsWith("Data entry"));
		assertTrue(text("btnhome2").startsWith("Reports"));
	}

	@Test
	public void aboutShowsTheServersApiVersion() throws Exception {
		saveServer();
		start();
		// the one settings page, opened from the login page and, after logging in, from the home page
		openSettings();
		assertTrue(shown("btnabout"));
		click("btnexitseting");
		logIn("ali", "1234");
		waitFor(() -> shown("btnhome2"));
		openSettings();
		click("btnabout");
		click("btnversion");
		// Waits for both the /Version request and the stored API version, then runs the page's
		// pause before lblinfo2 is read.
		waitFor(() -> server.lastReceived("/Version") != null && !mainpublic._apicoreversion.equals(""));
		idle(600);
		assertTrue(text("lblinfo2").contains("API-core: " + ServerData.API_CORE_VERSION));
	}
}
