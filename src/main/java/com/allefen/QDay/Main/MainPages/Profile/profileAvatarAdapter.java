/*
 * BaseAdapter for avatar_model entries that builds a new RelAvatar_item on every getView call and
 * fills it through its constructor with the avatar and position. The count is the list size, and
 * each item id is its position.
 */
package com.allefen.QDay.Main.MainPages.Profile;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

public class profileAvatarAdapter extends BaseAdapter
{
    List<avatar_model> avatar_models;
    _FragProfile _FragProfile;
    public profileAvatarAdapter(_FragProfile _FragProfile,List<avatar_model> avatar_models) {
        this._FragProfile=_FragProfile;
        this.avatar_models = avatar_models;
    }

    @Override
    public int getCount() {
        return avatar_models.size();
    }

    @Override
    public Object getItem(int i) {
        // getItem returns no object, so callers must read avatars from the list by position.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        RelAvatar_item  relAvatar_item = new RelAvatar_item(viewGroup.getContext(), _FragProfile,avatar_models.get(i), i);
        ViewHolder fHold = new ViewHolder(relAvatar_item);
        return fHold.VIEW;
    }
    public class ViewHolder {
        RelAvatar_item VIEW;

        public ViewHolder(RelAvatar_item rel) {
            VIEW = rel;
        }
    }
}
