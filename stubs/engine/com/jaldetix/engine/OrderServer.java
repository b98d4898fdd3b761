/*
 * Stand-in for the game's order server (the orderUrl that the engine gives sdkPay): an HTTP server
 * on 127.0.0.1 that takes the order form that dzzActivity posts and answers
 * {"genorder":{"code":10000,"order":"<new id>"}}, or code 10001 without an order when productId or
 * userId is empty.
 */
package com.jaldetix.engine;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class OrderServer {

	private final HttpServer server;
	private final AtomicInteger nextOrder = new AtomicInteger(1);

	public OrderServer() throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			Map<String, String> form = parseForm(exchange.getRequestBody());
			String reply;
			if (isEmpty(form.get("productId")) || isEmpty(form.get("userId"))) {
				reply = "{\"genorder\":{\"code\":10001}}";
			} else {
				reply = "{\"genorder\":{\"code\":10000,\"order\":\"" + form.get("productId") + "-"
						+ nextOrder.getAndIncrement() + "\"}}";
			}
			byte[] body = reply.getBytes(StandardCharsets.UTF_8);
			exchange.getResponseHeaders().set("Content-Type", "application/json");
			exchange.sendResponseHeaders(200, body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
		server.start();
	}

	/** Where orders are posted. */
	public String url() {
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/genorder";
	}

	public void stop() {
		server.stop(0);
	}

	private static Map<String, String> parseForm(InputStream in) throws IOException {
		Map<String, String> form = new HashMap<String, String>();
		String body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
		for (String pair : body.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
						URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
			}
		}
		return form;
	}

	private static boolean isEmpty(String value) {
		return value == null || value.isEmpty();
	}
}
