/*
 * Stand-in for the app's web API, whose server can't be had here: a small HTTPS server on
 * 127.0.0.1 that answers the paths the app posts to, the same for all three of its hosts. It keeps
 * each user's coins, money, spins and payout details in memory by user_id and computes every
 * answer from them. Its figures live in api-stand-in.properties beside this file; a system
 * property of the same name overrides each. Its certificate, made by the JDK's keytool for the
 * three host names, is trusted by this JVM alone. start() points the app at it through the JVM's
 * proxy settings (https.proxyHost, https.proxyPort): a tunnel answers each CONNECT and passes its
 * bytes to the server, so the app's own URLs stay as they are.
 */
package spinapi;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

/**
 * Each request body is split into URL-decoded form fields and handed to the synchronized answer
 * method. That method records the form under its path for posted(), then finds or creates the user
 * by user_id; requests without one all share a single user keyed by the empty string. The reply is
 * JSON built from that user and the settings. An unknown path is answered with 404, and a missing
 * or unparsable field or setting with 400. The key pair and SSLContext are made once per JVM and
 * shared by every instance.
 */
public class ApiStandIn {

    private static final String SETTINGS = "stubs/spinapi/api-stand-in.properties";
    private static final char[] PASSWORD = "stand-in".toCharArray();
    private static SSLContext tls;

    private static class User {
        BigDecimal coin = BigDecimal.ZERO;
        BigDecimal money = BigDecimal.ZERO;
        BigDecimal spin = BigDecimal.ZERO;
        String paytm;
        String paypal;
        String flag;
    }

    private final HttpsServer server;
    private final ServerSocket proxy;
    private final Properties settings = new Properties();
    private final Map<String, User> users = new HashMap<>();
    private final Map<String, Map<String, String>> posted = new HashMap<>();

