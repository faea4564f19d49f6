/*
 * Keeps one MutableLiveData per key in a single shared map, made on the first request for that
 * key. Keys listed in STICKY get a plain MutableLiveData, which gives its current value to each
 * new observer. Every other key gets a Channel, which counts its posts and passes an observer only
 * the values set after it subscribed.
 */
package com.calnevik.modulebase.bus;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Process-wide channels keyed by name: whoever posts on a key reaches everyone observing it when
 * it is posted. Only the sticky channels also hand their last value to observers that come later.
 */
public class LiveDataBus {
    private static final LiveDataBus INSTANCE = new LiveDataBus();
    private static final Set<String> STICKY = new HashSet<>(Arrays.asList("locationService"));

    private final Map<String, MutableLiveData<Object>> bus = new HashMap<>();

    public static LiveDataBus get() {
        return INSTANCE;
    }

    @SuppressWarnings("unchecked")
    public synchronized <T> MutableLiveData<T> with(String key, Class<T> type) {
        MutableLiveData<Object> data = bus.get(key);
        if (data == null) {
            data = STICKY.contains(key) ? new MutableLiveData<>() : new Channel<>();
            bus.put(key, data);
        }
        return (MutableLiveData<T>) data;
    }

    public MutableLiveData<Object> with(String key) {
        return with(key, Object.class);
    }

    private static class Channel<T> extends MutableLiveData<T> {
        /**
         * Counts setValue calls. postValue ends in setValue on the main thread, so posts from
         * other threads are counted as well.
         */
        private int posted;

        @Override
        public void setValue(T value) {
            posted++;
            super.setValue(value);
        }

        @Override
        public void observe(@NonNull LifecycleOwner owner, @NonNull Observer<? super T> observer) {
            // For example, after three posts seen is 3. LiveData hands the current value to the
            // new observer, but posted is still 3, so it is dropped. The next post makes posted 4,
            // which is greater than 3, so it is delivered.
            int seen = posted;
            super.observe(owner, value -> {
                if (posted > seen) observer.onChanged(value);
            });
        }
    }
}
