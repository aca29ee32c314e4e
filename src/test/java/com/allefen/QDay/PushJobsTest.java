/*
 * Checks how incoming push data becomes notifications, screens and reports, and how the two
 * ad-network adapters behave. Messages are built as data maps and passed straight to
 * PushMessagingService.onMessageReceived. The notification it posts is read from the shadowed
 * NotificationManager, and its tap intent is replayed by building the target activity by hand. The
 * view and click reports sent over Volley land in server.pushViews(). That list only grows, so
 * each test counts it first and compares against that start. The route a notification leaves in
 * the shared nValue is cleared after every test.
 */
package com.allefen.QDay;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.FrameLayout;

import com.allefen.QDay.Main.Others.Messenger.FragMessenger;
import com.allefen.QDay.Setting.nValue;
import com.adcolony.sdk.AdColonyAdView;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import ir.tapsell.plus.AdaptersExample;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Push notifications and the ad-network adapters. */
public class PushJobsTest extends AppTest {

    @After
    public void forgetRoute() {
        // nValue outlives the activity: a route left here would steer the next test's start-up
        nValue.getGlobal().StartjoinModel = null;
        // Both the start-up route and the join model are reset, since either one can redirect the
        // next start.
        nValue.getGlobal().setJoinModel(null);
    }

    private PushMessagingService service() {
        // Creates the service and runs its onCreate, as the system would before handing it a
        // message.
        return Robolectric.setupService(PushMessagingService.class);
    }

