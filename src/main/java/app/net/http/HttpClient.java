/*
 * Holds one shared OkHttpClient, configured once in the static block, and a singleton HttpClient.
 * Its post method queues a JsonPostTask on the app thread pool, and that task sends the request
 * and hands the reply to HttpCallback. HttpCallback then calls getType or resolveListType to learn
 * which type fastjson should build from the callback's IResponse type argument.
 */
package app.net.http;

import com.dalderix.business.net.IResponse;

import app.thread.ThreadPools;

import common.util.AppUtils;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * HTTP 请求类
 */
public class HttpClient {
    /**
     * Shared by every JsonPostTask, so the timeouts and the SignHeaderInterceptor apply to all API
     * calls made through post. VideoDownloadTask builds its own client instead.
     */
    public static final OkHttpClient client;

    public static final MediaType MEDIA_TYPE = MediaType.get("application/json;charset=utf-8");

    /**
     * The callback argument is ignored.
     */
    public HttpClient(HttpCallback callback) {
    }

    public HttpClient() {
    }

    public static class InstanceHolder {
        /**
         * Holder idiom: the instance is created on first access to InstanceHolder, and class
         * initialization makes that happen once.
         */
        public static final HttpClient instance = new HttpClient(null);
    }

    /**
     * Returns at once. Building the request, sending it and calling back all happen off the
     * caller's thread, and results are posted back to the UI thread.
     */
    public <T> void post(HttpRequest request, IResponse<T> callback) {
        ThreadPools pools = ThreadPools.SingletonHolder.instance;
        JsonPostTask task = new JsonPostTask(this, request, callback);
        pools.executor.execute(task);
    }

    /**
     * 返回没有形参的 Type
     *
     * @param callback 接口回调
     * @param <T>      /
     * @return Type
     */
    public <T> Class<T> getType(IResponse<T> callback) {
        // Only the first directly implemented interface is read. The callback class must therefore
        // implement IResponse<T> first, with a plain class argument. For example,
        // AliPayOrderCallback yields AliPayHandleInfo.class.
        Type genericInterfaces = callback.getClass().getGenericInterfaces()[0];
        Type type = ((ParameterizedType) genericInterfaces).getActualTypeArguments()[0];
        return (Class<T>) type;
    }

    /**
     * 解析数组集合
     *
     * @param callback 接口回调
     * @param <T>      /
     * @return Type
     */
    public <T> Type resolveListType(IResponse<T> callback) {
        callback.getClass().getGenericInterfaces();
        ArrayList<PathStep> stepList = new ArrayList<>();
        // Two steps at positions 0 and 1, both at depth 0. The loop below requires each step's
        // position to equal its index in the list.
        stepList.add(new PathStep(0, 0));
        stepList.add(new PathStep(1, 0));
        Class<?> clz = callback.getClass();
        Class<?> cls = null;
        boolean isCanResolveListType = false;
        if (clz != null) {
            Type[] interfaces = clz.getGenericInterfaces();
            isCanResolveListType = interfaces != null && interfaces.length > 0;
        }
        if (isCanResolveListType && !stepList.isEmpty()) {
            Type[] genericInterfaces = clz.getGenericInterfaces();
            if (genericInterfaces.length > 0) {
                if (stepList.isEmpty()) {
                    throw new IllegalArgumentException("Oh, No, It`s not have Pathfinder...");
                }
                PathStep start = stepList.get(0);
                for (int i = 0, length = stepList.size(); i < length; ++i) {
                    PathStep it = stepList.get(i);
                    if (i != it.position) {
                        throw new IllegalArgumentException("Oh, No, Pathfinders is incomplete...");
                    }
                }

                start = stepList.get(0);
                int length = stepList.size();
                // The first generic interface (index taken from the first step, 0) and the whole
                // step list are passed on. The class that comes back becomes the list's element
                // type.
                cls = AppUtils.resolveGenericClass(genericInterfaces[start.position], 0, length, false, stepList);
            }
        }

        // If the class implements no generic interface, cls stays null and the list's element type
        // is null.
        return new ParameterizedTypeImpl(List.class, new Class[]{cls});
    }

    static {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        TimeUnit unit = TimeUnit.MILLISECONDS;
        // 15000 ms each for connecting, reading and writing.
        builder.connectTimeout(15000L, unit);
        builder.readTimeout(15000L, unit);
        builder.writeTimeout(15000L, unit);
        SignHeaderInterceptor interceptor = new SignHeaderInterceptor();
        builder.addInterceptor(interceptor);
        client = builder.build();
    }
}
