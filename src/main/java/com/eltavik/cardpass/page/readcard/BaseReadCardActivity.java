/*
 * Reads a card number over NFC for subclasses. initHelpers sets up NFC only when the device
 * reports the feature; otherwise nfcAdapter stays null and the resume and pause hooks do nothing.
 * While the activity is resumed, foreground dispatch sends matching tag intents back to this same
 * instance through onNewIntent. onNewIntent stores the intent and runs onTagDiscovered, which
 * wraps the tag's IsoDep in an ApduChannel and sends a select command, then a get-data command.
 * The derived number goes to onCardRead, and a failure after connecting goes to onReadError.
 */
package com.eltavik.cardpass.page.readcard;

import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentFilter;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.IsoDep;
import android.nfc.tech.NfcF;
import android.nfc.tech.NfcV;

import com.eltavik.cardpass.base.BaseActivity;
import com.eltavik.cardpass.helper.AppInfoHelper;
import com.eltavik.cardpass.nfc.ApduResponse.ApduChannel;
import com.eltavik.cardpass.nfc.ApduResponse.StatusResponse;
import com.eltavik.cardpass.nfc.CardProtocol;

public abstract class BaseReadCardActivity extends BaseActivity {
    private Tag tag;
    /**
     * Static, so the lists are shared by every instance; initNfc rebuilds them each time it runs.
     */
    public static String[][] techLists;
    public static IntentFilter[] intentFilters;
    protected boolean nfcEnabled = false;
    private IsoDep isoDep;
    /**
     * Static, so the channel from the most recently discovered tag is the one every instance's
     * sendApdu uses.
     */
    protected static ApduChannel cardReader;
    protected NfcAdapter nfcAdapter;
    protected PendingIntent pendingIntent;
    protected CardProtocol cardHelper;

    protected abstract void onCardRead(String cardNo);

    private void initNfc() {
        try {
            // Each inner array is a separate alternative, so a tag offering any one of IsoDep,
            // NfcV or NfcF is dispatched here, though only IsoDep tags are read later.
            techLists = new String[][]{new String[]{IsoDep.class.getName()}, new String[]{NfcV.class.getName()}, new String[]{NfcF.class.getName()}};
            intentFilters = new IntentFilter[]{new IntentFilter(NfcAdapter.ACTION_TECH_DISCOVERED, "*/*")};
        } catch (Exception e) {
        }
        nfcAdapter = NfcAdapter.getDefaultAdapter(this);
        // FLAG_ACTIVITY_SINGLE_TOP makes the instance already on top receive the tag through
        // onNewIntent instead of a new activity being started.
        pendingIntent = PendingIntent.getActivity(this, 0, new Intent(this, getClass()).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP), 0);
    }

    protected abstract void onReadError(Exception e);

    private void onTagDiscovered() {
        // Reads the intent field, which onNewIntent sets just before calling this method.
        tag = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);
        isoDep = IsoDep.get(tag);
        if (isoDep != null) {
            cardReader = new ApduChannel(isoDep);
        } else {
            // Tags without IsoDep support cannot be read here
            return;
        }
        cardReader.connect();
        try {
            // checkCardValid either returns true or throws, so a rejected select reaches
            // onReadError through the catch.
            if (checkCardValid()) {
                String cardNo = readPhysicalCardNo();
                onCardRead(cardNo);
            }
        } catch (Exception e) {
            onReadError(e);

        }
    }

    //    检查卡片状态选取卡片
    public boolean checkCardValid() throws Exception {
        boolean selectCard = false;
        StatusResponse selResponse = sendApdu(CardProtocol.ApduCommands.selectCommand);
        if (selResponse.isSuccess()) {
            selectCard = true;
        } else {
            throw new Exception("读取卡片失败");
        }
        return selectCard;
    }

    //    获取物理卡号
    public String readPhysicalCardNo() throws Exception {
        StatusResponse dataResponse = sendApdu(CardProtocol.ApduCommands.getDataCommand);
        // A response shorter than 22 characters is rejected, so the substring below always has its
        // eight characters.
        if (!dataResponse.isSuccess() || dataResponse.toString().length() < 22) {
            throw new Exception("读取物理卡号失败");
        }
        StringBuilder sb = new StringBuilder(dataResponse.toString());
        // Takes the characters at indices 2 through 9; for example, a 22-character response yields
        // its 3rd to 10th characters.
        String tempNo = sb.substring(2, 10);
        // The result is always 16 characters: eight zeros followed by the eight extracted
        // characters.
        return "00000000" + tempNo;
    }

    protected StatusResponse sendApdu(byte[] paramArrayOfByte) {
        // Depends on cardReader having been set and connected by onTagDiscovered.
        return new StatusResponse(cardReader.transmit(paramArrayOfByte));
    }

    @Override
    protected void initHelpers() {
        super.initHelpers();
        // Without the NFC feature the method returns early, so nfcAdapter, pendingIntent and
        // cardHelper stay null.
        nfcEnabled = AppInfoHelper.hasNfcFeature(this);
        if (!nfcEnabled) return;
        initNfc();
        cardHelper = new CardProtocol();
    }

    private Intent intent;

    @Override
    protected void onNewIntent(Intent intent) {
        // Must be stored before onTagDiscovered runs, because that method reads the tag from this
        // field.
        this.intent = intent;
        super.onNewIntent(intent);
        onTagDiscovered();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (nfcAdapter != null) {
            // Foreground dispatch may only be active while the activity is resumed, so it is
            // turned off in onPause.
            nfcAdapter.disableForegroundDispatch(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (nfcAdapter != null) {
            // Registers this activity to receive tags that match intentFilters and techLists while
            // it is in the foreground.
            nfcAdapter.enableForegroundDispatch(this, pendingIntent, intentFilters, techLists);
        }
    }

}
