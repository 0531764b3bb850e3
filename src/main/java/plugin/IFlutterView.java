package plugin;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.platform.PlatformViewFactory;

/** A native view the Flutter pages embed: its view type and the factory that makes it. */
public interface IFlutterView {

    String viewType();

    PlatformViewFactory createFactory(BinaryMessenger messenger);
}
