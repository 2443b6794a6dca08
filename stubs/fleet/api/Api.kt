// Stand-in for the editor's API types: operating systems and protocol paths.
package fleet.api

enum class Os { Linux, Windows, Macos }

data class ProtocolPath(val path: String) {
  fun child(vararg segments: String): ProtocolPath = ProtocolPath((listOf(path) + segments).joinToString("/"))

  override fun toString(): String = path

  companion object {
    fun of(path: String): ProtocolPath = ProtocolPath(path)
  }
}
