/*
 * Checks the entity types on the shared store: heap stats created in one change, backend stats
 * whose duration reads back as Long, plugin state made through its type object, and the failure
 * when a required value is left unset. Entities stay in the store from one test to the next, so no
 * test may assume an empty store. The init block registers both registrars in each test instance,
 * because JUnit builds a new instance for every test by default.
 */
package fleet.plugins.intellij.common

import com.jetbrains.rhizomedb.EntityDb
import com.jetbrains.rhizomedb.impl.RTset
import fleet.kernel.shared
import fleet.util.UID
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNotEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows

class EntitiesTest {
  init {
    EntityDb.register(IntellijXmxStatsEntityGeneratedRegistrar)
    EntityDb.register(IntelliJBackendStatsEntityGeneratedRegistrar)
  }

  @Test
  fun `heap stats are made under fresh uids and keep their values`() {
    // This snapshot is subtracted below so that only the two entities made here are left; the
    // destructuring relies on them coming back in creation order.
    val before = EntityDb.entities(IntellijXmxStatsEntity::class)
    EntityDb.change {
      createXmxStatsEntity(xmxMb = 2048, systemMemoryMb = 16384, startedAndNotOOM = true)
      createXmxStatsEntity(xmxMb = 4096, systemMemoryMb = 32768, startedAndNotOOM = false)
    }
    val (first, second) = EntityDb.entities(IntellijXmxStatsEntity::class) - before.toSet()
    assertNotEquals(first.uid, second.uid)
    assertEquals(listOf(2048, 16384, true), listOf(first.xmxMb, first.systemMemoryMb, first.startedAndNotOOM))
    assertEquals(listOf(4096, 32768, false), listOf(second.xmxMb, second.systemMemoryMb, second.startedAndNotOOM))
    // A write through the property must reach the store, so the read on the next line returns
    // 8192.
    second.xmxMb = 8192
    assertEquals(8192, second.xmxMb)
  }

  @Test
  fun `backend stats duration reads back as Long, also when an Int is stored`() {
    val stats = EntityDb.change { shared { new(UID.random(), IntelliJBackendStatsEntity::class) { durationInSeconds = 95 } } }
    assertEquals(95L, stats.durationInSeconds)
    // RTset stores a raw Int 7 straight into the attribute and skips the property setter, so the
    // getter itself must widen it to 7L.
    RTset(stats, (stats as IntelliJBackendStatsEntityGeneratedImpl).entitySchema.durationInSecondsAttr, 7)
    assertEquals(7L, stats.durationInSeconds)
  }

  @Test
  fun `plugin state keeps its prefix and is equal by eid`() {
    val state = IntellijPluginState.new { directoriesPrefix = "backend-1" }
    assertEquals("backend-1", state.directoriesPrefix)
    // A new wrapper built from the same eid must equal the original.
    assertEquals(state, IntellijPluginState(state.eid))
  }

  @Test
  fun `a required value left unset fails the creation`() {
    val unsetPrefix = assertThrows<IllegalStateException> { IntellijPluginState.new { } }
    assertTrue("directoriesPrefix" in unsetPrefix.message!!)
    val unsetStarted = assertThrows<IllegalStateException> {
      // new sets uid itself and this init sets both sizes, so startedAndNotOOM is the only
      // required value missing.
      EntityDb.change { shared { new(UID.random(), IntellijXmxStatsEntity::class) { xmxMb = 1; systemMemoryMb = 1 } } }
    }
    assertTrue("startedAndNotOOM" in unsetStarted.message!!)
  }
}
