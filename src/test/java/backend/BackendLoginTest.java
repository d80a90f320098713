package backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * Login against the backend stand-in, sent as ApiRequest sends it: POST, the params as a JSON body
 * (and as QueryRequest's "body=" query parameter), headers "token" and "version".
 */
public class BackendLoginTest {

    private final Backend backend = new Backend();

    @Before
    public void start() throws Exception {
        backend.start(0);
    }

    @After
    public void stop() {
        backend.stop();
    }

    private JsonObject post(String path, String json, String token) throws Exception {
        String query = "?body=" + URLEncoder.encode(json, "UTF-8") + "&";
        HttpURLConnection c = (HttpURLConnection) new URL(backend.url() + path + query).openConnection();
        c.setRequestMethod("POST");
        c.setRequestProperty("token", token);
        c.setRequestProperty("version", "1");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
        try (OutputStream out = c.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, c.getResponseCode());
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (InputStream in = c.getInputStream()) {
            in.transferTo(bytes);
        }
        return JsonParser.parseString(bytes.toString("UTF-8")).getAsJsonObject();
    }

    @Test
    public void loginChecksThePasswordAndTheTokenOpensLaterCalls() throws Exception {
        JsonObject wrong = post("/login", "{\"username\":\"13800000001\",\"password\":\"bad\"}", "");
        assertEquals(10011002, wrong.get("code").getAsInt());
        assertFalse(wrong.get("message").getAsString().isEmpty());

        JsonObject ok = post("/login", "{\"username\":\"13800000001\",\"password\":\"123456\"}", "");
        assertEquals(0, ok.get("code").getAsInt());
        String token = ok.getAsJsonObject("data").get("token").getAsString();
        assertEquals(2, ok.getAsJsonObject("data").getAsJsonArray("companyList").size());

        assertEquals(0, post("/user/company/list", "{}", token).get("code").getAsInt());
        JsonObject stale = post("/user/company/list", "{}", token + "x");
        assertEquals(10011006, stale.get("status").getAsInt());
        assertTrue(stale.get("data") == null || stale.get("data").isJsonNull());
    }
}
