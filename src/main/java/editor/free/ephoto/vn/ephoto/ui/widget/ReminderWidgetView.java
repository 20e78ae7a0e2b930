/*
 * Keeps a badge of new effects in step with the server and with what the user has already seen.
 * Every constructor ends in setupView, which inflates the layout and sends the count request at
 * once. The answer comes back on the main thread to showNewEffects, which remembers the newest id
 * and passes the count to showCount. newestEffectId is the state shared between that answer and
 * update(), which stores the id and clears the badge, so update only stores anything after an
 * answer with effects has arrived.
 */
package editor.free.ephoto.vn.ephoto.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import editor.free.ephoto.vn.ephoto.ui.model.entity.EffectData;
import editor.free.ephoto.vn.ephoto.ui.model.entity.EffectItem;
import editor.free.ephoto.vn.ephoto.ui.model.network.AppClient;
import editor.free.ephoto.vn.ephoto.ui.model.network.GetListEffect;
import editor.free.ephoto.vn.ephoto.utils.LogUtils;
import editor.free.ephoto.vn.ephoto.utils.pref.PrefUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import vn.ephoto.valentine.frame.R;

/**
 * Reminder button of the timeline with a badge for the number of new effects. At construction it
 * asks the server for the effects added since the newest one the user has seen (PrefUtils'
 * newest effect id) and shows how many there are; the badge is hidden when there are none.
 * update() marks them as seen.
 */
public class ReminderWidgetView extends FrameLayout {
    /**
     * Log tag for failed requests.
     */
    private final String tag = ReminderWidgetView.class.getSimpleName();

    /**
     * Badge text; bound in setupView before any answer can reach showCount.
     */
    TextView mReminderCount;
    /**
     * Id of the first, newest effect of the last answer; null until an answer with effects arrives.
     */
    private String newestEffectId;

    public ReminderWidgetView(Context context) {
        super(context);
        setupView();
    }

    public ReminderWidgetView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupView();
    }

    public ReminderWidgetView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupView();
    }

    private void setupView() {
        inflate(getContext(), R.layout.reminder_widget_view, this);
        // Must follow inflate, because the badge only exists in the inflated layout.
        mReminderCount = (TextView) findViewById(R.id.reminderCount);
        loadNewEffects();
    }

    /**
     * A failed request leaves the badge hidden.
     */
    private void loadNewEffects() {
        // The stored id is sent so the server counts only effects after it. The request runs on
        // its own thread, and the result is switched to the main thread because showCount touches
        // views.
        AppClient.getClient(getContext())
                .create(GetListEffect.class)
                .numberListNewEffect(PrefUtils.getInstance(getContext()).getNewestEffectId())
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        data -> showNewEffects(data),
                        throwable -> LogUtils.debug(tag, "ex: " + throwable.getMessage()));
    }

    /**
     * A null body or list counts as no new effects.
     */
    private void showNewEffects(EffectData data) {
        EffectItem[] effects = data == null ? null : data.getEffect_list();
        int count = effects == null ? 0 : effects.length;
        if (count > 0) {
            // The first entry is taken as the newest, e.g. an answer with 3 effects shows "3" and
            // remembers effects[0]'s id.
            newestEffectId = effects[0].getId();
        }
        showCount(count);
    }

    private void showCount(int count) {
        mReminderCount.setText(String.valueOf(count));
        // GONE rather than INVISIBLE, so an empty badge takes no space.
        mReminderCount.setVisibility(count > 0 ? VISIBLE : GONE);
    }

    /**
     * Called when the newest tab is shown: the new effects count as seen, so the newest id is
     * stored for the next request and the badge is hidden. Before any answer with effects there is
     * nothing to store.
     */
    public void update() {
        // The id is kept after storing, so a second update stores the same id again and still
        // hides the badge.
        if (newestEffectId != null) {
            PrefUtils.getInstance(getContext()).setNewestEffectId(newestEffectId);
        }
        showCount(0);
    }
}
