package app.continuation

/** What a load or the cache holds; DataStoreCollector turns each kind into an emit, a throw or the end. */
internal sealed interface DataStoreState

/** A loaded value. Equal values are equal states, so the collector can skip a cached copy of one it emitted. */
internal data class DataStoreResult(val value: Any?) : DataStoreState

/**
 * The cache before anything is loaded. A load never hands it out once the first value is in, so a
 * collector that gets it has hit a bug in the repository's bookkeeping.
 */
internal object DataStoreError : DataStoreState

/** A load that threw; the collector rethrows the cause. */
internal class DataStoreFailure(val cause: Throwable) : DataStoreState

/** The store is finished: no value follows, and collectors stop. */
internal object DataStoreDone : DataStoreState
