// Stand-in for the OkHttpUtils2 library's HttpUtils2Service module (B4A compiles it into the app package).
// The code uses it only as a field type; httpjob makes its requests itself.
package ir.m88.n_v8;

public class httputils2service {
}
