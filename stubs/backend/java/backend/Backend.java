/*
 * Stand-in for the app's own server, which can't be had here. It is not part of the app: it is compiled
 * as a test source root and started in-process by the start runner or a test (or alone through main()).
 * It listens on 127.0.0.1 only and answers every path "/<name>" (the ApiService method names) with the
 * envelope the app reads (BaseBean: resCode, resMsg, resJsonData, resTokenData, resData). The payload is
 * stubs/backend/data/<name>.json when present, else an empty one; a request field with a value answers
 * data/<name>@<field>=<value>.json, and a lookup by code data/<name>/<code>.json, when there is one. Rows are named by their id
 * fields (id, code, ...Id, ...Code): what the app adds or saves is kept in memory and returned by later list
 * calls of the same resource, in lists whose rows carry its id fields and whose call names no other parent; a
 * del* call removes the row it names from later answers, and an update* call
 * that names a row sets that row's fields instead of adding a copy (in the answers that showed the row, or
 * in all when none did), as does a save whose id names a row already shown, and a package application's cancel
 * (status 8); a district code added without names is named from the regions the app ships. Writes whose names
 * follow no pattern go through data/_writes.json instead: per write call, the reads it changes and how (add a row
 * built from what was sent, edit or set a status on the row its key names, remove it), applied to each later
 * answer of those reads (see table()).
 * The seeded account (data/_account.json) logs in, also as a write-off verifier (flagHX 1) from its verifierPhone, and so does a phone registered
 * here, as the registration's name, gender and ID number (getUserAuthInfo answers them for that phone); a wrong SMS
 * code, password or pay password is refused. getSensitiveWord answers the seeded words that occur in the text sent;
 * mainAccounts lists the account's phone (moved by submitAuthentication; a registered phone's once it logs in) and the sub-account added through submitPhoneChange.
 * Payments (names with "pay", searchOrders, which submits medicine and shop payments, and any call that sends a
 * payMoney) never pay: a WeChat one (payType 1) answers prepay fields made from the order, which the WeChat SDK
 * (no WeChat app here) leaves unpaid; any other is refused with resCode 5000. A search (a SEARCH field such as
 * searchValue, serarchParam or title sent with text) answers only the list rows whose text holds it. addComment
 * answers the comment as sent (by the login, dated now) and commitReservation the service and time booked, which
 * the booked order's queryOrderDetail then shows; an educationList asked for an item has it as its current one.
 * Uploads are kept and served under /files/, one URL per file sent.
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
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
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

    /** A del or update call that names rows by their id fields; values is null for a del. */
    private static final class Change {
        final JsonObject ids;
        final JsonObject values;
        final Set<String> names;

        Change(JsonObject ids, JsonObject values, Set<String> names) {
            this.ids = ids;
            this.values = values;
            this.names = names;
        }
    }

    /** One write the table names, as one of its targets (a read) is to show it: its how, the row values and steps. */
    private static final class Kept {
        final JsonObject target;
        final String how;
        final JsonObject values;
        final JsonObject steps;

        Kept(JsonObject target, String how, JsonObject values, JsonObject steps) {
            this.target = target;
            this.how = how;
            this.values = values;
            this.steps = steps;
        }
    }

    private static final Pattern ADD = Pattern.compile("^(add|commit|save|submit|create|insert|update)([A-Z]\\w*)$");
    /**
     * Deletes. The address list sets its default address through deleteAddress and deletes one through
     * addressDetail; the invoice screen loads its default title through deleteBill.
     */
    private static final Pattern DEL = Pattern.compile("^(?!deleteAddress$|deleteBill$)(del|delete|operDel)[A-Z]\\w*$|^addressDetail$");
    private static final Pattern ID = Pattern.compile("^(id|code)$|(Id|Code)$");
    private static final Pattern SMS_SEND = Pattern.compile("^(send\\w+Code|sendSms|getCode|get\\w*SmsVerify|queryLinkPhone)$");
    /** Payment calls; orderPayment fetches a medicine order's detail and is answered from its seed. */
    private static final Pattern PAY = Pattern.compile("(?i)^(?!orderPayment$)(\\w*pay\\w*|searchOrders)$");
    /** The request fields that carry a search's typed text. */
    private static final Pattern SEARCH = Pattern.compile("^(searchValue|searchInfo|searchName|serarchParam|serarchGuidance|title)$");
    private static final String[] PHONE_KEYS = {"userPhone", "phone", "linkPhone", "phoneNum", "mobile"};
    private static final String[] PASSWORD_KEYS = {"userPwd", "password"};
    private static final String[] NEW_PASSWORD_KEYS = {"newPassWord", "pwd"};

    private final Path dataDir;
    private final List<Request> log = new ArrayList<>();
    private final Map<String, JsonArray> posted = new LinkedHashMap<>();
    private final List<Change> changes = new ArrayList<>();
    /** data/_writes.json: per write call, the reads it changes and how. */
    private final JsonObject writes;
    /** What the writes in that table sent so far, in order, each with the target (read) it changes. */
    private final List<Kept> kept = new ArrayList<>();
    private final Map<String, JsonElement> answered = new LinkedHashMap<>();
    private final Map<String, JsonObject> bookings = new LinkedHashMap<>();
    /** Each phone registered here, with what its registration sent (password, name, gender, ID number). */
    private final Map<String, JsonObject> registered = new LinkedHashMap<>();
    private final JsonObject account;
    private Map<String, String> regions;
    private String subAccount;
    /** The phone registered here that logged in last (null: the seeded account), the main account mainAccounts lists. */
    private String loggedIn;
    private HttpServer server;
    private Path fileDir;
    private int fileCount;
    private int rowCount;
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
        JsonElement table = read("_writes");
        writes = table != null && table.isJsonObject() ? table.getAsJsonObject() : new JsonObject();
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

    /** How many requests to /<name> came so far. */
    private int count(String name) {
        return (int) getRequests().stream().filter(request -> request.path.endsWith("/" + name)).count();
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
        boolean payCheck = name.equals("checkPassword");
        String payPassword = first(params, payCheck ? new String[] {"withdrawalPassword", "password"} : new String[] {"withdrawalPassword"});
        if (payPassword != null && !payPassword.equals(text(account, "payPassword"))) {
            return envelope(-1, "支付密码错误", "");
        }
        if (SMS_SEND.matcher(name).matches()) {
            JsonObject reply = envelope(1, "验证码已发送", "");
            reply.addProperty("resTokenData", text(account, "smsToken"));
            reply.addProperty("resData", "");
            return reply;
        }
        String password = first(params, PASSWORD_KEYS);
        String phone = first(params, PHONE_KEYS);
        if (params.has("userRegisterSmsVerify") && password != null) {
            // a registration (the app sends it to /login): a new phone, checked by its SMS code
            if (phone == null || phone.equals(text(account, "phone")) || registered.containsKey(phone)) {
                return envelope(-1, "该手机号已注册", "");
            }
            registered.put(phone, params);
            JsonObject result = new JsonObject();
            result.addProperty("status", 1);
            result.addProperty("userRegisterSmsVerify", code);
            JsonObject reply = envelope(1, "注册成功", result.toString());
            reply.addProperty("resTokenData", text(account, "smsToken"));
            return reply;
        }
        if (name.toLowerCase(Locale.ROOT).contains("login") && (phone != null || password != null || code != null)) {
            boolean verifier = phone != null && phone.equals(text(account, "verifierPhone"));
            boolean seeded = phone == null || phone.equals(text(account, "phone")) || verifier;
            if (!seeded && !registered.containsKey(phone)) {
                return envelope(-1, "该手机号未注册", "");
            }
            if (password != null && !password.equals(seeded ? text(account, "password") : first(registered.get(phone), PASSWORD_KEYS))) {
                return envelope(-1, "账号或密码错误", "");
            }
            JsonObject user = account.getAsJsonObject("user").deepCopy();
            user.addProperty("linkPhone", seeded && !verifier ? text(account, "phone") : phone);
            if (!seeded) {
                // a phone registered here: the account of the registration's name, gender and ID number
                JsonObject registration = registered.get(phone);
                String userName = text(registration, "userName");
                update(user, registration);
                user.addProperty("userNameAlias", userName);
                user.addProperty("desensitizationName", userName.isEmpty() ? "" : userName.charAt(0) + userName.substring(1).replaceAll(".", "*"));
                user.addProperty("idNumber", text(registration, "idNumber"));
            }
            loggedIn = seeded ? null : phone;
            if (verifier) {
                user.addProperty("flagHX", 1); // the seeded write-off verifier: the same patient, given the write-off home
            }
            JsonObject reply = envelope(1, "登录成功", fill(user.toString(), uploads));
            reply.addProperty("resTokenData", text(account, "token"));
            return reply;
        }
        String newPassword = first(params, NEW_PASSWORD_KEYS);
        if (name.startsWith("check") && !payCheck && (password != null || newPassword != null)) {
            // a check of the login password (checkFaceUpdatePwd sends it as pwd), not a new one
            if (!text(account, "password").equals(password != null ? password : newPassword)) {
                return envelope(-1, "密码错误", "");
            }
        } else if (newPassword != null) {
            account.addProperty("password", newPassword);
        }
        if (PAY.matcher(name).matches() || params.has("payMoney")) {
            return unpaid(params);
        }
        if (name.equals("submitAuthentication") && phone != null) {
            // the linked phone is changed: the account logs in with the new one
            account.addProperty("phone", phone);
            account.getAsJsonObject("user").addProperty("linkPhone", phone);
        } else if (name.equals("submitPhoneChange")) {
            subAccount = phone;
        } else if (name.equals("subAccounts")) {
            subAccount = null; // the account screen's unbind
        } else if (name.equals("patientCancelsContractPackage")) {
            params.addProperty("applyStatus", 8); // a cancelled package application: 8 (已取消) in its list
        }
        // a call the table names is a write there when one of its targets fits what it sends, else a read
        boolean tabled = writes.has(name) && writes.get(name).isJsonArray();
        boolean write = tabled && keep(name, params);
        boolean ruled = writes.has(name) && writes.get(name).isJsonObject(); // a read with read rules, whatever its name
        Matcher add = ADD.matcher(tabled || ruled ? "" : name);
        if (add.matches()) {
            nameRegion(params);
        }
        boolean del = !ruled && DEL.matcher(name).matches(); // the table's targets of a del come on top of it
        JsonObject ids = ids(params);
        JsonObject edited = new JsonObject();
        if (add.matches() && ids.has("id")) {
            edited.add("id", ids.get("id")); // a save that names a row already shown edits it (the address form)
        }
        if (edited.size() > 0 && showing(edited) != null) {
            changes.add(new Change(edited, params, showing(edited)));
        } else if ((del || name.startsWith("update") && !ruled || name.equals("patientCancelsContractPackage")) && ids.size() > 0) {
            changes.add(new Change(ids, del ? null : params, showing(ids)));
        } else if (add.matches() && add.group(2).length() >= 6) {
            posted.computeIfAbsent(add.group(2).toLowerCase(Locale.ROOT), k -> new JsonArray()).add(params);
        }
        JsonElement payload = asSent(name, params, lookUp(name, params, read(name, params)));
        if (payload != null && payload.isJsonPrimitive() && payload.getAsJsonPrimitive().isNumber()) {
            // a seed that is a bare number is a new record's code (startEgc's recording): each call gets the next one
            payload = new JsonPrimitive(payload.getAsBigInteger().add(java.math.BigInteger.valueOf(count(name) - 1)));
        }
        if (payload == null && uploads.size() > 0) {
            payload = uploads;
        }
        if (!add.matches() && !del && !write) {
            payload = changed(name, table(name, params, withPosted(name, params, payload)));
            if (payload != null) {
                answered.put(name, payload);
            }
        }
        if (!add.matches() && !del) {
            payload = readRules(name, params, searched(params, payload));
        }
        if (payload != null && name.equals("getSensitiveWord")) {
            keepWords(payload, values(params, new StringBuilder()).toString());
        }
        if (payload != null && payload.isJsonArray() && name.equals("mainAccounts")) {
            for (JsonElement main : payload.getAsJsonArray()) {
                if (main.isJsonObject() && "1".equals(text(main.getAsJsonObject(), "type"))) {
                    // the main account is the account's phone, as submitAuthentication left it, or the registered one logged in
                    String own = loggedIn != null ? loggedIn : text(account, "phone");
                    main.getAsJsonObject().addProperty("linkPhone", own.replaceAll("^(\\d{3})\\d{4}", "$1****"));
                    main.getAsJsonObject().addProperty("realLinkPhone", own);
                }
            }
            if (subAccount != null) {
                JsonObject row = new JsonObject();
                row.addProperty("type", 2);
                row.addProperty("linkPhone", subAccount.replaceAll("^(\\d{3})\\d{4}", "$1****"));
                row.addProperty("realLinkPhone", subAccount);
                payload.getAsJsonArray().add(row);
            }
        }
        if (payload != null && payload.isJsonObject() && name.equals("getUserAuthInfo") && registered.containsKey(text(params, "phone"))) {
            update(payload.getAsJsonObject(), registered.get(text(params, "phone"))); // a registered phone's real name and ID number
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

    /**
     * A payment, which is never paid here: a WeChat one (payType 1) answers the prepay fields, made from the order
     * sent, that the app hands to the WeChat SDK (no WeChat app here, so it ends unpaid); any other is refused with
     * 5000, which every pay screen reads as not paid (the expert invite's reads no other code).
     */
    private JsonObject unpaid(JsonObject params) {
        if (!"1".equals(text(params, "payType"))) {
            return envelope(5000, "订单未支付", "");
        }
        String order = text(params, "orderCode");
        JsonObject prepay = new JsonObject();
        prepay.addProperty("appId", "wx-stand-in");
        prepay.addProperty("partnerid", "stand-in");
        prepay.addProperty("prepayid", "prepay-" + order);
        prepay.addProperty("packagePrepayId", "Sign=WXPay");
        prepay.addProperty("nonceStr", Integer.toHexString((order + text(params, "payMoney")).hashCode()));
        prepay.addProperty("timeStamp", String.valueOf(System.currentTimeMillis() / 1000));
        prepay.addProperty("sign", "");
        prepay.addProperty("signType", "MD5");
        return envelope(1, "", prepay.toString());
    }

    /**
     * A write answered with the row as the server keeps it: a video comment (addComment) with its text and
     * reply fields as sent (empty ones too), written by the login, dated now and with the code the writes table
     * gave the row it keeps; a booking (commitReservation) with the service and time booked (the fields sent with
     * a value), which the order it opens (queryOrderDetail) then carries.
     */
    private JsonElement asSent(String name, JsonObject params, JsonElement payload) {
        if (payload == null || !payload.isJsonObject() || !name.matches("addComment|commitReservation")) {
            return payload;
        }
        JsonObject row = payload.deepCopy().getAsJsonObject();
        JsonObject sent = new JsonObject();
        params.entrySet().stream().filter(field -> field.getValue().isJsonPrimitive() && (name.equals("addComment") || !field.getValue().getAsString().isEmpty()))
                .forEach(field -> sent.add(field.getKey(), field.getValue()));
        update(row, sent);
        if (name.equals("addComment")) {
            JsonObject user = account.getAsJsonObject("user");
            java.util.Date now = new java.util.Date();
            row.addProperty("mainUserCode", text(user, "patientCode"));
            row.addProperty("mainUserName", text(user, "userName"));
            row.addProperty("createDate", now.getTime());
            row.addProperty("createTime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(now));
            row.addProperty("code", String.valueOf(9000 + rowCount)); // the id keep() just gave this call's rows
        } else {
            try {
                long start = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).parse(text(params, "reserveTimes")).getTime();
                long length = row.get("reserveConfigEnd").getAsLong() - row.get("reserveConfigStart").getAsLong();
                row.addProperty("reserveConfigStart", start);
                row.addProperty("reserveConfigEnd", start + length);
            } catch (java.text.ParseException | RuntimeException noTime) {
                // the seed's time stays
            }
            bookings.put(text(row, "orderCode"), params);
        }
        return row;
    }

    /**
     * Lookups that answer the row asked for: a booked order's detail carries the service and time booked; a video
     * feed asked for an item (educationList code) has that item as its current one, the items before and after it
     * around it.
     */
    private JsonElement lookUp(String name, JsonObject params, JsonElement payload) {
        if (payload == null || !payload.isJsonObject()) {
            return payload;
        }
        JsonObject answer = payload.getAsJsonObject();
        JsonObject booking = bookings.get(text(params, "orderCode"));
        if (name.equals("queryOrderDetail") && booking != null) {
            answer.addProperty("reserveType", Integer.parseInt(text(booking, "reserveProjectCode")));
            answer.addProperty("reserveConfigStart", text(booking, "reserveTimes"));
        }
        String item = text(params, "code");
        if (answer.has("currentData") && answer.get("upData").isJsonArray() && answer.get("downData").isJsonArray() && !item.isEmpty()) {
            JsonArray feed = new JsonArray();
            feed.addAll(answer.getAsJsonArray("upData"));
            feed.add(answer.get("currentData"));
            feed.addAll(answer.getAsJsonArray("downData"));
            for (int i = 0; i < feed.size(); i++) {
                if (item.equals(text(feed.get(i).getAsJsonObject(), "relationCode"))) {
                    JsonArray up = new JsonArray();
                    JsonArray down = new JsonArray();
                    for (int j = 0; j < feed.size(); j++) {
                        if (j != i) {
                            (j < i ? up : down).add(feed.get(j));
                        }
                    }
                    answer.add("upData", up);
                    answer.add("currentData", feed.get(i));
                    answer.add("downData", down);
                }
            }
        }
        return payload;
    }

    /**
     * A search: the rows of a list answer (the array, a page's records/list/rows, or its first array of rows) whose
     * text fields contain the text typed (a SEARCH field sent), none when none does; an empty text keeps all.
     */
    private static JsonElement searched(JsonObject params, JsonElement payload) {
        String typed = null;
        for (Map.Entry<String, JsonElement> field : params.entrySet()) {
            if (SEARCH.matcher(field.getKey()).matches() && field.getValue().isJsonPrimitive() && !field.getValue().getAsString().trim().isEmpty()) {
                typed = field.getValue().getAsString().trim();
            }
        }
        if (typed == null || payload == null) {
            return payload;
        }
        JsonObject rule = new JsonObject();
        rule.addProperty("typed", "*");
        JsonObject sent = new JsonObject();
        sent.addProperty("typed", typed);
        return filtered(rule, sent, payload);
    }

    /**
     * A read the table names with an object (its read rules): "find" answers the row of another read's answer (or of the first of several that holds it; its
     * kept writes applied, rows nested at any depth; else of its seeds by a field) whose "key" is the one sent, laid over the read's own seed (its fields renamed by "map");
     * "filter" keeps the list rows that pass each of its rules that a non-empty value was sent for; "count" sets
     * fields to the number of another read's rows ("in") that have a value.
     */
    private JsonElement readRules(String name, JsonObject params, JsonElement payload) {
        JsonElement rules = writes.get(name);
        for (JsonElement each : rules != null && rules.isJsonArray() ? rules.getAsJsonArray() : new JsonArray()) {
            String[] sends = text(each.getAsJsonObject(), "sends").split("=", 2); // a write's entry: its read's filter, when it sends a given value
            if (each.getAsJsonObject().has("filter") && (sends.length < 2 || sends[1].equals(text(params, sends[0])))) {
                rules = each;
            }
        }
        if (rules == null || !rules.isJsonObject()) {
            return payload;
        }
        JsonObject rule = rules.getAsJsonObject();
        for (Map.Entry<String, JsonElement> source : rule.has("rows") ? rule.getAsJsonObject("rows").entrySet() : new HashSet<Map.Entry<String, JsonElement>>()) {
            // the rows of another read's answer to what is sent (its read rules applied), each over this read's seed row of the same field
            String other = source.getKey(), field = source.getValue().getAsString();
            JsonElement list = readRules(other, params, changed(other, table(other, params, withPosted(other, params, read(other, params)))));
            JsonArray own = payload == null ? null : rows(payload), laid = new JsonArray();
            for (JsonElement row : list == null || rows(list) == null ? new JsonArray() : rows(list)) {
                JsonObject each = row.getAsJsonObject().deepCopy();
                for (JsonElement seed : own == null ? new JsonArray() : own) {
                    if (seed.isJsonObject() && text(seed.getAsJsonObject(), field).equals(text(each, field))) {
                        seed.getAsJsonObject().entrySet().stream().filter(member -> !each.has(member.getKey())).forEach(member -> each.add(member.getKey(), member.getValue().deepCopy()));
                    }
                }
                laid.add(each);
            }
            payload = laid;
        }
        String key = text(rule, "key");
        if (rule.has("find") && !text(params, key).isEmpty()) {
            JsonObject row = null;
            for (JsonElement read : rule.get("find").isJsonArray() ? rule.getAsJsonArray("find") : java.util.Collections.singletonList(rule.get("find"))) { // several: the first read that holds it
                String other = read.getAsString();
                row = row != null ? row : found(changed(other, table(other, params, withPosted(other, params, read(other, params)))), key, text(params, key));
                try (java.util.stream.Stream<Path> seeds = Files.list(dataDir)) { // else a row of its seeds by a field (<other>@<field>=<value>)
                    for (String seed : (Iterable<String>) seeds.map(file -> file.getFileName().toString()).sorted()::iterator) {
                        if (row == null && seed.startsWith(other + "@") && seed.endsWith(".json")) {
                            row = found(changed(other, table(other, params, read(seed.substring(0, seed.length() - 5)))), key, text(params, key));
                        }
                    }
                } catch (IOException e) {
                    throw new IllegalStateException(dataDir.toString(), e);
                }
            }
            if (row != null) {
                JsonObject answer = payload != null && payload.isJsonObject() ? payload.deepCopy().getAsJsonObject() : new JsonObject();
                JsonObject map = rule.has("map") ? rule.getAsJsonObject("map") : new JsonObject();
                JsonObject named = new JsonObject(); // the row's fields under the read's names ("map": the row's field -> the read's)
                row.entrySet().forEach(field -> named.add(map.has(field.getKey()) ? text(map, field.getKey()) : field.getKey(), field.getValue()));
                named.entrySet().stream().filter(field -> !answer.has(field.getKey())).forEach(field -> answer.add(field.getKey(), field.getValue().deepCopy()));
                update(answer, named);
                payload = answer;
            }
        }
        if (rule.has("count") && payload != null && payload.isJsonObject()) {
            // each field the number of the rows of the read "in", as they stand now, whose field has the value ("msgType=4000302")
            String other = text(rule, "in");
            JsonElement list = changed(other, table(other, new JsonObject(), withPosted(other, new JsonObject(), read(other))));
            JsonArray rows = list == null || rows(list) == null ? new JsonArray() : rows(list);
            for (Map.Entry<String, JsonElement> field : rule.getAsJsonObject("count").entrySet()) {
                String[] is = field.getValue().getAsString().split("=", 2);
                payload.getAsJsonObject().addProperty(field.getKey(), java.util.stream.StreamSupport.stream(rows.spliterator(), false)
                        .filter(row -> row.isJsonObject() && is[1].equals(text(row.getAsJsonObject(), is[0]))).count());
            }
        }
        for (Map.Entry<String, JsonElement> at : rule.has("at") ? rule.getAsJsonObject("at").entrySet() : new HashSet<Map.Entry<String, JsonElement>>()) {
            payload = around(payload, at.getValue().getAsString(), text(params, at.getKey()), text(params, text(rule, "turn")), text(params, "rowNum"));
        }
        return rule.has("filter") && payload != null ? filtered(rule.getAsJsonObject("filter"), params, payload) : payload;
    }

    /**
     * "at" (sent field -> row field): the list rows from the row the value sent names, it and those after it, or (the
     * "turn" sent) those after it ("1") or before it ("0"), as many as a rowNum sent; the rows as they are when none is named.
     */
    private static JsonElement around(JsonElement payload, String field, String value, String turn, String count) {
        JsonElement copy = payload == null ? null : payload.deepCopy();
        JsonArray rows = copy == null ? null : rows(copy);
        for (int i = 0; rows != null && !value.isEmpty() && i < rows.size(); i++) {
            if (rows.get(i).isJsonObject() && value.equals(text(rows.get(i).getAsJsonObject(), field))) {
                int size = count.matches("\\d+") ? Integer.parseInt(count) : rows.size();
                int from = turn.equals("0") ? Math.max(0, i - size) : turn.equals("1") ? i + 1 : i;
                int to = turn.equals("0") ? i : Math.min(rows.size(), from + size);
                for (int j = rows.size() - 1; j >= 0; j--) {
                    if (j < from || j >= to) {
                        rows.remove(j);
                    }
                }
                return copy;
            }
        }
        return payload;
    }

    /** The first object at any depth whose key field is the value. */
    private static JsonObject found(JsonElement element, String key, String value) {
        if (element != null && element.isJsonObject() && value.equals(text(element.getAsJsonObject(), key))) {
            return element.getAsJsonObject();
        }
        Iterable<JsonElement> children = element != null && element.isJsonArray() ? element.getAsJsonArray() : new ArrayList<>();
        if (element != null && element.isJsonObject()) {
            List<JsonElement> values = new ArrayList<>();
            element.getAsJsonObject().entrySet().forEach(member -> values.add(member.getValue()));
            children = values;
        }
        for (JsonElement child : children) {
            JsonObject row = found(child, key, value);
            if (row != null) {
                return row;
            }
        }
        return null;
    }

    /**
     * The rows of a list answer (the array, a page's records/list/rows, or its first array of rows; of these, the one
     * whose rows carry a field a rule compares, as the invoice form's orders beside the medicine orders' page) that
     * pass each rule (sent field -> rule) that a non-empty value was sent for: "*" any text field holds the text (of a nested row too), ">=field" and
     * "<=field" the row's date (text, or milliseconds) is on or after, on or before the date sent, "?field" a flag sent
     * other than 0 keeps the rows whose field is set (the abnormal ones), "week:field" and "month:field" the row's date is in
     * the current week (Monday to Sunday) or month, counted from today, "field" the row's
     * field is the value sent or one of a comma-separated list ("field|v": a v sent keeps all rows).
     */
    private static JsonElement filtered(JsonObject rules, JsonObject params, JsonElement payload) {
        JsonElement copy = payload.deepCopy();
        JsonArray rows = copy.isJsonArray() ? copy.getAsJsonArray() : null;
        JsonArray compared = null;
        for (Map.Entry<String, JsonElement> member : copy.isJsonObject() ? copy.getAsJsonObject().entrySet() : new HashSet<Map.Entry<String, JsonElement>>()) {
            boolean page = member.getKey().matches("records|list|rows");
            if (member.getValue().isJsonArray() && member.getValue().getAsJsonArray().size() > 0
                    && member.getValue().getAsJsonArray().get(0).isJsonObject()) {
                rows = rows == null || page ? member.getValue().getAsJsonArray() : rows;
                JsonObject first = member.getValue().getAsJsonArray().get(0).getAsJsonObject();
                boolean has = rules.entrySet().stream().anyMatch(rule -> first.has(rule.getValue().getAsString().replaceAll("^([<>]=|\\?|\\w+:)|\\|.*$", "")));
                compared = has && (compared == null || page) ? member.getValue().getAsJsonArray() : compared;
            }
        }
        JsonArray listed = rows; // the answer's own rows (a page's, else its first array): a "total" beside them counts those kept
        rows = compared != null ? compared : rows;
        for (int i = rows == null ? -1 : rows.size() - 1; i >= 0; i--) {
            for (Map.Entry<String, JsonElement> rule : rules.entrySet()) {
                String value = text(params, rule.getKey()).trim();
                String[] field = rule.getValue().getAsString().split("\\|", 2); // "field|0": 0 sent asks for all
                if (!value.isEmpty() && !(field.length > 1 && field[1].equals(value)) && !(rows.get(i).isJsonObject() && passes(rows.get(i).getAsJsonObject(), field[0], value))) {
                    rows.remove(i);
                    break;
                }
            }
        }
        if (rows != null && rows == listed && copy.isJsonObject() && copy.getAsJsonObject().has("total")) {
            copy.getAsJsonObject().addProperty("total", rows.size());
        }
        return copy;
    }

    private static boolean passes(JsonObject row, String rule, String value) {
        if (rule.equals("*")) {
            return row.entrySet().stream().anyMatch(field -> field.getValue().isJsonPrimitive()
                    && field.getValue().getAsJsonPrimitive().isString() && field.getValue().getAsString().contains(value)
                    || field.getValue().isJsonObject() && passes(field.getValue().getAsJsonObject(), rule, value)
                    || field.getValue().isJsonArray() && java.util.stream.StreamSupport.stream(field.getValue().getAsJsonArray().spliterator(), false).anyMatch(inner -> inner.isJsonObject()
                            && passes(inner.getAsJsonObject(), rule, value)));
        }
        if (rule.startsWith("?")) { // a flag sent: 0 keeps all, another value the rows whose field is set (not empty, not 0)
            return value.equals("0") || !text(row, rule.substring(1)).matches("0?");
        }
        if (rule.matches("(week|month):.+")) { // the current week (Monday to Sunday, as the app numbers weekdays 1 to 7) or month
            java.time.LocalDate today = java.time.LocalDate.now(), from = rule.startsWith("week") ? today.with(java.time.DayOfWeek.MONDAY) : today.withDayOfMonth(1);
            String date = ">=" + rule.substring(rule.indexOf(':') + 1), to = (rule.startsWith("week") ? from.plusWeeks(1) : from.plusMonths(1)).toString();
            return passes(row, date, from.toString()) && !passes(row, date, to);
        }
        if (rule.startsWith(">=") || rule.startsWith("<=")) {
            JsonElement own = row.get(rule.substring(2));
            String date = own == null || !own.isJsonPrimitive() ? "" : own.getAsJsonPrimitive().isNumber()
                    ? new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new java.util.Date(own.getAsLong()))
                    : own.getAsString();
            return !date.isEmpty() && (rule.startsWith(">=") ? date.compareTo(value) >= 0
                    : date.substring(0, Math.min(date.length(), value.length())).compareTo(value) <= 0);
        }
        return row.has(rule) && java.util.Arrays.asList(value.split(",")).contains(text(row, rule));
    }

    /** Each array whose one item holds ${upload} (an upload's answer) gets that item once per file sent, with its URL. */
    private static JsonElement perUpload(JsonElement element, JsonArray uploads) {
        if (element.isJsonArray()) {
            JsonArray items = element.getAsJsonArray();
            if (items.size() == 1 && items.get(0).toString().contains("${upload}")) {
                JsonArray each = new JsonArray();
                uploads.forEach(url -> each.add(JsonParser.parseString(items.get(0).toString().replace("${upload}", url.getAsString()))));
                return each;
            }
            for (int i = 0; i < items.size(); i++) {
                items.set(i, perUpload(items.get(i), uploads));
            }
        } else if (element.isJsonObject()) {
            for (Map.Entry<String, JsonElement> member : element.getAsJsonObject().entrySet()) {
                member.setValue(perUpload(member.getValue(), uploads));
            }
        }
        return element;
    }

    /**
     * Names the region of a district code sent without names (the address form sends only countyCode), as the
     * server does: province, city and county with their codes, from the GB/T 2260 regions the app ships.
     */
    private void nameRegion(JsonObject params) {
        String county = text(params, "countyCode");
        if (!county.matches("\\d{6}") || params.has("county")) {
            return;
        }
        String province = county.substring(0, 2) + "0000";
        String city = county.substring(0, 4) + "00";
        params.addProperty("provCode", province);
        params.addProperty("province", region(province));
        params.addProperty("cityCode", city);
        params.addProperty("city", region(city));
        params.addProperty("county", region(county));
    }

    /** The name of a GB/T 2260 region code, from the regions the app ships (null when unknown). */
    private String region(String code) {
        if (regions == null) {
            regions = new LinkedHashMap<>();
            try {
                for (String line : Files.readAllLines(Paths.get("src/main/assets/regions.csv"), StandardCharsets.UTF_8)) {
                    regions.put(line.substring(0, line.indexOf(',')), line.substring(line.indexOf(',') + 1));
                }
            } catch (IOException e) {
                // no regions here: the names stay unknown
            }
        }
        return regions.get(code);
    }

    /** The fields of a request that name rows (id, code, ...Id, ...Code), leaving out the logged-in patient's code. */
    private JsonObject ids(JsonObject params) {
        JsonObject ids = new JsonObject();
        String patient = text(account.getAsJsonObject("user"), "patientCode");
        for (Map.Entry<String, JsonElement> member : params.entrySet()) {
            JsonElement value = member.getValue();
            if (ID.matcher(member.getKey()).find() && value.isJsonPrimitive() && !value.getAsString().isEmpty()
                    && !value.getAsString().equals(patient)) {
                ids.add(member.getKey(), value);
            }
        }
        return ids;
    }

    /** The endpoints whose answers so far showed a row that ids name, or null (all) when none did. */
    private Set<String> showing(JsonObject ids) {
        Set<String> names = new HashSet<>();
        for (Map.Entry<String, JsonElement> answer : answered.entrySet()) {
            if (holds(answer.getValue(), ids)) {
                names.add(answer.getKey());
            }
        }
        return names.isEmpty() ? null : names;
    }

    private static boolean holds(JsonElement element, JsonObject ids) {
        if (names(element, ids)) {
            return true;
        }
        Iterable<JsonElement> children = element.isJsonArray() ? element.getAsJsonArray() : new ArrayList<>();
        if (element.isJsonObject()) {
            List<JsonElement> values = new ArrayList<>();
            element.getAsJsonObject().entrySet().forEach(member -> values.add(member.getValue()));
            children = values;
        }
        for (JsonElement child : children) {
            if (holds(child, ids)) {
                return true;
            }
        }
        return false;
    }

    /**
     * A row is one that ids name when it has at least one of their fields and agrees on each it has (codes joined
     * with "^", a batch grant's, name each); a field "a.b" is the field b of the row's object a (a feed row's chapter).
     */
    private static boolean names(JsonElement row, JsonObject ids) {
        if (!row.isJsonObject()) {
            return false;
        }
        boolean shared = false;
        for (Map.Entry<String, JsonElement> id : ids.entrySet()) {
            JsonElement value = row;
            for (String part : id.getKey().split("\\.")) {
                value = value != null && value.isJsonObject() ? value.getAsJsonObject().get(part) : null;
            }
            if (value != null && value.isJsonPrimitive()) {
                if (!java.util.Arrays.asList(id.getValue().getAsString().split("\\^")).contains(value.getAsString())) {
                    return false;
                }
                shared = true;
            }
        }
        return shared;
    }

    /**
     * The answer with each del and update so far applied to it. A del also applies to the reads that had not shown
     * its row, there to the rows that carry every id field it sent (the same record listed by another read).
     */
    private JsonElement changed(String name, JsonElement payload) {
        for (Change change : changes) {
            boolean shown = change.names == null || change.names.contains(name);
            if (payload != null && (shown || change.values == null)) {
                apply(payload, change, !shown);
            }
        }
        return payload;
    }

    /**
     * Drops the rows a del names (all its id fields, when all) from arrays at any depth, a header beside them that
     * showed the row then showing the first row left; gives the rows an update names its values.
     */
    private static void apply(JsonElement element, Change change, boolean all) {
        if (element.isJsonArray()) {
            JsonArray rows = element.getAsJsonArray();
            for (int i = rows.size() - 1; i >= 0; i--) {
                if (change.values == null && names(rows.get(i), change.ids)
                        && (!all || rows.get(i).getAsJsonObject().keySet().containsAll(change.ids.keySet()))) {
                    rows.remove(i);
                } else {
                    apply(rows.get(i), change, all);
                }
            }
        } else if (element.isJsonObject()) {
            JsonObject row = element.getAsJsonObject();
            if (change.values != null && names(row, change.ids)) {
                JsonObject values = change.values.deepCopy();
                change.ids.keySet().forEach(values::remove); // the row keeps the id that named it
                update(row, values);
            }
            JsonArray rows = change.values == null ? rows(row) : null;
            JsonObject gone = new JsonObject();
            for (JsonElement each : rows == null ? new JsonArray() : rows) {
                if (gone.size() == 0 && names(each, change.ids)) { // the row's own id: its first id field
                    each.getAsJsonObject().entrySet().stream().filter(field -> ID.matcher(field.getKey()).find() && field.getValue().isJsonPrimitive())
                            .findFirst().ifPresent(field -> gone.add(field.getKey(), field.getValue()));
                }
            }
            int before = rows == null ? 0 : rows.size();
            for (Map.Entry<String, JsonElement> member : row.entrySet()) {
                apply(member.getValue(), change, all);
            }
            for (Map.Entry<String, JsonElement> member : row.entrySet()) {
                if (rows != null && rows.size() < before && member.getValue().isJsonObject() && names(member.getValue(), gone)) {
                    // the answer's header (its latest row) showed the row removed: it shows the first row left
                    update(member.getValue().getAsJsonObject(), rows.size() > 0 ? rows.get(0).getAsJsonObject() : blank(member.getValue()).getAsJsonObject());
                }
            }
        }
    }

    /**
     * Sets each field the row has to the value sent, kept in the row's own kind (a number stays a number, a date
     * sent as text goes into a number as its milliseconds and milliseconds into a date text as that date, a list into
     * text as its JSON).
     */
    private static void update(JsonObject row, JsonObject values) {
        for (Map.Entry<String, JsonElement> member : values.entrySet()) {
            JsonElement old = row.get(member.getKey());
            JsonElement value = member.getValue();
            String[] path = member.getKey().split("\\.", 2); // "a.b": field b of the row's object a (an ECG report's remark text and url)
            if (old == null && path.length > 1 && row.get(path[0]) != null && row.get(path[0]).isJsonObject()) {
                JsonObject inner = new JsonObject();
                inner.add(path[1], value);
                update(row.getAsJsonObject(path[0]), inner);
                continue;
            }
            if (old == null || old.isJsonNull() || value.isJsonNull()) {
                continue;
            }
            if (old.isJsonPrimitive() && value.isJsonPrimitive()) {
                JsonPrimitive was = old.getAsJsonPrimitive();
                String text = value.getAsString();
                if (was.isNumber() && text.matches("-?\\d+(\\.\\d+)?")) {
                    row.addProperty(member.getKey(), new java.math.BigDecimal(text));
                } else if (was.isNumber() && text.matches("\\d{4}-\\d{2}-\\d{2}( \\d{2}:\\d{2}(:\\d{2})?)?")) {
                    String pattern = "yyyy-MM-dd HH:mm:ss".substring(0, text.length());
                    try {
                        row.addProperty(member.getKey(), new java.text.SimpleDateFormat(pattern, Locale.CHINA).parse(text).getTime());
                    } catch (java.text.ParseException notDate) {
                        // left as it was
                    }
                } else if (was.isString() && value.getAsJsonPrimitive().isNumber()
                        && was.getAsString().matches("\\d{4}-\\d{2}-\\d{2}( \\d{2}:\\d{2}(:\\d{2})?)?")) {
                    String pattern = "yyyy-MM-dd HH:mm:ss".substring(0, was.getAsString().length());
                    row.addProperty(member.getKey(), new java.text.SimpleDateFormat(pattern, Locale.CHINA).format(new java.util.Date(value.getAsLong())));
                } else if (was.isBoolean() && text.matches("true|false")) {
                    row.addProperty(member.getKey(), Boolean.parseBoolean(text));
                } else if (was.isString()) {
                    row.addProperty(member.getKey(), text);
                }
            } else if (old.isJsonArray() == value.isJsonArray() && old.isJsonObject() == value.isJsonObject()) {
                row.add(member.getKey(), value.deepCopy());
            } else if (old.isJsonPrimitive() && old.getAsJsonPrimitive().isString()) {
                row.addProperty(member.getKey(), value.toString());
            }
        }
    }

    /**
     * Keeps a write the table names for each of its targets that fits what it sends ("sends", "lacks"; "sends": "field=v" that value): the values
     * sent under the read's field names ("map"), with what "from" takes from another read's row, the flags "grade"
     * derives from a value sent, the region names "names" gives the codes sent, the "set" values and, for a new row,
     * a new id in its "ids". An add that sends its
     * "key" edits the row the key names. Returns whether any target fitted.
     */
    private boolean keep(String name, JsonObject params) {
        String id = String.valueOf(9000 + (++rowCount));
        String now = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new java.util.Date());
        boolean fitted = false;
        for (JsonElement each : writes.getAsJsonArray(name)) {
            JsonObject target = each.getAsJsonObject();
            if (target.has("filter")) {
                continue; // the read's filter (readRules)
            }
            String[] sends = text(target, "sends").split("=", 2); // "field", or "field=value": that value sent
            if (target.has("sends") && (sends.length > 1 ? !sends[1].equals(text(params, sends[0])) : text(params, sends[0]).isEmpty())
                    || target.has("lacks") && !text(params, text(target, "lacks")).isEmpty()) {
                continue;
            }
            JsonObject map = target.has("map") ? target.getAsJsonObject("map") : new JsonObject();
            JsonObject values = new JsonObject();
            params.entrySet().forEach(sent -> values.add(map.has(sent.getKey()) ? text(map, sent.getKey()) : sent.getKey(), sent.getValue()));
            for (Map.Entry<String, JsonElement> code : target.has("names") ? target.getAsJsonObject("names").entrySet() : new HashSet<Map.Entry<String, JsonElement>>()) {
                String named = region(text(values, code.getKey()));
                if (named != null) {
                    values.addProperty(code.getValue().getAsString(), named); // a region code sent, named as the server names it
                }
            }
            String how = text(target, "how");
            if (how.equals("add") && target.has("key") && !text(values, text(target, "key")).isEmpty()) {
                how = "edit";
            }
            JsonObject grade = target.has("grade") ? target.getAsJsonObject("grade") : new JsonObject();
            for (Map.Entry<String, JsonElement> field : grade.entrySet()) {
                // a flag the server derives from a value sent: "-1" below the range, "1" above it, else "0"
                JsonArray range = field.getValue().getAsJsonArray();
                double number = 0;
                boolean sent = false;
                for (String from : range.get(0).getAsString().split("\\+")) { // a sum of flags sent, as "flagSmoke+flagDrink"
                    if (text(values, from).matches("-?\\d+(\\.\\d+)?")) {
                        number += Double.parseDouble(text(values, from));
                        sent = true;
                    }
                }
                if (sent) {
                    values.addProperty(field.getKey(), number < range.get(1).getAsDouble() ? "-1" : number > range.get(2).getAsDouble() ? "1" : "0");
                    for (int i = 3; i < range.size() && number > range.get(i).getAsDouble(); i++) {
                        values.addProperty(field.getKey(), String.valueOf(i - 1)); // each further bound passed: one level up
                    }
                }
            }
            JsonObject steps = new JsonObject();
            for (JsonElement field : how.equals("add") && target.has("ids") ? target.getAsJsonArray("ids") : new JsonArray()) {
                values.addProperty(field.getAsString(), id);
            }
            if (!how.equals("remove")) {
                JsonObject set = target.has("set") ? target.getAsJsonObject("set") : new JsonObject();
                for (Map.Entry<String, JsonElement> field : set.entrySet()) {
                    String value = field.getValue().getAsString();
                    Matcher step = Pattern.compile("^\\$\\{([+-])(\\w+)}$").matcher(value);
                    Matcher one = Pattern.compile("^\\$\\{(\\w+)}$").matcher(value);
                    Matcher count = Pattern.compile("^\\$\\{#(\\w+)}$").matcher(value); // how many items a list sent holds
                    String by = step.matches() && step.group(2).matches("\\d+") ? step.group(2) : step.matches() ? text(params, step.group(2)) : "";
                    if (by.matches("\\d+(\\.\\d+)?")) {
                        steps.addProperty(field.getKey(), new java.math.BigDecimal(step.group(1) + by));
                    } else if (count.matches() && params.has(count.group(1))) {
                        JsonElement list = params.get(count.group(1));
                        values.addProperty(field.getKey(), list.isJsonArray() ? list.getAsJsonArray().size() : list.getAsString().split(",").length);
                    } else if (one.matches() && params.has(one.group(1))) {
                        values.add(field.getKey(), params.get(one.group(1)));
                    } else {
                        values.add(field.getKey(), field.getValue().isJsonPrimitive() && value.contains("${")
                                ? new JsonPrimitive(fillIn(value, params, now)) : field.getValue());
                    }
                }
            }
            for (JsonElement from : target.has("from") ? target.getAsJsonArray("from") : new JsonArray()) {
                join(from.getAsJsonObject(), values);
            }
            kept.add(new Kept(target, how, values, steps));
            fitted = true;
        }
        return fitted;
    }

    /**
     * A set value's ${now}, ${weekday} (1 Monday to 7 Sunday), ${user.<field>} (the login's), ${<list>.<field>} (that
     * field of each item of a list sent, joined with ",") and ${<field>} (sent) filled in.
     */
    private String fillIn(String value, JsonObject params, String now) {
        String weekday = String.valueOf(java.time.LocalDate.now().getDayOfWeek().getValue());
        Matcher field = Pattern.compile("\\$\\{(?:(\\w+)\\.)?(\\w+)}").matcher(value.replace("${now}", now).replace("${weekday}", weekday));
        StringBuffer text = new StringBuffer();
        while (field.find()) {
            String filled = text("user".equals(field.group(1)) ? account.getAsJsonObject("user") : params, field.group(2));
            if (field.group(1) != null && params.get(field.group(1)) != null && params.get(field.group(1)).isJsonArray()) {
                List<String> items = new ArrayList<>();
                params.getAsJsonArray(field.group(1)).forEach(item -> items.add(item.isJsonObject() ? text(item.getAsJsonObject(), field.group(2)) : ""));
                filled = String.join(",", items);
            }
            field.appendReplacement(text, Matcher.quoteReplacement(filled));
        }
        return field.appendTail(text).toString();
    }

    /**
     * A "from" of the table: takes fields ("take": its field -> the row's) from the row of another read (its last
     * answer, else its seed with the writes kept for it; with "seed", its seed alone: a level's text) that holds, at any depth, a row agreeing with the values on each
     * "match" field (with no match, its first row, or the answer itself when it is one object; "rows": of that array of it); with "list", the rows
     * whose match field is one of a list sent ("1,3") go whole into that field (the labels picked).
     */
    private void join(JsonObject from, JsonObject values) {
        String read = text(from, "read");
        JsonObject match = new JsonObject();
        for (Map.Entry<String, JsonElement> field : from.getAsJsonObject("match").entrySet()) {
            if (text(values, field.getValue().getAsString()).isEmpty()) {
                return;
            }
            match.add(field.getKey(), values.get(field.getValue().getAsString()));
        }
        // its last answer, else its rows as they stand now (its seed with the writes kept for it: a comment just posted)
        for (JsonElement source : from.has("seed") ? new JsonElement[] {read(read)} : new JsonElement[] {answered.get(read), table(read, new JsonObject(), read(read))}) {
            JsonArray rows = source == null ? null : from.has("rows") && source.isJsonObject() ? source.getAsJsonObject().getAsJsonArray(text(from, "rows")) : rows(source);
            if (rows == null && source != null) {
                rows = new JsonArray(); // a single object: its own row
                rows.add(source);
            }
            if (rows != null && from.has("list")) {
                JsonArray picked = new JsonArray();
                for (Map.Entry<String, JsonElement> field : match.entrySet()) {
                    for (String each : field.getValue().getAsString().split(",")) {
                        JsonObject one = new JsonObject();
                        one.addProperty(field.getKey(), each);
                        for (JsonElement row : rows) {
                            if (names(row, one)) {
                                picked.add(row.deepCopy());
                            }
                        }
                    }
                }
                values.add(text(from, "list"), picked);
                return;
            }
            for (JsonElement row : rows == null ? new JsonArray() : rows) {
                if (row.isJsonObject() && (match.size() == 0 || holds(row, match))) {
                    for (Map.Entry<String, JsonElement> take : from.getAsJsonObject("take").entrySet()) {
                        JsonElement value = nearest(row, match, take.getKey());
                        if (value != null) {
                            values.add(take.getValue().getAsString(), value);
                        }
                    }
                    return;
                }
            }
        }
    }

    /** The field of the row at any depth that agrees with match (a comment's own video), else of the nearest row around it that has it. */
    private static JsonElement nearest(JsonElement element, JsonObject match, String field) {
        List<JsonElement> children = new ArrayList<>();
        if (element.isJsonArray()) {
            element.getAsJsonArray().forEach(children::add);
        } else if (element.isJsonObject()) {
            element.getAsJsonObject().entrySet().forEach(member -> children.add(member.getValue()));
        }
        for (JsonElement child : children) {
            JsonElement inner = match.size() > 0 && holds(child, match) ? nearest(child, match, field) : null;
            if (inner != null) {
                return inner;
            }
        }
        return element.isJsonObject() ? element.getAsJsonObject().get(field) : null;
    }

    /** The rows of an answer: the array, or a page's records/list/rows; null for a single object. */
    private static JsonArray rows(JsonElement payload) {
        if (payload.isJsonArray()) {
            return payload.getAsJsonArray();
        }
        for (String page : new String[] {"records", "list", "rows"}) {
            JsonElement member = payload.isJsonObject() ? payload.getAsJsonObject().get(page) : null;
            if (member != null && member.isJsonArray()) {
                return member.getAsJsonArray();
            }
        }
        return null;
    }

    /**
     * The answer to a read with the writes kept for it so far applied, in order, where the read asks for what they
     * name ("when": each field the read sends agrees with the row's). An add puts a row built on the rows' own shape
     * into the read's rows, or into its "rows" array inside each object agreeing with "parent", or into the "rows" of
     * the group in the read's rows (or its "groups" array) that shares its "group" field (a new group when none does,
     * given the group fields the row's values hold, by its date); first when "first" (newest first: before the first row not
     * dated later), else last. Into a single object (a read with no seed whose name is no list's) an add goes as that object. An edit sets the fields of the rows its "key" names
     * (of the answer, or of its "rows" object, with no key, its steps too; a header only when not dated earlier), a set gives them the table's values (a step "${+field}" adds what was sent, "${+1}" one), a
     * remove drops them (and, with "group", a group it leaves empty); a key sent as a comma- (or ^-) separated list names each
     * of its rows (the invoiced orders).
     */
    private JsonElement table(String name, JsonObject sent, JsonElement payload) {
        for (Kept write : kept) {
            if (!text(write.target, "read").equals(name) || !asks(write, sent)) {
                continue;
            }
            if (write.how.equals("add")) {
                payload = insert(payload != null ? payload : isList(name) ? new JsonArray() : new JsonObject(), write);
            } else if (payload != null && write.target.has("key") && !text(write.values, text(write.target, "key")).isEmpty()) {
                List<JsonObject> gone = new ArrayList<>();
                for (String each : text(write.values, text(write.target, "key")).split("[,^]")) { // a key sent as "a,b" (or "a^b") names each
                    JsonObject key = new JsonObject();
                    key.addProperty(text(write.target, "key"), each);
                    JsonObject row = write.how.equals("remove") ? found(payload, text(write.target, "key"), each) : null;
                    if (row != null) {
                        gone.add(row);
                    }
                    alter(payload, key, write);
                }
                JsonArray rows = rows(payload);
                for (int i = rows != null && write.target.has("group") ? rows.size() - 1 : -1; i >= 0; i--) {
                    JsonElement group = rows.get(i).getAsJsonObject().get(text(write.target, "rows"));
                    if (write.how.equals("remove") && group != null && group.isJsonArray() && group.getAsJsonArray().size() == 0) {
                        rows.remove(i); // a group left with no rows goes too
                    }
                }
                shows(payload, gone, write.target.has("group") ? text(write.target, "rows") : null);
            } else if (payload != null && payload.isJsonObject() && write.how.equals("edit")) {
                JsonElement row = write.target.has("rows") ? payload.getAsJsonObject().get(text(write.target, "rows")) : payload;
                if (row != null && row.isJsonObject() && !(write.target.has("rows") && later(row, write.values))) {
                    update(row.getAsJsonObject(), write.values);
                    step(row.getAsJsonObject(), write);
                }
            }
        }
        return payload;
    }

    /**
     * A header of the answer (an object beside its rows) that showed a row removed, agreeing on each primitive field
     * both hold, shows the newest row left (the first, of the first group with "rows" inner), or empty fields.
     */
    private static void shows(JsonElement payload, List<JsonObject> gone, String inner) {
        JsonArray rows = payload.isJsonObject() ? rows(payload) : null;
        JsonElement newest = rows != null && rows.size() > 0 ? rows.get(0) : null;
        if (newest != null && inner != null) {
            JsonArray list = newest.getAsJsonObject().getAsJsonArray(inner);
            newest = list != null && list.size() > 0 ? list.get(0) : null;
        }
        for (JsonObject row : gone) {
            JsonObject fields = new JsonObject();
            row.entrySet().stream().filter(field -> field.getValue().isJsonPrimitive()).forEach(field -> fields.add(field.getKey(), field.getValue()));
            for (Map.Entry<String, JsonElement> member : rows != null ? payload.getAsJsonObject().entrySet() : new HashSet<Map.Entry<String, JsonElement>>()) {
                if (member.getValue().isJsonObject() && names(member.getValue(), fields)) {
                    update(member.getValue().getAsJsonObject(), newest != null ? newest.getAsJsonObject() : blank(member.getValue()).getAsJsonObject());
                }
            }
        }
    }

    private static boolean asks(Kept write, JsonObject sent) {
        JsonObject when = write.target.has("when") ? write.target.getAsJsonObject("when") : new JsonObject();
        for (Map.Entry<String, JsonElement> field : when.entrySet()) {
            String asked = text(sent, field.getKey());
            String own = text(write.values, field.getValue().getAsString());
            if (!asked.isEmpty() && !own.isEmpty() && !asked.equals(own)) {
                return false;
            }
        }
        return true;
    }

    private static JsonElement insert(JsonElement payload, Kept write) {
        JsonObject target = write.target;
        String inner = target.has("rows") ? text(target, "rows") : null;
        JsonArray rows = target.has("groups") && payload.isJsonObject() ? payload.getAsJsonObject().getAsJsonArray(text(target, "groups")) : rows(payload);
        List<JsonArray> into = new ArrayList<>();
        JsonElement shape = null;
        if (target.has("group") && rows != null) {
            String group = text(target, "group");
            for (JsonElement row : rows) {
                JsonArray list = row.isJsonObject() ? row.getAsJsonObject().getAsJsonArray(inner) : null;
                shape = shape == null && list != null && list.size() > 0 ? list.get(0) : shape;
                if (list != null && text(row.getAsJsonObject(), group).equals(text(write.values, group))) {
                    into.add(list);
                }
            }
            if (into.isEmpty()) {
                JsonObject added = rows.size() > 0 && rows.get(0).isJsonObject() ? blank(rows.get(0)).getAsJsonObject() : new JsonObject();
                update(added, write.values); // the group's own fields (a day's week, total) from the row's values
                added.add(group, write.values.get(group));
                added.add(inner, new JsonArray());
                rows.add(added);
                toFront(rows, added);
                into.add(added.getAsJsonArray(inner));
            }
        } else if (inner != null) {
            arrays(payload, inner, target.has("parent") ? target.getAsJsonObject("parent") : new JsonObject(), write.values, into);
        } else if (rows != null) {
            into.add(rows);
        } else {
            return payload.isJsonObject() ? build(payload, write.values) : payload;
        }
        for (JsonArray list : into) {
            JsonObject row = build(list.size() > 0 ? list.get(0) : shape, write.values);
            list.add(row);
            if (target.has("first") && target.get("first").getAsBoolean()) {
                toFront(list, row);
            }
        }
        return payload;
    }

    /** Each array named inner, at any depth, of an object whose "parent" fields agree with the row's values. */
    private static void arrays(JsonElement element, String inner, JsonObject parent, JsonObject values, List<JsonArray> into) {
        if (element.isJsonArray()) {
            element.getAsJsonArray().forEach(child -> arrays(child, inner, parent, values, into));
        } else if (element.isJsonObject()) {
            JsonObject object = element.getAsJsonObject();
            boolean agrees = object.has(inner) && object.get(inner).isJsonArray();
            for (Map.Entry<String, JsonElement> field : parent.entrySet()) {
                agrees &= text(object, field.getKey()).equals(text(values, field.getValue().getAsString()));
            }
            if (agrees) {
                into.add(object.getAsJsonArray(inner));
            }
            object.entrySet().forEach(member -> arrays(member.getValue(), inner, parent, values, into));
        }
    }

    /**
     * A row of the shape's fields, each empty of its kind, given the values (in those kinds, a date text cut to the
     * length of the shape's, as "yyyy-MM-dd HH:mm", its time into a time of day, as "HH:mm") and the values it lacks.
     */
    private static JsonObject build(JsonElement shape, JsonObject values) {
        JsonObject row = shape != null && shape.isJsonObject() ? blank(shape).getAsJsonObject() : new JsonObject();
        update(row, values);
        String date = "\\d{4}-\\d{2}-\\d{2}( \\d{2}:\\d{2}(:\\d{2})?)?";
        for (Map.Entry<String, JsonElement> value : values.entrySet()) {
            String seeded = row.has(value.getKey()) ? text(shape.getAsJsonObject(), value.getKey()) : "";
            String text = text(row, value.getKey());
            if (row.get(value.getKey()) == null || row.get(value.getKey()).isJsonNull()) {
                row.add(value.getKey(), value.getValue().deepCopy());
            } else if (seeded.matches(date) && text.matches(date) && text.length() > seeded.length()) {
                row.addProperty(value.getKey(), text.substring(0, seeded.length()));
            } else if (seeded.matches("\\d{2}:\\d{2}(:\\d{2})?") && text.matches(date) && text.length() >= 11 + seeded.length()) {
                row.addProperty(value.getKey(), text.substring(11, 11 + seeded.length())); // a time of day: the date text's time
            }
        }
        return row;
    }

    private static JsonElement blank(JsonElement element) {
        if (element.isJsonArray()) {
            return new JsonArray();
        } else if (element.isJsonObject()) {
            JsonObject object = new JsonObject();
            element.getAsJsonObject().entrySet().forEach(member -> object.add(member.getKey(), blank(member.getValue())));
            return object;
        } else if (element.isJsonNull()) {
            return element;
        }
        JsonPrimitive value = element.getAsJsonPrimitive();
        return value.isNumber() ? new JsonPrimitive(0) : value.isBoolean() ? new JsonPrimitive(false) : new JsonPrimitive("");
    }

    /** Moves the row added last before the first row not dated later (lists are newest first). */
    private static void toFront(JsonArray list, JsonObject added) {
        JsonElement row = list.remove(list.size() - 1);
        int at = 0;
        while (at < list.size() && later(list.get(at), added)) {
            at++;
        }
        for (int i = at; i < list.size(); i++) {
            row = list.set(i, row);
        }
        list.add(row);
    }

    /** Whether the row is dated later than the values: the first date field both hold that differs (cut to the shorter) decides. */
    private static boolean later(JsonElement row, JsonObject values) {
        for (String field : values.keySet()) {
            String own = text(values, field);
            String other = row.isJsonObject() ? text(row.getAsJsonObject(), field) : "";
            int length = Math.min(own.length(), other.length());
            int order = other.substring(0, length).compareTo(own.substring(0, length));
            if (own.matches("\\d{4}-\\d{2}-\\d{2}.*") && other.matches("\\d{4}-\\d{2}-\\d{2}.*") && order != 0) {
                return order > 0;
            }
        }
        return false;
    }

    /**
     * Removes, edits or sets (the table's set values and steps) the rows that key names, at any depth; a remove also
     * drops the key's value from a list of codes (the orders 全选 takes).
     */
    private static void alter(JsonElement element, JsonObject key, Kept write) {
        if (element.isJsonArray()) {
            JsonArray rows = element.getAsJsonArray();
            for (int i = rows.size() - 1; i >= 0; i--) {
                if (write.how.equals("remove") && (names(rows.get(i), key) || key.entrySet().iterator().next().getValue().equals(rows.get(i)))) {
                    rows.remove(i);
                } else {
                    alter(rows.get(i), key, write);
                }
            }
        } else if (element.isJsonObject()) {
            JsonObject row = element.getAsJsonObject();
            if (!write.how.equals("remove") && names(row, key)) {
                JsonObject values = write.values;
                if (write.how.equals("set")) {
                    values = new JsonObject();
                    for (String field : write.target.getAsJsonObject("set").keySet()) {
                        if (write.values.has(field) && !write.steps.has(field)) {
                            values.add(field, write.values.get(field));
                        }
                    }
                }
                update(row, values);
                step(row, write);
            }
            for (Map.Entry<String, JsonElement> member : row.entrySet()) {
                alter(member.getValue(), key, write);
            }
        }
    }

    /** Adds a write's steps to the row's numbers, a number written as text staying text (an amount "647.00"). */
    private static void step(JsonObject row, Kept write) {
        for (Map.Entry<String, JsonElement> step : write.steps.entrySet()) {
            JsonElement was = row.get(step.getKey());
            if (was != null && was.isJsonPrimitive() && was.getAsString().matches("-?\\d+(\\.\\d+)?")) {
                java.math.BigDecimal sum = was.getAsBigDecimal().add(step.getValue().getAsBigDecimal());
                row.add(step.getKey(), was.getAsJsonPrimitive().isNumber() ? new JsonPrimitive(sum) : new JsonPrimitive(sum.toPlainString()));
            }
        }
    }

    /** All the text values of a request, JSON text in them included. */
    private static StringBuilder values(JsonElement element, StringBuilder text) {
        if (element.isJsonPrimitive()) {
            String value = element.getAsString();
            text.append(value).append('\n');
            if (value.startsWith("{") || value.startsWith("[")) {
                try {
                    values(JsonParser.parseString(value), text);
                } catch (RuntimeException notJson) {
                    // kept as text
                }
            }
        } else if (element.isJsonArray()) {
            element.getAsJsonArray().forEach(child -> values(child, text));
        } else if (element.isJsonObject()) {
            element.getAsJsonObject().entrySet().forEach(member -> values(member.getValue(), text));
        }
        return text;
    }

    /** Keeps, in each array of the answer, only the words (strings) that occur in the text sent. */
    private static void keepWords(JsonElement element, String text) {
        if (element.isJsonArray()) {
            JsonArray items = element.getAsJsonArray();
            for (int i = items.size() - 1; i >= 0; i--) {
                JsonElement item = items.get(i);
                if (item.isJsonPrimitive() && !text.contains(item.getAsString())) {
                    items.remove(i);
                } else {
                    keepWords(item, text);
                }
            }
        } else if (element.isJsonObject()) {
            element.getAsJsonObject().entrySet().forEach(member -> keepWords(member.getValue(), text));
        }
    }

    /** Adds what was posted to the resource a list call names to its rows (the array, or a page's records/list/rows). */
    private JsonElement withPosted(String name, JsonObject params, JsonElement payload) {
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
            JsonElement first = rows == null || rows.size() == 0 ? null : rows.get(0);
            for (JsonElement row : rows == null ? new JsonArray() : entry.getValue()) {
                if ((first == null || sameShape(first, row)) && ofParent(first, row, ids(params))) {
                    identify(row, first);
                    rows.add(row.deepCopy());
                }
            }
        }
        return payload;
    }

    /** Gives a posted row that lacks it the list's own id field (its rows' first one), with a new value of that kind. */
    private void identify(JsonElement posted, JsonElement row) {
        if (row == null || !row.isJsonObject() || !posted.isJsonObject()) {
            return;
        }
        for (Map.Entry<String, JsonElement> field : row.getAsJsonObject().entrySet()) {
            if (ID.matcher(field.getKey()).find() && field.getValue().isJsonPrimitive()) {
                JsonElement own = posted.getAsJsonObject().get(field.getKey());
                if (own == null || own.isJsonNull() || own.isJsonPrimitive() && own.getAsString().isEmpty()) {
                    int id = 9000 + (++rowCount);
                    posted.getAsJsonObject().add(field.getKey(), field.getValue().getAsJsonPrimitive().isNumber()
                            ? new JsonPrimitive(id) : new JsonPrimitive("N" + id));
                }
                return;
            }
        }
    }

    /** A list takes a posted row only when its own rows are of that kind: they share a field. */
    private static boolean sameShape(JsonElement row, JsonElement posted) {
        if (!row.isJsonObject() || !posted.isJsonObject()) {
            return true;
        }
        for (String key : posted.getAsJsonObject().keySet()) {
            if (row.getAsJsonObject().has(key)) {
                return true;
            }
        }
        return false;
    }

    /**
     * ... and only when it belongs where the list call looks: the list's rows have each field that names the posted
     * row (so a post's comment stays out of a video's comments, and a reply out of the top-level comments), and
     * the row agrees with each of those the call sends (a post's comments are that post's).
     */
    private boolean ofParent(JsonElement row, JsonElement posted, JsonObject sent) {
        if (!posted.isJsonObject()) {
            return true;
        }
        for (Map.Entry<String, JsonElement> id : ids(posted.getAsJsonObject()).entrySet()) {
            JsonElement value = sent.get(id.getKey());
            boolean lacks = row != null && row.isJsonObject() && !row.getAsJsonObject().has(id.getKey());
            if (lacks || value != null && !value.getAsString().equals(id.getValue().getAsString())) {
                return false;
            }
        }
        return true;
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
        json = uploads.size() > 1 ? perUpload(JsonParser.parseString(json), uploads).toString() : json;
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

    /**
     * The SMS code a request carries (userRegisterSmsVerify, userLoginSmsVerify, smsVerifyData, smsCode ...), if not
     * empty; an earlier step's (oldLoginSmsVerify) was checked when it was sent.
     */
    private static String smsCode(JsonObject params) {
        for (Map.Entry<String, JsonElement> member : params.entrySet()) {
            String key = member.getKey();
            boolean isCode = key.endsWith("SmsVerify") || key.equals("smsVerifyData") || key.equals("smsCode")
                    || key.equals("verifyCode");
            if (isCode && !key.startsWith("token") && !key.startsWith("old") && member.getValue().isJsonPrimitive()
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
        return value == null || value.isJsonNull() ? "" : value.isJsonPrimitive() ? value.getAsString() : value.toString();
    }

    /**
     * data/<name>@<field>=<value>.json for a field the request sends with that value, else
     * data/<name>/<code>.json for a code the request sends, else data/<name>.json. A seed's ${id} is the new id the
     * table's write gave this call's rows (a new medicine order's code).
     */
    private JsonElement read(String name, JsonObject params) {
        for (Map.Entry<String, JsonElement> field : params.entrySet()) {
            if (field.getValue().isJsonPrimitive()) {
                JsonElement variant = read(name + "@" + field.getKey() + "=" + field.getValue().getAsString());
                if (variant != null) {
                    return variant;
                }
            }
        }
        JsonObject ids = ids(params);
        for (Map.Entry<String, JsonElement> id : ids.entrySet()) {
            String code = id.getValue().getAsString();
            if (name.matches("[\\w.-]+") && code.matches("[\\w.-]+") && Files.isRegularFile(dataDir.resolve(name).resolve(code + ".json"))) {
                return read(name + "/" + code);
            }
        }
        return read(name);
    }

    private JsonElement read(String name) {
        Path file = dataDir.resolve(name + ".json");
        if (!name.matches("[\\w.@=-]+(/[\\w.-]+)?") || !Files.isRegularFile(file)) {
            return null;
        }
        try {
            return JsonParser.parseString(new String(Files.readAllBytes(file), StandardCharsets.UTF_8).replace("${id}", String.valueOf(9000 + rowCount)));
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
