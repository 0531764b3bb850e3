/*
 * Collects a value reported back from a WebView's JavaScript, filed per page URL.
 * setCurrentWebview registers the view, and sendJsResult injects a script into it. The script
 * passes the first image's address and the page URL to a native bridge method. storeFromBundle
 * files a bundle carrying those two keys through putResult, and getResult looks the entry up. All
 * state is static and shared by every caller, and sendJsResult does nothing until a WebView has
 * been registered.
 */
package com.quarinex.materiallibrary.share;

import android.os.Bundle;
import android.webkit.WebView;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

public class ShareJsBridge {

    private static WebView currentWebview;

    private static Map<String, String> jsResults = new HashMap<>();

    /**
     * Both lookup and store decode the URL first, so an encoded address and its decoded form hit
     * the same entry. If decoding throws, for example on a malformed % escape or a null site, the
     * string is used unchanged.
     */
    public static String getResult(String site){
        try {
            //以解码后的url作为key
            site = URLDecoder.decode(site);
        } catch (Throwable throwable) {
        }
        return jsResults.get(site);
    }

    public static void setCurrentWebview(WebView currentWebview) {
        ShareJsBridge.currentWebview = currentWebview;
    }

    public static void putResult(String site, String result){
        try {
            site = URLDecoder.decode(site);
        } catch (Throwable throwable) {
        }
        ShareJsBridge.jsResults.put(site, result);
    }

    public static void sendJsResult(){
        if(null == currentWebview){
            return;
        }
        try {
            currentWebview.loadUrl("javascript:" + getJSSendCommand());
        } catch (Throwable throwable) {
        }
    }

    /**
     * Reads the same two keys, jsexecutekey and url, that the injected script names.
     */
    public void storeFromBundle(Bundle bundle){
        String executekey = bundle.getString("jsexecutekey");
        String site = bundle.getString("url");
        this.putResult(site, executekey);
    }

    public static void printReceiveScript(String[] args){
        System.out.print("javascript:"+getJSSendCommand());
    }

    /**
     * The JSON is assembled inside the page. jsexecutekey is the first img element's src, falling
     * back to its lazy-src attribute, or empty when the page has no img. url is
     * window.location.href.
     */
    private static String getJSSendCommand() {
        return "window.localjs.invokeNativeMethod('" +
                "{\"targetClass\":\"com.haiziwang.customapplication.share.ShareImgExtraManaer\"," +
                "\"methodType\":\"0\"," +
                "\"methodName\":\"receiveJsResult\", " +
                "\"methodArgsTypes\" : \"b\"," +
                "\"parm\":[" +
                    "{\"parmClass\":\"s\",\"parmKey\":\"jsexecutekey\", " +
                        "\"parmValue\":\"'+''+" +
                        "(document.getElementsByTagName('img').length>0" +
                        "?document.getElementsByTagName('img')[0].src || document.getElementsByTagName('img')[0].getAttribute('lazy-src')" +
                        ":\"\")+''+'\"}," +
                    "{\"parmClass\":\"s\",\"parmKey\":\"url\", \"parmValue\":\"'+window.location.href+'\"}]}')";
    }

}
