/*
 * Tests of RecentsWebcdr, the web call-history fragment on Home, run against a local HTTP server.
 * setUp writes a tab-separated data file with users alice and carol (both with the same password
 * digest) and alice's calls. It starts WebCdrServer on a free port and stores the login plus a
 * WebCdrUrl pointing at that server. History loads on background threads, so tests settle before
 * checking the list, the empty text or the static callStatusSuccess flag.
 */
package com.vx.ui.recents;

import static com.vx.ui.TestSupport.settings;
import static com.vx.ui.TestSupport.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dorrivan.app.R;
import com.sun.net.httpserver.HttpServer;
import com.vx.ui.Home;
import com.vx.ui.incall.InCallCardActivity;

import cdrserver.WebCdrServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class WebcdrTest {
    private static final String DIGEST = "5f4dcc3b5aa765d61d8327deb882cf99";
    private HttpServer server;
    private Home home;
    private RecentsWebcdr history;

    /**
     * The L suffix keeps the product long. For 50 days, 50 × 86400000 = 4320000000 ms, which would
     * overflow an int.
     */
    private static String daysAgo(int days) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(System.currentTimeMillis() - days * 86400000L);
    }

    @Before
    public void setUp() throws Exception {
        File data = File.createTempFile("cdr", ".txt");
        data.deleteOnExit();
        // Lines are "user, name, digest" and "call, user, number, start, seconds, cost". The
        // 50-day-old call is not expected in the list, which the first test asserts holds 3 rows.
        Files.write(data.toPath(), List.of("user\talice\t" + DIGEST, "user\tcarol\t" + DIGEST,
                "call\talice\t5559876\t" + daysAgo(2) + "\t9\t0.02",
                "call\talice\t5551234\t" + daysAgo(3) + "\t75\t0.12",
                "call\talice\t5550000\t" + daysAgo(1) + "\t3671\t4.80",
                "call\talice\t5554444\t" + daysAgo(50) + "\t60\t0.10"));
        // Port 0 lets the system choose a free port, which is read back through getAddress.
        server = WebCdrServer.start(data.getPath(), 0);
        settings("AccID", "1001", "Registration", "Ready to Call", "login_username", "alice", "login_password", DIGEST,
                "WebCdrUrl", "http://127.0.0.1:" + server.getAddress().getPort()
                        + "/cdr?user=u1s1erzzpass=p1w1dzzfrom=date1zzto=date2zztime=curtimezznonce=nonce1");
    }

    @After
    public void tearDown() {
        // A delay of 0 stops the server at once, so no request outlives the test.
        server.stop(0);
    }

    private void openHome() {
        home = Robolectric.buildActivity(Home.class).setup().get();
        history = (RecentsWebcdr) home.getSupportFragmentManager().findFragmentById(R.id.web_history_fragment);
    }

    private TextView emptyText() {
        return history.emptyTextView;
    }

    @Test
    public void homeShowsTheHistoryNewestFirstAndATapCalls() {
        openHome();
        settle(() -> history.listView.getVisibility() == View.VISIBLE);
        ListView list = history.listView;
        assertEquals(3, list.getCount());
        // Rows come newest first. 3671 s shows as "61 : 11", because minutes are not folded into
        // hours. 9 s shows as "00 : 09" and 75 s as "01 : 15". Costs appear exactly as they are in
        // the file, and only the date part of the date text is compared.
        String[][] rows = {{"5550000", daysAgo(1).substring(0, 10), "61 : 11", "4.80"},
                {"5559876", daysAgo(2).substring(0, 10), "00 : 09", "0.02"}, {"5551234", daysAgo(3).substring(0, 10), "01 : 15", "0.12"}};
        for (int i = 0; i < 3; i++) {
            View row = list.getAdapter().getView(i, null, list);
            assertEquals(rows[i][0], ((TextView) row.findViewById(R.id.textView_remote_number)).getText().toString());
            assertEquals(rows[i][1], ((TextView) row.findViewById(R.id.textView_date)).getText().toString().substring(0, 10));
            assertEquals(rows[i][2], ((TextView) row.findViewById(R.id.textView_duration)).getText().toString());
            assertEquals(rows[i][3], ((TextView) row.findViewById(R.id.textView_cost)).getText().toString());
        }
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        // With the clock past the guard, tapping position 1 dials that row's number, 5559876.
        list.performItemClick(null, 1, 1);
        Intent call = shadowOf(home).getNextStartedActivity();
        assertEquals(InCallCardActivity.class.getName(), call.getComponent().getClassName());
        assertEquals("5559876", call.getStringExtra("ContactNum"));
    }

    @Test
    public void aWrongPasswordIsChallengedThenRefused() {
        settings("login_password", "0123456789abcdef0123456789abcdef");
        openHome();
        // A digest that does not match makes settle run its full wait of about 5 seconds. The flag
        // stays false, the list stays hidden and the loading text remains.
        settle(() -> false);
        assertFalse(RecentsWebcdr.callStatusSuccess);
        assertEquals(View.GONE, history.listView.getVisibility());
        assertEquals("Call Logs Loading...", emptyText().getText().toString());
    }

    @Test
    public void aServerThatKeepsChallengingIsAnsweredOnce() throws Exception {
        AtomicInteger requests = new AtomicInteger();
        HttpServer challenger = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Every request gets errorCode 1 and a nonce. Exactly two requests means the fragment
        // answers the challenge once and then stops.
        challenger.createContext("/", exchange -> {
            requests.incrementAndGet();
            byte[] body = "{\"errorCode\":\"1\",\"nonce\":\"ABCD1234\"}".getBytes();
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        challenger.start();
        settings("WebCdrUrl", "http://127.0.0.1:" + challenger.getAddress().getPort() + "/cdr?nonce=nonce1");
        openHome();
        settle(() -> false);
        challenger.stop(0);
        assertEquals(2, requests.get());
    }

    @Test
    public void unregisteredOrUnconfiguredAccountsGetAMessage() {
        // Unregistered, the fragment shows a "Please Register" toast and "No recent calls". With
        // an empty WebCdrUrl, a direct onNonceReceived("") shows "Unable to get call logs".
        settings("Registration", "Registering");
        openHome();
        settle(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Please Register", ShadowToast.getTextOfLatestToast());
        assertEquals("No recent calls", emptyText().getText().toString());
        settings("Registration", "Ready to Call", "WebCdrUrl", "");
        history.onNonceReceived("");
        assertEquals("Unable to get call logs", ShadowToast.getTextOfLatestToast());
        // showOnUiThread shows the given text as a toast.
        history.showOnUiThread("Saved");
        assertEquals("Saved", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anEmptyHistorySaysSo() {
        // carol has no calls, so loading succeeds and the empty text reads "No recent calls".
        settings("login_username", "carol");
        openHome();
        settle(() -> RecentsWebcdr.callStatusSuccess);
        assertEquals(View.VISIBLE, emptyText().getVisibility());
        assertEquals("No recent calls", emptyText().getText().toString());
    }

    @Test
    public void xmlHistoryAndDigestsParseAsWritten() {
        openHome();
        // Each call element becomes one map. The name and number keys both hold the number. The
        // date key joins date and time with two spaces, and the duration key keeps the raw
        // durationCost text. Truncated XML gives null, and computeMd5 returns lowercase hex that
        // matches DIGEST.
        List<HashMap<String, String>> calls = RecentsWebcdr.parseCallLogXml("<calls><call><number>5551234</number>"
                + "<callStartDate>2026-12-01</callStartDate><callStartTime>10:00</callStartTime><durationCost>1:05 0.10"
                + "</durationCost></call><call><number>5559876</number><callStartDate>2026-12-02</callStartDate>"
                + "<callStartTime>11:30</callStartTime><durationCost>0:09 0.02</durationCost></call></calls>");
        assertEquals(2, calls.size());
        assertEquals("5551234", calls.get(0).get(RecentsWebcdr.nameViewKey));
        assertEquals("5559876", calls.get(1).get(RecentsWebcdr.numberViewKey));
        assertEquals("2026-12-02  11:30", calls.get(1).get(RecentsWebcdr.dateViewKey));
        assertEquals("0:09 0.02", calls.get(1).get(RecentsWebcdr.durationViewKey));
        assertNull(RecentsWebcdr.parseCallLogXml("<calls><call>"));
        assertEquals(DIGEST, RecentsWebcdr.computeMd5("password"));
        assertEquals("00411460f7c92d2124a67ea0f4cb5f85", RecentsWebcdr.computeMd5("363"));
    }
}
