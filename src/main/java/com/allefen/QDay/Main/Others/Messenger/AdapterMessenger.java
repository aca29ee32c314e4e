/*
 * Shows a list of chat messages in a RecyclerView, one RelMessengerItem per row. On each bind it
 * works out context from the neighbouring messages and passes it to the row. That context is the
 * previous message's date and whether the next message has the same sender. The row uses these
 * values to decide its date header and avatar visibility.
 */
package com.allefen.QDay.Main.Others.Messenger;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.allefen.QDay.core.Response.Messanger.GetMessage_Item;

import java.util.List;

public class AdapterMessenger extends RecyclerView.Adapter<AdapterMessenger.MyViewHolder>
{
    private List<GetMessage_Item> Items;
    /**
     * These hold the previous message's full timestamp and its date part, which is the text before
     * the first space. As fields they keep their values from one bind to the next.
     */
    String text,firstSubString;
    /**
     * isUser is true when this message and the next are both from the user (answer 0), and
     * isSupport when both are from support (answer 1). The row hides that avatar, so only the last
     * message of a run shows it.
     */
    boolean isUser ,isSupport;
    public class MyViewHolder extends RecyclerView.ViewHolder
    {
        RelMessengerItem VIEW;
        public MyViewHolder(RelMessengerItem v) {
            super(v);
            VIEW = v;
        }
    }
    public AdapterMessenger(List<GetMessage_Item> arr) {
        Items = arr;
    }

    @Override
    public AdapterMessenger.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RelMessengerItem v = new RelMessengerItem(parent.getContext());
        MyViewHolder vh = new MyViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        if (position==0){
            text = "";
        }
       if (position!=0){

           // For example, a previous timestamp of "1402/5/3 14:20" splits into date "1402/5/3",
           // which the row compares with its own date.
           text = Items.get(position-1).getTimestamp();
            String[] Arr = text.split(" ");
            firstSubString = Arr[0];
        }
       // Example with answers 0, 0, 1: position 0 gets isUser=true and isSupport=false. Position 1
       // gets both false.
       if (position<Items.size()-1){
           if (Items.get(position).getAnswer()==0 && Items.get(position+1).getAnswer()==0){
            isUser=true;
           }else {
               isUser=false;
           }
           if (Items.get(position).getAnswer()==1 && Items.get(position+1).getAnswer()==1){
               isSupport=true;
           }else {
               isSupport=false;
           }
       }
       else if (position == Items.size()-1){
           if (Items.get(position).getAnswer()==0){
               isUser=false;
           }if (Items.get(position).getAnswer()==1){
               isSupport=false;
           }
        }
        holder.VIEW.OnStart(Items.get(position),position,Items.size(),firstSubString,isUser,isSupport);
    }
    @Override
    public int getItemCount() {
        return Items.size();
    }
    /**
     * Appends the item, notifies only the new last index, and then scrolls the list toward its
     * end.
     */
    public void OnAddItem(GetMessage_Item item , RecyclerView rec){
        Items.add(item);
        notifyItemChanged(Items.size()-1);
        rec.smoothScrollToPosition(Items.size());
    }
}
