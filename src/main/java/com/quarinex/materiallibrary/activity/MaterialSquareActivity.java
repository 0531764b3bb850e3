/*
 * Host screen that, on first creation, places the fragment routed at "/kids/social/shop/main" into
 * its root container, under a transparent, light status bar.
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

public class MaterialSquareActivity extends KidBaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Unlike the sibling hosts, these layout flags are set on every API level; only the status
        // bar color is limited to Lollipop and later.
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        setContentView(R.layout.activity_root);
        // A recreated screen gets its fragment back from the fragment manager.
        if (savedInstanceState != null) {
            return;
        }
        Fragment fragment = (Fragment) Router.getInstance().build("/kids/social/shop/main").open(this);
        // Uses add rather than replace because the container is empty on first creation.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fl_root, fragment)
                .commit();
    }
}
