/*
 * Combines several helpers in one class, and kind chooses between them; each helper reads data,
 * aux and size in its own way. Kind 0 scans a peekable stream for frame headers that begin with
 * the two-byte value in size, and openStream uses two such scans to bracket a target time. Kind 1
 * gathers key/value pairs in an interleaved array for buildResult. Kind 2 renders a path from
 * per-level entries and indices, kind 4 reads and sets a view's content sensitivity, and kind 5
 * looks up SparseArray entries with a cursor that persists between calls.
 */
package unnamed;

import android.os.Build;
import android.util.SparseArray;
import android.view.View;

import java.nio.ByteOrder;
import java.util.Arrays;
import java.util.Map;
import java.util.Set;

public final class OggSeeker implements PlayerSource {
  // Selects which of the combined behaviours this instance provides.
  public final int kind;
  public Object data;
  public Object aux;
  public int size;

  public OggSeeker(int i, ViewHost host, SensitivityChannel channel) {
    this.kind = 4;
    this.data = host;
    this.size = i;
    this.aux = channel;
    channel.handler = this;
  }

  public OggSeeker(TrackFormat trackFormat, int w, String paintHint) {
    this.kind = 3;
    this.data = trackFormat;
    this.size = w;
    this.aux = paintHint;
  }

  public OggSeeker(StreamInfo info, int sid) {
    this.kind = 0;
    this.data = info;
    this.size = sid;
    this.aux = new SampleHolder(0);
  }

  public OggSeeker(int i, byte marker) {
    this.kind = i;
  }

  /**
   * Room for i pairs: each key sits at an even slot with its value in the next slot, and size
   * counts pairs, not slots.
   */
  public OggSeeker(int i) {
    this.kind = 1;
    this.size = 0;
    this.data = new Object[i * 2];
  }

  /**
   * size -1 means no cursor has been placed yet.
   */
  public OggSeeker(EntryCallback renderer) {
    this.kind = 5;
    this.data = new SparseArray();
    this.aux = renderer;
    this.size = -1;
  }

  /**
   * With z true, a recorded DuplicateEntry is thrown instead of a map being returned. The check is
   * repeated after CompactMap.create, which is handed this builder. With z false the map is
   * returned even when a duplicate is recorded.
   */
  public final CompactMap buildResult(boolean z) {
    if (z && ((DuplicateEntry) this.aux) != null) {
      throw ((DuplicateEntry) this.aux).toException();
    }
    CompactMap map = CompactMap.create(this.size, (Object[]) this.data, this);
    if (!z || ((DuplicateEntry) this.aux) == null) {
      return map;
    }
    throw ((DuplicateEntry) this.aux).toException();
  }

  /**
   * Moves one byte at a time, comparing two peeked bytes, read big-endian, with size. On a match
   * it peeks up to 17 bytes, or fewer at end of input, then rewinds to the candidate start. There
   * readFrameHeader parses into the holder, and a successful parse leaves the peek at that frame.
   */
  public final long searchPage(PeekableInput input) {
    SampleHolder holder = (SampleHolder) this.aux;
    StreamInfo info = (StreamInfo) this.data;
    // Stops 6 bytes short of the end: with a length of 1000, offset 994 is never tried.
    while (input.peekPosition() < input.getLength() - 6) {
      int pageRow = this.size;
      long start = input.peekPosition();
      ByteReader byteReader = new ByteReader(17);
      byte[] bytes = byteReader.data;
      input.peekBytes(bytes, 0, 2);
      if (byteReader.getUnsignedShort(0, ByteOrder.BIG_ENDIAN) == pageRow) {
        int offset = 2;
        while (offset < 17) {
          int count = input.peekAvailable(byteReader.data, offset, 17 - offset);
          if (count == -1) {
            break;
          }
          offset += count;
        }
        byteReader.setLimit(offset);
        input.resetPeek();
        // resetPeek returns the peek to getPosition, so moving by start minus position lands back
        // on the candidate.
        input.movePeek((int) (start - input.getPosition()));
        if (ObjectUtils.readFrameHeader(byteReader, info, pageRow, holder)) {
          break;
        }
      } else {
        input.resetPeek();
        input.movePeek((int) (start - input.getPosition()));
      }
      input.movePeek(1);
    }
    // True only when the scan reached the last 6 bytes without a parse; the peek then jumps to the
    // end and totalSamples is returned in place of a frame value.
    if (input.peekPosition() >= input.getLength() - 6) {
      input.movePeek((int) (input.getLength() - input.peekPosition()));
      return info.totalSamples;
    }
    return holder.value;
  }

  /**
   * Returns the value of the greatest key not above position, or the first entry when position
   * precedes every key. Example with keys 0, 100, 250 and the cursor at 2: position 120 moves back
   * to 1, does not move forward, and returns the value for key 100.
   */
  public final Object findEntry(int position) {
    SparseArray sparseArray = (SparseArray) this.data;
    if (this.size == -1) {
      this.size = 0;
    }
    while (true) {
      int i = this.size;
      if (i <= 0 || position >= sparseArray.keyAt(i)) {
        break;
      }
      this.size--;
    }
    while (this.size < sparseArray.size() - 1 && position >= sparseArray.keyAt(this.size + 1)) {
      this.size++;
    }
    return sparseArray.valueAt(this.size);
  }

