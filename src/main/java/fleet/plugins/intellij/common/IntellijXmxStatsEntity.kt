/*
 * Shared entity holding mutable memory figures and a started-without-OOM flag.
 */
package fleet.plugins.intellij.common

import fleet.kernel.SharedEntity

interface IntellijXmxStatsEntity : SharedEntity {
  var systemMemoryMb: Int

  var xmxMb: Int

  var startedAndNotOOM: Boolean
}
