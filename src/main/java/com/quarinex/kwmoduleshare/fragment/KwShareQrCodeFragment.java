/*
 * Page that shows a bitmap built from a share link and hands the same bitmap out as the share
 * image. newInstance stores the format link, or the original link when that is null, under
 * ARG_LINK. onViewCreated builds the square bitmap into qrCode, and loadImageBytes, the
 * ShareBuilder.ImageLoader hook, encodes that field as PNG.
 */
package com.quarinex.kwmoduleshare.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.quarinex.component.base.KidBaseFragment;
import com.quarinex.component.share.ShareBuilder;
import com.quarinex.kwmoduleshare.R;
import com.quarinex.kwmoduleshare.ShareHelper;
import com.quarinex.kwmoduleshare.model.ShareEntity;

import java.io.ByteArrayOutputStream;

import io.reactivex.Observable;

/**
 * The poster of a plain link (no picture, no mini program): the link's QR code, which is also what
 * is shared.
 */
public class KwShareQrCodeFragment extends KidBaseFragment implements ShareBuilder.ImageLoader {

    private Bitmap qrCode;

    private static final String ARG_LINK = "share_link";

    public static KwShareQrCodeFragment newInstance(ShareEntity shareEntity) {
        KwShareQrCodeFragment fragment = new KwShareQrCodeFragment();
        Bundle args = new Bundle();
        args.putString(ARG_LINK, shareEntity.getFormatLink() != null ? shareEntity.getFormatLink() : shareEntity.getOriginalLink());
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.share_fragment_bitmap, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The side is three times the share_80dp dimension in pixels; if that dimension is 240 px,
        // the bitmap is 720 × 720.
        int size = getResources().getDimensionPixelOffset(R.dimen.share_80dp) * 3;
        // Arguments are set only by newInstance, so the fragment must be created there.
        String link = getArguments().getString(ARG_LINK);
        qrCode = ShareHelper.decodeScaledBitmap(link, size, size);
        ((ImageView) view.findViewById(R.id.share_iv_image)).setImageBitmap(qrCode);
    }

    @Override
    public Observable<byte[]> loadImageBytes(String url) {
        // The url is ignored; before onViewCreated has run qrCode is null and the observable emits
        // an empty byte array.
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        if (qrCode != null) {
            qrCode.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        return Observable.just(stream.toByteArray());
    }
}
