/*
 * Robolectric tests of MyActivity's overlays and tabs, its walkthrough, and the help and settings
 * screens. The menu overlay opens from its button or the menu key, and its entries start
 * helpActivity or settingActivity or finish the activity. The back key closes one open overlay per
 * press before it moves the task to back. The walkthrough runs on the first start only, until the
 * "manual_fast" setting is checked, and help pages move one slider width per Next.
 */
package mitetra.hd.video.downloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.preference.CheckBoxPreference;
import android.view.KeyEvent;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import mitetra.hd.video.downloader.main.MyActivity;
import videosite.VideoSite;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
	/**
	 * MyActivity searches as soon as it starts, so the site must be up for every test.
	 */
	@Before
	public void site() throws Exception {
		VideoSite.start();
	}

	private static void assertShown(MyActivity activity, int... ids) {
		for (int id : ids)
			assertEquals(View.VISIBLE, activity.findViewById(id).getVisibility());
	}

	@Test
	public void theMenuOpensClosesAndItsEntriesLead() {
		MyActivity activity = Robolectric.setupActivity(MyActivity.class);
		// The menu opens from its button, and a click on the overlay itself closes it.
		View menu = activity.findViewById(R.id.menu);
		activity.findViewById(R.id.main_menu_button).performClick();
		assertShown(activity, R.id.menu);
		menu.performClick();
		assertEquals(View.GONE, menu.getVisibility());

		activity.findViewById(R.id.main_menu_button).performClick();
		// Each entry first closes the menu; a click on settings still works after that because
		// performClick does not check visibility.
		activity.findViewById(R.id.menu_help).performClick();
		assertEquals(View.GONE, menu.getVisibility());
		assertEquals(helpActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		activity.findViewById(R.id.menu_settings).performClick();
		assertEquals(settingActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		activity.findViewById(R.id.menu_exit).performClick();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void menuAndBackKeysCloseTheOverlaysInTurn() {
		MyActivity activity = Robolectric.setupActivity(MyActivity.class);
		View menu = activity.findViewById(R.id.menu);
		// The key handler gets a null event, so it must decide by key code alone; the menu key
		// toggles the overlay.
		activity.onKeyDown(KeyEvent.KEYCODE_MENU, null);
		assertShown(activity, R.id.menu);
		activity.onKeyDown(KeyEvent.KEYCODE_MENU, null);
		assertEquals(View.GONE, menu.getVisibility());

		menu.setVisibility(View.VISIBLE);
		activity.findViewById(R.id.main_item_menu).setVisibility(View.VISIBLE);
		activity.findViewById(R.id.main_bm_menu).setVisibility(View.VISIBLE);
		// With all three overlays open, each back press closes the next one in this order, and the
		// task stays in front.
		for (int id : new int[] { R.id.menu, R.id.main_item_menu, R.id.main_bm_menu }) {
			activity.onKeyDown(KeyEvent.KEYCODE_BACK, null);
			assertEquals(View.GONE, activity.findViewById(id).getVisibility());
			assertFalse(shadowOf(activity).isTaskMovedToBack());
		}
		// With nothing left to close, back moves the task to back instead of finishing the
		// activity.
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, null);
		assertTrue(shadowOf(activity).isTaskMovedToBack());
	}

	@Test
	public void eachTabShowsItsOwnPaneAndUnderline() {
		MyActivity activity = Robolectric.setupActivity(MyActivity.class);
		activity.findViewById(R.id.video_bn).performClick();
		// The chosen tab's pane and underline show; the other panes go GONE, while the other
		// underline is only INVISIBLE and keeps its space.
		assertShown(activity, R.id.video_list_, R.id.video_bn_line);
		assertEquals(View.GONE, activity.findViewById(R.id.search_list_).getVisibility());
		assertEquals(View.GONE, activity.findViewById(R.id.bookmark_list_).getVisibility());
		assertEquals(View.INVISIBLE, activity.findViewById(R.id.search_bn_line).getVisibility());

		activity.findViewById(R.id.search_bn).performClick();
		assertShown(activity, R.id.search_list_, R.id.search_bn_line);
		assertEquals(View.GONE, activity.findViewById(R.id.video_list_).getVisibility());
		assertEquals(View.INVISIBLE, activity.findViewById(R.id.video_bn_line).getVisibility());
	}

	@Test
	public void theWalkthroughStepsOnTheFirstStartOnlyAndSettingsBringItBack() {
		// A fresh start shows frame1, and each frame's button leads to the next one.
		ActivityController<MyActivity> first = Robolectric.buildActivity(MyActivity.class).setup();
		MyActivity activity = first.get();
		assertShown(activity, R.id.frame1);
		activity.findViewById(R.id.frame1_bn).performClick();
		assertShown(activity, R.id.frame2);
		activity.findViewById(R.id.frame2_bn).performClick();
		assertShown(activity, R.id.frame3);
		activity.findViewById(R.id.frame3_bn).performClick();
		// After the third frame the walkthrough is removed from the view tree, not only hidden.
		assertNull(activity.findViewById(R.id.frame3));
		// the interstitial stand-in never loads, so stopping shows nothing
		first.pause().stop().destroy();

		// A second start skips the walkthrough.
		assertNull(Robolectric.setupActivity(MyActivity.class).findViewById(R.id.frame1));

		settingActivity settings = Robolectric.setupActivity(settingActivity.class);
		CheckBoxPreference walkthrough = (CheckBoxPreference) settings.findPreference("manual_fast");
		// "manual_fast" starts unchecked; checking it makes the next start show frame1 again.
		assertFalse(walkthrough.isChecked());
		walkthrough.setChecked(true);
		assertShown(Robolectric.setupActivity(MyActivity.class), R.id.frame1);
	}

	@Test
	public void helpMovesToTheNextPageAndClosesAfterTheLast() {
		helpActivity help = Robolectric.setupActivity(helpActivity.class);
		View slider = help.findViewById(R.id.help_slider);
		View next = help.findViewById(R.id.help_next);
		// Each Next scrolls by one slider width: two presses reach 2 × width and page 2. The third
		// press finds page + 1 = 3 not below the three pages, so help finishes.
		assertEquals(0, slider.getScrollX());
		next.performClick();
		assertEquals(slider.getWidth(), slider.getScrollX());
		next.performClick();
		assertEquals(2 * slider.getWidth(), slider.getScrollX());
		assertFalse(help.isFinishing());
		next.performClick();
		assertTrue(help.isFinishing());
	}
}
