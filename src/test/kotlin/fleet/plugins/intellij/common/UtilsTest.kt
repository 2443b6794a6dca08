/*
 * Tests appendBackendPath and warnIfNotTestMode, which both change behaviour when the system
 * property testMode is true. A private java.util.logging logger saves each published record into
 * records as its level and message. leaveTestMode clears the property after every test, so one
 * test's mode cannot leak into the next.
 */
package fleet.plugins.intellij.common

import fleet.util.logging.KLogger
import org.junit.jupiter.api.AfterEach
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import java.nio.file.Path
import java.util.logging.Handler
import java.util.logging.Level
import java.util.logging.LogRecord
import java.util.logging.Logger

class UtilsTest {
  private val records = mutableListOf<String>()
  private val logger = Logger.getLogger("UtilsTest").apply {
    // Logger.getLogger returns the same named logger to every test instance. Turning off parent
    // handlers and removing earlier handlers means records sees only this instance's output and
    // nothing reaches the console.
    useParentHandlers = false
    handlers.forEach(::removeHandler)
    addHandler(object : Handler() {
      override fun publish(record: LogRecord) { records += "${record.level} ${record.message}" }
      override fun flush() {}
      override fun close() {}
    })
  }

  @AfterEach
  fun leaveTestMode() {
    System.clearProperty("testMode")
  }

  @Test
  fun `backend path gets its segments, unless in test mode`() {
    assertEquals("/opt/runtime/backend/p1", appendBackendPath(Path.of("/opt/runtime"), "p1").toString())
    System.setProperty("testMode", "true")
    // In test mode the base path comes back unchanged and the prefix is ignored.
    assertEquals("/opt/runtime", appendBackendPath(Path.of("/opt/runtime"), "p1").toString())
  }

  @Test
  fun `warnings are logged at warn level, at info in test mode`() {
    // At INFO, both the warning and the test-mode info record pass the level check.
    logger.level = Level.INFO
    KLogger(logger).warnIfNotTestMode { "slow" }
    System.setProperty("testMode", "true")
    KLogger(logger).warnIfNotTestMode { "quiet" }
    assertEquals(listOf("WARNING slow", "INFO quiet"), records)
  }

  @Test
  fun `the message is not evaluated where its level is disabled`() {
    // At SEVERE the warning level is off, and error() would throw if the lambda ran. An empty
    // records list with no exception therefore shows the lambda was skipped. After that, WARNING
    // plus test mode disables the info level in the same way.
    logger.level = Level.SEVERE
    KLogger(logger).warnIfNotTestMode { error("evaluated") }
    logger.level = Level.WARNING
    System.setProperty("testMode", "true")
    KLogger(logger).warnIfNotTestMode { error("evaluated") }
    assertEquals(emptyList<String>(), records)
  }
}
