/*
 * Checks three ways of watching a Live, as a flow, from a scope and as a job, each expecting only
 * values set before the watch stops.
 */
package live

import kotlin.test.*
import kotlinx.coroutines.*
import kotlinx.coroutines.flow.*

class WatchTest {
  val live = Live(0)
  val got = mutableListOf<Int>()

  @Test fun flowGetsValuesInOrder() = runBlocking {
    val values = async { live.watch().take(2).toList() }
    // Yields give the async collector a chance to start before values are set.
    yield(); yield()
    live.value = 1
    live.value = 2
    assertEquals(listOf(1, 2), values.await())
  }

  @Test fun scopeWatchStops() = runBlocking {
    val watcher = live.watch(this) { got += it }
    live.value = 1
    yield()
    watcher.stop()
    live.value = 2
    yield()
    assertEquals(listOf(1), got)
  }

  @Test fun jobWatchStops() = runBlocking {
    val job = watch(live) { got += it }
    yield(); yield()
    live.value = 1
    yield()
    job.cancel()
    live.value = 2
    yield()
    assertEquals(listOf(1), got)
  }
}
