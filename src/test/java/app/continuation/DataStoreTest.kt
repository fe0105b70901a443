/*
 * Exercises DataStoreRepository under virtual time, with each test supplying the repository's read
 * as a lambda. The collector tests change the repository's cache state directly and watch what a
 * collecting flow emits or throws. The launcher test counts how many reads a series of updates
 * leads to, before and after load. The last test resumes suspended frames by hand and checks that
 * each result reaches the outer caller.
 */
package app.continuation

import D0.M_2
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.coroutines.startCoroutine
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.launch
import kotlinx.coroutines.test.TestScope
import kotlinx.coroutines.test.advanceTimeBy
import kotlinx.coroutines.test.runCurrent
import kotlinx.coroutines.test.runTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Under Robolectric: runTest looks up android.os.Build, which fails on the plain class path. */
@RunWith(RobolectricTestRunner::class)
class DataStoreTest {
    /**
     * backgroundScope is cancelled when runTest finishes, so coroutines the repository starts
     * cannot keep the test from completing.
     */
    private fun TestScope.repo(read: suspend () -> Any?) = DataStoreRepository(backgroundScope, read)

    /**
     * Each collection of this cold flow invokes a fresh DataStoreCollector with the flow's own
     * collector.
     */
    private fun collect(r: DataStoreRepository) = flow { DataStoreCollector(r)(this) }

    /**
     * Gives the thrown exception's message, or null when collection completes normally.
     */
    private suspend fun failure(r: DataStoreRepository) = runCatching { collect(r).toList() }.exceptionOrNull()?.message

    @Test
    fun collectorEmitsLoadedThenCachedValuesUntilDone() = runTest {
        val r = repo { "a" }
        val got = mutableListOf<Any?>()
        val job = launch { collect(r).toList(got) }
        runCurrent()
        assertEquals(1, r.collectors)
        // Runs the collector before the next assignment, because a state flow keeps only its
        // latest value and setting Done at once could hide "b".
        r.cache.state.value = DataStoreResult("b")
        runCurrent()
        r.cache.state.value = DataStoreDone
        job.join()
        assertEquals(listOf("a", "b"), got)
        assertEquals(0, r.collectors)
    }

    @Test
    fun collectorThrowsOrEndsOnOtherLoadStates() = runTest {
        assertEquals("disk", failure(repo { throw IllegalStateException("disk") }))
        // Completing initTask.done by hand, with no load, must make collection fail with the
        // message checked below.
        val broken = repo { "a" }.apply { initTask.done.complete() }
        assertTrue(failure(broken)!!.startsWith("This is a bug in DataStore"))
        var reads = 0
        // A cache already marked done ends collection with no values and without calling read.
        val done = repo { reads++ }.apply { cache.state.value = DataStoreDone }
        assertEquals(emptyList<Any?>(), collect(done).toList())
        assertEquals(0, reads)
    }

    @Test
    fun launcherWaitsForInitThenHandlesOnlyLatestWhileBusy() = runTest {
        var reads = 0
        val r = repo { delay(100); ++reads }
        backgroundScope.launch { DataStoreLauncher(r)(null) }
        runCurrent()
        r.coordinator().updates.emit(Unit)
        advanceTimeBy(1_000)
        assertEquals(0, reads)
        // Each read returns the running count, so the cached DataStoreResult(3) is the third
        // read's result.
        r.load()
        runCurrent()
        repeat(3) { r.coordinator().updates.emit(Unit) }
        advanceTimeBy(1_000)
        assertEquals(DataStoreResult(3), r.cache.state.value)
    }

    @Test
    fun resumedFramesReenterTheirFunctionWithTheResult() {
        val m = M_2()
        val calls = listOf<suspend () -> Any?>(
            { suspendCoroutineUninterceptedOrReturn { M_2.c(m, it) } },
            { m.i() },
            { suspendCoroutineUninterceptedOrReturn { M_2.e(m, true, it) } })
        for (call in calls) {
            var out: Result<Any?>? = null
            // With no dispatcher in the context, the coroutine runs at once until it suspends, and
            // the resume below completes it on this thread, so out is set before the assertion.
            call.startCoroutine(Continuation(EmptyCoroutineContext) { out = it })
            m.pending.resumeWith(Result.success("v"))
            assertEquals("v", out!!.getOrThrow())
        }
    }
}
