// Stand-in for kotlinx-coroutines' combine of flows (not in this repository): the flows it combines.
package unnamed;

public final class CombinedFlow implements ProgressSink {
	public final ProgressSink[] flows;
	public final int kind;

	public CombinedFlow(ProgressSink[] flows, int kind) {
		this.flows = flows;
		this.kind = kind;
	}
}
