/*
 * Stand-in for the SDK's billing backend, which can't be had here: not a rebuild of it. It answers
 * the SDK's three form POSTs with {"code": .., "data": ..} on 127.0.0.1. Orders stay unpaid unless
 * a test's own markPaid call names them. JDK only.
 * Run it by itself: java stubs/stub/PayServer.java [port]
 */
package stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class PayServer {

    private final HttpServer server;
    private final Set<String> paid = ConcurrentHashMap.newKeySet();
    private final AtomicInteger orders = new AtomicInteger();

    public PayServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/vip/config", exchange -> {
            boolean ok = !form(exchange).getOrDefault("language", "").isEmpty();
            answer(exchange, ok, ok ? "{}" : "null");
        });
        server.createContext("/order/create", exchange -> {
            boolean ok = !form(exchange).getOrDefault("productId", "").isEmpty();
            answer(exchange, ok, ok ? "\"order-" + orders.incrementAndGet() + "\"" : "null");
        });
        server.createContext("/order/check",
                exchange -> answer(exchange, paid.contains(form(exchange).getOrDefault("orderSign", "")), "null"));
        server.start();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void markPaid(String orderSign) {
        paid.add(orderSign);
    }

    public void stop() {
        server.stop(0);
    }

    private static Map<String, String> form(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        String body = new BufferedReader(
                new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)).readLine();
        for (String pair : body == null ? new String[0] : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
                        URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return form;
    }

    private static void answer(HttpExchange exchange, boolean ok, String data) throws IOException {
        byte[] body = ("{\"code\":" + (ok ? 0 : 1) + ",\"data\":" + data + "}").getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        PayServer server = new PayServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("PayServer on http://127.0.0.1:" + server.getPort() + "/");
    }
}
