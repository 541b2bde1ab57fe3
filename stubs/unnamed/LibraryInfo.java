// Stand-in for media3 MediaLibraryInfo (not in this repository): the library's tag.
package unnamed;

public final class LibraryInfo {
    public static final String tag = "media3.common";

    private LibraryInfo() {
    }
}
