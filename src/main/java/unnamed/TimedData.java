/*
 * Timestamped byte array that orders by its timestamp alone.
 */
package unnamed;

public final class TimedData implements Comparable
{
	public final long timestamp;
	public final byte[] data;

	public TimedData(final long timestamp, final byte[] data)
	{
		this.timestamp = timestamp;
		this.data = data;
	}

	@Override
	public int compareTo(final Object o) {
		// The data is ignored, so equal timestamps compare as 0; Long.compare also avoids the
		// overflow that subtracting timestamps could cause.
		return Long.compare(timestamp, ((TimedData)o).timestamp);
	}
}
