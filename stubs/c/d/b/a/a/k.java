// Stand-in for the ad SDK's FullScreenContentCallback: a() dismissed, a(error) failed, b() shown.
package c.d.b.a.a;

public abstract class k {
    public void a() {
    }

    public void a(a_2 error) {
    }

    public void b() {
    }
}
