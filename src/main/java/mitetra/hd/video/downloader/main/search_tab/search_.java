/*
 * Sets up the search tab. It runs an initial search with the field's current text, then starts a
 * fresh request_search from either the search button or the keyboard's search action. It also
 * forwards scroll events of the results view to request.add whenever request is set.
 */
package mitetra.hd.video.downloader.main.search_tab;

import android.app.Activity;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import mitetra.hd.video.downloader.R;
import mitetra.hd.video.downloader.main.MyActivity;
import mitetra.hd.video.downloader.main.initMenu;

public class search_ {
	MyActivity con;
	private int seachClick = 0;
	public search_(MyActivity activity){
		con = activity;
		
		final EditText searchField = ((EditText)con.findViewById(R.id.edit_seach));
		// With an empty field the request uses its default query and shows no progress dialog.
		new request_search(con, searchField.getText().toString());
		
		con.findViewById(R.id.start_search_bn).setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				initMenu.hideKeyboard(con);
				new request_search(con, searchField.getText().toString());
			}
		});
		
		searchField.setOnEditorActionListener(new TextView.OnEditorActionListener() {
		    @Override
		    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		        // Only IME_ACTION_SEARCH is consumed; returning false for other actions leaves
		        // them to the default handling.
		        boolean handled = false;
		        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
					initMenu.hideKeyboard(con);
					new request_search(con, searchField.getText().toString());
					
		            handled = true;
		        }
		        return handled;
		    }
		});
		((searchScroll)con.findViewById(R.id.scroll_search)).setOnScrollListener(new SearchScrollListener() {
			
			@Override
			public void onScroll() {
				if(request != null){
					request.add();
				}
				Log.i("search_1","1");
			}
		});
	}
	private request_search request;
	
	public static void hideSoftKeyboard(Activity activity) {
	    InputMethodManager inputMethodManager = (InputMethodManager) 
	        activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
	    // Uses the window of the currently focused view, so some view must hold focus when this is
	    // called.
	    inputMethodManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
	}
	
}
