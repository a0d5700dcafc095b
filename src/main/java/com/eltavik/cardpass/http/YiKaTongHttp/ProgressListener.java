/*
 * Callback that tells the request owner the user cancelled the progress dialog.
 */
package com.eltavik.cardpass.http.YiKaTongHttp;

public interface ProgressListener {
    void onCancelProgress();
}
