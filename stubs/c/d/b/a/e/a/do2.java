// Stand-in for the interstitial's internal delegate: e tells if an ad is loaded and gives its metadata.
package c.d.b.a.e.a;

import android.os.Bundle;
import android.os.RemoteException;

public class do2 {
    public final Ad e = new Ad();

    public static class Ad {
        public boolean loaded;

        public boolean U() throws RemoteException {
            return loaded;
        }

        public Bundle u() throws RemoteException {
            return new Bundle();
        }
    }
}
