package app.session

/** A piece of session work run from a coroutine. */
interface SuspendCoroutine {
    suspend fun run()
}
