/*
 * Fills a fresh CloudDataKey for each call: the city id from SDK preferences, a 20-character
 * random sequence number, the device id, and the date and time of one instant.
 */
package com.galnelin.hce.sdk.model;

import android.content.Context;

import com.galnelin.sdk.cardCos.model.CloudDataKey;
import com.tool.common.IdGenerator;
import com.tool.common.NetworkUtil;
import com.tool.retain.SPrefUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Builds the CloudDataKey of the card records from the stored city and the device.
 */
public class CloudDataKeyParamInfo {

	public static CloudDataKey getCloudDataKeyObject(Context context) {
		String time = new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(new Date());
		CloudDataKey key = new CloudDataKey();
		// A missing city id gives "", not null.
		key.setCitycode(SPrefUtil.getInstance(context).getValue("cityid", ""));
		key.setSeqno(IdGenerator.generateRandomId(20, 0));
		key.setImei(NetworkUtil.getDeviceId(context));
		// Both slices come from the same formatted string, so date and time always describe one
		// instant.
		key.setTxndate(time.substring(0, 8));
		key.setTxntime(time.substring(8, 14));
		return key;
	}
}
