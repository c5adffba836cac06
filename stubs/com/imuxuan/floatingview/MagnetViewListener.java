// Stand-in for EnFloatingView (com.imuxuan:floatingview, not served): events of the floating view.
package com.imuxuan.floatingview;

public interface MagnetViewListener {

    void onRemove(FloatingMagnetView magnetView);

    void onClick(FloatingMagnetView magnetView);
}
