package com.quarinex.component;

/**
 * 页面Activity标记：只有实现它的Activity会分发onCreated(见BaseActivityCallbacks)
 */
public interface PageActivity {
}
