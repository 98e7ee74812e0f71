/*
 * Value object pairing an event type string with a UserInfo, and equality and hashing use both
 * fields.
 */
package event;

import kotlin.jvm.internal.Intrinsics;

import com.evnozo.core.repository.entity.UserInfo;

public final class UserEvent {
    public final String type;
    public final UserInfo user;

    public UserEvent(String type, UserInfo user) {
        this.type = type;
        this.user = user;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UserEvent)) {
            return false;
        }
        UserEvent userEvent = (UserEvent) obj;
        // areEqual counts two nulls as equal and otherwise uses equals.
        if (!Intrinsics.areEqual(this.type, userEvent.type)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.user, userEvent.user)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Computed as 31 times the type hash plus the user hash, so a type hash of 7 and a user
        // hash of 3 give 220. Both fields must be non-null here.
        return this.user.hashCode() + (this.type.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "UserEvent(type=" + this.type + ", user=" + this.user + ")";
    }
}
