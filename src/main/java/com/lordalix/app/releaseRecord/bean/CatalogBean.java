/*
 * Holds one catalog's id and name for a picker wheel. The wheel shows the name through
 * getPickerViewText, and the id stays with the picked entry.
 */
package com.lordalix.app.releaseRecord.bean;

import com.contrarywind.interfaces.IPickerViewData;

/**
 * One catalog of the release screen's picker.
 */
public class CatalogBean implements IPickerViewData {
    private String id;
    private String name;

    public CatalogBean(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    @Override
    public String getPickerViewText() {
        return name;
    }
}
