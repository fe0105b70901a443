package app.continuation

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Keeps the latest state of a store read by [read]. The first load reads it into the cache; later
 * updates re-read it there, and collectors follow the cache until it reaches DataStoreDone.
 */
internal class DataStoreRepository(
    val scope: CoroutineScope,
    private val read: suspend () -> Any?
) {
    val cache = Cache()
    val initTask = InitTask()
    private val coordinator = Coordinator()

    /** Collectors currently following the cache. */
    var collectors = 0
        private set

    fun coordinator() = coordinator

    /**
     * Once the first read has filled the cache (or the store is done) the cached state is the answer;
     * before that the store is read, and a read that throws comes back as a DataStoreFailure.
     */
    suspend fun load(): DataStoreState {
        val current = cache.state.value
        if (initTask.done.isCompleted || current is DataStoreDone) return current
        val loaded = try {
            DataStoreResult(read())
        } catch (e: Exception) {
            return DataStoreFailure(e)
        }
        cache.state.value = loaded
        initTask.done.complete()
        return loaded
    }

    /** An update only says the stored data changed, so the store is read again into the cache. */
    suspend fun handle(@Suppress("UNUSED_PARAMETER") update: Any?) {
        if (cache.state.value !is DataStoreDone) cache.state.value = DataStoreResult(read())
    }

    fun onCollectStart() {
        collectors++
    }

    fun onCollectStop() {
        collectors--
    }

    class Cache {
        val state = MutableStateFlow<DataStoreState>(DataStoreError)
    }

    /** The first load; updates are handled only after it is done. */
    class InitTask {
        val done = Done()
    }

    class Done {
        private val completion = CompletableDeferred<Unit>()

        val isCompleted get() = completion.isCompleted

        fun complete() {
            completion.complete(Unit)
        }

        /** Suspends until complete() has been called. */
        suspend fun await() = completion.await()
    }

    /** Where change notices for the store arrive. */
    class Coordinator {
        val updates = MutableSharedFlow<Any?>()
    }
}
