// Stand-in for vlayout (com.alibaba.android:vlayout, served but built on the old support RecyclerView): holds DelegateAdapter.Adapter, a plain androidx RecyclerView.Adapter that names its LayoutHelper.
package com.alibaba.android.vlayout;

import androidx.recyclerview.widget.RecyclerView;

public class DelegateAdapter {

    public abstract static class Adapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

        public abstract LayoutHelper onCreateLayoutHelper();
    }
}
