/*
 * Shared error message constants; ResponseParser passes dataParseError into KidException whenever
 * parsing fails.
 */
package com.quarinex.component.function.net;

public class ErrorMessages {


    public static final String interfaceDataEmpty = "接口数据为空";

    public static final String dataParseError = "数据解析异常";

    public static final String requestError = "请求出错（参数、url）";

    public static final String networkError = "网络异常，请检查您的网络";


}
