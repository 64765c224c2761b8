/*
 * Calls the helper classes clsdatehelpers, clsjsonhelpers, clscommon, clsuihelpers and
 * clsmenumanager directly. Each is initialized with the BA of the running main page, the way the
 * app initializes its classes, and each test checks the return values and the views, toasts or
 * menu items they produce.
 */
package ir.m88.n_v8;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.Gravity;
import android.widget.TextView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.collections.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

// The helper classes of issue 18, each initialized with a BA as the app initializes its classes.
public class HelpersTest extends AppTest {

	private BA ba() {
		// Starts the app on every call, so each test calls it once.
		start();
		return b4xpages.manager._mainpage.ba;
	}

	@Test
	public void datesRefuseMonth13Day0AndDaysPastTheMonthsEndAndFormatWithZeroPadding() throws Exception {
		clsdatehelpers d = new clsdatehelpers();
		d._initialize(ba());
		// Each call checks one case: day 31 of month 12 is accepted; month 13, day 0, year 0,
		// February 29 of 2023 and April 31 of 2024 are refused; February 29 of 2024 is accepted.
		assertTrue(d._isvaliddate(1403, 12, 31));
		assertFalse(d._isvaliddate(1403, 13, 1));
		assertFalse(d._isvaliddate(1403, 6, 0));
		assertFalse(d._isvaliddate(2023, 2, 29));
		assertTrue(d._isvaliddate(2024, 2, 29));
		assertFalse(d._isvaliddate(2024, 4, 31));
		assertFalse(d._isvaliddate(0, 6, 1));
		assertEquals("1403/06/09", d._formatdate(1403, 6, 9));
		// Example: 99, 1, 1 gives "0099/01/01", with the year padded to four digits and the month
		// and day to two.
		assertEquals("0099/01/01", d._formatdate(99, 1, 1));
	}

	@Test
	public void jsonTextToMapAndBackAndDefaultsForMissingOrNullValues() throws Exception {
		clsjsonhelpers j = new clsjsonhelpers();
		j._initialize(ba());
		Map m = j._parsejsontext("{\"BodyNo\":\"12\",\"Note\":null}");
		assertEquals("12", j._getvalueordefault(m, "BodyNo", "-"));
		// A JSON null value gets the default, just like a missing key.
		assertEquals("-", j._getvalueordefault(m, "Note", "-"));
		assertEquals("-", j._getvalueordefault(m, "Fat", "-"));
		// Parsing and re-serializing a one-key object gives compact JSON with no spaces.
		assertEquals("{\"BodyNo\":\"12\"}", j._maptojson(j._parsejsontext("{\"BodyNo\":\"12\"}")));
	}

	@Test
	public void commonBlankTextDefaultsAndToast() throws Exception {
		clscommon c = new clscommon();
		c._initialize(ba());
		assertTrue(c._isnullorblank(null));
		assertTrue(c._isnullorblank("  "));
		assertFalse(c._isnullorblank("a"));
		assertEquals("-", c._textordefault(null, "-"));
		// A non-string value is turned into its text rather than replaced by the default.
		assertEquals("5", c._textordefault(5, "-"));
		c._logandshowtoast("saved");
		assertEquals("saved", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void uiLabelIsAddedRightAlignedWhereAskedAndThePanelCleared() throws Exception {
		clsuihelpers u = new clsuihelpers();
		u._initialize(ba(), null);
		PanelWrapper p = new PanelWrapper();
		p.Initialize(b4xpages.manager._mainpage.ba, "");
		LabelWrapper l = u._addlabel(p, "Cow", 10, 20, 100, 30);
		assertEquals(1, p.getNumberOfViews());
		assertEquals("Cow", l.getText());
		// The mask keeps only the horizontal part, since the gravity also holds vertical bits.
		assertEquals(Gravity.RIGHT, ((TextView) l.getObject()).getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
		// The fourth argument, 20, becomes the label's top.
		assertEquals(20, l.getTop());
		u._clearpanel(p);
		assertEquals(0, p.getNumberOfViews());
	}

	@Test
	public void refreshMenuEmptiesThePagesMenu() throws Exception {
		BA ba = ba();
		clsmenumanager m = new clsmenumanager();
		m._initialize(ba);
		clsmainloginpage login = (clsmainloginpage) b4xpages._getpage(ba, "clsMainLoginPage2");
		// Before the refresh, the login page's options menu holds one item.
		assertEquals(1, shadowOf(controller.get()).getOptionsMenu().size());
		m._refreshmenu(login);
		idle();
		assertTrue(b4xpages.manager._findpifromb4xpage(login).MenuItems.isEmpty());
		assertEquals(0, shadowOf(controller.get()).getOptionsMenu().size());
	}
}
