// Stand-in for the editor's settings schemas: the JSON schema of one value.
package fleet.schema.common

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.serializer
import kotlin.reflect.KType

fun schemaForType(type: KType, default: Any?): JsonObject {
  val name = when (type.classifier) {
    Boolean::class -> "boolean"
    Int::class -> "integer"
    else -> "string"
  }
  return JsonObject(mapOf("type" to JsonPrimitive(name), "default" to Json.encodeToJsonElement(serializer(type), default)))
}
