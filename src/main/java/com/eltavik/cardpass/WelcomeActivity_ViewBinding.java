/*
 * Butter Knife binding for WelcomeActivity. The constructor finds image and counting by id under
 * the given root and stores them in the activity, failing if either is absent or of the wrong
 * type. unbind clears both fields and throws if called a second time.
 */
package com.eltavik.cardpass;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eltavik.cardpass.R;

public class WelcomeActivity_ViewBinding implements Unbinder {
   private WelcomeActivity target;

   @UiThread
   public WelcomeActivity_ViewBinding(WelcomeActivity target, View source) {
      this.target = target;

      target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
      target.counting = Utils.findRequiredViewAsType(source, R.id.counting, "field 'counting'", TextView.class);
   }

   @Override
   @CallSuper
   public void unbind() {
      WelcomeActivity target = this.target;
      if (target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      }
      this.target = null;

      target.image = null;
      target.counting = null;
   }
}
