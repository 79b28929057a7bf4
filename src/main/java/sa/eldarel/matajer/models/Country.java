package sa.eldarel.matajer.models;

import java.io.Serializable;

/**
 * real_mobile is the number of digits of a local mobile number; prefix is the dialling code.
 */
public class Country implements Serializable {
    private Integer id;
    private String name;
    private String img;
    private String prefix;
    private String currency;
    /**
     * Integer, so it is null when the reply leaves it out. For example, 9 means a local mobile
     * number has 9 digits.
     */
    private Integer real_mobile;

    public Integer getId() { return id; }
    public String getName() { return name; }
    public String getImg() { return img; }
    public String getPrefix() { return prefix; }
    public String getCurrency() { return currency; }
    public Integer getReal_mobile() { return real_mobile; }
}
