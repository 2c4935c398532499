// Replacement for the XTAD ad server (http://ads.example), on 127.0.0.1: the JVM's http.proxyHost and
// http.proxyPort point the SDK's URLs at it. /api/a.php?cid=C serves C.json from its folder (404 when
// there is none); any other path serves the file of that name from the folder (the app images).
package adserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;

public class AdServer {
	public static HttpServer start(final File folder) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", new HttpHandler() {
			public void handle(HttpExchange exchange) throws IOException {
				String path = exchange.getRequestURI().getPath();
				String name = path.substring(path.lastIndexOf('/') + 1);
				if (path.equals("/api/a.php"))
					name = String.valueOf(exchange.getRequestURI().getQuery()).replace("cid=", "") + ".json";
				File file = new File(folder, name);
				if (!file.isFile()) {
					exchange.sendResponseHeaders(404, -1);
				} else {
					byte[] body = Files.readAllBytes(file.toPath());
					exchange.getResponseHeaders().set("Content-Type", name.endsWith(".json") ? "application/json" : "image/png");
					exchange.sendResponseHeaders(200, body.length);
					try (OutputStream out = exchange.getResponseBody()) {
						out.write(body);
					}
				}
				exchange.close();
			}
		});
		server.start();
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
		return server;
	}

	/** The folder that the ads.data property names, else this one. */
	public static HttpServer start() throws IOException {
		return start(new File(System.getProperty("ads.data", "stubs/adserver")));
	}
}
