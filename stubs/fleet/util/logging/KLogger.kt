// Stand-in for the editor's logger: hands on to a java.util.logging Logger.
package fleet.util.logging

import java.util.logging.Level
import java.util.logging.Logger

class KLogger(val logger: Logger) {
  val isInfoEnabled: Boolean get() = logger.isLoggable(Level.INFO)
  val isWarnEnabled: Boolean get() = logger.isLoggable(Level.WARNING)

  fun info(msg: Any) = logger.info(msg.toString())

  fun warn(msg: Any) = logger.warning(msg.toString())
}
