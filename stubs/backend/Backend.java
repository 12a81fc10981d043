package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Replacement for the app's backend, which can't be reached: a small HTTP server on loopback that
 * answers the app's requests from a JSON data file (bars, matches, news) and keeps comments, votes,
 * confirmations and the activity feed in memory. It answers by the file name at the end of the
 * path, whatever the host or folder, so the app reaches it through the JVM's proxy settings
 * (http.proxyHost=127.0.0.1, http.proxyPort=its port). HTTPS requests take the same answers
 * through a CONNECT tunnel (https.proxyHost=127.0.0.1, https.proxyPort=its securePort()), with
 * the self-signed certificate for www.appserver.example in stubs/backend/backend.p12 (password
 * "backend"), which the app's JVM trusts through javax.net.ssl.trustStore.
 */
public class Backend {

    static final String CHAMPIONS = "Champions League";
    static final String EUROPA = "Europa League";

    private final List<JSONObject> bars = new ArrayList<>();
    private final List<JSONObject> matches = new ArrayList<>();
    private final List<JSONObject> news = new ArrayList<>();
    private final List<JSONObject> comments = new ArrayList<>();
    private final List<JSONObject> activity = new ArrayList<>();
    private final Map<String, int[]> votes = new HashMap<>();
    private final Set<String> confirmed = new HashSet<>();
    private HttpServer server;
    private HttpsServer secure;
    private ServerSocket tunnel;

    /** java backend.Backend PORT DATAFILE */
    public static void main(String[] args) throws Exception {
        Backend backend = start(Integer.parseInt(args[0]), load(args[1]));
        System.out.println("Backend listening on 127.0.0.1:" + backend.port() + ", HTTPS tunnel on 127.0.0.1:" + backend.securePort());
    }

