package flutter.handler;

/**
 * Marker supertype shared by message-channel and method-channel handlers; it declares no methods.
 */
public interface IFlutterHandler {

}
