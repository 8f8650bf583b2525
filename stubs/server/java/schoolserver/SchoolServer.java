/*
 * SchoolServer: a stand-in for the app's school server (the api/*.php service behind RestClient.url),
 * which cannot be had here. A small working HTTP server on 127.0.0.1 (JDK com.sun.net.httpserver)
 * over a fresh in-memory H2 database per start, created and seeded from stubs/server/school.sql.
 *
 * - Every path RestClient declares is answered at <baseUrl>api/<name>.php. Parameters come from the
 *   query string (POST with an empty body); the literal "%20" some screens send is turned back into
 *   spaces. homework_upload.php alone takes a multipart body.
 * - Answers are computed from the stored data and the request; writes store what they receive.
 *   Plain-string writes answer exactly "1" on success ("0" otherwise). Every API answer is HTTP 200,
 *   with the empty shape the caller tolerates when the request cannot be served; a path it doesn't
 *   serve answers 404.
 * - Also serves the files the app fetches from the school host: homework attachments and photos under
 *   /views/manage_student/..., and the CCAvenue return page (api/ccavResponseHandler.jsp).
 * Answers take the shapes that the app reads, as its response classes' @SerializedName keys name them.
 */
package schoolserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Types;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeFormatterBuilder;
import java.time.format.TextStyle;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;

public final class SchoolServer {

    /** Key and IV of the app's MCrypt (the literals in FeePaymentFragment): AES-128-CBC, zero padding. */
    private static final byte[] MCRYPT_KEY = "0123456789abcdef".getBytes(StandardCharsets.US_ASCII);
    private static final byte[] MCRYPT_IV = "fedcba9876543210".getBytes(StandardCharsets.US_ASCII);
    private static final DateTimeFormatter OUT_DATE = DateTimeFormatter.ofPattern("dd-MMM-yyyy", Locale.ENGLISH);
    private static final List<DateTimeFormatter> IN_DATES = new ArrayList<>();
    static {
        for (String p : new String[]{"d-MMM-yyyy", "d-MMMM-yyyy", "d MMM yyyy", "d-M-yyyy", "yyyy-M-d", "d/M/yyyy"}) {
            IN_DATES.add(new DateTimeFormatterBuilder().parseCaseInsensitive().appendPattern(p).toFormatter(Locale.ENGLISH));
        }
    }
    private static final String EMPTY_CLASSES = "{\"class_info\":[],\"section_info\":[]}";

    private final HttpServer http;
    private final ExecutorService pool;
    private final Connection db;
    private final Map<String, Route> routes = new HashMap<>();
    private final AtomicLong seq = new AtomicLong();

    private interface Handler { Object handle(Req r) throws Exception; }
    private record Route(String empty, Handler handler) { }

    // ------------------------------------------------------------------ public API

    /** Binds 127.0.0.1:port (0 = a free port), creates and seeds a fresh in-memory database, starts serving. */
    public static SchoolServer start(int port) {
        try {
            return new SchoolServer(port);
        } catch (Exception e) {
            throw new IllegalStateException("school server did not start: " + e.getMessage(), e);
        }
    }

    public int port() { return http.getAddress().getPort(); }

