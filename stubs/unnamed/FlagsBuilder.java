// Stand-in for media3 FlagSet.Builder (not in this repository): gathers event flags into a Flags.
package unnamed;

import java.util.BitSet;

public final class FlagsBuilder {
	public final BitSet bits = new BitSet();

	public Flags build() {
		return new Flags((BitSet) bits.clone());
	}
}
