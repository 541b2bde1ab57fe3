// Stand-in for the Flutter engine (not in this repository): its JNI bridge.
package unnamed;

public final class EngineRef {
	public final Object jni;

	public EngineRef(Object jni) {
		this.jni = jni;
	}
}
