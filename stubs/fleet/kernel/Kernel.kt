// Stand-in for the editor's kernel: durable and shared entities on the in-memory EntityDb.
package fleet.kernel

import com.jetbrains.rhizomedb.Attribute
import com.jetbrains.rhizomedb.ChangeScope
import com.jetbrains.rhizomedb.Entity
import com.jetbrains.rhizomedb.EntityDb
import fleet.util.UID
import kotlinx.serialization.KSerializer
import kotlin.reflect.KClass

interface DurableEntity : Entity {
  var uid: UID
}

interface SharedEntity : DurableEntity

internal val uidAttr = Attribute<UID>("fleet.kernel.DurableEntity/uid", required = true)

class SharedChangeScope internal constructor() {
  fun <E : DurableEntity> new(uid: UID, kClass: KClass<E>, init: E.() -> Unit): E {
    val factory = EntityDb.factories[kClass] ?: error("no schema registered for ${kClass.qualifiedName}")
    val make = { eid: Int -> kClass.java.cast(factory.create(eid, true)) }
    return EntityDb.create(make, EntityDb.typeAttributes.getValue(kClass).values) {
      this.uid = uid
      init()
    }
  }
}

fun <R> ChangeScope.shared(block: SharedChangeScope.() -> R): R = SharedChangeScope().block()

open class DurableEntityType<E : Entity>(val kClass: KClass<E>, private val make: (Int) -> E) {
  private val attributes = mutableListOf<Attribute<*>>()

  fun <T> requiredValue(name: String, serializer: KSerializer<T>): Attribute<T> =
    Attribute<T>("${kClass.qualifiedName}/$name", required = true).also { attributes += it }

  fun new(init: E.() -> Unit): E = EntityDb.create(make, attributes, init)
}
