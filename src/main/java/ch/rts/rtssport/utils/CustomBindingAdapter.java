/*
 * Static helpers that push domain data into Android views: they load images with Glide, format
 * dates, turn hex color strings into backgrounds, text colors and tints, and show or hide views
 * depending on whether data is present. The card helpers share the private dark-mode check, so a
 * card's colors, image and border all follow the current theme. Many color helpers catch parse
 * failures and fall back to the gris_moyen resource color or a log entry, so bad server data does
 * not stop the rest of the binding.
 */
package ch.rts.rtssport.utils;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import ch.rts.domain.model.Article;
import ch.rts.domain.model.Element;
import ch.rts.domain.model.event.Card;
import ch.rts.domain.model.event.EventAction;
import ch.rts.domain.model.sport.Sport;
import ch.rts.rtssport.R;
import ch.rts.shared.extensions.ContextKt;
import ch.rts.shared.images.EscenicImageUri;
import ch.rts.shared.images.EscenicImagesUtils;
import ch.rts.shared.images.GlideApp;

import com.bumptech.glide.request.RequestOptions;

import timber.log.Timber;

@SuppressWarnings("ALL")
public class CustomBindingAdapter {

    public static final String EXTRA_SPORT_NAME = "sport_name";
    public static Typeface gothamBook;
    public static Typeface gothamMedium;


    /**
     * Wraps the article's main image URL in an EscenicImageUri with no extra sizing arguments and
     * centre-crops it into the view, showing the iconBgColor resource until the load finishes.
     */
    public static void loadNewsMainImage(ImageView view, Article article) {

        GlideApp.with(view)
            .load(EscenicImageUri.create(article.getMainImage().getImageUrl(), null, null))
            .placeholder(R.color.iconBgColor)
            .centerCrop()
            .into(view);

    }

    /**
     * Uses the shared-module MultiDateFormatter, not the one in this package. A null, zero or
     * negative timestamp and any exception thrown by the formatter all leave the text empty.
     */
    public static void publicationDate(TextView view, Long date) {

        if (date != null && date > 0) {
            try {
                view.setText(ch.rts.shared.utils.MultiDateFormatter.format(date, false));
            } catch (Exception e) {
                view.setText("");
            }
        } else {
            view.setText("");
        }
    }

    /**
     * Resolves element to sport to color string. A null at any step becomes a null color, which
     * the String overload turns into the grey fallback.
     */
    public static void backgroundColor(View view, Element element) {
        backgroundColor(view, element != null ? element.getSport() : null);
    }

    public static void backgroundColor(View view, Sport sport) {
        backgroundColor(view, sport != null ? sport.getColor() : null);
    }

    /**
     * Adds the leading "#" when it is missing, so "FF0000" and "#FF0000" both give red. A null or
     * unparsable string throws inside the try, and the view gets gris_moyen.
     */
    public static void backgroundColor(View view, String color) {
        try {
            view.setBackgroundColor(Color.parseColor(!color.startsWith("#") ? "#" + color : color));
        } catch (Exception e) {
            view.setBackgroundColor(ContextCompat.getColor(view.getContext(), R.color.gris_moyen));
        }

    }

