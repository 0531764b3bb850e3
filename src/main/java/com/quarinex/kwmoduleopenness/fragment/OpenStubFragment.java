/*
 * Supplies a placeholder fragment with no content; the companion's getInstance builds a new
 * instance on every call.
 */
package com.quarinex.kwmoduleopenness.fragment;

import com.quarinex.component.base.KidBaseFragment;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class OpenStubFragment extends KidBaseFragment {
    public static final OpenStubFragment.Companion Companion = new OpenStubFragment.Companion(null);
    /**
     * Lazy loading does nothing here, so this fragment never loads anything.
     */
    public void onLazyLoad() {
    }

    public static final class Companion {
        private Companion() {
        }

        public final OpenStubFragment getInstance() {
            return new OpenStubFragment();
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

}
