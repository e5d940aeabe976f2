// Stand-in for Banner 1.x (com.youth.banner), which no registry serves; written from this app's
// calls.
package com.youth.banner.listener;

/**
 * Told which page of the banner was tapped.
 */
public interface OnBannerListener {

    void onBannerClick(int position);
}
