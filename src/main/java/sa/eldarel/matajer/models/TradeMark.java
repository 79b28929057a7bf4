/*
 * A trade mark's id and name, serializable with java.io serialization.
 */
package sa.eldarel.matajer.models;

import java.io.Serializable;

public class TradeMark implements Serializable {
    private int id;
    private String name;

    public int getId() { return id; }
    public String getName() { return name; }
}
