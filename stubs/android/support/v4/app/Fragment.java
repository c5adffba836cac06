// Stand-in for the support library's Fragment (com.android.support:support-fragment, replaced by AndroidX here): arouter-compiler looks this type up and stops without it.
package android.support.v4.app;

public class Fragment {
}
