/*
 * Receives each command APDU from a HostApduService, turns it into upper-case hex and decides the
 * hex response, keeping per-session state set by SELECT. A SELECT (00 A4) looks up the AID in the
 * shared AppConfigHolder.config, either directly under apps or through the apps.IDX alias map. It
 * records appKey, appConfig, cardType, supported and matchState. Later commands go to
 * HceCommandDispatcher for C4 FB/FE and to WalletCommandHandler for 80 CA. Anything else needs a
 * successful SELECT, then goes to ApduRouter when matchState is 0 or to the dispatcher when it is
 * 1. The service field is set only in onCommand, so onCommand must run before sendMacResponse.
 */
package com.galnelin.sdk.cardCos.hce;

import android.content.Context;
import android.nfc.cardemulation.HostApduService;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.galnelin.sdk.cardCos.hce2.HceCommandDispatcher;
import com.galnelin.sdk.cardCos.common.AppConfigHolder;
import com.galnelin.sdk.cardCos.common.ApduHeader;
import com.galnelin.sdk.cardCos.common.ApduValidator;
import com.galnelin.sdk.cardCos.common.CardCodec;
import com.galnelin.sdk.cardCos.storage.CardFormatUtil;
import com.galnelin.sdk.cardCos.storage.CardSession;
import com.galnelin.sdk.cardCos.storage.CryptoConfig;
import com.galnelin.sdk.cardCos.storage.MacInfoBuilder;
import com.galnelin.sdk.cardCos.model.SocketMACInfo;
import com.galnelin.sdk.cardCos.model.UpdataCardSFI;
import com.galnelin.sdk.cardCos.galnelinAPI.HceCallBack;

import java.util.ArrayList;

public class HceApduHandler {

	private Handler handler;
	private ApduHeader apduHeader;
	private TransactionState state;
	private boolean cryptoEnabled;
	private HceCommandDispatcher dispatcher;
	private ApduRouter router;
	private WalletCommandHandler walletHandler;
	private String tag = "HceCardUtil";
	private HostApduService service;
	private String sourceId;
	HceCallBack callBack;
	/**
	 * True only after a SELECT whose response passes ApduValidator.isSuccess; it gates every
	 * command that parseApdu does not answer earlier.
	 */
	private boolean supported = false;
	private String cardType = "";
	ArrayList<UpdataCardSFI> sfiList = new ArrayList<UpdataCardSFI>();
	JsonObject appConfig = null;
	String appKey = "";


	/**
	 * Set by SELECT to 1 when appKey appears in AppIdList.ids, which selects the dispatcher path,
	 * and to 0 otherwise, which selects the router path.
	 */
	String matchState = "0";


	Context context;
	public HceApduHandler(Context context) {
		// ResponseHandler is given this instance, and sendMacResponse posts CardSession messages
		// to it.
		handler = new ResponseHandler(this);
		this.context = context;
		apduHeader = new ApduHeader();
		// This instance is separate from the router's own WalletCommandHandler, and only the 80 CA
		// path uses it.
		walletHandler = new WalletCommandHandler(context);
		state = new TransactionState();
		// Read once at construction; every later route and dispatch call uses this stored flag.
		cryptoEnabled = CryptoConfig.isEnabled();
		dispatcher = new HceCommandDispatcher(context);
		router = new ApduRouter(context);
	}

