/*
 * View contract that reports a search result by keyword, or an error message.
 */
package com.example.kwmodulesearch.mvp;

public interface ContentView extends BaseView{
    void showResult(String keyword);
    void showError(String message);
}
