/*
 * Reuses Phone so a manual run sees the same 360x700dp xhdpi window as the tests and saves its
 * last drawn pixels to a file.
 */
package jp.raltarex.wuena.mygoma2;

import android.graphics.Bitmap;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app with Robolectric as its host: the first frame, then -Dtouches touches, each followed
 * by the frames the view asks for (at most -Dframes), and the screen written to target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h700dp-xhdpi")
public class Start {
	@Test
	public void start() throws Exception {
		Phone phone = new Phone();
		phone.frame();
		// Integer.getInteger falls back to the default when the property is unset or not an
		// integer, so by default only the opening frame is saved.
		for (int t = 0; t < Integer.getInteger("touches", 0); t++) {
			phone.touch();
			phone.frames(Integer.getInteger("frames", 300));
		}
		// The path is relative to the working directory, and the target directory must already
		// exist or the stream fails to open.
		try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
			// PNG is lossless, so the quality of 100 has no effect.
			phone.screen.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
