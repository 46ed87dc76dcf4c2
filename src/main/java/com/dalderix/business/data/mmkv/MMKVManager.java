/*
 * Wraps the MMKV key-value library behind a process-wide singleton that opens stores in
 * multi-process mode, encrypted or not. init must run first to set the storage root, and
 * setEncrypt chooses the key for stores opened after it. Each put or get reopens its store through
 * getMMKV, either the default store named bubble_mmkv or one named by the caller. Getters without
 * a default return false, 0, an empty string or a new empty set when the key is absent.
 */
package com.dalderix.business.data.mmkv;

import android.content.Context;
import android.os.Parcelable;
import android.text.TextUtils;

import com.tencent.mmkv.MMKV;

import java.util.HashSet;
import java.util.Set;

public class MMKVManager {
    /**
     * volatile makes a fully built instance visible to other threads once the double-checked lock
     * in getInstance publishes it.
     */
    private static volatile MMKVManager INSTANCE;
    private static final String MMKV_NAME = "bubble_mmkv";// mmkv名称
    /**
     * Read on every getMMKV call, so changing it affects only stores opened afterwards, not stores
     * already open under another key.
     */
    private boolean encrypt;  // 标识数据是否加密
    private String cryptKey;

    /**
     * The outer check skips the lock once the instance exists, and the inner check stops two
     * threads that both passed the first check from each creating one.
     */
    public static MMKVManager getInstance() {
        if (INSTANCE == null) {
            synchronized (MMKVManager.class) {
                if (INSTANCE == null) {
                    INSTANCE = new MMKVManager();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * MMKV has to be initialised before any store is opened, so this must run before the first put
     * or get; data lives under the app's files directory in bubble/mmkv.
     */
    public void init(Context context) {
        // mmkv 存放的位置
        MMKV.initialize(context, context.getFilesDir().getAbsolutePath() + "/bubble/mmkv");
    }

    /**
     * Calls made before this use no encryption, since encrypt starts false.
     */
    public void setEncrypt(boolean encrypt, String cryptKey) {
        this.encrypt = encrypt;
        this.cryptKey = cryptKey;
    }

    public MMKV getMMKV() {
        return getMMKV(MMKV_NAME);
    }

    /**
     * A null or empty id opens MMKV's default store rather than a named one; any other id opens
     * the store with that name, for example "bubble_mmkv" through getMMKV().
     */
    public MMKV getMMKV(String mmkvId) {
        if (TextUtils.isEmpty(mmkvId)) {
            // With encryption off the default store is opened with a null key.
            return encrypt ?
                    MMKV.defaultMMKV(MMKV.MULTI_PROCESS_MODE, cryptKey) :
                    MMKV.defaultMMKV(MMKV.MULTI_PROCESS_MODE, null);
        }
        // Every store is opened in multi-process mode, so other processes of the app read and
        // write the same data.
        return encrypt ?
                MMKV.mmkvWithID(mmkvId, MMKV.MULTI_PROCESS_MODE, cryptKey) :
                MMKV.mmkvWithID(mmkvId, MMKV.MULTI_PROCESS_MODE);
    }

    public void putBoolean(String key, boolean value) {
        getMMKV().putBoolean(key, value);
    }

    public void putBoolean(String mmkvId, String key, boolean value) {
        getMMKV(mmkvId).putBoolean(key, value);
    }

    /**
     * Despite the name this stores a whole byte array under the key.
     */
    public void putByte(String key, byte[] value) {
        getMMKV().encode(key, value);
    }

    public void putDouble(String key, double value) {
        getMMKV().encode(key, value);
    }

    public void putFloat(String key, float value) {
        getMMKV().putFloat(key, value);
    }

    public void putFloat(String mmkvId, String key, float value) {
        getMMKV(mmkvId).putFloat(key, value);
    }

    public void putInt(String key, int value) {
        getMMKV().putInt(key, value);
    }

    public void putInt(String mmkvId, String key, int value) {
        getMMKV(mmkvId).putInt(key, value);
    }

    public void putLong(String key, long value) {
        getMMKV().putLong(key, value);
    }

    public void putLong(String mmkvId, String key, long value) {
        getMMKV(mmkvId).putLong(key, value);
    }

    public void putParcelable(String key, Parcelable parcelable) {
        getMMKV().encode(key, parcelable);
    }

    public void putParcelable(String mmkvId, String key, Parcelable parcelable) {
        getMMKV(mmkvId).encode(key, parcelable);
    }

    public void putString(String key, String value) {
        getMMKV().putString(key, value);
    }

    public void putString(String mmkvId, String key, String value) {
        getMMKV(mmkvId).putString(key, value);
    }

    public void putStringSet(String mmkvId, String key, Set<String> value) {
        getMMKV(mmkvId).putStringSet(key, value);
    }

    public void putStringSet(String key, Set<String> value) {
        getMMKV().putStringSet(key, value);
    }

    public boolean contains(String key) {
        return getMMKV().contains(key);
    }

    public boolean contains(String mmkvId, String key) {
        return getMMKV(mmkvId).contains(key);
    }

    /**
     * An absent key reads as false; use the overload with a default to tell the two apart.
     */
    public boolean getBoolean(String key) {
        return getMMKV().getBoolean(key, false);
    }

    public boolean getBoolean(String mmkvId, String key, boolean defaultValue) {
        return getMMKV(mmkvId).getBoolean(key, defaultValue);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return getMMKV().getBoolean(key, defaultValue);
    }

    public byte[] getBytes(String key) {
        return getMMKV().decodeBytes(key);
    }

    public byte[] getBytes(String mmkvId, String key, byte[] defaultValue) {
        return getMMKV(mmkvId).decodeBytes(key, defaultValue);
    }

    public byte[] getBytes(String key, byte[] defaultValue) {
        return getMMKV().decodeBytes(key, defaultValue);
    }

    public double getDouble(String key) {
        return getMMKV().decodeDouble(key);
    }

    public double getDouble(String key, double defaultValue) {
        return getMMKV().decodeDouble(key, defaultValue);
    }

    public double getDouble(String mmkvId, String key, double defaultValue) {
        return getMMKV(mmkvId).decodeDouble(key, defaultValue);
    }

    /**
     * An absent key reads as 0f.
     */
    public float getFloat(String key) {
        return getMMKV().getFloat(key, 0f);
    }

    public float getFloat(String key, float defaultValue) {
        return getMMKV().getFloat(key, defaultValue);
    }

    public float getFloat(String mmkvId, String key, float defaultValue) {
        return getMMKV(mmkvId).getFloat(key, defaultValue);
    }

    public int getInt(String key) {
        return getMMKV().getInt(key, 0);
    }

    public int getInt(String key, int defaultValue) {
        return getMMKV().getInt(key, defaultValue);
    }

    public int getInt(String mmkvId, String key, int defaultValue) {
        return getMMKV(mmkvId).getInt(key, defaultValue);
    }

    public long getLong(String key) {
        return getMMKV().getLong(key, 0L);
    }

    public long getLong(String key, long defaultValue) {
        return getMMKV().getLong(key, defaultValue);
    }

    public long getLong(String mmkvId, String key, long defaultValue) {
        return getMMKV(mmkvId).getLong(key, defaultValue);
    }

    /**
     * Only the default store is used here, since there is no overload taking a store id.
     */
    public <T extends Parcelable> T getParcelable(String key, Class<T> tClass) {
        return getMMKV().decodeParcelable(key, tClass);
    }

    /**
     * An absent key reads as an empty string, not null, so callers can call String methods on the
     * result.
     */
    public String getString(String key) {
        return getMMKV().getString(key, "");
    }

    public String getString(String key, String defaultValue) {
        return getMMKV().getString(key, defaultValue);
    }

    public String getString(String mmkvId, String key, String defaultValue) {
        return getMMKV(mmkvId).getString(key, defaultValue);
    }

    /**
     * A new empty HashSet is built on every call and passed as the default, so callers get a fresh
     * set whenever the key is absent.
     */
    public Set<String> getStringSet(String key) {
        return getMMKV().getStringSet(key, new HashSet<String>());
    }

    public Set<String> getStringSet(String mmkvId, String key, Set<String> defaultValue) {
        return getMMKV(mmkvId).getStringSet(key, defaultValue);
    }

    public Set<String> getStringSet(String key, Set<String> defaultValue) {
        return getMMKV().getStringSet(key, defaultValue);
    }

    /**
     * Empties the whole default bubble_mmkv store, not just one key.
     */
    public void clear() {
        getMMKV().clear();
    }

    /**
     * Empties only the named store; an empty id clears MMKV's default store.
     */
    public void clear(String mmkvId) {
        getMMKV(mmkvId).clear();
    }

    public void remove(String key) {
        getMMKV().remove(key);
    }

    public void remove(String mmkvId, String key) {
        getMMKV(mmkvId).remove(key);
    }
}
