/*
 * Fetches a web page over HTTP and pulls one download address out of it, returning it with the
 * caller's title and thumbnail in a mainUrlClass. getLoadUrl drives the work through getText, and
 * any exception in the fetch, its retry or the extraction makes it return null. getThumb and the
 * two static decoding helpers work on strings alone.
 */
package mitetra.hd.video.downloader.share.parsers.vb;

import android.app.Activity;
import android.util.Log;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import mitetra.hd.video.downloader.lib.urlClasses.loadListItem;
import mitetra.hd.video.downloader.lib.urlClasses.mainUrlClass;

public class VideoBashUrlParser {

	private static Pattern urlFormPattern = Pattern.compile("([^&=]*)=([^&]*)");
	private static Pattern uriCharPattern = Pattern.compile("%([0-9a-fA-F]{2})|(\\+)");

	public mainUrlClass getLoadUrl(String link, String sent_title, String sent_thumb, Activity context) {
		Log.d("content", link);
		mainUrlClass result = new mainUrlClass();
		try {
			Log.d("videoid", link);
			String page = "";
			try {
				page = getText(link);
			} catch (Exception e) {
				// one retry
				page = getText(link);
			}

			// Stays null when the page lacks the file=" marker, and the list item is still added
			// with that null path.
			String downloadUrl = null;

			if (page.contains("file=\"")) {
				Log.d("info url", link + sent_title + sent_thumb);
				Log.d("info Str2", page);

				downloadUrl = "http://" + URLDecoder.decode(page.substring(page.indexOf("'http://'") + 13, page.indexOf("flashvars += \"&amp;skin")).trim()) + "&start=0";
				downloadUrl = downloadUrl.replace("';", "");
				Log.d("download url", downloadUrl);

			}

			result.title = sent_title;
			result.thumbnail_url = sent_thumb;
			loadListItem listInfo = new loadListItem();
			listInfo.quality = "HD";
			listInfo.path = downloadUrl;
			result.listURL.add(listInfo);
		} catch (Exception e) {
			result = null;
		}
		return  result;
	}

	public String getThumb(String content) {
		int index = content.indexOf("<link itemprop=\"thumbnailUrl\" href=\"");
		int start = index + "<link itemprop=\"thumbnailUrl\" href=\"".length();
		int end = content.indexOf("\"", start);
		// The check on index matters because start is computed even when the marker is absent.
		if (index != -1 && end != -1) {
			return content.substring(start, end).replace("hqdefault", "default");
		} else
			return "";
	}

	String getText(String url) throws Exception {
		URL website = new URL(url);
		URLConnection connection = website.openConnection();

		connection.setRequestProperty("User-Agent", "Mozilla/5.0 (Macintosh; U; Intel Mac OS X 10.4; en-US; rv:1.9.2.2) Gecko/20100316 Firefox/3.6.2");

		// readLine drops line breaks, so the page is joined into one line before the markers are
		// searched.
		BufferedReader in = new BufferedReader(new InputStreamReader(connection.getInputStream()));

		StringBuilder response = new StringBuilder();
		String inputLine;

		while ((inputLine = in.readLine()) != null)
			response.append(inputLine);

		in.close();

		return response.toString();
	}

	/**
	 * Keys are left encoded, and for a repeated key the last value wins.
	 */
	private static Map<String, String> DecodeUrlFormEncoded(String content) {
		Map<String, String> result = new HashMap<String, String>();

		Matcher kvMatcher = urlFormPattern.matcher(content);
		while (kvMatcher.find()) {
			result.put(kvMatcher.group(1), DecodeUri(kvMatcher.group(2)));
		}

		return result;
	}

	private static String DecodeUri(String content) {
		Matcher m = uriCharPattern.matcher(content);
		StringBuffer decoded = new StringBuffer();
		while (m.find()) {
			if (m.group(2) != null) {
				m.appendReplacement(decoded, " ");
			} else {
				// Each %XX becomes one character with that code, and + becomes a space, so
				// "a%41+b" gives "aA b".
				int unicode = Integer.parseInt(m.group(1), 16);
				m.appendReplacement(decoded, "");
				decoded.appendCodePoint(unicode);
			}
		}
		m.appendTail(decoded);

		return decoded.toString();
	}

}
