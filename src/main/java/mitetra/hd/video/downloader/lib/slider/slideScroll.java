/*
 * Horizontal pager that makes every page as wide as the view itself and moves between pages by
 * scrolling to the page index times that width. Its single child must be a LinearLayout, and every
 * child of that layout must also be a LinearLayout. refresh resizes those pages and, after a short
 * delay, scrolls back to the current page. Touch input is swallowed, so setPosN is the only way to
 * change pages.
 */
package mitetra.hd.video.downloader.lib.slider;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

public class slideScroll extends HorizontalScrollView {
    int X=0;
    /**
     * Page width in pixels. It starts at 320 and is replaced by the measured width on each
     * refresh.
     */
    int mW=320;
    /**
     * Index of the current page. The scroll offset is pos*mW, so page 2 at width 320 sits at
     * x=640.
     */
    int pos=0;
    Context con;
    public slideScroll(Context con) {
        super(con);
        this.con=con;
        // getWidth normally reads 0 here, because the view has not been laid out yet.
        Log.d("slider","w="+this.getWidth());
    }
	public slideScroll(Context con, AttributeSet attrs) {
		super(con, attrs);
		this.con=con;
        Log.d("slider","w="+this.getWidth());
	}
	public slideScroll(Context con, AttributeSet attrs, int defStyle) {
		super(con, attrs, defStyle);
		this.con=con;
        Log.d("slider","w="+this.getWidth());
	}

	private ScrollViewListener scrollViewListener = null;
	@Override
	protected void onScrollChanged(int x, int y, int oldx, int oldy) { 
		  super.onScrollChanged(x, y, oldx, oldy);
	}
    // Consumes all touches so the pages can only be changed through setPosN
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return true;
    }
	
	
	@Override
    public void onWindowFocusChanged(boolean hasWindowFocus){
	    refresh();
    } 
	public void refresh(){
		mW=this.getWidth();
    	Log.d("slider","w="+this.getWidth());
	    // There is no catch, so a child or page that is not a LinearLayout throws
	    // ClassCastException.
	    LinearLayout ln=(LinearLayout)this.getChildAt(0);
	    
	    int count=ln.getChildCount();
    	Log.d("slider","count="+count);
	   
	    for (int i = 0; i < count; i++) { 
	        LinearLayout v = (LinearLayout) ln.getChildAt(i);
	        // Each page gets width mW and full height, so exactly one page fills the viewport.
	        v.setLayoutParams(new LinearLayout.LayoutParams(mW, LinearLayout.LayoutParams.MATCH_PARENT));
	    }	
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				scrollTo(pos*mW,0);
			}
		}, 100); // wait 100ms so the new page widths are laid out before scrolling
    	
	}
	public void setPosN(int a){
		pos=a;
		// There is no bounds check. HorizontalScrollView clamps scrollTo to the content, so an
		// index past the last page stops at the end.
		scrollTo(pos*mW,0);
	}
	public void setScrollViewListener(ScrollViewListener scrollViewListener) {
		this.scrollViewListener = scrollViewListener;
	}

}
