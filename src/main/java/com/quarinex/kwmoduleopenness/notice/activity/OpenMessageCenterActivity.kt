package com.quarinex.kwmoduleopenness.notice.activity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.openness.service.KwOpenApi
import com.quarinex.component.base.ItemAdapter
import com.quarinex.component.base.KidBaseActivity
import com.quarinex.component.function.net.ApiClient
import com.quarinex.kwmoduleopenness.R
import com.quarinex.kwmoduleopenness.notice.model.OpenNoticeSessionMsg
import com.quarinex.kwmoduleopenness.notice.model.OpenNoticeSessionResponse
import kotlinx.coroutines.launch
import notice2.OpenMessageCenterItemViewHolder
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/**
 * 分享赚消息中心（路由 mmz_message）：按消息类型列出会话、未读数和最新一条，点开进入该类消息列表。
 */
class OpenMessageCenterActivity : KidBaseActivity() {

    private val adapter = object : ItemAdapter<OpenNoticeSessionMsg>() {
        override fun createItemViewHolder(viewType: Int, parent: ViewGroup): ItemViewHolder =
            OpenMessageCenterItemViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.open_item_message_center, parent, false)
            )

        override fun bindItem(position: Int, holder: ItemViewHolder) {
            (holder as OpenMessageCenterItemViewHolder).bindView(getItem(position))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.open_activity_message_center)
        findViewById<View>(R.id.iv_back).setOnClickListener { finish() }
        val list = findViewById<RecyclerView>(R.id.rv_message)
        list.layoutManager = LinearLayoutManager(this)
        list.adapter = adapter
        loadSessions()
    }

    private fun loadSessions() {
        val emptyView = findViewById<TextView>(R.id.tv_empty)
        lifecycleScope.launch {
            val sessions = try {
                val api = ApiClient.create(KwOpenApi::class.java)
                suspendCoroutineUninterceptedOrReturn<OpenNoticeSessionResponse> {
                    api.queryNoticeMsgList(emptyMap(), it)
                }.takeIf { it.errno == 0 }?.data
            } catch (e: Exception) {
                null
            }
            adapter.setItems(sessions ?: emptyList())
            emptyView.visibility = if (sessions.isNullOrEmpty()) View.VISIBLE else View.GONE
        }
    }
}
