/*
 * Holds one promoted app's name, icon URL and link, along with the JSON field names that
 * ScreenTopAdds reads each entry's values from.
 */
package com.prironex.stylishnamemakerposter.topadds;

public class AdItem {
    private String name;
    private String iconUrl;
    private String link;

    /**
     * These key strings must match the field names in each element of the downloaded or cached
     * JSON array.
     */
    public static String KEY_APP_NAME = "app_name";
    public static String  KEY_APP_ICON = "app_icon";
    public static String  KEY_APP_LINK = "app_link";


    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }
}
