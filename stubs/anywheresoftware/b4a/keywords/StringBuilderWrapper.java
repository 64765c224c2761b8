// Stand-in for the B4A runtime's StringBuilder type.
package anywheresoftware.b4a.keywords;

import anywheresoftware.b4a.AbsObjectWrapper;

public class StringBuilderWrapper extends AbsObjectWrapper<StringBuilder> {
	public StringBuilderWrapper Append(String text) {
		getObject().append(text);
		return this;
	}
}
