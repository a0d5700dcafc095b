/*
 * Appends each line, prefixed with a yyyyMMddHHmmss timestamp and a space, to an app-private file
 * opened in append mode.
 */
package com.galnelin.hce.sdk.log;

import android.content.Context;

import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Appends tap results to the local card log file.
 */
public class CardLogWriter {

	public void write(Context context, String text) {
		try {
			FileOutputStream out = context.openFileOutput("hce_card.log", Context.MODE_APPEND);
			try {
				String time = new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(new Date());
				out.write((time + " " + text + "\n").getBytes("UTF-8"));
			} finally {
				// The stream is closed even when the write fails.
				out.close();
			}
		} catch (Exception e) {
			// Errors are printed and swallowed, so logging never breaks a tap.
			e.printStackTrace();
		}
	}
}
