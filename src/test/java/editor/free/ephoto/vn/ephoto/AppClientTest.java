/*
 * Sends requests through AppClient's clients to a local HttpServer that records each exchange and
 * answers with an empty JSON object, so the exact path and headers the app sends can be inspected.
 * The ephoto.server system property points the client at that server for each test. The property
 * is cleared afterwards and the prefs are wiped.
 */
package editor.free.ephoto.vn.ephoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import editor.free.ephoto.vn.ephoto.ui.model.network.AppClient;
import editor.free.ephoto.vn.ephoto.ui.model.network.GetListEffect;
import editor.free.ephoto.vn.ephoto.ui.model.network.GetLocationClient;
import editor.free.ephoto.vn.ephoto.utils.pref.PrefUtils;

/**
 * The IBRA headers AppClient adds, seen where they arrive: a server that records each request
 * and answers {}, with the server setting pointing at it.
 */
@RunWith(RobolectricTestRunner.class)
public class AppClientTest {
    /**
     * Requests are added on the server's handler thread and read on the test thread, which is why
     * the list is thread-safe.
     */
    private final List<HttpExchange> requests = new CopyOnWriteArrayList<>();
    private HttpServer server;

    @Before
    public void setUp() throws Exception {
        TestSupport.freshPrefs();
        // Port 0 lets the system pick a free port; the chosen one is read back from the address to
        // build the server property.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        server.createContext("/", exchange -> {
            requests.add(exchange);
            byte[] body = "{}".getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            // The length is sent before the body, so the client reads exactly those two bytes and
            // the exchange can close.
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        System.setProperty("ephoto.server", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    @After
    public void tearDown() throws Exception {
        server.stop(0);
        System.clearProperty("ephoto.server");
        TestSupport.freshPrefs();
    }

    @Test
    public void appServerRequestsCarryTheIbraHeaders() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        PrefUtils.getInstance(context).setCountryCode("VN");
        // execute() is synchronous, so the request has been recorded by the time it returns and
        // requests.get(0) is safe.
        AppClient.getClient(context).create(GetListEffect.class).getListPopularEffect("2").execute();
        // Page 2 of the popular list goes out with 20 lines per page in the query.
        assertEquals("/api/get-popular-effect-list/v8?line_per_page=20&page=2", requests.get(0).getRequestURI().toString());
        Headers headers = requests.get(0).getRequestHeaders();
        // The server recomputes the key from the package name and the timestamp sent beside it.
        byte[] md5 = MessageDigest.getInstance("MD5").digest((context.getPackageName() + headers.getFirst("IBRA-TIMESTAMP")).getBytes(StandardCharsets.UTF_8));
        assertEquals(String.format("%032x", new BigInteger(1, md5)), headers.getFirst("IBRA-KEY"));
        // The country header echoes the code stored in the prefs just above.
        assertEquals("VN", headers.getFirst("IBRA-COUNTRY"));
        assertEquals(String.valueOf(context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode), headers.getFirst("IBRA-VERSION-CODE"));
        // The language header follows the locale the test runs under.
        assertEquals("en", headers.getFirst("IBRA-LANGUAGE"));
        assertEquals("1", headers.getFirst("IBRA-ENCRYPT"));
        assertEquals("android", headers.getFirst("IBRA-OS"));
        assertEquals("583fa3d2c6649689798b4569", headers.getFirst("IBRA-CATEGORY"));
    }

    /** The location lookup goes to its own base URL, through the same setting, without the headers. */
    @Test
    public void locationLookupCarriesNoIbraHeaders() {
        Context context = RuntimeEnvironment.getApplication();
        // The request lands on the local server even though another base URL is given, because the
        // property overrides it. toBlocking().first() waits for the Rx answer.
        AppClient.getClient(context, "http://ip-api.com/").create(GetLocationClient.class).getLocation().toBlocking().first();
        assertEquals("/json", requests.get(0).getRequestURI().toString());
        // No IBRA-KEY reaches the server, showing that this client adds none of the app headers.
        assertNull(requests.get(0).getRequestHeaders().getFirst("IBRA-KEY"));
    }
}
