package bridge;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import plugin.IPlugin;

/**
 * The Flutter component's bridge channel. No file tells which calls the pages make on it, so it answers none
 * (not implemented).
 */
public final class FlutterBridgePlugin extends IPlugin<MethodChannel> implements MethodChannel.MethodCallHandler {

    @Override
    public MethodChannel createChannel(BinaryMessenger messenger) {
        MethodChannel channel = new MethodChannel(messenger, "com.quarinex.flutter/bridge");
        channel.setMethodCallHandler(this);
        return channel;
    }

    @Override
    public void onMethodCall(MethodCall call, MethodChannel.Result result) {
        result.notImplemented();
    }
}
