/*
 * Contract for producing a user-agent string.
 */
package app.versioning;

public interface HeartBeatInfo {

    public String getUserAgent();

}
