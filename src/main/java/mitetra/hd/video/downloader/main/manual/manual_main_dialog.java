/*
 * Shows a first-run guide as a full-screen overlay added to the activity's mainRelative layout,
 * stepping through three frames before removing itself. The constructor reads the default
 * preference manual_fast, which counts as true when absent, and only then inflates the overlay and
 * calls setOnFrameClick to wire its buttons.
 */
package mitetra.hd.video.downloader.main.manual;

import android.app.Activity;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import mitetra.hd.video.downloader.R;

public class manual_main_dialog {
	private Activity con;
	private View main_dialog;
	public manual_main_dialog(Activity _con){
		con = _con;
		SharedPreferences mPrefs = PreferenceManager.getDefaultSharedPreferences(con);  
		if(mPrefs.getBoolean("manual_fast",true)){
			// The flag is cleared and committed before the overlay appears, so the guide is shown
			// at most once, even if the user leaves partway through.
			SharedPreferences.Editor mEdit = mPrefs.edit();
			mEdit.putBoolean("manual_fast", false);
			mEdit.commit();
					
			main_dialog=con.getLayoutInflater().inflate(R.layout.manual_dilog,null );	
			main_dialog.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
			((RelativeLayout)con.findViewById(R.id.mainRelative)).addView(main_dialog);
			setOnFrameClick();	
		}
	}
	
	 private void setOnFrameClick() {  
		 // An empty handler on the overlay root consumes taps so they do not reach the views
		 // beneath it.
		 main_dialog.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					
				}
			});
		 main_dialog.findViewById(R.id.frame1_bn).setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					
					main_dialog.findViewById(R.id.frame1).setVisibility(View.GONE);
					main_dialog.findViewById(R.id.frame2).setVisibility(View.VISIBLE);
				}
			});
		 main_dialog.findViewById(R.id.frame2_bn).setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					main_dialog.findViewById(R.id.frame2).setVisibility(View.GONE);
					main_dialog.findViewById(R.id.frame3).setVisibility(View.VISIBLE);
				}
			});
		 main_dialog.findViewById(R.id.frame3_bn).setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Detaching the overlay from mainRelative ends the guide and uncovers the
					// screen.
					ViewGroup parent = ((ViewGroup)main_dialog.getParent());
					parent.removeView(main_dialog);
			}
			});
	 }
}
