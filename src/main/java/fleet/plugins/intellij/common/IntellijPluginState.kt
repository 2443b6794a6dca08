/*
 * Defines a durable entity whose directoriesPrefix property delegates to a required string
 * attribute, declared on the companion entity type with a string serializer.
 */
package fleet.plugins.intellij.common

import com.jetbrains.rhizomedb.Entity

import fleet.kernel.DurableEntityType

import kotlinx.serialization.builtins.serializer

data class IntellijPluginState(override val eid: Int) : Entity {
  var directoriesPrefix: String by DirectoriesPrefixAttr

  companion object : DurableEntityType<IntellijPluginState>(IntellijPluginState::class, ::IntellijPluginState) {
    val DirectoriesPrefixAttr = requiredValue("directoriesPrefix", String.serializer())
  }
}
