/*
 * Upserts one title and description pair into the FAQ, rule or messenger table, keyed by an id the
 * caller supplies. The helper is opened and createDB run first. Then a row with that id is
 * updated, or a new row is inserted with the id set explicitly. The outcome is only logged through
 * the callbacks.
 */
package com.allefen.QDay.core.DB;

import android.content.ContentValues;
import android.content.Context;
import android.util.Log;

public class UpdateDB {

    public void onUpdateFaq(Context context, String title, String desc, int RuleId, String Faq_rule) {
        mDataBase mDataBase = new mDataBase(context);
        mDataBase.createDB();

        ContentValues objContentValues = new ContentValues();
        objContentValues.put(mDataBase.ColTitle, title);
        objContentValues.put(mDataBase.ColDesc, desc);

        // "faq" picks the FAQ table and "rule" picks the rules table; any other string, including
        // a misspelling, falls through to the messenger table.
        String tble = Faq_rule.equals("faq") ? mDataBase.Faq_tbl : Faq_rule.equals("rule") ? mDataBase.Rule_tbl : mDataBase.Messenger_tbl;
        // Existence is checked by id. When a match is found, the row whose id equals RuleId is
        // updated.
        if (mDataBase.checkIfExists(tble, mDataBase.ColID, String.valueOf(RuleId), -1)) {
            mDataBase.update(tble, objContentValues, mDataBase.ColID, String.valueOf(RuleId), new dbResults() {
                @Override
                public void onSuccessed() {
                    Log.i("insert", "update secccc");
                }

                @Override
                public void onError() {
                    Log.i("insert", "update failed");
                }
            });
        } else {
            // The id is added only on insert, so the new row carries RuleId instead of an
            // autoincremented value; on update the where clause already targets that id.
            objContentValues.put(mDataBase.ColID, RuleId);
            mDataBase.insert(tble, objContentValues, new dbResults() {
                @Override
                public void onSuccessed() {
                    Log.i("insert", "insert secccc");
                }

                @Override
                public void onError() {
                    Log.i("insert", "insert failed");
                }
            });
        }
        mDataBase.close();
    }

}
