package api;

/** The version of the picture upload interface. */
public enum UploadMode {
    V1, V2
}
