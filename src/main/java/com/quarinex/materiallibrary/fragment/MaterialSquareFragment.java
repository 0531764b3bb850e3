/*
 * Shows a paged list of recommended material posts from one pool, whose id comes from the host
 * activity's intent extra "poolId". onViewCreated runs initList before observeViewModels because
 * the observers use the adapter and refresh layout set up there. Pull-to-refresh and the first
 * load both go through loadPool, which calls viewModel.refresh(poolId), while load-more calls
 * loadMore with the same id. Pages arrive through poolList, and status closes the indicators and
 * drives the overlay. Share taps go to viewModel.share, whose shareResult opens the share_material
 * route; save taps open the custom-share dialog once storage permission is granted.
 */
package com.quarinex.materiallibrary.fragment;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import app.component.core.AppContainer;
import app.material.MaterialPoolViewModel;
import app.material.MaterialShareViewModel;
import com.quarinex.component.base.KidBaseFragment;
import com.quarinex.component.base.exts.PermissionUtils;
import com.quarinex.component.base.exts.PermissionType;
import com.quarinex.materiallibrary.DownloadState;
import com.quarinex.materiallibrary.PagedResult;
import com.quarinex.materiallibrary.R;
import com.quarinex.materiallibrary.model.GrowthInfo;
import com.quarinex.materiallibrary.model.ItemMaterialPostBean;

