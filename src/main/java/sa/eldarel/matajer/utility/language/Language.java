package sa.eldarel.matajer.utility.language;

/**
 * The stored language: its preference key and the two language codes the app knows.
 */
public class Language {

    public static String KEY() {
        // Preference key; changing it loses the stored language choice.
        return "LANGUAGE";
    }

    public static String ARABIC() {
        return "ar";
    }

    public static String ENGLISH() {
        return "en";
    }
}
