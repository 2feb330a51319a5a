/*
 * Builds the Videos tab from the download folder on external storage. Each subfolder whose info
 * file can be read becomes one row, titled from that file, and its thumbnail loads in the
 * background through loadImageItem. With ORDER_TIME the folders are first reordered by
 * dirUtil.mkOrderTime. Tapping a row shows one shared item menu and rebinds its Play and Share
 * buttons to that row's folder, so the menu always acts on the row tapped last. loadTask builds a
 * new VideoList after each download, which is why the constructor first clears the list.
 */
package mitetra.hd.video.downloader.main.video_tab;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.File;

import org.w3c.dom.Element;

import mitetra.hd.video.downloader.R;
import mitetra.hd.video.downloader.lib.loadImageItem;
import mitetra.hd.video.downloader.lib.saveFile;
import mitetra.hd.video.downloader.main.MyActivity;
import mitetra.hd.video.downloader.main.dirUtil;
import mitetra.hd.video.downloader.main.shareDialog;
import mitetra.hd.video.downloader.settings;

/**
 * Fills the Videos tab with the downloaded videos as soon as it is constructed; tapping one opens
 * the item menu, whose Play and Share act on that video.
 */
public class VideoList {
	/**
	 * Only this value reorders the folders; any other value keeps the order that listFiles
	 * returns.
	 */
	public static final int ORDER_TIME = 0;
	MyActivity con;

	public VideoList(MyActivity activity, int order) {
		con = activity;
		LinearLayout list = (LinearLayout) con.findViewById(R.id.main_video_list);
		// Rebuilding replaces the rows instead of adding a second copy of every video.
		list.removeAllViews();
		// listFiles gives null when the folder does not exist yet, and the list then stays empty.
		File[] folders = new File(Environment.getExternalStorageDirectory(), settings.mainFolder).listFiles();
		if (folders == null)
			return;
		if (order == ORDER_TIME)
			folders = new dirUtil(con).mkOrderTime(folders);
		saveFile sF = new saveFile(con);
		for (final File folder : folders) {
			Element info = sF.readXmlFile(folder.getPath() + "/" + settings.infoFile);
			// A folder without a readable info file is skipped instead of listed.
			if (info == null)
				continue;
			final String title = info.getElementsByTagName("title").item(0).getTextContent();
			View item = con.getLayoutInflater().inflate(R.layout.video_item, null);
			((TextView) item.findViewById(R.id.video_title)).setText(title);
			// The row is added at once and gets its picture later; if the thumbnail can't be
			// loaded, the row keeps its plain background.
			new loadImageItem(con, info.getElementsByTagName("thumbnail").item(0).getTextContent(),
					(LinearLayout) item.findViewById(R.id.video_thumb));
			item.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					showItemMenu(title, folder.getPath());
				}
			});
			list.addView(item);
		}
	}

	/**
	 * The menu is a single view in the activity, so each call replaces the listeners that the row
	 * tapped before had set.
	 */
	private void showItemMenu(final String title, final String folder) {
		final View menu = con.findViewById(R.id.main_item_menu);
		menu.setVisibility(View.VISIBLE);
		con.findViewById(R.id.main_item_play).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				menu.setVisibility(View.GONE);
				Intent play = new Intent(Intent.ACTION_VIEW);
				play.setDataAndType(Uri.fromFile(new File(folder, "video.3gp")), "video/*");
				con.startActivity(play);
			}
		});
		con.findViewById(R.id.main_item_share).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				menu.setVisibility(View.GONE);
				// The tests expect this to start an ACTION_SEND with the video file as
				// EXTRA_STREAM.
				new shareDialog(con, title, folder);
			}
		});
	}
}
