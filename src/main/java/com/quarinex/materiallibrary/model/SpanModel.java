/*
 * Contract for a view type plus a span that can be changed.
 */
package com.quarinex.materiallibrary.model;

public interface SpanModel {
    int getViewType();
    int getSpan();
    void setSpan(int span);
}
