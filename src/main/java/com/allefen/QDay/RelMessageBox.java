/*
 * Builds and shows the app's in-layout message box: the constructor inflates one shared layout
 * with default styling, and each chainable method reshapes it into a given kind of dialog. Callers
 * build an instance, call one of the Button* or CustomDialog methods, and then optional setters,
 * since the later call's label, image or listener replaces the earlier one. Buttons close the box
 * through MainActivity.getGlobal().HideMessageBox(). The point flag is read by two cancel
 * handlers, which then open the "point" dialog once. CustomDialog reports views and clicks of
 * server-defined dialogs through Presenter.
 */
package com.allefen.QDay;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.allefen.QDay.Setting.Setting;
import com.allefen.QDay.Setting.mAnimation;
import com.allefen.QDay.Setting.mFragment;
import com.allefen.QDay.core.IView;
import com.allefen.QDay.core.Presenter;
import com.allefen.QDay.core.Response.Dialog.DialogResult;

/**
 * One RelativeLayout that holds the whole dialog, so each method only toggles visibility, text,
 * images and listeners of the inflated children.
 */
public class RelMessageBox extends RelativeLayout
{

    LayoutInflater inflater;
    /**
     * When true, a cancel tap in ButtonExit or CustomDialog opens the "point" dialog after hiding
     * the box and then clears the flag, so it fires at most once per setPoint(true).
     */
    boolean point;


    public RelMessageBox(Context context) {
        super(context);

        // MainActivity.getGlobal() must already exist, because the inflater comes from it rather
        // than from the passed context.
        inflater = (LayoutInflater) MainActivity.getGlobal().getSystemService(MainActivity.getGlobal().LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.rel_massenger, this, true);

        // Default state: no mascot image, no logo and no main message. The warning topic is shown
        // and the buttons get green and orange tints until a later method changes them.
        findViewById(R.id.imgMahi).setVisibility(GONE);

        // Tapping the background closes the box. ButtonFinishRetry disables this view so that
        // dialog can't be dismissed this way.
        findViewById(R.id.RelBase).setOnClickListener(view ->
        {
            MainActivity.getGlobal().HideMessageBox();
        });


        new Setting().setTypeFace((TextView) findViewById(R.id.txtTopicWarning));
        new Setting().setTypeFace((TextView) findViewById(R.id.btnCancell));
        new Setting().setTypeFace((TextView) findViewById(R.id.txt_action));
        new Setting().setTypeFace((TextView) findViewById(R.id.txt_title));
        new Setting().setTypeFace((TextView) findViewById(R.id.txtMainMessage));

        Setting.setIconTinitColorFull(getContext(), (ImageView) findViewById(R.id.imgAction), R.color.colorGreen);
        Setting.setIconTinitColorFull(getContext(), (ImageView) findViewById(R.id.imgCancel), R.color.colorOrangi);

        findViewById(R.id.txtTopicWarning).setVisibility(VISIBLE);
        findViewById(R.id.txt_title).setBackgroundResource(R.drawable.shape_title_message);


        findViewById(R.id.imgLogo).setVisibility(GONE);
        findViewById(R.id.txtMainMessage).setVisibility(GONE);

    }


    /**
     * One-button result dialog. The action row and header are hidden, leaving only cancel. The
     * mascot image follows the avatar: dialog_ic_success gives mahi_shad and dialog_ic_error gives
     * mahi_5; any other avatar keeps whatever imgMahi already shows.
     */
    public RelMessageBox ButtonExit(String title, int avatar) {

        findViewById(R.id.imgMahi).setVisibility(VISIBLE);

        ((ImageView) findViewById(R.id.img_avatar)).setImageResource(avatar);
        if (avatar == R.drawable.dialog_ic_success)
            ((ImageView) findViewById(R.id.imgMahi)).setImageResource(R.drawable.mahi_shad);

        else if (avatar == R.drawable.dialog_ic_error)
            ((ImageView) findViewById(R.id.imgMahi)).setImageResource(R.drawable.mahi_5);

        findViewById(R.id.imgVideoSee).setVisibility(GONE);
        findViewById(R.id.rel_action).setVisibility(GONE);
        findViewById(R.id.linHeader).setVisibility(GONE);

        ((TextView) findViewById(R.id.txt_title)).setText(title);

        findViewById(R.id.rel_cancel).setOnClickListener((View view) ->
        {
            // The listener is removed before anything else so a second quick tap can't hide the
            // box or open the point dialog twice.
            view.setOnClickListener(null);
            mAnimation.PressClick(view);
            MainActivity.getGlobal().HideMessageBox();

            if (point)
            {
                MainActivity.getGlobal().showMainDialogs("point", null, null, null, null, false);
                point = false;
            }
        });

        return this;
    }


