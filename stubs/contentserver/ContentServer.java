/*
 * Stand-in for the app's content backend (the server behind configuration_hummingbird_url): every
 * endpoint of HummingbirdService (under /api/) and of PushService (/api/notification/v2/), served on
 * 127.0.0.1 from the small data set of ContentData. Paging, look-ups, days, tags and article updates
 * are worked out per request; push registrations, named users, tags and EPG reminders are kept per
 * channel in memory. Start: java -cp "target/classes:$(cat target/classpath.txt)" contentserver.ContentServer 8765
 */
package contentserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

public final class ContentServer {
    private static final int DEFAULT_PAGE_SIZE = 24;
    private static final List<String> MEDIA_TYPES = Arrays.asList("video", "audio", "episode", "playlist");

    private final HttpServer server;
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final ContentData data;
    private final byte[] placeholder = placeholderPng(160, 90, 0x90A4AE);
    private final Map<String, Channel> channels = new ConcurrentHashMap<>();
    private final boolean verbose;

    private ContentServer(int port, boolean verbose) throws IOException {
        this.verbose = verbose;
        data = new ContentData(Paths.get(System.getProperty("contentserver.data", "stubs/contentserver/data")));
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.setExecutor(executor);
        server.start();
    }

    public static ContentServer start(int port) throws IOException {
        return new ContentServer(port, false);
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8765;
        ContentServer server = new ContentServer(port, true);
        System.out.println("Content server on http://" + server.address() + "/");
    }

    private String address() {
        return server.getAddress().getHostString() + ":" + server.getAddress().getPort();
    }

    /** An answer other than 200 with a JSON body. */
    private static final class Status extends RuntimeException {
        final int code;

        Status(int code, String message) {
            super(message, null, false, false);
            this.code = code;
        }
    }

    private static final class Request {
        final String method;
        final List<String> path = new ArrayList<>();
        final Map<String, List<String>> query = new LinkedHashMap<>();
        final HttpExchange exchange;

        Request(HttpExchange exchange) {
            this.exchange = exchange;
            method = exchange.getRequestMethod();
            for (String s : exchange.getRequestURI().getRawPath().split("/")) {
                if (!s.isEmpty()) path.add(decode(s.replace("+", "%2B")));
            }
            String raw = exchange.getRequestURI().getRawQuery();
            if (raw != null) {
                for (String pair : raw.split("&")) {
                    if (pair.isEmpty()) continue;
                    int eq = pair.indexOf('=');
                    String key = decode(eq < 0 ? pair : pair.substring(0, eq));
                    query.computeIfAbsent(key, k -> new ArrayList<>()).add(eq < 0 ? "" : decode(pair.substring(eq + 1)));
                }
            }
        }

        private static String decode(String s) {
            return URLDecoder.decode(s, StandardCharsets.UTF_8);
        }

        String param(String name) {
            List<String> values = query.get(name);
            return values == null || values.isEmpty() ? null : values.get(0);
        }

        /** Every value of a repeated or comma-separated parameter. */
        List<String> params(String name) {
            List<String> out = new ArrayList<>();
            for (String v : query.getOrDefault(name, List.of())) {
                for (String part : v.split(",")) if (!part.isEmpty()) out.add(part);
            }
            return out;
        }

        String required(String name) {
            String v = param(name);
            if (v == null || v.isEmpty()) throw new Status(400, "Missing parameter " + name);
            return v;
        }

        int number(String name, int fallback) {
            String v = param(name);
            try {
                int n = v == null ? fallback : Integer.parseInt(v);
                if (n < 0) throw new NumberFormatException();
                return n;
            } catch (NumberFormatException e) {
                throw new Status(400, "Bad number " + name + "=" + v);
            }
        }

        String header(String name) {
            return exchange.getRequestHeaders().getFirst(name);
        }

        boolean is(String... parts) {
            if (parts.length != path.size()) return false;
            for (int i = 0; i < parts.length; i++) {
                if (!"*".equals(parts[i]) && !parts[i].equals(path.get(i))) return false;
            }
            return true;
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        int code = 200;
        byte[] body;
        String type = "application/json; charset=utf-8";
        try {
            Request rq = new Request(exchange);
            if (rq.path.size() > 1 && "images".equals(rq.path.get(0))) {
                body = placeholder;
                type = "image/png";
            } else {
                String host = rq.header("Host");
                ContentData.Resolver res = data.new Resolver(host != null ? host : address());
                Object answer = route(rq, res);
                body = answer == null ? new byte[0] : ContentData.toJson(answer).getBytes(StandardCharsets.UTF_8);
            }
        } catch (Status s) {
            code = s.code;
            body = s.getMessage() == null ? new byte[0] : s.getMessage().getBytes(StandardCharsets.UTF_8);
            type = "text/plain; charset=utf-8";
        } catch (RuntimeException e) {
            code = 500;
            body = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
            type = "text/plain; charset=utf-8";
            e.printStackTrace();
        }
        if (verbose) System.out.println(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " " + code);
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, code == 304 || body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            if (code != 304) out.write(body);
        }
    }

