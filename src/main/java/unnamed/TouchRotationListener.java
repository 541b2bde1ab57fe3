/*
 * Turns single-finger drags on a view into pitch and yaw rotations for a GL renderer. onTouch
 * feeds events to a GestureDetector, which calls onDown to record the start point and onScroll to
 * accumulate rotation and rebuild the renderer's matrices. Single taps are forwarded to the view
 * as clicks, and the yaw that orients drags is set from outside through setYaw.
 */
package unnamed;

import android.content.Context;
import android.graphics.PointF;
import android.opengl.Matrix;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public final class TouchRotationListener extends GestureDetector.SimpleOnGestureListener
		implements View.OnTouchListener, GestureListener {

	public final GlRenderer renderer;

	public final float sensitivity;

	public final GestureDetector gestureDetector;

	public volatile float yaw;

	public final PointF lastTouch = new PointF();

	public final PointF rotation = new PointF();

	public TouchRotationListener(final Context context, final GlRenderer renderer) {
		this.renderer = renderer;
		// Drag distances in pixels are divided by 25, so a 50-pixel move adds 2 to the accumulated
		// rotation.
		this.sensitivity = 25f;
		this.gestureDetector = new GestureDetector(context, this);
		this.yaw = (float) Math.PI;
	}

	@Override
	public void setYaw(final float[] viewMatrix, final float yaw) {
		// The yaw is stored negated.
		this.yaw = -yaw;
	}

	@Override
	public boolean onDown(final MotionEvent event) {
		lastTouch.set(event.getX(), event.getY());

		// Returning true claims the gesture, so the detector goes on to report the scrolls that
		// follow.
		return true;
	}

	@Override
	public boolean onScroll(
			final MotionEvent event1,
			final MotionEvent event2,
			final float distanceX,
			final float distanceY) {
		// Deltas are measured from the last recorded point instead of using the detector's
		// distance arguments, and lastTouch then advances so each call adds only its own movement.
		final float dx = (event2.getX() - lastTouch.x) / sensitivity;
		final float dy = (event2.getY() - lastTouch.y) / sensitivity;

		lastTouch.set(event2.getX(), event2.getY());

		final double yawAngle = yaw;
		final float cos = (float) Math.cos(yawAngle);
		final float sin = (float) Math.sin(yawAngle);

		// Rotate the drag by the current yaw so it follows the view orientation.
		rotation.x -= cos * dx - sin * dy;
		rotation.y += cos * dy + sin * dx;
		// Pitch is clamped to the range -45 to 45; for example, an accumulated 60 becomes 45.
		rotation.y = Math.max(-45f, Math.min(45f, rotation.y));

		// Push the new pitch and yaw into the renderer's rotation matrices.
		synchronized (renderer) {
			// The pitch value and both matrices are written together while holding the renderer's
			// monitor; the pitch axis is tilted by the renderer's current roll.
			renderer.touchPitch = rotation.y;
			Matrix.setRotateM(
					renderer.pitchMatrix,
					0,
					-rotation.y,
					(float) Math.cos(renderer.roll),
					(float) Math.sin(renderer.roll),
					0f);
			Matrix.setRotateM(renderer.yawMatrix, 0, -rotation.x, 0f, 1f, 0f);
		}

		return true;
	}

	@Override
	public boolean onSingleTapUp(final MotionEvent event) {
		return renderer.view.performClick();
	}

	@Override
	public boolean onTouch(final View v, final MotionEvent event) {
		return gestureDetector.onTouchEvent(event);
	}
}
