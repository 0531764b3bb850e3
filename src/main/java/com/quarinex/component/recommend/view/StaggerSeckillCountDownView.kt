/*
 * Shows a remaining time as hour:minute:second text and counts it down once per second.
 * setCountDownTime stores a string array and a callback, and startCountDown reads the remaining
 * milliseconds from index 1. schedule then runs an RxJava interval bound to the host activity's
 * destroy event, so the view's context must be a KidBaseActivity. Each tick subtracts 1000 ms and
 * updates the text on the main thread through RecommendUtil.getHMS. When less than a second
 * remains, the callback fires and the subscription is disposed.
 */
package com.quarinex.component.recommend.view

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView

import com.quarinex.component.base.KidBaseActivity

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

import com.trello.rxlifecycle2.android.ActivityEvent
import recommend.util.RecommendUtil

/**
 * 瀑布流秒杀倒计时
 */
class StaggerSeckillCountDownView(context: Context?, attrs: AttributeSet?) : TextView(context, attrs) {

    private var countTime = 0L
    private var disposable: Disposable? = null
    private var result: Array<String>? = null
    private var callback: (() -> Unit)? = null

    fun setCountDownTime(result: Array<String>?, callback: (() -> Unit)?) {
        this.result = result
        this.callback = callback
        startCountDown()
    }

    private fun startCountDown() {
        // A null array shows 00:00:00 and starts no timer.
        result ?: run {
            text = "00:00:00"
            return
        }
        // the remaining time in milliseconds is the second entry
        countTime = result?.get(1)?.toLong() ?: 0L
        schedule()
    }

    fun schedule() {
        // Disposing first stops repeated calls from running two intervals that would each subtract
        // from countTime.
        finishCountDown()
        disposable = Observable.interval(1, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .compose<Long>((getContext() as KidBaseActivity).bindUntilEvent(ActivityEvent.DESTROY))
            .filter {
                // The filter is used only for its side effect: it takes one second off countTime
                // per tick and lets every item through.
                countTime -= 1000
                true
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // For example, starting at 3500 ms, the ticks show 2500 and then 1500. The third
                // tick leaves 500, which fires the callback and stops the timer.
                if (countTime < 1000) {
                    callback?.invoke()
                    finishCountDown()
                    return@subscribe
                }
                val strings = RecommendUtil.getHMS(countTime)
                // The text changes only when getHMS returns exactly three parts; otherwise the
                // previous text stays.
                if (strings != null && strings.size == 3) {
                    text = "${strings[0]}:${strings[1]}:${strings[2]}"
                }
            }, {

            })
    }

    /**
     * Also called from schedule before every start, so it must accept a null subscription.
     */
    private fun finishCountDown() {
        disposable?.dispose()
        disposable = null
    }
}
