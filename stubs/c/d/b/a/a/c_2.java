// Stand-in for the ad SDK's AdListener: u() is called when an ad has loaded.
package c.d.b.a.a;

public abstract class c_2 {
    public void u() {
    }
}
