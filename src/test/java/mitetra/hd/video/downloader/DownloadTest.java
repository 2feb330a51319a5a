/*
 * Robolectric tests of the whole download path against VideoSite. A picked search result or a link
 * shared by another app goes through OnShareActivity to MyActivity, which writes a folder with
 * info file and video, relists the Videos tab and opens the rate box. Other tests check that
 * folders without a video are removed at start, and that a listed video plays and shares. The
 * helpers chain: download clicks a result thumbnail and passes the started intent to share, which
 * waits until the list has the expected number of rows.
 */
package mitetra.hd.video.downloader;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.w3c.dom.Element;

import mitetra.hd.video.downloader.lib.saveFile;
import mitetra.hd.video.downloader.lib.urlClasses.myfile;
import mitetra.hd.video.downloader.main.MyActivity;
import mitetra.hd.video.downloader.share.OnShareActivity;
import videosite.Start;
import videosite.VideoSite;

@RunWith(RobolectricTestRunner.class)
public class DownloadTest {
	private File main;

	@Before
	public void site() throws Exception {
		// Starts VideoSite, whose pages, videos and thumbnails the tests fetch through
		// VideoSite.HOST.
		VideoSite.start();
		// The folder that loadTask writes into and that VideoList reads from.
		main = new File(Environment.getExternalStorageDirectory(), settings.mainFolder);
	}

	private static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	/** Hands the intent to OnShareActivity and waits until the Videos tab lists count videos. */
	private static OnShareActivity share(Intent intent, MyActivity activity, int count) throws Exception {
		// setup runs the activity up to resumed, so its page request starts at once.
		OnShareActivity share = Robolectric.buildActivity(OnShareActivity.class, intent).setup().get();
		final ViewGroup videos = (ViewGroup) activity.findViewById(R.id.main_video_list);
		// Each finished download rebuilds the list, so the row count tells when download number
		// count is done.
		Start.idleUntil(() -> videos.getChildCount() == count);
		return share;
	}

	private static void download(MyActivity activity, int bg, int count) throws Exception {
		// bg1 and bg2 are the two thumbnails of a search row, and getNextStartedActivity hands
		// back the OnShareActivity intent that the click started.
		activity.findViewById(R.id.main_search_list).findViewById(bg).performClick();
		share(shadowOf(activity).getNextStartedActivity(), activity, count);
	}

	/**
	 * Writes a folder the way loadTask does, with title set to name and an empty thumbnail;
	 * withVideo adds an empty video.3gp. For example, folder("kept", 1, true) gives kept/info.xml
	 * with time 1 and kept/video.3gp.
	 */
	private File folder(String name, long time, boolean withVideo) throws Exception {
		File folder = new File(main, name);
		folder.mkdirs();
		// writeXmlFile does not use the activity, so a null one is enough here.
		new saveFile(null).writeXmlFile(folder + "/" + settings.infoFile, new String[] { "title", "time", "thumbnail" },
				new String[] { name, "" + time, "" });
		if (withVideo)
			new FileOutputStream(new File(folder, "video.3gp")).close();
		return folder;
	}

