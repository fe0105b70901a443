package app.state

/** Where a session is: CLOSED and CLOSED_BY_PEER are final, so SessionRestarter leaves them alone. */
enum class SessionState {
    IDLE,
    OPEN,
    CLOSED,
    CLOSED_BY_PEER,
}
