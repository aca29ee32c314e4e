/*
 * Extends Material's TabLayout so that each tab added through the three-argument addTab has the
 * text size of its TextView children set from the text_big_size dimension. It also offers a static
 * helper that reads one attribute's string value from an XML AttributeSet.
 */
package com.allefen.QDay.Setting;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.allefen.QDay.R;
import com.google.android.material.tabs.TabLayout;

public final class FontAwareTabLayout extends TabLayout {

    public FontAwareTabLayout(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Finds the attribute named by the resource entry of attributeId[0]. It returns null for a
     * null array, null attrs or an unknown id. A resource reference is resolved to its string, and
     * a literal value is returned as written.
     */
    static String pullFontPathFromView(final Context context, final AttributeSet attrs, final int[] attributeId) {
        if (attributeId == null || attrs == null) return null;

        String attributeName;

        try {
            attributeName = context.getResources().getResourceEntryName(attributeId[0]);
        } catch (final Resources.NotFoundException ignored) {
            // invalid attribute
            return null;
        }

        // Lookup uses a null namespace. The -1 default and the positive check separate a real
        // @string reference from a plain literal.
        final int resourceId = attrs.getAttributeResourceValue(null, attributeName, -1);

        if (resourceId > 0) {
            return context.getString(resourceId);
        }

        return attrs.getAttributeValue(null, attributeName);
    }

    @Override
    public void addTab(final Tab tab, final int position, final boolean setSelected) {
        super.addTab(tab, position, setSelected);

        // The first child is the strip holding one view per tab, so the tab's position indexes its
        // view there. Only direct TextView children are resized.
        final ViewGroup mainView = (ViewGroup) getChildAt(0);
        final ViewGroup tabView = (ViewGroup) mainView.getChildAt(tab.getPosition());
        final int tabChildCount = tabView.getChildCount();
        for (int i = 0; i < tabChildCount; i++) {
            final View tabViewChild = tabView.getChildAt(i);
            if (tabViewChild instanceof TextView) {
                ((TextView) tabViewChild).setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_big_size));
            }
        }
    }
}
