package app.config;

import app.vpn.Connection;

import app.channel2.DaoHub;

import app.config.AppBuildFlags;

import app.settings.SettingsStore;

/**
 * Supplies runtime settings and collaborators for a connection.
 */
public interface ConfigProvider {
    boolean isEnabled();

    SettingsStore getRouteRules();

    Connection getServerSettings();

    String getToken();

    String getRegion();

    AppBuildFlags getCertificate();

    DaoHub getLogSink();

    boolean isSecure();

    // The names the Kotlin callers use for the members above.
    default boolean isLoggedIn() { return isSecure(); }

    default boolean isNetworkAvailable() { return isEnabled(); }

    default SettingsStore preferences() { return getRouteRules(); }

    default SettingsStore getPreferences() { return getRouteRules(); }

    default SettingsStore userPrefs() { return getRouteRules(); }

    default Connection connection() { return getServerSettings(); }

    default Connection connector() { return getServerSettings(); }

    default DaoHub database() { return getLogSink(); }

    /** The help screens offer the online chat to a logged-in user (as MainFragment.openFeedback does), else the e-mail form. */
    default boolean isOnlineFeedbackEnabled() { return isSecure(); }
}
