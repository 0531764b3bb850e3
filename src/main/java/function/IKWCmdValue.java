package function;

/** A command value handed to the router by its builder. */
public interface IKWCmdValue {
}
