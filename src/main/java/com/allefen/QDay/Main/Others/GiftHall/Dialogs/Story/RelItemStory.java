/*
 * One tappable row of the story list. The constructor inflates the row layout and keeps the
 * dialog. onStart then paints the row from a story_item and wires its tap to the dialog's
 * getStoryDetails, passing the same name halves shown on screen.
 */
package com.allefen.QDay.Main.Others.GiftHall.Dialogs.Story;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.allefen.QDay.MainActivity;
import com.allefen.QDay.R;
import com.allefen.QDay.Setting.Setting;
import com.allefen.QDay.Setting.mAnimation;
import com.allefen.QDay.core.Request.Story.story_item;

public class RelItemStory extends RelativeLayout {
    RelGiftHallStoryDialog relGiftHallStoryDialog;

    public RelItemStory(Context context, RelGiftHallStoryDialog relGiftHallStoryDialog) {
        super(context);
        this.relGiftHallStoryDialog= relGiftHallStoryDialog;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService   (Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.rel_story_item,this,true);
    }
    public void onStart(story_item item) {
        // The gradient is applied only when both colour strings are non-null and non-empty; if
        // either is missing, the layout's own background stays. Each string must be in a form
        // Color.parseColor accepts, or the call throws.
        if (item.getColorStory1() != null && item.getColorStory2() != null && !item.getColorStory1().equals("")&& !item.getColorStory2().equals("")){
            findViewById(R.id.itemStory).setBackground
                    (new Setting().setBackGradiantFullRad(
                            getContext(), Color.parseColor(item.getColorStory1()),
                            Color.parseColor(item.getColorStory2()),
                            MainActivity.getGlobal().getResources().getDimension(R.dimen._10sdp)));
        }
        if (item.getImageStory() != null && !item.getImageStory().equals("")){
            new Setting().LoadImageWhitoutSize(getContext(),
                    (ImageView)findViewById(R.id.imgStory),
                    item.getImageStory());
        }
        new Setting().setTypeFace(findViewById(R.id.txtTop));
        new Setting().setTypeFace(findViewById(R.id.txtBottom));
        // The name is expected as two halves joined by a hyphen. For "A-B", parts[0] is "A"
        // (bottom text) and parts[1] is "B" (top text). A name with no hyphen yields a one-element
        // array, and reading parts[1] throws.
        String[] parts = item.getName().split("-");
        ((TextView)findViewById(R.id.txtTop)).setText(parts[1]);
        ((TextView)findViewById(R.id.txtBottom)).setText(parts[0]);
        findViewById(R.id.itemStory).setOnClickListener(v -> mAnimation.PressClick(v)
                .setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Runs after the press animation ends, so the detail request starts only once the
                // feedback has played.
                relGiftHallStoryDialog.getStoryDetails(item.getId(),parts[1],parts[0],item.getImageStory());
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        }));
    }
}
