/*
 * Holds the two attribute handles built by the registrar and, as the entity factory, creates
 * implementation instances that share those handles.
 */
package fleet.plugins.intellij.common

import com.jetbrains.rhizomedb.Attribute
import com.jetbrains.rhizomedb.Entity
import com.jetbrains.rhizomedb.impl.EntityFactory

class IntelliJBackendStatsEntityGeneratedSchema internal constructor(val uidAttr: Attribute<*>, val durationInSecondsAttr: Attribute<*>) : EntityFactory {

  override fun create(eid: Int, initialized: Boolean): Entity {
    return IntelliJBackendStatsEntityGeneratedImpl(eid, initialized, this)
  }
}
