// The start: launches MyActivity under Robolectric, the app's host here, with the stand-in site
// running and the proxy settings pointing at it, then prints what the main screen shows.
// Run it with: mvn -q test -Dtest=Start
package videosite;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import mitetra.hd.video.downloader.R;
import mitetra.hd.video.downloader.main.MyActivity;

@RunWith(RobolectricTestRunner.class)
public class Start {
	@Test
	public void start() throws Exception {
		VideoSite.start();
		final MyActivity activity = Robolectric.setupActivity(MyActivity.class);
		idleUntil(() -> ((ViewGroup) activity.findViewById(R.id.main_search_list)).getChildCount() > 0);
		System.out.println("Main screen of " + activity.getTitle() + ":");
		print(activity.findViewById(R.id.mainRelative), "");
	}

	/** Runs the main looper until done is true, while the app's background tasks go on. */
	public static void idleUntil(Callable<Boolean> done) throws Exception {
		long end = System.currentTimeMillis() + 20000;
		while (!done.call()) {
			if (System.currentTimeMillis() > end)
				throw new AssertionError("timed out");
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
	}

	private static void print(View view, String indent) {
		if (view.getVisibility() != View.VISIBLE)
			return;
		String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
		String hint = view instanceof TextView && ((TextView) view).getHint() != null ? " hint \"" + ((TextView) view).getHint() + "\"" : "";
		String id = view.getId() == View.NO_ID ? "" : " #" + view.getResources().getResourceEntryName(view.getId());
		System.out.println(indent + view.getClass().getSimpleName() + id + text + hint);
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				print(((ViewGroup) view).getChildAt(i), indent + "  ");
	}
}
