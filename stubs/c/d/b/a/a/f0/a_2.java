// Stand-in for the ad SDK's mediation ad-metadata listener: m() is called when metadata changes.
package c.d.b.a.a.f0;

public abstract class a_2 {
    public void m() {
    }
}
