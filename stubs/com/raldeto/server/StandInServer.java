// Stand-in for the SDK's server, which cannot be had here. It runs in-process on 127.0.0.1 (port
// chosen at start), answers POST /<endpoint> with {"code":200,"msg":"","data":...} from the data file
// stubs/server-data.json and its own state, and refuses with another code and the reason in msg.
package com.raldeto.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

public class StandInServer {

    /** One endpoint's work: the reply's data for the request, or a Refusal. */
    public interface Endpoint {
        JsonElement answer(JsonObject body, Headers headers) throws Refusal;
    }

    /** A request the server turns down; the message reaches the SDK as the reply's msg. */
    public static class Refusal extends Exception {
        public Refusal(String message) {
            super(message);
        }
    }

    /** The server's state: the data file, one entry per endpoint name, changed by the endpoints. */
    public final JsonObject data;
    private final Map<String, Endpoint> endpoints = new HashMap<>();
    private final Random random = new Random();
    private final HttpServer httpServer;

    public StandInServer() throws IOException {
        try (Reader reader = new FileReader("stubs/server-data.json", StandardCharsets.UTF_8)) {
            data = JsonParser.parseReader(reader).getAsJsonObject();
        }
        registerEndpoints();
        httpServer = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        httpServer.createContext("/", this::serve);
        httpServer.start();
    }

