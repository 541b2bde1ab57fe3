/*
 * Callback that receives a Frame together with one boolean flag.
 */
package unnamed;

public interface FrameListener {
    void onFrame(Frame frame, boolean flag);
}
