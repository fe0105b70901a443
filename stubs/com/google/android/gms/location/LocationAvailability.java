/* Stand-in for Play services' LocationAvailability: keeps the values ParcelCreator type 14 reads. */
package com.google.android.gms.location;

import location.ActivityEvent;

public final class LocationAvailability {
    public final int availabilityStatus;
    public final int firstStatus;
    public final int secondStatus;
    public final long elapsedTime;
    public final ActivityEvent[] events;

    public LocationAvailability(int availabilityStatus, int firstStatus, int secondStatus, long elapsedTime,
            ActivityEvent[] events) {
        this.availabilityStatus = availabilityStatus;
        this.firstStatus = firstStatus;
        this.secondStatus = secondStatus;
        this.elapsedTime = elapsedTime;
        this.events = events;
    }
}
