/*
 * Builds the report form in code rather than from a layout: four stacked text fields and a submit
 * button inside a padded vertical LinearLayout. On submit, it checks the two required fields and
 * copies all four trimmed values plus the logged-in user's mobile number into a PostReportBean. It
 * then sends the bean through the ZYHttpMethods singleton with a progress subscriber, whose
 * outcome decides whether the screen stays open.
 */
package com.eltavik.cardpass.pages.mine.report;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.eltavik.cardpass.MyApplication;
import com.eltavik.cardpass.activity.BaseActivity;
import com.eltavik.cardpass.bean.PostReportBean;
import com.eltavik.cardpass.http.ZYHttp.ZYHttpMethods;
import com.eltavik.cardpass.http.ZYHttp.ZYProgressSubscriber;
import com.eltavik.cardpass.http.ZYHttp.ZYResponseError;

import java.util.Map;

/**
 * Report form: title, reason, description and place, sent with the user's phone number (ZY POST
 * yktapp/m/report). Title and reason are required; a sent report closes the screen.
 */
public class ReportActivity extends BaseActivity {
    /**
     * The four fields are assigned once in onCreate and read only in submit, so submit depends on
     * onCreate having built them.
     */
    EditText title;
    EditText reason;
    EditText describe;
    EditText position;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        // This is 16 dp in pixels for the current display density, for example 32 px at density
        // 2.0.
        int padding = dip2px(this, 16);
        root.setPadding(padding, padding, padding, padding);
        title = addField(root, "标题");
        reason = addField(root, "举报原因");
        describe = addField(root, "详细描述");
        position = addField(root, "发生地点");
        Button submit = new Button(this);
        submit.setText("提交");
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
        root.addView(submit);
        setContentView(root);
        setTitle("举报");
    }

    private EditText addField(LinearLayout root, String hint) {
        EditText field = new EditText(this);
        field.setHint(hint);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: each field takes the full width and its own
        // height.
        root.addView(field, new LinearLayout.LayoutParams(-1, -2));
        return field;
    }

    private void submit() {
        // Trimming first means a field holding only spaces counts as empty. The first failed check
        // returns before the next one runs, so at most one toast appears.
        if (TextUtils.isEmpty(title.getText().toString().trim())) {
            showToast("请输入标题");
            return;
        }
        if (TextUtils.isEmpty(reason.getText().toString().trim())) {
            showToast("请输入举报原因");
            return;
        }
        PostReportBean report = new PostReportBean();
        // Expects MyApplication.user to hold a user whose mobile number can be read at the moment
        // the form is sent.
        report.setPhone_number(MyApplication.user.getUser().getMobile());
        report.setTitle_text(title.getText().toString().trim());
        report.setReason_text(reason.getText().toString().trim());
        // Description and place are optional and are sent as empty strings when left blank.
        report.setReason_describe_text(describe.getText().toString().trim());
        report.setPosition_text(position.getText().toString().trim());
        ZYHttpMethods.getInstance().report(report).subscribe(new ZYProgressSubscriber<Map<String, String>>(this) {
            @Override
            public void onSuccess(Map<String, String> result) {
                showToast("提交成功");
                finish();
            }

            @Override
            public void onErrorH(ZYResponseError error) {
                // On failure the screen stays open with the typed values intact, so the user can
                // send again.
                showToast(error.getErrorResponse());
            }
        });
    }
}
