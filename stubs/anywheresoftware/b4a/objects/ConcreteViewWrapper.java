// Stand-in for the B4A runtime's ConcreteViewWrapper: a wrapper for any view (as the generated code
// gets it from a panel or the sender of an event).
package anywheresoftware.b4a.objects;

import android.view.View;

public class ConcreteViewWrapper extends ViewWrapper<View> {
}
