package com.quarinex.materiallibrary.model;

/**
 * 网格数据装饰者
 */

public interface GridDecorator {
    /**
     * 不同的Model通过getGridViewType声明类型号
     * @return model类型号
     */
    int getGridViewType();

    /**
     * 画图要占的格子位数
     * @return 占的格子位数
     */
    int getSpanSize();
}
