/*
 * Plain stand-in for the community server (the real one can't be had): in-memory accounts,
 * friends, friend requests, messages, achievements, arenas and scores, seeded from seed.txt.
 *
 * Run: java stubs/community/CommunityServer.java [port] [seedFile]
 *      (defaults: 8090 and stubs/community/seed.txt; port 0 = any free port; binds 127.0.0.1)
 *
 * Protocol: every call is an HTTP POST to http://HOST:PORT/<action>. The body is UTF-8 text,
 * one key=value per line (split at the first '='). Unknown action -> 404. Otherwise 200,
 * text/plain; charset=utf-8: the first line is "OK" or "ERR <reason>", lines are separated
 * by '\n', fields within a record by TAB. Lists: "OK", then "<pages> <page>" (page clamped
 * into 1..pages, pages >= 1), then the records of that page (params page, 1-based, and size,
 * default 10). "token" comes from login; an unknown token gives "ERR 请先登录".
 *   login        name, password           -> token, nickname
 *   friends      token, page, size        -> openId, nickname, province, city, signature, lastLogin
 *   requests     token, page, size        -> same fields, players asking this one to be friends
 *   accept       token, openId            -> OK (the request becomes a friendship both ways)
 *   remove       token, openId            -> OK (friendship and requests either way are gone)
 *   invite       token, name              -> OK (pending request from this player to name)
 *   message      token, to, text          -> OK
 *   achievements token                    -> name, description, points, time, done (1/0); one page
 *   ranking      token, id, page, size    -> openId, nickname, achieveText (count), gameFeint (points),
 *                                            signature
 *   arenas       token                    -> id, title, subtitle, count; one page
 *   scores       token, arena, page, size -> openId, rank, nickname, score; best first
 *   submit       token, level, score      -> arenaId (a player keeps his best score per arena)
 */
