/*
 * Holds one timer power-off option: a display title and a mutable selected flag, which the list
 * adapter reads when it binds each row.
 */
package com.lordalix.app.moreover.bean;

public class TimerPowerOfferBean {

    private String poweroffertitle;
    /**
     * Mutable, so a selection can be changed in place before the list is refreshed.
     */
    private boolean isSelected;

    public TimerPowerOfferBean(String poweroffertitle, boolean isSelected) {
        this.poweroffertitle = poweroffertitle;
        this.isSelected = isSelected;
    }

    public String getPoweroffertitle() {
        return poweroffertitle;
    }

    public void setPoweroffertitle(String poweroffertitle) {
        this.poweroffertitle = poweroffertitle;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
