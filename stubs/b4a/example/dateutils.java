// Stand-in for the DateUtils library's DateUtils code module (b4a.example.dateutils).
// The code uses it only as a field type.
package b4a.example;

public class dateutils {
}
