/*
 * Declares a singleton of backend settings keys, each built from a string id, a default value, a
 * lazily resolved type or serializer, the Linux, Windows and macOS set, and the settings locations
 * it accepts. Each key also carries a lazily built schema made from the same Boolean or Int type
 * and its default. Keys built through run share one lazy default between the key and its schema.
 * The first three keys instead repeat the default literally.
 */
package fleet.plugins.intellij.common

import fleet.api.Os
import fleet.common.settings.SettingsKey
import fleet.common.settings.SettingsLocation
import fleet.schema.common.schemaForType
import kotlin.reflect.typeOf
import kotlinx.serialization.builtins.serializer

object IntellijSettingKeys {

  /**
   * The default false appears twice, in the key and in the schema call, so both must change
   * together.
   */
  val backendFsdModeSettingKey: SettingsKey<Boolean> =
    SettingsKey(
      "backend.fsdMode",
      false,
      lazy { typeOf<Boolean>() },
      false,
      setOf(Os.Linux, Os.Windows, Os.Macos),
      setOf(SettingsLocation.HOST),
      lazy { schemaForType(typeOf<Boolean>(), false) }
    )

  val backendNoDotIdeaSettingKey: SettingsKey<Boolean> =
    SettingsKey(
      "backend.noDotIdea",
      true,
      lazy { typeOf<Boolean>() },
      false,
      setOf(Os.Linux, Os.Windows, Os.Macos),
      setOf(SettingsLocation.HOST),
      lazy { schemaForType(typeOf<Boolean>(), true) }
    )

  val backendEnabledSharedIndexes: SettingsKey<Boolean> =
    SettingsKey(
      "backend.shared.indexes",
      true,
      lazy { typeOf<Boolean>() },
      false,
      setOf(Os.Linux, Os.Windows, Os.Macos),
      setOf(SettingsLocation.HOST),
      lazy { schemaForType(typeOf<Boolean>(), true) }
    )

  /**
   * run scopes one lazy default so the key and its schema read the same value. The schema lambda
   * forces it only when the schema is first built.
   */
  val backendXmxMbSettingKey: SettingsKey<Int> = run {
    val xmxDefaultValueLazy = lazy { 0 }
    SettingsKey(
      "backend.maxHeapSizeMb",
      xmxDefaultValueLazy,
      lazy { Int.serializer() },
      false,
      setOf(Os.Linux, Os.Windows, Os.Macos),
      setOf(SettingsLocation.PROJECT, SettingsLocation.HOST),
      lazy { schemaForType(typeOf<Int>(), xmxDefaultValueLazy.value) }
    )
  }

  /**
   * Like the other run-built keys, this passes a serializer instead of a typeOf lazy and accepts
   * the project location as well as the host.
   */
  val backendEnableK2SettingKey: SettingsKey<Boolean> = run {
    val k2DefaultValueLazy = lazy { false }
    SettingsKey(
      "backend.enable.k2",
      k2DefaultValueLazy,
      lazy { Boolean.serializer() },
      false,
      setOf(Os.Linux, Os.Windows, Os.Macos),
      setOf(SettingsLocation.PROJECT, SettingsLocation.HOST),
      lazy { schemaForType(typeOf<Boolean>(), k2DefaultValueLazy.value) }
    )
  }
  
  val backendMaxContentLoadSizeKey: SettingsKey<Int> = run {
    // The trailing note reads this as 20 MB: 20480 / 1024 = 20.
    val contentLoadDefaultValueLazy = lazy{20480}
    SettingsKey(
      "backend.maxContentLoadSizeKb",
      contentLoadDefaultValueLazy, // 20 MB
      lazy { Int.serializer() },
      false,
      setOf(Os.Linux, Os.Windows, Os.Macos),
      setOf(SettingsLocation.PROJECT, SettingsLocation.HOST),
      lazy { schemaForType(typeOf<Int>(), contentLoadDefaultValueLazy.value) }
    )
  }

  val backendIgnoreDisabledPluginsSettingKey: SettingsKey<Boolean> = run {
    val ignoreDisabledDefaultValueLazy = lazy { false }
    SettingsKey(
      "backend.ignore.disabled.plugins",
      ignoreDisabledDefaultValueLazy,
      lazy { Boolean.serializer() },
      false,
      setOf(Os.Linux, Os.Windows, Os.Macos),
      setOf(SettingsLocation.PROJECT, SettingsLocation.HOST),
      lazy { schemaForType(typeOf<Boolean>(), ignoreDisabledDefaultValueLazy.value) }
    )
  }
}
