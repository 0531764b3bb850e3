/*
 * Turns touches on the layout into press, click, drag-start and drag-end callbacks for a single
 * listener. The layout registers itself as its own touch listener. onTouch records the Y position
 * at down and keeps an isDragging flag, so each up ends either as a click or as a drag end. A
 * cancel ends a drag but gives no click. Every touch is still passed to FrameLayout's
 * onTouchEvent.
 */
package com.example.kwmodulesearch.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * 内容：自定义手势事件FrameLayout实现
 * 功能：监听按下、拖拽、点击等手势事件，并提供回调接口
 * 特点：
 *   1. 监听按下手势事件，并触发回调
 *   2. 监听拖拽手势事件，并触发回调
 *   3. 监听点击手势事件，并触发回调
 *   4. 使用OnGestureListener回调接口通知外部
 *   5. 支持拖拽阈值判断，避免误触发
 */
public class GestureFrameLayout extends FrameLayout implements View.OnTouchListener {

    /**
     * 手势回调接口：定义按下、拖拽、点击等手势事件的回调方法
     * 功能：通知外部手势事件的发生
     */
    public interface OnGestureListener{
        void onPress(); // 按下手势回调
        
        void onClick(); // 点击手势回调
        
        void onDragStart(); // 拖拽开始手势回调
        
        void onDragEnd(); // 拖拽结束手势回调
    }
    
    private float startY; // 手指按下时的Y轴坐标
    private boolean isDragging; // 是否正在拖拽的标志位
    private OnGestureListener listener; // 手势事件监听器

    /**
     * 构造方法：初始化GestureFrameLayout
     * @param context 上下文环境
     */
    public GestureFrameLayout(Context context) {
        this(context, null);
    }

    /**
     * 构造方法：初始化GestureFrameLayout
     * @param context 上下文环境
     * @param attrs 属性集，用于从XML中读取配置
     */
    public GestureFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * 构造方法：初始化GestureFrameLayout
     * @param context 上下文环境
     * @param attrs 属性集，用于从XML中读取配置
     * @param defStyleAttr 默认样式属性资源ID
     */
    public GestureFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * 初始化GestureFrameLayout
     * @param context 上下文环境
     */
    private void initView(Context context) {
        // Being long-clickable makes onTouchEvent return true, so the layout consumes the down and
        // keeps receiving move and up events.
        setLongClickable(true);
        setOnTouchListener(this);
    }

    /**
     * The listener must be set before any touch arrives, because onTouch calls it without checking
     * for null.
     */
    public void setOnGestureListener(OnGestureListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        if (event.getAction() == MotionEvent.ACTION_DOWN) { // 手指按下
            listener.onPress();
            startY = event.getRawY();
        } else if (!isDragging && event.getAction() == MotionEvent.ACTION_MOVE) { // 手指移动且未开始拖拽
            float currentY = event.getRawY();
            // The threshold is 45 raw pixels of vertical travel from the down point. Down at 100
            // and a move to 146 starts a drag; a move to 145 does not.
            if (Math.abs(currentY - startY) > 45){ // 垂直移动超过阈值，判定为拖拽开始
                isDragging = true;
                listener.onDragStart();
            }
        } else if (event.getAction() == MotionEvent.ACTION_UP) { // 手指抬起
            if (isDragging) { // 如果已开始拖拽，回调拖拽结束事件
                listener.onDragEnd();
                isDragging = false; // 重置拖拽状态
            } else { // 如果未拖拽，回调点击事件
                // An up with no drag counts as a click, whatever the press length or horizontal
                // movement.
                listener.onClick();
            }
        } else if (event.getAction() == MotionEvent.ACTION_CANCEL) { // 手势被取消
            if (isDragging) { // 如果已开始拖拽，回调拖拽结束事件
                listener.onDragEnd();
                isDragging = false; // 重置拖拽状态
            }
        }
        return super.onTouchEvent(event);
    }

}
