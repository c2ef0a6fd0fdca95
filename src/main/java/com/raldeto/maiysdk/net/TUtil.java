package com.raldeto.maiysdk.net;

import java.lang.reflect.ParameterizedType;

public class TUtil {

    /**
     * A new instance of the i-th type argument of o's superclass, or null when o's class does not
     * give one (a raw subclass) or it cannot be made.
     */
    public static <T> T getT(Object o, int i) {
        try {
            ParameterizedType type = (ParameterizedType) o.getClass().getGenericSuperclass();
            // An index out of range, or a type that is abstract or lacks an accessible no-argument
            // constructor, also gives null.
            return ((Class<T>) type.getActualTypeArguments()[i]).newInstance();
        } catch (Exception e) {
            return null;
        }
    }
}
