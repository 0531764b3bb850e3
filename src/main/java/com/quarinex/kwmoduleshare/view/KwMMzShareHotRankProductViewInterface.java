package com.quarinex.kwmoduleshare.view;

import com.quarinex.kwmoduleshare.model.KwShareMMzHotRankProductModel;

/** A product view of the hot-rank poster: shows one ranked product. */
public interface KwMMzShareHotRankProductViewInterface {

    void clear();

    void bindData(KwShareMMzHotRankProductModel productData, int rank);
}
