package ir.m88.n_v8;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import server.ReportServer;

// Input forms and the data-entry grid (issue 18), from the input menu's groups (home: btnGetMenu2),
// logged in as ali against the report server stand-in.
public class DataEntryTest extends AppTest {

	private static final String ADD_ROW = "+ \u0627\u0641\u0632\u0648\u062f\u0646 \u0631\u062f\u06cc\u0641";
	private static final String SAVE = "\u0630\u062e\u06cc\u0631\u0647 \u062f\u0631 \u06af\u0648\u0634\u06cc";
	private static final String PENDING = "\u0635\u0641 \u0627\u0631\u0633\u0627\u0644 / \u0648\u06cc\u0631\u0627\u06cc\u0634";

	// Logs in, downloads the input menu and opens the items of the input group "Herd records".
	private void openHerdRecords() throws Exception {
		saveServer();
		start();
		((EditText) view("txt_user")).setText("ali");
		((EditText) view("txt_pass")).setText("1234");
		view("btnlogin").performClick();
		waitFor(() -> mainpublic._token.length() > 5);
		waitFor(() -> shown("btngetmenu2") != null);
		view("btngetmenu2").performClick();
		// the code sleeps between its /callItems requests: the clock moves on while waiting
		waitFor(() -> {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
			return text("Herd records") != null;
		});
		click("Herd records");
	}

	private View shown(String tag) {
		try {
			return view(tag);
		} catch (AssertionError e) {
			return null;
		}
	}

	// The shown view with this text (the last one: views added later lie on top).
	private TextView text(String text) {
		List<TextView> all = new ArrayList<>();
		collect(controller.get().getWindow().getDecorView(), all);
		TextView found = null;
		for (TextView t : all)
			if (t.getText().toString().equals(text))
				found = t;
		return found;
	}

	private static void collect(View v, List<TextView> out) {
		if (!v.isShown())
			return;
		if (v instanceof TextView)
			out.add((TextView) v);
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				collect(((ViewGroup) v).getChildAt(i), out);
	}

	private void click(String text) {
		text(text).performClick();
		idle();
	}

	// The shown text field with this hint.
	private EditText field(String hint) {
		List<TextView> all = new ArrayList<>();
		collect(controller.get().getWindow().getDecorView(), all);
		EditText found = null;
		for (TextView t : all)
			if (t instanceof EditText && hint.equals(String.valueOf(t.getHint())))
				found = (EditText) t;
		return found;
	}

	private File saved() {
		return new File(anywheresoftware.b4a.objects.streams.File.getDirInternal(), "rows_data_entry.json");
	}

	@Test
	public void inputFormIsFetchedFilledAndSubmittedToTheServer() throws Exception {
		openHerdRecords();
		click("\u0628\u0627\u0632\u06af\u0634\u062a");
		assertEquals(null, text("Hoof event"));
		click("Herd records");
		click("Hoof event");
		waitFor(() -> field("Status") != null);
		assertTrue(ReportServer.lastReceived("/").body.contains("Action=GetInputParams, InputID=3001"));
		field("Cow number").setText("1203");
		field("Status").setText("lame");
		click("\u062b\u0628\u062a");
		waitFor(() -> ReportServer.lastReceived("/").body.contains("SubmitInput"));
		String body = ReportServer.lastReceived("/").body;
		assertTrue(body, body.contains("InputID=3001") && body.contains("BodyNo=1203") && body.contains("HoofStatus=lame"));
	}

	@Test
	public void dataEntryRowsAreSavedOnThePhoneAndReadBack() throws Exception {
		openHerdRecords();
		text("Milk record").performLongClick();
		idle();
		click(ADD_ROW);
		field("\u0628\u062f\u0646 1").setText("1207");
		field("\u0634\u06cc\u0631 (\u06a9\u06cc\u0644\u0648)").setText("31");
		click(SAVE);
		String json = new String(Files.readAllBytes(saved().toPath()), "UTF-8");
		assertTrue(json, json.contains("\"BodyNo\":\"1207\"") && json.contains("\"MilkKg\":\"31\""));

		field("\u0634\u06cc\u0631 (\u06a9\u06cc\u0644\u0648)").setText("");
		click(PENDING);
		assertEquals("1207", field("\u0628\u062f\u0646 1").getText().toString());
		assertEquals("31", field("\u0634\u06cc\u0631 (\u06a9\u06cc\u0644\u0648)").getText().toString());
		assertEquals(null, field("\u0628\u062f\u0646 2"));
	}

	@Test
	public void rowsWithNoBodyNumberAreRefusedAndNothingIsSaved() throws Exception {
		openHerdRecords();
		text("Hoof event").performLongClick();
		idle();
		click(ADD_ROW);
		field("\u062f\u0633\u062a \u0686\u067e").setText("2");
		click(SAVE);
		assertEquals("\u0647\u06cc\u0686 \u0634\u0645\u0627\u0631\u0647 \u0628\u062f\u0646\u06cc \u0648\u0627\u0631\u062f \u0646\u0634\u062f\u0647 \u0627\u0633\u062a!", ShadowToast.getTextOfLatestToast());
		assertFalse(saved().exists());
	}

	@Test
	public void dataEntryMenusAreDownloadedIntoTheirFile() throws Exception {
		start();
		clsdataentry entry = new clsdataentry();
		entry._initialize(b4xpages.manager._mainpage.ba, null, null);
		entry._requestmenu("http://127.0.0.1:" + server.port(), "7");
		File menus = new File(anywheresoftware.b4a.objects.streams.File.getDirInternal(), "menus_data_entry.json");
		waitFor(menus::exists);
		assertTrue(new String(Files.readAllBytes(menus.toPath()), "UTF-8").contains("BODY_DIMENSIONS"));
		assertEquals("UserID=7", ReportServer.lastReceived("/GetEntryMenus").body);
	}
}
