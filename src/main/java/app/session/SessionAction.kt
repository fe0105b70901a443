package app.session

/** Hands the session to its transport; SessionDispatcher runs it on the connection's executor. */
class SessionAction(
    private val transport: Transport,
    private val session: CxcpSession
) : Runnable {
    override fun run() {
        transport.transfer(session)
    }
}
