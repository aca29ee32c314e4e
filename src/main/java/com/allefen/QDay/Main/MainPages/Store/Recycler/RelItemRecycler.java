/*
 * Builds one store row for a single item category (golden, life or ticket) out of a shop response.
 * An onStart method first sorts the category's items by their place tag into normal packets, one
 * special item and one banner. It then styles the row, fills the special and banner panels, binds
 * the normal packets and finally wires clicks that open the buy dialog for the tapped item. The
 * index fields filled by the sort are read by every later step, so vipNormalBannerPos must run
 * first, and setStyle must run before any margin change on the flag. A prize button, shown only on
 * the ticket row, switches to a FragFree fragment.
 */
package com.allefen.QDay.Main.MainPages.Store.Recycler;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.allefen.QDay.Main.MainPages.Free.FragFree;
import com.allefen.QDay.Main.MainPages.Store.FragStore;
import com.allefen.QDay.Main.MainPages.Store.RelSoreItemModel;
import com.allefen.QDay.MainActivity;
import com.allefen.QDay.R;
import com.allefen.QDay.Setting.Setting;
import com.allefen.QDay.Setting.SplitText;
import com.allefen.QDay.Setting.mAnimation;
import com.allefen.QDay.core.Response.Shop.getShopResult;
import com.allefen.QDay.core.Response.Shop.object_items;

import java.util.ArrayList;
import java.util.List;

public class RelItemRecycler extends RelativeLayout {
    FragStore parent;

    /**
     * Indices, in list order, of the category's items tagged "normal"; entry k feeds packet view
     * k, and setItems binds them only when there are one to three.
     */
    List<Integer> goldenPos =new ArrayList<>();
    List<Integer> lifePos =new ArrayList<>();
    List<Integer> ticketPos =new ArrayList<>();

    /**
     * Index of the item tagged "vip" in each list, or -1 when none; if several carry the tag, the
     * last one scanned wins.
     */
    int goldVipPos =-1;
    int lifeVipPos =-1;
    int ticketVipPos =-1;

    /**
     * Index of the item tagged "banner" in each list; -1 makes setBannerItem hide the banner
     * panel.
     */
    int goldBanner =-1;
    int lifeBanner =-1;
    int ticketBanner =-1;

    /**
     * Layout params of the flag view, captured by setStyle and then given new margins by each
     * onStart method.
     */
    RelativeLayout.LayoutParams params1;
    /**
     * Packet views in first, second, third order; onClickShowDialogs trims this list from the end
     * so view i lines up with normal index entry i.
     */
    List<View> viewList=new ArrayList<>();
    getShopResult object;
    /**
     * Inflates the row layout directly into this RelativeLayout (attachToRoot true), so every
     * later findViewById searches its own children. The prize button handler is set once here;
     * each onStart only toggles its visibility.
     */
    public RelItemRecycler(Context ctx, getShopResult object, FragStore parent) {
        super(ctx);
        this.object=object;
        this.parent=parent;
        LayoutInflater layoutInflater = (LayoutInflater) ctx.getSystemService(ctx.LAYOUT_INFLATER_SERVICE);
        layoutInflater.inflate(R.layout._rel_item_recycler_store,this,true);

        viewList.add(findViewById(R.id.firstPacket));
        viewList.add(findViewById(R.id.secondPacket));
        viewList.add(findViewById(R.id.thirdPacket));
findViewById(R.id.BtnPrize).setOnClickListener(v1 -> {

    mAnimation.PressClick(v1);

// Replaces the current fragment with a FragFree whose back target is a new FragStore.
MainActivity.getGlobal().FinishFragStartFrag(new FragFree().SetBackFragment(new FragStore()));
});

    }


