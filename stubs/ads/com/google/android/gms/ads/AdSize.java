// Stand-in for Google Mobile Ads: the banner size the code names.
package com.google.android.gms.ads;

public final class AdSize {
    public static final AdSize MEDIUM_RECTANGLE = new AdSize();
}
