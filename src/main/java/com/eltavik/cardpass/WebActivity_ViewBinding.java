/*
 * Butter Knife binding for WebActivity. The constructor finds web, header, status_bar and
 * progress_bar by id under the given root and writes them into the activity's fields, failing if a
 * view is absent or of the wrong type. unbind nulls those fields and may be called only once.
 */
package com.eltavik.cardpass;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eltavik.cardpass.customview.FakeStatusBar;

public class WebActivity_ViewBinding implements Unbinder {
   private WebActivity target;

   @UiThread
   public WebActivity_ViewBinding(WebActivity target, View source) {
      this.target = target;

      target.web = Utils.findRequiredViewAsType(source, R.id.web, "field 'web'", WebView.class);
      target.header = Utils.findRequiredView(source, R.id.header_ll, "field 'header'");
      target.status_bar = Utils.findRequiredViewAsType(source, R.id.statusbar, "field 'status_bar'", FakeStatusBar.class);
      target.progress_bar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progress_bar'", ProgressBar.class);
   }

   @Override
   @CallSuper
   public void unbind() {
      WebActivity target = this.target;
      if (target == null) {
         // A second unbind finds target already null and throws instead of clearing the fields
         // again.
         throw new IllegalStateException("Bindings already cleared.");
      }
      this.target = null;

      target.web = null;
      target.header = null;
      target.status_bar = null;
      target.progress_bar = null;
   }
}