    /**
     * Fills the row for golden items. The sort must fill goldenPos and goldVipPos before setData
     * and setItems read them, and setStyle must set params1 before the margins below.
     */
    public void onStartGolden(getShopResult object,int count){
        vipNormalBannerPos(goldenPos,count,object.getGolden());
        setStyle("بسته های بلیط طلایی", R.drawable.flag_yellow, "#ffd700", "#fe8924");
findViewById(R.id.BtnPrize).setVisibility(GONE);

        // The flag's top margin grows from _15sdp to _170sdp only when the first banner in the
        // response has a positive finish time; with no banners, or a finish time of zero or less,
        // it stays _15sdp. The left margin is _15sdp in every branch.
        if(object.getBanner()!=null && object.getBanner().size()>0){

            if(object.getBanner().get(0).getFinishTime()>0){

                params1.setMargins((int)MainActivity.getGlobal().getResources().getDimension(R.dimen._15sdp),(int)MainActivity.getGlobal().getResources().getDimension(R.dimen._170sdp),0,0);
            }else {
                params1.setMargins((int)MainActivity.getGlobal().getResources().getDimension(R.dimen._15sdp),(int)MainActivity.getGlobal().getResources().getDimension(R.dimen._15sdp),0,0);
            }
        }else {
            params1.setMargins((int)MainActivity.getGlobal().getResources().getDimension(R.dimen._15sdp),(int)MainActivity.getGlobal().getResources().getDimension(R.dimen._15sdp),0,0);
        }

findViewById(R.id.relFlag).setLayoutParams(params1);
        setData("با خرید بلیط طلایی به میلیونر شدن نزدیک شو","golden",object);
        checkItemCount(goldenPos.size(),"golden",object);
        onClickShowDialogs(viewList,object.getGolden()," بلیط طلایی",goldenPos, goldVipPos, goldBanner);
        findViewById(R.id.relItemRecycler).setPadding(0,0,0,0);
    }


    /**
     * Life row: same sequence as the golden row, but the flag keeps the _15sdp margins
     * unconditionally and the prize button is hidden.
     */
    public void onStartHeart(getShopResult object,int count){
        vipNormalBannerPos(lifePos,count,object.getLife());

        setStyle("بسته های جون اضافه", R.drawable.flag_red, "#fd4933", "#b01e1e");
findViewById(R.id.BtnPrize).setVisibility(GONE);
        params1.setMargins((int)MainActivity.getGlobal().getResources().getDimension(R.dimen._15sdp),(int)MainActivity.getGlobal().getResources().getDimension(R.dimen._15sdp),0,0);
        findViewById(R.id.relFlag).setLayoutParams(params1);
        setData("با جون اضافه به بازی برگرد و به برنده شدن نزدیک شو","life",object);
        checkItemCount(lifePos.size(),"life",object);
        onClickShowDialogs(viewList,object.getLife()," جون اضافه",lifePos, lifeVipPos, lifeBanner);

        findViewById(R.id.relItemRecycler).setPadding(0,0,0,0);
    }


    /**
     * Ticket row: the only one that shows the prize button, and it adds a bottom padding of _10sdp
     * where the other rows use zero.
     */
    public void onStartTicket(getShopResult object,int count){
        vipNormalBannerPos(ticketPos,count,object.getTicket());

        setStyle("بسته های بلیط", R.drawable.flag_blue, "#0de6ff", "#5c00fc");

findViewById(R.id.BtnPrize).setVisibility(VISIBLE);
        params1.setMargins((int)MainActivity.getGlobal().getResources().getDimension(R.dimen._15sdp),(int)MainActivity.getGlobal().getResources().getDimension(R.dimen._15sdp),0,0);
        findViewById(R.id.relFlag).setLayoutParams(params1);
        setData("با بلیط های آبی ، بعد از 12 سوال برنده میشی ","ticket",object);
        checkItemCount(ticketPos.size(),"ticket",object);
        onClickShowDialogs(viewList,object.getTicket()," بلیط",ticketPos, ticketVipPos, ticketBanner);
        findViewById(R.id.relItemRecycler).setPadding(0,0,0,(int)MainActivity.getGlobal().getResources().getDimension(R.dimen._10sdp));
    }

