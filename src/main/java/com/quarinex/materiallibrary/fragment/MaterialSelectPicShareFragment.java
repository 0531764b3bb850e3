/*
 * Lets the user pick images from a single material post in a three-column grid and share them. The
 * post is read from the arguments in onCreate. onViewCreated calls observeViewModels, which
 * creates the adapter, the share click handler and the observers, and then loadDetailImages, which
 * fills that adapter, so the order matters. Tapping share asks for storage permission and then
 * either shares the whole post, for video posts, or downloads the chosen pictures. Download
 * results go to WeChatChecker.shareFiles, share results open WeChat or show a toast, and status
 * toggles the progress overlay.
 */
package com.quarinex.materiallibrary.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.track.AddressService;
import com.haiziwang.base.ServiceLocator;
import com.quarinex.album.ItemSpacingDecoration;
import com.quarinex.component.base.KidBaseFragment;
import com.quarinex.component.base.exts.PermissionUtils;
import com.quarinex.component.base.exts.PermissionType;
import com.quarinex.component.util.PushSettingUtil;
import com.quarinex.materiallibrary.DownloadState;
import com.quarinex.materiallibrary.MaterialDownloadResult;
import com.quarinex.materiallibrary.R;
import com.quarinex.materiallibrary.ShareResult;
import com.quarinex.materiallibrary.model.ItemMaterialPostBean;
import com.quarinex.materiallibrary.model.SelectableMediaItem;
import com.quarinex.materiallibrary.share.WeChatChecker;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.component.core.AppContainer;
import app.material.MaterialShareViewModel;
import material.adapter.MaterialPicAdapter;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class MaterialSelectPicShareFragment extends KidBaseFragment {


    /**
     * Scoped to this fragment; it provides the status, downloadState and shareResult streams used
     * below.
     */
    private MaterialShareViewModel viewModel;
    private RecyclerView ninePicsView;
    private MaterialPicAdapter picAdapter;
    private FrameLayout shareLayout;
    /**
     * Null when no arguments were passed; the grid then stays empty and the post is treated as not
     * a video.
     */
    private ItemMaterialPostBean postBean;

    private IWXAPI wxApi;

    public static MaterialSelectPicShareFragment newInstance() {

        return new MaterialSelectPicShareFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The WeChat SDK handle is built with the app id from the AddressService third-party
        // account, found through ServiceLocator.
        wxApi = WXAPIFactory.createWXAPI(requireContext(), ServiceLocator.get(AddressService.class).getThirdAccount().getWxAppid());
        viewModel = new ViewModelProvider(this).get(MaterialShareViewModel.class);

        Bundle arguments = getArguments();
        if (arguments != null) {
            // The key is the bean's class name, matching the Bundle that the list fragments pass
            // to the share_material route.
            postBean = (ItemMaterialPostBean) arguments.getSerializable(ItemMaterialPostBean.class.getName());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_mmz_share_material_post, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        TextView title = view.findViewById(R.id.title);
        title.setText("分享图片");

        view.findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });

        ninePicsView = view.findViewById(R.id.nine_pics);
        shareLayout = (FrameLayout) view.findViewById(R.id.btn_share);

        // observeViewModels must run first, because loadDetailImages writes into the picAdapter it
        // creates.
        observeViewModels();
        loadDetailImages();
    }

    protected void observeViewModels() {
        // Evaluated once per view creation: a post counts as video when getShowedVideo holds at
        // least one entry, and a null post gives false.
        final boolean isVideo = (postBean != null && postBean.getShowedVideo().size() > 0);

        picAdapter = new MaterialPicAdapter();
        int spacing = getResources().getDimensionPixelOffset(R.dimen.dp_13);
        // The decoration's span count of 3 must match the layout manager's three columns, or the
        // dp_13 spacing is computed for the wrong column layout.
        GridLayoutManager layoutManager = new GridLayoutManager(requireContext(), 3);
        ninePicsView.setLayoutManager(layoutManager);
        ninePicsView.setAdapter(picAdapter);
        ninePicsView.addItemDecoration(new ItemSpacingDecoration(3, spacing, true));

        shareLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No denial callback is given, so when permission is refused nothing happens and
                // no message is shown.
                PermissionUtils.requestPermissions(getActivity(), new PermissionType[]{PermissionType.EXTERNAL_STORAGE}, false, new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        shareSelected();
                        return null;
                    }

                    private void shareSelected() {
                        // Video posts skip the selection check and share the whole post. Image
                        // posts need at least one chosen picture; with none, a toast appears and
                        // no download starts.
                        if (isVideo) {
                            viewModel.shareWithMedia(postBean);
                        } else {
                            if (picAdapter.getChosenPics().size() == 0) {
                                AppContainer.getInstance().getToast().show(requireContext(), "请至少选择一张图片");
                                return;
                            }
                            // Only the pictures chosen in the adapter are downloaded; the result
                            // arrives through downloadState.
                            viewModel.downloadMedia(picAdapter.getChosenPics());
                        }
                    }

                }, null);

            }

        });

        viewModel.status.observe(getViewLifecycleOwner(), new Observer() {
            @Override
            public void onChanged(Object o) {
                handleStatus((DownloadState) o);
            }

            // The overlay shows only while RUNNING, and a FAILED state also toasts its message.
            public void handleStatus(DownloadState state) {
                if (state.status == DownloadState.ResultStatus.RUNNING) {
                    showLoadingProgress();
                } else {
                    hideLoadingProgress();
                }
                if (state.status == DownloadState.ResultStatus.FAILED) {
                    AppContainer.getInstance().getToast().show(requireContext(), state.message);
                }
            }
        });
        viewModel.downloadState.observe(getViewLifecycleOwner(), new Observer() {
            @Override
            public void onChanged(Object o) {
                handleDownloadResult((MaterialDownloadResult) o);
            }

            // For image posts, the downloaded local paths go to WeChatChecker.shareFiles.
            public void handleDownloadResult(MaterialDownloadResult result) {
                if (isVideo) {
                    if (result.paths != null) {
                        result.paths.size();
                    }
                } else {
                    WeChatChecker.shareFiles(requireContext(), result.paths);
                }

            }
        });
        viewModel.shareResult.observe(getViewLifecycleOwner(), new Observer() {
            @Override
            public void onChanged(Object o) {
                handleShareResult((ShareResult) o);
            }

            public void handleShareResult(ShareResult shareResult) {
                // On success, PushSettingUtil opens WeChat; otherwise the result's message is
                // toasted.
                if (shareResult.success) {
                    PushSettingUtil.openWeChat(requireContext());
                } else {
                    AppContainer.getInstance().getToast().show(requireActivity(), shareResult.message);
                }
            }
        });

    }


    /**
     * Turns the post's detail list into grid items. Type 2 sets only picUrl from the content, type
     * 3 also sets videoUrl from getVideoPicUrl, and every other type is dropped. For example,
     * types [1, 2, 3] yield two items.
     */
    protected void loadDetailImages() {

        if (postBean != null) {
            List<ItemMaterialPostBean.DetailListBean> detailList = postBean.getDetailList();
            List<SelectableMediaItem> list = new ArrayList<>();
            for (ItemMaterialPostBean.DetailListBean d : detailList) {
                if (d.getType() == 2) {
                    SelectableMediaItem item = new SelectableMediaItem();
                    item.picUrl = d.getContent();
                    list.add(item);
                } else if (d.getType() == 3) {
                    SelectableMediaItem item = new SelectableMediaItem();
                    item.picUrl = d.getContent();
                    item.videoUrl = d.getVideoPicUrl();
                    list.add(item);
                }
            }
            // The adapter was just created in observeViewModels, so this is its first and only
            // batch of pictures.
            picAdapter.addPics(list);

        }
    }

}
