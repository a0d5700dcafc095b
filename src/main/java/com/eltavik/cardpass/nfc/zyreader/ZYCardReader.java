/*
 * Reads a stored-value CPU card over NFC IsoDep by sending commands from CMD through a static
 * Iso7816.Tag and copying slices of each reply's text into a shared ZYCPUCard. The constructor
 * takes the tag from the intent and always replaces the static keys, but replaces the tag wrapper
 * and card only when the tag has IsoDep. readCardBase and readCard connect and run getIntoFloder
 * first. The steps after it each fill card fields and return true or throw ReadCardException.
 * writeCard and getCard reuse the same static tag and card.
 */
package com.eltavik.cardpass.nfc.zyreader;

import android.content.Intent;
import android.content.IntentFilter;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.IsoDep;
import android.nfc.tech.NfcF;
import android.nfc.tech.NfcV;
import android.os.Parcelable;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Predicate;

import java.text.SimpleDateFormat;
import java.util.Date;

public class ZYCardReader {
    /**
     * Static, so all readers share the latest tag wrapper and card; a constructor whose tag lacks
     * IsoDep leaves the earlier ones in place.
     */
    private static Iso7816.Tag iso_tag;    
    private static ZYCPUCard card;
    static String costKey = "";
    static String chargeKey = "";
    
    /**
     * Each inner array is a separate alternative in Android tech-list matching, so a tag with any
     * one of IsoDep, NfcV or NfcF matches.
     */
    public static String[][] TECHLISTS;

    static {
        try {
            TECHLISTS = new String[][] { new String[] { IsoDep.class.getName() }, new String[] { NfcV.class.getName() }, new String[] { NfcF.class.getName()},};
        } 
        catch (Exception err) {
        }
    }

    /**
     * The IntentFilter constructor that takes a MIME type can throw MalformedMimeTypeException, in
     * which case FILTERS stays null.
     */
    public static IntentFilter[] FILTERS;
    static {
        try {
            FILTERS = new IntentFilter[] { new IntentFilter(NfcAdapter.ACTION_TECH_DISCOVERED, "*/*"),};
        } 
        catch (Exception e) {

        }
    }

    private Tag tag;
    private IsoDep isodep;

