/*
 * Reads the sku id from its arguments in onViewCreated, requests the product detail and turns the
 * reply into an ordered list of sections for OpenProductDetailAdapter, or shows the error view.
 * The sku id from that load is what the more-info clicks use, and the pre-sale share uses the
 * model kept from the last successful load. The request is disposed in onDestroyView.
 */
package com.quarinex.kwmoduleopenness.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.component.base.KidBaseFragment;
import com.quarinex.component.base.Ordered;
import com.quarinex.component.function.net.ApiClient;
import com.quarinex.component.util.SpecDialogTrackHostProvider;
import com.quarinex.kwmoduleopenness.R;
import com.quarinex.kwmoduleopenness.activity.OpenProductDetailActivity;
import com.quarinex.kwmoduleopenness.model.OpdRecommendModel;
import com.quarinex.kwmoduleopenness.model.OpenProductBannerItem;
import com.quarinex.kwmoduleopenness.model.OpenProductDetailSelfBuyInfoModel;
import com.quarinex.kwmoduleopenness.model.OpenProductGroupItem;
import com.quarinex.kwmoduleopenness.model.OpenProductPreSellItem;
import com.quarinex.kwmoduleopenness.model.OpenProductPriceSectionHolder;
import com.quarinex.kwmoduleopenness.model.OpenProductSelfBuyInfoItem;
import com.quarinex.kwmoduleopenness.model.OpennessProductDetailModel;
import com.quarinex.kwmoduleopenness.util.MmzOpenUtil;
import com.quarinex.kwmoduleopenness.util.OpdClickListener;
import com.quarinex.kwmoduleopenness.util.OpdShareUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import openproduct.OpenProductDetailAdapter;
import product.api.ProductApi;

/**
 * 分享赚商品详情（路由 zbproductdetail，参数 skuid；路由 kwproduct，参数 id）：头图、分享价与佣金、预售、拼团、自买信息、更多信息。
 */
public final class OpenProductDetailFragment extends KidBaseFragment
        implements SpecDialogTrackHostProvider.TrackHost, OpdClickListener {

    private final OpenProductDetailAdapter adapter = new OpenProductDetailAdapter(this);
    /**
     * The pending detail request, disposed in onDestroyView so its callbacks no longer run against
     * the old views.
     */
    private Disposable request;
    private String skuId;
    private OpennessProductDetailModel model;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.open_fragment_product_detail, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.iv_back).setOnClickListener(v -> requireActivity().finish());
        RecyclerView list = view.findViewById(R.id.rv_product_detail);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(adapter);
        loadDetail(view.findViewById(R.id.tv_error));
    }

    private void loadDetail(TextView errorView) {
        Map<String, String> params = new HashMap<>();
        // skuid takes precedence and id is the fallback, then an empty string; with no arguments
        // at all the request goes out with an empty pid. For example, arguments holding only id
        // "12" give pid "12".
        skuId = getArguments() == null ? "" : getArguments().getString("skuid", getArguments().getString("id", ""));
        params.put("pid", skuId);
        // Network work runs on the io scheduler and the callbacks on the main thread, where the
        // adapter and error view are touched; a thrown error and a reply without a sku id both
        // show the error view and leave the list unchanged.
        request = ApiClient.create(ProductApi.class).getOpenProductDetail(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(model -> {
                    if (model.getSkuid() == null) { // 拒绝的应答（errno 非 0）不带商品
                        errorView.setVisibility(View.VISIBLE);
                        return;
                    }
                    this.model = model;
                    adapter.setItems(buildItems(model));
                    adapter.fixDividerHolder();
                    errorView.setVisibility(View.GONE);
                }, error -> errorView.setVisibility(View.VISIBLE));
    }

    /** 按区块顺序排好的详情列表：预售只在有定金截止时间时、拼团只在有拼团信息时、自买只在有自买价时出现 */
    static List<Ordered> buildItems(OpennessProductDetailModel model) {
        List<Ordered> items = new ArrayList<>();
        // Banner and price always lead and the lambda entry returning 306 always ends the list, so
        // even a bare product gives three items.
        items.add(new OpenProductBannerItem(null, model));
        items.add(new OpenProductPriceSectionHolder(model));
        // pset must be positive, so 0 or a negative value skips the pre-sale section just like a
        // missing pminfo.
        if (model.getPminfo() != null && model.getPminfo().getPset() > 0) {
            items.add(new OpenProductPreSellItem(model));
        }
        if (model.getGroupbuyinfo() != null) {
            items.add(new OpenProductGroupItem(model));
        }
        // A self-buy block whose price is null or empty is skipped like a missing one.
        if (model.getCommission_self() != null && !TextUtils.isEmpty(model.getCommission_self().getPrice())) {
            items.add(new OpenProductSelfBuyInfoItem(new OpenProductDetailSelfBuyInfoModel(model)));
        }
        items.add(() -> 306);
        return items;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (request != null) {
            request.dispose();
        }
    }

    @Override
    public void onItemClick(OpdRecommendModel model, int position) {
        // Opens the tapped recommendation's own detail screen by its skuid; the position is not
        // used.
        OpenProductDetailActivity.Companion.startActivity(requireContext(), model.getSkuid());
    }

    @Override
    public void onShareClick(OpdRecommendModel model) {
    }

    @Override
    public void onAddShop(OpdRecommendModel model) {
    }

    @Override
    public void onAddList(String skuid) {
    }

    /** 更多商品信息在商城的商品详情里 */
    @Override
    public void onMoreProductInfoClick() {
        // Uses the sku id read at load time, which is an empty string when the arguments carried
        // none.
        MmzOpenUtil.INSTANCE.openProductDetail(requireContext(), skuId, null, getChildFragmentManager());
    }

    @Override
    public void onPreSellInfoClick() {
    }

    /** 预售分享 */
    @Override
    public void onSharePreSellClick() {
        // Passes the model kept from the last successful load, null before one, with empty strings
        // and false for the remaining arguments.
        OpdShareUtils.INSTANCE.doPreSellShare(requireContext(), getChildFragmentManager(), model, "", "", "", false);
    }

    @Override
    public void onSelfBuyInfoClick() {
    }

    @Override
    public void onBuyEarnTipClick() {
    }

    @Override
    public void onUpgradeClick() {
    }

    @Override
    public void onMoreClick() {
        // The more button leads to the same mall product detail as the more-info section.
        onMoreProductInfoClick();
    }
}
