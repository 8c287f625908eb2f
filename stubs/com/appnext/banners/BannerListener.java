/* Stand-in for the AppNext SDK, which no registry here serves: it loads and shows no ad. */
package com.appnext.banners;

import com.appnext.core.AppnextError;

public class BannerListener {
    public void onAdLoaded(String bannerId) {
    }

    public void onError(AppnextError error) {
    }
}
