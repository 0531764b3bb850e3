package com.quarinex.album2.internal.ui.preview;

import android.os.Bundle;

import com.quarinex.album2.R;
import com.quarinex.component.base.KidBaseActivity;

/**
 * The picker's preview screen: the select preview page over the extras the picker sends (album,
 * item, selection, uploaded names); its result goes back as the page sets it.
 */
public class AlbumSelectPreviewActivity extends KidBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.album_activity_select_preview);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, AlbumSelectPreviewFragment.Companion.newInstance(getIntent().getExtras()))
                    .commit();
        }
    }
}
