/*
 * Starts the app under Robolectric with native graphics and lets the looper run past the home
 * page's timed dialog close. It then prints every text on screen, draws the activity's decor view
 * into an ARGB bitmap and writes it as a PNG under target. It is a single test, run by itself to
 * look at the first screen the app shows.
 */
package ir.m88.n_v8;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

// The start (not one of the suite's tests): the report server stand-in on 127.0.0.1, main under Robolectric,
// then the texts on screen and a picture of it in target/start.png. Run it with
//   mvn -q test -Dtest=Launcher -Dsurefire.failIfNoSpecifiedTests=false
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher extends AppTest {
	@Test
	public void run() throws Exception {
		main m = start();
		// the home page closes its welcome dialog 2.5 s after it is built
		idle(3000);
		System.out.println("Screen texts:");
		for (String t : texts())
			System.out.println("  " + t);
		View screen = m.getWindow().getDecorView();
		// The bitmap takes the decor view's laid-out size. Drawing into it gives real pixels only
		// because the class runs in NATIVE graphics mode.
		Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(picture));
		try (FileOutputStream out = new FileOutputStream("target/start.png")) {
			// PNG is lossless, so the quality argument of 100 has no effect here.
			picture.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Picture of the screen: target/start.png");
	}
}