import material.adapter.RecommendMaterialPostAdapter;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class MaterialSquareFragment extends KidBaseFragment {
    /**
     * Starts empty and is overwritten in onCreate; if the extra is missing, getString returns null
     * and that null is stored.
     */
    private String poolId = "";

    private MaterialPoolViewModel viewModel;
    /**
     * Only its status is observed, and only to toggle the progress overlay.
     */
    private MaterialShareViewModel squareViewModel;

    private RecyclerView recyclerView;
    private RecommendMaterialPostAdapter adapter;
    private SmartRefreshLayout refreshLayout;

    MutableLiveData<GrowthInfo> shareLiveData = new MutableLiveData<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = new ViewModelProvider(this).get(MaterialPoolViewModel.class);
        squareViewModel = new ViewModelProvider(this).get(MaterialShareViewModel.class);

        // The pool id comes from the host activity's intent, not from this fragment's arguments.
        Intent i = getActivity().getIntent();
        if (i != null) {
            Bundle b = i.getExtras();
            if (b != null) {
                poolId = b.getString("poolId");
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_material_square, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TextView title = view.findViewById(R.id.title);
        title.setText("素材分享");
        view.findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back closes the whole host activity.
                getActivity().finish();
            }
        });

        refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.srl_layout);
        recyclerView = view.findViewById(R.id.recycler_view);
        initList();
        observeViewModels();
    }

    @Override
    public void onResume() {
        super.onResume();

        // The channel defaults to "006" and becomes "001" only for the matching app code; a page
        // event with its own page id is posted on each resume when tracking exists.
        String channel = "006";
        if (TextUtils.equals(AppContainer.getInstance().getMaterialLibrary().getAppCode(), "MMZ_MALL")) {
            channel = "001";
        }

        if (AppContainer.getInstance().getTrackProxy() != null) {
            AppContainer.getInstance().getTrackProxy().beginTracker().setBizType(channel).setPageId("121011623").postPageEvent();
        }
    }


    protected void initList() {
        adapter = new RecommendMaterialPostAdapter();
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, int itemPosition, RecyclerView parent) {
                // Same spacing rule as the product list: dp_12 above the first item and below
                // every item.
                if (itemPosition == 0) {
                    outRect.top = getResources().getDimensionPixelOffset(R.dimen.dp_12);
                }
                outRect.bottom = getResources().getDimensionPixelOffset(R.dimen.dp_12);
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A pull-down goes through loadPool, the same path as the first load.
                loadPool();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more reuses the pool id read in onCreate.
                viewModel.loadMore(poolId);
            }
        });
    }

    protected void observeViewModels() {
        adapter.savePosts.observe(getViewLifecycleOwner(), new Observer() {
            @Override
            public void onChanged(Object o) {
                openCustomShare((ItemMaterialPostBean) o);
            }

            private void openCustomShare(ItemMaterialPostBean bean) {
                // The denial callback is null, so refusing storage permission leaves the dialog
                // closed and shows nothing.
                PermissionUtils.requestPermissions(getActivity(), new PermissionType[]{PermissionType.EXTERNAL_STORAGE}, false, new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        MaterialCustomSharePostFragment f = new MaterialCustomSharePostFragment();
                        f.setBean(bean);
                        f.show(getChildFragmentManager(), "");
                        return null;
                    }
                }, null);
            }

        });
        adapter.sharePosts.observe(getViewLifecycleOwner(), new Observer() {
            @Override
            public void onChanged(Object o) {
                onSharePost((ItemMaterialPostBean) o);
            }

            public void onSharePost(ItemMaterialPostBean bean) {
                // The post is only handed to the view model; navigation waits for shareResult
                // below.
                viewModel.share(bean);
            }
        });
        viewModel.status.observe(getViewLifecycleOwner(), new Observer() {
            @Override
            public void onChanged(Object o) {
                handleStatus((DownloadState) o);
            }

            // States other than SUCCESS and FAILED, such as an empty result, hide the overlay but
            // leave the refresh and load-more indicators open.
            public void handleStatus(DownloadState state) {

                // Refresh and load-more indicators are finished on SUCCESS and on FAILED.
                if (state.status == DownloadState.ResultStatus.SUCCESS
                        || state.status == DownloadState.ResultStatus.FAILED) {
                    // The refresh header closes after 500 ms, and load-more closes immediately.
                    refreshLayout.finishRefresh(500);
                    refreshLayout.finishLoadMore();
                }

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
        squareViewModel.status.observe(getViewLifecycleOwner(), new Observer() {
            @Override
            public void onChanged(Object o) {
                handleSquareStatus((DownloadState) o);
            }

            // Unlike the pool status, failures from this view model produce no toast.
            public void handleSquareStatus(DownloadState state) {
                if (state.status == DownloadState.ResultStatus.RUNNING) {
                    showLoadingProgress();
                } else {
                    hideLoadingProgress();
                }
            }
        });
        viewModel.poolList.observe(getViewLifecycleOwner(), new Observer() {
            @Override
            public void onChanged(Object o) {
                onPageLoaded((PagedResult<ItemMaterialPostBean>) o);
            }

            // The page's data and refresh flag go to the adapter unchanged.
            public void onPageLoaded(PagedResult<ItemMaterialPostBean> page) {
                adapter.setData(
                        page.getData(),
                        page.isRefresh()
                );
            }
        });

        viewModel.loading.observe(getViewLifecycleOwner(), new Observer() {
            @Override
            public void onChanged(Object o) {
                onLoading((Boolean) o);
            }

            public void onLoading(Boolean loading) {
                // Load-more stays allowed only while the last loading value was true.
                refreshLayout.setEnableLoadMore(loading);
            }
        });
        shareLiveData.observe(getViewLifecycleOwner(), new Observer() {
            @Override
            public void onChanged(Object o) {
                onGrowthInfo((GrowthInfo) o);
            }

            public void onGrowthInfo(GrowthInfo growthInfo) {
            }
        });
        viewModel.shareResult.observe(getViewLifecycleOwner(), new Observer() {
            @Override
            public void onChanged(Object o) {
                routeToShareMaterial((ItemMaterialPostBean) o);
            }

            // This uses the same route and class-name key as the product list, so the opened
            // screen can read the bean back.
            public void routeToShareMaterial(ItemMaterialPostBean postBean) {
                if (AppContainer.getInstance() != null &&
                        AppContainer.getInstance().getRouter() != null) {
                    Bundle b = new Bundle();
                    b.putSerializable(ItemMaterialPostBean.class.getName(), postBean);
                    AppContainer.getInstance().getRouter().kwOpenRouter(requireContext(),
                            "share_material", b);
                }
            }

        });

        // The observers are registered before this call, so the first RUNNING status and page are
        // not missed.
        loadPool();
    }


    /**
     * The single entry for a full reload of the pool, shared by the first load and
     * pull-to-refresh.
     */
    private void loadPool() {
        viewModel.refresh(poolId);
    }

}
