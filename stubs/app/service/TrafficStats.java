// Stand-in for the VPN core's traffic counters (bytes and rates sent and received).
package app.service;

public final class TrafficStats {
    public long txRate;
    public long rxRate;
    public long txTotal;
    public long rxTotal;
}