    public RelMessageBox setTitle(String title) {
        ((TextView) findViewById(R.id.txtTopicWarning)).setText(title);

        return this;
    }


    /**
     * Shows the mascot image, which the constructor and the listener-based dialogs hide.
     */
    public RelMessageBox setImageMahi(int img) {
        findViewById(R.id.imgMahi).setVisibility(VISIBLE);

        ((ImageView) findViewById(R.id.imgMahi)).setImageResource(img);

        return this;
    }



    /**
     * Switches from the warning topic to the logo header, drops the title background (resource 0)
     * and shows txt as the main message. img and cancelImage go to the same tint call the
     * constructor uses with color resources, so they replace the green and orange defaults.
     */
    public RelMessageBox setImageTitleAndColorBtns(int img, int cancelImage , String txt) {
        findViewById(R.id.txtTopicWarning).setVisibility(GONE);
        findViewById(R.id.imgLogo).setVisibility(VISIBLE);


        findViewById(R.id.relImageMessageBox).setVisibility(GONE);
        findViewById(R.id.relImageMessageBox).setVisibility(GONE);


        findViewById(R.id.txt_title).setBackgroundResource(0);
        findViewById(R.id.txtMainMessage).setVisibility(VISIBLE);

        Setting.setIconTinitColorFull(getContext(), (ImageView) findViewById(R.id.imgAction), img);
        Setting.setIconTinitColorFull(getContext(), (ImageView) findViewById(R.id.imgCancel), cancelImage);



        ((TextView) findViewById(R.id.txtMainMessage)).setText(txt);

        return this;
    }






    /**
     * Retry dialog with the wifi avatar. The background is disabled so only the two buttons can
     * close it: cancel finishes the whole activity, while the action button hides the box and
     * calls FinishFragStartFrag with the given fragment.
     */
    public RelMessageBox ButtonFinishRetry(String title, mFragment fragment)
    {
        findViewById(R.id.RelBase).setEnabled(false);

        ((ImageView) findViewById(R.id.img_avatar)).setImageResource(R.drawable.wifi);
        ((TextView) findViewById(R.id.txt_title)).setText(title);

        ((TextView) findViewById(R.id.btnCancell)).setText("خروج");
        findViewById(R.id.imgVideoSee).setVisibility(GONE);
        findViewById(R.id.linHeader).setVisibility(GONE);
        ((TextView) findViewById(R.id.txt_action)).setText("تلاش مجدد");

        findViewById(R.id.rel_cancel).setOnClickListener((View view) ->
        {
            view.setOnClickListener(null);
            mAnimation.PressClick(view);
            MainActivity.getGlobal().finish();
        });

        findViewById(R.id.rel_action).setOnClickListener((View view) ->
        {
            view.setOnClickListener(null);
            mAnimation.PressClick(view);
            MainActivity.getGlobal().HideMessageBox();
            MainActivity.getGlobal().FinishFragStartFrag(fragment);
        });

        return this;
    }

