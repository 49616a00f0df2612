/*
 * Stand-in for the operator's web CDR (call detail record) server that
 * com.vx.ui.recents.RecentsWebcdr queries. Serves call records from a
 * tab-separated data file (see cdr-data.txt) on 127.0.0.1 with a
 * nonce challenge: errorCode 1 = challenge with a fresh nonce,
 * 2 = refused, 0 = data.
 *
 * Run alone: java stubs/cdrserver/WebCdrServer.java stubs/cdrserver/cdr-data.txt 8089
 */
package cdrserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class WebCdrServer {
    private static final String NONCE_LETTERS = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ";
    private static final SecureRandom RANDOM = new SecureRandom();

    private final Map<String, String> users = new HashMap<>();          // name -> password digest
    private final Map<String, List<String[]>> calls = new HashMap<>();  // name -> {no, time, secs, cost}
    private final Set<String> nonces = Collections.synchronizedSet(new HashSet<>());

    public static HttpServer start(String dataFile, int port) throws IOException {
        WebCdrServer cdr = new WebCdrServer();
        cdr.load(dataFile);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", cdr::handle);
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        HttpServer server = start(args[0], Integer.parseInt(args[1]));
        System.out.println("Web CDR server listening on http://127.0.0.1:"
                + server.getAddress().getPort() + "/cdr");
    }

    private void load(String dataFile) throws IOException {
        for (String line : Files.readAllLines(Paths.get(dataFile), StandardCharsets.UTF_8)) {
            if (line.isBlank() || line.startsWith("#")) {
                continue;
            }
            String[] f = line.split("\t");
            if (f[0].equals("user")) {
                users.put(f[1], f[2]);
            } else if (f[0].equals("call")) {
                calls.computeIfAbsent(f[1], k -> new ArrayList<>())
                        .add(new String[] {f[2], f[3], f[4], f[5]});
            }
        }
        for (List<String[]> list : calls.values()) {
            list.sort((a, b) -> a[1].compareTo(b[1]));
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        Map<String, String> q = parseQuery(ex.getRequestURI().getRawQuery());
        String nonce = q.get("nonce");
        String user = q.get("user");
        String body;
        if (nonce == null || !nonces.remove(nonce)) {
            body = "{\"errorCode\":\"1\",\"nonce\":\"" + newNonce() + "\"}";
        } else if (!users.containsKey(user)
                || !md5Hex(nonce + user + users.get(user)).equals(q.get("pass"))) {
            body = "{\"errorCode\":\"2\"}";
        } else {
            body = dataJson(user, q.get("from"), q.get("to"));
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json");
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private String dataJson(String user, String from, String to) {
        StringBuilder sb = new StringBuilder("{\"errorCode\":\"0\",\"data\":[");
        boolean first = true;
        for (String[] c : calls.getOrDefault(user, Collections.emptyList())) {
            if ((from != null && c[1].compareTo(from) < 0) || (to != null && c[1].compareTo(to) > 0)) {
                continue;
            }
            sb.append(first ? "" : ",")
                    .append("{\"dialed_no\":").append(quote(c[0]))
                    .append(",\"connect_time\":").append(quote(c[1]))
                    .append(",\"duration\":").append(quote(c[2]))
                    .append(",\"call_cost\":").append(quote(c[3])).append('}');
            first = false;
        }
        return sb.append("]}").toString();
    }

    private String newNonce() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 8; i++) {
            sb.append(NONCE_LETTERS.charAt(RANDOM.nextInt(NONCE_LETTERS.length())));
        }
        String nonce = sb.toString();
        nonces.add(nonce);
        return nonce;
    }

    private static Map<String, String> parseQuery(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw == null) {
            return q;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            q.put(URLDecoder.decode(key, StandardCharsets.UTF_8),
                    URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return q;
    }

    // Same as RecentsWebcdr.computeMd5: digest of the UTF-8 bytes, hex padded to 32.
    static String md5Hex(String input) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(input.getBytes(StandardCharsets.UTF_8));
            String hex = new BigInteger(1, md.digest()).toString(16);
            while (hex.length() < 32) {
                hex = "0" + hex;
            }
            return hex;
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String quote(String s) {
        StringBuilder sb = new StringBuilder("\"");
        for (char ch : s.toCharArray()) {
            switch (ch) {
                case '"': sb.append("\\\""); break;
                case '\\': sb.append("\\\\"); break;
                case '\n': sb.append("\\n"); break;
                case '\r': sb.append("\\r"); break;
                case '\t': sb.append("\\t"); break;
                default:
                    if (ch < 0x20) {
                        sb.append(String.format("\\u%04x", (int) ch));
                    } else {
                        sb.append(ch);
                    }
            }
        }
        return sb.append('"').toString();
    }
}