  /**
   * size holds the view id. Below API 35 the result is always 2; from API 35 on, a missing view is
   * reported through illegalArgument and then 0 is returned.
   */
  public final int getContentSensitivity() {
    int i = this.size;
    if (Build.VERSION.SDK_INT >= 35) {
      View view = ((ViewHost) this.data).findViewById(i);
      if (view != null) {
        return view.getContentSensitivity();
      }
      io.sentry.ThrowHelper.illegalArgument(StatsUtil.join("FlutterView with ID ", i, "not found"));
      return 0;
    }
    return 2;
  }

  /**
   * Walks levels 0 to size. A list descriptor adds [index] unless the index is -1, another
   * descriptor adds .name for a non-negative index, and other non-EMPTY entries appear as ['key'].
   * For example, a level whose element 1 is named items, followed by a list at index 3, gives
   * $.items[3].
   */
  public final String getPath() {
    StringBuilder sb = new StringBuilder("$");
    int i = this.size + 1;
    for (int i2 = 0; i2 < i; i2++) {
      Object obj = ((Object[]) this.data)[i2];
      if (obj instanceof Descriptor) {
        if (ObjectUtils.areEqual(((Descriptor) obj).getKind(), KindTypes.LIST)) {
          if (((int[]) this.aux)[i2] != -1) {
            sb.append("[");
            sb.append(((int[]) this.aux)[i2]);
            sb.append("]");
          }
        } else {
          int i3 = ((int[]) this.aux)[i2];
          if (i3 >= 0) {
            sb.append(".");
            sb.append(((Descriptor) obj).getElementName(i3));
          }
        }
      } else if (obj != PathMarker.EMPTY) {
        sb.append("['");
        sb.append(obj);
        sb.append("']");
      }
    }
    return sb.toString();
  }

  /**
   * New slots start at -1, so levels with no recorded index are skipped by getPath.
   */
  public final void grow() {
    int i = this.size * 2;
    this.data = Arrays.copyOf((Object[]) this.data, i);
    int[] marks = new int[i];
    for (int i2 = 0; i2 < i; i2++) {
      marks[i2] = -1;
    }
    SetFactory.copyInto((int[]) this.aux, marks, 0, 14);
    this.aux = marks;
  }

  /**
   * Scans once from here, then again at least max(6, minFrameSize) bytes further on. When the
   * first value is at or below timeUs and the second is above it, position2 is returned with type
   * 0. When the second is at or below timeUs, the result uses position3 with type -2. Otherwise
   * the first value is above timeUs and the original position is returned with type -1.
   */
  @Override
  public final SearchResult openStream(PeekableInput input, long timeUs) {
    long position = input.getPosition();
    long pageGranule = searchPage(input);
    long position2 = input.peekPosition();
    input.movePeek(Math.max(6, ((StreamInfo) this.data).minFrameSize));
    long pageGranule2 = searchPage(input);
    long position3 = input.peekPosition();
    return (pageGranule > timeUs || pageGranule2 <= timeUs)
        ? pageGranule2 <= timeUs
            ? new SearchResult(pageGranule2, -2, position3)
            : new SearchResult(pageGranule, -1, position)
        : new SearchResult(-9223372036854775807L, 0, position2);
  }

  /**
   * An unchanged value skips both the write and the invalidate; below API 35 the call is reported
   * through illegalState.
   */
  public final void setContentSensitivity(int tone) {
    int i = this.size;
    if (Build.VERSION.SDK_INT >= 35) {
      View view = ((ViewHost) this.data).findViewById(i);
      if (view != null) {
        if (view.getContentSensitivity() == tone) {
          return;
        }
        view.setContentSensitivity(tone);
        view.invalidate();
        return;
      }
      io.sentry.ThrowHelper.illegalArgument(StatsUtil.join("FlutterView with ID ", i, "not found"));
      return;
    }
    io.sentry.ThrowHelper.illegalState(
        "isSupported() should be called before attempting to set content sensitivity as it is not supported on this device.");
  }

  @Override
  public final String toString() {
    switch (this.kind) {
      case 2:
        return getPath();
      default:
        return super.toString();
    }
  }

  /**
   * The array is copied only when (size + 1) * 2 slots exceed its length. With size 3 the pair
   * needs 8 slots and lands in slots 6 and 7.
   */
  public final void add(Object obj, Object obj2) {
    int i = this.size + 1;
    int i2 = i * 2;
    Object[] array = (Object[]) this.data;
    if (i2 > array.length) {
      this.data = Arrays.copyOf(array, CapacityMath.expandedCapacity(array.length, i2));
    }
    Checks.checkEntryNotNull(obj, obj2);
    Object[] array2 = (Object[]) this.data;
    int i3 = this.size;
    int i4 = i3 * 2;
    array2[i4] = obj;
    array2[i4 + 1] = obj2;
    this.size = i3 + 1;
  }

  /**
   * Sizes the array once for the whole set, so the add calls that follow copy nothing.
   */
  public final void putAll(Set set) {
    if (set != null) {
      int needed = (set.size() + (this.size)) * 2;
      Object[] array = (Object[]) this.data;
      if (needed > array.length) {
        this.data = Arrays.copyOf(array, CapacityMath.expandedCapacity(array.length, needed));
      }
    }
    for (Map.Entry entry : (Set<Map.Entry>) set) {
      add(entry.getKey(), entry.getValue());
    }
  }
}
