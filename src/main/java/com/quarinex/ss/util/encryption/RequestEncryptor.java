/*
 * Builds an encrypted request body from four parts: a fresh 16-character IV, the parameters joined
 * as key=value pairs, native encryption of those pairs with that IV, and a JSON wrapper. The
 * wrapper carries version "1", the Base64-encoded IV and the cipher text.
 */
package com.quarinex.ss.util.encryption;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;

import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * @description: 新业务统一加密工具
 **/
public class RequestEncryptor {


    public static synchronized String getInitVector (){
        // A UUID without dashes is 32 hex characters, so its first 16 give a 16-byte ASCII IV.
        String uuid =  UUID.randomUUID().toString().replace("-","");
        if(!TextUtils.isEmpty(uuid)&&uuid.length() > 15){
            uuid = uuid.substring(0,16);
        }else{
            return "";
        }
        return uuid ;
    }

    public static String buildQueryString(Map<String, String> params){
        String reqData = "";
        if(params!= null && !params.isEmpty()){
            Set<String> keys = params.keySet();
            // Pairs follow the map's own iteration order and are neither sorted nor URL-encoded; a
            // null or empty map yields "".
            for (String key:keys) {
                String val = params.get(key);
                if(!TextUtils.isEmpty(reqData)){
                    reqData += "&";
                }
                reqData += key+"="+val;

            }

        }
        return reqData;
    }

    public static String base64Encode(String data){
        String encodeKey = android.util.Base64.encodeToString(data.getBytes(), android.util.Base64.DEFAULT);
        if(!TextUtils.isEmpty(encodeKey)){
            // DEFAULT flags wrap the output at 76 characters and end it with a newline; removing
            // "\n" keeps the IV on one line inside the JSON.
            encodeKey = encodeKey.replaceAll("\n","");
        }
        return encodeKey;
    }

    public static String encryptPayload(int cryptype, Map<String, String> params){
        String initVector = getInitVector();
        String queryString = buildQueryString(params);
        EncryptedRequest request = new EncryptedRequest();
        request.setCrptVersion("1");
        request.setIv(base64Encode(initVector));
        // The same IV string feeds the cipher as bytes and the request as Base64, so the receiver
        // can decrypt with it; isRelease is passed as false.
        request.setData(KWKeyUtils.aesForMMZhuan(queryString.getBytes(), initVector.getBytes(), cryptype,false));
        return  JSON.toJSONString(request);
    }



}
