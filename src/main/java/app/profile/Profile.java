/*
 * Holds one connection profile's settings in mutable public fields and carries them across Android
 * Parcels. The full constructor rejects null for every reference field. The masked constructor
 * picks defaults bit by bit before delegating to the full one, and copy builds a new instance that
 * mixes kept fields with new values. equals and hashCode cover all nineteen fields. writeToParcel
 * and ProfileCreator.createFromParcel must handle the fields in exactly the same order.
 */
package app.profile;

import android.os.Parcel;
import android.os.Parcelable;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class Profile implements Parcelable {
    /**
     * hashCode dereferences every reference field without a null check, so code that assigns these
     * fields directly must keep them non-null, as the constructors do.
     */
    public int profileId;
    public String name;
    public String host;
    public int port;
    public List<String> dnsServers;
    public String password;
    public String method;
    public boolean ipv6;
    public String timeout;
    public int localPort;
    public String route;
    public boolean udpDns;
    public int mode;
    public String modeConfig;
    public boolean ad;
    public boolean malicious;
    public boolean restart;
    public String sessionId;
    public String userNumber;

    public int hashCode() {
        // This is a 31-multiplier chain over all nineteen fields in declaration order, with
        // booleans counting as 1 or 0; int overflow simply wraps.
        int result = this.profileId * 31;
        result = (result + this.name.hashCode()) * 31;
        result = ((result + this.host.hashCode()) * 31 + this.port) * 31;
        result = (result + this.dnsServers.hashCode()) * 31;
        result = (result + this.password.hashCode()) * 31;
        result = (result + this.method.hashCode()) * 31;
        result = (result + (this.ipv6?1:0)) * 31;
        result = ((result + this.timeout.hashCode()) * 31 + this.localPort) * 31;
        result = (result + this.route.hashCode()) * 31;
        result = ((result + (this.udpDns?1:0)) * 31 + this.mode) * 31;
        result = (result + this.modeConfig.hashCode()) * 31;
        result = (result + (this.ad?1:0)) * 31;
        result = (result + (this.malicious?1:0)) * 31;
        result = (result + (this.restart?1:0)) * 31;
        result = (result + this.sessionId.hashCode()) * 31;
        // userNumber is added without a final multiply, which ends the chain.
        return this.userNumber.hashCode() + result;
    }

    public String toString() {
        // Prints every field in declaration order. The id is labelled "id" and the list
        // "dnsServer", so not every label matches its field name.
        StringBuilder sb = new StringBuilder("Profile(id=");
        sb.append(this.profileId);
        sb.append(", name=");
        sb.append(this.name);
        sb.append(", host=");
        sb.append(this.host);
        sb.append(", port=");
        sb.append(this.port);
        sb.append(", dnsServer=");
        sb.append(this.dnsServers);
        sb.append(", password=");
        sb.append(this.password);
        sb.append(", method=");
        sb.append(this.method);
        sb.append(", ipv6=");
        sb.append(this.ipv6);
        sb.append(", timeout=");
        sb.append(this.timeout);
        sb.append(", localPort=");
        sb.append(this.localPort);
        sb.append(", route=");
        sb.append(this.route);
        sb.append(", udpDns=");
        sb.append(this.udpDns);
        sb.append(", mode=");
        sb.append(this.mode);
        sb.append(", modeConfig=");
        sb.append(this.modeConfig);
        sb.append(", ad=");
        sb.append(this.ad);
        sb.append(", malicious=");
        sb.append(this.malicious);
        sb.append(", restart=");
        sb.append(this.restart);
        sb.append(", sessionId=");
        sb.append(this.sessionId);
        sb.append(", userNumber=");
        return sb.append(this.userNumber).append(')').toString();
    }

    public Profile() {
        // 524287 is 2^19 - 1, which sets all nineteen mask bits and replaces every argument. The
        // result has id 0, port 8388, an empty DNS list, method "aes-256-cfb", timeout "600",
        // localPort 1080, route "all" and mode 0. Name, host, password, modeConfig, sessionId and
        // userNumber are empty strings, and every boolean is false.
        this(0, null, null, 0, null, null, null, false, null, false, false, null, null, 524287);
    }

    public Profile(int profileId, String name, String host, int port, List<String> dnsServers, String password, String method, boolean ipv6, String timeout, int localPort, String route, boolean udpDns, int mode, String modeConfig, boolean ad, boolean malicious, boolean restart, String sessionId, String userNumber) {
        // The names passed here are the ones reported on failure; the list is reported as
        // "dnsServer".
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(host, "host");
        Intrinsics.checkNotNullParameter(dnsServers, "dnsServer");
        Intrinsics.checkNotNullParameter(password, "password");
        Intrinsics.checkNotNullParameter(method, "method");
        Intrinsics.checkNotNullParameter(timeout, "timeout");
        Intrinsics.checkNotNullParameter(route, "route");
        Intrinsics.checkNotNullParameter(modeConfig, "modeConfig");
        Intrinsics.checkNotNullParameter(sessionId, "sessionId");
        Intrinsics.checkNotNullParameter(userNumber, "userNumber");
        this.profileId = profileId;
        this.name = name;
        this.host = host;
        this.port = port;
        this.dnsServers = dnsServers;
        this.password = password;
        this.method = method;
        this.ipv6 = ipv6;
        this.timeout = timeout;
        this.localPort = localPort;
        this.route = route;
        this.udpDns = udpDns;
        this.mode = mode;
        this.modeConfig = modeConfig;
        this.ad = ad;
        this.malicious = malicious;
        this.restart = restart;
        this.sessionId = sessionId;
        this.userNumber = userNumber;
    }

    // Each set bit in mask replaces the matching argument with its default value
    public Profile(int profileId, String name, String host, int port, List list, String password, String method, boolean ipv6, String timeout, boolean ad, boolean malicious, String sessionId, String userNumber, int mask) {
        // udpDns, mode and restart are fixed at false, 0 and false. localPort, route and
        // modeConfig take no caller value; they get their defaults only when bits 512, 1024 and
        // 8192 are set.
        this((mask & 1) != 0 ? 0 : profileId, (mask & 2) != 0 ? "" : name, (mask & 4) != 0 ? "" : host, (mask & 8) != 0 ? 8388 : port, (mask & 16) != 0 ? new ArrayList() : list, (mask & 32) != 0 ? "" : password, (mask & 64) != 0 ? "aes-256-cfb" : method, (mask & 128) != 0 ? false : ipv6, (mask & 256) != 0 ? "600" : timeout, (mask & 512) != 0 ? 1080 : 0, (mask & 1024) != 0 ? "all" : null, false, 0, (mask & 8192) != 0 ? "" : null, (mask & 16384) != 0 ? false : ad, (mask & 32768) != 0 ? false : malicious, false, (131072 & mask) != 0 ? "" : sessionId, (mask & 262144) != 0 ? "" : userNumber);
    }

    // Each set bit in mask keeps the matching field of profile instead of the argument
    public static Profile copy(Profile profile, String newPassword, int newLocalPort, String newRoute, boolean newUdpDns, int newMode, String newModeConfig, boolean newAd, boolean newMalicious, int mask) {
        // Fields with no matching parameter get 0, false or null when their bit is clear. A null
        // fails the checks below, so callers must set bits 2, 4, 16, 64, 256, 131072 and 262144 to
        // keep name, host, dnsServers, method, timeout, sessionId and userNumber.
        int profileId = (mask & 1) != 0 ? profile.profileId : 0;
        String name = (mask & 2) != 0 ? profile.name : null;
        String host = (mask & 4) != 0 ? profile.host : null;
        int port = (mask & 8) != 0 ? profile.port : 0;
        List dnsServers = (mask & 16) != 0 ? profile.dnsServers : null;
        // A field that has a parameter takes the argument when its bit is clear, and that argument
        // must then be non-null if it is a reference. For example, mask 524255 (every bit except
        // 32) keeps everything from profile and replaces only the password.
        String password = (mask & 32) != 0 ? profile.password : newPassword;
        String method = (mask & 64) != 0 ? profile.method : null;
        boolean ipv6 = (mask & 128) != 0 ? profile.ipv6 : false;
        String timeout = (mask & 256) != 0 ? profile.timeout : null;
        int localPort = (mask & 512) != 0 ? profile.localPort : newLocalPort;
        String route = (mask & 1024) != 0 ? profile.route : newRoute;
        boolean udpDns = (mask & 2048) != 0 ? profile.udpDns : newUdpDns;
        int mode = (mask & 4096) != 0 ? profile.mode : newMode;
        String modeConfig = (mask & 8192) != 0 ? profile.modeConfig : newModeConfig;
        boolean ad = (mask & 16384) != 0 ? profile.ad : newAd;
        boolean malicious = (mask & 32768) != 0 ? profile.malicious : newMalicious;
        boolean restart = (mask & 65536) != 0 ? profile.restart : false;
        String sessionId = (mask & 131072) != 0 ? profile.sessionId : null;
        String userNumber = (mask & 262144) != 0 ? profile.userNumber : null;
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(host, "host");
        Intrinsics.checkNotNullParameter(dnsServers, "dnsServer");
        Intrinsics.checkNotNullParameter(password, "password");
        Intrinsics.checkNotNullParameter(method, "method");
        Intrinsics.checkNotNullParameter(timeout, "timeout");
        Intrinsics.checkNotNullParameter(route, "route");
        Intrinsics.checkNotNullParameter(modeConfig, "modeConfig");
        Intrinsics.checkNotNullParameter(sessionId, "sessionId");
        Intrinsics.checkNotNullParameter(userNumber, "userNumber");
        return new Profile(profileId, name, host, port, dnsServers, password, method, ipv6, timeout, localPort, route, udpDns, mode, modeConfig, ad, malicious, restart, sessionId, userNumber);
    }

    @Override
    public int describeContents() {
        // Returns no content flags, since nothing such as a file descriptor is written.
        return 0;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Profile)) {
            return false;
        }
        Profile profile = (Profile) obj;
        // All nineteen fields are compared, the same set that hashCode mixes, so equal profiles
        // always hash alike.
        if (this.profileId != profile.profileId || !Intrinsics.areEqual(this.name, profile.name) || !Intrinsics.areEqual(this.host, profile.host) || this.port != profile.port || !Intrinsics.areEqual(this.dnsServers, profile.dnsServers) || !Intrinsics.areEqual(this.password, profile.password) || !Intrinsics.areEqual(this.method, profile.method) || this.ipv6 != profile.ipv6 || !Intrinsics.areEqual(this.timeout, profile.timeout) || this.localPort != profile.localPort || !Intrinsics.areEqual(this.route, profile.route) || this.udpDns != profile.udpDns || this.mode != profile.mode || !Intrinsics.areEqual(this.modeConfig, profile.modeConfig) || this.ad != profile.ad || this.malicious != profile.malicious || this.restart != profile.restart || !Intrinsics.areEqual(this.sessionId, profile.sessionId) || !Intrinsics.areEqual(this.userNumber, profile.userNumber)) {
            return false;
        }
        return true;
    }

    @Override
    public void writeToParcel(Parcel out, int i) {
        Intrinsics.checkNotNullParameter(out, "out");
        // Booleans are written as 1 or 0 ints. The order of these writes is the wire format, so
        // adding or moving a field means changing createFromParcel in the same way.
        out.writeInt(this.profileId);
        out.writeString(this.name);
        out.writeString(this.host);
        out.writeInt(this.port);
        out.writeStringList(this.dnsServers);
        out.writeString(this.password);
        out.writeString(this.method);
        out.writeInt(this.ipv6 ? 1 : 0);
        out.writeString(this.timeout);
        out.writeInt(this.localPort);
        out.writeString(this.route);
        out.writeInt(this.udpDns ? 1 : 0);
        out.writeInt(this.mode);
        out.writeString(this.modeConfig);
        out.writeInt(this.ad ? 1 : 0);
        out.writeInt(this.malicious ? 1 : 0);
        out.writeInt(this.restart ? 1 : 0);
        out.writeString(this.sessionId);
        out.writeString(this.userNumber);
    }

    public static final class ProfileCreator implements Parcelable.Creator<Profile> {
        @Override
        public Profile createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Java evaluates the arguments left to right, so these reads follow the write order in
            // writeToParcel; any nonzero int reads back as true.
            return new Profile(parcel.readInt(), parcel.readString(), parcel.readString(), parcel.readInt(), parcel.createStringArrayList(), parcel.readString(), parcel.readString(), parcel.readInt() != 0, parcel.readString(), parcel.readInt(), parcel.readString(), parcel.readInt() != 0, parcel.readInt(), parcel.readString(), parcel.readInt() != 0, parcel.readInt() != 0, parcel.readInt() != 0, parcel.readString(), parcel.readString());
        }

        @Override
        public Profile[] newArray(int i) {
            return new Profile[i];
        }
    }

    /**
     * Android looks up this static field by the name CREATOR to rebuild Profile instances from a
     * Parcel.
     */
    public static final Parcelable.Creator<Profile> CREATOR = new ProfileCreator();
}
