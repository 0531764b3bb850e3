package com.quarinex.component.recommend.view

import android.content.Context
import android.util.AttributeSet

/** The one-line group-buy floor of the polymerization card: a channel floor (picture, title, link). */
class HomePolymerizationSingleLineGroupView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    HomePolymerizationTwoChannelView(context, attrs)
