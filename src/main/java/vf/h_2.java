/*
 * Adds a fixed arity to g_2, returned by getArity. Its toString, for an instance with no
 * completion, renders through e0_2.a.g instead of the inherited text.
 */
package vf;

import cg.e0_2;
import cg.n_2;

public abstract class h_2 extends g_2 implements cg.h_2<Object> {
   public final int a;

   public h_2(int arity, tf.d_2<Object> completion) {
      super(completion);
      this.a = arity;
   }

   @Override
   public final int getArity() {
      return this.a;
   }

   @Override
   public final String toString() {
      String text;
      if (this.getCompletion() == null) {
         text = e0_2.a.g(this);
         n_2.e(text, "renderLambdaToString(this)");
      } else {
         text = super.toString();
      }

      return text;
   }
}
