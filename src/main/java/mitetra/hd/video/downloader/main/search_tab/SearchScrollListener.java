/*
 * Callback that searchScroll invokes on each scroll change of the search results.
 */
package mitetra.hd.video.downloader.main.search_tab;

public interface SearchScrollListener {
	void onScroll();
}
