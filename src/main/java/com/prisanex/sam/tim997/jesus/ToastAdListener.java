/*
 * Receives ad lifecycle callbacks as a Google Mobile Ads AdListener and keeps the Context given to
 * its constructor. Every callback returns without acting, including onAdFailedToLoad, whose switch
 * sends each error code to the default branch.
 */
package com.prisanex.sam.tim997.jesus;

import android.content.Context;

import com.google.android.gms.ads.AdListener;

public class ToastAdListener extends AdListener {
    private Context mContext;

    public ToastAdListener(Context context) {
        this.mContext = context;
    }

    @Override
    public void onAdLoaded() {

    }

    @Override
    public void onAdFailedToLoad(int error) {
        switch (error) {
            default:
                return;
        }
    }

    @Override
    public void onAdOpened() {

    }

    @Override
    public void onAdClosed() {

    }

    @Override
    public void onAdLeftApplication() {

    }
}
