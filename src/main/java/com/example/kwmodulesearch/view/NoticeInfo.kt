package com.example.kwmodulesearch.view

/** A line of the rolling "search like this" notice. */
class NoticeInfo(val noticeInfo: String? = null)
