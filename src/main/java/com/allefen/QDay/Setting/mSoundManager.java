/*
 * Plays short sound effects, each held in its own SoundPool along with the sample id that pool
 * assigned to it. OnCreate(true) creates twenty pools and registers a load-complete listener on
 * each. It then starts loading one raw resource into each pool through the application context of
 * the MainActivity returned by its getGlobal(), so that activity must already exist. Each play
 * method reads the shared pool and id fields and does nothing while its pool is null, which holds
 * until OnCreate(true) has run on this same instance. Other code reaches the instance through the
 * static global field that the constructor fills.
 */
package com.allefen.QDay.Setting;

import android.media.AudioManager;
import android.media.SoundPool;

import com.allefen.QDay.MainActivity;
import com.allefen.QDay.R;

public class mSoundManager {

    /**
     * Last instance constructed. Every constructor call overwrites it, so a later constructor
     * replaces the instance that other code reaches.
     */
    public static mSoundManager global;

    /**
     * Registers this object as the shared instance before any pool exists, so every play method
     * stays silent until OnCreate(true) is called on it.
     */
    public mSoundManager(){
        global = this;
    }

    /**
     * Returns the shared instance, or builds one when none exists. A newly built instance has all
     * pools null, so getGlobal().PlayClick() before OnCreate(true) produces no sound.
     */
    public static mSoundManager getGlobal(){
        if (global != null) return global;
        return new mSoundManager();
    }

    /**
     * One pool per effect; null means OnCreate has not run with sound enabled, and each play
     * method checks for this before playing.
     */
    private SoundPool soundPoolLight=null,
            soundPoolextraLight=null,
            soundPoolGetCoin=null,
            soundPoolWinOne=null,
            soundPoolLose=null,
            soundPoolWinFinish=null,
            soundPoolAfter=null,
            soundPoolBefore=null,
            soundPoolKasr=null,
            soundPoolDingSpeedy=null,
            soundPoolClick=null,
            soundPoolFinalAnswer=null,
            soundPoolGetAchivment=null,
            soundPoolGetTicket=null,
            soundPoolLoseItem=null,
            soundPoolLowTicket=null,
            soundPoolPrizeWheel=null,
            soundPoolTimerFast=null,
            soundPoolWaterBubbles=null,
            soundPoolWrongAnswer=null;

    /**
     * Sample ids delivered to each pool's load-complete listener. They keep the int default 0
     * until that callback fires, so a play call made while loading is still running passes id 0.
     */
    private int   lightId,
            extralightId,
            getCoinId,
            WinOneId,
            LoseId,
            WinFinishId,
            AfterId,
            BeforeId,
            KasrId,
            DingSpeedyId,
            ClickId,
            FinalAnswerId,
            GetAchivmentId,
            GetTicketId,
            LoseItemId,
            LowTicketId,
            PrizeWheelId,
            TimerFastId,
            WaterBubblesId,
            WrongAnswerId;

    /**
     * Plays at full left and right volume (1f), priority 0, loop 0 (play once) and rate 1f. Every
     * play method below uses these same arguments with its own pool and id.
     */
    public void Light(){
        if (soundPoolLight !=null) {
            soundPoolLight.play(lightId, 1f, 1f, 0, 0, 1f);
        }
    }

    /**
     * Plays the sample from R.raw.final_qanswer, the resource that PlayFinalAnswer also loads into
     * a separate pool.
     */
    public void extraLight(){
        if (soundPoolextraLight !=null) {
            soundPoolextraLight.play(extralightId, 1f, 1f, 0, 0, 1f);
        }
    }

    public void PlayGetCoin(){
        if (soundPoolGetCoin !=null) {
            soundPoolGetCoin.play(getCoinId, 1f, 1f, 0, 0, 1f);
        }
    }

    public void PlayWinOne(){
        if (soundPoolWinOne !=null) {
            soundPoolWinOne.play(WinOneId, 1f, 1f, 0, 0, 1f);
        }
    }

    public void PlayLose(){
        if (soundPoolLose !=null){
            soundPoolLose.play(LoseId,1f,1f,0,0,1f);
        }
    }

