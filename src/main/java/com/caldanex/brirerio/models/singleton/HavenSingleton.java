/*
 * Shared holder for five filter settings: category, purity, ratio, sorting and order. Callers set
 * and read them as plain strings through the single instance, and each stays null until its setter
 * runs.
 */
package com.caldanex.brirerio.models.singleton;

public class HavenSingleton {

    /**
     * Created eagerly when the class is initialized, which the JVM does once, so getInstance needs
     * no locking, unlike the lazy check in BaseSingleton.
     */
    private static final HavenSingleton ourInstance = new HavenSingleton();

    private String havenCategory;

    private String havenPurity;

    private String havenRatio;

    private String havenSorting;

    private String havenOrder;

    /**
     * Private, so getInstance is the only way to reach the instance.
     */
    private HavenSingleton() {
    }

    public static HavenSingleton getInstance() {
        return ourInstance;
    }

    public String getHavenCategory() {
        return havenCategory;
    }

    public String getHavenOrder() {
        return havenOrder;
    }

    public String getHavenPurity() {
        return havenPurity;
    }

    public String getHavenRatio() {
        return havenRatio;
    }

    public String getHavenSorting() {
        return havenSorting;
    }

    public void setHavenCategory(String havenCategory) {
        this.havenCategory = havenCategory;
    }

    public void setHavenOrder(String havenOrder) {
        this.havenOrder = havenOrder;
    }

    public void setHavenPurity(String havenPurity) {
        this.havenPurity = havenPurity;
    }

    public void setHavenRatio(String havenRatio) {
        this.havenRatio = havenRatio;
    }

    public void setHavenSorting(String havenSorting) {
        this.havenSorting = havenSorting;
    }

    /**
     * Prints all five settings, nulls included, giving the current filter state in one line.
     */
    @Override
    public String toString() {
        return "HavenSingleton{" +
                "havenCategory='" + havenCategory + '\'' +
                ", havenPurity='" + havenPurity + '\'' +
                ", havenRatio='" + havenRatio + '\'' +
                ", havenSorting='" + havenSorting + '\'' +
                ", havenOrder='" + havenOrder + '\'' +
                '}';
    }
}
