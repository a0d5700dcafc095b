/*
 * Connects the seven views of DIYPayActivity to its fields and clears them again in unbind. Each
 * view is looked up by id as a required view of the expected type.
 */
package com.eltavik.cardpass.pages.mine.diy;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eltavik.cardpass.R;

public class DIYPayActivity_ViewBinding implements Unbinder {
	private DIYPayActivity target;

	@UiThread
	public DIYPayActivity_ViewBinding(DIYPayActivity target) {
		// With no root given, the lookup uses the activity window's decor view.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public DIYPayActivity_ViewBinding(DIYPayActivity target, View source) {
		this.target = target;

		target.user_jifen = Utils.findRequiredViewAsType(source, R.id.user_jifen, "field 'user_jifen'", TextView.class);
		target.min_jifen = Utils.findRequiredViewAsType(source, R.id.min_jifen, "field 'min_jifen'", TextView.class);
		target.user_money = Utils.findRequiredViewAsType(source, R.id.user_money, "field 'user_money'", TextView.class);
		target.min_money = Utils.findRequiredViewAsType(source, R.id.min_money, "field 'min_money'", TextView.class);
		target.radio_yue = Utils.findRequiredViewAsType(source, R.id.radio_yue, "field 'radio_yue'", RadioButton.class);
		target.radio_jifen = Utils.findRequiredViewAsType(source, R.id.radio_jifen, "field 'radio_jifen'", RadioButton.class);
		target.sumbit = Utils.findRequiredViewAsType(source, R.id.sumbit, "field 'sumbit'", TextView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		DIYPayActivity target = this.target;
		// A second unbind throws because target has already been cleared. Nulling the fields lets
		// the views be released along with the layout.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.user_jifen = null;
		target.min_jifen = null;
		target.user_money = null;
		target.min_money = null;
		target.radio_yue = null;
		target.radio_jifen = null;
		target.sumbit = null;
	}
}
