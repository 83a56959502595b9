/*
 * Two-letter language codes that OtherAppDialogFragment uses to pick a database node.
 */
package belrenex.schnapsen.game66.defvalues;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface LanguageDef {
    String TURKISH = "tr";
    String ENGLISH = "en";
}
