package com.example.kwmodulesearch.mvp;

/**
 * MVP模式中View层的基础接口
 */
public interface BaseView {
}
