/*
 * Stand-in for the forum server the app talks to (every path of net/api/TopicApi and UserApi that
 * the app calls, relative to the base_url string resource). JDK only, state in memory, seeded at
 * start; every answer is computed from that state and the request. Start it with
 * {@code java stubs/server/ForumServer.java [port]} (default 18080).
 *
 * Seeded data:
 * - users: alice/alice123 (1001, 阿丽), bob/bob123 (1002, 老鲍), carol/carol123 (1003, 卡萝), each with a
 *   PNG avatar; bob follows alice, alice and carol follow bob; alice's favourites: 102, 104.
 * - channels (tagId): 1555 every post, 1556 videos, 1557 游记, 1558 改装, 1559 问答. Lists page by 10.
 * - 101 "房车营地使用须知" (1559, carol): pinned (isTop 1), essential.
 * - 102 "房车川西自驾游记" (1557, alice): pinned, essential, a picture in the opening post (also its
 *   list attachment); floor 2 bob, floor 3 carol quoting floor 2, floor 4 alice quoting floor 3
 *   (two quote levels), floor 5 bob.
 * - 103 "房车露营视频：洱海日出" (1556, bob): a video (video_info: thumb PNG + mp4 path).
 * - 104 "房车改装长篇连载" (1558, carol): 27 floors, 12 by carol: 3 pages of replies, 2 pages of the
 *   starter's own posts (ol=1).
 * - 11 more per channel: 105-115 (1557, "房车游记：青海湖"...), 116-126 (1558, "改装记录：太阳能板"...),
 *   127-137 (1559, "请教：驾照要求"...), 138-148 (1556 videos, "视频：草原"...); (id - 1) % 4 replies
 *   each, the odd ids essential, 105 also pinned.
 * Uploads (pictures, videos, avatars) are kept in memory and served under files/.
 * Tokens: login gives the user a fresh one (the old one stops working); the calls that carry one
 * (tokenId field or token query) refuse a bad one.
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;

public class ForumServer {

    static final int PAGE = 10;
    private static ForumServer running;

    private final HttpServer http;
    private final Map<Integer, User> users = new LinkedHashMap<>();
    private final Map<String, Integer> tokens = new HashMap<>();
    private final List<Topic> topics = new ArrayList<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final Map<Integer, String> videos = new HashMap<>();
    private final Map<Integer, Integer> videoTimes = new HashMap<>();
    private int nextId = 101, nextMsg = 1, nextFile = 1;

    static class User {
        int id;
        String name, password, nick, avatar;
        Set<Integer> follows = new LinkedHashSet<>(), favs = new LinkedHashSet<>();
    }

    static class Post {
        int msgId, floor;
        User user;
        String raw, html;
        long time;
        Post quote;
    }

    static class Topic {
        int id, hits;
        String title, attachment = "", video;
        int videoTime;
        User user;
        Set<Integer> tags = new HashSet<>();
        boolean top, essential;
        long time;
        List<Post> posts = new ArrayList<>();

        long replyTime() {
            return posts.get(posts.size() - 1).time;
        }
    }

    public static void main(String[] args) {
        ForumServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 18080);
        System.out.println("Forum server stand-in listening on http://127.0.0.1:" + server.http.getAddress().getPort() + "/");
    }

    public static synchronized ForumServer start(int port) {
        if (running != null) return running;
        try {
            running = new ForumServer(port);
            return running;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void stop() {
        synchronized (ForumServer.class) {
            http.stop(0);
            running = null;
        }
    }

    private ForumServer(int port) throws IOException {
        seed();
        http = HttpServer.create(new InetSocketAddress(port), 0);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "forum-server");
            t.setDaemon(true);
            return t;
        }));
        http.createContext("/", this::handle);
        http.start();
    }

    // ---------------------------------------------------------------- seed

    private void seed() throws IOException {
        long now = System.currentTimeMillis() / 1000;
        User alice = user(1001, "alice", "alice123", "阿丽", Color.PINK);
        User bob = user(1002, "bob", "bob123", "老鲍", Color.CYAN);
        User carol = user(1003, "carol", "carol123", "卡萝", Color.ORANGE);
        User[] all = {alice, bob, carol};
        bob.follows.add(1001);
        alice.follows.add(1002);
        carol.follows.add(1002);
        files.put("pic102.png", png(160, 120, new Color(0x3a7bd5)));
        files.put("thumb.png", png(160, 90, new Color(0x2e7d32)));
        files.put("video.mp4", new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p', 'm', 'p', '4', '2', 0, 0, 0, 0,
                'm', 'p', '4', '2', 'i', 's', 'o', 'm', 0, 0, 0, 8, 'f', 'r', 'e', 'e'});

        Topic t = topic("房车营地使用须知", carol, now - 100 * 3600, "请先预约，按时离场，垃圾带走。", 1559);
        t.top = t.essential = true;
        t = topic("房车川西自驾游记", alice, now - 90 * 3600, "从成都出发，一路向西。", 1557);
        t.top = t.essential = true;
        t.attachment = "files/pic102.png";
        t.posts.get(0).html += "<img src=\"files/pic102.png\">";
        Post p2 = reply(t, bob, "路况怎么样？", null);
        Post p3 = reply(t, carol, "我也想知道路况。", p2);
        reply(t, alice, "路况很好，放心去。", p3);
        reply(t, bob, "谢谢分享！", null);
        t = topic("房车露营视频：洱海日出", bob, now - 80 * 3600, "洱海边的早晨。", 1556);
        t.video = "files/video.mp4";
        t.attachment = "files/thumb.png";
        t = topic("房车改装长篇连载", carol, now - 70 * 3600, "第1篇：为什么要改装。", 1558);
        for (int floor = 2; floor <= 27; floor++) {
            if (floor % 2 == 1 && floor <= 23) reply(t, carol, "第" + (floor + 1) / 2 + "篇：改装进展。", null);
            else reply(t, all[floor % 2], "第" + floor + "楼：追更！", null);
        }
        alice.favs.addAll(Arrays.asList(104, 102));

        String[][] fillers = {
                {"1557", "房车游记：", "青海湖", "大理", "额尔古纳", "喀纳斯", "稻城", "敦煌", "张家界", "西双版纳", "黄山", "长白山", "桂林"},
                {"1558", "改装记录：", "太阳能板", "锂电池", "床铺", "水箱", "车顶帐篷", "遮阳棚", "逆变器", "厨房", "储物柜", "暖风", "记录仪"},
                {"1559", "请教：", "驾照要求", "营地预约", "冬天防冻", "拖挂限速", "灰水处理", "保险", "用电安全", "高原反应", "带宠物", "租赁价格", "新手出行"},
                {"1556", "视频：", "草原", "雪山", "沙漠", "海边", "森林", "古镇", "湖畔", "峡谷", "星空", "日落", "雨林"}};
        int n = 0;
        for (String[] f : fillers) {
            for (int i = 2; i < f.length; i++, n++) {
                t = topic(f[1] + f[i], all[n % 3], now - (60 - n) * 3600, f[i] + "的一些记录。", Integer.parseInt(f[0]));
                t.essential = n % 2 == 0;
                t.top = n == 0;
                if (f[0].equals("1556")) {
                    t.video = "files/video.mp4";
                    t.attachment = "files/thumb.png";
                }
                for (int r = 0; r < n % 4; r++) reply(t, all[(n + r + 1) % 3], "回复" + (r + 1), null);
            }
        }
    }

    private User user(int id, String name, String password, String nick, Color color) throws IOException {
        User u = new User();
        u.id = id;
        u.name = name;
        u.password = password;
        u.nick = nick;
        u.avatar = "files/avatar" + id + ".png";
        files.put("avatar" + id + ".png", png(48, 48, color));
        users.put(id, u);
        return u;
    }

    private Topic topic(String title, User user, long time, String text, int tag) {
        Topic t = new Topic();
        t.id = nextId++;
        t.title = title;
        t.user = user;
        t.time = time;
        t.tags.add(1555);
        t.tags.add(tag);
        topics.add(t);
        post(t, user, text, "<p>" + esc(text) + "</p>", null).time = time;
        return t;
    }

    private Post reply(Topic t, User user, String text, Post quote) {
        long time = t.replyTime() + 60;
        Post p = post(t, user, text, "<p>" + esc(text) + "</p>", quote);
        p.time = time;
        return p;
    }

    private Post post(Topic t, User user, String raw, String html, Post quote) {
        Post p = new Post();
        p.msgId = nextMsg++;
        p.floor = t.posts.size() + 1;
        p.user = user;
        p.raw = raw;
        p.html = html;
        p.quote = quote;
        p.time = System.currentTimeMillis() / 1000;
        t.posts.add(p);
        return p;
    }

    private static byte[] png(int w, int h, Color color) throws IOException {
        BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < w; x++) for (int y = 0; y < h; y++) image.setRGB(x, y, color.getRGB());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    // ---------------------------------------------------------------- requests

    /**
     * One request: its parameters (query, url-encoded form or multipart text parts), an uploaded
     * file if any, and the base URL the client used.
     */
    static class Req {
        Map<String, String> p = new HashMap<>();
        String base, fileName;
        byte[] file;

        String s(String key) {
            String v = p.get(key);
            return v == null ? "" : v;
        }

        int i(String key, int def) {
            try {
                return Integer.parseInt(s(key).trim());
            } catch (NumberFormatException e) {
                return def;
            }
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            Req q = new Req();
            q.base = "http://" + ex.getRequestHeaders().getFirst("Host") + "/";
            String path = ex.getRequestURI().getPath().replaceAll("^/+|/+$", "");
            parse(ex.getRequestURI().getRawQuery(), q.p);
            ByteArrayOutputStream read = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = ex.getRequestBody().read(buffer)) > 0; ) read.write(buffer, 0, n);
            byte[] body = read.toByteArray();
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("multipart/form-data")) multipart(body, type, q);
            else parse(new String(body, StandardCharsets.UTF_8), q.p);
            if (path.startsWith("files/")) {
                byte[] data;
                synchronized (this) {
                    data = files.get(path.substring(6));
                }
                send(ex, data == null ? 404 : 200, contentType(path), data == null ? new byte[0] : data);
                return;
            }
            Object answer;
            synchronized (this) {
                answer = route(path, q);
            }
            if (answer == null) send(ex, 404, "text/plain", ("no such call: " + path).getBytes(StandardCharsets.UTF_8));
            else send(ex, 200, "application/json;charset=utf-8", json(answer).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private Object route(String path, Req q) {
        switch (path) {
            case "forum/getTopPosts":
                return map("data", items(list(t -> t.top && hasTag(t, q.s("tagId")), byPostTime()), q));
            case "forum":
                return map("data", items(page(list(t -> hasTag(t, q.s("tagId")),
                        "1".equals(q.s("order")) ? byPostTime() : byReplyTime()), q.i("page", 1)), q));
            case "recommend/getEssentialPosts":
                return map("info", map("thread", items(page(list(t -> t.essential && hasTag(t, q.s("tagId")),
                        byReplyTime()), q.i("page", 1)), q)));
            case "forum/get_thread_video_list_by_tag_id":
                return videoList(q);
            case "thread":
                return thread(q);
            case "postreply/replyPostsThread":
                return replyThread(q);
            case "recommend/kdsUploadPicture": {
                if (q.file == null) return map("flag", "0", "msg", "没有收到图片");
                String url = q.base + store(q);
                return map("flag", "1", "msg", "上传成功", "uploadRes", map("picture", url, "imagePath", url,
                        "attachmentId", nextFile - 1, "HTMLCodeBlock", "<img src=\"" + url + "\">"));
            }
            case "recommend/kdsUploadVideo": {
                if (q.file == null) return map("status", 0, "msg", "没有收到视频");
                int id = nextFile;
                videos.put(id, store(q));
                videoTimes.put(id, q.i("time", 0));
                return map("status", 1, "msg", "上传成功", "data", map("video_info", map("video_id", id)));
            }
            case "sendtopic":
                return sendTopic(q);
            case "search":
                return search(q);
            case "login":
                return login(q);
            case "profile": {
                User u = users.get(q.i("userId", 0));
                return u == null ? map("errMessage", "用户不存在") : userInfo(u, q, false);
            }
            case "userInfo/getNumByUserId": {
                int id = q.i("userId", 0);
                User u = users.get(id);
                long replies = topics.stream().flatMap(t -> t.posts.stream()).filter(p -> p.floor > 1 && p.user.id == id).count();
                return map("topicCount", list(t -> t.user.id == id, byPostTime()).size(), "replyCount", replies,
                        "favcount", u == null ? 0 : u.favs.size(), "errMessage", "");
            }
            case "myfavorite/isMyFavoriteThread": {
                User u = users.get(q.i("userId", 0));
                return map("errMessage", "", "flag", u != null && u.favs.contains(q.i("bbsId", 0)) ? "1" : "0");
            }
            case "myfavorite/addFavorite":
            case "myfavorite/deleteMyFavorite": {
                User u = byToken(q.s("token"));
                if (u == null) return map("error", "1", "errMessage", "登录已失效，请重新登录");
                Topic t = find(q.i("bbsId", 0));
                if (t == null) return map("error", "1", "errMessage", "帖子不存在");
                if (path.endsWith("addFavorite")) u.favs.add(t.id);
                else u.favs.remove(t.id);
                return map("error", "0", "errMessage", "");
            }
            case "myfavorite/myFavoriteList": {
                User u = byToken(q.s("token"));
                if (u == null) return map("errMessage", "登录已失效，请重新登录");
                List<Integer> ids = new ArrayList<>(u.favs);
                Collections.reverse(ids);
                return map("favorite", items(page(ids.stream().map(this::find).collect(Collectors.toList()), q.i("page", 1)), q));
            }
            case "mysend/index": {
                int id = q.i("userId", 0);
                return map("thread", items(page(list(t -> t.user.id == id, byPostTime()), q.i("page", 1)), q));
            }
            case "mysend/sendPost": {
                User u = byToken(q.s("token"));
                if (u == null) return map("errMessage", "登录已失效，请重新登录");
                Comparator<Topic> byMyLast = Comparator.comparingLong(t -> -lastPostBy(t, u));
                return map("replyList", items(page(list(t -> lastPostBy(t, u) > 0, byMyLast), q.i("page", 1)), q));
            }
            case "userInfo": {
                User u = users.get(q.i("userId", 0)), other = users.get(q.i("anotherId", 0));
                if (u == null || other == null) return map("userRelation", 0);
                boolean follows = u.follows.contains(other.id), followed = other.follows.contains(u.id);
                return map("userRelation", follows ? (followed ? 3 : 1) : (followed ? 2 : 0));
            }
            case "friend/userInsert":
            case "friend/userDelete": {
                User u = users.get(q.i("userId", 0)), other = users.get(q.i("friendId", 0));
                if (u == null || other == null) return map("errMessage", "用户不存在");
                if (u == other) return map("errMessage", "不能关注自己");
                if (path.endsWith("userInsert")) {
                    u.follows.add(other.id);
                    return map("errMessage", "关注成功");
                }
                u.follows.remove(other.id);
                return map("errMessage", "已取消关注");
            }
            case "user_detail/index": {
                User u = byToken(q.s("tokenId"));
                if (u == null) return map("flag", 0, "errMessage", "登录已失效，请重新登录");
                if (q.s("nickName").trim().isEmpty()) return map("flag", 0, "errMessage", "昵称不能为空");
                u.nick = q.s("nickName").trim();
                return map("flag", 1, "errMessage", "修改成功");
            }
            case "user_detail/avatar": {
                User u = byToken(q.s("tokenId"));
                if (u == null) return map("msg", "登录已失效，请重新登录");
                if (q.file == null) return map("msg", "没有收到图片");
                u.avatar = store(q);
                return map("msg", "头像修改成功");
            }
            default:
                return null;
        }
    }

    private Object videoList(Req q) {
        List<Topic> all = list(t -> t.video != null && hasTag(t, q.s("tag_id")), byPostTime());
        int size = Math.max(1, q.i("pageSize", PAGE)), from = (q.i("page", 1) - 1) * size;
        List<Object> rows = new ArrayList<>();
        for (Topic t : all.subList(Math.min(Math.max(from, 0), all.size()), Math.min(Math.max(from, 0) + size, all.size()))) {
            rows.add(map("fid", 15, "tid", t.id, "subject", t.title, "post_user_id", t.user.id,
                    "post_user_name", t.user.name, "post_nick_name", t.user.nick, "post_time", t.time,
                    "last_reply_time", t.replyTime(), "last_update_time", t.replyTime(), "views", t.hits,
                    "reply_num", t.posts.size() - 1, "total_reply_num", t.posts.size() - 1,
                    "collect_num", users.values().stream().filter(u -> u.favs.contains(t.id)).count(),
                    "digest", t.essential ? 1 : 0, "img_path", q.base + t.attachment, "is_video", 1,
                    "video_info", map("videothumb", q.base + t.attachment, "videopath", q.base + t.video,
                            "filesize", files.get(t.video.substring(6)).length, "videotime", t.videoTime)));
        }
        return map("status", 1, "msg", "", "data", map("count", all.size(), "video_list", rows));
    }

    private Object thread(Req q) {
        Topic t = find(q.i("bbsId", 0));
        if (t == null) return map("errMessage", "帖子不存在");
        int page = q.i("page", 1);
        boolean ol = q.i("ol", 0) == 1;
        if (page == 1 && !ol) t.hits++;
        List<Post> posts = ol ? t.posts.stream().filter(p -> p.user == t.user).collect(Collectors.toList()) : t.posts;
        List<Object> replys = new ArrayList<>();
        for (Post p : page(posts, page)) {
            List<Object> quotes = new ArrayList<>();
            for (Post c = p.quote; c != null; c = c.quote) {
                quotes.add(0, map("message", html(c, q), "floor", c.floor, "nickName", c.user.nick, "userName", c.user.name));
            }
            List<Object> video = new ArrayList<>();
            if (p.floor == 1 && t.video != null) video.add(map("video_thumb", q.base + t.attachment, "video_src", q.base + t.video));
            replys.add(map("msgId", p.msgId, "bbsId", t.id, "userId", "" + p.user.id, "userName", p.user.name,
                    "nickName", p.user.nick, "postTime", time(p.time), "floor", p.floor,
                    "message", html(p, q), "raw_message", p.raw,
                    "userdata", map("photo", q.base + p.user.avatar), "quote_list", quotes, "video_list", video));
        }
        return map("data", map("bbsId", t.id, "title", t.title, "nickName", t.user.nick,
                "preview", t.attachment.isEmpty() ? "" : q.base + t.attachment, "postTime", t.time,
                "hitNum", t.hits, "replyNum", t.posts.size() - 1, "topFloorUserId", t.user.id, "ol", ol ? 1 : 0,
                "page", page, "nowPage", page, "pageSize", PAGE, "totalPage", Math.max(1, (posts.size() + PAGE - 1) / PAGE),
                "replys", replys));
    }

    private Object replyThread(Req q) {
        User u = byToken(q.s("tokenId"));
        if (u == null) return map("flag", 0, "errMessage", "登录已失效，请重新登录");
        Topic t = find(q.i("bbsId", 0));
        if (t == null) return map("flag", 0, "errMessage", "帖子不存在");
        String text = q.s("message").trim(), html = q.s("htmlcode");
        if (text.isEmpty() && html.isEmpty()) return map("flag", 0, "errMessage", "回复内容不能为空");
        Post quote = null;
        if (q.p.containsKey("quoteId")) {
            int quoteId = q.i("quoteId", 0);
            quote = t.posts.stream().filter(p -> p.msgId == quoteId).findFirst().orElse(null);
            if (quote == null) return map("flag", 0, "errMessage", "引用的回复不存在");
        }
        Post p = post(t, u, text, "<p>" + esc(text) + "</p>" + html, quote);
        return map("flag", 1, "errMessage", "回复成功", "msgId", p.msgId, "floor", p.floor);
    }

    private Object sendTopic(Req q) {
        User u = byToken(q.s("tokenId"));
        if (u == null) return map("flag", 0, "errMessage", "登录已失效，请重新登录");
        String title = q.s("title").trim(), text = q.s("description").trim(), html = q.s("htmlcode");
        if (title.isEmpty()) return map("flag", 0, "errMessage", "标题不能为空");
        String video = null;
        int videoId = q.i("video_id", 0);
        if (q.p.containsKey("video_id")) {
            video = videos.get(videoId);
            if (video == null) return map("flag", 0, "errMessage", "视频不存在");
        }
        Topic t = topic(title, u, System.currentTimeMillis() / 1000, text, 1555);
        for (String tag : q.s("tagId").split(",")) if (tag.trim().matches("\\d+")) t.tags.add(Integer.parseInt(tag.trim()));
        t.posts.get(0).html += html;
        if (video != null) {
            t.video = video;
            t.videoTime = videoTimes.get(videoId);
            t.attachment = "files/thumb.png";
            t.tags.add(1556);
        } else {
            Matcher m = Pattern.compile("<img[^>]*src=\"([^\"]+)\"").matcher(html);
            if (m.find()) t.attachment = m.group(1).replaceFirst("^" + Pattern.quote(q.base), "");
        }
        return map("flag", 1, "errMessage", "发布成功", "bbsId", t.id);
    }

    private Object search(Req q) {
        String words = q.s("keywords").trim().toLowerCase();
        Set<String> tags = new HashSet<>(Arrays.asList(q.s("tag_ids").split(",")));
        tags.remove("");
        List<Object> rows = new ArrayList<>();
        if (!words.isEmpty()) {
            for (Topic t : page(list(t -> t.title.toLowerCase().contains(words)
                    && (tags.isEmpty() || t.tags.stream().anyMatch(g -> tags.contains("" + g))), byReplyTime()), q.i("page", 1))) {
                rows.add(map("bbsId", t.id, "title", t.title, "nickName", t.user.nick, "reply", t.posts.size() - 1,
                        "replyTime", time(t.replyTime())));
            }
        }
        return map("data", rows);
    }

    private Object login(Req q) {
        User u = users.values().stream().filter(x -> x.name.equals(q.s("userName"))).findFirst().orElse(null);
        if (u == null || !u.password.equals(q.s("passWord"))) return map("flag", 0, "errMessage", "用户名或密码错误");
        tokens.values().remove(u.id);
        tokens.put(UUID.randomUUID().toString().replace("-", ""), u.id);
        return map("flag", 1, "errMessage", "登录成功", "data", userInfo(u, q, true));
    }

    private Map<String, Object> userInfo(User u, Req q, boolean withToken) {
        Map<String, Object> m = map("userId", u.id, "userName", u.name, "nickName", u.nick, "img_pic_id", q.base + u.avatar,
                // as the app reads them: fansNum is shown as 关注 (users followed), friendsNum as 粉丝
                "fansNum", u.follows.size(),
                "friendsNum", users.values().stream().filter(x -> x.follows.contains(u.id)).count(),
                "favouriteNum", u.favs.size());
        if (withToken) tokens.forEach((token, id) -> {
            if (id == u.id) m.put("token", token);
        });
        return m;
    }

    // ---------------------------------------------------------------- helpers

    private User byToken(String token) {
        Integer id = tokens.get(token);
        return id == null ? null : users.get(id);
    }

    private Topic find(int id) {
        return topics.stream().filter(t -> t.id == id).findFirst().orElse(null);
    }

    private static boolean hasTag(Topic t, String tag) {
        return tag.isEmpty() || tag.matches("\\d+") && t.tags.contains(Integer.parseInt(tag));
    }

    private static long lastPostBy(Topic t, User u) {
        return t.posts.stream().filter(p -> p.floor > 1 && p.user == u).mapToLong(p -> p.time).max().orElse(0);
    }

    private List<Topic> list(Predicate<Topic> filter, Comparator<Topic> order) {
        return topics.stream().filter(filter).sorted(order.thenComparing(t -> -t.id)).collect(Collectors.toList());
    }

    private static Comparator<Topic> byPostTime() {
        return Comparator.comparingLong(t -> -t.time);
    }

    private static Comparator<Topic> byReplyTime() {
        return Comparator.comparingLong(t -> -t.replyTime());
    }

    private static <T> List<T> page(List<T> all, int page) {
        int from = Math.max(0, (page - 1) * PAGE);
        return from >= all.size() ? new ArrayList<>() : all.subList(from, Math.min(from + PAGE, all.size()));
    }

    /**
     * List rows in the keys of the app's NewsListBean.
     */
    private List<Object> items(List<Topic> list, Req q) {
        List<Object> rows = new ArrayList<>();
        for (Topic t : list) {
            rows.add(map("bbsId", t.id, "title", t.title, "nickName", t.user.nick, "postTimeStamp", t.time,
                    "replyTimeStamp", t.replyTime(), "hitNum", t.hits, "replyNum", t.posts.size() - 1,
                    "is_video", t.video != null ? 1 : 0, "isTop", t.top ? 1 : 0,
                    "attachment", t.attachment.isEmpty() ? "" : q.base + t.attachment));
        }
        return rows;
    }

    /**
     * Keeps the request's file under files/ and returns that path.
     */
    private String store(Req q) {
        String name = q.fileName == null ? "" : q.fileName.replaceAll("[^A-Za-z0-9._-]", "");
        String path = "u" + nextFile++ + "_" + (name.isEmpty() ? "file" : name);
        files.put(path, q.file);
        return "files/" + path;
    }

    /**
     * A post's HTML with the server's own files (seeded pictures) as absolute URLs.
     */
    private static String html(Post p, Req q) {
        return p.html.replace("src=\"files/", "src=\"" + q.base + "files/");
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\n", "<br>");
    }

    private static String time(long seconds) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(seconds * 1000));
    }

    private static String contentType(String path) {
        return path.endsWith(".png") ? "image/png" : path.endsWith(".jpg") || path.endsWith(".jpeg") ? "image/jpeg"
                : path.endsWith(".mp4") ? "video/mp4" : "application/octet-stream";
    }

    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    private static void parse(String query, Map<String, String> into) throws UnsupportedEncodingException {
        if (query == null || query.isEmpty()) return;
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) into.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
                    URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    /**
     * Splits a multipart body at its boundary: text parts become parameters, the part with a
     * filename is the upload.
     */
    private static void multipart(byte[] body, String type, Req q) {
        String boundary = "--" + type.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1");
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split(Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) continue;
            String head = new String(part.substring(0, split).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
            String value = part.substring(split + 4, part.endsWith("\r\n") ? part.length() - 2 : part.length());
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(head);
            Matcher file = Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
            if (file.find()) {
                q.fileName = file.group(1);
                q.file = value.getBytes(StandardCharsets.ISO_8859_1);
            } else if (name.find()) {
                q.p.put(name.group(1), new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, data.length == 0 ? -1 : data.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(data);
        }
    }

    static String json(Object o) {
        if (o == null) return "null";
        if (o instanceof Number || o instanceof Boolean) return o.toString();
        if (o instanceof Map) {
            StringBuilder b = new StringBuilder("{");
            for (Map.Entry<?, ?> e : ((Map<?, ?>) o).entrySet()) {
                if (b.length() > 1) b.append(',');
                b.append(json(String.valueOf(e.getKey()))).append(':').append(json(e.getValue()));
            }
            return b.append('}').toString();
        }
        if (o instanceof List) {
            return ((List<?>) o).stream().map(ForumServer::json).collect(Collectors.joining(",", "[", "]"));
        }
        StringBuilder b = new StringBuilder("\"");
        for (char c : o.toString().toCharArray()) {
            if (c == '"' || c == '\\') b.append('\\').append(c);
            else if (c < 0x20) b.append(String.format("\\u%04x", (int) c));
            else b.append(c);
        }
        return b.append('"').toString();
    }
}
