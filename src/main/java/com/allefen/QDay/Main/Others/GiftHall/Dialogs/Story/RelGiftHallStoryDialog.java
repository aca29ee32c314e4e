/*
 * Dialog panel for the gift hall's story list and for a single story's detail. On construction it
 * inflates its layout and wires the close icon to ask the owning FragGifthall to hide it once the
 * press animation ends. It then requests the list, and OnSucceed fills the recycler through
 * AdapterStory. A row tap calls getStoryDetails, which swaps the recycler for the detail panel
 * using a second request with its own callback object. The progress view, recycler and detail
 * panel share one layout, and each callback sets their visibility explicitly.
 */
package com.allefen.QDay.Main.Others.GiftHall.Dialogs.Story;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.allefen.QDay.Main.Others.GiftHall.FragGifthall;
import com.allefen.QDay.R;
import com.allefen.QDay.Setting.Setting;
import com.allefen.QDay.Setting.mAnimation;
import com.allefen.QDay.Setting.mProgress;
import com.allefen.QDay.core.IView;
import com.allefen.QDay.core.Presenter;
import com.allefen.QDay.core.Request.Story.StoryResult;

public class RelGiftHallStoryDialog extends RelativeLayout  implements IView<StoryResult> {
    FragGifthall parent;

    public RelGiftHallStoryDialog(Context context , FragGifthall fragGifthall) {
        super(context);
        parent = fragGifthall;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService   (Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.rel_gifthall_story,this,true);
        setStyle();
        // The dialog is hidden in onAnimationEnd rather than at click time, so the press animation
        // plays out first.
        findViewById(R.id.imgClose).setOnClickListener(v -> mAnimation.PressClick(v)
                .setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                    parent.hideDialogStory();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        }));
        SendRequest();
    }

    private void setStyle() {
        new Setting().setTypeFace(findViewById(R.id.txtTitle));
    }

    @Override
    public void SendRequest() {
        ((mProgress)findViewById(R.id.mProgress)).sendReq(findViewById(R.id.recycler));
        // The list request uses the same "giftHall"/"listAll" action as the detail request; here
        // the argument is "0", while getStoryDetails sends the story id.
        Presenter.get_global().GetAction(this,"giftHall","listAll","0", StoryResult.class);
    }

    @Override
    public void OnSucceed(StoryResult result) {
        // Forces the list into view and the detail panel out of view, whatever was showing before.
        findViewById(R.id.relDetailStory).setVisibility(GONE);
        findViewById(R.id.recycler).setVisibility(VISIBLE);
        ((mProgress)findViewById(R.id.mProgress)).onSucceed();
        Setting.SetRecyclerAdapter((RecyclerView) findViewById(R.id.recycler),
                new AdapterStory(result.getList(), this));
    }

    @Override
    public void OnError(String error , int errorCode) {
        ((mProgress)findViewById(R.id.mProgress)).onErrorButton(this);
    }

    /**
     * Shows one story. It hides both the list and the detail panel while the request runs; the
     * anonymous callback then reveals the detail panel with the title, description and image
     * passed in from the row, plus the story text from the response. Its SendRequest re-enters
     * this method with the same four arguments, so a retry repeats the same lookup.
     */
    public void getStoryDetails(int id, String title, String desc, String storyImg) {
        findViewById(R.id.recycler).setVisibility(GONE);
        findViewById(R.id.relDetailStory).setVisibility(GONE);
        ((mProgress)findViewById(R.id.mProgress)).sendReq();
        Presenter.get_global().GetAction(new IView<StoryResult>() {
            @Override
            public void SendRequest() {
                getStoryDetails(id,title,desc,storyImg);
            }

            @Override
            public void OnSucceed(StoryResult result) {
                ((mProgress)findViewById(R.id.mProgress)).onSucceed();
                findViewById(R.id.recycler).setVisibility(GONE);
                findViewById(R.id.relDetailStory).setVisibility(VISIBLE);
                new Setting().setTypeFace(findViewById(R.id.txtTopDetails));
                new Setting().setTypeFace(findViewById(R.id.txtBottomDetails));
                new Setting().LoadImageWhitoutSize(getContext()
                        ,(ImageView) findViewById(R.id.imgIconStoryDetails)
                        , storyImg);
                ((TextView)findViewById(R.id.txtDescStory)).setText(result.getTextStory());
                 ((TextView)findViewById(R.id.txtTopDetails) )
                         .setText(title);
                 ((TextView)findViewById(R.id.txtBottomDetails) )
                         .setText(desc);
            }

            // On failure both panels stay hidden, leaving only the progress view's error state
            // visible.
            @Override
            public void OnError(String error , int errorCode) {
                ((mProgress)findViewById(R.id.mProgress)).onErrorButton();
                findViewById(R.id.recycler).setVisibility(GONE);
                findViewById(R.id.relDetailStory).setVisibility(GONE);
            }
        },"giftHall","listAll",id+"",StoryResult.class);
    }
}
