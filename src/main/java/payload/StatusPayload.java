package payload;

import model.ParcelableSubject;

/** A subject with its version, as ParcelCreator type 25 reads them. */
public final class StatusPayload {
    public final int version;
    public final ParcelableSubject subject;

    public StatusPayload(int version, ParcelableSubject subject) {
        this.version = version;
        this.subject = subject;
    }
}
