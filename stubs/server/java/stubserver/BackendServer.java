// Stand-in for the app's backend server (not part of the app): HTTP endpoints under /admin backed by an in-memory H2 store.
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.stream.Stream;

/**
 * Backend stand-in for the parent app com.example.appmessge, built from the app's callers only.
 *
 * <p>Endpoints (all under http://127.0.0.1:&lt;port&gt;/admin):
 * <ul>
 * <li>POST /androidSocket/&lt;name&gt; and /androidChild/&lt;name&gt; (154 paths): one form field,
 * {@code map} (a JSON object, or the text null) or {@code object} (an entity's JSON, or a quoted
 * JSON string for a plain String argument). Each path is a route of
 * {@code stubserver/routes.txt}: a reply kind and parameterised SQL whose {@code :name}
 * parameters bind the request's JSON keys. Kinds: int (bare decimal, no newline), object (JSON
 * object, "{}" when not found), list (JSON array, "[]" when empty), text (plain text, 404 when
 * there is none), pack (ReturnDatePack: strings in the app's cache format). Failures the app
 * understands are non-200 replies (the app reads them as "Not Find"): /selectPid answers 404 when
 * the SMS code is wrong (-> -1 in the app), the text routes 404 when the value is missing, any
 * SQL error gives 500. Unknown paths give 404.</li>
 * <li>POST /upload: multipart, the file part as ParentUserDataActivity sends it (part "test");
 * stored in a temporary directory under a new name; the reply is "上传成功：&lt;stored name&gt;"
 * (the app takes the part after the full-width colon).</li>
 * <li>GET /download?filename=&lt;name&gt;: the stored file's bytes, 404 when missing.</li>
 * </ul>
 *
 * <p>Store: H2 2.2.224 in memory, one database per server (several servers may run in one JVM),
 * case kept in names so rows serialise straight to the app's JSON. Data files on the class path:
 * {@code stubserver/schema.sql} (one table per entity, column names = JSON property names; always
 * loaded), {@code stubserver/seed.sql} (loaded when {@code seed}), {@code stubserver/routes.txt}
 * (the endpoints; its head explains the format; the readings chosen where the notes say "not
 * inferable" are commented there). Java handles only what SQL cannot: the column named by the
 * request in /newUpdateTableByChildId(S) (accepted only if it is a column of table_update), the
 * pack strings, upload and download.
 *
 * <p>SMS sign-in: /selectPid accepts the code this server holds: "123456", or the system property
 * {@code stub.smsCode}, or what {@link #setSmsCode} sets; start prints it with the URL.
 *
 * <p>Seed (seed.sql): parent id 1, mobile 13800000001, 爸爸, invitation code 3fa0g1, paying
 * member (isMember 1, VIP月卡) until 20 days from the start, bound to child 1. Child 1 小明, bind
 * code (identificationCode) K7P2Q9, pause code 886622, bound to parent 1; child 2 小红, bind code
 * M3N8R5, pause code 552211, not bound. For child 1: 6 apps (super_vision), app limits, today's
 * positions and track, 2 fences and records, 2 contacts, 3 messages to the parent, lock-screen
 * texts (childId 0 rows are the shared suggestions), 3 timing locks and a temporary lock, today's
 * study task (proof proof_1.jpg / proof_1.amr) and focus task, integral details, 2 wishes
 * (wish_1.jpg, wish_2.jpg). For both children: table_update rows, the app's default incentive,
 * time-control and star rules. Also 3 member cards, an order and 2 coupons of the parent, an
 * invitation record, a version row and the certificate text. The files the seeded rows name
 * (avatar_13800000001.jpg, proof_1.jpg, proof_1.amr, wish_1.jpg, wish_2.jpg) are small files
 * made at start.
 *
 * <p>Run alone: {@code java stubserver.BackendServer [port]} (default 8080, seeded).
 */
public class BackendServer {

    private static final AtomicInteger DATABASES = new AtomicInteger();

    private final HttpServer http;
    private final ExecutorService workers;
    private final Connection db;
    private final Map<String, Route> routes;
    private final Path fileDir;
    private volatile String smsCode = System.getProperty("stub.smsCode", "123456");

    /** One endpoint of routes.txt. */
    private static class Route {
        String kind;
        boolean notFound404;
        final List<String> statements = new ArrayList<>();
        final List<String[]> packLines = new ArrayList<>();
    }

