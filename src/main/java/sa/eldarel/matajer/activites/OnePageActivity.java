/*
 * Picks one fragment from the FRAGMENT_TYPE extra, sets the matching title, and places the
 * fragment in one_page_container. When the type matches no case, the activity finishes at once. On
 * recreation the fragment manager restores the earlier fragment, so the choice runs only on first
 * creation. The up arrow behaves like Back.
 */
package sa.eldarel.matajer.activites;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import java.io.Serializable;

import sa.eldarel.matajer.R;
import sa.eldarel.matajer.fragments.AccountTabFragments.PageFragment;
import sa.eldarel.matajer.fragments.AddressFragments.AddAddressFromMapFragment;
import sa.eldarel.matajer.fragments.AddressFragments.AddAddressInformationsFragment;
import sa.eldarel.matajer.fragments.CartTabFragments.CompleteOrderFragment;
import sa.eldarel.matajer.models.DeliveryAddress;
import sa.eldarel.matajer.utility.AppConst;

/**
 * Shows one screen chosen by the FRAGMENT_TYPE extra: 30 the store's terms page, 22 with HAS_DATA
 * the address form for DATA (a new address when DATA is absent), 22 without it the map picker, 37
 * checkout.
 */
public class OnePageActivity extends AppCompatActivity {

    @Override
    protected void attachBaseContext(Context newBase) {
        // Uses the same saved language as MainActivity, so titles and strings match the rest of
        // the app.
        super.attachBaseContext(MainActivity.localized(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_one_page);
        if (getSupportActionBar() != null)
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The restored fragment is already in the container; adding it again would stack a second
        // copy over it.
        if (savedInstanceState != null)
            return;

        Fragment fragment = null;
        Bundle args = new Bundle();
        // A missing extra reads as 0, matches no case and ends in finish().
        switch (getIntent().getIntExtra("FRAGMENT_TYPE", 0)) {
            case 30:
                setTitle(R.string.title_terms);
                fragment = new PageFragment();
                break;
            case 22:
                if (getIntent().getBooleanExtra("HAS_DATA", false)) {
                    setTitle(R.string.title_address);
                    Serializable address = getIntent().getSerializableExtra("DATA");
                    // With HAS_DATA set but DATA absent, an empty DeliveryAddress is passed, so
                    // the form always finds an address object.
                    args.putSerializable("DATA", address != null ? address : new DeliveryAddress());
                    fragment = new AddAddressInformationsFragment();
                } else {
                    setTitle(R.string.title_pick_location);
                    fragment = new AddAddressFromMapFragment();
                }
                break;
            case AppConst.FRAGMENT_TYPE_OnePageActivity:
                setTitle(R.string.title_complete_order);
                fragment = new CompleteOrderFragment();
                break;
        }
        if (fragment == null) {
            finish();
            return;
        }
        // Arguments are empty except in the address-form case.
        fragment.setArguments(args);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.one_page_container, fragment)
                .commit();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Returning true reports the up action as handled.
        onBackPressed();
        return true;
    }
}
