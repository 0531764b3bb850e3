package com.quarinex.ss.ui.home2.model

/**
 * 首页 tab 动画配置
 */
class KwIndexTabLottieModel
