/*
 * Turns the callback-based watch into a Flow; each collector gets its own watcher, stopped when
 * collection ends.
 */
package live

import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

fun <S> Live<out S>.watch(mode: WatchMode = WatchMode.DEFAULT): Flow<S> {
  return callbackFlow {
    // trySend never suspends, so a value the full buffer can't take is dropped.
    val watcher = watch(mode) { trySend(it) }
    // Keeps the flow open until the collector cancels, then stops the watcher so callbacks cease.
    awaitClose { watcher.stop() }
  }
}
