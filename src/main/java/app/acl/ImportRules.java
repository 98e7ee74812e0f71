/*
 * Locates rule files in the app's private files directory. getAclFile builds a File there whose
 * name comes from passing the given name and the ".acl" suffix to a_2.c.
 */
package app.acl;

import android.content.Context;

import f.a_2;

import java.io.File;
import java.util.regex.Pattern;

@SuppressWarnings("ConstantConditions")
public final class ImportRules {

  private static final String ACL_SUFFIX = ".acl";

  // Pattern of an IMPORT_URL line
  private static final Pattern importPatternUrl = Pattern.compile("^IMPORT_URL\\s*<(.+)>\\s*$");

  public static final int VERSION = 0;

  @SuppressWarnings("SameParameterValue")
  public static final class AclFileLocator {
    public static File getAclFile(Context context, String toFilename) {
      return new File(context.getFilesDir(), a_2.c(toFilename, ACL_SUFFIX));
    }
  }

}
