/*
 * Stores and reads values in named private SharedPreferences files, opened through the application
 * context held by MyApplication, so that context must be set before any call. Strings, longs,
 * floats and booleans go straight into the preferences. save and get handle any object by
 * Java-serializing it and keeping the Base64 text as a string. Every write uses commit, which
 * writes synchronously on the calling thread. clearFile empties a whole file, while clearValue
 * blanks one string entry.
 */
package com.eltavik.cardpass.tools;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.eltavik.cardpass.MyApplication;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class SharedPreferenceUtil {
    /**
     * Writes the object into memory with ObjectOutputStream and Base64-encodes the bytes. The
     * object and everything it references must be Serializable; otherwise a
     * NotSerializableException, an IOException, makes the result null.
     */
    private static String Object2String(Object object) {
        ObjectOutputStream objectOutputStream = null;
        ByteArrayOutputStream byteArrayOutputStream;
        String mobileString = null;
        byteArrayOutputStream = new ByteArrayOutputStream();
        try {
            objectOutputStream = new ObjectOutputStream(byteArrayOutputStream);
            objectOutputStream.writeObject(object);
            // Base64.DEFAULT adds line breaks to the text. String2Object decodes with the same
            // flag, so the pair round-trips.
            mobileString = new String(Base64.encode(byteArrayOutputStream.toByteArray(), Base64.DEFAULT));
            objectOutputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
            mobileString = null;
        }
        return mobileString;
    }

    /**
     * Reverses Object2String: it Base64-decodes the text, then reads one object. Any failure, such
     * as text that isn't Base64 or a class that can't be loaded, is printed and gives null. A null
     * argument throws before the try.
     */
    private static Object String2Object(String objectString) {
        Object object = null;
        byte[] mobileBytes = Base64.decode(objectString.getBytes(), Base64.DEFAULT);
        ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(mobileBytes);
        try {
            ObjectInputStream objectInputStream = new ObjectInputStream(byteArrayInputStream);
            object = objectInputStream.readObject();
            objectInputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
            object = null;
        }
        return object;
    }

    /**
     * 保存到sharedpreferences
     * @param fileKey
     * @param key
     * @param saveObject
     */
    public static void save(String fileKey, String key, Object saveObject) {
        // If serialization failed, string is null, and null is what gets written for this key.
        SharedPreferences sharedPreferences = MyApplication.applicationContext.getApplicationContext().getSharedPreferences(fileKey, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        String string = Object2String(saveObject);
        editor.putString(key, string);
        // commit blocks until the write finishes and returns whether it succeeded. This setter and
        // every other one ignore that result.
        editor.commit();
    }
    public static Object get(String fileKey, String key) {
        SharedPreferences sharedPreferences = MyApplication.applicationContext.getApplicationContext().getSharedPreferences(fileKey, Context.MODE_PRIVATE);
        // A missing key gives a null result, just like an entry that fails to decode, so callers
        // can't tell the two apart.
        String objectString = sharedPreferences.getString(key, null);
        if (objectString != null)
            return String2Object(objectString);
        else
            return null;


    }



    /**
     * 保存string
     * @param fileKey
     * @param key
     * @param value
     */
    public static void saveString(String fileKey, String key, String value) {
        SharedPreferences sharedPreferences = MyApplication.applicationContext.getApplicationContext().getSharedPreferences(fileKey, Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(key, value);
        editor.commit();
    }

    public static String getString(String fileKey, String key, String defString) {
        SharedPreferences sharedPreferences = MyApplication.applicationContext.getApplicationContext().getSharedPreferences(fileKey, Context.MODE_PRIVATE);
        // Returns defString when the key is absent. If the key holds another type, getString
        // throws ClassCastException; the other typed getters behave the same way.
        return sharedPreferences.getString(key, defString);
    }




    public static void saveLong(String fileKey, String key, long value) {
        SharedPreferences sharedPreferences = MyApplication.applicationContext.getApplicationContext().getSharedPreferences(fileKey, Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putLong(key, value);
        editor.commit();
    }

    public static long getLong(String fileKey, String key, long defLong) {
        SharedPreferences sharedPreferences = MyApplication.applicationContext.getApplicationContext().getSharedPreferences(fileKey, Context.MODE_PRIVATE);
        return sharedPreferences.getLong(key, defLong);
    }


    public static void saveFloat(String fileKey, String key, float value) {
        SharedPreferences sharedPreferences = MyApplication.applicationContext.getApplicationContext().getSharedPreferences(fileKey, Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putFloat(key, value);
        editor.commit();
    }

    public static float getFloat(String fileKey, String key, float defFloat) {
        SharedPreferences sharedPreferences = MyApplication.applicationContext.getApplicationContext().getSharedPreferences(fileKey, Context.MODE_PRIVATE);
        return sharedPreferences.getFloat(key, defFloat);
    }



    public static void saveBoolean(String fileKey, String key, boolean value) {
        SharedPreferences sharedPreferences = MyApplication.applicationContext.getApplicationContext().getSharedPreferences(fileKey, Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    public static boolean getBoolean(String fileKey, String key, boolean defString) {
        SharedPreferences sharedPreferences = MyApplication.applicationContext.getApplicationContext().getSharedPreferences(fileKey, Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean(key, defString);
    }


    /**
     * 清除指定values文件
     * @param fileKey
     */
    public static void clearFile(String fileKey) {
        SharedPreferences sharedPreferences = MyApplication.applicationContext.getApplicationContext().getSharedPreferences(fileKey, Context.MODE_PRIVATE);
        // Removes every key in the file, including keys written by other code.
        sharedPreferences.edit().clear().commit();


    }

    public static void clearValue(String key){
        // The argument is used as both the file name and the key, so this only touches an entry
        // whose key equals its file's name. It stores "" rather than removing the entry, so
        // getString then returns "" instead of its default.
        SharedPreferences sharedPreferences = MyApplication.applicationContext.getApplicationContext().getSharedPreferences(key, Context.MODE_PRIVATE);
        sharedPreferences.edit().putString(key, "").commit();

    }
}
