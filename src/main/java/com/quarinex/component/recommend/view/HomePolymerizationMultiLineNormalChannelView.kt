package com.quarinex.component.recommend.view

import android.content.Context
import android.util.AttributeSet

/** The multi-line plain channel floor of the polymerization card: a channel floor (picture, title, link). */
class HomePolymerizationMultiLineNormalChannelView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    HomePolymerizationTwoChannelView(context, attrs)
