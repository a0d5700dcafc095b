/*
 * Shows a text prompt with a title and submit and cancel buttons. The constructor shows the dialog
 * and installs the layout, so the chained setters work right after construction. Submit rejects
 * blank input with a toast and otherwise hands the trimmed text to the optional listener before
 * closing. Cancel notifies its optional listener and closes.
 */
package com.eltavik.cardpass.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.eltavik.cardpass.R;

public class EditDialog extends AlertDialog {

    OnSubListener onSubListener;
    OnCancelListener onCancelListener;
    TextView title;
    EditText edit;
    TextView sumbit, cancel;

    public EditDialog(Context context) {
        super(context);
        // An input view set before show() keeps the AlertDialog from blocking the soft keyboard
        // for the layout's edit field.
        setView(new EditText(context));
        show();
        getWindow().setContentView(R.layout.dialog_edit);
        initView();
    }

    private void initView() {
        title = (TextView) findViewById(R.id.title);
        edit = (EditText) findViewById(R.id.edit);
        sumbit = (TextView) findViewById(R.id.sumbit);
        cancel = (TextView) findViewById(R.id.cancel);
        sumbit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the text is empty or only spaces, nothing is submitted and the dialog stays
                // open.
                if (TextUtils.isEmpty(edit.getText().toString().trim())){
                    Toast.makeText(getContext(), "输入为空", Toast.LENGTH_SHORT).show();
                }else {
                    if (onSubListener!=null){
                        onSubListener.OnSumbit(edit.getText().toString().trim());
                    }
                    dismiss();
                }
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onCancelListener!=null){
                    onCancelListener.OnCancel();
                }
                dismiss();
            }
        });
    }

    /**
     * Relies on initView having run in the constructor, and returns this so calls can be chained.
     */
    public EditDialog setTitle(String s) {
        title.setText(s);
        return this;
    }


    public EditDialog setOnSubLintener(OnSubListener onSubLintener) {
        this.onSubListener = onSubLintener;
        return this;
    }

    public EditDialog setOnCancelLintener(OnCancelListener onCancelLintener) {
        this.onCancelListener = onCancelLintener;
        return this;
    }

    public interface OnSubListener {
        void OnSumbit(String text);
    }
    public interface OnCancelListener{
        void OnCancel();
    }
}