    /**
     * Confirm dialog whose action button runs the caller's listener as is. Nothing here hides the
     * box on that tap, so the listener must do it if needed. Cancel always hides it.
     */
    public RelMessageBox ButtonWithListener(String title, String txtSubmit, int avatar, OnClickListener listener) {

        findViewById(R.id.imgMahi).setVisibility(GONE);
        ((ImageView) findViewById(R.id.img_avatar)).setImageResource(avatar);
        ((TextView) findViewById(R.id.txt_title)).setText(title);
        ((TextView) findViewById(R.id.btnCancell)).setText("لغو");
        ((TextView) findViewById(R.id.txt_action)).setText(txtSubmit);

        findViewById(R.id.rel_action).setOnClickListener(listener);

        findViewById(R.id.rel_cancel).setOnClickListener((View view) ->
        {
            view.setOnClickListener(null);
            mAnimation.PressClick(view);
            MainActivity.getGlobal().HideMessageBox();
        });

        findViewById(R.id.imgVideoSee).setVisibility(GONE);
        findViewById(R.id.linHeader).setVisibility(GONE);

        return this;
    }

    /**
     * Like ButtonWithListener, but both buttons and the warning topic come from the caller, so
     * neither button hides the box unless its listener does.
     */
    public RelMessageBox ButtonWith2Listener(String title, String txtSubmit, int avatar, OnClickListener listener,
                                             String txtCancel, OnClickListener listenerCancel ,String txtWarnning) {

        findViewById(R.id.imgMahi).setVisibility(GONE);
        ((ImageView) findViewById(R.id.img_avatar)).setImageResource(avatar);
        ((TextView) findViewById(R.id.txt_title)).setText(title);
        ((TextView) findViewById(R.id.txt_action)).setText(txtSubmit);
        ((TextView) findViewById(R.id.btnCancell)).setText(txtCancel);
        ((TextView) findViewById(R.id.txtTopicWarning)).setText(txtWarnning);

        findViewById(R.id.rel_action).setOnClickListener(listener);
        findViewById(R.id.rel_cancel).setOnClickListener(listenerCancel);
        findViewById(R.id.imgVideoSee).setVisibility(GONE);
        findViewById(R.id.linHeader).setVisibility(GONE);

        return this;
    }


    /**
     * Fills the box from a server DialogResult. An id other than null or "0" is reported as a view
     * now and as a click when the action button is tapped. getStyle().getUrl() chooses the avatar.
     * The getOk() value decides whether an action button exists. getCancel() is read without a
     * null check.
     */
    public RelMessageBox CustomDialog(DialogResult result)
    {
        findViewById(R.id.linHeader).setVisibility(GONE);


        if (result.getId() != null)
            if (!result.getId().equals("0"))
                SendView(result.getId());


        // An empty style url makes the avatar INVISIBLE, so it keeps its space in the layout.
        if (result.getStyle().getUrl().equals(""))
            findViewById(R.id.img_avatar).setVisibility(INVISIBLE);


        // "success", "danger" and "info" map to bundled icons. Any other value, empty included, is
        // appended to Setting.GetUrl() and loaded as a remote image.
        if (result.getStyle().getUrl().equals("success"))
            ((ImageView) findViewById(R.id.img_avatar)).setImageResource(R.drawable.dialog_ic_success);

        else if (result.getStyle().getUrl().equals("danger"))
            ((ImageView) findViewById(R.id.img_avatar)).setImageResource(R.drawable.dialog_ic_error);

        else if (result.getStyle().getUrl().equals("info"))
            ((ImageView) findViewById(R.id.img_avatar)).setImageResource(R.drawable.dialog_ic_info);

        else
            Setting.LoadImageWhitoutSize(getContext(), (ImageView) findViewById(R.id.img_avatar), Setting.GetUrl() + result.getStyle().getUrl());



        ((TextView) findViewById(R.id.txt_title)).setText(result.getMessage());

        ((TextView) findViewById(R.id.txtTopicWarning)).setText(result.getTitle());


        // Without an ok part, the action row is hidden and only cancel remains.
        if (result.getOk() != null)
        {
            ((TextView) findViewById(R.id.txt_action)).setText(result.getOk().getText());


            findViewById(R.id.rel_action).setOnClickListener((View view) ->
            {
                view.setOnClickListener(null);

                if (result.getId() != null && !result.getId().equals("0"))
                    SendClick(result.getId());

                MainActivity.getGlobal().HideMessageBox();
                // An action starting with "#" is an in-app route handed to Setting.WhereGo.
                // Anything else is parsed as a URI and opened with ACTION_VIEW in the browsable
                // category.
                if (result.getOk().getAction().startsWith("#"))
                {
                    Setting.WhereGo(result.getOk().getAction());

                } else
                {
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(result.getOk().getAction()));
                    browserIntent.addCategory(Intent.CATEGORY_BROWSABLE);
                    MainActivity.getGlobal().startActivity(browserIntent);
                }
            });


        } else
        {
            findViewById(R.id.rel_action).setVisibility(GONE);
        }


