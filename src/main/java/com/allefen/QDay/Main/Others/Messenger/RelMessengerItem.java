/*
 * Draws one chat row. The item layout is inflated once when the view is created, and everything is
 * refilled on each OnStart call, because RecyclerView reuses row views. OnStart decides whether
 * the date header shows and sets bottom padding for the last row. It also redraws the bubble
 * backgrounds, sets avatar visibility from the sender-run flags, and shows either the user side or
 * the support side of the layout. Every visibility is set explicitly in each branch so nothing
 * from a previous bind is left behind.
 */
package com.allefen.QDay.Main.Others.Messenger;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.allefen.QDay.MainActivity;
import com.allefen.QDay.R;
import com.allefen.QDay.Setting.Setting;
import com.allefen.QDay.Setting.mAnimation;
import com.allefen.QDay.Setting.nValue;
import com.allefen.QDay.core.Response.Messanger.GetMessage_Item;
import com.squareup.picasso.Picasso;

public class RelMessengerItem extends RelativeLayout {

    /**
     * Question and QDate are the user's text and time views, and Answer and RDate are the support
     * side's.
     */
    TextView Question,Answer,RDate,QDate;
    public RelMessengerItem(Context context) {
        super(context);
        LayoutInflater inflater3 = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater3.inflate(R.layout._frag_messanger_item,this,true);

    }

