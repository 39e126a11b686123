/*
 * Opens a single screen whose whole content is a MyGoma2 view built on this activity.
 */
package jp.raltarex.wuena.mygoma2;

import android.app.Activity;
import android.os.Bundle;

public class MainActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(new MyGoma2(this));
	}
}
