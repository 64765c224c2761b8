/*
 * Drives the data-entry screens as a user would: log in, download the input menu from the home
 * page, open the "Herd records" group, then fill forms and grid rows. Each test checks what
 * reaches ReportServer or what lands in rows_data_entry.json. Views are found by text or hint and
 * tapped through the activity, so the view on top receives the touch. The last test calls
 * clsdataentry directly to download the menus file.
 */
package ir.m88.n_v8;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import server.ReportServer;

// Input forms and the data-entry grid (issue 18), from the input menu's groups (home: btnGetMenu2),
// logged in as ali against the report server stand-in.
public class DataEntryTest extends AppTest {

	/**
	 * The shown texts of the grid's buttons that clickText taps; they are matched exactly, with no
	 * trimming.
	 */
	private static final String ADD_ROW = "+ \u0627\u0641\u0632\u0648\u062f\u0646 \u0631\u062f\u06cc\u0641";
	private static final String SAVE = "\u0630\u062e\u06cc\u0631\u0647 \u062f\u0631 \u06af\u0648\u0634\u06cc";
	private static final String PENDING = "\u0635\u0641 \u0627\u0631\u0633\u0627\u0644 / \u0648\u06cc\u0631\u0627\u06cc\u0634";

	// Logs in, downloads the input menu and opens the items of the input group "Herd records".
	private void openHerdRecords() throws Exception {
		startAndLogIn();
		waitFor(() -> shown("btngetmenu2"));
		view("btngetmenu2").performClick();
		waitFor(() -> withText("Herd records") != null);
		clickText("Herd records");
	}

	// The shown view with this text (the last one: views added later lie on top).
	private TextView withText(String text) {
		// Returns null when no shown view matches, so the same call serves as a check that a view
		// is shown or absent.
		return (TextView) last(views(controller.get(), v -> v instanceof TextView && ((TextView) v).getText().toString().equals(text)));
	}

	private void clickText(String text) {
		tap(withText(text));
	}

	// The shown text field with this hint.
	private EditText field(String hint) {
		return (EditText) last(views(controller.get(), v -> v instanceof EditText && hint.equals(String.valueOf(((EditText) v).getHint()))));
	}

	private static View last(List<View> views) {
		return views.isEmpty() ? null : views.get(views.size() - 1);
	}

	@Test
	public void inputFormIsFetchedFilledAndSubmittedToTheServer() throws Exception {
		openHerdRecords();
		// After this text is tapped, the group's item must no longer be shown.
		clickText("\u0628\u0627\u0632\u06af\u0634\u062a");
		assertEquals(null, withText("Hoof event"));
		clickText("Herd records");
		clickText("Hoof event");
		waitFor(() -> field("Status") != null);
		// The request body is compared whole, so it must be exactly this JSON with its keys in
		// this order.
		assertEquals("{\"Action\":\"GetInputParams\",\"InputID\":\"3001\"}", ReportServer.lastReceived("/").body);
		field("Cow number").setText("1203");
		field("Status").setText("lame");
		clickText("\u062b\u0628\u062a");
		waitFor(() -> ReportServer.lastReceived("/").body.contains("SubmitInput"));
		String body = ReportServer.lastReceived("/").body;
		// The body is passed as the assertion message, so a failure shows what was actually sent.
		assertTrue(body, body.contains("\"InputID\":\"3001\"") && body.contains("\"BodyNo\":\"1203\"") && body.contains("\"HoofStatus\":\"lame\""));

		// the back key, then the input menu again: its groups, not the old form
		controller.get().onBackPressed();
		idle();
		tap(view("btngetmenu2"));
		waitFor(() -> withText("Herd records") != null);
		clickText("Herd records");
		// The group again lists its items, and no field of the submitted form is shown.
		assertTrue(withText("Hoof event") != null && field("Status") == null);
	}

