package openness.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.quarinex.component.base.exts.ViewExtsKt;
import com.quarinex.component.glide.GlideImageLoader;
import com.quarinex.kwmoduleopenness.OpenConstants;
import com.quarinex.kwmoduleopenness.R;
import com.quarinex.kwmoduleopenness.model.OpenHomeBrandProductConfigModel;
import com.quarinex.kwmoduleopenness.model.OpenHomeBrandProductItem;
import com.quarinex.kwmoduleopenness.model.OpenHomeBrandProductModel;
import com.quarinex.kwmoduleopenness.util.OpenTracker;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Metadata;
import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.Unit;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

@Metadata(k = 1, mv = {1, 5, 1}, d1 = "\0&\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0018\u0002\n\u0002\b\r\n\u0002\u0010\u0002\n\0\n\u0002\u0010\0\n\0\u0018\u00002\u00020\u0001B\r\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\u0002\u0010\u0004J\u0010\u0010\u0014\u001a\u00020\u00152\u0006\u0010\u0016\u001a\u00020\u0017H\u0016R\u0010\u0010\u0005\u001a\u0004\u0018\u00010\u0003X\u0082\u0004\u00a2\u0006\u0002\n\0R\u0010\u0010\u0006\u001a\u0004\u0018\u00010\u0007X\u0082\u0004\u00a2\u0006\u0002\n\0R\u0010\u0010\b\u001a\u0004\u0018\u00010\u0007X\u0082\u0004\u00a2\u0006\u0002\n\0R\u0010\u0010\t\u001a\u0004\u0018\u00010\u0007X\u0082\u0004\u00a2\u0006\u0002\n\0R\u0010\u0010\n\u001a\u0004\u0018\u00010\u0007X\u0082\u0004\u00a2\u0006\u0002\n\0R\u0010\u0010\u000b\u001a\u0004\u0018\u00010\u0007X\u0082\u0004\u00a2\u0006\u0002\n\0R\u0010\u0010\f\u001a\u0004\u0018\u00010\u0007X\u0082\u0004\u00a2\u0006\u0002\n\0R\u0010\u0010\r\u001a\u0004\u0018\u00010\u0007X\u0082\u0004\u00a2\u0006\u0002\n\0R\u0010\u0010\u000e\u001a\u0004\u0018\u00010\u0007X\u0082\u0004\u00a2\u0006\u0002\n\0R\u0010\u0010\u000f\u001a\u0004\u0018\u00010\u0007X\u0082\u0004\u00a2\u0006\u0002\n\0R\u0010\u0010\u0010\u001a\u0004\u0018\u00010\u0003X\u0082\u0004\u00a2\u0006\u0002\n\0R\u0010\u0010\u0011\u001a\u0004\u0018\u00010\u0003X\u0082\u0004\u00a2\u0006\u0002\n\0R\u0011\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\b\n\0\u001a\u0004\b\u0012\u0010\u0013\u00a8\u0006\u0018", d2 = {"Lcom/quarinex/kwmoduleopenness/viewholder/OpenHomeBrandProductViewHolder;", "Lcom/quarinex/kwmoduleopenness/viewholder/OpenItemViewHolder;", "view", "Landroid/view/View;", "(Landroid/view/View;)V", "hallBgLL", "headIv", "Landroid/widget/ImageView;", "iv1", "iv2", "iv3", "iv4", "iv5", "iv6", "iv7", "iv8", "lineOneCl", "lineTwoCl", "getView", "()Landroid/view/View;", "bindView", "", "data", "", "kwmoduleopenness_release"}, xi = 48)
public final class BrandProductViewHolder extends OpenItemViewHolder {
    private final View view;
    private final ImageView headIv;
    private final View hallBgLL;
    private final ImageView iv1, iv2, iv3, iv4;
    private final View lineOneCl;
    private final ImageView iv5, iv6, iv7, iv8;
    private final View lineTwoCl;

    public BrandProductViewHolder(View view) {
        super(view);
        this.view = view;
        hallBgLL = view.findViewById(R.id.hallBgLL);
        headIv = view.findViewById(R.id.headIv);
        lineOneCl = view.findViewById(R.id.lineOneCl);
        iv1 = view.findViewById(R.id.iv1);
        iv2 = view.findViewById(R.id.iv2);
        iv3 = view.findViewById(R.id.iv3);
        iv4 = view.findViewById(R.id.iv4);
        lineTwoCl = view.findViewById(R.id.lineTwoCl);
        iv5 = view.findViewById(R.id.iv5);
        iv6 = view.findViewById(R.id.iv6);
        iv7 = view.findViewById(R.id.iv7);
        iv8 = view.findViewById(R.id.iv8);
    }

    public final View getView() {
        return this.view;
    }

