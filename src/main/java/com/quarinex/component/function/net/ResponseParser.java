/*
 * Converts a raw response string into the type the callback expects. The target type is found by
 * reflection on the onSuccess methods of the callback's class; a String target gets the response
 * unchanged, and any other type is parsed with fastjson. Every failure, including reflection
 * errors and a null parse result, surfaces as KidException with dataParseError and code 2.
 */
package com.quarinex.component.function.net;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;

import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class ResponseParser {
    public static <T> T parseResponse(String response, RequestProcessor.Callback<T> callback) throws KidException {
        try {
            // the target type is taken from the first non-Object parameter of the callback's onSuccess
            Type type = null;
            // getDeclaredMethods sees only methods declared on the callback's concrete class, not
            // an onSuccess inherited from a superclass.
            Method[] methods = callback.getClass().getDeclaredMethods();
            for (Method method : methods) {
                if (TextUtils.equals(method.getName(), "onSuccess")) {
                    Type t = method.getGenericParameterTypes()[0];
                    // Skips a parameter whose raw class is Object, such as a generic bridge
                    // method, so onSuccess(Object) is passed over and onSuccess(List<User>) is
                    // chosen.
                    if (t instanceof ParameterizedType && !TextUtils.equals("java.lang.Object", ((Class) ((ParameterizedType) t).getRawType()).getName()) || !(t instanceof ParameterizedType) && !TextUtils.equals("java.lang.Object", ((Class) t).getName())) {
                        type = t;
                        break;
                    }
                }
            }
            if (type == null) {
                throw new KidException(ErrorMessages.dataParseError, 2);
            }
            // A String target, raw or parameterized, bypasses JSON so the body is returned as
            // received.
            if (type instanceof ParameterizedType) {
                if (TextUtils.equals("java.lang.String", ((Class) ((ParameterizedType) type).getRawType()).getName())) {
                    return (T) response;
                }
            } else if (TextUtils.equals("java.lang.String", ((Class) type).getName())) {
                return (T) response;
            }
            // Passing the full Type keeps generic arguments, so List<User> yields a list of User
            // objects.
            T result = JSON.parseObject(response, type);
            if (result == null) {
                throw new KidException(ErrorMessages.dataParseError, 2);
            }
            return result;
        } catch (Exception e) {
            throw new KidException(ErrorMessages.dataParseError, 2);
        }
    }
}
