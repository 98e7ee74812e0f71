/*
 * Function object that, when invoked, builds attributes for one type parameter and passes both to
 * the owner's resolver, returning what resolver.a gives back.
 */
package app.jvm.typeattributes;

import hh.j_2;

import hi.d1_2;
import hi.h1_2;
import hi.n0_2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import sg.g_2;
import sg.w0_2;

public final class DefaultTypeComputation extends Lambda implements Function0 {
   public final TypeResolverContext owner;
   public final w0_2 typeParameter;
   public final JavaTypeAttributes attributes;
   public final d1_2 typeResolver;
   public final j_2 context;

   public DefaultTypeComputation(TypeResolverContext owner, w0_2 typeParameter, JavaTypeAttributes attributes, d1_2 typeResolver, j_2 context) {
      super(0);
      this.owner = owner;
      this.typeParameter = typeParameter;
      this.attributes = attributes;
      this.typeResolver = typeResolver;
      this.context = context;
   }

   public final Object invoke() {
      h1_2 resolver = this.owner.resolver;
      w0_2 parameter = this.typeParameter;
      JavaTypeAttributes current = this.attributes;
      g_2 classifier = this.typeResolver.p();
      n0_2 defaultType;
      // When p() gives null, defaultType stays null and the first copy stores null as the default
      // type.
      if(classifier != null) {
         defaultType = classifier.s();
      } else {
         defaultType = null;
      }

      // Mask 31 keeps the first five fields and takes only defaultType from the argument; the next
      // copy, with mask 59, keeps everything but isRaw, which comes from context.z().
      current = JavaTypeAttributes.copy(current, 0, false, null, defaultType, 31);
      return resolver.a(parameter, JavaTypeAttributes.copy(current, 0, this.context.z(), null, null, 59));
   }
}
