/*
 * Checks the setting keys of IntellijSettingKeys. For each key, the default stored in its JSON
 * schema, decoded with that key's serializer, must equal the key's own defaultValue, and a
 * settings JSON must decode by key name. It also pins the exact string of the download problem id.
 */
package fleet.plugins.intellij.common

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

class SettingKeysTest {
  /**
   * Only these seven keys are checked, so a new key must be added to this list to be covered.
   */
  private val keys = with(IntellijSettingKeys) {
    listOf(backendFsdModeSettingKey, backendNoDotIdeaSettingKey, backendEnabledSharedIndexes, backendXmxMbSettingKey,
           backendEnableK2SettingKey, backendMaxContentLoadSizeKey, backendIgnoreDisabledPluginsSettingKey)
  }

  @Test
  fun `every schema default equals its key's default`() {
    for (key in keys) {
      // The key's name is the assertion message, so a failure names the key that went wrong.
      assertEquals(key.defaultValue.value, Json.decodeFromJsonElement(key.serializer.value, key.schema.value.getValue("default")), key.name)
    }
  }

  @Test
  fun `settings values decode with the key's serializer`() {
    val settings = Json.parseToJsonElement("""{"backend.fsdMode": true, "backend.maxHeapSizeMb": 4096}""").jsonObject
    val fsdMode = IntellijSettingKeys.backendFsdModeSettingKey
    val xmx = IntellijSettingKeys.backendXmxMbSettingKey
    assertEquals(true, Json.decodeFromJsonElement(fsdMode.serializer.value, settings.getValue(fsdMode.name)))
    // The expected value is an Int, so a serializer that yields a Long here would fail the
    // assertion.
    assertEquals(4096, Json.decodeFromJsonElement(xmx.serializer.value, settings.getValue(xmx.name)))
  }

  @Test
  fun `the download problem id keeps its string`() {
    assertEquals("intellij.backend.failed.download", IntelliJDownloadFailed.id)
  }
}
