/*
 * Connects ChangePhoneActivity's six view fields to the views in its inflated layout and clears
 * them again. The constructor looks up each id in source and casts it to the field's type, and
 * unbind sets every field back to null. Unbind can run only once, because it leaves target null.
 */
package com.eltavik.cardpass.page.user.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eltavik.cardpass.R;

public class ChangePhoneActivity_ViewBinding implements Unbinder {
    private ChangePhoneActivity target;

    @UiThread
    public ChangePhoneActivity_ViewBinding(ChangePhoneActivity target, View source) {
        this.target = target;

        // Each lookup is required, so a layout missing any of these ids fails at binding time
        // instead of leaving a null field.
        target.id_edit = Utils.findRequiredViewAsType(source, R.id.id_edit, "field 'id_edit'", EditText.class);
        target.original_phone_edit = Utils.findRequiredViewAsType(source, R.id.original_phone_edit, "field 'original_phone_edit'", EditText.class);
        target.new_phone_edit = Utils.findRequiredViewAsType(source, R.id.new_phone_edit, "field 'new_phone_edit'", EditText.class);
        target.send_ver = Utils.findRequiredViewAsType(source, R.id.send_ver, "field 'send_ver'", TextView.class);
        target.vercode = Utils.findRequiredViewAsType(source, R.id.vercode, "field 'vercode'", EditText.class);
        target.submit = Utils.findRequiredViewAsType(source, R.id.submit, "field 'submit'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChangePhoneActivity target = this.target;
        // A second unbind throws IllegalStateException because the first one already cleared
        // target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.id_edit = null;
        target.original_phone_edit = null;
        target.new_phone_edit = null;
        target.send_ver = null;
        target.vercode = null;
        target.submit = null;
    }
}
