/*
 * Stand-in for the app's content server (http/ApiUrls, BASE_URL) and for the video cloud's open
 * API (ApiUrls.CLOUD_URL, api=video.get), which cannot be reached from here. It serves the
 * catalogue in stubs/catalogue.json (or the file named by -Dvideohall.catalogue) on a free port of
 * this machine, keeps what the app sends in memory while it runs, and serves a plain placeholder
 * image for every poster address under img/. start() points the app's two address settings at it.
 * For the ad SDK (com.letv) it also serves the ad media that stubs/ad-inventory.json names (made-up
 * bytes, with HEAD and Range; start() points the inventory's ark.media.base here), an SDK update
 * under sdk/, the stitched-stream service under m3u8api/ and a sink for debug logs under apsdbg/.
 */
package com.qualenex.videohall.host;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

public class ContentServer {
    /** The app's address settings (read by http/ApiUrls). */
    public static final String BASE_URL_PROPERTY = "videohall.base.url";
    public static final String CLOUD_URL_PROPERTY = "videohall.cloud.url";
    public static final String CATALOGUE_PROPERTY = "videohall.catalogue";

    private static ContentServer running;

    private final HttpServer server;
    private final String address;
    private JSONObject catalogue;
    private Map<String, JSONObject> contents;
    private final Set<String> devices = new HashSet<>();
    private final Map<String, Set<String>> members = new HashMap<>();
    private final Map<String, Integer> plays = new HashMap<>();
    private final Map<String, List<JSONObject>> comments = new HashMap<>();
    private final Map<String, Map<String, Double>> ratings = new HashMap<>();
    private final List<String> requests = new ArrayList<>();
    private int lastCmtId;
    private final AtomicInteger inFlight = new AtomicInteger();
    private volatile long lastExchange;

    /**
     * Starts the server once for this class loader (a test's Robolectric sandbox, or the start
     * command) and points the address settings at it; later calls return the same server. Call it
     * before the app first sends a request, since ApiUrls reads the settings once.
     */
    public static synchronized ContentServer start() throws IOException {
        if (running == null) running = new ContentServer();
        System.setProperty(BASE_URL_PROPERTY, running.address + "/api/");
        System.setProperty(CLOUD_URL_PROPERTY, running.address + "/open.php");
        System.setProperty("ark.media.base", running.address + "/");
        return running;
    }

