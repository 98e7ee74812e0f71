/*
 * Holds a name and an ACL string as an immutable pair with field-by-field equality, and provides a
 * DiffUtil callback that compares entries with that same equality.
 */
package app.evtenor;

import kotlin.jvm.internal.Intrinsics;

public final class Acl {
    public final String name;

    public final String acl;

    public Acl( String name, String acl ) {
        this.name = name;
        this.acl = acl;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        else if (!(other instanceof Acl)) {
            return false;
        }
        Acl acl1 = (Acl) other;
        // Intrinsics.areEqual compares without throwing on null, so equals accepts null fields.
        if (!Intrinsics.areEqual(name, acl1.name)) {
            return false;
        }
        if (!Intrinsics.areEqual(acl, acl1.acl)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // hashCode dereferences both fields, so a null name or acl throws NullPointerException
        // here.
        int i = name.hashCode();
        // Example: name "a" (97) and acl "b" (98) give 98 + 97 * 31 = 3105.
        return acl.hashCode() + (i * 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("Acl(name=");
        sb.append(name);
        sb.append( ", acl=" ).append( acl ).append( ")" );
        return sb.toString();
    }

    public static final androidx.recyclerview.widget.DiffUtil.ItemCallback<Acl> diffCallback
            = new androidx.recyclerview.widget.DiffUtil.ItemCallback<Acl>() {
        @Override
        public final boolean areItemsTheSame(Acl obj, Acl obj2) {
            // Items count as the same only when both fields match, so an entry whose acl changes
            // is seen as a different item, not a changed one.
            return Intrinsics.areEqual( (Acl) obj, (Acl) obj2 );
        }

        @Override
        public final boolean areContentsTheSame(Acl obj, Acl obj2) {
            return Intrinsics.areEqual( (Acl) obj, (Acl) obj2 );
        }
    };
}
