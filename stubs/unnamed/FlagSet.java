// Stand-in for media3 FlagSet (not in this repository): a set of event flags.
package unnamed;

public final class FlagSet {
	public final java.util.BitSet bits;

	public FlagSet(java.util.BitSet bits) {
		this.bits = bits;
	}
}
