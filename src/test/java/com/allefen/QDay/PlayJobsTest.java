/*
 * Drives the app's play flows end to end under Robolectric against an in-process GameServer. Every
 * test first reaches the home screen through home(), then taps cards and buttons to open a game,
 * and checks both the screen and the user record the server keeps for token(). Right and wrong
 * answers are chosen by asking the server which option tags are right, so no test depends on
 * question wording. idle() and waitFor() advance looper time so timers, animations and server
 * callbacks run. Failures are injected with failNext just before the call they should hit, and the
 * one test that changes the challenge type restores "ynq" in a finally block.
 */
package com.allefen.QDay;

import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.allefen.QDay.Main.MainPages.Free.FragFree;
import com.allefen.QDay.Main.MainPages.LeaderBoards.FragBaseLeaderBoard;
import com.allefen.QDay.Main.Others.Rule.FragRule;
import com.allefen.QDay.Main.Quests.Bomb.FragBomb;
import com.allefen.QDay.Main.Quests.DailyChallange.Dialogs.FragDailyDialog;
import com.allefen.QDay.Main.Quests.DailyChallange.FragDailyChallange;
import com.allefen.QDay.Main.Quests.DailyChallange.MathGame._FragMath;
import com.allefen.QDay.Main.Quests.Quest.FragAnswer;
import com.allefen.QDay.Main.Quests.Quest.FragFinish;
import com.allefen.QDay.Main.Quests.Quest.FragQuest;
import com.allefen.QDay.Main.Quests.SpeedyQuest.Dialog.FragSpeedDialog;
import com.allefen.QDay.Main.Quests.SpeedyQuest.FragSpeedy;
import com.allefen.QDay.Main.Quests.VarchopeQuest.FragVarchopeGame;
import com.allefen.QDay.Main.Select._Select._FragSelect;

import org.junit.Test;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.util.ReflectionHelpers;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import gameserver.GameServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Playing: choosing a league, a league quiz, reporting a question, yes/no, speedy, practice, the daily challenge. */
public class PlayJobsTest extends AppTest {
    /**
     * Same pattern as the dates on the league lists, so today's and tomorrow's dates can be found
     * in the page text.
     */
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy/MM/dd");
    /**
     * The four answer views of a classic question; each view's tag holds the option value that
     * rightAnswers is compared with.
     */
    private static final int[] OPTIONS = {R.id.txt_first_question, R.id.txt_second_question, R.id.txt_third_question, R.id.txt_forth_question};
    /**
     * Bomb questions show eight options, so the scan for right options must cover all eight ids.
     */
    private static final int[] BOMB_OPTIONS = {R.id.txt_first_question, R.id.txt_second_question, R.id.txt_third_question, R.id.txt_forth_question,
            R.id.txt_five_question, R.id.txt_six_question, R.id.txt_seven_question, R.id.txt_eight_question};

    @Test
    public void choosesTodaysLeagueAndPaysItsTicket() {
        home();
        openSelect();
        String page = texts();
        // Passing page as the message prints the whole visible text when a date is missing, which
        // makes a layout change easy to diagnose.
        assertTrue(page, page.contains(LocalDate.now().format(DAY)) && page.contains(LocalDate.now().plusDays(1).format(DAY)));
        tapCard(R.id.rvNormalLeagues2, 0, R.id.Relitem); // tomorrow's leagues can't be played yet
        // A tap on a league that can't be played yet must not open the league dialog.
        assertEquals(View.GONE, main.findViewById(R.id.relDialogs).getVisibility());

        tapCard(R.id.rvNormalLeagues1, 0, R.id.Relitem);
        String dialog = textsOf(R.id.relDialogs);
        assertTrue(dialog, dialog.contains("تاریخ") && dialog.contains("بلیط آبی") && dialog.contains("50,000 تومان"));
        server.failNext("session/new"); // after a failed start the start button can be tapped again
        click(R.id.relBtn);
        waitFor("error box", () -> main.findViewById(R.id.relMessageBox).getVisibility() == View.VISIBLE);
        closeMessage();
        // Checked before the retry: if the button stayed unclickable after the failure, the second
        // click would do nothing and the wait below would time out with a less clear message.
        assertTrue(main.findViewById(R.id.relBtn).isClickable());
        click(R.id.relBtn);
        waitFor("first question", () -> current() instanceof FragQuest);
        // Gives the question screen time to fill its texts before they are read.
        idle(300);

        GameServer.User u = server.user(token());
        // The user starts with five tickets, as practicesForFree shows, so 4 means exactly one was
        // spent even though the first start failed.
        assertEquals(4, u.ticket);
        assertTrue(u.points.containsKey(1001L));
        assertEquals("لیگ تاریخ", text(R.id.txt_league));
        assertEquals("1", text(R.id.txt_soal));
    }

