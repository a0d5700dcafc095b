/*
 * Gives the host app one process-wide entry point for virtual transit cards. It checks the
 * caller's account details, writes them to shared preferences, and passes card queries, card
 * updates and consume uploads to CardServiceClient and CardTransactor. Those results come back
 * through listener callbacks. During a tap, processCommand sends each APDU through HceServiceUtil
 * inside an inner callback, which logs the command, keeps the latest card info and pulls out a
 * city code. onDeactivated saves that log and then clears it. Several methods read preference keys
 * that others write, such as "user_id" and "cityid", so the order of calls changes the results.
 */
package com.galnelin.hce.sdk.hceservice;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.nfc.NfcAdapter;
import android.nfc.cardemulation.CardEmulation;
import android.nfc.cardemulation.HostApduService;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tool.model.AttachInfo;
import com.tool.model.UrlInfo;
import com.tool.retain.ConfigUtil;
import com.tool.retain.SPrefUtil;
import com.tool.common.AppLogger;
import com.tool.common.InitChecker;
import com.tool.common.NetworkUtil;
import com.tool.util.ServiceConfig;
import com.vfchce.tool.util.DeviceIdentity;
import com.vfchce.tool.util.model.VCardInfo;
import com.galnelin.hce.sdk.log.CardLogWriter;
import com.galnelin.hce.sdk.model.AidListInfo;
import com.galnelin.hce.sdk.model.ApduInfo;
import com.galnelin.hce.sdk.model.CloudDataKeyParamInfo;
import com.galnelin.hce.sdk.model.PledgePayInfo;
import com.galnelin.hce.sdk.galnelin.CardInfo;
import com.galnelin.hce.sdk.galnelin.ConfigInfo;
import com.galnelin.hce.sdk.galnelin.HceCallback;
import com.galnelin.hce.sdk.galnelin.HceSdkApi;
import com.galnelin.hce.sdk.galnelin.HceSdkCallback;
import com.galnelin.hce.sdk.galnelin.GalnelinHceInfo;
import com.galnelin.sdk.cardCos.storage.CardFormatUtil;
import com.galnelin.sdk.cardCos.model.CloudDataKey;
import com.galnelin.sdk.cardCos.model.SocketMACInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.ServiceConfigurationError;

public class HceSdkApiImpl implements HceSdkApi {

	/**
	 * volatile makes the double-checked locking in getInstance work: other threads see either null
	 * or a fully built instance.
	 */
	private static volatile HceSdkApiImpl instance = null;
	Context context;
	String logTag = "HceSdkApiUtil";
	SPrefUtil prefs;
	VCardInfo cardInfo;
	/**
	 * Created once in getInstance before the instance exists. initNFC, queryVfcCard, cleanCard and
	 * updateCardData share it, but sendConsumeData builds its own.
	 */
	static CardTransactor cardTransactor;
	private CardServiceClient aidService;
	/**
	 * The inner callback in galnelinUpdateCard reads these fields when queryVfcCard finishes. A
	 * second call made before then overwrites them, so the first flow continues with the second
	 * call's info and callback.
	 */
	GalnelinHceInfo updateInfo;
	HceSdkCallback updateCallback;
	/**
	 * queryVfcCard's server listener reads queryInfo instead of its own parameter, so the newest
	 * call's values win.
	 */
	GalnelinHceInfo queryInfo;
	HceSdkCallback queryCallback;
	String lastCardId;
	/**
	 * These two lists build up across one tap session. onDeactivated empties them after handing
	 * them to the log saver.
	 */
	private ArrayList<String> commandLog = new ArrayList<String>();
	private List<ApduInfo> apduInfos = new ArrayList<ApduInfo>();
	int sequenceNo = -1;
	/**
	 * True while uploadConsume is in flight. sendConsumeData returns early while it is set, and
	 * each completion path of that upload resets it.
	 */
	boolean sending = false;
	/**
	 * Static, so every instance shares one WebSocket manager and one MAC info. Each socket method
	 * creates the manager lazily if it is still null.
	 */
	static SocketMACInfo socketInfo;
	static WebSocketManager socketManager;
	private boolean registered = false;
	/**
	 * Gives each APDU recorded in this session a serial number starting at 0. onDeactivated resets
	 * it.
	 */
	private int serialCounter = 0;
	/**
	 * Set by onDeactivated and cleared by processCommand. While it is set, sendConsumeData first
	 * uploads the APDU log.
	 */
	boolean deactivated = false;
	/**
	 * Static, so the handlers can reconnect to the last URL given to webSocketConnect.
	 */
	private static String webSocketUrl;

	/**
	 * Public, so callers can also build instances outside getInstance. Such instances share only
	 * the static fields.
	 */
	public HceSdkApiImpl(Context context) {
		this.context = context;
		aidService = new CardServiceClient(context);
		prefs = SPrefUtil.getInstance(context);

	}

	/**
	 * Only the first caller's context is kept. CardTransactor and DeviceIdentity are set up before
	 * the instance is published, so they are ready as soon as anyone gets it.
	 */
	public static HceSdkApiImpl getInstance(Context context) {
		if (instance == null) {
			synchronized (HceSdkApiImpl.class) {
				if (instance == null) {
					cardTransactor = new CardTransactor(context);
					DeviceIdentity.init(context);
					instance = new HceSdkApiImpl(context);
				}
			}
		}
		return instance;
	}

