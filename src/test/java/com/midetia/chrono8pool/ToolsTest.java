/*
 * Checks Tools' image loading and theme storage under Robolectric with native graphics, so bitmaps
 * are really encoded and decoded. Test images are blank PNGs of a given size written to a
 * temporary folder. The loaded result is read back as the bitmap of the view's drawable.
 */
package com.midetia.chrono8pool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ToolsTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private final Application app = RuntimeEnvironment.getApplication();

	/**
	 * Names the file by its size, so several images can sit in one folder.
	 */
	private String png(int width, int height) throws Exception {
		File file = folder.newFile(width + "x" + height + ".png");
		try (FileOutputStream out = new FileOutputStream(file)) {
			Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		return file.getPath();
	}

	private Bitmap shown(ImageView view) {
		return ((BitmapDrawable) view.getDrawable()).getBitmap();
	}

	@Test
	public void imageIsShownAndALargeOneAtAQuarterASide() throws Exception {
		ImageView view = new ImageView(app);
		Tools.loadImgFromPath(png(200, 100), view);
		assertEquals(200, shown(view).getWidth());
		assertEquals(100, shown(view).getHeight());

		// 200 x 100 is shown at full size, while 1000 x 1300 comes back at 250 x 325, a quarter of
		// each side.
		Tools.loadImgFromPath(png(1000, 1300), view);
		assertEquals(250, shown(view).getWidth());
		assertEquals(325, shown(view).getHeight());
	}

	@Test
	public void blankMissingOrUndecodablePathLeavesTheView() throws Exception {
		ImageView view = new ImageView(app);
		Tools.loadImgFromPath(png(20, 10), view);
		Drawable before = view.getDrawable();
		File junk = folder.newFile("junk.png");
		Files.write(junk.toPath(), new byte[] { 1, 2, 3 });

		// A blank, null, missing or undecodable path must leave the very same drawable in place.
		Tools.loadImgFromPath(" ", view);
		Tools.loadImgFromPath(null, view);
		Tools.loadImgFromPath(new File(folder.getRoot(), "missing.png").getPath(), view);
		Tools.loadImgFromPath(junk.getPath(), view);
		assertSame(before, view.getDrawable());
	}

	@Test
	public void themeIndexIsKept() {
		// 0 is read before any theme is saved.
		assertEquals(0, Tools.getSavedTheme(app));
		Tools.setSavedTheme(2, app);
		assertEquals(2, Tools.getSavedTheme(app));
	}
}
