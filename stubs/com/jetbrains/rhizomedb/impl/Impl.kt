// Stand-in for the editor's entity database internals that generated schemas call:
// schema building and attribute reads and writes on the in-memory store of EntityDb.
package com.jetbrains.rhizomedb.impl

import com.jetbrains.rhizomedb.Attribute
import com.jetbrains.rhizomedb.Entity
import com.jetbrains.rhizomedb.EntityDb
import kotlin.reflect.KClass
import kotlin.reflect.KProperty

abstract class BaseEntity(override val eid: Int, val entityClass: KClass<out Entity>, val initialized: Boolean) : Entity

interface EntityFactory {
  fun create(eid: Int, initialized: Boolean): Entity
}

interface SchemaRegistrar {
  fun SchemaBuilder.registerSchema(): EntityFactory
}

class RTSchemaConstructor(
  val indexed: Boolean, val cardinalityMany: Boolean, val isComponent: Boolean, val cascadeDelete: Boolean,
  val unique: Boolean, val upsert: Boolean, val required: Boolean, val doc: Boolean,
)

class SchemaBuilder internal constructor() {
  internal val superclasses = mutableListOf<KClass<*>>()
  internal val bound = LinkedHashMap<KProperty<*>, Attribute<*>>()
  internal val entityClass get() = superclasses.last()
}

fun RTsuperclass(builder: SchemaBuilder, kClass: KClass<*>) {
  builder.superclasses += kClass
}

@Suppress("UNCHECKED_CAST")
fun <T> RTfindAttribute(builder: SchemaBuilder, property: KProperty<T>): Attribute<T>? =
  (builder.bound[property] ?: builder.superclasses.firstNotNullOfOrNull { EntityDb.typeAttributes[it]?.get(property) }) as Attribute<T>?

fun <T> RTaddPropertyToAttribute(builder: SchemaBuilder, attribute: Attribute<T>, property: KProperty<T>) {
  builder.bound[property] = attribute
}

fun <T> RTdeclareAttribute(builder: SchemaBuilder, property: KProperty<T>, ident: String, schema: RTSchemaConstructor): Attribute<T> =
  Attribute<T>(ident, schema.required).also { builder.bound[property] = it }

fun RTget(entity: Entity, attribute: Attribute<*>): Any? = EntityDb.values[entity.eid]?.get(attribute.ident)

fun RTset(entity: Entity, attribute: Attribute<*>, value: Any?) {
  EntityDb.values.getOrPut(entity.eid, ::HashMap)[attribute.ident] = value
}
