/*
 * Declares a shared smart-mode problem id for a failed backend download.
 */
package fleet.plugins.intellij.common

import fleet.plugins.smartMode.common.SmartModeProblemId

val IntelliJDownloadFailed = SmartModeProblemId("intellij.backend.failed.download")
