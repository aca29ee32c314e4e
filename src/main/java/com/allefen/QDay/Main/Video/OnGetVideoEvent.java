/*
 * A callback pair for the checkVideo request: the parsed result, or a retrying IView on error.
 */
package com.allefen.QDay.Main.Video;

import com.allefen.QDay.core.IView;
import com.allefen.QDay.core.Response.Video.GetVideoResult;

public interface OnGetVideoEvent {
    public void OnSucceed(GetVideoResult result);
    public void OnError(IView iParent);
}
