/*
 * ScrollView that reports each scroll change to the SearchScrollListener supplied through
 * setOnScrollListener.
 */
package mitetra.hd.video.downloader.main.search_tab;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.ScrollView;

public class searchScroll extends ScrollView{
	private SearchScrollListener searchScrollListener;
	public searchScroll(Context context) {
		super(context);
	}
	
	public searchScroll(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public searchScroll(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		// max is the largest scroll offset: with content 2000 pixels tall in an 800-pixel view it
		// is 1200, and t reaches 1200 at the bottom; the value is only logged.
		int max =  (getChildAt(0).getHeight()-getHeight());
		
		Log.d("sss1", "max="+max+" y="+t);
		// The listener is called on every change without a null check, so it must be set before
		// the view can scroll.
		searchScrollListener.onScroll();
		Log.i("search scroll", "1");
	}
	
	public void setOnScrollListener(SearchScrollListener onScrollListener) {
		this.searchScrollListener = onScrollListener;
	}
}
