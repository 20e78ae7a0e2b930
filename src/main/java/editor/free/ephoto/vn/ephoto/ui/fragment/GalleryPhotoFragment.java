/*
 * Lists the device's JPEG and PNG images in a three-column grid, newest first, and opens a chosen
 * one in the photo editor. The scan runs on AsyncTask's serial executor. It walks the EPhoto360
 * folder under Pictures first, then Pictures, DCIM, Downloads and, from KitKat, Documents,
 * skipping every EPhoto360 folder in those later passes so its images are not listed twice. The
 * found list is sorted by last-modified time and handed to the adapter on the main thread.
 * openEditor builds the editor settings for the selected file and starts the editor from the host
 * activity.
 */
package editor.free.ephoto.vn.ephoto.ui.fragment;

import android.graphics.Rect;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import editor.free.ephoto.vn.ephoto.ui.adapter.GalleryGridAdapter;
import editor.free.ephoto.vn.ephoto.ui.adapter.GalleryGridAdapterListener;
import editor.free.ephoto.vn.ephoto.utils.AndroidUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import ly.img.android.sdk.exif.modes.ExifModeCopyAll;
import ly.img.android.sdk.models.config.Divider;
import ly.img.android.sdk.models.state.EditorLoadSettings;
import ly.img.android.sdk.models.state.EditorSaveSettings;
import ly.img.android.sdk.models.state.manager.SettingsList;
import ly.img.android.sdk.tools.BrushEditorTool;
import ly.img.android.sdk.tools.ColorAdjustmentTool;
import ly.img.android.sdk.tools.CropEditorTool;
import ly.img.android.sdk.tools.FilterEditorTool;
import ly.img.android.sdk.tools.FocusEditorTool;
import ly.img.android.sdk.tools.OrientationEditorTool;
import ly.img.android.sdk.tools.StickerEditorTool;
import ly.img.android.sdk.tools.TextEditorTool;
import ly.img.android.ui.activities.PhotoEditorBuilder;

import vn.ephoto.valentine.frame.R;

public class GalleryPhotoFragment extends BaseRecyclerFragment implements GalleryGridAdapterListener {

    private GalleryGridAdapter adapter;
    private ArrayList<File> files;
    private boolean firstScan = true;
    private boolean skipEPhotoFolder = false;
    /**
     * Static, so the pixel value set by the latest onCreate is shared by every instance; the
     * initial 2 applies only before any onCreate.
     */
    private static int spacing = 2;

    @Override
    protected int getLayoutId() {
        return R.layout.list_gallery_fragment;
    }

