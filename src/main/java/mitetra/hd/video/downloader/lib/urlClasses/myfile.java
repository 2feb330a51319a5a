/*
 * Helper bound to one Context that handles app-private text files and a loading dialog. write
 * stores a string as the whole content of a private file. read gives back only that file's first
 * line, or null when the file cannot be read. waitShow and waitHide post to a Handler made on the
 * constructing thread. waitHide must follow waitShow, because only the posted show task sets
 * dialog.
 */
package mitetra.hd.video.downloader.lib.urlClasses;

import android.app.ProgressDialog;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.os.Handler;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;

public class myfile {
	private Context context;
	/**
	 * The Handler is created with the object, so the instance must be built on a thread that has a
	 * Looper.
	 */
	private Handler mHandler =new Handler();
	private ProgressDialog dialog;
	public myfile(Context ctx) {
		this.context=ctx;
		
	}
	private void refreshWidgets(AppWidgetManager widgetManager,
			Class provider) {
		try {
			// Looks up every placed widget of the given provider class; if there are none, nothing
			// happens.
			int[] appWidgetIds = widgetManager.getAppWidgetIds(new ComponentName(context, provider));
			if (appWidgetIds.length > 0) {
				// The provider needs a public no-argument constructor. Any reflection failure is
				// swallowed below.
				AppWidgetProvider appWidget =(AppWidgetProvider) provider.getConstructor().newInstance();
				appWidget.onUpdate(context, widgetManager, appWidgetIds);
			}
		} catch (Exception e) {

		}
	}
	public void exit(){
		// Ends the whole process at once, without normal activity shutdown.
		System.exit(0);
	}
	public String read(String fileName){
		String param=null;
		try {
		FileInputStream fis = context.openFileInput(fileName);
		BufferedReader r = new BufferedReader(new InputStreamReader(fis));
		// Only the first line is kept; anything after the first newline is lost.
		param=r.readLine();
		fis.close();
		} catch (Exception e) {

		}
		// Returns null when the file is missing or unreadable. An empty file also gives null,
		// because readLine returns null at end of stream.
		return param;
	}
	public String ver(){
		return System.getProperty("os.version");
	}
	public void waitHide(){
			try {
				mHandler.post(new Runnable() {
					@Override
					public void run() {
						dialog.dismiss();
					}
				});
			} catch (Exception e) {

			}
		
	}
	public void waitShow(){
		try {
			mHandler.post(new Runnable() {
				@Override
				public void run() {
					dialog = ProgressDialog.show(context, "",
	                        "Loading. Please wait...", true);
				}
			});
		} catch (Exception e) {

		}
	}
	public void write(String fileName,String data){
		try {
			// MODE_PRIVATE replaces any earlier content instead of appending. getBytes uses the
			// platform default charset, which read decodes the same way.
			FileOutputStream fos =  context.openFileOutput(fileName, Context.MODE_PRIVATE);
			fos.write(data.getBytes());
			fos.close();
		} catch (Exception e) {
		}
	}
}
