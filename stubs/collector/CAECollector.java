/*
 * Stand-in for the CAE endpoint, the product's own analytics server, which can't be had here.
 * It takes the batches the library POSTs: a body that is a JSON object with an "events" array
 * gets 200 and is printed on one line; anything else gets 400 with the reason.
 *
 * Run: java stubs/collector/CAECollector.java [port]   (default 8090, bound to 127.0.0.1)
 */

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
            problem = new Json(body).batchProblem();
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

    /** Reads a JSON text just far enough to tell whether it is a well-formed CAE batch. */
    private static final class Json {
        private final String text;
        private int at;

        Json(String text) {
            this.text = text;
        }

        /** Null when the text is a JSON object with an "events" array, else what is wrong. */
        String batchProblem() {
            try {
                skipSpace();
                if (peek() != '{') return "the body is not a JSON object";
                boolean events = object(true);
                skipSpace();
                if (at != text.length()) throw error("text after the JSON object");
                return events ? null : "the batch has no \"events\" array";
            } catch (IllegalArgumentException e) {
                return "malformed JSON: " + e.getMessage();
            }
        }

        /** Reads an object; at the top, tells whether its "events" member is an array. */
        private boolean object(boolean top) {
            boolean events = false;
            expect('{');
            skipSpace();
            if (peek() == '}') {
                at++;
                return false;
            }
            while (true) {
                skipSpace();
                String key = string();
                skipSpace();
                expect(':');
                skipSpace();
                boolean array = peek() == '[';
                value();
                if (top && key.equals("events")) events = array;
                skipSpace();
                if (peek() == ',') {
                    at++;
                } else {
                    expect('}');
                    return events;
                }
            }
        }

        private void value() {
            char c = peek();
            if (c == '{') {
                object(false);
            } else if (c == '[') {
                at++;
                skipSpace();
                if (peek() == ']') {
                    at++;
                    return;
                }
                while (true) {
                    skipSpace();
                    value();
                    skipSpace();
                    if (peek() == ',') {
                        at++;
                    } else {
                        expect(']');
                        return;
                    }
                }
            } else if (c == '"') {
                string();
            } else if (c == '-' || Character.isDigit(c)) {
                number();
            } else if (!word("true") && !word("false") && !word("null")) {
                throw error("unexpected '" + c + "'");
            }
        }

        private String string() {
            expect('"');
            StringBuilder out = new StringBuilder();
            while (true) {
                char c = next();
                if (c == '"') return out.toString();
                if (c < 0x20) throw error("control character in a string");
                if (c == '\\') {
                    char escaped = next();
                    if (escaped == 'u') {
                        String hex = text.substring(at, Math.min(at + 4, text.length()));
                        if (!hex.matches("[0-9a-fA-F]{4}")) throw error("bad \\u escape");
                        out.append((char) Integer.parseInt(hex, 16));
                        at += 4;
                    } else if ("\"\\/bfnrt".indexOf(escaped) >= 0) {
                        out.append(escaped);
                    } else {
                        throw error("bad escape");
                    }
                } else {
                    out.append(c);
                }
            }
        }

        private void number() {
            int start = at;
            while (at < text.length() && "+-0123456789.eE".indexOf(text.charAt(at)) >= 0) at++;
            if (!text.substring(start, at).matches("-?(0|[1-9]\\d*)(\\.\\d+)?([eE][+-]?\\d+)?")) {
                throw error("bad number");
            }
        }

        private boolean word(String word) {
            if (!text.startsWith(word, at)) return false;
            at += word.length();
            return true;
        }

        private void skipSpace() {
            while (at < text.length() && " \t\r\n".indexOf(text.charAt(at)) >= 0) at++;
        }

        private char peek() {
            if (at >= text.length()) throw error("unexpected end");
            return text.charAt(at);
        }

        private char next() {
            char c = peek();
            at++;
            return c;
        }

        private void expect(char c) {
            if (next() != c) throw error("expected '" + c + "' at " + (at - 1));
        }

        private IllegalArgumentException error(String message) {
            return new IllegalArgumentException(message);
        }
    }
}
