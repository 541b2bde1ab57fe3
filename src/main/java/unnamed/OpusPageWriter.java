/*
 * Holds one metadata object plus two ints whose role depends on the caller. As a sample-size
 * source it reports the two ints. As a header source it gathers request properties and builds a
 * DefaultHttpDataSource from them. As a typeface helper it keeps a weak target and applies a
 * weight and an italic flag.
 */
package unnamed;

import android.graphics.Typeface;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import java.lang.ref.WeakReference;
import java.nio.ByteBuffer;
import java.util.Map;

public final class OpusPageWriter implements SampleSizes, HeaderSource {
  public static final byte[] opusHeadHeader = {79,103,103,83,0,2,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,28,-43,-59,-9,1,19,79,112,117,115,72,101,97,100,1,2,56,1,-128,-69,0,0,0,0,0};
  public static final byte[] opusTagsHeader = {79,103,103,83,0,0,0,0,0,0,0,0,0,0,0,0,0,0,1,0,0,0,11,-103,87,83,1,16,79,112,117,115,84,97,103,115,0,0,0,0,0,0,0,0};
  public Object metadata;
  public int sampleRate;
  public int flags;

  @Override
  public final int getSampleRate() {
    return this.sampleRate;
  }

  @Override
  public final int getFlags() {
    return this.flags;
  }

  /**
   * A stored -1 means the count is read from the ByteReader in metadata on each call.
   */
  @Override
  public final int getSampleCount() {
    int i = this.sampleRate;
    return i == -1 ? (int) ((ByteReader) this.metadata).readUnsignedInt() : i;
  }

  /**
   * Writes the fixed leading bytes, a zero byte, then 2 for the first page or 0 otherwise. Next
   * come the granule, a zero int, the sequence number, another zero int, and the segment table
   * size, which checkedCast must fit into one byte.
   */
  public static void writePageHeader(ByteBuffer buffer, long granulePosition, int sequenceNumber, int segmentTableSize, boolean isFirstPage) {
    buffer.put((byte) 79);
    buffer.put((byte) 103);
    buffer.put((byte) 103);
    buffer.put((byte) 83);
    buffer.put((byte) 0);
    buffer.put(isFirstPage ? (byte) 2 : (byte) 0);
    buffer.putLong(granulePosition);
    buffer.putInt(0);
    buffer.putInt(sequenceNumber);
    buffer.putInt(0);
    buffer.put(ByteCasts.checkedCast(segmentTableSize));
  }

  public final void notifyOnMainThread() {
    new Handler(Looper.getMainLooper()).post(new MainThreadTask(this));
  }

  /**
   * A collected target makes this do nothing. On API 28 or later, a sampleRate other than -1 acts
   * as the weight and bit 2 of flags selects italic.
   */
  public final void applyTypeface(Typeface typeface) {
    WeakReference weakReference = (WeakReference) this.metadata;
    TextTarget target = (TextTarget) weakReference.get();
    if (target == null) {
      return;
    }
    if (Build.VERSION.SDK_INT >= 28) {
      int i = this.sampleRate;
      if (i != -1) {
        typeface = Typeface.create(typeface, i, (this.flags & 2) != 0);
      }
    }
    DeferredTask task = new DeferredTask(weakReference, 1, typeface);
    target.view.post(task);
  }

  public OpusPageWriter() {
    this.metadata = new RequestProperties(26);
    this.sampleRate = 8000;
    this.flags = 8000;
  }

  @Override
  public final HeaderSource withTags(Map map) {
    ((RequestProperties) this.metadata).update(map);
    return this;
  }

  @Override
  public final StreamSource build() {
    return new DefaultHttpDataSource(this.sampleRate, this.flags, (RequestProperties) this.metadata);
  }

  public OpusPageWriter(int i) {}
}
