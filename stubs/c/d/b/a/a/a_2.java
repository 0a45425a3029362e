// Stand-in for the ad SDK's AdError.
package c.d.b.a.a;

public class a_2 {
}
