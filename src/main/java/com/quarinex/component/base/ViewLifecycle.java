/*
 * Hooks that KidCheckLoginActivity calls in onCreate, with loadData run only after its login check
 * passes.
 */
package com.quarinex.component.base;

import android.os.Bundle;
import android.view.View;

public interface ViewLifecycle {
    void onCreateInit(Bundle savedInstanceState);
    void loadData(Bundle savedInstanceState);
    int getLayoutId();
    void initView(View rootView);
}
