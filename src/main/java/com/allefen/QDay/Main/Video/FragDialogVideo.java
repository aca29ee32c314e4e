/*
 * Asks the server for a "dialog" video and, if one is granted, has MainActivity show it with the
 * returned tapsell flag. The outcome hooks inherited from mVideoParent then report "success",
 * "error" or "cancel" to the server with the stored Uid. All three reports share finishEvent. Its
 * onFinish sets needBack and calls mBackPressed, so the screen is replaced by FragFree. needBack
 * decides whether a back press leaves this screen.
 */
package com.allefen.QDay.Main.Video;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.allefen.QDay.Main.MainPages.Free.FragFree;
import com.allefen.QDay.MainActivity;
import com.allefen.QDay.R;
import com.allefen.QDay.RelMessageBox;
import com.allefen.QDay.Setting.mProgress;
import com.allefen.QDay.core.IView;
import com.allefen.QDay.core.Response.Video.GetVideoResult;
import com.allefen.QDay.core.Response.Video.WatchVideoResult;

public class FragDialogVideo extends mVideoParent {

    View parent;
    /**
     * Uid is the server id of the granted video, set on a successful checkVideo. It is sent back
     * with every outcome report.
     */
    String Uid = "";
    /**
     * needBack is false while the first request is pending. It becomes true after a failed request
     * or a finished report, so back navigates to FragFree.
     */
    boolean needBack = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        parent = inflater.inflate(R.layout.frag_dialog_video, container, false);
        OnStart();
        return parent;
    }

    /**
     * Resets needBack, starts the progress view, then issues the checkVideo request.
     */
    public void OnStart() {
        needBack = false;
        ((mProgress) parent.findViewById(R.id.mProgress_dialog_video)).sendReq();
        super.onGetVideo("dialog", new OnGetVideoEvent() {
            @Override
            public void OnSucceed(GetVideoResult result) {
                // When the response is successful, the video is shown through MainActivity with
                // true as the second argument. Otherwise the server's dialog is shown and the
                // screen is replaced by FragFree at once.
                if (result.isSuccess()) {
                    MainActivity.getGlobal().OnShowVideo(FragDialogVideo.this, true, result.isTapsell());
                    Uid = result.getUid();
                } else {
                    MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext()).CustomDialog(result.getDialog()));
                    MainActivity.getGlobal().FinishFragStartFrag(new FragFree());
                }
            }

            @Override
            public void OnError(IView iParent) {
                ((mProgress) parent.findViewById(R.id.mProgress_dialog_video)).onError(iParent);
                // After a request error, the IView passed to the progress view can repeat the
                // request, and back returns to FragFree.
                needBack=true;
            }
        });
    }

    @Override
    public void mSucceedVideo(boolean isTapsell) {
        super.mSucceedVideo(isTapsell);
        // The same report path serves all three outcomes; only the status string differs.
        super.onFinishVideo(Uid, "success", isTapsell, finishEvent);
    }

    @Override
    public void mErrorVideo(boolean isTapsell) {
        super.mErrorVideo(isTapsell);

        super.onFinishVideo(Uid, "error", isTapsell, finishEvent);
    }

    @Override
    public void mNotFinishVideo(boolean isTapsell) {
        super.mNotFinishVideo(isTapsell);

        super.onFinishVideo(Uid, "cancel", isTapsell, finishEvent);
    }

    /**
     * Its onFinish runs even when result.isSuccess() is false, so any answered report ends this
     * screen. A report error instead goes to the progress view with the retrying IView.
     */
    OnFinishVideoEvent finishEvent = new OnFinishVideoEvent() {
        @Override
        public void onFinish(WatchVideoResult result) {
            needBack = true;
            mBackPressed();
        }

        @Override
        public void onError(String msg, IView iparent) {
            ((mProgress) parent.findViewById(R.id.mProgress_dialog_video)).onError(iparent);
        }
    };

    @Override
    public void mBackPressed() {
        super.mBackPressed();
        // Without needBack, a back press while the first request is pending leaves this screen in
        // place.
        if (needBack) {
            MainActivity.getGlobal().FinishFragStartFrag(new FragFree());
        }
    }
}
