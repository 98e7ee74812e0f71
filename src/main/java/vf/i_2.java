/*
 * Mirrors h_2 on top of c_2: it stores an arity returned by getArity. When getCompletion returns
 * null, toString renders through e0_2.a.g instead of the inherited form.
 */
package vf;

import cg.e0_2;
import cg.n_2;

public abstract class i_2 extends c_2 implements cg.h_2<Object> {
   private final int arity;

   /**
    * Passes a null completion, so the c_2 constructor also receives a null context.
    */
   public i_2(int arity) {
      this(arity, null);
   }

   public i_2(int arity, tf.d_2<Object> completion) {
      super(completion);
      this.arity = arity;
   }

   @Override
   public int getArity() {
      return this.arity;
   }

   @Override
   public String toString() {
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
