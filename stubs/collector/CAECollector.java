/*
 * Stand-in for the CAE endpoint, the product's own analytics server, which can't be had here.
 * It takes the batches the library POSTs: a body that is a JSON object with an "events" array
 * gets 200 and is printed on one line; anything else gets 400 with the reason.
 *
 * Run, with Gson on the class path (the jar `mvn -B test` leaves in the local Maven repository):
 *   java -cp ~/.m2/repository/com/google/code/gson/gson/2.10.1/gson-2.10.1.jar \
 *       stubs/collector/CAECollector.java [port]   (default 8090, bound to 127.0.0.1)
 */

import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

public class CAECollector {

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8090;
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", CAECollector::handle);
        server.start();
        System.out.println("CAE collector listening on http://127.0.0.1:" + port + "/");
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String problem;
        if (!"POST".equals(exchange.getRequestMethod())) {
            problem = "only POST is accepted";
        } else {
            problem = batchProblem(body);
        }
        if (problem == null) {
            // Line breaks outside JSON strings are whitespace, and inside them they are escaped.
            System.out.println(body.replaceAll("[\r\n]+", " "));
            reply(exchange, 200, "{}");
        } else {
            reply(exchange, 400, problem);
        }
    }

    private static void reply(HttpExchange exchange, int code, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Null when the body is a JSON object with an "events" array, else what is wrong. */
    private static String batchProblem(String body) {
        JsonElement batch;
        try {
            batch = JsonParser.parseString(body);
        } catch (JsonParseException e) {
            return "malformed JSON: " + e.getMessage();
        }
        if (!batch.isJsonObject()) return "the body is not a JSON object";
        JsonElement events = batch.getAsJsonObject().get("events");
        return events != null && events.isJsonArray() ? null : "the batch has no \"events\" array";
    }
}
