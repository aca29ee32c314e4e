/*
 * A single avatar cell that inflates its layout, loads the avatar image from its URL with Picasso,
 * and records the position and the owning profile fragment. The constructor fills it once, and
 * adapters fill it again through onStart.
 */
package com.allefen.QDay.Main.MainPages.Profile;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.allefen.QDay.R;
import com.squareup.picasso.Picasso;

public class RelAvatar_item extends RelativeLayout
{
    int pos;
    _FragProfile profile;
    public RelAvatar_item(Context context, _FragProfile _FragProfile,avatar_model avatar, int i)
    {
        super(context);
        LayoutInflater inflater;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.rel_item_avatar, this, true);
        onStart(_FragProfile,avatar, i);
    }

    public void onStart(_FragProfile _FragProfile, avatar_model avatar, int i)
    {
            // Picasso loads asynchronously, so the image can appear after onStart returns.
            Picasso.with(getContext())
                    .load(avatar.getUrl())
                    .into(((ImageView)findViewById(R.id.imgAvatar)));
            pos = i;
        profile = _FragProfile;
    }

 }
