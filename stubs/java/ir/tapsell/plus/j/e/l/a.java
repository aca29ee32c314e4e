// Stand-in for ir.tapsell.plus.j.e.l.a, the Tapsell Plus SDK's base of a standard banner adapter
// (obfuscated names, as AdColonyStandardBanner extends and calls it). Subclasses override the
// request, show and destroy entry points and report back through the protected methods.
package ir.tapsell.plus.j.e.l;

import android.view.ViewGroup;

import ir.tapsell.plus.j.e.c;
import ir.tapsell.plus.j.e.d;
import ir.tapsell.plus.j.e.g;
import ir.tapsell.plus.j.e.h;
import ir.tapsell.plus.model.request.StandardBannerAdRequestParams;
import ir.tapsell.plus.model.show.AdNetworkStandardShowParams;

public abstract class a {
    private h listener;
    private boolean shown;

    /** Request entry point; keeps the listener the adapter reports to. */
    public void a(StandardBannerAdRequestParams standardBannerAdRequestParams, h listener) {
        this.listener = listener;
    }

    /** Show entry point. */
    public void a(AdNetworkStandardShowParams adNetworkStandardShowParams) {
    }

    /** Destroy entry point: takes the banner out of its container. */
    public void a(g adResponse, ViewGroup viewGroup) {
        if (viewGroup != null) viewGroup.removeAllViews();
        a(false);
    }

    /** Whether a banner of this adapter is on screen. */
    protected void a(boolean shown) {
        this.shown = shown;
    }

    /** The request filled. */
    protected void b(g adResponse) {
        if (listener != null) listener.onResponse(adResponse);
    }

    /** The request failed. */
    protected void a(c error) {
        if (listener != null) listener.onRequestError(error);
    }

    /** The banner is in its container. */
    protected void b(d event) {
        if (listener != null) listener.onOpened(event);
    }

    /** The banner could not be shown. */
    protected void b(c error) {
        if (listener != null) listener.onShowError(error);
    }
}
