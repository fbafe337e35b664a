// Stand-in for Android-PickerView 4.1.x (com.bigkoo.pickerview), written for this project: not the real library.
package com.contrarywind.interfaces;

/** Items that implement this are shown by getPickerViewText(); any other item by toString(). */
public interface IPickerViewData {
    String getPickerViewText();
}
