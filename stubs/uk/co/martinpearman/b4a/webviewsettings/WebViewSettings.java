// Stand-in for the WebViewSettings library (uk.co.martinpearman): sets the WebSettings of a WebView.
package uk.co.martinpearman.b4a.webviewsettings;

import android.webkit.WebView;

public class WebViewSettings {
	public static void setDatabaseEnabled(WebView webView, boolean enabled) {
		webView.getSettings().setDatabaseEnabled(enabled);
	}

	public static void setDatabasePath(WebView webView, String path) {
		webView.getSettings().setDatabasePath(path);
	}

	public static void setDOMStorageEnabled(WebView webView, boolean enabled) {
		webView.getSettings().setDomStorageEnabled(enabled);
	}

	public static void setGeolocationEnabled(WebView webView, boolean enabled) {
		webView.getSettings().setGeolocationEnabled(enabled);
	}

	public static void setJavaScriptCanOpenWindowsAutomatically(WebView webView, boolean enabled) {
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(enabled);
	}

	public static void setSaveFormData(WebView webView, boolean enabled) {
		webView.getSettings().setSaveFormData(enabled);
	}

	public static void setSavePassword(WebView webView, boolean enabled) {
		webView.getSettings().setSavePassword(enabled);
	}

	public static void setSupportZoom(WebView webView, boolean enabled) {
		webView.getSettings().setSupportZoom(enabled);
	}

	public static void setUseWideViewPort(WebView webView, boolean enabled) {
		webView.getSettings().setUseWideViewPort(enabled);
	}
}
