// Stand-in for the B4A runtime's Bit keyword.
package anywheresoftware.b4a.keywords;

public class Bit {
	public static int Or(int n1, int n2) {
		return n1 | n2;
	}
}
