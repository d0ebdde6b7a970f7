package com.sybelor.stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.function.Supplier;

/**
 * Stand-in of the doctor app's server (the PHP, CoreServer, qwz, auth and ask services) for tests
 * and local runs. It serves every base of common/BaseUrl on one port: the app is pointed at it with
 * {@code -Dmfm.server=http://127.0.0.1:PORT}. State lives in memory, seeded from the JSON file named
 * by {@code -Dstub.data} (default {@code stubs/server-data.json}); {@link #reset()} restores it.
 */
public final class StubServer {
    private static final String[] ID_PARAMS =
            {"doctorId", "doctor_id", "doc_id", "docId", "userId", "userid", "uid", "fromId"};

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final List<Supplier<Area>> areas = Arrays.asList(
            AccountArea::new, WorkbenchArea::new, ConsultArea::new, ProfileArea::new,
            WalletArea::new, NewsArea::new, HealthArea::new, AskArea::new, MiscArea::new);
    private final Map<String, Route> routes = new LinkedHashMap<>();
    private final Map<String, Doctor> doctors = new LinkedHashMap<>();
    private final Map<Class<?>, Area> installed = new LinkedHashMap<>();
    private final Map<String, File> files = new LinkedHashMap<>();
    private HttpServer http;
    private Doctor lastLogin;

    /** Added to the wall clock by {@link #now()}; tests move it to expire codes and sessions. */
    public volatile long clockShift;

    private StubServer() {
    }

