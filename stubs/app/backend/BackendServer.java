// Backend replacement for the app's https://service.example: an HTTP server on 127.0.0.1 answering the /wallpaper_service/api/ posts from catalog.json and serving its placeholder media.
package app.backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

import javax.imageio.ImageIO;

/**
 * Start with {@code new BackendServer(0)} (or {@code main [port]}); point the app at it with the
 * system property {@code app.backend.host} = {@link #host}. The state lives in memory: users by
 * openid, the device each one logged in on, per-user operation records, VIP records and orders.
 */
public class BackendServer {
    public static final String API = "/wallpaper_service/api/";
    public final HttpServer server;
    /** http://127.0.0.1:port */
    public final String host;
    private final JSONObject catalog;
    private final Set<String> media = new HashSet<>();
    private final Map<String, JSONObject> users = new HashMap<>();
    private final Map<String, String> logins = new HashMap<>();
    private final Map<String, Set<Integer>> records = new HashMap<>();
    private final Map<String, JSONObject> vip = new HashMap<>();
    private final Map<String, JSONObject> orders = new HashMap<>();

    static class ApiError extends RuntimeException {
        final String code;

        ApiError(String code, String message) {
            super(message);
            this.code = code;
        }
    }

    public BackendServer(int port) throws IOException {
        catalog = JSON.parseObject(new String(resource("catalog.json"), StandardCharsets.UTF_8));
        for (JSONObject w : list("wallpapers")) {
            for (String key : new String[]{"image", "small", "video", "head"}) {
                if (w.containsKey(key)) media.add(w.getString(key));
            }
            for (String key : new String[]{"detail", "preview"}) {
                if (w.containsKey(key)) media.addAll(w.getJSONArray(key).toJavaList(String.class));
            }
            if (w.containsKey("icons")) w.getJSONArray("icons").forEach(i -> media.add(((JSONObject) i).getString("image")));
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
        host = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public static void main(String[] args) throws IOException {
        BackendServer backend = new BackendServer(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("-Dapp.backend.host=" + backend.host);
    }

    public void stop() {
        server.stop(0);
    }

    /**
     * What the payment provider's notice would do: the order's buyer becomes a member.
     */
    public synchronized void paid(String orderNo) {
        JSONObject order = orders.get(orderNo);
        JSONObject commodity = find("commodities", order.getIntValue("commodityId"));
        JSONObject status = vipStatus(order.getString("user"), order.getString("device"));
        status.put("isMember", 1);
        if ("FOREVER".equals(commodity.getString("commodityType"))) {
            status.put("permanentMember", 1);
        } else {
            status.put("commodityDeadline", LocalDate.now().plusDays(commodity.getIntValue("commodityDeadline")).toString());
        }
        vip.put(order.getString("user"), status);
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] out;
        String type;
        if ("GET".equals(exchange.getRequestMethod())) {
            boolean video = path.endsWith(".mp4");
            out = !media.contains(path) ? null : video ? resource("placeholder.mp4") : png(path);
            type = video ? "video/mp4" : "image/png";
            exchange.getResponseHeaders().set("Content-Type", type);
            exchange.sendResponseHeaders(out == null ? 404 : 200, out == null ? -1 : out.length);
        } else {
            JSONObject envelope = new JSONObject();
            try {
                JSONObject request = JSON.parseObject(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
                JSONObject data = request == null || request.getJSONObject("data") == null ? new JSONObject() : request.getJSONObject("data");
                if (!path.startsWith(API)) throw new ApiError("404", "未知接口: " + path);
                envelope.put("body", answer(path.substring(API.length()), data, device(exchange)));
                envelope.put("errCode", "0");
                envelope.put("errMessage", "success");
            } catch (ApiError e) {
                envelope.put("errCode", e.code);
                envelope.put("errMessage", e.getMessage());
            } catch (RuntimeException e) {
                envelope.put("errCode", "400");
                envelope.put("errMessage", "参数错误: " + e.getMessage());
            }
            out = envelope.toJSONString().getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json;charset=utf-8");
            exchange.sendResponseHeaders(200, out.length);
        }
        if (out != null) exchange.getResponseBody().write(out);
        exchange.close();
    }

    /**
     * The device is told by the stable fields of the app's Authorization header.
     */
    private static String device(HttpExchange exchange) {
        String header = exchange.getRequestHeaders().getFirst("Authorization");
        JSONObject auth = header == null ? new JSONObject() : JSON.parseObject(header);
        for (String key : new String[]{"signatureD", "qaid", "reyunAccountId"}) {
            if (auth.getString(key) != null && !auth.getString(key).isEmpty()) return auth.getString(key);
        }
        return "anonymous";
    }

    private Object answer(String path, JSONObject data, String device) {
        String openid = logins.get(device);
        String user = openid != null ? openid : "device:" + device;
        switch (path) {
            case "register/userLogin": {
                JSONObject profile = users.computeIfAbsent(text(data, "openid"), k -> new JSONObject());
                for (String key : new String[]{"headImg", "loginType", "nickname", "openid"}) profile.put(key, data.get(key));
                profile.put("wxUnionId", data.get("wxUnionid"));
                profile.put("sex", data.getIntValue("sex"));
                profile.put("deviceId", device);
                logins.put(device, profile.getString("openid"));
                // The device's records made before login belong to the user who logs in on it.
                String prefix = "device:" + device + "|";
                for (String key : new ArrayList<>(records.keySet())) {
                    if (key.startsWith(prefix)) records.computeIfAbsent(profile.getString("openid") + key.substring(prefix.length() - 1), k -> new LinkedHashSet<>()).addAll(records.remove(key));
                }
                return null;
            }
            case "register/queryUserInfo":
                return openid == null ? null : users.get(openid);
            case "pay/queryVipStatus":
                return vipStatus(user, device);
            case "pay/queryCommodityConfig": {
                String strategy = text(data, "strategy");
                List<JSONObject> configs = filter("commodities", c -> strategy.equals(c.getString("strategy")));
                if (configs.isEmpty()) throw new ApiError("400", "未知策略: " + strategy);
                return new JSONObject().fluentPut("configDtos", configs);
            }
            case "pay/alipaySign":
            case "pay/wechatPay": {
                JSONObject commodity = find("commodities", number(data, "id"));
                String orderNo = String.format("%s%06d", path.endsWith("alipaySign") ? "A" : "W", orders.size() + 1);
                orders.put(orderNo, new JSONObject().fluentPut("user", user).fluentPut("device", device).fluentPut("commodityId", commodity.get("id")));
                if (path.endsWith("alipaySign")) {
                    return new JSONObject().fluentPut("orderStr", "out_trade_no=" + orderNo + "&subject=" + commodity.getString("commodityName")
                            + "&total_amount=" + commodity.get("presentPrice"));
                }
                String nonce = Integer.toHexString(orderNo.hashCode() ^ user.hashCode());
                String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
                return new JSONObject().fluentPut("appId", "wx_backend_replacement").fluentPut("mchId", "1000").fluentPut("prepayId", orderNo)
                        .fluentPut("noncestr", nonce).fluentPut("timestamp", timestamp)
                        .fluentPut("sign", Integer.toHexString((orderNo + nonce + timestamp).hashCode()));
            }
            case "wallpaper/queryWallpaperType": {
                int type = number(data, "type");
                return new JSONObject().fluentPut("wallpaperTypeDtos", filter("types", t -> t.getIntValue("type") == type));
            }
            case "wallpaper/queryWallpaperList": {
                int type = number(data, "type");
                int category = number(data, "categoryId");
                return page(filter("wallpapers", w -> w.getIntValue("kind") == type && w.getIntValue("categoryId") == category), data, user);
            }
            case "wallpaper/queryUserWallpaper": {
                Set<Integer> ids = records.getOrDefault(user + "|" + number(data, "operateType") + "|" + number(data, "type"), new HashSet<>());
                List<JSONObject> mine = new ArrayList<>();
                ids.forEach(id -> mine.add(0, find("wallpapers", id)));
                return page(mine, data, user);
            }
            case "wallpaper/operateWallpaper": {
                int id = number(data, "id");
                int type = number(data, "type");
                int operation = number(data, "operateType");
                if (find("wallpapers", id).getIntValue("kind") != type || operation < 1 || operation > 4) {
                    throw new ApiError("400", "参数错误: id " + id + ", type " + type + ", operateType " + operation);
                }
                Set<Integer> ids = records.computeIfAbsent(user + "|" + operation + "|" + type, k -> new LinkedHashSet<>());
                if (number(data, "state") == 1) ids.add(id); else ids.remove(id);
                return true;
            }
            case "wallpaper/queryRecommendTheme": {
                Set<Integer> unlocked = records.getOrDefault(user + "|4|3", new HashSet<>());
                List<JSONObject> themes = filter("wallpapers", w -> w.getIntValue("kind") == 3 && !unlocked.contains(w.getIntValue("id")));
                List<JSONObject> details = new ArrayList<>();
                themes.subList(0, Math.min(2, themes.size())).forEach(t -> details.add(detail(t, user)));
                return new JSONObject().fluentPut("wallpaperInfoDtos", details);
            }
            case "wallpaper/queryWallpaperTheme": {
                String relationId = text(data, "relationId");
                String themeType = text(data, "themeType");
                List<JSONObject> theme = filter("wallpapers", w -> relationId.equals(w.getString("relationId")));
                if (theme.isEmpty() || !"icon".equals(themeType)) throw new ApiError("400", "没有主题: " + relationId + " " + themeType);
                List<JSONObject> icons = new ArrayList<>();
                theme.get(0).getJSONArray("icons").forEach(i -> icons.add(new JSONObject().fluentPut("id", ((JSONObject) i).get("id"))
                        .fluentPut("title", ((JSONObject) i).get("title")).fluentPut("sourceUrl", host + ((JSONObject) i).getString("image"))
                        .fluentPut("relationId", relationId).fluentPut("themeType", themeType)));
                return new JSONObject().fluentPut("wallpaperThemeDtos", icons);
            }
            default:
                throw new ApiError("404", "未知接口: " + API + path);
        }
    }

    /**
     * Nobody is a member unless an order of theirs was paid; a lapsed deadline ends membership.
     */
    private JSONObject vipStatus(String user, String device) {
        JSONObject status = vip.getOrDefault(user, vip.get("device:" + device));
        status = status == null ? new JSONObject() : (JSONObject) status.clone();
        status.put("deviceId", device);
        status.put("openId", user.startsWith("device:") ? null : user);
        status.put("prdId", "1000");
        String deadline = status.getString("commodityDeadline");
        boolean lapsed = status.getIntValue("permanentMember") != 1 && (deadline == null || LocalDate.parse(deadline).isBefore(LocalDate.now()));
        status.put("isMember", lapsed ? 0 : 1);
        status.put("permanentMember", status.getIntValue("permanentMember"));
        return status;
    }

    /**
     * One page of items as WallpaperInfo: pageNum from 1, pageSize at least 1.
     */
    private JSONObject page(List<JSONObject> items, JSONObject data, String user) {
        int pageNum = number(data, "pageNum");
        int pageSize = number(data, "pageSize");
        if (pageNum < 1 || pageSize < 1) throw new ApiError("400", "参数错误: pageNum " + pageNum + ", pageSize " + pageSize);
        int total = items.size();
        int pages = (total + pageSize - 1) / pageSize;
        List<JSONObject> details = new ArrayList<>();
        for (int i = (pageNum - 1) * pageSize; i < Math.min(total, pageNum * pageSize); i++) details.add(detail(items.get(i), user));
        int[] nums = new int[Math.min(pages, 8)];
        for (int i = 0; i < nums.length; i++) nums[i] = i + 1;
        return new JSONObject().fluentPut("pageNum", pageNum).fluentPut("pageSize", pageSize).fluentPut("size", details.size())
                .fluentPut("total", total).fluentPut("pages", pages).fluentPut("firstPage", 1).fluentPut("prePage", pageNum > 1 ? pageNum - 1 : 0)
                .fluentPut("hasPreviousPage", pageNum > 1).fluentPut("hasNextPage", pageNum < pages).fluentPut("lastPage", pageNum >= pages)
                .fluentPut("navigatePages", 8).fluentPut("navigatepageNums", nums).fluentPut("wallpaperInfoDtos", details);
    }

    /**
     * A catalogue entry as WallpaperInfoDetail, with counts over all users and this user's states.
     */
    private JSONObject detail(JSONObject w, String user) {
        int id = w.getIntValue("id");
        String suffix = "|" + w.getIntValue("kind");
        int likes = 0;
        int collects = 0;
        for (Map.Entry<String, Set<Integer>> e : records.entrySet()) {
            if (e.getValue().contains(id) && e.getKey().endsWith("|2" + suffix)) likes++;
            if (e.getValue().contains(id) && e.getKey().endsWith("|1" + suffix)) collects++;
        }
        boolean video = w.containsKey("video");
        return new JSONObject().fluentPut("id", id).fluentPut("title", w.get("title")).fluentPut("author", w.get("author"))
                .fluentPut("headUrl", host + w.getString("head")).fluentPut("categoryId", w.get("categoryId")).fluentPut("tag", w.get("tag"))
                .fluentPut("relationId", w.get("relationId")).fluentPut("type", video ? 1 : 0)
                .fluentPut("sourceUrl", host + w.getString(video ? "video" : "image")).fluentPut("sourceUrlSmall", host + w.getString("small"))
                .fluentPut("likeNum", w.getIntValue("likeNum") + likes).fluentPut("collectionNum", w.getIntValue("collectionNum") + collects)
                .fluentPut("likeState", records.getOrDefault(user + "|2" + suffix, new HashSet<>()).contains(id) ? 1 : 0)
                .fluentPut("collectionState", records.getOrDefault(user + "|1" + suffix, new HashSet<>()).contains(id) ? 1 : 0);
    }

    private List<JSONObject> list(String key) {
        return catalog.getJSONArray(key).toJavaList(JSONObject.class);
    }

    private List<JSONObject> filter(String key, Predicate<JSONObject> test) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject item : list(key)) if (test.test(item)) out.add(item);
        return out;
    }

    private JSONObject find(String key, int id) {
        List<JSONObject> found = filter(key, item -> item.getIntValue("id") == id);
        if (found.isEmpty()) throw new ApiError("400", "参数错误: 没有 id " + id);
        return found.get(0);
    }

    private static int number(JSONObject data, String key) {
        if (data.get(key) == null) throw new ApiError("400", "缺少参数: " + key);
        return data.getIntValue(key);
    }

    private static String text(JSONObject data, String key) {
        if (data.getString(key) == null || data.getString(key).isEmpty()) throw new ApiError("400", "缺少参数: " + key);
        return data.getString(key);
    }

    /**
     * A 64x64 PNG of one colour picked by the path, so different files look different.
     */
    private static byte[] png(String path) throws IOException {
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB((path.hashCode() & 0xff) / 255f, 0.5f, 0.9f);
        for (int y = 0; y < 64; y++) for (int x = 0; x < 64; x++) image.setRGB(x, y, rgb);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private static byte[] resource(String name) throws IOException {
        try (InputStream in = BackendServer.class.getResourceAsStream(name)) {
            if (in == null) throw new IOException("missing resource app/backend/" + name);
            return in.readAllBytes();
        }
    }
}