    /**
     * Walks the first count items and records each by its place tag: "normal" indices are appended
     * to pos, while "vip" and "banner" store the index in the field for the item's own type, with
     * any type other than "golden" or "life" landing in the ticket fields. Example: tags normal,
     * vip, normal, banner on life items give pos [0, 2], lifeVipPos 1 and lifeBanner 3. Items with
     * other tags are skipped; count must not exceed the list size or get(i) throws.
     */
    private void vipNormalBannerPos(List<Integer> pos,int count,List<object_items> object){
        for(int i=0;i<count;i++){
            if(object.get(i).getTagPlace().equals("normal")){
                pos.add(i);
            }
            if(object.get(i).getTagPlace().equals("vip")){
                if(object.get(i).getType().equals("golden")){
                    goldVipPos =i;
                }else if(object.get(i).getType().equals("life")){
                  lifeVipPos =i;
                }else {
                  ticketVipPos =i;
                }
            }

            if(object.get(i).getTagPlace().equals("banner")){
                if(object.get(i).getType().equals("golden")){
                    goldBanner =i;
                }else if(object.get(i).getType().equals("life")){
                  lifeBanner =i;
                }else {
                  ticketBanner =i;
                }
            }
        }
    }
    /**
     * Applies the shared look before data goes in: app typeface on six text views, a green tint on
     * the button icon, the category's flag drawable, and a col1-to-col2 gradient behind the row.
     * It also starts the special-item rotation (one image on old devices, two otherwise) and
     * stores the flag's params in params1 for the caller's margin change.
     */
    public void setStyle(String title, int iconResourcesFlag, String col1, String col2) {

        new Setting().setTypeFace(((TextView) findViewById(R.id.txtTitle)));
        new Setting().setTypeFace(((TextView) findViewById(R.id.txtName)));
        new Setting().setTypeFace(((TextView) findViewById(R.id.txtPrize)));
        new Setting().setTypeFace(((TextView) findViewById(R.id.txtGheymat)));
        new Setting().setTypeFace(((TextView) findViewById(R.id.txtFullPrices)));
        new Setting().setTypeFace(((TextView) findViewById(R.id.txtDiscount)));
        Setting.setIconTinitColorFull(getContext(), (ImageView) findViewById(R.id.imgBtn), R.color.colorGreen);

        params1=(RelativeLayout.LayoutParams)findViewById(R.id.relFlag).getLayoutParams();

        findViewById(R.id.relFlag).setBackground(getResources().getDrawable(iconResourcesFlag));
        findViewById(R.id.txtInfo).setBackground(Setting.setBack2GradiantWithRadiuseNoStroke(getContext(), Color.parseColor("#8e70b3"),Color.parseColor("#8e70b3"),0,0, MainActivity.getGlobal().getResources().getDimension(R.dimen._5sdp), MainActivity.getGlobal().getResources().getDimension(R.dimen._5sdp)));
        findViewById(R.id.imgBack).setBackground(Setting.setBackGradiant(MainActivity.getGlobal(), Color.parseColor(col1), Color.parseColor(col2), MainActivity.getGlobal().getResources().getDimension(R.dimen._13sdp)));
        if(new Setting().isOldDevice()){
            mAnimation.CycleRollInfinit(findViewById(R.id.imgNoorr2), 0, 360);
        }else{
            mAnimation.CycleRollInfinit(findViewById(R.id.imgNoorr), 360, 0);
            mAnimation.CycleRollInfinit(findViewById(R.id.imgNoorr2), 0, 360);
        }

        ((TextView) findViewById(R.id.txtTitle)).setText(title);

    }

    /**
     * Sets the info text, then fills the special and banner panels from the matching category's
     * vip and banner indices; any other type leaves both panels as they were.
     */
    public void setData(String info,String type,getShopResult object) {
        ((TextView) findViewById(R.id.txtInfo)).setText(info);

        if(type.equals("golden")){
            setSpecialItem(goldVipPos,object.getGolden());
            setBannerItem(goldBanner,object.getGolden());
        }
        if(type.equals("life")){
            setSpecialItem(lifeVipPos,object.getLife());
            setBannerItem(lifeBanner,object.getLife());
        }
        if(type.equals("ticket")){
            setSpecialItem(ticketVipPos,object.getTicket());
            setBannerItem(ticketBanner,object.getTicket());
        }
    }



