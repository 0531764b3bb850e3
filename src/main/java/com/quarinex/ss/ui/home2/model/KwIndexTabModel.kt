package com.quarinex.ss.ui.home2.model

/**
 * 首页 tab 配置
 */
class KwIndexTabModel
