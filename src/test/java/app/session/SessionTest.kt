/*
 * Tests the helpers that act on a CxcpSession under virtual time. SessionRestarter must reopen the
 * session after its delay unless the session was closed meanwhile. SessionDispatcher must call the
 * transport only when both a connection and a transport are set. DelayCoroutine must wait three
 * seconds unless it is cancelled.
 */
package app.session

import app.state.SessionState
import kotlinx.coroutines.launch
import kotlinx.coroutines.test.advanceTimeBy
import kotlinx.coroutines.test.advanceUntilIdle
import kotlinx.coroutines.test.runCurrent
import kotlinx.coroutines.test.runTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SessionTest {
    /**
     * A connection that runs the work it is given at once, on the calling thread.
     */
    private val link = Connection { it.run() }

    @Test
    fun restarterReopensAfterItsDelay() = runTest {
        val s = CxcpSession { link }
        launch { SessionRestarter(500, s).run() }
        // At 499 ms the 500 ms delay has not run out; advanceUntilIdle then lets the reopen
        // happen.
        advanceTimeBy(499)
        assertNull(s.connection)
        advanceUntilIdle()
        assertSame(link, s.connection)
        assertEquals(SessionState.OPEN, s.state)
    }

    @Test
    fun restarterLeavesSessionClosedMeanwhileClosed() = runTest {
        // Three ways of closing: calling close, or setting either closed state directly.
        val closers = listOf<(CxcpSession) -> Unit>(
            { it.close() }, { it.state = SessionState.CLOSED }, { it.state = SessionState.CLOSED_BY_PEER })
        for (close in closers) {
            val s = CxcpSession { link }
            launch { SessionRestarter(500, s).run() }
            advanceTimeBy(100)
            close(s)
            // The state is read right after closing, because the restarter must leave both it and
            // the connection unchanged.
            val state = s.state
            advanceUntilIdle()
            assertNull(s.connection)
            assertEquals(state, s.state)
        }
    }

    @Test
    fun dispatcherRunsActionOnlyWithConnectionAndTransport() = runTest {
        val seen = mutableListOf<CxcpSession>()
        val s = CxcpSession { link }
        s.transport = Transport { seen += it }
        // The first run has a transport but no connection, the second a connection but no
        // transport; neither may reach the transport.
        SessionDispatcher(s).run()
        s.connection = link
        s.transport = null
        SessionDispatcher(s).run()
        assertTrue(seen.isEmpty())
        s.transport = Transport { seen += it }
        SessionDispatcher(s).run()
        assertEquals(listOf(s), seen)
    }

    @Test
    fun delayWaitsThreeSecondsUnlessCancelled() = runTest {
        val full = launch { DelayCoroutine().run() }
        // At 2999 ms it is still waiting; the last millisecond plus runCurrent lets it finish.
        advanceTimeBy(2_999)
        assertTrue(full.isActive)
        advanceTimeBy(1)
        runCurrent()
        assertTrue(full.isCompleted)
        val cut = launch { DelayCoroutine().run() }
        advanceTimeBy(1_000)
        cut.cancel()
        runCurrent()
        assertTrue(cut.isCompleted)
    }
}
