/*
 * Sample sink that buffers each sample's bytes and passes them to a LatmReader, which it creates
 * on the first format it receives. appendData and readFromStream append to a growing buffer at
 * sampleOffset. outputSample then locates the sample inside that buffer from its size and trailing
 * offset, feeds it to the reader with its timestamp, and rewinds the buffer once no bytes follow.
 * Unusable samples and parse failures are dropped, and a single counter shared by both cases
 * limits logging to the first three.
 */
package unnamed;

import android.util.Log;

import java.io.EOFException;
import java.util.Arrays;

public final class LatmTrackOutput implements SampleSink {
    public final SampleSink delegate;
    public final int maxSize;
    public final ByteReader scratch;
    public final SampleForwarder sampleWriter;
    public final ReaderOutput readerCallback;
    public LatmReader reader;
    public int sampleOffset;
    public int dropCount;
    public byte[] buffer;
    public byte[] readBuffer;
    public TrackFormat format;

    public LatmTrackOutput(SampleSink sink, int k)
    {
        delegate = sink;
        maxSize = k;
        scratch = new ByteReader();
        buffer = new byte[4096];
        readBuffer = new byte[4096];
        sampleWriter = new SampleForwarder(this);
        readerCallback = new ReaderOutput(this);
    }

    @Override
    public final void appendData(ByteReader bytereader, int k, int mode)
    {
        int i = k + sampleOffset;
        // The buffer grows to at least the needed size and at least twice its old length; a
        // 4096-byte buffer holding 4000 bytes that receives 200 more grows to 8192.
        if(buffer.length < i)
            buffer = Arrays.copyOf(buffer, Math.max(i, buffer.length * 2));
        bytereader.readBytes(buffer, sampleOffset, k);
        sampleOffset = sampleOffset + k;
    }

    @Override
    public final void init(TrackFormat trackformat)
    {
        format = trackformat;
        // The reader is built only once. Later calls only replace format.
        if(reader == null)
        {
            LatmReader latmReader = new LatmReader(trackformat.language, trackformat.roleFlags, "video/x-matroska");
            TrackIdGenerator idGenerator = new TrackIdGenerator(maxSize, 1);
            latmReader.createTracks(readerCallback, idGenerator);
            reader = latmReader;
        }
    }

    @Override
    public final void outputSample(long l, int k, int i, int j, EncryptionData encryptionData)
    {
        ByteReader scratch = this.scratch;
        // The sample's trailing offset j and its size i are taken off the end of the buffered
        // data. With 500 bytes buffered, size 300 and offset 50, the start is 150.
        int start = sampleOffset - j - i;
        LatmReader latmReader = reader;
        // A negative start means the sample claims more bytes than are buffered, so it is dropped.
        if(latmReader != null && start >= 0)
        {
            try
            {
                latmReader.sampleTimeUs = l;
                // scratch is reset over buffer with start + i as its bound and positioned at
                // start, which is 150 to 450 in the example above.
                scratch.resetTo(start + i, buffer);
                scratch.setPosition(start);
                latmReader.consume(scratch);
            }
            catch(Exception exception)
            {
                // The post-increment counts every drop but logs only while the count was below 3.
                if(dropCount++ < 3)
                    Log.e("LatmTrackOutput", (new StringBuilder("LATM parse failed (")).append(i).append("B), dropping sample").toString(), exception);
                latmReader.reset();
            }
            // The buffer is rewound only when no bytes follow the sample; otherwise sampleOffset
            // is kept.
            if(j == 0)
                sampleOffset = 0;
        } else
        {
            if(dropCount++ < 3)
                Log.e("LatmTrackOutput", (new StringBuilder("Dropping sample (reader=")).append(latmReader != null).append(", start=").append(start).append(", size=").append(i).append(", offset=").append(j).append(")").toString());
            if(j == 0)
                sampleOffset = 0;
        }
    }

    @Override
    public final int readFromStream(DataReader dataReader, int k, boolean flag)
    {
        try
        {
            // The read buffer is replaced rather than copied, because it only holds the current
            // read.
            if(readBuffer.length < k)
                readBuffer = new byte[k];
            int i = dataReader.read(readBuffer, 0, k);
            // Reaching end of input is an error unless flag allows it, in which case -1 is
            // returned to the caller.
            if(i == -1 && !flag)
            {
                throw new EOFException();
            }
            if(i > 0)
            {
                byte[] abyte0 = readBuffer;
                int j = i + sampleOffset;
                if(buffer.length < j)
                    buffer = Arrays.copyOf(buffer, Math.max(j, buffer.length * 2));
                System.arraycopy(abyte0, 0, buffer, sampleOffset, i);
                sampleOffset = sampleOffset + i;
            }
            return i;
        }
        catch(Throwable throwable)
        {
            // Any throwable, including the checked EOFException, leaves this method unchecked.
            throw rethrow$(throwable);
        }
    }

    // rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
