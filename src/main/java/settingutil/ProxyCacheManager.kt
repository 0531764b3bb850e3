package settingutil

/** Reads a settings item's android version as a number, to compare with the installed version code. */
object ProxyCacheManager {

    /** A blank or non-numeric version reads as 0, so the item shows on every version. */
    fun parseVersion(version: String?): Int = version?.trim()?.toIntOrNull() ?: 0
}
