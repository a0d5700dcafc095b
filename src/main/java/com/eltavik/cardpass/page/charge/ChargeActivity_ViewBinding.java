/*
 * Connects ChargeActivity's annotated fields and click handlers to the inflated layout, and unbind
 * removes those connections again. The constructor looks up each view by id, assigns the field
 * views to the activity, and attaches debounced listeners that call showRule for the rule link and
 * onClick for the four channel rows and the charge button. unbind can run only once: it nulls the
 * activity fields and removes every listener, so the views no longer point back to the activity.
 */
package com.eltavik.cardpass.page.charge;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eltavik.cardpass.R;

public class ChargeActivity_ViewBinding implements Unbinder {
    private ChargeActivity target;

    private View ruleView;
    private View unionPayView;
    private View aliPayView;
    private View yiPayView;
    private View wxPayView;
    private View payButton;


    @UiThread
    public ChargeActivity_ViewBinding(ChargeActivity target, View source) {
        this.target = target;

        target.radio_group = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'radio_group'", RadioGroup.class);
        target.edit_money = Utils.findRequiredViewAsType(source, R.id.edit_money, "field 'edit_money'", EditText.class);
        target.pay_union_radio = Utils.findRequiredViewAsType(source, R.id.pay_union_radio, "field 'pay_union_radio'", RadioButton.class);
        target.pay_ali_radio = Utils.findRequiredViewAsType(source, R.id.pay_ali_radio, "field 'pay_ali_radio'", RadioButton.class);
        target.pay_wx_radio = Utils.findRequiredViewAsType(source, R.id.pay_wx_radio, "field 'pay_wx_radio'", RadioButton.class);
        target.pay_yi_radio = Utils.findRequiredViewAsType(source, R.id.pay_yi_radio, "field 'pay_yi_radio'", RadioButton.class);

        // The rule view is both a bound field and a click target, so it is looked up once, cast
        // for the field, and also given the showRule listener.
        View view = Utils.findRequiredView(source, R.id.rule, "field 'rule' and method 'showRule'");
        target.rule = Utils.castView(view, R.id.rule, "field 'rule'", TextView.class);
        ruleView = view;
        // ButterKnife's debouncing listener drops repeat clicks that come before it re-enables, so
        // a double tap does not call the handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showRule();
            }
        });

        view = Utils.findRequiredView(source, R.id.union_pay, "method 'onClick'");
        unionPayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.ali_pay, "method 'onClick'");
        aliPayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.yi_pay, "method 'onClick'");
        yiPayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.wx_pay, "method 'onClick'");
        wxPayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.charge, "method 'onClick'");
        payButton = view;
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
        // A second call finds target already null and throws, so the bindings are cleared exactly
        // once.
        ChargeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.radio_group = null;
        target.edit_money = null;
        target.pay_union_radio = null;
        target.pay_ali_radio = null;
        target.pay_wx_radio = null;
        target.pay_yi_radio = null;
        target.rule = null;

        // Each stored view has its listener removed so it no longer holds the activity, and is
        // then dropped.
        ruleView.setOnClickListener(null);
        ruleView = null;
        unionPayView.setOnClickListener(null);
        unionPayView = null;
        aliPayView.setOnClickListener(null);
        aliPayView = null;
        yiPayView.setOnClickListener(null);
        yiPayView = null;
        wxPayView.setOnClickListener(null);
        wxPayView = null;
        payButton.setOnClickListener(null);
        payButton = null;
    }
}