    /** A reply that is not 200 (the app reads it as "Not Find"). */
    private static class Failure extends Exception {
        final int status;

        Failure(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    private BackendServer(int port, boolean seed) throws Exception {
        String url = "jdbc:h2:mem:stubserver" + DATABASES.incrementAndGet()
                + ";DATABASE_TO_UPPER=FALSE;CASE_INSENSITIVE_IDENTIFIERS=TRUE";
        db = new org.h2.Driver().connect(url, new Properties());
        runScript("schema.sql");
        fileDir = Files.createTempDirectory("stubserver-files");
        if (seed) {
            runScript("seed.sql");
            syncIdentities();
            makeSeededFiles();
        }
        routes = loadRoutes();

        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/admin/androidSocket/", this::handleRoute);
        http.createContext("/admin/androidChild/", this::handleRoute);
        http.createContext("/admin/upload", this::handleUpload);
        http.createContext("/admin/download", this::handleDownload);
        workers = Executors.newFixedThreadPool(8, r -> {
            Thread t = new Thread(r, "stubserver-" + port);
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(workers);
        http.start();
    }

    /** port 0 = a free port; the schema always, seed.sql when seed. */
    public static BackendServer start(int port, boolean seed) {
        try {
            BackendServer server = new BackendServer(port, seed);
            System.out.println("backend stand-in: " + server.url() + " (files " + server.fileUrl()
                    + "/upload, /download), SMS code " + server.smsCode + ", " + server.routes.size() + " routes");
            return server;
        } catch (Exception e) {
            throw new IllegalStateException("backend stand-in did not start: " + e, e);
        }
    }

    /** What the app's HTTP_URL_PREFIX takes. */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/admin";
    }

    /** Base of /upload and /download. */
    public String fileUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/admin";
    }

    public void stop() {
        http.stop(0);
        workers.shutdownNow();
        synchronized (db) {
            try {
                db.close();
            } catch (SQLException ignored) {
            }
        }
        try (Stream<Path> files = Files.walk(fileDir)) {
            files.sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
        } catch (IOException ignored) {
        }
    }

    public void setSmsCode(String code) {
        smsCode = code;
    }

    /** Reads the store; ? parameters. */
    public List<Map<String, Object>> rows(String sql, Object... params) {
        synchronized (db) {
            try (PreparedStatement ps = db.prepareStatement(sql)) {
                for (int i = 0; i < params.length; i++) {
                    ps.setObject(i + 1, params[i]);
                }
                try (ResultSet rs = ps.executeQuery()) {
                    List<Map<String, Object>> list = new ArrayList<>();
                    while (rs.next()) {
                        list.add(row(rs, true));
                    }
                    return list;
                }
            } catch (SQLException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Changes the store (e.g. rows the child's phone would write); ? parameters; the update count. */
    public int exec(String sql, Object... params) {
        synchronized (db) {
            try (PreparedStatement ps = db.prepareStatement(sql)) {
                for (int i = 0; i < params.length; i++) {
                    ps.setObject(i + 1, params[i]);
                }
                int count = ps.executeUpdate();
                syncIdentities();
                return count;
            } catch (SQLException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    public static void main(String[] args) {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 8080, true);
    }

    // ---------------------------------------------------------------- store

    private void runScript(String name) throws Exception {
        try (Reader reader = new InputStreamReader(resource(name), StandardCharsets.UTF_8)) {
            synchronized (db) {
                org.h2.tools.RunScript.execute(db, reader);
            }
        }
    }

    private static InputStream resource(String name) throws IOException {
        InputStream in = BackendServer.class.getResourceAsStream("/stubserver/" + name);
        if (in == null) {
            throw new IOException("stubserver/" + name + " is not on the class path");
        }
        return in;
    }

    /** Rows inserted with explicit ids (seed, exec) do not move the identity on: move it past them. */
    private void syncIdentities() throws SQLException {
        List<String> tables = new ArrayList<>();
        try (Statement st = db.createStatement();
             ResultSet rs = st.executeQuery("SELECT TABLE_NAME FROM INFORMATION_SCHEMA.COLUMNS"
                     + " WHERE TABLE_SCHEMA = 'PUBLIC' AND COLUMN_NAME = 'id' AND IS_IDENTITY = 'YES'")) {
            while (rs.next()) {
                tables.add(rs.getString(1));
            }
        }
        for (String table : tables) {
            try (Statement st = db.createStatement()) {
                long next;
                try (ResultSet rs = st.executeQuery("SELECT COALESCE(MAX(id), 0) + 1 FROM \"" + table + "\"")) {
                    rs.next();
                    next = rs.getLong(1);
                }
                st.execute("ALTER TABLE \"" + table + "\" ALTER COLUMN id RESTART WITH " + next);
            }
        }
    }

    /** Small files for the names the seeded rows carry (avatar, wish images, task proofs). */
    private void makeSeededFiles() throws IOException {
        String[] queries = {
                "SELECT networkPicturePath FROM patriarch", "SELECT wishImage FROM wish_list",
                "SELECT urlName FROM time_control", "SELECT mp3Name FROM time_control"};
        for (String query : queries) {
            for (Map<String, Object> r : rows(query)) {
                Object value = r.values().iterator().next();
                if (value == null) {
                    continue;
                }
                for (String name : value.toString().split(";")) {
                    String lower = name.toLowerCase(Locale.ROOT);
                    if (lower.endsWith(".jpg") || lower.endsWith(".png")) {
                        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
                        Graphics2D g = image.createGraphics();
                        g.setColor(new Color(0xF79121));
                        g.fillRect(0, 0, 64, 64);
                        g.dispose();
                        ImageIO.write(image, lower.endsWith(".png") ? "png" : "jpg", fileDir.resolve(name).toFile());
                    } else if (lower.endsWith(".amr")) {
                        // AMR-NB header and 5 s of NO_DATA frames
                        ByteArrayOutputStream amr = new ByteArrayOutputStream();
                        amr.write("#!AMR\n".getBytes(StandardCharsets.US_ASCII));
                        for (int i = 0; i < 250; i++) {
                            amr.write(0x7C);
                        }
                        Files.write(fileDir.resolve(name), amr.toByteArray());
                    }
                }
            }
        }
    }

    private static Map<String, Object> row(ResultSet rs, boolean keepNulls) throws SQLException {
        ResultSetMetaData meta = rs.getMetaData();
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 1; i <= meta.getColumnCount(); i++) {
            Object value = rs.getObject(i);
            if (value != null || keepNulls) {
                map.put(meta.getColumnLabel(i), value);
            }
        }
        return map;
    }

    // ---------------------------------------------------------------- routes

    private static Map<String, Route> loadRoutes() throws IOException {
        Map<String, Route> map = new HashMap<>();
        String text;
        try (InputStream in = resource("routes.txt")) {
            text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        Route route = null;
        StringBuilder statement = new StringBuilder();
        for (String line : text.split("\n")) {
            String trimmed = line.trim();
            if (trimmed.isEmpty() || trimmed.startsWith("--")) {
                continue;
            }
            if (trimmed.startsWith("@")) {
                finishStatement(route, statement);
                String[] head = trimmed.substring(1).split("\\s+");
                route = new Route();
                route.kind = head[1];
                route.notFound404 = head.length > 2 && head[2].equals("404") || route.kind.equals("text");
                map.put(head[0], route);
            } else if (route != null && route.kind.equals("pack")) {
                route.packLines.add(trimmed.split("\\s+", 4));
            } else if (route != null) {
                statement.append(statement.length() == 0 ? "" : "\n").append(trimmed);
                if (trimmed.endsWith(";")) {
                    statement.setLength(statement.length() - 1);
                    finishStatement(route, statement);
                }
            }
        }
        finishStatement(route, statement);
        return map;
    }

    private static void finishStatement(Route route, StringBuilder statement) {
        if (route != null && statement.length() > 0) {
            route.statements.add(statement.toString());
        }
        statement.setLength(0);
    }

    private void handleRoute(HttpExchange ex) throws IOException {
        String name = ex.getRequestURI().getPath().substring("/admin/".length());
        Route route = routes.get(name);
        try {
            if (route == null) {
                throw new Failure(404, "Not Find");
            }
            Map<String, String> form = parseForm(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            String field = form.containsKey("map") ? form.get("map") : form.get("object");
            Map<String, Object> params = new HashMap<>();
            Map<String, Object> server = new HashMap<>();
            Object parsed = field == null ? null : JSON.parse(field);
            if (parsed instanceof JSONObject) {
                for (Map.Entry<String, Object> e : ((JSONObject) parsed).entrySet()) {
                    params.put(matchKey(e.getKey()), e.getValue());
                }
            } else if (parsed instanceof String) {
                server.put("_value", parsed);
            }
            Date now = new Date();
            server.put("_now", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(now));
            server.put("_today", new SimpleDateFormat("yyyy-MM-dd").format(now));
            server.put("_smsCode", smsCode);
            String reply;
            synchronized (db) {
                reply = run(route, params, server);
            }
            boolean json = route.kind.equals("object") || route.kind.equals("list") || route.kind.equals("pack");
            send(ex, 200, reply, json ? "application/json" : "text/plain");
        } catch (Failure f) {
            send(ex, f.status, f.getMessage(), "text/plain");
        } catch (Exception e) {
            System.err.println("stubserver " + name + ": " + e);
            send(ex, 500, "error 500: " + e.getMessage(), "text/plain");
        }
    }

    /** Keys match as fastjson matches them: case, '_' and '-' ignored. */
    private static String matchKey(String key) {
        return key.toLowerCase(Locale.ROOT).replace("_", "").replace("-", "");
    }

    private String run(Route route, Map<String, Object> params, Map<String, Object> server) throws Exception {
        db.setAutoCommit(false);
        try {
            String reply;
            if (route.kind.equals("pack")) {
                Map<String, Object> pack = new LinkedHashMap<>();
                for (String[] line : route.packLines) {
                    StringBuilder text = new StringBuilder();
                    try (PreparedStatement ps = prepare(line[3], params, server);
                         ResultSet rs = ps.executeQuery()) {
                        int columns = rs.getMetaData().getColumnCount();
                        while (rs.next()) {
                            text.append(text.length() == 0 ? "" : line[1]);
                            for (int i = 1; i <= columns; i++) {
                                text.append(i == 1 ? "" : line[2]).append(rs.getObject(i));
                            }
                        }
                    }
                    if (text.length() > 0) {
                        pack.put(line[0], text.toString());
                    }
                }
                reply = JSON.toJSONString(pack);
            } else {
                for (int i = 0; i < route.statements.size() - 1; i++) {
                    try (PreparedStatement ps = prepare(route.statements.get(i), params, server)) {
                        ps.execute();
                    }
                }
                try (PreparedStatement ps = prepare(route.statements.get(route.statements.size() - 1), params, server)) {
                    reply = reply(route, ps);
                }
            }
            db.commit();
            return reply;
        } catch (Exception e) {
            db.rollback();
            throw e;
        } finally {
            db.setAutoCommit(true);
        }
    }

    private static String reply(Route route, PreparedStatement ps) throws Exception {
        if (!ps.execute()) {
            return String.valueOf(ps.getUpdateCount());
        }
        try (ResultSet rs = ps.getResultSet()) {
            switch (route.kind) {
                case "list": {
                    List<Map<String, Object>> list = new ArrayList<>();
                    while (rs.next()) {
                        list.add(row(rs, false));
                    }
                    return JSON.toJSONString(list);
                }
                case "object":
                    if (rs.next()) {
                        return JSON.toJSONString(row(rs, false));
                    }
                    if (route.notFound404) {
                        throw new Failure(404, "Not Find");
                    }
                    return "{}";
                default: {
                    Object value = rs.next() ? rs.getObject(1) : null;
                    if (value == null) {
                        if (route.notFound404) {
                            throw new Failure(404, "Not Find");
                        }
                        return "0";
                    }
                    if (route.kind.equals("int")) {
                        return String.valueOf(value instanceof Number
                                ? ((Number) value).intValue() : Integer.parseInt(value.toString().trim()));
                    }
                    return value.toString();
                }
            }
        }
    }

    /** :name -> ? bound from the request (or, for :_name, the server); {key@table} -> a column of table. */
    private PreparedStatement prepare(String sql, Map<String, Object> params, Map<String, Object> server)
            throws SQLException, Failure {
        StringBuilder out = new StringBuilder();
        List<Object> values = new ArrayList<>();
        boolean quoted = false;
        for (int i = 0; i < sql.length(); i++) {
            char c = sql.charAt(i);
            if (c == '\'') {
                quoted = !quoted;
                out.append(c);
            } else if (!quoted && c == ':' && i + 1 < sql.length()
                    && (Character.isLetter(sql.charAt(i + 1)) || sql.charAt(i + 1) == '_')) {
                int end = i + 1;
                while (end < sql.length() && (Character.isLetterOrDigit(sql.charAt(end)) || sql.charAt(end) == '_')) {
                    end++;
                }
                String name = sql.substring(i + 1, end);
                values.add(name.startsWith("_") ? server.get(name) : params.get(matchKey(name)));
                out.append('?');
                i = end - 1;
            } else if (!quoted && c == '{') {
                int end = sql.indexOf('}', i);
                String[] spec = sql.substring(i + 1, end).split("@");
                out.append('"').append(column(spec[1], params.get(matchKey(spec[0])))).append('"');
                i = end;
            } else {
                out.append(c);
            }
        }
        PreparedStatement ps = db.prepareStatement(out.toString());
        for (int i = 0; i < values.size(); i++) {
            Object value = values.get(i);
            ps.setObject(i + 1, value instanceof JSONObject || value instanceof List ? JSON.toJSONString(value) : value);
        }
        return ps;
    }

    /** The column of table the request names (case ignored); anything else is refused. */
    private String column(String table, Object requested) throws SQLException, Failure {
        if (requested != null) {
            try (PreparedStatement ps = db.prepareStatement("SELECT COLUMN_NAME FROM INFORMATION_SCHEMA.COLUMNS"
                    + " WHERE TABLE_SCHEMA = 'PUBLIC' AND TABLE_NAME = ? AND COLUMN_NAME <> 'id'")) {
                ps.setString(1, table);
                try (ResultSet rs = ps.executeQuery()) {
                    while (rs.next()) {
                        if (rs.getString(1).equalsIgnoreCase(requested.toString())) {
                            return rs.getString(1);
                        }
                    }
                }
            }
        }
        throw new Failure(404, "Not Find");
    }

    // ---------------------------------------------------------------- files

    private void handleUpload(HttpExchange ex) throws IOException {
        byte[] body = ex.getRequestBody().readAllBytes();
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        int at = type == null ? -1 : type.indexOf("boundary=");
        if (at < 0) {
            send(ex, 400, "上传失败", "text/plain");
            return;
        }
        String boundary = type.substring(at + "boundary=".length()).replace("\"", "").split(";")[0].trim();
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(body, delimiter, 0);
        while (start >= 0) {
            int headersStart = start + delimiter.length + 2;
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headersStart);
            int next = indexOf(body, delimiter, headersStart);
            if (headersEnd < 0 || next < 0) {
                break;
            }
            String headers = new String(body, headersStart, headersEnd - headersStart, StandardCharsets.UTF_8);
            int nameAt = headers.indexOf("filename=\"");
            if (nameAt >= 0) {
                String original = headers.substring(nameAt + 10, headers.indexOf('"', nameAt + 10));
                String stored = new SimpleDateFormat("yyyyMMddHHmmssSSS").format(new Date()) + "_"
                        + Paths.get(original).getFileName().toString().replaceAll("[^A-Za-z0-9._-]", "_");
                int contentStart = headersEnd + 4;
                int contentEnd = next - 2; // the CRLF before the delimiter
                Files.write(fileDir.resolve(stored), java.util.Arrays.copyOfRange(body, contentStart, contentEnd));
                send(ex, 200, "上传成功：" + stored, "text/plain");
                return;
            }
            start = next;
        }
        send(ex, 400, "上传失败", "text/plain");
    }

    private void handleDownload(HttpExchange ex) throws IOException {
        String query = ex.getRequestURI().getRawQuery();
        String name = parseForm(query == null ? "" : query).get("filename");
        Path file = name == null || name.isEmpty() ? null : fileDir.resolve(Paths.get(name).getFileName().toString());
        if (file == null || !Files.isRegularFile(file)) {
            send(ex, 404, "Not Find", "text/plain");
            return;
        }
        String lower = name.toLowerCase(Locale.ROOT);
        String type = lower.endsWith(".jpg") || lower.endsWith(".jpeg") ? "image/jpeg"
                : lower.endsWith(".png") ? "image/png" : lower.endsWith(".amr") ? "audio/amr" : "application/octet-stream";
        byte[] bytes = Files.readAllBytes(file);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    // ---------------------------------------------------------------- HTTP

    private static Map<String, String> parseForm(String body) {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            form.put(key, value);
        }
        return form;
    }

    private static void send(HttpExchange ex, int status, String body, String type) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type + "; charset=UTF-8");
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
