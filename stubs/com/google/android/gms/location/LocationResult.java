/* Stand-in for Play services' LocationResult: keeps its locations; X is the list kept when none were written. */
package com.google.android.gms.location;

import android.location.Location;

import java.util.Collections;
import java.util.List;

public final class LocationResult {
    public static final List<Location> X = Collections.emptyList();

    public final List<Location> locations;

    public LocationResult(List<Location> locations) {
        this.locations = locations;
    }
}
