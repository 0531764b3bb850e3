package com.quarinex.ss.util.previewcomment;

import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.quarinex.album.model.Photo;
import com.quarinex.component.base.KidBaseActivity;
import com.quarinex.ss.util.preview.BasePreviewFragment;
import com.quarinex.ss.util.preview.CommentCenterPreviewFragment;
import com.quarinex.ss.util.preview.CommentCenterVideoPreviewFragment;
import com.quarinex.ss.util.preview.PicPreviewFragment;
import com.quarinex.ss.util.preview.Video;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Metadata;

import kotlin.text.StringsKt;

@Metadata(
        mv = {1, 5, 1},
        k = 1,
        d1 = {"\0:\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0004\n\u0002\u0010!\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0018\u0002\n\0\n\u0002\u0010\b\n\u0002\b\u0002\n\u0002\u0010\u0002\n\u0002\b\u0004\u0018\u00002\u00020\u0001B\r\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\u0002\u0010\u0004J\u0010\u0010\u0010\u001a\u00020\u00112\u0006\u0010\u0012\u001a\u00020\u0013H\u0016J\b\u0010\u0014\u001a\u00020\u0013H\u0016J\u0016\u0010\u0015\u001a\u00020\u00162\u000e\u0010\u0017\u001a\n\u0012\u0004\u0012\u00020\t\u0018\u00010\bJ\u0006\u0010\u0018\u001a\u00020\u0016J\u0016\u0010\u0019\u001a\u00020\u00162\u000e\u0010\u0007\u001a\n\u0012\u0004\u0012\u00020\t\u0018\u00010\bR\u0011\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\b\n\0\u001a\u0004\b\u0005\u0010\u0006R\u0016\u0010\u0007\u001a\n\u0012\u0004\u0012\u00020\t\u0018\u00010\bX\u0082\u000e\u00a2\u0006\u0002\n\0R\"\u0010\n\u001a\n\u0012\u0004\u0012\u00020\u000b\u0018\u00010\bX\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\f\u0010\r\"\u0004\b\u000e\u0010\u000f\u00a8\u0006\u001a"},
        d2 = {"Lcom/quarinex/ss/util/previewcomment/CommentPreviewAdapter2;", "Landroidx/viewpager2/adapter/FragmentStateAdapter;", "activity", "Lcom/quarinex/component/base/KidBaseActivity;", "(Lcom/quarinex/component/base/KidBaseActivity;)V", "getActivity", "()Lcom/quarinex/component/base/KidBaseActivity;", "list", "", "Lcom/quarinex/ss/util/previewcomment/CommentInfo;", "list2", "Lcom/quarinex/ss/util/preview/CommentCenterVideoPreviewFragment;", "getList2", "()Ljava/util/List;", "setList2", "(Ljava/util/List;)V", "createFragment", "Landroidx/fragment/app/Fragment;", "position", "", "getItemCount", "insertList", "", "dataList", "onDialogDismiss", "setData", "appshell_release"},
        xi = 48
)
public final class CommentPreviewAdapter2 extends FragmentStateAdapter {

    private final KidBaseActivity activity;

    private List<CommentInfo> list;

    private List<CommentCenterVideoPreviewFragment> list2;

    public final KidBaseActivity getActivity() {
        return this.activity;
    }

    public final List<CommentCenterVideoPreviewFragment> getList2() {
        return this.list2;
    }

    public final void setList2(List<CommentCenterVideoPreviewFragment> list2) {
        this.list2 = list2;
    }

    @Override
    public int getItemCount() {
        return this.list == null ? 0 : this.list.size();
    }

    @Override
    public Fragment createFragment(int position) {
        CommentInfo entity = this.list == null ? null : this.list.get(position);
        if (entity == null) {
            Photo photo = new Photo();
            photo.mediaType = 0;
            photo.imageUrl = "";
            return PicPreviewFragment.newInstance(photo);
        } else if (entity.getVideoUrl() == null || StringsKt.isBlank(entity.getVideoUrl())) {
            Photo photo2 = new Photo();
            photo2.mediaType = 0;
            photo2.imageUrl = entity.getImage();
            return CommentCenterPreviewFragment.newInstance(photo2);
        } else {
            Video video = new Video();
            video.mediaType = 1;
            video.setMediaUri(Uri.parse(entity.getVideoUrl()));
            video.imageUrl = entity.getImage();
            video.loop = true;
            video.autoPlay = true;
            // the video page reads its photo from the arguments, as the other pages' newInstance sets it
            CommentCenterVideoPreviewFragment videoFrag = new CommentCenterVideoPreviewFragment();
            Bundle args = new Bundle();
            args.putParcelable(BasePreviewFragment.EXTRA_PHOTO, video);
            videoFrag.setArguments(args);
            List<CommentCenterVideoPreviewFragment> it = this.list2;
            if (it != null) {
                it.add(videoFrag);
            }
            return videoFrag;
        }
    }

    public final void setData(List<CommentInfo> list) {
        this.list = list;
    }

    public final void onDialogDismiss() {
        try {
            List<CommentCenterVideoPreviewFragment> it1 = this.list2;
            if (it1 != null) {
                Iterator<CommentCenterVideoPreviewFragment> iterator = it1.iterator();
                while (iterator.hasNext()) {
                    CommentCenterVideoPreviewFragment it = iterator.next();
                    it.onPause();
                    it.onDestroy();
                }
            }
        } catch (Throwable t) {
        }
    }

    public final void insertList(List<CommentInfo> dataList) {
        if (dataList != null) {
            List<CommentInfo> it1 = this.list;
            if (it1 != null) {
                it1.addAll(dataList);
            }
        }

    }

    public CommentPreviewAdapter2(KidBaseActivity activity) {
        super((FragmentActivity)activity);
        this.activity = activity;
        this.list2 = new ArrayList<>();
    }
}
