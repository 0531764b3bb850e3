/*
 * Base for full-screen photo previews: it reads the Photo from its arguments, inflates the
 * subclass's layout and closes the host activity when a tap is reported.
 */
package com.quarinex.ss.util.preview;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quarinex.album.model.Photo;
import com.quarinex.component.view.photoview.PhotoViewAttacher;
import com.quarinex.ss.ui.base.BaseFragment;

/**
 * 预览大图基类
 */
public abstract class BasePreviewFragment extends BaseFragment implements PhotoViewAttacher.OnViewTapListener {

    public static final String EXTRA_PHOTO = "extra_photo";

    protected Photo photo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() must not be null here; a missing or non-Photo value leaves photo null.
        Parcelable parcelable = getArguments().getParcelable(EXTRA_PHOTO);
        if (parcelable != null && parcelable instanceof Photo) {
            photo = (Photo) parcelable;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With no parent passed, layout_ attributes on the layout's root are not applied; the
        // fragment manager attaches the returned view.
        return inflater.inflate(getLayoutId(), null, false);
    }

    @Override
    public void onViewTap(View view, float x, float y) {
        getActivity().finish();
    }

    protected abstract int getLayoutId();
}
