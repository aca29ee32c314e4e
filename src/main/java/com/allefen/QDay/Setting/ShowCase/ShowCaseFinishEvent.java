/*
 * Callback pair for a showcase tour: completion and each stepped target.
 */
package com.allefen.QDay.Setting.ShowCase;

import com.getkeepsafe.taptargetview.TapTarget;

public interface ShowCaseFinishEvent {
    void FinishEvent();

    void onItemId(TapTarget lastTarget);
}
