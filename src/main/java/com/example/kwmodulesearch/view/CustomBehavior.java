package com.example.kwmodulesearch.view;

import androidx.core.view.ViewCompat;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.OverScroller;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

import java.lang.reflect.Field;

/**
 * 自定义AppBarLayout.Behavior
 * 功能：在嵌套预滚动时停止当前的惯性滚动动画
 */
public class CustomBehavior extends AppBarLayout.Behavior {
    /**
     * Only the two-argument constructor sets this. It stays null with the no-argument constructor,
     * hence the null check in onNestedPreScroll.
     */
    private OverScroller scroller; // 滑动器：控制滚动动画

    /**
     * 重写父类触摸事件方法，交由handleInterceptTouch处理
     * @param parent 父布局（CoordinatorLayout）
     * @param child 当前子布局（AppBarLayout）
     * @param ev 触摸事件
     * @return boolean 父类的处理结果
     */
    @Override
    public boolean onInterceptTouchEvent(CoordinatorLayout parent, AppBarLayout child, MotionEvent ev) {
        // Every action goes through handleInterceptTouch, which forwards it unchanged to the
        // parent's onInterceptTouchEvent.
        return handleInterceptTouch(parent, (AppBarLayout) child, ev);
    }

    /**
     * 构造方法：初始化
     */
    public CustomBehavior() {
    }

    /**
     * 构造方法：初始化
     * @param context 上下文
     * @param attrs 属性集
     */
    public CustomBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
        // This puts a scroller in the base class that this behavior can stop itself.
        initScroller(context);
    }

    /**
     * 初始化滑动器：通过反射将父类中的滑动器替换为自定义滑动器
     * @param context 上下文
     */
    private void initScroller(Context context) {
        if (scroller != null) {
            return;
        }

        // 创建自定义滑动器
        scroller = new OverScroller(context);
        try {
            // 通过反射获取祖父类中的mScroller字段
            Field field = getClass().getSuperclass().getSuperclass().getDeclaredField("mScroller");
            field.setAccessible(true);
            field.set(this, scroller);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 预滚动方法：重写父类方法，处理预滚动逻辑
     * 功能：停止当前滚动动画
     * @param parent 父布局（CoordinatorLayout）
     * @param child 当前子布局（AppBarLayout）
     * @param target 滚动目标视图
     * @param dx 水平滚动距离
     * @param dy 垂直滚动距离
     * @param consumed 滚动消耗参数
     * @param type 滚动类型
     */
    @Override
    public void onNestedPreScroll(CoordinatorLayout parent, AppBarLayout child, View target, int dx, int dy, int[] consumed, int type) {

        // 停止当前滚动动画
        // 注意：scroller可能为null，需要判空
        if (scroller != null && scroller.computeScrollOffset()) {
            // Stops an in-progress bar fling as soon as the content begins a nested scroll.
            scroller.abortAnimation();
        }

        // 滚动类型为1且偏移量为0时，停止目标视图的嵌套滚动
        if (type == 1 && getTopAndBottomOffset() == 0) {
            ViewCompat.stopNestedScroll(target, type);
        }

        // 调用父类预滚动方法
        super.onNestedPreScroll(parent, child, target, dx, dy, consumed, type);
    }

    /**
     * 处理触摸事件：读取动作类型后交由父类处理
     * @param parent 父布局（CoordinatorLayout）
     * @param child 当前子布局（AppBarLayout）
     * @param ev 触摸事件
     * @return boolean 父类的处理结果
     */
    public boolean handleInterceptTouch(CoordinatorLayout parent, AppBarLayout child, MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                return super.onInterceptTouchEvent(parent, child, ev);

            case MotionEvent.ACTION_MOVE:
                return super.onInterceptTouchEvent(parent, child, ev);

            default:
                return super.onInterceptTouchEvent(parent, child, ev);
        }
    }
}
