/* Stand-in for Play services' LocationRequest: keeps the values ParcelCreator type 15 reads. */
package com.google.android.gms.location;

import android.os.Parcelable;
import android.os.WorkSource;

import app.parcel.ParcelCreator;
import app.parcel.ParcelableMetadata;

public final class LocationRequest {
    public static final Parcelable.Creator CREATOR = new ParcelCreator(15);

    public final int priority;
    public final long intervalMillis;
    public final long minUpdateIntervalMillis;
    public final long maxUpdateDelayMillis;
    public final long expirationTime;
    public final long durationMillis;
    public final int maxUpdates;
    public final float minUpdateDistance;
    public final boolean waitForAccurateLocation;
    public final long maxUpdateAgeMillis;
    public final int granularity;
    public final int throttleBehavior;
    public final boolean bypass;
    public final WorkSource workSource;
    public final ParcelableMetadata metadata;

    public LocationRequest(int priority, long intervalMillis, long minUpdateIntervalMillis, long maxUpdateDelayMillis,
            long expirationTime, long durationMillis, int maxUpdates, float minUpdateDistance,
            boolean waitForAccurateLocation, long maxUpdateAgeMillis, int granularity, int throttleBehavior,
            boolean bypass, WorkSource workSource, ParcelableMetadata metadata) {
        this.priority = priority;
        this.intervalMillis = intervalMillis;
        this.minUpdateIntervalMillis = minUpdateIntervalMillis;
        this.maxUpdateDelayMillis = maxUpdateDelayMillis;
        this.expirationTime = expirationTime;
        this.durationMillis = durationMillis;
        this.maxUpdates = maxUpdates;
        this.minUpdateDistance = minUpdateDistance;
        this.waitForAccurateLocation = waitForAccurateLocation;
        this.maxUpdateAgeMillis = maxUpdateAgeMillis;
        this.granularity = granularity;
        this.throttleBehavior = throttleBehavior;
        this.bypass = bypass;
        this.workSource = workSource;
        this.metadata = metadata;
    }
}
