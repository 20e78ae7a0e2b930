/*
 * Forms the shared base for the app's screens. onCreate inflates the subclass layout, binds views,
 * builds a FragmentStack, runs a subclass hook, colours the status bar and wires the back button.
 * Lifecycle callbacks track the paused state and rebind the back button on every resume. Storage
 * and camera permissions gate ensureDefaultPhotos, which copies bundled sample faces into internal
 * storage and records them in PrefUtils. The timeline screen also starts the push registration
 * service once Play Services are confirmed available.
 */
package editor.free.ephoto.vn.ephoto.ui.activity;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import editor.free.ephoto.vn.ephoto.commons.gcm.RegisterIntentService;
import editor.free.ephoto.vn.ephoto.ui.model.entity.RecentPhotoEntity;
import editor.free.ephoto.vn.ephoto.utils.AndroidUtils;
import editor.free.ephoto.vn.ephoto.utils.FragmentStack;
import editor.free.ephoto.vn.ephoto.utils.LogUtils;
import editor.free.ephoto.vn.ephoto.utils.pref.PrefUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Random;

import vn.ephoto.valentine.frame.R;

public abstract class BaseActivity extends AppCompatActivity {
    private final String logTag = BaseActivity.class.getSimpleName();

    /**
     * Built in onCreate against the container id given by the subclass; it is usable only after
     * super.onCreate returns.
     */
    protected FragmentStack fragmentStack;
    /**
     * True between onPause and onResume, so subclasses can tell whether the screen is in the
     * foreground.
     */
    protected boolean paused;

    /**
     * The dialog is created lazily on the first showProgress call and then reused, so repeated
     * show/hide pairs share one non-cancelable dialog.
     */
    private ProgressDialog progressDialog;

