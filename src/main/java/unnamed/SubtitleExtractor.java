/*
 * Reads a whole subtitle input into memory, hands it to the parser in one call, sorts the timed
 * samples that come back, and writes them to a single track. init must come first. read is then
 * called until it returns -1, seek can move back into reading or re-emit samples, and release ends
 * use.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicLong;

/** Wraps a {@link SubtitleParser} as an {@link Extractor}. */
public final class SubtitleExtractor implements Extractor {

  public final SubtitleParser parser;
  public final ByteSink scratchBuffer;
  public final ArrayList samples;
  public final TrackFormat drmInitData;

  public byte[] sampleBuffer;
  public int bufferLength;
  public long seekTimeUs;
  public long[] sampleTimesUs;

  public ExtractorOutput extractorOutput;
  public SampleOutput trackOutput;
  public IndexSeekMap seekMap;
  // 0: created, 1: initialized, 2: reading, 3: seeked after reading finished, 4: finished, 5: released
  public int state;

  public SubtitleExtractor(SubtitleParser parser) {
    this.parser = parser;
    sampleBuffer = Tags.EMPTY_BYTES;
    scratchBuffer = new ByteSink();
    samples = new ArrayList();
    state = 0;
    drmInitData = null;
    sampleTimesUs = Tags.EMPTY_LONGS;
    // The value -9223372036854775807 marks "no seek time", and the code compares against it
    // throughout.
    seekTimeUs = -9223372036854775807L;
  }

  @Override
  public final int read(ExtractorInput input, PositionHolder seekPosition)
      throws SinkException, TransferException, CacheException, InputStreamException, LoadException,
          ParserException, SourceException {
    // read is allowed only after init and before release.
    ErrorReporter.check(state != 0 && state != 5);
    if (state == 1) {
      // The buffer is sized to the known input length, or 1024 when the length is unknown. It only
      // ever grows, so a larger existing buffer is reused.
      int initialSampleBufferSize =
          input.getLength() != -1 ? Numbers.checkedCast(input.getLength()) : 1024;
      if (initialSampleBufferSize > sampleBuffer.length) {
        sampleBuffer = new byte[initialSampleBufferSize];
      }
      bufferLength = 0;
      int newState = 2;
      state = newState;
    }
    if (state == 2) {
      // A full buffer grows by 1024 so the read always has room; for example, a full 1024 becomes
      // 2048.
      if (sampleBuffer.length == bufferLength) {
        sampleBuffer = Arrays.copyOf(sampleBuffer, sampleBuffer.length + 1024);
      }
      int bytesRead = input.read(sampleBuffer, bufferLength, sampleBuffer.length - bufferLength);
      if (bytesRead != -1) {
        bufferLength += bytesRead;
      }
      // Parsing starts once a known length has been fully read, or when the input reports end of
      // data.
      if ((input.getLength() != -1 && bufferLength == input.getLength()) || bytesRead == -1) {
        try {
          // A start time is given only after a seek. durationUs keeps the sentinel unless the
          // callback sets it.
          TimeValue startTime =
              seekTimeUs != -9223372036854775807L
                  ? new TimeValue(seekTimeUs, true)
                  : TimeValue.UNSET;
          AtomicLong durationUs = new AtomicLong(-9223372036854775807L);
          parser.parse(
              sampleBuffer,
              0,
              bufferLength,
              startTime,
              new ParseCallback(this, 13, durationUs));
          // The samples are sorted, and their timestamps are copied into a parallel array that
          // state 3 searches to find the seek point.
          Collections.sort(samples);
          sampleTimesUs = new long[samples.size()];
          for (int i = 0; i < samples.size(); ++i) {
            sampleTimesUs[i] = ((TimedData) samples.get(i)).timestamp;
          }
          // The track duration is published only when the parser reported one, and the seek map is
          // updated only if it exists.
          if (durationUs.get() != -9223372036854775807L) {
            SampleOutput sampleOutput = trackOutput;
            sampleOutput.getClass();
            sampleOutput.setDurationUs(durationUs.get());
            IndexSeekMap indexSeekMap = seekMap;
            if (indexSeekMap != null) {
              indexSeekMap.durationUs = durationUs.get();
              ExtractorOutput extractorOutput = this.extractorOutput;
              extractorOutput.getClass();
              extractorOutput.setSeekMap(seekMap);
            }
          }
          // The raw bytes are dropped after parsing, while the parsed samples are kept for later
          // seeks. Any RuntimeException from the parser is rethrown as a ParserException.
          sampleBuffer = Tags.EMPTY_BYTES;
        } catch (RuntimeException e) {
          throw ParserException.createForUnexpected(e, "SubtitleParser failed.");
        }
        int newState = 4;
        state = newState;
      }
    }
    if (state == 3) {
      int skipDistance = 1024;
      if (input.getLength() != -1) {
        skipDistance = Numbers.checkedCast(input.getLength());
      }
      // The rest of the input is skipped until it reports end. Samples are then written from the
      // index found for seekTimeUs, or from 0 when no seek time is set.
      if (input.skip(skipDistance) == -1) {
        long seekTime = seekTimeUs;
        int i =
            seekTime == -9223372036854775807L
                ? 0
                : Tags.indexOfTime(sampleTimesUs, seekTime, true);
        for (; i < samples.size(); ++i) {
          writeSample((TimedData) samples.get(i));
        }
        int newState = 4;
        state = newState;
      }
    }
    if (state == 4) {
      return -1;
    }
    return 0;
  }

  @Override
  public final boolean sniff(ExtractorInput input) {
    return true;
  }

  @Override
  public final void seek(long position, long timeUs) {
    ErrorReporter.check(state != 0 && state != 5);
    seekTimeUs = timeUs;
    // A seek during reading drops back to state 1, which resets bufferLength so reading starts
    // over. A seek after finishing moves to state 3 to write samples again. In states 1 and 3 only
    // the time changes.
    if (state == 2) {
      state = 1;
    }
    if (state == 4) {
      state = 3;
    }
  }

  @Override
  public final void init(ExtractorOutput output) {
    ErrorReporter.check(state == 0);
    extractorOutput = output;
    // A single track, id 0 of type 3, is created for all samples.
    trackOutput = output.track(0, 3);
    TrackFormat trackFormat = drmInitData;
    // Only with a preset format does this declare the format, end tracks and publish a seek map
    // with one entry at position 0 and an unset duration.
    if (trackFormat != null) {
      trackOutput.format(trackFormat);
      extractorOutput.endTracks();
      extractorOutput.setSeekMap(
          seekMap =
              new IndexSeekMap(
                  -9223372036854775807L, new long[] {0}, new long[] {0}));
    }
    state = 1;
  }

  public final void writeSample(TimedData sample) {
    trackOutput.getClass();
    int size = sample.data.length;
    byte[] sampleData = sample.data;
    // The sample bytes go through the scratch buffer, and the metadata uses the sample time, flag
    // 1, the full size and offset 0.
    scratchBuffer.setData(sampleData.length, sampleData);
    trackOutput.sampleData(size, scratchBuffer);
    trackOutput.sampleMetadata(sample.timestamp, 1, size, 0, null);
  }

  @Override
  public final void release() {
    // Repeat calls return early, so the parser is reset only once.
    if (state == 5) {
      return;
    }
    parser.reset();
    state = 5;
  }
}
