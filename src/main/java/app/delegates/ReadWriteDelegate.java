/*
 * Get and set a property's value of type V for an owner of type T.
 */
package app.delegates;

import kotlin.reflect.KProperty;

public interface ReadWriteDelegate<T, V> {
   V getValue(T thisRef, KProperty<?> property);

   void setValue(T thisRef, KProperty<?> property, V value);
}
