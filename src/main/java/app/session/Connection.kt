package app.session

/** The link a session runs over; work for the session is dispatched on its executor. */
class Connection(val executor: Executor) {
    /** Runs the actions dispatched for the session, in the order given. */
    fun interface Executor {
        fun dispatch(action: Runnable)
    }
}
