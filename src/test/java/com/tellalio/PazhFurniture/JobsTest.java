/*
 * Robolectric tests that drive the screens end to end. Each test writes small PNGs under
 * pazh/<folder> on external storage and opens each screen from the intent the previous one
 * started. Time is advanced on the paused main looper to fire delayed steps. The Settings
 * singleton is reset before each test, and the image loader is destroyed after it, so no state
 * leaks between tests.
 */
package com.tellalio.PazhFurniture;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.graphics.drawable.BitmapDrawable;
import android.os.*;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.*;

import com.nostra13.example.universalimageloader.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tellalio.PazhFurniture.utils.Settings;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import javax.imageio.ImageIO;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class JobsTest {
	@Before
	public void freshSettings() throws Exception {
		// Clearing the cached static instance makes the next getInstance rebuild from stored
		// preferences. That way a locale cached earlier cannot mask what was actually saved.
		java.lang.reflect.Field instance = Settings.class.getDeclaredField("instance");
		instance.setAccessible(true);
		instance.set(null, null);
	}

	@After
	public void stopLoader() {
		// Destroying the loader makes isInited false again, so the next test's first screen
		// re-initialises it.
		if (ImageLoader.getInstance().isInited()) ImageLoader.getInstance().destroy();
	}

	/**
	 * Writes count plain 30x20 images, named folder plus index: images("comfort", 2) gives
	 * comfort0.png and comfort1.png.
	 */
	static void images(String folder, int count) throws Exception {
		File dir = new File(Environment.getExternalStorageDirectory(), "pazh/" + folder);
		dir.mkdirs();
		for (int i = 0; i < count; i++) {
			ImageIO.write(new BufferedImage(30, 20, BufferedImage.TYPE_INT_RGB), "png", new File(dir, folder + i + ".png"));
		}
	}

	@SuppressWarnings("unchecked")
	static <T extends Activity> T open(Intent intent) throws Exception {
		// The intent must name a component. setup takes the activity through create, start and
		// resume.
		return (T) Robolectric.buildActivity((Class<T>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
	}

	static Intent next(Activity from) {
		// Taking an intent removes it from the queue, so a second call returns null unless another
		// activity was started.
		return shadowOf(from).getNextStartedActivity();
	}

	static void idle(long ms) {
		// Advances the main looper's clock by ms and runs every posted task that falls due;
		// idle(0) runs only those already due.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	static ArrayList<View> shown(Activity activity, String text) {
		ArrayList<View> found = new ArrayList<>();
		activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
		return found;
	}

	/** Waits until the 30x20 image decoded from its file replaces the loading placeholder. */
	static void awaitLoaded(ImageView view) throws Exception {
		// Tries 250 times, 20 ms apart, for about 5 s in all. The loader decodes off the main
		// thread, and idle(0) runs the display step it posts back. A width of 30 tells the decoded
		// file apart from any placeholder bitmap.
		for (int i = 0; i < 250; i++) {
			if (view.getDrawable() instanceof BitmapDrawable
					&& ((BitmapDrawable) view.getDrawable()).getBitmap().getWidth() == 30) return;
			Thread.sleep(20);
			idle(0);
		}
		fail("image not loaded from its file");
	}

	static GridView grid(Activity activity) {
		GridView grid = activity.findViewById(R.id.gridview);
		// Nothing lays the grid out on its own, so it is measured and placed at 480x800 here; this
		// makes getChildAt return real cells.
		grid.measure(0, 0);
		grid.layout(0, 0, 480, 800);
		return grid;
	}

	@Test
	public void startShowsLogosThenOpensComfortGrid() throws Exception {
		images("comfort", 2);
		Context context = RuntimeEnvironment.getApplication();
		Splash splash = open(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
		// At 1 s the first logo is fading in and the second is hidden. At 2.5 s the second slides
		// down, but nothing has started yet. At 4 s the splash finishes with fade_in and starts
		// the grid.
		idle(1000);
		assertEquals(View.VISIBLE, splash.findViewById(R.id.logo).getVisibility());
		assertTrue(splash.fade.hasStarted());
		assertEquals(View.INVISIBLE, splash.findViewById(R.id.logo2).getVisibility());
		idle(1500);
		assertEquals(View.VISIBLE, splash.findViewById(R.id.logo2).getVisibility());
		assertTrue(splash.slideDown.hasStarted());
		assertNull(next(splash));
		idle(1500);
		assertTrue(splash.isFinishing());
		assertEquals(R.anim.fade_in, shadowOf(splash).getPendingTransitionEnterAnimationResourceId());
		GridView grid = grid(open(next(splash)));
		assertEquals(2, grid.getAdapter().getCount());
		awaitLoaded((ImageView) grid.getChildAt(0));
	}

	@Test
	public void splashLeftOrRotatedOpensGridOnlyOnce() {
		// Backing out and destroying the splash before its timers fire must start nothing. A
		// splash recreated mid-way must start the grid exactly once.
		ActivityController<Splash> left = Robolectric.buildActivity(Splash.class).setup();
		left.get().onBackPressed();
		left.pause().stop().destroy();
		idle(4000);
		assertNull(next(left.get()));
		ActivityController<Splash> rotated = Robolectric.buildActivity(Splash.class).setup();
		idle(1000);
		rotated.recreate();
		idle(4000);
		assertNotNull(next(rotated.get()));
		assertNull(next(rotated.get()));
	}

	@Test
	public void categoryButtonsRefillGridAndMissingFolderIsEmpty() throws Exception {
		String[] folders = {"steel", "comfort", "sport", "classic", "bufe", "paye"};
		int[] words = {R.string.steel, R.string.comfort, R.string.sport, R.string.classic, R.string.bufe, R.string.paye};
		// Folder i gets i+1 images, so each count identifies its folder: sport, for example, has
		// 3.
		for (int i = 0; i < folders.length; i++) images(folders[i], i + 1);
		ImageGridActivity activity = Robolectric.setupActivity(ImageGridActivity.class);
		for (int i = 0; i < folders.length; i++) {
			shown(activity, activity.getString(words[i])).get(0).performClick();
			assertEquals(folders[i], i + 1, grid(activity).getAdapter().getCount());
			assertTrue(activity.imageFiles[0].getName().startsWith(folders[i]));
		}
		File root = Environment.getExternalStorageDirectory();
		// Once bufe is moved away its button must give an empty grid rather than the 5 images
		// shown before.
		new File(root, "pazh/bufe").renameTo(new File(root, "gone"));
		shown(activity, activity.getString(R.string.bufe)).get(0).performClick();
		assertEquals(0, grid(activity).getAdapter().getCount());
	}

	@Test
	public void tappedCellOpensPagerThatPagesOn() throws Exception {
		images("comfort", 3);
		ImageGridActivity activity = Robolectric.setupActivity(ImageGridActivity.class);
		GridView grid = grid(activity);
		// Tapping position 1 must open the pager on page 1, captioned with the second file name.
		grid.performItemClick(grid.getChildAt(1), 1, 1);
		ImagePagerActivity pager = open(next(activity));
		ViewPager view = pager.findViewById(R.id.pager);
		assertEquals(1, view.getCurrentItem());
		assertShown(pager, activity.imageFiles[1].getName());
		view.setCurrentItem(2);
		assertShown(pager, activity.imageFiles[2].getName());
	}

	static void assertShown(Activity pager, String name) throws Exception {
		ArrayList<View> found = shown(pager, name);
		assertEquals(name, 1, found.size());
		// The caption and the image are expected to share one parent page.
		awaitLoaded((ImageView) ((View) found.get(0).getParent()).findViewById(R.id.image));
	}

	@Test
	public void languageButtonsSaveAndReopenInThatLanguage() throws Exception {
		ImageGridActivity activity = Robolectric.setupActivity(ImageGridActivity.class);
		assertEquals("استیل", activity.getString(R.string.steel));
		shown(activity, "English").get(0).performClick();
		assertTrue(activity.isFinishing());
		Activity english = open(next(activity));
		assertEquals("Steel", english.getString(R.string.steel));
		shown(english, "العربية").get(0).performClick();
		// Dropping the cached settings makes getLocale read what the Arabic button stored, which
		// proves the choice was saved and not only held in memory.
		freshSettings();
		Activity arabic = open(next(english));
		assertEquals("ar", Settings.getInstance(arabic).getLocale());
		assertEquals("ستيل", arabic.getString(R.string.steel));
	}

	@Test
	public void iliaButtonOpensIlia() throws Exception {
		ImageGridActivity activity = Robolectric.setupActivity(ImageGridActivity.class);
		String title = activity.getString(R.string.ilia);
		shown(activity, title).get(0).performClick();
		Ilia ilia = open(next(activity));
		assertFalse(shown(ilia, title).isEmpty());
	}

	@Test
	public void secondBackWithinTwoSecondsLeaves() {
		ImageGridActivity activity = Robolectric.setupActivity(ImageGridActivity.class);
		// The first back only shows the toast. After the 2 s window has passed, the next back
		// counts as a first press again, and the third press, within the window, leaves.
		activity.onBackPressed();
		assertEquals(activity.getString(R.string.double_exit), ShadowToast.getTextOfLatestToast());
		assertFalse(activity.isFinishing());
		idle(2000);
		activity.onBackPressed();
		assertFalse(activity.isFinishing());
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void alertShowsTitleAndMessage() {
		ImageGridActivity activity = Robolectric.setupActivity(ImageGridActivity.class);
		activity.showAlertDialog(activity, "Title", "Message", true);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals("Title", shadowOf(dialog).getTitle());
		assertEquals("Message", shadowOf(dialog).getMessage());
	}
}
