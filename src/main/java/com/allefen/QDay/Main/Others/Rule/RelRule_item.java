/*
 * Row view for one rule: the constructor inflates rel_rule_item_new into this layout, and OnStart
 * fills in the title and text, applies the app typeface to the title and sets the separator from
 * the row's index.
 */
package com.allefen.QDay.Main.Others.Rule;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.allefen.QDay.R;
import com.allefen.QDay.Setting.Setting;
import com.allefen.QDay.core.Response.Rule.RuleObject_Item;

import java.util.List;

public class RelRule_item extends RelativeLayout {
    public RelRule_item(Context context) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.rel_rule_item_new, this, true);
    }

    /**
     * i and list serve only to find the last row; with three rules, only i = 2 hides linBetRule.
     */
    public void OnStart(RuleObject_Item object, int i, List<RuleObject_Item> list) {
        ((TextView) findViewById(R.id.txt_title)).setText(object.getTitle());
        ((TextView) findViewById(R.id.txt_content)).setText(object.getText());
        Setting setting = new Setting();
        setting.setTypeFace(findViewById(R.id.txt_title));
        // The separator is hidden after the last rule
        if (i== list.size()-1)
        {
            findViewById(R.id.linBetRule).setVisibility(INVISIBLE);
        }else
        {
            // Set explicitly so that a reused row does not keep an earlier hidden state.
            findViewById(R.id.linBetRule).setVisibility(VISIBLE);

        }
    }
}