package community;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class CommunityServer {
    private static final List<String> ACTIONS = Arrays.asList("login", "friends", "requests", "accept",
            "remove", "invite", "message", "achievements", "ranking", "arenas", "scores", "submit");

    private static class Player {
        String name, password, nickname, province, city, signature, lastLogin;
    }

    private static class Achievement {
        String id, name, description;
        int points;
    }

    private static class Arena {
        String id, title, subtitle;
        int from, to;
        Map<String, Long> scores = new HashMap<>();
    }

    private final Map<String, Player> players = new LinkedHashMap<>();
    private final Map<String, Set<String>> friends = new HashMap<>();
    private final Map<String, Set<String>> requests = new HashMap<>(); // to -> senders
    private final Map<String, List<String>> messages = new HashMap<>();
    private final Map<String, Achievement> achievements = new LinkedHashMap<>();
    private final Map<String, Map<String, Long>> won = new HashMap<>(); // player -> achievement -> time
    private final Map<String, Arena> arenas = new LinkedHashMap<>();
    private final Map<String, String> tokens = new HashMap<>(); // token -> player
    private int tokenCounter;
    private final HttpServer server;

    public CommunityServer(int port, String seedFile) throws IOException {
        loadSeed(seedFile);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    public synchronized List<String> requestsOf(String name) {
        return new ArrayList<>(set(requests, name));
    }

    public synchronized List<String> friendsOf(String name) {
        return new ArrayList<>(set(friends, name));
    }

    public synchronized List<String> messagesTo(String name) {
        return new ArrayList<>(messages.getOrDefault(name, Collections.emptyList()));
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8090;
        String seed = args.length > 1 ? args[1] : "stubs/community/seed.txt";
        CommunityServer server = new CommunityServer(port, seed);
        server.start();
        System.out.println("http://127.0.0.1:" + server.port() + "/");
    }

    private void loadSeed(String seedFile) throws IOException {
        for (String line : Files.readAllLines(Paths.get(seedFile), StandardCharsets.UTF_8)) {
            if (line.trim().isEmpty() || line.startsWith("#")) {
                continue;
            }
            String[] f = line.trim().split("\t+");
            switch (f[0]) {
                case "player":
                    Player p = new Player();
                    p.name = f[1];
                    p.password = f[2];
                    p.nickname = f[3];
                    p.province = f[4];
                    p.city = f[5];
                    p.signature = f[6];
                    p.lastLogin = f[7];
                    players.put(p.name, p);
                    break;
                case "friend":
                    set(friends, f[1]).add(f[2]);
                    set(friends, f[2]).add(f[1]);
                    break;
                case "request":
                    set(requests, f[2]).add(f[1]);
                    break;
                case "achievement":
                    Achievement a = new Achievement();
                    a.id = f[1];
                    a.points = Integer.parseInt(f[2]);
                    a.name = f[3];
                    a.description = f[4];
                    achievements.put(a.id, a);
                    break;
                case "won":
                    won.computeIfAbsent(f[1], k -> new HashMap<>()).put(f[2], Long.parseLong(f[3]));
                    break;
                case "arena":
                    Arena r = new Arena();
                    r.id = f[1];
                    r.from = Integer.parseInt(f[2]);
                    r.to = Integer.parseInt(f[3]);
                    r.title = f[4];
                    r.subtitle = f[5];
                    arenas.put(r.id, r);
                    break;
                case "score":
                    arenas.get(f[1]).scores.put(f[2], Long.parseLong(f[3]));
                    break;
                default:
                    throw new IOException("bad seed line: " + line);
            }
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        String action = ex.getRequestURI().getPath().substring(1);
        Map<String, String> params = new HashMap<>();
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String line : body.split("\n")) {
            if (line.endsWith("\r")) {
                line = line.substring(0, line.length() - 1);
            }
            int i = line.indexOf('=');
            if (i > 0) {
                params.put(line.substring(0, i), line.substring(i + 1));
            }
        }
        String reply;
        synchronized (this) {
            reply = ACTIONS.contains(action) ? answer(action, params) : null;
        }
        if (reply == null) {
            ex.sendResponseHeaders(404, -1);
            ex.close();
            return;
        }
        byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private String answer(String action, Map<String, String> p) {
        if (action.equals("login")) {
            String name = p.getOrDefault("name", "");
            String password = p.getOrDefault("password", "");
            if (name.isEmpty() || password.isEmpty()) {
                return "ERR 用户名或密码不能为空";
            }
            Player player = players.get(name);
            if (player == null || !player.password.equals(password)) {
                return "ERR 用户名或密码错误";
            }
            String token = "t" + (++tokenCounter);
            tokens.put(token, name);
            return "OK\n" + token + "\t" + player.nickname;
        }
        String me = tokens.get(p.getOrDefault("token", ""));
        if (me == null) {
            return "ERR 请先登录";
        }
        switch (action) {
            case "friends":
                return page(people(set(friends, me)), p);
            case "requests":
                return page(people(set(requests, me)), p);
            case "accept": {
                String other = p.getOrDefault("openId", "");
                if (!set(requests, me).remove(other)) {
                    return "ERR 没有这个好友请求";
                }
                set(friends, me).add(other);
                set(friends, other).add(me);
                return "OK";
            }
            case "remove": {
                String other = p.getOrDefault("openId", "");
                set(friends, me).remove(other);
                set(friends, other).remove(me);
                set(requests, me).remove(other);
                set(requests, other).remove(me);
                return "OK";
            }
            case "invite": {
                String other = p.getOrDefault("name", "");
                if (!players.containsKey(other)) {
                    return "ERR 没有这个用户";
                }
                if (other.equals(me)) {
                    return "ERR 不能加自己为好友";
                }
                if (set(friends, me).contains(other)) {
                    return "ERR 已经是好友";
                }
                set(requests, other).add(me);
                return "OK";
            }
            case "message": {
                String to = p.getOrDefault("to", "");
                if (!players.containsKey(to)) {
                    return "ERR 没有这个用户";
                }
                messages.computeIfAbsent(to, k -> new ArrayList<>()).add(me + ": " + p.getOrDefault("text", ""));
                return "OK";
            }
            case "achievements": {
                List<String> records = new ArrayList<>();
                Map<String, Long> mine = won.getOrDefault(me, Collections.emptyMap());
                for (Achievement a : achievements.values()) {
                    Long time = mine.get(a.id);
                    records.add(a.name + "\t" + a.description + "\t" + a.points + "\t"
                            + (time == null ? 0 : time) + "\t" + (time == null ? "0" : "1"));
                }
                return "OK\n1 1" + lines(records);
            }
            case "ranking": {
                List<Player> ranked = new ArrayList<>(players.values());
                ranked.sort(Comparator.comparingInt((Player x) -> -done(x.name)).thenComparing(x -> x.name));
                List<String> records = new ArrayList<>();
                for (Player x : ranked) {
                    int points = 0;
                    for (String id : won.getOrDefault(x.name, Collections.emptyMap()).keySet()) {
                        points += achievements.get(id).points;
                    }
                    records.add(x.name + "\t" + x.nickname + "\t" + done(x.name) + "\t" + points + "\t" + x.signature);
                }
                return page(records, p);
            }
            case "arenas": {
                List<String> records = new ArrayList<>();
                for (Arena a : arenas.values()) {
                    records.add(a.id + "\t" + a.title + "\t" + a.subtitle + "\t" + a.scores.size());
                }
                return "OK\n1 1" + lines(records);
            }
            case "scores": {
                Arena arena = arenas.get(p.getOrDefault("arena", ""));
                if (arena == null) {
                    return "ERR 没有这个擂台";
                }
                List<String> records = new ArrayList<>();
                for (Map.Entry<String, Long> e : sortedScores(arena)) {
                    records.add(e.getKey() + "\t" + (records.size() + 1) + "\t"
                            + players.get(e.getKey()).nickname + "\t" + e.getValue());
                }
                return page(records, p);
            }
            case "submit": {
                int level = (int) number(p.get("level"), 0);
                long score = number(p.get("score"), 0);
                for (Arena a : arenas.values()) {
                    if (a.from <= level && level <= a.to) {
                        a.scores.merge(me, score, Math::max);
                        return "OK\n" + a.id;
                    }
                }
                return "ERR 没有这个擂台";
            }
            default:
                return null;
        }
    }

    private List<String> people(Set<String> names) {
        List<String> records = new ArrayList<>();
        for (String name : names) {
            Player x = players.get(name);
            records.add(String.join("\t", x.name, x.nickname, x.province, x.city, x.signature, x.lastLogin));
        }
        return records;
    }

    private String page(List<String> records, Map<String, String> p) {
        int size = (int) number(p.get("size"), 10);
        if (size < 1) {
            size = 10;
        }
        int pages = Math.max(1, (records.size() + size - 1) / size);
        int page = (int) Math.min(pages, Math.max(1, number(p.get("page"), 1)));
        int from = (page - 1) * size;
        return "OK\n" + pages + " " + page + lines(records.subList(from, Math.min(records.size(), from + size)));
    }

    private static String lines(List<String> records) {
        StringBuilder sb = new StringBuilder();
        for (String r : records) {
            sb.append('\n').append(r);
        }
        return sb.toString();
    }

    private int done(String name) {
        return won.getOrDefault(name, Collections.emptyMap()).size();
    }

    private static List<Map.Entry<String, Long>> sortedScores(Arena arena) {
        List<Map.Entry<String, Long>> list = new ArrayList<>(arena.scores.entrySet());
        list.sort((a, b) -> a.getValue().equals(b.getValue())
                ? a.getKey().compareTo(b.getKey()) : Long.compare(b.getValue(), a.getValue()));
        return list;
    }

    private static long number(String s, long fallback) {
        try {
            return Long.parseLong(s.trim());
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    private static Set<String> set(Map<String, Set<String>> map, String key) {
        return map.computeIfAbsent(key, k -> new LinkedHashSet<>());
    }
}
