package location;

import com.google.android.gms.common.api.Status;

/** A Status with its FeatureFlags, as ParcelCreator type 18 reads them. */
public final class StatusWithRequest {
    public final Status status;
    public final FeatureFlags featureFlags;

    public StatusWithRequest(Status status, FeatureFlags featureFlags) {
        this.status = status;
        this.featureFlags = featureFlags;
    }
}
