// Stand-in for the ad SDK's mediation event listener type (no members).
package c.d.b.a.a.f0;

public interface c_2 {
}
