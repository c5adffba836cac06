// Stand-in for the data-binding compiler's generated DataBindingComponent (made per app at build time by androidx.databinding:databinding-compiler, not a runtime artifact): the app declares no binding adapters, so it has no members.
package androidx.databinding;

public interface DataBindingComponent {
}
