/*
 * Supplies a plain ImageView as every banner page's view, so subclasses only implement bindView to
 * fill that view with data.
 */
package com.brabetix.baseview.customviwe.vfuchongbanner.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

public abstract class AbstractImageHolder implements ViewHolder {

    @Override
    public final View createView(Context context) {
        return new ImageView(context);
    }

}
