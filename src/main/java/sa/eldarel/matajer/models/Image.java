/*
 * Wraps one image string. Gson fills img, and code can build one directly.
 */
package sa.eldarel.matajer.models;

import java.io.Serializable;

public class Image implements Serializable {
    private String img;

    public Image() {
    }

    public Image(String img) {
        this.img = img;
    }

    public String getImg() { return img; }
}
