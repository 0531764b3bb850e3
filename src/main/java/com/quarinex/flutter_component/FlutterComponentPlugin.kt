/*
 * Connects Flutter Dart code to native handlers over two JSON channels, a method channel and a
 * basic message channel, and registers platform view factories. On engine attach it keeps the
 * application context, builds both channels on the engine's Dart executor and installs itself as
 * their handler. Each incoming call or message is offered in turn to the handlers in
 * FlutterComponentConfig.setting's handlerList, and the first one that returns true takes it.
 * onDetachedFromEngine needs onAttachedToEngine to have run first, because both channels are
 * lateinit.
 */
package com.quarinex.flutter_component

import android.content.Context
import flutter.handler.IFlutterMessageHandler
import flutter.handler.IFlutterMethodHandler
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugin.common.JSONMessageCodec
import io.flutter.plugin.common.JSONMethodCodec
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.MethodChannel.MethodCallHandler
import io.flutter.plugin.common.MethodChannel.Result
import io.flutter.plugin.common.PluginRegistry.Registrar
import org.json.JSONObject

class FlutterComponentPlugin : FlutterPlugin, BasicMessageChannel.MessageHandler<Any>,
    MethodCallHandler {
    /**
     * Set on attach and handed to every handler. It is not cleared on detach.
     */
    private var context: Context? = null
    private lateinit var methodChannel: MethodChannel
    private lateinit var messageChannel: BasicMessageChannel<Any>
    private val CHANNEL_METHOD_NAME = "com.quarinex.method/component"
    private val CHANNEL_MESSAGE_NAME = "com.quarinex.message/component"

    override fun onAttachedToEngine(flutterPluginBinding: FlutterPlugin.FlutterPluginBinding) {
        context = flutterPluginBinding.applicationContext

        methodChannel = MethodChannel(
            flutterPluginBinding.flutterEngine.dartExecutor,
            CHANNEL_METHOD_NAME,
            JSONMethodCodec.INSTANCE
        )
        methodChannel.setMethodCallHandler(this)

        messageChannel = BasicMessageChannel(
            flutterPluginBinding.flutterEngine.dartExecutor,
            CHANNEL_MESSAGE_NAME,
            JSONMessageCodec.INSTANCE
        )
        messageChannel.setMessageHandler(this)

        // Nothing is registered if the setting or its view list is null. Each entry supplies its
        // own view type and a factory bound to the engine's Dart executor.
        FlutterComponentConfig.setting?.flutterViewList?.forEach {
            flutterPluginBinding.platformViewRegistry.registerViewFactory(
                it.viewType(),
                it.createFactory(flutterPluginBinding.flutterEngine.dartExecutor)
            )
        }
    }

    companion object {
        @JvmStatic
        fun registerWith(registrar: Registrar) {
        }
    }

    override
    fun onMethodCall(call: MethodCall, result: Result) {
        // Handlers are tried in list order. A handler that returns true must answer result itself.
        // If no handler claims the call, or the list is null, the call gets notImplemented.
        FlutterComponentConfig.setting?.handlerList?.forEach {
            if (it is IFlutterMethodHandler) {
                // The payload is the "data" argument, read again for each method handler. It is
                // null when absent.
                val args = call.argument<JSONObject>("data")
                val method = call.method
                if (it.onMethodCall(context, method, args, result)) {
                    return
                }
            }
        }
        result.notImplemented()
    }


    override fun onMessage(message: Any?, reply: BasicMessageChannel.Reply<Any>) {
        // The message is expected to be a JSONObject in which "code" names the operation and
        // "data" holds its arguments. A failed cast or handler exception is logged, and the next
        // handler is tried. This method itself never calls reply.
        FlutterComponentConfig.setting?.handlerList?.forEach {
            if (it is IFlutterMessageHandler) {
                try {
                    val jsonObject = message as JSONObject
                    val args = jsonObject.optJSONObject("data")
                    val method = jsonObject.optString("code")
                    if (it.onMessage(context, method, args, reply))
                        return
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        // After this, neither channel delivers to this instance.
        methodChannel.setMethodCallHandler(null)
        messageChannel.setMessageHandler(null)
    }
}
