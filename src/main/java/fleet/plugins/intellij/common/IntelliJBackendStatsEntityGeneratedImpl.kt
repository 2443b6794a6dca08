/*
 * Backs the entity's properties with database attributes. Each getter reads through RTget and each
 * setter writes through RTset, using attribute handles from the schema object passed in at
 * construction.
 */
package fleet.plugins.intellij.common

import com.jetbrains.rhizomedb.impl.BaseEntity
import com.jetbrains.rhizomedb.impl.RTget
import com.jetbrains.rhizomedb.impl.RTset

import fleet.util.UID

class IntelliJBackendStatsEntityGeneratedImpl(eid: Int, initialized: Boolean, val entitySchema: IntelliJBackendStatsEntityGeneratedSchema) : BaseEntity(eid, IntelliJBackendStatsEntity::class, initialized), IntelliJBackendStatsEntity {

  override var uid: UID
    get() {
      return RTget(this, entitySchema.uidAttr) as UID
    }
    set(value) {
      RTset(this, entitySchema.uidAttr, value)
    }

  override var durationInSeconds: Long
    get() {
      // Casts to Number rather than Long, so any stored numeric type still converts.
      return (RTget(this, entitySchema.durationInSecondsAttr) as Number).toLong()
    }
    set(value) {
      RTset(this, entitySchema.durationInSecondsAttr, value)
    }
}
