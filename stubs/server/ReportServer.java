// Stand-in: the app's report server (the reporting API it logs in to and reads menus, reports and
// messages from), which cannot be had here. It answers on 127.0.0.1 only, from the data in ServerData,
// in the forms the client code parses (one method per endpoint below).
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * The report server stand-in. {@code new ReportServer().start(0)} starts it on a free port of 127.0.0.1;
 * {@link #port()} tells the port, {@link #stop()} ends it. Every request it gets is kept in
 * {@link #received()} so a test can read what the client sent.
 */
public class ReportServer {

    /** One request as the server got it. */
    public static final class Received {
        public final String method;
        /** The path as sent, e.g. "/Token". */
        public final String path;
        /** The raw query string ("" when none). */
        public final String query;
        /** Query and form-body values, decoded; keys are matched without regard to case. */
        public final Map<String, String> params;
        /** The request body as text ("" when none). */
        public final String body;

        Received(String method, String path, String query, Map<String, String> params, String body) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.params = Collections.unmodifiableMap(params);
            this.body = body;
        }

        @Override
        public String toString() {
            return method + " " + path + (query.isEmpty() ? "" : "?" + query) + (body.isEmpty() ? "" : " body=" + body);
        }
    }

    private static final List<Received> RECEIVED = Collections.synchronizedList(new ArrayList<>());

    /** All requests received so far (by any instance), oldest first. */
    public static List<Received> received() {
        synchronized (RECEIVED) {
            return new ArrayList<>(RECEIVED);
        }
    }

    /** The last request whose path equals {@code path} (case ignored), or null. */
    public static Received lastReceived(String path) {
        synchronized (RECEIVED) {
            for (int i = RECEIVED.size() - 1; i >= 0; i--) {
                if (RECEIVED.get(i).path.equalsIgnoreCase(path)) {
                    return RECEIVED.get(i);
                }
            }
        }
        return null;
    }

    public static void clearReceived() {
        RECEIVED.clear();
    }

    /** An error answer: {"Modiran":"<code>"} with an HTTP status. */
    private static final class ApiError extends Exception {
        final String code;
        final int status;

        ApiError(String code, int status) {
            super(code);
            this.code = code;
            this.status = status;
        }
    }

    private static final class Session {
        final ServerData.User user;
        final long expires;

        Session(ServerData.User user, long expires) {
            this.user = user;
            this.expires = expires;
        }
    }

    private static final class TmpPass {
        final String code;
        final long expires;

        TmpPass(String code, long expires) {
            this.code = code;
            this.expires = expires;
        }
    }

    private static final String JSON = "application/json; charset=utf-8";
    private static final Pattern MAP_ACTION = Pattern.compile("Action\"?\\s*[=:]\\s*\"?([A-Za-z]+)");
    private static final Pattern MAP_INPUT_ID = Pattern.compile("InputID\"?\\s*[=:]\\s*\"?([^,}\"\\s]+)");
    private static final Pattern USER_IN_QUERY = Pattern.compile("User=([^&]*)");

    private final SecureRandom random = new SecureRandom();
    private final Map<String, Session> sessions = new ConcurrentHashMap<>();
    private final Map<String, TmpPass> tmpPasses = new ConcurrentHashMap<>();
    private final Map<String, Integer> usedCounts = new ConcurrentHashMap<>();
    private HttpServer http;
    private ExecutorService pool;

    public ReportServer() {
        sessions.put(ServerData.EXPIRED_TOKEN, new Session(ServerData.userByLogin("ali"), 0));
    }

    /** Starts on 127.0.0.1 at {@code port} (0 = a free port). */
    public synchronized ReportServer start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "report-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::handle);
        http.start();
        return this;
    }

    public synchronized int port() {
        return http.getAddress().getPort();
    }

    public synchronized void stop() {
        if (http != null) {
            http.stop(0);
            pool.shutdownNow();
            http = null;
        }
    }

    /** The temporary password last sent ("by SMS") to {@code login} through /TmpPass, or null. */
    public String tmpPass(String login) {
        TmpPass t = tmpPasses.get(login.toLowerCase());
        return t == null ? null : t.code;
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            URI uri = ex.getRequestURI();
            String rawQuery = uri.getRawQuery() == null ? "" : uri.getRawQuery();
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            Map<String, String> params = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
            parseForm(rawQuery, params);
            if (body.contains("=") && !body.contains("{")) {
                parseForm(body.trim(), params);
            } else {
                // inputparams posts a JSON object: {"Action":"...","InputID":"...",...}
                Matcher action = MAP_ACTION.matcher(body);
                if (action.find()) {
                    params.put("Action", action.group(1));
                }
                Matcher inputId = MAP_INPUT_ID.matcher(body);
                if (inputId.find()) {
                    params.put("InputID", inputId.group(1));
                }
            }
            RECEIVED.add(new Received(ex.getRequestMethod(), uri.getPath(), rawQuery, new TreeMap<>(params), body));

            String path = uri.getPath().toLowerCase();
            if (path.length() > 1 && path.endsWith("/")) {
                path = path.substring(0, path.length() - 1);
            }
            try {
                switch (path) {
                    case "/token":
                        sendJson(ex, 200, login(params));
                        break;
                    case "/tmppass":
                        sendJson(ex, 200, tmpPass(params, rawQuery + "&" + body));
                        break;
                    case "/callmenu":
                        sendJson(ex, 200, callMenu(params));
                        break;
                    case "/callins":
                        sendJson(ex, 200, callIns(params));
                        break;
                    case "/callitems":
                        sendJson(ex, 200, callItems(params));
                        break;
                    case "/read":
                        sendJson(ex, 200, read(params));
                        break;
                    case "/version":
                        sendJson(ex, 200, version(params));
                        break;
                    case "/getentrymenus":
                        sendJson(ex, 200, entryMenus(params));
                        break;
                    case "/uploads/version8.txt":
                        send(ex, 200, "text/plain; charset=utf-8",
                                json(ServerData.APP_VERSION).getBytes(StandardCharsets.UTF_8));
                        break;
                    case "/uploads/update.apk":
                        send(ex, 200, "application/vnd.android.package-archive", updatePackage());
                        break;
                    case "/":
                        if (params.containsKey("Action")) {
                            sendJson(ex, 200, inputParams(params));
                            break;
                        }
                        throw new ApiError("-3", 404);
                    default:
                        throw new ApiError("-3", 404);
                }
            } catch (ApiError e) {
                // /Read errors go out as 200: the report viewer's failure branch re-sends without end
                // (reportvieweractivity.java:926-935), its success branch shows the error.
                sendJson(ex, path.equals("/read") ? 200 : e.status, error(e.code));
            }
        } catch (Exception e) {
            sendJson(ex, 500, error("-2"));
        } finally {
            ex.close();
        }
    }

    // ---- endpoints ----

    /** /token and /Token: User, Pass (or a temporary password from /TmpPass) give a new token. */
    private String login(Map<String, String> p) throws ApiError {
        String login = p.get("User");
        String pass = p.get("Pass");
        if (blank(login) || blank(pass)) {
            throw new ApiError("-5", 400);
        }
        ServerData.User u = ServerData.userByLogin(login.trim());
        if (u == null) {
            throw new ApiError("-1", 401);
        }
        checkStatus(u);
        boolean ok = u.password.equals(pass);
        if (!ok) {
            TmpPass t = tmpPasses.get(u.login);
            if (t != null && t.code.equals(pass.trim())) {
                tmpPasses.remove(u.login);
                if (t.expires < System.currentTimeMillis()) {
                    throw new ApiError("-12", 401);
                }
                ok = true;
            }
        }
        if (!ok) {
            throw new ApiError("-13", 401);
        }
        String token = newToken();
        sessions.put(token, new Session(u, System.currentTimeMillis() + ServerData.TOKEN_LIFETIME_MS));
        int used = usedCount(u);
        return modiran(ServerData.row("Token", token, "UserID", u.id, "Name", u.name, "CoName", u.coName,
                "CoCode", u.coCode, "UserName", u.login, "Type", "user",
                "LimitCount", String.valueOf(u.limitCount), "UsedCount", String.valueOf(used),
                "RemainCount", String.valueOf(Math.max(0, u.limitCount - used))));
    }

    /** /TmpPass: User=<login>; makes a one-time password valid for a few minutes ("sent by SMS"). */
    private String tmpPass(Map<String, String> p, String raw) throws ApiError {
        String login = p.get("User");
        if (blank(login)) {
            // the client appends "User=..." without a leading "&" (clsmainloginpage.java:705)
            Matcher m = USER_IN_QUERY.matcher(raw);
            while (m.find()) {
                login = decode(m.group(1));
            }
        }
        if (blank(login)) {
            throw new ApiError("-5", 400);
        }
        ServerData.User u = ServerData.userByLogin(login.trim());
        if (u == null) {
            throw new ApiError("-1", 401);
        }
        checkStatus(u);
        String code = String.format("%06d", random.nextInt(1000000));
        tmpPasses.put(u.login, new TmpPass(code, System.currentTimeMillis() + ServerData.TMP_PASS_LIFETIME_MS));
        String mobile = u.mobile.substring(0, 4) + "***" + u.mobile.substring(u.mobile.length() - 4);
        return modiran(ServerData.row("User", u.login, "Mobile", mobile, "Sent", "1"));
    }

    /** /CallMenu: the user's report groups with their reports, parameters and options. */
    private String callMenu(Map<String, String> p) throws ApiError {
        ServerData.User u = auth(p);
        List<Map<String, Object>> groups = ofGroups(ServerData.GROUPS, u.groups);
        List<String> rgids = ids(groups, "RGID");
        List<Map<String, Object>> reports = ofGroups(ServerData.REPORTS, rgids);
        List<String> rlids = ids(reports, "RLID");
        Map<String, Object> root = new LinkedHashMap<>();
        root.put("Groups", groups);
        root.put("Reports", reports);
        root.put("Params", select(ServerData.PARAMS, "RLID", rlids));
        root.put("Options", ofGroups(ServerData.OPTIONS, rgids));
        return json(root);
    }

    /** /callins: the user's input groups and their options. */
    private String callIns(Map<String, String> p) throws ApiError {
        ServerData.User u = auth(p);
        List<Map<String, Object>> groups = ofGroups(ServerData.INPUT_GROUPS, u.groups);
        Map<String, Object> root = new LinkedHashMap<>();
        root.put("Groups", groups);
        root.put("Options", ofGroups(ServerData.INPUT_OPTIONS, ids(groups, "RGID")));
        return json(root);
    }

    /** /callItems RepNum=<RGID>: the input items of one input group with their parameters. */
    private String callItems(Map<String, String> p) throws ApiError {
        ServerData.User u = auth(p);
        String rgid = p.get("RepNum");
        if (blank(rgid)) {
            throw new ApiError("-5", 400);
        }
        rgid = rgid.trim();
        if (select(ServerData.INPUT_GROUPS, "RGID", Collections.singletonList(rgid)).isEmpty()) {
            throw new ApiError("-4", 404);
        }
        if (!u.groups.contains(rgid)) {
            throw new ApiError("-7", 403);
        }
        List<Map<String, Object>> items = select(ServerData.INPUT_ITEMS, "RGID", Collections.singletonList(rgid));
        Map<String, Object> root = new LinkedHashMap<>();
        root.put("Reports", items);
        root.put("Params", select(ServerData.INPUT_PARAMS, "RLID", ids(items, "RLID")));
        return json(root);
    }

    /** /Read repnum=<RLID>: rows and columns of a report; RepNum=10003: the user's messages. */
    private String read(Map<String, String> p) throws ApiError {
        ServerData.User u = auth(p);
        String repnum = p.get("repnum");
        if (blank(repnum)) {
            throw new ApiError("-5", 400);
        }
        repnum = repnum.trim();
        if (repnum.equals(ServerData.MESSAGES_REPNUM)) {
            String forUser = p.get("user1");
            if (!blank(forUser) && !isUser(forUser, u)) {
                throw new ApiError("-7", 403);
            }
            List<Map<String, Object>> messages = ServerData.MESSAGES.get(u.id);
            Map<String, Object> root = new LinkedHashMap<>();
            root.put("Modiran", messages == null ? new ArrayList<>() : messages);
            return json(root);
        }
        List<Map<String, Object>> report = select(ServerData.REPORTS, "RLID", Collections.singletonList(repnum));
        if (report.isEmpty()) {
            throw new ApiError("-4", 404);
        }
        if (!u.groups.contains(String.valueOf(report.get(0).get("RGID")))) {
            throw new ApiError("-7", 403);
        }
        usedCounts.merge(u.id, 1, Integer::sum);
        Map<String, Object> root = new LinkedHashMap<>();
        root.put("Modiran", ServerData.ROWS.get(repnum));
        root.put("Tahlilgar", ServerData.COLUMNS.get(repnum));
        return json(root);
    }

    /** /Version: API and database versions, the account and its request counts. */
    private String version(Map<String, String> p) throws ApiError {
        ServerData.User u = auth(p);
        int used = usedCount(u);
        return modiran(ServerData.row("APICore", ServerData.API_CORE_VERSION, "DBCore", ServerData.DB_CORE_VERSION,
                "UserAPI", ServerData.API_CORE_VERSION, "UserDB", ServerData.DB_CORE_VERSION,
                "LimitCount", String.valueOf(u.limitCount), "UsedCount", String.valueOf(used),
                "RemainCount", String.valueOf(Math.max(0, u.limitCount - used)),
                "AccountName", u.coName, "AccountCode", u.coCode, "UserName", u.login, "UserID", u.id));
    }

    /** /GetEntryMenus, form body UserID=<id> (the client sends no token here, clsdataentry.java:358). */
    private String entryMenus(Map<String, String> p) throws ApiError {
        String id = p.get("UserID");
        if (blank(id)) {
            throw new ApiError("-5", 400);
        }
        ServerData.User u = ServerData.userById(id.trim());
        if (u == null) {
            throw new ApiError("-6", 401);
        }
        checkStatus(u);
        Map<String, Object> root = new LinkedHashMap<>();
        root.put("Modiran", ServerData.ENTRY_MENUS);
        return json(root);
    }

    /** POST to the root with Action=GetInputParams|SubmitInput and InputID (inputparams.java:200,255). */
    private String inputParams(Map<String, String> p) throws ApiError {
        String inputId = p.get("InputID");
        if (blank(inputId)) {
            throw new ApiError("-5", 400);
        }
        inputId = inputId.trim();
        if (select(ServerData.INPUT_ITEMS, "InputID", Collections.singletonList(inputId)).isEmpty()) {
            throw new ApiError("-4", 404);
        }
        String action = p.get("Action");
        if ("GetInputParams".equals(action)) {
            // a top-level array: inputparams._jobdone reads it with NextArray
            return json(select(ServerData.INPUT_PARAMS, "RLID", Collections.singletonList(inputId)));
        }
        if ("SubmitInput".equals(action)) {
            return modiran(ServerData.row("InputID", inputId, "Saved", "1"));
        }
        throw new ApiError("-3", 400);
    }

    // ---- helpers ----

    private ServerData.User auth(Map<String, String> p) throws ApiError {
        String token = p.get("token");
        if (blank(token)) {
            throw new ApiError("-7", 401);
        }
        Session s = sessions.get(token.trim());
        if (s == null) {
            throw new ApiError("-6", 401);
        }
        if (s.expires < System.currentTimeMillis()) {
            throw new ApiError("-8", 401);
        }
        checkStatus(s.user);
        String loginId = p.get("LoginID");
        if (!blank(loginId) && !isUser(loginId, s.user)) {
            throw new ApiError("-7", 403);
        }
        return s.user;
    }

    private static void checkStatus(ServerData.User u) throws ApiError {
        if (u.status.equals("inactive")) {
            throw new ApiError("-10", 401);
        }
        if (u.status.equals("expired")) {
            throw new ApiError("-11", 401);
        }
    }

    private int usedCount(ServerData.User u) {
        return u.usedCount + usedCounts.getOrDefault(u.id, 0);
    }

    private String newToken() {
        byte[] b = new byte[16];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x));
        }
        return sb.toString();
    }

    /** True when {@code value} names the user: its id ("7", "7.0") or its login name. */
    private static boolean isUser(String value, ServerData.User u) {
        value = value.trim();
        if (value.equals(u.id) || value.equalsIgnoreCase(u.login)) {
            return true;
        }
        try {
            return Double.parseDouble(value) == Double.parseDouble(u.id);
        } catch (NumberFormatException e) {
            return false;
        }
    }

    private static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static List<Map<String, Object>> ofGroups(List<Map<String, Object>> rows, List<String> rgids) {
        return select(rows, "RGID", rgids);
    }

    private static List<Map<String, Object>> select(List<Map<String, Object>> rows, String key, List<String> values) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> r : rows) {
            if (values.contains(String.valueOf(r.get(key)))) {
                out.add(r);
            }
        }
        return out;
    }

    private static List<String> ids(List<Map<String, Object>> rows, String key) {
        List<String> out = new ArrayList<>();
        for (Map<String, Object> r : rows) {
            out.add(String.valueOf(r.get(key)));
        }
        return out;
    }

    private static void parseForm(String s, Map<String, String> into) {
        if (s.isEmpty()) {
            return;
        }
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(decode(k), decode(v));
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return s;
        }
    }

    /** A stand-in package at uploads/update.apk: a small zip, not a signed APK, so the updater's signer check refuses it. */
    private static byte[] updatePackage() throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry("stand-in.txt"));
            zip.write(("Update package of the report server stand-in, version "
                    + ServerData.APP_VERSION.get("versionName") + ".\n").getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }
        return bytes.toByteArray();
    }

    private static String modiran(Map<String, Object> row) {
        List<Object> list = new ArrayList<>();
        list.add(row);
        Map<String, Object> root = new LinkedHashMap<>();
        root.put("Modiran", list);
        return json(root);
    }

    /** The compact error form {"Modiran":"<code>"} that the client strips textually. */
    private static String error(String code) {
        return "{\"Modiran\":\"" + code + "\"}";
    }

    private static void sendJson(HttpExchange ex, int status, String text) throws IOException {
        send(ex, status, JSON, text.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    static String json(Object o) {
        StringBuilder sb = new StringBuilder();
        writeJson(sb, o);
        return sb.toString();
    }

    private static void writeJson(StringBuilder sb, Object o) {
        if (o == null) {
            sb.append("null");
        } else if (o instanceof Map) {
            sb.append('{');
            boolean first = true;
            for (Map.Entry<?, ?> e : ((Map<?, ?>) o).entrySet()) {
                if (!first) {
                    sb.append(',');
                }
                first = false;
                writeString(sb, String.valueOf(e.getKey()));
                sb.append(':');
                writeJson(sb, e.getValue());
            }
            sb.append('}');
        } else if (o instanceof List) {
            sb.append('[');
            boolean first = true;
            for (Object x : (List<?>) o) {
                if (!first) {
                    sb.append(',');
                }
                first = false;
                writeJson(sb, x);
            }
            sb.append(']');
        } else if (o instanceof Number || o instanceof Boolean) {
            sb.append(o);
        } else {
            writeString(sb, String.valueOf(o));
        }
    }

    private static void writeString(StringBuilder sb, String s) {
        sb.append('"');
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c == '"' || c == '\\') {
                sb.append('\\').append(c);
            } else if (c < 0x20) {
                sb.append(String.format("\\u%04x", (int) c));
            } else {
                sb.append(c);
            }
        }
        sb.append('"');
    }

    /** Starts the server on 127.0.0.1 at the given port (default: a free one) and prints the port. */
    public static void main(String[] args) throws IOException {
        ReportServer server = new ReportServer().start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(server.port());
        System.out.flush();
    }
}
