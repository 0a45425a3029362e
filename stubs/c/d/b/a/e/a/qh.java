// Stand-in for the mediation listener wrapper: a.d(bundle) hands on ad metadata (kept in a.metadata).
package c.d.b.a.e.a;

import android.os.Bundle;
import android.os.RemoteException;

public class qh {
    public final Listener a = new Listener();

    public static class Listener {
        public Bundle metadata;

        public void d(Bundle b) throws RemoteException {
            metadata = b;
        }
    }
}
