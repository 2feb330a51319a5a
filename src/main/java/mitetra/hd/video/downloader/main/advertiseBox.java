/*
 * Builds a rating dialog with a banner and three buttons, and uses a counter in the private file
 * alertStart to decide whether to show it now. A missing or empty counter becomes 2. A value above
 * 1 shows the dialog and stores 2; any other value is incremented instead. The rate and feedback
 * buttons store -1, while the later button stores 2. Each button clears isDialogShowed on the
 * MyActivity that showing the dialog had set.
 */
package mitetra.hd.video.downloader.main;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import mitetra.hd.video.downloader.R;
import mitetra.hd.video.downloader.lib.urlClasses.myfile;
import mitetra.hd.video.downloader.settings;

public class advertiseBox {
	MyActivity con;
	 private AdView mAdView;
	public advertiseBox(MyActivity ctx) {
		this.con=ctx;
		final myfile store=new myfile(con);
		// Returns null when the file does not exist yet, as on a first run.
		String st=store.read("alertStart");
		if((st==null)||(st.equals(""))){
			store.write("alertStart", "2");
			st="2";
		}
		// The dialog is not cancelable, so back and outside taps cannot close it; only the buttons
		// dismiss it.
		final Dialog dialog=new Dialog(con,R.style.FullHeightDialog);
		dialog.setContentView(R.layout.dialog);
		dialog.setCancelable(false);
		  // Banner failures are swallowed so the dialog still works without an ad.
		  try {
			  Log.i("banner","a");
			mAdView = new AdView(ctx);
		    mAdView.setAdUnitId("YOUR_AD_UNIT_ID");
			  mAdView.setAdSize(AdSize.BANNER);
		    LinearLayout layout = (LinearLayout)dialog.findViewById(R.id.ad_layout_dialog);
		    LinearLayout.LayoutParams adParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		    layout.addView(mAdView, adParams);
		    mAdView.loadAd(new AdRequest.Builder().build());
		  } catch (Exception e) {
		  }
		Button rate=(Button)dialog.findViewById(R.id.dialogLove);
		rate.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				con.isDialogShowed=false;
				
				dialog.dismiss();
				// -1 delays the next showing. Later constructions step it to 0, 1, then 2, so the
				// dialog reappears on the fourth construction after this one.
				store.write("alertStart", "-1");
				Intent browse = new Intent( Intent.ACTION_VIEW , Uri.parse(settings.marketURL) );
				// startActivity throws ActivityNotFoundException if no app handles this
				// ACTION_VIEW link.
				con.startActivity( browse );
			}
		});
		Button deny=(Button)dialog.findViewById(R.id.dialogLate);
		deny.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				con.isDialogShowed=false;
				dialog.dismiss();
				// Storing 2 means the dialog shows again on the very next construction.
				store.write("alertStart", "2");
			}
		});

		Button hate=(Button)dialog.findViewById(R.id.dialogHate);
		hate.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				con.isDialogShowed=false;
				final Intent emailIntent = new Intent(
						android.content.Intent.ACTION_SEND);
				emailIntent.setType("message/rfc822");
				emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL,
						new String[] { "support@mail.example" });
				emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT,
						"FlashFlick Video Downloader Review");
				emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, "");
				// The counter is written and the dialog closed only after the chooser starts. If
				// startActivity throws ActivityNotFoundException, a toast appears and the dialog
				// stays open.
				try {
					con.startActivity(Intent.createChooser(emailIntent, "Send mail..."));
					store.write("alertStart", "-1");
					dialog.dismiss();
				} catch (ActivityNotFoundException ex) {
					Toast.makeText(con,
							"There are no email clients installed.", Toast.LENGTH_SHORT).show();
				}
				}

		});
			// The stored text must be an integer, because parseInt is not guarded here.
			if(Integer.parseInt(st)>1){

			con.isDialogShowed=true;
				dialog.show();
			// Storing 2 while the dialog is up means that if no button is pressed before the app
			// ends, the dialog shows again next time.
			store.write("alertStart", "2");
				
		}
		else{
			// Example: 0 becomes 1, and the dialog stays hidden this time.
			store.write("alertStart", ""+(Integer.parseInt(st)+1));
			}
	}
}
