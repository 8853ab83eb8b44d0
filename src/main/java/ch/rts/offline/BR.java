/*
 * Declares 67 integer constants, 0 through 66, one per name, with no methods or state. The values
 * follow the names in character-code order with no gaps, so each name gets a distinct value.
 */
package ch.rts.offline;

public class BR {
  /**
   * _all holds 0, the lowest value, because the underscore sorts before every lowercase letter.
   */
  public static final int _all = 0;

  public static final int additionalElements = 1;

  /**
   * DataBinderMapperImpl's name table in this package numbers names separately, for example
   * article under 1 there and 2 here, so a value from this class is not a key into that table.
   */
  public static final int article = 2;

  public static final int availableSpace = 3;

  /**
   * Capitals sort before lowercase letters in this order, so bottomPaddingInsets comes after
   * availableSpace but before calendarItem only because of its first letter.
   */
  public static final int bottomPaddingInsets = 4;

  public static final int calendarItem = 5;

  public static final int card = 6;

  public static final int categoryItem = 7;

  public static final int checkItems = 8;

  public static final int consentCategory = 9;

  public static final int consentHelper = 10;

  public static final int displayShowName = 11;

  public static final int displayStoryExtras = 12;

  public static final int downloadStatuses = 13;

  public static final int element = 14;

  public static final int escenicImageUri = 15;

  public static final int eventDefinition = 16;

  public static final int eventLink = 17;

  public static final int feedHelper = 18;

  public static final int filter = 19;

  public static final int group = 20;

  public static final int handler = 21;

  public static final int headerDescription = 22;

  public static final int headerIcon = 23;

  public static final int headerText = 24;

  public static final int headerTitle = 25;

  public static final int hideToolbar = 26;

  public static final int imageUrl = 27;

  public static final int index = 28;

  public static final int isDarkMode = 29;

  public static final int isEventDirects = 30;

  public static final int isLiveEvent = 31;

  public static final int isNotificationActive = 32;

  public static final int isPastEvent = 33;

  public static final int isSelected = 34;

  /**
   * loadMoreStateObservable comes before loading because the capital M sorts below the lowercase i
   * that follows load in the other name.
   */
  public static final int loadMoreStateObservable = 35;

  public static final int loading = 36;

  public static final int media = 37;

  public static final int metaData = 38;

  public static final int miniPlayerElement = 39;

  public static final int minute = 40;

  public static final int noResultsListener = 41;

  public static final int notification = 42;

  public static final int observableSelectedPosition = 43;

  public static final int observableUrn = 44;

  public static final int playerMuted = 45;

  public static final int position = 46;

  public static final int removeMargin = 47;

  public static final int representedPosition = 48;

  public static final int resHelper = 49;

  public static final int result = 50;

  public static final int retryable = 51;

  public static final int show = 52;

  public static final int showActivate = 53;

  public static final int showSelection = 54;

  public static final int storyElement = 55;

  public static final int storyMarginBottom = 56;

  public static final int subsEvent = 57;

  public static final int tag = 58;

  public static final int tagGroup = 59;

  public static final int textCreator = 60;

  public static final int tintColor = 61;

  public static final int topPaddingInsets = 62;

  public static final int topic = 63;

  public static final int usedSpace = 64;

  public static final int viewModel = 65;

  /**
   * visible is the last and largest value, 66, which gives 67 constants from 0 upward.
   */
  public static final int visible = 66;
}