    @Test
    public void leagueDialogNeedsTheRightTicketAndLinksToWinnersAndRules() {
        home();
        openSelect();
        tapCard(R.id.rvSpecialLeagues, 0, R.id.relContent);
        assertTrue(textsOf(R.id.relDialogs).contains("بلیط طلایی"));
        // The golden tickets are removed only after the dialog has opened, so the dialog still
        // offers the league and the refusal appears on tapping start.
        server.user(token()).golden = 0;
        click(R.id.relBtn);
        waitFor("refusal", () -> textsOf(R.id.relMessageBox).contains("بلیط طلایی کافی نداری."));
        assertTrue(current() instanceof _FragSelect);
        assertEquals(View.GONE, main.findViewById(R.id.relDialogs).getVisibility());
        // games staying 0 shows that the refused start counted no game on the server.
        assertEquals(0, server.user(token()).games);
        closeMessage();

        tapCard(R.id.rvSpecialLeagues, 0, R.id.relContent);
        click(R.id.displayRules);
        assertTrue(current() instanceof FragRule);
        main.onBackPressed();
        // Also waiting for bottom_panel makes sure the list is laid out again, not just that the
        // fragment is attached, before the next card is tapped.
        waitFor("league list", () -> current() instanceof _FragSelect && shown(R.id.bottom_panel));

        tapCard(R.id.rvNormalLeagues1, 1, R.id.Relitem);
        click(R.id.relBtnWinner);
        idle(500);
        assertTrue(current() instanceof FragBaseLeaderBoard);
    }

    @Test
    public void playsClassicLeagueToTheFinish() {
        home();
        openSelect();
        tapCard(R.id.rvNormalLeagues1, 0, R.id.Relitem);
        click(R.id.relBtn);
        // A classic league has five questions. After answers 1 to 4 the result is FragAnswer, and
        // after the fifth it is FragFinish, which is why the wait accepts either.
        for (int q = 1; q <= 5; q++) {
            waitFor("question " + q, () -> current() instanceof FragQuest);
            idle(300);
            assertEquals("" + q, text(R.id.txt_soal));
            answer(true);
            waitFor("result", () -> current() instanceof FragAnswer || current() instanceof FragFinish);
            if (q < 5) {
                assertTrue(texts().contains("صحیح"));
                idle(4500); // goes on by itself
            }
        }
        assertTrue(current() instanceof FragFinish);
        assertTrue(texts(), texts().contains("بردی! 1000 تومان به کیف پولت اضافه شد."));
        GameServer.User u = server.user(token());
        // Five right answers give 5 points for league 1001, and the win adds 1000 to money,
        // matching the message checked above.
        assertEquals(1000, u.money);
        assertEquals(1, u.wins);
        assertEquals(5, (int) u.points.get(1001L));
        click(R.id.relBackToWinner);
        assertTrue(current() instanceof FragBaseLeaderBoard);
    }

