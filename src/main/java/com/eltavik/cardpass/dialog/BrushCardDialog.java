package com.eltavik.cardpass.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.eltavik.cardpass.R;

/**
 * "Tap your card" prompt, shown as soon as it is made; the screen dismisses it when a card is
 * read. Only the user closing it (back, or a touch outside) calls onDissMiss.
 */
public class BrushCardDialog extends Dialog {

    public interface onDissListener {
        void onDissMiss();
    }

    public BrushCardDialog(Context context, final onDissListener listener) {
        super(context, R.style.dialog);
        int padding = (int) (24 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        root.setPadding(padding, padding, padding, padding);
        root.addView(new ProgressBar(context));
        TextView text = new TextView(context);
        text.setGravity(Gravity.CENTER);
        text.setText("请将卡片贴近手机背面");
        root.addView(text);
        setContentView(root);
        setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (listener != null) {
                    listener.onDissMiss();
                }
            }
        });
        show();
    }
}
