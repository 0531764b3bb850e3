/*
 * Wraps SelectionSpec.Companion.getInstance() as a no-argument Kotlin function, with one stateless
 * INSTANCE that can be reused for every call.
 */
package com.quarinex.album2.ui;

import com.quarinex.album2.internal.entity.SelectionSpec;

import kotlin.Metadata;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

@Metadata(k = 3, mv = {1, 5, 1}, d1 = "", d2 = {"<anonymous>", "Lcom/quarinex/album2/internal/entity/SelectionSpec;"}, xi = 48)
final class KwAlbumMainActivity$selectionSpec$2 extends Lambda implements Function0 {
    public static final KwAlbumMainActivity$selectionSpec$2 INSTANCE = new KwAlbumMainActivity$selectionSpec$2();

    public final SelectionSpec createSelectionSpec() {
        return SelectionSpec.Companion.getInstance();
    }

    @Override
    public Object invoke() {
        // The generic invoke only forwards to createSelectionSpec, so each call returns whatever
        // getInstance yields.
        return createSelectionSpec();
    }

    KwAlbumMainActivity$selectionSpec$2() {
        super(0);
    }
}
