// Stand-in for a Flutter engine owner (not in this repository): its engine reference.
package unnamed;

public final class EngineHolder {
	public final Object engine;

	public EngineHolder(Object engine) {
		this.engine = engine;
	}
}