    @Test
    public void helpsCostATicketAndTheClockEndsAnUnansweredQuestion() {
        home();
        startLeague();
        // Read before any help is used. A classic question has one right answer, so the first
        // element of the set is that answer.
        String right = server.rightAnswers(token()).iterator().next();
        click(R.id.relGhotb);
        waitForAnswer("audience", () -> text(R.id.txt_first_question).contains("% "));
        for (int o : OPTIONS) {
            // Audience text starts with the percentage and then "%". For example, "62% ..." splits
            // to "62".
            int perc = Integer.parseInt(text(o).split("%")[0]);
            // The equality checks both directions at once: the right option must be above 25
            // percent and every other option must not.
            assertEquals(main.findViewById(o).getTag().toString().equals(right), perc > 25);
        }
        int before = Integer.parseInt(text(R.id.txt_number_second));
        click(R.id.imgClock);
        // The clock help adds time. Comparing with before + 9 rather than + 10 leaves room for one
        // second to tick during the wait.
        waitForAnswer("more time", () -> Integer.parseInt(text(R.id.txt_number_second)) >= before + 9);
        assertEquals(2, server.user(token()).ticket); // one to play, one per help

        // 30 s of looper time lets the question clock run out while no answer is given.
        idle(30000);
        waitFor("time out", () -> current() instanceof FragAnswer);
        assertTrue(texts(), texts().contains("وقت تمام شد."));
        main.onBackPressed(); // leaving asks first, then the ticket is gone
        // rel_action confirms leaving in the message box.
        click(R.id.rel_action);
        assertTrue(current() instanceof _FragSelect);
        // The count is still 2, so quitting refunds neither the entry ticket nor the help ticket.
        assertEquals(2, server.user(token()).ticket);
    }

    @Test
    public void wrongAnswerOffersVideoFirstThenLifeThenReplay() {
        home();
        startLeague();
        answer(false); // first question: a video gives the second chance
        waitFor("result", () -> current() instanceof FragAnswer);
        assertTrue(texts().contains("شانس مجدد") && texts().contains("ویدیو ببین"));
        // relBtn takes the video offer.
        click(R.id.relBtn);
        waitFor("same game again", () -> current() instanceof FragQuest);
        // closeMessage dismisses whatever message the resumed game shows, and does nothing if none
        // is shown.
        closeMessage();
        // Still question 1: the second chance replays the missed question instead of moving on.
        assertEquals("1", text(R.id.txt_soal));
        answer(true);
        next();
        answer(false); // the game's one chance is used: only a new game is left
        waitFor("result", () -> current() instanceof FragAnswer);
        assertTrue(texts(), texts().contains("باختی") && texts().contains("شروع بازی"));
        click(R.id.relBtn);
        waitFor("new game", () -> current() instanceof FragQuest);
        idle(300);
        assertEquals("1", text(R.id.txt_soal));
        // Three tickets: five at the start, minus one for the first game and one for this new
        // game.
        assertEquals(3, server.user(token()).ticket);

        answer(true);
        next();
        answer(false); // later questions: a life
        waitFor("result", () -> current() instanceof FragAnswer);
        assertTrue(texts(), texts().contains("استفاده از جون"));
        // Lives are emptied on the server before the tap, so the app offers to buy a life instead
        // of using one.
        server.user(token()).life = 0;
        click(R.id.relBtn);
        // RelDialog_Shop has children only once the purchase offer is inflated.
        waitFor("offer to buy a life", () -> ((ViewGroup) main.findViewById(R.id.RelDialog_Shop)).getChildCount() > 0);
        // Back closes the offer. A life is then restored, so the same button now spends it.
        main.onBackPressed();
        idle(500);
        server.user(token()).life = 1;
        click(R.id.relBtn);
        waitFor("same question again", () -> current() instanceof FragQuest);
        idle(300);
        // Question 2 again, not 3: the life retries the missed question.
        assertEquals("2", text(R.id.txt_soal));
        // From 1 to 0 shows that exactly one life was spent.
        assertEquals(0, server.user(token()).life);
    }

