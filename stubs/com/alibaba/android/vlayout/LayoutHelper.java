// Stand-in for vlayout (com.alibaba.android:vlayout, served but built on the old support RecyclerView): how a section of items is laid out.
package com.alibaba.android.vlayout;

public abstract class LayoutHelper {
}
