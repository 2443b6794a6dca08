// Stand-in for the editor's entity database: one plain in-memory store of entity -> attribute -> value,
// with no persistence, threads or network.
package com.jetbrains.rhizomedb

import com.jetbrains.rhizomedb.impl.EntityFactory
import com.jetbrains.rhizomedb.impl.RTget
import com.jetbrains.rhizomedb.impl.RTset
import com.jetbrains.rhizomedb.impl.SchemaBuilder
import com.jetbrains.rhizomedb.impl.SchemaRegistrar
import fleet.kernel.DurableEntity
import fleet.kernel.uidAttr
import kotlin.reflect.KClass
import kotlin.reflect.KProperty

interface Entity {
  val eid: Int
}

interface LegacyEntity : Entity

/** An attribute is known by its ident; it is also a property delegate onto the store. */
class Attribute<T>(val ident: String, val required: Boolean) {
  @Suppress("UNCHECKED_CAST")
  operator fun getValue(entity: Entity, property: KProperty<*>): T = RTget(entity, this) as T

  operator fun setValue(entity: Entity, property: KProperty<*>, value: T) = RTset(entity, this, value)
}

class ChangeScope internal constructor()

/** The editor's part: registers schemas, runs changes and looks up live entities. */
object EntityDb {
  internal val values = HashMap<Int, HashMap<String, Any?>>()
  internal val factories = HashMap<KClass<*>, EntityFactory>()
  internal val typeAttributes = hashMapOf<KClass<*>, Map<KProperty<*>, Attribute<*>>>(
    DurableEntity::class to mapOf(DurableEntity::uid to uidAttr))
  private val live = LinkedHashMap<Int, Entity>()
  private var lastEid = 0

  fun register(registrar: SchemaRegistrar) {
    val builder = SchemaBuilder()
    val factory = with(registrar) { builder.registerSchema() }
    factories[builder.entityClass] = factory
    typeAttributes[builder.entityClass] = builder.bound
  }

  fun <R> change(block: ChangeScope.() -> R): R = ChangeScope().block()

  fun <E : Any> entities(kClass: KClass<E>): List<E> = live.values.filterIsInstance(kClass.java)

  /** Makes an entity under a fresh eid, runs init and keeps it only if every required attribute got a value. */
  internal fun <E : Entity> create(make: (Int) -> E, attributes: Collection<Attribute<*>>, init: E.() -> Unit): E {
    val entity = make(++lastEid)
    try {
      entity.init()
      attributes.firstOrNull { it.required && values[entity.eid]?.containsKey(it.ident) != true }
        ?.let { error("required attribute ${it.ident} has no value") }
    } catch (e: Throwable) {
      values.remove(entity.eid)
      throw e
    }
    live[entity.eid] = entity
    return entity
  }
}
