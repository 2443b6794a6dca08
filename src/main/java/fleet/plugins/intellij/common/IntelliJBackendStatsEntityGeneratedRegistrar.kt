/*
 * Builds the database schema for the stats entity and returns the factory that creates its
 * instances. The superclasses are registered first. Any existing attributes for durationInSeconds
 * and the inherited uid are then bound to this entity's properties. Last, durationInSeconds is
 * declared under its fully qualified name. The returned schema looks up both attributes again, so
 * it relies on that order.
 */
package fleet.plugins.intellij.common

import com.jetbrains.rhizomedb.LegacyEntity
import com.jetbrains.rhizomedb.impl.EntityFactory
import com.jetbrains.rhizomedb.impl.RTSchemaConstructor
import com.jetbrains.rhizomedb.impl.RTaddPropertyToAttribute
import com.jetbrains.rhizomedb.impl.RTdeclareAttribute
import com.jetbrains.rhizomedb.impl.RTfindAttribute
import com.jetbrains.rhizomedb.impl.RTsuperclass
import com.jetbrains.rhizomedb.impl.SchemaBuilder
import com.jetbrains.rhizomedb.impl.SchemaRegistrar

import fleet.kernel.DurableEntity
import fleet.kernel.SharedEntity

object IntelliJBackendStatsEntityGeneratedRegistrar : SchemaRegistrar {

  override fun SchemaBuilder.registerSchema(): EntityFactory {
    RTsuperclass(this, LegacyEntity::class)
    RTsuperclass(this, DurableEntity::class)
    RTsuperclass(this, SharedEntity::class)
    RTsuperclass(this, IntelliJBackendStatsEntity::class)

    run {
      // Binds the property only when an attribute already exists; a null result skips the binding.
      val attribute = RTfindAttribute(this, IntelliJBackendStatsEntity::durationInSeconds)
      if (attribute != null) {
        RTaddPropertyToAttribute(this, attribute, IntelliJBackendStatsEntity::durationInSeconds)
      }
    }
    run {
      // the inherited uid attribute is bound to this entity's uid property as well
      val attribute = RTfindAttribute(this, DurableEntity::uid)
      if (attribute != null) {
        RTaddPropertyToAttribute(this, attribute, IntelliJBackendStatsEntity::uid)
      }
    }
    RTdeclareAttribute(this,
      IntelliJBackendStatsEntity::durationInSeconds,
      "fleet.plugins.intellij.common.IntelliJBackendStatsEntity/durationInSeconds",
      RTSchemaConstructor(false, false, false, false, false, false, true, false))
    // The non-null assertions throw if either attribute is still missing here.
    return IntelliJBackendStatsEntityGeneratedSchema(
      uidAttr = RTfindAttribute(this, DurableEntity::uid)!!,
      durationInSecondsAttr = RTfindAttribute(this, IntelliJBackendStatsEntity::durationInSeconds)!!,
    )
  }
}