    /**
     * With pos -1 the special panel is hidden; otherwise it shows the item's icon, name and price,
     * plus full price, discount and tag when present. Discount visibility is finally decided by
     * the offPerc check alone, because it runs after the full-price check: fullPrice 0 with
     * offPerc 20 hides the full price but shows "% 20".
     */
    private void setSpecialItem(int pos,List<object_items> object){
        if(pos!=-1){

            if(object.get(pos).getFullPrice()==0){
                findViewById(R.id.relFullPrices).setVisibility(GONE);
                findViewById(R.id.relDiscount).setVisibility(GONE);
            }else{
                findViewById(R.id.relFullPrices).setVisibility(VISIBLE);
                findViewById(R.id.relDiscount).setVisibility(VISIBLE);

                ((TextView) findViewById(R.id.txtFullPrices)).setText(SplitText.GetOKPrice(String.valueOf(object.get(pos).getFullPrice()))  +" تومان");
            }

            if(object.get(pos).getOffPerc()==0){
                findViewById(R.id.relDiscount).setVisibility(GONE);
            }else{
                findViewById(R.id.relDiscount).setVisibility(VISIBLE);
                ((TextView) findViewById(R.id.txtDiscount)).setText("% " + object.get(pos).getOffPerc() );
            }
            if(object.get(pos).getTagItam().equals("")){
                findViewById(R.id.relTag).setVisibility(GONE);
            }else{
                findViewById(R.id.relTag).setVisibility(VISIBLE);
                ((TextView) findViewById(R.id.txtTag)).setText(object.get(pos).getTagItam());
            }

            findViewById(R.id.relItemSpecial).setVisibility(VISIBLE);

            // Both prices here are turned into their decimal string, formatted by
            // SplitText.GetOKPrice and given a fixed suffix.
            Setting.LoadImageWhitoutSize(getContext(), (ImageView) findViewById(R.id.imgIcon), object.get(pos).getIcon());

            ((TextView) findViewById(R.id.txtGheymat)).setText(SplitText.GetOKPrice(String.valueOf(object.get(pos).getPrice())) + " تومان");
            ((TextView) findViewById(R.id.txtName)).setText(object.get(pos).getName());

        } else{
            findViewById(R.id.relItemSpecial).setVisibility(GONE);
        }
    }


    /**
     * Shows the banner image from the item's banner_url2 when pos is set and hides the panel when
     * it is -1; relBanner is itself the ImageView.
     */
    private void setBannerItem(int pos,List<object_items> object){
        if(pos!=-1){
            findViewById(R.id.relBanner).setVisibility(VISIBLE);
            Setting.LoadBannerWhitoutSize(getContext(), (ImageView) findViewById(R.id.relBanner), object.get(pos).getbanner_url2());
            object.get(pos).getPrice();
        } else{
            findViewById(R.id.relBanner).setVisibility(GONE);
        }
    }



    /**
     * Forwards to setItems with the arguments reordered; c is the number of normal items found by
     * the sort.
     */
    public void checkItemCount(int c, String type,getShopResult object) {

        setItems(type, c, object);
    }



