/*
 * Parses a JSON response body that uses either the errno/errmsg/data fields or the
 * code/msg/content fields, and exposes both sets through ResponseStatus. errno starts at -1 so
 * that callers can tell when the body had no errno field.
 */
package com.quarinex.ss.util.parsedata;

import com.quarinex.component.mvp.ResponseStatus;

import org.json.JSONException;
import org.json.JSONObject;

public class ContentDataResponse implements ResponseStatus {
    public static final int SUCCESS_CODE = 0;
    public static final int SUCCESS_CODE2 = 1001;
    private static final int LOGIN_EXPIRES = 1024;

    private String msg;
    private String content;
    private String data;
    /**
     * -1 marks a missing errno; code has no such marker and reads 0 when absent.
     */
    private int errno = -1;
    private int code;

    public ContentDataResponse(String jsonString) {
        // Malformed JSON is logged and reported as a code-shape failure: errno -1, code -1;
        // unread strings stay null.
        try {
            JSONObject json = new JSONObject(jsonString);
            if (json.has("errno")) {
                errno = json.getInt("errno");
            }
            if (json.has("errmsg")) {
                msg = json.optString("errmsg");
            }
            if (json.has("data")) {
                data = json.optString("data");
            }
            if (json.has("code")) {
                code = json.getInt("code");
            }
            // This is read after "errmsg", so when a body has both, "msg" wins.
            if (json.has("msg")) {
                msg = json.optString("msg");
            }
            if (json.has("content")) {
                content = json.optString("content");
            }
        } catch (JSONException e) {
            e.printStackTrace();
            errno = -1;
            code = -1;
        }
    }

    @Override
    public boolean success() {
        // Only errno is checked, so a code-shaped body with code 0 still returns false here;
        // ResponseParser checks code itself for such bodies.
        return errno == SUCCESS_CODE;
    }

    @Override
    public boolean reLogin() {
        // 1024 in either field means the login has expired, e.g. {"code":1024} or {"errno":1024}.
        return code == LOGIN_EXPIRES || errno == LOGIN_EXPIRES;
    }

    @Override
    public String getMessage() {
        return msg;
    }

    @Override
    public int getCode(){
       return code;
    }

    public String getContent() {
        return content;
    }

    public String getData() {
        return data;
    }

    public int getErrno() {
        return errno;
    }
}