    private ApiStandIn() throws IOException {
        try (InputStream in = new FileInputStream(SETTINGS)) {
            settings.load(in);
        }
        server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(tls()));
        server.createContext("/", this::handle);
        proxy = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
    }

    /**
     * Starts a stand-in with no users on a free port and points the JVM's HTTPS proxy at it.
     */
    public static ApiStandIn start() throws IOException {
        ApiStandIn api = new ApiStandIn();
        api.server.start();
        Thread accept = new Thread(api::accept);
        accept.setDaemon(true);
        accept.start();
        HttpsURLConnection.setDefaultSSLSocketFactory(tls.getSocketFactory());
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", String.valueOf(api.proxy.getLocalPort()));
        return api;
    }

    public void stop() {
        server.stop(0);
        try {
            proxy.close();
        } catch (IOException ignored) {
        }
    }

    /* One key and certificate for the three hosts, made once for this JVM, serving and trusted. */
    private static synchronized SSLContext tls() throws IOException {
        if (tls == null) {
            File folder = Files.createTempDirectory("api-stand-in").toFile();
            folder.deleteOnExit();
            File store = new File(folder, "api.p12");
            store.deleteOnExit();
            try {
                Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair",
                        "-alias", "api", "-keyalg", "RSA", "-keysize", "2048", "-validity", "2", "-dname", "CN=spin-api.example",
                        "-ext", "SAN=dns:spin-api.example,dns:api.example,dns:spinoffers.example",
                        "-storetype", "PKCS12", "-keystore", store.getPath(), "-storepass", new String(PASSWORD))
                        .redirectErrorStream(true).start();
                keytool.getInputStream().readAllBytes();
                if (keytool.waitFor() != 0) {
                    throw new IOException("keytool failed");
                }
                KeyStore keys = KeyStore.getInstance("PKCS12");
                try (InputStream in = new FileInputStream(store)) {
                    keys.load(in, PASSWORD);
                }
                KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
                keyManagers.init(keys, PASSWORD);
                TrustManagerFactory trustManagers = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                trustManagers.init(keys);
                SSLContext context = SSLContext.getInstance("TLS");
                context.init(keyManagers.getKeyManagers(), trustManagers.getTrustManagers(), null);
                tls = context;
            } catch (GeneralSecurityException | InterruptedException e) {
                throw new IOException(e);
            }
        }
        return tls;
    }

    private void accept() {
        while (!proxy.isClosed()) {
            try {
                final Socket client = proxy.accept();
                Thread tunnel = new Thread(() -> tunnel(client));
                tunnel.setDaemon(true);
                tunnel.start();
            } catch (IOException ignored) {
            }
        }
    }

    /* Reads the CONNECT request, answers it, then passes bytes both ways between the app and the server. */
    private void tunnel(Socket client) {
        try (Socket app = client; Socket to = new Socket("127.0.0.1", server.getAddress().getPort())) {
            InputStream in = app.getInputStream();
            StringBuilder head = new StringBuilder();
            while (!head.toString().endsWith("\r\n\r\n")) {
                int c = in.read();
                if (c < 0) {
                    return;
                }
                head.append((char) c);
            }
            if (!head.toString().startsWith("CONNECT ")) {
                app.getOutputStream().write("HTTP/1.1 405 Method Not Allowed\r\nContent-Length: 0\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
                return;
            }
            app.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
            Thread up = new Thread(() -> {
                try {
                    in.transferTo(to.getOutputStream());
                    to.shutdownOutput();
                } catch (IOException ignored) {
                }
            });
            up.setDaemon(true);
            up.start();
            to.getInputStream().transferTo(app.getOutputStream());
        } catch (IOException ignored) {
        }
    }

    /** The form fields last posted to a path. */
    public synchronized Map<String, String> posted(String path) {
        return posted.get(path);
    }

    private String setting(String name) {
        return System.getProperty(name, settings.getProperty(name));
    }

    private void handle(HttpExchange exchange) throws IOException {
        byte[] body = exchange.getRequestBody().readAllBytes();
        Map<String, String> form = new HashMap<>();
        for (String pair : new String(body, StandardCharsets.UTF_8).split("&")) {
            int equals = pair.indexOf('=');
            if (equals > 0) {
                form.put(URLDecoder.decode(pair.substring(0, equals), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(equals + 1), StandardCharsets.UTF_8));
            }
        }
        int status = 200;
        String answer;
        try {
            answer = answer(exchange.getRequestURI().getPath(), form);
            if (answer == null) {
                status = 404;
                answer = "{\"error\":true,\"message\":\"no such path\"}";
            }
        } catch (NumberFormatException | NullPointerException | JSONException e) {
            status = 400;
            answer = "{\"error\":true,\"message\":\"bad request\"}";
        }
        byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private synchronized String answer(String path, Map<String, String> form) throws JSONException {
        posted.put(path, form);
        User user = users.computeIfAbsent(form.getOrDefault("user_id", ""), id -> new User());
        switch (path) {
            case "/Spin/app_version.php":
                return balances(new JSONObject(), user)
                        .put("market", setting("market"))
                        .put("playstore_link", setting("playstore_link"))
                        .put("app_version", setting("app_version"))
                        .put("message", setting("update_message")).toString();
            case "/Spin/logout.php":
                if (form.getOrDefault("user_id", "").isEmpty()) {
                    return success(0, "No user is signed in").toString();
                }
                return success(1, "Logged out").toString();
            case "/Spin/maintenance_api.php":
                return new JSONArray().put(new JSONObject()
                        .put("flag_text", setting("maintenance_flag"))
                        .put("time", setting("maintenance_time"))
                        .put("message", setting("maintenance_message"))
                        .put("spin_msg", setting("spin_msg"))).toString();
            case "/Spin/get_message.php":
                return message(form.get("message_type")).toString();
            case "/Spin/convert_coin.php":
                return convert(user, form).toString();
            case "/Spin/spinner_value.php":
                return wheel().toString();
            case "/Spin/spinner_reward.php":
                return reward(user, form.get("reward_type"), new BigDecimal(form.get("reward"))).toString();
            case "/Spin/spiner_offer.php":
                return offers().toString();
            case "/Spin/get_bank_details.php":
                if (user.flag == null) {
                    return new JSONObject().put("error", true).put("message", "No payout details saved").toString();
                }
                return new JSONArray().put(new JSONObject()
                        .put("bankdetails_id", form.get("user_id"))
                        .put("flag", user.flag)
                        .put("accountno", JSONObject.NULL)
                        .put("paytmno", user.paytm == null ? JSONObject.NULL : user.paytm)
                        .put("paypal_id", user.paypal == null ? JSONObject.NULL : user.paypal)).toString();
            case "/Spin/set_bank_details.php":
                return saveBank(user, form).toString();
            case "/Spin/withdraw_request.php":
                return withdraw(user, form).toString();
            default:
                return null;
        }
    }

    private static String plain(BigDecimal value) {
        return value.stripTrailingZeros().toPlainString();
    }

    private static JSONObject balances(JSONObject answer, User user) throws JSONException {
        return answer.put("user_coin", plain(user.coin))
                .put("user_money", plain(user.money))
                .put("user_spin", plain(user.spin));
    }

    private static JSONObject success(int success, String message) throws JSONException {
        return new JSONObject().put("Success", success).put("message", message);
    }

    private static String countryKey(String country) {
        return "India".equalsIgnoreCase(country) ? "_in" : "_us";
    }

    private JSONObject message(String type) throws JSONException {
        if (!"convert".equals(type) && !"withdraw".equals(type)) {
            return success(0, "Unknown message type");
        }
        JSONObject answer = new JSONObject().put("Success", 1);
        for (String name : new String[]{"message", "limit_point", "convert_rs"}) {
            for (String country : new String[]{"_in", "_us"}) {
                String value = setting(type + "." + name + country);
                if (value != null) {
                    answer.put(name + country, value);
                }
            }
        }
        return answer;
    }

    /* limit_point coins of the user's country are worth convert_rs money */
    private JSONObject convert(User user, Map<String, String> form) throws JSONException {
        BigDecimal coins = new BigDecimal(form.get("convert_coin"));
        if (coins.signum() <= 0 || coins.compareTo(user.coin) > 0) {
            return success(0, "You have not enough coins");
        }
        String country = countryKey(form.get("country"));
        BigDecimal money = coins.multiply(new BigDecimal(setting("convert.convert_rs" + country)))
                .divide(new BigDecimal(setting("convert.limit_point" + country)), 4, RoundingMode.DOWN);
        user.coin = user.coin.subtract(coins);
        user.money = user.money.add(money);
        return balances(success(1, plain(coins) + " coins converted to " + plain(money)), user);
    }

    private JSONObject wheel() throws JSONException {
        JSONObject values = new JSONObject()
                .put("fix_angle", setting("fix_angle"))
                .put("spin_angle", setting("spin_angle"))
                .put("ads_count", setting("ads_count"));
        String[] value = setting("values").split(",");
        for (int i = 0; i < value.length; i++) {
            values.put("value_" + (i + 1), value[i].trim());
        }
        return new JSONObject().put("Success", 1).put("user", new JSONArray().put(values));
    }

    private static JSONObject reward(User user, String type, BigDecimal reward) throws JSONException {
        if ("coin".equals(type)) {
            user.coin = user.coin.add(reward);
        } else if ("spin".equals(type)) {
            user.spin = user.spin.add(reward);
        } else if ("money".equals(type)) {
            user.money = user.money.add(reward);
        } else {
            return success(0, "Unknown reward type");
        }
        return balances(success(1, "Reward added"), user);
    }

    private JSONObject offers() throws JSONException {
        JSONArray list = new JSONArray();
        for (String offer : setting("offers").split(";")) {
            String[] field = offer.split(",");
            if (field.length == 5) {
                list.put(new JSONObject()
                        .put("offer_name", field[0])
                        .put("offer_value", field[1])
                        .put("offer_available", field[2])
                        .put("offer_type", field[3])
                        .put("offer_price", field[4]));
            }
        }
        if (list.length() == 0) {
            return new JSONObject().put("Success", 0);
        }
        return new JSONObject().put("Success", 1).put("spin_offer", list);
    }

    private static JSONObject saveBank(User user, Map<String, String> form) throws JSONException {
        if ("paytm".equals(form.get("entery"))) {
            user.paytm = form.get("paytm_no");
        } else if ("paypal".equals(form.get("entery"))) {
            user.paypal = form.get("paypal_id");
        } else {
            return new JSONObject().put("error", true).put("message", "Unknown payout type");
        }
        user.flag = form.get("entery");
        return new JSONObject().put("error", false).put("message", "Payout details saved");
    }

    /* needs the payout detail of its type, at least the least amount of that type's country and enough money */
    private JSONObject withdraw(User user, Map<String, String> form) throws JSONException {
        boolean paytm = "paytm".equals(form.get("withdraw_type"));
        BigDecimal amount = new BigDecimal(form.get("withdraw_amount"));
        BigDecimal least = new BigDecimal(setting("withdraw.limit_point" + (paytm ? "_in" : "_us")));
        String message = null;
        if ((paytm ? user.paytm : user.paypal) == null) {
            message = "Please save your payout details first";
        } else if (amount.compareTo(least) < 0) {
            message = "The least amount is " + plain(least);
        } else if (amount.compareTo(user.money) > 0) {
            message = "You have not enough money";
        }
        if (message != null) {
            return new JSONObject().put("error", true).put("message", message);
        }
        user.money = user.money.subtract(amount);
        return balances(new JSONObject().put("error", false).put("message", "Withdrawal of " + plain(amount) + " requested"), user);
    }
}
