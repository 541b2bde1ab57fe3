// Stand-in for the Play Billing library (not in this repository): pending-purchases parameters; b, whether prepaid plans are enabled.
package unnamed;

public final class cq0 {
	public final int a;
	public final boolean b;

	public cq0(int a, boolean b) {
		this.a = a;
		this.b = b;
	}
}
