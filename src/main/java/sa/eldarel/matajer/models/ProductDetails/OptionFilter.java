/*
 * Holds one filter group, its choices and the current selection, and passes them between screens
 * as a Parcelable. The Parcel constructor must read the fields in the same order writeToParcel
 * writes them, the lists and the single pick going through OptionContentFilter.CREATOR. The two
 * string methods both walk selectedOptionContents: one builds display text, including picked
 * sub-categories, and the other builds the comma-separated id value for the request. Both give ""
 * when nothing is selected.
 */
package sa.eldarel.matajer.models.ProductDetails;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * A filter group (2 categories, 3 trade marks, 4 ratings) with its choices and the user's
 * selection. filterName is the request parameter the selection is sent under.
 */
public class OptionFilter implements Parcelable {
    private Integer id;
    private String name;
    private ArrayList<OptionContentFilter> contents;
    private String filterName;
    private ArrayList<OptionContentFilter> selectedOptionContents;
    /**
     * A single pick, next to the list of picks in selectedOptionContents.
     */
    private OptionContentFilter selectedOptionContent;

    public OptionFilter(Integer id, String name, ArrayList<OptionContentFilter> contents, String filterName) {
        this.id = id;
        this.name = name;
        this.contents = contents;
        this.filterName = filterName;
    }

    protected OptionFilter(Parcel in) {
        // The id is read as an int and boxed into the Integer field.
        id = in.readInt();
        name = in.readString();
        contents = in.createTypedArrayList(OptionContentFilter.CREATOR);
        filterName = in.readString();
        selectedOptionContents = in.createTypedArrayList(OptionContentFilter.CREATOR);
        // writeTypedObject writes a presence marker before the object, so a null single pick is
        // read back here as null.
        selectedOptionContent = in.readTypedObject(OptionContentFilter.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeTypedList(contents);
        dest.writeString(filterName);
        dest.writeTypedList(selectedOptionContents);
        dest.writeTypedObject(selectedOptionContent, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<OptionFilter> CREATOR = new Creator<OptionFilter>() {
        @Override
        public OptionFilter createFromParcel(Parcel in) {
            return new OptionFilter(in);
        }

        @Override
        public OptionFilter[] newArray(int size) {
            return new OptionFilter[size];
        }
    };

    public Integer getId() { return id; }
    public String getName() { return name; }
    public ArrayList<OptionContentFilter> getContents() { return contents; }
    public void setContents(ArrayList<OptionContentFilter> contents) { this.contents = contents; }
    public String getFilterName() { return filterName; }
    public ArrayList<OptionContentFilter> getSelectedOptionContents() { return selectedOptionContents; }
    public void setSelectedOptionContents(ArrayList<OptionContentFilter> selectedOptionContents) { this.selectedOptionContents = selectedOptionContents; }
    public OptionContentFilter getSelectedOptionContent() { return selectedOptionContent; }
    public void setSelectedOptionContent(OptionContentFilter selectedOptionContent) { this.selectedOptionContent = selectedOptionContent; }

    /**
     * Names of the ticked choices, for the group's row: a category when it is ticked itself, and its
     * ticked sub-categories; empty when nothing is selected.
     */
    public String getContentsAsString() {
        List<String> names = new ArrayList<>();
        if (selectedOptionContents != null)
            for (OptionContentFilter content : selectedOptionContents) {
                List<OptionContentFilter> subs = content.getSelectedOptionContentsSub();
                // A category's own name is listed when it is ticked itself or has no ticked
                // sub-categories. Example: "Shoes" not ticked with subs "Boots" and "Sandals"
                // gives "Boots, Sandals"; ticked, it gives "Shoes, Boots, Sandals"; with no subs,
                // "Shoes".
                if (content.isParentChecked() || subs == null || subs.isEmpty())
                    names.add(content.getName());
                if (subs != null)
                    for (OptionContentFilter sub : subs)
                        names.add(sub.getName());
            }
        return TextUtils.join(", ", names);
    }

    /**
     * Ids of the selected choices joined with commas, e.g. "3,7"; empty when nothing is selected.
     */
    public String getSelectedIdsAsString() {
        List<String> ids = new ArrayList<>();
        // Only the top-level choices' ids go in; ticked sub-category ids stay in each choice's
        // getSelectedIds.
        if (selectedOptionContents != null)
            for (OptionContentFilter content : selectedOptionContents)
                ids.add(String.valueOf(content.getId()));
        // Joining an empty list gives "".
        return TextUtils.join(",", ids);
    }
}
