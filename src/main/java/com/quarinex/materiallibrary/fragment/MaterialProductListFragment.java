/*
 * Shows a paged, pull-to-refresh list of material posts for a set of related SKUs, and turns taps
 * on posts into sharing flows. onCreate reads the SKU list from the fragment arguments and gives
 * it to SkuMaterialViewModel before anything loads. onViewCreated binds the views, then calls
 * initList and observeViewModels in that order, because every observer hangs off the adapter or
 * the refresh layout that initList sets up. Refresh and load-more gestures call reload and
 * loadMore, and each page comes back through materialList into the adapter. The status and loading
 * LiveData drive the progress overlay, the refresh indicators and whether load-more is allowed,
 * while save and share events from the adapter open a custom-share dialog or go to the view model.
 */
package com.quarinex.materiallibrary.fragment;

import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import app.component.core.AppContainer;
import app.material.MaterialShareViewModel;
import app.material.SkuMaterialViewModel;
import app.util.ParamKeys;
import com.quarinex.component.base.KidBaseFragment;
import com.quarinex.component.base.exts.PermissionUtils;
import com.quarinex.component.base.exts.PermissionType;
import com.quarinex.component.mvp.PD_RelatedSkuList;
import com.quarinex.materiallibrary.DownloadState;
import com.quarinex.materiallibrary.PagedResult;
import com.quarinex.materiallibrary.R;
import com.quarinex.materiallibrary.model.ItemMaterialPostBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import material.adapter.MaterialPostAdapter;

