package com.brabetix.baseview.common;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.Toast;

import com.tool.retain.SPrefUtil;
import com.brabetix.baseview.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Properties;
import java.util.Random;

/**
 * UI-related utility
 */
public final class UiUtils {
    /**
     * Shared by the three toast tasks. It is only touched from runnables posted to the main
     * looper.
     */
    static Toast lastToast;
    /**
     * Generate a timestamp-based ID followed by three random digits
     *
     * @param min
     *            Not used
     * @param max
     *            Not used
     * @return Processed ID string
     */
    public static String generateTimestampId(final int min, final int max) {
        // The result is 20 characters: 17 timestamp digits from yyyyMMddHHmmssSSS, then three
        // random digits from 0 to 8.
        final Random rn = new Random();
        final int n = 3;

        final String timestampStr = formatTime("yyyyMMddHHmmssSSS");
        String randomStr = "";

        // The index only counts three passes. Its values are not used.
        for (int i = 17; i < 17 + n; i++) {
            // The first draw is discarded, the digit comes from the second one
            rn.nextInt(2);
            randomStr += Integer.toString(rn.nextInt(10));
        }

        return timestampStr + randomStr;
    }

    /**
     * Format the display time
     *
     * @param dateFormat
     *            Format style
     * @return Formatted time string
     */
    public static String formatTime(final String dateFormat) {
        // Uses the device's default locale and time zone.
        final SimpleDateFormat formatter = new SimpleDateFormat(dateFormat);

        final Calendar calendar = Calendar.getInstance();

        final String ts = formatter.format(calendar.getTime());

        return ts;
    }

    /**
     * Get the host string from URL
     *
     * @param httpUrl
     *            Input URL
     * @return Host string parsed from URL
     */
    public static String getHost2(final String httpUrl) {
        try {
            final URL url = new URL(httpUrl);
            return url.getHost();
        } catch (final Exception e) {
            e.printStackTrace();
        }
        // A malformed URL gives an empty string, not null.
        return "";
    }

    /**
     * Convert HEX string to byte array
     *
     * @param hexString
     *            HEX string to convert
     * @return Converted byte array
     */
    public static byte[] hexStringToBytes(final String hexString) {
        // Each pair of characters becomes one byte, high nibble first, so "1F" gives 0x1F. A
        // trailing odd character is ignored, and a non-hex character or a null input throws.
        final byte[] d = new byte[hexString.length() / 2];
        final byte[] s = hexString.getBytes();
        for (int i = 0; i < hexString.length() / 2; i++) {
            final byte f = s[(i << 1)];
            final byte s1 = s[(i << 1) + 1];
            // The two nibbles never overlap, so the XOR acts as an OR. For example, 0x10 ^ 0x0F =
            // 0x1F.
            d[i] = (byte) (Byte.decode("0x" + new String(new byte[]{f})) << 4 ^ Byte.decode("0x" + new String(new byte[]{s1})));
        }
        return d;
    }

    /**
     * Get the application's name
     *
     * @param context
     *            Context of the application
     * @return Application name
     */
    public static String getAppName(final Context context) {
        String appName = "";
        final PackageManager pm = context.getPackageManager();
        try {
            // The returned info is unused. The name comes from labelRes, which is 0 when the label
            // is not a resource; the lookup then throws and "" is returned.
            pm.getPackageInfo(context.getPackageName(), 0);
            final int lableRcs = context.getApplicationInfo().labelRes;
            appName = context.getResources().getString(lableRcs);
        } catch (final PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        } catch (final Resources.NotFoundException e) {
            e.printStackTrace();
        } catch (final Exception e) {
            e.printStackTrace();
        }
        return appName;
    }

    /**
     * Check for internet connection on the device
     *
     * @param context
     *            Context of the application
     * @return True if connected, false otherwise
     */
    public static boolean isNetworkConnected(final Context context) {
        final ConnectivityManager mConnectivityManager = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (mConnectivityManager == null) {
            return false;
        } else {
            // Any network in the CONNECTED state counts, whatever its type.
            final NetworkInfo[] mNetworkInfo = mConnectivityManager.getAllNetworkInfo();
            if (mNetworkInfo != null) {
                for (int i = 0; i < mNetworkInfo.length; i++) {
                    if (mNetworkInfo[i].getState() == NetworkInfo.State.CONNECTED)
                        return true;
                }
            }
        }
        return false;
    }

