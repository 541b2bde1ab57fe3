// Stand-in for media3 TrueHdSampleRechunker (not in this repository): joins TrueHD syncframes into samples.
package unnamed;

public class TrueHdSampleRechunker {
}
