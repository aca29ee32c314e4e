/*
 * Renders one row of wallet history, bound either from a wallet transaction through onStart or
 * from a payment record through onStartPayment. Each bind sets the date, a description or status
 * text and the amount, then picks a bubble drawable, a relItem background built by Setting with an
 * accent colour, and imgItem's margins, and starts an entry animation whose direction alternates
 * with the row position. The sign of the amount chooses the styling for transactions, while the
 * status code chooses it for payments. Margins are written through one shared LayoutParams object
 * taken from imgItem when the view is built.
 */
package com.allefen.QDay.Main.Others.Wallet.History;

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
import com.allefen.QDay.Setting.SplitText;
import com.allefen.QDay.Setting.mAnimation;
import com.allefen.QDay.core.Response.Wallet.paymentWHistory_item;
import com.allefen.QDay.core.Response.Wallet.wHistory_item;

public class RelHistoryItem extends RelativeLayout {

    /**
     * Layout params of imgItem, captured once at construction; each bind rewrites all four margins
     * on this same object and sets it again, so a left indent from an earlier bind never carries
     * over.
     */
    RelativeLayout.LayoutParams params;
    public RelHistoryItem(Context context) {
        super(context);
        LayoutInflater li = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        li.inflate(R.layout._rel_history_item, this, true);

        final View rel = findViewById(R.id.imgItem);
        params = (RelativeLayout.LayoutParams) rel.getLayoutParams();


    }
    /**
     * Binds a wallet transaction: the sign of getValue() decides the price text, the bubble
     * drawable, the accent colour and the left indent.
     */
    public void onStart(wHistory_item item, int pos){

        TextView txtDate = findViewById(R.id.txtDate);
        txtDate.setText(item.getTimestamp());

        TextView mTextView = findViewById(R.id.txtPriceSettled);
        new Setting().setTypeFace(mTextView);
        // A negative amount is flipped to positive before SplitText.GetOKPrice formats it, and the
        // minus is placed after the number, just before the currency word; for -2500, GetOKPrice
        // receives "2500" and "- " plus the currency word is appended.
        if(item.getValue() < 0){
            String val = SplitText.GetOKPrice(""+item.getValue()*-1);
            TextView txtPriceSettled = findViewById(R.id.txtPriceSettled);
            txtPriceSettled.setText(val+ "- تومان");
        }else{
            String val = SplitText.GetOKPrice(""+item.getValue());
            TextView txtPriceSettled = findViewById(R.id.txtPriceSettled);
            txtPriceSettled.setText(val + " تومان");
        }


        // Negative entries use bubble1, accent #fd4933 and an _80sdp left margin; zero and
        // positive ones use bubble2, #acd620 and no left margin. Top and bottom margins are _5sdp
        // in both cases, and the int cast truncates the pixel values from getDimension.
        if(item.getValue() < 0){

            ImageView imgItem = findViewById(R.id.imgItem);
            imgItem.setImageResource(R.drawable.bubble1);
            final View rel = findViewById(R.id.relItem);
            rel.setBackground(Setting.setBackGradiantWithRadiuseNoStrokeLeftRight(getContext(), Color.parseColor("#ffffff"), Color.parseColor("#ffffff"), Color.parseColor("#fd4933"), MainActivity.getGlobal().getResources().getDimension(R.dimen._10sdp), MainActivity.getGlobal().getResources().getDimension(R.dimen._10sdp), MainActivity.getGlobal().getResources().getDimension(R.dimen._10sdp), MainActivity.getGlobal().getResources().getDimension(R.dimen._10sdp)));
            params.setMargins((int)MainActivity.getGlobal().getResources().getDimension(R.dimen._80sdp),(int)MainActivity.getGlobal().getResources().getDimension(R.dimen._5sdp),0,(int)MainActivity.getGlobal().getResources().getDimension(R.dimen._5sdp));
            final View rel2 = findViewById(R.id.imgItem);
            rel2.setLayoutParams(params);

        }else{

            ImageView imgItem = findViewById(R.id.imgItem);
            imgItem.setImageResource(R.drawable.bubble2);
            final View rel = findViewById(R.id.relItem);
            rel.setBackground(Setting.setBackGradiantWithRadiuseNoStrokeLeftRight(getContext(), Color.parseColor("#ffffff"), Color.parseColor("#ffffff"), Color.parseColor("#acd620"), MainActivity.getGlobal().getResources().getDimension(R.dimen._10sdp), MainActivity.getGlobal().getResources().getDimension(R.dimen._10sdp), MainActivity.getGlobal().getResources().getDimension(R.dimen._10sdp), MainActivity.getGlobal().getResources().getDimension(R.dimen._10sdp)));
            params.setMargins(0,(int)MainActivity.getGlobal().getResources().getDimension(R.dimen._5sdp),0,(int)MainActivity.getGlobal().getResources().getDimension(R.dimen._5sdp));
            final View rel2 = findViewById(R.id.imgItem);
            rel2.setLayoutParams(params);
        }
        // An empty description is replaced by a fixed placeholder text; getDescription() must not
        // return null, because equals is called on it.
        if(item.getDescription().equals("")){
            TextView txtcondition = findViewById(R.id.txtDesc);
            txtcondition.setText("نامعلوم");
        }else{
            TextView txtcondition = findViewById(R.id.txtDesc);
            txtcondition.setText(item.getDescription());
        }

        // Rows alternate their entry animation by position parity: even positions call
        // myTransInRight with 0 as the second argument, odd ones myTransInLeft with 500 and -1. A
        // negative pos gives -1 from %, so it takes the odd branch.
        if((pos%2) == 0){
            mAnimation.myTransInRight(findViewById(R.id.relItems),0,1500,1);

        }else{
            mAnimation.myTransInLeft(findViewById(R.id.relItems),500,1500,-1);

        }

    }
    /**
     * Binds a payment record: the status decides both the description text and the styling, while
     * the sign of getVal() only affects the amount text.
     */
    public void onStartPayment(paymentWHistory_item item, int pos){

        TextView txtDate = findViewById(R.id.txtDate);
        txtDate.setText(item.getDate());


        // Statuses 1 and -1 have their own texts; every other status, 0 included, gets the
        // waiting-queue text.
        if(item.getStatus() == 1){
            TextView txtcondition = findViewById(R.id.txtDesc);
            txtcondition.setText("واریز شد .");
        }else if(item.getStatus() == -1){
            TextView txtcondition = findViewById(R.id.txtDesc);
            txtcondition.setText(" با پشتیبانی تماس بگیرید ");
        }
        else{
            TextView txtcondition = findViewById(R.id.txtDesc);
            txtcondition.setText("در صف انتظار");
        }
        TextView mTextView = findViewById(R.id.txtPriceSettled);
        new Setting().setTypeFace(mTextView);
        // Unlike onStart, a negative payment amount skips GetOKPrice: -3000 becomes "-3000" plus
        // the currency word, while 3000 goes through GetOKPrice first.
        if(item.getVal() < 0){
            TextView txtPriceSettled = findViewById(R.id.txtPriceSettled);
            txtPriceSettled.setText("-"+(item.getVal()*-1) + " تومان");
        }else{
            String val = SplitText.GetOKPrice(String.valueOf(item.getVal()));
            TextView txtPriceSettled = findViewById(R.id.txtPriceSettled);
            txtPriceSettled.setText(val + " تومان");
        }
        if((pos%2) == 0){
            mAnimation.myTransInRight(findViewById(R.id.relItems),0,1500,1);

        }else{
            mAnimation.myTransInLeft(findViewById(R.id.relItems),500,1500,-1);

        }

        // Styling covers only statuses -1, 0 and 1: -1 and 0 both use bubble1 with the _80sdp left
        // indent and differ only in accent colour (#fd4933 against #8e70b3), while 1 uses bubble2,
        // #acd620 and no indent. Any other status leaves the image, background and margins as the
        // view last had them.
        switch (item.getStatus()) {
            case -1:
            //Rejected
                ImageView sRejected = findViewById(R.id.imgItem);
                sRejected.setImageResource(R.drawable.bubble1);
                final View relRejected = findViewById(R.id.relItem);
                relRejected.setBackground(Setting.setBackGradiantWithRadiuseNoStrokeLeftRight(getContext(), Color.parseColor("#ffffff"), Color.parseColor("#ffffff"), Color.parseColor("#fd4933")
                        , MainActivity.getGlobal().getResources().getDimension(R.dimen._10sdp), MainActivity.getGlobal().getResources().getDimension(R.dimen._10sdp), MainActivity.getGlobal().getResources().getDimension(R.dimen._10sdp), MainActivity.getGlobal().getResources().getDimension(R.dimen._10sdp)));
                params.setMargins((int)MainActivity.getGlobal().getResources().getDimension(R.dimen._80sdp),(int)MainActivity.getGlobal().getResources().getDimension(R.dimen._5sdp),0,(int)MainActivity.getGlobal().getResources().getDimension(R.dimen._5sdp));
                final View relRejec = findViewById(R.id.imgItem);
                relRejec.setLayoutParams(params);
                break;
            case 0:
            //Waiting
                ImageView sRejecte2 = findViewById(R.id.imgItem);
                sRejecte2.setImageResource(R.drawable.bubble1);
                final View relReje = findViewById(R.id.relItem);
                relReje.setBackground(Setting.setBackGradiantWithRadiuseNoStrokeLeftRight(getContext(), Color.parseColor("#ffffff"), Color.parseColor("#ffffff"), Color.parseColor("#8e70b3")
                        , MainActivity.getGlobal().getResources().getDimension(R.dimen._10sdp), MainActivity.getGlobal().getResources().getDimension(R.dimen._10sdp),
                        MainActivity.getGlobal().getResources().getDimension(R.dimen._10sdp), MainActivity.getGlobal().getResources().getDimension(R.dimen._10sdp)));
                params.setMargins((int)MainActivity.getGlobal().getResources().getDimension(R.dimen._80sdp),(int)MainActivity.getGlobal().getResources().getDimension(R.dimen._5sdp),0,(int)MainActivity.getGlobal().getResources().getDimension(R.dimen._5sdp));
                final View relCall = findViewById(R.id.imgItem);
                relCall.setLayoutParams(params);
                break;
            case 1:
                //Approved
                ImageView sReject2 = findViewById(R.id.imgItem);
                sReject2.setImageResource(R.drawable.bubble2);
                final View relReject2 = findViewById(R.id.relItem);
                relReject2.setBackground(Setting.setBackGradiantWithRadiuseNoStrokeLeftRight(getContext(), Color.parseColor("#ffffff"), Color.parseColor("#ffffff"),
                        Color.parseColor("#acd620"), MainActivity.getGlobal().getResources().getDimension(R.dimen._10sdp),
                        MainActivity.getGlobal().getResources().getDimension(R.dimen._10sdp), MainActivity.getGlobal().getResources().getDimension(R.dimen._10sdp),
                        MainActivity.getGlobal().getResources().getDimension(R.dimen._10sdp)));
                params.setMargins(0,(int)MainActivity.getGlobal().getResources().getDimension(R.dimen._5sdp),0,(int)MainActivity.getGlobal().getResources().getDimension(R.dimen._5sdp));
                final View rel2Reject = findViewById(R.id.imgItem);
                rel2Reject.setLayoutParams(params);
                break;
        }
    }
}
