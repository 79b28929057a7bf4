/*
 * Hosts a MapView and forwards each fragment lifecycle step to it, as a MapView used outside
 * MapFragment needs. The map arrives asynchronously. Until then map is null and the next button
 * returns START. The binding is nulled in onDestroyView, so the callbacks that can run after that
 * check it first.
 */
package sa.eldarel.matajer.fragments.AddressFragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;

import sa.eldarel.matajer.databinding.FragmentAddAddressFromMapBinding;

/**
 * Picks a location: the user moves the map under its centre and taps next; the activity returns
 * "result" = "<lat>_<lng>" of the centre. While the map cannot load (no Google Play services) the
 * centre stays the starting one.
 */
public class AddAddressFromMapFragment extends Fragment {

    /**
     * Starting centre in latitude and longitude degrees, shown at zoom 12 once the map is ready.
     */
    private static final LatLng START = new LatLng(24.7136, 46.6753);

    private FragmentAddAddressFromMapBinding binding;
    private GoogleMap map;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentAddAddressFromMapBinding.inflate(inflater, container, false);
        binding.mapView.onCreate(savedInstanceState);
        binding.mapView.getMapAsync(googleMap -> {
            map = googleMap;
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(START, 12));
        });
        binding.btnNext.setOnClickListener(v -> {
            // For example, a camera target of 24.5, 46.9 gives the string 24.5_46.9, using Java's
            // default double formatting.
            LatLng centre = map != null ? map.getCameraPosition().target : START;
            Intent result = new Intent();
            result.putExtra("result", centre.latitude + "_" + centre.longitude);
            // RESULT_OK and the string go back to the activity's caller, and the activity closes
            // right after.
            requireActivity().setResult(Activity.RESULT_OK, result);
            requireActivity().finish();
        });
        return binding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        binding.mapView.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        binding.mapView.onResume();
    }

    @Override
    public void onPause() {
        // Pause and stop reach the map before the fragment's own handling; start and resume reach
        // it after.
        binding.mapView.onPause();
        super.onPause();
    }

    @Override
    public void onStop() {
        binding.mapView.onStop();
        super.onStop();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // onSaveInstanceState can run after onDestroyView has nulled binding, so binding is
        // checked here.
        if (binding != null)
            binding.mapView.onSaveInstanceState(outState);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        if (binding != null)
            binding.mapView.onLowMemory();
    }

    @Override
    public void onDestroyView() {
        // The MapView is destroyed with the view it belongs to, not with the fragment, which can
        // outlive its view.
        binding.mapView.onDestroy();
        binding = null;
        super.onDestroyView();
    }
}
