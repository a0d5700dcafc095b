/*
 * A bottom popup offering share targets. It forwards the chosen target to ShareTo as a string key
 * and closes on cancel.
 */
package com.eltavik.cardpass.popup;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eltavik.cardpass.R;

/**
 * 显示分享
 */
public class SharePopUp extends BaseBottomPopUp {
    TextView popup_share_canel;

    LinearLayout share_qq_lin;
    LinearLayout share_wx_time_lin;
    LinearLayout share_wx_session_lin;
    ShareTo shareTo;

    public SharePopUp(Activity context,ShareTo shareTo) {
        super(context);
        this.shareTo=shareTo;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.popup_share;
    }

    @Override
    protected void initView(View parent) {
        // The width is the default display's width in pixels minus 80, leaving a margin on the
        // sides.
        int w = context.getWindowManager().getDefaultDisplay().getWidth();
        setWidth(w-80);

        popup_share_canel=parent.findViewById(R.id.popup_share_canel);



        share_qq_lin=parent.findViewById(R.id.share_qq_lin);
        share_wx_time_lin=parent.findViewById(R.id.share_wx_time_lin);
        share_wx_session_lin=parent.findViewById(R.id.share_wx_session_lin);


        popup_share_canel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });


        share_wx_time_lin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The key string, wx_timeline here and wx_session below, is what the caller uses
                // to choose the share target. The popup stays open after a share.
                shareTo.share("wx_timeline");
            }
        });

        share_wx_session_lin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               shareTo.share("wx_session");
            }
        });
    }

    public interface ShareTo{
        void share(String target);
    }
}
