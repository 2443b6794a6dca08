/*
 * Holds the four attribute handles found at registration and, as the entity factory, passes itself
 * to each entity it creates so reads and writes use them.
 */
package fleet.plugins.intellij.common

import com.jetbrains.rhizomedb.Attribute
import com.jetbrains.rhizomedb.Entity
import com.jetbrains.rhizomedb.impl.EntityFactory

class IntellijXmxStatsEntityGeneratedSchema(val uidAttr: Attribute<fleet.util.UID>, val startedAndNotOOMAttr: Attribute<kotlin.Boolean>, val systemMemoryMbAttr: Attribute<kotlin.Int>, val xmxMbAttr: Attribute<kotlin.Int>) : EntityFactory {
  override fun create(eid: Int, initialized: Boolean): Entity = IntellijXmxStatsEntityGeneratedImpl(eid, initialized, this)
}
