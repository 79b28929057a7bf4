package sa.eldarel.matajer.models.User;

import java.io.Serializable;

/**
 * One home section. items is left as the loosely typed JSON value (a map or a list) because its
 * shape depends on type; a "category" section holds one category object.
 */
public class Section implements Serializable {
    private String type;
    /**
     * Gson gives a map for a JSON object and a list for an array, so check the shape before
     * casting.
     */
    private Object items;

    public String getType() { return type; }
    public Object getItems() { return items; }
    public void setItems(Object items) { this.items = items; }
}
