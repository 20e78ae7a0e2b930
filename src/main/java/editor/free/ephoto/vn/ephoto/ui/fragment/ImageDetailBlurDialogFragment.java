/*
 * Shows one image, named by the "image" argument, full screen in a zoomable PhotoView over a
 * blurred background, and closes when that background is tapped. The dialog is made title-less in
 * onCreateDialog and stretched with a transparent window in onStart. The image loads through Glide
 * once the views exist. A BlurDialogEngine created in onCreate is attached to the background view
 * and is called again on resume, dismiss and destroy.
 */
package editor.free.ephoto.vn.ephoto.ui.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.BitmapImageViewTarget;

import fr.tvbarthel.lib.blurdialogfragment.BlurDialogEngine;

import uk.co.senab.photoview.PhotoView;

import vn.ephoto.valentine.frame.R;

public class ImageDetailBlurDialogFragment extends DialogFragment {

    private PhotoView photoView;
    private RelativeLayout background;
    private String imageUrl;

    private BlurDialogEngine blurEngine;

    public static ImageDetailBlurDialogFragment newInstance(String imgUri) {
        ImageDetailBlurDialogFragment fragment = new ImageDetailBlurDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("image", imgUri);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        final Window window = dialog.getWindow();
        if (window != null)
            window.requestFeature(STYLE_NO_TITLE);
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // Applied in onStart, after the dialog is shown, so it overrides the dialog's
                // default window size. The transparent background lets the layout fill the screen
                // without the dialog frame.
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            // imageUrl stays null when no arguments were set.
            imageUrl = args.getString("image");
        }
        // getActivity() is non-null here because onCreate runs after attach.
        blurEngine = new BlurDialogEngine(getActivity());
        blurEngine.a(8);
        blurEngine.a(8f);
        blurEngine.d(true);
        blurEngine.c(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.image_save_result_detail, container, false);
        photoView = (PhotoView) view.findViewById(R.id.imageView);
        background = (RelativeLayout) view.findViewById(R.id.background);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Glide.with(this).load(imageUrl)
                .asBitmap()
                .format(DecodeFormat.PREFER_ARGB_8888)
                .into(new BitmapImageViewTarget(photoView) {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        super.onResourceReady(resource, glideAnimation);
                    }
                });

        blurEngine.a(background);
        background.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        blurEngine.a(getRetainInstance());
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        super.onDismiss(dialogInterface);
        blurEngine.a();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        blurEngine.b();
    }

    @Override
    public void onDestroyView() {
        if (getDialog() != null) {
            // Clearing the dismiss message before super stops the dismissal during view teardown
            // from calling this fragment's onDismiss, and so also the engine call made there.
            getDialog().setDismissMessage(null);
        }
        super.onDestroyView();
    }
}
