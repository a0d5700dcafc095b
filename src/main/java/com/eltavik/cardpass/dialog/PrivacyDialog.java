/*
 * A consent dialog that turns two bracketed titles in its info text into tappable links. Refusing
 * exits the process, and agreeing records acceptance in shared preferences. cancelAble returns
 * false here.
 */
package com.eltavik.cardpass.dialog;

import android.app.Activity;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.eltavik.cardpass.AppRouter;
import com.eltavik.cardpass.R;

public class PrivacyDialog extends BaseDialog {
    TextView infoView;

    public PrivacyDialog(Activity activity) {
        super(activity);
    }

    @Override
    protected void initView() {
        super.initView();
        infoView = findViewById(R.id.info);
        SpannableString spannableString = new SpannableString(infoView.getText().toString());
        ClickableSpan foot = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                AppRouter.openUserServicePrivacy();
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getContext().getResources().getColor(R.color.strong_hint));
                ds.setUnderlineText(false);
                ds.clearShadowLayer();
            }
        };

        ClickableSpan privacy = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                AppRouter.openUserPrivacy();
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getContext().getResources().getColor(R.color.strong_hint));
                ds.setUnderlineText(false);
                ds.clearShadowLayer();
            }
        };
        String s = infoView.getText().toString();
        StringBuilder builder = new StringBuilder(s);
        // Each link covers the 6 characters of its bracketed title, brackets included: the start
        // is the title's indexOf and the end is start + 6. The text must contain both titles. If
        // one is missing, indexOf yields -1 and setSpan gets an out-of-bounds range.
        spannableString.setSpan(foot, builder.indexOf("《服务协议》"), builder.indexOf("《服务协议》") + 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(privacy, builder.indexOf("《隐私政策》"), builder.indexOf("《隐私政策》") + 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        infoView.setText(spannableString);
        // A transparent highlight stops a tapped link from flashing a background colour.
        // LinkMovementMethod is what routes taps to the ClickableSpans.
        infoView.setHighlightColor(getContext().getResources().getColor(android.R.color.transparent));
        infoView.setMovementMethod(LinkMovementMethod.getInstance());
        // Refusing closes the dialog and then ends the whole process with status 0.
        findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                System.exit(0);
            }
        });
        findViewById(R.id.confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stores showed_privacy_dialog as true in the app_info preferences in private
                // mode. commit writes synchronously, so the flag is saved before the dialog
                // closes.
                SharedPreferences preferences = getContext().getSharedPreferences("app_info", 0);
                SharedPreferences.Editor edit = preferences.edit();
                edit.putBoolean("showed_privacy_dialog", true);
                edit.commit();
                dismiss();
            }
        });
    }

    @Override
    protected boolean cancelAble() {
        return false;
    }

    @Override
    protected int getLayout() {
        return R.layout.dialog_privacy;
    }
}
