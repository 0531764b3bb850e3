package app.message;

/** A message that writes itself as JSON. */
public interface JsonSerializable {
    String toJson();
}