    /**
     * The endpoints that do work, by name. An endpoint without a line here answers its entry in
     * the data file as it is.
     */
    private void registerEndpoints() {
        endpoints.put("uploadEvents", (body, headers) -> {
            data.getAsJsonArray("uploadEvents").addAll(body.getAsJsonArray("events"));
            return null;
        });
        // One unid per device, handed out on its first request and kept.
        endpoints.put("requestUnid", (body, headers) -> {
            JsonObject unids = data.getAsJsonObject("requestUnid");
            String device = body.has("androidId") ? body.get("androidId").getAsString() : "";
            if (!unids.has(device)) {
                unids.addProperty(device, UUID.randomUUID().toString());
            }
            return unids.get(device);
        });
        // A page of the items whose "list" is the asked type, with that list's banner.
        endpoints.put("getGameActivityList", (body, headers) -> {
            JsonObject lists = data.getAsJsonObject("getGameActivityList");
            String type = body.get("type").getAsString();
            JsonArray items = new JsonArray();
            for (JsonElement item : lists.getAsJsonArray("items")) {
                if (type.equals(item.getAsJsonObject().get("list").getAsString())) {
                    items.add(item);
                }
            }
            JsonObject reply = page(items, body);
            reply.add("banner", lists.getAsJsonObject("banners").get(type));
            return reply;
        });
        endpoints.put("getActivityDetails", (body, headers) -> {
            for (JsonElement item : data.getAsJsonObject("getGameActivityList").getAsJsonArray("items")) {
                if (item.getAsJsonObject().get("type").equals(body.get("type")) && item.getAsJsonObject().get("id").equals(body.get("id"))) {
                    return item;
                }
            }
            throw new Refusal("内容不存在");
        });
        endpoints.put("getTeamBulletins", (body, headers) -> {
            JsonObject team = data.getAsJsonObject("getTeamInfo");
            if (!team.get("tid").equals(body.get("tid"))) {
                throw new Refusal("群不存在");
            }
            return team.get("announcement");
        });
        // The gift list with the keys the player of the request holds.
        endpoints.put("getGiftAll", (body, headers) -> {
            JsonObject keys = giftKeys(headers);
            JsonObject giftList = data.getAsJsonObject("getGiftAll").deepCopy();
            for (JsonObject gift : gifts(giftList)) {
                gift.add("giftKey", keys.get(gift.get("id").getAsString()));
            }
            return giftList;
        });
        endpoints.put("receiveGift", (body, headers) -> {
            JsonObject keys = giftKeys(headers);
            String id = body.has("id") ? body.get("id").getAsString() : "";
            for (JsonObject gift : gifts(data.getAsJsonObject("getGiftAll"))) {
                if (gift.get("id").getAsString().equals(id)) {
                    return handOut(keys, id);
                }
            }
            throw new Refusal("礼包不存在");
        });
        endpoints.put("receiveAllGift", (body, headers) -> {
            JsonObject keys = giftKeys(headers);
            for (JsonObject gift : gifts(data.getAsJsonObject("getGiftAll"))) {
                handOut(keys, gift.get("id").getAsString());
            }
            return keys;
        });
        // Sign-in: the account's password is checked, a new token opens its session, and the reply
        // names the sub-account it enters (the default one, else the first).
        endpoints.put("login", (body, headers) -> {
            String username = text(body, "username");
            JsonObject account = data.getAsJsonObject("accounts").getAsJsonObject(username);
            if (account == null || !account.get("password").getAsString().equals(text(body, "password"))) {
                throw new Refusal("账号或密码错误");
            }
            String token = UUID.randomUUID().toString();
            data.getAsJsonObject("sessions").addProperty(token, username);
            JsonObject alt = account.getAsJsonArray("alts").get(0).getAsJsonObject();
            for (JsonElement each : account.getAsJsonArray("alts")) {
                alt = each.getAsJsonObject().get("isDefault").getAsBoolean() ? each.getAsJsonObject() : alt;
            }
            JsonObject reply = new JsonObject();
            reply.addProperty("token", token);
            reply.addProperty("username", username);
            reply.add("altUsername", alt.get("altUsername"));
            reply.add("alias", alt.get("alias"));
            return reply;
        });
        // The sub-accounts of the request's account, the last entered one marked.
        endpoints.put("getAltList", (body, headers) -> {
            JsonObject account = account(headers);
            JsonArray list = new JsonArray();
            for (JsonElement alt : account.getAsJsonArray("alts")) {
                JsonObject row = alt.getAsJsonObject().deepCopy();
                row.addProperty("isLastLogin", row.get("altUsername").equals(account.get("lastLogin")));
                list.add(row);
            }
            JsonObject reply = new JsonObject();
            reply.add("list", list);
            return reply;
        });
        // flag 1 makes the sub-account the one default, flag 0 leaves none.
        endpoints.put("saveDefaultLoginAlt", (body, headers) -> {
            JsonObject account = account(headers);
            JsonObject chosen = alt(account, text(body, "altUsername"));
            for (JsonElement alt : account.getAsJsonArray("alts")) {
                alt.getAsJsonObject().addProperty("isDefault", alt == chosen && "1".equals(text(body, "flag")));
            }
            return new JsonPrimitive("1");
        });
        endpoints.put("updateAltAlias", (body, headers) -> {
            alt(account(headers), text(body, "altUsername")).addProperty("alias", text(body, "alias"));
            return null;
        });
        endpoints.put("createAlt", (body, headers) -> {
            JsonArray alts = account(headers).getAsJsonArray("alts");
            JsonObject alt = new JsonObject();
            alt.addProperty("altUsername", "xh" + UUID.randomUUID().toString().substring(0, 8));
            alt.addProperty("alias", "小号" + (alts.size() + 1));
            alt.addProperty("status", 1);
            alt.addProperty("isDefault", false);
            alts.add(alt);
            return null;
        });
        // Entering a sub-account of the request's account records it as the last one entered.
        endpoints.put("getEnter", (body, headers) -> {
            JsonObject account = account(headers);
            account.addProperty("lastLogin", alt(account, text(body, "altUsername")).get("altUsername").getAsString());
            JsonObject login = new JsonObject();
            login.addProperty("loginTime", System.currentTimeMillis() / 1000);
            login.addProperty("sign", UUID.randomUUID().toString().replace("-", ""));
            return login;
        });
        // The questions and answers of the quick service of that id.
        endpoints.put("getServiceQuickServiceDetails", (body, headers) -> {
            JsonElement details = data.getAsJsonObject("getServiceQuickServiceDetails").get(text(body, "id"));
            if (details == null) {
                throw new Refusal("内容不存在");
            }
            return details;
        });
        // The messages, each with the read mark of the sub-account asking (readTag "1" read, "0" unread).
        endpoints.put("getMessageList", (body, headers) -> {
            JsonArray reads = messageReads(body.has("xh_username") ? body.get("xh_username").getAsString() : null);
            JsonArray messages = new JsonArray();
            for (JsonElement message : data.getAsJsonArray("getMessageList")) {
                JsonObject marked = message.getAsJsonObject().deepCopy();
                marked.addProperty("readTag", reads.contains(marked.get("messageMixid")) ? "1" : "0");
                messages.add(marked);
            }
            return page(messages, body);
        });
        endpoints.put("messageOperate", (body, headers) -> {
            JsonArray reads = messageReads(headers.getFirst("xh-username"));
            for (JsonElement message : data.getAsJsonArray("getMessageList")) {
                JsonElement id = message.getAsJsonObject().get("messageMixid");
                if (id.equals(body.get("messageMixid"))) {
                    markRead(reads, id);
                    return null;
                }
            }
            throw new Refusal("消息不存在");
        });
        endpoints.put("messageOperateAll", (body, headers) -> {
            JsonArray reads = messageReads(headers.getFirst("xh-username"));
            for (JsonElement message : data.getAsJsonArray("getMessageList")) {
                markRead(reads, message.getAsJsonObject().get("messageMixid"));
            }
            return null;
        });
        // The signed-in player's account: password, real name, bound mobile (getMineData's) and recharges.
        endpoints.put("changePassword", (body, headers) -> {
            JsonObject account = account(headers);
            if (!account.get("password").equals(body.get("oldPassword"))) {
                throw new Refusal("原密码错误");
            }
            account.add("password", body.get("newPassword"));
            return null;
        });
        endpoints.put("realNameAuth", (body, headers) -> {
            JsonObject account = account(headers);
            String idCard = text(body, "idCard").toUpperCase();
            if (text(body, "realName").isEmpty() || !isIdNumber(idCard)) {
                throw new Refusal("姓名或身份证号码有误");
            }
            account.add("realName", body.get("realName"));
            account.addProperty("idCard", idCard);
            return null;
        });
        // The code a text message would carry: kept in data.smsCodes by mobile until it is used.
        endpoints.put("sendCode", (body, headers) -> {
            account(headers);
            String mobile = text(body, "mobile");
            if (!mobile.matches("1\\d{10}")) {
                throw new Refusal("手机号码格式有误");
            }
            data.getAsJsonObject("smsCodes").addProperty(mobile, String.format("%06d", random.nextInt(1000000)));
            return null;
        });
        // Binds the mobile (bind true) or unbinds the bound one, with the code sent to that mobile.
        endpoints.put("bindPhone", (body, headers) -> {
            account(headers);
            JsonObject mine = data.getAsJsonObject("getMineData");
            String bound = mine.get("mobile").getAsString();
            boolean bind = body.get("bind").getAsBoolean();
            if (bind != bound.isEmpty()) {
                throw new Refusal(bind ? "已绑定手机号" : "未绑定手机号");
            }
            String mobile = bind ? text(body, "mobile") : bound;
            JsonObject codes = data.getAsJsonObject("smsCodes");
            if (!codes.has(mobile) || !codes.get(mobile).equals(body.get("code"))) {
                throw new Refusal("验证码错误");
            }
            codes.remove(mobile);
            mine.addProperty("mobile", bind ? mobile : "");
            return null;
        });
        endpoints.put("getRechargeRecord", (body, headers) -> {
            account(headers);
            return page(data.getAsJsonArray("getRechargeRecord"), body);
        });
    }

