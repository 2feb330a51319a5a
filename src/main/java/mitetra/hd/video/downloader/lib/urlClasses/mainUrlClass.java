/*
 * Groups a video's title and thumbnail URL with its list of stream entries.
 */
package mitetra.hd.video.downloader.lib.urlClasses;

import java.util.ArrayList;
import java.util.List;

public class mainUrlClass {
	public String title="";
	public String thumbnail_url="";
	public List<loadListItem> listURL=new ArrayList<loadListItem>();
}
