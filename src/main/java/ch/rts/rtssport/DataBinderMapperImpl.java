/*
 * Resolves this app's data-binding layouts to their binding classes and answers the reverse and
 * name lookups that the androidx binding runtime asks of a DataBinderMapper. A layout resource id
 * is first turned into a local number from 1 to 67 through INTERNAL_LAYOUT_ID_LOOKUP.
 * getDataBinder then switches on that number and checks the root view's tag string to choose and
 * construct one binding implementation. getLayoutId maps those same tag strings back to resource
 * ids through InnerLayoutIdLookup, and convertBrIdToString maps binding-variable ids to names
 * through InnerBrLookup. All tables are static and are filled once in static initializers, so no
 * state changes after class loading, and collectDependencies lists five further mappers from other
 * packages.
 */
package ch.rts.rtssport;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ch.rts.rtssport.databinding.ActivityMainBindingImpl;
import ch.rts.rtssport.databinding.ActivityWebViewImmersiveBindingImpl;
import ch.rts.rtssport.databinding.CarouselEpisodeCardBindingImpl;
import ch.rts.rtssport.databinding.CarouselMediaCardBindingImpl;
import ch.rts.rtssport.databinding.CustomFeedLayoutBindingImpl;
import ch.rts.rtssport.databinding.EmptyFeedLayoutBindingImpl;
import ch.rts.rtssport.databinding.EpgCalendarItemBindingImpl;
import ch.rts.rtssport.databinding.FragmentEpgBindingImpl;
import ch.rts.rtssport.databinding.FragmentEpgListBindingImpl;
import ch.rts.rtssport.databinding.FragmentFeedBindingImpl;
import ch.rts.rtssport.databinding.FragmentGalleryBindingImpl;
import ch.rts.rtssport.databinding.FragmentLiveEpgPagerBindingImpl;
import ch.rts.rtssport.databinding.FragmentMediasBindingImpl;
import ch.rts.rtssport.databinding.FragmentNewsDetailBindingImpl;
import ch.rts.rtssport.databinding.FragmentNewsDetailPagerBindingImpl;
import ch.rts.rtssport.databinding.FragmentPlayerMultiLiveBindingImpl;
import ch.rts.rtssport.databinding.FragmentPlayerMultiLiveBindingLandImpl;
import ch.rts.rtssport.databinding.FragmentPlayerMultiLiveBindingSw600dpLandImpl;
import ch.rts.rtssport.databinding.FragmentPushBindingImpl;
import ch.rts.rtssport.databinding.FragmentUserBindingImpl;
import ch.rts.rtssport.databinding.GalleryImageViewerBindingImpl;
import ch.rts.rtssport.databinding.GalleryThumbnailBindingImpl;
import ch.rts.rtssport.databinding.ItemBroadcastEventBindingImpl;
import ch.rts.rtssport.databinding.ItemCustomTagsHeaderBindingImpl;
import ch.rts.rtssport.databinding.ItemEventLiveDvrHeaderBindingImpl;
import ch.rts.rtssport.databinding.ItemFutureBroadcastBindingImpl;
import ch.rts.rtssport.databinding.ItemGroupBindingImpl;
import ch.rts.rtssport.databinding.ItemHeaderBindingImpl;
import ch.rts.rtssport.databinding.ItemLiveBroadcastBindingImpl;
import ch.rts.rtssport.databinding.ItemLiveEventLinkHeaderBindingImpl;
import ch.rts.rtssport.databinding.ItemNotificationBindingImpl;
import ch.rts.rtssport.databinding.ItemPlaylistPlayerBindingImpl;
import ch.rts.rtssport.databinding.ItemSubscriptionBindingImpl;
import ch.rts.rtssport.databinding.ItemTagBindingImpl;
import ch.rts.rtssport.databinding.LastUpdateSwipeLabelBindingImpl;
import ch.rts.rtssport.databinding.LayoutMiniPlayerBindingImpl;
import ch.rts.rtssport.databinding.LiveFilterItemBindingImpl;
import ch.rts.rtssport.databinding.MediaGroupItemBindingImpl;
import ch.rts.rtssport.databinding.MixedFeedAutoPlayItemBindingImpl;
import ch.rts.rtssport.databinding.MixedFeedBlockingCardItemBindingImpl;
import ch.rts.rtssport.databinding.MixedFeedCardItemBindingImpl;
import ch.rts.rtssport.databinding.MixedFeedDefaultItemBindingImpl;
import ch.rts.rtssport.databinding.MixedFeedEmbedHtmlItemBindingImpl;
import ch.rts.rtssport.databinding.MixedFeedGalleryItemBindingImpl;
import ch.rts.rtssport.databinding.MixedFeedImageItemBindingImpl;
import ch.rts.rtssport.databinding.MixedFeedLinkItemBindingImpl;
import ch.rts.rtssport.databinding.MixedFeedLoadMoreBindingImpl;
import ch.rts.rtssport.databinding.MixedFeedMediaItemBindingImpl;
import ch.rts.rtssport.databinding.MixedFeedMixedTimelineItemBindingImpl;
import ch.rts.rtssport.databinding.MixedFeedMixedTimelineItemMinuteBindingImpl;
import ch.rts.rtssport.databinding.MixedFeedNewsItemBindingImpl;
import ch.rts.rtssport.databinding.MixedFeedPlaylistItemBindingImpl;
import ch.rts.rtssport.databinding.MixedFeedQuoteItemBindingImpl;
import ch.rts.rtssport.databinding.MixedFeedSmartTagsViewBindingImpl;
import ch.rts.rtssport.databinding.MixedFeedStoryItemBindingImpl;
import ch.rts.rtssport.databinding.MixedFeedStorytellingItemBindingImpl;
import ch.rts.rtssport.databinding.MixedFeedTelegramItemBindingImpl;
import ch.rts.rtssport.databinding.NewsDetailCarouselBindingImpl;
import ch.rts.rtssport.databinding.NewsDetailMainBindingImpl;
import ch.rts.rtssport.databinding.NewsDetailWebviewBindingImpl;
import ch.rts.rtssport.databinding.NewsFeedSmartTagItemBindingImpl;
import ch.rts.rtssport.databinding.NoResultsForFiltersEpgBindingImpl;
import ch.rts.rtssport.databinding.NodataLayoutBindingImpl;
import ch.rts.rtssport.databinding.NotificationEventItemBindingImpl;
import ch.rts.rtssport.databinding.NotificationMainTopicItemBindingImpl;
import ch.rts.rtssport.databinding.NotificationSectionHeaderBindingImpl;
import ch.rts.rtssport.databinding.NotificationSubsEventItemBindingImpl;
import ch.rts.rtssport.databinding.NotificationTopicItemBindingImpl;
import ch.rts.rtssport.databinding.PrefsBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The class has no instance fields, so every instance answers identically from the shared static
 * tables. Unknown layouts, tags and ids yield null or 0 rather than an exception. A known layout
 * whose root tag is missing or does not match does throw.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local layout numbers start at 1 and run without gaps to 67. Zero is kept free because
   * SparseIntArray.get returns 0 for an absent key, and getDataBinder treats any value not above 0
   * as an unknown layout. A layout given number 0 could therefore never be bound.
   */
  private static final int LAYOUT_ACTIVITYMAIN = 1;

  private static final int LAYOUT_ACTIVITYWEBVIEWIMMERSIVE = 2;

  private static final int LAYOUT_CAROUSELEPISODECARD = 3;

  private static final int LAYOUT_CAROUSELMEDIACARD = 4;

  private static final int LAYOUT_CUSTOMFEEDLAYOUT = 5;

  private static final int LAYOUT_EMPTYFEEDLAYOUT = 6;

  private static final int LAYOUT_EPGCALENDARITEM = 7;

  /**
   * fragment_epg (8) and fragment_epg_list (9) are separate layouts with separate numbers and
   * tags, even though their names share a leading part.
   */
  private static final int LAYOUT_FRAGMENTEPG = 8;

  private static final int LAYOUT_FRAGMENTEPGLIST = 9;

  private static final int LAYOUT_FRAGMENTFEED = 10;

  private static final int LAYOUT_FRAGMENTGALLERY = 11;

  private static final int LAYOUT_FRAGMENTLIVEEPGPAGER = 12;

  private static final int LAYOUT_FRAGMENTMEDIAS = 13;

  private static final int LAYOUT_FRAGMENTNEWSDETAIL = 14;

  private static final int LAYOUT_FRAGMENTNEWSDETAILPAGER = 15;

  /**
   * One number covers all three resource-folder variants of fragment_player_multi_live. The root
   * tag checked in getDataBinder decides which of the three binding classes is built.
   */
  private static final int LAYOUT_FRAGMENTPLAYERMULTILIVE = 16;

  private static final int LAYOUT_FRAGMENTPUSH = 17;

  private static final int LAYOUT_FRAGMENTUSER = 18;

  private static final int LAYOUT_GALLERYIMAGEVIEWER = 19;

  private static final int LAYOUT_GALLERYTHUMBNAIL = 20;

  private static final int LAYOUT_ITEMBROADCASTEVENT = 21;

  private static final int LAYOUT_ITEMCUSTOMTAGSHEADER = 22;

  private static final int LAYOUT_ITEMEVENTLIVEDVRHEADER = 23;

  private static final int LAYOUT_ITEMFUTUREBROADCAST = 24;

  private static final int LAYOUT_ITEMGROUP = 25;

  private static final int LAYOUT_ITEMHEADER = 26;

  private static final int LAYOUT_ITEMLIVEBROADCAST = 27;

  private static final int LAYOUT_ITEMLIVEEVENTLINKHEADER = 28;

  private static final int LAYOUT_ITEMNOTIFICATION = 29;

  private static final int LAYOUT_ITEMPLAYLISTPLAYER = 30;

  private static final int LAYOUT_ITEMSUBSCRIPTION = 31;

  private static final int LAYOUT_ITEMTAG = 32;

  private static final int LAYOUT_LASTUPDATESWIPELABEL = 33;

  private static final int LAYOUT_LAYOUTMINIPLAYER = 34;

  private static final int LAYOUT_LIVEFILTERITEM = 35;

  private static final int LAYOUT_MEDIAGROUPITEM = 36;

  private static final int LAYOUT_MIXEDFEEDAUTOPLAYITEM = 37;

  private static final int LAYOUT_MIXEDFEEDBLOCKINGCARDITEM = 38;

  private static final int LAYOUT_MIXEDFEEDCARDITEM = 39;

  private static final int LAYOUT_MIXEDFEEDDEFAULTITEM = 40;

  private static final int LAYOUT_MIXEDFEEDEMBEDHTMLITEM = 41;

  private static final int LAYOUT_MIXEDFEEDGALLERYITEM = 42;

  private static final int LAYOUT_MIXEDFEEDIMAGEITEM = 43;

  private static final int LAYOUT_MIXEDFEEDLINKITEM = 44;

  private static final int LAYOUT_MIXEDFEEDLOADMORE = 45;

  private static final int LAYOUT_MIXEDFEEDMEDIAITEM = 46;

  private static final int LAYOUT_MIXEDFEEDMIXEDTIMELINEITEM = 47;

  private static final int LAYOUT_MIXEDFEEDMIXEDTIMELINEITEMMINUTE = 48;

  private static final int LAYOUT_MIXEDFEEDNEWSITEM = 49;

  private static final int LAYOUT_MIXEDFEEDPLAYLISTITEM = 50;

  private static final int LAYOUT_MIXEDFEEDQUOTEITEM = 51;

  private static final int LAYOUT_MIXEDFEEDSMARTTAGSVIEW = 52;

  private static final int LAYOUT_MIXEDFEEDSTORYITEM = 53;

  private static final int LAYOUT_MIXEDFEEDSTORYTELLINGITEM = 54;

  private static final int LAYOUT_MIXEDFEEDTELEGRAMITEM = 55;

  private static final int LAYOUT_NEWSDETAILCAROUSEL = 56;

  private static final int LAYOUT_NEWSDETAILMAIN = 57;

  private static final int LAYOUT_NEWSDETAILWEBVIEW = 58;

  private static final int LAYOUT_NEWSFEEDSMARTTAGITEM = 59;

  private static final int LAYOUT_NORESULTSFORFILTERSEPG = 60;

  private static final int LAYOUT_NODATALAYOUT = 61;

  private static final int LAYOUT_NOTIFICATIONEVENTITEM = 62;

  private static final int LAYOUT_NOTIFICATIONMAINTOPICITEM = 63;

  private static final int LAYOUT_NOTIFICATIONSECTIONHEADER = 64;

  private static final int LAYOUT_NOTIFICATIONSUBSEVENTITEM = 65;

  private static final int LAYOUT_NOTIFICATIONTOPICITEM = 66;

  /**
   * 67 is both the highest local number and the count of layouts. It matches the capacity given to
   * INTERNAL_LAYOUT_ID_LOOKUP and the number of put calls in the static block below.
   */
  private static final int LAYOUT_PREFS = 67;

  /**
   * Maps an R.layout resource id to the local number declared above. SparseIntArray keeps its keys
   * in sorted int arrays and finds them by binary search without boxing. The capacity of 67 equals
   * the entry count, so filling it needs no array growth.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(67);

  static {
    // Each put pairs a resource id with its local number. A layout entered here but given no case
    // in the first getDataBinder switch would pass the tag check, fall out of the switch and
    // return null.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_web_view_immersive, LAYOUT_ACTIVITYWEBVIEWIMMERSIVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.carousel_episode_card, LAYOUT_CAROUSELEPISODECARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.carousel_media_card, LAYOUT_CAROUSELMEDIACARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.custom_feed_layout, LAYOUT_CUSTOMFEEDLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.empty_feed_layout, LAYOUT_EMPTYFEEDLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.epg_calendar_item, LAYOUT_EPGCALENDARITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_epg, LAYOUT_FRAGMENTEPG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_epg_list, LAYOUT_FRAGMENTEPGLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_feed, LAYOUT_FRAGMENTFEED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_gallery, LAYOUT_FRAGMENTGALLERY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_live_epg_pager, LAYOUT_FRAGMENTLIVEEPGPAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_medias, LAYOUT_FRAGMENTMEDIAS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_news_detail, LAYOUT_FRAGMENTNEWSDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_news_detail_pager, LAYOUT_FRAGMENTNEWSDETAILPAGER);
    // fragment_player_multi_live exists in three resource folders but has a single resource id, so
    // one entry here is enough; the folder is told apart later by the tag.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_player_multi_live, LAYOUT_FRAGMENTPLAYERMULTILIVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_push, LAYOUT_FRAGMENTPUSH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_user, LAYOUT_FRAGMENTUSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.gallery_image_viewer, LAYOUT_GALLERYIMAGEVIEWER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.gallery_thumbnail, LAYOUT_GALLERYTHUMBNAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_broadcast_event, LAYOUT_ITEMBROADCASTEVENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_custom_tags_header, LAYOUT_ITEMCUSTOMTAGSHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_event_live_dvr_header, LAYOUT_ITEMEVENTLIVEDVRHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_future_broadcast, LAYOUT_ITEMFUTUREBROADCAST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_group, LAYOUT_ITEMGROUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_header, LAYOUT_ITEMHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_live_broadcast, LAYOUT_ITEMLIVEBROADCAST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_live_event_link_header, LAYOUT_ITEMLIVEEVENTLINKHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_notification, LAYOUT_ITEMNOTIFICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_playlist_player, LAYOUT_ITEMPLAYLISTPLAYER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_subscription, LAYOUT_ITEMSUBSCRIPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_tag, LAYOUT_ITEMTAG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.last_update_swipe_label, LAYOUT_LASTUPDATESWIPELABEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_mini_player, LAYOUT_LAYOUTMINIPLAYER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.live_filter_item, LAYOUT_LIVEFILTERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.media_group_item, LAYOUT_MEDIAGROUPITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mixed_feed_auto_play_item, LAYOUT_MIXEDFEEDAUTOPLAYITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mixed_feed_blocking_card_item, LAYOUT_MIXEDFEEDBLOCKINGCARDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mixed_feed_card_item, LAYOUT_MIXEDFEEDCARDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mixed_feed_default_item, LAYOUT_MIXEDFEEDDEFAULTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mixed_feed_embed_html_item, LAYOUT_MIXEDFEEDEMBEDHTMLITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mixed_feed_gallery_item, LAYOUT_MIXEDFEEDGALLERYITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mixed_feed_image_item, LAYOUT_MIXEDFEEDIMAGEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mixed_feed_link_item, LAYOUT_MIXEDFEEDLINKITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mixed_feed_load_more, LAYOUT_MIXEDFEEDLOADMORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mixed_feed_media_item, LAYOUT_MIXEDFEEDMEDIAITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mixed_feed_mixed_timeline_item, LAYOUT_MIXEDFEEDMIXEDTIMELINEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mixed_feed_mixed_timeline_item_minute, LAYOUT_MIXEDFEEDMIXEDTIMELINEITEMMINUTE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mixed_feed_news_item, LAYOUT_MIXEDFEEDNEWSITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mixed_feed_playlist_item, LAYOUT_MIXEDFEEDPLAYLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mixed_feed_quote_item, LAYOUT_MIXEDFEEDQUOTEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mixed_feed_smart_tags_view, LAYOUT_MIXEDFEEDSMARTTAGSVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mixed_feed_story_item, LAYOUT_MIXEDFEEDSTORYITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mixed_feed_storytelling_item, LAYOUT_MIXEDFEEDSTORYTELLINGITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mixed_feed_telegram_item, LAYOUT_MIXEDFEEDTELEGRAMITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.news_detail_carousel, LAYOUT_NEWSDETAILCAROUSEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.news_detail_main, LAYOUT_NEWSDETAILMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.news_detail_webview, LAYOUT_NEWSDETAILWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.news_feed_smart_tag_item, LAYOUT_NEWSFEEDSMARTTAGITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.no_results_for_filters_epg, LAYOUT_NORESULTSFORFILTERSEPG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.nodata_layout, LAYOUT_NODATALAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.notification_event_item, LAYOUT_NOTIFICATIONEVENTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.notification_main_topic_item, LAYOUT_NOTIFICATIONMAINTOPICITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.notification_section_header, LAYOUT_NOTIFICATIONSECTIONHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.notification_subs_event_item, LAYOUT_NOTIFICATIONSUBSEVENTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.notification_topic_item, LAYOUT_NOTIFICATIONTOPICITEM);
    // SparseIntArray.put replaces the value of an existing key. If two lines used the same
    // resource id, only the later local number would survive.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.prefs, LAYOUT_PREFS);
  }

  /**
   * Builds the binding for a layout inflated as a single root view. The resource id becomes a
   * local number, the root's tag is read, and the matching case compares that tag with the
   * expected strings. Example: R.layout.item_tag gives 32 (LAYOUT_ITEMTAG), and the tag
   * "layout/item_tag_0" then yields a new ItemTagBindingImpl.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A resource id that is not in the table comes back as 0, the SparseIntArray default, and the
    // next test rejects it.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only known layouts reach the tag check. An unknown id skips straight to the null return
    // without reading the view, so an untagged view does not throw in that case.
    if(localizedLayoutId > 0) {
      // The tag is read from the root view passed in. The strings it is compared with below are
      // the same keys that InnerLayoutIdLookup maps back in getLayoutId.
      final Object tag = view.getTag();
      // A known layout whose root has no tag fails here, before the switch. This raises a
      // RuntimeException, unlike the IllegalArgumentException used for a tag that is present but
      // wrong.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The cases use the local numbers, which are compile-time constants of this class. Every
      // case either returns a new binding or throws, so none falls through into the next.
      switch(localizedLayoutId) {
        // This is the pattern shared by every single-variant case. Because the literal sits on the
        // left of equals, a tag that is not a String, such as an Integer, compares false instead
        // of failing. A mismatch throws with the received tag in the message.
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          // Reached when the layout id is known but the tag belongs to another layout or variant,
          // for example "layout/item_tag_0" arriving together with R.layout.activity_main.
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWEBVIEWIMMERSIVE: {
          if ("layout/activity_web_view_immersive_0".equals(tag)) {
            return new ActivityWebViewImmersiveBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_web_view_immersive is invalid. Received: " + tag);
        }
        case  LAYOUT_CAROUSELEPISODECARD: {
          if ("layout/carousel_episode_card_0".equals(tag)) {
            return new CarouselEpisodeCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for carousel_episode_card is invalid. Received: " + tag);
        }
        case  LAYOUT_CAROUSELMEDIACARD: {
          if ("layout/carousel_media_card_0".equals(tag)) {
            return new CarouselMediaCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for carousel_media_card is invalid. Received: " + tag);
        }
        case  LAYOUT_CUSTOMFEEDLAYOUT: {
          if ("layout/custom_feed_layout_0".equals(tag)) {
            return new CustomFeedLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for custom_feed_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_EMPTYFEEDLAYOUT: {
          if ("layout/empty_feed_layout_0".equals(tag)) {
            return new EmptyFeedLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for empty_feed_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_EPGCALENDARITEM: {
          if ("layout/epg_calendar_item_0".equals(tag)) {
            return new EpgCalendarItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for epg_calendar_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTEPG: {
          if ("layout/fragment_epg_0".equals(tag)) {
            return new FragmentEpgBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_epg is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTEPGLIST: {
          if ("layout/fragment_epg_list_0".equals(tag)) {
            return new FragmentEpgListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_epg_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFEED: {
          if ("layout/fragment_feed_0".equals(tag)) {
            return new FragmentFeedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_feed is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTGALLERY: {
          if ("layout/fragment_gallery_0".equals(tag)) {
            return new FragmentGalleryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_gallery is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLIVEEPGPAGER: {
          if ("layout/fragment_live_epg_pager_0".equals(tag)) {
            return new FragmentLiveEpgPagerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_live_epg_pager is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMEDIAS: {
          if ("layout/fragment_medias_0".equals(tag)) {
            return new FragmentMediasBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_medias is invalid. Received: " + tag);
        }
        // fragment_news_detail and fragment_news_detail_pager have distinct numbers (14 and 15)
        // and distinct tags. The whole-string comparison keeps the shorter name from matching the
        // longer one.
        case  LAYOUT_FRAGMENTNEWSDETAIL: {
          if ("layout/fragment_news_detail_0".equals(tag)) {
            return new FragmentNewsDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_news_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNEWSDETAILPAGER: {
          if ("layout/fragment_news_detail_pager_0".equals(tag)) {
            return new FragmentNewsDetailPagerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_news_detail_pager is invalid. Received: " + tag);
        }
        // Three tags share local number 16. Each resource-folder variant of
        // fragment_player_multi_live has its own binding class, and the tag shows which folder the
        // inflated view came from.
        case  LAYOUT_FRAGMENTPLAYERMULTILIVE: {
          // Landscape variant. Each check is an exact string match and at most one can succeed, so
          // the order of the three tests does not change the result. Tag
          // "layout-land/fragment_player_multi_live_0" builds
          // FragmentPlayerMultiLiveBindingLandImpl.
          if ("layout-land/fragment_player_multi_live_0".equals(tag)) {
            return new FragmentPlayerMultiLiveBindingLandImpl(component, view);
          }
          // Default-folder variant, chosen when the tag has the plain "layout/" prefix.
          if ("layout/fragment_player_multi_live_0".equals(tag)) {
            return new FragmentPlayerMultiLiveBindingImpl(component, view);
          }
          // A tag from the "layout-sw600dp-land" folder selects the third binding class.
          if ("layout-sw600dp-land/fragment_player_multi_live_0".equals(tag)) {
            return new FragmentPlayerMultiLiveBindingSw600dpLandImpl(component, view);
          }
          // Any other tag ends here, including a valid tag of a different layout.
          throw new IllegalArgumentException("The tag for fragment_player_multi_live is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPUSH: {
          if ("layout/fragment_push_0".equals(tag)) {
            return new FragmentPushBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_push is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTUSER: {
          if ("layout/fragment_user_0".equals(tag)) {
            return new FragmentUserBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_user is invalid. Received: " + tag);
        }
        case  LAYOUT_GALLERYIMAGEVIEWER: {
          if ("layout/gallery_image_viewer_0".equals(tag)) {
            return new GalleryImageViewerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for gallery_image_viewer is invalid. Received: " + tag);
        }
        case  LAYOUT_GALLERYTHUMBNAIL: {
          if ("layout/gallery_thumbnail_0".equals(tag)) {
            return new GalleryThumbnailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for gallery_thumbnail is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMBROADCASTEVENT: {
          if ("layout/item_broadcast_event_0".equals(tag)) {
            return new ItemBroadcastEventBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_broadcast_event is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCUSTOMTAGSHEADER: {
          if ("layout/item_custom_tags_header_0".equals(tag)) {
            return new ItemCustomTagsHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_custom_tags_header is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMEVENTLIVEDVRHEADER: {
          if ("layout/item_event_live_dvr_header_0".equals(tag)) {
            return new ItemEventLiveDvrHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_event_live_dvr_header is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFUTUREBROADCAST: {
          if ("layout/item_future_broadcast_0".equals(tag)) {
            return new ItemFutureBroadcastBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_future_broadcast is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMGROUP: {
          if ("layout/item_group_0".equals(tag)) {
            return new ItemGroupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_group is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHEADER: {
          if ("layout/item_header_0".equals(tag)) {
            return new ItemHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_header is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLIVEBROADCAST: {
          if ("layout/item_live_broadcast_0".equals(tag)) {
            return new ItemLiveBroadcastBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_live_broadcast is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLIVEEVENTLINKHEADER: {
          if ("layout/item_live_event_link_header_0".equals(tag)) {
            return new ItemLiveEventLinkHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_live_event_link_header is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMNOTIFICATION: {
          if ("layout/item_notification_0".equals(tag)) {
            return new ItemNotificationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_notification is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPLAYLISTPLAYER: {
          if ("layout/item_playlist_player_0".equals(tag)) {
            return new ItemPlaylistPlayerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_playlist_player is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSUBSCRIPTION: {
          if ("layout/item_subscription_0".equals(tag)) {
            return new ItemSubscriptionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_subscription is invalid. Received: " + tag);
        }
        // Example trace: getDataBinder(c, v, R.layout.item_tag) looks up 32 and reads v's tag. It
        // returns ItemTagBindingImpl only when the tag is exactly "layout/item_tag_0";
        // "layout/item_tags_0" or a trailing space would throw.
        case  LAYOUT_ITEMTAG: {
          if ("layout/item_tag_0".equals(tag)) {
            return new ItemTagBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_tag is invalid. Received: " + tag);
        }
        case  LAYOUT_LASTUPDATESWIPELABEL: {
          if ("layout/last_update_swipe_label_0".equals(tag)) {
            return new LastUpdateSwipeLabelBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for last_update_swipe_label is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTMINIPLAYER: {
          if ("layout/layout_mini_player_0".equals(tag)) {
            return new LayoutMiniPlayerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_mini_player is invalid. Received: " + tag);
        }
        case  LAYOUT_LIVEFILTERITEM: {
          if ("layout/live_filter_item_0".equals(tag)) {
            return new LiveFilterItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for live_filter_item is invalid. Received: " + tag);
        }
        case  LAYOUT_MEDIAGROUPITEM: {
          if ("layout/media_group_item_0".equals(tag)) {
            return new MediaGroupItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for media_group_item is invalid. Received: " + tag);
        }
        case  LAYOUT_MIXEDFEEDAUTOPLAYITEM: {
          if ("layout/mixed_feed_auto_play_item_0".equals(tag)) {
            return new MixedFeedAutoPlayItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mixed_feed_auto_play_item is invalid. Received: " + tag);
        }
        // mixed_feed_blocking_card_item (38) and mixed_feed_card_item (39) are separate layouts
        // with separate bindings, despite the overlapping names.
        case  LAYOUT_MIXEDFEEDBLOCKINGCARDITEM: {
          if ("layout/mixed_feed_blocking_card_item_0".equals(tag)) {
            return new MixedFeedBlockingCardItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mixed_feed_blocking_card_item is invalid. Received: " + tag);
        }
        case  LAYOUT_MIXEDFEEDCARDITEM: {
          if ("layout/mixed_feed_card_item_0".equals(tag)) {
            return new MixedFeedCardItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mixed_feed_card_item is invalid. Received: " + tag);
        }
        case  LAYOUT_MIXEDFEEDDEFAULTITEM: {
          if ("layout/mixed_feed_default_item_0".equals(tag)) {
            return new MixedFeedDefaultItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mixed_feed_default_item is invalid. Received: " + tag);
        }
        case  LAYOUT_MIXEDFEEDEMBEDHTMLITEM: {
          if ("layout/mixed_feed_embed_html_item_0".equals(tag)) {
            return new MixedFeedEmbedHtmlItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mixed_feed_embed_html_item is invalid. Received: " + tag);
        }
        case  LAYOUT_MIXEDFEEDGALLERYITEM: {
          if ("layout/mixed_feed_gallery_item_0".equals(tag)) {
            return new MixedFeedGalleryItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mixed_feed_gallery_item is invalid. Received: " + tag);
        }
        case  LAYOUT_MIXEDFEEDIMAGEITEM: {
          if ("layout/mixed_feed_image_item_0".equals(tag)) {
            return new MixedFeedImageItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mixed_feed_image_item is invalid. Received: " + tag);
        }
        case  LAYOUT_MIXEDFEEDLINKITEM: {
          if ("layout/mixed_feed_link_item_0".equals(tag)) {
            return new MixedFeedLinkItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mixed_feed_link_item is invalid. Received: " + tag);
        }
        case  LAYOUT_MIXEDFEEDLOADMORE: {
          if ("layout/mixed_feed_load_more_0".equals(tag)) {
            return new MixedFeedLoadMoreBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mixed_feed_load_more is invalid. Received: " + tag);
        }
        case  LAYOUT_MIXEDFEEDMEDIAITEM: {
          if ("layout/mixed_feed_media_item_0".equals(tag)) {
            return new MixedFeedMediaItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mixed_feed_media_item is invalid. Received: " + tag);
        }
        case  LAYOUT_MIXEDFEEDMIXEDTIMELINEITEM: {
          if ("layout/mixed_feed_mixed_timeline_item_0".equals(tag)) {
            return new MixedFeedMixedTimelineItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mixed_feed_mixed_timeline_item is invalid. Received: " + tag);
        }
        // The minute variant of the timeline item has its own number, 48, and its own tag; it does
        // not share a case with number 47.
        case  LAYOUT_MIXEDFEEDMIXEDTIMELINEITEMMINUTE: {
          if ("layout/mixed_feed_mixed_timeline_item_minute_0".equals(tag)) {
            return new MixedFeedMixedTimelineItemMinuteBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mixed_feed_mixed_timeline_item_minute is invalid. Received: " + tag);
        }
        case  LAYOUT_MIXEDFEEDNEWSITEM: {
          if ("layout/mixed_feed_news_item_0".equals(tag)) {
            return new MixedFeedNewsItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mixed_feed_news_item is invalid. Received: " + tag);
        }
        case  LAYOUT_MIXEDFEEDPLAYLISTITEM: {
          if ("layout/mixed_feed_playlist_item_0".equals(tag)) {
            return new MixedFeedPlaylistItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mixed_feed_playlist_item is invalid. Received: " + tag);
        }
        case  LAYOUT_MIXEDFEEDQUOTEITEM: {
          if ("layout/mixed_feed_quote_item_0".equals(tag)) {
            return new MixedFeedQuoteItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mixed_feed_quote_item is invalid. Received: " + tag);
        }
        case  LAYOUT_MIXEDFEEDSMARTTAGSVIEW: {
          if ("layout/mixed_feed_smart_tags_view_0".equals(tag)) {
            return new MixedFeedSmartTagsViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mixed_feed_smart_tags_view is invalid. Received: " + tag);
        }
        case  LAYOUT_MIXEDFEEDSTORYITEM: {
          if ("layout/mixed_feed_story_item_0".equals(tag)) {
            return new MixedFeedStoryItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mixed_feed_story_item is invalid. Received: " + tag);
        }
        case  LAYOUT_MIXEDFEEDSTORYTELLINGITEM: {
          if ("layout/mixed_feed_storytelling_item_0".equals(tag)) {
            return new MixedFeedStorytellingItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mixed_feed_storytelling_item is invalid. Received: " + tag);
        }
        case  LAYOUT_MIXEDFEEDTELEGRAMITEM: {
          if ("layout/mixed_feed_telegram_item_0".equals(tag)) {
            return new MixedFeedTelegramItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mixed_feed_telegram_item is invalid. Received: " + tag);
        }
        case  LAYOUT_NEWSDETAILCAROUSEL: {
          if ("layout/news_detail_carousel_0".equals(tag)) {
            return new NewsDetailCarouselBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for news_detail_carousel is invalid. Received: " + tag);
        }
        case  LAYOUT_NEWSDETAILMAIN: {
          if ("layout/news_detail_main_0".equals(tag)) {
            return new NewsDetailMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for news_detail_main is invalid. Received: " + tag);
        }
        case  LAYOUT_NEWSDETAILWEBVIEW: {
          if ("layout/news_detail_webview_0".equals(tag)) {
            return new NewsDetailWebviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for news_detail_webview is invalid. Received: " + tag);
        }
        case  LAYOUT_NEWSFEEDSMARTTAGITEM: {
          if ("layout/news_feed_smart_tag_item_0".equals(tag)) {
            return new NewsFeedSmartTagItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for news_feed_smart_tag_item is invalid. Received: " + tag);
        }
        case  LAYOUT_NORESULTSFORFILTERSEPG: {
          if ("layout/no_results_for_filters_epg_0".equals(tag)) {
            return new NoResultsForFiltersEpgBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for no_results_for_filters_epg is invalid. Received: " + tag);
        }
        case  LAYOUT_NODATALAYOUT: {
          if ("layout/nodata_layout_0".equals(tag)) {
            return new NodataLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for nodata_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_NOTIFICATIONEVENTITEM: {
          if ("layout/notification_event_item_0".equals(tag)) {
            return new NotificationEventItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for notification_event_item is invalid. Received: " + tag);
        }
        case  LAYOUT_NOTIFICATIONMAINTOPICITEM: {
          if ("layout/notification_main_topic_item_0".equals(tag)) {
            return new NotificationMainTopicItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for notification_main_topic_item is invalid. Received: " + tag);
        }
        case  LAYOUT_NOTIFICATIONSECTIONHEADER: {
          if ("layout/notification_section_header_0".equals(tag)) {
            return new NotificationSectionHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for notification_section_header is invalid. Received: " + tag);
        }
        case  LAYOUT_NOTIFICATIONSUBSEVENTITEM: {
          if ("layout/notification_subs_event_item_0".equals(tag)) {
            return new NotificationSubsEventItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for notification_subs_event_item is invalid. Received: " + tag);
        }
        case  LAYOUT_NOTIFICATIONTOPICITEM: {
          if ("layout/notification_topic_item_0".equals(tag)) {
            return new NotificationTopicItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for notification_topic_item is invalid. Received: " + tag);
        }
        // Last case, local number 67, which is also the highest value in
        // INTERNAL_LAYOUT_ID_LOOKUP.
        case  LAYOUT_PREFS: {
          if ("layout/prefs_0".equals(tag)) {
            return new PrefsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for prefs is invalid. Received: " + tag);
        }
      }
    }
    // Reached for a resource id that is absent from INTERNAL_LAYOUT_ID_LOOKUP, and also for a
    // known number that has no case in the switch.
    return null;
  }

  /**
   * Overload for layouts inflated with several root views. It returns null for a null or empty
   * array before any lookup, and checks only the first view's tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Guards the views[0] read below; without it an empty array would raise
    // ArrayIndexOutOfBoundsException.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same translation from resource id to local number as in the single-view overload, with 0
    // meaning unknown.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first root's tag is checked; the other views in the array are not read.
      final Object tag = views[0].getTag();
      // As in the single-view overload, a known layout whose first root has no tag throws here.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // No local number has a case in this switch. Every call that gets past the tag check leaves
      // the switch and returns null below.
      switch(localizedLayoutId) {
      }
    }
    // Shared result for unknown layouts and for known layouts whose tag check passed.
    return null;
  }

  /**
   * Reverse of the tag check in getDataBinder. Turns a root tag string into its R.layout resource
   * id, and gives 0 for a null or unknown tag.
   */
  @Override
  public int getLayoutId(String tag) {
    // Null is answered early with 0. The map holds no null key, so the lookup would give the same
    // answer.
    if (tag == null) {
      return 0;
    }
    // The first read of InnerLayoutIdLookup.sKeys triggers that nested class's static initializer,
    // so the 69-entry map is built only when a tag lookup is first made.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null test comes before unboxing, so an absent key gives 0 instead of a
    // NullPointerException. Example: "layout-land/fragment_player_multi_live_0" returns
    // R.layout.fragment_player_multi_live, the same id as the two other variants of that layout.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a binding-variable id into its name through InnerBrLookup. Ids outside 0 to 66 give
   * null, because SparseArray.get returns null for absent keys. Example: 65 gives "viewModel" and
   * 0 gives "_all".
   */
  @Override
  public String convertBrIdToString(int localId) {
    // The first call loads InnerBrLookup and runs its static block; later calls only read the
    // filled array.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Builds a new list with new mapper instances on every call, so a caller may keep or change the
   * list without affecting later calls.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 5 matches the five add calls, so the backing array never grows.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    // The androidx base-adapter mapper comes first. The four that follow are the mappers of the
    // ch.rts offline, picinpic, push and shared packages, referenced by their full names because
    // they share this class's simple name.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new ch.rts.offline.DataBinderMapperImpl());
    result.add(new ch.rts.picinpic.DataBinderMapperImpl());
    result.add(new ch.rts.push.DataBinderMapperImpl());
    result.add(new ch.rts.shared.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds the table from binding-variable id to name used by convertBrIdToString. As a nested
   * static class, it is loaded only when sKeys is first read.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 67 equals the 67 ids, 0 to 66, put below.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(67);

    static {
      // Names are sorted by character code, with ids rising by one. "_all" comes first, and
      // capitals sort before lower-case letters, as in "loadMoreStateObservable" at 35 before
      // "loading" at 36. Each id is therefore the name's position in that order.
      sKeys.put(0, "_all");
      sKeys.put(1, "additionalElements");
      sKeys.put(2, "article");
      sKeys.put(3, "availableSpace");
      sKeys.put(4, "bottomPaddingInsets");
      sKeys.put(5, "calendarItem");
      sKeys.put(6, "card");
      sKeys.put(7, "categoryItem");
      sKeys.put(8, "checkItems");
      sKeys.put(9, "consentCategory");
      sKeys.put(10, "consentHelper");
      sKeys.put(11, "displayShowName");
      sKeys.put(12, "displayStoryExtras");
      sKeys.put(13, "downloadStatuses");
      sKeys.put(14, "element");
      sKeys.put(15, "escenicImageUri");
      sKeys.put(16, "eventDefinition");
      sKeys.put(17, "eventLink");
      sKeys.put(18, "feedHelper");
      sKeys.put(19, "filter");
      sKeys.put(20, "group");
      sKeys.put(21, "handler");
      sKeys.put(22, "headerDescription");
      sKeys.put(23, "headerIcon");
      sKeys.put(24, "headerText");
      sKeys.put(25, "headerTitle");
      sKeys.put(26, "hideToolbar");
      sKeys.put(27, "imageUrl");
      sKeys.put(28, "index");
      sKeys.put(29, "isDarkMode");
      sKeys.put(30, "isEventDirects");
      sKeys.put(31, "isLiveEvent");
      sKeys.put(32, "isNotificationActive");
      sKeys.put(33, "isPastEvent");
      sKeys.put(34, "isSelected");
      sKeys.put(35, "loadMoreStateObservable");
      sKeys.put(36, "loading");
      // "media" has id 37; convertBrIdToString(37) returns this string unchanged.
      sKeys.put(37, "media");
      sKeys.put(38, "metaData");
      sKeys.put(39, "miniPlayerElement");
      sKeys.put(40, "minute");
      sKeys.put(41, "noResultsListener");
      sKeys.put(42, "notification");
      sKeys.put(43, "observableSelectedPosition");
      sKeys.put(44, "observableUrn");
      sKeys.put(45, "playerMuted");
      sKeys.put(46, "position");
      sKeys.put(47, "removeMargin");
      sKeys.put(48, "representedPosition");
      sKeys.put(49, "resHelper");
      sKeys.put(50, "result");
      sKeys.put(51, "retryable");
      sKeys.put(52, "show");
      sKeys.put(53, "showActivate");
      sKeys.put(54, "showSelection");
      sKeys.put(55, "storyElement");
      sKeys.put(56, "storyMarginBottom");
      sKeys.put(57, "subsEvent");
      sKeys.put(58, "tag");
      sKeys.put(59, "tagGroup");
      sKeys.put(60, "textCreator");
      sKeys.put(61, "tintColor");
      sKeys.put(62, "topPaddingInsets");
      sKeys.put(63, "topic");
      sKeys.put(64, "usedSpace");
      sKeys.put(65, "viewModel");
      // "visible" has the highest id, 66, so convertBrIdToString(67) returns null.
      sKeys.put(66, "visible");
    }
  }

  /**
   * Maps each root tag string to its layout resource id for getLayoutId. Its keys must match the
   * literals tested in getDataBinder character for character, or a tag would be known to one
   * method and not the other.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Initial capacity 69 equals the entry count: 67 layouts plus two extra tags for
     * fragment_player_multi_live. HashMap rounds 69 up to a table of 128, whose resize threshold
     * at the default 0.75 load factor is 96, so filling the map never resizes.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(69);

    static {
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/activity_web_view_immersive_0", R.layout.activity_web_view_immersive);
      sKeys.put("layout/carousel_episode_card_0", R.layout.carousel_episode_card);
      sKeys.put("layout/carousel_media_card_0", R.layout.carousel_media_card);
      sKeys.put("layout/custom_feed_layout_0", R.layout.custom_feed_layout);
      sKeys.put("layout/empty_feed_layout_0", R.layout.empty_feed_layout);
      sKeys.put("layout/epg_calendar_item_0", R.layout.epg_calendar_item);
      sKeys.put("layout/fragment_epg_0", R.layout.fragment_epg);
      sKeys.put("layout/fragment_epg_list_0", R.layout.fragment_epg_list);
      sKeys.put("layout/fragment_feed_0", R.layout.fragment_feed);
      sKeys.put("layout/fragment_gallery_0", R.layout.fragment_gallery);
      sKeys.put("layout/fragment_live_epg_pager_0", R.layout.fragment_live_epg_pager);
      sKeys.put("layout/fragment_medias_0", R.layout.fragment_medias);
      sKeys.put("layout/fragment_news_detail_0", R.layout.fragment_news_detail);
      sKeys.put("layout/fragment_news_detail_pager_0", R.layout.fragment_news_detail_pager);
      // These three tags, one per resource folder, lead to the same resource id. getLayoutId
      // cannot tell the variants apart; only getDataBinder can.
      sKeys.put("layout-land/fragment_player_multi_live_0", R.layout.fragment_player_multi_live);
      sKeys.put("layout/fragment_player_multi_live_0", R.layout.fragment_player_multi_live);
      sKeys.put("layout-sw600dp-land/fragment_player_multi_live_0", R.layout.fragment_player_multi_live);
      sKeys.put("layout/fragment_push_0", R.layout.fragment_push);
      sKeys.put("layout/fragment_user_0", R.layout.fragment_user);
      sKeys.put("layout/gallery_image_viewer_0", R.layout.gallery_image_viewer);
      sKeys.put("layout/gallery_thumbnail_0", R.layout.gallery_thumbnail);
      sKeys.put("layout/item_broadcast_event_0", R.layout.item_broadcast_event);
      sKeys.put("layout/item_custom_tags_header_0", R.layout.item_custom_tags_header);
      sKeys.put("layout/item_event_live_dvr_header_0", R.layout.item_event_live_dvr_header);
      sKeys.put("layout/item_future_broadcast_0", R.layout.item_future_broadcast);
      sKeys.put("layout/item_group_0", R.layout.item_group);
      sKeys.put("layout/item_header_0", R.layout.item_header);
      sKeys.put("layout/item_live_broadcast_0", R.layout.item_live_broadcast);
      sKeys.put("layout/item_live_event_link_header_0", R.layout.item_live_event_link_header);
      sKeys.put("layout/item_notification_0", R.layout.item_notification);
      sKeys.put("layout/item_playlist_player_0", R.layout.item_playlist_player);
      sKeys.put("layout/item_subscription_0", R.layout.item_subscription);
      sKeys.put("layout/item_tag_0", R.layout.item_tag);
      sKeys.put("layout/last_update_swipe_label_0", R.layout.last_update_swipe_label);
      sKeys.put("layout/layout_mini_player_0", R.layout.layout_mini_player);
      sKeys.put("layout/live_filter_item_0", R.layout.live_filter_item);
      sKeys.put("layout/media_group_item_0", R.layout.media_group_item);
      sKeys.put("layout/mixed_feed_auto_play_item_0", R.layout.mixed_feed_auto_play_item);
      sKeys.put("layout/mixed_feed_blocking_card_item_0", R.layout.mixed_feed_blocking_card_item);
      sKeys.put("layout/mixed_feed_card_item_0", R.layout.mixed_feed_card_item);
      sKeys.put("layout/mixed_feed_default_item_0", R.layout.mixed_feed_default_item);
      sKeys.put("layout/mixed_feed_embed_html_item_0", R.layout.mixed_feed_embed_html_item);
      sKeys.put("layout/mixed_feed_gallery_item_0", R.layout.mixed_feed_gallery_item);
      sKeys.put("layout/mixed_feed_image_item_0", R.layout.mixed_feed_image_item);
      sKeys.put("layout/mixed_feed_link_item_0", R.layout.mixed_feed_link_item);
      sKeys.put("layout/mixed_feed_load_more_0", R.layout.mixed_feed_load_more);
      sKeys.put("layout/mixed_feed_media_item_0", R.layout.mixed_feed_media_item);
      sKeys.put("layout/mixed_feed_mixed_timeline_item_0", R.layout.mixed_feed_mixed_timeline_item);
      sKeys.put("layout/mixed_feed_mixed_timeline_item_minute_0", R.layout.mixed_feed_mixed_timeline_item_minute);
      sKeys.put("layout/mixed_feed_news_item_0", R.layout.mixed_feed_news_item);
      sKeys.put("layout/mixed_feed_playlist_item_0", R.layout.mixed_feed_playlist_item);
      sKeys.put("layout/mixed_feed_quote_item_0", R.layout.mixed_feed_quote_item);
      sKeys.put("layout/mixed_feed_smart_tags_view_0", R.layout.mixed_feed_smart_tags_view);
      sKeys.put("layout/mixed_feed_story_item_0", R.layout.mixed_feed_story_item);
      sKeys.put("layout/mixed_feed_storytelling_item_0", R.layout.mixed_feed_storytelling_item);
      sKeys.put("layout/mixed_feed_telegram_item_0", R.layout.mixed_feed_telegram_item);
      sKeys.put("layout/news_detail_carousel_0", R.layout.news_detail_carousel);
      sKeys.put("layout/news_detail_main_0", R.layout.news_detail_main);
      sKeys.put("layout/news_detail_webview_0", R.layout.news_detail_webview);
      sKeys.put("layout/news_feed_smart_tag_item_0", R.layout.news_feed_smart_tag_item);
      sKeys.put("layout/no_results_for_filters_epg_0", R.layout.no_results_for_filters_epg);
      sKeys.put("layout/nodata_layout_0", R.layout.nodata_layout);
      sKeys.put("layout/notification_event_item_0", R.layout.notification_event_item);
      sKeys.put("layout/notification_main_topic_item_0", R.layout.notification_main_topic_item);
      sKeys.put("layout/notification_section_header_0", R.layout.notification_section_header);
      sKeys.put("layout/notification_subs_event_item_0", R.layout.notification_subs_event_item);
      sKeys.put("layout/notification_topic_item_0", R.layout.notification_topic_item);
      // HashMap.put replaces the value of an existing key, so a tag listed twice would keep only
      // the later resource id.
      sKeys.put("layout/prefs_0", R.layout.prefs);
    }
  }
}
