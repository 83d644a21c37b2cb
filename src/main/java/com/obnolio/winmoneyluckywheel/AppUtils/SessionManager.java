/*
 * Keeps the app's per-user values in one private SharedPreferences file through static setter and
 * getter pairs, each tied to one key constant below. Every value is stored and read as a String,
 * so coins, points and scores must be parsed by callers. A getter returns "" when its key was
 * never written, was removed, or could not be read. Each call reopens the same file through the
 * Context it is given, so no instance or cached state lives here and the methods need no call
 * order. Writes finish through commit(), and logOut wipes every key in the file at once.
 */
package com.obnolio.winmoneyluckywheel.AppUtils;

import android.content.Context;
import android.content.SharedPreferences;

public class SessionManager {

    /**
     * Name of the single preferences file that every method here opens; changing it would make
     * every getter return "" for values already saved, because they stay in the file under the old
     * name.
     */
    private static final String PREF_NAME = "real Session";

    /**
     * These key strings are the names written to disk, so editing one orphans data already stored
     * under it. Several are reached through methods whose names point at a different key, as noted
     * at those methods.
     */
    private static final String KEY_LOGIN = "login";
    private static final String KEY_EMAIL = "email";
    private static final String KEY_ID = "_id";
    private static final String KEY_NAME = "name";
    private static final String KEY_FIREBASE_ID = "firebase_id";
    private static final String KEY_PROFILE = "profile";
    private static final String KEY_RANDOM = "random";
    private static final String KEY_POINT = "point";
    private static final String KEY_LANGUAGE = "lang";
    private static final String KEY_COIN = "coin";
    private static final String KEY_SCORE = "score";
    private static final String KEY_BEST_SCORE = "best_score";
    private static final String KEY_PRODUCT_ID = "product_id";
    private static final String KEY_COUNTRY = "country";
    private static final String KEY_KYC_NAME = "kyc_name";
    private static final String KEY_KYC_NUMBER = "kyc_no";
    private static final String KEY_KYC_FRONT = "kyc_frnt";
    private static final String KEY_KYC_BACK = "kyc_back";
    private static final String KEY_REFER = "key_refer";
    private static final String KEY_REFER_MSG = "key_refer_msg";
    private static final String KEY_VERSION = "key_version";
    /**
     * Key string is "longitude"; only setRelese and getRelese use this constant.
     */
    private static final String KEY_RELEASE = "longitude";
    /**
     * Key string is "latitude"; only setModelNo and getModelNo use this constant.
     */
    private static final String KEY_MODEL = "latitude";
    /**
     * Key string is "parent_id"; only setImsiNo and getImsiNo use this constant.
     */
    private static final String KEY_PRENT_ID = "parent_id";
    /**
     * Key string is "fcm_token"; only setImeiNo and getImeiNo use this constant, and it is
     * separate from the "firebase_id" key.
     */
    private static final String KEY_FIREBASE_TOKEN = "fcm_token";
    private static final String KEY_SPIN_MSG = "spin_msg";
    private static final String KEY_COUNTRY_STATUS = "country_status";
    private static final String KEY_MOBIOLE_NO = "mobile_no";
    private static final String KEY_DEVICE_ID = "device_id";
    private static final String KEY_PERMISSION = "permission";
    /**
     * Key string is "broad_api", written by setCallCoin and read by getCallCoin.
     */
    private static final String KEY_BROADCOINAPI="broad_api";
    /**
     * Shared by two method pairs, setKeyRupee/getKeyRupee and setRupee/getRupee, so a value
     * written through either setter is returned by both getters.
     */
    private static final String KEY_RUPEE="key_rupee";
    /**
     * setIsPosition and getIsPosition use this exact string as the stored key.
     */
    private static final String KEY_POSITION="positiom";
    private static final String KEY_TEARM="term";
    private static final String KEY_SPIN="spin";
    /**
     * Removes every key in the session file in one edit, including device id, tokens, KYC fields,
     * country and language, not only login data. Afterwards each getter returns "" until its
     * setter runs again.
     */
    public static void logOut(Context _context) {
        try {
            // MODE_PRIVATE: only this app can read the file. A null context
            // throws NullPointerException here. The catch below swallows it and nothing is
            // cleared.
            SharedPreferences sharedPref = _context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPref.edit();
            // clear() is the only change queued on this editor, so the commit leaves the file with
            // no keys at all.
            editor.clear();
            // commit() finishes the write before returning, so a getter called right after logOut
            // already sees the empty file.
            editor.commit();
        }catch (Exception e){
            // A failure only prints a stack trace; the caller gets no signal that the stored
            // values were kept.
            e.printStackTrace();
        }
    }
    /**
     * Writes under KEY_RUPEE, the same key setRupee uses, so whichever of the two runs later
     * decides the stored value.
     */
    public static void setKeyRupee(Context context,String string){
        try {
            SharedPreferences sharedPref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPref.edit();
            // putString with a null value removes the key, so a later getter returns "" rather
            // than null.
            editor.putString(KEY_RUPEE,string);
            editor.commit();
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Returns the KEY_RUPEE value no matter which setter stored it; for example setRupee(ctx,
     * "50") followed by getKeyRupee(ctx) gives "50".
     */
    public static String getKeyRupee(Context context){
        // Preset to "" so that an exception from getSharedPreferences or getString leaves "" as
        // the result instead of null.
        String string="";
        try {
            SharedPreferences sharedPref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
            // The "" default covers a missing key. If a non-String value sits under the key,
            // getString throws ClassCastException, and the catch leaves "" as the result.
            string = sharedPref.getString(KEY_RUPEE, "");
        }catch (Exception e){
            e.printStackTrace();
        }
        return string;
    }
    /**
     * Stores the string under the "term" key; getTerm is its only reader here.
     */
    public static void setTerm(Context context,String string){
        try {
            SharedPreferences sharedPref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPref.edit();
            editor.putString(KEY_TEARM,string);
            editor.commit();
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Returns "" until setTerm has run since install or since the last logOut.
     */
    public static String getTerm(Context context){
        String string="";
        try {
            SharedPreferences sharedPref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
            string = sharedPref.getString(KEY_TEARM, "");
        }catch (Exception e){
            e.printStackTrace();
        }
        return string;
    }


    /**
     * Writes the "spin" key, which is separate from the "spin_msg" key of setKeySpin_Msg, so the
     * two never overwrite each other.
     */
    public static void setKeySpin(Context context,String string){
        try {
            SharedPreferences sharedPref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPref.edit();
            editor.putString(KEY_SPIN,string);
            editor.commit();
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Reads only the "spin" key; any numeric meaning is left to the caller, which has to handle ""
     * when nothing was stored.
     */
    public static String getKeySpin(Context context){
        String string="";
        try {
            SharedPreferences sharedPref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
            string = sharedPref.getString(KEY_SPIN, "");
        }catch (Exception e){
            e.printStackTrace();
        }
        return string;
    }

    /**
     * Coin totals are kept as text under "coin", and no arithmetic happens here. To add coins, a
     * caller reads with getCoin, parses, adds, and writes the new total back through this method.
     */
    public static void setCoin_(Context context,String string){
        try {
            SharedPreferences sharedPref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPref.edit();
            editor.putString(KEY_COIN,string);
            editor.commit();
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Returns the "coin" text exactly as stored, e.g. "120" after setCoin_(ctx, "120"). It returns
     * "" if nothing was ever set, and Integer.parseInt rejects that value with
     * NumberFormatException.
     */
    public static String getCoin(Context context){
        String string="";
        try {
            SharedPreferences sharedPref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
            string = sharedPref.getString(KEY_COIN, "");
        }catch (Exception e){
            e.printStackTrace();
        }
        return string;
    }

    /**
     * Stores the given identifier under "device_id"; getDeviceId reads it back, and logOut removes
     * it along with everything else.
     */
    public static void setDeviceId(Context context, String deviceId) {
        try {
            SharedPreferences sharedPref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPref.edit();
            editor.putString(KEY_DEVICE_ID, deviceId);
            editor.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * The parameter is named deviceId, but its value is written under "permission" and read back
     * by getPermisson, not by getDeviceId.
     */
    public static void setPermisson(Context context, String deviceId) {
        try {
            SharedPreferences sharedPref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPref.edit();
            editor.putString(KEY_PERMISSION, deviceId);
            editor.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes under "broad_api" even though the parameter is named permisson; getCallCoin is the
     * matching reader.
     */
    public static void setCallCoin(Context context, String permisson) {
        try {
            SharedPreferences sharedPref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPref.edit();
            editor.putString(KEY_BROADCOINAPI, permisson);
            editor.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Returns the "broad_api" string, or "" when the key is absent or unreadable.
     */
    public static String getCallCoin(Context context) {
        String permisson = "";
        try {
            SharedPreferences sharedPref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
            permisson = sharedPref.getString(KEY_BROADCOINAPI, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return permisson;
    }



    /**
     * Returns whatever setPermisson last wrote under "permission", or "" when nothing is stored.
     */
    public static String getPermisson(Context context) {
        String permisson = "";
        try {
            SharedPreferences sharedPref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
            permisson = sharedPref.getString(KEY_PERMISSION, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return permisson;
    }

    /**
     * Kept under "country_status", a key separate from the "country" key that setCountry writes,
     * so each can change without the other.
     */
    public static void setCountryStatus(Context context, String countryStatus) {
        try {
            SharedPreferences sharedPref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPref.edit();
            editor.putString(KEY_COUNTRY_STATUS, countryStatus);
            editor.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns "" until setCountryStatus has stored a value since install or the last logOut.
     */
    public static String getCountryStatus(Context context) {
        String countryStatus = "";
        try {
            SharedPreferences sharedPref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
            countryStatus = sharedPref.getString(KEY_COUNTRY_STATUS, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return countryStatus;
    }

    /**
     * Stores text under "spin_msg"; it is independent of the "spin" value kept by setKeySpin.
     */
    public static void setKeySpin_Msg(Context context, String spinMsg) {
        try {
            SharedPreferences sharedPref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPref.edit();
            editor.putString(KEY_SPIN_MSG, spinMsg);
            editor.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads "spin_msg" only and returns "" when it is absent.
     */
    public static String getKeySpin_Msg(Context context) {
        String spinMsg = "";
        try {
            SharedPreferences sharedPref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
            spinMsg = sharedPref.getString(KEY_SPIN_MSG, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return spinMsg;
    }

    /**
     * Writes the argument under KEY_FIREBASE_TOKEN, whose key string is "fcm_token"; getImeiNo
     * reads that same key, so the pair round-trips whatever string is passed.
     */
    public static void setImeiNo(Context context, String imeiNo) {
        try {
            SharedPreferences sharedPref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPref.edit();
            editor.putString(KEY_FIREBASE_TOKEN, imeiNo);
            editor.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the "fcm_token" value; for example, after setImeiNo(ctx, "abc") it gives "abc".
     */
    public static String getImeiNo(Context context) {
        String imeiNo = "";
        try {
            SharedPreferences sharedPref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
            imeiNo = sharedPref.getString(KEY_FIREBASE_TOKEN, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return imeiNo;
    }

    /**
     * Writes the argument under KEY_PRENT_ID, stored as "parent_id"; getImsiNo is the matching
     * reader.
     */
    public static void setImsiNo(Context context, String imsiNo) {
        try {
            SharedPreferences sharedPref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPref.edit();
            editor.putString(KEY_PRENT_ID, imsiNo);
            editor.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads "parent_id" and returns "" when it was never set.
     */
    public static String getImsiNo(Context context) {
        String imsiNo = "";
        try {
            SharedPreferences sharedPref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
            imsiNo = sharedPref.getString(KEY_PRENT_ID, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return imsiNo;
    }

    /**
     * Writes under KEY_MODEL, whose stored key string is "latitude"; getModelNo reads the same
     * key.
     */
    public static void setModelNo(Context context, String modelNo) {
        try {
            SharedPreferences sharedPref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPref.edit();
            editor.putString(KEY_MODEL, modelNo);
            editor.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the value stored under "latitude" by setModelNo, or "".
     */
    public static String getModelNo(Context context) {
        String modelNo = "";
        try {
            SharedPreferences sharedPref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
            modelNo = sharedPref.getString(KEY_MODEL, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return modelNo;
    }

    /**
     * Writes under KEY_RELEASE, stored as "longitude", and pairs with getRelese.
     */
    public static void setRelese(Context context, String relese) {
        try {
            SharedPreferences sharedPref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPref.edit();
            editor.putString(KEY_RELEASE, relese);
            editor.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the value stored under "longitude" by setRelese, or "".
     */
    public static String getRelese(Context context) {
        String relese = "";
        try {
            SharedPreferences sharedPref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
            relese = sharedPref.getString(KEY_RELEASE, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return relese;
    }

    /**
     * Stores the string under "key_version"; its reader is get_Version, placed further down rather
     * than next to this setter.
     */
    public static void set_Version(Context context, String value) {
        try {
            SharedPreferences sharedPref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPref.edit();
            editor.putString(KEY_VERSION, value);
            editor.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes under "key_refer_msg", which is separate from the "key_refer" key of setReferId, even
     * though this parameter is also named referId.
     */
    public static void setRefermsg(Context context, String referId) {
        try {
            SharedPreferences sharedPref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPref.edit();
            editor.putString(KEY_REFER_MSG, referId);
            editor.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the "key_refer_msg" text, not the value that setReferId stores.
     */
    public static String getRefermsg(Context context) {
        String referId = "";
        try {
            SharedPreferences sharedPref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
            referId = sharedPref.getString(KEY_REFER_MSG, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return referId;
    }

    /**
     * Returns what set_Version stored, or "" on first run or after logOut.
     */
    public static String get_Version(Context context) {
        String value = "";
        try {
            SharedPreferences sharedPref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
            value = sharedPref.getString(KEY_VERSION, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }

    /**
     * Reader for setDeviceId. It returns "" if the id was never saved or logOut cleared it, so
     * callers should treat "" as absent.
     */
    public static String getDeviceId(Context context) {
        String deviceId = "";
        try {
            SharedPreferences sharedPref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
            deviceId = sharedPref.getString(KEY_DEVICE_ID, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return deviceId;
    }

    /**
     * Stores the value under "key_refer"; getReferId reads it back.
     */
    public static void setReferId(Context context, String referId) {
        try {
            SharedPreferences sharedPref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPref.edit();
            editor.putString(KEY_REFER, referId);
            editor.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the "key_refer" value, independent of the refer message key.
     */
    public static String getReferId(Context context) {
        String referId = "";
        try {
            SharedPreferences sharedPref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
            referId = sharedPref.getString(KEY_REFER, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return referId;
    }


    /**
     * Writes the same key as setKeyRupee. For example, setKeyRupee(ctx, "10") followed by
     * setRupee(ctx, "25") leaves "25" for both getRupee and getKeyRupee.
     */
    public static void setRupee(Context context, String rupee) {
        try {
            SharedPreferences sharedPref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPref.edit();
            editor.putString(KEY_RUPEE, rupee);
            editor.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Behaves exactly like getKeyRupee, because both read KEY_RUPEE with the same "" default.
     */
    public static String getRupee(Context context) {
        String rupee = "";
        try {
            SharedPreferences sharedPref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
            rupee = sharedPref.getString(KEY_RUPEE, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return rupee;
    }


    /**
     * Saves the string under "kyc_frnt". The four KYC setters write independent keys, so one can
     * be updated without touching the others.
     */
    public static void setKycFront(Context context, String frnt) {
        try {
            SharedPreferences sharedPref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPref.edit();
            editor.putString(KEY_KYC_FRONT, frnt);
            editor.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the "kyc_frnt" value, or "" when none is stored.
     */
    public static String getKycFront(Context context) {
        String frnt = "";
        try {
            SharedPreferences sharedPref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
            frnt = sharedPref.getString(KEY_KYC_FRONT, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return frnt;
    }

    /**
     * Saves the string under "kyc_back", independent of the front value.
     */
    public static void setKycBack(Context context, String back) {
        try {
            SharedPreferences sharedPref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPref.edit();
            editor.putString(KEY_KYC_BACK, back);
            editor.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the "kyc_back" value, or "".
     */
    public static String getKycBack(Context context) {
        String back = "";
        try {
            SharedPreferences sharedPref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
            back = sharedPref.getString(KEY_KYC_BACK, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return back;
    }

    /**
     * Stored as text under "kyc_no", so leading zeros and separators in the number are kept
     * exactly as passed.
     */
    public static void setKycNo(Context context, String no) {
        try {
            SharedPreferences sharedPref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPref.edit();
            editor.putString(KEY_KYC_NUMBER, no);
            editor.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the "kyc_no" text unchanged, or "".
     */
    public static String getKycNo(Context context) {
        String no = "";
        try {
            SharedPreferences sharedPref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
            no = sharedPref.getString(KEY_KYC_NUMBER, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return no;
    }

    /**
     * Uses "kyc_name", a different key from "name", so the KYC name and the value from setName_
     * can differ.
     */
    public static void setKycName(Context context, String name) {
        try {
            SharedPreferences sharedPref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPref.edit();
            editor.putString(KEY_KYC_NAME, name);
            editor.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the "kyc_name" value, or "".
     */
    public static String getKycName(Context context) {
        String name = "";
        try {
            SharedPreferences sharedPref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
            name = sharedPref.getString(KEY_KYC_NAME, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return name;
    }

    /**
     * Stores the value under "country", separate from "country_status".
     */
    public static void setCountry(Context context, String country) {
        try {
            SharedPreferences sharedPref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPref.edit();
            editor.putString(KEY_COUNTRY, country);
            editor.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the "country" value, or "" when it is unset.
     */
    public static String getCountry(Context context) {
        String country = "";
        try {
            SharedPreferences sharedPref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
            country = sharedPref.getString(KEY_COUNTRY, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return country;
    }

    /**
     * Stores the value under "product_id".
     */
    public static void setProductId(Context context, String productId) {
        try {
            SharedPreferences sharedPref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPref.edit();
            editor.putString(KEY_PRODUCT_ID, productId);
            editor.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the "product_id" value, or "".
     */
    public static String getProductId(Context context) {
        String productId = "";
        try {
            SharedPreferences sharedPref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
            productId = sharedPref.getString(KEY_PRODUCT_ID, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return productId;
    }
    /**
     * Stored as text under "mobile_no", so a leading "+" or leading zeros survive unchanged, e.g.
     * "+0012" reads back as "+0012".
     */
    public static void setMobileno(Context context, String number) {
        try {
            SharedPreferences sharedPref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPref.edit();
            editor.putString(KEY_MOBIOLE_NO, number);
            editor.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the "mobile_no" text, or "".
     */
    public static String getMobileno(Context context) {
        String number = "";
        try {
            SharedPreferences sharedPref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
            number = sharedPref.getString(KEY_MOBIOLE_NO, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return number;
    }


    /**
     * Writes the position string under KEY_POSITION; getIsPosition reads it back.
     */
    public static void setIsPosition(Context context,String position){
        try{
            SharedPreferences sharedPreferences=context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor=sharedPreferences.edit();
            editor.putString(KEY_POSITION,position);
            editor.commit();
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Returns the stored position text, or "" when no position has been saved.
     */
    public static String getIsPosition(Context context){
        String position="";
        try {
            SharedPreferences sharedPreferences=context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
            position=sharedPreferences.getString(KEY_POSITION,"");
        }catch (Exception e){
            e.printStackTrace();
        }
        return position;
    }

    /**
     * Writes "score", a key separate from "best_score". No comparison happens here, so keeping the
     * best value in step is left to whoever calls setIsBestScore.
     */
    public static void setIsScore(Context context,String score){
        try{
            SharedPreferences sharedPreferences=context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor=sharedPreferences.edit();
            editor.putString(KEY_SCORE,score);
            editor.commit();
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Returns the "score" text, or "".
     */
    public static String getIsScore(Context context){
        String score="";
        try {
            SharedPreferences sharedPreferences=context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
            score=sharedPreferences.getString(KEY_SCORE,"");
        }catch (Exception e){
            e.printStackTrace();
        }
        return score;
    }

    /**
     * Overwrites the stored value without comparing it to the old one; e.g. setIsBestScore(ctx,
     * "40") after "90" leaves "40".
     */
    public static void setIsBestScore(Context context,String score){
        try{
            SharedPreferences sharedPreferences=context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor=sharedPreferences.edit();
            editor.putString(KEY_BEST_SCORE,score);
            editor.commit();
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Returns text, and as strings "9" sorts after "40", so callers must parse both values before
     * comparing them as numbers.
     */
    public static String getIsBestScore(Context context){
        String score="";
        try {
            SharedPreferences sharedPreferences=context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
            score=sharedPreferences.getString(KEY_BEST_SCORE,"");
        }catch (Exception e){
            e.printStackTrace();
        }
        return score;
    }
    /**
     * Stores the language string under "lang".
     */
    public static void setIsLang(Context context,String lang){
        try{
            SharedPreferences sharedPreferences=context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor=sharedPreferences.edit();
            editor.putString(KEY_LANGUAGE,lang);
            editor.commit();
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Returns "" when no language has been saved since install or the last logOut.
     */
    public static String getIsLang(Context context){
        String lang="";
        try {
            SharedPreferences sharedPreferences=context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
            lang=sharedPreferences.getString(KEY_LANGUAGE,"");
        }catch (Exception e){
            e.printStackTrace();
        }
        return lang;
    }

    /**
     * Stores the point value as text under "point".
     */
    public static void setIsPoint(Context context,String point){
        try{
            SharedPreferences sharedPreferences=context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor=sharedPreferences.edit();
            editor.putString(KEY_POINT,point);
            editor.commit();
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Returns the "point" text, or "", which a numeric parse would reject.
     */
    public static String getIsPoint(Context context){
        String point="";
        try {
            SharedPreferences sharedPreferences=context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
            point=sharedPreferences.getString(KEY_POINT,"");
        }catch (Exception e){
            e.printStackTrace();
        }
        return point;
    }
    /**
     * Stores the string under "random" exactly as passed; no value is generated here.
     */
    public static void setIsRandom(Context context,String random){
        try{
            SharedPreferences sharedPreferences=context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor=sharedPreferences.edit();
            editor.putString(KEY_RANDOM,random);
            editor.commit();
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Returns the "random" text, or "".
     */
    public static String getIsRandom(Context context){
        String random="";
        try {
            SharedPreferences sharedPreferences=context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
            random=sharedPreferences.getString(KEY_RANDOM,"");
        }catch (Exception e){
            e.printStackTrace();
        }
        return random;
    }
    /**
     * Login state is kept as a String, not a boolean, so the marker a caller writes has to match
     * the one it later compares against.
     */
    public static void setIsLogin(Context context,String login){
        try{
            SharedPreferences sharedPreferences=context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor=sharedPreferences.edit();
            editor.putString(KEY_LOGIN,login);
            editor.commit();
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * After logOut this returns "", which differs from any non-empty marker written by setIsLogin.
     */
    public static String getIsLogin(Context context){
        String login="";
        try {
            SharedPreferences sharedPreferences=context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
            login=sharedPreferences.getString(KEY_LOGIN,"");
        }catch (Exception e){
            e.printStackTrace();
        }
        return login;
    }
    /**
     * Stores the email under "email".
     */
    public static void setEmail_(Context context,String email){
        try{
            SharedPreferences sharedPreferences=context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor=sharedPreferences.edit();
            editor.putString(KEY_EMAIL,email);
            editor.commit();
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Returns the "email" value, or "".
     */
    public static String getEmail(Context context){
        String email="";
        try {
            SharedPreferences sharedPreferences=context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
            email=sharedPreferences.getString(KEY_EMAIL,"");
        }catch (Exception e){
            e.printStackTrace();
        }
        return email;
    }
    /**
     * Stores the user id under "_id".
     */
    public static void setUserID(Context context,String Id){
        try{
            SharedPreferences sharedPreferences=context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor=sharedPreferences.edit();
            editor.putString(KEY_ID,Id);
            editor.commit();
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Returns the "_id" value, or "" when no user id is stored.
     */
    public static String getUserID(Context context){
        String Id="";
        try {
            SharedPreferences sharedPreferences=context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
            Id=sharedPreferences.getString(KEY_ID,"");
        }catch (Exception e){
            e.printStackTrace();
        }
        return Id;
    }
    /**
     * Stores the display name under "name", separate from "kyc_name".
     */
    public static void setName_(Context context,String name){
        try{
            SharedPreferences sharedPreferences=context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor=sharedPreferences.edit();
            editor.putString(KEY_NAME,name);
            editor.commit();
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Returns the "name" value, or "".
     */
    public static String getName(Context context){
        String name="";
        try {
            SharedPreferences sharedPreferences=context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
            name=sharedPreferences.getString(KEY_NAME,"");
        }catch (Exception e){
            e.printStackTrace();
        }
        return name;
    }
    /**
     * Stores the profile string under "profile".
     */
    public static void setProfile_(Context context,String profile){
        try{
            SharedPreferences sharedPreferences=context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor=sharedPreferences.edit();
            editor.putString(KEY_PROFILE,profile);
            editor.commit();
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Returns the "profile" value, or "".
     */
    public static String getProfile(Context context){
        String profile="";
        try {
            SharedPreferences sharedPreferences=context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
            profile=sharedPreferences.getString(KEY_PROFILE,"");
        }catch (Exception e){
            e.printStackTrace();
        }
        return profile;
    }
    /**
     * Writes "firebase_id", which is separate from the "fcm_token" key written by setImeiNo.
     */
    public static void setFireBaseId_(Context context,String firebase_id){
        try{
            SharedPreferences sharedPreferences=context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor=sharedPreferences.edit();
            editor.putString(KEY_FIREBASE_ID,firebase_id);
            editor.commit();
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Returns the "firebase_id" value, or "" when it is absent or unreadable.
     */
    public static String getFireBaseId_(Context context){
        String firebase_id="";
        try {
            SharedPreferences sharedPreferences=context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
            firebase_id=sharedPreferences.getString(KEY_FIREBASE_ID,"");
        }catch (Exception e){
            e.printStackTrace();
        }
        return firebase_id;
    }
}