    public static StubServer start(int port) {
        StubServer server = new StubServer();
        try {
            server.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        try {
            server.reset();
        } catch (RuntimeException e) {
            server.http.stop(0);
            throw e;
        }
        server.http.createContext("/", server::serve);
        server.http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        }));
        server.http.start();
        return server;
    }

    public static void main(String[] args) {
        StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Stub server at " + server.baseUrl());
        System.out.println("Run the app with -Dmfm.server=" + server.baseUrl());
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    /** Reloads the seed file and reinstalls every area from fresh state (the clock shift back to 0). */
    public synchronized void reset() {
        JsonObject seed;
        try {
            String file = System.getProperty("stub.data", "stubs/server-data.json");
            seed = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(file)),
                    StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException("cannot read the stub seed", e);
        }
        clockShift = 0;
        routes.clear();
        doctors.clear();
        installed.clear();
        files.clear();
        lastLogin = null;
        if (seed.has("doctors")) {
            for (JsonElement e : seed.getAsJsonArray("doctors")) {
                Doctor d = gson.fromJson(e, Doctor.class);
                doctors.put(d.userid, d);
            }
        }
        route("/files", r -> files.get(r.tail()));
        for (Supplier<Area> factory : areas) {
            Area area = factory.get();
            installed.put(area.getClass(), area);
            area.install(this, seed);
        }
    }

    /** The installed instance of an area class (so areas can read each other's state). */
    public synchronized <T extends Area> T area(Class<T> type) {
        return type.cast(installed.get(type));
    }

    /** Serves a file (e.g. an upload) under /files/ and returns its absolute URL. */
    public synchronized String publish(File file) {
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        String key = (files.size() + 1) + "-" + UUID.randomUUID().toString().substring(0, 8)
                + (dot >= 0 ? name.substring(dot) : "");
        files.put(key, file);
        return baseUrl() + "/files/" + key;
    }

    /** key "php:ac/op" for the PHP base, else a path prefix such as "/CoreServer/wallet/find". */
    public synchronized void route(String key, Route r) {
        routes.put(key, r);
    }

    public void log(String line) {
        System.out.println("[stub] " + line);
    }

    /** Current time in ms as the server sees it (wall clock plus {@link #clockShift}). */
    public long now() {
        return System.currentTimeMillis() + clockShift;
    }

    /** A successful login: renews the doctor's session token and remembers the doctor. */
    public synchronized String signIn(Doctor d) {
        d.isLegal = UUID.randomUUID().toString().replace("-", "");
        lastLogin = d;
        return d.isLegal;
    }

    /** The app (re)started with a stored session (login_app): remembered as the last active doctor. */
    public synchronized void active(Doctor d) {
        lastLogin = d;
    }

    public synchronized Doctor doctor(Req r) {
        return identify(r, true, null);
    }

    /**
     * Like {@link #doctor(Req)} for routes whose tail is not a doctor id (e.g. a question id): when
     * the request carries neither a session nor a doctor-id param, the doctor is ownerId.
     */
    public synchronized Doctor doctor(Req r, String ownerId) {
        return identify(r, false, ownerId);
    }

    private Doctor identify(Req r, boolean useTail, String ownerId) {
        String token = token(r);
        Doctor found = null;
        if (token != null) {
            for (Doctor d : doctors.values()) {
                if (token.equals(d.isLegal)) {
                    found = d;
                }
            }
        } else {
            String id = null;
            for (String name : ID_PARAMS) {
                if (id == null && r.param(name) != null && !r.param(name).trim().isEmpty()) {
                    id = r.param(name).trim();
                }
            }
            if (id == null && useTail && !r.tail().isEmpty()) {
                id = r.tail().split("/")[0];
            }
            if (id == null) {
                id = ownerId;
            }
            if (id != null) {
                found = doctors.get(id);
            } else if (isAskPath(r.path())) {
                found = lastLogin;
            }
        }
        return found == null || found.cancelled ? null : found;
    }

    public synchronized Doctor doctorById(String id) {
        return id == null ? null : doctors.get(id.trim());
    }

    public synchronized List<Doctor> doctors() {
        return new ArrayList<>(doctors.values());
    }

    public static Map<String, Object> reply(Object... keyValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            map.put(String.valueOf(keyValues[i]), keyValues[i + 1]);
        }
        return map;
    }

    /** Page number page (from 1) of size rows of a list. */
    public static <T> List<T> page(List<T> all, int page, int size) {
        int from = (Math.max(page, 1) - 1) * Math.max(size, 1);
        return from >= all.size() ? new ArrayList<>()
                : new ArrayList<>(all.subList(from, Math.min(all.size(), from + Math.max(size, 1))));
    }

    /** "yyyy-MM-dd HH:mm:ss" of a time in ms. */
    public static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(millis));
    }

    /** The time in ms of a "yyyy-MM-dd HH:mm:ss" text (0 when it is none). */
    public static long millis(String time) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(time).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    public static Map<String, Object> loggedOut() {
        return reply("status", -1000, "msg", "请重新登录", "mess", "请重新登录", "message", "请重新登录");
    }

    /** is_legal from the Cookie header, an is_legal param or a form field named Cookie. */
    private static String token(Req r) {
        String token = cookieValue(r.header("Cookie"));
        if (token == null) {
            token = r.param("is_legal");
        }
        if (token == null || token.isEmpty()) {
            token = cookieValue(r.param("Cookie"));
        }
        return token == null || token.isEmpty() ? null : token;
    }

    private static String cookieValue(String cookie) {
        if (cookie == null) {
            return null;
        }
        for (String part : cookie.split(";")) {
            part = part.trim();
            if (part.startsWith("is_legal=")) {
                return part.substring("is_legal=".length());
            }
        }
        return null;
    }

    private static boolean isAskPath(String path) {
        return !path.startsWith("/CoreServer") && !path.startsWith("/qwz/") && !path.endsWith("index.php")
                && !path.startsWith("/api/");
    }

    private static String trimEnd(String path) {
        while (path.length() > 1 && path.endsWith("/")) {
            path = path.substring(0, path.length() - 1);
        }
        return path;
    }

    private static String trimSlashes(String s) {
        int a = 0;
        int b = s.length();
        while (a < b && s.charAt(a) == '/') {
            a++;
        }
        while (b > a && s.charAt(b - 1) == '/') {
            b--;
        }
        return s.substring(a, b);
    }

    private void serve(HttpExchange ex) throws IOException {
        int code = 200;
        Object result;
        try {
            byte[] body;
            try (InputStream in = ex.getRequestBody()) {
                body = in.readAllBytes();
            }
            String path = trimEnd(ex.getRequestURI().getPath());
            Req req = new Req(ex.getRequestMethod(), path, ex.getRequestURI().getRawQuery(),
                    ex.getRequestHeaders(), body);
            synchronized (this) {
                Route route = find(req);
                if (route == null) {
                    log("no route: " + req);
                }
                result = route == null ? null : route.handle(req);
            }
        } catch (Exception e) {
            code = 500;
            e.printStackTrace();
            result = reply("status", 0, "code", 500, "msg", String.valueOf(e));
        }
        byte[] out;
        if (result instanceof File) {
            out = Files.readAllBytes(((File) result).toPath());
            String type = Files.probeContentType(((File) result).toPath());
            ex.getResponseHeaders().set("Content-Type", type == null ? "application/octet-stream" : type);
        } else if (result instanceof byte[]) {
            out = (byte[]) result;
            ex.getResponseHeaders().set("Content-Type", "application/octet-stream");
        } else {
            if (result == null) {
                code = 404;
                result = reply("status", 0, "code", 404, "msg", "not found");
            }
            out = gson.toJson(result).getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        }
        ex.sendResponseHeaders(code, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    /** The PHP route by ac/op, else the longest path prefix (a whole-segment match first). */
    private Route find(Req req) {
        String path = req.path();
        if (path.endsWith("index.php") && req.param("ac") != null) {
            return routes.get("php:" + req.param("ac") + "/" + req.param("op"));
        }
        String best = null;
        boolean bestWhole = false;
        for (String key : routes.keySet()) {
            if (key.startsWith("php:") || !path.startsWith(key)) {
                continue;
            }
            boolean whole = path.length() == key.length() || path.charAt(key.length()) == '/';
            if (best == null || (whole && !bestWhole) || (whole == bestWhole && key.length() > best.length())) {
                best = key;
                bestWhole = whole;
            }
        }
        if (best == null) {
            return null;
        }
        req.tail = trimSlashes(path.substring(best.length()));
        return routes.get(best);
    }
}
