/*
 * Binds a list of image files to a RecyclerView grid. Each holder is a MediaItemView created here
 * with this adapter as its listener, and binding hands the cell its file. A picked cell comes back
 * through onMediaSelected and goes on to the GalleryGridAdapterListener given by setListener.
 */
package editor.free.ephoto.vn.ephoto.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import editor.free.ephoto.vn.ephoto.ui.widget.MediaItemView;
import editor.free.ephoto.vn.ephoto.ui.widget.MediaItemViewListener;

import java.io.File;
import java.util.ArrayList;

/**
 * Gallery grid, one MediaItemView per image file in the order given. The cells hold this adapter
 * weakly as their listener; a picked file goes on to openEditor.
 */
public class GalleryGridAdapter extends RecyclerView.Adapter<GalleryGridAdapter.MediaHolder>
        implements MediaItemViewListener {

    private final Context context;
    private GalleryGridAdapterListener listener;
    /**
     * Starts empty, so the grid shows nothing and getItemCount is zero before setFiles.
     */
    private ArrayList<File> files = new ArrayList<>();

    public GalleryGridAdapter(Context context) {
        this.context = context;
    }

    /**
     * Must be set before any cell can be picked, since onMediaSelected calls it directly.
     */
    public void setListener(GalleryGridAdapterListener listener) {
        this.listener = listener;
    }

    /**
     * Holds the caller's list by reference and redraws the whole grid.
     */
    public void setFiles(ArrayList<File> files) {
        // Later edits to the caller's list are not shown until another notify call, because the
        // adapter reads that same list.
        this.files = files;
        notifyDataSetChanged();
    }

    @Override
    public MediaHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every cell gets this adapter as its listener, so all picks, from any position, reach
        // onMediaSelected.
        MediaItemView itemView = new MediaItemView(context);
        itemView.setListener(this);
        return new MediaHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MediaHolder holder, int position) {
        ((MediaItemView) holder.getView()).loadMedia(files.get(position));
    }

    @Override
    public int getItemCount() {
        return files.size();
    }

    @Override
    public void onMediaSelected(File file) {
        listener.openEditor(file);
    }

    /**
     * An inner (non-static) class, so each holder keeps a reference to its adapter.
     */
    public class MediaHolder extends RecyclerView.ViewHolder {

        private View view;

        public MediaHolder(View view) {
            super(view);
            this.view = view;
        }

        public View getView() {
            return view;
        }
    }
}
