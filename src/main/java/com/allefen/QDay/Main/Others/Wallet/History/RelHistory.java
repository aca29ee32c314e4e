/*
 * Builds the wallet history panel: it inflates a layout holding an info area and a RecyclerView,
 * then fills the list either from wallet transaction results or from payment results. Both paths
 * check the list size first and switch between the info area and the list, then attach a new
 * AdapterHistoryWallet with a vertical LinearLayoutManager. The constructor fills only the wallet
 * path; OnStartPeyment can be called later to replace the list with payment entries.
 */
package com.allefen.QDay.Main.Others.Wallet.History;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.allefen.QDay.R;
import com.allefen.QDay.Setting.Setting;
import com.allefen.QDay.core.Response.Wallet.getPaymentsHistory;
import com.allefen.QDay.core.Response.Wallet.getWHistoryResult;

public class RelHistory extends RelativeLayout {


    public RelHistory(Context context , getWHistoryResult wHistoryResult,getPaymentsHistory paymentsHistory) {
        super(context);
        LayoutInflater li = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        li.inflate(R.layout.rel_history, this, true);
        TextView mTextView = findViewById(R.id.txtInfoTitle);
        new Setting().setTypeFace(mTextView);
        // The list is filled straight away, so wHistoryResult must be non-null when the view is
        // built, and so must its list, since size() is called on it.
        OnStart(wHistoryResult);

    }
    public void OnStart(getWHistoryResult wHistoryResult){

        // An empty list shows the info area in place of an empty RecyclerView, so the user sees a
        // message rather than a blank panel.
        if(wHistoryResult.getList().size() == 0){

            findViewById(R.id.relInfo).setVisibility(VISIBLE);
            findViewById(R.id.recyclerSettled).setVisibility(GONE);

        }else{
            findViewById(R.id.relInfo).setVisibility(GONE);
            findViewById(R.id.recyclerSettled).setVisibility(VISIBLE);

            RecyclerView mRecyclerView = findViewById(R.id.recyclerSettled);

            // The adapter gets the wallet list, null for the payments list, and the "wallet" mode
            // string; showRV passes the mirror set of arguments with "payment".
            AdapterHistoryWallet  mAdapter = new AdapterHistoryWallet(wHistoryResult.getList(), null,"wallet");
            mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            mRecyclerView.setItemAnimator(new DefaultItemAnimator());
            mRecyclerView.setAdapter(mAdapter);
            mAdapter.notifyDataSetChanged();
        }

    }
    public void OnStartPeyment(getPaymentsHistory wHistoryResult){

      showRV(wHistoryResult);

    }
    public void showRV(getPaymentsHistory wHistoryResult){

        // Same visibility rule as OnStart: zero payment entries shows the info area and hides the
        // list.
        if(wHistoryResult.getList().size() == 0){

            findViewById(R.id.relInfo).setVisibility(VISIBLE);
            findViewById(R.id.recyclerSettled).setVisibility(GONE);

        }else{
            findViewById(R.id.relInfo).setVisibility(GONE);
            findViewById(R.id.recyclerSettled).setVisibility(VISIBLE);

            RecyclerView mRecyclerView = findViewById(R.id.recyclerSettled);

            AdapterHistoryWallet  mAdapter = new AdapterHistoryWallet(null,wHistoryResult.getList(),"payment");
            mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            mRecyclerView.setItemAnimator(new DefaultItemAnimator());
            mRecyclerView.setAdapter(mAdapter);
            mAdapter.notifyDataSetChanged();
        }

    }
}
