/*
 * Extends a_2 with a stored context and a lazily built, cached intercepted value. The context
 * comes from the constructor or, in the one-argument form, from the completion's getContext.
 * intercepted asks the context element under tf.e_2.a_2.a once and reuses the answer.
 * releaseIntercepted passes that value to y0 on the same element and then replaces the cache with
 * b_2.a.
 */
package vf;

import cg.n_2;

public abstract class c_2 extends a_2 {
   private final tf.f_2 _context;
   /**
    * transient, so the cached value is skipped by Java serialization.
    */
   private transient tf.d_2<Object> intercepted;

   public c_2(tf.d_2<Object> completion, tf.f_2 context) {
      super(completion);
      this._context = context;
   }

   public c_2(tf.d_2<Object> completion) {
      this(completion, completion != null ? completion.getContext() : null);
   }

   @Override
   public tf.f_2 getContext() {
      tf.f_2 context = this._context;
      n_2.c(context);
      return context;
   }

   public final tf.d_2<Object> intercepted() {
      tf.d_2 result = this.intercepted;
      if (result == null) {
         tf.e_2 interceptor = this.getContext().a(tf.e_2.a_2.a);
         // Falls back to this when the context has no such element or P returns null. The fallback
         // is cached too, so the lookup runs only while the cache is null.
         if (interceptor == null || (result = interceptor.P(this)) == null) {
            result = this;
         }

         this.intercepted = result;
      }

      return result;
   }

   @Override
   public void releaseIntercepted() {
      tf.d_2<Object> current = this.intercepted;
      // y0 receives only a value other than this; in every case the cache is then set to b_2.a.
      if (current != null && current != this) {
         tf.f_2 context = this.getContext();
         int ignored = tf.e_2.n0;
         tf.f_2.b_2 element = context.a(tf.e_2.a_2.a);
         n_2.c(element);
         ((tf.e_2) element).y0(current);
      }

      this.intercepted = b_2.a;
   }
}
