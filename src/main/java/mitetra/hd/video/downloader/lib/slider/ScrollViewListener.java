/*
 * Contract for reporting a horizontal scroll position to a listener.
 */
package mitetra.hd.video.downloader.lib.slider;

public interface ScrollViewListener {
	void onScrollChanged(int pos);
	}