    /**
     * These hold the date and time parts of the item's timestamp, split on the space. A timestamp
     * without a space makes Arr[1] throw.
     */
    String firstSubString,secondSubString;
    public void OnStart(GetMessage_Item item , int position, int Count, String preDate,boolean hasUser,boolean hasSupport){
        if(position==0)
            findViewById(R.id.txtDatee).setVisibility(View.GONE);
        else
            findViewById(R.id.txtDatee).setVisibility(View.VISIBLE);

        String[] Arr = item.getTimestamp().split(" ");
        firstSubString = Arr[0];
        secondSubString = Arr[1];
        if (position!=0){
            // Commas in the previous date become slashes before the comparison, so "1402,5,3"
            // matches "1402/5/3". The header shows only when the date differs from the previous
            // message.
            if (preDate.replace(",","/").equals(firstSubString))
                findViewById(R.id.txtDatee).setVisibility(View.GONE);
            else {
                ((TextView) findViewById(R.id.txtDatee)).setText(firstSubString);
                findViewById(R.id.txtDatee).setVisibility(View.VISIBLE);
            }
        }

        // Only the last row gets a bottom padding of _5sdp. Other rows are reset to zero, because
        // a reused view may have been last before.
        if (position==Count-1){
            findViewById(R.id.relItem).setPadding(0,
                    0,
                    0,
                    (int)MainActivity.getGlobal().getResources().getDimension(R.dimen._5sdp));
        }
        else
            findViewById(R.id.relItem).setPadding(0,0,0,0);

        findViewById(R.id.relUserMsg).setBackground(Setting.setBackGradiantWithRadiuseNoStroke(getContext(),
                Color.parseColor("#b471da"),
                Color.parseColor("#b471da"),
                Color.parseColor("#b471da"),
                MainActivity.getGlobal().getResources().getDimension(R.dimen._5sdp),
                MainActivity.getGlobal().getResources().getDimension(R.dimen._5sdp),
                MainActivity.getGlobal().getResources().getDimension(R.dimen._5sdp),
                MainActivity.getGlobal().getResources().getDimension(R.dimen._5sdp)));
        findViewById(R.id.relTxt).setBackground(Setting.setBackGradiantWithRadiuseNoStroke(getContext(),
                Color.parseColor("#625fca"),
                Color.parseColor("#625fca"),
                Color.parseColor("#625fca"),
                MainActivity.getGlobal().getResources().getDimension(R.dimen._5sdp),
                MainActivity.getGlobal().getResources().getDimension(R.dimen._5sdp),
                MainActivity.getGlobal().getResources().getDimension(R.dimen._5sdp),
                MainActivity.getGlobal().getResources().getDimension(R.dimen._5sdp)));
        findViewById(R.id.txtDatee).setBackground(Setting.setBack2GradiantWithRadiuseNoStroke(getContext(),
                Color.parseColor("#373c59") ,
                Color.parseColor("#373c59"),
                MainActivity.getGlobal().getResources().getDimension(R.dimen._15sdp),
                MainActivity.getGlobal().getResources().getDimension(R.dimen._15sdp),
                MainActivity.getGlobal().getResources().getDimension(R.dimen._15sdp),
                MainActivity.getGlobal().getResources().getDimension(R.dimen._15sdp)));
        // Loads the logged-in user's avatar into imgUser on every row, whatever the sender.
        Picasso.with(getContext()).load(nValue.getGlobal().getLoginData().getUserInfo().getAvatar()).into((ImageView) findViewById(R.id.imgUser));

        // INVISIBLE hides the avatar but keeps its space, so bubbles in a run stay aligned with
        // the one that shows it.
        if (hasUser){
            findViewById(R.id.imgUser).setVisibility(INVISIBLE);
        }
        else {
            findViewById(R.id.imgUser).setVisibility(VISIBLE);
        }if (hasSupport){
            findViewById(R.id.imgSupport).setVisibility(INVISIBLE);
        }
        else {
            findViewById(R.id.imgSupport).setVisibility(VISIBLE);
        }
        Question = (TextView)findViewById(R.id.txtMsgUser);
        Answer = (TextView)findViewById(R.id.txtMsgSupport);
        RDate =(TextView)findViewById(R.id.txtDateSupport);
        QDate = (TextView) findViewById(R.id.txtDateUser);
        ((TextView)findViewById(R.id.txtDateUser)).setText(firstSubString);
        // Answer 0 is a user message. It is shown as a local image URI if there is one, else as a
        // loaded image if the text starts with "http", else as plain text.
        if (item.getAnswer()==0){
            if (item.getImageUri()!=null){
                Question.setVisibility(View.GONE);
                findViewById(R.id.imgPhoto).setVisibility(VISIBLE);
                ((ImageView)findViewById(R.id.imgPhoto)).setImageURI(item.getImageUri());
            }
            else if( item.getText().startsWith(("http")))
            {
                Question.setVisibility(View.GONE);
                findViewById(R.id.imgPhoto).setVisibility(VISIBLE);
                Setting.LoadImageWhitoutSize(getContext(),((ImageView)findViewById(R.id.imgPhoto)),item.getText());
            }
            else {
                Question.setVisibility(View.VISIBLE);
                Question.setText(item.getText());
                findViewById(R.id.imgPhoto).setVisibility(GONE);
            }
            findViewById(R.id.relMsgSupport).setVisibility(View.GONE);
            // On user rows the support avatar is GONE, overriding the hasSupport choice made
            // above.
            findViewById(R.id.imgSupport).setVisibility(GONE);
            QDate.setVisibility(View.VISIBLE);
            QDate.setText(secondSubString);
            Answer.setVisibility(View.GONE);
            RDate.setVisibility(GONE);
            findViewById(R.id.relMsgUser).setVisibility(View.VISIBLE);

        }else {
            findViewById(R.id.relMsgSupport).setVisibility(View.VISIBLE);
            Question.setVisibility(GONE);
            QDate.setVisibility(GONE);
            findViewById(R.id.relMsgUser).setVisibility(View.GONE);
            // On support rows the user avatar is made INVISIBLE, overriding the hasUser choice
            // made above.
            findViewById(R.id.imgUser).setVisibility(INVISIBLE);
            RDate.setVisibility(View.VISIBLE);
            Answer.setVisibility(View.VISIBLE);
            Answer.setText(item.getText());
            RDate.setText(secondSubString);
            // An optional action button. Its click plays the press animation and then passes the
            // item's action to Setting.WhereGo. The listener is replaced on each bind.
            if (item.getBtnText()!=null){
                findViewById(R.id.relBtn).setVisibility(VISIBLE);
                ((TextView)findViewById(R.id.btnTxt)).setText(item.getBtnText());
                findViewById(R.id.relBtn).setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mAnimation.PressClick(view);
                        Setting.WhereGo(item.getBtnAction());


                    }
                });

            }else findViewById(R.id.relBtn).setVisibility(GONE);
        }
    }

}
