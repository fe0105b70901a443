/*
 * After waiting delayMillis, reconnects, resets and reopens the session unless it has been closed.
 */
package app.session

import android.util.Log
import app.state.SessionState
import kotlinx.coroutines.delay

class SessionRestarter(
    @get:JvmName("getDelayMillis")
    private val delayMillis: Long,
    @get:JvmName("getSession")
    private val session: CxcpSession): SuspendCoroutine
{
    override suspend fun run() {
        delay(delayMillis)
        // Checking closure and restarting within one lock hold keeps other holders of session.lock
        // from acting between the steps.
        synchronized(session.lock){
            if (!session.isClosed() && session.state != SessionState.CLOSED && session.state != SessionState.CLOSED_BY_PEER){
                Log.d("CXCP", "Restarting ${session}...")
                session.reconnector.reconnect()
                session.reset()
                session.open()
            }
        }
    }
}
