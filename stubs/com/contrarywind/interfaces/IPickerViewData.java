// Stand-in for Android-PickerView's wheelview (com.contrarywind:wheelview, not served): an item that gives its own label in a picker.
package com.contrarywind.interfaces;

public interface IPickerViewData {

    String getPickerViewText();
}
