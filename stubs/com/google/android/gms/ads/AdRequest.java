// Stand-in for Google's mobile ads (com.google.android.gms.ads), not served by the registries
// reached here: a request for an ad, which nothing answers.
package com.google.android.gms.ads;

public class AdRequest {
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
