// Stand-in for the game's server, which checks channel logins and gives order ids: a small HTTP
// server on 127.0.0.1 and a free port, answering JSON as SDKSDK reads it.
package com.wt.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Pattern;

public class GameServer {

	private final HttpServer server;
	private final AtomicInteger orders = new AtomicInteger();

	public GameServer() throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/login", exchange -> answer(exchange, login(form(exchange))));
		server.createContext("/order", exchange -> answer(exchange, order(form(exchange))));
		server.start();
	}

	public String getURL() {
		return "http://127.0.0.1:" + server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	/** extension is channelId*+*uid*+*token. */
	private String login(Map<String, String> form) {
		String[] parts = form.getOrDefault("extension", "").split(Pattern.quote("*+*"), -1);
		if (parts.length != 3 || parts[1].isEmpty() || parts[2].isEmpty()) {
			return "{\"state\":0,\"msg\":\"login refused\"}";
		}
		return "{\"state\":1,\"data\":{\"uid\":\"" + escape(parts[1]) + "\",\"channelId\":\"" + escape(parts[0]) + "\"}}";
	}

	private String order(Map<String, String> form) {
		int money;
		try {
			money = Integer.parseInt(form.getOrDefault("money", "0"));
		} catch (NumberFormatException e) {
			money = 0;
		}
		if (money <= 0 || form.getOrDefault("productId", "").isEmpty()) {
			return "{\"state\":0,\"msg\":\"order refused\"}";
		}
		return "{\"state\":1,\"data\":{\"orderID\":\"WT" + orders.incrementAndGet() + "\"}}";
	}

	private static Map<String, String> form(HttpExchange exchange) throws IOException {
		Map<String, String> form = new HashMap<>();
		String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
		for (String pair : body.split("&")) {
			String[] kv = pair.split("=", 2);
			if (kv.length == 2) {
				form.put(kv[0], URLDecoder.decode(kv[1], StandardCharsets.UTF_8));
			}
		}
		return form;
	}

	private static String escape(String s) {
		return s.replace("\\", "\\\\").replace("\"", "\\\"");
	}

	private static void answer(HttpExchange exchange, String json) throws IOException {
		byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		exchange.sendResponseHeaders(200, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}
}
