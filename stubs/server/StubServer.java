// Stand-in for the app's server and for the GIF service's search, on the JDK alone, with its own
// small data; every image it names it draws itself in one solid colour.
// Run: java stubs/server/StubServer.java [port]   (8089 unless given)

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import javax.imageio.ImageIO;

public class StubServer {

    static final String[] CATEGORIES = {"Love", "Dosti", "Sad"};
    static final String[][] SHAYARI = {
            {"Dil ki baat dil hi jaane", "Tum bin jiya jaye kaise", "Pyaar ek ehsaas hai"},
            {"Dost wahi jo saath nibhaye", "Yaari hai imaan mera", "Dosti ka rishta anmol"},
            {"Aansu bhi ab chup hain", "Tanhai ka safar", "Yaadon ki barsaat"}};
    static final String[][] VIDEOS = {{"Old song", "v1"}, {"Old film song", "v2"}, {"Funny video", "v3"}, {"Holi song", "v4"}};
    static final String[] GIF_TAGS = {"Love", "Smile", "Dil", "Happy", "Laugh", "Kiss", "Iloveyou", "Funny",
            "Bollywood", "Bhojpuri", "Romantic", "Morning", "Night", "Birthday", "Sports"};
    static final int PAGE_SIZE = 6;
    static final int PAGE_ITEMS = 15;
    static final int GIFS_A_TAG = 4;
    static String base;

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        base = "http://localhost:" + port + "/";
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", StubServer::handle);
        server.start();
        System.out.println("StubServer on " + base);
    }

    static void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
        byte[] body;
        String type = "application/json";
        if (path.equals("/shayari_category")) {
            List<String> items = new ArrayList<>();
            for (int i = 0; i < CATEGORIES.length; i++) {
                items.add("{\"id\":\"" + (i + 1) + "\",\"catagory\":" + quote(CATEGORIES[i]) + "}");
            }
            body = array(items);
        } else if (path.equals("/shayari")) {
            int id = Integer.parseInt(query.getOrDefault("cat_id", "0"));
            List<String> items = new ArrayList<>();
            if (id >= 1 && id <= SHAYARI.length) {
                for (String text : SHAYARI[id - 1]) items.add(quote(text));
            }
            body = array(items);
        } else if (path.equals("/search_video")) {
            String term = query.getOrDefault("search", "").toLowerCase();
            List<String> items = new ArrayList<>();
            for (String[] video : VIDEOS) {
                if (video[0].toLowerCase().contains(term)) {
                    items.add("{\"title\":" + quote(video[0]) + ",\"video_id\":" + quote(video[1]) + "}");
                }
            }
            body = array(items);
        } else if (path.equals("/whatsapp_status")) {
            int page = Integer.parseInt(query.getOrDefault("page", "1"));
            String category = query.getOrDefault("category", "");
            List<String> items = new ArrayList<>();
            for (int i = (page - 1) * PAGE_SIZE; i >= 0 && i < Math.min(page * PAGE_SIZE, PAGE_ITEMS); i++) {
                items.add("{\"url\":" + quote(base + "img/" + category + "/" + i + ".png") + "}");
            }
            body = ("{\"pageSize\":\"" + PAGE_SIZE + "\",\"count\":\"" + PAGE_ITEMS + "\",\"wallpaper\":"
                    + new String(array(items), StandardCharsets.UTF_8) + "}").getBytes(StandardCharsets.UTF_8);
        } else if (path.equals("/v1/search")) {
            String tag = query.getOrDefault("q", "");
            int limit = Integer.parseInt(query.getOrDefault("limit", "20"));
            List<String> items = new ArrayList<>();
            for (String known : GIF_TAGS) {
                for (int i = 0; known.equalsIgnoreCase(tag) && i < Math.min(GIFS_A_TAG, limit); i++) {
                    items.add("{\"media\":[{\"tinygif\":{\"url\":" + quote(base + "img/gif/" + known + i + ".png") + "}}]}");
                }
            }
            body = ("{\"results\":" + new String(array(items), StandardCharsets.UTF_8) + "}").getBytes(StandardCharsets.UTF_8);
        } else if (path.startsWith("/img/")) {
            body = image(new Color(path.hashCode() | 0xFF000000));
            type = "image/png";
        } else {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }

    static Map<String, String> query(String raw) {
        Map<String, String> query = new HashMap<>();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            String[] kv = pair.split("=", 2);
            query.put(kv[0], kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
        return query;
    }

    static String quote(String text) {
        return "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    static byte[] array(List<String> items) {
        return ("[" + String.join(",", items) + "]").getBytes(StandardCharsets.UTF_8);
    }

    static byte[] image(Color color) throws IOException {
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        Graphics graphics = image.getGraphics();
        graphics.setColor(color);
        graphics.fillRect(0, 0, 64, 64);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
