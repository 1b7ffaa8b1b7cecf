/*
 * STAND-IN for the app's backend server, which can't be had (it signs users in and commands
 * drivers' devices and parking gates). A small in-memory HTTP server on the loopback interface
 * that answers the endpoints the app calls, so that the app can run and be tested:
 * - POST bodies are form-urlencoded or multipart; the field "d" holds the request's JSON, encrypted
 *   by the app's utils/RSAUtil, and is decrypted here with the matching private key (Rsa).
 * - Paths are routed case-insensitively; every JSON reply is {status, code, msg, data} (Reply).
 * - Each area of the app has its own class (Area) registering endpoints, pages and commands.
 * - What happens outside the app is driven by commands, the same through the console (main) and
 *   the loopback control route /__control/<command>?key=value...
 * - State lives in memory (Store), seeded from stubs/server/data.json (read from the working
 *   directory, i.e. the project root); static files are served from stubs/server/www/ if present.
 */
package com.jaltetix.stub.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;

public class StandInServer {

    /** The areas, registered in this order. */
    private static final String CONTROL = "__control/";
    private static final Path WWW = Store.DIR.resolve("www");

    private final HttpServer http;
    private final Routes routes = new Routes();
    private final Store store;

    private StandInServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        store = new Store(baseUrl());
        // fresh areas for every server, so no state outlives it
        Area[] areas = {
                new CoreApi(), new HomeApi(), new AccountApi(), new RideApi(), new TripsApi(),
                new LiftApi(), new BusApi(), new ParkApi(), new MessageApi(), new WalletApi()
        };
        for (Area area : areas) {
            area.register(routes, store);
        }
        http.createContext("/", this::serve);
        http.start();
    }

    /** Starts a server on the loopback interface; port 0 takes any free port. */
    public static StandInServer start(int port) {
        try {
            return new StandInServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** For example http://127.0.0.1:8686, with no trailing slash. */
    public String baseUrl() {
        return "http://" + http.getAddress().getAddress().getHostAddress() + ":" + port();
    }

    public Store store() {
        return store;
    }

    public void stop() {
        http.stop(0);
    }

    /** Runs one console line, "command key=value key=value", and answers the reply's JSON. */
    public String command(String line) {
        String[] words = line.trim().split("\\s+");
        Map<String, String> args = new LinkedHashMap<>();
        for (int i = 1; i < words.length; i++) {
            int eq = words[i].indexOf('=');
            args.put(eq < 0 ? words[i] : words[i].substring(0, eq), eq < 0 ? "" : words[i].substring(eq + 1));
        }
        return run(routes.command(words[0]), new Request(words[0], args)).toJson();
    }

    private Reply run(Routes.Handler handler, Request request) {
        if (handler == null) {
            return Reply.fail("404", "no such endpoint or command: " + request.path);
        }
        try {
            synchronized (store) {
                return handler.handle(request);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return Reply.fail("500", e.toString());
        }
    }

    private void serve(HttpExchange exchange) throws IOException {
        try {
            Request request = Request.read(exchange);
            String path = request.path;
            if (path.regionMatches(true, 0, CONTROL, 0, CONTROL.length())) {
                sendJson(exchange, run(routes.command(path.substring(CONTROL.length())), request));
                return;
            }
            Routes.Handler api = routes.api(path);
            if (api != null) {
                sendJson(exchange, request.decrypt() ? run(api, request) : Reply.fail("400", "field d cannot be read"));
                return;
            }
            Routes.PageHandler page = routes.page(path);
            if (page != null) {
                Page answer;
                synchronized (store) {
                    answer = page.handle(request);
                }
                send(exchange, 200, answer.contentType, answer.bytes);
                return;
            }
            Path file = WWW.resolve(path).normalize();
            if (file.startsWith(WWW) && Files.isRegularFile(file)) {
                String type = URLConnection.guessContentTypeFromName(file.toString());
                send(exchange, 200, type == null ? "application/octet-stream" : type, Files.readAllBytes(file));
                return;
            }
            sendJson(exchange, Reply.fail("404", "no such endpoint: " + path));
        } catch (Exception e) {
            e.printStackTrace();
            sendJson(exchange, Reply.fail("500", e.toString()));
        }
    }

    private static void sendJson(HttpExchange exchange, Reply reply) throws IOException {
        send(exchange, 200, "application/json;charset=UTF-8", reply.toJson().getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** Usage: StandInServer [port] (default 8686), run from the project root; then commands on stdin. */
    public static void main(String[] args) throws IOException {
        StandInServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8686);
        System.out.println(server.baseUrl());
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            if (!line.isBlank()) {
                System.out.println(server.command(line));
            }
        }
    }
}
