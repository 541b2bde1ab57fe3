// Stand-in for androidx.core ResourcesCompat.FontCallback's failure notice (not in this repository): on the main thread, the text target gets the default typeface with the requested weight and style.
package unnamed;

public final class MainThreadTask implements Runnable {
	public final OpusPageWriter writer;

	public MainThreadTask(OpusPageWriter writer) {
		this.writer = writer;
	}

	@Override
	public void run() {
		writer.applyTypeface(null);
	}
}