    public ZYCardReader(Intent intent, String costKey,String chargeKey) {
        Parcelable p = (Parcelable) intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);
        tag = (Tag) p;
        isodep = IsoDep.get(tag);
        ZYCardReader.chargeKey = chargeKey;
        ZYCardReader.costKey = costKey;
        if (isodep != null) {
            iso_tag = new Iso7816.Tag(isodep);
            card = new ZYCPUCard();
        }

    }
    /**
     * Skips the PIN, physical number, last record and charge steps, so those card fields stay
     * unset.
     */
    public ZYCPUCard readCardBase() throws ReadCardException{
    	if (iso_tag == null || isodep == null) {
    		throw new ReadCardException("请重试");
    	}else {
    		iso_tag.connect();
    		getIntoFloder();
    		readLogicAndSub();
    		initCost();
    	}
    	return card;
    }
    /**
     * Throws rather than reading an earlier card when this tag has no IsoDep. The steps run
     * lazily on subscribe, on the main thread per the schedulers below.
     */
    public Flowable<ZYCPUCard> readCard(final int money) throws ReadCardException {
        if (iso_tag == null || isodep == null) {
        		throw new ReadCardException("请重试");
        } else {
            iso_tag.connect();
            // Every step returns true or throws, so the && chain never yields false: the stream
            // emits the card once or errors with the failing step's ReadCardException. money is
            // scaled by 100 before initCharge, so 50 becomes 5000, and values above 21474836
            // overflow int.
            return Flowable.just(card).filter(new Predicate<ZYCPUCard>() {
                @Override
                public boolean test(ZYCPUCard zycpuCard) throws Exception {
                    return (getIntoFloder()
                            && checkPIN()
                            && readLogicAndSub()
                            && readPhysicsNum()
                            && readLastRecord()
                            && initCost()
                            && initCharge(money * 100)
                    );
                }
            }).subscribeOn(AndroidSchedulers.mainThread()).unsubscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread());

        }
    }

    public static boolean getIntoFloder() throws ReadCardException {
       
        Iso7816.Response select = new Iso7816.Response(
                iso_tag.transceive(CMD.SELECT_FLODER));
        if (select.isOkey()) {
           
            return true;
        } else {
           
            throw new ReadCardException("读取卡片失败");
        }
    }

    public static boolean checkPIN() throws ReadCardException {
        
        Iso7816.Response checkpin = new Iso7816.Response(
                iso_tag.transceive(CMD.CHECK_PIN));
        if (checkpin.isOkey()) {
            
            return true;
        } else {
            
            throw new ReadCardException("核对pin码失败");
        }

    }

    public static boolean readLogicAndSub() throws ReadCardException {
        Iso7816.Response readLogic = new Iso7816.Response(
                iso_tag.transceive(CMD.LOGIC_NUM));
        // Offsets are character positions in the reply text: 14–15 subType, 24–39 logicNO, 40–47
        // openTime, 48–55 closeTime.
        if (readLogic.isOkey() && readLogic.toString().length() >= 83) {
           
            StringBuilder sb = new StringBuilder(readLogic.toString());
            card.subType = sb.substring(14, 16);
            card.logicNO = sb.substring(24, 40);
            card.openTime = sb.substring(40,48);
            card.closeTime = sb.substring(48, 56);
            return true;
        } else {
           
            throw new ReadCardException("读取逻辑卡号失败");
        }
    }
    /**
     * Only the status word is checked; nothing from the reply is stored.
     */
    public static boolean read0016() throws ReadCardException {
        Iso7816.Response read0016 = new Iso7816.Response(
                iso_tag.transceive(CMD.FILE0016));
        if (read0016.isOkey()) {
           
            
            return true;
        } else {
           
            throw new ReadCardException("读取持卡人信息失败");
        }
    }

    public static boolean initCost() throws ReadCardException {
        Iso7816.Response costinit = new Iso7816.Response(
                iso_tag.transceive(CMD.getCostInitCMD(costKey)));
        if (costinit.isOkey()) {
            
            StringBuilder sb = new StringBuilder(costinit.toString());
            // The check makes sure the substrings below fit; a shorter reply would otherwise raise
            // StringIndexOutOfBoundsException.
            if (sb.length() < 13) {
                throw new ReadCardException("初始化消费失败");
            }
            // The first 8 characters are parsed as base 16, so "000003E8" gives "1000"; text above
            // 7FFFFFFF or text that is not hex throws NumberFormatException.
            card.balance = String.valueOf(Integer.parseInt(sb.substring(0, 8), 16));
            card.cardOffCount = sb.substring(8, 12);
            return true;
        } else {
          
            throw new ReadCardException("初始化消费失败");
        }
    }

    public static boolean initCharge(int money) throws ReadCardException {
        String money_x16 = Utils.getChargeString(String.valueOf(money));
        Iso7816.Response costinit = new Iso7816.Response(
                iso_tag.transceive(CMD.getChargeInitCMD(chargeKey, money_x16)));
        if (costinit.isOkey()) {
           
            StringBuilder sb = new StringBuilder(costinit.toString());
            if (sb.length() < 33) {
                throw new ReadCardException("初始化充值长度失败");
            }
            // charge keeps the scaled decimal amount, for example "5000"; characters 14–15 are
            // skipped, and keyVersion gets a leading "00".
            card.charge = String.valueOf(money);
            card.cardCount = sb.substring(8, 12);
            card.keyVersion = "00"+sb.substring(12, 14);
            card.rand = sb.substring(16, 24);
            card.mac = sb.substring(24, 32);
            return true;
        } else {
            
            throw new ReadCardException("初始化充值失败");
        }
    }

    public boolean readPhysicsNum() throws ReadCardException {
        Iso7816.Response readPhysic = new Iso7816.Response(
                iso_tag.transceive(CMD.PHYSICS_NUM));
        if (readPhysic.isOkey() && readPhysic.toString().length() >= 22) {
            
            StringBuilder sb = new StringBuilder(readPhysic.toString());
            // Characters 2–9 plus eight "0" characters give a 16-character physicsNo.
            card.physicsNo = sb.substring(2, 10) + "00000000";
            return true;
        } else {
           
            throw new ReadCardException("读取物理卡号失败");
        }
    }
    public boolean readLastRecord() throws ReadCardException {
        Iso7816.Response lastinit = new Iso7816.Response(
                iso_tag.transceive(CMD.READ_LAST_RECORD));
        // A failed or short reply does not throw: preTerminalNo becomes "0" and preDealTime the
        // current local time, so this step always returns true.
        if (lastinit.isOkey() && lastinit.toString().length() >= 47) {
            StringBuilder sb = new StringBuilder(lastinit.toString());
            card.preTerminalNo = sb.substring(20, 32);
            card.preDealTime = sb.substring(32, 46);
        }else {
        		
	        Date currentTime = new Date();//得到当前系统时间
	
	        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");//将日期转换为指定格式
	
	        String dateString = formatter.format(currentTime);
	        
        	card.preTerminalNo = "0";
        	card.preDealTime = dateString;
        }
        return true;
    }

    /**
     * Relies on the shared tag still being connected by an earlier read; an OK reply shorter than
     * 8 characters throws StringIndexOutOfBoundsException.
     */
    public String writeCard(String time, String mac2) throws ReadCardException {
        Iso7816.Response chargeinit = new Iso7816.Response(
                iso_tag.transceive(CMD.getChagreCMD(time, mac2)));
        if (chargeinit.isOkey()) {
            
            StringBuilder sb = new StringBuilder(chargeinit.toString());
            return sb.substring(0, 8);
        } else {
           
            throw new ReadCardException("写卡失败");
        }
    }


    /**
     * May return a card filled by an earlier reader when this one's tag lacked IsoDep.
     */
    public ZYCPUCard getCard() {
        return card;
    }
}
