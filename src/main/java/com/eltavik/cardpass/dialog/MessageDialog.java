/*
 * A general message box with a title, either plain scrollable text or an HTML body, and confirm
 * and cancel buttons. Callers chain the setters, each of which returns the dialog, and register
 * listeners that run after the dialog closes. The views are looked up once in initViews, right
 * after the base constructor, so every setter assumes they exist.
 */
package com.eltavik.cardpass.dialog;

import android.app.Activity;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.eltavik.cardpass.R;

public class MessageDialog extends BaseDialog {
    TextView titleView;
    TextView contentView;
    TextView confirmView;
    TextView cancelView;
    WebView webView;
    ConfirmListener confirmListener;
    CancelListener cancelListener;

    public MessageDialog(Activity activity) {
        super(activity);
        initViews();
    }

    protected void initViews() {
        titleView = findViewById(R.id.title);
        contentView = findViewById(R.id.content);
        confirmView = findViewById(R.id.confirm);
        cancelView = findViewById(R.id.cancel);
        webView = findViewById(R.id.web_view);
        // Lets long plain text scroll inside the text view.
        contentView.setMovementMethod(ScrollingMovementMethod.getInstance());
        // Both buttons dismiss first and then notify their listener if one was set. With a null
        // listener the button just closes the dialog.
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (confirmListener != null) {
                    confirmListener.onConfirm();
                }
            }
        });
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (cancelListener != null) {
                    cancelListener.onCancel();
                }
            }
        });
    }

    public MessageDialog setOnCancelListener(CancelListener listener) {
        this.cancelListener = listener;
        return this;
    }

    public MessageDialog setOnConfirmListener(ConfirmListener listener) {
        this.confirmListener = listener;
        return this;
    }

    public MessageDialog setTitle(String title) {
        titleView.setText(title);
        return this;
    }

    /**
     * Makes the text view visible but leaves the WebView's visibility untouched.
     */
    public MessageDialog setContent(String content) {
        contentView.setVisibility(View.VISIBLE);
        contentView.setText(content);
        return this;
    }

    /**
     * Loads the HTML into the WebView with empty base and history URLs and hides the plain text
     * view, so the two bodies are not shown together after this call.
     */
    public MessageDialog setHtmlContent(String content) {
        webView.setVisibility(View.VISIBLE);
        webView.loadDataWithBaseURL("", content, "text/html", "UTF-8", "");
        contentView.setVisibility(View.GONE);
        return this;
    }

    public MessageDialog setConfirmText(String string) {
        confirmView.setText(string);
        return this;
    }

    public MessageDialog setCancelText(String string) {
        cancelView.setText(string);
        return this;
    }

    @Override
    protected boolean cancelAble() {
        return true;
    }

    @Override
    protected int getLayout() {
        return R.layout.dialog_message;
    }

    public interface ConfirmListener {
        void onConfirm();
    }

    public interface CancelListener {
        void onCancel();
    }
}
