/*
 * Maintains the per-video folders under the main storage folder. cleanFolders deletes each
 * subfolder that has no video.3gp. Two sorters reorder a folder array by the title or the time
 * read from each folder's info XML. Each sorter fills a key array alongside the folders, then runs
 * an exchange sort that swaps keys and folders together, so the two arrays stay aligned. The
 * sorters rearrange and return the caller's own array and reuse instance fields, so one instance
 * should not sort on two threads at once.
 */
package mitetra.hd.video.downloader.main;

import android.app.Activity;
import android.os.Environment;
import android.util.Log;

import java.io.File;

import org.w3c.dom.Element;

import mitetra.hd.video.downloader.lib.saveFile;
import mitetra.hd.video.downloader.settings;

public class dirUtil {

	private File[] items;
	long[] times;
	private String[] titles;
	Activity con;

	public dirUtil(Activity ctx) {
		con = ctx;
	}

	private static void deleteFolder(final String idFolder) {
		Log.d("ut_folder_del", idFolder);

		final File f = new File(idFolder);
		File[] children = f.listFiles();

		int i = 0;
		while (i <= children.length) {
			try {
				children[i].delete();
			} catch (Exception e) {
			}
			i++;
		}
		try {
			f.delete();
		} catch (Exception e) {
		}
	}

	/**
	 * Swaps slots a and b in titles and items together, so each title stays beside its folder.
	 */
	private void swap(int a, int b) {
		String t = titles[a];
		titles[a] = titles[b];
		titles[b] = t;
		File f = items[a];
		items[a] = items[b];
		items[b] = f;
	}

	/**
	 * Swaps slots a and b in times and items together, so each time stays beside its folder.
	 */
	private void swapT(int a, int b) {
		long t = times[a];
		times[a] = times[b];
		times[b] = t;

		File f = items[a];
		items[a] = items[b];
		items[b] = f;
	}

	public void cleanFolders() {
		try {
			// Resolves settings.mainFolder on external storage. If the folder does not exist,
			// nothing is done.
			File folder = new File(Environment.getExternalStorageDirectory(),
					settings.mainFolder);
			if (folder.exists()) {
				File[] children = folder.listFiles();

				for (int i = 0; i < children.length; i++) {
					File info = new File(children[i].getAbsolutePath() + "/"
							+ settings.infoFile);
					File media = new File(children[i].getAbsolutePath() + "/"
							+ "video.3gp");
					// A folder is kept only when video.3gp exists; the info file alone does not
					// keep it.
					if (!media.exists()) {
						Log.d("ut_folder_del", "del - "
								+ children[i].getAbsolutePath());
						// listFiles returns null for a plain file or an unreadable entry. Only the
						// delete below then runs, which also removes a stray top-level file.
						File[] f = children[i].listFiles();
						if (f != null) {
							Log.d("ut_folder_del", "lenth" + f.length);
							for (int j = 0; j < f.length; j++) {
								f[j].delete();
							}
						}

						// This succeeds only if every file above was deleted; nested directories
						// keep the folder in place.
						children[i].delete();
					}
				}
			}
		} catch (Exception e) {
			return;
		}
	}
	/**
	 * Reads the first time element of the folder's info XML. It returns 0 when no root is read, so
	 * such folders sort first. Missing time text throws, because nothing catches here.
	 */
	long getTime(File folder){
		saveFile sF = new saveFile(con);
		Element mainNode = sF.readXmlFile(folder.getPath() + "/"
				+ settings.infoFile);
		if (mainNode != null)
			return Long.parseLong(mainNode.getElementsByTagName("time").item(0)
					.getFirstChild().getNodeValue());
		return 0;
	}
	/**
	 * Titles are lower-cased so the sort ignores case. Missing or malformed info gives an empty
	 * title, which sorts before every other title.
	 */
	String getTitle(File folder) {
		String mTitle = "";
		try {
			saveFile sF = new saveFile(con);

			Element mainNode = sF.readXmlFile(folder.getPath() + "/"
					+ settings.infoFile);
			if (mainNode != null)
				mTitle = mainNode.getElementsByTagName("title").item(0)
						.getFirstChild().getNodeValue().toLowerCase();
			return mTitle;
		} catch (Exception e) {
			return mTitle;
		}
	}

	public File[] mkOrderName(File[] folders) {
		titles = new String[folders.length];

		this.items = folders;
		for (int i = 0; i < items.length; i++) {
			titles[i] = getTitle(items[i]);
		}

		// For each slot i, any later smaller title is swapped in, so slot i ends with the smallest
		// remaining one. Example: c, a, b becomes a, c, b after i=0, then a, b, c after i=1.
		for (int i = 0; i < items.length; i++) {
			for (int j = i; j < items.length; j++) {
				if (titles[i].compareTo(titles[j]) > 0)
					swap(i, j);
			}
		}
		return items;
	}

	public File[] mkOrderTime(File[] folders) {
		times = new long[folders.length];

		this.items = folders;
		for (int i = 0; i < items.length; i++) {
			times[i] = getTime(items[i]);
		}

		// The same exchange sort on times, in ascending order, so the oldest folders and those
		// with time 0 come first.
		for (int i = 0; i < items.length; i++) {
			for (int j = i; j < items.length; j++) {
				if (times[i] > times[j])
					swapT(i, j);
			}
		}
		return items;
	}

}
