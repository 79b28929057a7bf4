package sa.eldarel.matajer.activites;

import android.content.Context;
import android.os.Bundle;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import sa.eldarel.matajer.R;
import sa.eldarel.matajer.fragments.CallBackListener;
import sa.eldarel.matajer.fragments.SignFragments.ForgetPasswordFragment;
import sa.eldarel.matajer.fragments.SignFragments.SignInFragment;
import sa.eldarel.matajer.fragments.SignFragments.SignUpFragment;

/**
 * Hosts sign-in (FRAGMENT_TYPE 1, also the default), sign-up and forgot-password, one at a time.
 * The fragments finish this activity themselves once the user is signed in.
 */
public class SignActivity extends AppCompatActivity implements CallBackListener {

    @Override
    protected void attachBaseContext(Context newBase) {
        // Resources load in the saved language, as in MainActivity.
        super.attachBaseContext(MainActivity.localized(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_sign);
        // Only on a fresh start; after recreation the manager restores the shown screen.
        if (savedInstanceState == null)
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.sign_container, new SignInFragment())
                    .commit();
    }

    /**
     * Sign-up and forgot-password go over sign-in, so Back returns to it.
     */
    private void show(Fragment fragment) {
        // Replace drops sign-in's view; popping the entry brings sign-in back.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.sign_container, fragment)
                .addToBackStack(null)
                .commit();
    }

    /**
     * 0: back to sign-in; 2: forgot password with the typed e-mail (or null); 3: sign-up.
     */
    @Override
    public void onCallBack(int code, Object data) {
        switch (code) {
            case 0:
                // Pops every entry, leaving the first sign-in, which was added without a
                // back-stack entry.
                getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                break;
            case 2: {
                Bundle args = new Bundle();
                // Null stays null; any other object is passed as its toString.
                args.putString("DATA", data == null ? null : data.toString());
                Fragment fragment = new ForgetPasswordFragment();
                fragment.setArguments(args);
                show(fragment);
                break;
            }
            case 3:
                // Codes other than 0, 2 and 3 are ignored.
                show(new SignUpFragment());
                break;
        }
    }
}
