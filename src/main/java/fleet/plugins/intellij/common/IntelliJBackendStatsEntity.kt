/*
 * Declares a shared entity that holds one duration value, in seconds.
 */
package fleet.plugins.intellij.common

import fleet.kernel.SharedEntity

interface IntelliJBackendStatsEntity : SharedEntity {
  var durationInSeconds: Long
}
