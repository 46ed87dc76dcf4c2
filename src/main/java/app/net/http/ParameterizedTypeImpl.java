/*
 * Minimal ParameterizedType that HttpClient.resolveListType builds as List with one element class.
 * This lets fastjson parse a JSON array into a typed list. It has no owner type.
 */
package app.net.http;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * 定义带泛型的集合元素
 * f"user":[Data1,Data2,Data3,...]
 */
public class ParameterizedTypeImpl implements ParameterizedType {
    public final Class rawType;
    public final Type[] typeArguments;

    public ParameterizedTypeImpl(Class rawType, Type[] typeArguments) {
        this.rawType = rawType;
        this.typeArguments = typeArguments;
    }

    @Override
    public Type[] getActualTypeArguments() {
        // The array is returned as stored, not copied.
        return typeArguments;
    }

    @Override
    public Type getOwnerType() {
        return null;
    }

    @Override
    public Type getRawType() {
        return rawType;
    }
}