    /**
     * The badge shows only when there are more than two additional elements, and its text is a
     * fixed string resource. INVISIBLE rather than GONE keeps its layout space.
     */
    public static void showMoreImages(TextView moreImages, Element element) {

        if (element.getAdditionalElements() != null && element.getAdditionalElements().size() > 2) {
            int numberOfImages;
            moreImages.setVisibility(View.VISIBLE);
            numberOfImages = element.getAdditionalElements().size();

            String text = moreImages.getResources().getString(R.string.gallery_image_more);
            moreImages.setText(text);
            try {
                // No "#" is added here, unlike backgroundColor. A null sport or a bad color is
                // caught and falls back to gris_moyen.
                moreImages.setBackgroundColor(Color.parseColor(element.getSport().getColor()));
            } catch (Exception e) {
                moreImages.setBackgroundColor(ContextCompat.getColor(moreImages.getContext(), R.color.gris_moyen));
            }
        } else {
            moreImages.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Tints the icon with the sport color, or with gris_moyen when the element has no sport. A
     * parse failure only prints the stack trace and leaves the previous tint in place.
     */
    public static void displayTimeLineView(ImageView imageView, Element element) {

        try {
            imageView.setColorFilter(element.getSport() != null ? Color.parseColor(element.getSport().getColor()) : ContextCompat.getColor(imageView.getContext(), R.color.gris_moyen));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only the four social types get an icon. Every other type hides the view with INVISIBLE,
     * which keeps the row's alignment.
     */
    public static void socialMediaIcon(ImageView imageView, Element element) {
        switch (element.getType()) {
            case facebook:
                imageView.setVisibility(View.VISIBLE);
                imageView.setImageResource(R.drawable.ic_social_facebook);
                break;
            case twitter:
                imageView.setVisibility(View.VISIBLE);
                imageView.setImageResource(R.drawable.ic_social_twitter);
                break;
            case youtube:
                imageView.setVisibility(View.VISIBLE);
                imageView.setImageResource(R.drawable.ic_social_youtube);
                break;
            case instagram:
                imageView.setVisibility(View.VISIBLE);
                imageView.setImageResource(R.drawable.ic_social_instagram);
                break;
            default:
                imageView.setVisibility(View.INVISIBLE);
                break;
        }
    }

    /**
     * Live items show a plural "now live" count, or empty text when there are no viewers. Other
     * items show the time as a clock through this package's getSimpleSemicolonTime, for example
     * 3,723,000 ms gives "1:02:03".
     */
    public static void timeTickerFormat(TextView textView, int viewers, Long time, Boolean live) {

        if (live) {
            String viewsText = "";
            if (viewers > 0)
                viewsText = textView.getContext().getResources().getQuantityString(R.plurals.now_live_plurals, viewers, viewers);

            textView.setText(viewsText);

        } else {
            textView.setText(MultiDateFormatter.getSimpleSemicolonTime(time));
        }
    }

    public static void setCardBgColor(CardView bgCard, String color) {
        // A null or empty color leaves the card's current background untouched.
        if (color == null || color.isEmpty()) return;
        int colorInt = Color.parseColor(color);
        bgCard.setCardBackgroundColor(colorInt);
    }

    /**
     * With an action, the button takes its name and the theme's text and background colors. The
     * background is set both as a color and as a tint list, so a tinted button style does not
     * override it. A parse failure is only logged, and the button is still shown. Without an
     * action the button is GONE.
     */
    public static void setCardAction(Button button, EventAction action) {

        if (action != null) {
            button.setText(action.getName());
            boolean isDarkMode = isDarkMode(button);
            try {
                button.setTextColor(Color.parseColor(action.getTextColor(isDarkMode)));
                button.setBackgroundColor(Color.parseColor(action.getBackgroundColor(isDarkMode)));
                button.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(action.getBackgroundColor(isDarkMode))));
            } catch (Exception e) {
                Timber.e(e, "Exception parsing color");
            }
            button.setVisibility(View.VISIBLE);
        } else {
            button.setVisibility(View.GONE);
        }
    }
    /**
     * For the main card, the accent color is applied and visibility follows the presence of a
     * title, but only when an accent color exists. Other cards only get the text color. The last
     * step hides the main card's text whenever it has an image, so the image wins over the title.
     */
    public static void setCardText(TextView text, Card card, Boolean mainCard) {

        boolean isDarkMode = isDarkMode(text);
        String accentColor = card.getAccentColor(isDarkMode);

        if (accentColor != null && !accentColor.isEmpty() && mainCard) {
            int color = Color.parseColor(accentColor);
            text.setTextColor(color);
            if (card.getTitle() != null && !card.getTitle().isEmpty()) {
                text.setVisibility(View.VISIBLE);
            } else {
                text.setVisibility(View.GONE);
            }
        }

        String textColor = card.getTextColor(isDarkMode);

        if (textColor != null && !textColor.isEmpty() && !mainCard) {
            int color = Color.parseColor(textColor);
            text.setTextColor(color);
        }

        String imageUrl = card.getImageUrl(isDarkMode);
        if (mainCard && imageUrl != null && !imageUrl.isEmpty()) {
            text.setVisibility(View.GONE);
        }
    }

    /**
     * Reads dark mode through the shared context extension. Without a context it assumes light
     * mode.
     */
    private static boolean isDarkMode(View text) {
        boolean isDarkMode;
        Context context = text.getContext();
        if (context != null) {
            isDarkMode = ContextKt.isDarkMode(context);
        } else {
            isDarkMode = false;
        }
        return isDarkMode;
    }

    /**
     * A null or empty URL hides the view. Otherwise the view's current pixel size is appended as w
     * and h query parameters. Before layout both are 0, giving for example "a.jpg?w=0&h=0".
     * EscenicImagesUtils adds the host when the URL lacks one. A failed load shows white.
     */
    public static void setCardImage(ImageView imageView, String imageUrl) {
        if (imageUrl == null || imageUrl.isEmpty()) {
            imageView.setVisibility(View.GONE);
            return;
        }
        imageView.setVisibility(View.VISIBLE);
        String baseUrl = imageUrl + "?w=" + imageView.getWidth() + "&h=" + imageView.getHeight();
        RequestOptions requestOptions = new RequestOptions();
        requestOptions.fitCenter();
        GlideApp.with(imageView)
                .load(EscenicImagesUtils.getUrlWithHostIfMissing(imageView.getContext(), baseUrl))
                .error(R.color.white)
                .apply(requestOptions)
                .into(imageView);
    }

    /**
     * Same flow as setCardImage: hidden when there is no URL, otherwise sized by the view's
     * current width and height, host-completed, fit-centred, and white on error.
     */
    public static void setCardIcon(ImageView imageView, String iconUrl) {

        if (iconUrl == null || iconUrl.isEmpty()) {
            imageView.setVisibility(View.GONE);
            return;
        }
        imageView.setVisibility(View.VISIBLE);
        String baseUrl = iconUrl + "?w=" + imageView.getWidth() + "&h=" + imageView.getHeight();
        RequestOptions requestOptions = new RequestOptions();
        requestOptions.fitCenter();
        GlideApp.with(imageView)
                .load(EscenicImagesUtils.getUrlWithHostIfMissing(imageView.getContext(), baseUrl))
                .error(R.color.white)
                .apply(requestOptions)
                .into(imageView);
    }

    /**
     * A card with a border color for the current theme gets a 2dp margin on every side, which
     * leaves room for the border; otherwise the margins are reset to zero. The params are set back
     * on the view so the new margins take effect. A view without layout params is left alone.
     */
    public static void setLayoutMargin(View view, Card card) {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        if (params == null) {
            return;
        }
        Context context = view.getContext();
        String borderColor = card.getBorderColor(isDarkMode(view));

        if (context != null && borderColor != null && !borderColor.isEmpty()) {
            int marginPX = Utils.convertDpToPixel(2, view.getContext());
            params.setMargins(marginPX, marginPX, marginPX, marginPX);
        } else {
            params.setMargins(0, 0, 0, 0);
        }
        view.setLayoutParams(params);
    }

    /**
     * Past events use the DatePastLiveEvent style; current and upcoming ones use DateLiveEvent.
     */
    public static void eventDate(TextView view, boolean past) {
        if (past)
            view.setTextAppearance(R.style.DatePastLiveEvent);
        else
            view.setTextAppearance(R.style.DateLiveEvent);
    }

}
