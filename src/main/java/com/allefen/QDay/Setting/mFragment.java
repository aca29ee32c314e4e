package com.allefen.QDay.Setting;

import androidx.fragment.app.Fragment;

/**
 * Base of every screen. MainActivity hands the back key to the current screen through
 * mBackPressed, and each screen that navigates on back overrides it.
 */
public class mFragment extends Fragment {

    public mFragment() {
    }

    /**
     * Does nothing, so a screen without an override ignores the back key.
     */
    public void mBackPressed() {
    }
}
