/*
 * Host screen that passes its launch extras, minus the "cmd" key, to a routed material list
 * fragment placed in its root container. Before that, on Lollipop and later, it lays the window
 * out under a transparent status bar.
 */
package com.quarinex.materiallibrary.activity;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.quarinex.component.base.KidBaseActivity;
import com.quarinex.materiallibrary.R;
import com.quarinex.router.Router;

public class MaterialProductListActivity extends KidBaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        setContentView(R.layout.activity_root);
        onConfirm();
    }

    protected void onConfirm() {
        // getExtras returns a copy, so removing "cmd" leaves the intent untouched; with no extras,
        // the fragment is built from a null bundle.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null){
            bundle.remove("cmd");
        }
        Fragment fragment = (Fragment) Router.getInstance().build("shareMaterialListFragment")
                .withBundle(bundle).open(this);
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.fl_root, fragment, "shareMaterialListFragment")
                .commit();
    }
}
