/*
 * A callback pair for the watchVideo report: the server result, or an error message with a
 * retrying IView.
 */
package com.allefen.QDay.Main.Video;

import com.allefen.QDay.core.IView;
import com.allefen.QDay.core.Response.Video.WatchVideoResult;

public interface OnFinishVideoEvent {
    public void onFinish(WatchVideoResult result);
    public void onError(String msg, IView iparent);
}