    private Object route(Request rq, ContentData.Resolver res) {
        List<String> p = rq.path;
        if (rq.is("elements", "*")) return found(res.element(p.get(1)), "element");
        if (p.isEmpty() || !"api".equals(p.get(0))) throw new Status(404, "Not found");
        if (p.size() > 2 && "notification".equals(p.get(1)) && "v2".equals(p.get(2))) return push(rq, res);
        if (!"GET".equals(rq.method)) throw new Status(405, "Method not allowed");
        String first = p.size() > 1 ? p.get(1) : "";
        if (rq.is("api", "config", "android", "*", "*")) return config(res, versionCode(p));
        if (rq.is("api", "navigation", "android", "*", "*")) {
            versionCode(p);
            return res.resolve(data.navigation);
        }
        if (rq.is("api", "articles", "*")) return article(res, p.get(2));
        if (rq.is("api", "articles", "*", "update")) return articleUpdate(rq, res, p.get(2));
        if (rq.is("api", "media")) return media(rq, res);
        if (rq.is("api", "media", "related")) return related(rq, res);
        if (rq.is("api", "media", "selections")) return res.resolve(data.misc.get("selections"));
        if (rq.is("api", "swisstxtevent", "*")) return found(res.swisstxtEvent(p.get(2)), "swisstxt event");
        if (rq.is("api", "epg", "calendar")) return calendar(res, null, rq.param("activeEventKey"));
        if (rq.is("api", "epg", "elements")) return epgDay(rq, res, null);
        if (rq.is("api", "event", "*", "epg", "calendar")) return calendar(res, eventKey(p), eventKey(p));
        if (rq.is("api", "event", "*", "epg", "elements")) return epgDay(rq, res, eventKey(p));
        if (rq.is("api", "event", "*", "epg", "elements", "live")) return epgLive(rq, res, eventKey(p));
        if (rq.is("api", "events", "*", "tags")) return res.resolve(event(p.get(2)).get("tagGroups"));
        if (rq.is("api", "tags", "events", "*")) return eventTags(res, p.get(3));
        if (rq.is("api", "notifications", "action")) return notificationAction(rq);
        if (rq.is("api", "story", "media", "additionalContent")) return storyContent(rq, res);
        if ("feed".equals(first)) return feed(rq, res, String.join("/", p.subList(1, p.size())));
        int redirect = p.indexOf("redirect");
        if (redirect > 0 && redirect == p.size() - 2) {
            return found(res.resolve(section("redirects").get(p.get(redirect + 1))), "redirect");
        }
        throw new Status(404, "Not found");
    }

