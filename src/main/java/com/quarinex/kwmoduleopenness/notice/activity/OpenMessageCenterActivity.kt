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
import com.quarinex.kwmoduleopenness.OpenConstants
import com.quarinex.kwmoduleopenness.R
import com.quarinex.kwmoduleopenness.notice.model.OpenNoticeClearResponse
import com.quarinex.kwmoduleopenness.notice.model.OpenNoticeSessionMsg
import com.quarinex.kwmoduleopenness.notice.model.OpenNoticeSessionResponse
import kotlinx.coroutines.launch
import com.quarinex.kwmoduleopenness.notice.view.OpenMessageCenterItemViewHolder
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
            val session = getItem(position)
            (holder as OpenMessageCenterItemViewHolder).bindView(session)
            // 点开会话的同时上报该类消息已读
            holder.itemView.setOnClickListener {
                markRead(session.msgType)
                OpenConstants.openCmdOrH5(it.context,
                    "https://w.shop.example?cmd=immergednotices&msgType=${session.msgType}&title=${session.msgTypeName}")
            }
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

    /** 从会话回来时刷新未读数 */
    override fun onRestart() {
        super.onRestart()
        loadSessions()
    }

    private fun markRead(msgType: String?) {
        lifecycleScope.launch {
            try {
                val api = ApiClient.create(KwOpenApi::class.java)
                suspendCoroutineUninterceptedOrReturn<OpenNoticeClearResponse> {
                    api.clearUnread(mapOf("msgType" to msgType.orEmpty()), it)
                }
            } catch (e: Exception) {
            }
        }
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
            adapter.notifyDataSetChanged()
            emptyView.visibility = if (sessions.isNullOrEmpty()) View.VISIBLE else View.GONE
        }
    }
}