    @Test
    public void bombLeagueNeedsEveryRightOption() {
        home();
        openSelect();
        tapCard(R.id.rvSpecialLeagues, 1, R.id.relContent);
        click(R.id.relBtn);
        waitFor("bomb question", () -> current() instanceof FragBomb);
        idle(300);
        Set<String> right = server.rightAnswers(token());
        // The number of right options shown on screen must equal the size of the server's set.
        assertTrue(texts().contains("تعداد گزینه های درست این سوال : " + right.size()));
        List<View> picks = new ArrayList<>(); // read first: the last right pick is answered and the screen moves on
        for (int o : BOMB_OPTIONS)
            if (right.contains(main.findViewById(o).getTag().toString())) picks.add(main.findViewById(o));
        for (View pick : picks) {
            pick.performClick();
            // A short idle after each pick lets that tap take effect before the next one.
            idle(100);
        }
        waitFor("result", () -> current() instanceof FragAnswer);
        assertTrue(texts().contains("صحیح"));
        // 4.5 s covers the automatic move from a right result to the next question, as in classic
        // leagues.
        idle(4500);
        waitFor("second bomb question", () -> current() instanceof FragBomb);
        idle(300);
        right = server.rightAnswers(token());
        // Tapping any single wrong option ends the bomb question at once, so the loop stops after
        // the first one.
        for (int o : BOMB_OPTIONS)
            if (!right.contains(main.findViewById(o).getTag().toString())) {
                main.findViewById(o).performClick();
                break;
            }
        waitFor("result", () -> current() instanceof FragAnswer);
        assertTrue(texts(), texts().contains("اشتباه بود."));
        // One point from the first bomb question. The wrong second question adds none.
        assertEquals(1, (int) server.user(token()).points.get(2002L));
        // The user starts with two golden tickets (the daily win below ends at 3 after winning
        // one), so 1 means one was spent to enter.
        assertEquals(1, server.user(token()).golden);
    }

    @Test
    public void reportsAWrongQuestion() {
        home();
        startLeague();
        answer(false);
        waitFor("result", () -> current() instanceof FragAnswer);
        // Only the next reportQuestion call fails, so the second attempt reaches the server.
        server.failNext("session/reportQuestion");
        click(R.id.relReport);
        idle(500);
        // A confirmation is asked before anything is sent.
        assertTrue(textsOf(R.id.relMessageBox).contains("آیا از اشتباه بودن این سوال، مطمئن هستید؟"));
        click(R.id.rel_action);
        waitFor("failure", () -> textsOf(R.id.relMessageBox).contains("عملیات ثبت ناموفق بود"));
        closeMessage();
        click(R.id.relReport);
        idle(500);
        click(R.id.rel_action);
        waitFor("thanks", () -> textsOf(R.id.relMessageBox).contains("گزارش خطا با موفقیت ارسال شد"));
        // After a successful report the button is disabled.
        assertFalse(main.findViewById(R.id.relReport).isEnabled());
        // reported holds only the active session id: the failed attempt added nothing and the
        // successful one added one entry.
        assertEquals(List.of(server.user(token()).activeSession), server.user(token()).reported);
    }

    @Test
    public void playsYesNoLeagueToTheFinish() {
        home();
        openSelect();
        tapCard(R.id.rvSpecialLeagues, 3, R.id.relContent);
        click(R.id.relBtn);
        for (int q = 1; q <= 5; q++) {
            // The wait also requires btnYes at full alpha, so each statement's buttons have
            // finished appearing before the tap.
            waitFor("statement " + q, () -> current() instanceof FragVarchopeGame && main.findViewById(R.id.btnYes).getAlpha() == 1f);
            idle(800);
            yesNo(true);
            // 2.5 s lets each result pass before the next statement is awaited. The fifth answer
            // goes straight to the finish wait.
            if (q < 5) idle(2500);
        }
        waitFor("finish", () -> current() instanceof FragFinish);
        assertTrue(texts(), texts().contains("بردی! 5000 تومان"));
        GameServer.User u = server.user(token());
        // Golden goes from two to one for the entry, and the win pays 5000 into money.
        assertEquals(1, u.golden);
        assertEquals(5000, u.money);
    }