	/**
	 * 解析指令APDU，返回响应APDU
	 */
	private String parseApdu(byte[] apdu){
		String rApdu = "";
		try {
			String apduStr = CardFormatUtil.bytesToHex(apdu);
			// Empty hex reports UNKNOWN_ERROR through the callback, while fewer than eight hex
			// characters return INVALID_COMMAND without a callback.
			if (TextUtils.isEmpty(apduStr)) {
				rApdu = CardCodec.UNKNOWN_ERROR;
				callBack.onError(rApdu);
				return rApdu;
			}

			if (apduStr.length() < 8) {
				rApdu = CardCodec.INVALID_COMMAND;
				return rApdu;
			}

			apduStr = apduStr.toUpperCase();
			apduHeader.cla = apduStr.substring(0, 2);
			apduHeader.ins = apduStr.substring(2, 4);
			apduHeader.p1 = apduStr.substring(4, 6);
			apduHeader.p2 = apduStr.substring(6, 8);

			// SELECT：按AID查找应用配置
			if (("00".equals(apduHeader.cla) && "A4".equals(apduHeader.ins))) {
				try {
					apduHeader.lc = apduStr.substring(8, 10);
					// Lc counts bytes, and each byte is two hex characters: Lc 07 gives 14, so the
					// AID is characters 10 to 24. A shorter body throws, is caught below, and the
					// empty response is returned.
					int len = CardFormatUtil.hexToInt(apduHeader.lc)<<1;
					String downappKey = apduStr.substring(10, 10 + len);
					if (!TextUtils.isEmpty(downappKey))
						downappKey = downappKey.toUpperCase();

					JsonObject config = AppConfigHolder.config;
					try {
						JsonObject appConfigs = config.getAsJsonObject("apps");
						// The AID is tried directly first; otherwise apps.IDX maps it to another
						// key in apps. appKey is assigned only on a hit, so after a miss it keeps
						// the previous value.
						appConfig = appConfigs.getAsJsonObject(downappKey);
						if (appConfig != null) {
							appKey = downappKey;
						} else {
							JsonObject idxObj = appConfigs.getAsJsonObject("IDX");
							if (idxObj != null) {
								JsonPrimitive aidObj = idxObj.getAsJsonPrimitive(downappKey);
								if (aidObj != null) {
									String appKeys = aidObj.getAsString();
									appConfig = appConfigs.getAsJsonObject(appKeys);
									appKey = appKeys;
								} else
									appConfig = null;
							} else
								appConfig = null;
						}

						try {

							// cardType becomes wallet only when the config has AID_DATA; that
							// value followed by SW_OK forms the SELECT response, and without it
							// rApdu stays empty.
							if (appConfig != null) {
								JsonPrimitive aid = appConfig.getAsJsonPrimitive("AID_DATA");
								if (aid != null) {
									rApdu = aid.getAsString() + CardCodec.SW_OK;
									cardType = "wallet";
								}
							} else {
								rApdu = CardCodec.NOT_FOUND;
							}
						} catch (Exception aide) {
							aide.printStackTrace();
							rApdu = CardCodec.NOT_FOUND;
						}
						supported = ApduValidator.isSuccess(rApdu);
						// The loop acts only when appKey is non-empty. It stops with 1 at the
						// first case-insensitive match; a mismatch before that sets 0.
						for (int i = 0; i < AppIdList.ids.length; i++) {
							if (!TextUtils.isEmpty(appKey)) {
								String providedAid = AppIdList.ids[i].toUpperCase();
								if (appKey.equals(providedAid)) {
									matchState = "1";
									break;
								} else {
									matchState = "0";
								}
							}
						}

					} catch (Exception appConfige) {
						appConfige.printStackTrace();
					}

				} catch (Exception aide) {
					aide.printStackTrace();
				}
				return rApdu;
			}

			// These three commands are answered before the supported check, so they work without a
			// prior SELECT.
			if (("C4".equals(apduHeader.cla) && "FB".equals(apduHeader.ins))) {
				return dispatcher.dispatch(apduStr, appKey, this.appConfig, cryptoEnabled, handler, callBack);
			}

			if (("C4".equals(apduHeader.cla) && "FE".equals(apduHeader.ins))) {
				return dispatcher.dispatch(apduStr, appKey, this.appConfig, cryptoEnabled, handler, callBack);
			}

			if (("80".equals(apduHeader.cla) && "CA".equals(apduHeader.ins))) {
				return walletHandler.getData(apduStr, handler);
			}

			if (!supported) {
				rApdu = CardCodec.NOT_FOUND;
				callBack.onError(rApdu);
				return rApdu;
			}

			if ("0".equals(matchState)) {
				return router.route(apduStr,appKey,this.appConfig,cryptoEnabled,cardType,handler,callBack);
			}

			if ("1".equals(matchState)) {
				return dispatcher.dispatch(apduStr, appKey, this.appConfig, cryptoEnabled, handler, callBack);
			}



		} catch (Exception e) {
			e.printStackTrace();
		}

		// Reached after a swallowed exception, or when matchState is neither 0 nor 1; rApdu then
		// holds whatever was set before.
		return rApdu;
	}

	/**
	 * 重置HCE进行新一轮的核心数据交换
	 */
	final void reset(){
		// Clears only sfiList and appConfig; supported, appKey, cardType and matchState keep their
		// values until the next SELECT.
		sfiList = new ArrayList<UpdataCardSFI>();
		appConfig = null;
	}

