/*
 * Reports a paged load: a start signal, then page number, page count and items, or a KidException.
 */
package com.quarinex.component.base;

import com.quarinex.component.function.net.KidException;

import java.util.List;

public interface RefreshCallback<T> {
    void onStart();

    void onSuccess(int page, int pages, List<T> list);

    void onError(KidException e);
}
