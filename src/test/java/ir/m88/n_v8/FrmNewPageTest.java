/*
 * Exercises frmnewpage, the page opened from the home page's options menu. It covers adding
 * servers in its settings popup, refusing bad entries, persisting servers.json across a restart,
 * logging in through the hamburger menu's popup, and handing the saved session to
 * frmreportsmenunew. The page's Sleep-driven animations are run by moving the looper clock with
 * settle.
 */
package ir.m88.n_v8;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

// The new start page's jobs (issue 16), opened from the home page's options menu, against the report server stand-in.
public class FrmNewPageTest extends AppTest {

	private frmnewpage page() {
		// b4xpages returns the page registered under this name and it is cast, so a wrong name
		// fails here.
		return (frmnewpage) b4xpages._getpage(null, "frmnewpage");
	}

	// The app from the start with a saved login (so the home page shows), then the menu item of the new page.
	private void openNewPage() throws Exception {
		saveLogin();
		start();
		waitFor(() -> view("btnhome2").isShown());
		menu("frmnewpage");
		waitFor(() -> view("btnnew1").isShown());
	}

	private void click(View v) {
		v.performClick();
		idle();
	}

	// Runs the page's Sleep calls (the menu and close pictures stay 500 ms).
	private void settle() {
		// 600 ms is longer than the page's 500 ms pictures, so their delayed posts have all run.
		idle(600);
	}

	// The settings button's server popup, with "+" pressed and the name, IP and port typed in.
	private void newServer(String name, String ip, String port) {
		frmnewpage p = page();
		// The popup is opened only when its "+" button is missing or hidden, so repeated calls
		// reuse a popup that is already open.
		if (!p._btnnew.IsInitialized() || !p._btnnew.getObject().isShown()) {
			click(view("btnnew3"));
			settle();
		}
		// The IP and port filters set their own text under a flag: their TextChanged must come at once, nested,
		// or they loop without end.
		p._txtserverport.getObject().setText("");
		// An idle looper right after setText shows the listeners ran inside the call and left
		// nothing posted.
		assertTrue("TextChanged is raised later: the filters would loop", shadowOf(Looper.getMainLooper()).isIdle());
		click(p._btnnew.getObject());
		p._txtservername.getObject().setText(name);
		p._txtserverip.getObject().setText(ip);
		p._txtserverport.getObject().setText(port);
		click(p._btnsave.getObject());
	}

	private List<String> spinnerItems() {
		List<String> out = new ArrayList<>();
		for (int i = 0; i < page()._serverspinner.getSize(); i++)
			out.add(page()._serverspinner.GetItem(i));
		return out;
	}

	@Test
	public void serverAddedInThePopupIsListedAfterARestart() throws Exception {
		openNewPage();
		newServer("local", "127.0.0.1", String.valueOf(server.port()));
		assertTrue(file("servers.json").exists());
		// The restart gives the server a new port, so only the saved name and IP are checked
		// afterwards.
		controller.pause().stop().destroy();
		stopServer();
		startServer();
		openNewPage();
		click(view("btnnew3"));
		settle();
		assertEquals("local", page()._serverspinner.getSelectedItem());
		assertEquals("127.0.0.1", page()._txtserverip.getText());
	}

	@Test
	public void wrongServerEntriesAreRefused() throws Exception {
		openNewPage();
		// Each call breaks one rule: an empty name, an IP with three parts, port 0; then a valid
		// server, then the same name again with another IP and port.
		newServer("", "127.0.0.1", "80");
		assertEquals("لطفاً نام سرور را وارد کنید", dialogMessage());
		newServer("a", "127.0.0", "80");
		assertTrue(dialogMessage().startsWith("فرمت آدرس IP صحیح نیست"));
		newServer("a", "127.0.0.2", "0");
		assertEquals("شماره پورت باید بین 1 تا 65535 باشد", dialogMessage());
		// None of the refused entries wrote the servers file.
		assertFalse(file("servers.json").exists());
		newServer("a", "127.0.0.2", "80");
		newServer("a", "127.0.0.3", "81");
		assertEquals("سرور با این نام قبلاً ثبت شده است", dialogMessage());
		// The duplicate was refused, so the list still holds one server.
		assertEquals(1, page()._serverlist.getSize());
	}

	@Test
	public void loginThroughThePopupShowsTheLoggedInState() throws Exception {
		// A saved server marked active, pointing at this test's port.
		write("servers.json", "{\"servers\":[{\"name\":\"local\",\"ip\":\"127.0.0.1\",\"port\":\"" + server.port()
				+ "\"}],\"active_server\":\"local\"}");
		openNewPage();
		click(view("btnmenuhamb"));
		settle();
		click(view("lblmenuleft7"));
		ViewGroup popup = (ViewGroup) page().contentPanel.getObject();
		List<EditText> boxes = new ArrayList<>();
		for (int i = 0; i < popup.getChildCount(); i++)
			if (popup.getChildAt(i) instanceof EditText)
				boxes.add((EditText) popup.getChildAt(i));
		// The popup's last child is pressed as its login button; with both boxes still empty it
		// must refuse.
		click(popup.getChildAt(popup.getChildCount() - 1));
		assertEquals("لطفاً کد کاربری را وارد کنید", dialogMessage());
		// The boxes are taken in child order: the user first, then the password.
		boxes.get(0).setText("ali");
		boxes.get(1).setText("1234");
		click(popup.getChildAt(popup.getChildCount() - 1));
		waitFor(() -> page()._lblmenuleft6.getVisible());
		assertEquals("ali", server.lastReceived("/token").params.get("User"));
		assertEquals("7", page()._loginid);
		assertTrue(text("lblmenuleft6").endsWith("Ali Rezaei"));
		assertFalse(page()._lblmenuleft7.getVisible());
		assertTrue(file("logininfo.dat").exists());
		// After login the popup is removed from its parent.
		assertTrue(popup.getParent() == null);
	}

	@Test
	public void reportsButtonStartsTheReportsMenuWithTheSession() throws Exception {
		// a token in base64, as a server may give it: its "+" and "/" reach the server as they are
		write("logininfo.dat", "LoginToken=k3J+aQ/5Zw==\nLoginID=7\nMainURL=127.0.0.1\nMainReadPort=" + server.port()
				+ "\nLoginDate=" + System.currentTimeMillis() + "\n");
		openNewPage();
		click(view("btnnew1"));
		Intent started = shadowOf(controller.get()).getNextStartedActivity();
		assertEquals(frmreportsmenunew.class.getName(), started.getComponent().getClassName());
		// The statics are set before the activity is built, from the file's MainURL, MainReadPort
		// and LoginToken.
		assertEquals("127.0.0.1", frmreportsmenunew._serverhost);
		assertEquals(String.valueOf(server.port()), frmreportsmenunew._serverport);
		assertEquals("k3J+aQ/5Zw==", frmreportsmenunew._token);
		Robolectric.buildActivity(frmreportsmenunew.class, started).setup();
		waitFor(() -> server.lastReceived("/CallMenu") != null);
		// The token reaches the server unchanged in the CallMenu request.
		assertEquals("k3J+aQ/5Zw==", server.lastReceived("/CallMenu").params.get("token"));
	}
}
