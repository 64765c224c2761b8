package ir.m88.n_v8;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import org.junit.Test;
import org.robolectric.shadows.ShadowWebView;

// The web pages (issue 15): each opened from its start loads its address or asset into webview1;
// btnBackFromWeb returns home. Robolectric's WebView only records what it was asked to load.
public class WebPagesTest extends AppTest {

	// The home page, with a saved login of the given type.
	private void home(String type) throws Exception {
		saveServer();
		write("islog.csv", "7,ali,TOKEN7,u7,dev,key," + type + ",8");
		start();
		view("btnhome1");
	}

	private ShadowWebView web() {
		return shadowOf((WebView) view("webview1"));
	}

	private void backHome() {
		click("btnbackfromweb");
		view("btnhome1");
	}

	@Test
	public void webInputPageFromTheInputButtonInDemoModeLoadsTheServersTokenPage() throws Exception {
		home("demo");
		click("btnhome1");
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
		assertTrue(web().getLastLoadDataWithBaseURL().data.contains("<h2>Feed</h2>"));
		backHome();
		menu("clcmohit2");
		assertTrue(web().getLastLoadDataWithBaseURL().data.contains("<h2>Site</h2>"));
		backHome();
	}

	@Test
	public void supportButtonLoadsTheSupportPage() throws Exception {
		home("user");
		menu("clcbaskool2");
		click("btnsup");
		assertEquals("http://vendor.example/app/", web().getLastLoadedUrl());
	}

	@Test
	public void contactPageWithNoContactOptionFallsBackToItsDefaultAddress() throws Exception {
		home("user");
		menu("clccontactus2");
		assertEquals("http://vendor.example/app/", web().getLastLoadedUrl());
		backHome();
	}
}
