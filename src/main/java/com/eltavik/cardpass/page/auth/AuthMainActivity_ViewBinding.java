/*
 * Wires AuthMainActivity's three card layouts and seven text views from a source view and releases
 * them again in unbind. Every lookup is required: a missing id or a view of the wrong class makes
 * the constructor throw with the field named in the message. unbind clears target before the
 * fields, so a second call hits the null check and throws IllegalStateException instead of
 * clearing twice.
 */
package com.eltavik.cardpass.page.auth;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eltavik.cardpass.R;

public class AuthMainActivity_ViewBinding implements Unbinder {
    private AuthMainActivity target;

    @UiThread
    public AuthMainActivity_ViewBinding(AuthMainActivity target, View source) {
        this.target = target;

        // The layouts are cast to ConstraintLayout, which the activity's ConstraintSet.applyTo
        // calls need.
        target.hs_layout = Utils.findRequiredViewAsType(source, R.id.hs_layout, "field 'hs_layout'", ConstraintLayout.class);
        target.lan_layout = Utils.findRequiredViewAsType(source, R.id.lan_layout, "field 'lan_layout'", ConstraintLayout.class);
        target.union_layout = Utils.findRequiredViewAsType(source, R.id.union_layout, "field 'union_layout'", ConstraintLayout.class);
        // The remaining seven are TextViews, filled in once the auth statuses load.
        target.username = Utils.findRequiredViewAsType(source, R.id.username, "field 'username'", TextView.class);
        target.useridnum = Utils.findRequiredViewAsType(source, R.id.useridnum, "field 'useridnum'", TextView.class);
        target.lan_username = Utils.findRequiredViewAsType(source, R.id.lan_username, "field 'lan_username'", TextView.class);
        target.lan_useridnum = Utils.findRequiredViewAsType(source, R.id.lan_useridnum, "field 'lan_useridnum'", TextView.class);
        target.lan_already_auth = Utils.findRequiredViewAsType(source, R.id.lan_already_auth, "field 'lan_already_auth'", TextView.class);
        target.union_username = Utils.findRequiredViewAsType(source, R.id.union_username, "field 'union_username'", TextView.class);
        target.union_useridnum = Utils.findRequiredViewAsType(source, R.id.union_useridnum, "field 'union_useridnum'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AuthMainActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field drops the activity's references to these views once unbind has run.
        target.hs_layout = null;
        target.lan_layout = null;
        target.union_layout = null;
        target.username = null;
        target.useridnum = null;
        target.lan_username = null;
        target.lan_useridnum = null;
        target.lan_already_auth = null;
        target.union_username = null;
        target.union_useridnum = null;
    }
}