	@Test
	public void twoPickedResultsDownloadAndListInTimeOrderAndTheRateBoxAnswers() throws Exception {
		MyActivity activity = Robolectric.setupActivity(MyActivity.class);
		final ViewGroup results = (ViewGroup) activity.findViewById(R.id.main_search_list);
		Start.idleUntil(() -> results.getChildCount() == 2);

		// The right result of the first row is "Banned cartoon episode", so after it the list
		// holds one row.
		download(activity, R.id.bg2, 1);
		// The first finished download opens the rate box; the later button closes it and sets the
		// stored "alertStart" to "2".
		Dialog rate = ShadowDialog.getLatestDialog();
		assertTrue(rate.isShowing());
		rate.findViewById(R.id.dialogLate).performClick();
		assertFalse(rate.isShowing());
		assertEquals("2", new myfile(activity).read("alertStart"));

		// The left result of the first row; the earlier download, the cartoon, is expected to be
		// listed first.
		download(activity, R.id.bg1, 2);
		ViewGroup videos = (ViewGroup) activity.findViewById(R.id.main_video_list);
		assertEquals("Banned cartoon episode", text(videos.getChildAt(0), R.id.video_title));
		assertEquals("Banned TV commercial", text(videos.getChildAt(1), R.id.video_title));
		File[] folders = main.listFiles();
		assertEquals(2, folders.length);
		for (File folder : folders) {
			Element info = new saveFile(activity).readXmlFile(folder + "/" + settings.infoFile);
			String title = info.getElementsByTagName("title").item(0).getTextContent();
			// The title's place in VideoSite.TITLES is the id that picks the expected video bytes
			// and the thumbnail path, for example id 1 gives HOST + "/thumbs/1.png".
			int id = java.util.Arrays.asList(VideoSite.TITLES).indexOf(title);
			assertArrayEquals(VideoSite.video(id), Files.readAllBytes(new File(folder, "video.3gp").toPath()));
			assertEquals(VideoSite.HOST + "/thumbs/" + id + ".png", info.getElementsByTagName("thumbnail").item(0).getTextContent());
			assertTrue(Long.parseLong(info.getElementsByTagName("time").item(0).getTextContent()) > 0);
		}

		// The second download opens the rate box again; the love button opens the store page and
		// sets "alertStart" to "-1".
		rate = ShadowDialog.getLatestDialog();
		rate.findViewById(R.id.dialogLove).performClick();
		assertFalse(rate.isShowing());
		assertEquals(Uri.parse(settings.marketURL), shadowOf(activity).getNextStartedActivity().getData());
		assertEquals("-1", new myfile(activity).read("alertStart"));
	}

	@Test
	public void aLinkSharedByAnotherAppDownloadsTheSameWay() throws Exception {
		MyActivity activity = Robolectric.setupActivity(MyActivity.class);
		// No title or thumbnail extras come along, so OnShareActivity uses the link as title and
		// an empty thumbnail.
		Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, VideoSite.page(5));
		assertTrue(share(intent, activity, 1).isFinishing());
		assertArrayEquals(VideoSite.video(5), Files.readAllBytes(new File(main.listFiles()[0], "video.3gp").toPath()));
	}

	@Test
	public void aPageThatCantBeReadEndsInTheMessage() throws Exception {
		// A page that can't be read gives the message and no download, so the download folder is
		// never made.
		Intent intent = new Intent(Intent.ACTION_SEND).putExtra(Intent.EXTRA_TEXT, VideoSite.HOST + "/video_show/99");
		OnShareActivity share = Robolectric.buildActivity(OnShareActivity.class, intent).setup().get();
		Start.idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		AlertDialog message = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Video is either Copyright Protected or not accessible in your Country", shadowOf(message).getMessage().toString());
		message.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Runs the work that the button click posted, so the activity has finished before the
		// check.
		ShadowLooper.idleMainLooper();
		assertTrue(share.isFinishing());
		assertFalse(main.exists());
	}

	@Test
	public void startRemovesFoldersWithoutVideo() throws Exception {
		// Times 1 and 2 only fill the info files; what decides is whether video.3gp exists.
		File kept = folder("kept", 1, true);
		File broken = folder("broken", 2, false);
		Robolectric.setupActivity(MyActivity.class);
		assertTrue(kept.exists());
		assertFalse(broken.exists());
	}

	@Test
	public void aListedVideoPlaysAndShares() throws Exception {
		// "second" is written before "first" but has the later time, yet "first" is expected at
		// the top, so the order is not the order of writing.
		folder("second", 20, true);
		File first = folder("first", 10, true);
		MyActivity activity = Robolectric.setupActivity(MyActivity.class);
		ViewGroup videos = (ViewGroup) activity.findViewById(R.id.main_video_list);
		View menu = activity.findViewById(R.id.main_item_menu);
		assertEquals("first", text(videos.getChildAt(0), R.id.video_title));

		videos.getChildAt(0).performClick();
		assertEquals(View.VISIBLE, menu.getVisibility());
		activity.findViewById(R.id.main_item_play).performClick();
		assertEquals(View.GONE, menu.getVisibility());
		Intent play = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, play.getAction());
		assertEquals(Uri.fromFile(new File(first, "video.3gp")), play.getData());
		assertEquals("video/*", play.getType());

		// Tapping the row again rebinds the menu buttons before Share is pressed.
		videos.getChildAt(0).performClick();
		activity.findViewById(R.id.main_item_share).performClick();
		assertEquals(View.GONE, menu.getVisibility());
		Intent share = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals(Uri.fromFile(new File(first, "video.3gp")), share.getParcelableExtra(Intent.EXTRA_STREAM));
	}
}