	/**
	 * 刷卡完成后上送消费数据.
	 */
	final void vfcCardConsumeCallback(Context context, int code, final HceCallback callback) {
		// When HceState.logSwitch is 1, the result code is also written to the card log.
		if (1L == HceState.logSwitch) {
			new CardLogWriter().write(context, "" + code);
		}
		try {
			AppLogger.d(logTag, "vfcCardConsumeCallback isSend=" + sending);
			// Clearing the flag first lets a new upload start even if an earlier one never reset
			// it. Passing "0" as failDetail skips the early success return that sendConsumeData
			// makes only for "1". Only errors reach the caller; onCode and onComplete are ignored.
			sending = false;
			sendConsumeData(context, "0", new HceSdkCallback<String>() {

				@Override
				public void onCode(String returnCode, String returnMsg) {
				}

				@Override
				public void onComplete(String returnMsg) {
				}

				@Override
				public void onError(String errorCode, String message) {
					callback.onError(errorCode, message);
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 启动HCE服务.
	 */
	final void startHceService() {
		try {
			Intent intent = new Intent();
			String packageName = context.getPackageName();
			String serviceName = ServiceConfig.serviceClassName;
			// An explicit intent from the app's own package and the configured service class name.
			// Only ServiceConfigurationError is caught, so other failures reach the caller.
			intent.setComponent(new ComponentName(packageName, serviceName));
			context.startService(intent);
		} catch (ServiceConfigurationError e) {
			e.printStackTrace();
		}
	}

	/**
	 * 注册aid接口.
	 * 
	 * @param description
	 *            描述服务
	 * @param listInfo
	 *            AidListInfo
	 * @param category
	 *            分类
	 */
	@Override
	public void dynamicRegisterAid(String description, AidListInfo listInfo, String category) {

		// The registration result is not reported; both listener methods are empty.
		aidService.registerAid(description, listInfo, new IResponseListener() {

			@Override
			public void onSuccess(String message) {
			}

			@Override
			public void onFailed(String errorCode, String message) {
			}
		});
	}

	/**
	 * 支持城市判断指令
	 * 
	 * @param context
	 *            mobile端的上下文 Activity
	 */
	@Override
	public String getByCardState(Context context) {
		String result = "";
		SPrefUtil.getInstance(context).getValue("cityid", "");
		return result;
	}

	/**
	 * @Description: 公交卡状态查询接口(店员流程，卡激活) 参数说明: @param context
	 */
	@Override
	public String getBusState(Context context) {
		// The city comes from the "cityid" preference, which updateCardData writes.
		String cityName = SPrefUtil.getInstance(context).getValue("cityid", "");
		String result = CardCodeUtil.getBusState(context, cityName);
		return result;
	}

	/**
	 * @Description: 地铁卡状态查询接口(店员流程，卡激活) 参数说明: @param context
	 */
	@Override
	public String getMetroState(Context context) {

		String cityName = SPrefUtil.getInstance(context).getValue("cityid", "");
		String result = CardCodeUtil.getMetroState(context, cityName);
		return result;

	}

	@Override
	public String getDeviceId(Context context) {
		return DeviceIdentity.getDeviceId(context);
	}

	@Override
	public int getNFCState(Context context, String serviceName) {
		// The checks run in order and the first failure returns its code. For example, a device
		// with NFC switched off returns 13001 before the HCE feature is looked at. Below API 19 no
		// check runs and 0 is returned, because CardEmulation only exists from that level.
		if (Build.VERSION.SDK_INT >= 19) {
			NfcAdapter nfcAdapter = NfcAdapter.getDefaultAdapter(context);
			if (nfcAdapter == null) {
				return 13000;
			}
			if (!nfcAdapter.isEnabled()) {
				return 13001;
			}
			if (!context.getPackageManager().hasSystemFeature("android.hardware.nfc.hce")) {
				return 13002;
			}
			// Returns 13004 unless the given service is the default handler for the payment
			// category.
			if (!CardEmulation.getInstance(NfcAdapter.getDefaultAdapter(context)).isDefaultServiceForCategory(
					new ComponentName(context.getApplicationContext(), serviceName), "payment")) {
				return 13004;
			}
		}
		return 0;
	}

	/**
	 * 初始化hceSdk相关信息.
	 * 
	 * @param context
	 * @param hceInfo
	 *            GalnelinHceInfo相关信息
	 * @return 是否执行成功信息
	 */
	@Override
	public String initHceApi(Context context, GalnelinHceInfo hceInfo) {
		// 初始化
		if (hceInfo == null) {
			// Checked in order: a null object gives "201", an empty instid "202", an empty Mchntid
			// "203".
			return "201";
		}
		if (TextUtils.isEmpty(hceInfo.getInstid())) {
			return "202";
		}
		if (TextUtils.isEmpty(hceInfo.getMchntid())) {
			return "203";
		}
		SPrefUtil prefs = SPrefUtil.getInstance(context);
		prefs.setValue("instid", hceInfo.getInstid());
		prefs.setValue("Mchntid", hceInfo.getMchntid());
		// City and name are written only when non-empty, so stored values survive a call that
		// leaves them out. The token and phone are always overwritten.
		if (!TextUtils.isEmpty(hceInfo.getLocationCity())) {
			prefs.setValue("locationCity", hceInfo.getLocationCity());
		}
		if (!TextUtils.isEmpty(hceInfo.getLocationName())) {
			prefs.setValue("locationName", hceInfo.getLocationName());
		}
		prefs.setValue("cur_account_token", hceInfo.getLoginToken());
		prefs.setValue("cur_account_phone", hceInfo.getPhone());
		AppInitializer initializer = new AppInitializer(context);
		// Initialization runs and pending APDU logs are uploaded before the logout check.
		initializer.init();
		ApduLogUploader logUploader = new ApduLogUploader(context);
		logUploader.send("", "1");

		try {
			// When InitChecker asks for a logout, all card data and preferences are wiped and
			// "102" is returned. An exception from the check is swallowed and the method returns
			// "000000".
			if (InitChecker.needLogout(prefs)) {
				logout();
				return "102";
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "000000";
	}

	@Override
	public int initNFC(Activity activity, int state, String serviceName) {
		int resultState;

		// Repeats the adapter and enabled checks from getNFCState, with the same codes, but checks
		// neither the API level nor the default payment service before calling the shared
		// CardTransactor.
		NfcAdapter nfcAdapter = NfcAdapter.getDefaultAdapter(activity);
		if (nfcAdapter == null) {
			resultState = 13000;
			return resultState;
		} else {
			if (!nfcAdapter.isEnabled()) {
				resultState = 13001;
				return resultState;
			}
		}
		int result = cardTransactor.initNfc(activity, state, serviceName);
		return result;

	}

	@Override
	public void initProcessCommand(Context context) {

	}

	/**
	 * The no-argument Handler binds to the Looper of the constructing thread, so this object must
	 * be built on a thread that has one.
	 */
	Handler sendHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			// Message 99 with no MAC info yet closes the socket and reconnects to the stored URL;
			// once MAC info exists it sends a heartbeat instead.
			if (msg.what == 99) {
				if (socketInfo == null) {
					webSocketClosing(context);
					webSocketConnect(context, webSocketUrl);
				} else {
					webSocketHeartbeat(socketInfo.getHost(), socketInfo.getPath());
				}
			}
		};
	};

	/**
	 * Passed to WebSocketManager's connect and heartbeat calls, so socket events arrive here on
	 * the constructing thread's Looper.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			if (msg.what == 1) {
				Bundle bundle = msg.getData();
				if (bundle != null) {
					AppLogger.d(logTag, "SocketMACInfo:" + bundle.getString("SocketMACInfo"));
					// Gson returns null for null or empty input; in that case the current
					// socketInfo is applied again.
					SocketMACInfo info = new Gson().fromJson(bundle.getString("SocketMACInfo"), SocketMACInfo.class);
					if (info == null) {
						updateSocketInfo(context, socketInfo);
					} else {
						updateSocketInfo(context, info);
					}
				} else {
					updateSocketInfo(context, socketInfo);
				}
			} else if (msg.what == 99) {
				if (socketInfo == null) {
					webSocketClosing(context);
					webSocketConnect(context, webSocketUrl);
				} else {
					webSocketHeartbeat(socketInfo.getHost(), socketInfo.getPath());
				}
			}
		}
	};

	/**
	 * A null argument is ignored. The first non-null call creates the manager and connects if a
	 * URL is stored, and every call then pushes the MAC info to the manager.
	 */
	private void updateSocketInfo(Context context, SocketMACInfo socketInfo) {
		// 添加socketMAC参数
		if (socketInfo != null) {
			this.socketInfo = socketInfo;
			if (socketManager == null) {
				socketManager = WebSocketManager.getInstance(context);
				if (!TextUtils.isEmpty(webSocketUrl)) {
					socketManager.connect(webSocketUrl, handler);
				}
			}
			socketManager.setMacInfo(socketInfo);

		}
	}

	/**
	 * 从80DC写卡指令中解析出城市代码并保存.
	 */
	private void savePostCity(String str) {
		// Example: a command starting "80DC", two more characters, "1E" at offset 6 and length
		// byte "26" at offset 8. hexToInt gives 38, so tagEnd = 38*2+10 = 86. tagValue is
		// characters 10–86, which is 76 characters, and postCity is its characters 72–76.
		if (!TextUtils.isEmpty(str)) {
			if (str.length() >= 4) {
				String rspSend = str.substring(0, 4);
				if ("80DC".equals(rspSend)) {
					if (str.length() >= 8) {
						// The value that NetworkUtil.decodeString returns for these two characters
						// must equal 1E in either case.
						String tagName = NetworkUtil.decodeString(str.substring(6, 8));
						if (("1E".equals(tagName) || "1e".equals(tagName)) && str.length() >= 10) {
							int tagEnd = CardFormatUtil.hexToInt(str.substring(8, 10)) * 2 + 10;
							// Stops when the computed end is below the value start or runs past
							// the string.
							if (tagEnd < 10 || tagEnd > str.length()) {
								return;
							}
							String tagValue = str.substring(10, tagEnd);
							if (!TextUtils.isEmpty(tagValue)) {
								// The city sits at offset 72, so a value shorter than 76
								// characters is ignored.
								if (tagValue.length() >= 76) {
									String postCity = tagValue.substring(72, 76);
									prefs.setValue("postCity", postCity);
								}
							}

						}
					}
				}
			}
		}

	}

	private void recordApdu(String code, String arrive) {
		ApduInfo apduInfo = new ApduInfo();
		// Post-increment, so the first record of a session gets "0". The first argument is stored
		// as receice and the second as send; onCmd passes its own arguments in that order.
		apduInfo.setSerialNumber(serialCounter++ + "");
		apduInfo.setReceice(code);
		apduInfo.setSend(arrive);
		apduInfos.add(apduInfo);
	}

	final void logCommand(String arrive) {
		// For example, "00A4" is stored as " 00A4, ".
		commandLog.add(" " + arrive + ", ");
	}

	@Override
	public void onDeactivated(Context context, int reason) {
		// The log is saved before the lists are cleared because the same list objects are passed
		// to saveLog. Resetting the counter makes the next tap start again at 0.
		deactivated = true;
		new ApduLogUploader(context).saveLog(cardInfo, "" + sequenceNo, lastCardId, commandLog, apduInfos);
		HceServiceUtil.reset(context, reason);
		commandLog.clear();
		apduInfos.clear();
		serialCounter = 0;
	}

	@Override
	public void post(String url, String action, String data, String extra, int type, final HceSdkCallback callback) {
		// Success goes to onComplete and failure to onError; onCode is never called.
		aidService.post(url, action, data, extra, type, new IResponseListener() {

			@Override
			public void onSuccess(String message) {
				callback.onComplete(message);
			}

			@Override
			public void onFailed(String errorCode, String message) {
				callback.onError(errorCode, message);
			}
		});
	}

	@Override
	public byte[] processCommand(HostApduService hostService, byte[] command, HceCallback hceCallback) {
		// Clearing the flag stops sendConsumeData from uploading the APDU log in the middle of a
		// session. The wrapper lets this instance see every step, and HceServiceUtil's response
		// bytes go straight back to the host service.
		deactivated = false;
		byte[] result = HceServiceUtil.processApdu(hostService, command, new vfcCardCallback(hceCallback, hostService));
		return result;
	}

	/**
	 * Each event is passed to the caller's callback first, and only then updates this instance's
	 * state.
	 */
	class vfcCardCallback implements HceCallback {

		HceCallback hceCallback;
		HostApduService hostService;

		vfcCardCallback(HceCallback hceCallback, HostApduService hostService) {
			this.hceCallback = hceCallback;
			this.hostService = hostService;
		}

		@Override
		public void onSuccess(int code, int sum, int extra, int trafficType, int state) {
			hceCallback.onSuccess(code, sum, extra, trafficType, state);
			// The host service serves as the Context for the consume upload that follows a
			// successful tap.
			vfcCardConsumeCallback(hostService, code, hceCallback);
		}

		@Override
		public void onError(String errorCode, String message) {
			// 在这里做异常逻辑的处理
			hceCallback.onError("" + errorCode, "" + message);
		}

		@Override
		public void onVCardInfo(VCardInfo info) {
			// Kept so that onDeactivated can save it with the session log.
			cardInfo = info;
			hceCallback.onVCardInfo(info);
		}

		@Override
		public void onCmd(String arrive, String receice) {

			hceCallback.onCmd(arrive, receice);
			// Each command is logged as text, recorded as an ApduInfo and scanned for a "80DC"
			// city tag.
			logCommand(arrive);
			recordApdu(arrive, receice);
			savePostCity(arrive);
		}

		@Override
		public void onMacSocket(SocketMACInfo info) {
			hceCallback.onMacSocket(info);
		}

	}

	/**
	 * 查询hce卡信息.
	 * 
	 * @param context
	 *            Activity
	 * @param hceInfo
	 *            hce卡相关信息
	 * @param callback
	 *            接口回调
	 */
	@Override
	public void queryVfcCard(Context context, GalnelinHceInfo hceInfo, final HceSdkCallback callback) {
		final AttachInfo attachInfo = new AttachInfo();
		final PledgePayInfo pledgePayInfo = new PledgePayInfo();
		final String type;
		if (hceInfo == null) {
			// Failed checks go to onCode with codes 201 to 204 and stop the call before anything
			// is stored.
			callback.onCode("201", "对象不能为空");
			return;
		}

		if (TextUtils.isEmpty(hceInfo.getInstid())) {
			callback.onCode("202", "机构号不能为空");
			return;
		}

		if (TextUtils.isEmpty(hceInfo.getMchntid())) {
			callback.onCode("203", "商户号不能为空");
			return;
		}

		if (TextUtils.isEmpty(hceInfo.getUserid())) {
			callback.onCode("204", "userid不能为空");
			return;
		}
		SPrefUtil prefs = SPrefUtil.getInstance(context);
		prefs.setValue("instid", hceInfo.getInstid());
		prefs.setValue("Mchntid", hceInfo.getMchntid());
		if (!TextUtils.isEmpty(hceInfo.getLocationCity())) {
			prefs.setValue("locationCity", hceInfo.getLocationCity());
		} else {
			// A missing city or name is filled from preferences into the caller's own object.
			hceInfo.setLocationCity(prefs.getValue("locationCity", ""));
		}
		if (!TextUtils.isEmpty(hceInfo.getLocationName())) {
			prefs.setValue("locationName", hceInfo.getLocationName());
		} else {
			hceInfo.setLocationName(prefs.getValue("locationName", ""));
		}
		prefs.setValue("cur_account_token", hceInfo.getLoginToken());
		prefs.setValue("cur_account_phone", hceInfo.getPhone());
		pledgePayInfo.setInstid(hceInfo.getInstid());
		pledgePayInfo.setMchntid(hceInfo.getMchntid());
		pledgePayInfo.setImei(NetworkUtil.getDeviceId(context));
		pledgePayInfo.setUserid(hceInfo.getUserid());
		// The consume city always comes from the stored preference, which was just updated or left
		// as it was.
		attachInfo.setConsumecardcity(prefs.getValue("locationCity", ""));
		queryInfo = hceInfo;
		queryCallback = callback;
		type = hceInfo.getType();
		aidService.queryCard(pledgePayInfo, attachInfo, new IResponseListener() {
			@Override
			public void onSuccess(String city) {
				// The stored card is reloaded for this user, and its logic number is saved as
				// "cardLogic" for vQuery's fallback.
				cardInfo = CardCodeUtil.getCard(context, queryInfo.getUserid());
				String logic = cardInfo == null ? "" : cardInfo.getLogic();

				if (!TextUtils.isEmpty(logic)) {
					prefs.setValue("cardLogic", logic);
				}

				// 保存接权中返回的城市
				savePostCity(city);

				String deviceId = "";
				deviceId = DeviceIdentity.getDeviceId(context);

				// Type "01" also calls applyCard and reports "000000" only after that succeeds.
				// Other types report success at once.
				if ("01".equals(type)) {

					cardTransactor.applyCard(context, queryInfo.getInstid(), queryInfo.getMchntid(), deviceId,
							deviceId, "2.4.0",
							queryInfo.getIdNumber(), queryInfo.getPhone(), queryInfo.getBankCard(),
							queryInfo.getIssBankNm(), new IResponseListener() {

								@Override
								public void onSuccess(String returnMsg) {
									callback.onCode("000000", "查询成功!");
								}

								@Override
								public void onFailed(String returnCode, String returnMsg) {
									callback.onCode(returnCode, returnMsg);
								}
							});

				} else {
					callback.onCode("000000", "查询成功!");
				}

			}

			@Override
			public void onFailed(String errorCode, String message) {
				// 保存接权中返回的城市
				savePostCity(message);
				callback.onCode(errorCode, message);
			}

		});

	}

	@Override
	public String getVersion() {
		return "2.4.0";
	}

	@Override
	public String setConfig(ConfigInfo configInfo) {
		// Checked in order: null gives "201", then an empty hceUrl, nfcUrl, privateExponent,
		// privateModulus or publicModulus gives "206" to "210". accoutUrl is optional.
		if (configInfo == null) {
			return "201";
		}
		if (TextUtils.isEmpty(configInfo.getHceUrl())) {
			return "206";
		}
		if (TextUtils.isEmpty(configInfo.getNfcUrl())) {
			return "207";
		}
		if (TextUtils.isEmpty(configInfo.getPrivateExponent())) {
			return "208";
		}
		if (TextUtils.isEmpty(configInfo.getPrivateModulus())) {
			return "209";
		}
		if (TextUtils.isEmpty(configInfo.getPublicModulus())) {
			return "210";
		}
		// 保存设置的地址
		prefs.setValue("hceUrl", configInfo.getHceUrl());
		prefs.setValue("nfcUrl", configInfo.getNfcUrl());
		prefs.setValue("accoutUrl", configInfo.getAccoutUrl());
		prefs.setValue("privateExponent", configInfo.getPrivateExponent());
		prefs.setValue("privateModulus", configInfo.getPrivateModulus());
		prefs.setValue("publicModulus", configInfo.getPublicModulus());
		// 赋值修改地址参数
		ConfigUtil.HCE_URL = configInfo.getHceUrl();
		ConfigUtil.nfclog_URL = configInfo.getNfcUrl();
		ConfigUtil.PHP_URL = configInfo.getAccoutUrl();
		ConfigUtil.privateExponent = configInfo.getPrivateExponent();
		ConfigUtil.privateModulus = configInfo.getPrivateModulus();
		ConfigUtil.publicModulus = configInfo.getPublicModulus();
		return "000000";
	}

	/**
	 * 返回服务器地址配置.
	 * 
	 * @return UrlInfo对象
	 */
	@Override
	public UrlInfo getConfig(Context context) {
		UrlInfo urlInfo = new UrlInfo();
		SPrefUtil prefs = SPrefUtil.getInstance(context);
		//先读取内部变量然后读取共享参数
		String hceURL = !TextUtils.isEmpty(ConfigUtil.HCE_URL) ? ConfigUtil.HCE_URL : prefs.getValue("hceUrl", "");
		String nfclogURl = !TextUtils.isEmpty(ConfigUtil.nfclog_URL) ? ConfigUtil.nfclog_URL : prefs.getValue("nfcUrl", "");
		String phpUrl = !TextUtils.isEmpty(ConfigUtil.PHP_URL) ? ConfigUtil.PHP_URL : prefs.getValue("accoutUrl", "");
		urlInfo.setHceUrl(hceURL);
		urlInfo.setNfclogUrl(nfclogURl);
		urlInfo.setPhpURL(phpUrl);
		return urlInfo;
	}

	@Override
	public void sendApduLog(Context context) {
		ApduLogUploader logUploader = new ApduLogUploader(context);
		// The same upload that initHceApi starts, with the same arguments.
		logUploader.send("", "1");
	}

	/**
	 * 发送消费信息.
	 * 
	 * @param context
	 *            上下文
	 * @param failDetail
	 *            失败原因
	 * @param callback
	 *            接口回调
	 */
	@Override
	public void sendConsumeData(final Context context, String failDetail, final HceSdkCallback callback) {
		SPrefUtil prefs = SPrefUtil.getInstance(context);
		// A fresh CardTransactor is used for this call instead of the shared static one.
		final CardTransactor cardTransactor = new CardTransactor(context);
		final CloudDataKey cloudDataKey = CloudDataKeyParamInfo.getCloudDataKeyObject(context);
		AppLogger.d(logTag, "sendConsumeData get cloudDataKey: " + cloudDataKey.toString());
		final String userId = prefs.getValue("user_id", "");
		// Records are looked up for the stored "user_id", and cardToken stays "" when no card is
		// found.
		final String cardList = CardCodeUtil.getRecordList(context, userId, cloudDataKey);
		VCardInfo vCardInfo = CardCodeUtil.getCard(context, userId);
		String cardToken = "";
		if (vCardInfo != null) {
			cardToken = vCardInfo.getToken();
		}
		if (deactivated) {
			sendApduLog(context);
		}
		// With failDetail "1" and no stored records there is nothing to send, so the call reports
		// "000000" and clears the flag.
		if ("1".equals(failDetail)) {
			if (TextUtils.isEmpty(cardList)) {
				sending = false;
				callback.onComplete("000000");
				return;
			}
		}
		AppLogger.d(logTag, "sendConsumeData get isSend: " + sending);
		// A call made while an upload is running returns without calling the callback at all.
		if (sending) {
			return;
		}
		sending = true;

		cardTransactor.uploadConsume(context, cardToken, failDetail, cardList, cloudDataKey,
				new IResponseListener() {
					@Override
					public void onSuccess(String message) {

						// An empty response counts as success.
						if (TextUtils.isEmpty(message)) {
							sending = false;
							callback.onComplete("000000");
							return;
						}

						String codeCache = "";
						VCardInfo vCardInfo = new VCardInfo();
						// The response is a JSON list of VCardInfo, and only its first entry is
						// used. Non-empty records replace the stored ones; otherwise the card with
						// that entry's token is deleted.
						List<VCardInfo> cardInfos = new Gson().fromJson(message,
								new TypeToken<List<VCardInfo>>() {
								}.getType());
						if (cardInfos != null && cardInfos.size() > 0) {
							vCardInfo = cardInfos.get(0);
							codeCache = vCardInfo.getRecordList();
						}

						if (!TextUtils.isEmpty(codeCache)) {
							CardCodeUtil.putCardRecord(userId, vCardInfo.getRecordList(),
									CloudDataKeyParamInfo.getCloudDataKeyObject(context));
						} else {
							CardCodeUtil.delcard(context, vCardInfo.getToken());
						}
						String cartAvailDate = vCardInfo.getCardAvailDate();
						// Only non-empty fields are saved, so existing values are never blanked.
						if (!TextUtils.isEmpty(cartAvailDate)) {
							prefs.setValue("cardAvailDateBus", cartAvailDate);
						}
						String token = vCardInfo.getToken();
						if (!TextUtils.isEmpty(token)) {
							prefs.setValue("cardToken", token);
						}
						String nfcCardType = vCardInfo.getCardType();
						if (!TextUtils.isEmpty(nfcCardType)) {
							prefs.setValue("cardType", nfcCardType);
						}

						sending = false;
						callback.onComplete("000000");

					}

					@Override
					public void onFailed(String errorCode, String message) {
						// sending is still true while onError runs, so a sendConsumeData call made
						// from inside it returns without doing anything.
						callback.onError(errorCode, message);
						sending = false;
					}
				});
	}

	/**
	 * 显示CPU卡中的数据.
	 * 
	 * @param context
	 *            上下文
	 * @param cardId
	 *            卡面号
	 * @param cloudDataKey
	 *            CloudDataKey
	 * @return 获取卡中的数据
	 */
	@Override
	public String getRecord(Context context, String cardId, CloudDataKey cloudDataKey) {

		String result = CardCodeUtil.getRecordList(context, cardId, cloudDataKey);

		return result;
	}

	/**
	 * 查询本地存储的卡信息.
	 */
	@Override
	public CardInfo vQuery(String cardId) {

		// Uses the context saved at construction, not one passed in.
		VCardInfo vCardInfo = CardCodeUtil.getCard(context, cardId);
		CardInfo cardInfo = new CardInfo();
		if (vCardInfo != null) {
			cardInfo.setBalance(vCardInfo.getBalance());
			cardInfo.setCardAvailDate(vCardInfo.getCardAvailDate());
			cardInfo.setCardId(vCardInfo.getLogic());
			cardInfo.setCardStartDate(vCardInfo.getCardStartDate());
			cardInfo.setState(vCardInfo.getState());
			// 城市和令牌字段
			cardInfo.setCity(vCardInfo.getCity());
			cardInfo.setToken(vCardInfo.getToken());
		}

		// 卡号为空时查询共享参数中的逻辑卡号
		if (TextUtils.isEmpty(cardInfo.getCardId()) || cardInfo.getCardId() == null) {
			String logicCode = prefs.getValue("cardLogic", "");
			if (!TextUtils.isEmpty(logicCode)) {
				cardInfo.setCardId(logicCode);
			}
		}

		String codes = CardCodeUtil.getRecordList(context, cardId, CloudDataKeyParamInfo.getCloudDataKeyObject(context));
		// "1" means no stored records and "0" means some exist.
		cardInfo.setRecordState(TextUtils.isEmpty(codes) ? "1" : "0");

		// 若本地存储的城市为空则将共享参数存储设置给他
		if(TextUtils.isEmpty(cardInfo.getCity())){
			cardInfo.setCity(prefs.getValue("cityid",""));
		}

		return cardInfo;
	}

	@Override
	public void cleanCard(Context context, GalnelinHceInfo hceInfo, final HceSdkCallback callback) {
		if (hceInfo == null) {
			// Same checks and codes as queryVfcCard.
			callback.onCode("201", "对象不能为空");
			return;
		}

		if (TextUtils.isEmpty(hceInfo.getInstid())) {
			callback.onCode("202", "机构号不能为空");
			return;
		}

		if (TextUtils.isEmpty(hceInfo.getMchntid())) {
			callback.onCode("203", "商户号不能为空");
			return;
		}

		if (TextUtils.isEmpty(hceInfo.getUserid())) {
			callback.onCode("204", "userid不能为空");
			return;
		}
		prefs.setValue("instid", hceInfo.getInstid());
		prefs.setValue("Mchntid", hceInfo.getMchntid());
		if (!TextUtils.isEmpty(hceInfo.getLocationCity())) {
			prefs.setValue("locationCity", hceInfo.getLocationCity());
		}
		prefs.setValue("user_id", hceInfo.getUserid());
		prefs.setValue("cur_account_token", hceInfo.getLoginToken());
		prefs.setValue("cur_account_phone", hceInfo.getPhone());
		PledgePayInfo pledgePayInfo = new PledgePayInfo();
		pledgePayInfo.setInstid(hceInfo.getInstid());
		pledgePayInfo.setMchntid(hceInfo.getMchntid());
		pledgePayInfo.setMch_userid(hceInfo.getUserid());
		// The card city comes only from the "cityid" preference. Mode "1" is passed to updateCard,
		// and the server's reply goes to onCode unchanged.
		pledgePayInfo.setCity(prefs.getValue("cityid", ""));
		pledgePayInfo.setDatacity(prefs.getValue("cityid", ""));
		AttachInfo attachInfo = new AttachInfo();
		attachInfo.setLoginToken(hceInfo.getLoginToken());
		attachInfo.setConsumecardcity(prefs.getValue("locationCity", ""));
		cardTransactor.updateCard(context, pledgePayInfo, attachInfo, "1", new IResponseListener() {

			@Override
			public void onSuccess(String returnMsg) {
				callback.onCode("000000", returnMsg);
			}

			@Override
			public void onFailed(String errorCode, String message) {
				callback.onCode(errorCode, message);
			}
		});
	}

	/**
	 * 更新卡片账户余额,重新发送至服务端进行判断
	 * 
	 * @param context
	 *            上下文
	 * @param hceInfo
	 *            hce对象
	 * @param callback
	 *            接口回调
	 */
	@Override
	public void updateCardData(Context context, GalnelinHceInfo hceInfo, final HceSdkCallback callback) {
		if (hceInfo == null) {
			callback.onCode("201", "对象不能为空");
			return;
		}

		if (TextUtils.isEmpty(hceInfo.getInstid())) {
			callback.onCode("202", "机构号不能为空");
			return;
		}

		if (TextUtils.isEmpty(hceInfo.getMchntid())) {
			callback.onCode("203", "商户号不能为空");
			return;
		}

		if (TextUtils.isEmpty(hceInfo.getUserid())) {
			callback.onCode("204", "userid不能为空");
			return;
		}
		prefs.setValue("instid", hceInfo.getInstid());
		prefs.setValue("Mchntid", hceInfo.getMchntid());
		if (!TextUtils.isEmpty(hceInfo.getLocationCity())) {
			prefs.setValue("locationCity", hceInfo.getLocationCity());
		}
		prefs.setValue("user_id", hceInfo.getUserid());
		prefs.setValue("cur_account_token", hceInfo.getLoginToken());
		prefs.setValue("cur_account_phone", hceInfo.getPhone());
		PledgePayInfo pledgePayInfo = new PledgePayInfo();
		pledgePayInfo.setInstid(hceInfo.getInstid());
		pledgePayInfo.setMchntid(hceInfo.getMchntid());
		pledgePayInfo.setMch_userid(hceInfo.getUserid());
		// A card city given by the caller overrides the "cityid" preference and is saved to it;
		// otherwise the stored value is sent.
		if (!TextUtils.isEmpty(hceInfo.getCardCity())) {
			pledgePayInfo.setCity(hceInfo.getCardCity());
			pledgePayInfo.setDatacity(hceInfo.getCardCity());
			prefs.setValue("cityid", hceInfo.getCardCity());
		} else {
			pledgePayInfo.setCity(prefs.getValue("cityid", ""));
			pledgePayInfo.setDatacity(prefs.getValue("cityid", ""));
		}
		AttachInfo attachInfo = new AttachInfo();
		attachInfo.setLoginToken(hceInfo.getLoginToken());
		attachInfo.setConsumecardcity(prefs.getValue("locationCity", ""));
		// Mode "0". A successful reply is parsed the same way as in sendConsumeData, and then the
		// fixed success message is reported.
		cardTransactor.updateCard(context, pledgePayInfo, attachInfo, "0", new IResponseListener() {

			@Override
			public void onSuccess(String returnMsg) {

				String codeCache = "";
				VCardInfo vCardInfo = new VCardInfo();

				List<VCardInfo> cardInfos = new Gson().fromJson(returnMsg, new TypeToken<List<VCardInfo>>() {
				}.getType());

				if (cardInfos != null && cardInfos.size() > 0) {
					vCardInfo = cardInfos.get(0);
					codeCache = vCardInfo.getRecordList();
				}

				if (!TextUtils.isEmpty(codeCache)) {
					CardCodeUtil.putCardRecord(prefs.getValue("user_id", ""), vCardInfo.getRecordList(),
							CloudDataKeyParamInfo.getCloudDataKeyObject(context));
				} else {
					CardCodeUtil.delcard(context, vCardInfo.getToken());
				}
				String cartAvailDate = vCardInfo.getCardAvailDate();
				if (!TextUtils.isEmpty(cartAvailDate)) {
					prefs.setValue("cardAvailDateBus", cartAvailDate);
				}
				String token = vCardInfo.getToken();
				if (!TextUtils.isEmpty(token)) {
					prefs.setValue("cardToken", token);
				}
				// 解析返回的数据保存卡类型
				String nfcCardType = vCardInfo.getCardType();
				if (!TextUtils.isEmpty(nfcCardType)) {
					prefs.setValue("cardType", nfcCardType);
				}
				callback.onCode("000000", "充值保证金成功");

			}

			@Override
			public void onFailed(String errorCode, String message) {
				callback.onCode(errorCode, message);
			}
		});

	}

	@Override
	public void galnelinUpdateCard(final Context context, GalnelinHceInfo hceInfo, final HceSdkCallback callback) {
		if (hceInfo == null) {
			callback.onCode("201", "对象不能为空");
			return;
		}

		if (TextUtils.isEmpty(hceInfo.getInstid())) {
			callback.onCode("202", "机构号不能为空");
			return;
		}

		if (TextUtils.isEmpty(hceInfo.getMchntid())) {
			callback.onCode("203", "商户号不能为空");
			return;
		}

		if (TextUtils.isEmpty(hceInfo.getUserid())) {
			callback.onCode("204", "userid不能为空");
			return;
		}
		prefs.setValue("instid", hceInfo.getInstid());
		prefs.setValue("Mchntid", hceInfo.getMchntid());
		if (!TextUtils.isEmpty(hceInfo.getLocationCity())) {
			prefs.setValue("locationCity", hceInfo.getLocationCity());
		} else {
			hceInfo.setLocationCity(prefs.getValue("locationCity", ""));
		}
		prefs.setValue("user_id", hceInfo.getUserid());
		prefs.setValue("cur_account_token", hceInfo.getLoginToken());
		prefs.setValue("cur_account_phone", hceInfo.getPhone());
		hceInfo.setInstid(hceInfo.getInstid());
		hceInfo.setMchntid(hceInfo.getMchntid());
		hceInfo.setUserid(hceInfo.getUserid());
		// Stored so the callback below can pass them on to updateCardData.
		updateInfo = hceInfo;
		updateCallback = callback;
		// 先查询卡信息，成功后再更新卡数据
		queryVfcCard(context, hceInfo, new HceSdkCallback<String>() {

			@Override
			public void onCode(String returnCode, String returnMsg) {
				// updateCardData runs only after the query reports "000000"; any other code or
				// error goes to the caller's onCode.
				if ("000000".equals(returnCode)) {
					updateCardData(context, updateInfo, updateCallback);
				} else {
					callback.onCode(returnCode, returnMsg);
				}
			}

			@Override
			public void onComplete(String returnMsg) {
			}

			@Override
			public void onError(String errorCode, String message) {
				callback.onCode(errorCode, message);
			}
		});
	}

	/**
	 * 登出命令.
	 * 
	 * @return 删除卡数据的结果
	 */
	public int logout() {
		// user_id is read before deleteAllValue because it is gone afterwards. restoreConfig then
		// restores values from the cleared preferences, and the result of deleteCard is returned.
		AppLogger.d(logTag, "user_id=" + prefs.getValue("user_id", ""));
		int receice = CardCodeUtil.deleteCard(context, prefs.getValue("user_id", ""));
		CardCodeUtil.clearCache(context);
		prefs.deleteAllValue();
		CardCodeUtil.restoreConfig(prefs);
		return receice;
	}

	/**
	 * 关闭WebSocket.
	 */
	@Override
	public void webSocketClosing(Context context) {
		if (socketManager == null) {
			// Created lazily so that close never runs on a null manager.
			socketManager = WebSocketManager.getInstance(context);
		}
		socketManager.close();
	}

	/**
	 * 重新开启WebSocket.
	 * 
	 * @param context
	 *            context
	 * @param url
	 *            连接
	 */
	@Override
	public void webSocketConnect(Context context, String url) {
		// The URL is stored even when empty, but connect is called only for a non-empty one.
		this.webSocketUrl = url;
		if (socketManager == null) {
			socketManager = WebSocketManager.getInstance(context);
		}

		if (!TextUtils.isEmpty(webSocketUrl)) {
			socketManager.connect(webSocketUrl, handler);
		}
	}

	/**
	 * 激活后的WebSocket ping.
	 * 
	 * @param host
	 *            主机路径
	 * @param path
	 *            路径
	 */
	@Override
	public void webSocketHeartbeat(String host, String path) {
		if (socketManager == null) {
			socketManager = WebSocketManager.getInstance(context);
			// On first use the manager connects to the given path, not the stored URL. Every call
			// then sends a heartbeat to that path.
			if (!TextUtils.isEmpty(host)) {
				socketManager.connect(path, handler);
			}
		}
		socketManager.heartbeat(path, handler);
	}
}