	public int  sendMacResponse(SocketMACInfo info, String MdeCmd){
		try {
			// A non-empty response that is not a success status is sent, reported through onCmd
			// and onError with 214, and the method returns 203. An empty response sends
			// EMPTY_RESPONSE and also returns 203.
			if (!TextUtils.isEmpty(MdeCmd) && !ApduValidator.isSuccess(MdeCmd)) {
				byte[] responseApdu = CardFormatUtil.hexToBytes(MdeCmd);
				service.sendResponseApdu(responseApdu);
				String cmd = info != null ? info.getApduStr() : "";
				callBack.onCmd(cmd, MdeCmd );
				callBack.onError("214");
				return 203;
			}

			if (TextUtils.isEmpty(MdeCmd)) {
				byte[] responseApdu = CardFormatUtil.hexToBytes(CardCodec.EMPTY_RESPONSE);
				service.sendResponseApdu(responseApdu);
				return 203;
			}
			byte[] responseApdu = CardFormatUtil.hexToBytes(MdeCmd);
			service.sendResponseApdu(responseApdu);
			// A success response must hold at least 16 hex characters: the first 8 become mac and
			// the next 8 uid. A shorter one throws after sending, is caught, and the method
			// returns 0.
			String mac = MdeCmd.substring(0, 8);
			String uid = MdeCmd.substring(8, 16);

			CardSession cardSession = new CardSession();
			String apduStr = "";

			if (info != null) {

				MacInfoBuilder macInfo = new MacInfoBuilder();
				macInfo.setUid(uid);
				macInfo.setMac1(info.getMac1());
				macInfo.setMac(mac);
				// This local shadows the field, so the oc value comes from the shared
				// AppConfigHolder.config, not from the selected app's config.
				JsonObject appConfig = AppConfigHolder.config;
				if (appConfig != null) {
					JsonPrimitive DE131 = appConfig.getAsJsonPrimitive("oc");
					if (DE131 != null) {
						macInfo.setOc(DE131.getAsString());
					}
				}

				cardSession.setToken(info.getPosid());
				cardSession.setUserId(info.getTrade_date());
				cardSession.setSecret(info.getTradeType());
				cardSession.setSessionKey(info.getTrade_type());
				cardSession.setAppId(info.getTradeAmt());
				cardSession.setDeviceId(info.getTrade_time());
				cardSession.setRandomKeyName(info.getRandom());
				cardSession.setSignature(info.getOfflineNum());
				cardSession.setCardNo(info.getMac1());
				cardSession.setCardInfo(macInfo);

				apduStr = info.getApduStr();
			}

			// The message is posted even when info is null, and then carries an empty CardSession
			// with what 0.
			Message msg = new Message();
			msg.obj = cardSession;
			msg.what = 0;
			handler.sendMessage(msg);

			callBack.onCmd(apduStr, MdeCmd );

		} catch (Exception e) {
			e.printStackTrace();
		}
		return 0;
	}

	public String handleApdu(Context context, byte[]  commandApdu) {

		String resp = "";
		try{
			// Without a loaded global config every command gets NOT_FOUND; this method only
			// returns the response and sends nothing, unlike onCommand.
			if (AppConfigHolder.config != null)
				resp = parseApdu(commandApdu);
			else
				resp = CardCodec.NOT_FOUND;

		}catch (Exception e) {
			e.printStackTrace();
		}
		return resp;
	}

	public void resetState(Context context) {
		try {
			reset();
		}catch (Exception e) {
			e.printStackTrace();
		}

	}

	public void onCommand(Context service, String deactivationReason, byte[] commandApdu, HceCallBack call) {
		try {
			// The Context must be a HostApduService, or the cast throws and nothing is sent; the
			// service and the callback are kept for sendMacResponse.
			this.service = (HostApduService)service;
			sourceId = deactivationReason;
			this.callBack = call;
			String MdeCmd = parseApdu(commandApdu);
			// A result of 251 sends no response here, and an empty result is answered with
			// NOT_FOUND.
			if ("251".equals(MdeCmd))
				return;
			if (!TextUtils.isEmpty(MdeCmd)) {
				byte[] MdeReqCmd = CardFormatUtil.hexToBytes(MdeCmd);
				this.service.sendResponseApdu(MdeReqCmd);
			} else {
				byte[] MdeReqCmd = CardFormatUtil.hexToBytes(CardCodec.NOT_FOUND);
				this.service.sendResponseApdu(MdeReqCmd);
			}
			// onCmd receives the raw result, which may be empty even when NOT_FOUND was sent.
			call.onCmd(CardFormatUtil.bytesToHex(commandApdu), MdeCmd);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
