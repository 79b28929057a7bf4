/*
 * Shows a horizontal strip of the next DAYS_AHEAD days, fetches the periods the server still
 * offers for the chosen day, and lets the user pick one before posting the pair. The fields carry
 * state between the callbacks. selectedDate marks which day's reply is still wanted. selectedTime
 * and the save button follow the period list, and times backs the period adapter. The first load
 * and every day tap go through loadTimes, which resets that state before it sends each request.
 */
package sa.eldarel.matajer.CustomViews;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

import sa.eldarel.matajer.R;
import sa.eldarel.matajer.adapters.productDetailsAdapter.OptionContentAdapter;
import sa.eldarel.matajer.models.Product;
import sa.eldarel.matajer.models.ProductDetails.OptionContent;
import sa.eldarel.matajer.utility.AppConst;
import sa.eldarel.matajer.webConnection.InternetConnectionChecker;
import sa.eldarel.matajer.webConnection.WebServiceFunctions;
import sa.eldarel.matajer.webConnection.interfaces.OnFetchDataListener;

import timber.log.Timber;

/**
 * Reservation picker for the product in the "DATA" argument: a day out of the coming
 * DAYS_AHEAD days, then one of the time periods the server still offers on that day. Save posts
 * the choice as an Appointment on the default EventBus and dismisses.
 */
public class BottomSheet_Appointments_Fragment extends BottomSheetDialogFragment {

    /**
     * Number of consecutive days offered, starting with today; dates and the day list each get
     * exactly this many entries.
     */
    private static final int DAYS_AHEAD = 30;

    private Product product;
    /**
     * Server form of each day ("yyyy-MM-dd"), in the order of the day list.
     */
    private final ArrayList<String> dates = new ArrayList<>();
    /**
     * Periods of the selected day, in the order the server sent them; cleared on every loadTimes
     * call and filled only by a reply for the day still selected.
     */
    private final ArrayList<OptionContent> times = new ArrayList<>();
    /**
     * Server date of the day last requested; a reply for any other date is ignored.
     */
    private String selectedDate;
    /**
     * Chosen period text; it is null until the user taps a period and is reset whenever the day
     * changes.
     */
    private String selectedTime;

    private RecyclerView rvTimes;
    private TextView lblNoTimes, btnSave;
    private ProgressBar progressBar;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.bottom_sheet_appointments, container, false);
        AppConst.applyFont(false, getActivity(), v);

        // The product's id is sent with every period request.
        product = (Product) getArguments().getSerializable("DATA");

        RecyclerView rvDays = v.findViewById(R.id.rv_days);
        rvTimes = v.findViewById(R.id.rv_times);
        lblNoTimes = v.findViewById(R.id.lbl_no_times);
        progressBar = v.findViewById(R.id.progress_times);
        btnSave = v.findViewById(R.id.btn_save);

        v.findViewById(R.id.btn_close).setOnClickListener(view -> dismiss());

        // The days shown start today; e.g. "Mon 05 Jan" is sent as "2026-01-05".
        SimpleDateFormat serverFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        // The server string uses Locale.US so its digits and month are never localized, while the
        // visible label follows the device locale.
        SimpleDateFormat labelFormat = new SimpleDateFormat("EEE dd MMM", Locale.getDefault());
        ArrayList<OptionContent> days = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();
        // The calendar moves one day per pass, so index i of dates and of days is the same day,
        // and a tapped position maps back through dates.get(position).
        for (int i = 0; i < DAYS_AHEAD; i++) {
            dates.add(serverFormat.format(calendar.getTime()));
            // The id of each day equals its position in the list.
            days.add(new OptionContent(i, labelFormat.format(calendar.getTime())));
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }

        rvDays.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
        // A tapped day reloads the periods for the server date at that position.
        rvDays.setAdapter(new OptionContentAdapter(0, getActivity(), R.layout.row_option_content, days, position -> loadTimes(dates.get(position))));
        rvTimes.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));

        // Save is enabled only from a period tap and disabled again by loadTimes, so a posted
        // Appointment always carries a period of the current day.
        btnSave.setEnabled(false);
        btnSave.setOnClickListener(view -> {
            EventBus.getDefault().post(new Appointment(selectedDate, selectedTime));
            dismiss();
        });

        // Index 0 is today, so today's periods are requested as soon as the sheet opens.
        loadTimes(dates.get(0));
        return v;
    }

    /**
     * Asks the server for the periods still free on this day; the save button waits for a period.
     */
    private void loadTimes(String date) {
        // Recorded before the request so that the reply handlers can tell whether their day is
        // still the chosen one.
        selectedDate = date;
        selectedTime = null;
        btnSave.setEnabled(false);
        times.clear();
        // Removing the old adapter keeps the previous day's periods from being tapped while the
        // new ones load.
        rvTimes.setAdapter(null);
        lblNoTimes.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);

        // With no connection, no request is sent and the no-internet message takes the place of
        // the list.
        InternetConnectionChecker.isConnectedToInternet(getActivity(), isConnected -> {
            if (!isConnected) {
                showNoTimes(getString(R.string.lbl_no_internet));
                return;
            }
            WebServiceFunctions.getReservationDayPeriod(getActivity(), product.getId(), date, "", new OnFetchDataListener() {
                @Override
                public void onSuccess(String value) {
                    Timber.d("getReservationDayPeriod %s", value);
                    // A late reply for a day that is no longer chosen is dropped.
                    if (!isAdded() || !date.equals(selectedDate)) return;
                    try {
                        JSONObject jsonObjectMain = new JSONObject(value);
                        // When status is false, the server's own message is shown instead of
                        // periods.
                        if (jsonObjectMain.getBoolean("status")) {
                            // Expected shape: status true with items.times as an array of strings;
                            // a missing key or wrong type throws and is handled by the catch
                            // below.
                            JSONArray items = jsonObjectMain.getJSONObject("items").getJSONArray("times");
                            for (int i = 0; i < items.length(); i++)
                                times.add(new OptionContent(i, items.getString(i)));
                            // An empty array shows the no-times message and leaves save disabled.
                            if (times.isEmpty()) {
                                showNoTimes(getString(R.string.no_reservation_times));
                                return;
                            }
                            progressBar.setVisibility(View.GONE);
                            // A period tap stores its text and enables save; the day and period
                            // are read only when save is pressed.
                            rvTimes.setAdapter(new OptionContentAdapter(-1, getActivity(), R.layout.row_option_content, times, position -> {
                                selectedTime = times.get(position).getContent();
                                btnSave.setEnabled(true);
                            }));
                        } else
                            showNoTimes(jsonObjectMain.getString("message"));
                    } catch (Exception e) {
                        // Any parsing error falls back to the generic no-times message.
                        Timber.e(e, "error");
                        showNoTimes(getString(R.string.no_reservation_times));
                    }
                }

                @Override
                public void onFail(String error) {
                    // Same staleness guard as onSuccess: an error for a day no longer chosen, or
                    // after the sheet is gone, is dropped.
                    if (isAdded() && date.equals(selectedDate)) showNoTimes(error);
                }
            });
        });
    }

    /**
     * The period list is already empty here, because loadTimes removed its adapter.
     */
    private void showNoTimes(String message) {
        progressBar.setVisibility(View.GONE);
        lblNoTimes.setVisibility(View.VISIBLE);
        lblNoTimes.setText(message);
    }
}
