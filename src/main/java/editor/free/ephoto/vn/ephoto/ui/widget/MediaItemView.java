/*
 * Shows one media file as a square, center-cropped thumbnail and reports a selection of that file
 * to a listener. The constructor inflates the layout and binds mMediaThumb. loadMedia then stores
 * the file, hands the thumbnail to a ReboundModule and loads the image with Glide. When the module
 * calls onRebound, the stored file goes to the listener, so onRebound relies on setListener and
 * loadMedia having run first.
 */
package editor.free.ephoto.vn.ephoto.ui.widget;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import editor.free.ephoto.vn.ephoto.commons.modules.ReboundModule;
import editor.free.ephoto.vn.ephoto.commons.modules.ReboundModuleDelegate;

import java.io.File;
import java.lang.ref.WeakReference;

import vn.ephoto.valentine.frame.R;

public class MediaItemView extends RelativeLayout implements ReboundModuleDelegate {


    @Bind(R.id.mMediaThumb)
    ImageView mMediaThumb;

    /**
     * Held weakly, so this view does not keep the listener alive; get() returns null once the
     * listener has been collected.
     */
    private WeakReference<MediaItemViewListener> listenerRef;
    private File mediaFile;
    private ReboundModule reboundModule = ReboundModule.create(this);

    public MediaItemView(Context context) {
        super(context);
        View root = inflate(context, R.layout.media_item_view, this);
        ButterKnife.bind(MediaItemView.this, root);
    }

    public void setListener(MediaItemViewListener listener) {
        this.listenerRef = new WeakReference<MediaItemViewListener>(listener);
    }

    public void loadMedia(File file) {
        this.mediaFile = file;
        reboundModule.attachView(mMediaThumb);
        Glide.with(getContext()).load(Uri.fromFile(file)).centerCrop().into(mMediaThumb);
    }

    // square item: the height follows the width
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }

    @Override
    public void onRebound() {
        listenerRef.get().onMediaSelected(mediaFile);
    }
}
