/*
 * Stand-in for Banner (com.youth.banner:banner:1.4.x), which no registry here serves: only the
 * members this project calls, written from those calls.
 */
package com.youth.banner.listener;

/** Told which page of a Banner was clicked. */
public interface OnBannerListener {
    void OnBannerClick(int position);
}
