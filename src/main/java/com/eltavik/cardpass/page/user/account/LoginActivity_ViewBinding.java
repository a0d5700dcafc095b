/*
 * Binds LoginActivity's view fields and click handlers to its layout and releases them. The
 * constructor looks up each required id, assigns seven fields, and attaches debounced click
 * listeners to four views, all of which forward to LoginActivity.onClick, which switches on the
 * clicked view's id. The four clickable views are also kept here so unbind can detach their
 * listeners after clearing the target's fields. Unbind can run only once.
 */
package com.eltavik.cardpass.page.user.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eltavik.cardpass.R;

public class LoginActivity_ViewBinding implements Unbinder {
    private LoginActivity target;

    /**
     * These references exist only so unbind can remove the listeners; eye_rela, button and help
     * have no matching field in the activity.
     */
    private View viewDeleteRela;
    private View viewEyeRela;
    private View viewButton;
    private View viewHelp;

    @UiThread
    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        this.target = target;

        View view;
        target.username_edit = Utils.findRequiredViewAsType(source, R.id.username_edit, "field 'username_edit'", EditText.class);
        // delete_rela is both a field and a click target, so it is found once as a plain View,
        // cast to RelativeLayout for the field, and the same view gets the listener.
        view = Utils.findRequiredView(source, R.id.delete_rela, "field 'delete_rela' and method 'onClick'");
        target.delete_rela = Utils.castView(view, R.id.delete_rela, "field 'delete_rela'", RelativeLayout.class);
        viewDeleteRela = view;
        // DebouncingOnClickListener passes a click on to doClick and ignores further clicks that
        // arrive in quick succession, which limits duplicate requests from a double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.eye_image = Utils.findRequiredViewAsType(source, R.id.eye_image, "field 'eye_image'", ImageView.class);
        target.password_edit = Utils.findRequiredViewAsType(source, R.id.password_edit, "field 'password_edit'", EditText.class);
        target.ver_code_lin = Utils.findRequiredViewAsType(source, R.id.ver_code_lin, "field 'ver_code_lin'", LinearLayout.class);
        target.resend = Utils.findRequiredViewAsType(source, R.id.resend, "field 'resend'", TextView.class);
        target.ver_code = Utils.findRequiredViewAsType(source, R.id.ver_code, "field 'ver_code'", EditText.class);
        // The next three views are looked up only for their listeners, so the description string
        // names only the method and no field is assigned.
        view = Utils.findRequiredView(source, R.id.eye_rela, "method 'onClick'");
        viewEyeRela = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.button, "method 'onClick'");
        viewButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.help, "method 'onClick'");
        viewHelp = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        LoginActivity target = this.target;
        // A second call throws because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.username_edit = null;
        target.delete_rela = null;
        target.eye_image = null;
        target.password_edit = null;
        target.ver_code_lin = null;
        target.resend = null;
        target.ver_code = null;

        // Removing the listeners means these views no longer hold the binder's anonymous
        // listeners, each of which references the activity.
        viewDeleteRela.setOnClickListener(null);
        viewDeleteRela = null;
        viewEyeRela.setOnClickListener(null);
        viewEyeRela = null;
        viewButton.setOnClickListener(null);
        viewButton = null;
        viewHelp.setOnClickListener(null);
        viewHelp = null;
    }
}
