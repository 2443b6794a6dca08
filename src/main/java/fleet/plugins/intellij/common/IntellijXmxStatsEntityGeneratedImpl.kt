/*
 * Exposes one stored record of four values (uid, startedAndNotOOM, systemMemoryMb, xmxMb) as
 * Kotlin properties. The object keeps none of these values itself: every getter reads through
 * RTget and every setter writes through RTset, each using the matching attribute handle from the
 * schema passed in at construction.
 */
package fleet.plugins.intellij.common

import com.jetbrains.rhizomedb.impl.BaseEntity
import com.jetbrains.rhizomedb.impl.RTget
import com.jetbrains.rhizomedb.impl.RTset

class IntellijXmxStatsEntityGeneratedImpl(eid: Int, initialized: Boolean, val entitySchema: IntellijXmxStatsEntityGeneratedSchema) : BaseEntity(eid, IntellijXmxStatsEntity::class, initialized), IntellijXmxStatsEntity {
  
  override var uid: fleet.util.UID
  get() = RTget(this, entitySchema.uidAttr) as fleet.util.UID
  set(newValue) {
    RTset(this, entitySchema.uidAttr, newValue)
  }
  
  override var startedAndNotOOM: kotlin.Boolean
  get() = RTget(this, entitySchema.startedAndNotOOMAttr) as kotlin.Boolean
  set(newValue) {
    RTset(this, entitySchema.startedAndNotOOMAttr, newValue)
  }
  
  override var systemMemoryMb: kotlin.Int
  get() = RTget(this, entitySchema.systemMemoryMbAttr) as kotlin.Int
  set(newValue) {
    RTset(this, entitySchema.systemMemoryMbAttr, newValue)
  }
  
  override var xmxMb: kotlin.Int
  get() = RTget(this, entitySchema.xmxMbAttr) as kotlin.Int
  set(newValue) {
    RTset(this, entitySchema.xmxMbAttr, newValue)
  }
  
}
