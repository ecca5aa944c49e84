/*
 * Part of the stub backend that stands in for the prisons' backend and the portal, which don't
 * exist here (see StubServer). One request: its form fields (url-encoded, multipart or query
 * string), its uploaded files, the token's user and the address the client reached us by.
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Req {

    /** A file part of a multipart form. */
    static final class Upload {
        final String filename;
        final byte[] bytes;

        Upload(String filename, byte[] bytes) {
            this.filename = filename;
            this.bytes = bytes;
        }
    }

    final Store store;
    /** http://host:port as the client addressed this server; links in replies start with it. */
    final String base;
    final String path;
    final Map<String, String> fields = new LinkedHashMap<>();
    final Map<String, List<Upload>> files = new LinkedHashMap<>();
    /** The user of the request's token, set before an app action runs when a token is sent. */
    Store.User user;

    private Req(Store store, String base, String path) {
        this.store = store;
        this.base = base;
        this.path = path;
    }

    static Req parse(HttpExchange ex, Store store) throws IOException {
        String host = ex.getRequestHeaders().getFirst("Host");
        Req req = new Req(store, "http://" + (host != null ? host : "127.0.0.1:" + ex.getLocalAddress().getPort()),
                ex.getRequestURI().getPath());
        req.readUrlEncoded(ex.getRequestURI().getRawQuery());
        byte[] body = ex.getRequestBody().readAllBytes();
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        Matcher boundary = Pattern.compile("boundary=\"?([^\";]+)").matcher(type == null ? "" : type);
        if (type != null && type.startsWith("multipart/form-data") && boundary.find()) {
            req.readMultipart(body, boundary.group(1));
        } else {
            req.readUrlEncoded(new String(body, StandardCharsets.UTF_8));
        }
        return req;
    }

    private void readUrlEncoded(String s) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            fields.putIfAbsent(name, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }

    /** Splits the body at the boundary lines; ISO-8859-1 maps each byte to one char, so indexes agree. */
    private void readMultipart(byte[] body, String boundary) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        String delimiter = "--" + boundary;
        int at = text.indexOf(delimiter);
        while (at >= 0) {
            int start = at + delimiter.length();
            if (text.startsWith("--", start)) break;
            int headersEnd = text.indexOf("\r\n\r\n", start);
            int next = text.indexOf("\r\n" + delimiter, headersEnd);
            if (headersEnd < 0 || next < 0) break;
            String headers = text.substring(start, headersEnd);
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
            Matcher filename = Pattern.compile("filename=\"([^\"]*)\"").matcher(headers);
            byte[] content = text.substring(headersEnd + 4, next).getBytes(StandardCharsets.ISO_8859_1);
            if (name.find()) {
                if (filename.find()) {
                    files.computeIfAbsent(name.group(1), k -> new ArrayList<>()).add(new Upload(filename.group(1), content));
                } else {
                    fields.putIfAbsent(name.group(1), new String(content, StandardCharsets.UTF_8));
                }
            }
            at = next + 2;
        }
    }

    String action() {
        return get("action");
    }

    /** The field's value, "" when it was not sent. */
    String get(String name) {
        String value = fields.get(name);
        return value == null ? "" : value.trim();
    }

    boolean has(String name) {
        return fields.containsKey(name);
    }

    List<Upload> files(String name) {
        return files.getOrDefault(name, List.of());
    }

    /** An absolute link for a path this server serves ("" stays ""). */
    String url(String path) {
        return path == null || path.isEmpty() ? "" : base + path;
    }

    /** {code: "<action>-<outcome>", tit}. */
    Map<String, Object> reply(String outcome, String tit) {
        return obj("code", action() + "-" + outcome, "tit", tit);
    }

    /** {code: "<action>-<outcome>", tit, data}. */
    Map<String, Object> reply(String outcome, String tit, Object data) {
        return obj("code", action() + "-" + outcome, "tit", tit, "data", data);
    }

    /** The items of the requested page ("page", from 1; 10 a page). */
    <T> List<T> page(List<T> all) {
        int page = get("page").matches("\\d+") ? Math.max(1, Integer.parseInt(get("page"))) : 1;
        int from = Math.min((page - 1) * 10, all.size());
        return all.subList(from, Math.min(from + 10, all.size()));
    }

    /** {code: "<action>-ok", tit, data: a page of a list, sumnum: all items, pagenum: pages}. */
    Map<String, Object> paged(List<Map<String, Object>> items, int total) {
        Map<String, Object> reply = reply("ok", "获取成功", items);
        reply.put("sumnum", String.valueOf(total));
        reply.put("pagenum", (total + 9) / 10);
        return reply;
    }

    /** A JSON object from name, value pairs, in that order. */
    static Map<String, Object> obj(Object... pairs) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < pairs.length; i += 2) map.put((String) pairs[i], pairs[i + 1]);
        return map;
    }
}
