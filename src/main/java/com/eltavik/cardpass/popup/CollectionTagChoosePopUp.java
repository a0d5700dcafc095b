/*
 * Shows a bottom popup for choosing a tag and hands the chosen text to a TagCheckListener. Two
 * entries send fixed tag strings and close the popup at once. The third opens an EditDialog and
 * sends whatever text is submitted there, closing the popup only inside that submit callback.
 * showPopupWindow toggles the popup at the bottom of the given parent view.
 */
package com.eltavik.cardpass.popup;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.eltavik.cardpass.R;
import com.eltavik.cardpass.dialog.EditDialog;

public class CollectionTagChoosePopUp extends BaseBottomPopUp {
    LinearLayout work, home, other;
    TagCheckListener checkListener;

    public CollectionTagChoosePopUp(Activity context,TagCheckListener checkListener) {
        super(context);
        // The click handlers read checkListener when tapped, so it only has to be set before the
        // first tap.
        this.checkListener = checkListener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.popup_collection_tagchoose;
    }

    @Override
    public void initView(View parent) {
        work = (LinearLayout) parent.findViewById(R.id.work);
        home = (LinearLayout) parent.findViewById(R.id.home);
        other = (LinearLayout) parent.findViewById(R.id.other);
        work.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkListener.onTagCheck("上班");
                dismiss();
            }
        });
        home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkListener.onTagCheck("回家");
                dismiss();
            }
        });
        other.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is sent and this popup stays open unless the dialog's submit callback
                // fires; the entered string is passed on unchanged.
                new EditDialog(context).setTitle("自定义标签").setOnSubLintener(new EditDialog.OnSubListener() {
                    @Override
                    public void OnSumbit(String editString) {
                        checkListener.onTagCheck(editString);
                        dismiss();
                    }
                });
            }
        });
    }

    /**
     * Acts as a toggle, so a call while the popup is showing dismisses it instead. Returns this
     * for chaining.
     */
    @Override
    public CollectionTagChoosePopUp showPopupWindow(View parent) {

        if (!this.isShowing()) {
            this.showAtLocation(parent, Gravity.BOTTOM, 0, 0);

        } else {
            this.dismiss();
        }
        return this;
    }
    public interface TagCheckListener{
        void onTagCheck(String tagString);
    }
}
