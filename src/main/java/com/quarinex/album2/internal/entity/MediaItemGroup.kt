package com.quarinex.album2.internal.entity

/** The picked items of one date, with the date as created and as the user edited it. */
class MediaItemGroup(val createDate: String?, var modifyDate: String?, var itemList: MutableList<MediaItem>)
