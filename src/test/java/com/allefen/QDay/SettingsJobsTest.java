/*
 * Tests the settings screen and the screens and dialogs it opens, starting each time from a fresh
 * guest on the home screen. openSettings() closes the start-up prompts and opens settings. Later
 * steps use tapIn() to tap inside a given overlay layer, so a view with the same id elsewhere is
 * not hit. FAQ, rules and quick answers are fetched from the fake server with a version id. They
 * are stored in a local database through UpdateDB and read back with DataBaseAccess, so tests
 * check the stored version and rows as well as the screen. Restart tests destroy the activity
 * controller and call openSettings() again to see what persists.
 */
package com.allefen.QDay;

import android.content.Intent;
import android.media.SoundPool;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.allefen.QDay.Main.Others.Dialogs.RelDialogQestions;
import com.allefen.QDay.Main.Others.Dialogs.RelSetPoint;
import com.allefen.QDay.Main.Others.FAQ.FragFAQ;
import com.allefen.QDay.Main.Others.FragSettings;
import com.allefen.QDay.Main.Others.Messenger.FragMessenger;
import com.allefen.QDay.Main.Others.Rule.FragRule;
import com.allefen.QDay.Setting.mLocalData;
import com.allefen.QDay.Setting.mSoundManager;
import com.allefen.QDay.core.DB.DataBaseAccess;
import com.allefen.QDay.core.DB.UpdateDB;
import com.allefen.QDay.core.Response.Faq.ItemFaq;
import com.allefen.QDay.core.Response.Rule.RuleObject_Item;

import org.junit.Test;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Settings and what opens from it: sound switches, FAQ, rules, support, privacy, rating, and the cache they rest on. */
public class SettingsJobsTest extends AppTest {

    /** Home as a new guest, its start-up prompts closed as a user closes them, then the header's gear. */
    private void openSettings() {
        startToHome();
        // The daily-login dialog always shows on a new guest's start. The register prompt may show
        // too, so it is closed only when visible.
        waitFor("daily-login dialog", () -> layer(R.id.relMainDialogs).getVisibility() == View.VISIBLE);
        if (layer(R.id.relMessageBox).getVisibility() == View.VISIBLE)
            tapIn(R.id.relMessageBox, R.id.rel_cancel);   // register prompt: "بیخیال"
        // Closing the dialogs only after both have been seen stops one from reopening over
        // settings.
        tapIn(R.id.relMainDialogs, R.id.imgBack);         // daily login: X
        waitFor("prompts closed", () -> layer(R.id.relMessageBox).getVisibility() != View.VISIBLE
                && layer(R.id.relMainDialogs).getVisibility() != View.VISIBLE);
        click(R.id.imgHeaderBtn);
        waitFor("settings", () -> current() instanceof FragSettings);
        // Settings fetches its version data on opening. The badge and cache checks below rely on
        // that answer.
        idle(1000); // versionData answers
    }

    private View layer(int id) {
        return main.findViewById(id);
    }

    private void tapIn(int layer, int id) {
        // The id is looked up only inside the layer. A missing view fails with the screen text, so
        // the failure shows what was open.
        View v = layer(layer).findViewById(id);
        assertNotNull("no view " + id + " in layer; screen: " + texts(), v);
        v.performClick();
        idle(500);
    }

    /** Taps the field (it takes the focus) and types. */
    private void type(int id, String text) {
        EditText field = main.findViewById(id);
        field.requestFocus();
        // Without this, the activity would still report no focused view after requestFocus().
        shadowOf(main).setCurrentFocus(field); // Robolectric's activity reports its focus only as set here
        field.setText(text);
    }

