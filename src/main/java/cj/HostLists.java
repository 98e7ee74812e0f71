/*
 * Exposes the API host lists as arrays fixed at class load.
 */
package cj;

/**
 * The API hosts (scheme, host and port; the app adds the paths). The real hosts are not in the
 * tree: both lists come from the system property plex.api.hosts (comma-separated), by default the
 * stand-in backend on this machine (port 80: the domains the app accepts carry no port). It is read once, when this class loads.
 */
public final class HostLists {
    /**
     * Split on commas only, so spaces after a comma stay part of the host string.
     */
    public static final String[] RELEASE_HOSTS = System.getProperty("plex.api.hosts", "http://127.0.0.1").split(",");
    /**
     * The same array object, not a copy.
     */
    public static final String[] DEBUG_HOSTS = RELEASE_HOSTS;
}