    private ContentServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        address = "http://127.0.0.1:" + server.getAddress().getPort();
        context("/api/", exchange -> answer(exchange, api(name(exchange), query(exchange))));
        context("/open.php", exchange -> answer(exchange, cloud(query(exchange))));
        context("/img/", this::image);
        context("/ad/", this::media);
        context("/sdk/", this::sdk);
        context("/m3u8api/", exchange -> answer(exchange, combine(query(exchange))));
        context("/apsdbg/", exchange -> answer(exchange, ok().fluentPut("size", query(exchange).size())));
        server.setExecutor(Executors.newCachedThreadPool(runnable -> {
            Thread thread = new Thread(runnable, "content-server");
            thread.setDaemon(true);
            return thread;
        }));
        reset();
        server.start();
    }

    /** http://127.0.0.1:port, the root every address of this server starts with. */
    public String address() {
        return address;
    }

    /** Serves the addresses under path with handler; its requests count for quietFor. */
    public void context(String path, HttpHandler handler) {
        server.createContext(path, exchange -> {
            inFlight.incrementAndGet();
            try {
                handler.handle(exchange);
            } finally {
                lastExchange = System.currentTimeMillis();
                inFlight.decrementAndGet();
            }
        });
    }

    /** True when no request is being answered and none has been for the given time. */
    public boolean quietFor(long millis) {
        return inFlight.get() == 0 && System.currentTimeMillis() - lastExchange >= millis;
    }

    /** Forgets what the app has sent (devices, members, plays, comments, ratings, requests). */
    public synchronized void reset() throws IOException {
        String file = System.getProperty(CATALOGUE_PROPERTY, "stubs/catalogue.json");
        catalogue = JSON.parseObject(new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8));
        contents = new HashMap<>();
        comments.clear();
        lastCmtId = 0;
        for (Object item : catalogue.getJSONArray("contents")) {
            JSONObject content = (JSONObject) item;
            contents.put(content.getString("cont_id"), content);
            List<JSONObject> list = new ArrayList<>();
            JSONArray seeds = content.getJSONArray("comments");
            for (int i = 0; seeds != null && i < seeds.size(); i++) {
                list.add(seeds.getJSONObject(i));
                lastCmtId = Math.max(lastCmtId, seeds.getJSONObject(i).getIntValue("cmt_id"));
            }
            comments.put(content.getString("cont_id"), list);
        }
        devices.clear();
        members.clear();
        plays.clear();
        ratings.clear();
        requests.clear();
    }

    /** The requests received so far, each as its path and query, e.g. /api/join.php?mem_id=1&... */
    public synchronized List<String> requests() {
        return new ArrayList<>(requests);
    }

    public void stop() {
        server.stop(0);
    }

    private synchronized JSONObject api(String name, Map<String, String> q) {
        switch (name) {
            case "dvc_reg.php":
                if (isEmpty(q.get("dvc_id"))) return error(2, "dvc_id missing");
                if (!devices.add(q.get("dvc_id"))) return error(3, "device already registered");
                return ok().fluentPut("join_yn", 1);
            case "join.php":
                if (!devices.contains(q.get("dvc_id"))) return error(4, "device not registered");
                if (number(q.get("mem_id")) < 1 || number(q.get("mem_id")) > 4) return error(2, "mem_id must be 1 to 4");
                members.computeIfAbsent(q.get("dvc_id"), k -> new HashSet<>()).add(q.get("mem_id"));
                return ok().fluentPut("join_yn", 1);
            case "start.php":
                return ok();
            case "main.php": {
                JSONObject home = catalogue.getJSONObject("home");
                return ok().fluentPut("cont_list", items(home.getJSONArray("tiles"), true))
                        .fluentPut("carousel_list", items(home.getJSONArray("carousel"), false))
                        .fluentPut("cat_list", categories());
            }
            case "cat_main.php": {
                JSONObject category = category(q.get("cat_id"));
                if (category == null) return error(5, "unknown cat_id");
                return ok().fluentPut("cont_list", items(category.getJSONArray("tiles"), true))
                        .fluentPut("carousel_list", items(category.getJSONArray("carousel"), false));
            }
            case "cat_list.php": {
                if (category(q.get("cat_id")) == null) return error(5, "unknown cat_id");
                List<JSONObject> list = new ArrayList<>();
                for (Object item : catalogue.getJSONArray("contents")) {
                    JSONObject content = (JSONObject) item;
                    if (content.getString("cat_id").equals(q.get("cat_id"))) {
                        list.add(new JSONObject().fluentPut("cont_id", content.getString("cont_id"))
                                .fluentPut("title", content.getString("title"))
                                .fluentPut("img_1", url(content.getString("img_1"))));
                    }
                }
                return ok().fluentPut("cat_id", q.get("cat_id")).fluentPut("cont_list", page(list, q, "cont_cnt"));
            }
            case "cont_view.php": {
                JSONObject content = contents.get(q.get("cont_id"));
                if (content == null) return error(6, "unknown cont_id");
                return detail(content);
            }
            case "log_cont.php":
                if (!contents.containsKey(q.get("cont_id"))) return error(6, "unknown cont_id");
                plays.merge(q.get("cont_id"), 1, Integer::sum);
                return ok();
            case "cmt_add.php": {
                if (!contents.containsKey(q.get("cont_id"))) return error(6, "unknown cont_id");
                if (isEmpty(q.get("cmt_desc")) || q.get("cmt_desc").trim().isEmpty()) return error(7, "empty comment");
                String cmtId = String.valueOf(++lastCmtId);
                comments.get(q.get("cont_id")).add(new JSONObject().fluentPut("cmt_id", cmtId)
                        .fluentPut("p_cmt_id", "").fluentPut("cmt_desc", q.get("cmt_desc")));
                return ok().fluentPut("cmt_id", cmtId);
            }
            case "cmt_list.php": {
                if (!contents.containsKey(q.get("cont_id"))) return error(6, "unknown cont_id");
                List<JSONObject> list = new ArrayList<>(comments.get(q.get("cont_id")));
                Collections.reverse(list);
                return ok().fluentPut("cmt_list", page(list, q, "cmt_cnt"));
            }
            case "rat_add.php": {
                if (!contents.containsKey(q.get("cont_id"))) return error(6, "unknown cont_id");
                double rating;
                try {
                    rating = Double.parseDouble(q.get("rating"));
                } catch (RuntimeException e) {
                    return error(8, "rating must be a number");
                }
                ratings.computeIfAbsent(q.get("cont_id"), k -> new HashMap<>())
                        .put(q.get("dvc_id") + "/" + q.get("mem_id"), rating);
                return ok();
            }
            default:
                return error(404, "unknown api " + name);
        }
    }

    /** The cloud's open API: api=video.get resolves a video_id of the catalogue into its video_unique. */
    private synchronized JSONObject cloud(Map<String, String> q) {
        if (isEmpty(q.get("sign"))) return error(10, "request not signed");
        if (!"video.get".equals(q.get("api"))) return error(11, "unknown api " + q.get("api"));
        String videoUnique = catalogue.getJSONObject("videos").getString(String.valueOf(q.get("video_id")));
        if (videoUnique == null) return error(12, "unknown video_id " + q.get("video_id"));
        return ok().fluentPut("data", new JSONObject().fluentPut("video_id", q.get("video_id"))
                .fluentPut("video_unique", videoUnique));
    }

    private JSONObject detail(JSONObject content) {
        String contId = content.getString("cont_id");
        JSONObject detail = ok();
        for (String key : new String[] {"title", "year", "playTime", "director", "star", "sup_role",
                "genre", "country", "grade", "story"}) {
            detail.put(key, content.getString(key));
        }
        detail.put("img_1", url(content.getString("img_1")));
        double sum = 0;
        Map<String, Double> given = ratings.getOrDefault(contId, Collections.<String, Double>emptyMap());
        for (double rating : given.values()) sum += rating;
        detail.put("rating", String.format(java.util.Locale.ROOT, "%.1f", given.isEmpty() ? 0 : sum / given.size()));
        detail.put("cmt_cnt", String.valueOf(comments.get(contId).size()));
        detail.put("play_cnt", String.valueOf(plays.getOrDefault(contId, 0)));
        JSONArray episodes = content.getJSONArray("episodes");
        if (episodes == null) {
            detail.put("play_url", content.getString("play_url"));
            detail.put("epi_cnt", "0");
        } else {
            JSONArray list = new JSONArray();
            for (int i = 0; i < episodes.size(); i++) {
                list.add(new JSONObject().fluentPut("epi_no", String.valueOf(i + 1)).fluentPut("play_url", episodes.getString(i)));
            }
            detail.put("epi_cnt", String.valueOf(episodes.size()));
            detail.put("epi_list", list);
        }
        return detail;
    }

    /** Tiles take pos_no 1, 2, 3, 5, 6, 7 in order (4 is the carousel); the carousel counts from 1. */
    private JSONArray items(JSONArray contIds, boolean tiles) {
        JSONArray list = new JSONArray();
        for (int i = 0; i < contIds.size() && (tiles || i < 5); i++) {
            JSONObject content = contents.get(contIds.getString(i));
            list.add(new JSONObject().fluentPut("cont_id", content.getString("cont_id"))
                    .fluentPut("img_1", url(content.getString("img_1")))
                    .fluentPut("pos_no", tiles && i >= 3 ? i + 2 : i + 1));
        }
        return list;
    }

    private JSONArray categories() {
        JSONArray list = new JSONArray();
        for (Object item : catalogue.getJSONArray("categories")) {
            JSONObject category = (JSONObject) item;
            list.add(new JSONObject().fluentPut("cat_id", category.getString("cat_id"))
                    .fluentPut("cat_name", category.getString("cat_name"))
                    .fluentPut("cat_img", url(category.getString("cat_img"))));
        }
        return list;
    }

    private JSONObject category(String catId) {
        for (Object item : catalogue.getJSONArray("categories")) {
            if (((JSONObject) item).getString("cat_id").equals(catId)) return (JSONObject) item;
        }
        return null;
    }

    /** Page page_no (from 1) of countKey entries; a count of 0 or less gives the whole list. */
    private static List<JSONObject> page(List<JSONObject> list, Map<String, String> q, String countKey) {
        int pageNo = Math.max(1, number(q.get("page_no")));
        int count = number(q.get(countKey));
        if (count <= 0) return list;
        int from = Math.min(list.size(), (pageNo - 1) * count);
        return list.subList(from, Math.min(list.size(), from + count));
    }

    private static int number(String value) {
        try {
            return Integer.parseInt(value);
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /** A catalogue image path made into an address of this server. */
    private String url(String path) {
        return address + "/" + path;
    }

    /** One solid colour per image name, so that posters tell apart. */
    private void image(HttpExchange exchange) throws IOException {
        BufferedImage image = new BufferedImage(320, 180, BufferedImage.TYPE_INT_RGB);
        int rgb = java.awt.Color.HSBtoRGB((exchange.getRequestURI().getPath().hashCode() & 0xff) / 256f, 0.5f, 0.6f);
        for (int y = 0; y < image.getHeight(); y++) {
            for (int x = 0; x < image.getWidth(); x++) image.setRGB(x, y, rgb);
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        send(exchange, 200, "image/png", png.toByteArray());
    }

    /** 50000 bytes made from the media's name, whole, from a Range (bytes=from-[to]) or as HEAD. */
    private void media(HttpExchange exchange) throws IOException {
        query(exchange);
        byte[] body = bytes(exchange.getRequestURI().getPath(), 50000);
        String range = exchange.getRequestHeaders().getFirst("Range");
        int from = 0;
        int to = body.length - 1;
        if (range != null && range.startsWith("bytes=")) {
            String[] ends = range.substring(6).split("-", -1);
            from = number(ends[0]);
            to = ends[1].isEmpty() ? to : Math.min(to, number(ends[1]));
            exchange.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + body.length);
        }
        byte[] part = java.util.Arrays.copyOfRange(body, from, to + 1);
        if ("HEAD".equals(exchange.getRequestMethod())) {
            exchange.getResponseHeaders().set("Content-Length", String.valueOf(part.length));
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        } else {
            send(exchange, range == null ? 200 : 206, "video/mp4", part);
        }
    }

    /**
     * update.json names SDK 3 for app versions from 1, in sdk.zip: one file, libark.so, whose MD5 is
     * the checksum.
     */
    private void sdk(HttpExchange exchange) throws IOException {
        query(exchange);
        byte[] library = bytes("libark.so", 20000);
        if (name(exchange).equals("update.json")) {
            answer(exchange, new JSONObject(true).fluentPut("apk", 1).fluentPut("sdk", 3).fluentPut("except", "")
                    .fluentPut("url", address + "/sdk/sdk.zip").fluentPut("checksum", md5(library)));
            return;
        }
        ByteArrayOutputStream zip = new ByteArrayOutputStream();
        try (ZipOutputStream out = new ZipOutputStream(zip)) {
            out.putNextEntry(new ZipEntry("libark.so"));
            out.write(library);
        }
        send(exchange, 200, "application/zip", zip.toByteArray());
    }

    /**
     * The stitched-stream service: joins the ad head, video and ad tail segments (ahl, vl, atl,
     * comma-separated) into one playlist, m3u8; ahs, vs and ats give each segment's place in it.
     */
    private static JSONObject combine(Map<String, String> q) {
        JSONObject answer = new JSONObject(true);
        StringBuilder m3u8 = new StringBuilder("#EXTM3U\n");
        int place = 0;
        for (String[] list : new String[][] {{"ahl", "ahs"}, {"vl", "vs"}, {"atl", "ats"}}) {
            List<String> places = new ArrayList<>();
            for (String segment : isEmpty(q.get(list[0])) ? new String[0] : q.get(list[0]).split(",")) {
                m3u8.append("#EXTINF:-1,\n").append(segment).append('\n');
                places.add(String.valueOf(place++));
            }
            answer.put(list[1], String.join(",", places));
        }
        return answer.fluentPut("m3u8", m3u8.append("#EXT-X-ENDLIST\n").toString());
    }

    /** length bytes made from the name, the same on each call. */
    private static byte[] bytes(String name, int length) {
        byte[] bytes = new byte[length];
        new java.util.Random(name.hashCode()).nextBytes(bytes);
        return bytes;
    }

    private static String md5(byte[] bytes) throws IOException {
        try {
            return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(bytes)));
        } catch (NoSuchAlgorithmException e) {
            throw new IOException(e);
        }
    }

    private void answer(HttpExchange exchange, JSONObject body) throws IOException {
        send(exchange, 200, "application/json; charset=utf-8", body.toJSONString().getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private String name(HttpExchange exchange) {
        String path = exchange.getRequestURI().getPath();
        return path.substring(path.lastIndexOf('/') + 1);
    }

    private Map<String, String> query(HttpExchange exchange) throws IOException {
        Map<String, String> q = new HashMap<>();
        String raw = "POST".equals(exchange.getRequestMethod())
                ? new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)
                : exchange.getRequestURI().getRawQuery();
        synchronized (this) {
            requests.add(exchange.getRequestURI().getPath() + (raw == null ? "" : "?" + raw));
        }
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                q.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return q;
    }

    private static JSONObject ok() {
        return new JSONObject(true).fluentPut("err_no", 0);
    }

    private static JSONObject error(int errNo, String message) {
        return new JSONObject(true).fluentPut("err_no", errNo).fluentPut("err_msg", message);
    }

    private static boolean isEmpty(String value) {
        return value == null || value.isEmpty();
    }
}
