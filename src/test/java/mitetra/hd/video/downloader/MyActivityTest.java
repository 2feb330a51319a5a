/*
 * Robolectric tests of MyActivity at start: the tab labels, the menu button, one view in the ad
 * layout, the start count stored as "1", and the default search that runs with an empty field and
 * no progress dialog. The first row's thumbnail is waited for until loadImageItem has set it as a
 * BitmapDrawable background. A second test starts the activity with shared text, which is shown as
 * a toast.
 */
package mitetra.hd.video.downloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import mitetra.hd.video.downloader.lib.urlClasses.myfile;
import mitetra.hd.video.downloader.main.MyActivity;
import videosite.Start;
import videosite.VideoSite;

@RunWith(RobolectricTestRunner.class)
public class MyActivityTest {
	@Test
	public void startShowsTheMainScreenAndTheFirstSearch() throws Exception {
		VideoSite.start();
		MyActivity activity = Robolectric.setupActivity(MyActivity.class);
		assertEquals("Videos", ((TextView) activity.findViewById(R.id.video_bn)).getText().toString());
		assertEquals("Search", ((TextView) activity.findViewById(R.id.search_bn)).getText().toString());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.main_menu_button).getVisibility());
		// One child in ad_layout means MyActivity has added a view there.
		assertEquals(1, ((ViewGroup) activity.findViewById(R.id.ad_layout)).getChildCount());
		assertEquals("1", new myfile(activity).read("start"));
		// the empty field searches the default query, without the progress dialog
		final ViewGroup results = (ViewGroup) activity.findViewById(R.id.main_search_list);
		Start.idleUntil(() -> results.getChildCount() == 2);
		// The search at start must not open the progress dialog.
		assertNull(ShadowDialog.getLatestDialog());
		assertEquals("Banned TV commercial", ((TextView) results.getChildAt(0).findViewById(R.id.title1)).getText().toString());
		// the thumbnail, through loadImageItem
		final View thumb = results.getChildAt(0).findViewById(R.id.bg1);
		Start.idleUntil(() -> thumb.getBackground() instanceof BitmapDrawable);
	}

	@Test
	public void startedWithSharedTextToastsIt() {
		// This test does not start VideoSite, since only the toast of the shared text is checked.
		Robolectric.buildActivity(MyActivity.class,
				new Intent(Intent.ACTION_SEND).putExtra(Intent.EXTRA_TEXT, "a shared text")).setup();
		assertEquals("a shared text", ShadowToast.getTextOfLatestToast());
	}
}
