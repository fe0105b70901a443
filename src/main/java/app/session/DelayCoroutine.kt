/*
 * Suspends the caller for three seconds when run, then returns.
 */
package app.session

import kotlinx.coroutines.delay

class DelayCoroutine: SuspendCoroutine {
    override suspend fun run() {
        delay(3_000)
    }
}
