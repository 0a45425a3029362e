// Stand-in for an ad SDK value type that is only logged and stored.
package c.d.b.a.e.a;

public class m42 {
}
