/*
 * Shows one regular game item as a card: category label, formatted prize, and an icon loaded from
 * a fixed base URL plus the item's image path. OnStart styles the card by the Active flag. Only
 * active cards get a click listener, which writes the item into the global nValue state and has
 * MainActivity open a start-game dialog built from it.
 */
package com.allefen.QDay.Main.Select;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.allefen.QDay.Main.Select._Select._FragSelect;
import com.allefen.QDay.MainActivity;
import com.allefen.QDay.R;
import com.allefen.QDay.Setting.Setting;
import com.allefen.QDay.Setting.SplitText;
import com.allefen.QDay.Setting.mAnimation;
import com.allefen.QDay.Setting.mLocalData;
import com.allefen.QDay.Setting.nValue;
import com.allefen.QDay.core.Response.Select.data_Item;

public class RelSelectItem extends RelativeLayout {

    public RelSelectItem(Context context) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.frag_select_item_new, this, true);
    }
 public void OnStart(final data_Item item, final _FragSelect PARENT, final boolean Active, int pos){
        new Setting().setTypeFace( (TextView) findViewById(R.id.txt_label));
        new Setting().setTypeFace( (TextView) findViewById(R.id.txtAwardsSum));

     ((TextView)findViewById(R.id.txt_label)).setText(item.getCat());
        ((TextView)findViewById(R.id.txt_money)).setText( SplitText.GetOKPrice(""+item.getPrize() ) );
        Setting.LoadImageWhitoutSize(getContext(),(ImageView) findViewById(R.id.img_icon) , "https://api.quiz-server.example/"+item.getImage() );

        if(Active){

            // Active cards hide the shadow overlay and use one fixed color for both fill and
            // stroke.
            findViewById( R.id.imgShadow).setVisibility( GONE );
            findViewById(R.id.relAward).setBackground( Setting.setBackWithStroke(getContext() , Color.parseColor( "#c46b29" ) , Color.parseColor( "#c46b29" ) , getResources().getDimension( R.dimen._10sdp )));

            if(pos==0) {

                // Only position 0 registers with the parent, so the parent keeps a reference to
                // the first active card.
                PARENT.setFragSelectItem(this);
            }

            findViewById(R.id.Relitem).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The item id is narrowed to int and stored locally as the leader id before
                    // the dialog opens.
                    mLocalData.setLeaderID( getContext() , (int) item.getId() );
                    mAnimation.PressClick(v);
                    // Setting the game item and clearing the special item marks a regular game.
                    // The speedy card sets both fields instead, so the last tapped card decides
                    // the global state.
                    nValue.getGlobal().setGameItem( item );
                    nValue.getGlobal().setSpecial_item( null );
                    // The dialog gets a new _FragSelect carrying the parent's back fragment for
                    // its leaderboard and compareTicket(1); special cards pass 0.
                    MainActivity.getGlobal().showDialogStartGame(
                            new RelSelect_Dialog(getContext() ,item.getIconCat())
                        .init(item.getCat()  , item.getDesc() , item.getPrize()+"",
                            "تومان" , item.getCount()+""  ,
                            R.drawable.money  , item.getImage() , false , false , item.getId() , false , null,
                                item.getPrice_type() ,item.getPrice_count())
                                .initLeaderBoardNormalItem(item , new _FragSelect().SetBackFrag( PARENT.getBackFragment() ))
                                .compareTicket(1));
                    nValue.getGlobal().setGameReqID( (int) item.getId() );
                }
            });
        }else{
            // Inactive cards show the gray shadow overlay, stop any prize text animation and get a
            // darker background. This branch sets no click listener.
            findViewById( R.id.imgShadow ).setVisibility( VISIBLE );
            findViewById(R.id.txt_money).clearAnimation();
            findViewById( R.id.imgShadow).setBackground( Setting.setBackWithStroke(getContext() , getResources().getColor(R.color.colorGrayShadow) , getResources().getColor(R.color.colorWhite) , getResources().getDimension( R.dimen._15sdp )));
            findViewById(R.id.relAward).setBackground( Setting.setBackWithStroke(getContext() , Color.parseColor( "#373c59" ) , Color.parseColor( "#373c59" ) , getResources().getDimension( R.dimen._10sdp )));

        }

    }
}
