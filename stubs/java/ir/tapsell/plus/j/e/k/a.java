// Stand-in for ir.tapsell.plus.j.e.k.a, the Tapsell Plus SDK's base of a rewarded video adapter
// (obfuscated names, as ChartboostRewardedVideo extends and calls it). Subclasses override the
// request and show entry points and report back through the protected methods.
package ir.tapsell.plus.j.e.k;

import ir.tapsell.plus.j.e.c;
import ir.tapsell.plus.j.e.d;
import ir.tapsell.plus.j.e.g;
import ir.tapsell.plus.j.e.h;
import ir.tapsell.plus.model.request.GeneralAdRequestParams;
import ir.tapsell.plus.model.show.AdNetworkShowParams;

public abstract class a {
    private h listener;

    protected a() {
    }

    /** Request entry point; keeps the listener the adapter reports to. */
    public void b(GeneralAdRequestParams generalAdRequestParams, h listener) {
        this.listener = listener;
    }

    /** Show entry point. */
    public void b(AdNetworkShowParams adNetworkShowParams) {
    }

    /** The request filled. */
    protected void b(g adResponse) {
        if (listener != null) listener.onResponse(adResponse);
    }

    /** The request failed. */
    protected void a(c error) {
        if (listener != null) listener.onRequestError(error);
    }

    /** The video opened. */
    protected void b(d event) {
        if (listener != null) listener.onOpened(event);
    }

    /** The video earned its reward. */
    protected void d(d event) {
        if (listener != null) listener.onRewarded(event);
    }

    /** The video closed. */
    protected void a(d event) {
        if (listener != null) listener.onClosed(event);
    }

    /** The video could not be shown. */
    protected void b(c error) {
        if (listener != null) listener.onShowError(error);
    }
}
