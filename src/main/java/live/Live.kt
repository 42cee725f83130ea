package live

import java.util.concurrent.CopyOnWriteArrayList

enum class WatchMode { DEFAULT }

/** After [stop], the watch's callback gets no more values. */
fun interface Watcher<out S> { fun stop() }

/** Setting [value] hands it to the callback of each running watch. */
class Live<S>(value: S) {
  /**
   * Copy-on-write lets a callback stop a watch while values are still being delivered.
   */
  private val callbacks = CopyOnWriteArrayList<(S) -> Unit>()

  var value = value
    set(v) { field = v; callbacks.forEach { it(v) } }

  fun watch(mode: WatchMode, callback: (state: S) -> Unit): Watcher<S> {
    callbacks += callback
    return Watcher { callbacks -= callback }
  }
}
