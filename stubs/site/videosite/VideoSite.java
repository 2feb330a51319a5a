// Stand-in for the video site that the app names (www.videobash.com), which can't be reached here:
// a small HTTP server on 127.0.0.1 serving search results, video pages, thumbnails and video files
// from the catalogue below. start() points Java's http.proxyHost and http.proxyPort at it, so the
// app's own URLs reach it unchanged.
package videosite;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

public class VideoSite {
	public static final String HOST = "http://www.videobash.com";
	/** The catalogue; a title starting with "Private" is a private video. */
	public static final String[] TITLES = { "Banned TV commercial", "Banned cartoon episode",
			"Private banned party", "Banned street race", "Funny cat compilation", "Funny dog compilation" };
	private static HttpServer server;

	public static synchronized void start() throws Exception {
		if (server == null) {
			server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
			server.createContext("/", VideoSite::handle);
			server.start();
		}
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", "" + server.getAddress().getPort());
	}

	public static String page(int id) {
		return HOST + "/video_show/" + id;
	}

	public static byte[] video(int id) {
		return ("video " + id + ": " + TITLES[id] + "\n").repeat(200).getBytes();
	}

	private static void handle(HttpExchange ex) {
		try {
			String path = ex.getRequestURI().getPath();
			String query = ex.getRequestURI().getRawQuery();
			Matcher m = Pattern.compile("/(video_show|thumbs|files)/(\\d+)(\\.png|\\.3gp)?").matcher(path);
			byte[] body = null;
			String type = "text/html";
			if (path.equals("/search") && query != null && query.startsWith("search="))
				body = search(URLDecoder.decode(query.substring(7), "UTF-8")).getBytes();
			else if (m.matches() && Integer.parseInt(m.group(2)) < TITLES.length) {
				int id = Integer.parseInt(m.group(2));
				if (m.group(1).equals("video_show"))
					body = videoPage(id).getBytes();
				else if (m.group(1).equals("thumbs")) {
					body = thumb(id);
					type = "image/png";
				} else {
					body = video(id);
					type = "video/3gpp";
				}
			}
			ex.getResponseHeaders().set("Content-Type", type);
			ex.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
			if (body != null) {
				OutputStream out = ex.getResponseBody();
				out.write(body);
				out.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			ex.close();
		}
	}

	private static String search(String q) {
		StringBuilder items = new StringBuilder();
		for (int id = 0; id < TITLES.length; id++) {
			if (!TITLES[id].toLowerCase().contains(q.toLowerCase()))
				continue;
			String span = TITLES[id].startsWith("Private") ? "Private video" : (id + 1) + ":" + (10 + id * 7);
			items.append("<div class=\"thumb-container relative float-left\"><a href=\"").append(page(id))
					.append("\"><img src=\"").append(HOST).append("/thumbs/").append(id).append(".png\" width=\"120\" alt=\"")
					.append(TITLES[id]).append("\" /></a>\n<span>").append(span).append("</span></div>\n");
		}
		if (items.length() == 0)
			return "<html><body><p>No videos found for " + q + "</p></body></html>";
		return "<html><body><div class=\"thumbs-video-wrapper\">\n" + items + "</div></body></html>";
	}

	private static String videoPage(int id) throws Exception {
		String file = URLEncoder.encode("www.videobash.com/files/" + id + ".3gp?v=" + id, "UTF-8");
		return "<html><head><title>" + TITLES[id] + "</title></head><body><script>\n"
				+ "var flashvars = \"\";\n"
				+ "flashvars += \"file=\" + 'http://' + '" + file + "';\n"
				+ "flashvars += \"&amp;skin=default\";\n"
				+ "</script></body></html>";
	}

	private static byte[] thumb(int id) throws Exception {
		BufferedImage image = new BufferedImage(16, 12, BufferedImage.TYPE_INT_RGB);
		Color color = Color.getHSBColor(id / (float) TITLES.length, 0.6f, 0.8f);
		for (int x = 0; x < 16; x++)
			for (int y = 0; y < 12; y++)
				image.setRGB(x, y, color.getRGB());
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(image, "png", out);
		return out.toByteArray();
	}
}
