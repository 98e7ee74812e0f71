/*
 * Defines lookups of functions, fields and properties by name, along with the sets of names each
 * kind covers. EmptyMemberScope is a stateless shared instance that answers every query with an
 * empty collection or null.
 */
package app.scope2;

import java.util.Collection;
import java.util.Set;

import kotlin.jvm.internal.Intrinsics;

import hh.JavaField;
import hh.JavaMethod;
import hh.JavaProperty;

import kotlin.collections.EmptyList;
import kotlin.collections.EmptySet;

import qh.Name;

public interface MemberScope {
    Set<Name> getFunctionNames();

    JavaField getField(Name name);

    JavaProperty getProperty(Name name);

    /**
     * The implementations here return an empty collection, not null, when no function has the
     * name.
     */
    Collection<JavaMethod> getFunctions(Name name);

    Set<Name> getFieldNames();

    Set<Name> getPropertyNames();

    /**
     * A single shared EMPTY instance. It still rejects a null name, although its answers do not
     * depend on the name.
     */
    final class EmptyMemberScope implements MemberScope {
        public static final EmptyMemberScope EMPTY = new EmptyMemberScope();

        @Override
        public final Collection getFunctions(Name name) {
            Intrinsics.checkNotNullParameter(name, "name");
            return EmptyList.INSTANCE;
        }

        @Override
        public final Set getFunctionNames() {
            return EmptySet.INSTANCE;
        }

        /**
         * null means no field with that name, as in ClassMemberScope.
         */
        @Override
        public final JavaField getField(Name name) {
            Intrinsics.checkNotNullParameter(name, "name");
            return null;
        }

        @Override
        public final JavaProperty getProperty(Name name) {
            Intrinsics.checkNotNullParameter(name, "name");
            return null;
        }

        @Override
        public final Set getPropertyNames() {
            return EmptySet.INSTANCE;
        }

        @Override
        public final Set getFieldNames() {
            return EmptySet.INSTANCE;
        }
    }
}
