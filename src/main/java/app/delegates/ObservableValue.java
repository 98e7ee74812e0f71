/*
 * Holds one value for a delegated Kotlin property and lets subclasses veto or react to writes:
 * setValue asks beforeChange first, and only on true stores the value and calls afterChange.
 */
package app.delegates;

import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;

public abstract class ObservableValue<V> implements ReadWriteDelegate<Object, V> {
   private V value;

   public ObservableValue(V value) {
      this.value = value;
   }

   public void afterChange(KProperty<?> property, V oldValue, V newValue) {
      Intrinsics.checkNotNullParameter(property, "property");
   }

   public boolean beforeChange(KProperty<?> property, V oldValue, V newValue) {
      Intrinsics.checkNotNullParameter(property, "property");
      return true;
   }

   public V getValue(Object thisRef, KProperty<?> property) {
      Intrinsics.checkNotNullParameter(property, "property");
      return this.value;
   }

   public void setValue(Object thisRef, KProperty<?> property, V value) {
      Intrinsics.checkNotNullParameter(property, "property");
      V oldValue = this.value;
      // oldValue is read before the store so afterChange sees both values; a false from
      // beforeChange leaves the value as it was and skips afterChange.
      if(this.beforeChange(property, oldValue, value)) {
         this.value = value;
         this.afterChange(property, oldValue, value);
      }

   }
}