    @Test
    public void yesNoWrongAnswerGoesOnByVideoOnce() {
        home();
        openSelect();
        tapCard(R.id.rvSpecialLeagues, 3, R.id.relContent);
        click(R.id.relBtn);
        waitFor("statement", () -> current() instanceof FragVarchopeGame);
        idle(800);
        yesNo(false);
        waitFor("result", () -> current() instanceof FragAnswer);
        assertTrue(texts().contains("ویدیو ببین"));
        click(R.id.relBtn);
        waitFor("same game", () -> current() instanceof FragVarchopeGame);
        closeMessage();
        idle(800);
        yesNo(false);
        waitFor("result", () -> current() instanceof FragAnswer);
        assertTrue(texts(), texts().contains("باختی") && texts().contains("شروع بازی"));
        click(R.id.relBtn);
        waitFor("new game", () -> current() instanceof FragVarchopeGame);
        // Zero golden: two games were entered from the starting two tickets, the first and the new
        // one. The video retry cost none.
        assertEquals(0, server.user(token()).golden);
    }

    @Test
    public void playsSpeedyLeagueToTheResult() {
        home();
        openSelect();
        tapCard(R.id.rvSpecialLeagues, 2, R.id.relContent);
        click(R.id.relBtn);
        waitFor("speedy game", () -> current() instanceof FragSpeedy);
        idle(500);
        for (int q = 0; q < 4; q++) {
            // Before each answer the score reads as answered / 4, so it runs from "0 / 4" to "3 /
            // 4".
            assertEquals(q + " / 4", text(R.id.current_score));
            tapTile(server.rightAnswers(token()).iterator().next());
            // 1.2 s after each tap lets the game move to its next question before the score is
            // read again.
            idle(1200);
        }
        waitFor("result", () -> current() instanceof FragSpeedDialog);
        assertTrue(texts(), texts().contains("تبریک میگم"));
        idle(1000);
        assertFalse("the left game still scrolls its answers", queued(FragSpeedy.class));
        GameServer.User u = server.user(token());
        assertEquals(1, u.golden);
        assertEquals(5000, u.money);
        // Four points for the four right answers in league 2003.
        assertEquals(4, (int) u.points.get(2003L));
    }

    @Test
    public void speedyTilesLampsAndTheOneExtraChance() {
        ShadowChoreographer.setPostFrameCallbackDelay(16); // the prize tiles' endless fade would otherwise hold the looper
        home();
        openSelect();
        tapCard(R.id.rvSpecialLeagues, 2, R.id.relContent);
        click(R.id.relBtn);
        waitFor("speedy game", () -> current() instanceof FragSpeedy);
        idle(500);
        tapTile(server.rightAnswers(token()).iterator().next());
        // Tags starting with "#" mark special tiles rather than answers. The checks below show
        // that #life and #ticket each add one.
        tapTile("#life");
        tapTile("#ticket");
        int before = Integer.parseInt(text(R.id.txt_timer));
        tapTile("#time");
        assertTrue(Integer.parseInt(text(R.id.txt_timer)) > before + 5); // +10 s, less the seconds spent finding the tile
        GameServer.User u = server.user(token());
        // Lives go from 3 to 4 and tickets from 5 to 6, one from each prize tile.
        assertEquals(4, u.life);
        assertEquals(6, u.ticket);

        tapTile("w1"); // a wrong answer lights a lamp, the lamp tile puts one out
        tapTile("#light");
        // Lamp count after each tap: w1 makes 1, #light brings it to 0, w2 makes 1, w1 makes 2,
        // and the next w2 makes 3.
        tapTile("w2");
        tapTile("w1");
        tapTile("w2"); // the third lamp loses
        waitFor("result", () -> current() instanceof FragSpeedDialog);
        assertTrue(texts(), texts().contains("متاسفانه سه بار غلط جواب دادی"));
        assertEquals(View.VISIBLE, main.findViewById(R.id.relChance).getVisibility());
        // The extra chance costs a life, taking lives from 4 back to 3.
        click(R.id.relChance);
        waitFor("game goes on", () -> current() instanceof FragSpeedy);
        idle(500);
        assertEquals(3, server.user(token()).life);
        tapTile(server.rightAnswers(token()).iterator().next());
        tapTile(server.rightAnswers(token()).iterator().next());
        // Three points: one right answer before the loss and two after resuming.
        assertEquals(3, (int) server.user(token()).points.get(2003L));
        tapTile("#skip"); // the last question can't be skipped, in a resumed game too
        assertTrue(current() instanceof FragSpeedy);
        // The score is unchanged because the skip was refused.
        assertEquals("3 / 4", text(R.id.current_score));

        tapTile("#bomb"); // a trap loses, and the extra chance is gone
        waitFor("result", () -> current() instanceof FragSpeedDialog);
        assertTrue(texts().contains("باختی"));
        assertEquals(View.GONE, main.findViewById(R.id.relChance).getVisibility());
        // imgCovers starts a new game from the loss dialog.
        click(R.id.imgCovers);
        waitFor("new game", () -> current() instanceof FragSpeedy);
        // Golden reaches 0: two games were entered, the first and the restarted one, from the
        // starting two.
        assertEquals(0, server.user(token()).golden);
    }

