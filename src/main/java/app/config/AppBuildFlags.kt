/*
 * Gathers build settings in one object on top of BaseConfig, where each group of aliases reads one
 * source: a system property, compile-time constants, a fixed version, a product string or
 * BaseConfig's own members. Getter-backed aliases are evaluated on every read, while @JvmField and
 * plain val values are fixed when the object initialises.
 */
package app.config

import nc.BuildConstants

/**
 * This build's configuration. Callers from several versions read one value under several names;
 * each group below is one value. The API hosts are BaseConfig's host list.
 */
object AppBuildFlags : BaseConfig() {
    /**
     * The Google Play build (updates through the store page, plans bought on the subscription screen), a build
     * setting: the system property plex.google.play, by default false (updates from the website, the plans screen).
     */
    @JvmStatic val googlePlay get() = java.lang.Boolean.getBoolean("plex.google.play")
    /**
     * Each of these aliases calls googlePlay, so all of them follow the system property as it
     * stands at each access.
     */
    val isGooglePlayBuild get() = googlePlay
    val oss get() = googlePlay
    val invited get() = googlePlay
    val subscriptionMode get() = googlePlay
    val useSubscription get() = googlePlay

    @JvmField val isRelease: Boolean = BuildConstants.IS_RELEASE_API
    @JvmField val debugLogging: Boolean = BuildConstants.IS_DEBUG_LOG
    /**
     * debugRequests reads the same debug-log constant as debugLogging, so the two cannot differ
     * within a build.
     */
    @JvmField val debugRequests: Boolean = BuildConstants.IS_DEBUG_LOG
    fun isDebug() = isDebugLog
    val FIREBASE get() = isCrashlytics

    /** As in AndroidManifest.xml. */
    val versionName = "1.0"
    fun versionName() = versionName
    val flavor get() = versionName
    @JvmField val LOGGER_KEY = versionName

    /**
     * Fixed at 1, so every alias below and getConfigVersion report 1.
     */
    fun versionCode() = 1
    fun buildNumber() = versionCode()
    val revision get() = versionCode()
    val productId get() = versionCode()
    val flag get() = versionCode()
    val mode get() = versionCode()

    val product = "plex"
    val value get() = product
    val token get() = product

    @JvmField val deviceType = platform
    @JvmField val pathSuffix = configPath
    val language get() = resolveLocale()
    fun language() = resolveLocale()
    val domains: Array<String> get() = externalCryptoAndroidServiceName()
    val baseUrls get() = domains
    val hostNames get() = domains

    override fun getAppKey() = product

    override fun getConfigVersion() = versionCode()
}
