/*
 * Shows a strip of recently used photos, filled from storage on creation and growing as new photos
 * are announced. setupView reads the stored list from PrefUtils and appends a thumbnail for each
 * entry, last stored first. While attached to a window, the view is registered on the default
 * EventBus, where each NotificationRecentImageAdded puts a thumbnail at the front. Tapping a
 * thumbnail posts a NotificationWhenRecentImageClicked carrying that entry's image address on the
 * same bus.
 */
package editor.free.ephoto.vn.ephoto.ui.widget;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import editor.free.ephoto.vn.ephoto.ui.model.entity.RecentPhotoEntity;
import editor.free.ephoto.vn.ephoto.ui.model.event.NotificationRecentImageAdded;
import editor.free.ephoto.vn.ephoto.ui.model.event.NotificationWhenRecentImageClicked;
import editor.free.ephoto.vn.ephoto.utils.AndroidUtils;
import editor.free.ephoto.vn.ephoto.utils.LogUtils;
import editor.free.ephoto.vn.ephoto.utils.pref.PrefUtils;

import java.io.File;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import vn.ephoto.valentine.frame.R;

public class RecentUsedPhotoItemView extends FrameLayout {
    @Bind(R.id.rootView)
    LinearLayout mRootView;
    private final String tag = RecentUsedPhotoItemView.class.getSimpleName();
    private EventBus eventBus = EventBus.getDefault();

    public RecentUsedPhotoItemView(Context context) {
        super(context);
        setupView();
    }

    public RecentUsedPhotoItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupView();

    }


    public RecentUsedPhotoItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupView();

    }

    private void setupView() {
        inflate(getContext(), R.layout.recent_used_layout, this);
        ButterKnife.bind(this);

        ArrayList<RecentPhotoEntity> list = PrefUtils.getInstance(getContext()).getRecentPhotoEntities();
        // Null while no photo has been stored yet.
        if (null == list) {
            list = new ArrayList<>();
        }
        // The strip is made visible even when the list is empty.
        setVisibility(VISIBLE);
        // newest photos first
        for (int i = list.size() - 1; i >= 0; i--) {
            // Walking from the end appends in reverse stored order; for example, a stored list [a,
            // b, c] yields thumbnails c, b, a.
            addPhoto(list.get(i));
        }

        if (mRootView.getChildCount() == 0) {

        }

    }

    /**
     * Appends an 84x84 dp thumbnail with a 4 dp right margin, each rounded to whole pixels.
     */
    private void addPhoto(final RecentPhotoEntity entity) {
        if (entity != null) {
            ImageView imageView = new ImageView(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(AndroidUtils.dpToPx(getContext(), 84), AndroidUtils.dpToPx(getContext(), 84));
            params.setMargins(0, 0, AndroidUtils.dpToPx(getContext(), 4), 0);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            LogUtils.debug(tag, "file:" + entity.getImageUrl());
            Glide.with(getContext()).load(entity.getImageUrl()).into(imageView);
            Uri fileUri = Uri.parse(entity.getImageUrl());
            File file = new File(fileUri.getPath());

            // Only entries whose file still exists get a place in the strip; the others are logged
            // and left out.
            if (file.exists()) {
                mRootView.addView(imageView, params);
            } else {
                LogUtils.debug(tag, "file is not exists");
            }

            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    NotificationWhenRecentImageClicked recentImageClicked = new NotificationWhenRecentImageClicked();
                    recentImageClicked.setImageUrl(entity.getImageUrl());
                    eventBus.post(recentImageClicked);
                }
            });
        }
    }

    /**
     * Works like addPhoto but places the thumbnail at child index at. The params are set on the
     * view itself because addView(view, index) takes none.
     */
    private void insertPhoto(final RecentPhotoEntity entity, int at) {
        if (entity != null) {
            ImageView imageView = new ImageView(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(AndroidUtils.dpToPx(getContext(), 84), AndroidUtils.dpToPx(getContext(), 84));
            params.setMargins(0, 0, AndroidUtils.dpToPx(getContext(), 4), 0);
            imageView.setLayoutParams(params);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            Glide.with(getContext()).load(entity.getImageUrl()).into(imageView);
            Uri fileUri = Uri.parse(entity.getImageUrl());
            File file = new File(fileUri.getPath());

            if (file.exists()) {
                mRootView.addView(imageView, at);
            } else {
                LogUtils.debug(tag, "file is not exists");
            }

            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    NotificationWhenRecentImageClicked recentImageClicked = new NotificationWhenRecentImageClicked();
                    recentImageClicked.setImageUrl(entity.getImageUrl());
                    eventBus.post(recentImageClicked);
                }
            });
        }
    }

    /**
     * No threadMode is given, so this runs on the posting thread; because it changes views, posts
     * are expected from the main thread.
     */
    @Subscribe
    @SuppressWarnings("UnusedDeclaration")
    public void onEvent(NotificationRecentImageAdded data) {
        // Index 0 puts the new photo at the front, keeping the newest-first order that setupView
        // builds.
        insertPhoto(data.getEntity(), 0);
        if (getVisibility() != VISIBLE) {
            setVisibility(VISIBLE);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The check prevents a second registration when the view is attached again, which EventBus
        // would reject.
        if (!eventBus.isRegistered(this)) {
            eventBus.register(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Unregistering on detach stops events from reaching a view that is off screen and lets
        // the bus drop its reference to it.
        eventBus.unregister(this);
    }

}
