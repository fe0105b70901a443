/*
 * Feeds a DataStoreRepository's data to a FlowCollector: it loads once in the repository scope's
 * context, emits that value or throws, then streams later cached states, with onCollectStart and
 * onCollectStop around that stream.
 */
package app.continuation

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.dropWhile
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.takeWhile
import kotlinx.coroutines.withContext

internal class DataStoreCollector(
    private val repository: DataStoreRepository
) {
    suspend operator fun invoke(collector: FlowCollector<Any?>) {
        val result = withContext(repository.scope.coroutineContext) {
            repository.load()
        }
        when (result) {
            is DataStoreResult -> {
                collector.emit(result.value)
            }
            is DataStoreError -> throw IllegalStateException(
                "This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542"
            )
            is DataStoreFailure -> {
                // A failure result rethrows its stored cause to the collector.
                throw result.cause
            }
            is DataStoreDone -> {
                // A done result ends collection without emitting anything.
                return
            }
        }
        // Follow the cached state after the initial value has been emitted
        val flow = repository.cache.state
            .onStart { repository.onCollectStart() }
            .takeWhile { it !is DataStoreDone }
            .dropWhile { it == result }
            .map { (it as DataStoreResult).value }
            .onCompletion { repository.onCollectStop() }
        // Leading states equal to the loaded result are dropped so the first value is not emitted
        // twice, and the stream stops at the first DataStoreDone.
        collector.emitAll(flow)
    }
}
