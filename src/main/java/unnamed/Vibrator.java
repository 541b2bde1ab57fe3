package unnamed;

/** A composed vibration: per index, whether the step is skipped and its effect. */
public interface Vibrator {
	boolean isSkipped(int index);

	WaveformVibration effectAt(int index);
}
