/*
 * Builds MainActivity, finds its content view and paints the decor into a bitmap the size of the
 * window. frame, frames and touch share that bitmap and Robolectric's invalidation flag on the
 * content view. frame clears the flag before each draw, so the flag reports only what that draw,
 * or a later touch, asked for.
 */
package jp.raltarex.wuena.mygoma2;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import org.robolectric.Robolectric;

/** Plays the phone's part for MainActivity under Robolectric: the display's frames and a finger. */
class Phone {
	/**
	 * setup() runs the lifecycle up to a visible, laid-out window, and the field initialisers
	 * below depend on that layout for the decor's size.
	 */
	final Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
	final View decor = activity.getWindow().getDecorView();
	final View content = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
	final Bitmap screen = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);

	/** Draws the window once, as the display does; true when the view asked for another frame. */
	boolean frame() {
		shadowOf(content).clearWasInvalidated();
		decor.draw(new Canvas(screen));
		return shadowOf(content).wasInvalidated();
	}

	/** Draws frames while the view asks for them, at most max; returns how many were drawn. */
	int frames(int max) {
		int n = 0;
		// A touch's invalidation is still set here because only frame() clears the flag, so
		// calling frames() after touch() starts drawing.
		while (n < max && shadowOf(content).wasInvalidated()) {
			frame();
			n++;
		}
		return n;
	}

	/** One whole gesture on the middle of the view: down, a move, up. */
	void touch() {
		int[] at = new int[2];
		content.getLocationInWindow(at);
		float x = at[0] + content.getWidth() / 2f, y = at[1] + content.getHeight() / 2f;
		long down = SystemClock.uptimeMillis();
		// All three events share one downTime so they form one gesture, and their coordinates are
		// in window space, as dispatchTouchEvent expects.
		for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
			activity.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0));
		}
	}
}
