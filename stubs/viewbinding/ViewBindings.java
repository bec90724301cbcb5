// Stand-in for androidx.viewbinding.ViewBindings (androidx viewbinding is not served by any
// registry this build uses): the lookup the generated-style bindings call.
package viewbinding;

import android.view.View;
import android.view.ViewGroup;

public final class ViewBindings {

  private ViewBindings() {
  }

  /**
   * Returns the view with the given id among the descendants of rootView (rootView itself is not
   * matched), or null when there is none or rootView is not a ViewGroup.
   */
  @SuppressWarnings("unchecked")
  public static <T extends View> T findChildViewById(View rootView, int id) {
    if (!(rootView instanceof ViewGroup)) {
      return null;
    }
    ViewGroup rootViewGroup = (ViewGroup) rootView;
    int childCount = rootViewGroup.getChildCount();
    for (int i = 0; i < childCount; i++) {
      T view = (T) rootViewGroup.getChildAt(i).findViewById(id);
      if (view != null) {
        return view;
      }
    }
    return null;
  }
}
