// Stand-in for the B4A runtime's B4AActivity: implemented by the generated Activity modules.
package anywheresoftware.b4a;

public interface B4AActivity {
	public void addMenuItem(B4AMenuItem item);
}
