/*
 * Shows a full-width message dialog with a title, a body of plain, styled or HTML text, and submit
 * and cancel buttons. The constructor shows the dialog with the dialog style, sizes the window and
 * looks up the views. After that, the chained setters adjust the texts, size, weight, listeners
 * and cancelability. Each button dismisses the dialog first and then calls its optional listener.
 */
package com.eltavik.cardpass.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.text.Spanned;
import android.text.TextPaint;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.TextView;

import com.eltavik.cardpass.R;

public class TipsDialog extends AlertDialog {
    WebView web;
    OnSubListener onSubListener;
    OnCancelListener onCancelListener;
    TextView title, content;
    TextView sumbit, cancel;


    public TipsDialog(Context context) {
        super(context, R.style.dialog);
        show();
        Window window = getWindow();
        window.setContentView(R.layout.dialog_tips);
        // The size is set after show() so it applies to the live window: full screen width, with
        // the height fitted to the content.
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        initView();
    }

    private void initView() {
        title = (TextView) findViewById(R.id.title);
        content = (TextView) findViewById(R.id.content);
        sumbit = (TextView) findViewById(R.id.sumbit);
        cancel = (TextView) findViewById(R.id.cancel);
        web = (WebView) findViewById(R.id.web);
        sumbit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (onSubListener!=null){
                    onSubListener.OnSumbit();
                }
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (onCancelListener!=null){
                    onCancelListener.OnCancel();
                }
            }
        });
    }

    public TipsDialog setTitle(String s) {
        title.setText(s);
        return this;
    }

    public TipsDialog setTextSize(int size) {
        content.setTextSize(size);
        return this;
    }

    public TipsDialog setSubText(String s) {
        sumbit.setText(s);
        return this;
    }

    public TipsDialog setCancelText(String s) {
        cancel.setText(s);
        return this;
    }

    public TipsDialog setTextBlod(boolean blod) {
        // Fake bold thickens the strokes on the body's paint, so it needs no bold font and affects
        // only the content text, not the title.
        TextPaint tp = content.getPaint();
        tp.setFakeBoldText(blod);
        return this;
    }

    public TipsDialog setContent(String textStr) {
        // Each content setter makes its target view visible; the HTML variant also hides the text
        // body so only one body shows.
        content.setVisibility(View.VISIBLE);
        content.setText(textStr);
        return this;
    }
    public TipsDialog setContent(Spanned textStr) {
        content.setVisibility(View.VISIBLE);
        content.setText(textStr);
        return this;
    }
    public TipsDialog setWebContent(String textStr) {
        web.setVisibility(View.VISIBLE);
        // Renders the string as HTML in UTF-8 inside the web view instead of the text body.
        web.loadDataWithBaseURL("",textStr, "text/html","UTF-8","");
        content.setVisibility(View.GONE);
        return this;
    }

    public TipsDialog setOnSubLintener(OnSubListener onSubLintener) {
        this.onSubListener = onSubLintener;
        return this;
    }

    public TipsDialog setOnCancelLintener(OnCancelListener onCancelLintener) {
        this.onCancelListener = onCancelLintener;
        return this;
    }

    /**
     * With false, back presses and outside touches no longer close the dialog, so only the buttons
     * do.
     */
    public TipsDialog setCancelAble(boolean isCancel){
        setCancelable(isCancel);
        return this;
    }


    public interface OnSubListener {
        void OnSumbit();
    }
    public interface OnCancelListener {
        void OnCancel();
    }
}
