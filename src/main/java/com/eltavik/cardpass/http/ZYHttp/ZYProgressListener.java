package com.eltavik.cardpass.http.ZYHttp;

/**
 * Implemented by users of ZYProgressDialogHandler, which calls it only when built as cancelable
 * and its dialog is cancelled.
 */
public interface ZYProgressListener {
    /**
     * 对话框被取消时调用
     */
    void onCancelProgress();
}