    /** The account signed in with the request's token. */
    private JsonObject account(Headers headers) throws Refusal {
        JsonElement username = data.getAsJsonObject("sessions").get(String.valueOf(headers.getFirst("token")));
        if (username == null) {
            throw new Refusal("请先登录");
        }
        return data.getAsJsonObject("accounts").getAsJsonObject(username.getAsString());
    }

    /** The account's sub-account of that name. */
    private static JsonObject alt(JsonObject account, String altUsername) throws Refusal {
        for (JsonElement alt : account.getAsJsonArray("alts")) {
            if (alt.getAsJsonObject().get("altUsername").getAsString().equals(altUsername)) {
                return alt.getAsJsonObject();
            }
        }
        throw new Refusal("小号不存在");
    }

    /** The page of items the body's pagination asks for, with that pagination and the total. */
    private static JsonObject page(JsonArray items, JsonObject body) {
        int page = body.getAsJsonObject("pagination").get("page").getAsInt();
        int perPage = body.getAsJsonObject("pagination").get("perPage").getAsInt();
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * perPage; i < items.size() && list.size() < perPage; i++) {
            list.add(items.get(i));
        }
        JsonObject pagination = new JsonObject();
        pagination.addProperty("currentPage", page);
        pagination.addProperty("perPage", perPage);
        pagination.addProperty("totalCount", items.size());
        JsonObject reply = new JsonObject();
        reply.add("list", list);
        reply.add("pagination", pagination);
        return reply;
    }

    /** The ids of the messages the player (a sub-account) has read. */
    private JsonArray messageReads(String player) throws Refusal {
        return playerState("messageReads", player, new JsonArray()).getAsJsonArray();
    }

    private static void markRead(JsonArray reads, JsonElement id) {
        if (!reads.contains(id)) {
            reads.add(id);
        }
    }

    private static String text(JsonObject body, String key) {
        return body.has(key) ? body.get(key).getAsString().trim() : "";
    }

    /** An 18-character ID number whose last character is its check character (GB 11643). */
    private static boolean isIdNumber(String id) {
        if (!id.matches("\\d{17}[\\dX]")) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * ((1 << (17 - i)) % 11);
        }
        return "10X98765432".charAt(sum % 11) == id.charAt(17);
    }

    /** Every gift of every group of a gift list. */
    private static List<JsonObject> gifts(JsonObject giftList) {
        List<JsonObject> gifts = new ArrayList<>();
        for (JsonElement group : giftList.getAsJsonArray("group")) {
            for (JsonElement gift : group.getAsJsonObject().getAsJsonArray("list")) {
                gifts.add(gift.getAsJsonObject());
            }
        }
        return gifts;
    }

    /** The gift keys handed out to the request's player (its sub-account), by gift id. */
    private JsonObject giftKeys(Headers headers) throws Refusal {
        return playerState("giftKeys", headers.getFirst("xh-username"), new JsonObject()).getAsJsonObject();
    }

    /** The player's (a sub-account's) entry in data's store of that name, empty at first. */
    private JsonElement playerState(String store, String player, JsonElement empty) throws Refusal {
        if (player == null || player.isEmpty()) {
            throw new Refusal("请先登录");
        }
        JsonObject players = data.getAsJsonObject(store);
        if (!players.has(player)) {
            players.add(player, empty);
        }
        return players.get(player);
    }

    /** The player's key of a gift: made on the first claim, the same one afterwards. */
    private static JsonElement handOut(JsonObject keys, String giftId) {
        if (!keys.has(giftId)) {
            keys.addProperty(giftId, UUID.randomUUID().toString().replace("-", "").substring(0, 12).toUpperCase());
        }
        return keys.get(giftId);
    }

    /** The address to point the SDK at (DataUtil.SP_KEY_SERVER_URL). */
    public String url() {
        return "http://127.0.0.1:" + httpServer.getAddress().getPort() + "/";
    }

    public void stop() {
        httpServer.stop(0);
    }

    private synchronized void serve(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring(1);
        JsonObject reply = new JsonObject();
        try (Reader reader = new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)) {
            JsonElement body = JsonParser.parseReader(reader);
            Endpoint endpoint = endpoints.get(name);
            if (endpoint == null && !data.has(name)) {
                exchange.sendResponseHeaders(404, -1);
                return;
            }
            JsonElement result = endpoint == null ? data.get(name)
                    : endpoint.answer(body.isJsonObject() ? body.getAsJsonObject() : new JsonObject(), exchange.getRequestHeaders());
            reply.addProperty("code", 200);
            reply.addProperty("msg", "");
            reply.add("data", result);
        } catch (Refusal refusal) {
            reply.addProperty("code", 400);
            reply.addProperty("msg", refusal.getMessage());
        }
        byte[] bytes = reply.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
