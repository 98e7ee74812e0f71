/*
 * Result holder made of a status word, a channel configuration and a message. The int mask lets
 * callers leave any of the three arguments to a default.
 */
package app.channel3;

import org.jetbrains.annotations.NotNull;

import com.evnozo.core.repository.entity.ChannelConfig;

import kotlin.jvm.internal.Intrinsics;

public final class ChannelStatus {
    @NotNull
    public final String value;
    @NotNull
    public final ChannelConfig config;
    @NotNull
    public final String message;

    public ChannelStatus(String value, ChannelConfig config, String message, int i) {
        // Bit 1 substitutes "succeed", bit 2 a new ChannelConfig, and bit 4 an empty message. Each
        // default is applied before the null checks, so a null argument passes only when its bit
        // is set.
        value = (i & 1) != 0 ? "succeed" : value;
        config = (i & 2) != 0 ? new ChannelConfig() : config;
        message = (i & 4) != 0 ? "" : message;
        Intrinsics.checkNotNullParameter(value, "value");
        Intrinsics.checkNotNullParameter(config, "config");
        Intrinsics.checkNotNullParameter(message, "message");
        this.value = value;
        this.config = config;
        this.message = message;
    }

    public ChannelStatus() {
        // 7 sets all three bits, so every field takes its default.
        this(null, null, null, 7);
    }
}
