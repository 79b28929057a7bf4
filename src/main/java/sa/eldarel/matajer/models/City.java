package sa.eldarel.matajer.models;

import java.io.Serializable;

/**
 * A city or a neighborhood (same shape). neighberhood is set by the picker to tell the two apart.
 */
public class City implements Serializable {
    /**
     * Integer, so a missing id is null rather than 0.
     */
    private Integer id;
    private String name;
    /**
     * Defaults to false. Only the picker sets it.
     */
    private boolean neighberhood;

    public Integer getId() { return id; }
    public String getName() { return name; }
    public boolean isNeighberhood() { return neighberhood; }
    public void setNeighberhood(boolean neighberhood) { this.neighberhood = neighberhood; }

    @Override
    public String toString() {
        return "City{id=" + id + ", name=" + name + ", neighberhood=" + neighberhood + "}";
    }
}
