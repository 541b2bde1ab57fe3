// Stand-in for media3 MediaCodecInfo (not in this repository): a decoder's name and the MIME type it was picked for.
package unnamed;

public final class MediaCodecInfo {
    public final String name;
    public final String mimeType;

    public MediaCodecInfo(String name, String mimeType) {
        this.name = name;
        this.mimeType = mimeType;
    }
}