    public void PlayWinFinish(){
        if (soundPoolWinFinish !=null){
            soundPoolWinFinish.play(WinFinishId,1f,1f,0,0,1f);
        }
    }

    /**
     * Plays the sample loaded from R.raw.after_sound.
     */
    public void PlayAfter(){
        if (soundPoolAfter !=null){
            soundPoolAfter.play(AfterId,1f,1f,0,0,1f);
        }
    }

    /**
     * Plays the sample loaded from R.raw.timer_normal.
     */
    public void PlayBefore(){
        if (soundPoolBefore !=null){
            soundPoolBefore.play(BeforeId,1f,1f,0,0,1f);
        }
    }

    /**
     * Plays the sample from R.raw.lose_item, the resource that PlayLoseItem also loads into its
     * own pool. nValue.setLoginData calls this when the life count drops.
     */
    public void PlayKasr(){
        if (soundPoolKasr !=null){
            soundPoolKasr.play(KasrId,1f,1f,0,0,1f);
        }
    }

    /**
     * Plays the sample loaded from R.raw.ding.
     */
    public void PlayDingSpeedy(){
        if (soundPoolDingSpeedy !=null){
            soundPoolDingSpeedy.play(DingSpeedyId,1f,1f,0,0,1f);
        }
    }

    public void PlayClick(){
        if (soundPoolClick !=null){
            soundPoolClick.play(ClickId,1f,1f,0,0,1f);
        }
    }

    public void PlayFinalAnswer(){
        if (soundPoolFinalAnswer !=null){
            soundPoolFinalAnswer.play(FinalAnswerId,1f,1f,0,0,1f);
        }
    }

    public void PlayGetAchivment(){
        if (soundPoolGetAchivment !=null){
            soundPoolGetAchivment.play(GetAchivmentId,1f,1f,0,0,1f);
        }
    }

    public void PlayGetTicket(){
        if (soundPoolGetTicket !=null){
            soundPoolGetTicket.play(GetTicketId,1f,1f,0,0,1f);
        }
    }

    public void PlayLoseItem(){
        if (soundPoolLoseItem !=null){
            soundPoolLoseItem.play(LoseItemId,1f,1f,0,0,1f);
        }
    }

    public void PlayLowTicket(){
        if (soundPoolLowTicket !=null){
            soundPoolLowTicket.play(LowTicketId,1f,1f,0,0,1f);
        }
    }

    public void PlayPrizeWheel(){
        if (soundPoolPrizeWheel !=null){
            soundPoolPrizeWheel.play(PrizeWheelId,1f,1f,0,0,1f);
        }
    }

    public void PlayTimerFast(){
        if (soundPoolTimerFast !=null){
            soundPoolTimerFast.play(TimerFastId,1f,1f,0,0,1f);
        }
    }

    public void PlayWaterBubbles(){
        if (soundPoolWaterBubbles !=null){
            soundPoolWaterBubbles.play(WaterBubblesId,1f,1f,0,0,1f);
        }
    }

    public void PlayWrongAnswer(){
        if (soundPoolWrongAnswer !=null){
            soundPoolWrongAnswer.play(WrongAnswerId,1f,1f,0,0,1f);
        }
    }

