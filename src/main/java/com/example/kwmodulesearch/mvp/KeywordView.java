/*
 * View contract that receives a keyword list together with the current keyword.
 */
package com.example.kwmodulesearch.mvp;

import java.util.List;

public interface KeywordView extends BaseView{
    void showKeywords(List<String> keywords,String keyword);
}