    /** The value for RestClient.url. */
    public String baseUrl() { return "http://127.0.0.1:" + port() + "/views/"; }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
        try { db.close(); } catch (SQLException ignored) { }
    }

    public static void main(String[] args) {
        int port = Integer.parseInt(args.length > 0 ? args[0] : System.getProperty("port", "8080"));
        SchoolServer s = start(port);
        Runtime.getRuntime().addShutdownHook(new Thread(s::stop));
        System.out.println("School server stand-in at " + s.baseUrl());
        try { Thread.currentThread().join(); } catch (InterruptedException ignored) { }   // until killed
    }

    // ------------------------------------------------------------------ setup and plumbing

    private SchoolServer(int port) throws Exception {
        Path sql = Path.of(System.getProperty("schoolserver.sql", "stubs/server/school.sql")).toAbsolutePath();
        if (!Files.isRegularFile(sql)) throw new IOException("data file not found: " + sql);
        // the driver is called directly: DriverManager refuses it when this class comes from another class loader (Robolectric's)
        db = new org.h2.Driver().connect("jdbc:h2:mem:school_" + UUID.randomUUID().toString().replace("-", ""), new Properties());
        try (PreparedStatement st = db.prepareStatement("RUNSCRIPT FROM ? CHARSET 'UTF-8'")) {
            st.setString(1, sql.toString());
            st.execute();
        }
        registerRoutes();
        try {
            http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        } catch (IOException e) {
            db.close();
            throw e;
        }
        pool = Executors.newFixedThreadPool(4, r -> { Thread t = new Thread(r, "school-server"); t.setDaemon(true); return t; });
        http.setExecutor(pool);
        http.createContext("/", this::exchange);
        http.start();
    }

    /** One request: API under /views/api/, stored files under /views/manage_student/. */
    private void exchange(HttpExchange ex) throws IOException {
        try (ex) {
            String path = ex.getRequestURI().getPath().replaceAll("/{2,}", "/");
            Req r = new Req(ex);
            if (path.startsWith("/views/manage_student/")) {
                Map<String, Object> f;
                try {
                    synchronized (db) { f = row("SELECT content_type, data FROM stored_file WHERE name = ?", path.substring("/views/manage_student/".length())); }
                } catch (SQLException e) {
                    f = null;
                }
                if (f == null) { send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8)); return; }
                send(ex, 200, (String) f.get("CONTENT_TYPE"), (byte[]) f.get("DATA"));
                return;
            }
            String name = path.startsWith("/views/api/") ? path.substring("/views/api/".length()) : "";
            Route route = routes.get(name);
            Object out;
            if (route == null) {
                send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                return;
            } else {
                try {
                    synchronized (db) { out = route.handler().handle(r); }
                } catch (Exception e) {
                    System.err.println("school server: " + name + ": " + e);
                    out = route.empty();
                }
            }
            String type = out instanceof String s ? (s.startsWith("<html") ? "text/html" : s.startsWith("{") ? "application/json" : "text/plain")
                    : "application/json";
            send(ex, 200, type + "; charset=utf-8", (out instanceof String s ? s : json(out)).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(body); }
    }

    /** A request: query (and url-encoded form) parameters, host, raw body. */
    private static final class Req {
        final Map<String, String> p = new HashMap<>();
        final String host, contentType;
        final byte[] body;

        Req(HttpExchange ex) throws IOException {
            String h = ex.getRequestHeaders().getFirst("Host");
            host = h == null || h.isBlank() ? "127.0.0.1:" + ex.getLocalAddress().getPort() : h;
            String ct = ex.getRequestHeaders().getFirst("Content-Type");
            contentType = ct == null ? "" : ct;
            try (InputStream in = ex.getRequestBody()) { body = in.readAllBytes(); }
            parse(ex.getRequestURI().getRawQuery());
            if (contentType.startsWith("application/x-www-form-urlencoded")) parse(new String(body, StandardCharsets.UTF_8));
        }

        private void parse(String q) {
            if (q == null) return;
            for (String pair : q.split("&")) {
                if (pair.isEmpty()) continue;
                int i = pair.indexOf('=');
                String k = dec(i < 0 ? pair : pair.substring(0, i)), v = i < 0 ? "" : dec(pair.substring(i + 1));
                p.putIfAbsent(k, v.replace("%20", " "));   // callers that pre-encode spaces send a literal %20
            }
        }

        private static String dec(String s) {
            try { return URLDecoder.decode(s, StandardCharsets.UTF_8); } catch (IllegalArgumentException e) { return s; }
        }

        boolean has(String k) { return p.containsKey(k); }
        /** The trimmed value, "" when absent. */
        String get(String k) { String v = p.get(k); return v == null ? "" : v.trim(); }
        String baseUrl() { return "http://" + host + "/views/"; }
    }

    // ------------------------------------------------------------------ database helpers (parameterised)

    private PreparedStatement prepare(String sql, Object... args) throws SQLException {
        PreparedStatement st = db.prepareStatement(sql);
        for (int i = 0; i < args.length; i++) st.setObject(i + 1, args[i]);
        return st;
    }

    /** Rows as ordered maps keyed by column label; DATE values come out as dd-MMM-yyyy, others as strings. */
    private List<Map<String, Object>> rows(String sql, Object... args) throws SQLException {
        List<Map<String, Object>> out = new ArrayList<>();
        try (PreparedStatement st = prepare(sql, args); ResultSet rs = st.executeQuery()) {
            ResultSetMetaData md = rs.getMetaData();
            while (rs.next()) {
                Map<String, Object> m = new LinkedHashMap<>();
                for (int c = 1; c <= md.getColumnCount(); c++) {
                    int t = md.getColumnType(c);
                    Object v = t == Types.DATE ? rs.getObject(c, LocalDate.class)
                            : t == Types.VARBINARY || t == Types.BLOB || t == Types.BINARY ? rs.getBytes(c) : rs.getString(c);
                    m.put(md.getColumnLabel(c), v instanceof LocalDate d ? d.format(OUT_DATE) : v);
                }
                out.add(m);
            }
        }
        return out;
    }

    private Map<String, Object> row(String sql, Object... args) throws SQLException {
        List<Map<String, Object>> r = rows(sql, args);
        return r.isEmpty() ? null : r.get(0);
    }

    /** First column of the first row as a string, or null. */
    private String str(String sql, Object... args) throws SQLException {
        Map<String, Object> r = row(sql, args);
        return r == null ? null : (String) r.values().iterator().next();
    }

    private int update(String sql, Object... args) throws SQLException {
        try (PreparedStatement st = prepare(sql, args)) { return st.executeUpdate(); }
    }

    // ------------------------------------------------------------------ JSON and small helpers

    private static String json(Object v) {
        StringBuilder sb = new StringBuilder();
        json(v, sb);
        return sb.toString();
    }

    private static void json(Object v, StringBuilder sb) {
        if (v == null) sb.append("null");
        else if (v instanceof Number || v instanceof Boolean) sb.append(v);
        else if (v instanceof Map<?, ?> m) {
            sb.append('{');
            boolean first = true;
            for (Map.Entry<?, ?> e : m.entrySet()) {
                if (!first) sb.append(',');
                first = false;
                json(String.valueOf(e.getKey()), sb);
                sb.append(':');
                json(e.getValue(), sb);
            }
            sb.append('}');
        } else if (v instanceof List<?> l) {
            sb.append('[');
            for (int i = 0; i < l.size(); i++) { if (i > 0) sb.append(','); json(l.get(i), sb); }
            sb.append(']');
        } else {
            sb.append('"');
            for (char c : v.toString().toCharArray()) {
                switch (c) {
                    case '"' -> sb.append("\\\"");
                    case '\\' -> sb.append("\\\\");
                    case '\n' -> sb.append("\\n");
                    case '\r' -> sb.append("\\r");
                    case '\t' -> sb.append("\\t");
                    default -> { if (c < 0x20) sb.append(String.format("\\u%04x", (int) c)); else sb.append(c); }
                }
            }
            sb.append('"');
        }
    }

    /** An ordered map from alternating keys and values. */
    private static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    private static LocalDate date(String s) {
        for (DateTimeFormatter f : IN_DATES) {
            try { return LocalDate.parse(s.trim(), f); } catch (RuntimeException ignored) { }
        }
        return null;
    }

    private static String dayName(LocalDate d) { return d.getDayOfWeek().getDisplayName(TextStyle.FULL, Locale.ENGLISH); }

    /** Amount text to whole rupees, or -1 when it is not a positive number. */
    private static int amount(String s) {
        try {
            double d = Double.parseDouble(s.trim());
            return d > 0 && d < 1e9 ? (int) Math.round(d) : -1;
        } catch (RuntimeException e) { return -1; }
    }

    /** Attachment URL for a stored homework file name ("no_file" and full URLs pass through). */
    private static String fileUrl(Req r, Object file) {
        String f = file == null ? "" : file.toString();
        if (f.isEmpty() || f.equals("no_file")) return "no_file";
        return f.startsWith("http://") || f.startsWith("https://") ? f : r.baseUrl() + "manage_student/HOMEWORK/" + f;
    }

    private static String mcrypt(int mode, byte[] data) throws Exception {
        Cipher c = Cipher.getInstance("AES/CBC/NoPadding");
        c.init(mode, new SecretKeySpec(MCRYPT_KEY, "AES"), new IvParameterSpec(MCRYPT_IV));
        if (mode == Cipher.ENCRYPT_MODE) {
            byte[] out = c.doFinal(Arrays.copyOf(data, (data.length + 15) / 16 * 16));
            StringBuilder sb = new StringBuilder();
            for (byte b : out) sb.append(String.format("%02x", b & 0xff));
            return sb.toString();
        }
        byte[] plain = c.doFinal(data);
        int n = plain.length, pad = n > 0 ? plain[n - 1] : 0;
        if (pad >= 1 && pad <= 16 && pad <= n) {               // PKCS#5 padding, in case MCrypt pads that way
            boolean pkcs = true;
            for (int i = n - pad; i < n; i++) pkcs &= plain[i] == pad;
            if (pkcs) n -= pad;
        }
        while (n > 0 && plain[n - 1] == 0) n--;                // zero padding
        return new String(plain, 0, n, StandardCharsets.UTF_8).trim();
    }

    private static byte[] hex(String s) {
        if (s.length() % 2 != 0) throw new IllegalArgumentException("odd hex length");
        byte[] b = new byte[s.length() / 2];
        for (int i = 0; i < b.length; i++) b[i] = (byte) Integer.parseInt(s.substring(2 * i, 2 * i + 2), 16);
        return b;
    }

    // ------------------------------------------------------------------ shared queries

    private static final String STUDENT_SQL = "SELECT st.*, sec.section_name, c.class_id, c.class_name, "
            + "c.class_name || '(' || sec.section_name || ')' AS class_label FROM student st "
            + "JOIN section sec ON sec.section_id = st.section_id JOIN school_class c ON c.class_id = sec.class_id ";

    private Map<String, Object> student(String reg) throws SQLException {
        return row(STUDENT_SQL + "WHERE st.reg_code = ?", reg);
    }

    private Map<String, Object> staff(String userId) throws SQLException {
        return row("SELECT * FROM staff WHERE user_id = ?", userId);
    }

    /** Fee totals of a student: bill, receipt, balance (whole rupees). */
    private int[] fees(String reg) throws SQLException {
        int bill = Integer.parseInt(str("SELECT COALESCE(SUM(amount), 0) FROM fee_bill WHERE reg_code = ?", reg));
        int paid = Integer.parseInt(str("SELECT COALESCE(SUM(amount), 0) FROM fee_receipt WHERE reg_code = ?", reg));
        return new int[]{bill, paid, bill - paid};
    }

    /** Filter on class (name or id) and section (name or id; "" = all; rows with no section = whole class). */
    private static final String CLASS_SECTION_WHERE = " WHERE x.school_id = ? AND (? = '' OR c.class_name = ? OR CAST(c.class_id AS VARCHAR) = ?)"
            + " AND (? = '' OR x.section_id IS NULL OR sec.section_name = ? OR CAST(sec.section_id AS VARCHAR) = ?)";

    private static Object[] classSectionArgs(String school, String cls, String sec) {
        return new Object[]{school, cls, cls, cls, sec, sec, sec};
    }

    /** Class id of a class given by id or name within a school, or null. */
    private String classId(String school, String cls) throws SQLException {
        return str("SELECT CAST(class_id AS VARCHAR) FROM school_class WHERE school_id = ? AND (CAST(class_id AS VARCHAR) = ? OR class_name = ?)",
                school, cls, cls);
    }

    /** Section id within a class given by id or name; "" when no section was sent; null when it does not exist. */
    private String sectionId(String classId, String sec) throws SQLException {
        if (sec.isEmpty()) return "";
        return str("SELECT CAST(section_id AS VARCHAR) FROM section WHERE CAST(class_id AS VARCHAR) = ? AND (CAST(section_id AS VARCHAR) = ? OR section_name = ?)",
                classId, sec, sec);
    }

    private Map<String, Object> classes(String sqlClasses, String sqlSections, Object arg) throws SQLException {
        return obj("class_info", rows(sqlClasses, arg), "section_info", rows(sqlSections, arg));
    }

    /** Status of one student on one day: P/A as taken, else H (holiday), NA (Sunday) or 0 (not taken). */
    private String dayStatus(String reg, String school, LocalDate d) throws SQLException {
        String s = str("SELECT status FROM attendance WHERE reg_code = ? AND att_date = ?", reg, d);
        if (s != null) return s;
        if (d.getDayOfWeek() == DayOfWeek.SUNDAY) return "NA";
        return str("SELECT hname FROM holiday WHERE school_id = ? AND hdate = ?", school, d) != null ? "H" : "0";
    }

    private String newOrderId(String prefix) throws SQLException {
        String id;
        do {
            id = prefix + LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss")) + seq.incrementAndGet();
        } while (str("SELECT order_id FROM pay_order WHERE order_id = ?", id) != null);
        return id;
    }

    /** Creates or updates an online payment order. */
    private void saveOrder(String orderId, String reg, int amount, String gateway, String status, String method, String txn) throws SQLException {
        int n = update("UPDATE pay_order SET status = ?, method = COALESCE(NULLIF(?, ''), method), "
                + "transaction_id = COALESCE(NULLIF(?, ''), transaction_id), updated = CURRENT_TIMESTAMP WHERE order_id = ?",
                status, method, txn, orderId);
        if (n == 0) update("INSERT INTO pay_order (order_id, reg_code, amount, gateway, status, method, transaction_id) VALUES (?, ?, ?, ?, ?, ?, ?)",
                orderId, reg, Math.max(amount, 0), gateway, status, method, txn);
    }

    /** Records a receipt once per transaction (or order) id. */
    private void saveReceipt(String reg, int amount, String orderId, String method, String txn) throws SQLException {
        String key = txn.isEmpty() ? orderId : txn;
        if (!key.isEmpty() && str("SELECT CAST(id AS VARCHAR) FROM fee_receipt WHERE reg_code = ? AND (transaction_id = ? OR (transaction_id IS NULL AND order_id = ?))",
                reg, key, key) != null) return;
        update("INSERT INTO fee_receipt (reg_code, amount, receipt_date, order_id, method, transaction_id) VALUES (?, ?, ?, ?, ?, ?)",
                reg, amount, LocalDate.now(), orderId, method, txn.isEmpty() ? null : txn);
    }

    // ------------------------------------------------------------------ routes

    private void route(String name, String empty, Handler h) { routes.put(name + ".php", new Route(empty, h)); }

    private void registerRoutes() {
        // ---------- account
        route("login_check", "{\"login_info\":[]}", this::loginCheck);
        route("set_password", "{\"password_info\":[null]}", r -> {
            String reg = r.get("reg_code");
            String pw = str("SELECT password FROM student WHERE reg_code = ?", reg);
            if (pw == null) pw = str("SELECT password FROM staff WHERE user_id = ?", reg);
            // REG_NO "3" = the password is returned (no SMS here); an unknown user is a null item
            List<Object> items = new ArrayList<>();
            items.add(pw == null ? null : obj("REG_NO", "3", "PASSWORD", pw));
            return obj("password_info", items);
        });

        // ---------- student
        route("student_profile", "{\"student_profile\":[]}", r -> {
            Map<String, Object> s = row("SELECT st.admission_no AS ADMISSION_NO, st.fname || ' ' || st.lname AS NAME, st.photo AS PHOTO, "
                    + "CAST(st.roll_no AS VARCHAR) AS ROLL_NO, st.father_name AS FATHER_NAME, st.mother_name AS MOTHER_NAME, st.dob AS DOB, "
                    + "st.gender AS GENDER, st.address AS ADDRESS, st.mobile_no AS MOBILE_NO, st.house_name AS HOUSE_NAME, "
                    + "c.class_name || '(' || sec.section_name || ')' AS CLASS, st.stream AS STREAM FROM student st "
                    + "JOIN section sec ON sec.section_id = st.section_id JOIN school_class c ON c.class_id = sec.class_id WHERE st.reg_code = ?",
                    r.get("reg_code"));
            if (s == null) {   // the screen's dialog closes only inside its loop: answer one row of NA for an unknown student
                s = new LinkedHashMap<>();
                for (String k : new String[]{"ADMISSION_NO", "NAME", "ROLL_NO", "FATHER_NAME", "MOTHER_NAME", "DOB", "GENDER", "ADDRESS",
                        "MOBILE_NO", "HOUSE_NAME", "CLASS", "STREAM"}) s.put(k, "NA");
            }
            return obj("student_profile", List.of(s));
        });
        route("student_activity", "{\"activities\":[]}", r -> obj("activities", rows(
                "SELECT a.activity_date AS \"activity_date\", a.event_name AS \"event_name\", a.types AS \"types\", "
                        + "a.act_position AS \"position\", a.details AS \"details\" FROM activity a JOIN student st ON st.reg_code = a.reg_code "
                        + "WHERE a.reg_code = ? AND (? = '' OR st.school_id = ?) ORDER BY a.activity_date DESC, a.id",
                r.get("reg_code"), r.get("school_id"), r.get("school_id"))));
        route("exam_list", "{\"exam_info\":[]}", r -> {
            String reg = r.get("reg_code");
            if (r.has("class_id"))   // results screen: exams of the class that have marks for this student
                return obj("exam_info", rows("SELECT e.exam_id || '~' || e.exam_name AS EXAM_DETAILS FROM exam e "
                        + "WHERE CAST(e.class_id AS VARCHAR) = ? AND EXISTS (SELECT 1 FROM marks m WHERE m.exam_id = e.exam_id AND m.reg_code = ?) "
                        + "ORDER BY e.exam_id", r.get("class_id"), reg));
            return obj("exam_info", rows("SELECT e.exam_id || '~' || e.exam_name AS EXAM_DETAILS FROM exam e "
                    + "JOIN section sec ON sec.class_id = e.class_id JOIN student st ON st.section_id = sec.section_id "
                    + "WHERE st.reg_code = ? ORDER BY e.exam_id", reg));
        });
        route("exam_schedule", "{\"exam_info\":[]}", r -> obj("exam_info", rows(
                "SELECT e.exam_name AS EXAM_NAME, p.subject_name AS SUBJECT_NAME, p.exam_date AS EXAM_DATE, p.start_time AS START_TIME, "
                        + "p.end_time AS END_TIME FROM exam_paper p JOIN exam e ON e.exam_id = p.exam_id "
                        + "WHERE CAST(p.exam_id AS VARCHAR) = ? ORDER BY p.exam_date, p.id", r.get("exam_id"))));
        route("result_grades", "{\"subject_info\":[],\"marks_info\":[]}", r -> {
            List<Object> subjects = new ArrayList<>(), marks = new ArrayList<>();
            for (Map<String, Object> m : rows("SELECT p.subject_name AS S, COALESCE(m.marks, '0') AS M FROM exam_paper p "
                    + "LEFT JOIN marks m ON m.exam_id = p.exam_id AND m.subject_name = p.subject_name AND m.reg_code = ? "
                    + "WHERE CAST(p.exam_id AS VARCHAR) = ? ORDER BY p.id", r.get("reg_code"), r.get("exam_id"))) {
                subjects.add(obj("SUBJECT", m.get("S")));   // paired by index with marks_info
                marks.add(obj("MARKS", m.get("M")));
            }
            return obj("subject_info", subjects, "marks_info", marks);
        });
        route("holiday_list", "{\"holiday_info\":[]}", r -> holidays(str("SELECT school_id FROM student WHERE reg_code = ?", r.get("reg_code"))));
        route("event_list", "{\"event_info\":[]}", r -> events(str("SELECT school_id FROM student WHERE reg_code = ?", r.get("reg_code"))));
        route("notice_list", "{\"notice_info\":[]}", r -> obj("notice_info", rows(
                "SELECT n.notice_type AS NOTICE_TYPE, n.notice_date AS NOTICE_DATE, n.notice_details AS NOTICE_DETAILS FROM notice n "
                        + "JOIN student st ON st.school_id = n.school_id WHERE st.reg_code = ? ORDER BY n.notice_date DESC, n.id DESC",
                r.get("reg_code"))));
        route("time_table", "{\"TIME_TABLE_INFO\":[]}", r -> obj("TIME_TABLE_INFO", rows(
                "SELECT c.class_name || '(' || sec.section_name || ')' AS CLASS_NAME, t.subject_name AS SUBJECT_NAME, "
                        + "t.teacher_name AS TEACHER_NAME, t.start_time || '--' || t.end_time AS TT_DETAILS, "
                        + "CASE t.day_no WHEN 1 THEN 'Monday' WHEN 2 THEN 'Tuesday' WHEN 3 THEN 'Wednesday' WHEN 4 THEN 'Thursday' "
                        + "WHEN 5 THEN 'Friday' WHEN 6 THEN 'Saturday' ELSE 'Sunday' END AS TT_DAY FROM timetable t "
                        + "JOIN student st ON st.section_id = t.section_id JOIN section sec ON sec.section_id = t.section_id "
                        + "JOIN school_class c ON c.class_id = sec.class_id WHERE st.reg_code = ? ORDER BY t.day_no, t.start_time",
                r.get("reg_code"))));
        route("bus_route", "{\"route_info\":[]}", r -> obj("route_info", rows(
                "SELECT rs.stop_name AS STOP, v.veh_no AS VEHICLE_NO FROM student st JOIN route_stop rs ON rs.route_id = st.route_id "
                        + "JOIN route ro ON ro.route_id = st.route_id LEFT JOIN vehicle v ON v.veh_id = ro.veh_id "
                        + "WHERE st.reg_code = ? ORDER BY rs.seq", r.get("reg_code"))));
        route("homework", "{\"homework_info\":[]}", r -> {   // student: class/section names; principal: class name, sec_id ""
            List<Map<String, Object>> hw = rows("SELECT x.cdate AS CDATE, x.subject_name AS SUBJECT_NAME, x.homework AS HOMEWORK, "
                    + "x.homework_file AS HOMEWORK_FILE FROM homework x JOIN school_class c ON c.class_id = x.class_id "
                    + "LEFT JOIN section sec ON sec.section_id = x.section_id" + CLASS_SECTION_WHERE + " ORDER BY x.cdate DESC, x.homework_id DESC",
                    classSectionArgs(r.get("school_id"), r.get("class_id"), r.get("sec_id")));
            for (Map<String, Object> h : hw) h.put("HOMEWORK_FILE", fileUrl(r, h.get("HOMEWORK_FILE")));
            return obj("homework_info", hw);
        });
        // Viewdiary and Studentpractical call this path with the same parameters: both lists are answered.
        route("dairy_stdlist", "{\"dairy_info\":[],\"lab_info\":[]}", r -> {
            Object[] args = classSectionArgs(r.get("school_id"), r.get("class_id"), r.get("section_id"));
            return obj("dairy_info", rows("SELECT x.dairy_date AS DAIRY_DATE, x.topic AS DAIRY_TOPIC, x.description AS DESCRIPTION, "
                            + "COALESCE(sec.section_name, 'All') AS SECTION_NAME, COALESCE(sf.user_name, '') AS UPLOADED_BY, c.class_name AS CLASS_NAME, "
                            + "COALESCE(x.subject, '') AS DAIRY_SUBJECT, CAST(x.dairy_id AS VARCHAR) AS DAIRY_ID FROM diary x "
                            + "JOIN school_class c ON c.class_id = x.class_id LEFT JOIN section sec ON sec.section_id = x.section_id "
                            + "LEFT JOIN staff sf ON sf.user_id = x.user_id" + CLASS_SECTION_WHERE + " ORDER BY x.dairy_date DESC, x.dairy_id DESC", args),
                    "lab_info", rows("SELECT COALESCE(NULLIF(x.sign_st, ''), sf.user_name, '') AS ST_NAME, x.lab_name AS LAB_NAME, "
                            + "COALESCE(x.remarks, '') AS REMARKS, x.lab_date AS LAB_DATE, c.class_name AS CLASS_NAME, "
                            + "COALESCE(sec.section_name, 'All') AS SECTION_NAME, CAST(x.lab_id AS VARCHAR) AS LAB_ID FROM lab_schedule x "
                            + "JOIN school_class c ON c.class_id = x.class_id LEFT JOIN section sec ON sec.section_id = x.section_id "
                            + "LEFT JOIN staff sf ON sf.user_id = x.user_id" + CLASS_SECTION_WHERE + " ORDER BY x.lab_date DESC, x.lab_id DESC", args));
        });
        route("attendence_day_wise", "{\"attendence_day_info\":[]}", r -> {
            Map<String, Object> s = student(r.get("reg_code"));
            LocalDate d = date(r.get("tdate"));
            if (s == null) return obj("attendence_day_info", List.of());
            if (d == null) d = LocalDate.now();
            String reg = (String) s.get("REG_CODE");
            return obj("attendence_day_info", List.of(obj("TDATE", d.format(OUT_DATE), "TDAY", dayName(d),
                    "STATUS", dayStatus(reg, (String) s.get("SCHOOL_ID"), d))));
        });
        route("attendence_monthly", "{\"attendence_day_info\":[]}", r -> {
            Map<String, Object> s = student(r.get("reg_code"));
            LocalDate from = date(r.get("fdate")), to = date(r.get("tdate"));
            List<Object> out = new ArrayList<>();
            if (s == null || from == null || to == null) return obj("attendence_day_info", out);
            for (LocalDate d = from; !d.isAfter(to) && out.size() < 400; d = d.plusDays(1))
                out.add(obj("TDATE", d.format(OUT_DATE), "TDAY", dayName(d),
                        "STATUS", dayStatus((String) s.get("REG_CODE"), (String) s.get("SCHOOL_ID"), d)));
            return obj("attendence_day_info", out);
        });

        // ---------- fees and payments
        route("payment_details_new", "{\"payment_info\":{\"TOTAL_BALANCE\":0,\"TOTAL_RECEIPT\":0,\"TOTAL_BILL\":0}}", r -> {
            int[] f = fees(r.get("reg_code"));
            return obj("payment_info", obj("TOTAL_BALANCE", f[2], "TOTAL_RECEIPT", f[1], "TOTAL_BILL", f[0]));
        });
        route("payment_details", "{\"payment_info\":[]}", r -> {
            String reg = r.get("reg_code");
            List<Map<String, Object>> bills = rows("SELECT amount, due_date, bill_month FROM fee_bill WHERE reg_code = ? ORDER BY due_date DESC, id DESC", reg);
            if (bills.isEmpty()) return obj("payment_info", List.of());
            Map<String, Object> last = row("SELECT amount, receipt_date FROM fee_receipt WHERE reg_code = ? ORDER BY receipt_date DESC, id DESC", reg);
            int balance = Math.max(fees(reg)[2], 0), newest = Math.min(Integer.parseInt((String) bills.get(0).get("AMOUNT")), balance);
            return obj("payment_info", List.of(obj("NEW_RECEIPT_AMT", String.valueOf(newest), "NEW_RECEIPT_DDATE", bills.get(0).get("DUE_DATE"),
                    "NEW_RECEIPT_MONTH", bills.get(0).get("BILL_MONTH"), "DAMOUNT", balance - newest,
                    "LAST_DDATE", bills.size() > 1 ? bills.get(1).get("DUE_DATE") : "",
                    "LAST_PAYMENT_AMT", last == null ? "0" : last.get("AMOUNT"), "LAST_PAYMENT_DATE", last == null ? "" : last.get("RECEIPT_DATE"))));
        });
        route("bhimtal_ini_pay_log", "{\"status\":\"1\"}", this::ccavenueInit);
        routes.put("ccavResponseHandler.jsp", new Route("<html><body>Aborted</body></html>", this::ccavenueReturn));
        route("fee_receipt_api", "{\"response\":{\"success\":\"0\"}}", r -> {
            String reg = r.get("REG_CODE"), order = r.get("ORDER_ID");
            int amt = amount(r.get("AMOUNT"));
            if (student(reg) == null || order.isEmpty() || amt <= 0) return success(false);
            if (r.has("method") || r.has("TRANSACTION_ID")) {   // InsertPaymentStatus: the payment went through
                saveReceipt(reg, amt, order, r.get("method"), r.get("TRANSACTION_ID"));
                saveOrder(order, reg, amt, "RAZORPAY", "Success", r.get("method"), r.get("TRANSACTION_ID"));
            } else {                                             // InsertPaymentInit: an order is started
                saveOrder(order, reg, amt, "RAZORPAY", "INITIATED", "", "");
            }
            return success(true);
        });
        route("fee_receipt_order_api", "{\"response\":{\"success\":\"0\"}}", r -> {
            String reg = r.get("REG_CODE"), order = r.get("ORDER_ID");
            if (student(reg) == null || order.isEmpty()) return success(false);
            saveOrder(order, reg, amount(r.get("AMOUNT")), "RAZORPAY", r.get("STATUS").isEmpty() ? "UNKNOWN" : r.get("STATUS"),
                    r.get("method"), r.get("TRANSACTION_ID"));
            return success(true);
        });

        // ---------- staff: classes, attendance, students
        route("class_details", EMPTY_CLASSES, r -> {
            Map<String, Object> u = staff(r.get("user_id"));
            if (u == null) return EMPTY_CLASSES;
            if (((String) u.get("LOGIN_TYPE")).contains("2")) return classList((String) u.get("SCHOOL_ID"));
            return classes("SELECT c.class_name AS CLASS_NAME, CAST(c.class_id AS VARCHAR) AS CLASS_ID FROM school_class c WHERE c.class_id IN "
                            + "(SELECT sec.class_id FROM teacher_section ts JOIN section sec ON sec.section_id = ts.section_id WHERE ts.user_id = ?) "
                            + "ORDER BY c.class_id",
                    "SELECT CAST(sec.class_id AS VARCHAR) AS CLASS_ID, CAST(sec.section_id AS VARCHAR) AS SECTION_ID, sec.section_name AS SECTION_NAME "
                            + "FROM teacher_section ts JOIN section sec ON sec.section_id = ts.section_id WHERE ts.user_id = ? "
                            + "ORDER BY sec.class_id, sec.section_id", u.get("USER_ID"));
        });
        route("class_list", EMPTY_CLASSES, r -> classList(r.get("school_id")));
        route("attendence_daily", "{\"attendence_info\":[]}", r -> r.has("fdate") || r.has("tdate") || r.has("reg_code")
                ? attendanceRange(r) : attendanceRoll(r));
        route("attendence_insert", "0", r -> {
            String school = r.get("school_id");
            if (school.isEmpty()) school = str("SELECT school_id FROM staff WHERE user_id = ?", r.get("user_id"));
            LocalDate day = date(r.get("att_date"));
            int n = 0;
            for (String e : r.get("std_details").split("@")) {
                String[] a = e.split("~");
                if (a.length != 2 || !(a[1].trim().equals("P") || a[1].trim().equals("A"))) continue;
                String reg = str("SELECT reg_code FROM student WHERE school_id = ? AND admission_no = ?", school, a[0].trim());
                if (reg == null) continue;
                n += update("MERGE INTO attendance (reg_code, att_date, status, marked_by) KEY (reg_code, att_date) VALUES (?, ?, ?, ?)",
                        reg, day == null ? LocalDate.now() : day, a[1].trim(), r.get("user_id"));
            }
            return n > 0 ? "1" : "0";
        });
        route("class_wise_stdetails", "{\"student_info\":[]}", r -> {
            String sec = r.get("section_id");
            String where = sec.matches("\\d+")   // a section id alone identifies the class (one caller sends a stale class id)
                    ? "CAST(sec.section_id AS VARCHAR) = ?"
                    : "(? = '' OR CAST(c.class_id AS VARCHAR) = ? OR c.class_name = ?) AND (? = '' OR sec.section_name = ?)";
            Object[] args = sec.matches("\\d+") ? new Object[]{r.get("school_id"), sec}
                    : new Object[]{r.get("school_id"), r.get("class_id"), r.get("class_id"), r.get("class_id"), sec, sec};
            return obj("student_info", rows("SELECT st.reg_code AS REG_CODE, st.admission_no AS ADMISSION_NO, st.fname || ' ' || st.lname AS STUDENT_NAME, "
                    + "st.fname || ' ' || st.lname AS SNAME, CAST(st.roll_no AS VARCHAR) AS ROLL_NO, st.fname AS FNAME, st.lname AS LNAME, "
                    + "c.class_name || '(' || sec.section_name || ')' AS CLASS FROM student st JOIN section sec ON sec.section_id = st.section_id "
                    + "JOIN school_class c ON c.class_id = sec.class_id WHERE st.school_id = ? AND " + where + " ORDER BY sec.section_id, st.roll_no", args));
        });
        route("search_student", "{\"student_info\":[]}", r -> obj("student_info", rows(
                "SELECT st.admission_no AS ADMISSION_NO, CAST(st.roll_no AS VARCHAR) AS ROLL_NO, st.fname AS FNAME, st.lname AS LNAME, "
                        + "c.class_name || '(' || sec.section_name || ')' AS CLASS, COALESCE(a.status, '0') AS STATUS, st.reg_code AS REG_CODE, "
                        + "st.fname || ' ' || st.lname AS STUDENT_NAME FROM student st JOIN section sec ON sec.section_id = st.section_id "
                        + "JOIN school_class c ON c.class_id = sec.class_id LEFT JOIN attendance a ON a.reg_code = st.reg_code AND a.att_date = ? "
                        + "WHERE st.school_id = ? AND UPPER(st.admission_no) = UPPER(?)", LocalDate.now(), r.get("school_id"), r.get("admission_no"))));
        route("active_count", "{\"count_info\":[]}", r -> obj("count_info", rows(
                "SELECT c.class_name AS \"class_name\", CAST(COUNT(NULLIF(st.device_id, '')) AS VARCHAR) AS \"active_count\" FROM school_class c "
                        + "LEFT JOIN section sec ON sec.class_id = c.class_id LEFT JOIN student st ON st.section_id = sec.section_id "
                        + "WHERE c.school_id = ? GROUP BY c.class_id, c.class_name ORDER BY c.class_id", r.get("school_id"))));
        route("teacher_event", "{\"event_info\":[]}", r -> events(staffSchool(r)));
        route("teacher_holiday", "{\"holiday_info\":[]}", r -> holidays(staffSchool(r)));
        route("principal_detail", "{\"principal_info\":[]}", r -> obj("principal_info", rows(
                "SELECT user_id AS USER_ID, user_name AS USER_NAME FROM staff WHERE school_id = ? AND login_type LIKE '%2%' ORDER BY user_id",
                r.get("school_id"))));
        route("teacher_list", "{\"teacher_info\":[]}", r -> obj("teacher_info", rows(
                "SELECT t.user_id AS ECODE, t.user_name AS ENAME FROM staff t JOIN staff me ON me.school_id = t.school_id "
                        + "WHERE me.user_id = ? AND t.login_type NOT LIKE '%2%' ORDER BY t.user_id", r.get("user_id"))));

        // ---------- transport
        route("route_info", "{\"route_info\":[],\"vehicle_info\":[],\"employee_info\":[],\"driver_info\":[]}", r -> {
            String s = r.get("school_id");
            return obj("route_info", rows("SELECT route_name AS ROUTE_NAME, CAST(route_id AS VARCHAR) AS ROUTE_ID FROM route WHERE school_id = ? ORDER BY route_id", s),
                    "vehicle_info", rows("SELECT veh_no AS VEH_NO, CAST(veh_id AS VARCHAR) AS VEH_ID FROM vehicle WHERE school_id = ? ORDER BY veh_id", s),
                    "employee_info", rows("SELECT employee_name AS EMPLOYEE_NAME, employee_id AS EMPLOYEE_ID FROM bus_staff WHERE school_id = ? ORDER BY employee_id", s),
                    "driver_info", rows("SELECT driver_name AS BUS_DRIVER FROM driver WHERE school_id = ? ORDER BY driver_id", s));
        });
        route("bus_std_list", "{\"student_info\":[]}", r -> obj("student_info", rows(
                "SELECT st.admission_no AS ADMISSION_NO, st.fname || ' ' || st.lname AS SNAME, st.reg_code AS REG_CODE, "
                        + "st.fname || ' ' || st.lname AS STUDENT_NAME FROM student st WHERE st.school_id = ? AND st.route_id IS NOT NULL "
                        + "AND (? = '' OR CAST(st.route_id AS VARCHAR) = ?) ORDER BY st.route_id, st.admission_no",
                r.get("school_id"), r.get("route_id"), r.get("route_id"))));
        route("bus_attendence_insert", "0", r -> {
            LocalDate d = date(r.get("att_date"));
            int n = 0;
            for (String e : r.get("std_details").split("@")) {
                String[] a = e.split("~");
                if (a.length != 2 || !(a[1].trim().equals("P") || a[1].trim().equals("A"))) continue;
                if (str("SELECT reg_code FROM student WHERE school_id = ? AND admission_no = ?", r.get("school_id"), a[0].trim()) == null) continue;
                n += update("INSERT INTO bus_attendance (school_id, user_id, admission_no, att_date, att_slot, route_id, bus_no, staff_id, bus_driver, status) "
                                + "VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?)", r.get("school_id"), r.get("user_id"), a[0].trim(), d == null ? LocalDate.now() : d,
                        r.get("att_slot"), r.get("bus_route"), r.get("bus_no"), r.get("staff_name"), r.get("bus_driver"), a[1].trim());
            }
            return n > 0 ? "1" : "0";
        });
        route("bus_delay", "0", r -> {   // route_no carries a vehicle id: the message goes to the students on that vehicle's routes
            Map<String, Object> v = row("SELECT veh_id, veh_no FROM vehicle WHERE school_id = ? AND (CAST(veh_id AS VARCHAR) = ? OR veh_no = ?)",
                    r.get("school_id"), r.get("route_no"), r.get("route_no"));
            if (v == null || r.get("message").isEmpty()) return "0";
            update("INSERT INTO message (school_id, from_user, to_user_type, to_user_id, message) SELECT st.school_id, ?, 'Student', st.reg_code, ? "
                    + "FROM student st JOIN route ro ON ro.route_id = st.route_id WHERE CAST(ro.veh_id AS VARCHAR) = ?",
                    "bus " + v.get("VEH_NO"), r.get("message"), v.get("VEH_ID"));
            return "1";
        });

        // ---------- homework, diary, lab
        route("thomework", "{\"homework_info\":[]}", r -> {
            List<Map<String, Object>> hw = rows("SELECT CAST(homework_id AS VARCHAR) AS HOMEWORK_ID, subject_name AS SUBJECT_NAME, cdate AS HOMEWORK_DATE, "
                    + "homework AS HOMEWORK, homework_file AS HOMEWORK_FILE, cdate AS CDATE FROM homework WHERE user_id = ? AND school_id = ? "
                    + "ORDER BY cdate DESC, homework_id DESC", r.get("user_id"), r.get("school_id"));
            for (Map<String, Object> h : hw) h.put("HOMEWORK_FILE", fileUrl(r, h.get("HOMEWORK_FILE")));
            return obj("homework_info", hw);
        });
        route("homework_upload", "", this::homeworkUpload);   // Homeworkassign treats an empty answer as a failed upload
        route("homework_insert", "0", r -> {
            String school = r.get("school_id"), cls = classId(school, r.get("class_id"));
            String sec = cls == null ? null : sectionId(cls, r.get("section_id"));
            if (sec == null || r.get("subject").isEmpty() || r.get("homework_details").isEmpty()) return "0";
            String img = r.get("image");   // a name answered by homework_upload, a full URL, "no_file" or nothing
            if (img.startsWith(r.baseUrl() + "manage_student/HOMEWORK/")) img = img.substring((r.baseUrl() + "manage_student/HOMEWORK/").length());
            if (img.startsWith("HOMEWORK/")) img = img.substring("HOMEWORK/".length());
            if (img.equals("null") || img.equals("no_file")) img = "";
            if (!img.isEmpty() && !img.startsWith("http") && str("SELECT name FROM stored_file WHERE name = ?", "HOMEWORK/" + img) == null) return "0";
            update("INSERT INTO homework (school_id, class_id, section_id, subject_name, homework, homework_file, cdate, user_id) VALUES (?, ?, ?, ?, ?, ?, ?, ?)",
                    school, Integer.parseInt(cls), sec.isEmpty() ? null : Integer.parseInt(sec), r.get("subject"), r.get("homework_details"),
                    img.isEmpty() ? "no_file" : img, LocalDate.now(), r.get("user_id"));
            return "1";
        });
        route("homework_delete", "0", r -> update("DELETE FROM homework WHERE school_id = ? AND CAST(homework_id AS VARCHAR) = ?",
                r.get("school_id"), r.get("homework_id")) > 0 ? "1" : "0");
        route("dairy_insert", "0", r -> {
            String school = r.get("school_id"), cls = classId(school, r.get("class_id"));
            String sec = cls == null ? null : sectionId(cls, r.get("section_id"));
            LocalDate d = date(r.get("date"));
            if (sec == null || d == null || r.get("topic").isEmpty()) return "0";
            update("INSERT INTO diary (school_id, class_id, section_id, topic, subject, dairy_date, description, user_id) VALUES (?, ?, ?, ?, ?, ?, ?, ?)",
                    school, Integer.parseInt(cls), sec.isEmpty() ? null : Integer.parseInt(sec), r.get("topic"), r.get("subject"), d,
                    r.get("descr"), r.get("user_id"));
            return "1";
        });
        route("dairy_list", "{\"dairy_info\":[]}", r -> obj("dairy_info", rows(
                "SELECT CAST(x.dairy_id AS VARCHAR) AS DAIRY_ID, x.topic AS DAIRY_TOPIC, COALESCE(x.subject, '') AS DAIRY_SUBJECT, c.class_name AS CLASS_NAME, "
                        + "COALESCE(sec.section_name, 'All') AS SECTION_NAME, x.dairy_date AS DAIRY_DATE, x.description AS DESCRIPTION FROM diary x "
                        + "JOIN school_class c ON c.class_id = x.class_id LEFT JOIN section sec ON sec.section_id = x.section_id "
                        + "WHERE x.user_id = ? AND x.school_id = ? ORDER BY x.dairy_date DESC, x.dairy_id DESC", r.get("user_id"), r.get("school_id"))));
        route("dairy_delete", "0", r -> update("DELETE FROM diary WHERE school_id = ? AND CAST(dairy_id AS VARCHAR) = ?",
                r.get("school_id"), r.get("dairy_id")) > 0 ? "1" : "0");
        route("lab_schedule_insert", "0", r -> {
            String school = r.get("school_id"), cls = classId(school, r.get("class_id"));
            String sec = cls == null ? null : sectionId(cls, r.get("section_id"));
            LocalDate d = date(r.get("lab_date"));
            if (sec == null || d == null || r.get("lab_name").isEmpty()) return "0";
            update("INSERT INTO lab_schedule (school_id, class_id, section_id, lab_name, lab_date, remarks, sign_lab, sign_st, sign_principal, user_id) "
                            + "VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?)", school, Integer.parseInt(cls), sec.isEmpty() ? null : Integer.parseInt(sec),
                    r.get("lab_name"), d, r.get("remarks"), r.get("sign_lab"), r.get("sign_st"), r.get("sign_principal"), r.get("user_id"));
            return "1";
        });
        route("lab_tschedule_list", "{\"lab_info\":[]}", r -> obj("lab_info", rows(
                "SELECT CAST(x.lab_id AS VARCHAR) AS LAB_ID, x.lab_name AS LAB_NAME, x.lab_date AS LAB_DATE, c.class_name AS CLASS_NAME, "
                        + "COALESCE(sec.section_name, 'All') AS SECTION_NAME, COALESCE(x.remarks, '') AS REMARKS, COALESCE(x.sign_st, '') AS ST_NAME, "
                        + "COALESCE(x.sign_principal, '') AS PRINCIPAL_NAME, COALESCE(x.sign_lab, '') AS LAB_ASST_NAME FROM lab_schedule x "
                        + "JOIN school_class c ON c.class_id = x.class_id LEFT JOIN section sec ON sec.section_id = x.section_id "
                        + "WHERE x.school_id = ? AND x.user_id = ? ORDER BY x.lab_date DESC, x.lab_id DESC", r.get("school_id"), r.get("user_id"))));
        route("lab_delete", "0", r -> update("DELETE FROM lab_schedule WHERE school_id = ? AND CAST(lab_id AS VARCHAR) = ?",
                r.get("school_id"), r.get("lab_id")) > 0 ? "1" : "0");

        // ---------- queries and messages (stored; the host delivers pushes)
        route("push_tnotification", "0", r -> {   // a student writes to the class teacher or the principal (to_user_id comes empty)
            Map<String, Object> s = student(r.get("from_user"));
            if (s == null || r.get("message").isEmpty()) return "0";
            String to = r.get("to_user_id"), type = r.get("to_user_type").isEmpty() ? "Teacher" : r.get("to_user_type");
            if (to.isEmpty()) to = type.equalsIgnoreCase("Principal")
                    ? str("SELECT user_id FROM staff WHERE school_id = ? AND login_type LIKE '%2%' ORDER BY user_id", s.get("SCHOOL_ID"))
                    : str("SELECT user_id FROM teacher_section WHERE section_id = ? ORDER BY user_id", s.get("SECTION_ID"));
            update("INSERT INTO message (school_id, from_user, to_user_type, to_user_id, message) VALUES (?, ?, ?, ?, ?)",
                    s.get("SCHOOL_ID"), s.get("REG_CODE"), type, to, r.get("message"));
            return "1";
        });
        route("push_snotification", "0", r -> {   // a teacher or principal writes to a student, teacher or principal
            if (r.get("to_user_id").isEmpty() || r.get("message").isEmpty()) return "0";
            update("INSERT INTO message (school_id, from_user, to_user_type, to_user_id, message) VALUES (?, ?, ?, ?, ?)",
                    r.get("school_code").toUpperCase(Locale.ROOT), r.get("from_user"), r.get("to_user_type"), r.get("to_user_id"), r.get("message"));
            return "1";
        });
    }

    // ------------------------------------------------------------------ handlers too long for the table

    private Object loginCheck(Req r) throws SQLException {
        String reg = r.get("reg_code"), pass = r.get("reg_pass"), device = r.get("device_id");
        Map<String, Object> s = row(STUDENT_SQL + "WHERE st.reg_code = ? AND st.password = ?", reg, pass);
        if (s != null) {
            if (!device.isEmpty()) update("UPDATE student SET device_id = ? WHERE reg_code = ?", device, reg);
            int[] f = fees(reg);
            Map<String, Object> lastPay = row("SELECT amount, receipt_date FROM fee_receipt WHERE reg_code = ? ORDER BY receipt_date DESC, id DESC", reg);
            String due = str("SELECT MAX(due_date) FROM fee_bill WHERE reg_code = ?", reg);
            return obj("login_info", List.of(obj("LOGIN_TYPE", "STUDENT", "SCHOOL_ID", s.get("SCHOOL_ID"), "SCHOOL_NAME",
                    str("SELECT school_name FROM school WHERE school_id = ?", s.get("SCHOOL_ID")), "ADMISSION_NO", s.get("ADMISSION_NO"), "ROLL_NO", s.get("ROLL_NO"), "FNAME", s.get("FNAME"), "LNAME", s.get("LNAME"),
                    "APP_STREAM", s.get("STREAM"), "PHOTO", s.get("PHOTO"), "SESSION", s.get("SESSION_NAME"), "CLASS", s.get("CLASS_LABEL"),
                    "CLASS_ID", s.get("CLASS_ID"), "DAMOUNT", String.valueOf(f[2]), "DDATE", due == null ? "" : due,
                    "LAST_PAYMENT_AMT", lastPay == null ? "0" : lastPay.get("AMOUNT"), "LAST_PAYMENT_DATE", lastPay == null ? "" : lastPay.get("RECEIPT_DATE"),
                    "USER_NAME", s.get("FNAME") + " " + s.get("LNAME"), "USER_ID", s.get("REG_CODE"))));
        }
        Map<String, Object> u = row("SELECT sf.user_id, sf.user_name, sf.login_type, sf.school_id, sc.school_name FROM staff sf "
                + "JOIN school sc ON sc.school_id = sf.school_id WHERE sf.user_id = ? AND sf.password = ?", reg, pass);
        if (u == null) return obj("login_info", List.of());
        if (!device.isEmpty()) update("UPDATE staff SET device_id = ? WHERE user_id = ?", device, reg);
        return obj("login_info", List.of(obj("LOGIN_TYPE", u.get("LOGIN_TYPE"), "SCHOOL_ID", u.get("SCHOOL_ID"), "SCHOOL_NAME", u.get("SCHOOL_NAME"),
                "USER_NAME", u.get("USER_NAME"), "USER_ID", u.get("USER_ID"))));
    }

    private Map<String, Object> classList(String school) throws SQLException {
        return classes("SELECT class_name AS CLASS_NAME, CAST(class_id AS VARCHAR) AS CLASS_ID FROM school_class WHERE school_id = ? ORDER BY class_id",
                "SELECT CAST(sec.class_id AS VARCHAR) AS CLASS_ID, CAST(sec.section_id AS VARCHAR) AS SECTION_ID, sec.section_name AS SECTION_NAME "
                        + "FROM section sec JOIN school_class c ON c.class_id = sec.class_id WHERE c.school_id = ? ORDER BY sec.class_id, sec.section_id",
                school);
    }

    private String staffSchool(Req r) throws SQLException {
        return r.get("school_id").isEmpty() ? str("SELECT school_id FROM staff WHERE user_id = ?", r.get("user_id")) : r.get("school_id");
    }

    private Map<String, Object> holidays(String school) throws SQLException {
        return obj("holiday_info", rows("SELECT hdate AS HDATE, FORMATDATETIME(hdate, 'EEEE', 'en') AS HDAY, hname AS HNAME FROM holiday "
                + "WHERE school_id = ? ORDER BY hdate", school));
    }

    private Map<String, Object> events(String school) throws SQLException {
        return obj("event_info", rows("SELECT FORMATDATETIME(start_date, 'dd-MMM-yyyy', 'en') || '~' || start_time AS START_DATE, event_name AS EVENT_NAME, "
                + "end_date AS END_DATE, group_name AS GROUP_NAME, event_details AS EVENT_DETAILS FROM school_event e WHERE school_id = ? "
                + "ORDER BY e.start_date, e.id", school));
    }

    private static Map<String, Object> success(boolean ok) {
        return obj("response", obj("success", ok ? "1" : "0"));
    }

    /** Roll of a class/section with each student's status on att_date (default today): Take_attandance, Daywise report. */
    private Object attendanceRoll(Req r) throws SQLException {
        LocalDate d = date(r.get("att_date"));
        if (d == null) d = LocalDate.now();
        List<Map<String, Object>> out = rows("SELECT st.reg_code AS REG_CODE, st.admission_no AS ADMISSION_NO, st.fname || ' ' || st.lname AS NAME, "
                + "st.school_id AS SCH, a.status AS ST FROM student st JOIN section sec ON sec.section_id = st.section_id "
                + "LEFT JOIN attendance a ON a.reg_code = st.reg_code AND a.att_date = ? WHERE CAST(sec.class_id AS VARCHAR) = ? "
                + "AND (? = '' OR CAST(st.section_id AS VARCHAR) = ?) ORDER BY st.section_id, st.roll_no",
                d, r.get("class_id"), r.get("section_id"), r.get("section_id"));
        for (Map<String, Object> m : out) {
            String st = (String) m.remove("ST"), school = (String) m.remove("SCH");
            if (st == null) st = dayStatus((String) m.get("REG_CODE"), school, d);
            m.put("DATE", d.format(OUT_DATE));
            m.put("P_STATUS", st.equals("P") || st.equals("H") ? st : "0");
            m.put("A_STATUS", st.equals("A") ? "A" : "0");
        }
        return obj("attendence_info", out);
    }

    /** Recorded attendance in fdate..tdate for a student reg_code, or for a teacher's (principal's: the school's) students. */
    private Object attendanceRange(Req r) throws SQLException {
        LocalDate from = date(r.get("fdate")), to = date(r.get("tdate"));
        if (from == null || to == null) return obj("attendence_info", List.of());
        String who = r.get("reg_code");
        return obj("attendence_info", rows("SELECT st.reg_code AS REG_CODE, st.admission_no AS ADMISSION_NO, st.fname || ' ' || st.lname AS NAME, "
                + "a.att_date AS \"DATE\", CASE WHEN a.status = 'P' THEN 'P' ELSE '0' END AS P_STATUS, "
                + "CASE WHEN a.status = 'A' THEN 'A' ELSE '0' END AS A_STATUS FROM attendance a JOIN student st ON st.reg_code = a.reg_code "
                + "WHERE a.att_date BETWEEN ? AND ? AND (st.reg_code = ? OR st.section_id IN (SELECT section_id FROM teacher_section WHERE user_id = ?) "
                + "OR st.school_id IN (SELECT school_id FROM staff WHERE user_id = ? AND login_type LIKE '%2%')) "
                + "ORDER BY a.att_date, st.section_id, st.roll_no LIMIT 2000", from, to, who, who, who));
    }

    /** CCAvenue start (HGSB): decrypt the MCrypt amount, log an order, answer the fields FeePaymentFragment reads. */
    private Object ccavenueInit(Req r) throws Exception {
        String reg = r.get("REG_CODE");
        Map<String, Object> s = student(reg);
        int amt;
        try { amt = amount(mcrypt(Cipher.DECRYPT_MODE, hex(r.get("AMOUNT")))); } catch (Exception e) { amt = -1; }
        if (s == null || amt <= 0) return obj("status", "1", "message", s == null ? "unknown student" : "bad amount");
        String order = newOrderId((String) s.get("SCHOOL_ID"));
        saveOrder(order, reg, amt, "CCAVENUE", "INITIATED", "", "");
        String redirect = r.baseUrl() + "api/ccavResponseHandler.jsp?order_id=" + order;
        String cancel = redirect + "&order_status=Aborted";
        String request = "order_id=" + order + "&amount=" + amt + "&currency=INR&merchant_param1=" + reg
                + "&redirect_url=" + redirect + "&cancel_url=" + cancel;
        return obj("status", "0", "enc_val", mcrypt(Cipher.ENCRYPT_MODE, request.getBytes(StandardCharsets.UTF_8)),
                "redirect_url", redirect, "cancel_url", cancel, "order_id", order,
                "access_code", str("SELECT access_code FROM school WHERE school_id = ?", s.get("SCHOOL_ID")), "amount", String.valueOf(amt));
    }

    /** CCAvenue return page: records order_status (Success/Failure/Aborted) once and shows the order's status word. */
    private Object ccavenueReturn(Req r) throws SQLException {
        Map<String, Object> o = row("SELECT * FROM pay_order WHERE order_id = ?", r.get("order_id"));
        if (o == null) return "<html><body><p>Aborted</p></body></html>";
        String given = r.get("order_status"), status = (String) o.get("STATUS");
        if (status.equals("INITIATED") && Set.of("Success", "Failure", "Aborted").contains(given)) {
            status = given;
            saveOrder(r.get("order_id"), (String) o.get("REG_CODE"), 0, "CCAVENUE", status, "ccavenue", r.get("tracking_id"));
            if (status.equals("Success"))
                saveReceipt((String) o.get("REG_CODE"), Integer.parseInt((String) o.get("AMOUNT")), r.get("order_id"), "ccavenue", r.get("tracking_id"));
        }
        String word = status.equals("Success") || status.equals("Failure") ? status : "Aborted";
        return "<html><body><h3>" + word + "</h3><p>Order " + o.get("ORDER_ID") + ", amount " + o.get("AMOUNT") + "</p></body></html>";
    }

    /** Multipart homework attachment: stored under HOMEWORK/<name>; answers the stored name (for homework_insert's image). */
    private Object homeworkUpload(Req r) throws SQLException {
        int b = r.contentType.indexOf("boundary=");
        if (b < 0) return "";
        String boundary = r.contentType.substring(b + 9).split(";")[0].trim().replace("\"", "");
        byte[] body = r.body, delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        for (int start = indexOf(body, delim, 0); start >= 0; ) {
            int next = indexOf(body, delim, start + delim.length);
            if (next < 0) break;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headEnd > 0 && headEnd < next) {
                String head = new String(body, start, headEnd - start, StandardCharsets.ISO_8859_1);
                java.util.regex.Matcher fn = java.util.regex.Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
                if (fn.find()) {
                    java.util.regex.Matcher ct = java.util.regex.Pattern.compile("(?i)content-type:\\s*([^\\r\\n]+)").matcher(head);
                    byte[] data = Arrays.copyOfRange(body, headEnd + 4, Math.max(headEnd + 4, next - 2));   // part ends with \r\n
                    if (data.length == 0) return "";
                    String original = fn.group(1).replaceAll(".*[/\\\\]", "").replaceAll("[^A-Za-z0-9._-]", "_");
                    String[] sniffed = sniff(data);   // the app sends "image/*" and a content-URI segment without extension
                    String type = ct.find() ? ct.group(1).trim() : "";
                    if (sniffed != null && (type.isEmpty() || type.contains("*") || type.equals("application/octet-stream"))) type = sniffed[0];
                    if (sniffed != null && !original.toLowerCase(Locale.ROOT).endsWith(sniffed[1])) original += sniffed[1];
                    String name = "hw_" + seq.incrementAndGet() + "_" + (original.isEmpty() ? "file" : original);
                    update("INSERT INTO stored_file (name, content_type, data) VALUES (?, ?, ?)", "HOMEWORK/" + name,
                            type.isEmpty() ? "application/octet-stream" : type, data);
                    return name;
                }
            }
            start = next;
        }
        return "";
    }

    /** Content type and extension of common attachment files, from their first bytes. */
    private static String[] sniff(byte[] d) {
        if (d.length > 3 && (d[0] & 0xff) == 0x89 && d[1] == 'P' && d[2] == 'N' && d[3] == 'G') return new String[]{"image/png", ".png"};
        if (d.length > 2 && (d[0] & 0xff) == 0xff && (d[1] & 0xff) == 0xd8) return new String[]{"image/jpeg", ".jpg"};
        if (d.length > 3 && d[0] == 'G' && d[1] == 'I' && d[2] == 'F') return new String[]{"image/gif", ".gif"};
        if (d.length > 3 && d[0] == '%' && d[1] == 'P' && d[2] == 'D' && d[3] == 'F') return new String[]{"application/pdf", ".pdf"};
        return null;
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
            return i;
        }
        return -1;
    }
}
