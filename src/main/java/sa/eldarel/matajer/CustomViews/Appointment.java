/*
 * Immutable value that carries a chosen reservation day and time period as plain strings. It is
 * built once by the sender and read through its getters by whichever EventBus subscriber receives
 * it.
 */
package sa.eldarel.matajer.CustomViews;

/**
 * EventBus event: the reservation date and time picked in BottomSheet_Appointments_Fragment.
 */
public class Appointment {
    private final String selectedDate;
    private final String selecteReserveTime;

    public Appointment(String selectedDate, String selecteReserveTime) {
        this.selectedDate = selectedDate;
        this.selecteReserveTime = selecteReserveTime;
    }

    public String getSelectedDate() { return selectedDate; }
    public String getSelecteReserveTime() { return selecteReserveTime; }

    @Override
    public String toString() {
        // Text form meant for logging; a null field prints as "null".
        return "Appointment{selectedDate=" + selectedDate + ", selecteReserveTime=" + selecteReserveTime + "}";
    }
}
