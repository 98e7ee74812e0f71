package app.settings;

import java.util.ArrayList;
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

    void setLastClickRecords(ArrayList<Integer> records);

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

}
