/*
 * Immutable value for one channel: three integer identifiers, name, location and gateway strings,
 * a signal level and a favorite flag. The constructor rejects null strings, so equals and hashCode
 * can call into name, location and gateway without null checks. Equality and hashing use all eight
 * fields in the same order, so two instances built from the same values are equal and share a hash
 * code. toString lists the fields in that order too.
 */
package app.channel3;

import kotlin.jvm.internal.Intrinsics;

public final class ChannelSmart {
    public final int sid;
    public final int tagId;
    public final int id;
    public final String name;
    public final String location;
    public final String gateway;
    public final int signalLevel;
    public final boolean isFavorite;

    @Override
    public final int hashCode() {
        // Each step multiplies the running total by 31 and adds the next field. For example, sid 1
        // and tagId 2 give 1*31+2 = 33, and then 33*31 plus id. Overflow wraps silently, which is
        // harmless for a hash.
        int i = ((sid * 31 + tagId) * 31 + this.id) * 31;
        int nameHash = (i + name.hashCode()) * 31;
        int locationHash = (nameHash + location.hashCode()) * 31;
        int result = ((locationHash + gateway.hashCode()) * 31 + signalLevel) * 31;
        int favorite = this.isFavorite ? 1 : 0;
        // The boolean adds 1 when true and 0 when false. The nested conditional resolves to the
        // same two values.
        return result + (favorite != 0 ? 1 : favorite);
    }

    @Override
    public final String toString() {
        int sid = this.sid;
        int tagId = this.tagId;
        int id = this.id;
        String name = this.name;
        String location = this.location;
        String gateway = this.gateway;
        int signalLevel = this.signalLevel;
        boolean isFavorite = this.isFavorite;
        StringBuilder builder = new StringBuilder("ChannelSmart(sid=").append(sid).append(", tagId=").append(tagId).append(", id=");
        builder.append(id);
        builder.append(", name=");
        builder.append(name);
        builder.append(", location=");
        builder.append(location).append(", gateway=").append(gateway).append(", signalLevel=");
        return builder.append(signalLevel).append(", isFavorite=").append(isFavorite).append(")").toString();
    }

    public ChannelSmart(int sid, int tagId, int id, String name, String location, String gateway, int signalLevel, boolean isFavorite) {
        // These checks throw before any field is assigned, so an instance never holds a null
        // string.
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(location, "location");
        Intrinsics.checkNotNullParameter(gateway, "gateway");
        this.sid = sid;
        this.tagId = tagId;
        this.id = id;
        this.name = name;
        this.location = location;
        this.gateway = gateway;
        this.signalLevel = signalLevel;
        this.isFavorite = isFavorite;
    }

    public final int getSid() { return sid; }

    public final int getTagId() { return tagId; }

    /** The channel's own id, stored in the id column. */
    public final int getChannelId() { return id; }

    public final String getName() { return name; }

    public final String getLocation() { return location; }

    public final String getGateway() { return gateway; }

    public final int getSignalLevel() { return signalLevel; }

    public final boolean isFavorite() { return isFavorite; }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ChannelSmart)) {
            return false;
        }
        ChannelSmart other = (ChannelSmart) o;
        // Fields are compared in the same order hashCode combines them, which keeps equal objects
        // hashing alike. The first mismatch returns false.
        if (sid != other.sid) {
            return false;
        }
        if (tagId != other.tagId) {
            return false;
        }
        if (id != other.id) {
            return false;
        }
        // areEqual is a null-tolerant equals. The constructor already forbids nulls here.
        if (!Intrinsics.areEqual(name, other.name)) {
            return false;
        }
        if (!Intrinsics.areEqual(location, other.location)) {
            return false;
        }
        if (!Intrinsics.areEqual(gateway, other.gateway)) {
            return false;
        }
        if (signalLevel != other.signalLevel) {
            return false;
        }
        return isFavorite == other.isFavorite;
    }
}