    /**
     * keyValues are key, value pairs in turn. An odd count throws at i + 1, and a repeated key
     * keeps its last value.
     */
    private static RemoteMessage message(long sent, String... keyValues) {
        Map<String, String> data = new java.util.HashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) data.put(keyValues[i], keyValues[i + 1]);
        return new RemoteMessage(data, sent);
    }

    private List<Notification> notifications(Context context) {
        return shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    /** Waits for the push panel's reports (sent from Volley's threads), before any activity exists. */
    private void until(String what, BooleanSupplier condition) {
        // A 20 second deadline on the wall clock, checked between 50 ms idles so that Volley's
        // replies are delivered.
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) fail("timed out waiting for " + what);
            idle(50);
        }
    }

    @Test
    public void j48_aRouteNotificationOpensItsScreenAtStartUp() {
        toHomeAsGuest(); // the game runs when the push arrives
        // The report list is shared by all tests, so only entries after this count belong to this
        // one.
        int before = server.pushViews().size();
        PushMessagingService service = service();
        service.onMessageReceived(message(1001, "title", "پیام پشتیبانی", "message", "جواب شما آمد",
                "action", "#cont", "mdate", "1403/01/01 10:00"));

        List<Notification> shown = notifications(service);
        assertEquals(1, shown.size());
        Notification n = shown.get(0);
        assertEquals("پیام پشتیبانی", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("جواب شما آمد", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // A message with text and an mdate is reported as a view with view "1", carrying the date,
        // title and action it came with.
        until("view report", () -> server.pushViews().size() == before + 1);
        Map<String, Object> view = server.pushViews().get(before);
        assertEquals("1", view.get("view"));
        assertEquals("1403/01/01 10:00", view.get("date"));
        assertEquals("پیام پشتیبانی", view.get("title"));
        assertEquals("#cont", view.get("action"));

        // the user taps it
        Intent tapped = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(NotifyActivity.class.getName(), tapped.getComponent().getClassName());
        Activity notify = Robolectric.buildActivity(NotifyActivity.class, tapped).setup().get();
        Intent start = shadowOf(notify).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), start.getComponent().getClassName());
        until("click report", () -> server.pushViews().size() == before + 2);
        assertEquals("1", server.pushViews().get(before + 1).get("click"));

        // as Android does: a cleared task gets a new MainActivity, else the running singleTask one gets the intent
        if ((start.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
            controller.pause().stop().destroy();
            controller = Robolectric.buildActivity(MainActivity.class, start).setup();
            main = controller.get();
        } else controller.newIntent(start);
        waitFor("support chat", () -> current() instanceof FragMessenger);
    }

    @Test
    public void j48_anAddressNotificationOpensTheAddress() {
        int before = server.pushViews().size();
        PushMessagingService service = service();
        service.onMessageReceived(message(1002, "title", "تخفیف", "message", "پیشنهاد امروز",
                "action", "https://shop.example/offer", "iconurl", server.baseUrl() + "/img/none.png", "mdate", "d2"));

        Notification n = notifications(service).get(0);
        Intent tapped = shadowOf(n.contentIntent).getSavedIntent();
        // An action that is a web address sends the tap to URL_Executer, which opens it with
        // ACTION_VIEW.
        assertEquals(URL_Executer.class.getName(), tapped.getComponent().getClassName());
        Activity executer = Robolectric.buildActivity(URL_Executer.class, tapped).setup().get();
        Intent view = shadowOf(executer).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://shop.example/offer", view.getDataString());
        until("view and click reports", () -> server.pushViews().size() == before + 2);
        // The view and click reports may arrive in either order, so the test looks for the click
        // anywhere after the start count.
        assertTrue(server.pushViews().stream().skip(before).anyMatch(r -> "1".equals(r.get("click"))
                && "https://shop.example/offer".equals(r.get("action"))));
    }

    @Test
    public void j48_messagesWithoutTextOrDateAreHandledByTheirBranch() {
        int before = server.pushViews().size();
        PushMessagingService service = service();
        // no text: nothing shown, the whole data is reported as a view
        service.onMessageReceived(message(1003, "mdate", "d3", "silent", "yes"));
        assertTrue(notifications(service).isEmpty());
        until("silent view report", () -> server.pushViews().size() == before + 1);
        assertEquals("d3", server.pushViews().get(before).get("date"));
        assertTrue(((String) server.pushViews().get(before).get("title")).contains("silent=yes"));

        // text without a date: shown, not reported
        service.onMessageReceived(message(1004, "title", "سلام", "message", "بدون تاریخ"));
        assertEquals(1, notifications(service).size());
        // Gives Volley time to send any report. The count must still be before + 1, because a
        // message without mdate is not reported.
        idle(1000);
        assertEquals(before + 1, server.pushViews().size());
    }

    @Test
    public void j50_bothAdaptersReportFillAndShow() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        // run() shows one AdColony banner and one Chartboost rewarded video, and returns the
        // events it logged as one string.
        String events = AdaptersExample.run(activity, container);

        // The AdColony banner must be added to the container as the only child.
        assertTrue(events, events.contains("AdColony banner: response ir.tapsell.plus.j.a.a for zone example-adcolony-zone with AdColonyAdView"));
        assertTrue(events, events.contains("AdColony banner: opened zone example-adcolony-zone"));
        assertEquals(1, container.getChildCount());
        assertTrue(container.getChildAt(0) instanceof AdColonyAdView);
        // The rewarded video must report its full sequence: response, opened, rewarded and closed.
        assertTrue(events, events.contains("Chartboost rewarded video: response ir.tapsell.plus.j.c.b for zone example-chartboost-location"));
        assertTrue(events, events.contains("Chartboost rewarded video: opened zone example-chartboost-location"));
        assertTrue(events, events.contains("Chartboost rewarded video: rewarded zone example-chartboost-location"));
        assertTrue(events, events.contains("Chartboost rewarded video: closed zone example-chartboost-location"));

        // a container that already holds a banner gets no second one
        String again = AdaptersExample.run(activity, container);
        // The second run finds the container already filled. The adapter reports a show error and
        // adds no banner, so the count stays 1.
        assertTrue(again, again.contains("AdColony banner: show error AD_COLONY zone example-adcolony-zone: adContainer should not have child!"));
        assertEquals(1, container.getChildCount());
    }
}
