/*
 * Stand-in for the app's own server, which can't be had here. It is not part of the app: it is compiled
 * as a test source root and started in-process by the start runner or a test (or alone through main()).
 * It listens on 127.0.0.1 only and answers every path "/<name>" (the ApiService method names) with the
 * envelope the app reads (BaseBean: resCode, resMsg, resJsonData, resTokenData, resData). The payload is
 * stubs/backend/data/<name>.json when present, else an empty one; what the app adds or saves is kept in
 * memory and returned by later list calls of the same resource. The seeded account (data/_account.json)
 * is the only one that logs in. Payments (names with "pay", and searchOrders, which submits
 * medicine and shop payments) answer unpaid: resCode 0, so no order becomes
 * paid. Uploads are kept and served under /files/.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Backend {

    /** One request as the app sent it: the path and the body (multipart: its fields and file names). */
    public static final class Request {
        public final String path;
        public final String body;

        Request(String path, String body) {
            this.path = path;
            this.body = body;
        }

        @Override
        public String toString() {
            return path + " " + body;
        }
    }

    private static final Pattern ADD = Pattern.compile("^(add|commit|save|submit|create|insert|update)([A-Z]\\w*)$");
    private static final Pattern SMS_SEND = Pattern.compile("^(send\\w*Code|getCode|getSmsCode|get\\w*SmsVerify)$");
    /** Payment calls; orderPayment fetches a medicine order's detail and is answered from its seed. */
    private static final Pattern PAY = Pattern.compile("(?i)^(?!orderPayment$)(\\w*pay\\w*|searchOrders)$");
    private static final String[] PHONE_KEYS = {"userPhone", "phone", "linkPhone", "phoneNum", "mobile"};
    private static final String[] PASSWORD_KEYS = {"userPwd", "password"};
    private static final String[] NEW_PASSWORD_KEYS = {"newPassWord", "pwd"};

    private final Path dataDir;
    private final List<Request> log = new ArrayList<>();
    private final Map<String, JsonArray> posted = new LinkedHashMap<>();
    private final JsonObject account;
    private HttpServer server;
    private Path fileDir;
    private int fileCount;
    private boolean echo;

    public Backend() {
        this(Paths.get(System.getProperty("jykj.backend.data", "stubs/backend/data")));
    }

    public Backend(Path dataDir) {
        this.dataDir = dataDir;
        JsonElement seeded = read("_account");
        if (seeded == null || !seeded.isJsonObject()) {
            throw new IllegalStateException("no seed account at " + dataDir.toAbsolutePath() + "/_account.json");
        }
        account = seeded.getAsJsonObject();
    }

    /** Starts listening on 127.0.0.1 at port (0 = a free port). */
    public synchronized Backend start(int port) throws IOException {
        fileDir = Files.createTempDirectory("backend-files");
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newCachedThreadPool(task -> {
            Thread thread = new Thread(task, "backend");
            thread.setDaemon(true);
            return thread;
        }));
        server.start();
        return this;
    }

    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    /** http://127.0.0.1:<port>/ */
    public String getBaseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** Every request so far, in order. */
    public List<Request> getRequests() {
        synchronized (log) {
            return new ArrayList<>(log);
        }
    }

    /** The last request to /<name>, or null. */
    public Request lastRequest(String name) {
        List<Request> all = getRequests();
        for (int i = all.size() - 1; i >= 0; i--) {
            if (all.get(i).path.endsWith("/" + name)) {
                return all.get(i);
            }
        }
        return null;
    }

    /** Prints each request to standard output as it comes (main does). */
    public void setEcho(boolean echo) {
        this.echo = echo;
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            byte[] raw = readAll(exchange.getRequestBody());
            if (path.startsWith("/files/")) {
                Path file = fileDir.resolve(path.substring("/files/".length())).normalize();
                byte[] bytes = file.startsWith(fileDir) && Files.isRegularFile(file) ? Files.readAllBytes(file) : null;
                send(exchange, bytes == null ? 404 : 200, "application/octet-stream", bytes == null ? new byte[0] : bytes);
                return;
            }
            String name = path.substring(path.lastIndexOf('/') + 1);
            String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
            JsonObject params;
            JsonArray uploads = new JsonArray();
            if (type.startsWith("multipart/")) {
                params = multipart(raw, type, uploads);
            } else {
                params = parse(new String(raw, StandardCharsets.UTF_8), type);
                String query = exchange.getRequestURI().getRawQuery();
                if (query != null) {
                    params = merge(parse(query, "application/x-www-form-urlencoded"), params);
                }
            }
            Request request = new Request(path, params.toString());
            synchronized (log) {
                log.add(request);
            }
            if (echo) {
                System.out.println("backend: " + request);
            }
            JsonObject envelope = answer(name, params, uploads);
            send(exchange, 200, "application/json; charset=utf-8", envelope.toString().getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private synchronized JsonObject answer(String name, JsonObject params, JsonArray uploads) {
        String code = smsCode(params);
        if (code != null && !code.equals(text(account, "smsCode"))) {
            return envelope(-1, "验证码错误", "");
        }
        if (SMS_SEND.matcher(name).matches()) {
            JsonObject reply = envelope(1, "验证码已发送", "");
            reply.addProperty("resTokenData", text(account, "smsToken"));
            reply.addProperty("resData", "");
            return reply;
        }
        String password = first(params, PASSWORD_KEYS);
        String phone = first(params, PHONE_KEYS);
        if (name.toLowerCase(Locale.ROOT).contains("login") && (phone != null || password != null || code != null)) {
            if (phone != null && !phone.equals(text(account, "phone"))) {
                return envelope(-1, "该手机号未注册", "");
            }
            if (password != null && !password.equals(text(account, "password"))) {
                return envelope(-1, "账号或密码错误", "");
            }
            JsonObject reply = envelope(1, "登录成功", fill(String.valueOf(account.get("user")), uploads));
            reply.addProperty("resTokenData", text(account, "token"));
            return reply;
        }
        String newPassword = first(params, NEW_PASSWORD_KEYS);
        if (newPassword != null) {
            account.addProperty("password", newPassword);
        }
        if (PAY.matcher(name).matches()) {
            return envelope(0, "订单未支付", "");
        }
        Matcher add = ADD.matcher(name);
        if (add.matches() && add.group(2).length() >= 6) {
            posted.computeIfAbsent(add.group(2).toLowerCase(Locale.ROOT), k -> new JsonArray()).add(params);
        }
        JsonElement payload = read(name);
        if (payload == null && uploads.size() > 0) {
            payload = uploads;
        }
        if (!add.matches() && !name.startsWith("del")) {
            payload = withPosted(name, payload);
        }
        JsonElement page = params.get("pageNum");
        if (payload != null && page != null && page.isJsonPrimitive() && !"1".equals(page.getAsString())) {
            payload = emptyPage(payload);
        }
        if (payload == null) {
            payload = isList(name) ? new JsonArray() : new JsonObject();
        }
        return envelope(1, "成功", fill(payload.toString(), uploads));
    }

    /** Adds what was posted to the resource a list call names to its rows (the array, or a page's records/list/rows). */
    private JsonElement withPosted(String name, JsonElement payload) {
        String lower = name.toLowerCase(Locale.ROOT);
        for (Map.Entry<String, JsonArray> entry : posted.entrySet()) {
            if (!lower.contains(entry.getKey())) {
                continue;
            }
            JsonArray rows = null;
            if (payload == null && isList(name)) {
                payload = rows = new JsonArray();
            } else if (payload == null) {
                continue;
            } else if (payload.isJsonArray()) {
                rows = payload.getAsJsonArray();
            } else if (payload.isJsonObject()) {
                for (String page : new String[] {"records", "list", "rows"}) {
                    JsonElement member = payload.getAsJsonObject().get(page);
                    if (member != null && member.isJsonArray()) {
                        rows = member.getAsJsonArray();
                    }
                }
            }
            if (rows != null && (rows.size() == 0 || sameShape(rows.get(0), entry.getValue()))) {
                rows.addAll(entry.getValue().deepCopy());
            }
        }
        return payload;
    }

    /** A list takes posted rows only when its own rows are of that kind: they share a field. */
    private static boolean sameShape(JsonElement row, JsonArray posted) {
        if (!row.isJsonObject() || posted.size() == 0 || !posted.get(0).isJsonObject()) {
            return true;
        }
        for (String key : posted.get(0).getAsJsonObject().keySet()) {
            if (row.getAsJsonObject().has(key)) {
                return true;
            }
        }
        return false;
    }

    private static boolean isList(String name) {
        return name.contains("List") || name.startsWith("list");
    }

    /** All the seed rows fit on page 1: a later page has the same shape with no rows. */
    private static JsonElement emptyPage(JsonElement payload) {
        if (payload.isJsonArray()) {
            return new JsonArray();
        }
        if (payload.isJsonObject()) {
            JsonObject copy = payload.deepCopy().getAsJsonObject();
            for (String rows : new String[] {"records", "list", "rows"}) {
                if (copy.has(rows) && copy.get(rows).isJsonArray()) {
                    copy.add(rows, new JsonArray());
                }
            }
            return copy;
        }
        return payload;
    }

    private String fill(String json, JsonArray uploads) {
        String upload = uploads.size() > 0 ? uploads.get(0).getAsString() : "";
        return json.replace("${baseUrl}", getBaseUrl()).replace("${upload}", upload);
    }

    private static JsonObject envelope(int code, String message, String payload) {
        JsonObject reply = new JsonObject();
        reply.addProperty("resCode", code);
        reply.addProperty("resMsg", message);
        reply.addProperty("resJsonData", payload);
        reply.addProperty("resTokenData", "");
        reply.addProperty("resData", "");
        return reply;
    }

    /** The SMS code a request carries (userRegisterSmsVerify, userLoginSmsVerify, smsVerifyData, smsCode ...), if not empty. */
    private static String smsCode(JsonObject params) {
        for (Map.Entry<String, JsonElement> member : params.entrySet()) {
            String key = member.getKey();
            boolean isCode = key.endsWith("SmsVerify") || key.equals("smsVerifyData") || key.equals("smsCode")
                    || key.equals("verifyCode");
            if (isCode && !key.startsWith("token") && member.getValue().isJsonPrimitive()
                    && !member.getValue().getAsString().isEmpty()) {
                return member.getValue().getAsString();
            }
        }
        return null;
    }

    private static String first(JsonObject params, String[] keys) {
        for (String key : keys) {
            JsonElement value = params.get(key);
            if (value != null && value.isJsonPrimitive()) {
                return value.getAsString();
            }
        }
        return null;
    }

    private static String text(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private JsonElement read(String name) {
        Path file = dataDir.resolve(name + ".json");
        if (!name.matches("[\\w.-]+") || !Files.isRegularFile(file)) {
            return null;
        }
        try {
            return JsonParser.parseString(new String(Files.readAllBytes(file), StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException(file.toString(), e);
        }
    }

    private static JsonObject parse(String body, String type) {
        if (body.trim().startsWith("{")) {
            try {
                return JsonParser.parseString(body).getAsJsonObject();
            } catch (RuntimeException notJson) {
                // kept below as text
            }
        }
        JsonObject params = new JsonObject();
        if (type.startsWith("application/x-www-form-urlencoded")) {
            for (String pair : body.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    params.addProperty(decode(pair.substring(0, eq)), decode(pair.substring(eq + 1)));
                }
            }
        } else if (!body.isEmpty()) {
            params.addProperty("body", body);
        }
        return params;
    }

    private static JsonObject merge(JsonObject into, JsonObject from) {
        for (Map.Entry<String, JsonElement> member : from.entrySet()) {
            into.add(member.getKey(), member.getValue());
        }
        return into;
    }

    /** Keeps each file part under fileDir (its URL goes to uploads) and returns the text parts. */
    private JsonObject multipart(byte[] raw, String type, JsonArray uploads) throws IOException {
        JsonObject fields = new JsonObject();
        JsonArray files = new JsonArray();
        String boundary = "--" + type.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1");
        String all = new String(raw, StandardCharsets.ISO_8859_1);
        for (String part : all.split(Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) {
                continue;
            }
            String headers = part.substring(0, split);
            String content = part.substring(split + 4);
            if (content.endsWith("\r\n")) {
                content = content.substring(0, content.length() - 2);
            }
            Matcher partName = Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
            Matcher fileName = Pattern.compile("filename=\"([^\"]*)\"").matcher(headers);
            String key = partName.find() ? partName.group(1) : "part";
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            if (fileName.find()) {
                String saved = (++fileCount) + "-" + fileName.group(1).replaceAll("[^\\w.-]", "_");
                Files.write(fileDir.resolve(saved), bytes);
                uploads.add(new JsonPrimitive(getBaseUrl() + "files/" + saved));
                files.add(key + ":" + fileName.group(1) + " (" + bytes.length + " bytes)");
            } else {
                fields.addProperty(key, new String(bytes, StandardCharsets.UTF_8));
            }
        }
        fields.add("files", files);
        return fields;
    }

    private static String decode(String text) {
        try {
            return URLDecoder.decode(text, "UTF-8");
        } catch (IOException e) {
            return text;
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** Starts the stand-in alone: port from the first argument or jykj.backend.port (default 8080, HttpConfig's). */
    public static void main(String[] args) throws Exception {
        String port = args.length > 0 ? args[0] : System.getProperty("jykj.backend.port", "8080");
        Backend backend = new Backend().start(Integer.parseInt(port));
        backend.setEcho(true);
        System.out.println("Backend stand-in listening at " + backend.getBaseUrl());
        Thread.currentThread().join();
    }
}
