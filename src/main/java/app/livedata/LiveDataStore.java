package app.livedata;

import android.os.Looper;

import androidx.lifecycle.MutableLiveData;

import java.util.HashMap;
import java.util.Map;

public class LiveDataStore {

    public final Map<String, SafeLiveData> liveDataMap = new HashMap<>();

    private LiveDataStore() {
    }

    public final <T> void setOrPostValue(String key, Class<T> clazz, T value) {
        @SuppressWarnings("unchecked")
        MutableLiveData<T> liveData = getLiveData(key);
        // setValue is only allowed on the main thread; other threads post, and several quick posts
        // deliver only the last.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            liveData.setValue(value);
        } else {
            liveData.postValue(value);
        }
    }

    /**
     * Creates the entry on first request, so each key maps to one shared instance, also when
     * several threads ask at once.
     */
    public final synchronized <T> MutableLiveData<T> getLiveData(String key) {
        if (!liveDataMap.containsKey(key)) {
            liveDataMap.put(key, new SafeLiveData<T>());
        }
        //noinspection unchecked
        return liveDataMap.get(key);
    }

    public static class InstanceHolder {
        public static final LiveDataStore INSTANCE = new LiveDataStore();
    }
}
