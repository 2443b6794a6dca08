/*
 * Records one memory-statistics entry by creating a new shared entity with a random UID inside a
 * change scope.
 */
package fleet.plugins.intellij.common

import com.jetbrains.rhizomedb.ChangeScope

import fleet.kernel.shared
import fleet.util.UID

fun ChangeScope.createXmxStatsEntity(xmxMb: Int, systemMemoryMb: Int, startedAndNotOOM: Boolean) {
  shared {
    new(UID.random(), IntellijXmxStatsEntity::class) {
      this.systemMemoryMb = systemMemoryMb
      this.xmxMb = xmxMb
      this.startedAndNotOOM = startedAndNotOOM
    }
  }
}
