/*
 * Runs the support chat screen. It styles the layout, loads the conversation through the "support"
 * "get" action, and sends new messages through "support" "add". A sent message goes into the list
 * locally before the post answers. The send button stays unclickable until that post reports
 * success or error. The fragment is the IView for the post, while the load uses its own anonymous
 * IView. Back navigation returns to the fragment given to SetBackFrag, or else opens FragSettings.
 */
package com.allefen.QDay.Main.Others.Messenger;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.allefen.QDay.Main.Others.FragSettings;
import com.allefen.QDay.MainActivity;
import com.allefen.QDay.R;
import com.allefen.QDay.RelMessageBox;
import com.allefen.QDay.Setting.DateShamsi;
import com.allefen.QDay.Setting.Setting;
import com.allefen.QDay.Setting.mFragment;
import com.allefen.QDay.Setting.mLocalData;
import com.allefen.QDay.Setting.mProgress;
import com.allefen.QDay.core.IView;
import com.allefen.QDay.core.Presenter;
import com.allefen.QDay.core.Request.ReqAddMessage;
import com.allefen.QDay.core.Response.Messanger.AddMessageResult;
import com.allefen.QDay.core.Response.Messanger.GetMessageResult;
import com.allefen.QDay.core.Response.Messanger.GetMessage_Item;

import java.util.Calendar;
import java.util.Date;

public class FragMessenger extends mFragment implements IView<AddMessageResult> {

