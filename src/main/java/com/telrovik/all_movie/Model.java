package com.telrovik.all_movie;

/**
 * One category from the server: its id, sent as "subcat" to First_Activity, and its name.
 */
public class Model {
    int id;
    String subcat;

    public Model(int id, String subcat) {
        this.id = id;
        this.subcat = subcat;
    }

    public int getId() {
        return id;
    }

    public String getSubcat() {
        return subcat;
    }
}
