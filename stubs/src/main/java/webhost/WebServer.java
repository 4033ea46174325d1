package webhost;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

/**
 * Stand-in for the web server of the timetable task and its CGI scripts (that server cannot be
 * had here). It listens on this machine only and serves the files of a folder. Besides:
 * <ul>
 * <li>POST write.cgi: the form field "string", whose lines are joined by "&&" and blanks by
 * "::", is written to mokytojai.rez;
 * <li>GET fup/index.shtml: the upload page; POST fup/index.shtml: the timetable sent in its field
 * "shedule" is stored as mokytojai.txt.
 * </ul>
 * java webhost.WebServer port folder
 */
public class WebServer implements HttpHandler {
	protected File folder;

	public static void main(String[] args) throws IOException {
		HttpServer server = HttpServer.create(
			new InetSocketAddress(InetAddress.getLoopbackAddress(), Integer.parseInt(args[0])), 0);
		server.createContext("/", new WebServer(new File(args[1])));
		server.start();
		System.out.println("Serving " + args[1] + " at http://127.0.0.1:" + args[0] + "/");
	}

	public void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		boolean post = exchange.getRequestMethod().equals("POST");
		if (post && path.endsWith("/write.cgi")) {
			String text = field(exchange, "string=");
			text = URLDecoder.decode(text.trim(), "ISO-8859-1").replace("&&", "\n").replace("::", " ");
			Files.write(new File(folder, "mokytojai.rez").toPath(), text.getBytes("ISO-8859-1"));
			reply(exchange, 200, "OK\n".getBytes());
		} else if (path.endsWith("/fup/index.shtml")) {
			String page;
			if (post) {
				Files.write(new File(folder, "mokytojai.txt").toPath(),
					field(exchange, "shedule=").getBytes("ISO-8859-1"));
				page = "<html><body>The timetable is stored as mokytojai.txt.</body></html>\n";
			} else
				page = "<html><body><form method=\"post\" enctype=\"text/plain\">"
					+ "<textarea name=\"shedule\" rows=\"20\" cols=\"80\"></textarea>"
					+ "<input type=\"submit\" value=\"Upload\"></form></body></html>\n";
			reply(exchange, 200, page.getBytes());
		} else {
			File file = new File(folder, path);
			if (path.contains("..") || !file.isFile())
				reply(exchange, 404, ("No " + path + "\n").getBytes());
			else
				reply(exchange, 200, Files.readAllBytes(file.toPath()));
		}
	}

	/**
	 * @return what the request body holds after the field name
	 */
	protected String field(HttpExchange exchange, String name) throws IOException {
		InputStream in = exchange.getRequestBody();
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		byte[] b = new byte[4096];
		for (int n; (n = in.read(b)) > 0; )
			body.write(b, 0, n);
		String text = body.toString("ISO-8859-1");
		int i = text.indexOf(name);
		return (i < 0) ? "" : text.substring(i + name.length());
	}

	protected void reply(HttpExchange exchange, int code, byte[] data) throws IOException {
		exchange.sendResponseHeaders(code, data.length);
		OutputStream out = exchange.getResponseBody();
		out.write(data);
		out.close();
	}

	public WebServer(File folder) {
		this.folder = folder;
	}
}
