/*
 * Date picker dialog whose onStop does nothing, so the platform dialog's own stop handling is
 * skipped.
 */
package com.eltavik.cardpass.dialog;

import android.app.DatePickerDialog;
import android.content.Context;

public class NoStopDatePickerDialog extends DatePickerDialog {
    public NoStopDatePickerDialog(Context context, OnDateSetListener callBack, int year, int monthOfYear, int dayOfMonth) {
        super(context, callBack, year, monthOfYear, dayOfMonth);
    }

    @Override
    protected void onStop() {
    }
}
