package com.galbeto.auction.standin;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in server routes for news articles, seminar videos and the customer-service chat
 * account. The server keeps its articles and videos with their likes;
 * a like is counted once per user (articles) or device (videos). An article's page and the posts'
 * pictures are served here.
 */
final class MediaRoutes {

    /** An article or a video with the users or devices that liked it. */
    static final class Post {
        final long id;
        final String title;
        final String text;
        final String url;
        final long createTime = System.currentTimeMillis();
        final Set<String> likedBy = new HashSet<>();

        Post(long id, String title, String text, String url) {
            this.id = id;
            this.title = title;
            this.text = text;
            this.url = url;
        }
    }

    final List<Post> articles = new ArrayList<>();
    final List<Post> videos = new ArrayList<>();
    private final AuctionServer server;

    private MediaRoutes(AuctionServer server) {
        this.server = server;
        for (int i = 1; i <= 12; i++) {
            articles.add(new Post(i, "拍卖资讯 " + i, "第" + i + "期拍卖资讯：近期拍场与藏品动态。", server.url() + "/article/" + i));
        }
        for (int i = 1; i <= 3; i++) {
            videos.add(new Post(100 + i, "鉴赏视频 " + i, "第" + i + "期节目介绍",
                    "http://video.auction.example/seminar/" + i + ".mp4"));
        }
    }

    static MediaRoutes install(AuctionServer server) {
        MediaRoutes media = new MediaRoutes(server);
        // an article's page: its title (as the page's title too) and text
        server.route("/article/{id}", req -> {
            synchronized (media) {
                for (Post p : media.articles) {
                    if (String.valueOf(p.id).equals(req.param("id"))) {
                        return "<html><head><title>" + p.title + "</title></head><body><h3>" + p.title + "</h3><p>" + p.text + "</p></body></html>";
                    }
                }
            }
            throw new AuctionServer.Failure(400, "内容不存在");
        });
        server.route("/business-article/std/app/api/v1/article/list", req -> {
            String user = userKey(server, req);
            synchronized (media) {
                return AuctionServer.ok(media.page(media.articles, req, user, "articlelist", "totalPages"));
            }
        });
        server.route("/business-article/std/app/api/v1/article/dopraise", req -> {
            String user = userKey(server, req);
            synchronized (media) {
                return AuctionServer.ok(media.like(media.articles, req.longParam("articleId"), user));
            }
        });
        server.route("/business-seminar/get/seminar/message", req -> {
            String device = AuctionServer.required(req, "deviceId");
            synchronized (media) {
                return AuctionServer.ok(media.page(media.videos, req, device, "dtolist", "page"));
            }
        });
        server.route("/business-seminar/get/seminar/dopraise", req -> {
            String device = AuctionServer.required(req, "deviceId");
            synchronized (media) {
                return AuctionServer.ok(media.like(media.videos, req.longParam("seminarId"), device));
            }
        });
        server.route("/business-app-user/std/app/api/v1/app/user/huanxin", req -> {
            Store.User user = server.store().userOf(req.param("accessToken"));
            if (user == null) user = server.requireUser(req);
            Map<String, Object> account = new LinkedHashMap<>();
            account.put("huanxinUser", "visitor" + user.id);
            account.put("huanxinPass", "pw" + user.id);
            Map<String, Object> msg = new LinkedHashMap<>();
            msg.put("userName", user.nickName);
            msg.put("realName", user.realName);
            msg.put("phone", user.phone);
            msg.put("description", "");
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("chattingAcctInfo", account);
            data.put("imAccount", java.util.Collections.singletonMap("imAccount", "kefu-service"));
            data.put("userMsg", msg);
            return AuctionServer.ok(data);
        });
        return media;
    }

    /** The user of the request's token when there is one, else the device. */
    private static String userKey(AuctionServer server, Request req) {
        String token = req.param("accessToken");
        Store.User user = token == null ? null : server.store().userOf(token);
        return user != null ? "user:" + user.id : "anon:" + req.param("deviceId");
    }

    /** Page "page" of 10 posts as the list key, with the page count under countKey. */
    private Map<String, Object> page(List<Post> posts, Request req, String who, String listKey, String countKey) {
        int page = Math.max(1, (int) req.longParam("page"));
        int limit = req.param("limit") == null ? 10 : Math.max(1, (int) req.longParam("limit"));
        List<Map<String, Object>> rows = new ArrayList<>();
        for (int i = (page - 1) * limit; i < Math.min(posts.size(), page * limit); i++) {
            Post p = posts.get(i);
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("id", p.id);
            row.put("title", p.title);
            row.put("name", p.title);
            row.put("introduction", p.text);
            row.put("url", p.url);
            row.put("videoUrl", p.url);
            row.put("indexx", i + 1);
            // articles (InfoResults) read their pictures as imgs, videos as accessories
            row.put(listKey.equals("articlelist") ? "imgs" : "accessories", Arrays.asList(server.picture("/post/" + p.id + ".png")));
            row.put("createTime", p.createTime);
            row.put("praise", p.likedBy.size());
            row.put("isPraise", p.likedBy.contains(who));
            rows.add(row);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put(listKey, rows);
        data.put(countKey, (posts.size() + limit - 1) / limit);
        return data;
    }

    private Map<String, Object> like(List<Post> posts, long id, String who) {
        for (Post p : posts) {
            if (p.id == id) {
                if (!p.likedBy.add(who)) {
                    throw new AuctionServer.Failure(400, "已经点过赞了");
                }
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("praiseNum", p.likedBy.size());
                data.put("praise", true);
                return data;
            }
        }
        throw new AuctionServer.Failure(400, "内容不存在");
    }
}
