/*
 * Declares the callbacks a page component receives across attach, creation, view setup, state save
 * and restore, show and hide, pause, stop and teardown, plus isAdded to report whether it is
 * added.
 */
package page.lifecycle;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

/**
 * PageListener 相关接口
 */

public interface PageListener {

    void onAttach(Context activity);

    void onCreate(Bundle savedInstanceState);

    void onViewCreated(View view, Bundle savedInstanceState);

    void onSaveState(Bundle outState);

    void onRestoreState(Bundle savedInstanceState);

    void onDestroyView();

    void onDestroy();

    void onDetach();

    void onShow();

    void onHide();

    void onStop();

    void onPause();

    boolean isAdded();
}
