/*
 * Plays a drop-out animation on the splash light, then compares this build's version code with one
 * held in Firebase Remote Config before opening MainActivity. onCreate sets the binding that every
 * later step uses, and onStart posts lightRunnable, whose animation listener starts
 * checkAppVersionCode when the animation ends. An older build gets a dialog that back presses and
 * outside taps cannot close, offering the store page or an exit. A current build, or a failed
 * fetch, starts MainActivity and finishes this activity.
 */
package belrenex.schnapsen.game66;

import android.animation.Animator;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import belrenex.schnapsen.game66.databinding.ActivitySplashBinding;
import belrenex.schnapsen.game66.defvalues.RemoteConfigKeyDef;

/*
  An activity to display and animate the app's splash light
 */

public class SplashActivity extends BaseActivity {
    private ActivitySplashBinding binding;
    /**
     * Created once per activity instance, and each onStart posts this same runnable again, so
     * every return to the foreground replays the animation and the version check.
     */
    private Runnable lightRunnable = new Runnable() {
        @Override
        public void run() {
            // The version check begins only once this one-second animation has ended.
            YoYo.with(Techniques.DropOut)
                    .duration(1000)
                    .withListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animator) {

                        }

                        @Override
                        public void onAnimationEnd(Animator animator) {
                            checkAppVersionCode();
                        }

                        @Override
                        public void onAnimationCancel(Animator animator) {

                        }

                        @Override
                        public void onAnimationRepeat(Animator animator) {

                        }

                        @Override
                        public void onAnimationStart(Animator animation, boolean isReverse) {

                        }

                        @Override
                        public void onAnimationEnd(Animator animation, boolean isReverse) {
                            // Android 8 and later call only this overload, older versions only
                            // the one-argument one above, which starts the version check.
                            onAnimationEnd(animation);
                        }
                    })
                    .playOn(binding.splashLight);

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySplashBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Posting to the view queues the animation behind the current layout pass instead of
        // starting it inside onStart.
        binding.splashLight.post(lightRunnable);
    }


    /*
    Check whether the device installed app version is out dated
    or not and if needed give the user the chance to update their app version
     */
    private void checkAppVersionCode() {
        // fetchAndActivate makes fetched values readable in the same callback. The listener runs
        // on the main thread, which the toast, the dialog and the navigation need.
        FirebaseRemoteConfig firebaseRemoteConfig=FirebaseRemoteConfig.getInstance();
        firebaseRemoteConfig.fetchAndActivate()
                .addOnCompleteListener(task -> {
                    // A failed fetch shows the exception message, if there is one, and moves on
                    // to MainActivity without the version check.
                    if(task.isSuccessful()){
                        // Example: a remote value of 22 against this build's 21 shows the update
                        // dialog, while a remote value of 21 or lower proceeds to MainActivity.
                        long latestVersionCode=firebaseRemoteConfig.getLong(RemoteConfigKeyDef.ANDROID_VERSION_CODE);
                        // version code of this build
                        long currentVersionCode= 21L;
                        if(currentVersionCode<latestVersionCode){
                            showUpdateDialog();
                        }else{
                            // finish removes the splash from the back stack, so pressing back in
                            // MainActivity does not return here.
                            binding.splashLight.postDelayed(() -> {
                                startActivity(new Intent(SplashActivity.this, MainActivity.class));
                                finish();
                            },1000);
                        }
                    }else{
                        // A failed task can carry no exception, so the toast appears only when
                        // there is one.
                        if(task.getException()!=null){
                            Toast.makeText(this,
                                    task.getException().getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                        }
                        startActivity(new Intent(SplashActivity.this, MainActivity.class));
                        finish();
            }
        });
    }

    /**
     * Both buttons dismiss the dialog. The positive one opens the app's store page without
     * finishing this activity, so coming back runs onStart again and repeats the check. The
     * negative one ends the whole process.
     */
    private void showUpdateDialog() {
        new AlertDialog.Builder(SplashActivity.this)
                .setMessage(R.string.update_dialog_message)
                .setPositiveButton(R.string.update_dialog_positive_button, (dialogInterface, i) -> {
                    Intent intent=new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("market://details?id=belrenex.schnapsen.game66"));
                    startActivity(intent);
                })
                .setNegativeButton(R.string.update_dialog_negative_button, (dialogInterface, i) -> System.exit(0))
                .setCancelable(false)
                .create()
                .show();
    }
}
