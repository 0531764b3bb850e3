/*
 * Converts each raw response body in an RxJava stream into a typed list, and accepts two response
 * shapes. The body is wrapped in ContentDataResponse, and reLogin() is called on it before any
 * check. An errno of -1 requires the code to equal one of two success codes, and the list is then
 * read from the "result" field of the content JSON. An errno equal to SUCCESS_CODE reads the list
 * from the data field. Any other errno, or a failed code check, throws KidException, which RxJava
 * delivers downstream as onError.
 */
package com.quarinex.materiallibrary;

import com.alibaba.fastjson.JSON;
import com.quarinex.component.function.net.KidException;
import com.quarinex.ss.util.parsedata.ContentDataResponse;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.functions.Function;

import java.util.Collections;
import java.util.List;

import org.json.JSONObject;

// 自定义 ObservableTransformer 来处理响应数据
public class MaterialDataTransformer {
    public static <T> ObservableTransformer<String, List<T>> parseListResponse(Class<T> tClass) {
        return new ObservableTransformer<String, List<T>>() {
            @Override
            public ObservableSource<List<T>> apply(Observable<String> upstream) {
                return upstream.map(new Function<String, List<T>>() {
                    @Override
                    public List<T> apply(String body) throws Exception {
                        ContentDataResponse response = new ContentDataResponse(body);
                        response.reLogin();
                        if (response.getErrno() == -1) {
                            if (response.getCode() != ContentDataResponse.SUCCESS_CODE && response.getCode() != ContentDataResponse.SUCCESS_CODE2) {
                                throw new KidException(response.getMessage(), response.getCode());
                            }
                            JSONObject json = new JSONObject(response.getContent());
                            String result = json.getString("result");
                            return parseList(result, tClass);
                        }else if (response.getErrno() == ContentDataResponse.SUCCESS_CODE) {
                            return parseList(response.getData(), tClass);
                        } else {
                            throw new KidException(response.getMessage(), response.getErrno());
                        }
                    }
                });
            }
        };
    }

    /**
     * Parses JSON array text with fastjson and replaces a null result with an immutable empty
     * list, so callers never receive null.
     */
    public static <T> List<T> parseList(String jsonArray, Class<T> clazz) {
        List<T> list = JSON.parseArray(jsonArray, clazz);
        if (null == list) {
            return Collections.emptyList();
        } else {
            return list;
        }
    }
}
