/*
 * Checks, under Robolectric, which address or bundled page each web page hands to webview1 and how
 * that web view's settings are left. Every test first calls home, which saves the server, writes a
 * login row whose seventh field is the login type and starts the app. The test then opens a page
 * by a button or a menu item and reads the shadow of webview1. noBridge checks the page that just
 * loaded, and backHome goes back so that the next page again opens from home.
 */
package ir.m88.n_v8;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;

import org.junit.Test;
import org.robolectric.fakes.RoboWebSettings;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowWebView;

// The web pages (issue 15): each opened from its start loads its address or asset into webview1;
// btnBackFromWeb returns home. Robolectric's WebView only records what it was asked to load.
public class WebPagesTest extends AppTest {

	// The home page, with a saved login of the given type.
	private void home(String type) throws Exception {
		saveServer();
		// The third field is the token that the demo input page puts into its address:
		// home("demo") writes 7,ali,TOKEN7,u7,dev,key,demo,8, and the button test expects
		// ?token=TOKEN7.
		write("islog.csv", "7,ali,TOKEN7,u7,dev,key," + type + ",8");
		start();
		// The found view is dropped; the call serves only to reach the home page's button before
		// the test goes on.
		view("btnhome1");
	}

	private ShadowWebView web() {
		// The view is looked up again on each call, so a test always reads the web view of the
		// page shown now.
		return shadowOf((WebView) view("webview1"));
	}

	// The page runs its scripts but gets no bridge into the app's subs, and the web view keeps no passwords,
	// form data or location for it.
	private void noBridge() {
		RoboWebSettings settings = (RoboWebSettings) ((WebView) view("webview1")).getSettings();
		// No object is registered under the name B4X, so the page's scripts have no way into the
		// app.
		assertNull(web().getJavascriptInterface("B4X"));
		assertTrue(settings.getJavaScriptEnabled());
		// A single assertion covers all three settings, so any one of them left on fails it.
		assertFalse(settings.getSavePassword() || settings.getSaveFormData() || settings.getGeolocationEnabled());
	}

	private void backHome() {
		click("btnbackfromweb");
		view("btnhome1");
	}

	@Test
	public void webInputPageFromTheInputButtonInDemoModeLoadsTheServersTokenPage() throws Exception {
		home("demo");
		click("btnhome1");
		// The expected address is the local test server on its own port, with the login's token as
		// the query.
		assertEquals("https://127.0.0.1:" + server.port() + "?token=TOKEN7", web().getLastLoadedUrl());
		backHome();
	}

	@Test
	public void bulkUploadItemShowsTheDashboardAddress() throws Exception {
		home("user");
		menu("UPLOADBALK");
		assertEquals("https://iot.example/dashboard/DASHBOARD_ID?publicId=PUBLIC_ID", web().getLastLoadedUrl());
		backHome();
	}

	@Test
	public void feedAndSitePagesWithNoWebOptionShowTheirBundledPages() throws Exception {
		home("user");
		menu("clcbaskool2");
		// A page with no web option is loaded as HTML data rather than by address, so the test
		// searches the loaded data for the page's heading.
		assertTrue(web().getLastLoadDataWithBaseURL().data.contains("<h2>Feed</h2>"));
		backHome();
		menu("clcmohit2");
		assertTrue(web().getLastLoadDataWithBaseURL().data.contains("<h2>Site</h2>"));
		backHome();
	}

	@Test
	public void feedAndSitePagesWithWebOptionsLoadTheirAddresses() throws Exception {
		// This is written before home starts the app, so the file is already in place at start;
		// the two option names pick the feed and site addresses.
		write("isLog_Menu_Map_GI.csv", "{\"Options\":[{\"ROpName\":\"http feed\",\"ROpValue\":\"http://feed.example/\"},"
				+ "{\"ROpName\":\"http this site\",\"ROpValue\":\"http://site.example/\"}]}");
		home("user");
		menu("clcbaskool2");
		assertEquals("http://feed.example/", web().getLastLoadedUrl());
		noBridge();
		backHome();
		menu("clcmohit2");
		assertEquals("http://site.example/", web().getLastLoadedUrl());
		noBridge();
	}

	@Test
	public void supportButtonLoadsTheSupportPage() throws Exception {
		home("user");
		menu("clcbaskool2");
		click("btnsup");
		assertEquals("http://vendor.example/app/", web().getLastLoadedUrl());
		noBridge();
		backHome();
		menu("clcmohit2");
		click("btnsup");
		assertEquals("http://vendor.example/app/", web().getLastLoadedUrl());
		noBridge();
		backHome();
		menu("clccontactus2");
		click("btnsup");
		// For the contact page only the settings are checked, not the address that was loaded.
		noBridge();
	}

	// A page of the input page asks for the location: the dialog asks the user, whose answer the page gets.
	@Test
	public void inputPageAsksTheUserBeforeAPageGetsTheLocation() throws Exception {
		home("demo");
		click("btnhome1");
		// This is a one-element array because the lambda below cannot assign a local variable.
		boolean[] allowed = { false };
		// the dialog is modal: the user's tap comes to it through the main looper
		new Handler(Looper.getMainLooper()).post(() -> ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick());
		// The callback stores the user's answer in allowed; the origin passed here is only the
		// prompt's argument.
		web().getWebChromeClient().onGeolocationPermissionsShowPrompt("https://127.0.0.1", (origin, allow, retain) -> allowed[0] = allow);
		// This runs after the prompt returns, so the dialog that the prompt opened is the latest
		// one.
		assertEquals("Permission required:", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
		assertTrue(allowed[0]);
	}

	@Test
	public void contactPageWithNoContactOptionFallsBackToItsDefaultAddress() throws Exception {
		home("user");
		menu("clccontactus2");
		// With no contact option the page falls back to the same address that btnsup gives on the
		// other pages.
		assertEquals("http://vendor.example/app/", web().getLastLoadedUrl());
		backHome();
	}
}
