package com.quarinex.component.recommend.model

import com.quarinex.component.proguard.IProguardKeeper

class VoteModel : IProguardKeeper {

    // Blank values read as null; otherwise everything from the first "." on is dropped.
    var voteItemId: String? = null
        get() = if (field.isNullOrBlank()) null else field?.substringBefore(".")

    var voteItemName: String? = null

    // Blank values read as null; otherwise everything from the first "." on is dropped.
    var voteItemNum: String? = null
        get() = if (field.isNullOrBlank()) null else field?.substringBefore(".")


    /**
     * Goes through the getters, so ids "12" and "12.0" match, as do a blank id and null.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as VoteModel

        if (voteItemName != other.voteItemName) return false
        if (voteItemId != other.voteItemId) return false
        if (voteItemNum != other.voteItemNum) return false

        return true
    }

    /**
     * Hashes the same normalized getter values that equals compares, keeping the two consistent.
     */
    override fun hashCode(): Int {
        var result = voteItemName?.hashCode() ?: 0
        result = 31 * result + (voteItemId?.hashCode() ?: 0)
        result = 31 * result + (voteItemNum?.hashCode() ?: 0)
        return result
    }
}
