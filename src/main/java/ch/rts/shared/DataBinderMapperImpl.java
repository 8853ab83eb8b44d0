/*
 * Turns an inflated layout's root view into the binding class generated for that layout, using the
 * layout resource id together with the tag string stored on the root view. getDataBinder first
 * converts the resource id into a dense local number through INTERNAL_LAYOUT_ID_LOOKUP, then
 * switches on that number and compares the view's tag with the known tag strings. A tag whose
 * folder is qualified, such as layout-land, selects a separate variant class for the same layout.
 * getLayoutId runs the other way, from a tag to a resource id, and convertBrIdToString turns a
 * numeric property id into its name. collectDependencies returns the mappers of other modules,
 * which hold bindings for their own layouts.
 */
package ch.rts.shared;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ch.rts.shared.databinding.FragmentArticleBindingImpl;
import ch.rts.shared.databinding.FragmentArticleBindingSw600dpLandImpl;
import ch.rts.shared.databinding.FragmentBaseMainFeedBindingImpl;
import ch.rts.shared.databinding.FragmentCategoryListBindingImpl;
import ch.rts.shared.databinding.FragmentMyTagsListBindingImpl;
import ch.rts.shared.databinding.FragmentNotificationsBindingImpl;
import ch.rts.shared.databinding.FragmentStoryBindingImpl;
import ch.rts.shared.databinding.FragmentStoryPagerBindingImpl;
import ch.rts.shared.databinding.FragmentStoryPagerBindingLandImpl;
import ch.rts.shared.databinding.FragmentTagsListBindingImpl;
import ch.rts.shared.databinding.FragmentTagsPagerBindingImpl;
import ch.rts.shared.databinding.FragmentWebViewBindingImpl;
import ch.rts.shared.databinding.ItemCategoryBindingImpl;
import ch.rts.shared.databinding.ItemFeedHeaderBindingImpl;
import ch.rts.shared.databinding.ItemFeedSwimlaneBindingImpl;
import ch.rts.shared.databinding.ItemMyTagsTagBindingImpl;
import ch.rts.shared.databinding.ItemStoryEndBindingImpl;
import ch.rts.shared.databinding.ItemStoryImageBindingImpl;
import ch.rts.shared.databinding.ItemStoryVideoBindingImpl;
import ch.rts.shared.databinding.ItemSwimlaneShowBindingImpl;
import ch.rts.shared.databinding.ItemTagDetailsBindingImpl;
import ch.rts.shared.databinding.ItemTagGroupBindingImpl;
import ch.rts.shared.databinding.NotifEmptyBindingImpl;
import ch.rts.shared.databinding.SharedLayoutNodataBindingImpl;
import ch.rts.shared.databinding.SharedLayoutTooltipBindingImpl;
import ch.rts.shared.databinding.StoryItemVideoViewBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Only layouts listed in the static tables below are resolved here; for any other id the lookups
 * return null or 0.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1 because SparseIntArray.get yields 0 for a missing key, so 0 is kept
   * free to mean "not one of these layouts".
   */
  private static final int LAYOUT_FRAGMENTARTICLE = 1;

  private static final int LAYOUT_FRAGMENTBASEMAINFEED = 2;

  private static final int LAYOUT_FRAGMENTCATEGORYLIST = 3;

  private static final int LAYOUT_FRAGMENTMYTAGSLIST = 4;

  private static final int LAYOUT_FRAGMENTNOTIFICATIONS = 5;

  private static final int LAYOUT_FRAGMENTSTORY = 6;

  private static final int LAYOUT_FRAGMENTSTORYPAGER = 7;

  private static final int LAYOUT_FRAGMENTTAGSLIST = 8;

  private static final int LAYOUT_FRAGMENTTAGSPAGER = 9;

  private static final int LAYOUT_FRAGMENTWEBVIEW = 10;

  private static final int LAYOUT_ITEMCATEGORY = 11;

  private static final int LAYOUT_ITEMFEEDHEADER = 12;

  private static final int LAYOUT_ITEMFEEDSWIMLANE = 13;

  private static final int LAYOUT_ITEMMYTAGSTAG = 14;

  private static final int LAYOUT_ITEMSTORYEND = 15;

  private static final int LAYOUT_ITEMSTORYIMAGE = 16;

  private static final int LAYOUT_ITEMSTORYVIDEO = 17;

  private static final int LAYOUT_ITEMSWIMLANESHOW = 18;

  private static final int LAYOUT_ITEMTAGDETAILS = 19;

  private static final int LAYOUT_ITEMTAGGROUP = 20;

  private static final int LAYOUT_NOTIFEMPTY = 21;

  private static final int LAYOUT_SHAREDLAYOUTNODATA = 22;

  private static final int LAYOUT_SHAREDLAYOUTTOOLTIP = 23;

  private static final int LAYOUT_STORYITEMVIDEOVIEW = 24;

  /**
   * Maps R.layout resource ids, which are large and scattered, onto the small numbers 1 to 24 so
   * the switch in getDataBinder can use compact case labels. The capacity of 24 matches the number
   * of entries put in the static block.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(24);

  static {
    // Filled once when the class is initialised. Every case in both getDataBinder switches depends
    // on its layout having an entry here; a layout missing from this block falls through to null
    // even if it has a case.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_article, LAYOUT_FRAGMENTARTICLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_base_main_feed, LAYOUT_FRAGMENTBASEMAINFEED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_category_list, LAYOUT_FRAGMENTCATEGORYLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_my_tags_list, LAYOUT_FRAGMENTMYTAGSLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_notifications, LAYOUT_FRAGMENTNOTIFICATIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_story, LAYOUT_FRAGMENTSTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_story_pager, LAYOUT_FRAGMENTSTORYPAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_tags_list, LAYOUT_FRAGMENTTAGSLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_tags_pager, LAYOUT_FRAGMENTTAGSPAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_web_view, LAYOUT_FRAGMENTWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_category, LAYOUT_ITEMCATEGORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_feed_header, LAYOUT_ITEMFEEDHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_feed_swimlane, LAYOUT_ITEMFEEDSWIMLANE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_my_tags_tag, LAYOUT_ITEMMYTAGSTAG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_story_end, LAYOUT_ITEMSTORYEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_story_image, LAYOUT_ITEMSTORYIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_story_video, LAYOUT_ITEMSTORYVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_swimlane_show, LAYOUT_ITEMSWIMLANESHOW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_tag_details, LAYOUT_ITEMTAGDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_tag_group, LAYOUT_ITEMTAGGROUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.notif_empty, LAYOUT_NOTIFEMPTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.shared_layout_nodata, LAYOUT_SHAREDLAYOUTNODATA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.shared_layout_tooltip, LAYOUT_SHAREDLAYOUTTOOLTIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.story_item_video_view, LAYOUT_STORYITEMVIDEOVIEW);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unknown layout id gives 0 here. It then skips the whole switch and returns null instead
    // of throwing.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The root view's tag names the resource folder and layout. This lets one resource id map to
      // different binding classes depending on which folder's file was inflated.
      final Object tag = view.getTag();
      // A known layout whose root has no tag fails hard with an exception; it does not return
      // null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_FRAGMENTARTICLE: {
          // For example, an article layout inflated from the sw600dp-land folder carries the first
          // tag and gets the Sw600dpLand class. One from the default folder matches the second
          // check and gets the plain class. The tags are compared exactly, so the order of the two
          // checks does not change the result.
          if ("layout-sw600dp-land/fragment_article_0".equals(tag)) {
            return new FragmentArticleBindingSw600dpLandImpl(component, view);
          }
          if ("layout/fragment_article_0".equals(tag)) {
            return new FragmentArticleBindingImpl(component, view);
          }
          // A known layout with an unexpected tag is treated as an error rather than a miss, so a
          // layout variant without a matching check here fails at bind time.
          throw new IllegalArgumentException("The tag for fragment_article is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBASEMAINFEED: {
          if ("layout/fragment_base_main_feed_0".equals(tag)) {
            return new FragmentBaseMainFeedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_base_main_feed is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCATEGORYLIST: {
          if ("layout/fragment_category_list_0".equals(tag)) {
            return new FragmentCategoryListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_category_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMYTAGSLIST: {
          if ("layout/fragment_my_tags_list_0".equals(tag)) {
            return new FragmentMyTagsListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_my_tags_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNOTIFICATIONS: {
          if ("layout/fragment_notifications_0".equals(tag)) {
            return new FragmentNotificationsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_notifications is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSTORY: {
          if ("layout/fragment_story_0".equals(tag)) {
            return new FragmentStoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_story is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSTORYPAGER: {
          if ("layout/fragment_story_pager_0".equals(tag)) {
            return new FragmentStoryPagerBindingImpl(component, view);
          }
          // Landscape inflations of the story pager get their own binding class; every other tag
          // except the default one reaches the exception below.
          if ("layout-land/fragment_story_pager_0".equals(tag)) {
            return new FragmentStoryPagerBindingLandImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_story_pager is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTAGSLIST: {
          if ("layout/fragment_tags_list_0".equals(tag)) {
            return new FragmentTagsListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_tags_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTAGSPAGER: {
          if ("layout/fragment_tags_pager_0".equals(tag)) {
            return new FragmentTagsPagerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_tags_pager is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWEBVIEW: {
          if ("layout/fragment_web_view_0".equals(tag)) {
            return new FragmentWebViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_web_view is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCATEGORY: {
          if ("layout/item_category_0".equals(tag)) {
            return new ItemCategoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_category is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFEEDHEADER: {
          if ("layout/item_feed_header_0".equals(tag)) {
            return new ItemFeedHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_feed_header is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFEEDSWIMLANE: {
          if ("layout/item_feed_swimlane_0".equals(tag)) {
            return new ItemFeedSwimlaneBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_feed_swimlane is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMYTAGSTAG: {
          if ("layout/item_my_tags_tag_0".equals(tag)) {
            return new ItemMyTagsTagBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_my_tags_tag is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSTORYEND: {
          if ("layout/item_story_end_0".equals(tag)) {
            return new ItemStoryEndBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_story_end is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSTORYIMAGE: {
          if ("layout/item_story_image_0".equals(tag)) {
            return new ItemStoryImageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_story_image is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSTORYVIDEO: {
          if ("layout/item_story_video_0".equals(tag)) {
            return new ItemStoryVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_story_video is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSWIMLANESHOW: {
          if ("layout/item_swimlane_show_0".equals(tag)) {
            return new ItemSwimlaneShowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_swimlane_show is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTAGDETAILS: {
          if ("layout/item_tag_details_0".equals(tag)) {
            return new ItemTagDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_tag_details is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTAGGROUP: {
          if ("layout/item_tag_group_0".equals(tag)) {
            return new ItemTagGroupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_tag_group is invalid. Received: " + tag);
        }
        case  LAYOUT_NOTIFEMPTY: {
          if ("layout/notif_empty_0".equals(tag)) {
            return new NotifEmptyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for notif_empty is invalid. Received: " + tag);
        }
        case  LAYOUT_SHAREDLAYOUTNODATA: {
          if ("layout/shared_layout_nodata_0".equals(tag)) {
            return new SharedLayoutNodataBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for shared_layout_nodata is invalid. Received: " + tag);
        }
        case  LAYOUT_SHAREDLAYOUTTOOLTIP: {
          if ("layout/shared_layout_tooltip_0".equals(tag)) {
            return new SharedLayoutTooltipBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for shared_layout_tooltip is invalid. Received: " + tag);
        }
        case  LAYOUT_STORYITEMVIDEOVIEW: {
          if ("layout/story_item_video_view_0".equals(tag)) {
            // This binding's constructor takes an array of roots, so the single view is wrapped in
            // a one-element array. The same class is also built by the View[] overload.
            return new StoryItemVideoViewBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for story_item_video_view is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is not in INTERNAL_LAYOUT_ID_LOOKUP; null means this mapper
    // has no binding for it.
    return null;
  }

  /**
   * Handles layouts whose binding takes several root views. The tag is read only from the first
   * view, and only the story video view layout has a case. Every other layout, including ones this
   * class knows, falls through to null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below is never read from
    // an empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_STORYITEMVIDEOVIEW: {
          if ("layout/story_item_video_view_0".equals(tag)) {
            // Passes the whole array to the binding, so the caller's array order is what the
            // binding receives.
            return new StoryItemVideoViewBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for story_item_video_view is invalid. Received: " + tag);
        }
      }
    }
    // Also reached for known layouts that have no case in this switch, because the switch has no
    // default branch.
    return null;
  }

  /**
   * Reverse of the tag check in getDataBinder. It maps a root tag string to its R.layout id, and
   * both a null tag and an unknown tag give 0.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // Two tags can give the same id. For example, both the layout and the layout-land story pager
    // tags map to R.layout.fragment_story_pager.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxes the stored Integer; the null check comes first so an unknown tag returns 0 instead
    // of throwing on unboxing.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Looks the number up in InnerBrLookup's own table, which holds keys 0 to 26. SparseArray.get
   * returns null for any other number.
   */
  @Override
  public String convertBrIdToString(int localId) {
    return InnerBrLookup.sKeys.get(localId);
  }

  /**
   * Lists the mappers of other modules whose layouts this one does not cover. The capacity of 2
   * matches the two entries added.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new ch.rts.push.DataBinderMapperImpl());
    return result;
  }

  /**
   * A nested holder class, so its table is built only when convertBrIdToString first reads it, not
   * when the outer mapper is initialised.
   */
  private static class InnerBrLookup {
    /**
     * The capacity of 27 matches the 27 consecutive keys put below.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(27);

    static {
      // Names appear in alphabetical order with consecutive keys, so a name's key is its position
      // in this list; for example, key 5 is element, the sixth name.
      sKeys.put(0, "_all");
      sKeys.put(1, "article");
      sKeys.put(2, "bottomPaddingInsets");
      sKeys.put(3, "categoryItem");
      sKeys.put(4, "displayStoryExtras");
      sKeys.put(5, "element");
      sKeys.put(6, "escenicImageUri");
      sKeys.put(7, "feedHelper");
      sKeys.put(8, "group");
      sKeys.put(9, "handler");
      sKeys.put(10, "imageUrl");
      sKeys.put(11, "isSelected");
      sKeys.put(12, "loading");
      sKeys.put(13, "position");
      sKeys.put(14, "resHelper");
      sKeys.put(15, "retryable");
      sKeys.put(16, "show");
      sKeys.put(17, "showActivate");
      sKeys.put(18, "storyElement");
      sKeys.put(19, "storyMarginBottom");
      sKeys.put(20, "tag");
      sKeys.put(21, "tagGroup");
      sKeys.put(22, "textCreator");
      sKeys.put(23, "tintColor");
      sKeys.put(24, "topPaddingInsets");
      sKeys.put(25, "viewModel");
      sKeys.put(26, "visible");
    }
  }

  /**
   * Built lazily in the same way as InnerBrLookup. It holds 26 tags for 24 layouts, because
   * fragment_article and fragment_story_pager each have two tags.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(26);

    static {
      // The tag strings here must match the ones compared in getDataBinder character for
      // character. Otherwise getLayoutId and getDataBinder disagree about a layout.
      sKeys.put("layout-sw600dp-land/fragment_article_0", R.layout.fragment_article);
      sKeys.put("layout/fragment_article_0", R.layout.fragment_article);
      sKeys.put("layout/fragment_base_main_feed_0", R.layout.fragment_base_main_feed);
      sKeys.put("layout/fragment_category_list_0", R.layout.fragment_category_list);
      sKeys.put("layout/fragment_my_tags_list_0", R.layout.fragment_my_tags_list);
      sKeys.put("layout/fragment_notifications_0", R.layout.fragment_notifications);
      sKeys.put("layout/fragment_story_0", R.layout.fragment_story);
      sKeys.put("layout/fragment_story_pager_0", R.layout.fragment_story_pager);
      sKeys.put("layout-land/fragment_story_pager_0", R.layout.fragment_story_pager);
      sKeys.put("layout/fragment_tags_list_0", R.layout.fragment_tags_list);
      sKeys.put("layout/fragment_tags_pager_0", R.layout.fragment_tags_pager);
      sKeys.put("layout/fragment_web_view_0", R.layout.fragment_web_view);
      sKeys.put("layout/item_category_0", R.layout.item_category);
      sKeys.put("layout/item_feed_header_0", R.layout.item_feed_header);
      sKeys.put("layout/item_feed_swimlane_0", R.layout.item_feed_swimlane);
      sKeys.put("layout/item_my_tags_tag_0", R.layout.item_my_tags_tag);
      sKeys.put("layout/item_story_end_0", R.layout.item_story_end);
      sKeys.put("layout/item_story_image_0", R.layout.item_story_image);
      sKeys.put("layout/item_story_video_0", R.layout.item_story_video);
      sKeys.put("layout/item_swimlane_show_0", R.layout.item_swimlane_show);
      sKeys.put("layout/item_tag_details_0", R.layout.item_tag_details);
      sKeys.put("layout/item_tag_group_0", R.layout.item_tag_group);
      sKeys.put("layout/notif_empty_0", R.layout.notif_empty);
      sKeys.put("layout/shared_layout_nodata_0", R.layout.shared_layout_nodata);
      sKeys.put("layout/shared_layout_tooltip_0", R.layout.shared_layout_tooltip);
      // This is the last of the 26 tags, one for every layout in INTERNAL_LAYOUT_ID_LOOKUP, so any
      // tag getDataBinder accepts also resolves here.
      sKeys.put("layout/story_item_video_view_0", R.layout.story_item_video_view);
    }
  }
}