	@Test
	public void dataEntryRowsAreSavedOnThePhoneAndReadBack() throws Exception {
		openHerdRecords();
		// A long click on an item opens its grid, where ADD_ROW adds an empty row.
		withText("Milk record").performLongClick();
		idle();
		clickText(ADD_ROW);
		field("\u0628\u062f\u0646 1").setText("1207");
		field("\u0634\u06cc\u0631 (\u06a9\u06cc\u0644\u0648)").setText("31");
		clickText(SAVE);
		// The file is read at once, with no waitFor, so SAVE must write it before its click
		// returns.
		String json = read("rows_data_entry.json");
		assertTrue(json, json.contains("\"BodyNo\":\"1207\"") && json.contains("\"MilkKg\":\"31\""));
		java.time.LocalDate today = java.time.LocalDate.now();
		// The first row of the Modiran array must carry today's date, formatted by
		// mainpublic._formatdate from year, month and day.
		assertEquals(mainpublic._formatdate(null, "" + today.getYear(), "" + today.getMonthValue(), "" + today.getDayOfMonth()),
				new org.json.JSONObject(json).getJSONArray("Modiran").getJSONObject(0).getString("DateReg"));

		// The field is cleared first so the values checked below can only have come back from the
		// saved rows.
		field("\u0634\u06cc\u0631 (\u06a9\u06cc\u0644\u0648)").setText("");
		clickText(PENDING);
		assertEquals("1207", field("\u0628\u062f\u0646 1").getText().toString());
		assertEquals("31", field("\u0634\u06cc\u0631 (\u06a9\u06cc\u0644\u0648)").getText().toString());
		// Only one row was saved, so no field for a second body is shown.
		assertEquals(null, field("\u0628\u062f\u0646 2"));

		// the group tab leads from the grid back to the input menu
		tap((View) b4xpages._mainpage(null)._reportmodule._btngotogroupseting.getObject());
		clickText("Herd records");
		assertTrue(withText("Milk record") != null && field("\u0628\u062f\u0646 1") == null);
	}

	// Fields past the screen's width: a milk row's last parameter, and the strip's ninth body number.
	@Test
	public void everyFieldOfTheGridCanBeReached() throws Exception {
		openHerdRecords();
		withText("Milk record").performLongClick();
		idle();
		clickText(ADD_ROW);
		tap(field("\u0639\u0642\u0628 \u0631\u0627\u0633\u062a"));
		// Focus proves the tap reached the field; if another view covered it, the touch would have
		// gone there.
		assertTrue(field("\u0639\u0642\u0628 \u0631\u0627\u0633\u062a").hasFocus());
		// Eight more rows make nine body fields, the ninth lying past the screen's width.
		for (int i = 2; i <= 9; i++)
			clickText(ADD_ROW);
		// The field's grandparent is the scrolling strip, and scrolling it by its content's width
		// brings the end into view.
		ViewGroup strip = (ViewGroup) field("\u0628\u062f\u0646 9").getParent().getParent();
		strip.scrollTo(strip.getChildAt(0).getWidth(), 0); // swiped to its end
		idle();
		tap(field("\u0628\u062f\u0646 9"));
		assertTrue(field("\u0628\u062f\u0646 9").hasFocus());
	}

	@Test
	public void rowsWithNoBodyNumberAreRefusedAndNothingIsSaved() throws Exception {
		openHerdRecords();
		withText("Hoof event").performLongClick();
		idle();
		clickText(ADD_ROW);
		field("\u062f\u0633\u062a \u0686\u067e").setText("2");
		clickText(SAVE);
		assertEquals("\u0647\u06cc\u0686 \u0634\u0645\u0627\u0631\u0647 \u0628\u062f\u0646\u06cc \u0648\u0627\u0631\u062f \u0646\u0634\u062f\u0647 \u0627\u0633\u062a!", ShadowToast.getTextOfLatestToast());
		// The refused save must not create the rows file at all.
		assertFalse(file("rows_data_entry.json").exists());
	}

	@Test
	public void dataEntryMenusAreDownloadedIntoTheirFile() throws Exception {
		start();
		clsdataentry entry = new clsdataentry();
		entry._initialize(b4xpages.manager._mainpage.ba, null, null);
		entry._requestmenu("http://127.0.0.1:" + server.port(), "7");
		// Polled until the download writes the file, since the request runs off the main thread.
		waitFor(file("menus_data_entry.json")::exists);
		assertTrue(read("menus_data_entry.json").contains("BODY_DIMENSIONS"));
		// The menu request is sent as a form body holding only the user id.
		assertEquals("UserID=7", ReportServer.lastReceived("/GetEntryMenus").body);
	}
}
