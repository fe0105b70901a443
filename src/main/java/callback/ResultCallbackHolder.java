package callback;

/** Holds the ResultCallback read from a parcel, or null when the parcel held no binder. */
public final class ResultCallbackHolder {
    public ResultCallback callback;
}
