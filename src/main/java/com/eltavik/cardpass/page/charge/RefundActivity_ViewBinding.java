/*
 * Connects RefundActivity to its layout for Butter Knife. The constructor looks up each required
 * view in the source view, assigns the four input and display views to the activity's fields, and
 * gives three clickable views debounced listeners that call showRule or onClick. unbind undoes
 * this: it clears the fields, detaches the listeners and drops its own references. A second unbind
 * throws.
 */
package com.eltavik.cardpass.page.charge;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eltavik.cardpass.R;

public class RefundActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which lets a repeated unbind be detected.
     */
    private RefundActivity target;

    /**
     * The clickable views are kept only so unbind can remove their listeners.
     */
    private View ruleView;
    private View maxButton;
    private View submitButton;

    @UiThread
    public RefundActivity_ViewBinding(final RefundActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or has a different type, and the
        // quoted description names the field in that error.
        target.money_edit = Utils.findRequiredViewAsType(source, R.id.money_edit, "field 'money_edit'", EditText.class);
        target.money_tx = Utils.findRequiredViewAsType(source, R.id.money_tx, "field 'money_tx'", TextView.class);
        target.account_edit = Utils.findRequiredViewAsType(source, R.id.account_edit, "field 'account_edit'", EditText.class);
        target.name_edit = Utils.findRequiredViewAsType(source, R.id.name_edit, "field 'name_edit'", EditText.class);
        view = Utils.findRequiredView(source, R.id.ruleView, "method 'showRule'");
        ruleView = view;
        // DebouncingOnClickListener drops rapid repeated clicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showRule();
            }
        });
        view = Utils.findRequiredView(source, R.id.max_btn, "method 'onClick'");
        maxButton = view;
        // The max and submit buttons both pass the clicked view on, so onClick can tell them apart
        // by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.submit_btn, "method 'onClick'");
        submitButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        RefundActivity target = this.target;
        // Guards against unbinding twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.money_edit = null;
        target.money_tx = null;
        target.account_edit = null;
        target.name_edit = null;

        // Removing the listeners stops the views from holding on to the activity through these
        // callbacks.
        ruleView.setOnClickListener(null);
        ruleView = null;
        maxButton.setOnClickListener(null);
        maxButton = null;
        submitButton.setOnClickListener(null);
        submitButton = null;
    }
}