    private static <T> T found(T value, String what) {
        if (value == null) throw new Status(404, "Unknown " + what);
        return value;
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> section(String name) {
        return (Map<String, Object>) data.misc.get(name);
    }

    private static int versionCode(List<String> p) {
        try {
            Integer.parseInt(p.get(3));
            return Integer.parseInt(p.get(4));
        } catch (NumberFormatException e) {
            throw new Status(400, "Bad platform version or version code");
        }
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> event(String key) {
        return found((Map<String, Object>) data.events.get(key), "event " + key);
    }

    /** The known event key of /api/event/{key}/... */
    private String eventKey(List<String> p) {
        event(p.get(2));
        return p.get(2);
    }

    /** The app config; the version message follows the caller's version code. */
    @SuppressWarnings("unchecked")
    private Object config(ContentData.Resolver res, int versionCode) {
        Map<String, Object> config = res.resolveMap(data.config);
        Map<String, Object> info = (Map<String, Object>) config.get("appVersionInfo");
        if (info != null) {
            long latest = ((Number) info.get("buildNumber")).longValue();
            long minimum = ((Number) info.get("_minimumBuild")).longValue();
            info.put("messageType", versionCode < minimum ? "deprecated" : versionCode < latest ? "update" : "info");
        }
        return config;
    }

    // Feeds

    /** One page of a feed, filtered by tags; banner, groups, cards and smart tags come with the first page. */
    @SuppressWarnings("unchecked")
    private Object feed(Request rq, ContentData.Resolver res, String path) {
        String key = path.equals("feed/customtags") ? "feed" : path;
        Map<String, Object> def = found((Map<String, Object>) data.feeds.get(key), "feed " + path);
        int limit = rq.number("limit", DEFAULT_PAGE_SIZE);
        int offset = rq.number("offset", 0);
        Set<String> tags = new LinkedHashSet<>(rq.params("tagId"));
        tags.addAll(rq.params("tags"));
        List<Object> matching = new ArrayList<>();
        for (Object id : (List<Object>) def.get("_elements")) {
            Map<String, Object> element = res.element(id.toString());
            if (tags.isEmpty() || hasTag(element, tags)) matching.add(element);
        }
        Map<String, Object> feed = new LinkedHashMap<>();
        for (String name : new String[]{"key", "title", "color"}) {
            if (def.containsKey(name)) feed.put(name, def.get(name));
        }
        feed.put("elements", matching.subList(Math.min(offset, matching.size()), Math.min(offset + limit, matching.size())));
        if (offset == 0) {
            for (String name : new String[]{"banner", "groups", "cards", "smartTags"}) {
                if (def.containsKey(name)) feed.put(name, res.resolve(def.get(name)));
            }
        }
        return feed;
    }

    @SuppressWarnings("unchecked")
    private static boolean hasTag(Map<String, Object> element, Set<String> tags) {
        for (Object tag : (List<Object>) element.getOrDefault("tags", List.of())) {
            if (tags.contains(((Map<String, Object>) tag).get("id"))) return true;
        }
        return false;
    }

    // Articles and media

    /** The article of an element: built from the element, with what articles.json adds or overrides. */
    @SuppressWarnings("unchecked")
    private Map<String, Object> article(ContentData.Resolver res, String id) {
        Map<String, Object> element = res.element(id);
        Object extra = data.articles.get(id);
        if (element == null && extra == null) throw new Status(404, "Unknown article " + id);
        Map<String, Object> article = new LinkedHashMap<>();
        article.put("oid", id);
        article.put("categoryKey", "0");
        if (element != null) {
            Map<String, Object> sport = (Map<String, Object>) element.get("sport");
            article.put("url", element.get("url"));
            article.put("type", element.get("type"));
            article.put("dateTime", element.get("dateTime"));
            article.put("modificationDateTime", element.get("dateTime"));
            article.put("expirationDateTime", element.get("expirationDateTime"));
            if (sport != null) {
                article.put("categoryKey", sport.get("categoryKey"));
                article.put("categoryTitle", sport.get("name"));
                article.put("sport", sport);
            }
            article.put("elementBait", element.get("bait"));
            article.put("elementTitle", element.get("title"));
            article.put("title", element.get("title"));
            article.put("lead", element.get("lead"));
            article.put("html", "<body><h1>" + element.get("title") + "</h1><p>"
                    + element.getOrDefault("lead", "") + "</p></body>");
            article.put(MEDIA_TYPES.contains(element.get("type")) ? "mainMedia" : "mainImage", element);
            article.put("swisstxtEvent", element.get("swisstxtEvent"));
            article.put("publicInteractions", element.get("publicInteractions"));
            article.put("analytics", Map.of("analyticsTitle", String.valueOf(element.get("title"))));
        }
        if (extra != null) article.putAll(res.resolveMap(extra));
        article.values().removeIf(v -> v == null);
        return article;
    }

    /** The update of an article since the time in If-Modified-Since (a number of milliseconds), or 304. */
    private Object articleUpdate(Request rq, ContentData.Resolver res, String id) {
        long since;
        try {
            since = Long.parseLong(String.valueOf(rq.header("If-Modified-Since")).trim());
        } catch (NumberFormatException e) {
            throw new Status(400, "If-Modified-Since must be a number");
        }
        Map<String, Object> article = article(res, id);
        Object modified = article.getOrDefault("modificationDateTime", article.get("dateTime"));
        long lastUpdated = modified == null ? 0 : ((Number) modified).longValue();
        if (lastUpdated <= since) throw new Status(304, null);
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("lastUpdated", lastUpdated);
        info.put("debug", Boolean.parseBoolean(rq.param("debug")));
        info.put("title", data.config.get("_articleUpdateTitle"));
        return info;
    }

    private Map<String, Object> byUrn(ContentData.Resolver res, String urn, String elementId) {
        if (elementId != null) {
            Map<String, Object> element = res.element(elementId);
            if (element != null && urn.equals(element.get("mediaUrn"))) return element;
        }
        for (String id : data.elements.keySet()) {
            Map<String, Object> element = res.element(id);
            if (urn.equals(element.get("mediaUrn"))) return element;
        }
        throw new Status(404, "Unknown urn " + urn);
    }

    private Object media(Request rq, ContentData.Resolver res) {
        Map<String, Object> element = byUrn(res, rq.required("urn"), rq.param("elementId"));
        Map<String, Object> article = article(res, element.get("oid").toString());
        article.put("mainMedia", element);
        return article;
    }

    /** Media around a urn: what is live now, the playlist holding it, or the same sport's media. */
    @SuppressWarnings("unchecked")
    private Object related(Request rq, ContentData.Resolver res) {
        String urn = rq.required("urn");
        Map<String, Object> element = byUrn(res, urn, rq.param("elementId"));
        Map<String, Object> group = new LinkedHashMap<>();
        List<Object> elements = new ArrayList<>();
        if ("live".equals(rq.param("source"))) {
            group.put("id", "live");
            group.put("name", "En direct");
            for (Map<String, Object> live : epg(res, null)) {
                if (live.get("mediaUrn") != null && isCurrentLive(res, live)) elements.add(live);
            }
        } else {
            Map<String, Object> playlist = null;
            if ("playlist".equals(rq.param("source"))) {
                for (String id : data.elements.keySet()) {
                    Map<String, Object> candidate = res.element(id);
                    if (!"playlist".equals(candidate.get("type"))) continue;
                    for (Object item : (List<Object>) candidate.getOrDefault("additionalElements", List.of())) {
                        if (urn.equals(((Map<String, Object>) item).get("mediaUrn"))) playlist = candidate;
                    }
                }
            }
            if (playlist != null) {
                group.put("id", playlist.get("oid"));
                group.put("name", playlist.get("title"));
                elements.addAll((List<Object>) playlist.get("additionalElements"));
            } else {
                Object sport = element.get("sport") == null ? null : ((Map<String, Object>) element.get("sport")).get("sportKey");
                group.put("id", "related-" + element.get("oid"));
                group.put("name", element.get("title"));
                elements.add(element);
                for (String id : data.elements.keySet()) {
                    Map<String, Object> other = res.element(id);
                    Object otherSport = other.get("sport") == null ? null : ((Map<String, Object>) other.get("sport")).get("sportKey");
                    if (other.get("mediaUrn") != null && sport != null && sport.equals(otherSport)
                            && !urn.equals(other.get("mediaUrn"))) {
                        elements.add(other);
                    }
                }
            }
        }
        group.put("type", "swimlane");
        group.put("elements", elements);
        return group;
    }

    /** For each story media id asked, the elements shown beside it. */
    @SuppressWarnings("unchecked")
    private Object storyContent(Request rq, ContentData.Resolver res) {
        Map<String, Object> out = new LinkedHashMap<>();
        for (String id : rq.params("ids")) {
            Map<String, Object> element = res.element(id);
            if (element == null || !element.containsKey("_additional")) continue;
            List<Object> content = new ArrayList<>();
            for (Object other : (List<Object>) element.get("_additional")) content.add(res.element(other.toString()));
            out.put(id, content);
        }
        return out;
    }

    // EPG

    /** The EPG elements, all or those of an event, by start time. */
    private List<Map<String, Object>> epg(ContentData.Resolver res, String eventKey) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (String id : data.elements.keySet()) {
            Map<String, Object> element = res.element(id);
            if (Boolean.TRUE.equals(element.get("_epg")) && (eventKey == null || eventKey.equals(element.get("_event")))) {
                out.add(element);
            }
        }
        out.sort(Comparator.comparingLong(e -> start(e)));
        return out;
    }

    private static long start(Map<String, Object> element) {
        return ((Number) element.get("dateTime")).longValue();
    }

    private static boolean isCurrentLive(ContentData.Resolver res, Map<String, Object> element) {
        Object end = element.get("expirationDateTime");
        return start(element) <= res.now && (end == null || res.now < ((Number) end).longValue());
    }

    /** Only the given channels, when the caller names some. */
    private static boolean onChannels(Request rq, Map<String, Object> element) {
        List<String> channels = rq.params("liveChannels");
        return channels.isEmpty() || channels.contains(element.get("channel"));
    }

    /** The EPG of a day (yyyy-MM-dd, today by default). */
    private Object epgDay(Request rq, ContentData.Resolver res, String event) {
        LocalDate day;
        try {
            day = rq.param("day") == null || rq.param("day").isEmpty() ? res.today : LocalDate.parse(rq.param("day"));
        } catch (DateTimeParseException e) {
            throw new Status(400, "Bad day " + rq.param("day"));
        }
        long from = res.dayStart(day);
        long to = res.dayStart(day.plusDays(1));
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> element : epg(res, event)) {
            if (start(element) >= from && start(element) < to && onChannels(rq, element)) out.add(element);
        }
        return out;
    }

