package ir.m88.n_v8;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

// The update jobs (issue 14): the server's version date on the home page, the updater from the login page.
public class UpdateTest extends AppTest {

	// The home page asks for the version file as it shows, then sleeps 10 ms before it waits for the answer: the
	// version host (app.example) holds the request until then.
	private ServerSocket startHeld() throws Exception {
		ServerSocket hold = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
		System.setProperty("httpjob.hosts", "app.example=127.0.0.1:" + hold.getLocalPort());
		saveServer();
		saveLogin();
		start();
		idle(10);
		return hold;
	}

	// Then it answers with the server stand-in's version file.
	@Test
	public void versionDateFromTheServerShowsOnTheCountdownLabel() throws Exception {
		try (ServerSocket hold = startHeld(); Socket c = hold.accept()) {
			BufferedReader request = new BufferedReader(new InputStreamReader(c.getInputStream()));
			while (!request.readLine().isEmpty())
				;
			byte[] body = new URL("http://127.0.0.1:" + server.port() + "/uploads/version8.txt").openStream().readAllBytes();
			c.getOutputStream().write(("HTTP/1.1 200 OK\r\nContent-Length: " + body.length + "\r\nConnection: close\r\n\r\n").getBytes());
			c.getOutputStream().write(body);
		}
		waitFor(() -> text("lblcountdown").contains(mainpublic._labels[98].trim()));
		assertTrue(text("lblcountdown").startsWith(mainpublic._labels[5].trim() + "  " + mainpublic._labels[98].trim() + " :"));
	}

	// Or the version server is down: it drops the request.
	@Test
	public void serverDownShowsTheErrorMessage() throws Exception {
		startHeld().close();
		waitFor(() -> text("lblcountdown").startsWith("jobVersion "));
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
	}

	// The descriptor's URL is hidden (empty): the request fails at once and the check ends there.
	@Test
	public void updateCheckEndsAtTheHiddenEmptyUrl() throws Exception {
		saveServer();
		start();
		longClick("lblversionapp");
		runStartedServices();
		waitFor(() -> "Update check failed.".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(0, updater._remoteversioncode);
	}
}
