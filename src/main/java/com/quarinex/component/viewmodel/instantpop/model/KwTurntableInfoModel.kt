package com.quarinex.component.viewmodel.instantpop.model

/** The lucky wheel's answer: code "1001" carries the wheel, any other code a message to show. */
class KwTurntableInfoModel(
    val code: String? = null,
    val message: String? = null,
    val data: KwTurntableInfoData? = null
)

/** One wheel: the prizes, the user's spins left today, and whether a spin costs points. */
class KwTurntableInfoData(
    val user_day_chance: Int = 0,
    val isScore: Boolean = false,
    val score: String? = null,
    val jump_url: String? = null,
    val reward: List<KwTurntableReward>? = null
) {
    /** A wheel can be spun only when it has prizes. */
    fun useful(): Boolean = !reward.isNullOrEmpty()
}

/** One prize on the wheel (coc_id: the wheel's coupon component; coc_reward_id: this prize). */
class KwTurntableReward(
    val reward_name: String? = null,
    val reward_img: String? = null,
    val coc_id: String? = null,
    val coc_reward_id: String? = null
)

/** A spin's answer: the prize won, by its coc_reward_id. */
class KwTurntableResult(
    val code: String? = null,
    val message: String? = null,
    val component_reward_id: String? = null
)
