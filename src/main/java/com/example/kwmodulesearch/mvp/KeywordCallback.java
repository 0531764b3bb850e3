package com.example.kwmodulesearch.mvp;

/**
 * 关键词回调接口，用于通知外部关键词状态变化
 */
public interface KeywordCallback {
    /**
     * 关键词发生变化时调用
     *
     * @param keyword 关键词
     */
    void onKeywordChanged(String keyword, boolean clearCache);

    /**
     * 清空状态回调
     */
    void onClear();
}
