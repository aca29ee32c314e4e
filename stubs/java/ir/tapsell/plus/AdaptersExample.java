// Example, not a stand-in of a vendor class: plays the Tapsell Plus SDK's part for this
// project's two mediation adapters (j/a/AdColonyStandardBanner.java and
// j/c/ChartboostRewardedVideo.java), which the real SDK loads and drives. Call run on the main
// thread: there the stand-in AdColony and Chartboost SDKs answer at once, so the returned text
// holds every answer.
package ir.tapsell.plus;

import android.app.Activity;
import android.view.ViewGroup;

import com.adcolony.sdk.AdColonyAppOptions;

import ir.tapsell.plus.j.a.AdColonyStandardBanner;
import ir.tapsell.plus.j.c.ChartboostRewardedVideo;
import ir.tapsell.plus.j.e.c;
import ir.tapsell.plus.j.e.d;
import ir.tapsell.plus.j.e.g;
import ir.tapsell.plus.j.e.h;
import ir.tapsell.plus.model.TapsellPlusBannerType;
import ir.tapsell.plus.model.request.GeneralAdRequestParams;
import ir.tapsell.plus.model.request.StandardBannerAdRequestParams;
import ir.tapsell.plus.model.show.AdNetworkShowParams;
import ir.tapsell.plus.model.show.AdNetworkStandardShowParams;

public class AdaptersExample {
    private static final String ADCOLONY_ZONE = "example-adcolony-zone";
    private static final String CHARTBOOST_LOCATION = "example-chartboost-location";

    /**
     * Requests an AdColony banner and shows it in container, then caches and shows a Chartboost
     * rewarded video. Returns, one line each, the responses and events the adapters reported.
     */
    public static String run(Activity activity, ViewGroup container) {
        StringBuilder out = new StringBuilder();
        ir.tapsell.plus.k.b.e().c_3.adColonyId = "example-adcolony-app";

        AdColonyStandardBanner banner = new AdColonyStandardBanner(new AdColonyAppOptions());
        Recorder bannerEvents = new Recorder("AdColony banner", out);
        banner.a(new StandardBannerAdRequestParams(activity, ADCOLONY_ZONE, TapsellPlusBannerType.BANNER_320x50), bannerEvents);
        if (bannerEvents.response != null) {
            banner.a(new AdNetworkStandardShowParams(ADCOLONY_ZONE, bannerEvents.response, container));
        }

        // Its constructor is protected (the SDK makes it), hence the anonymous subclass.
        ChartboostRewardedVideo video = new ChartboostRewardedVideo() {
        };
        Recorder videoEvents = new Recorder("Chartboost rewarded video", out);
        video.b(new GeneralAdRequestParams(activity, CHARTBOOST_LOCATION), videoEvents);
        if (videoEvents.response != null) {
            video.b(new AdNetworkShowParams(CHARTBOOST_LOCATION, videoEvents.response));
        }

        System.out.print(out);
        return out.toString();
    }

    /** The SDK's listener for one adapter: writes down what the adapter reports. */
    private static class Recorder implements h {
        private final String name;
        private final StringBuilder out;
        g response;

        Recorder(String name, StringBuilder out) {
            this.name = name;
            this.out = out;
        }

        private void line(String text) {
            out.append(name).append(": ").append(text).append('\n');
        }

        @Override
        public void onResponse(g adResponse) {
            response = adResponse;
            String view = adResponse instanceof ir.tapsell.plus.j.a.a
                    ? " with " + ((ir.tapsell.plus.j.a.a) adResponse).c().getClass().getSimpleName() : "";
            line("response " + adResponse.getClass().getName() + " for zone " + adResponse.getAdNetworkZoneId() + view);
        }

        @Override
        public void onRequestError(c error) {
            line("request error " + error);
        }

        @Override
        public void onOpened(d event) {
            line("opened " + event);
        }

        @Override
        public void onRewarded(d event) {
            line("rewarded " + event);
        }

        @Override
        public void onClosed(d event) {
            line("closed " + event);
        }

        @Override
        public void onShowError(c error) {
            line("show error " + error);
        }
    }
}
