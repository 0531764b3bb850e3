/*
 * Predicate that removeAll applies to each selected item: it matches any item whose localPath
 * equals the captured item's path, and Objects.equals makes two null paths match too.
 */
package com.quarinex.album2.internal.model;

import com.quarinex.album2.internal.entity.MediaItem;

import java.util.Objects;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

// Matches selected items against the given item by local path.
final class ItemKeyMatcher extends Lambda implements Function1 {
    final MediaItem item;

    public final Boolean matchesKey(MediaItem it) {
        boolean matches = true;
        if (!Objects.equals(it.localPath, this.item.localPath)) {
            matches = false;
        }
        return Boolean.valueOf(matches);
    }

    @Override
    public Object invoke(Object o) {
        return matchesKey((MediaItem) o);
    }

    ItemKeyMatcher(MediaItem mediaItem) {
        // Arity 1 tells the lambda base that this function takes one argument.
        super(1);
        this.item = mediaItem;
    }
}
