/*
 * ApiStub: a stand-in for the monitoring API, for the tests and the start only; not the real
 * server. It serves on 127.0.0.1 the paths the app calls: getVehicleList (a fleet held in memory,
 * filtered by plate, ten a page from offset), setPushNotificationToken (the fields received are
 * kept in pushTokens) and getLogo (a small PNG encoded by javax.imageio). Any user token but the
 * one it was started with gets HTTP 401.
 */
package apistub;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.imageio.ImageIO;

public class ApiStub {
  public static final int PAGE_SIZE = 10;

  /** The fields of every push token registration received, in order. */
  public final List<Map<String, String>> pushTokens = new CopyOnWriteArrayList<>();

  /** The path of every request received, in order. */
  public final List<String> requests = new CopyOnWriteArrayList<>();

  public final byte[] logo;

  private final List<Map<String, String>> fleet = new ArrayList<>();

  private final String userToken;

  private final HttpServer server;

  /** Starts on a free port with vehicles MDX1001 to MDX(1000 + fleetSize). */
  public ApiStub(String userToken, int fleetSize) throws IOException {
    this.userToken = userToken;
    for (int i = 1; i <= fleetSize; i++) {
      Map<String, String> vehicle = new HashMap<>();
      vehicle.put("placa", "MDX" + (1000 + i));
      vehicle.put("descricao", "Vehicle " + i);
      fleet.add(vehicle);
    }
    BufferedImage image = new BufferedImage(8, 4, BufferedImage.TYPE_INT_RGB);
    for (int x = 0; x < 8; x++) {
      for (int y = 0; y < 4; y++) {
        image.setRGB(x, y, Color.BLUE.getRGB());
      }
    }
    ByteArrayOutputStream png = new ByteArrayOutputStream();
    ImageIO.write(image, "png", png);
    logo = png.toByteArray();
    server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
    server.createContext("/mobile/", this::handle);
    server.start();
  }

  /** The base URL to give the app as api.url. */
  public String url() {
    return "http://127.0.0.1:" + server.getAddress().getPort() + "/mobile/";
  }

  public void stop() {
    server.stop(0);
  }

  private void handle(HttpExchange exchange) throws IOException {
    Map<String, String> fields = parse(exchange.getRequestURI().getRawQuery());
    fields.putAll(parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
    String path = exchange.getRequestURI().getPath().substring("/mobile/".length());
    requests.add(path);
    if (!userToken.equals(fields.get("token"))) {
      send(exchange, 401, "application/json", "{\"erro\":true}".getBytes(StandardCharsets.UTF_8));
    } else if (path.equals("getLogo")) {
      send(exchange, 200, "image/png", logo);
    } else if (path.equals("getVehicleList")) {
      String plate = fields.getOrDefault("placa", "").toUpperCase();
      List<Map<String, String>> matches = new ArrayList<>();
      for (Map<String, String> vehicle : fleet) {
        if (vehicle.get("placa").contains(plate)) {
          matches.add(vehicle);
        }
      }
      int offset = Math.min(Integer.parseInt(fields.getOrDefault("offset", "0")), matches.size());
      List<Map<String, String>> page =
          matches.subList(offset, Math.min(offset + PAGE_SIZE, matches.size()));
      send(exchange, 200, "application/json", new Gson().toJson(page).getBytes(StandardCharsets.UTF_8));
    } else if (path.equals("setPushNotificationToken")) {
      pushTokens.add(fields);
      send(exchange, 200, "application/json", new byte[0]);
    } else {
      send(exchange, 404, "text/plain", new byte[0]);
    }
  }

  private static Map<String, String> parse(String form) {
    Map<String, String> fields = new HashMap<>();
    if (form != null && !form.isEmpty()) {
      for (String pair : form.split("&")) {
        String[] parts = pair.split("=", 2);
        fields.put(URLDecoder.decode(parts[0], StandardCharsets.UTF_8),
            parts.length > 1 ? URLDecoder.decode(parts[1], StandardCharsets.UTF_8) : "");
      }
    }
    return fields;
  }

  private static void send(HttpExchange exchange, int status, String type, byte[] body)
      throws IOException {
    exchange.getResponseHeaders().set("Content-Type", type);
    exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
    try (OutputStream out = exchange.getResponseBody()) {
      out.write(body);
    }
  }
}
