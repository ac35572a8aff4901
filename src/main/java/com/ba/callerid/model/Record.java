/*
 * Plain bean for one row of the record list: eight string fields, each with a getter and a setter
 * and no checks, so a key missing from the JSON leaves its field null.
 */
package com.ba.callerid.model;

/**
 * One entry of the "list" option of show. fastjson fills it through the setters, by key.
 */
public class Record {

    /**
     * iconText, title1, title2, date and time are shown as text, while the three colour fields
     * hold strings such as "#1E88E5"; ManagerTest shows that an iconColor which does not parse
     * ("nope") leaves the icon untinted rather than failing the row.
     */
    private String iconText;
    private String iconColor;
    private String title1;
    private String title1Color;
    private String title2;
    private String title2Color;
    private String date;
    private String time;

    public String getIconText() {
        return iconText;
    }

    public void setIconText(String iconText) {
        this.iconText = iconText;
    }

    public String getIconColor() {
        return iconColor;
    }

    public void setIconColor(String iconColor) {
        this.iconColor = iconColor;
    }

    public String getTitle1() {
        return title1;
    }

    public void setTitle1(String title1) {
        this.title1 = title1;
    }

    public String getTitle1Color() {
        return title1Color;
    }

    public void setTitle1Color(String title1Color) {
        this.title1Color = title1Color;
    }

    public String getTitle2() {
        return title2;
    }

    public void setTitle2(String title2) {
        this.title2 = title2;
    }

    public String getTitle2Color() {
        return title2Color;
    }

    public void setTitle2Color(String title2Color) {
        this.title2Color = title2Color;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
