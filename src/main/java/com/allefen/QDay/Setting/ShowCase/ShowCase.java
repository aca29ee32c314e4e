package com.allefen.QDay.Setting.ShowCase;

import com.allefen.QDay.MainActivity;
import com.allefen.QDay.R;
import com.allefen.QDay.Setting.Setting;
import com.getkeepsafe.taptargetview.TapTarget;
import com.getkeepsafe.taptargetview.TapTargetSequence;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs a TapTargetView walkthrough over the given items, in list order. MainActivity's help flag
 * stays set while the walkthrough runs.
 */
public class ShowCase {

    public static void setTargets(List<ShowCaseItem> views, ShowCaseFinishEvent event) {
        try {
            // The help flag is set before any target is built. Only onSequenceFinish or
            // onSequenceCanceled below clear it.
            MainActivity.getGlobal().setHelp(true);

            List<TapTarget> listTap = new ArrayList<>();
            for (int i = 0; i < views.size(); i++) {

                TapTarget tap = TapTarget.forView(views.get(i).getView(), views.get(i).getTitle(), views.get(i).getDesc())
                        .outerCircleColor(R.color.colorHighBlue)      // Specify a color for the outer circle
                        .outerCircleAlpha(0.96f)            // Specify the alpha amount for the outer circle
                        .targetCircleColor(R.color.colorWhite)      // Specify a color for the target circle
                        .titleTextSize(25)                  // Specify the size (in sp) of the title text
                        .titleTextColor(R.color.colorWhite)      // Specify the color of the title text
                        .descriptionTextSize(18)            // Specify the size (in sp) of the description text
                        .descriptionTextColor(R.color.colorWhite)  // Specify the color of the description text
                        .descriptionTextAlpha(1f)
                        .textColor(R.color.colorWhite)            // Specify a color for both the title and description text
                        .textTypeface(Setting.IranSensTypeBold(MainActivity.getGlobal()))     // Specify a typeface for the text
                        .drawShadow(true)                   // Whether to draw a drop shadow or not
                        .cancelable(true)                  // Whether tapping outside the outer circle dismisses the view
                        .transparentTarget(true)           // Specify whether the target is transparent (displays the content underneath)
                        .targetRadius(50);                  // Specify the target radius (in dp)
                // The id is echoed back through onItemId, so the caller can tell which step was
                // dismissed. Items built without an ID all share 0.
                tap.id(views.get(i).getId());

                listTap.add(tap);

            }

            onShowHelp(listTap, event);

        } catch (Exception ex) {
            // A failure while building targets is only logged, and neither event callback runs.
            ex.printStackTrace();
        }
    }

    private static void onShowHelp(List<TapTarget> listTap, ShowCaseFinishEvent event) {
        new TapTargetSequence(MainActivity.getGlobal())
                .targets(listTap)
                .listener(new TapTargetSequence.Listener() {
                    @Override
                    public void onSequenceFinish() {

                        try {
                            // Caller exceptions are caught so the help flag below is still
                            // cleared.
                            event.FinishEvent();
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }

                        MainActivity.getGlobal().setHelp(false);
                    }

                    @Override
                    public void onSequenceStep(TapTarget _lastTarget, boolean targetClicked) {

                        try {
                            // Runs once per dismissed target with that target. Whether it was
                            // clicked is not passed on.
                            event.onItemId(_lastTarget);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }

                    }

                    @Override
                    public void onSequenceCanceled(TapTarget lastTarget) {
                        // Cancelling clears the help flag but never calls FinishEvent.
                        MainActivity.getGlobal().setHelp(false);
                    }

                }).start();
    }
}
