package sa.eldarel.matajer.models;

/**
 * The home banner bar; banner_color is a hex colour without the leading '#'.
 */
public class Banner {
    /**
     * An int, not a boolean, so callers compare it with a number.
     */
    private int is_banner_active;
    private String banner_content;
    private String banner_color;
    private String banner_link;

    public int getIs_banner_active() { return is_banner_active; }
    public String getBanner_content() { return banner_content; }
    public String getBanner_color() { return banner_color; }
    public String getBanner_link() { return banner_link; }
}
