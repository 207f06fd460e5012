/*
 * Runs ExampleActivity under Robolectric with native graphics and forces its window to a 720 by
 * 1280 pixel frame. It then draws the frame into a bitmap, saves that as a PNG under target and
 * prints the file's absolute path. The pixel size matches the configured 360 by 640 dp screen at
 * xhdpi, which has 2 px per dp.
 */
package com.veltelor.example;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the example Activity in the host (Robolectric) at a phone's size and writes its screen
 * to target/example.png: mvn -B test -Dtest=RunExample
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class RunExample {

	@Test
	public void run() throws Exception {
		ExampleActivity activity = Robolectric.buildActivity(ExampleActivity.class).setup().get();
		View screen = activity.getWindow().getDecorView();
		int width = 720, height = 1280;
		// Measuring with EXACTLY specs and then laying out by hand fixes every view's size before
		// draw. Without the layout pass the views would keep zero size and draw nothing.
		screen.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
		screen.layout(0, 0, width, height);
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		File png = new File("target/example.png");
		// Try-with-resources closes the stream even if compress throws.
		try (FileOutputStream out = new FileOutputStream(png)) {
			// The quality value has no effect for PNG, which is lossless.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("example screen: " + png.getAbsolutePath());
	}
}
