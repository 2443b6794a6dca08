/*
 * Helpers whose behaviour depends on isFleetTestMode(): one builds a protocol path, the other
 * chooses a log level.
 */
package fleet.plugins.intellij.common

import fleet.api.ProtocolPath
import fleet.preferences.isFleetTestMode
import fleet.util.logging.KLogger
import java.nio.file.Path

fun appendBackendPath(path: Path, prefix: String): ProtocolPath {
    val microRuntimeProtocolPath = ProtocolPath.of(path.toString())

    // In test mode the path is returned as given; otherwise child extends it with "backend" and
    // prefix.
    return if (isFleetTestMode()) {
        microRuntimeProtocolPath
    } else {
        microRuntimeProtocolPath.child("backend", prefix)
    }
}

// Logs at info level in test mode and at warn level otherwise.
public inline fun KLogger.warnIfNotTestMode(msg: () -> Any) {
        // msg runs only when the chosen level is enabled.
        if (isFleetTestMode()) {
            if (isInfoEnabled) info(msg())
        } else {
            if (isWarnEnabled) {
                warn(msg())
            }
        }
}
