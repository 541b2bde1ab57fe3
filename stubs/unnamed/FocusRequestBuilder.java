// Stand-in for media3 AudioFocusRequestCompat.Builder (not in this repository): the focus gain of a request being built.
package unnamed;

public final class FocusRequestBuilder {
    public int focusGain;
    public final int flags;

    public FocusRequestBuilder(int focusGain, int flags) {
        this.focusGain = focusGain;
        this.flags = flags;
    }
}
