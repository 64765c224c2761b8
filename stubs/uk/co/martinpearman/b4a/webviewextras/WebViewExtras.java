// Stand-in for the WebViewExtras library (uk.co.martinpearman): a JavaScript object through which the
// page calls the module's subs, a WebChromeClient raising <EventName>_PageFinished(WebView, Url) and
// <EventName>_GeolocationPermissionsRequest (0 = allow), and running JavaScript in the page.
package uk.co.martinpearman.b4a.webviewextras;

import android.webkit.GeolocationPermissions;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.WebViewWrapper;

public class WebViewExtras {
	/** Adds the object name (e.g. B4A) to the page: name.CallSub(sub, callOnUiThread[, arg]) calls the sub of ba's module. */
	public static void addJavascriptInterface(BA ba, WebView webView, String name) {
		webView.getSettings().setJavaScriptEnabled(true);
		webView.addJavascriptInterface(new SubCaller(ba), name);
	}

	public static void addWebChromeClient(final BA ba, WebView webView, String eventName) {
		final String ev = eventName.toLowerCase(BA.cul);
		webView.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int progress) {
				if (progress == 100) {
					WebViewWrapper w = new WebViewWrapper();
					w.setObject(view);
					ba.raiseEventFromUI(view, ev + "_pagefinished", w, view.getUrl());
				}
			}

			@Override
			public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
				Object r = ba.raiseEvent(null, ev + "_geolocationpermissionsrequest");
				callback.invoke(origin, r != null && BA.ObjectToNumber(r) == 0, false);
			}
		});
	}

	public static void executeJavascript(WebView webView, String javascript) {
		webView.evaluateJavascript(javascript, null);
	}

	/** The object the page sees. */
	public static class SubCaller {
		private final BA ba;

		SubCaller(BA ba) {
			this.ba = ba;
		}

		@JavascriptInterface
		public String CallSub(String sub, boolean callOnUiThread) throws Exception {
			return call(sub, callOnUiThread, new Object[0]);
		}

		@JavascriptInterface
		public String CallSub(String sub, boolean callOnUiThread, String arg) throws Exception {
			return call(sub, callOnUiThread, new Object[] { arg });
		}

		private String call(final String sub, boolean callOnUiThread, final Object[] args) throws Exception {
			Callable<Object> c = new Callable<Object>() {
				public Object call() {
					return ba.raiseEvent(null, sub.toLowerCase(BA.cul), args);
				}
			};
			Object r;
			if (callOnUiThread && android.os.Looper.myLooper() != android.os.Looper.getMainLooper()) {
				FutureTask<Object> t = new FutureTask<Object>(c);
				BA.handler.post(t);
				r = t.get();
			} else {
				r = c.call();
			}
			return r == null ? null : BA.ObjectToString(r);
		}
	}
}
