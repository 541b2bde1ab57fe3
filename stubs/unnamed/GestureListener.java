// Stand-in for media3 spherical TouchTracker listener (not in this repository): told of the view's yaw.
package unnamed;

public interface GestureListener {
    void setYaw(float[] viewMatrix, float yaw);
}
