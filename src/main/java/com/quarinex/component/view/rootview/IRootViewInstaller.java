package com.quarinex.component.view.rootview;

/**
 * Installs the root view wrapper (KwRootFrameLayout) into the app's activities.
 */
public interface IRootViewInstaller {
}
