// Stand-in for media3 CueGroup (not in this repository): the cues shown at one time.
package unnamed;

public final class ConverterRegistry {
    public static final Object CODEC = new Object();
    public final ItemList cues;

    public ConverterRegistry(ItemList cues) {
        this.cues = cues;
    }
}
