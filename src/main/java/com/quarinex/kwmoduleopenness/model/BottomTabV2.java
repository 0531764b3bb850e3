package com.quarinex.kwmoduleopenness.model;

/**
 * 分享赚首页（V2）推荐区的一个 tab：与 V3 的 tab 字段相同，类型为 1 商品、2 粉丝、3 推荐、4 热销、5 商品池
 */
public class BottomTabV2 extends BottomTabV3 {
}
