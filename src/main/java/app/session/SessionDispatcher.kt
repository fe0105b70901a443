/*
 * Dispatches a SessionAction for the session's current connection and transport, if both exist.
 */
package app.session

class SessionDispatcher(
    @get:JvmName("getSession")
    private val session: CxcpSession,
): SuspendCoroutine {
    override suspend fun run() {
        val transport: Transport?
        val scope: Connection
        // Reads both under one lock so they form a consistent pair; dispatch runs outside it.
        synchronized(session.lock){
            scope = session.connection?:return
            transport = session.transport
        }
        if (transport == null)
            return
        scope.executor.dispatch(SessionAction(transport, session))
    }
}
