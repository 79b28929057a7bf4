/*
 * Holds one filter choice with its nested sub-choices and the user's picks, and carries them
 * between screens as a Parcelable. The Parcel constructor reads the fields in exactly the order
 * writeToParcel writes them: id, name, sub, parentChecked as an int, the picked sub-choices, then
 * the id list. Nested lists reuse this class's CREATOR, so a whole tree of choices with its
 * selections comes back intact. getSelectedIds and toString derive ids from the picked
 * sub-choices.
 */
package sa.eldarel.matajer.models.ProductDetails;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * One choice of a filter group: a category (with its sub-categories in sub), a trade mark or a
 * rating. The item pickers set parentChecked (the category itself is chosen) and
 * selectedOptionContentsSub (the chosen sub-categories). selectedIdsSub carries plain category ids
 * when the filter is opened for one category.
 */
public class OptionContentFilter implements Parcelable {
    private int id;
    private String name;
    private ArrayList<OptionContentFilter> sub;
    private boolean parentChecked;
    private ArrayList<OptionContentFilter> selectedOptionContentsSub;
    private ArrayList<Integer> selectedIdsSub;

    /**
     * Only selectedIdsSub is set here; id stays 0 and name, sub and the picked sub-choices stay
     * null.
     */
    public OptionContentFilter(ArrayList<Integer> selectedIdsSub) {
        this.selectedIdsSub = selectedIdsSub;
    }

    public OptionContentFilter(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public OptionContentFilter(int id, String name, ArrayList<OptionContentFilter> sub) {
        this.id = id;
        this.name = name;
        this.sub = sub;
    }

    /**
     * readArrayList returns a raw ArrayList, which is assigned to the Integer list unchecked.
     */
    @SuppressWarnings("unchecked")
    protected OptionContentFilter(Parcel in) {
        id = in.readInt();
        name = in.readString();
        // A null list is written by writeTypedList as a length of -1 and read back here as null,
        // so null and empty stay distinct.
        sub = in.createTypedArrayList(CREATOR);
        // The flag travels as an int: 1 for true, 0 for false.
        parentChecked = in.readInt() == 1;
        selectedOptionContentsSub = in.createTypedArrayList(CREATOR);
        // This must pair with writeList in writeToParcel; any change in order on one side shifts
        // every later field on the other.
        selectedIdsSub = in.readArrayList(Integer.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeTypedList(sub);
        dest.writeInt(parentChecked ? 1 : 0);
        dest.writeTypedList(selectedOptionContentsSub);
        dest.writeList(selectedIdsSub);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<OptionContentFilter> CREATOR = new Creator<OptionContentFilter>() {
        @Override
        public OptionContentFilter createFromParcel(Parcel in) {
            return new OptionContentFilter(in);
        }

        @Override
        public OptionContentFilter[] newArray(int size) {
            return new OptionContentFilter[size];
        }
    };

    public int getId() { return id; }
    public String getName() { return name; }
    public ArrayList<OptionContentFilter> getSub() { return sub; }
    public boolean isParentChecked() { return parentChecked; }
    public void setParentChecked(boolean parentChecked) { this.parentChecked = parentChecked; }
    public ArrayList<OptionContentFilter> getSelectedOptionContentsSub() { return selectedOptionContentsSub; }
    public void setSelectedOptionContentsSub(ArrayList<OptionContentFilter> selectedOptionContentsSub) { this.selectedOptionContentsSub = selectedOptionContentsSub; }
    public ArrayList<Integer> getSelectedIdsSub() { return selectedIdsSub; }

    /**
     * Ids of the chosen sub-categories.
     */
    public List<Integer> getSelectedIds() {
        // A new list is built on each call and is never null. Picked sub-choices with ids 5 and 9
        // give [5, 9]; none give [].
        List<Integer> ids = new ArrayList<>();
        if (selectedOptionContentsSub != null)
            for (OptionContentFilter content : selectedOptionContentsSub)
                ids.add(content.getId());
        return ids;
    }

    @Override
    public String toString() {
        return "OptionContentFilter{id=" + id + ", name=" + name + ", parentChecked=" + parentChecked
                + ", selectedIds=" + getSelectedIds() + ", selectedIdsSub=" + selectedIdsSub + "}";
    }
}
