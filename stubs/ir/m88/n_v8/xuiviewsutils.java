// Stand-in for the XUI Views library's XUIViewsUtils code module (B4A compiles it into the app package).
// The code uses it only as a field type.
package ir.m88.n_v8;

public class xuiviewsutils {
}
