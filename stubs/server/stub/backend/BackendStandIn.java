/*
 * Stand-in for the app's HTTP back end (the api host's /v2, /v3 paths and the file/base host's /base, /order,
 * /product, /business, /bhshopUser paths). The real server is not to be had; this one runs on loopback, answers
 * every path with the app's reply envelope {"code":200,"msg":"ok","data":...}, "data" being what the run or test
 * gave for that path (null otherwise), "code" and "msg" likewise where given, and records each request (method,
 * path, headers). It reads no request parameters: the app sends them RSA-encrypted for the real server's key.
 */
package stub.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class BackendStandIn {

  /** One request as the app sent it. */
  public static class Recorded {
    public final String method;
    public final String path;
    public final Map<String, List<String>> headers;

    Recorded(String method, String path, Map<String, List<String>> headers) {
      this.method = method;
      this.path = path;
      this.headers = headers;
    }

    public String header(String name) {
      for (Map.Entry<String, List<String>> e : headers.entrySet()) {
        if (e.getKey().equalsIgnoreCase(name) && !e.getValue().isEmpty()) {
          return e.getValue().get(0);
        }
      }
      return null;
    }
  }

  private final Map<String, String> data = new ConcurrentHashMap<>();
  private final Map<String, Integer> codes = new ConcurrentHashMap<>();
  private final Map<String, String> msgs = new ConcurrentHashMap<>();
  private final List<Recorded> requests = new ArrayList<>();
  private HttpServer server;

  /** Starts on a free loopback port; returns the root URL, for example http://127.0.0.1:41234. */
  public String start() throws IOException {
    server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
    server.createContext("/", this::answer);
    server.start();
    return "http://127.0.0.1:" + server.getAddress().getPort();
  }

  public void stop() {
    if (server != null) {
      server.stop(0);
    }
  }

  /** The reply's data for a path, as JSON text ("null", an object, an array, a string literal ...). */
  public BackendStandIn put(String path, String json) {
    data.put(path, json);
    return this;
  }

  /** The reply's code for a path (200 unless set). */
  public BackendStandIn code(String path, int code) {
    codes.put(path, code);
    return this;
  }

  /** The reply's message for a path ("ok" unless set). */
  public BackendStandIn msg(String path, String msg) {
    msgs.put(path, msg);
    return this;
  }

  /**
   * Reads a JSON object whose keys are paths and whose values are the data for them; the key "msg", if there,
   * holds an object of path → reply message.
   */
  public BackendStandIn load(Path file) throws IOException {
    try (Reader reader = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
      JsonObject all = JsonParser.parseReader(reader).getAsJsonObject();
      for (Map.Entry<String, JsonElement> e : all.entrySet()) {
        if (e.getKey().equals("msg")) {
          for (Map.Entry<String, JsonElement> m : e.getValue().getAsJsonObject().entrySet()) {
            msg(m.getKey(), m.getValue().getAsString());
          }
        } else {
          put(e.getKey(), e.getValue().toString());
        }
      }
    }
    return this;
  }

  public synchronized List<Recorded> requests() {
    return new ArrayList<>(requests);
  }

  /** The last request to a path, or null. */
  public synchronized Recorded last(String path) {
    for (int i = requests.size() - 1; i >= 0; i--) {
      if (requests.get(i).path.equals(path)) {
        return requests.get(i);
      }
    }
    return null;
  }

  private void answer(HttpExchange exchange) throws IOException {
    String path = exchange.getRequestURI().getPath();
    synchronized (this) {
      requests.add(new Recorded(exchange.getRequestMethod(), path, exchange.getRequestHeaders()));
    }
    exchange.getRequestBody().readAllBytes();
    JsonObject reply = new JsonObject();
    reply.addProperty("code", codes.getOrDefault(path, 200));
    reply.addProperty("msg", msgs.getOrDefault(path, "ok"));
    reply.add("data", JsonParser.parseString(data.getOrDefault(path, "null")));
    byte[] body = reply.toString().getBytes(StandardCharsets.UTF_8);
    exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
    exchange.sendResponseHeaders(200, body.length);
    try (OutputStream out = exchange.getResponseBody()) {
      out.write(body);
    }
  }
}
