/*
 * Reads every row of one local SQLite table into a list the caller passes in, turning each row's
 * second and third columns into an item object. Each method opens the helper and runs createDB so
 * the tables exist before the select. It then walks the cursor from the first row to the last, and
 * closes the cursor and the helper. Items are appended, so anything already in the list stays.
 */
package com.allefen.QDay.core.DB;

import android.content.Context;
import android.database.Cursor;

import com.allefen.QDay.core.Response.Faq.ItemFaq;
import com.allefen.QDay.core.Response.Rule.RuleObject_Item;

import java.util.List;

public class DataBaseAccess {

    /**
     * A main0mess1 of 1 reads the FAQ table, and any other value, such as 0, reads the messenger
     * table.
     */
    public void setFaqsList(Context context, List<ItemFaq> faqsList,int main0mess1){
        mDataBase mDataBase = new mDataBase(context);
        mDataBase.createDB();

        Cursor cursor = null;
        if(main0mess1 == 1){
            cursor = mDataBase.ReadFromDB("select * from " + mDataBase.Faq_tbl);
        }else {
            cursor = mDataBase.ReadFromDB("select * from " + mDataBase.Messenger_tbl);
        }

        // On an empty table the count check below skips the loop, so nothing is added to the list.
        cursor.moveToFirst();
        if (cursor.getCount() > 0) {
            while (!cursor.isAfterLast()) {
                ItemFaq itemFaq = new ItemFaq();
                // Index 1 is title and index 2 is descc, because select * returns columns in
                // creation order: id, title, descc.
                itemFaq.setQuestion(cursor.getString(1));
                itemFaq.setAnswer(cursor.getString(2));
                faqsList.add(itemFaq);


                cursor.moveToNext();
            }
        }
        cursor.close();
        mDataBase.close();
    }


    public void setRulesList(Context context, List<RuleObject_Item> ruleObjectList){
        mDataBase mDataBase = new mDataBase(context);
        mDataBase.createDB();

        Cursor cursor = mDataBase.ReadFromDB("select * from " + mDataBase.Rule_tbl);
        cursor.moveToFirst();
        if (cursor.getCount() > 0) {
            while (!cursor.isAfterLast()) {

                RuleObject_Item itemRule = new RuleObject_Item();
                itemRule.setTitle(cursor.getString(1));
                itemRule.setText(cursor.getString(2));
                ruleObjectList.add(itemRule);
                cursor.moveToNext();
            }
        }
        cursor.close();
        mDataBase.close();

    }
}
