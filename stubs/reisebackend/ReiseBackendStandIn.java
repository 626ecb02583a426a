// Stand-in for the older generation's REST backend (no/calvadex/reise/network/Backend.java), which
// cannot be had here. A small JDK HTTP server on this machine; every answer is computed from the
// request (stop ids and positions from the coordinates asked for, departures from the clock).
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
    /** The rides of the trips planned so far, by tour id: the stops' positions, for the trip's stop list. */
    private static final java.util.Map<Integer, int[]> rides = new java.util.concurrent.ConcurrentHashMap<>();
    private static final java.util.concurrent.atomic.AtomicInteger tours = new java.util.concurrent.atomic.AtomicInteger();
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
            body = travels(param(query, "fromplace"), param(query, "toplace"), param(query, "time"));
        } else if (path.startsWith("/favourites/getfavourites")) {
            body = favourites(param(query, "favouritesRequest"));
        } else if (path.startsWith("/place/getplaces")) {
            body = places(param(query, "id"));
        } else if (path.startsWith("/trip/gettrip/")) {
            body = tripStops(rides.get(Integer.parseInt(path.substring("/trip/gettrip/".length()).replace("/", ""))));
        } else if (path.startsWith("/travel/getroute")) {
            body = walk(param(query, "stops"));
        } else if (path.startsWith("/rest/getvalidities")) {
            long now = System.currentTimeMillis();
            body = String.format(Locale.ROOT, "{\"ValidFrom\":\"/Date(%d+0000)/\",\"ValidTo\":\"/Date(%d+0000)/\"}", now, now + 90L * 24 * 3600 * 1000);
        } else if (path.startsWith("/sx/getsituations")) {
            body = "{\"situationExchangeDelivery\":{\"situations\":[]}}";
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
            long id = 3000000L + Math.floorMod(sx / 10 * 31 + y / 10, 1000000);
            if (i > 0) json.append(',');
            json.append(String.format(Locale.ROOT,
                    "{\"ID\":%d,\"PlaceType\":\"Stop\",\"District\":\"Grid %d-%d\",\"X\":%d,\"Y\":%d,\"Name\":\"Stop %d\",\"Lines\":[%s,%s]}",
                    id, sx / 1000, y / 1000, sx, y, id % 1000, line(id % 20 + 1, 2), line(id % 7 + 20, 8)));
        }
        return json.append(']').toString();
    }

    private static String line(long number, int transportation) {
        return String.format(Locale.ROOT, "{\"ID\":%d,\"Name\":\"%d\",\"Transportation\":%d,\"LineColour\":\"%s\"}",
                number, number, transportation, transportation == 2 ? "E60000" : "0B91EF");
    }

    /** Two departures per line of the stop (or of the one line asked for), every 10 minutes from now. */
    static String departures(long stopId) {
        return "[" + visits(stopId, null) + "]";
    }

    private static String visits(long stopId, String onlyLine) {
        OffsetDateTime now = OffsetDateTime.now(ZoneOffset.UTC).truncatedTo(ChronoUnit.MINUTES);
        StringBuilder json = new StringBuilder();
        long[] lines = {stopId % 20 + 1, stopId % 7 + 20};
        for (int l = 0; l < lines.length; l++) {
            if (onlyLine != null && !onlyLine.equals(String.valueOf(lines[l]))) {
                continue;
            }
            for (int k = 1; k <= 2; k++) {
                String time = now.plusMinutes(10L * k + l).toString();
                if (json.length() > 0) json.append(',');
                json.append(String.format(Locale.ROOT,
                        "{\"MonitoredVehicleJourney\":{\"LineRef\":\"%d\",\"PublishedLineName\":\"%d\",\"VehicleMode\":%d,"
                                + "\"VehicleJourneyName\":\"%d-%d\",\"Monitored\":true,\"DestinationName\":\"Terminus %d\","
                                + "\"MonitoredCall\":{\"AimedDepartureTime\":\"%s\",\"ExpectedDepartureTime\":\"%s\","
                                + "\"DeparturePlatformName\":\"%d\",\"DestinationDisplay\":\"Terminus %d\"}},"
                                + "\"Extensions\":{\"LineColour\":\"%s\",\"Deviations\":[]}}",
                        lines[l], lines[l], l == 0 ? 0 : 4, lines[l], k, lines[l], time, time, l + 1, lines[l], l == 0 ? "E60000" : "0B91EF"));
            }
        }
        return json.toString();
    }

    /** Realtime departures of favourites, each asked for as stopId-lineRef-destination. */
    static String favourites(String request) {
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
        return String.format(Locale.ROOT, "[{\"ID\":%d,\"PlaceType\":\"Stop\",\"District\":\"Oslo\",\"X\":%d,\"Y\":%d,\"Name\":\"%s\",\"Lines\":[%s]},"
                        + "{\"ID\":%d,\"PlaceType\":\"Street\",\"District\":\"Oslo\",\"X\":%d,\"Y\":%d,\"Name\":\"%s street\"},"
                        + "{\"ID\":%d,\"PlaceType\":\"Area\",\"District\":\"Oslo\",\"X\":%d,\"Y\":%d,\"Name\":\"%s area\"}]",
                id, 595000 + h, 6641000 + h, name, line(id % 20 + 1, 2), id + 1, 595100 + h, 6641000 + h, name, id + 2, 595000 + h, 6641100 + h, name);
    }

    /** Three trips, 10 minutes apart: walk to a stop by the start, a bus to a stop by the destination, walk on. */
    static String travels(String from, String to, String time) {
        Matcher f = COORDINATES.matcher(from), t = COORDINATES.matcher(to);
        if (!f.find() || !t.find()) {
            return "{\"TravelProposals\":[],\"ReisError\":{\"ID\":1,\"Description\":\"Unknown place\"}}";
        }
        int fx = Integer.parseInt(f.group(1)), fy = Integer.parseInt(f.group(2));
        int tx = Integer.parseInt(t.group(1)), ty = Integer.parseInt(t.group(2));
        java.time.LocalDateTime start = java.time.LocalDateTime.parse(time, java.time.format.DateTimeFormatter.ofPattern("ddMMyyyyHHmmss"));
        long rideMinutes = Math.max(2, (Math.abs(tx - fx) + Math.abs(ty - fy)) / 400);
        String a = place(3000000L + Math.floorMod(fx / 10 * 31 + fy / 10, 1000000), "Stop", fx + 100, fy);
        String b = place(3000000L + Math.floorMod(tx / 10 * 31 + ty / 10, 1000000), "Stop", tx - 100, ty);
        StringBuilder json = new StringBuilder("{\"TravelProposals\":[");
        for (int k = 0; k < 3; k++) {
            int tour = tours.incrementAndGet();
            rides.put(tour, new int[]{fx + 100, fy, tx - 100, ty});
            java.time.LocalDateTime leave = start.plusMinutes(10L * k), board = leave.plusMinutes(2), off = board.plusMinutes(rideMinutes), arrive = off.plusMinutes(2);
            if (k > 0) json.append(',');
            json.append(String.format(Locale.ROOT, "{\"DepartureTime\":\"%s\",\"ArrivalTime\":\"%s\",\"Stages\":[%s,%s,%s]}", leave, arrive,
                    String.format(Locale.ROOT, "{\"DeparturePoint\":%s,\"ArrivalPoint\":%s,\"DepartureTime\":\"%s\",\"ArrivalTime\":\"%s\"}", place(0, "Area", fx, fy), a, leave, board),
                    String.format(Locale.ROOT, "{\"DepartureStop\":%s,\"ArrivalStop\":%s,\"DepartureTime\":\"%s\",\"ArrivalTime\":\"%s\",\"LineName\":\"31\",\"LineRef\":\"31\",\"Destination\":\"Terminus 31\",\"Transportation\":2,\"LineColour\":\"E60000\",\"TourID\":%d}", a, b, board, off, tour),
                    String.format(Locale.ROOT, "{\"DeparturePoint\":%s,\"ArrivalPoint\":%s,\"DepartureTime\":\"%s\",\"ArrivalTime\":\"%s\"}", b, place(0, "Area", tx, ty), off, arrive)));
        }
        return json.append("]}").toString();
    }

    /** The stops of a ride: its two ends and two stops evenly between them. */
    static String tripStops(int[] ride) {
        if (ride == null) {
            return null;
        }
        StringBuilder json = new StringBuilder("{\"Stops\":[");
        for (int i = 0; i <= 3; i++) {
            int x = ride[0] + (ride[2] - ride[0]) * i / 3, y = ride[1] + (ride[3] - ride[1]) * i / 3;
            long id = 3000000L + Math.floorMod(x / 10 * 31 + y / 10, 1000000);
            json.append(i > 0 ? "," : "").append(String.format(Locale.ROOT,
                    "{\"ID\":%d,\"Name\":\"Stop %d\",\"X\":%d,\"Y\":%d,\"AlightingAllowed\":true,\"BoardingAllowed\":true,\"Lines\":[]}", id, id % 1000, x, y));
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
        return String.format(Locale.ROOT, "{\"ID\":%d,\"PlaceType\":\"%s\",\"X\":%d,\"Y\":%d,\"Name\":\"%s\",\"Lines\":[]}",
                id, type, x, y, id == 0 ? "Point " + x / 100 + "-" + y / 100 : "Stop " + id % 1000);
    }

    public static void main(String[] args) throws IOException {
        ReiseBackendStandIn server = new ReiseBackendStandIn(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println("Reise backend stand-in on http://127.0.0.1:" + server.port());
    }
}