        ((TextView) findViewById(R.id.btnCancell)).setText(result.getCancel().getText());


        // Cancel hides the box, passes the cancel action to Setting.WhereGo, then opens the point
        // dialog if requested.
        findViewById(R.id.rel_cancel).setOnClickListener((View view) ->
        {
            mAnimation.PressClick(view);
            view.setOnClickListener(null);
            MainActivity.getGlobal().HideMessageBox();
            Setting.WhereGo(result.getCancel().getAction());
            if (point)
            {
                MainActivity.getGlobal().showMainDialogs("point", null, null, null, null, false);
                point = false;
            }
        });


        findViewById(R.id.imgVideoSee).setVisibility(GONE);


        return this;

    }


    /**
     * Only takes effect for the cancel handlers of ButtonExit and CustomDialog, which read the
     * flag when tapped.
     */
    public RelMessageBox setPoint(boolean point)
    {
        this.point = point;
        return this;
    }

    /**
     * Returns a new two-color rounded gradient and does not apply it to this view.
     * Color.parseColor throws IllegalArgumentException for a string it can't parse, such as "#12".
     */
    public Drawable setBack(String start , String end) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColors(new  int[]{Color.parseColor(start)
                ,Color.parseColor(end)});
        gradientDrawable.setGradientType(GradientDrawable.RECTANGLE);
        gradientDrawable.setGradientRadius(45);
        gradientDrawable.setCornerRadius(MainActivity.getGlobal().getResources().getDimension(R.dimen._10sdp));
        return  gradientDrawable;
    }

    /**
     * Returns an outline-only rounded drawable: a 2sdp stroke in the given color over a fully
     * transparent fill.
     */
    public Drawable setBackStroke(String colorStroke) {

        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setStroke(this.getResources().getDimensionPixelSize(R.dimen._2sdp), Color.parseColor(colorStroke));
        gradientDrawable.setColor(Color.parseColor("#00000000"));
        gradientDrawable.setCornerRadius(getResources().getDimension(R.dimen._20sdp));
        return gradientDrawable;
    }


    /**
     * Reports a dialog view to Presenter under "intro"/"view" with the dialog id. All callbacks
     * are empty, so success and failure are both ignored.
     */
    private void SendView(String date)
    {
        Presenter.get_global().GetAction(new IView<String>()
        {
            @Override
            public void OnError(String message,int code) {

            }

            @Override
            public void OnSucceed(String message) {

            }

            @Override
            public void SendRequest() {

            }
        }, "intro", "view", date , String.class);
    }


    /**
     * Same as SendView but reported under "intro"/"click".
     */
    private void SendClick(String date)
    {
        Presenter.get_global().GetAction(new IView<String>()
        {
            @Override
            public void OnError(String message,int code) {

            }

            @Override
            public void OnSucceed(String message) {

            }

            @Override
            public void SendRequest() {

            }
        }, "intro", "click", date , String.class);
    }
    /**
     * Overrides both button labels. Call it after a Button* method, because those set the labels
     * themselves.
     */
    public RelMessageBox setTxts(String txtAction, String txtCancel) {

        ((TextView) findViewById(R.id.txt_action)).setText(txtAction);
        ((TextView) findViewById(R.id.btnCancell)).setText(txtCancel);

        return this;
    }

}
