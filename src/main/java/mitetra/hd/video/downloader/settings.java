package mitetra.hd.video.downloader;

/**
 * App-wide values: the store page of the rate box, the download folder on external storage, the
 * info file kept in each video's folder, and the user agent of lib.http.
 */
public class settings {
	public static String marketURL = "market://details?id=mitetra.hd.video.downloader";
	public static String mainFolder = "HDVideoDownloader";
	public static String infoFile = "info.xml";
	public static String browser = "Mozilla/5.0 (Macintosh; U; Intel Mac OS X 10.4; en-US; rv:1.9.2.2) Gecko/20100316 Firefox/3.6.2";
}