    /**
     * When enabled is false nothing is created, every pool stays null and all play methods do
     * nothing. When it is true, each block repeats one pattern: create a pool allowing 20
     * simultaneous streams on AudioManager.STREAM_MUSIC with source quality 0, set the listener
     * that records the sample id, then start the load. The listener is set before load() so the
     * completion callback has a handler when it fires.
     */
    public void OnCreate(boolean enabled) {
        if (enabled) {

            soundPoolWinOne = new SoundPool(20, AudioManager.STREAM_MUSIC, 0);
            // SoundPool.load is asynchronous, so the id is known only here. The listener stores
            // sampleId without checking status.
            soundPoolWinOne.setOnLoadCompleteListener((soundPool, sampleId, status) -> {
                // The pool passed to the callback is the one created just above, so this
                // assignment leaves the field unchanged.
                soundPoolWinOne = soundPool;
                WinOneId = sampleId;
            });
            // The last argument is load's priority value of 1. MainActivity.getGlobal() must
            // return a live activity here, or this call throws.
            soundPoolWinOne.load(MainActivity.getGlobal().getApplicationContext(), R.raw.win_one, 1);

            soundPoolLose = new SoundPool(20, AudioManager.STREAM_MUSIC, 0);
            soundPoolLose.setOnLoadCompleteListener((soundPool, sampleId, status) -> {
                soundPoolLose = soundPool;
                LoseId = sampleId;
            });
            // Calling getApplicationContext on the application context returns that same
            // application context.
            soundPoolLose.load(MainActivity.getGlobal().getApplicationContext().getApplicationContext(), R.raw.lose, 1);

            soundPoolWinFinish = new SoundPool(20, AudioManager.STREAM_MUSIC, 0);
            soundPoolWinFinish.setOnLoadCompleteListener((soundPool, sampleId, status) -> {
                soundPoolWinFinish = soundPool;
                WinFinishId = sampleId;
            });
            soundPoolWinFinish.load(MainActivity.getGlobal().getApplicationContext(), R.raw.win_finish, 1);

            soundPoolAfter = new SoundPool(20, AudioManager.STREAM_MUSIC, 0);
            soundPoolAfter.setOnLoadCompleteListener((soundPool, sampleId, status) -> {
                soundPoolAfter = soundPool;
                AfterId = sampleId;
            });
            soundPoolAfter.load(MainActivity.getGlobal().getApplicationContext(), R.raw.after_sound, 1);

            soundPoolBefore = new SoundPool(20, AudioManager.STREAM_MUSIC, 0);
            soundPoolBefore.setOnLoadCompleteListener((soundPool, sampleId, status) -> {
                soundPoolBefore = soundPool;
                BeforeId = sampleId;
            });
            // PlayBefore plays this timer_normal sample.
            soundPoolBefore.load(MainActivity.getGlobal().getApplicationContext(), R.raw.timer_normal, 1);

            soundPoolKasr = new SoundPool(20, AudioManager.STREAM_MUSIC, 0);
            soundPoolKasr.setOnLoadCompleteListener((soundPool, sampleId, status) -> {
                soundPoolKasr = soundPool;
                KasrId = sampleId;
            });
            // Loads lose_item, the same resource that soundPoolLoseItem loads, into a pool of its
            // own.
            soundPoolKasr.load(MainActivity.getGlobal().getApplicationContext(), R.raw.lose_item, 1);

            soundPoolDingSpeedy = new SoundPool(20, AudioManager.STREAM_MUSIC, 0);
            soundPoolDingSpeedy.setOnLoadCompleteListener((soundPool, sampleId, status) -> {
                soundPoolDingSpeedy = soundPool;
                DingSpeedyId = sampleId;
            });
            soundPoolDingSpeedy.load(MainActivity.getGlobal().getApplicationContext(), R.raw.ding, 1);


            soundPoolLight = new SoundPool(20, AudioManager.STREAM_MUSIC, 0);
            soundPoolLight.setOnLoadCompleteListener((soundPool, sampleId, status) -> {
                soundPoolLight = soundPool;
                lightId = sampleId;
            });
            // Light plays the lose_light sample loaded here.
            soundPoolLight.load(MainActivity.getGlobal().getApplicationContext(), R.raw.lose_light, 1);

            soundPoolextraLight = new SoundPool(20, AudioManager.STREAM_MUSIC, 0);
            soundPoolextraLight.setOnLoadCompleteListener((soundPool, sampleId, status) -> {
                soundPoolextraLight = soundPool;
                extralightId = sampleId;
            });
            // Loads the same final_qanswer resource as soundPoolFinalAnswer, so extraLight and
            // PlayFinalAnswer sound the same.
            soundPoolextraLight.load(MainActivity.getGlobal().getApplicationContext(),R.raw.final_qanswer, 1);

            soundPoolClick = new SoundPool(20, AudioManager.STREAM_MUSIC, 0);
            soundPoolClick.setOnLoadCompleteListener((soundPool, sampleId, status) -> {
                soundPoolClick = soundPool;
                ClickId = sampleId;
            });
            soundPoolClick.load(MainActivity.getGlobal().getApplicationContext(), R.raw.click, 1);

            soundPoolFinalAnswer = new SoundPool(20, AudioManager.STREAM_MUSIC, 0);
            soundPoolFinalAnswer.setOnLoadCompleteListener((soundPool, sampleId, status) -> {
                soundPoolFinalAnswer = soundPool;
                FinalAnswerId = sampleId;
            });
            soundPoolFinalAnswer.load(MainActivity.getGlobal().getApplicationContext(), R.raw.final_qanswer, 1);

            soundPoolGetAchivment = new SoundPool(20, AudioManager.STREAM_MUSIC, 0);
            soundPoolGetAchivment.setOnLoadCompleteListener((soundPool, sampleId, status) -> {
                soundPoolGetAchivment = soundPool;
                GetAchivmentId = sampleId;
            });
            soundPoolGetAchivment.load(MainActivity.getGlobal().getApplicationContext(), R.raw.get_achivment, 1);

            soundPoolGetTicket = new SoundPool(20, AudioManager.STREAM_MUSIC, 0);
            soundPoolGetTicket.setOnLoadCompleteListener((soundPool, sampleId, status) -> {
                soundPoolGetTicket = soundPool;
                GetTicketId = sampleId;
            });
            soundPoolGetTicket.load(MainActivity.getGlobal().getApplicationContext(), R.raw.get_ticket, 1);

            soundPoolLoseItem = new SoundPool(20, AudioManager.STREAM_MUSIC, 0);
            soundPoolLoseItem.setOnLoadCompleteListener((soundPool, sampleId, status) -> {
                soundPoolLoseItem = soundPool;
                LoseItemId = sampleId;
            });
            soundPoolLoseItem.load(MainActivity.getGlobal().getApplicationContext(), R.raw.lose_item, 1);

            soundPoolLowTicket = new SoundPool(20, AudioManager.STREAM_MUSIC, 0);
            soundPoolLowTicket.setOnLoadCompleteListener((soundPool, sampleId, status) -> {
                soundPoolLowTicket = soundPool;
                LowTicketId = sampleId;
            });
            soundPoolLowTicket.load(MainActivity.getGlobal().getApplicationContext(), R.raw.low_ticket, 1);

            soundPoolPrizeWheel = new SoundPool(20, AudioManager.STREAM_MUSIC, 0);
            soundPoolPrizeWheel.setOnLoadCompleteListener((soundPool, sampleId, status) -> {
                soundPoolPrizeWheel = soundPool;
                PrizeWheelId = sampleId;
            });
            soundPoolPrizeWheel.load(MainActivity.getGlobal().getApplicationContext(), R.raw.prize_wheel, 1);

            soundPoolTimerFast = new SoundPool(20, AudioManager.STREAM_MUSIC, 0);
            soundPoolTimerFast.setOnLoadCompleteListener((soundPool, sampleId, status) -> {
                soundPoolTimerFast = soundPool;
                TimerFastId = sampleId;
            });
            // PlayTimerFast plays this sample; PlayBefore uses timer_normal instead.
            soundPoolTimerFast.load(MainActivity.getGlobal().getApplicationContext(), R.raw.timer_fast, 1);

            soundPoolWaterBubbles = new SoundPool(20, AudioManager.STREAM_MUSIC, 0);
            soundPoolWaterBubbles.setOnLoadCompleteListener((soundPool, sampleId, status) -> {
                soundPoolWaterBubbles = soundPool;
                WaterBubblesId = sampleId;
            });
            soundPoolWaterBubbles.load(MainActivity.getGlobal().getApplicationContext(),R.raw.water_bubbles, 1);

            soundPoolWrongAnswer = new SoundPool(20, AudioManager.STREAM_MUSIC, 0);
            soundPoolWrongAnswer.setOnLoadCompleteListener((soundPool, sampleId, status) -> {
                soundPoolWrongAnswer = soundPool;
                WrongAnswerId = sampleId;
            });
            // Last of the twenty loads. An effect added here also needs a pool field, an id field
            // and a play method that checks its pool for null.
            soundPoolWrongAnswer.load(MainActivity.getGlobal().getApplicationContext(),R.raw.wrong_answer, 1);

        }
    }

}
