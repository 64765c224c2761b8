// Stand-in for the B4A runtime's exception type (what LastException returns).
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.AbsObjectWrapper;

public class B4AException extends AbsObjectWrapper<Exception> {
	/** The exception's message (its text when it has no message); "" when there was no exception. */
	public String getMessage() {
		Exception e = getObjectOrNull();
		if (e == null)
			return "";
		return e.getMessage() != null ? e.getMessage() : e.toString();
	}
}