    public static JSONObject load(String file) throws IOException, JSONException {
        return new JSONObject(new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8));
    }

    /** Starts a server on loopback; port 0 takes a free one. */
    public static Backend start(int port, JSONObject data) throws IOException, JSONException {
        Backend backend = new Backend();
        addAll(backend.bars, data.getJSONArray("bars"));
        addAll(backend.matches, data.getJSONArray("matches"));
        addAll(backend.news, data.getJSONArray("news"));
        backend.matches.sort(Comparator.comparing(m -> m.optString("data") + " " + m.optString("hora")));
        backend.server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        backend.server.createContext("/", backend::handle);
        backend.server.start();
        backend.secure = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        backend.secure.setHttpsConfigurator(new HttpsConfigurator(tls()));
        backend.secure.createContext("/", backend::handle);
        backend.secure.start();
        backend.tunnel = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        Thread tunnels = new Thread(backend::tunnel);
        tunnels.setDaemon(true);
        tunnels.start();
        return backend;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The port that takes the CONNECT requests of HTTPS clients. */
    public int securePort() {
        return tunnel.getLocalPort();
    }

    public void stop() {
        server.stop(0);
        secure.stop(0);
        try {
            tunnel.close();
        } catch (IOException e) {
            // already closed
        }
    }

    private static SSLContext tls() throws IOException {
        try (InputStream in = Files.newInputStream(Paths.get("stubs/backend/backend.p12"))) {
            KeyStore store = KeyStore.getInstance("PKCS12");
            store.load(in, "backend".toCharArray());
            KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            keys.init(store, "backend".toCharArray());
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(keys.getKeyManagers(), null, null);
            return context;
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
    }

    /** Answers each CONNECT with 200 and then passes the bytes both ways to the HTTPS server. */
    private void tunnel() {
        while (!tunnel.isClosed()) {
            try {
                Socket client = tunnel.accept();
                InputStream in = client.getInputStream();
                for (int c, last = 0; last != 0x0d0a0d0a && (c = in.read()) >= 0; ) {
                    last = last << 8 | c;
                }
                client.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
                Socket server = new Socket(InetAddress.getLoopbackAddress(), secure.getAddress().getPort());
                pipe(in, server);
                pipe(server.getInputStream(), client);
            } catch (IOException e) {
                // the tunnel was closed by stop(), or one client went away
            }
        }
    }

    private static void pipe(InputStream from, Socket to) {
        Thread copy = new Thread(() -> {
            try (Socket out = to) {
                from.transferTo(out.getOutputStream());
            } catch (IOException e) {
                // the other side closed
            }
        });
        copy.setDaemon(true);
        copy.start();
    }

    private static void addAll(List<JSONObject> list, JSONArray array) throws JSONException {
        for (int i = 0; i < array.length(); i++) {
            list.add(array.getJSONObject(i));
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String name = path.substring(path.lastIndexOf('/') + 1);
        int status = 200;
        Object reply;
        try {
            Map<String, String> p = parse(exchange.getRequestURI().getRawQuery());
            p.putAll(parse(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8)));
            reply = reply(name, p);
        } catch (RuntimeException | JSONException e) {
            status = 400;
            reply = page("Bad request", String.valueOf(e.getMessage()));
        }
        if (reply == null) {
            status = 404;
            reply = page("Not found", name);
        }
        byte[] body = reply.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type",
                (reply instanceof JSONObject ? "application/json" : "text/html") + "; charset=utf-8");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static Map<String, String> parse(String query) {
        Map<String, String> params = new HashMap<>();
        if (query == null || query.isEmpty()) {
            return params;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return params;
    }

    private synchronized Object reply(String name, Map<String, String> p) throws JSONException {
        switch (name) {
            case "watchthegame2.php":
                return hotspots(p.get("nomequip"), Double.parseDouble(p.get("lat")), Double.parseDouble(p.get("lon")));
            case "comentarisbar.php":
                return dades("dades", barComments(p.get("idbar"), p.get("nomequip1"), p.get("nomequip2")));
            case "comentarisbar2.php":
                return comment(p);
            case "votsequip.php":
                return vote(p.get("idbar"), p.get("equip"), Integer.parseInt(p.get("var")));
            case "confirm.php":
                return confirm(p.get("idbar"), p.get("equip"));
            case "addsiteform.php":
                return addsite(p);
            case "mapbar.php":
                JSONObject bar = bar(p.get("idbar"));
                return bar == null ? null : page(bar.getString("title"),
                        "Lat " + bar.getDouble("lat") + ", lon " + bar.getDouble("lon"));
            case "activity.php":
                return dades("dades", feed(p.get("equip")));
            case "proximspartits.php":
            case "calendari.php":
                return dades("dades", matchArray(teamMatchList(p.get("equip"))));
            case "class.php":
            case "classificacio.php":
                return dades("dades", standings(matchesWhere(p.get("torneig"), null, null)));
            case "champions.php":
                return group(CHAMPIONS, p.get("grup"));
            case "europeleague.php":
                return group(EUROPA, p.get("grup"));
            case "jornades.php":
                return dades("dades", round(p.get("torneig"), Integer.parseInt(p.get("jornada"))));
            case "news.php":
                return dades("dades", teamNews(p.get("equip")));
            default:
                return null;
        }
    }

    private static JSONObject dades(String key, JSONArray array) throws JSONException {
        return new JSONObject().put(key, array);
    }

    private static String page(String title, String text) {
        return "<html><body><h1>" + escape(title) + "</h1><p>" + escape(text) + "</p></body></html>";
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    // BARS

    private JSONObject bar(String id) {
        for (JSONObject bar : bars) {
            if (bar.optString("id").equals(id)) {
                return bar;
            }
        }
        return null;
    }

    private JSONObject hotspots(String team, double lat, double lon) throws JSONException {
        JSONObject next = null;
        for (JSONObject m : teamMatchList(team)) {
            if (!m.has("golsL")) {
                next = m;
                break;
            }
        }
        List<JSONObject> spots = new ArrayList<>();
        for (JSONObject bar : bars) {
            String id = bar.getString("id");
            int[] v = votes.getOrDefault(id + "|" + team, new int[2]);
            spots.add(new JSONObject()
                    .put("title", bar.getString("title"))
                    .put("line2", next == null ? "" : next.getString("data") + " " + next.getString("hora"))
                    .put("equip1", next == null ? "" : next.getString("equip1"))
                    .put("equip2", next == null ? "" : next.getString("equip2"))
                    .put("id", id)
                    .put("distance", Math.round(distance(lat, lon, bar.getDouble("lat"), bar.getDouble("lon"))))
                    .put("lat", Math.round(bar.getDouble("lat") * 1000000))
                    .put("lon", Math.round(bar.getDouble("lon") * 1000000))
                    .put("vots+", v[0])
                    .put("vots-", v[1])
                    .put("confirmed", confirmed.contains(id + "|" + team) ? "1" : "0")
                    .put("imageURL", bar.optString("imageURL")));
        }
        spots.sort(Comparator.comparingLong(s -> s.optLong("distance")));
        return dades("hotspots", new JSONArray(spots));
    }

    /** Great-circle distance in metres. */
    static double distance(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    private JSONArray barComments(String idbar, String equip1, String equip2) throws JSONException {
        JSONArray list = new JSONArray();
        for (JSONObject c : comments) {
            if (c.getString("idbar").equals(idbar) && c.getString("equip1").equals(equip1)
                    && c.getString("equip2").equals(equip2)) {
                list.put(copy(c, "nickname", "text", "data", "hora"));
            }
        }
        return list;
    }

    private String comment(Map<String, String> p) throws JSONException {
        String nickname = p.get("nickname");
        boolean known = false;
        for (JSONObject c : comments) {
            known |= c.getString("nickname").equals(nickname);
        }
        LocalDateTime now = LocalDateTime.now().withNano(0);
        comments.add(new JSONObject().put("nickname", nickname).put("text", p.get("FB_MESSAGE"))
                .put("data", now.toLocalDate().toString()).put("hora", now.toLocalTime().toString())
                .put("idbar", p.get("idbar")).put("equip1", p.get("nomequip1")).put("equip2", p.get("nomequip2")));
        if (!known) {
            activity(p.get("nomequipapp"), "New watcher: " + nickname, 5);
        }
        return page("Comment posted", p.get("FB_MESSAGE"));
    }

    private String vote(String idbar, String team, int var) throws JSONException {
        JSONObject bar = bar(idbar);
        if (bar == null || var < 0 || var > 1) {
            return null;
        }
        votes.computeIfAbsent(idbar + "|" + team, k -> new int[2])[var]++;
        activity(team, (var == 0 ? "Vote up for " : "Vote down for ") + bar.getString("title"), 3 + var);
        return page("Vote saved", bar.getString("title"));
    }

    private String confirm(String idbar, String team) throws JSONException {
        JSONObject bar = bar(idbar);
        if (bar == null) {
            return null;
        }
        confirmed.add(idbar + "|" + team);
        activity(team, bar.getString("title") + " shows " + team, 2);
        return page("Bar confirmed", bar.getString("title"));
    }

    private String addsite(Map<String, String> p) throws JSONException {
        if (p.get("name") == null) {
            return "<html><body><form action=\"addsiteform.php\" method=\"post\">"
                    + "Name <input name=\"name\"/> Lat <input name=\"lat\"/> Lon <input name=\"lon\"/>"
                    + "<input type=\"submit\" value=\"Add\"/></form></body></html>";
        }
        JSONObject bar = new JSONObject().put("id", String.valueOf(bars.size() + 1)).put("title", p.get("name"))
                .put("lat", Double.parseDouble(p.get("lat"))).put("lon", Double.parseDouble(p.get("lon")));
        bars.add(bar);
        activity("", "New bar: " + p.get("name"), 1);
        return page("Bar added", p.get("name"));
    }

    // ACTIVITY

    private void activity(String team, String text, int icona) throws JSONException {
        LocalDateTime now = LocalDateTime.now().withNano(0);
        activity.add(0, new JSONObject().put("equip", team).put("text", text)
                .put("data", now.toLocalDate().toString()).put("hora", now.toLocalTime().toString())
                .put("imageURL", "").put("icona", String.valueOf(icona)));
    }

    /** The team's entries and those of every team (a new bar), newest first. */
    private JSONArray feed(String team) throws JSONException {
        JSONArray list = new JSONArray();
        for (JSONObject a : activity) {
            if (a.getString("equip").equals(team) || a.getString("equip").isEmpty()) {
                list.put(copy(a, "text", "data", "hora", "imageURL", "icona"));
            }
        }
        return list;
    }

    // MATCHES

    private static JSONObject copy(JSONObject from, String... keys) throws JSONException {
        JSONObject to = new JSONObject();
        for (String key : keys) {
            if (from.has(key)) {
                to.put(key, from.get(key));
            }
        }
        return to;
    }

    private static JSONArray matchArray(List<JSONObject> list) throws JSONException {
        JSONArray array = new JSONArray();
        for (JSONObject m : list) {
            array.put(copy(m, "equip1", "equip2", "torneig", "data", "hora", "golsL", "golsV", "jornada"));
        }
        return array;
    }

    private List<JSONObject> teamMatchList(String team) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject m : matches) {
            if (m.optString("equip1").equals(team) || m.optString("equip2").equals(team)) {
                list.add(m);
            }
        }
        return list;
    }

    /** The matches of torneig, and of those the ones whose key has that value, when a key is given. */
    private List<JSONObject> matchesWhere(String torneig, String key, String value) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject m : matches) {
            if (m.optString("torneig").equals(torneig) && (key == null || m.optString(key).equals(value))) {
                list.add(m);
            }
        }
        return list;
    }

    /** Points 3 a win and 1 a draw, from the played matches; best first. */
    static JSONArray standings(List<JSONObject> list) throws JSONException {
        Map<String, int[]> table = new LinkedHashMap<>();
        for (JSONObject m : list) {
            int[] home = table.computeIfAbsent(m.getString("equip1"), k -> new int[4]);
            int[] away = table.computeIfAbsent(m.getString("equip2"), k -> new int[4]);
            if (m.has("golsL")) {
                int l = m.getInt("golsL"), v = m.getInt("golsV");
                home[0]++;
                away[0]++;
                home[1] += l > v ? 3 : l == v ? 1 : 0;
                away[1] += v > l ? 3 : l == v ? 1 : 0;
                home[2] += l;
                home[3] += v;
                away[2] += v;
                away[3] += l;
            }
        }
        List<Map.Entry<String, int[]>> rows = new ArrayList<>(table.entrySet());
        rows.sort(Comparator.comparingInt((Map.Entry<String, int[]> e) -> -e.getValue()[1])
                .thenComparingInt(e -> e.getValue()[3] - e.getValue()[2])
                .thenComparingInt(e -> -e.getValue()[2]));
        JSONArray array = new JSONArray();
        for (Map.Entry<String, int[]> e : rows) {
            int[] t = e.getValue();
            array.put(new JSONObject().put("nom", e.getKey()).put("partitsJugats", t[0]).put("punts", t[1])
                    .put("golsAfavor", t[2]).put("golsEncontra", t[3]));
        }
        return array;
    }

    private JSONObject group(String competition, String grup) throws JSONException {
        List<JSONObject> groupMatches = matchesWhere(competition, "grup", grup);
        JSONObject reply = new JSONObject().put("dades1", matchArray(groupMatches))
                .put("dades2", standings(groupMatches));
        List<JSONObject> today = matchesWhere(competition, "data", LocalDate.now().toString());
        if (!today.isEmpty()) {
            reply.put("dades3", matchArray(today));
        }
        return reply;
    }

    /** Round 0 is the current one: the first with an unplayed match, else the last. */
    private JSONArray round(String torneig, int jornada) throws JSONException {
        if (jornada == 0) {
            int first = Integer.MAX_VALUE;
            for (JSONObject m : matchesWhere(torneig, null, null)) {
                jornada = Math.max(jornada, m.getInt("jornada"));
                first = m.has("golsL") ? first : Math.min(first, m.getInt("jornada"));
            }
            jornada = Math.min(first, jornada);
        }
        return matchArray(matchesWhere(torneig, "jornada", String.valueOf(jornada)));
    }

    private JSONArray teamNews(String team) throws JSONException {
        JSONArray list = new JSONArray();
        for (JSONObject n : news) {
            if (n.optString("equip").equals(team)) {
                list.put(copy(n, "titular", "mitja", "url", "image"));
            }
        }
        return list;
    }
}
