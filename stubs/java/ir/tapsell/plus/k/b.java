// Stand-in for ir.tapsell.plus.k.b, the Tapsell Plus SDK's settings holder under its obfuscated
// name: the adapters read the mediated networks' app ids through b.e().c_3.
package ir.tapsell.plus.k;

public class b {
    private static final b INSTANCE = new b();

    /** App ids of the mediated networks (the field name is the one the adapters read). */
    public final AppIds c_3 = new AppIds();

    public static b e() {
        return INSTANCE;
    }

    public static class AppIds {
        public String adColonyId;
    }
}
