package com.allefen.QDay;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.allefen.QDay.Main.Quests.Quest.FragQuest;
import com.allefen.QDay.Main.Select._Select._FragSelect;
import com.allefen.QDay.Setting.mFragment;
import com.allefen.QDay.core.Presenter;
import com.android.volley.Request;
import com.android.volley.RequestQueue;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import gameserver.GameServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Starts the game-server stand-in once, and MainActivity against it, as a user starts the app. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static GameServer server;
    protected ActivityController<MainActivity> controller;
    protected MainActivity main;

    @Before
    public void startServer() {
        asked.clear();
        unanswered.clear();
        pausedForAnswer = false;
        if (server == null) {
            server = GameServer.start(0);
            System.setProperty("qday.server", server.baseUrl());
            System.setProperty("qday.push", server.baseUrl() + "/pushPanel/v2/views.php");
        }
    }

    /** Starts MainActivity and lets the splash run until the home screen is shown. */
    protected MainActivity startToHome() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        waitFor("home screen", () -> current() instanceof com.allefen.QDay.Main.MainPages.Main.FragMain);
        settle();
        return main;
    }

    /** Lets the app run until it has sent no request for a while and every answer has arrived. */
    protected void settle() {
        int seen = -1;
        long quietSince = 0, end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            idle(100);
            if (server.requestsBegun() != seen || !server.answeredAll()) {
                seen = server.requestsBegun();
                quietSince = System.currentTimeMillis();
            } else if (System.currentTimeMillis() - quietSince > 300) return;
        }
    }

    /** Runs the main looper, letting time pass, until the condition holds (answers come from another thread). */
    protected void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) fail("timed out waiting for " + what + "; screen: " + texts());
            step();
        }
    }

    /** Like waitFor, but the app's clock stands still: for an answer that the app's own timer races. */
    protected void waitForAnswer(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) fail("timed out waiting for " + what + "; screen: " + texts());
            shadowOf(mainLooper()).idle();
            try { Thread.sleep(5); } catch (InterruptedException e) { throw new RuntimeException(e); }
        }
    }

    /** Lets ms of the app's time pass, with the network's answers arriving meanwhile. */
    protected void idle(long ms) {
        for (long t = 0; t < ms; t += 50) step();
    }

    /** Requests the app has queued on Presenter's Volley queue whose answer is not yet posted to its main thread. */
    private static final Set<Request<?>> asked = ConcurrentHashMap.newKeySet();
    /** Requests queued and not yet answered on the main thread. */
    private static final Set<Request<?>> unanswered = ConcurrentHashMap.newKeySet();
    private static RequestQueue watched;
    /** Whether frames wait for the clock because the app waits for an answer (a running animation's frames move the clock on). */
    private static boolean pausedForAnswer;

    /**
     * Lets 50 ms of the app's time pass once every answer the app waits for is posted to its main thread,
     * as on a network faster than the app's timers: a busy machine answers in real time, the tests run the clock fast.
     */
    private void step() {
        watchRequests();
        long end = System.currentTimeMillis() + 10000;
        while (!asked.isEmpty() && System.currentTimeMillis() < end) {
            try { Thread.sleep(1); } catch (InterruptedException e) { throw new RuntimeException(e); }
        }
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        try { Thread.sleep(5); } catch (InterruptedException e) { throw new RuntimeException(e); }
    }

    /** Follows the requests of Presenter's queue once the app has made it (Volley's request events). */
    private void watchRequests() {
        try {
            Field field = Presenter.class.getDeclaredField("queue");
            field.setAccessible(true);
            RequestQueue queue = (RequestQueue) field.get(Presenter.get_global());
            if (queue == null || queue == watched) return;
            watched = queue;
            queue.addRequestEventListener((request, event) -> {
                if (event == RequestQueue.RequestEvent.REQUEST_QUEUED) {
                    asked.add(request);
                    unanswered.add(request);
                    if (!ShadowChoreographer.isPaused()) ShadowChoreographer.setPaused(pausedForAnswer = true);
                } else if (event == RequestQueue.RequestEvent.REQUEST_NETWORK_DISPATCH_FINISHED) {
                    asked.remove(request);
                } else if (event == RequestQueue.RequestEvent.REQUEST_FINISHED) {
                    asked.remove(request);
                    unanswered.remove(request);
                    if (pausedForAnswer && unanswered.isEmpty()) ShadowChoreographer.setPaused(pausedForAnswer = false);
                }
            });
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    protected String token() {
        return com.allefen.QDay.Setting.mLocalData.getToken(main);
    }

    /** The screen MainActivity shows, once its transaction has run and it is attached (null before). */
    protected mFragment current() {
        mFragment f = main.getCurrentFragment();
        return f != null && f.isAdded() && f.getView() != null ? f : null;
    }

    protected void click(int id) {
        View v = main.findViewById(id);
        if (v == null) fail("no view " + id + " on screen: " + texts());
        v.performClick();
        idle(300);
    }

    /** Starts to home as a new guest and closes the register prompt and the daily-login dialog. */
    protected void toHomeAsGuest() {
        startToHome();
        View cancel = main.findViewById(R.id.relMessageBox).findViewById(R.id.rel_cancel);
        if (cancel != null) cancel.performClick();
        View back = main.findViewById(R.id.relMainDialogs).findViewById(R.id.imgBack);
        if (back != null) back.performClick();
        idle(500);
    }

    /** Home's start button, then the league list once its bottom panel shows. */
    protected void openSelect() {
        click(R.id.btnStart);
        waitFor("league list", () -> current() instanceof _FragSelect
                && main.findViewById(R.id.bottom_panel) != null && main.findViewById(R.id.bottom_panel).getVisibility() == View.VISIBLE);
        idle(300);
    }

    /** Opens the league list and starts today's first normal league, up to its first question. */
    protected void startLeague() {
        openSelect();
        tapCard(R.id.rvNormalLeagues1, 0, R.id.Relitem);
        click(R.id.relBtn);
        waitFor("question", () -> current() instanceof FragQuest);
        idle(300);
    }

    /** Scrolls the list to the card and taps its view. */
    protected void tapCard(int list, int pos, int view) {
        RecyclerView rv = main.findViewById(list);
        rv.scrollToPosition(pos);
        idle(300);
        rv.findViewHolderForAdapterPosition(pos).itemView.findViewById(view).performClick();
        idle(300);
    }

    /** Taps a right (or wrong) option of the classic question on screen. */
    protected void answer(boolean right) {
        String id = server.rightAnswers(token()).iterator().next();
        for (int o : new int[]{R.id.txt_first_question, R.id.txt_second_question, R.id.txt_third_question, R.id.txt_forth_question}) {
            View v = main.findViewById(o);
            if (v.getTag().toString().equals(id) == right) {
                v.performClick();
                idle(300);
                return;
            }
        }
    }

    /** Scrolls the speedy grid to the tile with this answer id and taps it. */
    protected void tapTile(String id) {
        RecyclerView rv = main.findViewById(R.id.rvAnswers);
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            rv.scrollToPosition(i);
            idle(100);
            RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(i);
            if (h != null && id.equals(h.itemView.findViewById(R.id.title).getTag())) {
                h.itemView.performClick();
                idle(1100);
                return;
            }
        }
        throw new AssertionError("no tile " + id);
    }

    /** The browser at the bank gateway's page: taps pay (or cancel) and gives the link the page sends it back to the app with. */
    protected static String gateway(String page, boolean pay) throws Exception {
        String html;
        try (InputStream in = new URL(page).openStream()) {
            html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        Matcher link = Pattern.compile("href=\"([^\"]+/" + (pay ? "ok" : "cancel") + ")\"").matcher(html);
        assertTrue(html, link.find());
        HttpURLConnection tap = (HttpURLConnection) new URL(new URL(page), link.group(1)).openConnection();
        tap.setInstanceFollowRedirects(false);
        assertEquals(302, tap.getResponseCode());
        return tap.getHeaderField("Location");
    }

    /** The browser hands the gateway's return link (qday://payment?...) to the app: ParamsActivity, then back to MainActivity. */
    protected void returnLink(String link) {
        ParamsActivity params = Robolectric.buildActivity(ParamsActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup().get();
        assertTrue(params.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(params).getNextStartedActivity().getComponent().getClassName());
        idle(300);
    }

    protected String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    /** The texts that the visible views show. */
    protected String texts() {
        return textsOf(main.getWindow().getDecorView());
    }

    /** The texts that the visible views of one layer show. */
    protected String textsOf(int layer) {
        return textsOf(main.findViewById(layer));
    }

    private static String textsOf(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return String.join(" | ", out);
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
    }

    protected static Looper mainLooper() {
        return Looper.getMainLooper();
    }
}
