package app.session

/** Carries a session's traffic over its connection. */
fun interface Transport {
    fun transfer(session: CxcpSession)
}
