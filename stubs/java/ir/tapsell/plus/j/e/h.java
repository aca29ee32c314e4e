// Stand-in for ir.tapsell.plus.j.e.h, the Tapsell Plus SDK's listener that an adapter gets with a
// request (obfuscated name, as the adapter files use it). The adapter reports to it the filled ad
// or the request's error, then the events of showing that ad.
package ir.tapsell.plus.j.e;

public interface h {
    void onResponse(g adResponse);

    void onRequestError(c error);

    void onOpened(d event);

    void onRewarded(d event);

    void onClosed(d event);

    void onShowError(c error);
}
