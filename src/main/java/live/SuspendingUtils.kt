package live

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

// Each new value is handled in its own coroutine launched in the given scope.
fun <S> Live<out S>.watch(
  scope: CoroutineScope,
  mode: WatchMode = WatchMode.DEFAULT,
  callback: suspend CoroutineScope.(state: S) -> Unit
): Watcher<S> = watch(mode) { scope.launch { callback(it) } }

/**
 * Collects sequentially in one launched job, so a slow callback delays later values; cancel the
 * returned Job to stop watching.
 */
fun <S> CoroutineScope.watch(
  live: Live<out S>,
  mode: WatchMode = WatchMode.DEFAULT,
  callback: suspend CoroutineScope.(state: S) -> Unit
) = launch { live.watch(mode).collect { callback(it) } }
