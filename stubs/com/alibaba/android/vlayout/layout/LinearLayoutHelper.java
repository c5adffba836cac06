// Stand-in for vlayout (com.alibaba.android:vlayout, served but built on the old support RecyclerView): a section laid out as a vertical list.
package com.alibaba.android.vlayout.layout;

import com.alibaba.android.vlayout.LayoutHelper;

public class LinearLayoutHelper extends LayoutHelper {
}
