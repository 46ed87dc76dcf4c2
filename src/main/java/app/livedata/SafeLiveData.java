/*
 * Wraps each observer so that it gets only values set after it subscribed, and never null ones. A
 * shared counter starts at -1 and rises on every setValue; postValue also reaches it, because
 * LiveData applies posted values through setValue. Each wrapper stores the counter as it stood
 * when the wrapper was added, and forwards a change only once the counter has moved past that
 * number. Wrappers compare equal by their inner observer alone.
 */
package app.livedata;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicInteger;

public class SafeLiveData<T> extends MutableLiveData<T> {

    public final AtomicInteger version = new AtomicInteger(-1);

    @Override
    public void observe(@NonNull LifecycleOwner owner, @NonNull Observer<? super T> observer) {
        // Example: after two setValue calls the counter is 1. A new observer stores 1, so it
        // ignores the current value replayed on subscribe, then receives the next value once the
        // counter reaches 2.
        int startVersion = version.get();
        super.observe(owner, new ObserverWrapper(observer, startVersion));
    }

    @Override
    public void observeForever(@NonNull Observer<? super T> observer) {
        int startVersion = version.get();
        super.observeForever(new ObserverWrapper(observer, startVersion));
    }

    @Override
    public void removeObserver(@NonNull Observer<? super T> observer) {
        // A wrapper passed in is removed as it is. Any other observer is wrapped, and the new
        // wrapper equals the registered one because equality ignores the stored version.
        if (observer.getClass().isAssignableFrom(ObserverWrapper.class)) {
            super.removeObserver(observer);
        } else {
            super.removeObserver(new ObserverWrapper(observer, -1));
        }
    }

    @Override
    public void setValue(T value) {
        // The counter goes up before dispatch, so during this delivery it is above each existing
        // wrapper's stored start.
        version.getAndIncrement();
        super.setValue(value);
    }

    public class ObserverWrapper implements Observer<T> {

        public final Observer<? super T> observer;

        /**
         * Counter value at the time of subscription; this field shadows the outer counter, which
         * the code reaches as SafeLiveData.this.version.
         */
        public int version = -1;

        public ObserverWrapper(@NonNull Observer<? super T> observer, int startVersion) {
            this.observer = observer;
            this.version = startVersion;
        }

        @Override
        public void onChanged(T t) {
            // only values set after this observer was added are delivered, null values never
            if (SafeLiveData.this.version.get() > this.version) {
                if (t != null) {
                    observer.onChanged(t);
                }
            }
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (null == o || getClass() != o.getClass()) return false;
            ObserverWrapper that = (ObserverWrapper) o;
            return Objects.equals(observer, that.observer);
        }

        @Override
        public int hashCode() {
            return Objects.hash(observer);
        }
    }
}
