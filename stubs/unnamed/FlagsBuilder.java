// Stand-in for media3 FlagSet.Builder (not in this repository): gathers event flags into a FlagSet.
package unnamed;

import java.util.BitSet;

public final class FlagsBuilder {
	public final BitSet bits = new BitSet();

	public FlagSet build() {
		return new FlagSet((BitSet) bits.clone());
	}
}
