// Stand-in for a countdown completion of an outside library (not in this repository): completes when its count reaches zero.
package unnamed;

public abstract class CountdownTask {
	public final Object lock = new Object();
	public boolean closed;
	public long count;
	public Throwable failure;

	public abstract void complete();
}
