/*
 * Static helpers for collections: copying without nulls, walking with a callback that can stop
 * early, copying a list that may be null, and reading an element at an index pulled back into
 * range.
 */
package com.quarinex.component.util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public class CollectionUtils {

    /**
     * Returns a new list with null elements removed and order kept. A null source throws, because
     * size() is called on it first.
     */
    public static <T> List<T> filterNotNull(Collection<T> source) {
        List<T> target = new ArrayList<>(source.size());
        for (T sourceItem : source) {
            if (sourceItem != null) {
                target.add(sourceItem);
            }
        }
        return target;
    }

    /**
     * 遍历集合直到回调返回true
     */
    public static <T> void forEachUntil(Collection<T> c, IteratorCallback<T> callback) {
        if (c != null && !c.isEmpty()) {
            int i = 0;
            // The index starts at 0 and counts every element visited. The callback gets it
            // together with the live iterator.
            for (Iterator<T> iterator = c.iterator(); iterator.hasNext(); ++i) {
                T item = iterator.next();
                if (callback.accept(item, i, iterator)) {
                    return;
                }
            }
        }
    }

    public static <T> List<T> copyList(List<T> srcList) {
        // A null input yields an empty list. In every case the caller gets a new ArrayList that it
        // can change without touching the source.
        List<T> result = srcList == null ? new ArrayList<T>() : srcList;
        return new ArrayList<>(result);
    }

    /**
     * 获取指定位置的元素,位置越界时取最近的有效位置,列表为空时返回null
     */
    public static <T> T getClamped(List<T> entityList, int position) {
        if (entityList == null || entityList.isEmpty()) {
            return null;
        }

        // Example: with size 3, position 7 gives min(7, 2) = 2, and position -1 gives max(0, -1) =
        // 0.
        int clampedPos = Math.max(0, Math.min(position, entityList.size() - 1));
        return entityList.get(clampedPos);
    }


    /**
     * 迭代器回调
     *
     * @param <T> the element type
     */
    public interface IteratorCallback<T> {

        /**
         * @param item      迭代元素
         * @param itemIndex 当前迭代元素的index
         * @param iterator  迭代器
         * @return 返回true时停止遍历
         */
        boolean accept(T item, int itemIndex, Iterator<T> iterator);
    }
}
