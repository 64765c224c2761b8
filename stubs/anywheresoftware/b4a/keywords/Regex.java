// Stand-in for the B4A runtime's Regex keyword (java.util.regex underneath).
package anywheresoftware.b4a.keywords;

import java.util.regex.Pattern;

import anywheresoftware.b4a.AbsObjectWrapper;

public class Regex {
	/** Splits text around the matches of pattern (trailing empty strings removed). */
	public static String[] Split(String pattern, String text) {
		return Pattern.compile(pattern).split(text);
	}

	public static MatcherWrapper Matcher(String pattern, String text) {
		MatcherWrapper m = new MatcherWrapper();
		m.setObject(Pattern.compile(pattern).matcher(text));
		return m;
	}

	public static class MatcherWrapper extends AbsObjectWrapper<java.util.regex.Matcher> {
		/** Finds the next match; false when there is none. */
		public boolean Find() {
			return getObject().find();
		}
	}
}
