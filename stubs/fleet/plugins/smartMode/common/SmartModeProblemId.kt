// Stand-in for the editor's smart-mode problem id.
package fleet.plugins.smartMode.common

data class SmartModeProblemId(val id: String)
