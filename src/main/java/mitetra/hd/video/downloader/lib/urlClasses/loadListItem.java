/*
 * Holds one stream entry: its path and a quality label.
 */
package mitetra.hd.video.downloader.lib.urlClasses;

public class loadListItem {
	public String path="";
	public String quality="";
}