    /**
     * Binds the first c normal items to the packet views in order and shows exactly c of them.
     * Only c of 1, 2 or 3 is handled; for 0 or more than 3 no packet is bound and visibility stays
     * as the layout or an earlier bind left it. In the three-packet case, a type other than the
     * three names binds nothing but still shows all three.
     */
    public void setItems(String type,int c,getShopResult object){
        if (c == 1) {


            if(type.equals("golden")){
                ((RelSoreItemModel)findViewById(R.id.firstPacket)).OnStart(type,(object_items) object.getGolden().get(goldenPos.get(0)));
            }else if(type.equals("life")){
                ((RelSoreItemModel)findViewById(R.id.firstPacket)).OnStart(type,(object_items) object.getLife().get(lifePos.get(0)));
            }else{
                ((RelSoreItemModel)findViewById(R.id.firstPacket)).OnStart(type,(object_items) object.getTicket().get(ticketPos.get(0)));
            }

            findViewById(R.id.firstPacket).setVisibility(VISIBLE);
            findViewById(R.id.secondPacket).setVisibility(GONE);
            findViewById(R.id.thirdPacket).setVisibility(GONE);
        } else if (c == 2) {

            // Example: life with lifePos [0, 2] gives the first packet life item 0 and the second
            // life item 2, while the third packet is hidden.
            if(type.equals("golden")){
                ((RelSoreItemModel)findViewById(R.id.firstPacket)).OnStart(type,(object_items) object.getGolden().get(goldenPos.get(0)));
               ((RelSoreItemModel)findViewById(R.id.secondPacket)).OnStart(type,(object_items) object.getGolden().get(goldenPos.get(1)));
            }else if(type.equals("life")){
                ((RelSoreItemModel)findViewById(R.id.firstPacket)).OnStart(type,(object_items) object.getLife().get(lifePos.get(0)));
                ((RelSoreItemModel)findViewById(R.id.secondPacket)).OnStart(type,(object_items) object.getLife().get(lifePos.get(1)));
            }else{
                ((RelSoreItemModel)findViewById(R.id.firstPacket)).OnStart(type,(object_items) object.getTicket().get(ticketPos.get(0)));
                ((RelSoreItemModel)findViewById(R.id.secondPacket)).OnStart(type,(object_items) object.getTicket().get(ticketPos.get(1)));
            }

            findViewById(R.id.firstPacket).setVisibility(VISIBLE);
            findViewById(R.id.secondPacket).setVisibility(VISIBLE);
            findViewById(R.id.thirdPacket).setVisibility(GONE);

        } else if (c == 3) {

            if(type.equals("golden")){
                ((RelSoreItemModel)findViewById(R.id.firstPacket)).OnStart(type,(object_items) object.getGolden().get(goldenPos.get(0)));
                ((RelSoreItemModel)findViewById(R.id.secondPacket)).OnStart(type,(object_items) object.getGolden().get(goldenPos.get(1)));
                ((RelSoreItemModel)findViewById(R.id.thirdPacket)).OnStart(type,(object_items) object.getGolden().get(goldenPos.get(2)));
            }else if(type.equals("life")){
                ((RelSoreItemModel)findViewById(R.id.firstPacket)).OnStart(type,(object_items) object.getLife().get(lifePos.get(0)));
                ((RelSoreItemModel)findViewById(R.id.secondPacket)).OnStart(type,(object_items) object.getLife().get(lifePos.get(1)));
                ((RelSoreItemModel)findViewById(R.id.thirdPacket)).OnStart(type,(object_items) object.getLife().get(lifePos.get(2)));
            }else if(type.equals("ticket")){
                ((RelSoreItemModel)findViewById(R.id.firstPacket)).OnStart(type,(object_items) object.getTicket().get(ticketPos.get(0)));
                ((RelSoreItemModel)findViewById(R.id.secondPacket)).OnStart(type,(object_items) object.getTicket().get(ticketPos.get(1)));
                ((RelSoreItemModel)findViewById(R.id.thirdPacket)).OnStart(type,(object_items) object.getTicket().get(ticketPos.get(2)));
            }
            findViewById(R.id.firstPacket).setVisibility(VISIBLE);
            findViewById(R.id.secondPacket).setVisibility(VISIBLE);
            findViewById(R.id.thirdPacket).setVisibility(VISIBLE);
        }
    }
    /**
     * Sets click handlers that open the buy dialog for the tapped item, labelled with infoDia and
     * tied to the store fragment. Packet view i maps to objectList.get(posNormal.get(i)); for
     * example, posNormal [1, 4] trims the list to two views, and a tap on the second opens item 4.
     */
    private void onClickShowDialogs(List<View> viewList,List<object_items> objectList,String infoDia,List<Integer> posNormal,int posSpecial,int posBanner){

        // keep only the packet views that have a normal item behind them
        switch (posNormal.size()){
            // Two normal items drop the third view, one drops the third and second, and any other
            // size keeps all three.
            case 2:
                viewList.remove(2);
                break;
            case 1:
                viewList.remove(2);
                viewList.remove(1);
                break;
        }

        for(int i=0;i<viewList.size();i++) {

                // The loop index is copied into a final local because the lambda runs later and
                // must capture a fixed value per view.
                final int position = i;

                viewList.get(position).setOnClickListener(v -> {

                    mAnimation.PressClick(viewList.get(position));

                    MainActivity.getGlobal().showDialogBuy(objectList.get(posNormal.get(position)), infoDia,parent);

                });
            }

            // The special and banner handlers use posSpecial and posBanner as passed; setData has
            // already hidden those panels when the index is -1, and a GONE view takes no clicks.
            if(findViewById(R.id.relItemSpecial)!=null){

                findViewById(R.id.relItemSpecial).setOnClickListener(v -> {

                    mAnimation.PressClick(v);

                    MainActivity.getGlobal().showDialogBuy(objectList.get(posSpecial), infoDia,parent);
                });
            }

            if(findViewById(R.id.relBanner)!=null){
                findViewById(R.id.relBanner).setOnClickListener(v -> {

                    mAnimation.PressClick(v);

                    MainActivity.getGlobal().showDialogBuy(objectList.get(posBanner), infoDia,parent);
                });
            }

    }

}
