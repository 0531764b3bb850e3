package com.example.kwmodulesearch.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 内容：自定义慢滑LayoutManager实现
 * 功能：使RecyclerView滑动到指定位置时平滑居中显示目标项，优化滚动体验
 * 特点：
 *   1. 支持标准RecyclerView.LayoutManager构造方法
 *   2. 重写smoothScrollToPosition实现居中平滑滚动
 *   3. 使用CenterSmoothScroller控制居中算法和滚动速度
 */
public class CenterLayoutManager extends LinearLayoutManager {
    
    /**
     * 构造方法：初始化CenterLayoutManager
     * @param context 上下文环境，用于获取资源和系统服务
     */
    public CenterLayoutManager(Context context) {
        super(context);
    }

    /**
     * 构造方法：初始化CenterLayoutManager（带方向和反转参数）
     * @param context 上下文环境，用于获取资源和系统服务
     * @param orientation 布局方向（水平或垂直）
     * @param reverseLayout 是否反转布局顺序
     */
    public CenterLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    /**
     * 构造方法：初始化CenterLayoutManager（带属性集和默认样式参数）
     * @param context 上下文环境，用于获取资源和系统服务
     * @param attrs 属性集，用于从XML中读取配置
     * @param defStyleAttr 默认样式属性资源ID
     * @param defStyleRes 默认样式资源ID
     */
    public CenterLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * 重写平滑滚动到指定位置方法：实现居中平滑滚动效果
     * 功能：创建居中平滑滚动器，设置目标位置并启动滚动动画，使目标项滑动后居中显示
     * @param recyclerView RecyclerView实例，用于获取上下文
     * @param state RecyclerView状态
     * @param position 目标滚动位置，指定要滑动到的项索引
     */
    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        // A new scroller is made per call. Starting it stops any smooth scroll already running.
        RecyclerView.SmoothScroller centerSmoothScrollerscroller = new CenterSmoothScroller(recyclerView.getContext());
        centerSmoothScrollerscroller.setTargetPosition(position);
        startSmoothScroll(centerSmoothScrollerscroller);
    }

    /**
     * 自定义居中平滑滚动器：实现居中算法和速度控制
     * 功能：计算目标位置居中偏移量，控制滚动速度
     * 特点：
     *   1. calculateDtToFit：计算使目标项居中所需的偏移量
     *   2. calculateSpeedPerPixel：控制滚动速度，数值越大滚动越慢
     */
    private static class CenterSmoothScroller extends LinearSmoothScroller {

        /**
         * 构造方法：初始化居中平滑滚动器
         * @param context 上下文环境
         */
        public CenterSmoothScroller(Context context) {
            super(context);
        }

        /**
         * 计算使目标项居中所需的偏移量算法
         * 公式：(区域中心) - (目标项中心) = 偏移量
         * @param viewStart 目标项开始位置（像素）
         * @param viewEnd 目标项结束位置（像素）
         * @param boxStart 区域开始位置（像素）
         * @param boxEnd 区域结束位置（像素）
         * @param snapPreference 对齐偏好（此处未使用）
         * @return int 返回使目标项居中所需的偏移量
         */
        @Override
        public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
            // Ignores snapPreference and always centres. Example: a box of 0..1000 and a view of
            // 100..300 give 500 - 200 = 300. The halves use integer division, so odd sizes can be
            // off by one pixel.
            return boxStart + (boxEnd - boxStart) / 2 - (viewStart + (viewEnd - viewStart) / 2);
        }

        /**
         * 控制滚动速度的方法
         * 功能：返回每像素滚动耗时，数值越大滚动越慢
         * @param displayMetrics 显示度量信息，包含屏幕密度等
         * @return float 返回每像素滚动耗时（毫秒）
         */
        @Override
        protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
            // densityDpi is pixels per inch, so this is 100 ms per inch of travel. At 480 dpi,
            // 1000 px takes about 208 ms.
            return 100f / displayMetrics.densityDpi;
        }
    }

}
