/*
 * Immutable value with six fields: usage, flexibility, isRaw, an annotation-parameter flag, a set
 * of visited type parameters and an optional default type. Every change goes through copy, whose
 * mask picks which fields come from the source; d and withFlexibility are fixed-mask calls to it.
 * equals and hashCode use only defaultType, usage, flexibility, isRaw and the annotation flag, so
 * the visited set never affects equality.
 */
package app.jvm.typeattributes;

import util.DialogUtils;

import cg.m_2;

import ch.f_2;

import hi.n0_2;
import hi.y_2;

import java.util.Set;

import kotlin.jvm.internal.Intrinsics;

import pf.m0_2;

import sg.w0_2;

import v.g_2;

public final class JavaTypeAttributes extends y_2 {
   public final int howThisTypeIsUsed;
   public final int flexibility;
   public final boolean isRaw;
   public final boolean isForAnnotationParameter;
   public final Set<w0_2> visitedTypeParameters;
   public final n0_2 defaultType;

   // Each set bit of mask takes that value from attributes instead of the argument.
   public static JavaTypeAttributes copy(JavaTypeAttributes attributes, int flexibility, boolean isRaw, Set visitedTypeParameters, n0_2 defaultType, int mask) {
      // howThisTypeIsUsed and isForAnnotationParameter have no argument, so a clear bit 1 gives 0
      // and a clear bit 8 gives false.
      int howThisTypeIsUsed;
      if((mask & 1) != 0) {
         howThisTypeIsUsed = attributes.howThisTypeIsUsed;
      } else {
         howThisTypeIsUsed = 0;
      }

      if((mask & 2) != 0) {
         flexibility = attributes.flexibility;
      }

      if((mask & 4) != 0) {
         isRaw = attributes.isRaw;
      }

      boolean isForAnnotationParameter = (mask & 8) != 0 ? attributes.isForAnnotationParameter : false;

      if((mask & 16) != 0) {
         visitedTypeParameters = attributes.visitedTypeParameters;
      }

      if((mask & 32) != 0) {
         defaultType = attributes.defaultType;
      }

      m_2.a(howThisTypeIsUsed, "howThisTypeIsUsed");
      m_2.a(flexibility, "flexibility");
      return new JavaTypeAttributes(howThisTypeIsUsed, flexibility, isRaw, isForAnnotationParameter, visitedTypeParameters, defaultType);
   }

   public final y_2 d(w0_2 typeParameter) {
      Set<w0_2> visited = this.visitedTypeParameters;
      // Mask 47 leaves bit 16 clear, so only visitedTypeParameters comes from the argument: the
      // current set combined with typeParameter via m0_2.O, or DialogUtils.setOf(typeParameter)
      // when there is no set yet.
      return copy(this, 0, false, visited != null?m0_2.O(visited, typeParameter):DialogUtils.setOf(typeParameter), null, 47);
   }

   public final boolean equals(Object other) {
      if(!(other instanceof JavaTypeAttributes)) {
         return false;
      } else {
         JavaTypeAttributes attributes = (JavaTypeAttributes)other;
         if(!Intrinsics.areEqual(attributes.defaultType, this.defaultType)) {
            return false;
         } else if(attributes.howThisTypeIsUsed != this.howThisTypeIsUsed) {
            return false;
         } else if(attributes.flexibility != this.flexibility) {
            return false;
         } else if(attributes.isRaw != this.isRaw) {
            return false;
         } else {
            if(attributes.isForAnnotationParameter != this.isForAnnotationParameter) {
               return false;
            }

            return true;
         }
      }
   }

   /**
    * visitedTypeParameters is left out to match equals; for example, a result of 2 with isRaw true
    * becomes 2 + 62 + 1 = 65 at that step.
    */
   public final int hashCode() {
      n0_2 type = this.defaultType;
      int result;
      if(type != null) {
         result = type.hashCode();
      } else {
         result = 0;
      }

      // Each step adds 31 * result + field to result.
      result += result * 31 + g_2.d(this.howThisTypeIsUsed);
      result += result * 31 + g_2.d(this.flexibility);
      result += result * 31 + (this.isRaw ? 1 : 0);
      return result + result * 31 + (this.isForAnnotationParameter ? 1 : 0);
   }

   public final String toString() {
      return "JavaTypeAttributes(howThisTypeIsUsed=" + f_2.e(this.howThisTypeIsUsed) + ", flexibility=" + TypeAttributeMappings.flexibilityName(this.flexibility) + ", isRaw=" + this.isRaw + ", isForAnnotationParameter=" + this.isForAnnotationParameter + ", visitedTypeParameters=" + this.visitedTypeParameters + ", defaultType=" + this.defaultType + ')';
   }

   public JavaTypeAttributes(int howThisTypeIsUsed, int flexibility, boolean isRaw, boolean isForAnnotationParameter, Set visitedTypeParameters, n0_2 defaultType) {
      // The superclass also receives usage, the visited set and the default type, while
      // flexibility, isRaw and the annotation flag are kept only in this class.
      super(howThisTypeIsUsed, visitedTypeParameters, defaultType);
      m_2.a(howThisTypeIsUsed, "howThisTypeIsUsed");
      m_2.a(flexibility, "flexibility");
      this.howThisTypeIsUsed = howThisTypeIsUsed;
      this.flexibility = flexibility;
      this.isRaw = isRaw;
      this.isForAnnotationParameter = isForAnnotationParameter;
      this.visitedTypeParameters = visitedTypeParameters;
      this.defaultType = defaultType;
   }

   public JavaTypeAttributes(int howThisTypeIsUsed, boolean isRaw, boolean isForAnnotationParameter, Set visitedTypeParameters, int mask) {
      // Here mask bits set defaults instead of copying: bit 2 makes flexibility 1 (INFLEXIBLE by
      // flexibilityName) rather than 0, bits 4 and 8 force false, bit 16 forces a null set, and
      // defaultType is always null.
      this(howThisTypeIsUsed, (mask & 2) != 0 ? 1 : 0, (mask & 4) != 0 ? false : isRaw, (mask & 8) != 0 ? false : isForAnnotationParameter, (mask & 16) != 0 ? null : visitedTypeParameters, null);
   }

   public final n0_2 a() {
      return this.defaultType;
   }

   public final int b() {
      return this.howThisTypeIsUsed;
   }

   public final Set<w0_2> c() {
      return this.visitedTypeParameters;
   }

   /**
    * Mask 61 keeps every field but flexibility, so only that one changes.
    */
   public final JavaTypeAttributes withFlexibility(int flexibility) {
      m_2.a(flexibility, "flexibility");
      return copy(this, flexibility, false, null, null, 61);
   }
}
