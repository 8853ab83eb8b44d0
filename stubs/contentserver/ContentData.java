/*
 * Stand-in for the app's content backend (the server behind configuration_hummingbird_url): the
 * data set of ContentServer. It reads the JSON files of stubs/contentserver/data and resolves, per
 * request, the placeholders they hold:
 *   "@now", "@now-2h", "@now/10m"  the current time (floored to the hour, or to the given step)
 *                                  plus offsets in m, h or d, as epoch milliseconds;
 *   "@day-1 20:00", "@day+2"       a local day relative to today, at a time of day (default 00:00);
 *   "@img/NAME"                    the URL of the placeholder image served by this server;
 *   "$el:ID", "$sport:KEY", "$swisstxt:ID"  the element, sport or swisstxt event of that id.
 * Keys starting with "_" are the server's own bookkeeping and are left out of every answer.
 */
package contentserver;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class ContentData {
    private static final JsonAdapter<Object> JSON = new Moshi.Builder().build().adapter(Object.class);
    private static final Pattern NOW = Pattern.compile("@now(?:/(\\d+)([mhd]))?((?:[+-]\\d+[mhd])*)");
    private static final Pattern OFFSET = Pattern.compile("([+-]\\d+)([mhd])");
    private static final Pattern DAY = Pattern.compile("@day([+-]\\d+)?(?: (\\d\\d):(\\d\\d))?");

    final Map<String, Object> config;
    final List<Object> navigation;
    final Map<String, Object> sports;
    final Map<String, Object> elements;
    final Map<String, Object> articles;
    final Map<String, Object> feeds;
    final Map<String, Object> events;
    final Map<String, Object> push;
    final Map<String, Object> misc;

    @SuppressWarnings("unchecked")
    ContentData(Path dir) throws IOException {
        config = (Map<String, Object>) read(dir.resolve("config.json"));
        navigation = (List<Object>) read(dir.resolve("navigation.json"));
        sports = (Map<String, Object>) read(dir.resolve("sports.json"));
        elements = (Map<String, Object>) read(dir.resolve("elements.json"));
        articles = (Map<String, Object>) read(dir.resolve("articles.json"));
        feeds = (Map<String, Object>) read(dir.resolve("feeds.json"));
        events = (Map<String, Object>) read(dir.resolve("events.json"));
        push = (Map<String, Object>) read(dir.resolve("push.json"));
        misc = (Map<String, Object>) read(dir.resolve("misc.json"));
    }

    private static Object read(Path file) throws IOException {
        return integral(JSON.fromJson(Files.readString(file)));
    }

    /** Moshi reads every number as a Double; whole numbers become Longs so that they are written back as such. */
    @SuppressWarnings("unchecked")
    private static Object integral(Object value) {
        if (value instanceof Map) {
            ((Map<?, Object>) value).replaceAll((k, v) -> integral(v));
        } else if (value instanceof List) {
            ((List<Object>) value).replaceAll(ContentData::integral);
        } else if (value instanceof Double && (Double) value == Math.rint((Double) value)) {
            return ((Double) value).longValue();
        }
        return value;
    }

    /** The JSON of a value, less the server's own "_" keys. */
    static String toJson(Object value) {
        return JSON.toJson(strip(value));
    }

    private static Object strip(Object value) {
        if (value instanceof Map) {
            Map<String, Object> out = new LinkedHashMap<>();
            ((Map<?, ?>) value).forEach((k, v) -> {
                if (!k.toString().startsWith("_")) out.put(k.toString(), strip(v));
            });
            return out;
        } else if (value instanceof List) {
            List<Object> out = new ArrayList<>();
            for (Object v : (List<?>) value) out.add(strip(v));
            return out;
        }
        return value;
    }

    /** Resolves the placeholders of the data against one request's clock and host. */
    final class Resolver {
        final long now = System.currentTimeMillis();
        final ZoneId zone = ZoneId.systemDefault();
        final LocalDate today = LocalDate.now(zone);
        private final String imageBase;
        private final Map<String, Object> refs = new HashMap<>();

        Resolver(String host) {
            imageBase = "http://" + host + "/images/";
        }

        Object resolve(Object value) {
            if (value instanceof Map) {
                Map<String, Object> out = new LinkedHashMap<>();
                ((Map<?, ?>) value).forEach((k, v) -> out.put(k.toString(), resolve(v)));
                return out;
            } else if (value instanceof List) {
                List<Object> out = new ArrayList<>();
                for (Object v : (List<?>) value) out.add(resolve(v));
                return out;
            } else if (value instanceof String) {
                String s = (String) value;
                if (s.startsWith("@img/")) return imageBase + s.substring(5) + ".png";
                if (s.startsWith("@now") || s.startsWith("@day")) return time(s);
                if (s.startsWith("$")) return ref(s);
            }
            return value;
        }

        @SuppressWarnings("unchecked")
        Map<String, Object> resolveMap(Object value) {
            return (Map<String, Object>) resolve(value);
        }

        long dayStart(LocalDate day) {
            return day.atStartOfDay(zone).toInstant().toEpochMilli();
        }

        private long time(String expr) {
            Matcher m = NOW.matcher(expr);
            if (m.matches()) {
                long step = m.group(1) == null ? 3_600_000L : Long.parseLong(m.group(1)) * unit(m.group(2));
                long t = now / step * step;
                Matcher o = OFFSET.matcher(m.group(3));
                while (o.find()) t += Long.parseLong(o.group(1)) * unit(o.group(2));
                return t;
            }
            m = DAY.matcher(expr);
            if (m.matches()) {
                LocalDate day = today.plusDays(m.group(1) == null ? 0 : Long.parseLong(m.group(1)));
                long minutes = m.group(2) == null ? 0 : Long.parseLong(m.group(2)) * 60 + Long.parseLong(m.group(3));
                return day.atStartOfDay(zone).plusMinutes(minutes).toInstant().toEpochMilli();
            }
            throw new IllegalArgumentException("Bad time in data: " + expr);
        }

        private long unit(String u) {
            return "m".equals(u) ? 60_000L : "h".equals(u) ? 3_600_000L : 86_400_000L;
        }

        /** "$kind:id", resolved once per request. */
        private Object ref(String ref) {
            if (refs.containsKey(ref)) return refs.get(ref);
            int colon = ref.indexOf(':');
            String kind = ref.substring(1, colon);
            String id = ref.substring(colon + 1);
            Object value;
            if ("el".equals(kind)) return element(id);
            else if ("sport".equals(kind)) value = sports.containsKey(id) ? resolve(sports.get(id)) : null;
            else if ("swisstxt".equals(kind)) value = swisstxtEvent(id);
            else throw new IllegalArgumentException("Bad reference in data: " + ref);
            refs.put(ref, value);
            return value;
        }

        @SuppressWarnings("unchecked")
        Map<String, Object> element(String id) {
            String key = "$el:" + id;
            if (!refs.containsKey(key)) refs.put(key, elements.containsKey(id) ? resolve(elements.get(id)) : null);
            return (Map<String, Object>) refs.get(key);
        }

        /** A swisstxt event, its state worked out from its start and duration. */
        @SuppressWarnings("unchecked")
        Map<String, Object> swisstxtEvent(String id) {
            Object raw = ((Map<String, Object>) misc.get("swisstxt")).get(id);
            if (raw == null) return null;
            Map<String, Object> event = resolveMap(raw);
            long start = ((Number) event.get("startTimestamp")).longValue();
            long end = start + ((Number) event.get("_durationMinutes")).longValue() * 60_000L;
            event.put("state", now < start ? "planned" : now < end ? "live" : "finished");
            return event;
        }
    }
}
