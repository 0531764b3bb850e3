package recommend.holder;

import android.view.View;
import android.widget.TextView;

import com.haiziwang.base.ServiceLocator;
import com.quarinex.component.R;
import com.quarinex.component.recommend.model.RecommendHead;

import app.track.AddressService;

@kotlin.Metadata(k = 1, mv = {1, 5, 1}, d1 = "\0&\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u0002\n\0\n\u0002\u0010\0\n\0\u0018\u00002\u00020\u0001B\r\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\u0002\u0010\u0004J\u0010\u0010\b\u001a\u00020\t2\u0006\u0010\n\u001a\u00020\u000bH\u0016R\u0010\u0010\u0005\u001a\u0004\u0018\u00010\u0006X\u0082\u000e\u00a2\u0006\u0002\n\0R\u0010\u0010\u0007\u001a\u0004\u0018\u00010\u0006X\u0082\u000e\u00a2\u0006\u0002\n\0\u00a8\u0006\f", d2 = {"Lcom/quarinex/component/recommend/holder/RecommendHeadViewHolder;", "Lcom/quarinex/component/recommend/holder/RecommendBaseViewHolder;", "view", "Landroid/view/View;", "(Landroid/view/View;)V", "tvSubtitle", "Landroid/widget/TextView;", "tvTitle", "bindView", "", "item", "", "component_release"}, xi = 48)
public final class RecommendTitleViewHolder extends RecommendBaseViewHolder {

    private TextView titleText;
    private TextView subTitleText;

    public RecommendTitleViewHolder(View view) {
        super(view);
        titleText = (TextView) view.findViewById(R.id.tv_main_title);
        subTitleText = (TextView) view.findViewById(R.id.tv_sub_title);
    }

    @Override
    public void bindView(Object item) {
        if (item instanceof RecommendHead) {
            // 判断推荐开关是否打开，如果未打开
            if (ServiceLocator.get(AddressService.class).isRecommendSwitchOpen()) {
                // 开关：打开
                CharSequence title = ((RecommendHead) item).getTitle();
                if (title != null && title.length() != 0) {
                    TextView textView = titleText;
                    if (textView != null) {
                        textView.setText(((RecommendHead) item).getTitle());
                    }
                } else {
                    TextView textView = titleText;
                    if (textView != null) {
                        textView.setText("猜你喜欢");
                    }
                }
            } else {
                // 开关：未打开
                TextView textView = titleText;
                if (textView != null) {
                    textView.setText(((RecommendHead) item).getNoRecommendTitle());
                }
                TextView textView1 = subTitleText;
                if (textView1 != null) {
                    textView1.setText(((RecommendHead) item).getNoRecommendSubTitle());
                }
            }

        }
    }
}
