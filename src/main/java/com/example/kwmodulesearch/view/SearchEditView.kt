/*
 * Turns an EditText into a search box whose left side always shows a search icon and whose right
 * side shows a close icon only while the trimmed text is non-blank. Each text change updates the
 * icons and then passes the trimmed text to textObserver. The search or unspecified keyboard
 * action calls keyboardChangeListener. A tap lifted in the rightmost 50dp empties the field. When
 * the hosting KidBaseActivity resumes, the field takes focus and the cursor moves to the end.
 */
package com.example.kwmodulesearch.view

import android.content.Context
import android.text.Editable
import android.text.Selection
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.example.kwmodulesearch.R
import com.quarinex.component.base.KidBaseActivity
import com.quarinex.component.base.exts.dp
import app.search.track.SearchKeyTrackUtil

class SearchEditView(
        context: Context?,
        attrs: AttributeSet?
) : EditText(context, attrs), LifecycleObserver {

    var keyboardChangeListener: Function0<Unit>? = null
    var textObserver: Function1<String?, Unit>? = null

    init {
        setRightIcon(false)
        (context as? KidBaseActivity)?.lifecycle?.addObserver(this)
        addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Whitespace-only text such as "  " trims to blank, so the close icon stays
                // hidden.
                setRightIcon(!s.toString().trim().isBlank())
                textObserver?.invoke(s.toString().trim())
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })

        // A null event comes from the soft keyboard action, and otherwise only ACTION_DOWN reaches the listener,
        // so one key press fires keyboardChangeListener once rather than on both down and up.
        setOnEditorActionListener { v, actionId, event ->
            if (event == null || event.action == KeyEvent.ACTION_DOWN) {
                when (actionId) {
                    EditorInfo.IME_ACTION_SEARCH, EditorInfo.IME_ACTION_UNSPECIFIED -> {
                        keyboardChangeListener?.invoke()
                    }
                }
            }
            // Returning false leaves the action unconsumed, so the platform's default handling
            // still runs after the listener.
            false
        }
    }

    /**
     * Both icons get bounds from their minimum size, because setCompoundDrawables draws nothing
     * for a drawable without bounds.
     */
    fun setRightIcon(show: Boolean) {
        context?.let { ctx ->
            if (show) {
                val close =
                        ContextCompat.getDrawable(ctx, R.drawable.search_close)
                val search =
                        ContextCompat.getDrawable(ctx, R.drawable.icon_search_3)
                search?.setBounds(0, 0, search.minimumWidth, search.minimumHeight)
                close?.setBounds(0, 0, close.minimumWidth, close.minimumHeight)
                this.setCompoundDrawables(search, null, close, null)
            } else {
                val search =
                        ContextCompat.getDrawable(ctx, R.drawable.icon_search_3)
                search?.setBounds(0, 0, search.minimumWidth, search.minimumHeight)
                this.setCompoundDrawables(search, null, null, null)
            }
        }
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        event?.run {
            if (action == MotionEvent.ACTION_UP) {
                if (x > (measuredWidth - 50f.dp)) {
                    // Clearing the text fires afterTextChanged, which hides the close icon and
                    // passes "" to textObserver.
                    text = null
                } else {
                    SearchKeyTrackUtil.INSTANCE.clearHistoryClick()
                }
            }
        }
        // Every event, including a clearing tap, still reaches EditText so focus and cursor
        // handling keep working.
        return super.onTouchEvent(event)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        requestFocus()
        val etable = text
        if (etable != null) {
            Selection.setSelection(etable, etable.length)
        }
    }

}
