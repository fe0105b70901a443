/*
 * Rebuilds parcelled objects for 27 distinct type values: 0 to 26 each map to one class, and any
 * other value builds a ParcelableFlag. Most types use a tagged-field layout. In that layout
 * readHeader yields the end position, and the loop reads fields until the parcel reaches it, so
 * fields may come in any order, unknown ids are skipped and absent ids keep their defaults. The
 * media, volume, callback and intent types and the flag instead read a fixed sequence of values or
 * hand the parcel to a constructor that reads it. newArray mirrors the same type mapping for typed
 * arrays.
 */
package app.parcel;

import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentSender;
import android.graphics.Bitmap;
import android.location.Location;
import android.media.MediaDescription;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.ResultReceiver;
import android.os.WorkSource;
import android.support.v4.media.MediaBrowserCompat$MediaItem;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.RatingCompat;
import android.support.v4.media.session.MediaSessionCompat$QueueItem;
import android.support.v4.media.session.MediaSessionCompat$ResultReceiverWrapper;
import android.support.v4.media.session.MediaSessionCompat$Token;
import android.support.v4.media.session.ParcelableVolumeInfo;
import android.support.v4.media.session.PlaybackStateCompat;

import callback.ResultCallback;
import callback.ResultCallbackHolder;
import callback.ResultCallbackProxy;
import callback.ResultCallbackStub;

import checks.NullChecks;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;

import common.MetadataEntry;
import common.ParcelableActionItem;

import java.util.ArrayList;
import java.util.List;

import location.ActivityEvent;
import location.ActivityUpdateRequest;
import location.FeatureFlags;
import location.LocationBatch;
import location.StatusWithRequest;

import model.ItemEvent;
import model.ParcelableSubject;

import payload.CombinedPayload;
import payload.IntentPayload;
import payload.StatusPayload;
import payload.StringListPayload;

import result.IntentWithCode;
import result.PendingIntentSender;

import util.SafeParcelReader;

import app.parcel.ParcelableFlag;

/* One creator for many parcelable types; the type value picks which one is built. */
public final class ParcelCreator implements Parcelable.Creator {
    /**
     * Fixed at construction and read on every call by both createFromParcel and newArray. Any
     * value outside 0 to 26, including a negative one, falls through to the ParcelableFlag branch
     * in each.
     */
    public final int type;

    public ParcelCreator(int type) {
        this.type = type;
    }

