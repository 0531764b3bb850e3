/*
 * View contract driven by presenters and callbacks: loading, login navigation, context.
 */
package com.quarinex.component.mvp;

import android.content.Context;

/**
 * 基于Mvp设计架构的view的基类
 */

public interface MvpView {
    void showLoading2();

    void hideLoading3();

    void navigateToLogin();

    Context getContext();
}
