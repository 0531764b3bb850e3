/*
 * Shows a small popup with one text, sized to its content. The constructor saves the context and
 * text and builds the view at once, so the context must be able to inflate layouts when the popup
 * is constructed.
 */
package com.example.kwmodulesearch.view;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.example.kwmodulesearch.R;

/**
 * @desc : 2小时达弹窗
 */
public class TwoHourArrivalWindow extends PopupWindow {

    private Context context;
    private String text;

    public TwoHourArrivalWindow(Context context, String text) {
        this.context = context;
        this.text = text;
        initView();
    }

    private void initView() {
        // Gets the inflater from the context's system service.
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        assert inflater != null;
        View popView = inflater.inflate(R.layout.search_two_hour_arrival, null);
        this.setContentView(popView);
        // 设置弹窗内容区域的宽和高
        this.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置背景
        this.setBackgroundDrawable(new BitmapDrawable());
        // 点击外部关闭弹窗
        this.setOutsideTouchable(true);
        // Not focusable, so the screen underneath keeps key input while the popup is shown.
        this.setFocusable(false);
        ((TextView) popView.findViewById(R.id.tv_2h_arrive)).setText(text);
    }

}
