package mitetra.hd.video.downloader.main.search_tab;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import mitetra.hd.video.downloader.R;
import mitetra.hd.video.downloader.lib.loadImageItem;
import mitetra.hd.video.downloader.main.initMenu;
import mitetra.hd.video.downloader.main.video_tab.ajax;
import mitetra.hd.video.downloader.share.OnShareActivity;

public class request_search {
	Activity con;
	/**
	 * Query used when the search text is empty; onPreExecute also checks for this value to decide
	 * whether to show the progress dialog.
	 */
	String query = "banned";
	private int start_index = 1;
	/**
	 * Set in onPreExecute and cleared in onPostExecute, so add ignores calls while a task from
	 * this instance is running.
	 */
	boolean started = false;
	String duration1, duration2;
	public request_search(Activity activity, String searchText){
		con = activity;
		
		try{
			// An empty string keeps the default query; a null searchText throws here, and the
			// empty catch leaves the list untouched.
			if(!searchText.equals(""))
				query = URLEncoder.encode(searchText, "UTF-8");
			
			((LinearLayout)con.findViewById(R.id.main_search_list)).removeAllViews();
			add();
		}catch(Exception e){
			
		}
	}
	public void add(){
		if(!started)
		new task().execute();
	}
	private class task extends AsyncTask<String, Integer, String[]> {
		public ProgressDialog waitDialog = null;
		String[] parts;
		@Override
		protected String[] doInBackground(String[] params) {
			parts = null;
			new ajax();
			
			String urlStr = "http://www.videobash.com/search?search="+query;
			Log.d("url1", urlStr);
			try {
				 URL url = new URL(urlStr);
				 HttpURLConnection connection = (HttpURLConnection)url.openConnection();
				 connection.setRequestProperty("User-Agent", "Mozilla/5.0 (Macintosh; U; Intel Mac OS X 10.4; en-US; rv:1.9.2.2) Gecko/20100316 Firefox/3.6.2");
				 connection.connect();
				 InputStreamReader isr = new InputStreamReader((InputStream)connection.getContent());
				 BufferedReader br = new BufferedReader(isr);
				 
				 // Seeded with a non-null value so the loop runs at least once; readLine drops
				 // line breaks, so the whole page is joined into one string.
				 String line = "Html Starts";
				 StringBuilder sb = new StringBuilder("");
				
				 while(line != null){
					 line = br.readLine();
					 sb.append(line);
				 }
				 
				 String Allline = sb.toString();
				 // A page without the wrapper marker leaves parts null, which onPostExecute
				 // reports as no results. Splitting on the card marker makes element 0 the text
				 // before the first card and each later element one card's markup.
				 if(Allline.contains("thumbs-video-wrapper"))
				 parts = Allline.split("thumb-container relative float-left\">");
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			return parts;
		};
		protected void onPostExecute(String[] result) {
			try {  
				// waitDialog stays null when the default query skipped the dialog, and the empty
				// catch absorbs the resulting exception.
				if (waitDialog.isShowing())
					waitDialog.dismiss();
			} catch (Exception exc) {
			}
			started = false;
			if(result == null)
				Toast.makeText(con, "No Reults!!!", Toast.LENGTH_LONG).show();
			else{
				LinearLayout parent = (LinearLayout)con.findViewById(R.id.main_search_list);
				// Cards are taken in pairs, h and h+1, for h = 1, 3, ..., 29, giving at most 15
				// rows and 30 cards. Indexing past the end of a shorter array throws, and the
				// catch skips that pair, as it does any pair whose markers are missing.
				for(int h=1; h < 30; h+=2){
				try {
					// Each offset skips its marker plus the opening quote: alt= is 4 characters
					// plus the quote, giving 5, so alt="Cats" /> yields Cats; <img src= gives 10,
					// <span> gives 6 and <a href= gives 9.
					String title1 =  result[h].substring(result[h].indexOf("alt=")+5, result[h].indexOf("\" />")).trim();
					String title2 =  result[h+1].substring(result[h+1].indexOf("alt=")+5, result[h+1].indexOf("\" />")).trim();
					String img1 =  result[h].substring(result[h].indexOf("<img src=")+10, result[h].indexOf("\" width")).trim();
					String img2 =  result[h+1].substring(result[h+1].indexOf("<img src=")+10, result[h+1].indexOf("\" width")).trim();
					
					duration1 =  result[h].substring(result[h].indexOf("<span>")+6, result[h].indexOf("</span>")).trim();
					duration2 =  result[h+1].substring(result[h+1].indexOf("<span>")+6, result[h+1].indexOf("</span>")).trim();
					// A duration text longer than 10 characters is replaced by the protected
					// marker, and the click handlers compare against this exact string, so the two
					// must change together.
					if(duration1.length() > 10) duration1 = "CopyRight Protected, Can't download!!!";
					if(duration2.length() > 10) duration2 = "CopyRight Protected, Can't download!!!";
					
					// The 8-character seachFC_ prefix is added here and removed again with
					// substring(8) before the link is opened in a viewer.
					final String link1 = "seachFC_"+result[h].substring(result[h].indexOf("<a href=")+9, result[h].indexOf("\">")).trim();
					final String link2 = "seachFC_"+result[h+1].substring(result[h+1].indexOf("<a href=")+9, result[h+1].indexOf("\">")).trim();
					
					View item= con.getLayoutInflater().inflate(R.layout.search_item,null);
					((TextView)item.findViewById(R.id.title1)).setText(title1);
					((TextView)item.findViewById(R.id.title2)).setText(title2);
					LinearLayout bg1 = ((LinearLayout)item.findViewById(R.id.bg1));
					LinearLayout bg2 = ((LinearLayout)item.findViewById(R.id.bg2));
					
					new loadImageItem(con, img1, bg1);
					new loadImageItem(con, img2, bg2);
					
					((TextView)item.findViewById(R.id.time1)).setText(duration1);
					((TextView)item.findViewById(R.id.time2)).setText(duration2);
					
					// each item checks its own duration text, not the last parsed one
					final String time1 = duration1, time2 = duration2;
					OnClickListener listener1 = new OnClickListener(){
						@Override
						public void onClick(View v) {
							// A protected item only offers to open the bare link with ACTION_VIEW;
							// any other item goes to OnShareActivity with the prefixed link, the
							// title and the thumbnail URL as extras.
							if(time1.equals("CopyRight Protected, Can't download!!!")){
								AlertDialog.Builder alert1 = new AlertDialog.Builder(con);
								
								alert1.setTitle("Copyright Protected!!!");
								alert1.setMessage("This Video cant be Downloaded, Because it is either Copyright protected or marked as Private by the user.");
								alert1.setPositiveButton("Watch It", new DialogInterface.OnClickListener() {

								public void onClick(DialogInterface arg0, int arg1) {
									
									con.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link1.substring(8))));
								}
								});
								alert1.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {

								public void onClick(DialogInterface arg0, int arg1) {
								}
								});
								alert1.show();
								
							}else{
								Intent intent = new Intent(con, OnShareActivity.class);
								intent.setAction(Intent.ACTION_SEND);
								intent.putExtra(Intent.EXTRA_TEXT, link1);
								intent.putExtra("android.intent.extra.title", title1);				
								intent.putExtra("android.intent.extra.thumb", img1);
								Log.d("id_", link1);
								con.startActivity(intent);
								initMenu.hideKeyboard(con);
							}
						}
					};
					bg1.setOnClickListener(listener1);
					OnClickListener listener2 = new OnClickListener(){
						@Override
						public void onClick(View v) {
							
							if(time2.equals("CopyRight Protected, Can't download!!!")){
								AlertDialog.Builder alert1 = new AlertDialog.Builder(con);
								
								alert1.setTitle("Copyright Protected!!!");
								alert1.setMessage("This Video cant be Downloaded, Because it is either Copyright protected or marked as Private by the user.");
								alert1.setPositiveButton("Watch It", new DialogInterface.OnClickListener() {

								public void onClick(DialogInterface arg0, int arg1) {
									
									con.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link2.substring(8))));
								}
								});
								alert1.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {

								public void onClick(DialogInterface arg0, int arg1) {
								}
								});
								alert1.show();
								
							}else{
								Intent intent = new Intent(con, OnShareActivity.class);
								intent.setAction(Intent.ACTION_SEND);
								intent.putExtra(Intent.EXTRA_TEXT, link2);
								intent.putExtra("android.intent.extra.title", title2);					
								intent.putExtra("android.intent.extra.thumb", img2);
								con.startActivity(intent);
								initMenu.hideKeyboard(con);
							}
						}
					};
					bg2.setOnClickListener(listener2);
					// The row is added only after both cards parsed, so a failing pair adds
					// nothing.
					parent.addView(item);
				}catch(Exception e){}
				}
			}
		}

		protected void onPreExecute(){
			// Only a non-default query shows the blocking dialog, so an initial search with empty
			// text runs without it.
			if (!query.equals("banned")) { 
				waitDialog = ProgressDialog.show(con, "", "Searching...", false);
			}
			started = true;
		}
	};
	
}
