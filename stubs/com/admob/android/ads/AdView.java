package com.admob.android.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for the ad service's banner view: a plain View that takes the layout's place and shows
 * no ad. Only the members the app calls.
 */
public class AdView extends View {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Ignored here, unlike the AdMob view, which sends keywords with its requests.
     */
    public void setKeywords(String keywords) {
    }
}