    @Test
    public void practicesForFree() {
        home();
        openSelect();
        // bottom_panel opens the practice dialog.
        click(R.id.bottom_panel);
        assertTrue(textsOf(R.id.relDialogs).contains("تمرین"));
        click(R.id.relBtn);
        // Practice has three questions, so only the first two go through a result screen that
        // moves on by itself.
        for (int q = 1; q <= 3; q++) {
            waitFor("question " + q, () -> current() instanceof FragQuest);
            idle(300);
            answer(true);
            waitFor("result", () -> current() instanceof FragAnswer || current() instanceof FragFinish);
            if (q < 3) idle(4500);
        }
        assertTrue(current() instanceof FragFinish);
        assertTrue(texts(), texts().contains("بازی تمرینی"));
        // A practice finish shows no winners button.
        assertEquals(View.GONE, main.findViewById(R.id.relBackToWinner).getVisibility());
        GameServer.User u = server.user(token());
        // Tickets still 5 and money 0: practice neither charges nor pays.
        assertEquals(5, u.ticket);
        assertEquals(0, u.money);
    }

    @Test
    public void practiceWrongAnswersGoOnByVideo() {
        home();
        openSelect();
        click(R.id.bottom_panel);
        click(R.id.relBtn);
        waitFor("question", () -> current() instanceof FragQuest);
        idle(300);
        answer(true);
        next();
        answer(false);
        waitFor("result", () -> current() instanceof FragAnswer);
        assertTrue(texts(), texts().contains("ویدیو ببین"));
        click(R.id.relBtn);
        waitFor("same game", () -> current() instanceof FragQuest);
        closeMessage();
        // Question 2 again with lives still at 3: in practice the retry is by video and spends no
        // life.
        assertEquals("2", text(R.id.txt_soal));
        assertEquals(3, server.user(token()).life);
    }

    @Test
    public void winsTheDailyYesNoChallenge() {
        home();
        openDaily();
        assertTrue(textsOf(R.id.RelDialog2).contains("امروز : درست غلط"));
        click(R.id.relDialog);
        waitFor("challenge", () -> current() instanceof FragDailyChallange);
        server.failNext("dailyCh/finish"); // its error offers a retry
        // The daily yes/no challenge here has three statements, all answered right.
        for (int q = 0; q < 3; q++) {
            idle(300);
            reverseYesNo(q, true);
            idle(700);
        }
        // The failed finish call shows a message whose action button retries it.
        waitFor("retry box", () -> textsOf(R.id.relMessageBox).contains("تلاش مجدد"));
        // Searching inside relMessageBox picks that box's own action button, while
        // main.findViewById would return the first rel_action anywhere in the view tree.
        main.findViewById(R.id.relMessageBox).findViewById(R.id.rel_action).performClick();
        waitFor("won", () -> current() instanceof FragDailyDialog);
        assertTrue(texts(), texts().contains("1 بلیط طلایی بردی!"));
        // Two golden at the start plus the one won gives 3.
        assertEquals(3, server.user(token()).golden);
    }

