/*
 * Carries the saved entity itself, fixed at construction, to every EventBus subscriber.
 */
package editor.free.ephoto.vn.ephoto.ui.model.event;

import editor.free.ephoto.vn.ephoto.ui.model.entity.RecentPhotoEntity;

/**
 * EventBus event: a photo was added to the recently used photos.
 */
public class NotificationRecentImageAdded {
    private final RecentPhotoEntity entity;

    public NotificationRecentImageAdded(RecentPhotoEntity entity) {
        this.entity = entity;
    }

    public RecentPhotoEntity getEntity() {
        return entity;
    }
}