    /**
     * The inflated root view. Every later findViewById goes through it, so onCreateView must set
     * it before setStyle, GetMsg or showRV run.
     */
    View parent;
    mFragment backFragment ;
    RecyclerView recyclerView;
    AdapterMessenger recyclerAdapter;
    /**
     * The last successful load response. Its list is the same List object the adapter is built
     * with, so appending to one appends to the other. It stays null until the load succeeds.
     */
    GetMessageResult result;
    mProgress mProgress;
    EditText  messageText ;
    LinearLayoutManager lmanager;
    RelativeLayout.LayoutParams params1 ;
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    /**
     * Returns this so the back target can be set in the same expression that creates the fragment.
     */
    public FragMessenger SetBackFrag(mFragment back){
        backFragment=back;
        return this;
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout._frag_messanger, container, false);
        parent = v;
        // With ADJUST_PAN the window pans instead of resizing when the keyboard opens.
        MainActivity.getGlobal().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        mProgress=(mProgress)v.findViewById(R.id.mProgress);
        setStyle();
        ImageView btnSend = (ImageView)v.findViewById(R.id.btnSendMessage);
        mProgress=(mProgress)v.findViewById(R.id.mProgress);
        messageText = (EditText)v.findViewById(R.id.ed_messageing);
        // Text of three characters or fewer, such as "hi!", gets an error dialog; four or more
        // characters are sent. After a send, the button is disabled and the keyboard hidden until
        // the post answers.
        btnSend.setOnClickListener((View view) -> {
                if(messageText.getText().length()>3) {
                    SendRequest();
                    view.setClickable(false);
                    View vv = MainActivity.getGlobal().getCurrentFocus();
                    InputMethodManager imm = (InputMethodManager) MainActivity.getGlobal().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(vv.getWindowToken(), 0);
                }else {
                    MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext()).ButtonExit("متن پیام خیلی کوتاه است", R.drawable.dialog_ic_info).setTitle("خطا"));
                }
        });
        // Loading starts as soon as the view is built.
        GetMsg();
        return v;
    }
    public void GetMsg(){
        mProgress.sendReq(parent.findViewById(R.id.message_rv));
        Presenter.get_global().GetAction(new IView<GetMessageResult>() {
            @Override
            public void SendRequest() {
                // This anonymous view is handed to mProgress.onError. Its SendRequest reloads by
                // calling GetMsg again rather than posting anything.
                GetMsg();
            }

            @Override
            public void OnSucceed(GetMessageResult RESULT) {
                    mProgress.onSucceed();
                    result=RESULT;
                    showRV(result);
                    // The send bar is revealed only after a successful load, which is also what
                    // makes result non-null for AddNewMessage.
                    parent.findViewById(R.id.relSendMsg).setVisibility(View.VISIBLE);
                    // Stores the last support message id locally through mLocalData.
                    mLocalData.SetNewMessage(getContext(),RESULT.getLastSupportID());
                 if(RESULT.getDialog()!=null){
                     MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext()).CustomDialog(RESULT.getDialog()));
                 }
                 // Both branches set the button alpha, the hint and the enabled state. A reload
                 // therefore fully switches the input between the restricted state (alpha 0.6,
                 // disabled) and the normal one.
                 if (RESULT.isBan_text()){
                     parent.findViewById(R.id.btnSendMessage).setAlpha((float)0.6);
                     ((EditText) parent.findViewById(R.id.ed_messageing)).setHint("متاسفانه محدودیت در ارسال پیام دارید");
                     ((EditText) parent.findViewById(R.id.ed_messageing)).setEnabled(false);
                 }else {
                     parent.findViewById(R.id.btnSendMessage).setAlpha((float)1);
                     ((EditText) parent.findViewById(R.id.ed_messageing)).setHint("پیغام خود را وارد نمایید");
                     ((EditText) parent.findViewById(R.id.ed_messageing)).setEnabled(true);
                } }
            @Override
            public void OnError(String error, int E) {
                mProgress.onError(this);
            }
        },"support", "get", "", GetMessageResult.class);
    }
    /**
     * For a non-empty list this builds a fresh adapter and layout manager and scrolls to the
     * bottom. Otherwise it ends the progress state and shows the empty-box view instead.
     */
    public void showRV(GetMessageResult result){
        if (result.getList()!=null && result.getList().size()>0) {
            parent.findViewById(R.id.empty_messageBox).setVisibility(View.GONE);
            recyclerView =(RecyclerView) parent.findViewById(R.id.message_rv);
            recyclerView.setVisibility(View.VISIBLE);
            // The adapter receives the response's own list, not a copy.
            recyclerAdapter = new AdapterMessenger(result.getList());
            this.lmanager = new LinearLayoutManager(getContext());
            recyclerView.setLayoutManager(lmanager);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setAdapter(recyclerAdapter);
            recyclerAdapter.notifyDataSetChanged();
            // Stacking from the end makes a short conversation sit at the bottom of the list, like
            // a chat.
            lmanager.setStackFromEnd(true);
            recyclerView.smoothScrollToPosition(result.getList().size());
            // When a layout change happens while the last message is visible, such as the list
            // shrinking, the list scrolls to the end again, so the newest message stays in view.
            recyclerView.addOnLayoutChangeListener((View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) ->
            {
                // This reads the field this.result rather than the parameter. Within this screen
                // both are the same response object.
                if (lmanager.findLastVisibleItemPosition()==(this.result.getList().size()-1)){
                    recyclerView.smoothScrollToPosition(result.getList().size());
                }



            });

        }else {
            mProgress.onSucceed();
            parent.findViewById(R.id.empty_messageBox).setVisibility(View.VISIBLE);
        }
    }
    public void AddNewMessage(GetMessage_Item item){
        // An empty chat has no adapter yet: its first message starts the list.
        if (recyclerAdapter == null) {
            // This path depends on a previous successful load, because result is only assigned in
            // OnSucceed.
            result.getList().add(item);
            showRV(result);
            return;
        }
        recyclerAdapter.OnAddItem(item,recyclerView);
        // OnAddItem already notified the new row. The full refresh rebinds the earlier rows too,
        // so their avatar flags, which depend on the next message, are recomputed.
        recyclerAdapter.notifyDataSetChanged();
    }
    @Override
    public void SendRequest() {

        // The timestamp uses the same "date time" shape that the rows split on a space. For
        // example, Shamsi 1402/5/3 at 9:05 becomes "1402/5/3 9:5", because hours and minutes are
        // not zero-padded.
        String txt = messageText.getText().toString();
        Date d = Calendar.getInstance().getTime();
        DateShamsi date = new DateShamsi(d);
        String txtDate =  date.year+"/"+date.month+"/"+date.date+" "+d.getHours()+":"+d.getMinutes();
        AddNewMessage(new GetMessage_Item(txt,txtDate));
        // The request text is read from the field again, so this line must stay before the
        // setText("") that clears it.
        Presenter.get_global().PostAction(this,"support", "add", "", new ReqAddMessage(messageText.getText().toString()), AddMessageResult.class);
        messageText.setText("");
    }


    @Override
    public void OnSucceed(AddMessageResult RESULT) {
        // Success and error both make the send button clickable again.
        parent.findViewById(R.id.btnSendMessage).setClickable(true);
    }

    @Override
    public void OnError(String error, int E) {
        parent.findViewById(R.id.btnSendMessage).setClickable(true);
    }
    @Override
    public void mBackPressed() {
        super.mBackPressed();
        if (backFragment!=null)
            MainActivity.getGlobal().onSuperBackApp(backFragment);
        else
            MainActivity.getGlobal().FinishFragStartFrag(new FragSettings());
    }

    /**
     * Applies the screen's look. It sets side margins on the list, hides relInfo, shows the footer
     * bar, sets the title text and fonts, configures the activity header, back target and colors,
     * and draws the fade gradients at the top and bottom. It needs parent to be set already.
     */
    public void setStyle(){
        params1 = (RelativeLayout.LayoutParams)parent.findViewById(R.id.message_rv).getLayoutParams();
        params1.setMargins((int)MainActivity.getGlobal().getResources().getDimension(R.dimen._10sdp),0,(int)MainActivity.getGlobal().getResources().getDimension(R.dimen._10sdp),0);
        parent.findViewById(R.id.message_rv).setLayoutParams(params1);
        parent.findViewById(R.id.relInfo).setVisibility(View.GONE);
        parent.findViewById(R.id.relFooter).setVisibility(View.VISIBLE);
        parent.findViewById(R.id.imgBody).setBackground(Setting.setBackGradiantWithRadiuseStroke(getContext(),android.R.color.transparent
                ,android.R.color.transparent,android.R.color.transparent
                ,"#F2CE85"
                ,0
                ,0
                ,0
                ,0));
        //----text---------
        ((TextView) parent.findViewById(R.id.txtFaq)).
                setText("ارتباط با ما");
        MainActivity.getGlobal().setFooterVisibility(false);
        MainActivity.getGlobal().setHeader(true, true, false, "back");
        // The header back button is pointed at a new FragSettings, separate from the backFragment
        // used by mBackPressed.
        MainActivity.getGlobal().setBackBtn(new FragSettings());
        MainActivity.getGlobal().setBackColor("yellow");
        new Setting().setTypeFace(((TextView)parent.findViewById(R.id.txtFaq)));
        new Setting().setEditTextTypeFace(((TextView)parent.findViewById(R.id.ed_messageing)));
        Setting.setNavigationColor(R.color.colorBlueTop);
        parent.findViewById(R.id.imfFadeTop).setBackground(Setting.setBack2GradiantWithRadiuseNoStroke(getContext(),Color.parseColor("#fbe4ae")
                ,android.R.color.transparent,0,0,0,0));

        parent.findViewById(R.id.imgFadeBottom).setBackground(Setting.setBack2GradiantWithRadiuseNoStroke(getContext(),android.R.color.transparent
                ,Color.parseColor("#fbe4ae"),0,0,0,0));

    }

}
