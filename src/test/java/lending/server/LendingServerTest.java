// Tests the stand-in for the lending API server (stubs/lending/server) over real HTTP.
package lending.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Each test gets its own started server, so users, cards and balances do not carry over between
 * tests. Requests go over java.net.http to baseUrl().
 */
public class LendingServerTest {
    /**
     * The custody flow is given return URLs under this prefix, and submit expects a redirect back
     * to them with ?code=0 appended.
     */
    private static final String CB = "https://app.lender.example/msite/";
    private final HttpClient http = HttpClient.newHttpClient();
    private LendingServer server;

    @Before
    public void setUp() {
        server = LendingServer.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private HttpResponse<String> send(String path, String body) throws Exception {
        HttpRequest.Builder r = HttpRequest.newBuilder(URI.create(server.baseUrl() + path));
        // A null body means GET; any other body is sent as a JSON POST.
        r = body == null ? r.GET() : r.header("Content-Type", "application/json").POST(HttpRequest.BodyPublishers.ofString(body));
        return http.send(r.build(), HttpResponse.BodyHandlers.ofString());
    }

    private JsonObject call(String path, String body) throws Exception {
        return JsonParser.parseString(send("api/v2/" + path, body).body()).getAsJsonObject();
    }

    private JsonObject data(String path, String body) throws Exception {
        JsonObject r = call(path, body);
        // If code is not 0, the whole response is the assertion message. A data value that is JSON
        // null or a primitive comes back as an empty object.
        assertEquals(r.toString(), 0, r.get("code").getAsInt());
        return r.get("data").isJsonObject() ? r.getAsJsonObject("data") : new JsonObject();
    }

    /** Submits the custody form in an html answer and returns the redirect target. */
    private String submit(JsonObject withHtml) throws Exception {
        // The form's action is the custody URL, and &amp; entities are turned back into & before
        // the POST. HttpClient follows no redirects by default, so the 302 and its Location stay
        // readable.
        Matcher m = Pattern.compile("action=\"([^\"]+)\"").matcher(withHtml.get("html").getAsString());
        assertTrue(m.find());
        HttpResponse<String> r = http.send(HttpRequest.newBuilder(URI.create(m.group(1).replace("&amp;", "&")))
                .POST(HttpRequest.BodyPublishers.noBody()).build(), HttpResponse.BodyHandlers.ofString());
        assertEquals(302, r.statusCode());
        return r.headers().firstValue("Location").orElse("");
    }

    /** Registers through the SMS flow and returns the signed query "ud=..&aToken=..". */
    private String register(String phone) throws Exception {
        // The server time seeds a token request whose data is Des3 of "kllc_" plus that time. The
        // token lets the SMS go out, and lastSmsCode reads the six-digit code back from the
        // server.
        long time = data("util/servertime?netWorkState=1", null).get("time").getAsLong();
        String token = data("token/verifyToken?verifyTokenData=" + Des3.encrypt("kllc_" + time), null).get("token").getAsString();
        assertEquals(0, call("message/send?s=0&phone=" + phone + "&action=reg&verify_token=" + token, null).get("code").getAsInt());
        String code = server.lastSmsCode(phone, "reg");
        assertTrue(code.matches("\\d{6}"));
        // The password is sent Des3-encrypted. The uid and token in the answer become the ud and
        // aToken that every user call below needs.
        JsonObject login = data("user/registerWithCode?s=0", "{\"phone\":\"" + phone + "\",\"code\":\"" + code
                + "\",\"pwd\":\"" + Des3.encrypt("secret123") + "\",\"longTtl\":true}");
        return "ud=" + login.get("uid").getAsString() + "&aToken=" + login.get("token").getAsString();
    }

    @Test
    public void listsProductsAndPagesSortedFilteredDebts() throws Exception {
        assertEquals(2, data("product/listNormal?version=1", null).getAsJsonArray("list").size());
        String q = "product/listDebtNew?limit=5&sortType=term&sortSequence=-1&sortTermMin=30&sortTermMax=180&page=";
        // The pages hold five items each, sorted by term descending and filtered to 30 < term <=
        // 180. prev carries over between pages, so page 1 has to continue the order where page 0
        // ended.
        JsonArray p0 = data(q + 0, null).getAsJsonArray("list"), p1 = data(q + 1, null).getAsJsonArray("list");
        assertEquals(5, p0.size());
        int prev = Integer.MAX_VALUE;
        for (JsonArray page : new JsonArray[] {p0, p1}) {
            for (int i = 0; i < page.size(); i++) {
                int term = page.get(i).getAsJsonObject().get("term").getAsInt();
                assertTrue(term > 30 && term <= 180 && term <= prev);
                prev = term;
            }
        }
        assertNotEquals(p0.get(0).toString(), p1.get(0).toString());
    }

    @Test
    public void userEndpointsNeedAValidSession() throws Exception {
        String q = register("13800000001");
        assertEquals(3, call("user/center?s=0", null).get("code").getAsInt());
        assertEquals(3, call("user/center?" + q.replaceAll("aToken=\\w+", "aToken=wrong"), null).get("code").getAsInt());
        // Code 3 comes back both with no session and with a wrong token; only the registered pair
        // gives 0.
        assertEquals(0, call("user/center?" + q, null).get("code").getAsInt());
    }

    @Test
    public void rechargedMoneyShowsInCenterAndSmallInvestmentIsRefused() throws Exception {
        String q = register("13800000002");
        // The card is bound before the recharge. Both calls answer with custody html that submit
        // posts.
        String bound = submit(data("user/bindBankcard?" + q, "{\"bankcardNo\":\"6222020000000000123\",\"mobile\":\"13800000002\","
                + "\"returnUrl\":\"" + CB + "tied_card_callback\"}"));
        assertEquals(CB + "tied_card_callback?code=0", bound);
        String paid = submit(data("user_account/recharge?" + q, "{\"amount\":5000,\"channel\":\"\",\"returnUrl\":\"" + CB + "recharge_callback\"}"));
        assertEquals(CB + "recharge_callback?code=0", paid);
        JsonObject center = data("user/center?" + q, null);
        assertEquals(5000.0, center.getAsJsonObject("userAsset").get("balance").getAsDouble(), 0.001);
        // accountNumberStr holds the last four digits of the bound card number.
        assertEquals("0123", center.getAsJsonObject("bankcard").get("accountNumberStr").getAsString());
        JsonObject small = call("asset/invest?" + q, "{\"productId\":\"N30\",\"amount\":50,\"channel\":\"invest\",\"payment\":\"balance\"}");
        assertEquals(-1, small.get("code").getAsInt());
        assertTrue(small.get("msg").getAsString().contains("起投"));
        // The refused investment leaves the balance untouched, so it still reads 5000 after the
        // refusal.
        assertEquals(5000.0, data("user/center?" + q, null).getAsJsonObject("userAsset").get("balance").getAsDouble(), 0.001);
    }
}
