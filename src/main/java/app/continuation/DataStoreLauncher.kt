/*
 * Once the repository's init task completes, hands each coordinator update to handle, and the
 * conflated buffer keeps only the newest pending update.
 */
package app.continuation

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.buffer

internal class DataStoreLauncher(
    private val repository: DataStoreRepository
) {
    suspend operator fun invoke(scope: Any?) {
        repository.initTask.done.await()

        repository.coordinator().updates
            .buffer(Channel.CONFLATED)
            .collect { repository.handle(it) }
    }
}
