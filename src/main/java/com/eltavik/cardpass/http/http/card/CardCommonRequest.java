/*
 * Drives the charge and read-card flow as a loop between the server and the card. The server
 * replies with APDU commands, the card executes them, and the card's answers go back to the server
 * until the server ends the exchange. cardRequest posts one step, and sendCardProcess handles each
 * reply, calling cardRequest again for the next round. readCard starts the loop with a read-card
 * request and maps the final result to a CardBean. checkCardException separately asks whether an
 * earlier charge needs recovery.
 */
package com.eltavik.cardpass.http.http.card;

import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;
import com.eltavik.cardpass.bean.newreadcard.CardBean;
import com.eltavik.cardpass.bean.newreadcard.CardCMDResponse;
import com.eltavik.cardpass.nfc.ApduResponse;
import com.eltavik.cardpass.nfc.CardProtocol;
import com.eltavik.cardpass.http.http.HttpSubscriber;
import com.eltavik.cardpass.http.result.ResponseErrorExcept;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 充值与读卡相关请求
 */
public class CardCommonRequest {
    /**
     * A flow ends through one of these two callbacks. onCardProcessFinish receives the last server
     * reply; onCardRequestError receives a network or card failure.
     */
    public interface CardRequest {
        void onCardProcessFinish(CardCMDResponse<LinkedTreeMap<String, Object>> response);

        void onCardRequestError(ResponseErrorExcept except);
    }

    /**
     * 开始充值请求
     */
    public static void cardRequest(Object cmd, final CardProtocol cardProtocol, final ApduResponse.ApduChannel channel, final CardRequest request) {
        // Each round is a fresh subscription. A successful reply goes straight to sendCardProcess,
        // which may call back here for the next round.
        CardHttpRequest.getInstance().cardRequest(cmd).subscribe(new HttpSubscriber<CardCMDResponse<LinkedTreeMap<String, Object>>>() {
            @Override
            public void onSuccess(CardCMDResponse<LinkedTreeMap<String, Object>> response) {
                sendCardProcess(response, cardProtocol, channel, request);
            }

            @Override
            public void someThingWrong(ResponseErrorExcept except) {
                request.onCardRequestError(except);
            }
        });
    }

    /**
     * 发送充值流程
     */
    public static void sendCardProcess(CardCMDResponse<LinkedTreeMap<String, Object>> response, CardProtocol cardProtocol, ApduResponse.ApduChannel channel, CardRequest request) {
        // The list comes from Gson's untyped map, so each element is cast to a LinkedTreeMap of
        // commands. A null list means the reply carries no commands.
        List list = (List) response.getData().get("apdus");
        Map<String, String> nextCardResponse = new LinkedHashMap<>();
        if (list != null) {
            //执行apdu拿到数据
            try {
                // Every command in the list runs on the card before the end-marker check, so the
                // final batch is executed even when it ends the flow. Any exception stops the loop
                // with a user-facing ResponseErrorExcept.
                nextCardResponse = cardProtocol.executeApdus(channel, list, true);
            } catch (Exception e) {
                request.onCardRequestError(new ResponseErrorExcept("读卡失败，请重新拍卡"));
                return;
            }
            // After these loops, oper holds the last string value of the last command entry with
            // spaces removed, and values inside nested maps are scanned too. For example, the
            // entries {a: "00 B0"} then {b: {c: "FF CD 01"}} leave oper as "FFCD01".
            String oper = "";
            for (Object object : list) {
                for (Map.Entry<String, Object> entry : ((LinkedTreeMap<String, Object>) object).entrySet()) {
                    Object object1 = entry.getValue();
                    //是否是一个String
                    if (object1 instanceof String) {
                        String apdu = (String) object1;
                        oper = apdu.trim().replace(" ", "").replace(" ", "");
                    }
                    //是否是一个Map
                    if (object1 instanceof LinkedTreeMap) {
                        LinkedTreeMap<String, Object> objectMap = (LinkedTreeMap<String, Object>) (object1);
                        for (Map.Entry<String, Object> entry1 : objectMap.entrySet()) {
                            String apdu = (String) entry1.getValue();
                            oper = apdu.trim().replace(" ", "").replace(" ", "");
                        }
                    }
                }
            }

            //判断最后一条apdu指令
            StringBuilder stringBuilder = new StringBuilder(oper);
            // A command shorter than four characters, or an empty command list, is not the end marker.
            String cmd = stringBuilder.length() < 4 ? stringBuilder.toString() : stringBuilder.substring(0, 4);
            // The comparison is case-sensitive, so a lower-case ffcd prefix does not end the flow.
            if (cmd.equals("FFCD")) {
                request.onCardProcessFinish(response);
                return;
            }
        } else if (response.getData().get("oper").equals("ReadCard")) {
            request.onCardProcessFinish(response);
            return;
        }
        //发送这张卡的数据
        response.getData().remove("apdus");
        response.getData().putAll(nextCardResponse);
        Map<String, Object> reqContent = new LinkedHashMap<>();
        reqContent.put("trans_data", response.getData());
        cardRequest(reqContent, cardProtocol, channel, request);
    }

    public interface CheckException {
        void noException();

        void hasException();

        void checkError(ResponseErrorExcept except);
    }

    public static void checkCardException(String nettype, String orderCode, final CheckException checkException) {
        CardHttpRequest.getInstance().checkCardException(nettype, orderCode).subscribe(new HttpSubscriber<CardCMDResponse<LinkedTreeMap<String, Object>>>() {
            @Override
            public void someThingWrong(ResponseErrorExcept except) {
                checkException.checkError(except);
            }

            @Override
            public void onSuccess(CardCMDResponse<LinkedTreeMap<String, Object>> response) {
                //解析data是否需要恢复
                Map<String, Object> transdata = ((Map<String, Object>) response.getData().get("trans_data"));
                Map<String, Object> result = ((LinkedTreeMap<String, Object>) (transdata.get("result")));
                boolean isNeedRevert = false;//是否需要恢复
                if (result.containsKey("is_need_revert"))
                    isNeedRevert = result.get("is_need_revert").toString().equals("true");
                if (isNeedRevert)
                    checkException.hasException();
                else
                    checkException.noException();
            }
        });
    }

    /**
     * 读卡
     */
    public static void readCard(String vrfItem, CardProtocol cardProtocol, ApduResponse.ApduChannel channel, final ReadCard readCard) {
        cardRequest(CardProtocol.buildReadCardRequest(vrfItem), cardProtocol, channel, new CardRequest() {
            @Override
            public void onCardProcessFinish(CardCMDResponse<LinkedTreeMap<String, Object>> response) {
                //读卡信息成功
                LinkedTreeMap<String, Object> cardMap = (LinkedTreeMap<String, Object>) response.getData().get("result");
                Gson gson = new Gson();
                String cardStr = gson.toJson(cardMap);
                CardBean cardBean = gson.fromJson(cardStr, CardBean.class);
                readCard.onCardReadFinish(cardBean);
            }

            @Override
            public void onCardRequestError(ResponseErrorExcept except) {
                readCard.onCardReadError(except);
            }
        });
    }

    public interface ReadCard {
        void onCardReadFinish(CardBean cardBean);

        void onCardReadError(ResponseErrorExcept except);
    }
}
