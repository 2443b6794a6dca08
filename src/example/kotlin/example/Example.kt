// Plays the editor's part for each job of the library: registers, changes, looks up, reads settings and logs.
package example

import com.jetbrains.rhizomedb.EntityDb
import fleet.kernel.shared
import fleet.plugins.intellij.common.*
import fleet.util.UID
import fleet.util.logging.KLogger
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import java.nio.file.Path
import java.util.logging.Logger

/**
 * Registration comes first because the change below creates entities of both registered types.
 */
fun main() {
  EntityDb.register(IntellijXmxStatsEntityGeneratedRegistrar)
  EntityDb.register(IntelliJBackendStatsEntityGeneratedRegistrar)
  EntityDb.change {
    // These two heap-stats entries differ in every value, one started without running out of
    // memory and one not, so the listing below can tell them apart.
    createXmxStatsEntity(xmxMb = 2048, systemMemoryMb = 16384, startedAndNotOOM = true)
    createXmxStatsEntity(xmxMb = 4096, systemMemoryMb = 32768, startedAndNotOOM = false)
    // The duration is given as the Int literal 95; the entity reads it back as a Long, as
    // EntitiesTest checks.
    shared { new(UID.random(), IntelliJBackendStatsEntity::class) { durationInSeconds = 95 } }
  }
  IntellijPluginState.new { directoriesPrefix = "backend-1" }
  // An empty init leaves the required directoriesPrefix unset, so creation throws
  // IllegalStateException; runCatching turns that into a printed message so main goes on.
  runCatching { IntellijPluginState.new { } }.onFailure { println("plugin state without directoriesPrefix: ${it.message}") }

  for (e in EntityDb.entities(IntellijXmxStatsEntity::class)) {
    println("xmx stats ${e.uid}: xmxMb=${e.xmxMb} systemMemoryMb=${e.systemMemoryMb} startedAndNotOOM=${e.startedAndNotOOM}")
  }
  for (e in EntityDb.entities(IntelliJBackendStatsEntity::class)) println("backend stats ${e.uid}: durationInSeconds=${e.durationInSeconds}")
  for (e in EntityDb.entities(IntellijPluginState::class)) println("plugin state ${e.eid}: directoriesPrefix=${e.directoriesPrefix}")

  // The JSON must hold a field named after every key in the loop below, because Map.getValue
  // throws NoSuchElementException for a missing name.
  val settings = Json.parseToJsonElement(
    """{"backend.fsdMode": true, "backend.noDotIdea": false, "backend.shared.indexes": false, "backend.maxHeapSizeMb": 4096,
       "backend.enable.k2": true, "backend.maxContentLoadSizeKb": 10240, "backend.ignore.disabled.plugins": true}""").jsonObject
  with(IntellijSettingKeys) {
    for (key in listOf(backendFsdModeSettingKey, backendNoDotIdeaSettingKey, backendEnabledSharedIndexes, backendXmxMbSettingKey,
                       backendEnableK2SettingKey, backendMaxContentLoadSizeKey, backendIgnoreDisabledPluginsSettingKey)) {
      // Each value is decoded with its own key's serializer, so the Boolean keys give true or
      // false and the size keys give Ints such as 4096.
      val value = Json.decodeFromJsonElement(key.serializer.value, settings.getValue(key.name))
      println("setting ${key.name}: default=${key.defaultValue.value} oses=${key.oses} locations=${key.locations} schema=${key.schema.value} value=$value")
    }
  }

  println("problem id: ${IntelliJDownloadFailed.id}")
  // Outside test mode this prints /opt/runtime/backend/backend-1; with the system property
  // testMode set to true it prints /opt/runtime unchanged.
  println("backend path: ${appendBackendPath(Path.of("/opt/runtime"), "backend-1")}")
  // The lambda runs only if the chosen level is enabled: warning normally, info in test mode.
  KLogger(Logger.getLogger("example")).warnIfNotTestMode { "backend started without shared indexes" }
}
