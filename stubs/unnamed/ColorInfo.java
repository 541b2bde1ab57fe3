// Stand-in for media3 ColorInfo (not in this repository): colour space, range, transfer and HDR static info of a video format.
package unnamed;

public final class ColorInfo {
    public Integer colorSpace;
    public Integer colorRange;
    public Integer colorTransfer;
    public byte[] hdrStaticInfo;
}
