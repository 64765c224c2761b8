/*
 * Checks the server's version date on the home page's countdown label, the error shown when the
 * version host does not answer, and the updater started by a long click on the login page's
 * version label. Each test saves its server, and where needed its login, before start.
 */
package ir.m88.n_v8;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.net.InetAddress;
import java.net.ServerSocket;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

// The update jobs (issue 14): the server's version date on the home page, the updater from the login page.
public class UpdateTest extends AppTest {

	// The home page asks the server for the version file as it shows; the answer comes before the looper's clock
	// moves on.
	@Test
	public void versionDateFromTheServerShowsOnTheCountdownLabel() throws Exception {
		saveServer();
		saveLogin();
		start();
		// A real second lets the network answer arrive before idle() runs the looper.
		Thread.sleep(1000);
		idle();
		waitFor(() -> text("lblcountdown").contains(mainpublic._labels[98].trim()));
		// The label begins with label 5, two spaces, label 98 and a colon, each trimmed.
		assertTrue(text("lblcountdown").startsWith(mainpublic._labels[5].trim() + "  " + mainpublic._labels[98].trim() + " :"));
	}

	// Or the version server is down: nothing listens at its address.
	@Test
	public void serverDownShowsTheErrorMessage() throws Exception {
		// Binding port 0 finds a free port. Closing it right after leaves nothing listening there,
		// and httpjob.hosts sends the version host to that port.
		ServerSocket down = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
		System.setProperty("httpjob.hosts", "app.example=127.0.0.1:" + down.getLocalPort());
		down.close();
		saveServer();
		saveLogin();
		start();
		waitFor(() -> text("lblcountdown").startsWith("jobVersion "));
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
	}

	// The descriptor's URL is hidden (empty): the request fails at once and the check ends there, with no
	// verdict given before its answer.
	@Test
	public void updateCheckEndsAtTheHiddenEmptyUrl() throws Exception {
		saveServer();
		start();
		longClick("lblversionapp");
		runStartedServices();
		// The check ends with the failure toast, the remote version code stays 0, and no
		// up-to-date toast is ever shown.
		waitFor(() -> "Update check failed.".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(0, updater._remoteversioncode);
		assertFalse(ShadowToast.showedToast("You are up to date."));
	}
}
