/*
 * One help row: it shows a HallHelpList entry's title and text, justifies the body text where the
 * platform allows it, and hides the dashed separator under the last row.
 */
package com.allefen.QDay.Main.Others.GiftHall.Dialogs.HelpDIalog;

import android.content.Context;
import android.os.Build;
import android.text.Layout;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.allefen.QDay.R;
import com.allefen.QDay.Setting.Setting;
import com.allefen.QDay.core.Request.GiftHall.HallHelpList;

import java.util.List;

public class ItemHelpGiftHall extends RelativeLayout {


    public ItemHelpGiftHall(Context context) {
        super(context);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.help_gifthall_item, this, true);

        new Setting().setTypeFace(findViewById(R.id.txtTitle));
    }


    public void OnStart(HallHelpList model, int pos, List<HallHelpList> list) {

        ((TextView) findViewById(R.id.txtTitle)).setText(model.getTitle());
        ((TextView) findViewById(R.id.txtDesc)).setText(model.getText());

        // setJustificationMode exists only from Android O (API 26), so older devices keep the
        // default alignment.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            ((TextView) findViewById(R.id.txtDesc)).setJustificationMode(Layout.JUSTIFICATION_MODE_INTER_WORD);

        new Setting().setTypeFace(findViewById(R.id.txtTitle));

        // With a list of 4 entries, only pos 3 meets this test, so only the final row loses its
        // separator.
        if (pos == (list.size() - 1)) {
            findViewById(R.id.dashLines).setVisibility(View.GONE);
        }

    }

}