    @Test
    public void dailyYesNoRetryByLifeThenAVideoForAnotherDay() {
        home();
        openDaily();
        click(R.id.relDialog);
        waitFor("challenge", () -> current() instanceof FragDailyChallange);
        idle(300);
        reverseYesNo(0, false);
        waitFor("lost", () -> current() instanceof FragDailyDialog);
        assertTrue(texts(), texts().contains("شانس دوباره") && texts().contains("ادامه بازی"));
        // StartDaily continues the lost challenge.
        click(R.id.StartDaily);
        waitFor("resumed", () -> current() instanceof FragDailyChallange);
        // Continuing costs a life, taking lives from 3 to 2.
        assertEquals(2, server.user(token()).life);
        idle(300);
        reverseYesNo(0, false);
        waitFor("lost", () -> current() instanceof FragDailyDialog);
        assertTrue(texts(), texts().contains("اتمام زمان !"));
        // With the continue already used, its button is hidden.
        assertEquals(View.GONE, main.findViewById(R.id.StartDaily).getVisibility());

        main.onBackPressed();
        waitFor("free page", () -> current() instanceof FragFree && shown(R.id.relbtnChallenge));
        idle(300);
        click(R.id.relbtnChallenge); // no chance left today: a video gives one more
        waitFor("video offer", () -> textsOf(R.id.relMessageBox).contains("تماشای ویدیو"));
        click(R.id.rel_action);
        // chExtra counts the extra chances the video granted for today.
        waitFor("one more chance", () -> server.user(token()).chExtra == 1);
        closeMessage();
        ((View) main.findViewById(R.id.relbtnChallenge)).performClick();
        waitFor("offer", () -> main.findViewById(R.id.RelDialog2).getVisibility() == View.VISIBLE);
        assertTrue(textsOf(R.id.RelDialog2).contains("امروز : درست غلط"));
    }

    @Test
    public void dailyMathChallengeTimesOutAndGoesOnByVideo() {
        server.setChallengeType("math");
        try {
            home();
            // With no lives, a video is the only way on after the time-out, as checked below.
            server.user(token()).life = 0;
            openDaily();
            assertTrue(textsOf(R.id.RelDialog2).contains("امروز : بازی ریاضی"));
            click(R.id.relDialog);
            waitFor("math", () -> current() instanceof _FragMath);
            idle(300);
            // Answers question 1, so the time-out below hits question 2.
            solveMath();
            idle(1200);
            // The long idle lets the math clock run out on question 2 with no answer.
            idle(61000);
            waitFor("time out", () -> current() instanceof FragDailyDialog);
            assertTrue(texts(), texts().contains("دیدن ویدئو"));
            click(R.id.StartDaily);
            waitFor("resumed", () -> current() instanceof _FragMath);
            closeMessage();
            // The resumed game is back on question 2, the one the clock ended.
            assertEquals("2", text(R.id.txtQNumber));
            solveMath();
            idle(1200);
            solveMath();
            // Question 3 is the last one, so solving it wins the challenge.
            waitFor("won", () -> current() instanceof FragDailyDialog);
            assertTrue(texts(), texts().contains("1 بلیط طلایی بردی!"));
            assertEquals(3, server.user(token()).golden);
        } finally {
            // Restores the default type even when an assertion fails, so later tests get the
            // yes/no challenge.
            server.setChallengeType("ynq");
        }
    }

    // ------------------------------------------------------------------ helpers

