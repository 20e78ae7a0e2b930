/*
 * Treats the effect's PictureItem and TextInputItem objects as the only source of truth: refresh
 * rebuilds the slots and fields from them, and user actions write back into them. Photos arrive
 * two ways, both ending in cropPhoto: an EventBus event from the recent strip, or a picker result
 * that is first copied into app storage. A finished crop sets the selected item's URI and posts
 * GenerateImageEvent for the host. The widget listens on EventBus only while it is attached to a
 * window.
 */
package editor.free.ephoto.vn.ephoto.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.yalantis.ucrop.UCrop;

import editor.free.ephoto.vn.ephoto.ui.activity.ImageUploadingProcessingActivity;
import editor.free.ephoto.vn.ephoto.ui.model.entity.EffectDetail;
import editor.free.ephoto.vn.ephoto.ui.model.entity.EffectInfo;
import editor.free.ephoto.vn.ephoto.ui.model.entity.PictureItem;
import editor.free.ephoto.vn.ephoto.ui.model.entity.RecentPhotoEntity;
import editor.free.ephoto.vn.ephoto.ui.model.entity.TextInputItem;
import editor.free.ephoto.vn.ephoto.ui.model.event.GenerateImageEvent;
import editor.free.ephoto.vn.ephoto.ui.model.event.NotificationRecentImageAdded;
import editor.free.ephoto.vn.ephoto.ui.model.event.NotificationWhenRecentImageClicked;
import editor.free.ephoto.vn.ephoto.utils.AndroidUtils;
import editor.free.ephoto.vn.ephoto.utils.LogUtils;
import editor.free.ephoto.vn.ephoto.utils.pref.PrefUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import vn.ephoto.valentine.frame.R;

/**
 * Input panel of the effect screen: one slot for each picture input of the effect, one field for
 * each text input, and the generate button. A tap selects a slot. The selected slot takes a photo
 * from the recent-photo strip (NotificationWhenRecentImageClicked) or from the phone's pictures;
 * either way the photo is cropped with uCrop to the input's width and height, and the crop is set
 * on the PictureItem. Text fields write straight into their TextInputItem. Generate starts the
 * render only when every slot and field is filled.
 */
public class ImageHorizontalListWidget extends FrameLayout {
    /**
     * EffectDetailFragment passes on only successful UCrop.REQUEST_CROP results, so the picker
     * shares that code. onActivityResult tells them apart by uCrop's output, which only a crop
     * result carries.
     */
    private static final int REQUEST_PICK_PHOTO = UCrop.REQUEST_CROP;

    private final String tag = ImageHorizontalListWidget.class.getSimpleName();
    /**
     * The default EventBus instance, used both to receive strip taps and to post this widget's own
     * events.
     */
    private EventBus eventBus = EventBus.getDefault();
    private EffectDetail effectDetail;
    /**
     * Slot that the next photo goes to. It is kept across refreshes, and so across the adapter
     * binding this row again.
     */
    private int selectedIndex = 0;

    /**
     * The slot row together with its pick button, hidden as a whole when the effect has no picture
     * input.
     */
    View mPictureLayout;
    /**
     * Holds one ImageView per picture input, in input order, so a child's index is its input's
     * index.
     */
    LinearLayout mPictureList;
    LinearLayout mTextList;

    /**
     * All three constructors end in setupView, so a widget built in code and one inflated from XML
     * get the same children and listeners.
     */
    public ImageHorizontalListWidget(Context context) {
        super(context);
        setupView();
    }

