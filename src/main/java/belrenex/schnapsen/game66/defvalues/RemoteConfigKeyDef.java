/*
 * Key-name constants. The annotation is dropped after compilation, and the String values are
 * inlined wherever they are used.
 */
package belrenex.schnapsen.game66.defvalues;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface RemoteConfigKeyDef {
    String ANDROID_VERSION_CODE = "androidVersionCode";
    String REVIEW_TOTAL_GAME_COUNT = "androidReviewGameCount";
}
