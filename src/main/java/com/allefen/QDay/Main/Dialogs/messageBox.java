/*
 * Shows a full-screen message dialog whose texts, images and buttons are chosen by an integer
 * step. The constructor inflates the layout and stores the step. It fills the views through
 * onStart, styles the body, then hides the app's header and footer through MainActivity's global
 * instance. onStart maps the current step to one preset and passes its texts and images to Style.
 * Tapping the cancel area increments the step and calls onStart again, so each tap moves on to the
 * next preset.
 */
package com.allefen.QDay.Main.Dialogs;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.allefen.QDay.MainActivity;
import com.allefen.QDay.R;
import com.allefen.QDay.Setting.Setting;

public class messageBox extends RelativeLayout {
    /**
     * Index of the preset shown. Only values 0 to 6 have a case; any other value changes nothing
     * but hiding the video image.
     */
    int step;

    public messageBox(Context context, int step) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.rel_massenger, this, true);
        this.step = step;

        // Must run after inflation, because onStart looks up views inside the inflated layout.
        onStart();

        // The three transparent colour resources and the hex colour string are passed to Setting's
        // helper to build the body background.
        findViewById(R.id.imgBody).
                setBackground(Setting.setBackGradiantWithRadiuseStroke(getContext(),
                        android.R.color.transparent,
                        android.R.color.transparent,
                        android.R.color.transparent,
                        "#F2CE85",
                        0, 0, 0, 0));


        // Hides the header and the footer while this dialog is built; nothing in this class shows
        // them again.
        MainActivity.getGlobal().setHeader(false,false,false,"");
        MainActivity.getGlobal().setFooterVisibility(false);
    }

    public void onStart() {

        // Reset on every call, so the video image stays visible only at step 4, which turns it
        // back on.
        findViewById(R.id.imgVideoSee).setVisibility(GONE);

        // Each call registers a new listener that replaces the earlier one. Example: built with
        // step 0, two taps show the step-2 preset.
        findViewById(R.id.rel_cancel).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                step++;
                onStart();
            }
        });

        // Cases 0 to 5 go through Style. Case 6 adds a Moaref panel to relDialog and leaves
        // whatever texts are already set, such as step 5's when reached by tapping.
        switch (step) {
            case 0:
                findViewById(R.id.imgWarning).setVisibility(GONE);
                Style("اینترنت شما وصل نیست. طفاً از اتصال به اینترنت مطمئن شوید",
                        "خطا در ارتباط با سرور",
                        0,
                        R.drawable.wifi,
                        "تلاش مجدد", "", false);
                break;
            case 1:
                findViewById(R.id.imgWarning).setVisibility(VISIBLE);
                Style("مشکلی رخ داده لطفا تا رفع مشکل شکیبا باشید",
                        "مشکلی رخ داده",
                        R.drawable.dialog_ic_info,
                        0,
                        "بازگشت", "", false);
                break;
            case 2:
                findViewById(R.id.imgWarning).setVisibility(GONE);
                Style("شما 2 بلطی طلایی برنده شدید",
                        "تبریک!",
                        0,
                        R.drawable.wifi,
                        "دریافت جایزه", "", false);
                break;

            case 3:
                findViewById(R.id.imgWarning).setVisibility(VISIBLE);
                Style("صفحه اینستاگرام بازی رو دنبال کنو کد تخفیف 20 هزار تومانی بگیرما هر هفته کد تخفیف ویژه داخلصفحه اینستاگراممون میذاریم",
                        "تبریک!",
                        R.drawable.close_back,
                        R.drawable.wifi,
                        "اینستا", "", false);

                break;
            case 4:
                findViewById(R.id.imgWarning).setVisibility(VISIBLE);
                // This is the only preset that shows the video image, and it passes dual as true.
                findViewById(R.id.imgVideoSee).setVisibility(VISIBLE);
                Style("!بلیط ورود نداری\n" +
                                "با دیدن 5 ویدیو بلیط رایگان بگیر\n" +
                                "یا با خرید بلیت از فروشگاه میتونی\n" +
                                "توی این لیگ بازی کنی",
                        "بلیط هات تموم شده",
                        R.drawable.dialog_ic_info,
                        0,
                        "تماشا",
                        "خرید بلیط", true);
                break;
            case 5:
                findViewById(R.id.imgWarning).setVisibility(GONE);
                Style("آیا برای خروج مطمئن هستید؟",
                        "بلیط هات تموم شده",
                        0,
                        R.drawable.wifi,
                        "امتیاز دادن",
                        "خروج", true);
                break;
            case 6:
                ((RelativeLayout)findViewById(R.id.relDialog)).addView(new Moaref(getContext()));
                break;
        }
    }

    /**
     * Sets the topic and title texts and the two images by resource id. The cancel string goes to
     * txt_action and the action string to btnCancell. A warning or image id of 0 is passed to
     * setImageResource as it is.
     */
    public void Style(String titile, String topic, int warning, int image, String action, String cancel, boolean dual) {
        ((TextView) findViewById(R.id.txtTopicWarning)).setText(topic);
        ((TextView) findViewById(R.id.txt_title)).setText(titile);
        ((TextView) findViewById(R.id.txt_action)).setText(cancel);
        ((TextView) findViewById(R.id.btnCancell)).setText(action);
        ((ImageView) findViewById(R.id.img_avatar)).setImageResource(image);
        ((ImageView) findViewById(R.id.imgWarning)).setImageResource(warning);

        // When dual is false only rel_cancel stays visible, so the single button shown is the one
        // whose tap advances the step.
        if (dual) {
            findViewById(R.id.rel_action).setVisibility(VISIBLE);
            findViewById(R.id.rel_cancel).setVisibility(VISIBLE);
        } else {
            findViewById(R.id.rel_cancel).setVisibility(VISIBLE);
            findViewById(R.id.rel_action).setVisibility(GONE);
        }
    }
}
