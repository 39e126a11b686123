/*
 * Checks MyGoma2 through Phone, drawing the opening frame, then sending touches and drawing
 * frames, and comparing the view's fields and drawn pixels. Each test gets a fresh activity, since
 * JUnit builds a new instance for every test method. The helpers recount the seeds from the view's
 * own x and y arrays, so the readouts and colours are checked against the same data the view drew.
 */
package jp.raltarex.wuena.mygoma2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.graphics.Point;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h700dp-xhdpi")
public class MyGoma2Test {
	Phone phone = new Phone();
	MyGoma2 view = (MyGoma2) phone.content;

	private boolean inside(int i) {
		// The boundary counts as inside: a point at (0, -1) gives 0 + 1 = 1.
		return view.x[i] * view.x[i] + view.y[i] * view.y[i] <= 1;
	}

	/** The readouts agree with the seeds drawn so far. */
	private void assertReadouts() {
		int inside = 0;
		// Seeds are numbered 1 through view.k inclusive, so index 0 is never read.
		for (int i = 1; i <= view.k; i++) {
			if (inside(i)) inside++;
		}
		assertEquals(inside, view.sum);
		// With zero tolerance, pai must equal this exact double. For example, 79 inside out of 101
		// gives 316 / 101.
		assertEquals(4.0 * inside / view.k, view.pai, 0);
	}

	/** Where seed i lies in the window. */
	private Point place(int i) {
		int[] at = new int[2];
		view.getLocationInWindow(at);
		// Positions start at the view's centre shifted left 150 and up 500 pixels, scale by 300
		// and truncate toward zero, so x = 0.5 lands exactly on the centre column.
		return new Point(at[0] + view.getWidth() / 2 - 150 + (int) (view.x[i] * 300),
				at[1] + view.getHeight() / 2 - 500 + (int) (view.y[i] * 300));
	}

	@Test
	public void openingDrawsOneSeedAndWaits() {
		assertEquals("MyGoma2", phone.activity.getTitle());
		assertFalse(phone.frame());
		assertEquals(1, view.k);
		assertReadouts();
	}

	@Test
	public void firstTouchScattersRedInsideAndGreenOutside() {
		phone.frame();
		phone.touch();
		assertEquals(1, view.flag); // the whole gesture advances the cycle once
		assertEquals(100, phone.frames(100));
		assertEquals(101, view.k);
		assertReadouts();
		// Slot 0 stays empty so that at is indexed like the seeds.
		Point[] at = new Point[view.k + 1];
		for (int i = 1; i <= view.k; i++) at[i] = place(i);
		int[] seen = new int[2];
		for (int i = 1; i <= view.k; i++) {
			boolean covered = false;
			for (int j = i + 1; j <= view.k; j++) {
				// A later seed within 4 pixels on both axes is painted over this one and may
				// change its pixel, so only uncovered seeds are checked.
				covered |= Math.abs(at[i].x - at[j].x) < 5 && Math.abs(at[i].y - at[j].y) < 5;
			}
			if (!covered) {
				// screen holds the whole decor, so window coordinates index it directly.
				assertEquals(inside(i) ? Color.RED : Color.GREEN, phone.screen.getPixel(at[i].x, at[i].y));
				seen[inside(i) ? 0 : 1]++;
			}
		}
		// Both colours must have been checked, so the test cannot pass with every seed skipped or
		// all seeds on one side.
		assertTrue(seen[0] > 0 && seen[1] > 0);
	}

	@Test
	public void runStopsByItselfAtNPlusOne() {
		phone.frame();
		phone.touch();
		// The run restarts three short of N. A result of 4 rather than the cap of 10 shows the
		// view stopped asking for frames by itself.
		view.k = view.N - 3;
		assertEquals(4, phone.frames(10));
		assertEquals(10000, view.k);
		int sum = view.sum;
		phone.frame(); // the system redraws the ended run, as on return from the background
		assertEquals(10000, view.k);
		assertEquals(sum, view.sum);
	}

	@Test
	public void secondTouchStopsAndCountsStay() {
		phone.frame();
		phone.touch();
		phone.frames(20);
		phone.touch();
		assertEquals(1, phone.frames(10)); // only the redraw the touch asks for
		// The count is 1 from the opening frame, 20 while running and 1 from the touch's redraw.
		assertEquals(22, view.k);
		assertReadouts();
	}

	@Test
	public void thirdTouchStartsAgainFromZero() {
		phone.frame();
		phone.touch();
		phone.touch();
		phone.touch();
		assertEquals(0, view.flag);
		assertEquals(0, view.sum);
		assertEquals(1, phone.frames(10));
		// The view is back in its opening state, with one seed after the single redraw.
		assertEquals(1, view.k);
		assertReadouts();
	}
}
