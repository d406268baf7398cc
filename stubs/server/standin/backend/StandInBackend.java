// Stand-in for the app's backend (the service that rents out and commands the cloud phones): a
// small HTTP server on this machine that keeps in memory what the app sends (accounts, the SMS
// codes it issues, tokens, cloud phones, groups, orders) and answers the app's paths from that
// state in the backend's envelope {"code", "msg", "data", "ts"}. It commands no phone.
package standin.backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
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
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StandInBackend {
    public static final int WRONG_PASSWORD = 11100002;
    public static final int WRONG_SMS_CODE = 11100003;
    public static final int ACCOUNT_EXISTS = 11100004;
    public static final int TOKEN_INVALID = 11100016;
    public static final int TOKEN_REFRESH = 11100018;
    public static final int NOT_FOUND = 40400;
    public static final int CODE_INVALID = 11300001;

    /** One request: its path, the query and body parameters, the token and session cookie it carries, and the session cookie to set. */
    public static class Call {
        public String path;
        public final Map<String, Object> params = new HashMap<>();
        public String token;
        public String sessionCookie;
        public String setSessionCookie;

        public String str(String name) {
            Object v = params.get(name);
            return v == null ? "" : String.valueOf(v);
        }

        public long num(String name, long dflt) {
            try {
                return (long) Double.parseDouble(str(name));
            } catch (NumberFormatException e) {
                return dflt;
            }
        }
    }

    private static class User {
        long userId;
        String phone;
        String password;
        String nickName = "";
        String avatarUrl = "";
        final Map<String, Object> personInfo = new LinkedHashMap<>();
        final List<Map<String, Object>> loginDevices = new java.util.concurrent.CopyOnWriteArrayList<>();
    }

    private final Gson gson = new Gson();
    private final HttpServer server;
    private final Map<String, Function<Call, Object>> routes = new HashMap<>();
    private final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    private final Map<String, User> usersByPhone = new ConcurrentHashMap<>();
    private final Map<Long, User> usersById = new ConcurrentHashMap<>();
    private final Map<String, Long> accessTokens = new ConcurrentHashMap<>();
    private final Map<String, Long> refreshTokens = new ConcurrentHashMap<>();
    /** The union (39) platform's sessions, given with each token, by session id. */
    private final Map<String, Long> sessions = new ConcurrentHashMap<>();
    /** The union platform's authorization codes, each for one sign-in of its account. */
    private final Map<String, Long> unionCodes = new ConcurrentHashMap<>();
    private final Map<Long, List<Map<String, Object>>> pads = new ConcurrentHashMap<>();
    private final Map<Long, List<Map<String, Object>>> groups = new ConcurrentHashMap<>();
    /** Orders by id; no payment reaches this server, so only a test settles one (AppOnStandIn.settleOrder). */
    final Map<String, Map<String, Object>> orders = new ConcurrentHashMap<>();
    /** Files the backend serves by path: uploaded pictures and published client packages. */
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    /** Files stored through the storage, by their MD5, for uploads that need no bytes. */
    private final Map<String, String> uploadedByMd5 = new ConcurrentHashMap<>();
    private static final String BUCKET = "standin-bucket";
    /** Screenshot tasks and the pads they capture. */
    private final Map<String, String> screenshotTasks = new ConcurrentHashMap<>();
    /** Each account's activation records, oldest first: a code activating (5) or renewing (9) a pad. */
    private final Map<Long, List<Map<String, Object>>> activationLog = new ConcurrentHashMap<>();
    /** Activation codes issued and not yet used, with the days each is worth. */
    private final Map<String, Integer> unusedCodes = new ConcurrentHashMap<>();
    /** The newest client on offer (null: the one asking is the newest) and whether it must be installed. */
    private volatile String latestClient;
    private volatile String latestClientNotes;
    private volatile boolean latestClientForced;
    private final AtomicLong ids = new AtomicLong(1000);
    private final Random random = new Random();
    private volatile boolean tokensExpired;
    /** How long each answer takes, as over a real network (0 by default). */
    public volatile long latencyMs;

    /** Answer thrown by a route for an error code. */
    private static class Refusal extends RuntimeException {
        final int code;

        Refusal(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** The pads' control socket, which the WebRTC transport signals to. */
    public standin.player.PhoneSocket phone;

    public StandInBackend(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.setExecutor(java.util.concurrent.Executors.newCachedThreadPool());
        routes();
    }

    public static StandInBackend start(int port) throws IOException {
        StandInBackend backend = new StandInBackend(port);
        backend.server.start();
        try {
            backend.phone = standin.player.PhoneSocket.begin();
        } catch (InterruptedException e) {
            throw new IOException(e);
        }
        return backend;
    }

    public void stop() {
        server.stop(0);
        if (phone != null) {
            phone.end();
        }
    }

    /** The address to point the app's hosts at, without a trailing slash. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** The last SMS code sent to the phone, as a user would read it. */
    public String lastSmsCode(String phone) {
        return smsCodes.get(phone);
    }

    /** Offers a newer client: its version name, its package, what is new, and whether it must be installed. */
    public void publishClient(String versionName, byte[] apk, String notes, boolean forced) {
        files.put("/client/" + versionName + ".apk", apk);
        latestClientNotes = notes;
        latestClientForced = forced;
        latestClient = versionName;
    }

    /** From now on every token-carrying request is answered with the "token expired" code once. */
    public void expireTokens() {
        tokensExpired = true;
    }

    // ---------------------------------------------------------------- routes

    private void routes() {
        // accounts
        routes.put("/client-api/user/register-verify-code", c -> sendSms(c));
        routes.put("/client-api/user/reset-password/verify-code", c -> sendSms(c));
        routes.put("/client-api/user/register-account", this::register);
        routes.put("/client-api/user/account-login", this::login);
        routes.put("/client-api/user/third-party-login", c -> issueToken(newUser("", "")));
        routes.put("/client-api/user/refresh-token", this::refresh);
        routes.put("/client-api/user/v2/login-user", c -> userInfo(user(c)));
        routes.put("/client-api/user/person-info", c -> user(c).personInfo);
        routes.put("/client-api/user/person-info-update", c -> {
            Map<String, Object> info = user(c).personInfo;
            info.putAll(c.params);
            for (String level : new String[]{"province", "city", "region"}) {
                String name = AREA_NAMES.get(String.valueOf(c.num(level, -1)));
                if (name != null) info.put(level + "Name", name);
            }
            return null;
        });
        routes.put("/client-api/area/allAreas.html", c -> AREAS);
        // The device functions a cloud phone may ask the user's phone for; all are offered.
        routes.put("/client-api/system/phone-permission-config", c -> {
            List<Map<String, Object>> functions = new ArrayList<>();
            for (String key : new String[]{"microphone", "camera", "gravity", "stepandmap", "gradienter", "light", "pressure", "temperature"}) {
                Map<String, Object> function = new LinkedHashMap<>();
                function.put("key", key);
                function.put("switchStatus", 1);
                functions.add(function);
            }
            return functions;
        });
        routes.put("/client-api/user/update", c -> {
            User u = user(c);
            if (!c.str("nickName").isEmpty()) u.nickName = c.str("nickName");
            if (!c.str("avatarUrl").isEmpty()) u.avatarUrl = c.str("avatarUrl");
            return null;
        });
        routes.put("/client-api/user/reset-passwd", this::resetPassword);
        // The app sends the old password as "password" and the new one as "newPassword".
        routes.put("/client-api/user/reset-password", c -> {
            User u = user(c);
            if (!u.password.equals(c.str("password"))) {
                throw new Refusal(WRONG_PASSWORD, "原密码错误");
            }
            u.password = c.str("newPassword");
            return null;
        });
        routes.put("/client-api/user/login-device-list", c -> user(c).loginDevices);
        routes.put("/client-api/user/remove-login-device", c -> {
            user(c).loginDevices.removeIf(d -> d.get("loginDeviceRecordId").equals(c.str("loginDeviceRecordId")));
            return null;
        });
        routes.put("/client-api/user/upload-img-new", c -> {
            Map<String, Object> data = new HashMap<>();
            String name = "/img/" + user(c).userId + "-" + ids.incrementAndGet() + ".png";
            if (!(c.params.get("file") instanceof byte[])) throw new Refusal(1, "没有图片");
            files.put(name, (byte[]) c.params.get("file"));
            data.put("url", url() + name);
            return data;
        });
        // cloud phones and groups
        routes.put("/client-api/resource/activation-code-bind", this::bindActivationCode);
        routes.put("/client-api/resource/activation-code-renew", this::renewWithActivationCode);
        routes.put("/client-api/resource/instance-list", this::padList);
        routes.put("/client-api/resource/activation-record-page", c -> {
            List<Map<String, Object>> records = new ArrayList<>(activationLog.getOrDefault(user(c).userId, new ArrayList<>()));
            Collections.reverse(records);
            return page(c, records, 20);
        });
        routes.put("/client-api/resource/instance-count-statistics", c -> padCount(user(c), c.num("groupId", -1)));
        routes.put("/client-api/resource/instance-grade-to-count", c -> {
            Map<String, Map<String, Object>> byGrade = new LinkedHashMap<>();
            for (Map<String, Object> pad : pads.get(user(c).userId)) {
                Map<String, Object> grade = byGrade.computeIfAbsent((String) pad.get("gradeName"), name -> {
                    Map<String, Object> count = new LinkedHashMap<>();
                    count.put("gradeName", name);
                    count.put("count", 0);
                    return count;
                });
                grade.put("count", (Integer) grade.get("count") + 1);
            }
            return new ArrayList<>(byGrade.values());
        });
        routes.put("/client-api/resource/user-instance-rename", c -> {
            platformPad(user(c), c.str("instanceCode"), false).put("userInstanceName", c.str("instanceName"));
            return null;
        });
        routes.put("/client-api/resource/session-connect-info", c -> {
            User u = user(c);
            Map<String, Object> control = connectInfo(u, c.str("instanceCode"));
            platformPad(u, (String) control.get("padCode"), false);
            return control;
        });
        routes.put("/client-api/system/instance-model-list", c -> MODELS);
        routes.put("/client-api/resource/instance-model-param", c -> {
            Map<String, Object> pad = pad(user(c), c.str("instanceCode"));
            Map<String, Object> info = new LinkedHashMap<>();
            for (String key : new String[]{"imei", "androidId", "wifiMac", "serial", "brandName", "modelName", "manufacturerName"}) {
                info.put(key, pad.get(key));
            }
            return info;
        });
        // A new phone: the pad gets new identities (those asked for) and, when given, a new model.
        routes.put("/client-api/resource/instance-new", c -> {
            User u = user(c);
            String infoCodes = c.str("infoCodes");
            for (Object code : (List<?>) c.params.getOrDefault("instanceCodes", new ArrayList<>())) {
                Map<String, Object> pad = pad(u, String.valueOf(code));
                for (String key : infoCodes.split(",")) {
                    if (!key.isEmpty()) pad.put(key, UUID.randomUUID().toString().replace("-", "").substring(0, 15));
                }
                if (!c.str("modelName").isEmpty()) {
                    pad.put("brandName", c.str("brandName"));
                    pad.put("modelName", c.str("modelName"));
                    pad.put("manufacturerName", c.str("manufacturerName"));
                }
            }
            return null;
        });
        // Each pad asked for starts rebooting (status 0) when it is the caller's.
        routes.put("/client-api/resource/instance-reboot", c -> padResults(c, "rebootStatus"));
        routes.put("/client-api/resource/instance-reset", c -> padResults(c, "resetStatus"));
        routes.put("/client-api/resource/group-list", c -> groupsOf(user(c)));
        routes.put("/client-api/resource/group-update", c -> {
            group(user(c), c.num("id", c.num("groupId", -1))).put("groupName", c.str("groupName"));
            return null;
        });
        routes.put("/client-api/resource/group-remove", c -> {
            User u = user(c);
            groups.get(u.userId).remove(group(u, c.num("id", c.num("groupId", -1))));
            return null;
        });
        routes.put("/client-api/resource/group-move", c -> {
            User u = user(c);
            long groupId = c.num("newGroupId", 0);
            for (Object code : (List<?>) c.params.getOrDefault("instanceCodes", new ArrayList<>())) {
                pad(u, String.valueOf(code)).put("groupId", groupId);
            }
            return null;
        });
        routes.put("/client-api/resource/group-add", c -> {
            Map<String, Object> g = new LinkedHashMap<>();
            g.put("groupId", ids.incrementAndGet());
            g.put("groupName", c.str("groupName"));
            groups.get(user(c).userId).add(g);
            return g;
        });
        // shop and orders
        routes.put("/client-api/merchant/pay-enable-config", c -> 1);
        routes.put("/client-api/order/pay/gateway", this::createOrder);
        routes.put("/client-api/goods/type-info-list", c -> {
            List<Map<String, Object>> grades = new ArrayList<>();
            for (Map<String, Object> grade : GOODS) {
                String wanted = c.str("gradeName");
                if (wanted == null || wanted.isEmpty() || wanted.equals(grade.get("gradeName"))) grades.add(grade);
            }
            return grades;
        });
        routes.put("/client-api/pay/pay-mode", c -> PAY_MODES);
        routes.put("/client-api/order/status", c -> {
            Map<String, Object> order = orders.get(c.str("orderId"));
            if (order == null || ((Number) order.get("userId")).longValue() != user(c).userId) throw new Refusal(NOT_FOUND, "订单不存在");
            return order;
        });
        routes.put("/client-api/order/list", c -> {
            List<Map<String, Object>> mine = new ArrayList<>();
            long userId = user(c).userId;
            for (Map<String, Object> o : orders.values()) {
                if (((Number) o.get("userId")).longValue() == userId) mine.add(o);
            }
            mine.sort((a, b) -> Long.compare((Long) b.get("createTime"), (Long) a.get("createTime")));
            return page(c, mine, 15);
        });
        routes.put("/client-api/order/delete-record", c -> {
            long userId = user(c).userId;
            Object ids = c.params.get("orderIds");
            boolean all = c.num("allOrder", 0) == 1;
            orders.values().removeIf(o -> ((Number) o.get("userId")).longValue() == userId
                    && (all || ids instanceof List && ((List<?>) ids).contains(o.get("orderId"))));
            return null;
        });
        // files: the storage (BOS) is this server too, under /bos/; uploads are kept by path
        routes.put("/client-api/system/file-upload-mode", c -> Collections.singletonMap("uploadMode", 1));
        routes.put("/client-api/user/file/check-bos", c -> {
            Map<String, Object> check = new LinkedHashMap<>();
            String path = uploadedByMd5.get(c.str("md5"));
            check.put("fileExist", path != null);
            check.put("bosFilePath", path);
            return check;
        });
        routes.put("/client-api/system/get-bos-config", c -> bosConfig("uploads/" + user(c).userId + "/" + ids.incrementAndGet() + "/" + c.str("fileName")));
        routes.put("/client-api/user/file/get-all-permission-bos-config", c -> bosConfig(c.str("bosFilePath")));
        routes.put("/client-api/user/file/bos-upload", c -> {
            User u = user(c);
            String path = c.str("bosFilePath");
            if (!files.containsKey("/bos/" + BUCKET + "/" + path)) throw new Refusal(NOT_FOUND, "文件不存在");
            uploadedByMd5.put(c.str("md5"), path);
            List<Map<String, Object>> tasks = new ArrayList<>();
            for (Object code : (List<?>) c.params.getOrDefault("padCodeList", new ArrayList<>())) {
                Map<String, Object> pad = pad(u, String.valueOf(code));
                Map<String, Object> task = new LinkedHashMap<>();
                task.put("taskId", ids.incrementAndGet());
                task.put("padCode", code);
                task.put("fileName", c.str("fileName"));
                task.put("bosFilePath", path);
                task.put("autoInstall", c.num("autoInstall", 0));
                ((List<Map<String, Object>>) pad.computeIfAbsent("files", k -> new ArrayList<>())).add(task);
                tasks.add(task);
            }
            return tasks;
        });
        routes.put("/client-api/user/file/query-upload", c -> {
            // Each task the pad has received is done (status 1).
            List<Object> asked = (List<Object>) c.params.getOrDefault("taskIdList", new ArrayList<>());
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> pad : pads.get(user(c).userId)) {
                for (Map<String, Object> task : (List<Map<String, Object>>) pad.getOrDefault("files", new ArrayList<>())) {
                    if (asked.stream().anyMatch(id -> ((Number) id).longValue() == ((Number) task.get("taskId")).longValue())) {
                        Map<String, Object> status = new LinkedHashMap<>();
                        status.put("taskId", task.get("taskId"));
                        status.put("status", 1);
                        out.add(status);
                    }
                }
            }
            return out;
        });
        // screenshots: each asked-for pad gets a task whose result is its current screen
        routes.put("/client-api/resource/screenshot", c -> {
            User u = user(c);
            List<Map<String, Object>> tasks = new ArrayList<>();
            for (Object code : (List<?>) c.params.getOrDefault("instanceCodes", new ArrayList<>())) {
                pad(u, String.valueOf(code));
                Map<String, Object> task = new LinkedHashMap<>();
                task.put("padCode", code);
                task.put("taskId", "SS" + ids.incrementAndGet());
                screenshotTasks.put((String) task.get("taskId"), String.valueOf(code));
                tasks.add(task);
            }
            return tasks;
        });
        routes.put("/client-api/resource/screenshot-result", c -> {
            List<Map<String, Object>> results = new ArrayList<>();
            for (Object taskId : (List<?>) c.params.getOrDefault("taskIds", new ArrayList<>())) {
                String code = screenshotTasks.get(String.valueOf(taskId));
                if (code == null) continue;
                Map<String, Object> result = screenshotOf(code);
                result.put("taskId", taskId);
                results.add(result);
            }
            return results;
        });
        // The union (39) platform, reached through sjHost (this server too) on its /hsz/ paths. Its
        // forms carry the session the log-in gave; its pads are those of the account's union groups.
        // The union platform's sign-in: a code it issued logs its account in once.
        routes.put("/hsz/oauth/post/checkLogin", c -> {
            Long userId = unionCodes.remove(c.str("threeNineCode"));
            if (userId == null) throw new Refusal(CODE_INVALID, "授权码无效");
            Map<String, Object> login = issueToken(usersById.get(userId));
            // The platform keeps its sign-in in a session cookie, which the app's cookie jar sends back.
            c.setSessionCookie = (String) login.get("sessionId");
            return login;
        });
        routes.put("/hsz/pad/post/allPadList", c -> {
            User u = unionUser(c);
            long groupId = c.num("groupId", 0);
            List<Map<String, Object>> all = new ArrayList<>();
            for (Map<String, Object> pad : pads.get(u.userId)) {
                if (isUnion(pad) && (groupId <= 0 || ((Number) pad.get("groupId")).longValue() == groupId)) all.add(pad);
            }
            int size = (int) c.num("pageSize", 40);
            int from = (int) Math.min(all.size(), Math.max(0, c.num("pageNum", 1) - 1) * size);
            Map<String, Object> device = new LinkedHashMap<>();
            device.put("padList", all.subList(from, Math.min(all.size(), from + size)));
            device.put("totalNumber", all.size());
            // The platform's clock and its renewal reminders, in minutes: remind when less than a
            // day is left, for pads bound over an hour ago, at most three times a day, an hour apart.
            device.put("timeStamp", System.currentTimeMillis());
            device.put("remainingTime", 24 * 60);
            device.put("bindInterval", 60);
            device.put("remindInterval", 60);
            device.put("remindCount", 3);
            return device;
        });
        // The control codes of shared pad screens: no screen is shared here.
        routes.put("/hsz/pad/post/findControlCode", c -> {
            unionUser(c);
            return new ArrayList<>();
        });
        // A union pad's state and how to reach it: its control line is this server's, as for OEM pads.
        routes.put("/fingerauth/pad/getPadInfoByUserPadId.html", c -> {
            User u = unionUser(c);
            Map<String, Object> control = connectInfo(u, c.str("userPadId"));
            Map<String, Object> pad = platformPad(u, (String) control.get("padCode"), true);
            control.put("unionType", 1);
            Map<String, Object> update = new LinkedHashMap<>();
            update.put("padInfo", pad);
            update.put("controlList", Collections.singletonList(control));
            return update;
        });
        routes.put("/fingerauth/pad/upPadName.html", c -> {
            Map<String, Object> pad = platformPad(unionUser(c), c.str("deviceNum"), true);
            pad.put("userInstanceName", c.str("grain"));
            pad.put("padName", c.str("grain"));
            return null;
        });
        // A union pad's upload server (its uploadServer, this server too): files come in base64
        // blocks appended in order, or by MD5 when already held; each is handed to the pad. These
        // answers are the whole body: resultCode 0 done, 2 send the next block, -1 send the bytes.
        routes.put("/upload/selectCount.html", c -> {
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("resultCode", 0);
            answer.put("resultInfo", String.valueOf(((List<?>) unionPad(c).getOrDefault("files", new ArrayList<>())).size()));
            return answer;
        });
        routes.put("/upload/speedUpload.html", c -> {
            Map<String, Object> pad = unionPad(c);
            String path = uploadedByMd5.get(c.str("md5"));
            if (path == null) throw new Refusal(-1, "文件不存在，请上传");
            Map<String, Object> answer = handToUnionPad(c, pad, path);
            answer.put("resultInfo", "秒传成功");
            return answer;
        });
        routes.put("/upload/resumeUpload.html", c -> {
            Map<String, Object> pad = unionPad(c);
            String path = "/union-files/" + pad.get("instanceCode") + "/" + c.str("fileName");
            byte[] held = c.num("start", 0) == 0 ? new byte[0] : files.getOrDefault(path, new byte[0]);
            if (held.length != c.num("start", -1)) throw new Refusal(1, "分块位置不符");
            byte[] block = java.util.Base64.getMimeDecoder().decode(c.str("fileData"));
            byte[] joined = java.util.Arrays.copyOf(held, held.length + block.length);
            System.arraycopy(block, 0, joined, held.length, block.length);
            files.put(path, joined);
            if (c.num("finish", 0) != 1) return Collections.singletonMap("resultCode", "2");
            uploadedByMd5.put(c.str("md5"), path);
            return handToUnionPad(c, pad, path);
        });
        routes.put("/hsz/pad/post/padReboot", c -> unionPadResults(c, "rebootStatus"));
        routes.put("/hsz/pad/post/padReset", c -> unionPadResults(c, "resetStatus"));
        routes.put("/hsz/pad/post/app/screenshot", c -> {
            User u = unionUser(c);
            List<Map<String, Object>> shots = new ArrayList<>();
            for (String code : c.str("padCodes").split(",")) {
                pad(u, code);
                shots.add(screenshotOf(code));
            }
            return shots;
        });
        // statistics: each event the app reports is taken; nothing here reads them back
        routes.put("/bd-collector/core/app/collect.html", c -> null);
        // app
        routes.put("/client-api/version/check", c -> {
            Map<String, Object> version = new HashMap<>();
            String latest = latestClient;
            boolean current = latest == null || latest.equals(c.str("clientVersion"));
            version.put("isNewClient", current ? 1 : 0);
            if (!current) {
                String path = "/client/" + latest + ".apk";
                version.put("versionCode", latest);
                version.put("versionDesc", latestClientNotes);
                version.put("updateMust", latestClientForced ? 1 : 0);
                version.put("updateUrl", url() + path);
                version.put("fileSize", String.valueOf(files.get(path).length / 1024));
            }
            return version;
        });
        // The app's documents (agreement, privacy policy ...), version 1, served as pages here.
        routes.put("/client-api/statement/check", c -> {
            List<Map<String, Object>> out = new ArrayList<>();
            Object sent = c.params.get("statementConfigs");
            for (String code : STATEMENTS) {
                boolean current = false;
                for (Object config : sent instanceof List ? (List<?>) sent : new ArrayList<>()) {
                    Map<?, ?> map = config instanceof Map ? (Map<?, ?>) config : new HashMap<>();
                    current |= code.equals(map.get("statementCode")) && "1".equals(map.get("version"));
                }
                Map<String, Object> check = new HashMap<>();
                check.put("statementCode", code);
                check.put("hasNew", current ? 0 : 1);
                out.add(check);
            }
            return out;
        });
        routes.put("/client-api/statement/get-config", c -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Object code : (List<?>) c.params.getOrDefault("statementCodes", new ArrayList<>())) {
                Map<String, Object> config = new HashMap<>();
                config.put("statementCode", code);
                config.put("version", "1");
                config.put("fileUrl", url() + "/statement/" + code + ".html");
                out.add(config);
            }
            return out;
        });
    }

    private Object sendSms(Call c) {
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(c.str("phone"), code);
        System.out.println("[stand-in backend] SMS to " + c.str("phone") + ": " + code);
        return null;
    }

    private void checkSms(Call c) {
        String sent = smsCodes.get(c.str("phone"));
        if (sent == null || !sent.equals(c.str("verifyCode"))) {
            throw new Refusal(WRONG_SMS_CODE, "验证码错误");
        }
        smsCodes.remove(c.str("phone"));
    }

    /** An account as if registered through the app, for the start command and tests. */
    public void addAccount(String phone, String password) {
        newUser(phone, password);
    }

    private User newUser(String phone, String password) {
        User u = new User();
        u.userId = ids.incrementAndGet();
        u.phone = phone;
        u.password = password;
        u.nickName = phone;
        usersById.put(u.userId, u);
        if (!phone.isEmpty()) usersByPhone.put(phone, u);
        pads.put(u.userId, new ArrayList<>());
        groups.put(u.userId, new ArrayList<>());
        return u;
    }

    private Object register(Call c) {
        checkSms(c);
        if (usersByPhone.containsKey(c.str("phone"))) throw new Refusal(ACCOUNT_EXISTS, "账号已存在");
        return issueToken(newUser(c.str("phone"), c.str("password")));
    }

    private Object login(Call c) {
        User u = usersByPhone.get(c.str("phone"));
        if (u == null || !u.password.equals(c.str("password"))) {
            throw new Refusal(WRONG_PASSWORD, "账号或密码错误");
        }
        Map<String, Object> device = new LinkedHashMap<>();
        device.put("loginDeviceRecordId", String.valueOf(ids.incrementAndGet()));
        device.put("deviceName", c.str("deviceName"));
        device.put("deviceIdentification", c.str("deviceIdentification"));
        device.put("loginTime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()));
        device.put("loginMethod", "passwd");
        u.loginDevices.add(device);
        return issueToken(u);
    }

    private Object resetPassword(Call c) {
        checkSms(c);
        User u = usersByPhone.get(c.str("phone"));
        if (u == null) throw new Refusal(WRONG_PASSWORD, "账号不存在");
        u.password = c.str("password");
        return null;
    }

    private Map<String, Object> issueToken(User u) {
        Map<String, Object> token = new HashMap<>();
        String access = UUID.randomUUID().toString();
        String refresh = UUID.randomUUID().toString();
        accessTokens.put(access, u.userId);
        refreshTokens.put(refresh, u.userId);
        token.put("accessToken", access);
        token.put("refreshToken", refresh);
        token.put("userId", String.valueOf(u.userId));
        String session = UUID.randomUUID().toString();
        sessions.put(session, u.userId);
        token.put("sessionId", session);
        return token;
    }

    private Object refresh(Call c) {
        Long userId = refreshTokens.remove(c.str("refreshToken"));
        if (userId == null) throw new Refusal(TOKEN_INVALID, "登录已失效");
        tokensExpired = false;
        return issueToken(usersById.get(userId));
    }

    private User user(Call c) {
        String token = c.token == null ? "" : c.token.replaceFirst("^Bearer ", "");
        Long userId = token.isEmpty() && c.sessionCookie != null ? sessions.get(c.sessionCookie) : accessTokens.get(token);
        if (userId == null) throw new Refusal(TOKEN_INVALID, "登录已失效");
        if (tokensExpired) throw new Refusal(TOKEN_REFRESH, "登录已过期");
        return usersById.get(userId);
    }

    private Map<String, Object> userInfo(User u) {
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("userID", u.userId);
        info.put("phone", u.phone);
        info.put("userName", u.phone);
        info.put("nickName", u.nickName);
        info.put("avatarUrl", u.avatarUrl);
        info.put("walletAccount", "0");
        return info;
    }

    /** A group of the account, as if added in the app, for the start command and tests. */
    public void addGroup(String phone, String name) {
        Map<String, Object> g = new LinkedHashMap<>();
        g.put("groupId", ids.incrementAndGet());
        g.put("groupName", name);
        groups.get(usersByPhone.get(phone).userId).add(g);
    }

    /** A cloud phone for the account, as if bound with an activation code, for the start command and tests. */
    public void addPad(String phone, String activationCode) {
        addPads(usersByPhone.get(phone), java.util.Collections.singletonList(activationCode));
    }

    /** The pad stops answering, as a broken machine does; the server then offers its replacement. */
    public void takePadOffline(String instanceCode) {
        for (Map<String, Object> pad : padsWithCode(instanceCode)) {
            pad.put("padStatus", 0);
            pad.put("isShowPadRenewalBtn", "1");
        }
    }

    /** The pads of any account with the instance code. */
    private List<Map<String, Object>> padsWithCode(String instanceCode) {
        List<Map<String, Object>> found = new ArrayList<>();
        for (List<Map<String, Object>> list : pads.values()) {
            for (Map<String, Object> pad : list) {
                if (instanceCode.equals(pad.get("instanceCode"))) {
                    found.add(pad);
                }
            }
        }
        return found;
    }

    /**
     * A cloud phone of the union (39) platform for the account, in the union group of that name
     * (made when missing), for the start command and tests; the app lists it through /hsz/. Answers
     * its instance code.
     */
    public String addUnionPad(String phone, String groupName) {
        User u = usersByPhone.get(phone);
        Map<String, Object> group = null;
        for (Map<String, Object> g : groups.get(u.userId)) {
            if (g.get("groupName").equals(groupName)) group = g;
        }
        if (group == null) {
            addGroup(phone, groupName);
            group = groups.get(u.userId).get(groups.get(u.userId).size() - 1);
            group.put("unionType", 1);
            group.put("groupSjId", group.get("groupId"));
        }
        Map<String, Object> pad = (Map<String, Object>) ((List<?>) addPads(u, Collections.singletonList("")).get("activateSuccess")).get(0);
        pad.put("unionType", 1);
        pad.put("padId", pad.get("userPadId"));
        pad.put("uploadServer", url());
        pad.put("groupId", group.get("groupId"));
        return (String) pad.get("instanceCode");
    }

    /** The pad as if bound at boundAt and running out at expiresAt (epoch milliseconds), for tests. */
    public void setPadTimes(String instanceCode, long boundAt, long expiresAt) {
        for (Map<String, Object> pad : padsWithCode(instanceCode)) {
            pad.put("bindTime", boundAt);
            pad.put("expireTimeLong", expiresAt);
        }
    }

    /** A union platform authorization code for the account, as the union app hands its user; it signs in once. */
    public String issueUnionCode(String phone) {
        String code = "U" + UUID.randomUUID();
        unionCodes.put(code, usersByPhone.get(phone).userId);
        return code;
    }

    /** A new unused activation code worth the given days, as if sold; each binds or renews once. */
    public synchronized String issueActivationCode(int days) {
        String code = "AC" + (100000 + ids.incrementAndGet());
        unusedCodes.put(code, days);
        return code;
    }

    /** Binds a pad for each unused code; the others are listed as failed. */
    private Object bindActivationCode(Call c) {
        Object codes = c.params.get("activationCodes");
        List<Object> valid = new ArrayList<>();
        List<Map<String, Object>> failed = new ArrayList<>();
        List<Integer> days = new ArrayList<>();
        for (Object code : codes instanceof List ? (List<Object>) codes : new ArrayList<>()) {
            Integer worth = unusedCodes.remove(String.valueOf(code));
            if (worth == null) {
                Map<String, Object> fail = new LinkedHashMap<>();
                fail.put("activationCode", code);
                fail.put("msg", "激活码无效或已使用");
                failed.add(fail);
            } else {
                valid.add(code);
                days.add(worth);
            }
        }
        Map<String, Object> data = addPads(user(c), valid);
        List<Map<String, Object>> made = (List<Map<String, Object>>) data.get("activateSuccess");
        for (int i = 0; i < made.size(); i++) {
            made.get(i).put("expireTimeLong", System.currentTimeMillis() + days.get(i) * 24L * 3600 * 1000);
        }
        data.put("failList", failed);
        return data;
    }

    private void logActivation(User u, Map<String, Object> pad, String code, int operation) {
        Map<String, Object> record = new LinkedHashMap<>();
        record.put("logId", String.valueOf(ids.incrementAndGet()));
        record.put("activationCode", code);
        record.put("instanceCode", pad.get("instanceCode"));
        record.put("activateTime", System.currentTimeMillis());
        record.put("opearteType", operation);
        activationLog.computeIfAbsent(u.userId, id -> new ArrayList<>()).add(record);
    }

    /** Adds an unused code's days to the pad's remaining time. */
    private Object renewWithActivationCode(Call c) {
        Map<String, Object> pad = pad(user(c), c.str("instanceCode"));
        Integer worth = unusedCodes.remove(c.str("activationCode"));
        if (worth == null) throw new Refusal(CODE_INVALID, "激活码无效或已使用");
        long from = Math.max(System.currentTimeMillis(), ((Number) pad.get("expireTimeLong")).longValue());
        pad.put("expireTimeLong", from + worth * 24L * 3600 * 1000);
        logActivation(user(c), pad, c.str("activationCode"), 9);
        return pad;
    }

    private Map<String, Object> addPads(User u, List<?> list) {
        List<Map<String, Object>> made = new ArrayList<>();
        for (Object code : list) {
            Map<String, Object> pad = new LinkedHashMap<>();
            long id = ids.incrementAndGet();
            pad.put("instanceCode", "VM" + id);
            pad.put("userPadId", String.valueOf(id));
            pad.put("userInstanceName", "云手机" + id);
            pad.put("padName", "云手机" + id);
            pad.put("activationCode", String.valueOf(code));
            pad.put("activateTime", System.currentTimeMillis());
            pad.put("bindTime", System.currentTimeMillis());
            pad.put("groupId", 0);
            pad.put("expireTimeLong", System.currentTimeMillis() + 30L * 24 * 3600 * 1000);
            // A working pad: enabled, running, not in maintenance.
            pad.put("enableStatus", "1");
            pad.put("padStatus", 1);
            pad.put("maintStatus", 0);
            pad.put("padType", "ANDROID");
            pad.put("padGrade", 1);
            pad.put("gradeName", "VIP");
            pads.get(u.userId).add(pad);
            made.add(pad);
            logActivation(u, pad, String.valueOf(code), 5);
            files.put("/screen/" + pad.get("instanceCode") + ".png", screen(id));
        }
        Map<String, Object> data = new HashMap<>();
        data.put("activateSuccess", made);
        return data;
    }

    /**
     * How to reach the pad: its session and its control nodes' lines. The pad's control server is
     * the stand-in on this machine: the control port is its phone socket's, and the carrier lines
     * name ports of this server's own address.
     */
    private Map<String, Object> connectInfo(User u, String code) {
        Map<String, Object> pad = null;
        for (Map<String, Object> p : pads.get(u.userId)) {
            if (code.equals(p.get("userPadId")) || code.equals(p.get("instanceCode"))) pad = p;
        }
        if (pad == null) throw new Refusal(NOT_FOUND, "云手机不存在");
        java.net.URI self = java.net.URI.create(url());
        Map<String, Object> line = new LinkedHashMap<>();
        line.put("controlIp", self.getHost());
        line.put("controlPort", phone != null ? phone.getPort() : self.getPort());
        // The carrier lines (mobile, unicom, telecom) to the node, each its own port of this machine.
        line.put("cmccLine", self.getHost() + ":" + (self.getPort() + 1));
        line.put("cuLine", self.getHost() + ":" + (self.getPort() + 2));
        line.put("ctLine", self.getHost() + ":" + (self.getPort() + 3));
        // Two control nodes, both this server, as the backend lists one to fall back on.
        List<Map<String, Object>> nodes = new ArrayList<>();
        for (int i = 1; i <= 2; i++) {
            Map<String, Object> node = new LinkedHashMap<>();
            node.put("controlCode", "node-" + i);
            node.put("controlInfoList", java.util.Collections.singletonList(line));
            nodes.add(node);
        }
        Map<String, Object> control = new LinkedHashMap<>();
        control.put("controlCode", "node-1");
        control.put("padCode", pad.get("instanceCode"));
        control.put("userPadId", pad.get("userPadId"));
        control.put("padType", "ANDROID");
        control.put("sessionId", UUID.randomUUID().toString());
        control.put("userId", String.valueOf(u.userId));
        control.put("padStatus", 1);
        control.put("controlList", nodes);
        control.put("unionType", 0);
        return control;
    }

    private Object padList(Call c) {
        User u = user(c);
        long groupId = c.num("groupId", -1);
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> pad : pads.get(u.userId)) {
            pad.put("expireStatus", isExpired(pad) ? 1 : 0);
            pad.put("newStatus", isNew(pad) ? 1 : 0);
            pad.put("validStatus", 1);
            if (!isUnion(pad) && (groupId < 0 || ((Number) pad.get("groupId")).longValue() == groupId)) out.add(pad);
        }
        return out;
    }

    private static boolean isExpired(Map<String, Object> pad) {
        return ((Number) pad.get("expireTimeLong")).longValue() < System.currentTimeMillis();
    }

    /** A pad activated within the last day is new. */
    private static boolean isNew(Map<String, Object> pad) {
        return ((Number) pad.get("activateTime")).longValue() > System.currentTimeMillis() - 24L * 3600 * 1000;
    }

    /** Instance codes by status, of the group's pads (all, for no group); a pad whose time has run out counts as expired. */
    private Object padCount(User u, long groupId) {
        List<Object> total = new ArrayList<>();
        List<Object> expired = new ArrayList<>();
        List<Object> fresh = new ArrayList<>();
        for (Map<String, Object> pad : pads.get(u.userId)) {
            if (groupId >= 0 && ((Number) pad.get("groupId")).longValue() != groupId) continue;
            total.add(pad.get("instanceCode"));
            if (isExpired(pad)) expired.add(pad.get("instanceCode"));
            if (isNew(pad)) fresh.add(pad.get("instanceCode"));
        }
        Map<String, Object> count = new HashMap<>();
        count.put("totalInstances", total);
        count.put("expireInstances", expired);
        count.put("newInstances", fresh);
        count.put("faultInstances", new ArrayList<>());
        count.put("maintInstances", new ArrayList<>());
        count.put("disablePadList", new ArrayList<>());
        return count;
    }

    private Map<String, Object> pad(User u, String instanceCode) {
        for (Map<String, Object> pad : pads.get(u.userId)) {
            if (instanceCode.equals(pad.get("instanceCode"))) return pad;
        }
        throw new Refusal(NOT_FOUND, "云手机不存在");
    }

    /** A finished screenshot of the pad: where its current screen is served. */
    private Map<String, Object> screenshotOf(String instanceCode) {
        Map<String, Object> shot = new LinkedHashMap<>();
        shot.put("padCode", instanceCode);
        shot.put("taskStatus", 1);
        shot.put("screenFrequency", 3000);
        shot.put("url", url() + "/screen/" + instanceCode + ".png");
        return shot;
    }

    /** The pad's screen as the device would capture it: a plain PNG, one colour per pad. */
    private static byte[] screen(long id) {
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(72, 128, java.awt.image.BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = image.createGraphics();
        g.setColor(java.awt.Color.getHSBColor((id % 12) / 12f, 0.5f, 0.8f));
        g.fillRect(0, 0, 72, 128);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            javax.imageio.ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    /** Where and how to store a file: this server's storage, the bucket and the object's key. */
    private Map<String, Object> bosConfig(String key) {
        Map<String, Object> config = new LinkedHashMap<>();
        config.put("endpoint", url() + "/bos");
        config.put("accessKey", "standin");
        config.put("secretAccessKey", "standin");
        config.put("sessionToken", "standin");
        config.put("bucketName", BUCKET);
        config.put("bosFilePath", key);
        return config;
    }

    /**
     * The storage's append and metadata requests: POST /bos/bucket/key?append[&offset=n] adds the
     * body at the offset, which must be the object's length; HEAD answers that length; GET serves
     * the object as the other files.
     */
    private boolean handleStorage(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().replaceFirst("^/bos(/v1)?/", "/bos/");
        String query = String.valueOf(ex.getRequestURI().getRawQuery());
        if (!path.startsWith("/bos/") || "GET".equals(ex.getRequestMethod())) return false;
        byte[] stored = files.getOrDefault(path, new byte[0]);
        if ("HEAD".equals(ex.getRequestMethod())) {
            ex.getResponseHeaders().add("Content-Length", String.valueOf(stored.length));
            ex.getResponseHeaders().add("x-bce-object-type", "Appendable");
            ex.sendResponseHeaders(files.containsKey(path) ? 200 : 404, -1);
            return true;
        }
        java.util.regex.Matcher offset = java.util.regex.Pattern.compile("(^|&)offset=(\\d+)").matcher(query);
        long at = offset.find() ? Long.parseLong(offset.group(2)) : 0;
        byte[] body = readAll(ex.getRequestBody());
        if (!query.contains("append") || at != stored.length) {
            byte[] error = "{\"code\":\"OffsetIncorrect\",\"message\":\"offset\"}".getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(409, error.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(error);
            }
            return true;
        }
        byte[] joined = java.util.Arrays.copyOf(stored, stored.length + body.length);
        System.arraycopy(body, 0, joined, stored.length, body.length);
        files.put(path, joined);
        ex.getResponseHeaders().add("x-bce-next-append-offset", String.valueOf(joined.length));
        ex.getResponseHeaders().add("ETag", "\"" + joined.length + "\"");
        ex.sendResponseHeaders(200, -1);
        return true;
    }

    /** The page the call asks for ("page" from 1, "rows" a page), with the total. */
    private static Map<String, Object> page(Call c, List<Map<String, Object>> all, int defaultRows) {
        int rows = (int) c.num("rows", defaultRows);
        int from = Math.min(all.size(), ((int) c.num("page", 1) - 1) * rows);
        Map<String, Object> page = new HashMap<>();
        page.put("pageData", all.subList(from, Math.min(all.size(), from + rows)));
        page.put("total", all.size());
        return page;
    }

    /** One result per pad asked for, each with the given status 0 (done); an unknown or union pad is refused. */
    private List<Map<String, Object>> padResults(Call c, String statusName) {
        User u = user(c);
        List<Map<String, Object>> out = new ArrayList<>();
        for (Object code : (List<?>) c.params.getOrDefault("instanceCodes", new ArrayList<>())) {
            platformPad(u, String.valueOf(code), false);
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("instanceCode", code);
            result.put(statusName, 0);
            out.add(result);
        }
        return out;
    }

    private User unionUser(Call c) {
        Long userId = sessions.get(c.str("sessionId"));
        if (userId == null) throw new Refusal(TOKEN_INVALID, "登录已失效");
        return usersById.get(userId);
    }

    /** The caller's union pad named by "padCode". */
    private Map<String, Object> unionPad(Call c) {
        return platformPad(unionUser(c), c.str("padCode"), true);
    }

    /**
     * The account's pad of the given platform: union pads are commanded through the union platform
     * only, the others through the OEM paths only; a pad of the other platform is refused.
     */
    private Map<String, Object> platformPad(User u, String instanceCode, boolean union) {
        Map<String, Object> pad = pad(u, instanceCode);
        if (isUnion(pad) != union) throw new Refusal(NOT_FOUND, "云手机不存在");
        return pad;
    }

    /** Hands a stored file to the union pad: one more of its files, under a new upload id. */
    private Map<String, Object> handToUnionPad(Call c, Map<String, Object> pad, String path) {
        Map<String, Object> task = new LinkedHashMap<>();
        task.put("uploadId", "UP" + ids.incrementAndGet());
        task.put("fileName", c.str("fileName"));
        task.put("filePath", path);
        task.put("autoInstall", c.num("autoInstall", 0));
        ((List<Map<String, Object>>) pad.computeIfAbsent("files", k -> new ArrayList<>())).add(task);
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("resultCode", "0");
        answer.put("uploadId", task.get("uploadId"));
        return answer;
    }

    private static boolean isUnion(Map<String, Object> pad) {
        return Integer.valueOf(1).equals(pad.get("unionType"));
    }

    /** One result per union pad named in "ids" (pad ids, comma separated), each with status 0 (done). */
    private List<Map<String, Object>> unionPadResults(Call c, String statusName) {
        User u = unionUser(c);
        List<Map<String, Object>> out = new ArrayList<>();
        for (String id : c.str("ids").split(",")) {
            Map<String, Object> found = null;
            for (Map<String, Object> pad : pads.get(u.userId)) {
                if (isUnion(pad) && id.equals(pad.get("padId"))) found = pad;
            }
            if (found == null) throw new Refusal(NOT_FOUND, "设备不存在");
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("instanceCode", found.get("instanceCode"));
            result.put(statusName, 0);
            out.add(result);
        }
        return out;
    }

    /** The account's groups after the default group (id 0), which holds the pads of no other group. */
    private List<Map<String, Object>> groupsOf(User u) {
        List<Map<String, Object>> list = new ArrayList<>();
        Map<String, Object> defaultGroup = new LinkedHashMap<>();
        defaultGroup.put("groupId", 0);
        defaultGroup.put("groupName", "默认分组");
        list.add(defaultGroup);
        list.addAll(groups.get(u.userId));
        for (Map<String, Object> g : list) {
            long count = 0;
            for (Map<String, Object> pad : pads.get(u.userId)) {
                if (((Number) pad.get("groupId")).longValue() == ((Number) g.get("groupId")).longValue()) count++;
            }
            g.put("padCount", count);
            // The stand-in applies no grade or type conditions, so all the group's pads match them.
            g.put("conditionsInstanceCount", count);
        }
        return list;
    }

    private Map<String, Object> group(User u, long groupId) {
        for (Map<String, Object> g : groups.get(u.userId)) {
            if (((Number) g.get("groupId")).longValue() == groupId) return g;
        }
        throw new Refusal(NOT_FOUND, "分组不存在");
    }

    /**
     * An unpaid order for goods of the shop, or the unpaid order named again; the pay info is what
     * the pay mode's SDK is handed.
     */
    private Object createOrder(Call c) {
        User u = user(c);
        Map<String, Object> goods = null;
        for (Map<String, Object> grade : GOODS) {
            for (Map<String, Object> g : (List<Map<String, Object>>) grade.get("goodsList")) {
                if (g.get("goodsId").equals(c.str("goodsId"))) goods = g;
            }
        }
        if (goods == null) throw new Refusal(NOT_FOUND, "商品不存在");
        long count = Math.max(1, c.num("goodsNum", 1));
        Map<String, Object> order = new LinkedHashMap<>();
        String orderId = "OD" + ids.incrementAndGet();
        Map<String, Object> unpaid = orders.get(String.valueOf(c.str("orderId")));
        if (unpaid != null && ((Number) unpaid.get("userId")).longValue() == u.userId && "NON_PAYMENT".equals(unpaid.get("orderStatus"))) {
            // Paying an unpaid order again keeps that order.
            orderId = (String) unpaid.get("orderId");
        }
        order.put("orderId", orderId);
        order.put("userId", u.userId);
        order.put("goodsId", goods.get("goodsId"));
        order.put("goodsName", goods.get("goodsName"));
        order.put("itemCount", String.valueOf(count));
        order.put("orderBizType", c.str("bizType"));
        Object renewed = c.params.get("instanceCodes");
        if (renewed instanceof List) order.put("padCode", String.join(",", (List<String>) renewed));
        order.put("payMode", c.str("payMode"));
        order.put("orderPrice", String.valueOf(Long.parseLong((String) goods.get("price")) * count));
        order.put("realFee", order.get("orderPrice"));
        order.put("totalFee", order.get("orderPrice"));
        order.put("createTime", System.currentTimeMillis());
        order.put("expiredTime", System.currentTimeMillis() + 30 * 60 * 1000L);
        order.put("orderStatus", "NON_PAYMENT");
        // No payment came through: the attempt did not succeed.
        order.put("paymentResult", "FAILURE");
        orders.put(orderId, order);
        Map<String, Object> data = new LinkedHashMap<>(order);
        if ("WECHAT_PAY".equals(c.str("payMode"))) {
            Map<String, Object> request = new LinkedHashMap<>();
            request.put("partnerid", "standin");
            request.put("prepayid", orderId);
            request.put("noncestr", orderId);
            request.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            request.put("package", "Sign=WXPay");
            request.put("sign", "");
            data.put("payInfo", request);
        } else {
            data.put("payInfo", "out_trade_no=" + orderId + "&total_amount=" + order.get("orderPrice"));
        }
        return data;
    }

    // ---------------------------------------------------------------- HTTP

    private static final List<Map<String, Object>> MODELS = new ArrayList<>();
    /** The shop: grades with their goods, prices in fen, online time in days. */
    private static final List<Map<String, Object>> GOODS = new ArrayList<>();
    private static final List<Map<String, Object>> PAY_MODES = new ArrayList<>();

    static {
        String[][] grades = {{"VIP", "G1", "VIP 1天", "300", "1", "G2", "VIP 30天", "5900", "30"},
                {"GVIP", "G3", "GVIP 1天", "500", "1", "G4", "GVIP 30天", "8900", "30"}};
        for (String[] grade : grades) {
            List<Map<String, Object>> goodsList = new ArrayList<>();
            for (int i = 1; i < grade.length; i += 4) {
                Map<String, Object> goods = new LinkedHashMap<>();
                goods.put("goodsId", grade[i]);
                goods.put("goodsName", grade[i + 1]);
                goods.put("price", grade[i + 2]);
                goods.put("originalPrice", grade[i + 2]);
                goods.put("onlineTime", Long.parseLong(grade[i + 3]));
                goodsList.add(goods);
            }
            Map<String, Object> bean = new LinkedHashMap<>();
            bean.put("gradeName", grade[0]);
            bean.put("privilegeDesc", grade[0]);
            bean.put("goodsList", goodsList);
            GOODS.add(bean);
        }
        String[][] modes = {{"ALIPAY", "支付宝", "SELECED"}, {"WECHAT_PAY", "微信支付", ""}};
        for (String[] mode : modes) {
            Map<String, Object> payMode = new LinkedHashMap<>();
            payMode.put("payMode", mode[0]);
            payMode.put("payModeName", mode[1]);
            payMode.put("chooseStatus", mode[2]);
            payMode.put("os", "SDK");
            PAY_MODES.add(payMode);
        }
    }

    static {
        String[][] brands = {{"Xiaomi", "Xiaomi", "Mi 11", "Redmi K40"}, {"HUAWEI", "HUAWEI", "P40", "Mate 40"}};
        for (String[] b : brands) {
            List<Map<String, Object>> models = new ArrayList<>();
            for (int i = 2; i < b.length; i++) {
                Map<String, Object> model = new LinkedHashMap<>();
                model.put("model", b[i]);
                model.put("manufacturer", b[1]);
                models.add(model);
            }
            Map<String, Object> brand = new LinkedHashMap<>();
            brand.put("brand", b[0]);
            brand.put("modelList", models);
            MODELS.add(brand);
        }
    }

    /** Provinces, each with its cities, each with its areas: {code, name, list}. */
    private static final List<Map<String, Object>> AREAS = new ArrayList<>();
    private static final Map<String, String> AREA_NAMES = new HashMap<>();

    static {
        String[][] rows = {
                {"11", "北京市", "1101", "北京市", "110101", "东城区"},
                {"11", "北京市", "1101", "北京市", "110102", "西城区"},
                {"44", "广东省", "4401", "广州市", "440103", "荔湾区"},
                {"44", "广东省", "4401", "广州市", "440104", "越秀区"},
                {"44", "广东省", "4403", "深圳市", "440303", "罗湖区"}};
        for (String[] row : rows) {
            List<Map<String, Object>> level = AREAS;
            for (int i = 0; i < row.length; i += 2) {
                Map<String, Object> area = null;
                for (Map<String, Object> a : level) {
                    if (a.get("code").equals(Integer.valueOf(row[i]))) area = a;
                }
                if (area == null) {
                    area = new LinkedHashMap<>();
                    area.put("code", Integer.valueOf(row[i]));
                    area.put("name", row[i + 1]);
                    if (i < 4) area.put("list", new ArrayList<Map<String, Object>>());
                    level.add(area);
                    AREA_NAMES.put(row[i], row[i + 1]);
                }
                @SuppressWarnings("unchecked")
                List<Map<String, Object>> next = (List<Map<String, Object>>) area.get("list");
                level = next;
            }
        }
    }

    private static final String[] STATEMENTS = {"userUseAgreement", "disclaimers", "privacyPolicy",
            "vipMemberServiceAgreement", "licenseAgreement"};

    private void handle(HttpExchange ex) throws IOException {
        if (handleStorage(ex)) {
            ex.close();
            return;
        }
        if (ex.getRequestURI().getPath().startsWith("/statement/")) {
            String code = ex.getRequestURI().getPath().replaceAll("^/statement/|\\.html$", "");
            byte[] page = ("<html><body><h1>" + code + "</h1><p>Version 1.</p></body></html>").getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().add("Content-Type", "text/html; charset=UTF-8");
            ex.sendResponseHeaders(200, page.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(page);
            }
            return;
        }
        byte[] image = files.get(ex.getRequestURI().getPath());
        if (image != null) {
            ex.sendResponseHeaders(200, image.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(image);
            }
            return;
        }
        if (latencyMs > 0) {
            try {
                Thread.sleep(latencyMs);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        Call c = new Call();
        c.path = ex.getRequestURI().getPath();
        c.token = ex.getRequestHeaders().getFirst("MCI-ACCESS-TOKEN");
        Matcher cookie = Pattern.compile("(?:^|; *)SESSION=([^;]*)").matcher(String.valueOf(ex.getRequestHeaders().getFirst("Cookie")));
        c.sessionCookie = cookie.find() ? cookie.group(1) : null;
        parseForm(ex.getRequestURI().getRawQuery(), c.params);
        byte[] body = readAll(ex.getRequestBody());
        String text = new String(body, StandardCharsets.UTF_8);
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (type.contains("json") && !text.trim().isEmpty()) {
            JsonElement json = JsonParser.parseString(text);
            if (json.isJsonObject()) {
                for (Map.Entry<String, JsonElement> e : json.getAsJsonObject().entrySet()) {
                    c.params.put(e.getKey(), gson.fromJson(e.getValue(), Object.class));
                }
            }
        } else if (type.contains("form-urlencoded")) {
            parseForm(text, c.params);
        } else if (type.contains("multipart/form-data")) {
            // Each part: headers naming the field, a blank line, its bytes, then the boundary.
            String raw = new String(body, StandardCharsets.ISO_8859_1);
            String boundary = "--" + type.replaceFirst(".*boundary=", "");
            for (String part : raw.split(java.util.regex.Pattern.quote(boundary))) {
                int start = part.indexOf("\r\n\r\n");
                java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(part);
                if (start < 0 || !name.find()) continue;
                String value = part.substring(start + 4, part.length() - 2);
                c.params.put(name.group(1), part.substring(0, start).contains("filename=")
                        ? value.getBytes(StandardCharsets.ISO_8859_1) : new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
        JsonObject answer = new JsonObject();
        Function<Call, Object> route = routes.get(c.path);
        if (route != null && c.path.startsWith("/upload/")) {
            try {
                answer = gson.toJsonTree(route.apply(c)).getAsJsonObject();
            } catch (Refusal r) {
                answer.addProperty("resultCode", r.code);
                answer.addProperty("resultInfo", r.getMessage());
            }
        } else if (route == null) {
            answer.addProperty("code", NOT_FOUND);
            answer.addProperty("msg", "no such path: " + c.path);
        } else {
            try {
                Object data = route.apply(c);
                answer.addProperty("code", 0);
                answer.addProperty("msg", "success");
                answer.add("data", gson.toJsonTree(data));
                // The union platform's reboot and reset readers take the answer from "response".
                if (c.path.startsWith("/hsz/")) answer.add("response", gson.toJsonTree(data));
            } catch (Refusal r) {
                answer.addProperty("code", r.code);
                answer.addProperty("msg", r.getMessage());
            }
        }
        answer.addProperty("ts", System.currentTimeMillis());
        byte[] out = answer.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().add("Content-Type", "application/json; charset=UTF-8");
        if (c.setSessionCookie != null) ex.getResponseHeaders().add("Set-Cookie", "SESSION=" + c.setSessionCookie + "; Path=/");
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static void parseForm(String text, Map<String, Object> into) throws IOException {
        if (text == null || text.isEmpty()) return;
        for (String pair : text.split("&")) {
            String[] kv = pair.split("=", 2);
            into.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] b = new byte[8192];
        int n;
        while ((n = in.read(b)) != -1) buf.write(b, 0, n);
        return buf.toByteArray();
    }

    /** The port that res/xml/custom_config.xml's main_host names. */
    public static int configuredPort(String customConfigPath) throws IOException {
        String xml = new String(Files.readAllBytes(Paths.get(customConfigPath)), StandardCharsets.UTF_8);
        Matcher m = Pattern.compile("<main_host>http://127\\.0\\.0\\.1:(\\d+)</main_host>").matcher(xml);
        if (!m.find()) throw new IOException("main_host names no port on 127.0.0.1");
        return Integer.parseInt(m.group(1));
    }

    /** Runs the stand-in on the port of the app's setting until the process ends. */
    public static void main(String[] args) throws Exception {
        StandInBackend backend = start(configuredPort(args.length > 0 ? args[0] : "src/main/res/xml/custom_config.xml"));
        System.out.println("[stand-in backend] listening on " + backend.url());
        Thread.currentThread().join();
    }
}
