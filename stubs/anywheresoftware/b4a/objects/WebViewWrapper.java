// Stand-in for the B4A runtime's WebViewWrapper: a WebView that opens links itself and raises
// PageFinished(Url) and OverrideUrl(Url) (True: the sub took the link and the WebView does not open it).
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import anywheresoftware.b4a.BA;

public class WebViewWrapper extends ViewWrapper<WebView> {
	@Override
	protected View createView(Context context) {
		return new WebView(context);
	}

	@Override
	public void innerInitialize(final BA ba, final String eventName) {
		super.innerInitialize(ba, eventName);
		final boolean finished = eventName.length() > 0 && ba.subExists(eventName + "_pagefinished");
		final boolean override = eventName.length() > 0 && ba.subExists(eventName + "_overrideurl");
		getObject().setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				return override && Boolean.TRUE.equals(ba.raiseEvent(view, eventName + "_overrideurl", url));
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				if (finished)
					ba.raiseEventFromUI(view, eventName + "_pagefinished", url);
			}
		});
	}

	public void LoadUrl(String url) {
		getObject().loadUrl(url);
	}

	public void LoadHtml(String html) {
		getObject().loadDataWithBaseURL("file:///android_asset/", html, "text/html", "UTF-8", null);
	}

	public void setJavaScriptEnabled(boolean enabled) {
		getObject().getSettings().setJavaScriptEnabled(enabled);
	}
}
