// Stand-in for the editor's test mode switch: on when the system property testMode is true.
package fleet.preferences

fun isFleetTestMode(): Boolean = System.getProperty("testMode").toBoolean()
