// Stand-in for the older generation's REST backend (no/calvadex/reise/network/Backend.java), which
// cannot be had here. A small JDK HTTP server on this machine; every answer is computed from the
// request (stop ids and positions from the coordinates asked for, departures from the clock) and from
// what it holds: the places it has handed out (by id, for plans, streets and line routes) and the
// deviations and situations that a run or a test sets (addDeviation, addSituation).
package reisebackend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.time.temporal.ChronoUnit;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ReiseBackendStandIn {
    private static final Pattern COORDINATES = Pattern.compile("\\(x=(-?\\d+),y=(-?\\d+)\\)");
    private static final Pattern POINT = Pattern.compile("\"x\":(-?[\\d.]+),\"y\":(-?[\\d.]+)");
    /** The rides of the trips planned so far, by tour id: the stops' positions and the ride's first and last minute, for the trip's stop list. */
    private static final java.util.Map<Integer, int[]> rides = new java.util.concurrent.ConcurrentHashMap<>();
    private static final java.util.concurrent.atomic.AtomicInteger tours = new java.util.concurrent.atomic.AtomicInteger();
    /** The places handed out so far, by id. */
    private static final java.util.Map<Long, Known> known = new java.util.concurrent.ConcurrentHashMap<>();
    private final java.util.List<Deviation> deviations = new java.util.concurrent.CopyOnWriteArrayList<>();
    private final java.util.List<Situation> situations = new java.util.concurrent.CopyOnWriteArrayList<>();
    private final HttpServer server;

    public ReiseBackendStandIn(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private record Known(String type, String name, int x, int y) {
    }

    private record Deviation(int id, String header, String lead, String body, long from, long to, String[] lines) {
    }

    private record Situation(String number, String summary, String description, String detail, String severity, long updated, String[] lines) {
    }

    /** A deviation on the given lines, valid from an hour ago for a day; their departures carry it. Returns its id. */
    public int addDeviation(String header, String lead, String body, String... lines) {
        long now = System.currentTimeMillis();
        Deviation deviation = new Deviation(deviations.size() + 1, header, lead, body, now - 3600_000L, now + 24 * 3600_000L, lines);
        deviations.add(deviation);
        return deviation.id();
    }

    /** A situation (crisis) of the given severity ("severe" is what the app asks for) on the given lines. */
    public void addSituation(String summary, String description, String detail, String severity, String... lines) {
        situations.add(new Situation("SX:" + (situations.size() + 1), summary, description, detail, severity, System.currentTimeMillis(), lines));
    }

    private static String param(String query, String name) {
        if (query != null) {
            for (String pair : query.split("&")) {
                String[] kv = pair.split("=", 2);
                if (kv[0].equals(name) && kv.length == 2) {
                    return URLDecoder.decode(kv[1], StandardCharsets.UTF_8);
                }
            }
        }
        return null;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().toLowerCase(Locale.ROOT).replaceAll("/+", "/");
        String query = exchange.getRequestURI().getRawQuery();
        String body;
        if (path.startsWith("/place/getcloseststops")) {
            body = closestStops(param(query, "coordinates"), param(query, "proposals"));
        } else if (path.startsWith("/stopvisit/getdepartures")) {
            body = departures(Long.parseLong(param(query, "id")));
        } else if (path.startsWith("/travel/gettravels")) {
            body = travels(param(query, "fromplace"), param(query, "toplace"), param(query, "time"), param(query, "isAfter"), param(query, "transporttypes"));
        } else if (path.startsWith("/favourites/getfavourites")) {
            body = favourites(param(query, "favouritesRequest"));
        } else if (path.startsWith("/place/getplaces")) {
            body = places(param(query, "id"));
        } else if (path.startsWith("/trip/gettrip/")) {
            String id = path.substring("/trip/gettrip/".length()).replace("/", "");
            body = id.contains("-") ? lineTrip(id) : tripStops(rides.get(Integer.parseInt(id)));
        } else if (path.startsWith("/place/getstopsbyarea")) {
            body = stopsByArea(Integer.parseInt(param(query, "xmin")), Integer.parseInt(param(query, "xmax")),
                    Integer.parseInt(param(query, "ymin")), Integer.parseInt(param(query, "ymax")));
        } else if (path.startsWith("/place/getsalepointsbyarea") || path.startsWith("/place/getpelbetecstations")) {
            body = pointsByArea(path.startsWith("/place/getsalepointsbyarea"), degrees(param(query, "latmin")), degrees(param(query, "latmax")),
                    degrees(param(query, "longmin")), degrees(param(query, "longmax")));
        } else if (path.startsWith("/street/getstreet/")) {
            body = street(Long.parseLong(path.substring("/street/getstreet/".length()).replace("/", "")));
        } else if (path.startsWith("/sx/getdeviations")) {
            body = deviations(param(query, "ids"));
        } else if (path.startsWith("/travel/getroute")) {
            body = walk(param(query, "stops"));
        } else if (path.startsWith("/rest/getvalidities")) {
            long now = System.currentTimeMillis();
            body = String.format(Locale.ROOT, "{\"ValidFrom\":\"/Date(%d+0000)/\",\"ValidTo\":\"/Date(%d+0000)/\"}", now, now + 90L * 24 * 3600 * 1000);
        } else if (path.startsWith("/sx/getsituations")) {
            body = situations(path.replaceAll(".*/severity/([^/]*).*", "$1"));
        } else {
            body = null;
        }
        byte[] bytes = (body == null ? "[]" : body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(body == null ? 404 : 200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Stops on a line eastwards from the asked position, 150 m apart; id and lines follow from the position. */
    static String closestStops(String coordinates, String proposals) {
        Matcher m = COORDINATES.matcher(coordinates == null ? "" : coordinates);
        boolean found = m.find();
        int x = found ? Integer.parseInt(m.group(1)) : 0;
        int y = found ? Integer.parseInt(m.group(2)) : 0;
        int count = proposals == null ? 5 : Math.min(Integer.parseInt(proposals), 10);
        StringBuilder json = new StringBuilder("[");
        for (int i = 0; i < count; i++) {
            int sx = x + 150 * i;
            if (i > 0) json.append(',');
            json.append(stop(stopId(sx, y), null, sx, y));
        }
        return json.append(']').toString();
    }

    private static long stopId(int x, int y) {
        return 3000000L + Math.floorMod(x / 10 * 31 + y / 10, 1000000);
    }

    /** A stop with the two lines that follow from its id, remembered by id; its name is "Stop" and the id's last digits unless given. */
    private static String stop(long id, String name, int x, int y) {
        name = name != null ? name : "Stop " + id % 1000;
        known.put(id, new Known("Stop", name, x, y));
        return String.format(Locale.ROOT,
                "{\"ID\":%d,\"PlaceType\":\"Stop\",\"District\":\"Grid %d-%d\",\"X\":%d,\"Y\":%d,\"Name\":%s,\"Lines\":[%s]}",
                id, x / 1000, y / 1000, x, y, quote(name), linesJson(id));
    }

    /** A stop's two lines, which follow from its id: a bus line (type 2, vehicle mode 0) and a metro line (type 8, mode 4). */
    private static long[] lines(long stopId) {
        return new long[]{stopId % 20 + 1, stopId % 7 + 20};
    }

    /** A stop's two lines as the answers list them. */
    private static String linesJson(long stopId) {
        return line(lines(stopId)[0], 2) + "," + line(lines(stopId)[1], 8);
    }

    private static String quote(String text) {
        return "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    /** The stops in the box: one every 300 m on the grid, and those handed out before that lie in it. */
    static String stopsByArea(int xmin, int xmax, int ymin, int ymax) {
        java.util.Map<Long, String> stops = new java.util.LinkedHashMap<>();
        for (int x = Math.floorDiv(xmin + 299, 300) * 300; x <= xmax && stops.size() < 300; x += 300) {
            for (int y = Math.floorDiv(ymin + 299, 300) * 300; y <= ymax && stops.size() < 300; y += 300) {
                stops.put(stopId(x, y), stop(stopId(x, y), null, x, y));
            }
        }
        for (java.util.Map.Entry<Long, Known> place : known.entrySet()) {
            Known k = place.getValue();
            if (k.type().equals("Stop") && k.x() >= xmin && k.x() <= xmax && k.y() >= ymin && k.y() <= ymax && !stops.containsKey(place.getKey())) {
                stops.put(place.getKey(), stop(place.getKey(), k.name(), k.x(), k.y()));
            }
        }
        return "[" + String.join(",", stops.values()) + "]";
    }

    /** A coordinate sent with a decimal comma or point. */
    private static double degrees(String value) {
        return Double.parseDouble(value.replace(',', '.'));
    }

    /** Sale points (or bike racks, half a step off) in the box, on a grid of 0.004° of latitude by 0.008° of longitude. */
    static String pointsByArea(boolean salePoints, double latmin, double latmax, double longmin, double longmax) {
        double offset = salePoints ? 0 : 0.5;
        StringBuilder json = new StringBuilder("[");
        for (long i = (long) Math.ceil(latmin / 0.004 - offset); (i + offset) * 0.004 <= latmax && json.length() < 100_000; i++) {
            for (long j = (long) Math.ceil(longmin / 0.008 - offset); (j + offset) * 0.008 <= longmax && json.length() < 100_000; j++) {
                double lat = (i + offset) * 0.004, lng = (j + offset) * 0.008;
                long n = Math.floorMod(i * 31 + j, 1000);
                json.append(json.length() > 1 ? "," : "").append(salePoints
                        ? String.format(Locale.ROOT, "{\"Latitude\":%.6f,\"Longitude\":%.6f,\"Name\":\"Sale point %d\",\"Address\":\"Street %d\",\"ZipCode\":\"0150\",\"ZipCity\":\"Oslo\"}", lat, lng, n, n % 50 + 1)
                        : String.format(Locale.ROOT, "{\"Center\":{\"Latitude\":%.6f,\"Longitude\":%.6f},\"Title\":\"Bike rack %d\",\"Subtitle\":\"Oslo\",\"Availability\":{\"Bikes\":%d,\"Locks\":%d}}", lat, lng, n, n % 13, 12 - n % 13));
            }
        }
        return json.append(']').toString();
    }

    /** A street handed out before, with twelve house numbers 20 m apart eastwards from its position. */
    static String street(long id) {
        Known street = known.get(id);
        if (street == null || !street.type().equals("Street")) {
            return null;
        }
        StringBuilder houses = new StringBuilder();
        for (int n = 1; n <= 12; n++) {
            houses.append(n > 1 ? "," : "").append(String.format(Locale.ROOT, "{\"Name\":\"%d\",\"X\":%d,\"Y\":%d}", n, street.x() + 20 * (n - 1), street.y()));
        }
        return "{\"Name\":" + quote(street.name()) + ",\"Houses\":[" + houses + "]}";
    }

    private static String line(long number, int transportation) {
        return String.format(Locale.ROOT, "{\"ID\":%d,\"Name\":\"%d\",\"Transportation\":%d,\"LineColour\":\"%s\"}",
                number, number, transportation, transportation == 2 ? "E60000" : "0B91EF");
    }

    /** Two departures per line of the stop (or of the one line asked for), every 10 minutes from now. */
    String departures(long stopId) {
        return "[" + visits(stopId, null) + "]";
    }

    private String visits(long stopId, String onlyLine) {
        OffsetDateTime now = OffsetDateTime.now(ZoneOffset.UTC).truncatedTo(ChronoUnit.MINUTES);
        StringBuilder json = new StringBuilder();
        long[] lines = lines(stopId);
        for (int l = 0; l < lines.length; l++) {
            if (onlyLine != null && !onlyLine.equals(String.valueOf(lines[l]))) {
                continue;
            }
            for (int k = 1; k <= 2; k++) {
                OffsetDateTime at = now.plusMinutes(10L * k + l);
                String time = at.toString();
                if (json.length() > 0) json.append(',');
                json.append(String.format(Locale.ROOT,
                        "{\"MonitoredVehicleJourney\":{\"LineRef\":\"%d\",\"PublishedLineName\":\"%d\",\"VehicleMode\":%d,"
                                + "\"VehicleJourneyName\":\"%d-%d-%d\",\"Monitored\":true,\"DestinationName\":\"Terminus %d\","
                                + "\"MonitoredCall\":{\"AimedDepartureTime\":\"%s\",\"ExpectedDepartureTime\":\"%s\","
                                + "\"DeparturePlatformName\":\"%d\",\"DestinationDisplay\":\"Terminus %d\"}},"
                                + "\"Extensions\":{\"LineColour\":\"%s\",\"Deviations\":[%s]}}",
                        lines[l], lines[l], l == 0 ? 0 : 4, lines[l], stopId, at.toEpochSecond() / 60, lines[l], time, time, l + 1, lines[l], l == 0 ? "E60000" : "0B91EF",
                        deviationHeaders(String.valueOf(lines[l]))));
            }
        }
        return json.toString();
    }

    /** Realtime departures of favourites, each asked for as stopId-lineRef-destination. */
    String favourites(String request) {
        StringBuilder json = new StringBuilder("[");
        for (String key : request == null || request.isEmpty() ? new String[0] : request.split(",")) {
            String[] parts = key.split("-", 3);
            if (json.length() > 1) json.append(',');
            json.append(String.format(Locale.ROOT, "{\"StopID\":%s,\"LineID\":%s,\"Destination\":\"%s\",\"MonitoredStopVisits\":[%s]}",
                    parts[0], parts[1], parts.length > 2 ? parts[2] : "", visits(Long.parseLong(parts[0]), parts[1])));
        }
        return json.append(']').toString();
    }

    /** Places whose names start with the query: a stop, a street and an area, placed by the query's hash. */
    static String places(String query) {
        String name = query == null || query.isEmpty() ? "?" : Character.toUpperCase(query.charAt(0)) + query.substring(1);
        int h = Math.floorMod(name.hashCode(), 4000);
        long id = 3000000L + Math.floorMod(name.hashCode(), 1000000);
        known.put(id, new Known("Stop", name, 595000 + h, 6641000 + h));
        known.put(id + 1, new Known("Street", name + " street", 595100 + h, 6641000 + h));
        known.put(id + 2, new Known("Area", name + " area", 595000 + h, 6641100 + h));
        return String.format(Locale.ROOT, "[{\"ID\":%d,\"PlaceType\":\"Stop\",\"District\":\"Oslo\",\"X\":%d,\"Y\":%d,\"Name\":\"%s\",\"Lines\":[%s]},"
                        + "{\"ID\":%d,\"PlaceType\":\"Street\",\"District\":\"Oslo\",\"X\":%d,\"Y\":%d,\"Name\":\"%s street\"},"
                        + "{\"ID\":%d,\"PlaceType\":\"Area\",\"District\":\"Oslo\",\"X\":%d,\"Y\":%d,\"Name\":\"%s area\"}]",
                id, 595000 + h, 6641000 + h, name, line(lines(id)[0], 2), id + 1, 595100 + h, 6641000 + h, name, id + 2, 595000 + h, 6641100 + h, name);
    }

    /**
     * Three trips, 10 minutes apart, leaving from the asked time on, or arriving by it when isAfter is "false": walk to
     * a stop by the start, ride the first of its lines whose mode ("bus", "metro") the asked transport types hold to a
     * stop by the destination, walk on. No trips when the transport types hold neither.
     */
    static String travels(String from, String to, String time, String isAfter, String transportTypes) {
        int[] f = point(from), t = point(to);
        if (f == null || t == null) {
            return "{\"TravelProposals\":[],\"ReisError\":{\"ID\":1,\"Description\":\"Unknown place\"}}";
        }
        int fx = f[0], fy = f[1];
        int tx = t[0], ty = t[1];
        // the app asks in Oslo time; the answer's times carry their offset
        java.time.OffsetDateTime start = java.time.LocalDateTime.parse(time, java.time.format.DateTimeFormatter.ofPattern("ddMMyyyyHHmmss"))
                .atZone(java.time.ZoneId.of("Europe/Oslo")).toOffsetDateTime();
        long rideMinutes = Math.max(2, (Math.abs(tx - fx) + Math.abs(ty - fy)) / 400);
        String modes = "," + (transportTypes == null ? "bus,metro" : transportTypes) + ",";
        int l = modes.contains(",bus,") ? 0 : modes.contains(",metro,") ? 1 : -1;
        if (l < 0) {
            return "{\"TravelProposals\":[]}";
        }
        long aId = stopId(fx + 100, fy), line = lines(aId)[l];
        if ("false".equals(isAfter)) {
            start = start.minusMinutes(24 + rideMinutes);
        }
        String a = place(aId, "Stop", fx + 100, fy);
        String b = place(stopId(tx - 100, ty), "Stop", tx - 100, ty);
        StringBuilder json = new StringBuilder("{\"TravelProposals\":[");
        for (int k = 0; k < 3; k++) {
            int tour = tours.incrementAndGet();
            java.time.OffsetDateTime leave = start.plusMinutes(10L * k), board = leave.plusMinutes(2), off = board.plusMinutes(rideMinutes), arrive = off.plusMinutes(2);
            rides.put(tour, new int[]{fx + 100, fy, tx - 100, ty, (int) (board.toEpochSecond() / 60), (int) (off.toEpochSecond() / 60)});
            if (k > 0) json.append(',');
            json.append(String.format(Locale.ROOT, "{\"DepartureTime\":\"%s\",\"ArrivalTime\":\"%s\",\"Stages\":[%s,%s,%s]}", leave, arrive,
                    String.format(Locale.ROOT, "{\"DeparturePoint\":%s,\"ArrivalPoint\":%s,\"DepartureTime\":\"%s\",\"ArrivalTime\":\"%s\"}", place(0, "Area", fx, fy), a, leave, board),
                    String.format(Locale.ROOT, "{\"DepartureStop\":%s,\"ArrivalStop\":%s,\"DepartureTime\":\"%s\",\"ArrivalTime\":\"%s\",\"LineName\":\"%d\",\"LineRef\":\"%d\",\"Destination\":\"Terminus %d\",\"Transportation\":%d,\"LineColour\":\"%s\",\"TourID\":%d}",
                            a, b, board, off, line, line, line, l == 0 ? 2 : 8, l == 0 ? "E60000" : "0B91EF", tour),
                    String.format(Locale.ROOT, "{\"DeparturePoint\":%s,\"ArrivalPoint\":%s,\"DepartureTime\":\"%s\",\"ArrivalTime\":\"%s\"}", b, place(0, "Area", tx, ty), off, arrive)));
        }
        return json.append("]}").toString();
    }

    /** A place given as coordinates "(x=…,y=…)" or as the id of a place handed out before: its position. */
    private static int[] point(String place) {
        Matcher m = COORDINATES.matcher(place == null ? "" : place);
        if (m.find()) {
            return new int[]{Integer.parseInt(m.group(1)), Integer.parseInt(m.group(2))};
        }
        Known k = place.matches("\\d+") ? known.get(Long.parseLong(place)) : null;
        return k == null ? null : new int[]{k.x(), k.y()};
    }

    /**
     * A line's run (id "line-stop-minute", as the departures hand it out): seven stops 400 m apart eastwards, the
     * asked stop in the middle at the departure's minute, two minutes between stops.
     */
    static String lineTrip(String id) {
        String[] parts = id.split("-");
        long line = Long.parseLong(parts[0]), stopId = Long.parseLong(parts[1]), minute = Long.parseLong(parts[2]);
        Known from = known.get(stopId);
        if (from == null) {
            return null;
        }
        StringBuilder json = new StringBuilder("{\"Stops\":[");
        for (int i = -3; i <= 3; i++) {
            int x = from.x() + 400 * i;
            long sid = i == 0 ? stopId : stopId(x, from.y());
            String name = i == 0 ? from.name() : "Stop " + sid % 1000;
            if (i != 0) known.put(sid, new Known("Stop", name, x, from.y()));
            json.append(i > -3 ? "," : "").append(String.format(Locale.ROOT,
                    "{\"ID\":%d,\"Name\":%s,\"DepartureTime\":\"%s\",\"X\":%d,\"Y\":%d,\"AlightingAllowed\":true,\"BoardingAllowed\":true,\"Lines\":[%s]}",
                    sid, quote(name), java.time.Instant.ofEpochSecond((minute + 2L * i) * 60), x, from.y(), line(line, line > 20 ? 8 : 2)));
        }
        return json.append("]}").toString();
    }

    /** The headers of the deviations on a line, as departures carry them. */
    private String deviationHeaders(String line) {
        StringBuilder json = new StringBuilder();
        for (Deviation deviation : deviations) {
            if (java.util.Arrays.asList(deviation.lines()).contains(line)) {
                json.append(json.length() > 0 ? "," : "").append("{\"ID\":").append(deviation.id()).append(",\"Header\":").append(quote(deviation.header())).append('}');
            }
        }
        return json.toString();
    }

    /** The deviations asked for by id ("1,2"), in that order. */
    String deviations(String ids) {
        StringBuilder json = new StringBuilder("[");
        for (String id : ids == null || ids.isEmpty() ? new String[0] : ids.split(",")) {
            for (Deviation d : deviations) {
                if (String.valueOf(d.id()).equals(id.trim())) {
                    StringBuilder lines = new StringBuilder();
                    for (String line : d.lines()) {
                        lines.append(lines.length() > 0 ? "," : "").append(String.format(Locale.ROOT, "{\"lineName\":%s,\"transportationTypeID\":%d}",
                                quote(line), Long.parseLong(line) > 20 ? 8 : 2));
                    }
                    json.append(json.length() > 1 ? "," : "").append(String.format(Locale.ROOT,
                            "{\"id\":%d,\"header\":%s,\"lead\":%s,\"body\":%s,\"validFrom\":\"/Date(%d+0000)/\",\"validTo\":\"/Date(%d+0000)/\","
                                    + "\"lastUpdated\":\"/Date(%d+0000)/\",\"stops\":[],\"lines\":[%s]}",
                            d.id(), quote(d.header()), quote(d.lead()), quote(d.body()), d.from(), d.to(), d.from(), lines));
                }
            }
        }
        return json.append(']').toString();
    }

    /** The situations held of the asked severity. */
    String situations(String severity) {
        StringBuilder json = new StringBuilder();
        for (Situation s : situations) {
            if (!s.severity().equalsIgnoreCase(severity)) {
                continue;
            }
            StringBuilder networks = new StringBuilder();
            for (String line : s.lines()) {
                networks.append(networks.length() > 0 ? "," : "").append(String.format(Locale.ROOT,
                        "{\"affectedLine\":{\"lineRef\":%s,\"publishedLineName\":%s,\"transportationType\":\"%d\"}}", quote(line), quote(line), Long.parseLong(line) > 20 ? 8 : 2));
            }
            json.append(json.length() > 0 ? "," : "").append(String.format(Locale.ROOT,
                    "{\"situationNumber\":%s,\"summary\":%s,\"description\":%s,\"detail\":%s,\"severity\":%s,"
                            + "\"affects\":{\"networks\":[%s],\"stopPlaces\":[]},\"extensions\":{\"lastUpdated\":\"%s\"}}",
                    quote(s.number()), quote(s.summary()), quote(s.description()), quote(s.detail()), quote(s.severity()), networks, java.time.Instant.ofEpochMilli(s.updated())));
        }
        return "{\"situationExchangeDelivery\":{\"situations\":[" + json + "]}}";
    }

    /** The stops of a ride: its two ends and two stops evenly between them, in place and time. */
    static String tripStops(int[] ride) {
        if (ride == null) {
            return null;
        }
        StringBuilder json = new StringBuilder("{\"Stops\":[");
        for (int i = 0; i <= 3; i++) {
            int x = ride[0] + (ride[2] - ride[0]) * i / 3, y = ride[1] + (ride[3] - ride[1]) * i / 3;
            long id = stopId(x, y), minute = ride[4] + (ride[5] - ride[4]) * i / 3;
            json.append(i > 0 ? "," : "").append(String.format(Locale.ROOT,
                    "{\"ID\":%d,\"Name\":\"Stop %d\",\"DepartureTime\":\"%s\",\"X\":%d,\"Y\":%d,\"AlightingAllowed\":true,\"BoardingAllowed\":true,\"Lines\":[%s]}",
                    id, id % 1000, java.time.Instant.ofEpochSecond(minute * 60), x, y, linesJson(id)));
        }
        return json.append("]}").toString();
    }

    /** A walk: a straight path from the first to the last of the asked points. */
    static String walk(String stops) {
        Matcher m = POINT.matcher(stops == null ? "" : stops);
        StringBuilder path = new StringBuilder();
        while (m.find()) {
            path.append(path.length() > 0 ? "," : "").append('[').append(m.group(1)).append(',').append(m.group(2)).append(']');
        }
        return "{\"routes\":{\"features\":[{\"geometry\":{\"paths\":[[" + path + "]]}}]}}";
    }

    private static String place(long id, String type, int x, int y) {
        return String.format(Locale.ROOT, "{\"ID\":%d,\"PlaceType\":\"%s\",\"X\":%d,\"Y\":%d,\"Name\":\"%s\",\"Lines\":[%s]}",
                id, type, x, y, id == 0 ? "Point " + x / 100 + "-" + y / 100 : "Stop " + id % 1000, id == 0 ? "" : linesJson(id));
    }

    public static void main(String[] args) throws IOException {
        ReiseBackendStandIn server = new ReiseBackendStandIn(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println("Reise backend stand-in on http://127.0.0.1:" + server.port());
    }
}
