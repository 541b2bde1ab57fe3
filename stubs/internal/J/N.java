// Stand-in for Cronet's generated JNI bridge internal.J.N (not in this repository): the native calls, here doing nothing.
package internal.J;

import java.util.ArrayList;

public final class N {
    private N() {
    }

    public static void Ml5G_GLY(long nativePtr, ArrayList list) {
    }
}
