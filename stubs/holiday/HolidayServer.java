/*
 * Stand-in for the outside holiday calendar server (working replacement, plain JVM).
 * Answers POST "year-month=YYYY-M&key=..." with the month's holidays as JSON, read
 * from a text file of "yyyy-M-d name" lines ("#" starts a comment) on every request.
 */
package holiday;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class HolidayServer {

    public static HttpServer start(int port, final String holidaysPath) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> handle(exchange, holidaysPath));
        server.start();
        return server;
    }

    private static void handle(HttpExchange exchange, String holidaysPath) throws IOException {
        try {
            String body;
            try (InputStream in = exchange.getRequestBody()) {
                body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
            String yearMonth = formParam(body, "year-month");
            int[] ym = parseYearMonth(yearMonth);
            if (ym == null) {
                send(exchange, 400, "{\"reason\":\"missing or bad year-month\",\"result\":null,"
                        + "\"error_code\":400}");
                return;
            }
            List<String> lines;
            try {
                lines = Files.readAllLines(Paths.get(holidaysPath), StandardCharsets.UTF_8);
            } catch (IOException e) {
                send(exchange, 500, "{\"reason\":" + quote("cannot read holidays: " + e.getMessage())
                        + ",\"result\":null,\"error_code\":500}");
                return;
            }
            send(exchange, 200, monthJson(ym[0], ym[1], lines));
        } finally {
            exchange.close();
        }
    }

    private static String formParam(String form, String name) {
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            if (URLDecoder.decode(key, StandardCharsets.UTF_8).equals(name)) {
                return eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            }
        }
        return null;
    }

    /** Returns {year, month} for "YYYY-M", or null if it is missing or malformed. */
    private static int[] parseYearMonth(String value) {
        if (value == null) {
            return null;
        }
        String[] parts = value.trim().split("-");
        if (parts.length != 2) {
            return null;
        }
        try {
            int year = Integer.parseInt(parts[0]);
            int month = Integer.parseInt(parts[1]);
            return month >= 1 && month <= 12 ? new int[] {year, month} : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static String monthJson(int year, int month, List<String> lines) {
        // name -> dates (yyyy-M-d, not zero-padded) in the month asked, in file order
        Map<String, List<String>> byName = new LinkedHashMap<>();
        for (String line : lines) {
            String text = line.trim();
            if (text.isEmpty() || text.startsWith("#")) {
                continue;
            }
            String[] fields = text.split("\\s+", 2);
            String[] date = fields[0].split("-");
            if (date.length != 3) {
                continue;
            }
            int y;
            int m;
            int d;
            try {
                y = Integer.parseInt(date[0]);
                m = Integer.parseInt(date[1]);
                d = Integer.parseInt(date[2]);
            } catch (NumberFormatException e) {
                continue;
            }
            if (y != year || m != month) {
                continue;
            }
            String name = fields.length > 1 ? fields[1].trim() : "";
            byName.computeIfAbsent(name, k -> new ArrayList<>()).add(y + "-" + m + "-" + d);
        }

        StringBuilder holidays = new StringBuilder();
        for (Map.Entry<String, List<String>> entry : byName.entrySet()) {
            if (holidays.length() > 0) {
                holidays.append(',');
            }
            StringBuilder list = new StringBuilder();
            for (String date : entry.getValue()) {
                if (list.length() > 0) {
                    list.append(',');
                }
                list.append("{\"date\":").append(quote(date)).append(",\"status\":\"1\"}");
            }
            holidays.append("{\"name\":").append(quote(entry.getKey()))
                    .append(",\"festival\":").append(quote(entry.getValue().get(0)))
                    .append(",\"list\":[").append(list).append("]}");
        }
        return "{\"reason\":\"Success\",\"result\":{\"data\":{\"year-month\":"
                + quote(year + "-" + month) + ",\"holiday_array\":[" + holidays + "]}},"
                + "\"error_code\":0}";
    }

    private static String quote(String s) {
        StringBuilder sb = new StringBuilder("\"");
        for (char c : s.toCharArray()) {
            switch (c) {
                case '"':
                    sb.append("\\\"");
                    break;
                case '\\':
                    sb.append("\\\\");
                    break;
                case '\n':
                    sb.append("\\n");
                    break;
                case '\r':
                    sb.append("\\r");
                    break;
                case '\t':
                    sb.append("\\t");
                    break;
                default:
                    if (c < 0x20) {
                        sb.append(String.format("\\u%04x", (int) c));
                    } else {
                        sb.append(c);
                    }
            }
        }
        return sb.append('"').toString();
    }

    private static void send(HttpExchange exchange, int status, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
