// Stand-in for the Play Billing library (not in this repository): a billing result, response code a and debug message b.
package unnamed;

public final class hg {
	public final int a;
	public final String b;

	public hg(int a, String b) {
		this.a = a;
		this.b = b;
	}

	@Override
	public String toString() {
		return "Response Code: " + a + ", Debug Message: " + b;
	}
}
