/*
 * Full-screen host screen that shows a routed share fragment for one material post. onCreate lays
 * the window out under a transparent status bar and sets a root container. onConfirm then forwards
 * the post bean extra, keyed by the bean's class name, to the fragment it places into that
 * container.
 */
package com.quarinex.materiallibrary.activity;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.quarinex.component.base.KidBaseActivity;
import com.quarinex.materiallibrary.R;
import com.quarinex.materiallibrary.model.ItemMaterialPostBean;
import com.quarinex.router.Router;

public class MMZShareMaterialPostActivity extends KidBaseActivity {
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
        Bundle bundle = new Bundle();
        // Copies only this one extra into a fresh bundle; a missing extra is passed on as null
        // under the same key.
        bundle.putSerializable(ItemMaterialPostBean.class.getName(), getIntent().getSerializableExtra(ItemMaterialPostBean.class.getName()));
        Fragment fragment = (Fragment) Router.getInstance().build("shareMaterialFragment").withBundle(bundle).open(this);
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.fl_root, fragment, "shareMaterialFragment")
                .commit();
    }
}
