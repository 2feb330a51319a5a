/*
 * Robolectric tests of the Search tab against VideoSite. Before each test the activity starts and
 * the default search is awaited until it fills two rows. Results come in rows of two, with title1
 * and time1 on the left and title2 and time2 on the right. The tests cover the search button and
 * the search key, a query without match, a private result and a result that can be downloaded.
 */
package mitetra.hd.video.downloader;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import mitetra.hd.video.downloader.main.MyActivity;
import mitetra.hd.video.downloader.share.OnShareActivity;
import videosite.Start;
import videosite.VideoSite;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {
	private MyActivity activity;
	private ViewGroup results;
	private EditText field;

	@Before
	public void startWithTheDefaultSearch() throws Exception {
		VideoSite.start();
		activity = Robolectric.setupActivity(MyActivity.class);
		results = (ViewGroup) activity.findViewById(R.id.main_search_list);
		// The search field, looked up under the layout's own id.
		field = (EditText) activity.findViewById(R.id.edit_seach);
		Start.idleUntil(() -> results.getChildCount() == 2);
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	@Test
	public void buttonAndSearchKeyShowTheMatchesInRowsOfTwo() throws Exception {
		// The upper-case query still finds the two "Funny" videos, which fill a single row.
		field.setText("FUNNY");
		activity.findViewById(R.id.start_search_bn).performClick();
		Start.idleUntil(() -> results.getChildCount() == 1);
		View row = results.getChildAt(0);
		assertEquals("Funny cat compilation", text(row, R.id.title1));
		assertEquals("5:38", text(row, R.id.time1));
		assertEquals("Funny dog compilation", text(row, R.id.title2));
		assertEquals("6:45", text(row, R.id.time2));

		field.setText("banned");
		// The keyboard's search action runs the same search as the button.
		field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		Start.idleUntil(() -> results.getChildCount() == 2);
		assertEquals("Banned street race", text(results.getChildAt(1), R.id.title2));
	}

	@Test
	public void aQueryWithoutMatchToastsNoResults() throws Exception {
		field.setText("zebra");
		activity.findViewById(R.id.start_search_bn).performClick();
		// A query without match shows the toast and leaves the list empty.
		Start.idleUntil(() -> "No Reults!!!".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(0, results.getChildCount());
	}

	@Test
	public void aPrivateResultIsProtectedAndWatchItOpensItsPage() {
		// The left result of the second row is private: it opens the protected dialog, and its
		// positive button opens page 2 in a viewer.
		results.getChildAt(1).findViewById(R.id.bg1).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Copyright Protected!!!", shadowOf(dialog).getTitle().toString());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		Intent view = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals(VideoSite.page(2), view.getDataString());
	}

	@Test
	public void aDownloadableResultGoesToOnShareActivity() {
		// The right result of the first row can be downloaded. It starts OnShareActivity with its
		// page link behind the "seachFC_" prefix, which OnShareActivity strips, plus the title and
		// thumbnail as extras.
		results.getChildAt(0).findViewById(R.id.bg2).performClick();
		Intent share = shadowOf(activity).getNextStartedActivity();
		assertEquals(OnShareActivity.class.getName(), share.getComponent().getClassName());
		assertEquals("seachFC_" + VideoSite.page(1), share.getStringExtra(Intent.EXTRA_TEXT));
		assertEquals("Banned cartoon episode", share.getStringExtra("android.intent.extra.title"));
		assertEquals(VideoSite.HOST + "/thumbs/1.png", share.getStringExtra("android.intent.extra.thumb"));
	}
}
