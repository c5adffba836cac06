// Stand-in for PagerBottomTabStrip (me.majiajie:pager-bottom-tab-strip, not served): one tab of the bottom bar; the subclass shows its checked state and message count.
package me.majiajie.pagerbottomtabstrip.item;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public abstract class BaseTabItem extends FrameLayout {

    public BaseTabItem(Context context) {
        super(context);
    }

    public BaseTabItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public abstract void setChecked(boolean checked);

    public abstract void setMessageNumber(int number);

    public void onRepeat() {
    }
}
