// Stand-in for Google's mobile ads (com.google.android.gms.ads), not served by the registries
// reached here: an ad's size.
package com.google.android.gms.ads;

public class AdSize {
    public static final AdSize BANNER = new AdSize();
}
