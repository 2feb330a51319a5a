/*
 * Wires the main screen's controls. The constructor looks up the overlay menu once and attaches
 * click handlers to the menu button, the overlay and its items, then calls initTabs to wire the
 * two tab buttons. Each menu item hides the overlay before acting. The static helpers hideAll and
 * hideKeyboard work on any Activity whose layout has these view ids, and the tab handlers call
 * both before showing the chosen list.
 */
package mitetra.hd.video.downloader.main;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import mitetra.hd.video.downloader.R;
import mitetra.hd.video.downloader.helpActivity;
import mitetra.hd.video.downloader.settingActivity;

public class initMenu {
	MyActivity con;
	
	public initMenu(MyActivity activity) {
		con = activity;
		// Looked up once and captured as final, so every handler below hides the same overlay
		// view.
		final LinearLayout menu = (LinearLayout)con.findViewById(R.id.menu);
		
		
		con.findViewById(R.id.main_menu_button).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				con.findViewById(R.id.menu).setVisibility(View.VISIBLE);
			}
		});
		
		// menu
		
		menu.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				menu.setVisibility(View.GONE);
			}
		});

		con.findViewById(R.id.menu_help).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				menu.setVisibility(View.GONE);
				con.startActivity(new Intent(con, helpActivity.class));
			}
		});
		
		con.findViewById(R.id.menu_settings).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				menu.setVisibility(View.GONE);
				con.startActivity(new Intent(con, settingActivity.class));
				
			}
		});
		
		con.findViewById(R.id.menu_exit).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				menu.setVisibility(View.GONE);				
				// Finishing ends only this activity; other activities on the back stack stay.
				con.finish();
			}
		});
		
		// init Ad
		con.findViewById(R.id.main_ad_button).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
			}
		});
		
		con.findViewById(R.id.menu_main_ad).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				menu.setVisibility(View.GONE);				
			}
		});
		
		con.findViewById(R.id.main_ad_item).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				con.findViewById(R.id.main_item_menu).setVisibility(View.GONE);
			}
		});
		
		// tabs
		initTabs();
		
	}
	
	/**
	 * Hides all three lists, including bookmark_list_, which no tab in this class shows again;
	 * callers then make exactly one list visible.
	 */
	public static void hideAll(Activity con) {	
		 // hide
		con.findViewById(R.id.video_list_).setVisibility(View.GONE);
		con.findViewById(R.id.bookmark_list_).setVisibility(View.GONE);
		con.findViewById(R.id.search_list_).setVisibility(View.GONE);
			
	}
	
	public static void hideKeyboard(Activity con) {
		InputMethodManager imm = (InputMethodManager) con.getSystemService(Activity.INPUT_METHOD_SERVICE);
		// The window token is taken from edit_seach, so this helper only works in activities whose
		// layout contains that field.
		EditText searchField = ((EditText)con.findViewById(R.id.edit_seach));
		imm.hideSoftInputFromWindow(searchField.getWindowToken(), 0);       
		searchField.clearFocus();
		// Focus moves to the results list so the search field is not left as the focused view.
		con.findViewById(R.id.search_list_).requestFocus();
	}

	private void initTabs() {
				
		con.findViewById(R.id.video_bn).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				hideKeyboard(con);
				// The active tab's underline is VISIBLE and the other INVISIBLE rather than GONE,
				// so both keep their space and the tab bar does not shift.
				con.findViewById(R.id.video_bn_line).setVisibility(View.VISIBLE);
				con.findViewById(R.id.search_bn_line).setVisibility(View.INVISIBLE);
				
				// hideAll runs before the chosen list is shown, leaving exactly one of the three
				// lists visible.
				hideAll(con);
				
				// show
				con.findViewById(R.id.video_list_).setVisibility(View.VISIBLE);
				
			}
		});
		
		con.findViewById(R.id.search_bn).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				hideKeyboard(con);
				con.findViewById(R.id.video_bn_line).setVisibility(View.INVISIBLE);
				con.findViewById(R.id.search_bn_line).setVisibility(View.VISIBLE);
				
				hideAll(con);
				
				// show
				con.findViewById(R.id.search_list_).setVisibility(View.VISIBLE);
				
			}
		});	
		
		
	}
}
