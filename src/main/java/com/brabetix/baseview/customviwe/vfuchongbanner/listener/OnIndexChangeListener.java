/*
 * Callback that receives the banner's new page index whenever it changes.
 */
package com.brabetix.baseview.customviwe.vfuchongbanner.listener;

public interface OnIndexChangeListener {
    void onIndexChanged(int index);
}