    private Object epgLive(Request rq, ContentData.Resolver res, String event) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> element : epg(res, event)) {
            if (isCurrentLive(res, element) && onChannels(rq, element)) out.add(element);
        }
        return out;
    }

    /** The days the EPG covers, its tags and the days of each tag. */
    @SuppressWarnings("unchecked")
    private Object calendar(ContentData.Resolver res, String event, String eventKey) {
        List<Map<String, Object>> elements = epg(res, event);
        Map<String, Object> tags = new LinkedHashMap<>();
        Map<String, Set<String>> days = new LinkedHashMap<>();
        LocalDate first = res.today;
        LocalDate last = res.today;
        for (Map<String, Object> element : elements) {
            LocalDate day = java.time.Instant.ofEpochMilli(start(element)).atZone(res.zone).toLocalDate();
            // The live guide runs from today, the day its first page and today link stand for; an event's calendar spans its days.
            if (event == null && day.isBefore(first)) continue;
            if (day.isBefore(first)) first = day;
            if (day.isAfter(last)) last = day;
            for (Object tag : (List<Object>) element.getOrDefault("tags", List.of())) {
                String id = String.valueOf(((Map<String, Object>) tag).get("id"));
                tags.putIfAbsent(id, tag);
                days.computeIfAbsent(id, k -> new TreeSet<>()).add(day.toString());
            }
        }
        Map<String, Object> calendar = new LinkedHashMap<>();
        calendar.put("startDateTime", res.dayStart(first));
        calendar.put("endDateTime", res.dayStart(last.plusDays(1)) - 1000);
        calendar.put("tags", new ArrayList<>(tags.values()));
        calendar.put("datesByTags", days);
        Object eventData = eventKey == null ? null : data.events.get(eventKey);
        if (eventData != null) calendar.put("todayLink", res.resolve(((Map<String, Object>) eventData).get("todayLink")));
        return calendar;
    }

    @SuppressWarnings("unchecked")
    private Object eventTags(ContentData.Resolver res, String eventKey) {
        List<Object> tags = new ArrayList<>();
        for (Object group : (List<Object>) res.resolve(event(eventKey).get("tagGroups"))) {
            tags.addAll((List<Object>) ((Map<String, Object>) group).get("tags"));
        }
        return tags;
    }

    /** The deep link of a pushed event item, or of one of its incidents. */
    @SuppressWarnings("unchecked")
    private Object notificationAction(Request rq) {
        Map<String, Object> action = found((Map<String, Object>) section("notificationActions").get(rq.required("eventItemId")),
                "event item " + rq.param("eventItemId"));
        Object deepLink = action.get("deepLink");
        Map<String, Object> incidents = (Map<String, Object>) action.get("_incidents");
        String incident = rq.param("incidentId");
        if (incident != null && incidents != null && incidents.containsKey(incident)) deepLink = incidents.get(incident);
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("deepLink", deepLink);
        return out;
    }

    // Push (PushService)

    /** What the push back end keeps of one channel. */
    private static final class Channel {
        String registerKey;
        String namedUser;
        final Set<String> tags = new LinkedHashSet<>();
        final Set<String> elements = new LinkedHashSet<>();
    }

    private Channel channel(String key) {
        return channels.computeIfAbsent(key, k -> new Channel());
    }

    private Object push(Request rq, ContentData.Resolver res) {
        List<String> p = rq.path.subList(3, rq.path.size());
        if (p.size() == 3 && "screens".equals(p.get(1)) && "GET".equals(rq.method)) {
            return found(res.resolve(data.push.get(p.get(2))), "screen " + p.get(2));
        }
        if (p.size() < 5 || !"channels".equals(p.get(1))) throw new Status(404, "Not found");
        String key = p.get(0) + "/" + p.get(3);
        String what = p.get(4);
        String method = rq.method;
        boolean authorized = rq.header("Authorization") != null && !rq.header("Authorization").isEmpty();
        if ("register".equals(what) && p.size() == 6 && "POST".equals(method)) {
            String old = rq.param("oldChannelId");
            Channel moved = old == null || old.isEmpty() ? null : channels.remove(p.get(0) + "/" + old);
            Channel channel = moved != null ? channels.merge(key, moved, (existing, previous) -> existing) : channel(key);
            synchronized (channel) {
                channel.registerKey = p.get(5);
            }
            return null;
        }
        if ("nameduser".equals(what) && p.size() == 5) {
            if ("PUT".equals(method)) {
                if (!authorized) throw new Status(401, "Authorization required");
                Channel channel = channel(key);
                synchronized (channel) {
                    channel.namedUser = rq.header("Authorization");
                }
                return null;
            }
            if ("DELETE".equals(method)) {
                Channel channel = channel(key);
                synchronized (channel) {
                    channel.namedUser = null;
                }
                return null;
            }
        }
        if ("tags".equals(what)) {
            Channel channel = channel(key);
            if (p.size() == 5 && "GET".equals(method)) {
                List<Object> out = new ArrayList<>();
                synchronized (channel) {
                    for (String tag : channel.tags) out.add(subscribedTag(res, tag));
                }
                return out;
            }
            if (p.size() > 5) {
                String tag = String.join("/", p.subList(5, p.size()));
                if ("PUT".equals(method)) {
                    Map<String, Object> known = pushTag(res, tag);
                    if (!authorized && known != null && Boolean.TRUE.equals(known.get("requireAuthentication"))) {
                        throw new Status(401, "Authorization required");
                    }
                    synchronized (channel) {
                        channel.tags.add(tag);
                    }
                    return null;
                }
                if ("DELETE".equals(method)) {
                    synchronized (channel) {
                        channel.tags.remove(tag);
                    }
                    return null;
                }
            }
        }
        if ("elements".equals(what) && p.size() == 6) {
            Channel channel = channel(key);
            synchronized (channel) {
                if ("GET".equals(method) && "key".equals(p.get(5))) return new ArrayList<>(channel.elements);
                if ("PUT".equals(method)) {
                    channel.elements.add(p.get(5));
                    return null;
                }
                if ("DELETE".equals(method)) {
                    channel.elements.remove(p.get(5));
                    return null;
                }
            }
        }
        throw new Status(404, "Not found");
    }

    /** The tag of that id on the notification screens, or null. */
    @SuppressWarnings("unchecked")
    private Map<String, Object> pushTag(ContentData.Resolver res, String id) {
        for (Object screen : data.push.values()) {
            for (Object tag : (List<Object>) ((Map<String, Object>) screen).get("tags")) {
                if (id.equals(((Map<String, Object>) tag).get("id"))) return res.resolveMap(tag);
            }
        }
        return null;
    }

    /** A subscribed tag as the channel lists it: a user tag, unless it is an Airship setting. */
    private Map<String, Object> subscribedTag(ContentData.Resolver res, String id) {
        Map<String, Object> tag = pushTag(res, id);
        if (tag == null) {
            tag = new LinkedHashMap<>();
            tag.put("id", id);
            tag.put("title", id);
        }
        if (!"UA_CONFIG".equals(tag.get("type"))) tag.put("type", "USER_TAG");
        return tag;
    }

    // The placeholder image

    /** A PNG of one solid colour. */
    private static byte[] placeholderPng(int width, int height, int rgb) {
        try {
            ByteArrayOutputStream pixels = new ByteArrayOutputStream();
            try (DeflaterOutputStream deflate = new DeflaterOutputStream(pixels)) {
                for (int y = 0; y < height; y++) {
                    deflate.write(0);
                    for (int x = 0; x < width; x++) {
                        deflate.write(rgb >> 16);
                        deflate.write(rgb >> 8);
                        deflate.write(rgb);
                    }
                }
            }
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            png.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
            chunk(png, "IHDR", ByteBuffer.allocate(13).putInt(width).putInt(height).put((byte) 8).put((byte) 2).array());
            chunk(png, "IDAT", pixels.toByteArray());
            chunk(png, "IEND", new byte[0]);
            return png.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(ByteArrayOutputStream png, String type, byte[] body) throws IOException {
        CRC32 crc = new CRC32();
        crc.update(type.getBytes(StandardCharsets.US_ASCII));
        crc.update(body);
        png.write(ByteBuffer.allocate(4).putInt(body.length).array());
        png.write(type.getBytes(StandardCharsets.US_ASCII));
        png.write(body);
        png.write(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }
}
