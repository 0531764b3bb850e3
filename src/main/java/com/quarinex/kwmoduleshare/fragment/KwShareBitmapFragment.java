/*
 * Shows the share image held by a ShareEntity and also serves those same bytes to ShareBuilder as
 * its image loader. newInstance stores the entity before the fragment is attached. Once the view
 * exists, onViewCreated finds the ImageView and has Glide decode the entity's bytes into it. Both
 * the displayed image and loadImageBytes read the same entity field.
 */
package com.quarinex.kwmoduleshare.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.quarinex.component.base.KidBaseFragment;
import com.quarinex.component.share.ShareBuilder;
import com.quarinex.kwmoduleshare.R;
import com.quarinex.kwmoduleshare.model.ShareEntity;

import io.reactivex.Observable;

public class KwShareBitmapFragment extends KidBaseFragment implements ShareBuilder.ImageLoader {

    private ImageView imageView;
    private ShareEntity shareEntity;

    public static KwShareBitmapFragment newInstance(ShareEntity shareEntity) {
        KwShareBitmapFragment kwShareBitmapFragment = new KwShareBitmapFragment();
        kwShareBitmapFragment.setShareEntity(shareEntity);
        return kwShareBitmapFragment;
    }

    public void setShareEntity(ShareEntity shareEntity) {
        this.shareEntity = shareEntity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With a null parent and attachToRoot false, the inflated view is returned unattached, and
        // the layout params declared on its root are not applied.
        return inflater.inflate(R.layout.share_fragment_bitmap, null, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        imageView = view.findViewById(R.id.share_iv_image);
        loadImage();
    }

    private void loadImage() {
        // A fragment built without an entity keeps an empty ImageView instead of handing Glide a
        // load.
        if (shareEntity == null) {
            return;
        }
        byte[] bytes = shareEntity.getImageBytes();
        Glide.with(this).asBitmap().load(bytes).into(imageView);
    }

    @Override
    public Observable<byte[]> loadImageBytes(String url) {
        // The url argument is ignored, so any url yields the entity's bytes as a single emission
        // followed by completion.
        return Observable.just(shareEntity.getImageBytes());
    }
}
