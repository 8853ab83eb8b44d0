/*
 * Resolves three layout resource ids to binding objects. getDataBinder maps a layout id through
 * INTERNAL_LAYOUT_ID_LOOKUP to a small local code, checks the view's tag against the one tag
 * string accepted for that layout, and constructs the matching binding class. Unknown layouts
 * yield null rather than an error. Tag strings map back to layout ids through InnerLayoutIdLookup,
 * and integer ids map to names through InnerBrLookup; both tables are filled once in static
 * initializers. collectDependencies returns two further mapper instances, one from the base
 * adapters library and one from ch.rts.shared.
 */
package ch.rts.offline;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ch.rts.offline.databinding.FragmentDownloadBindingImpl;
import ch.rts.offline.databinding.ItemDownloadsBindingImpl;
import ch.rts.offline.databinding.ItemDownloadsFooterBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local codes start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 can mean
   * that a layout is not one of these three.
   */
  private static final int LAYOUT_FRAGMENTDOWNLOAD = 1;

  private static final int LAYOUT_ITEMDOWNLOADS = 2;

  private static final int LAYOUT_ITEMDOWNLOADSFOOTER = 3;

  /**
   * Keys are R.layout resource ids and values are the local codes above. The capacity of 3 matches
   * the three puts below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(3);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(ch.rts.offline.R.layout.fragment_download, LAYOUT_FRAGMENTDOWNLOAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ch.rts.offline.R.layout.item_downloads, LAYOUT_ITEMDOWNLOADS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ch.rts.offline.R.layout.item_downloads_footer, LAYOUT_ITEMDOWNLOADSFOOTER);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, any layout id not put in the static block yields 0, skips the whole branch and
    // falls through to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to belong here. A known layout whose view
      // has no tag throws instead of returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_FRAGMENTDOWNLOAD: {
          // equals is called on the literal, so a non-String tag simply fails the comparison. Any
          // tag other than this exact string reaches the IllegalArgumentException.
          if ("layout/fragment_download_0".equals(tag)) {
            return new FragmentDownloadBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_download is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDOWNLOADS: {
          if ("layout/item_downloads_0".equals(tag)) {
            return new ItemDownloadsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_downloads is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDOWNLOADSFOOTER: {
          if ("layout/item_downloads_footer_0".equals(tag)) {
            return new ItemDownloadsFooterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_downloads_footer is invalid. Received: " + tag);
        }
      }
    }
    // Null here means this mapper does not know layoutId.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Null or empty arrays return before any lookup, so views[0] below is never read out of range.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch has no cases. For a known layout whose first view is tagged, this overload
      // still ends at return null; only the missing-tag check can throw.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Null and unknown tags both give 0, the same result as any unmatched tag.
    if (tag == null) {
      return 0;
    }
    // For example, "layout/item_downloads_0" returns R.layout.item_downloads. tmpVal is unboxed
    // only when it is non-null, so an unknown tag cannot cause a NullPointerException here.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for any id not put in InnerBrLookup, such as 33 or any negative
    // id.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // A new list holding new mapper instances is built on every call. The capacity of 2 matches
    // the two adds.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new ch.rts.shared.DataBinderMapperImpl());
    return result;
  }

  /**
   * The table sits in a nested class, so it is built when the class is first used, on the first
   * convertBrIdToString call.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(33);

    static {
      // The ids run from 0 to 32 without gaps, with the names in character-code order.
      sKeys.put(0, "_all");
      sKeys.put(1, "article");
      sKeys.put(2, "availableSpace");
      sKeys.put(3, "bottomPaddingInsets");
      sKeys.put(4, "categoryItem");
      sKeys.put(5, "checkItems");
      sKeys.put(6, "displayStoryExtras");
      sKeys.put(7, "downloadStatuses");
      sKeys.put(8, "element");
      sKeys.put(9, "escenicImageUri");
      sKeys.put(10, "feedHelper");
      sKeys.put(11, "group");
      sKeys.put(12, "handler");
      sKeys.put(13, "imageUrl");
      sKeys.put(14, "isSelected");
      sKeys.put(15, "loading");
      sKeys.put(16, "media");
      sKeys.put(17, "position");
      sKeys.put(18, "resHelper");
      sKeys.put(19, "retryable");
      sKeys.put(20, "show");
      sKeys.put(21, "showActivate");
      sKeys.put(22, "showSelection");
      sKeys.put(23, "storyElement");
      sKeys.put(24, "storyMarginBottom");
      sKeys.put(25, "tag");
      sKeys.put(26, "tagGroup");
      sKeys.put(27, "textCreator");
      sKeys.put(28, "tintColor");
      sKeys.put(29, "topPaddingInsets");
      sKeys.put(30, "usedSpace");
      sKeys.put(31, "viewModel");
      sKeys.put(32, "visible");
    }
  }

  /**
   * This table is the reverse of the tag check in getDataBinder: each tag string accepted there
   * maps to the layout id whose local code selects it.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(3);

    static {
      // Like InnerBrLookup, this table is first filled when getLayoutId receives its first
      // non-null tag.
      sKeys.put("layout/fragment_download_0", ch.rts.offline.R.layout.fragment_download);
      sKeys.put("layout/item_downloads_0", ch.rts.offline.R.layout.item_downloads);
      sKeys.put("layout/item_downloads_footer_0", ch.rts.offline.R.layout.item_downloads_footer);
    }
  }
}
