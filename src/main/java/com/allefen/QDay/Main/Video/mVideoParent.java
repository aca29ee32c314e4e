/*
 * A base fragment for video screens. onGetVideo and onFinishVideo send the two server calls
 * through Presenter, and the three empty m*Video hooks receive the ad outcome in subclasses. Each
 * IView's SendRequest repeats the same call with the same arguments, so whoever receives it can
 * retry.
 */
package com.allefen.QDay.Main.Video;

import com.allefen.QDay.MainActivity;
import com.allefen.QDay.RelMessageBox;
import com.allefen.QDay.Setting.mFragment;
import com.allefen.QDay.Setting.nValue;
import com.allefen.QDay.core.IView;
import com.allefen.QDay.core.Presenter;
import com.allefen.QDay.core.Request.ReqWatchVideo;
import com.allefen.QDay.core.Response.Video.GetVideoResult;
import com.allefen.QDay.core.Response.Video.WatchVideoResult;

public class mVideoParent extends mFragment {

    /**
     * Sends video/checkVideo with type as the parameter and forwards the parsed result. On error
     * only the IView is passed on, not the error text or code.
     */
    public void onGetVideo(String type, OnGetVideoEvent event) {
        Presenter.get_global().GetAction(new IView<GetVideoResult>() {
            @Override
            public void SendRequest() {
                onGetVideo(type, event);
            }

            @Override
            public void OnSucceed(GetVideoResult result) {
                event.OnSucceed(result);
            }

            @Override
            public void OnError(String error, int code) {
                event.OnError(this);
            }
        }, "video", "checkVideo", type, GetVideoResult.class);
    }

    /**
     * Posts video/watchVideo with a ReqWatchVideo built from uid, type and isTapsell.
     */
    public void onFinishVideo(String uid, String type, boolean isTapsell, OnFinishVideoEvent finishVideoEvent) {
        Presenter.get_global().PostAction(new IView<WatchVideoResult>() {
            @Override
            public void SendRequest() {
                onFinishVideo(uid, type, isTapsell, finishVideoEvent);
            }

            @Override
            public void OnSucceed(WatchVideoResult result) {
                // Login data is replaced only on success, and a server dialog is shown whenever
                // one is present. onFinish then runs for every answered request, whether or not it
                // succeeded.
                if (result.isSuccess())
                    nValue.getGlobal().setLoginData(result.getLoginData());
                if (result.getDialog() != null)
                    MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext()).CustomDialog(result.getDialog()));
                finishVideoEvent.onFinish(result);
            }

            @Override
            public void OnError(String error, int code) {
                finishVideoEvent.onError(error, this);
            }
        }, "video", "watchVideo", "", new ReqWatchVideo(uid, type, isTapsell), WatchVideoResult.class);
    }

    /**
     * FragShowVideo calls these hooks on the main thread after the ad ends. The base versions do
     * nothing.
     */
    public void mSucceedVideo(boolean isTapsell) {

    }

    public void mErrorVideo(boolean isTapsell) {

    }

    public void mNotFinishVideo(boolean isTapsell) {

    }

    @Override
    public void mBackPressed() {
        super.mBackPressed();

    }
}