    /** Whether the main thread still holds work that the given class posted. */
    private static boolean queued(Class<?> owner) {
        // Walks the main looper's pending messages through the queue's private mMessages head and
        // each message's next link, since the public API can't list them. A Runnable or lambda
        // created inside owner has a class name that starts with "owner$", and that prefix ties a
        // posted callback to the class.
        for (Message m = ReflectionHelpers.getField(Looper.getMainLooper().getQueue(), "mMessages"); m != null; m = ReflectionHelpers.getField(m, "next"))
            if (m.getCallback() != null && m.getCallback().getClass().getName().startsWith(owner.getName() + "$")) return true;
        return false;
    }

    /** Starts as a new guest and closes what the home screen shows first, as a user does. */
    private void home() {
        startToHome();
        // imgBack is looked for only inside relMainDialogs. The null check covers starts where no
        // such dialog is shown.
        View back = main.findViewById(R.id.relMainDialogs).findViewById(R.id.imgBack);
        if (back != null) back.performClick();
        closeMessage();
    }

    private void closeMessage() {
        // Null when the message box has no cancel button, and then nothing is clicked. The 300 ms
        // idle runs either way.
        View cancel = main.findViewById(R.id.relMessageBox).findViewById(R.id.rel_cancel);
        if (cancel != null) cancel.performClick();
        idle(300);
    }

    /** Free page (footer tab "رایگان"), then its daily challenge button. */
    private void openDaily() {
        click(R.id.relStore);
        // Waits for the challenge button to exist, not only for the fragment, before tapping it.
        waitFor("free page", () -> current() instanceof FragFree && main.findViewById(R.id.relbtnChallenge) != null);
        idle(500);
        click(R.id.relbtnChallenge);
        // The tap may be answered either by the challenge offer or by a message box.
        waitFor("challenge answer", () -> main.findViewById(R.id.RelDialog2).getVisibility() == View.VISIBLE
                || main.findViewById(R.id.relMessageBox).getVisibility() == View.VISIBLE);
        idle(300);
    }

    /** Waits through a right answer's result to the next question. */
    private void next() {
        waitFor("result", () -> current() instanceof FragAnswer);
        // 4.5 s covers the result screen's automatic move to the next question.
        idle(4500);
        waitFor("next question", () -> current() instanceof FragQuest);
        idle(300);
    }

    /** Yes/no league: the stand-in's right answer is 0 (yes) or 1 (no). */
    private void yesNo(boolean right) {
        // rightAnswers holds "0" when yes is right, and yes is tapped when that matches the wanted
        // outcome. For example, with "1" right and right=false: contains gives false, which equals
        // false, so yes is tapped, the wrong answer as wanted.
        boolean yes = server.rightAnswers(token()).contains("0") == right;
        main.findViewById(yes ? R.id.btnYes : R.id.btnNo).performClick();
        idle(300);
    }

    /** Daily yes/no challenge: the right tap is the opposite of the statement's truth. */
    private void reverseYesNo(int index, boolean right) {
        boolean truth = server.user(token()).chTruths.get(index);
        // For a true statement the right tap is No. For example, truth true and right true tap No;
        // truth true and right false tap Yes.
        main.findViewById(truth == right ? R.id.btnNo : R.id.btnYes).performClick();
        idle(300);
    }

    /** Reads "a + b" on screen and taps the option holding its value. */
    private void solveMath() {
        // The question is split on spaces into operand, operator and operand, and any operator
        // other than "+" is treated as subtraction. For example, "7 - 3" gives 4, and the option
        // reading "4" is tapped.
        String[] q = text(R.id.txtQuestion).split(" ");
        int value = q[1].equals("+") ? Integer.parseInt(q[0]) + Integer.parseInt(q[2]) : Integer.parseInt(q[0]) - Integer.parseInt(q[2]);
        // If no option matches, nothing is tapped and the method returns without waiting.
        for (int o : new int[]{R.id.txtA1, R.id.txtA2, R.id.txtA3})
            if (text(o).equals("" + value)) {
                main.findViewById(o).performClick();
                idle(300);
                return;
            }
    }

    private boolean shown(int id) {
        // A view missing from the current layout counts as not shown.
        View v = main.findViewById(id);
        return v != null && v.getVisibility() == View.VISIBLE;
    }
}
