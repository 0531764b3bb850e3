package text.link;

import android.text.TextPaint;
import android.view.View;

/**
 * Link的回调事件
 */
public interface LinkClickListener {

    /**
     * 链接被点击
     *
     * @param widget 被点击的View
     * @param name   被点击的链接地址
     */
    void onLinkClick(View widget, String name);

    /**
     * 绘制链接时的回调
     */
    void applyDrawState(TextPaint tp);

}
