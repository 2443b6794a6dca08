// Stand-in for the editor's settings keys.
package fleet.common.settings

import fleet.api.Os
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.serializer
import kotlin.reflect.KType

enum class SettingsLocation { HOST, PROJECT }

/** flag is kept as given; nothing here reads it. */
class SettingsKey<T>(
  val name: String,
  val defaultValue: Lazy<T>,
  val serializer: Lazy<KSerializer<T>>,
  val flag: Boolean,
  val oses: Set<Os>,
  val locations: Set<SettingsLocation>,
  val schema: Lazy<JsonObject>,
) {
  @Suppress("UNCHECKED_CAST")
  constructor(
    name: String, defaultValue: T, type: Lazy<KType>, flag: Boolean,
    oses: Set<Os>, locations: Set<SettingsLocation>, schema: Lazy<JsonObject>,
  ) : this(name, lazyOf(defaultValue), lazy { serializer(type.value) as KSerializer<T> }, flag, oses, locations, schema)
}
