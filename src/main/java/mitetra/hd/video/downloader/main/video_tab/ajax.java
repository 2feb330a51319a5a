package mitetra.hd.video.downloader.main.video_tab;

/**
 * Constructed by each search request; it holds nothing.
 */
public class ajax {
}
