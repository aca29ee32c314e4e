// Stand-in for com.adcolony.sdk.AdColonyAppOptions (AdColony ad SDK): app-wide options passed to
// AdColony.configure; this stand-in has none.
package com.adcolony.sdk;

public class AdColonyAppOptions {
}
