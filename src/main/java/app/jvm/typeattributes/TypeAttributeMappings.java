/*
 * Static switch tables over 1-based int kinds: one boolean test, one flag-bit mapping and two name
 * lookups.
 */
package app.jvm.typeattributes;

import v.g_2;

public final class TypeAttributeMappings {
   public static int[] _values() {
      return g_2.e(8);
   }

   /**
    * Kinds 1 to 3 give false and kinds 4 and 5 give true; any other value reaches throw null,
    * which throws NullPointerException.
    */
   public static boolean isTrueForFlexibleKinds(int kind) {
      switch(kind) {
      case 1:
         return false;
      case 2:
         return false;
      case 3:
         return false;
      case 4:
         return true;
      case 5:
         return true;
      default:
         throw null;
      }
   }

   /**
    * Each kind from 1 to 7 maps to a distinct power of two, and 64 is never produced; any other
    * value throws NullPointerException.
    */
   public static int toFlagBit(int kind) {
      switch(kind) {
      case 1:
         return 2;
      case 2:
         return 8;
      case 3:
         return 16;
      case 4:
         return 1;
      case 5:
         return 4;
      case 6:
         return 32;
      case 7:
         return 128;
      default:
         throw null;
      }
   }

   public static String conditionName(int condition) {
      switch(condition) {
      case 1:
         return "OTHER";
      case 2:
         return "NEW";
      case 3:
         return "GOOD";
      case 4:
         return "FAIR";
      case 5:
         return "POOR";
      case 6:
         return "USED";
      case 7:
         return "REFURBISHED";
      case 8:
         return "EXCELLENT";
      default:
         throw null;
      }
   }

   /**
    * Unlike the other lookups, an unknown value returns the text "null" instead of throwing, so
    * attributes built with flexibility 0 print flexibility=null.
    */
   public static String flexibilityName(int flexibility) {
      switch(flexibility) {
      case 1:
         return "INFLEXIBLE";
      case 2:
         return "FLEXIBLE_UPPER_BOUND";
      case 3:
         return "FLEXIBLE_LOWER_BOUND";
      default:
         return "null";
      }
   }
}
