/*
 * Given the account institution and merchant ids, it asks the backend for SDK resources and for
 * the first notice page, then may start the socket service. Both requests carry the city of the
 * stored user's card. onCreate builds the API client and preference store that onStartCommand
 * relies on. Responses go to the callbacks handed to each request. parseOpenCardIcon turns an icon
 * JSON into an OpenCardIconInfo that is handled on a new thread.
 */
package com.brabetix.baseview.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.tool.retain.SPrefUtil;
import com.brabetix.baseview.common.HceApiClient;
import com.brabetix.baseview.common.SdkConstants;
import com.brabetix.baseview.module.OpenCardIconInfo;
import com.brabetix.baseview.galnelin.ParameterInfo;
import com.galnelin.hce.sdk.galnelin.CardInfo;
import com.galnelin.hce.sdk.galnelin.HceSdkApi;
import com.galnelin.hce.sdk.galnelin.HceSdkFactory;

public class GetInitService extends Service {

    private HceApiClient apiClient;
    SPrefUtil prefUtil;
    private String instId;
    private String mchntId;
    private HceSdkApi hceApi;

    /**
     * Null or empty JSON is ignored. Otherwise the parsed info is processed by OpenCardIconTask,
     * off the calling thread.
     */
    static void parseOpenCardIcon(GetInitService service, String json) {
        if (!TextUtils.isEmpty(json)) {
            OpenCardIconInfo info = new Gson().fromJson(json, OpenCardIconInfo.class);
            new Thread(new OpenCardIconTask(service, info)).start();
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();

        apiClient = new HceApiClient(this);
        prefUtil = SPrefUtil.getInstance(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The intent can be null when the system restarts the service, and then all work is
        // skipped.
        if (intent != null) {
            instId = intent.getStringExtra("INSTID_Account");
            mchntId = intent.getStringExtra("MCHNTID_Account");
            intent.getStringExtra("locationCitycode");

            hceApi = HceSdkFactory.getInstance(this);
            String userid = prefUtil.getValue(SdkConstants.userIdKey,"");
            // Stays "" when no user id is stored or the SDK returns no card for it, so both
            // requests then carry an empty city code.
            String CityCode = "";
            if (!TextUtils.isEmpty(userid)){
                CardInfo info = hceApi.vQuery(userid);
                if (info != null){
                    CityCode = info.getCity();
                }
            }

            ParameterInfo parType1 = new ParameterInfo();
            parType1.setInstid(instId);
            parType1.setMchntid(mchntId);
            parType1.setCity_code(CityCode);

            apiClient.getSdkResource(parType1,new InfoCallback(this,this));

            ParameterInfo pi = new ParameterInfo();
            pi.setInstid(instId);
            pi.setMchntid(mchntId);
            // Uses the same ids and city as the resource request, and asks for page "1" with a
            // page size of "10".
            pi.setPage("1");
            pi.setPagesize("10");
            pi.setCity_code(CityCode);

            apiClient.getNoticeList(pi,new CardUpdateCallback(this,this));

            int nfcState = HceSdkFactory.getInstance(this).getNFCState(this, (HceService.class.getCanonicalName()));
            // InitService skips its setup on exactly these two NFC states, while here every other
            // state starts the socket service.
            if (13000!=nfcState && 13002!=nfcState){
                Intent ssIntent = new Intent(GetInitService.this, TimedSocketService.class);
                startService(ssIntent);
            }
        }

        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

}
