// Stand-in for the ad SDK's AdRequest and its builder a_2; carries nothing.
package c.d.b.a.a;

public class e_2 {
    public e_2(a_2 builder) {
    }

    public static class a_2 {
    }
}