    public ImageHorizontalListWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupView();
    }

    public ImageHorizontalListWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupView();
    }

    private void setupView() {
        // Inflates with this FrameLayout as parent, so the layout's content becomes this widget's
        // children.
        inflate(getContext(), R.layout.image_horizontal_list_widget, this);
        // A list row is laid out at its own width unless it asks for the full width.
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mPictureLayout = findViewById(R.id.pictureLayout);
        mPictureList = (LinearLayout) findViewById(R.id.pictureList);
        mTextList = (LinearLayout) findViewById(R.id.textList);

        findViewById(R.id.pickPhotoButton).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                pickPhoto();
            }
        });
        findViewById(R.id.generateButton).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                generate();
            }
        });
    }

    public void setEffectDetail(EffectDetail effectDetail) {
        // Keeps the detail by reference, so later edits to its items reach refresh and generate
        // without another call here.
        this.effectDetail = effectDetail;
        refresh();
    }

    /**
     * Rebuilds the slots and fields from the effect's items, so they show what the items hold.
     * Without picture inputs the slot row and the pick button are hidden.
     */
    public void refresh() {
        // Both lists are emptied first, so a repeated refresh replaces views rather than adding to
        // them; text fields are rebuilt and lose focus and cursor.
        mPictureList.removeAllViews();
        mTextList.removeAllViews();
        PictureItem[] pictures = getPictureInputs();
        mPictureLayout.setVisibility(pictures.length == 0 ? GONE : VISIBLE);
        for (int i = 0; i < pictures.length; i++) {
            addPictureSlot(pictures[i], i);
        }
        // Runs only after every slot exists, because it colours the children by index.
        showSelection();
        for (TextInputItem item : getTextInputs()) {
            addTextField(item);
        }
    }

    /**
     * A slot is 96 dp high and as wide as the input's width and height make it (square when they
     * are unknown). An empty slot shows a plus sign.
     */
    private void addPictureSlot(PictureItem item, final int index) {
        int height = AndroidUtils.dpToPx(getContext(), 96);
        int width = height;
        if (item.getWidth() > 0 && item.getHeight() > 0) {
            // Integer math with the multiplication first: a 1200 x 800 input on a 300 px high slot
            // gives 300 * 1200 / 800 = 450 px wide.
            width = height * item.getWidth() / item.getHeight();
        }
        ImageView slot = new ImageView(getContext());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
        // A 4 dp gap follows every slot, the last one included.
        params.setMargins(0, 0, AndroidUtils.dpToPx(getContext(), 4), 0);
        int frame = AndroidUtils.dpToPx(getContext(), 2);
        // The 2 dp padding leaves a strip of background around the picture, and showSelection
        // colours that strip as the frame.
        slot.setPadding(frame, frame, frame, frame);
        // A slot shows the chosen photo once its item has a URI; Glide loads it off the main
        // thread.
        if (item.getImageUri() != null) {
            slot.setScaleType(ImageView.ScaleType.CENTER_CROP);
            Glide.with(getContext()).load(item.getImageUri()).into(slot);
        } else {
            slot.setScaleType(ImageView.ScaleType.CENTER);
            // CENTER keeps the small system plus icon at its own size instead of stretching it
            // over the slot.
            slot.setImageResource(android.R.drawable.ic_input_add);
        }
        slot.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the frames change, with no refresh, so typed text and loaded images stay as
                // they are.
                selectedIndex = index;
                showSelection();
            }
        });
        mPictureList.addView(slot, params);
    }

    /**
     * Frames the selected slot in the primary colour and the others in grey.
     */
    private void showSelection() {
        // The children of mPictureList are exactly the slots, in order, as refresh builds them.
        for (int i = 0; i < mPictureList.getChildCount(); i++) {
            // If selectedIndex is past the last slot, every frame is grey.
            mPictureList.getChildAt(i).setBackgroundColor(i == selectedIndex ? getResources().getColor(R.color.colorPrimary) : Color.LTGRAY);
        }
    }

    /**
     * The input's name is the hint; every change is stored in the item at once.
     */
    private void addTextField(final TextInputItem item) {
        EditText field = new EditText(getContext());
        field.setSingleLine(true);
        field.setHint(item.getName());
        // The text is set before the watcher is added, so filling the field from the item does not
        // write back into it.
        field.setText(item.getValue());
        field.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Storing every edit keeps the item current even when the view is rebuilt or
                // generate is pressed without leaving the field.
                item.setValue(s.toString());
            }
        });
        mTextList.addView(field, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Opens the phone's pictures from the hosting activity. Its result comes back through
     * onActivityResult.
     */
    private void pickPhoto() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        ((Activity) getContext()).startActivityForResult(intent, REQUEST_PICK_PHOTO);
    }

    /**
     * Crops the photo for the selected slot into a new file in the cache folder. The crop result
     * reaches onActivityResult through EffectDetailActivity and EffectDetailFragment.
     */
    private void cropPhoto(Uri source) {
        // The aspect ratio comes from the currently selected input; for example, 1200 x 800 gives
        // a 3:2 crop frame.
        PictureItem item = getPictureInputs()[selectedIndex];
        // The timestamp gives each crop its own file, so an earlier crop's file is not
        // overwritten.
        File output = new File(getContext().getCacheDir(), "crop_" + System.currentTimeMillis() + ".jpg");
        // uCrop starts from the hosting activity, so the result comes back to that activity's
        // onActivityResult under uCrop's request code.
        UCrop.of(source, Uri.fromFile(output))
                .withAspectRatio(item.getWidth(), item.getHeight())
                .start((Activity) getContext());
    }

    /**
     * Handles the two results EffectDetailFragment passes on: a crop sets the selected slot's image,
     * a picked photo is kept among the recent photos and then cropped.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Uri cropped = UCrop.getOutput(data);
        if (cropped != null) {
            // Writes into the item that effectDetail holds, so the new URI is what refresh and
            // generate read next.
            getPictureInputs()[selectedIndex].setImageUri(cropped);
            // Posted on the next pass of the main loop: a result arrives before the screen
            // resumes, and EffectDetailFragment, which redraws this widget on the event, listens
            // only while resumed.
            post(new Runnable() {
                @Override
                public void run() {
                    eventBus.post(new GenerateImageEvent());
                }
            });
        } else if (data.getData() != null) {
            // Reached only for results without crop output; a result that has no data URI either
            // falls through and does nothing.
            Uri photo = savePickedPhoto(data.getData());
            if (photo != null) {
                // Crops the copy in files/RecentImage, the same file the recent strip now lists.
                cropPhoto(photo);
            }
        }
    }

    /**
     * Copies the picked photo into files/RecentImage, because the recent-photo strip shows only
     * files on disk, adds it to the recent photos and tells the strip. Returns the copy's file URI,
     * or null when the copy fails.
     */
    private Uri savePickedPhoto(Uri picked) {
        File folder = new File(getContext().getFilesDir(), "RecentImage");
        // mkdirs returns false when the folder already exists. The result is not needed, because a
        // folder that cannot be made shows up as a failed write below.
        folder.mkdirs();
        // A name per millisecond keeps each pick in its own file.
        File file = new File(folder, "Image-" + System.currentTimeMillis() + ".jpg");
        try {
            InputStream in = getContext().getContentResolver().openInputStream(picked);
            FileOutputStream out = new FileOutputStream(file);
            // Copies in 8 KB chunks; read returns how many bytes it filled, so the last, partial
            // chunk is written at its true length.
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            out.close();
            in.close();
        } catch (Exception e) {
            // Any failure, from opening the picked URI to writing the copy, ends here: the user
            // sees a short message, and returning null means no crop starts.
            LogUtils.debug(tag, "ex: " + e.getMessage());
            Toast.makeText(getContext(), getResources().getString(R.string.something_wrong), Toast.LENGTH_SHORT).show();
            return null;
        }
        // Only a complete copy gets this far, so the recent list never records a file whose write
        // failed.
        String imageUrl = Uri.fromFile(file).toString();
        RecentPhotoEntity photoEntity = new RecentPhotoEntity();
        photoEntity.setImageUrl(imageUrl);
        // Saved before the event is posted, so a subscriber that reloads the stored list already
        // finds this photo.
        PrefUtils.getInstance(getContext()).addRecentPhoto(photoEntity);
        eventBus.post(new NotificationRecentImageAdded(photoEntity));
        return Uri.fromFile(file);
    }

    /**
     * A tap on the recent-photo strip crops that photo for the selected slot. Ignored when the
     * effect has no picture input.
     */
    @Subscribe
    @SuppressWarnings("UnusedDeclaration")
    public void onEvent(NotificationWhenRecentImageClicked event) {
        // Without picture inputs there is no slot to crop for and nothing for cropPhoto to index.
        if (getPictureInputs().length == 0) {
            return;
        }
        cropPhoto(Uri.parse(event.getImageUrl()));
    }

    /**
     * Every slot needs an image and every field a non-empty value; otherwise nothing starts.
     */
    private void generate() {
        // Every item is checked, with no early exit; the outcome is the same single flag either
        // way.
        boolean filled = true;
        for (PictureItem item : getPictureInputs()) {
            if (item.getImageUri() == null) {
                filled = false;
            }
        }
        for (TextInputItem item : getTextInputs()) {
            // An empty string counts as missing; a field typed in and then cleared holds "" rather
            // than null.
            if (item.getValue() == null || item.getValue().equals("")) {
                filled = false;
            }
        }
        if (!filled) {
            Toast.makeText(getContext(), getResources().getString(R.string.please_check_your_input), Toast.LENGTH_SHORT).show();
            return;
        }
        // Passes the same EffectDetail whose items now hold the chosen URIs and typed text.
        ImageUploadingProcessingActivity.start(getContext(), effectDetail);
    }

    /**
     * A missing detail, info or array gives no inputs, as EffectDetailAdapter assumes for a null
     * detail or info.
     */
    private PictureItem[] getPictureInputs() {
        // Returns a fresh empty array on each miss, so callers can loop and check length without
        // null tests.
        EffectInfo effectInfo = effectDetail == null ? null : effectDetail.getEffect_info();
        if (effectInfo == null || effectInfo.getPicture_input() == null) {
            return new PictureItem[0];
        }
        return effectInfo.getPicture_input();
    }

    /**
     * Same fallback as getPictureInputs, for the text inputs.
     */
    private TextInputItem[] getTextInputs() {
        EffectInfo effectInfo = effectDetail == null ? null : effectDetail.getEffect_info();
        if (effectInfo == null || effectInfo.getText_input() == null) {
            return new TextInputItem[0];
        }
        return effectInfo.getText_input();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The check stops a second attach, such as the view moving to a new parent, from
        // registering twice, which EventBus rejects with an exception.
        if (!eventBus.isRegistered(this)) {
            eventBus.register(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Unregistering on detach stops a removed or recycled widget from cropping for strip taps
        // meant for another screen.
        if (eventBus.isRegistered(this)) {
            eventBus.unregister(this);
        }
    }
}
