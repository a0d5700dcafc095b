/*
 * Base class for the app's fragments: it keeps the Context it is attached to and offers helpers
 * that use it to open the login or web screens, show toasts, and convert between dp and px. The
 * helpers that read `context` rely on onAttach having run first, because the field is null until
 * then.
 */
package com.eltavik.cardpass.fragment;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Toast;

import com.eltavik.cardpass.WebActivity;
import com.eltavik.cardpass.pages.mine.login.LoginActivity;

import java.io.Serializable;

public class BaseFragment extends Fragment {
    protected Context context;
    protected void startLoginActivity(){
        startActivity(new Intent(context, LoginActivity.class));
    }
    /**
     * Divides the screen width, not the height, by scale. For example, a width of 1080 with scale
     * 1.98 gives (int) 545.45, which is 545.
     */
    protected int getScreenH(Context aty, float scale) {
        DisplayMetrics dm = aty.getResources().getDisplayMetrics();
        return ((int)(dm.widthPixels / scale));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Subclasses read this field instead of calling getContext(), so it must be set before any
        // helper runs.
        this.context = context;
    }

    protected void showToast(String info) {
        Toast.makeText(context, info, Toast.LENGTH_SHORT).show();
    }

    protected void showLongToast(String info) {
        Toast.makeText(context, info, Toast.LENGTH_LONG).show();
    }


    /**
     * Adding 0.5 before the int cast rounds to the nearest pixel. For example, 10 dp at density
     * 2.75 gives 27.5 + 0.5 = 28.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    public static int px2dip(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    protected void openWebInside(String title, String url) {
        Intent i = new Intent(context, WebActivity.class);
        i.putExtra("title", title);
        i.putExtra("url", url);
        startActivity(i);
    }

    /**
     * Passes text instead of a URL: the web screen shows htmlCode when it is given.
     */
    protected void openWebWithCode(String title, String code) {
        Intent i = new Intent(context, WebActivity.class);
        i.putExtra("title", title);
        i.putExtra("IS_WEB", false);
        i.putExtra("htmlCode", code);
        startActivity(i);
    }

    /**
     * Combines a click listener with Serializable, so a listener of this type can be used wherever
     * a Serializable value is required.
     */
    public abstract static class SerializableClickListener implements
            View.OnClickListener, Serializable {

    }
}
