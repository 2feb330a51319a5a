/*
 * Checks lib.http and VideoBashUrlParser against a JDK HttpServer on the loopback address. The
 * server starts once for the class and stops after it. Its handler answers only by path, so each
 * test picks a status and a body size through the URL.
 */
package mitetra.hd.video.downloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import mitetra.hd.video.downloader.lib.http;
import mitetra.hd.video.downloader.lib.urlClasses.mainUrlClass;
import mitetra.hd.video.downloader.share.parsers.vb.VideoBashUrlParser;

@RunWith(RobolectricTestRunner.class)
public class LibraryTest {
	private static HttpServer server;
	private static String base;

	/** /echo answers with the method, /size/N with N bytes, /missing with 404. */
	@BeforeClass
	public static void startServer() throws Exception {
		// Port 0 lets the system pick a free port, and base is then built from the port actually
		// bound.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", ex -> {
			String path = ex.getRequestURI().getPath();
			byte[] body = path.equals("/echo") ? ex.getRequestMethod().getBytes()
					: path.startsWith("/size/") ? new byte[Integer.parseInt(path.substring(6))] : null;
			// A length of -1 tells HttpServer that no body follows.
			ex.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
			if (body != null) {
				OutputStream out = ex.getResponseBody();
				out.write(body);
				out.close();
			}
			ex.close();
		});
		server.start();
		base = "http://127.0.0.1:" + server.getAddress().getPort();
	}

	@AfterClass
	public static void stopServer() {
		server.stop(0);
	}

	@Test
	public void callPostsAndReturnsTheBodyOrNull() {
		assertEquals("POST", new http().call(base + "/echo"));
		// Nothing listens on port 1, so the failed connection must come back as null.
		assertNull(new http().call("http://127.0.0.1:1/echo"));
	}

	@Test
	public void call2GetsBodiesOfAtMostOneMegabyteWithStatus200() {
		assertEquals("GET", new http().call2(base + "/echo"));
		// The limit is exactly 1048576 bytes: that many come back whole, one byte more gives null.
		assertEquals(1048576, new http().call2(base + "/size/1048576").length());
		assertNull(new http().call2(base + "/size/1048577"));
		assertNull(new http().call2(base + "/missing"));
	}

	@Test
	public void parserBranches() {
		// a page without file=" gives one entry with no path
		mainUrlClass page = new VideoBashUrlParser().getLoadUrl(base + "/echo", "title", "thumb", null);
		// The /echo page has no file=" in it, so the parser returns one entry without a path and
		// keeps the title it was given.
		assertEquals(1, page.listURL.size());
		assertNull(page.listURL.get(0).path);
		assertEquals("title", page.title);

		String thumb = "<link itemprop=\"thumbnailUrl\" href=\"http://img.example/vi/1/hqdefault.jpg\">";
		// The href of the thumbnailUrl link is taken with hqdefault turned into default; a page
		// without that link gives an empty string.
		assertEquals("http://img.example/vi/1/default.jpg", new VideoBashUrlParser().getThumb(thumb));
		assertEquals("", new VideoBashUrlParser().getThumb("<html></html>"));
	}
}