    public void showProgress() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage(getResources().getString(R.string.waiting));
            progressDialog.setCancelable(false);
        }
        progressDialog.show();
    }

    /**
     * This is a no-op if showProgress was never called.
     */
    public void hideProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * The order matters here. setContentView must come before ButterKnife.bind, because the bound
     * views are looked up in the inflated layout. onBeforeInit runs only after binding and the
     * FragmentStack exist.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        AndroidUtils.init(this);
        ButterKnife.bind(this);
        ButterKnife.setDebug(true);
        fragmentStack = new FragmentStack(this, getSupportFragmentManager(), getFragmentContainerId());

        onBeforeInit();

        applyStatusBarColor();

        // This finish() listener is temporary: onResume calls bindBackButton, which replaces it
        // with one that routes through onBackPressed.
        View buttonBack = findViewById(R.id.backButton);
        if (buttonBack != null) buttonBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Only the timeline screen triggers registration, so other screens never start the
        // service.
        if (this instanceof TimelineActivity) {
            startRegistrationService();
        }
    }

    /**
     * This optional hook does nothing by default. It runs after views are bound and before the
     * status bar colour and back button are set.
     */
    protected void onBeforeInit() {

    }

    protected abstract int getLayoutId();

    protected abstract int getFragmentContainerId();

    private void applyStatusBarColor() {
        setStatusBarColor(R.color.colorPrimary);
    }

    /**
     * The colour applies only from Lollipop on. The window must draw system bar backgrounds and
     * must not have a translucent status bar, or setStatusBarColor has no visible effect.
     */
    public void setStatusBarColor(int colorId) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(getResources().getColor(colorId));
        }
    }

    /**
     * Called on every onResume, and overridden by the drawer screen to add its own wiring. The
     * button listener defers to onBackPressed, so any back handling a subclass adds also applies
     * to this button.
     */
    protected void bindBackButton() {
        View buttonBack = findViewById(R.id.backButton);
        if (buttonBack != null) buttonBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        paused = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        bindBackButton();
        paused = false;
    }

    /**
     * Copies the bundled sample faces into storage for any face whose PrefUtils path is null or
     * empty. Each saved sample is also added to the recent photos. For example, on a fresh install
     * with no paths and an empty list, menFaceMissing and needCreateDefaultPhotos are both true,
     * so all five samples are saved. If the men face is already set, the three faces are skipped,
     * but a missing back or baby sample is still created.
     */
    public void ensureDefaultPhotos() {
        boolean menFaceMissing;
        if (PrefUtils.getInstance(this).getMenFacePath() != null && !PrefUtils.getInstance(this).getMenFacePath().equals("")) {
            menFaceMissing = false;
        } else {
            menFaceMissing = true;
        }

        // The list is read before any samples are added below, so needCreateDefaultPhotos reflects
        // the recent photos as they stood on entry.
        ArrayList<RecentPhotoEntity> photoEntities = PrefUtils.getInstance(this).getRecentPhotoEntities();

        boolean needCreateDefaultPhotos;
        if ((photoEntities == null || photoEntities.size() == 0) && menFaceMissing) {
            needCreateDefaultPhotos = true;
        } else {
            needCreateDefaultPhotos = false;
        }

        if (PrefUtils.getInstance(this).getMenFacePath() == null || PrefUtils.getInstance(this).getMenFacePath().equals("")) {
            Bitmap bmp = BitmapFactory.decodeResource(this.getResources(), R.drawable.man_face);
            String path = saveBitmapToFile(bmp);
            String imagePath = Uri.fromFile(new File(path)).toString();
            PrefUtils.getInstance(this).setMenFacePath(imagePath);
            RecentPhotoEntity photoEntity = new RecentPhotoEntity();
            photoEntity.setImageUrl(imagePath);
            PrefUtils.getInstance(this).addRecentPhoto(photoEntity);
        }

        if (PrefUtils.getInstance(this).getWomenFacePath() == null || PrefUtils.getInstance(this).getWomenFacePath().equals("")) {
            Bitmap bmp = BitmapFactory.decodeResource(this.getResources(), R.drawable.women_face);
            String path = saveBitmapToFile(bmp);
            String imagePath = Uri.fromFile(new File(path)).toString();
            PrefUtils.getInstance(this).setWomenFacePath(imagePath);
            RecentPhotoEntity photoEntity = new RecentPhotoEntity();
            photoEntity.setImageUrl(imagePath);
            PrefUtils.getInstance(this).addRecentPhoto(photoEntity);
        }

        if (PrefUtils.getInstance(this).getWomenFace2Path() == null || PrefUtils.getInstance(this).getWomenFace2Path().equals("")) {
            Bitmap bmp = BitmapFactory.decodeResource(this.getResources(), R.drawable.women_face_2);
            String path = saveBitmapToFile(bmp);
            String imagePath = Uri.fromFile(new File(path)).toString();
            PrefUtils.getInstance(this).setWomenFace2Path(imagePath);
            RecentPhotoEntity photoEntity = new RecentPhotoEntity();
            photoEntity.setImageUrl(imagePath);
            PrefUtils.getInstance(this).addRecentPhoto(photoEntity);
        }


        // The remaining samples are skipped only when the men face was missing and recent photos already exist
        if (!needCreateDefaultPhotos && menFaceMissing) {
            return;
        }

        if (PrefUtils.getInstance(this).getMenBackPath() == null || PrefUtils.getInstance(this).getMenBackPath().equals("")) {
            Bitmap bmp = BitmapFactory.decodeResource(this.getResources(), R.drawable.men_back);
            String path = saveBitmapToFile(bmp);
            String imagePath = Uri.fromFile(new File(path)).toString();
            PrefUtils.getInstance(this).setMenBackPath(imagePath);
            RecentPhotoEntity photoEntity = new RecentPhotoEntity();
            photoEntity.setImageUrl(imagePath);
            PrefUtils.getInstance(this).addRecentPhoto(photoEntity);
        }

        if (PrefUtils.getInstance(this).getBabyFacePath() == null || PrefUtils.getInstance(this).getBabyFacePath().equals("")) {
            Bitmap bmp = BitmapFactory.decodeResource(this.getResources(), R.drawable.babe_face);
            String path = saveBitmapToFile(bmp);
            String imagePath = Uri.fromFile(new File(path)).toString();
            PrefUtils.getInstance(this).setBabyFacePath(imagePath);
            RecentPhotoEntity photoEntity = new RecentPhotoEntity();
            photoEntity.setImageUrl(imagePath);
            PrefUtils.getInstance(this).addRecentPhoto(photoEntity);
        }
    }

    /**
     * Writes the bitmap as a quality 100 JPEG into the app's private SampleImage folder under the
     * name Image-n.jpg, where n is random from 0 to 9999. A file with that name is deleted first.
     * Returns the absolute path, or "" if the write throws.
     */
    private String saveBitmapToFile(Bitmap bitmap) {
        String rootPath = getFilesDir().getAbsolutePath();
        File myDir = new File(rootPath + "/SampleImage");
        myDir.mkdirs();
        Random generator = new Random();
        int n = 10000;
        n = generator.nextInt(n);
        String fname = "Image-" + n + ".jpg";
        File file = new File(myDir, fname);
        if (file.exists()) file.delete();
        String imgPath = "";
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            imgPath = file.getAbsolutePath();
        } catch (Exception e) {
        }
        return imgPath;
    }

    /**
     * Returns true only when write storage, read storage and camera are all held, and in that case
     * runs ensureDefaultPhotos right away. Otherwise it asks for all three with request code 10191
     * and returns false, and the work resumes in onRequestPermissionsResult.
     */
    public boolean requestStoragePermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED && checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED && checkSelfPermission(Manifest.permission.CAMERA)
                    == PackageManager.PERMISSION_GRANTED) {
                LogUtils.log(logTag, "Permission is granted");
                ensureDefaultPhotos();
                return true;
            } else {
                LogUtils.log(logTag, "Permission is revoked");
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, 10191);
                return false;
            }
        } else { //permission is automatically granted on sdk<23 upon installation

            LogUtils.log(logTag, "Permission is granted");
            ensureDefaultPhotos();
            return true;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        //resume tasks needing this permission
        if (grantResults.length >= 3 && grantResults[0] == PackageManager.PERMISSION_GRANTED
                && grantResults[1] == PackageManager.PERMISSION_GRANTED && grantResults[2] == PackageManager.PERMISSION_GRANTED) {
            LogUtils.log(logTag, "Permission: " + permissions[0] + "was " + grantResults[0]);
            requestStoragePermissions();
        }
    }

    private void startRegistrationService() {

        // The registration service starts only when checkPlayServices returns true.
        if (checkPlayServices()) {
            Intent intent = new Intent(this, RegisterIntentService.class);
            startService(intent);
        }
    }

    /**
     * On failure it shows the Play Services fix-up dialog if the error is user-resolvable, and
     * otherwise finishes this activity. It returns false in both cases.
     */
    private boolean checkPlayServices() {
        GoogleApiAvailability apiAvailability = GoogleApiAvailability.getInstance();
        int resultCode = apiAvailability.isGooglePlayServicesAvailable(this);
        if (resultCode != ConnectionResult.SUCCESS) {
            if (apiAvailability.isUserResolvableError(resultCode)) {
                apiAvailability.getErrorDialog(this, resultCode, 9000).show();
            } else {
                LogUtils.log(logTag, "This device is not supported.");
                finish();
            }
            return false;
        }
        return true;
    }

    /**
     * Any exception thrown while launching, such as no activity handling the intent, is swallowed.
     * The caller continues and simply never receives a result.
     */
    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        try {
            super.startActivityForResult(intent, requestCode);
        } catch (Exception e) {
        }

    }

}
