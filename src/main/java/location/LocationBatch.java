package location;

import com.google.android.gms.location.LocationRequest;

import java.util.List;

/** Location requests with two flags, as ParcelCreator type 17 reads them; requests may be null. */
public final class LocationBatch {
    public final List<LocationRequest> requests;
    public final boolean primaryFlag;
    public final boolean secondaryFlag;

    public LocationBatch(List<LocationRequest> requests, boolean primaryFlag, boolean secondaryFlag) {
        this.requests = requests;
        this.primaryFlag = primaryFlag;
        this.secondaryFlag = secondaryFlag;
    }
}
