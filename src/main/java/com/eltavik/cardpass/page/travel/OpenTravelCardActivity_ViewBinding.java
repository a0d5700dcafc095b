/*
 * Binds the open_card view into the activity and sends its clicks to checkServiceOpen, undoing
 * both in unbind.
 */
package com.eltavik.cardpass.page.travel;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eltavik.cardpass.R;

public class OpenTravelCardActivity_ViewBinding implements Unbinder {
    private OpenTravelCardActivity target;

    private View openCardView;

    @UiThread
    public OpenTravelCardActivity_ViewBinding(final OpenTravelCardActivity target, View source) {
        this.target = target;

        View view;
        // Throws if the layout lacks open_card; castView then throws if it is not a TextView.
        view = Utils.findRequiredView(source, R.id.open_card, "field 'open_card' and method 'checkServiceOpen'");
        target.open_card = Utils.castView(view, R.id.open_card, "field 'open_card'", TextView.class);
        openCardView = view;
        // Debouncing drops repeat clicks until the main thread's next message runs, so one tap
        // starts one AppEnabled request.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.checkServiceOpen();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        OpenTravelCardActivity target = this.target;
        // A second unbind throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.open_card = null;

        // The listener is removed through the saved view because the activity's field is already
        // null.
        openCardView.setOnClickListener(null);
        openCardView = null;
    }
}
