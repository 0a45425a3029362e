// Stand-in for the ad SDK's logging helper: writes to android.util.Log.
package c.d.b.a.a;

import android.content.Context;
import android.util.Log;

import c.d.b.a.e.a.m42;

public class o {
    static final String T = "Ads";

    // SDK start-up: nothing to set up without a network.
    public static void a(Context c) {
    }

    public static void e(String s, Throwable t) {
        Log.e(T, s, t);
    }

    public static void b(String s) {
        Log.d(T, s);
    }

    public static void m(String s) {
        Log.i(T, s);
    }

    public static void c(String s, Throwable t) {
        Log.w(T, s, t);
    }

    public static void a(String key, String s) {
        Log.d(T, key + ": " + s);
    }

    public static void a(m42 v, String s) {
        Log.d(T, s + ": " + v);
    }
}