    @Override
    public void bindView(Object data) {
        Intrinsics.checkNotNullParameter(data, "data");
        List imgLists = new ArrayList();
        imgLists.add(iv1);
        imgLists.add(iv2);
        imgLists.add(iv3);
        imgLists.add(iv4);
        imgLists.add(iv5);
        imgLists.add(iv6);
        imgLists.add(iv7);
        imgLists.add(iv8);
        Iterator imgItemView_iterator = imgLists.iterator();
        while (imgItemView_iterator.hasNext()) {
            ImageView imgItemView = (ImageView) imgItemView_iterator.next();
            if (imgItemView != null) {
                ViewExtsKt.hide(imgItemView);
            }
        }
        if (lineOneCl != null) {
            ViewExtsKt.hide(lineOneCl);
        }
        if (lineTwoCl != null) {
            ViewExtsKt.hide(lineTwoCl);
        }
        if (headIv != null) {
            ViewExtsKt.hide(headIv);
        }
        if (data instanceof OpenHomeBrandProductModel) {
            OpenHomeBrandProductModel bpm = (OpenHomeBrandProductModel) data;
            Integer bglor = bpm.getBglor();
            if (bglor != null) {
                if (hallBgLL != null) {
                    hallBgLL.setBackgroundColor(bglor);
                }
            } else {
                if (hallBgLL != null) {
                    hallBgLL.setBackgroundResource(R.color.transparent);
                }
            }
            OpenHomeBrandProductConfigModel model = bpm.getBrandProductConfigModel();
            String headImg = model != null ? model.getHeadImage() : null;
            String style = (bpm.getBrandProductConfigModel() != null ? bpm.getBrandProductConfigModel().getStyle() : null);
            List<OpenHomeBrandProductItem> list = (bpm.getBrandProductConfigModel() != null ? bpm.getBrandProductConfigModel().getList(): null);
            int numA = 3;
            if(Intrinsics.areEqual(style,"1")) {
                numA = 4;
            }
            if(headImg != null && !StringsKt.isBlank(headImg)){
                if (headIv != null) {
                    ViewExtsKt.show(headIv);
                }
                Context context = view.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "view.context");
                GlideImageLoader.loadImage(context, headImg, headIv);
            }
            final List<OpenHomeBrandProductItem> list1 = list == null ? null : CollectionsKt.take(list, numA);
            int size = list == null ? 0 : list.size();
            final List<OpenHomeBrandProductItem> list2 = (size < numA * 2 || list == null) ? null : list.subList(numA, numA * 2);
            if (list1 != null && list1.size() == numA) {
                int i = 0;
                Iterator it = list1.iterator();
                while (it.hasNext()) {
                    int nextIndex = i + 1;
                    if (i < 0) {
                        CollectionsKt.throwIndexOverflow();
                    }
                    final OpenHomeBrandProductItem item = (OpenHomeBrandProductItem) it.next();
                    if (lineOneCl != null) {
                        ViewExtsKt.show(lineOneCl);
                    }
                    if (imgLists.get(i) != null) {
                        ViewExtsKt.show((View) imgLists.get(i));
                    }
                    if (imgLists.get(i) != null) {
                        ViewExtsKt.setClickListener((View) imgLists.get(i), new Function1<View, Unit>() {
                            @Override
                            public Unit invoke(View view) {
                                onClick(view);
                                return Unit.INSTANCE;
                            }
                            public final void onClick(View it) {
                                Intrinsics.checkNotNullParameter(it, "it");
                                OpenConstants.INSTANCE.openCmdOrH5(itemView.getContext(), item.getLink());
                                OpenTracker.openPostKeyPageEvent("200022", MapsKt.mapOf(new Pair[]{TuplesKt.to("surl", item.getLink() == null? "" : item.getLink())}));
                            }
                        });
                    }
                    Context context = getView().getContext();
                    Intrinsics.checkNotNullExpressionValue(context, "view.context");
                    GlideImageLoader.loadImage(context, item.getImage(), (ImageView) imgLists.get(i));
                    i = nextIndex;
                }
            }
            if (list2 != null && list2.size() == numA) {// 判断数据是否异常
                int i=0;
                for (final Object element : list2) {
                    int nextIndex = i + 1;
                    if (i < 0) {
                        CollectionsKt.throwIndexOverflow();
                    }
                    final OpenHomeBrandProductItem item = (OpenHomeBrandProductItem) element;
                    if (lineTwoCl != null) {
                        ViewExtsKt.show(lineTwoCl);
                    }
                    if (imgLists.get(i + 4) != null) {
                        ViewExtsKt.show((View) imgLists.get(i + 4));
                    }
                    if (imgLists.get(i + 4) != null) {
                        ViewExtsKt.setClickListener((View) imgLists.get(i + 4), new Function1<View, Unit>() {
                            @Override
                            public Unit invoke(View view) {
                                onClick(view);
                                return Unit.INSTANCE;
                            }
                            public final void onClick(View it) {
                                Intrinsics.checkNotNullParameter(it, "it");
                                OpenConstants.INSTANCE.openCmdOrH5(itemView.getContext(), item.getLink());
                                OpenTracker.openPostKeyPageEvent("200022", MapsKt.mapOf(new Pair[]{TuplesKt.to("surl", item.getLink() == null? "" : item.getLink())}));
                            }
                        });
                    }
                    Context context = getView().getContext();
                    Intrinsics.checkNotNullExpressionValue(context, "view.context");
                    GlideImageLoader.loadImage(context, item.getImage(), (ImageView) imgLists.get(i + 4));
                    i = nextIndex;
                }
            }
        }
    }
}
