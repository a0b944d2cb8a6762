// Stands in for the remote HTTP API that a caller's interface targets. Run: java stubs/ApiStub.java PORT
// A POST gets its JSON body back; GET /items/a,b gets [{"name":"a"},{"name":"b"}], one item a name.
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

public class ApiStub {

	public static void main(String[] args) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
		server.createContext("/", exchange -> {
			byte[] body = exchange.getRequestBody().readAllBytes();
			if ("GET".equals(exchange.getRequestMethod())) {
				String path = exchange.getRequestURI().getPath();
				StringBuilder json = new StringBuilder();
				for (String name : path.substring(path.lastIndexOf('/') + 1).split(",")) {
					json.append(json.length() == 0 ? "[" : ",").append("{\"name\":\"")
							.append(name.replace("\\", "\\\\").replace("\"", "\\\"")).append("\"}");
				}
				body = json.append("]").toString().getBytes(StandardCharsets.UTF_8);
			}
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
	}
}
