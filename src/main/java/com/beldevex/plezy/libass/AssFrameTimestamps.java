package com.beldevex.plezy.libass;

/** EGL frame timestamps of the overlay surface: when each swapped frame reached the display. */
public final class AssFrameTimestamps {
    static {
        // The library loads on first use of the class, and every native below needs it. A missing
        // library fails class initialisation with UnsatisfiedLinkError.
        System.loadLibrary("plezyass");
    }

    private AssFrameTimestamps() {
    }

    /** Enables timestamps on the current surface: 0 to 2 on (present, comp-start, comp-latch), below 0 off. */
    public static native int nativeInit();

    /** The id the next swap will get. */
    public static native long nativeGetNextFrameId();

    /** When frame frameId was presented in ns; -2 while not yet known, 0 or less when invalid. */
    public static native long nativeGetDisplayPresentTime(long frameId);
}
