package app.settings;

import cj.HostLists;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Persistent application settings.
 */
public interface SettingsStore {

    /**
     * Contract for the persisted settings; each getter falls back to a fixed default when the key
     * has never been written.
     */
    void setSplashAnimation(boolean enabled);

    void setConnectionAnimation(boolean enabled);

    boolean getAdBlock();

    void setAdBlock(boolean enabled);

    boolean getMaliciousBlock();

    void setMaliciousBlock(boolean enabled);

    int getCurrentChannelTagId();

    void setCurrentChannelTagId(int tagId);

    boolean getNeedUpdateChannels();

    void setNeedUpdateChannels(boolean needUpdate);

    String getChannelScrollStatus();

    void setChannelScrollStatus(String value);

    /**
     * The list is returned freshly parsed, so changing it does not change what is stored until
     * setLastClickRecords is called.
     */
    ArrayList<Integer> getLastClickRecords();

    void setLastClickRecords(List<Integer> records);

    /**
     * True only when the legacy "route" key holds "all". This is separate from getRouteMode, which
     * reads the newer key.
     */
    boolean getRoute();

    void setRouteMode(String value);

    void setCurrentConnectionId(int connectionId);

    int getCurrentConnectionId();

    boolean getDisplayBandwidth();

    void setDisplayBandwidth(boolean enabled);

    String getRouteMode();

    void setUserId(long userId);

    long getUserId();

    void setSocksPort(int port);

    void setApps(List<String> apps);

    void setDisallowed(boolean enabled);

    void setAllowed(boolean enabled);

    void setLastUrgent(long time);

    void setAreaCode(String value);

    void setPhoneNum(String value);

    long getLastUrgent();

    String getAreaCode();

    String getPhoneNum();

    boolean getSplashAnimation();

    boolean getConnectionAnimation();

    List<String> getApps();

    boolean getAllowed();

    boolean getDisallowed();

    void reset();

    int getSocksPort();

    boolean getKeepNotification();

    /**
     * Takes no argument because the implementation always writes its own fixed version number.
     */
    void setLatestGuideVersion();

    int getLastGuideVersion();

    /**
     * The first call generates an id and saves it, so every later call returns that same id.
     */
    String getDeviceId();

    void setKeepNotification(boolean enabled);

    String getToken();

    void setToken(String value);

    String getPassword();

    void setAccountPassword(String value);

    String getEmail();

    void setEmail(String value);

    void setLastInstallTime(long time);

    long getLastInstallTime();

    long getLastUpdateTime();

    void setLastUpdateTime(long time);

    void setConnectedCount(int count);

    int getConnectedCount();

    int getChannelSelectedTab();

    void setDomainCustom(String value);

    String getDomainCustom();

    boolean isFirstStart();

    /**
     * Once called, isFirstStart returns false from then on.
     */
    void markFirstStartDone();

    void setDomainCache(List<String> value);

    List<String> getDomainCache();

    String getCurrentDomain();

    void setCurrentDomain(String value);

    /** Set when a log-in finished; the main screen reads and clears it. */
    boolean loginFlag();

    void markLoggedIn(boolean loggedIn);

    void clearLoginFlag();

    /** Whether the main screen reconnects each time it is shown. */
    boolean autoConnect();

    /** The appraise prompt's state: 2 once the prompt was shown. */
    void setAppraiseState(int state);

    /** DNS over UDP for the VPN; migrate switches it on for stores from before version 3. */
    boolean getUdpDns();

    /** The API host tried first: the first of cj.HostLists (the plex.api.hosts property). */
    default String getDefaultHost() {
        return HostLists.RELEASE_HOSTS[0];
    }

    /** Every API host of cj.HostLists, the default one included. */
    default List<String> getHostList() {
        return Arrays.asList(HostLists.RELEASE_HOSTS);
    }

    // The names the screens and services call the settings above by.

    default int proxyPort() { return getSocksPort(); }

    default boolean splashAnimator() { return getSplashAnimation(); }

    default boolean connectionAnimator() { return getConnectionAnimation(); }

    default boolean shakeEnabled() { return getConnectionAnimation(); }

    default boolean bandwidth() { return getDisplayBandwidth(); }

    default boolean appProxyEnabled() { return getAllowed(); }

    default boolean isEnabled() { return getAllowed(); }

    default boolean appProxyBypass() { return getDisallowed(); }

    default boolean isDisallowed() { return getDisallowed(); }

    default String alternateDomain() { return getDomainCustom(); }

    default String getAlternativeServer() { return getDomainCustom(); }

    default void setAlternativeServer(String value) { setDomainCustom(value); }

    default String activeDomain() { return getCurrentDomain(); }

    default String getDefaultServer() { return getCurrentDomain(); }

    default void setDefaultServer(String value) { setCurrentDomain(value); }

    default int getLastChannelPage() { return getChannelSelectedTab(); }

    default String getPhone() { return getPhoneNum(); }

    default void setPhone(String value) { setPhoneNum(value); }

    default int channelTag() { return getCurrentChannelTagId(); }

    default String routeMode() { return getRouteMode(); }

    default void setChannelId(int tagId) { setCurrentChannelTagId(tagId); }

    /** The smart connection's id is the group id kept as the current connection id. */
    default void setSmartChannelId(int id) { setCurrentConnectionId(id); }

    /** Read as -2 (the favourites group) and reset to 0 when the favourites empty. */
    default int getSyncFlag() { return getCurrentConnectionId(); }

    default void setSyncFlag(int id) { setCurrentConnectionId(id); }

    default int connectCount() { return getConnectedCount(); }

    default void setConnectCount(int count) { setConnectedCount(count); }

    default void ignoreUrgentMessage(long time) { setLastUrgent(time); }

    default void setRefreshPending(boolean pending) { setNeedUpdateChannels(pending); }

    /** A channel the server no longer has: the list needs updating. */
    default void setChannelLocked(boolean locked) { setNeedUpdateChannels(locked); }
}
