/*
 * Thin static wrappers over fastjson's JSON class, for writing objects to text and parsing text
 * back.
 */
package app.base.util.core;

import com.alibaba.fastjson.JSON;

/**
 * JSON text to and from objects, with fastjson.
 */
public class JsonUtils {

    public static String toJson(Object object) {
        return JSON.toJSONString(object);
    }

    /**
     * Null for null or empty text.
     */
    public static <T> T fromJson(String json, Class<T> clazz) {
        if (json == null || json.isEmpty()) {
            return null;
        }
        // Text made only of whitespace passes the check above and goes on to the parser.
        return JSON.parseObject(json, clazz);
    }
}
