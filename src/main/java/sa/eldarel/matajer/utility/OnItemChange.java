package sa.eldarel.matajer.utility;

/**
 * Plus and minus taps on a cart row, by adapter position.
 */
public interface OnItemChange {
    /**
     * position is the row's adapter position at the time of the tap.
     */
    void onPlus(int position);

    void onMinus(int position);
}
