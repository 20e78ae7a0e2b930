/*
 * Checks the server for the current theme and keeps it in preferences. The fetched theme is
 * compared with the stored one, and when it is new or different its image is downloaded through
 * Glide first; the theme is saved only after the image loads. Each outcome of the network call,
 * the comparison and the image load ends in stopSelf, so the service lives for a single check.
 */
package editor.free.ephoto.vn.ephoto.service;

import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.IBinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

import editor.free.ephoto.vn.ephoto.ui.model.entity.ThemeEntity;
import editor.free.ephoto.vn.ephoto.ui.model.network.AppClient;
import editor.free.ephoto.vn.ephoto.ui.model.network.ThemeClient;
import editor.free.ephoto.vn.ephoto.utils.pref.PrefUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GetThemeService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        fetchTheme();
        return super.onStartCommand(intent, flags, startId);
    }

    private void fetchTheme() {
        ThemeClient client = AppClient.getClient(this).create(ThemeClient.class);
        Call<ThemeEntity> call = client.getTheme();
        // The request runs asynchronously, and the service keeps running until one of the
        // callbacks stops it.
        call.enqueue(new Callback<ThemeEntity>() {
            @Override
            public void onResponse(Call<ThemeEntity> call, Response<ThemeEntity> response) {
                try {
                    ThemeEntity serverTheme = response.body();
                    // Retrofit gives a null body for an unsuccessful HTTP response; that ends the
                    // service without touching the stored theme.
                    if (serverTheme == null) {
                        finishService();
                    } else {
                        handleTheme(serverTheme);
                    }
                } catch (Exception e) {
                    finishService();
                }
            }

            @Override
            public void onFailure(Call<ThemeEntity> call, Throwable t) {
                finishService();
            }
        });
    }

    private void handleTheme(final ThemeEntity serverTheme) {
        final ThemeEntity localTheme = PrefUtils.getInstance(this).getTheme();
        // With no stored theme, the server theme is treated as new.
        if (localTheme == null) {
            loadThemeImage(serverTheme);
            return;
        }

        try {
            // Equality is decided by ThemeEntity.equals, and an equal theme needs no download.
            if (!localTheme.equals(serverTheme)) {
                loadThemeImage(serverTheme);
            } else {
                finishService();
            }
        } catch (Exception e) {
            finishService();
        }
    }

    private void loadThemeImage(final ThemeEntity theme) {
        // The decoded bitmap is not used: success only gates saving the theme, and
        // DiskCacheStrategy.SOURCE leaves the original download in Glide's disk cache.
        Glide.with(getApplicationContext())
                .load(theme.getImage())
                .asBitmap()
                .format(DecodeFormat.PREFER_ARGB_8888)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(
                        new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                saveTheme(theme);
                            }

                            @Override
                            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                                // On failure the stored theme is left unchanged.
                                super.onLoadFailed(e, errorDrawable);

                                finishService();
                            }
                        }
                );
    }

    private void saveTheme(ThemeEntity theme) {
        PrefUtils.getInstance(this).setTheme(theme);
        stopSelf();
    }

    private void finishService() {
        stopSelf();
    }
}
