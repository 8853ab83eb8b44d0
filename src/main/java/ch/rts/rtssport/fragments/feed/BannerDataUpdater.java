/*
 * Drives a live banner's display state by polling. After enable() sets a banner, update() decides
 * whether the banner is upcoming, live or over, sets the observable fields and re-posts itself on
 * a Handler. While live, it refreshes four image-URL and element slots from the banner's
 * additional elements. stop() cancels the loop and start() resumes it if a banner was enabled.
 */
package ch.rts.rtssport.fragments.feed;

import android.net.Uri;
import android.os.Handler;
import android.util.Log;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;
import androidx.databinding.ObservableLong;

import ch.rts.domain.model.Element;

import java.util.List;
import java.util.Set;

public class BannerDataUpdater {
    /**
     * Live refresh period in milliseconds; live updates are aligned to multiples of it.
     */
    private static final long TIMER = 10000;
    /**
     * Polling period in milliseconds before and after the live window, so the countdown in
     * timeTicker moves smoothly.
     */
    private static final long FUTUR_LIVE_TIMER = 250;
    private static final String TIMESTAMP = "_t";
    private static final String TAG = "BannerDataUpdater";
    public final ObservableArrayList<Element> elements = new ObservableArrayList<>();
    /**
     * Holds four slots that match the additional elements by index; a null slot means that element
     * is not live now.
     */
    public final ObservableArrayList<String> urlObservableFields = new ObservableArrayList<>();
    public final ObservableLong timeTicker = new ObservableLong();
    public final ObservableInt liveCounter = new ObservableInt();
    public final ObservableBoolean isLive = new ObservableBoolean(true);
    private boolean enabled = false;
    /**
     * The Handler is bound to the thread that constructs this object, so update() runs on that
     * thread.
     */
    private Handler liveHandler = new Handler();
    private Element banner;

    public void start() {
        init();
        if (enabled) {
            update();
        }
    }

    public void enable(Element banner) {
        // A different banner cancels pending updates and empties both lists, so init() refills
        // them with four nulls and the loop restarts; the same banner only starts the loop if it
        // is not already running.
        if (this.banner != banner) {
            liveHandler.removeCallbacksAndMessages(null);
            urlObservableFields.clear();
            elements.clear();
            enabled = false;
        }
        this.banner = banner;
        init();
        if (!enabled) {
            enabled = true;
            update();
        }
    }

    /**
     * set(i) in updateUrlObservableFields needs existing slots; an index past 3 makes set throw,
     * and the catch there logs it and moves on.
     */
    private void init() {
        if (urlObservableFields.isEmpty())
            for (int i = 0; i < 4; i++) {
                urlObservableFields.add(null);
            }
        if (elements.isEmpty())
            for (int i = 0; i < 4; i++) {
                elements.add(null);
            }

    }

    private void update() {
        long timer;
        long currentTime = System.currentTimeMillis();

        if (banner != null) {

            // Example: a start time 5000 ms ahead sets timeTicker to 5000 and checks again after
            // 250 ms.
            if (banner.getDateTime() != null && currentTime < banner.getDateTime()) {
                // Futur live
                Log.d(TAG, "update: // Futur live");
                timeTicker.set(banner.getDateTime() - currentTime);
                isLive.set(false);
                timer = FUTUR_LIVE_TIMER;
            } else if (banner.getAdditionalElements() != null && !banner.getAdditionalElements().isEmpty() && currentTime < banner.getAdditionalElements().get(0).getDateTime() + banner.getAdditionalElements().get(0).getMediaDuration()) {
                // Live
                Log.d(TAG, "update: // Live");
                // The live state depends only on the end time (start plus duration) of the first
                // additional element.
                updateUrlObservableFields(currentTime, banner.getAdditionalElements());
                isLive.set(true);
                // Example: at 123456 ms the delay is 10000 - 3456 = 6544, so the next run lands on
                // 130000.
                timer = TIMER - (currentTime % TIMER);
            } else {
                // After live
                Log.d(TAG, "update: // After live");
                isLive.set(false);
                timer = FUTUR_LIVE_TIMER;
            }

        } else {
            // With no banner, the loop keeps running and checks again every second.
            timer = 1000;
        }

        liveHandler.postDelayed(BannerDataUpdater.this::update, timer);

    }

    private void updateUrlObservableFields(long currentTime, List<Element> elements) {
        // Example: 123456 ms rounds down to 120000, then becomes 120 seconds, so every URL in one
        // 10 s window gets the same _t.
        long currentTimeSnapshot = currentTime - (currentTime % TIMER);
        currentTimeSnapshot /= 1000;

        int counter = 0;
        for (int i = 0; i < elements.size(); i++) {
            Element e = elements.get(i);
            try {
                // Both ends of the window are inclusive.
                if ((e.getDateTime() <= currentTime) && (e.getDateTime() + e.getMediaDuration() >= currentTime)) {

                    Uri uri = Uri.parse(elements.get(i).getImageUrl());

                    // Add timestamp
                    uri = replaceUriParameter(uri, TIMESTAMP, String.valueOf(currentTimeSnapshot));
                    urlObservableFields.set(i, uri.toString());
                    this.elements.set(i, e);
                    counter++;
                } else {
                    this.elements.set(i, null);
                    urlObservableFields.set(i, null);
                }
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }

        // liveCounter notifyChanged should be done at the end
        liveCounter.set(counter);
    }

    /**
     * If the key is missing, it is appended. Otherwise the query is rebuilt name by name with only
     * the key's value replaced, and a repeated name keeps only its first value.
     */
    private static Uri replaceUriParameter(Uri uri, String key, String newValue) {
        final Set<String> params = uri.getQueryParameterNames();
        if (!params.contains(key)) {
            return uri.buildUpon().appendQueryParameter(key, newValue).build();
        }
        final Uri.Builder newUri = uri.buildUpon().clearQuery();
        for (String param : params) {
            newUri.appendQueryParameter(param, param.equals(key) ? newValue : uri.getQueryParameter(param));
        }
        return newUri.build();
    }

    public void stop() {
        // enabled stays true, so a later start() resumes polling the same banner.
        liveHandler.removeCallbacksAndMessages(null);
    }
}