    /**
     * Check the ROM type of the device
     *
     * @return True if it's Xiaomi ROM, false otherwise
     */
    private static boolean isMiuiRom() {
        try {
            final Properties prop = new Properties();
            try {
                final File file = new File(Environment.getRootDirectory(), "build.prop");
                // An unreadable build.prop means not MIUI. Any one of the three properties below
                // is enough.
                if (!file.canRead()) {
                    return false;
                }
                final FileInputStream in = new FileInputStream(file);
                try {
                    prop.load(in);
                } finally {
                    in.close();
                }
            } catch (final IOException e) {
                e.printStackTrace();
                return false;
            }
            return ((prop.getProperty("ro.miui.ui.version.code", null) != null)
                    || (prop.getProperty("ro.miui.ui.version.name", null) != null) || (prop.getProperty("ro.miui.internal.storage", null) != null));
        } catch (final Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Change the color of status bar's text into dark (unified)
     *
     * @param activity
     *            Target Activity
     */
    public static void setStatusBarDark(Activity activity) {
        // API 23 and later use the platform light status bar flag. Older versions try the MIUI
        // reflection, then the Meizu reflection.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // white status bar with dark icons
            ViewGroup contentView;
            try {
                Window window = activity.getWindow();
                // The translucent flag must be cleared and system bar backgrounds drawn for
                // setStatusBarColor to take effect.
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(Color.WHITE);
                // This replaces every other system UI visibility flag on the decor view.
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                contentView = (ViewGroup) activity.findViewById(android.R.id.content);
                contentView.getChildAt(0);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            if (isMiuiRom()) {
                final Window window = activity.getWindow();
                final Class<?> clazz = window.getClass();
                try {
                    int darkModeFlag = 0;
                    final Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
                    final Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
                    // The field is static, so the argument to getInt is ignored. The same value is
                    // passed as flag and mask, so only that bit is changed.
                    darkModeFlag = field.getInt(layoutParams);
                    final Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
                    extraFlagField.invoke(activity.getWindow(), darkModeFlag, darkModeFlag);
                } catch (final Exception e) {
                    e.printStackTrace();
                }
            } else {
                // The result is ignored. Failures leave the status bar unchanged.
                setMeizuStatusBarDark(activity.getWindow(), true);
            }
        }
    }

    /**
     * Set the dark status bar icon flag on Meizu devices
     *
     * @param window
     *            Target window
     * @param dark
     *            Not used, the flag is always set
     * @return True if the flag was applied, false otherwise
     */
    private static boolean setMeizuStatusBarDark(Window window, boolean dark) {
        boolean result = false;
        if (window != null) {
            try {
                    WindowManager.LayoutParams lp = window.getAttributes();
                    Field darkFlag = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                    Field meizuFlags = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
                    // getDeclaredField throws rather than return null, so a missing field ends up
                    // in the catch with result false.
                    if (darkFlag != null) {
                        darkFlag.setAccessible(true);
                        if (meizuFlags != null) {
                            meizuFlags.setAccessible(true);
                            // The dark-icon bit is ORed into the existing flags, so no other flag
                            // is cleared. setAttributes then applies it.
                            int bit = darkFlag.getInt(null);
                            int value = meizuFlags.getInt(lp);
                            meizuFlags.setInt(lp, bit | value);
                            window.setAttributes(lp);
                            result = true;
                        }
                    }
            } catch (Exception e) {
            }
        }
        return result;
    }

    /**
     * Display a quick Toast with short duration
     *
     * @param context
     *            Context of the application
     * @param msg
     *            Toast message
     */
    public static void showToast(final Context context, final String msg) {
        // Posting to the main looper lets callers show toasts from any thread.
        new Handler(Looper.getMainLooper()).post(new ShortToastTask(context, msg));
    }

    /**
     * Display a quick Toast with message as a string resource with short
     * duration
     *
     * @param context
     *            Context of the application
     * @param msg
     *            Toast message
     */
    public static void showToastRes(final Context context, final int msg) {
        new Handler(Looper.getMainLooper()).post(new ShortResToastTask(context, msg));
    }

    /**
     * Display a quick Toast with long duration
     *
     * @param context
     *            Context of the application
     * @param msg
     *            Toast message
     */
    public static void showLongToast(final Context context, final String msg) {
        new Handler(Looper.getMainLooper()).post(new LongToastTask(context, msg));
    }

    /**
     * @param myButton
     *            Apply the background style matching the stored institution
     *            code, orange by default
     */
	public static void applyButtonBackground (Context context, Button myButton) {
		SPrefUtil sPref = SPrefUtil.getInstance(context);
		// An unset code reads as "" and gets the orange default. Code 10000034 is also orange.
		String thirdPartyCode = sPref.getValue(SdkConstants.instIdHceKey,"");
		if("10000031".equals(thirdPartyCode)){
			myButton.setBackground(context.getResources().getDrawable(R.drawable.btn_style_red));
		}else if("10000033".equals(thirdPartyCode)){
			myButton.setBackground(context.getResources().getDrawable(R.drawable.btn_style_blue));
		}else if("10000034".equals(thirdPartyCode)){
			myButton.setBackground(context.getResources().getDrawable(R.drawable.btn_style_orange));
		}else if("10000030".equals(thirdPartyCode)){
			myButton.setBackground(context.getResources().getDrawable(R.drawable.sure_button_bg));
		}else if("10000038".equals(thirdPartyCode)){
			myButton.setBackground(context.getResources().getDrawable(R.drawable.btn_style_yellow));
		}else if("10000039".equals(thirdPartyCode)){
			myButton.setBackground(context.getResources().getDrawable(R.drawable.btn_style_nantong));
		}else{
			myButton.setBackground(context.getResources().getDrawable(R.drawable.btn_style_orange));
		}
	}

    /**
     * Clear the stored user data in local storage
     *
     * @param sPref
     *            Instance of the SharedPreferences framework in order to
     *            store it locally
     */
    public static void clearPrefs(final SPrefUtil sPref) {
        // Values are cleared by writing empty strings, not by removing the keys.
        sPref.setValue(SdkConstants.openIdKey, "");
        sPref.setValue(SdkConstants.userIdKey, "");
        sPref.setValue(SdkConstants.accountTokenKey, "");
        sPref.setValue(SdkConstants.phoneKey, "");
    }

    /**
     * Decode the given value
     *
     * @param target
     *            Encoded string
     * @return Decoded string, or an empty string on failure
     */
    protected static String decodeValue(final String target) {
        String output = "";
        try {
            // Any decoding failure returns "" instead of throwing.
            output = ValueCodec.decode(target);
        } catch (final Exception e) {
            e.printStackTrace();
        }
        return output;
    }
}
