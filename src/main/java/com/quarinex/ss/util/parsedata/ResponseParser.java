/*
 * Turns raw response strings into typed values inside RxJava chains. Each transformer wraps the
 * body in ContentDataResponse and judges success from errno when it is present, from code
 * otherwise. On failure it throws KidException; on success it passes the payload text to
 * parseValue or parseList. Those choose between org.json types, a plain String and fastjson
 * binding. For code-shaped bodies, dataOrContent supplies the payload.
 */
package com.quarinex.ss.util.parsedata;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.quarinex.component.function.net.KidException;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ResponseParser {

    /**
     * Maps each raw response to T and throws KidException (the server's code and message) on a business error, so the error
     * reaches onError instead of onNext.
     */
    public static <T> ObservableTransformer<String, T> objectTransformer(final Class<T> clazz) {
        return new ObservableTransformer<String, T>() {
            @Override
            public ObservableSource<T> apply(Observable<String> upstream) {
                return upstream.map(new Function<String, T>() {
                    @Override
                    public T apply(@NonNull String response) throws Exception {
                        ContentDataResponse parsed = new ContentDataResponse(response);
                        // -1 means no errno field, so status comes from code, where 0 and 1001
                        // both mean success. An unparseable body also lands here, with code -1,
                        // and is thrown.
                        if (parsed.getErrno() == -1) {
                            if (parsed.getCode() != ContentDataResponse.SUCCESS_CODE && parsed.getCode() != ContentDataResponse.SUCCESS_CODE2) {
                                throw new KidException(parsed.getMessage(), parsed.getCode());
                            } else {
                                // The payload is read from "data", or from "content" when "data"
                                // is absent.
                                return parseValue(dataOrContent(parsed, response), clazz);
                            }
                        } else {
                            // With errno present, only 0 is success and code is ignored; e.g.
                            // {"errno":1024,"errmsg":"x"} throws KidException("x", 1024).
                            if (parsed.getErrno() != ContentDataResponse.SUCCESS_CODE) {
                                throw new KidException(parsed.getMessage(), parsed.getErrno());
                            } else {
                                // The errno shape reads only "data"; "content" is not consulted on
                                // this branch.
                                return parseValue(parsed.getData(), clazz);
                            }
                        }
                    }
                });
            }
        };
    }
    /**
     * Uses the same success rules and error mapping as objectTransformer, but binds the payload as
     * a JSON array of clazz.
     */
    public static <T> ObservableTransformer<String, List<T>> listTransformer(final Class<T> clazz) {
        return new ObservableTransformer<String, List<T>>() {
            @Override
            public ObservableSource<List<T>> apply(Observable<String> upstream) {
                return upstream.map(new Function<String, List<T>>() {
                    @Override
                    public List<T> apply(@NonNull String response) throws Exception {
                        ContentDataResponse parsed = new ContentDataResponse(response);
                        if (parsed.getErrno() == -1) {
                            if (parsed.getCode() != ContentDataResponse.SUCCESS_CODE && parsed.getCode() != ContentDataResponse.SUCCESS_CODE2) {
                                throw new KidException(parsed.getMessage(), parsed.getCode());
                            } else {
                                // Example: {"code":1001,"content":[...]} has no errno, passes the
                                // code check, and its content array text is parsed.
                                return parseList(dataOrContent(parsed, response), clazz);
                            }
                        } else {
                            if (parsed.getErrno() != ContentDataResponse.SUCCESS_CODE) {
                                throw new KidException(parsed.getMessage(), parsed.getErrno());
                            } else {
                                return parseList(parsed.getData(), clazz);
                            }
                        }
                    }
                });
            }
        };
    }

    /**
     * Chooses by class name. JSONObject and JSONArray are built with org.json, and empty or null
     * text gives an empty instance. String returns the text unchanged, null included. Any other
     * class goes to fastjson. Malformed text for the org.json types throws JSONException, which
     * the transformers deliver to onError.
     */
    public static <T> T parseValue(String data, Class<T> clazz) throws JSONException{
        if(TextUtils.equals(clazz.getName(),JSONObject.class.getName())){
            if(!TextUtils.isEmpty(data)){
                return (T) new JSONObject(data);
            }else {
                return (T) new JSONObject();
            }
        }else if(TextUtils.equals(clazz.getName(),JSONArray.class.getName())){
            if(!TextUtils.isEmpty(data)){
                return (T) new JSONArray(data);
            }else {
                return (T) new JSONArray();
            }
        }else if(TextUtils.equals(clazz.getName(), String.class.getName())){
            // If this returns null, RxJava 2's map rejects the null result with a
            // NullPointerException sent to onError.
            return (T) data;
        }
        return JSON.parseObject(data, clazz);
    }

    public static <T> List<T> parseList(String data, Class<T> clazz){
        List<T> list = JSON.parseArray(data, clazz);
        // fastjson can return null, for example for null input; that is turned into an immutable
        // empty list, so callers cannot add to it.
        return list==null? Collections.<T>emptyList():list;
    }

    /**
     * Re-reads the raw body with opt, so a missing or JSON-null "content" returns null rather than
     * text, and an object or array returns its JSON text.
     */
    private static String dataOrContent(ContentDataResponse parsed, String response) {
        if (parsed.getData() != null) {
            return parsed.getData();
        }
        try {
            Object content = new JSONObject(response).opt("content");
            return content == null || content == JSONObject.NULL ? null : content.toString();
        } catch (JSONException e) {
            return null;
        }
    }

}