import java.util.List;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public class MaterialProductListFragment extends KidBaseFragment {


    /**
     * Loads pages of posts for the SKU list and takes share requests; its copiedItem, status,
     * loading and materialList LiveData are observed below.
     */
    private SkuMaterialViewModel viewModel;
    /**
     * Its status only toggles the progress overlay and shows failure toasts here.
     */
    private MaterialShareViewModel statusViewModel;
    /**
     * Serializable argument; getSerializable returns null when the extra is absent, and that null
     * is still passed to setSkuList.
     */
    private List<PD_RelatedSkuList> relatedSkuList;

    private RecyclerView recyclerView;
    private MaterialPostAdapter adapter;
    private SmartRefreshLayout refreshLayout;
    private FrameLayout rootLayout;

    //SKU是否已经组装信息到材料中
    private boolean skuCombined = false;
    private String mainSkuId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ViewModelProvider(this) scopes both view models to this fragment, so they outlive
        // configuration changes but are not shared with the host activity.
        viewModel = new ViewModelProvider(this).get(SkuMaterialViewModel.class);
        statusViewModel = new ViewModelProvider(this).get(MaterialShareViewModel.class);


        if (getArguments() != null) {
            relatedSkuList = (List<PD_RelatedSkuList>) getArguments().getSerializable(ParamKeys.relatedSkuList);
            skuCombined = getArguments().getBoolean(ParamKeys.skuCombined);
            mainSkuId = getArguments().getString(ParamKeys.mainSkuId);
            // This must happen here, before observeViewModels calls reload, so that the first
            // request already has the SKUs.
            viewModel.setSkuList(relatedSkuList);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.material_product_list_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TextView title = view.findViewById(R.id.title);
        title.setText("素材分享");

        view.findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back closes the whole host activity instead of popping this fragment.
                getActivity().finish();
            }
        });

        recyclerView = view.findViewById(R.id.recycler_view);
        rootLayout = view.findViewById(R.id.fl_root);
        refreshLayout = view.findViewById(R.id.srl_layout);

        // initList creates the adapter that observeViewModels subscribes to, so swapping these two
        // calls would dereference a null adapter.
        initList();
        observeViewModels();
    }

    @Override
    public void onResume() {
        super.onResume();

        // The tracking channel defaults to "006" and switches to "001" only when the material
        // library's app code matches; the page event is posted on every resume.
        String channel = "006";
        if (TextUtils.equals(AppContainer.getInstance().getMaterialLibrary().getAppCode(), "MMZ_MALL")) {
            channel = "001";
        }

        // The tracking proxy can be absent, so the page event is skipped rather than failing.
        if (AppContainer.getInstance().getTrackProxy() != null) {
            AppContainer.getInstance().getTrackProxy().beginTracker().setBizType(channel).setPageId("121011622").postPageEvent();
        }


    }

    /**
     * Builds the adapter and the item spacing, and routes the refresh layout's pull-down to reload
     * and pull-up to loadMore.
     */
    protected void initList() {
        adapter = new MaterialPostAdapter();
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, int itemPosition, RecyclerView parent) {
                // Only the first item gets a top offset, while every item gets a bottom offset of
                // dp_12. For example, with three items the gaps are dp_12 above item 0, between
                // each pair and below the last.
                if (itemPosition == 0) {
                    outRect.top = getResources().getDimensionPixelOffset(R.dimen.dp_12);
                }
                outRect.bottom = getResources().getDimensionPixelOffset(R.dimen.dp_12);
            }
        });
        // Load-more is not switched on here; the loading observer sets it later.
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                viewModel.reload();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                viewModel.loadMore();
            }
        });
    }

    protected void observeViewModels() {
        // savePosts emits the post whose save action was tapped in the adapter.
        adapter.savePosts.observe(getViewLifecycleOwner(), new Observer() {
            @Override
            public void onChanged(Object o) {
                openCustomShare((ItemMaterialPostBean) o);
            }

            private void openCustomShare(ItemMaterialPostBean bean) {
                // Storage permission is asked first. On grant, the custom-share dialog opens for
                // that post; on denial, a permission-failure toast is shown.
                PermissionUtils.requestPermissions(getActivity(),
                        new PermissionType[]{PermissionType.EXTERNAL_STORAGE},
                        false,
                        new Function0<Unit>() {
                            @Override
                            public Unit invoke() {
                                MaterialCustomSharePostFragment f = new MaterialCustomSharePostFragment();
                                f.setBean(bean);
                                // The child fragment manager ties the dialog to this fragment's
                                // lifecycle; the tag is empty.
                                f.show(getChildFragmentManager(), "");
                                return null;
                            }
                        },
                        new Function2<String, Boolean, Unit>() {
                            @Override
                            public Unit invoke(String permission, Boolean showRationale) {
                                AppContainer.getInstance().getToast()
                                        .show(getActivity(), R.string.material_permission_fail_tip);
                                return null;
                            }
                        }
                );
            }

        });
        // copiedItem delivers a post to open on the share_material route.
        viewModel.copiedItem.observe(getViewLifecycleOwner(), new Observer() {
            @Override
            public void onChanged(Object o) {
                routeToShareMaterial((ItemMaterialPostBean) o);
            }

            public void routeToShareMaterial(ItemMaterialPostBean bean) {
                // When the container or its router is missing, nothing opens and no message is
                // shown.
                if (AppContainer.getInstance() != null &&
                        AppContainer.getInstance().getRouter() != null) {
                    Bundle bundle = new Bundle();
                    // The bean goes in under its class name, which is the same key
                    // MaterialSelectPicShareFragment reads its post from.
                    bundle.putSerializable(ItemMaterialPostBean.class.getName(), bean);
                    AppContainer.getInstance().getRouter().kwOpenRouter(requireContext(), "share_material", bundle);
                }
            }
        });

        adapter.sharePosts.observe(getViewLifecycleOwner(), new Observer() {
            @Override
            public void onChanged(Object o) {
                onSharePost((ItemMaterialPostBean) o);
            }

            public void onSharePost(ItemMaterialPostBean bean) {
                // This only forwards the post; any UI change comes from the view model's LiveData
                // observed here.
                viewModel.shareItem(bean);
            }
        });


        statusViewModel.status.observe(getViewLifecycleOwner(), new Observer() {
            @Override
            public void onChanged(Object o) {
                handleDownloadState((DownloadState) o);
            }

            // RUNNING shows the overlay; any other state hides it, and only FAILED also toasts the
            // message.
            public void handleDownloadState(DownloadState state) {
                if (state.status == DownloadState.ResultStatus.RUNNING) {
                    showLoadingProgress();
                } else {
                    hideLoadingProgress();
                    if (state.status == DownloadState.ResultStatus.FAILED) {
                        AppContainer.getInstance().getToast().show(getContext(), state.message);
                    }
                }
            }
        });

        viewModel.loading.observe(getViewLifecycleOwner(), new Observer() {
            @Override
            public void onChanged(Object o) {
                onLoading((Boolean) o);
            }

            public void onLoading(Boolean loading) {
                // The emitted boolean is copied straight into the load-more switch: true allows
                // pulling up for the next page, and false blocks it.
                refreshLayout.setEnableLoadMore(loading);
            }
        });


        viewModel.status.observe(getViewLifecycleOwner(), new Observer() {
            @Override
            public void onChanged(Object o) {
                handleStatus((DownloadState) o);
            }

            // Any non-RUNNING state, empty results included, hides the overlay and closes both
            // indicators. FAILED toasts with requireActivity, which throws if the fragment is
            // detached.
            public void handleStatus(DownloadState state) {
                DownloadState.ResultStatus loading = DownloadState.ResultStatus.DATA_EMPTY;
                if (state.status == DownloadState.ResultStatus.RUNNING) {
                    showLoadingProgress();
                } else {
                    hideLoadingProgress();
                    refreshLayout.finishLoadMore();
                    // Closes the refresh header after a 500 ms delay; load-more closes at once.
                    refreshLayout.finishRefresh(500);
                }
                if (state.status == DownloadState.ResultStatus.FAILED) {
                    AppContainer.getInstance().getToast().show(requireActivity(), state.message);
                }
            }
        });
        viewModel.materialList.observe(getViewLifecycleOwner(), new Observer() {
            @Override
            public void onChanged(Object o) {
                onPageLoaded((PagedResult<ItemMaterialPostBean>) o);
            }

            // The page's refresh flag goes through unchanged, and the adapter uses it to decide
            // how the new data combines with what it already shows.
            public void onPageLoaded(PagedResult<ItemMaterialPostBean> page) {
                adapter.setData(
                        page.getData(),
                        page.isRefresh()
                );
            }
        });

        // The observers are registered before this first load, so the RUNNING status and the first
        // page both reach them.
        showLoadingProgress();
        viewModel.reload();
    }

}
