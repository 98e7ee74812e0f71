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
}
