/*
 * Groups the values of one activity update request in final fields set only by the constructor;
 * its metadata is a ParcelableMetadata, the type ParcelCreator type 1 reads.
 */
package location;

import app.parcel.ParcelableMetadata;

/** An activity update request as ParcelCreator type 13 reads it. */
public final class ActivityUpdateRequest {
    public final long timeMillis;
    public final int mode;
    public final boolean enabled;
    public final ParcelableMetadata metadata;

    public ActivityUpdateRequest(long timeMillis, int mode, boolean enabled, ParcelableMetadata metadata) {
        this.timeMillis = timeMillis;
        this.mode = mode;
        this.enabled = enabled;
        this.metadata = metadata;
    }
}
