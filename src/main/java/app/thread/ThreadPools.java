/*
 * Holds one cached ExecutorService. SingletonHolder.instance is a shared ThreadPools created when
 * the holder class is first initialized.
 */
package app.thread;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 创建缓存线程池
 **/
public class ThreadPools {
    public final ExecutorService executor ;

    public ThreadPools() {
        executor = Executors.newCachedThreadPool();
    }

    public static class SingletonHolder {
        public static final ThreadPools instance;

        static {
            instance = new ThreadPools();
        }
    }
}
