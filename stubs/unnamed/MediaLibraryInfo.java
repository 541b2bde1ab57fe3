// Stand-in for media3 MediaLibraryInfo (not in this repository): the library's tag.
package unnamed;

public final class MediaLibraryInfo {
    public static final String tag = "media3.common";

    private MediaLibraryInfo() {
    }
}
