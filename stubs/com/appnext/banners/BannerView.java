/* Stand-in for the AppNext SDK, which no registry here serves: it loads and shows no ad. */
package com.appnext.banners;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** An empty banner: inflated from the layout, it stays empty. */
public class BannerView extends FrameLayout {
    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(BannerAdRequest request) {
    }

    public void setBannerListener(BannerListener listener) {
    }
}
