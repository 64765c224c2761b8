// Stand-in for the B4A runtime's LayoutValues: a size in pixels (of the device, or of the panel a
// layout was loaded into).
package anywheresoftware.b4a.keywords;

public class LayoutValues {
	public int Width;
	public int Height;
}