    /**
     * Reads exactly one object from the current parcel position according to type. In the tagged
     * branches, casting the header int to char keeps its low 16 bits as the field id, and a
     * repeated id overwrites the value read earlier.
     */
    @Override
    public final Object createFromParcel(Parcel parcel) {
        switch (this.type) {
            case 0: {
                // The returned value is the parcel position where this object's fields end. It
                // bounds the loop below and is passed to ensureAtEnd once the loop finishes.
                int end = SafeParcelReader.readHeader(parcel);
                // Version defaults to 1 here, while the other versioned branches start at 0.
                int version = 1;
                ParcelableRequest request = null;
                IBinder firstBinder = null;
                IBinder secondBinder = null;
                PendingIntent pendingIntent = null;
                IBinder thirdBinder = null;
                String text = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            version = SafeParcelReader.readInt(header, parcel);
                            break;
                        case 2:
                            // Nested parcelables are decoded with their own CREATOR; if id 2 is
                            // absent, request stays null.
                            request = (ParcelableRequest) SafeParcelReader.readParcelable(parcel, header, ParcelableRequest.CREATOR);
                            break;
                        case 3:
                            firstBinder = SafeParcelReader.readBinder(header, parcel);
                            break;
                        case 4:
                            pendingIntent = (PendingIntent) SafeParcelReader.readParcelable(parcel, header, PendingIntent.CREATOR);
                            break;
                        case 5:
                            secondBinder = SafeParcelReader.readBinder(header, parcel);
                            break;
                        case 6:
                            thirdBinder = SafeParcelReader.readBinder(header, parcel);
                            break;
                        // Id 7 has no case, so it is skipped like any unknown id.
                        case 8:
                            text = SafeParcelReader.readString(header, parcel);
                            break;
                        default:
                            SafeParcelReader.skipField(header, parcel);
                            break;
                    }
                }
                SafeParcelReader.ensureAtEnd(end, parcel);
                // Arguments follow the constructor, not field-id order: the id 5 binder is passed
                // before the id 4 pending intent.
                return new ConnectionRequest(version, request, firstBinder, secondBinder, pendingIntent, thirdBinder, text);
            }
            case 1: {
                int end = SafeParcelReader.readHeader(parcel);
                int version = 0;
                String firstString = null;
                String secondString = null;
                String thirdString = null;
                ArrayList entries = null;
                ParcelableMetadata parent = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    // The nested ifs dispatch on ids 1, 3, 4, 6, 7 and 8, while ids 2 and 5 are
                    // skipped.
                    char field = (char) header;
                    if (field != 1) {
                        if (field != 3) {
                            if (field != 4) {
                                if (field != 6) {
                                    if (field != 7) {
                                        if (field != 8) {
                                            SafeParcelReader.skipField(header, parcel);
                                        } else {
                                            entries = SafeParcelReader.readTypedList(parcel, header, MetadataEntry.CREATOR);
                                        }
                                    } else {
                                        // Id 7 holds another ParcelableMetadata read through the
                                        // same CREATOR, so metadata can nest; without it, parent
                                        // stays null.
                                        parent = (ParcelableMetadata) SafeParcelReader.readParcelable(parcel, header, ParcelableMetadata.CREATOR);
                                    }
                                } else {
                                    thirdString = SafeParcelReader.readString(header, parcel);
                                }
                            } else {
                                secondString = SafeParcelReader.readString(header, parcel);
                            }
                        } else {
                            firstString = SafeParcelReader.readString(header, parcel);
                        }
                    } else {
                        version = SafeParcelReader.readInt(header, parcel);
                    }
                }
                SafeParcelReader.ensureAtEnd(end, parcel);
                return new ParcelableMetadata(version, firstString, secondString, thirdString, entries, parent);
            }
            case 2: {
                int end = SafeParcelReader.readHeader(parcel);
                Status status = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    if (((char) header) != 1) {
                        SafeParcelReader.skipField(header, parcel);
                    } else {
                        // Only id 1 is read; if it is absent, the result wraps a null status.
                        status = (Status) SafeParcelReader.readParcelable(parcel, header, Status.CREATOR);
                    }
                }
                SafeParcelReader.ensureAtEnd(end, parcel);
                return new ParcelableStatusResult(status);
            }
            case 3:
                // This and the other constructor-driven branches let the constructor consume the
                // parcel, so how many bytes are read depends entirely on that class.
                return new MediaBrowserCompat$MediaItem(parcel);
            case 4: {
                MediaDescriptionCompat result = null;
                // The compat description is rebuilt from a platform MediaDescription. If the
                // platform creator yields null, this branch returns null rather than an object.
                MediaDescription platformDescription = MediaDescription.CREATOR.createFromParcel(parcel);
                if (platformDescription != null) {
                    String mediaId = platformDescription.getMediaId();
                    CharSequence title = platformDescription.getTitle();
                    CharSequence subtitle = platformDescription.getSubtitle();
                    CharSequence descriptionText = platformDescription.getDescription();
                    Bitmap iconBitmap = platformDescription.getIconBitmap();
                    Uri iconUri = platformDescription.getIconUri();
                    Bundle extras = platformDescription.getExtras();
                    Uri mediaUriExtra;
                    if (extras != null) {
                        // The class loader is set before the first lookup, because a Bundle
                        // unparcels its contents lazily with its class loader.
                        extras.setClassLoader(android.support.v4.media.session.a_2.class.getClassLoader());
                        mediaUriExtra = (Uri) extras.getParcelable("android.support.v4.media.description.MEDIA_URI");
                    } else {
                        mediaUriExtra = null;
                    }
                    if (mediaUriExtra != null) {
                        // The URI extra and the null-bundle marker are removed before the extras
                        // reach the compat object. Exactly two entries with the marker present
                        // means nothing else was stored, so extras become null. For example,
                        // {MEDIA_URI, NULL_BUNDLE_FLAG} gives null, while {MEDIA_URI, "x"} keeps a
                        // bundle holding only "x".
                        if (extras.containsKey("android.support.v4.media.description.NULL_BUNDLE_FLAG")
                                && extras.size() == 2) {
                            extras = null;
                        } else {
                            extras.remove("android.support.v4.media.description.MEDIA_URI");
                            extras.remove("android.support.v4.media.description.NULL_BUNDLE_FLAG");
                        }
                    }
                    // A URI found in the extras takes precedence over the platform object's own
                    // media URI.
                    Uri mediaUri = mediaUriExtra == null ? platformDescription.getMediaUri() : mediaUriExtra;
                    MediaDescriptionCompat compat = new MediaDescriptionCompat(mediaId, title, subtitle,
                            descriptionText, iconBitmap, iconUri, extras, mediaUri);
                    compat.e0 = platformDescription;
                    result = compat;
                }
                return result;
            }
            case 5:
                return new MediaMetadataCompat(parcel);
            case 6: {
                // Plain layout: the rating style int must precede the float value, matching the
                // order in which they were written.
                int ratingStyle = parcel.readInt();
                float ratingValue = parcel.readFloat();
                return new RatingCompat(ratingStyle, ratingValue);
            }
            case 7:
                return new MediaSessionCompat$QueueItem(parcel);
            case 8: {
                MediaSessionCompat$ResultReceiverWrapper resultReceiverWrapper = new MediaSessionCompat$ResultReceiverWrapper();
                resultReceiverWrapper.W = ResultReceiver.CREATOR.createFromParcel(parcel);
                return resultReceiverWrapper;
            }
            case 9: {
                // A null class loader makes readParcelable fall back to the default loader;
                // whatever parcelable it returns is wrapped as is.
                Parcelable inner = parcel.readParcelable(null);
                return new MediaSessionCompat$Token(inner);
            }
            case 10: {
                ParcelableVolumeInfo parcelableVolumeInfo = new ParcelableVolumeInfo();
                // Five ints are read in a fixed order into W, Y, Z, a0 and X, not in field order,
                // so the writer must emit them in exactly that sequence.
                parcelableVolumeInfo.W = parcel.readInt();
                parcelableVolumeInfo.Y = parcel.readInt();
                parcelableVolumeInfo.Z = parcel.readInt();
                parcelableVolumeInfo.a0 = parcel.readInt();
                parcelableVolumeInfo.X = parcel.readInt();
                return parcelableVolumeInfo;
            }
            case 11:
                return new PlaybackStateCompat(parcel);
            case 12: {
                ResultCallbackHolder holder = new ResultCallbackHolder();
                // A null binder leaves the holder's callback null. Otherwise queryLocalInterface
                // returns the in-process implementation when the binder lives in this process, and
                // a remote binder is wrapped in a proxy that keeps it.
                IBinder binder = parcel.readStrongBinder();
                // Read only for its class-loading side effect.
                int transactionCode = ResultCallbackStub.TRANSACTION_CODE;
                ResultCallback callback = null;
                if (binder != null) {
                    IInterface localInterface = binder.queryLocalInterface(ResultCallback.DESCRIPTOR);
                    if (localInterface != null && localInterface instanceof ResultCallback) {
                        callback = (ResultCallback) localInterface;
                    } else {
                        ResultCallbackProxy proxy = new ResultCallbackProxy();
                        callback = proxy;
                        proxy.remote = binder;
                    }
                }
                holder.callback = callback;
                return holder;
            }
            case 13: {
                int end = SafeParcelReader.readHeader(parcel);
                // Defaults apply when an id is absent: Long.MAX_VALUE for id 1, 0 for id 2, false
                // for id 3 and null metadata for id 5. Id 4 is skipped.
                long timeMillis = Long.MAX_VALUE;
                int mode = 0;
                boolean enabled = false;
                ParcelableMetadata metadata = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    if (field != 1) {
                        if (field != 2) {
                            if (field != 3) {
                                if (field != 5) {
                                    SafeParcelReader.skipField(header, parcel);
                                } else {
                                    metadata = (ParcelableMetadata) SafeParcelReader.readParcelable(parcel, header, ParcelableMetadata.CREATOR);
                                }
                            } else {
                                enabled = SafeParcelReader.readBoolean(header, parcel);
                            }
                        } else {
                            mode = SafeParcelReader.readInt(header, parcel);
                        }
                    } else {
                        timeMillis = SafeParcelReader.readLong(header, parcel);
                    }
                }
                SafeParcelReader.ensureAtEnd(end, parcel);
                return new ActivityUpdateRequest(timeMillis, mode, enabled, metadata);
            }
            case 14: {
                int end = SafeParcelReader.readHeader(parcel);
                long elapsedTime = 0L;
                // When missing, ids 1 and 2 default to 1, id 4 to 1000, id 3 to 0 and id 5 to
                // null.
                int availabilityStatus = 1000;
                int firstStatus = 1;
                int secondStatus = 1;
                ActivityEvent[] events = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            firstStatus = SafeParcelReader.readInt(header, parcel);
                            break;
                        case 2:
                            secondStatus = SafeParcelReader.readInt(header, parcel);
                            break;
                        case 3:
                            elapsedTime = SafeParcelReader.readLong(header, parcel);
                            break;
                        case 4:
                            availabilityStatus = SafeParcelReader.readInt(header, parcel);
                            break;
                        case 5:
                            // Events arrive as a typed array decoded element by element with
                            // ActivityEvent.CREATOR.
                            events = (ActivityEvent[]) SafeParcelReader.readTypedArray(parcel, header, ActivityEvent.CREATOR);
                            break;
                        case 6:
                            // Id 6 is read only to move past its bytes; the value is discarded.
                            SafeParcelReader.readBoolean(header, parcel);
                            break;
                        default:
                            SafeParcelReader.skipField(header, parcel);
                            break;
                    }
                }
                SafeParcelReader.ensureAtEnd(end, parcel);
                // The id 4 value is passed first, ahead of ids 1, 2 and 3, so constructor order
                // differs from id order.
                return new LocationAvailability(availabilityStatus, firstStatus, secondStatus, elapsedTime, events);
            }
            case 15: {
                int end = SafeParcelReader.readHeader(parcel);
                WorkSource workSource = new WorkSource();
                long maxUpdateDelayMillis = 0L;
                long expirationTime = Long.MAX_VALUE;
                long durationMillis = Long.MAX_VALUE;
                long maxUpdateAgeMillis = -1L;
                float minUpdateDistance = 0.0f;
                boolean waitForAccurateLocation = false;
                int granularity = 0;
                int throttleBehavior = 0;
                boolean bypass = false;
                int maxUpdates = Integer.MAX_VALUE;
                ParcelableMetadata metadata = null;
                // Defaults for absent ids: priority 102, interval 3600000 and minimum interval
                // 600000. Expiration, duration and max updates start at their type's maximum and
                // max age at -1. The work source starts as a new empty WorkSource rather than
                // null.
                long minUpdateIntervalMillis = 600000L;
                long intervalMillis = 3600000L;
                int priority = 102;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            priority = SafeParcelReader.readInt(header, parcel);
                            break;
                        case 2:
                            intervalMillis = SafeParcelReader.readLong(header, parcel);
                            break;
                        case 3:
                            minUpdateIntervalMillis = SafeParcelReader.readLong(header, parcel);
                            break;
                        case 5:
                            expirationTime = SafeParcelReader.readLong(header, parcel);
                            break;
                        case 6:
                            maxUpdates = SafeParcelReader.readInt(header, parcel);
                            break;
                        case 7:
                            // ensureSize is called with 4, the byte width of a float, before
                            // readFloat reads the value directly from the parcel.
                            SafeParcelReader.ensureSize(parcel, header, 4);
                            minUpdateDistance = parcel.readFloat();
                            break;
                        case 8:
                            maxUpdateDelayMillis = SafeParcelReader.readLong(header, parcel);
                            break;
                        case 9:
                            waitForAccurateLocation = SafeParcelReader.readBoolean(header, parcel);
                            break;
                        case 10:
                            durationMillis = SafeParcelReader.readLong(header, parcel);
                            break;
                        case 11:
                            maxUpdateAgeMillis = SafeParcelReader.readLong(header, parcel);
                            break;
                        case 12:
                            granularity = SafeParcelReader.readInt(header, parcel);
                            break;
                        case 13:
                            throttleBehavior = SafeParcelReader.readInt(header, parcel);
                            break;
                        case 15:
                            bypass = SafeParcelReader.readBoolean(header, parcel);
                            break;
                        case 16:
                            // A present id 16 replaces the default empty WorkSource.
                            workSource = (WorkSource) SafeParcelReader.readParcelable(parcel, header, WorkSource.CREATOR);
                            break;
                        case 17:
                            metadata = (ParcelableMetadata) SafeParcelReader.readParcelable(parcel, header, ParcelableMetadata.CREATOR);
                            break;
                        default:
                            // Ids 4 and 14 have no case and are skipped.
                            SafeParcelReader.skipField(header, parcel);
                            break;
                    }
                }
                SafeParcelReader.ensureAtEnd(end, parcel);
                // Constructor order differs from id order: id 8, the max delay, is passed fourth,
                // and id 10, the duration, comes before ids 6 and 7.
                return new LocationRequest(priority, intervalMillis, minUpdateIntervalMillis, maxUpdateDelayMillis,
                        expirationTime, durationMillis, maxUpdates, minUpdateDistance, waitForAccurateLocation,
                        maxUpdateAgeMillis, granularity, throttleBehavior, bypass, workSource, metadata);
            }
            case 16: {
                int end = SafeParcelReader.readHeader(parcel);
                // The starting list comes from a static field instead of null, so a parcel without
                // id 1 still yields a result built from that list.
                List locations = LocationResult.X;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    if (((char) header) != 1) {
                        SafeParcelReader.skipField(header, parcel);
                    } else {
                        locations = SafeParcelReader.readTypedList(parcel, header, Location.CREATOR);
                    }
                }
                SafeParcelReader.ensureAtEnd(end, parcel);
                return new LocationResult(locations);
            }
            case 17: {
                int end = SafeParcelReader.readHeader(parcel);
                // Both flags default to false and the request list to null.
                ArrayList requests = null;
                boolean primaryFlag = false;
                boolean secondaryFlag = false;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    if (field != 1) {
                        if (field != 2) {
                            if (field != 3) {
                                SafeParcelReader.skipField(header, parcel);
                            } else {
                                secondaryFlag = SafeParcelReader.readBoolean(header, parcel);
                            }
                        } else {
                            primaryFlag = SafeParcelReader.readBoolean(header, parcel);
                        }
                    } else {
                        // Id 1 is a typed list decoded element by element with LocationRequest's
                        // own CREATOR.
                        requests = SafeParcelReader.readTypedList(parcel, header, LocationRequest.CREATOR);
                    }
                }
                SafeParcelReader.ensureAtEnd(end, parcel);
                return new LocationBatch(requests, primaryFlag, secondaryFlag);
            }
            case 18: {
                int end = SafeParcelReader.readHeader(parcel);
                Status status = null;
                FeatureFlags featureFlags = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    if (field != 1) {
                        if (field != 2) {
                            SafeParcelReader.skipField(header, parcel);
                        } else {
                            featureFlags = (FeatureFlags) SafeParcelReader.readParcelable(parcel, header, FeatureFlags.CREATOR);
                        }
                    } else {
                        status = (Status) SafeParcelReader.readParcelable(parcel, header, Status.CREATOR);
                    }
                }
                SafeParcelReader.ensureAtEnd(end, parcel);
                // Either part may be null when its id is absent.
                return new StatusWithRequest(status, featureFlags);
            }
            case 19: {
                int end = SafeParcelReader.readHeader(parcel);
                // All six flags default to false, and any id above 6 is skipped.
                boolean first = false;
                boolean second = false;
                boolean third = false;
                boolean fourth = false;
                boolean fifth = false;
                boolean sixth = false;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            first = SafeParcelReader.readBoolean(header, parcel);
                            break;
                        case 2:
                            second = SafeParcelReader.readBoolean(header, parcel);
                            break;
                        case 3:
                            third = SafeParcelReader.readBoolean(header, parcel);
                            break;
                        case 4:
                            fourth = SafeParcelReader.readBoolean(header, parcel);
                            break;
                        case 5:
                            fifth = SafeParcelReader.readBoolean(header, parcel);
                            break;
                        case 6:
                            sixth = SafeParcelReader.readBoolean(header, parcel);
                            break;
                        default:
                            SafeParcelReader.skipField(header, parcel);
                            break;
                    }
                }
                SafeParcelReader.ensureAtEnd(end, parcel);
                return new FeatureFlags(first, second, third, fourth, fifth, sixth);
            }
            case 20: {
                int end = SafeParcelReader.readHeader(parcel);
                // Absent times stay -1 and absent ints stay 1. Ids 1 to 4 reach the constructor in
                // id order, ints before longs.
                long firstTime = -1L;
                long secondTime = -1L;
                int firstValue = 1;
                int secondValue = 1;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    if (field != 1) {
                        if (field != 2) {
                            if (field != 3) {
                                if (field != 4) {
                                    SafeParcelReader.skipField(header, parcel);
                                } else {
                                    secondTime = SafeParcelReader.readLong(header, parcel);
                                }
                            } else {
                                firstTime = SafeParcelReader.readLong(header, parcel);
                            }
                        } else {
                            secondValue = SafeParcelReader.readInt(header, parcel);
                        }
                    } else {
                        firstValue = SafeParcelReader.readInt(header, parcel);
                    }
                }
                SafeParcelReader.ensureAtEnd(end, parcel);
                return new ActivityEvent(firstValue, secondValue, firstTime, secondTime);
            }
            case 21: {
                // Untagged layout: the result code comes first, then an int marker whose nonzero
                // value means an Intent follows. For example, 5 followed by 0 yields code 5 with a
                // null intent.
                NullChecks.checkNotNullParameter("parcel", parcel);
                int resultCode = parcel.readInt();
                Intent intent = null;
                if (parcel.readInt() != 0) {
                    // Intent.CREATOR is called directly, so the Intent's own fields follow the
                    // marker with no class name written before them.
                    intent = Intent.CREATOR.createFromParcel(parcel);
                }
                return new IntentWithCode(intent, resultCode);
            }
            case 22: {
                NullChecks.checkNotNullParameter("inParcel", parcel);
                // The IntentSender is required and fails the null check if absent, while the
                // fill-in Intent may be null. The two ints that follow are read as mask, then
                // values.
                Parcelable parcelableReadParcelable2 = parcel.readParcelable(IntentSender.class.getClassLoader());
                NullChecks.checkNotNull(parcelableReadParcelable2);
                IntentSender intentSender = (IntentSender) parcelableReadParcelable2;
                Intent fillInIntent = (Intent) parcel.readParcelable(Intent.class.getClassLoader());
                int flagsMask = parcel.readInt();
                int flagsValues = parcel.readInt();
                return new PendingIntentSender(intentSender, fillInIntent, flagsMask, flagsValues);
            }
            case 23: {
                int end = SafeParcelReader.readHeader(parcel);
                Intent intent2 = null;
                // Absent ids leave version and code at 0 and the intent null.
                int version = 0;
                int code = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    if (field != 1) {
                        if (field != 2) {
                            if (field != 3) {
                                SafeParcelReader.skipField(header, parcel);
                            } else {
                                intent2 = (Intent) SafeParcelReader.readParcelable(parcel, header, Intent.CREATOR);
                            }
                        } else {
                            code = SafeParcelReader.readInt(header, parcel);
                        }
                    } else {
                        version = SafeParcelReader.readInt(header, parcel);
                    }
                }
                SafeParcelReader.ensureAtEnd(end, parcel);
                // Constructor order is version, code, intent, which is id 1, id 2, id 3.
                return new IntentPayload(version, code, intent2);
            }
            case 24: {
                int end = SafeParcelReader.readHeader(parcel);
                ArrayList<String> list = null;
                String text = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    if (field != 1) {
                        if (field != 2) {
                            SafeParcelReader.skipField(header, parcel);
                        } else {
                            text = SafeParcelReader.readString(header, parcel);
                        }
                    } else {
                        // Id 1 is decoded by hand: readSize gives the field's byte length, and a
                        // length of 0 means a null list. After createStringArrayList, the position
                        // is set to the field start plus that length. The next header is therefore
                        // read from the field's end, however many bytes the list itself consumed.
                        int size = SafeParcelReader.readSize(header, parcel);
                        int iDataPosition = parcel.dataPosition();
                        if (size == 0) {
                            list = null;
                        } else {
                            list = parcel.createStringArrayList();
                            parcel.setDataPosition(iDataPosition + size);
                        }
                    }
                }
                SafeParcelReader.ensureAtEnd(end, parcel);
                return new StringListPayload(text, list);
            }
            case 25: {
                int end = SafeParcelReader.readHeader(parcel);
                int version = 0;
                ParcelableSubject subject = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    if (field != 1) {
                        if (field != 2) {
                            SafeParcelReader.skipField(header, parcel);
                        } else {
                            subject = (ParcelableSubject) SafeParcelReader.readParcelable(parcel, header, ParcelableSubject.CREATOR);
                        }
                    } else {
                        version = SafeParcelReader.readInt(header, parcel);
                    }
                }
                SafeParcelReader.ensureAtEnd(end, parcel);
                // Version defaults to 0 and subject to null when their ids are missing.
                return new StatusPayload(version, subject);
            }
            case 26: {
                int end = SafeParcelReader.readHeader(parcel);
                int version = 0;
                ParcelableActionItem actionItem = null;
                ItemEvent itemEvent = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    if (field != 1) {
                        if (field != 2) {
                            if (field != 3) {
                                SafeParcelReader.skipField(header, parcel);
                            } else {
                                itemEvent = (ItemEvent) SafeParcelReader.readParcelable(parcel, header, ItemEvent.CREATOR);
                            }
                        } else {
                            actionItem = (ParcelableActionItem) SafeParcelReader.readParcelable(parcel, header, ParcelableActionItem.CREATOR);
                        }
                    } else {
                        version = SafeParcelReader.readInt(header, parcel);
                    }
                }
                SafeParcelReader.ensureAtEnd(end, parcel);
                // Ids 2 and 3 each go through their own CREATOR; either may stay null, and version
                // defaults to 0.
                return new CombinedPayload(version, actionItem, itemEvent);
            }
            default: {
                // Reached for any type outside 0 to 26. The constructor receives the parcel first,
                // then one more byte is read, with any nonzero byte meaning true.
                ParcelableFlag parcelableFlag = new ParcelableFlag(parcel);
                parcelableFlag.value = parcel.readByte() != 0;
                return parcelableFlag;
            }
        }
    }

    @Override
    public final Object[] newArray(int i) {
        // Must list the same class as createFromParcel for each type value, so arrays made here
        // can hold the objects that method builds; the requested length i is used as given.
        return switch (this.type) {
            case 0 -> new ConnectionRequest[i];
            case 1 -> new ParcelableMetadata[i];
            case 2 -> new ParcelableStatusResult[i];
            case 3 -> new MediaBrowserCompat$MediaItem[i];
            case 4 -> new MediaDescriptionCompat[i];
            case 5 -> new MediaMetadataCompat[i];
            case 6 -> new RatingCompat[i];
            case 7 -> new MediaSessionCompat$QueueItem[i];
            case 8 -> new MediaSessionCompat$ResultReceiverWrapper[i];
            case 9 -> new MediaSessionCompat$Token[i];
            case 10 -> new ParcelableVolumeInfo[i];
            case 11 -> new PlaybackStateCompat[i];
            case 12 -> new ResultCallbackHolder[i];
            case 13 -> new ActivityUpdateRequest[i];
            case 14 -> new LocationAvailability[i];
            case 15 -> new LocationRequest[i];
            case 16 -> new LocationResult[i];
            case 17 -> new LocationBatch[i];
            case 18 -> new StatusWithRequest[i];
            case 19 -> new FeatureFlags[i];
            case 20 -> new ActivityEvent[i];
            case 21 -> new IntentWithCode[i];
            case 22 -> new PendingIntentSender[i];
            case 23 -> new IntentPayload[i];
            case 24 -> new StringListPayload[i];
            case 25 -> new StatusPayload[i];
            case 26 -> new CombinedPayload[i];
            default -> new ParcelableFlag[i];
        };
    }
}
