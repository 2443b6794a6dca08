/*
 * Registers the schema for IntellijXmxStatsEntity and returns the factory for its entity objects.
 * It records four supertypes, binds interface properties to attributes that already exist, and
 * declares the three attributes this entity owns. It then looks up all four attributes again to
 * build IntellijXmxStatsEntityGeneratedSchema, whose create method builds the entity objects.
 */
package fleet.plugins.intellij.common

import com.jetbrains.rhizomedb.impl.EntityFactory
import com.jetbrains.rhizomedb.impl.RTSchemaConstructor
import com.jetbrains.rhizomedb.impl.RTaddPropertyToAttribute
import com.jetbrains.rhizomedb.impl.RTdeclareAttribute
import com.jetbrains.rhizomedb.impl.RTfindAttribute
import com.jetbrains.rhizomedb.impl.RTsuperclass
import com.jetbrains.rhizomedb.impl.SchemaBuilder
import com.jetbrains.rhizomedb.impl.SchemaRegistrar

object IntellijXmxStatsEntityGeneratedRegistrar : SchemaRegistrar {
  
  override fun SchemaBuilder.registerSchema(): EntityFactory {
    RTsuperclass(this, com.jetbrains.rhizomedb.LegacyEntity::class)
    RTsuperclass(this, `fleet`.kernel.`DurableEntity`::class)
    RTsuperclass(this, `fleet`.kernel.`SharedEntity`::class)
    RTsuperclass(this, `fleet`.plugins.intellij.common.`IntellijXmxStatsEntity`::class)
    // A property is bound only when the lookup finds an attribute; ?.let skips a missing one
    // without error.
    RTfindAttribute(this, `fleet`.plugins.intellij.common.`IntellijXmxStatsEntity`::`systemMemoryMb`)?.let {attribute -> 
      RTaddPropertyToAttribute(this, attribute, `fleet`.plugins.intellij.common.`IntellijXmxStatsEntity`::`systemMemoryMb`)
    }
    RTfindAttribute(this, `fleet`.plugins.intellij.common.`IntellijXmxStatsEntity`::`xmxMb`)?.let {attribute -> 
      RTaddPropertyToAttribute(this, attribute, `fleet`.plugins.intellij.common.`IntellijXmxStatsEntity`::`xmxMb`)
    }
    RTfindAttribute(this, `fleet`.plugins.intellij.common.`IntellijXmxStatsEntity`::`startedAndNotOOM`)?.let {attribute -> 
      RTaddPropertyToAttribute(this, attribute, `fleet`.plugins.intellij.common.`IntellijXmxStatsEntity`::`startedAndNotOOM`)
    }
    // uid is looked up under DurableEntity rather than this interface, and the interface's uid
    // property is bound to that attribute; uid is not declared in this method.
    RTfindAttribute(this, `fleet`.kernel.`DurableEntity`::`uid`)?.let {attribute -> 
      RTaddPropertyToAttribute(this, attribute, `fleet`.plugins.intellij.common.`IntellijXmxStatsEntity`::`uid`)
    }
    // Each attribute is named by the fully qualified interface name, a slash and the property
    // name; all three are required and single-valued, with no index, uniqueness, cascade delete or
    // upsert.
    RTdeclareAttribute<kotlin.Boolean>(this, `fleet`.plugins.intellij.common.`IntellijXmxStatsEntity`::`startedAndNotOOM`, "fleet.plugins.intellij.common.IntellijXmxStatsEntity/startedAndNotOOM",
      RTSchemaConstructor(indexed = false, cardinalityMany = false, isComponent = false, cascadeDelete = false, unique = false, upsert = false, required = true, doc = false)
    )
    RTdeclareAttribute<kotlin.Int>(this, `fleet`.plugins.intellij.common.`IntellijXmxStatsEntity`::`systemMemoryMb`, "fleet.plugins.intellij.common.IntellijXmxStatsEntity/systemMemoryMb",
      RTSchemaConstructor(indexed = false, cardinalityMany = false, isComponent = false, cascadeDelete = false, unique = false, upsert = false, required = true, doc = false)
    )
    RTdeclareAttribute<kotlin.Int>(this, `fleet`.plugins.intellij.common.`IntellijXmxStatsEntity`::`xmxMb`, "fleet.plugins.intellij.common.IntellijXmxStatsEntity/xmxMb",
      RTSchemaConstructor(indexed = false, cardinalityMany = false, isComponent = false, cascadeDelete = false, unique = false, upsert = false, required = true, doc = false)
    )
    // The declarations must come before these lookups: each uses !!, so any attribute still
    // missing here throws NullPointerException instead of giving a schema with a null handle.
    return fleet.plugins.intellij.common.IntellijXmxStatsEntityGeneratedSchema(uidAttr = RTfindAttribute(this, `fleet`.kernel.`DurableEntity`::`uid`)!!, startedAndNotOOMAttr = RTfindAttribute(this, `fleet`.plugins.intellij.common.`IntellijXmxStatsEntity`::`startedAndNotOOM`)!!, systemMemoryMbAttr = RTfindAttribute(this, `fleet`.plugins.intellij.common.`IntellijXmxStatsEntity`::`systemMemoryMb`)!!, xmxMbAttr = RTfindAttribute(this, `fleet`.plugins.intellij.common.`IntellijXmxStatsEntity`::`xmxMb`)!!)
  }
}
