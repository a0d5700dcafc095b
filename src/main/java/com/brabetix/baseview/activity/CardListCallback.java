/*
 * Receives the SDK's card list result and hands the outcome to the card list activity's handler.
 * On failure it logs the code and message and sends message 2. On success it parses the JSON into
 * a ParameterInfo and builds one extra entry from that object's own top-level fields. It appends
 * that entry and then the returned cloud cards to the activity's list, and sends message 1 so the
 * handler shows the list.
 */
package com.brabetix.baseview.activity;

import android.content.Context;

import com.google.gson.Gson;
import com.brabetix.baseview.common.LogUtil;
import com.brabetix.baseview.module.CloudCardListsInfo;
import com.brabetix.baseview.galnelin.ParameterInfo;
import com.galnelin.hce.sdk.galnelin.HceSdkCallback;

final class CardListCallback extends HceSdkCallback {

    private CardListActivity cardListActivity;

    CardListCallback(CardListActivity cardListActivity, Context context){
        super(context);
        this.cardListActivity = cardListActivity;
    }

    @Override
    public void onCode(String code, String message){
        super.onCode(code, message);
        LogUtil.printError(this.cardListActivity.tag,"code="+code+"  error="+message);
        this.cardListActivity.handler.sendEmptyMessage(2);
    }

    @Override
    public void onComplete(Object object){
        // The result must be a String holding JSON, because any other object makes this cast
        // throw.
        String json = (String) object;
        super.onComplete(json);
        LogUtil.printError(this.cardListActivity.tag,"result="+json);
        Gson gson = new Gson();
        ParameterInfo parameterInfo = gson.fromJson(json,ParameterInfo.class);

        // The response's own fee, benefit, photo, city and state fields become a list entry of
        // their own, ahead of the cloud cards.
        CloudCardListsInfo cloudCardListsInfo  = new CloudCardListsInfo();

        cloudCardListsInfo.setBasefee(parameterInfo.getBasefee());
        cloudCardListsInfo.setBenefitmsg(parameterInfo.getBenefitmsg());
        cloudCardListsInfo.setCardphotopath(parameterInfo.getCardphotopath());
        cloudCardListsInfo.setCitycode(parameterInfo.getCitycode());
        cloudCardListsInfo.setCityname(parameterInfo.getCityname());
        cloudCardListsInfo.setBizState(parameterInfo.getBizState());

        // Items are appended to what the list already holds, not swapped in. For example, a
        // response with two cloud cards grows the list by three: the summary entry first, then the
        // two cards.
        this.cardListActivity.cardList.add(cloudCardListsInfo);
        this.cardListActivity.cardList.addAll(parameterInfo.getCloudCardLists());
        this.cardListActivity.handler.sendEmptyMessage(1);
    }
}
