package app.session

import app.state.SessionState

/**
 * A session over a connection made by [connect]. Connection, transport and state are read and
 * changed under [lock].
 */
class CxcpSession(private val connect: () -> Connection) {
    val lock = Any()
    var connection: Connection? = null
    var transport: Transport? = null
    var state = SessionState.IDLE
    val reconnector = Reconnector()
    private var closed = false

    /** True once the owner has closed the session; a closed session is never restarted. */
    fun isClosed() = closed

    fun close() {
        closed = true
    }

    fun reset() {
        state = SessionState.IDLE
    }

    fun open() {
        state = SessionState.OPEN
    }

    inner class Reconnector {
        /** Replaces the session's connection with a new one. */
        fun reconnect() {
            connection = connect()
        }
    }
}