    private int shownIcon(int id) {
        // Compares screens by the drawable resource each icon was created from, not by the bitmap.
        return shadowOf(((ImageView) main.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /** Plays the click effect, as every button does, once its sample has loaded; true if it sounded. */
    private static boolean clickSounds() throws Exception {
        // The click pool is a private field of the sound singleton and is read by reflection. A
        // null pool counts as "no sound".
        Field field = mSoundManager.class.getDeclaredField("soundPoolClick");
        field.setAccessible(true);
        SoundPool pool = (SoundPool) field.get(mSoundManager.getGlobal());
        if (pool == null) return false;
        // Marks the sample as loaded so that play is not skipped for a missing sample.
        // clearPlayed() leaves only this call's play to detect.
        shadowOf(pool).notifyResourceLoaded(R.raw.click, true);
        shadowOf(pool).clearPlayed();
        mSoundManager.getGlobal().PlayClick();
        return shadowOf(pool).wasResourcePlayed(R.raw.click);
    }

    @Test
    public void j42_musicAndSoundSwitchesAreKeptAcrossStarts() throws Exception {
        openSettings();
        // On a new install both icons show their "on" state and the click effect sounds.
        assertEquals(R.drawable.no_sound, shownIcon(R.id.btnNoMusic));
        assertEquals(R.drawable.music, shownIcon(R.id.btnMute));
        assertTrue(clickSounds());
        click(R.id.btnNoMusic);
        click(R.id.btnMute);
        assertEquals(R.drawable.nomusic, shownIcon(R.id.btnNoMusic));
        assertEquals(R.drawable.mutee, shownIcon(R.id.btnMute));
        // btnMute silences the click effect; btnNoMusic turns off the background music.
        assertFalse(clickSounds());

        // A full restart shows that both switches are read back from local storage, not from the
        // old screen.
        controller.pause().stop().destroy();
        openSettings();
        assertEquals(R.drawable.nomusic, shownIcon(R.id.btnNoMusic));
        assertEquals(R.drawable.mutee, shownIcon(R.id.btnMute));
        assertFalse(clickSounds());
        click(R.id.btnMute);
        assertEquals(R.drawable.music, shownIcon(R.id.btnMute));
        assertTrue(clickSounds());
        // Stored values after unmuting: btnMute sets the game voice, and btnNoMusic keeps the
        // background sound off.
        assertTrue(mLocalData.getGameVoice(main));
        assertFalse(mLocalData.getBackSound(main));
    }

    @Test
    public void j43_faqIsFetchedStoredAndThenReadFromTheCache() {
        openSettings();
        click(R.id.btn_faq);
        waitFor("FAQ list", () -> current() instanceof FragFAQ && texts().contains("چطور بازی کنم؟"));
        // After the fetch, the server's FAQ version "1" is stored with its single row. Type 1
        // selects the general FAQ rows.
        assertEquals("1", mLocalData.getFaqVersionID(main));
        List<ItemFaq> stored = new ArrayList<>();
        new DataBaseAccess().setFaqsList(main, stored, 1);
        assertEquals(1, stored.size());
        assertEquals("چطور بازی کنم؟", stored.get(0).getQuestion());

        // a row only the cache has shows on the next visit: the list is read from it while version 1 holds
        new UpdateDB().onUpdateFaq(main, "فقط در حافظه", "پاسخ", 1, "faq");
        click(R.id.imgHeaderBtn);
        waitFor("settings", () -> current() instanceof FragSettings);
        idle(1000);
        click(R.id.btn_faq);
        waitFor("cached FAQ", () -> texts().contains("فقط در حافظه"));
        assertTrue(texts().contains("چطور بازی کنم؟"));
    }

    @Test
    public void j44_rulesAreFetchedAndStored() {
        openSettings();
        click(R.id.btn_rule);
        waitFor("rules", () -> current() instanceof FragRule && texts().contains("هر کاربر فقط یک حساب دارد."));
        // Rules are versioned and cached the same way, and the one rule is stored with its title.
        assertEquals("1", mLocalData.getRuleVersionID(main));
        List<RuleObject_Item> stored = new ArrayList<>();
        new DataBaseAccess().setRulesList(main, stored);
        assertEquals(1, stored.size());
        assertEquals("قانون اول", stored.get(0).getTitle());
    }

    @Test
    public void j45_quickAnswersThenChatWithSupport() {
        openSettings();
        click(R.id.btn_messanger);
        // The quick-answers dialog is the first child of relDialogs, and its list arrives with its
        // own version id.
        waitFor("quick answers", () -> layer(R.id.relDialogs).getVisibility() == View.VISIBLE
                && ((android.view.ViewGroup) layer(R.id.relDialogs)).getChildAt(0) instanceof RelDialogQestions);
        idle(500);
        assertTrue(texts(), texts().contains("جایزه‌ام را نگرفتم"));
        assertEquals("1", mLocalData.getFaq2VersionID(main));

        // From the dialog, the support button opens the chat with its send bar visible.
        tapIn(R.id.relDialogs, R.id.relGoToSupport);
        waitFor("chat", () -> current() instanceof FragMessenger && main.findViewById(R.id.relSendMsg).getVisibility() == View.VISIBLE);
        type(R.id.ed_messageing, "سلام، جایزه‌ام نرسید");
        click(R.id.btnSendMessage);
        waitFor("sent", () -> server.supportMessages(token()).size() == 1);
        assertEquals("سلام، جایزه‌ام نرسید", server.supportMessages(token()).get(0).get("text"));
        assertTrue(texts().contains("سلام، جایزه‌ام نرسید"));
        // After a successful send, the message shows in the list and the input box is emptied.
        assertEquals("", ((EditText) main.findViewById(R.id.ed_messageing)).getText().toString());

        // A three-letter message is refused on the device with a too-short notice, and the server
        // count stays at 1.
        type(R.id.ed_messageing, "سلا");
        click(R.id.btnSendMessage);
        assertTrue(texts().contains("متن پیام خیلی کوتاه است"));
        assertEquals(1, server.supportMessages(token()).size());
    }

    @Test
    public void j46_privacyPolicyOpensItsAddress() {
        openSettings();
        // Drops earlier starts so that the next one read comes from this click.
        shadowOf(main).clearNextStartedActivities();
        click(R.id.HarimKhososi);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://api.host.example/privacy_policy.html", intent.getDataString());
    }

    @Test
    public void j47_rateTheAppOpensTheMarketsRatingPage() {
        openSettings();
        click(R.id.point);
        // Rating opens the RelSetPoint dialog in the main dialog layer. Accepting opens the market
        // app's comment page and hides the layer.
        assertTrue(((android.view.ViewGroup) layer(R.id.relMainDialogs)).getChildAt(0) instanceof RelSetPoint);
        shadowOf(main).clearNextStartedActivities();
        tapIn(R.id.relMainDialogs, R.id.relAccept);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("myket://comment?id=com.allefen.QDay", intent.getDataString());
        assertEquals(View.GONE, layer(R.id.relMainDialogs).getVisibility());
    }

    @Test
    public void cacheRowsAreReadBackAndANewVersionReplacesThem() {
        openSettings();
        UpdateDB db = new UpdateDB();
        // Type 1 reads back only "faq" rows and type 2 only "faq2" rows. Rule rows come back
        // through setRulesList with the question as their title.
        db.onUpdateFaq(main, "سوال کهنه", "پاسخ کهنه", 1, "faq");
        db.onUpdateFaq(main, "سوال کهنه", "پاسخ تازه", 1, "faq");   // same id: the row is updated
        db.onUpdateFaq(main, "قانون کهنه", "متن", 1, "rule");
        db.onUpdateFaq(main, "پرسش پشتیبانی", "پاسخ", 1, "faq2");
        List<ItemFaq> faq = new ArrayList<>(), support = new ArrayList<>();
        List<RuleObject_Item> rules = new ArrayList<>();
        new DataBaseAccess().setFaqsList(main, faq, 1);
        new DataBaseAccess().setFaqsList(main, support, 2);
        new DataBaseAccess().setRulesList(main, rules);
        assertEquals(1, faq.size());
        assertEquals("پاسخ تازه", faq.get(0).getAnswer());
        assertEquals("پرسش پشتیبانی", support.get(0).getQuestion());
        assertEquals(1, support.size());
        assertEquals("قانون کهنه", rules.get(0).getTitle());

        // the stored FAQ is of version "0", the server's is "1": it is fetched and replaces the old rows
        click(R.id.btn_faq);
        waitFor("new FAQ", () -> current() instanceof FragFAQ && texts().contains("چطور بازی کنم؟"));
        assertFalse(texts().contains("سوال کهنه"));
        faq.clear();
        new DataBaseAccess().setFaqsList(main, faq, 1);
        assertEquals(1, faq.size());
        assertEquals("چطور بازی کنم؟", faq.get(0).getQuestion());
    }

    @Test
    public void faqRulesAndQuickAnswersRecoverFromAServerError() {
        openSettings();
        // A failed quick-answers request leaves no dialog and no badge. A second tap must fetch
        // again and succeed.
        server.failNext("app/faq2");
        click(R.id.btn_messanger);
        idle(1000);
        assertEquals(View.GONE, layer(R.id.relDialogs).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.newMessage).getVisibility());
        click(R.id.btn_messanger);
        waitFor("quick answers", () -> texts().contains("جایزه‌ام را نگرفتم"));
        main.onBackPressed();

        // A failed FAQ request shows the retry button. The tap goes to mProgress, which holds its
        // click handler.
        server.failNext("app/faq");
        click(R.id.btn_faq);
        waitFor("FAQ retry", () -> current() instanceof FragFAQ && main.findViewById(R.id.btnRetry).getVisibility() == View.VISIBLE);
        idle(1000);
        click(R.id.mProgress);
        waitFor("FAQ after retry", () -> texts().contains("چطور بازی کنم؟"));

        click(R.id.imgHeaderBtn);
        waitFor("settings", () -> current() instanceof FragSettings);
        idle(1000);
        // The rules screen recovers through the same retry path as the FAQ.
        server.failNext("app/rules");
        click(R.id.btn_rule);
        waitFor("rules retry", () -> current() instanceof FragRule && main.findViewById(R.id.btnRetry).getVisibility() == View.VISIBLE);
        idle(1000);
        click(R.id.mProgress);
        waitFor("rules after retry", () -> texts().contains("هر کاربر فقط یک حساب دارد."));
    }

    @Test
    public void supportBadgeShowsUntilTheChatIsRead() {
        openSettings();
        assertEquals(View.GONE, main.findViewById(R.id.newMessage).getVisibility());
        // The server's answer is only picked up on a new start, hence the restart before the badge
        // is checked.
        server.supportAnswer(token(), "پاسخ پشتیبانی");

        controller.pause().stop().destroy();
        openSettings();
        assertEquals(View.VISIBLE, main.findViewById(R.id.newMessage).getVisibility());
        click(R.id.btn_messanger);
        waitFor("quick answers", () -> layer(R.id.relDialogs).getVisibility() == View.VISIBLE);
        tapIn(R.id.relDialogs, R.id.relGoToSupport);
        waitFor("answer", () -> texts().contains("پاسخ پشتیبانی"));
        click(R.id.imgHeaderBtn);
        waitFor("settings", () -> current() instanceof FragSettings);
        // Opening the chat marks the answer as read, so the badge is gone when settings shows
        // again.
        assertEquals(View.GONE, main.findViewById(R.id.newMessage).getVisibility());
    }

    @Test
    public void rateFallsBackToTheMarketsWebPageWithoutItsApp() {
        openSettings();
        // Only the web page can be resolved, here by a registered browser activity.
        Intent web = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("https://myket.ir/app/com.allefen.QDay"));
        android.content.pm.ResolveInfo browser = new android.content.pm.ResolveInfo();
        browser.activityInfo = new android.content.pm.ActivityInfo();
        browser.activityInfo.packageName = "browser.example";
        browser.activityInfo.name = "browser.example.Browser";
        shadowOf(main.getPackageManager()).addResolveInfoForIntent(web, browser);
        // With activity checks on, a start that no activity can handle fails. The app-scheme
        // intent fails, so the app must fall back to the web address.
        shadowOf(main.getApplication()).checkActivities(true);
        click(R.id.point);
        shadowOf(main).clearNextStartedActivities();
        tapIn(R.id.relMainDialogs, R.id.relAccept);
        assertEquals("https://myket.ir/app/com.allefen.QDay", shadowOf(main).getNextStartedActivity().getDataString());
    }
}