    @Override
    protected void readArguments() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needs a Context, which onAttach has set before onCreate runs.
        spacing = AndroidUtils.dpToPx(getContext(), 2.0);
    }

    // load danh sách ảnh
    public void reloadImages() {
        // progressBar is looked up in initViews, so this must run after onActivityCreated.
        progressBar.setVisibility(View.VISIBLE);
        // The serial executor queues repeated calls, so two scans never run at the same time.
        AsyncTask.SERIAL_EXECUTOR.execute(this::scanImages);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // collection
        adapter = new GalleryGridAdapter(getContext());
        adapter.setListener(this);

        // collection view
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        mRecyclerView.addItemDecoration(createItemDecoration());

        // scan images, off the main thread
        AsyncTask.SERIAL_EXECUTOR.execute(this::scanImages);
    }

    private RecyclerView.ItemDecoration createItemDecoration() {
        return new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Every cell gets spacing on left, right and bottom, so neighbouring cells sit 2 ×
                // spacing apart. Only positions 0, 1 and 2 also get a top margin: position 4 gets
                // none, and a view without an adapter position (-1) gets none either.
                int position = parent.getChildAdapterPosition(view);

                outRect.left = spacing;
                outRect.right = spacing;
                outRect.bottom = spacing;
                // only the first row of the 3-column grid gets a top margin
                if (parent.getChildAdapterPosition(view) >= 0 && parent.getChildAdapterPosition(view) < 3)
                    outRect.top = spacing;
            }
        };
    }

    private void scanImages() {
        // A new list on every scan, made on the serial executor, one scan at a time. The adapter
        // receives it on the main thread, also when nothing was found.
        files = new ArrayList<>();

        // ưu tiên scan dc ePhoto360 trước
        skipEPhotoFolder = false;
        // This pass runs with skipEPhotoFolder false, so nested folders whose names contain
        // EPhoto360 inside it are walked too.
        scanDirectory(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "EPhoto360"));

        // sau đó đến các folder khác, có lọc EPhoto360 vs skipEPhotoFolder
        skipEPhotoFolder = true;
        // From here the flag is true, so any folder whose name contains EPhoto360 is skipped at
        // any depth, including ones under DCIM or Downloads that the first pass never reaches.
        scanDirectory(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES));
        scanDirectory(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM));
        scanDirectory(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
            scanDirectory(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS));

        if (files.size() > 0) {
            // sort theo thời gian (mới ở trên, cũ ở dưới)
            Collections.sort(files, new Comparator<File>() {
                @Override
                public int compare(File lhs, File rhs) {
                    return compareFiles(lhs, rhs);
                }

                public int compareFiles(File f1, File f2) {
                    // Descending lastModified: a file at 200 ms against one at 100 ms gives -1, so
                    // the newer sorts first. Equal times give 0 and keep scan order, since
                    // Collections.sort is stable. A file that no longer exists reports 0 and sorts
                    // last.
                    return f1.lastModified() > f2.lastModified() ? -1 : (f1.lastModified() < f2.lastModified()) ? 1 : 0;
                }
            });
        }
        // Kept in a local so the posted runnable delivers this scan's list even if a later scan
        // has already replaced the files field.
        final ArrayList<File> found = files;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                adapter.setFiles(found);
                // Shows the list and hides the failure layout; an empty result still counts as
                // success.
                updateVisibility(true);
                progressBar.setVisibility(View.GONE);
            }
        });
        firstScan = false;
    }

    private void scanDirectory(final File directory) {
        // listFiles returns null for a missing or unreadable directory, which is then skipped.
        File[] files = directory.listFiles();
        if (files != null)
            scanFiles(files);
    }

    private void scanFiles(File[] files) {
        for (File f : files) {
            if (f.isDirectory()) {
                // Only directories are filtered by a leading dot; a file named .x.jpg is still
                // listed.
                if (!f.getName().toLowerCase().startsWith("."))
                    if (f.getName().contains("EPhoto360")) {
                        if (skipEPhotoFolder) {
                            continue;
                        } else {
                            scanDirectory(f);
                        }
                    } else {
                        scanDirectory(f);
                    }
            } else {
                // The test is case-insensitive, so IMG.JPG matches; other formats such as .gif are
                // ignored.
                if (f.getName().toLowerCase().endsWith(".jpg") || f.getName().toLowerCase().endsWith(".jpeg") || f.getName().toLowerCase().endsWith(".png")) {
                    this.files.add(f);
                }
            }
        }
    }

    @Override
    public void openEditor(final File selectedImage) {
        final SettingsList pesdkSettingsList = new SettingsList();

        pesdkSettingsList.a().a(
                new TextEditorTool(R.string.text, R.drawable.imgly_icon_tool_text),
                new StickerEditorTool(R.string.sticker, R.drawable.imgly_icon_tool_sticker),
                new Divider(),
                new CropEditorTool(R.string.imgly_tool_name_crop, R.drawable.imgly_icon_tool_crop),
                new OrientationEditorTool(R.string.imgly_tool_name_orientation, R.drawable.imgly_icon_tool_orientation),
                new Divider(),
                new FilterEditorTool(R.string.filter, R.drawable.imgly_icon_tool_filters),
                new ColorAdjustmentTool(R.string.adjust, R.drawable.imgly_icon_tool_adjust),
                new Divider(),
                new FocusEditorTool(R.string.focus, R.drawable.imgly_icon_tool_focus),
                new BrushEditorTool(R.string.brush, R.drawable.imgly_icon_tool_brush)
        );

        // Output goes under the app cache directory; mkdirs also creates the missing Valentine
        // parent.
        String cacheDir = getContext().getCacheDir().getAbsolutePath();
        File outputDir = new File(cacheDir + "/Valentine/SampleImage");
        if (!outputDir.exists()) outputDir.mkdirs();

        pesdkSettingsList.a(EditorLoadSettings.class)
                .a(selectedImage.getAbsolutePath(), true)
                .a(EditorSaveSettings.class)
                .a(outputDir.getAbsolutePath())
                .b("ephoto_")
                .a(EditorSaveSettings.SavePolicy.KEEP_SOURCE_AND_CREATE_ALWAYS_OUTPUT);
        pesdkSettingsList.a(EditorSaveSettings.class).a(new ExifModeCopyAll());
        // addAll at index 0 puts the stickers from ImageUploadingProcessing ahead of any entries
        // already in that list.
        pesdkSettingsList.a().f().addAll(0, ImageUploadingProcessing.createStickerConfigs(getContext()));
        pesdkSettingsList.a().a(ImageUploadingProcessing.createFontConfigs());

        new PhotoEditorBuilder(getActivity())
                .a(pesdkSettingsList)
                .a(getActivity(), 129);
    }

}
