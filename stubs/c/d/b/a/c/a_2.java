// Stand-in for the ad SDK's binder-backed object wrapper; a_3.a(binder) wraps a binder.
package c.d.b.a.c;

import android.os.IBinder;

public class a_2 {
    public final IBinder binder;

    public a_2(IBinder binder) {
        this.binder = binder;
    }

    public static class a_3 {
        public static a_2 a(IBinder b) {
            return b == null ? null : new a_2(b);
        }
    }
}
