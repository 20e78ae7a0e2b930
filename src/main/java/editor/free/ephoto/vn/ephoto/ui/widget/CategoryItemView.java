/*
 * Builds a card for one category. initView inflates the category layout into this FrameLayout and
 * binds four child views through Butter Knife. bindItem then either shows a placeholder state for
 * a null item or loads the image and the name. setupItemActions is static and takes a fromDrawer
 * flag. It sets the install status icon from the item's package name or download link. It also
 * wires a click that logs analytics and, after a delay, opens the link, launches the app, opens
 * the effect list or opens the Play Store page.
 */
package editor.free.ephoto.vn.ephoto.ui.widget;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.github.florent37.fiftyshadesof.FiftyShadesOf;

import editor.free.ephoto.vn.ephoto.ui.activity.BaseDrawerActivity;
import editor.free.ephoto.vn.ephoto.ui.activity.EffectListActivity;
import editor.free.ephoto.vn.ephoto.ui.model.entity.CategoryItem;
import editor.free.ephoto.vn.ephoto.utils.AndroidUtils;
import editor.free.ephoto.vn.ephoto.utils.FacebookAnalyticsUtils;

import vn.ephoto.valentine.frame.R;

public class CategoryItemView extends FrameLayout {

    private final String logTag = CategoryItemView.class.getSimpleName();

    /**
     * Package-private and non-final so the generated binder can assign these fields.
     */
    @Bind(R.id.headerImage)
    ImageView mHeaderView;

    @Bind(R.id.textView)
    TextView mTextView;

    @Bind(R.id.rootView)
    View mRootView;

    @Bind(R.id.ic_install)
    ImageView mImageInstallStatus;

    public CategoryItemView(Context context) {
        super(context);
        initView();
    }

    public CategoryItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public CategoryItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.category_item, this);
        // Binding must follow inflate, since the ids are looked up among the children just added.
        ButterKnife.bind(this);
    }

    public void bindItem(final CategoryItem item) {
        // A null item gets the FiftyShadesOf chain ending in a() and a no-op click listener that
        // replaces any earlier one, so a reused view no longer opens the previous item; a real
        // item gets the chain ending in b().
        if (item == null) {
            FiftyShadesOf.a(getContext())
                    .a(CategoryItemView.this)
                    .a();
            mRootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
            return;
        }
        FiftyShadesOf.a(getContext())
                .a(CategoryItemView.this)
                .b();
        // thumbnail(0.1f) shows a tenth-size copy while the full image loads.
        Glide.with(getContext()).load(item.getImage())
                .thumbnail(0.1f)
                .into(mHeaderView);
        mTextView.setText(item.getName());
        // fromDrawer is false here, so clicks wait 200ms and no drawer is toggled.
        setupItemActions(getContext(), mRootView, item, mImageInstallStatus, false);
    }


    /**
     * item and rootView must be non-null; a null statusIcon skips the icon and only wires the
     * click.
     */
    public static void setupItemActions(final Context context, View rootView, final CategoryItem item,
                                        ImageView statusIcon, final boolean fromDrawer) {

        final String packageName = item.getPlay_package_name();
        final String downloadLink = item.getDownload_link();

        if (statusIcon != null) {
            // Icon priority: a non-empty package name shows install or installed by whether the
            // app is present, otherwise a non-empty download link shows install, and with neither
            // the icon is hidden.
            if (packageName != null && !packageName.equals("")) {

                statusIcon.setVisibility(VISIBLE);
                if (!AndroidUtils.isAppInstalled(context, packageName)) {

                    statusIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_install));
                } else {
                    statusIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_installed));
                }
            } else if (downloadLink != null && !downloadLink.equals("")) {
                statusIcon.setVisibility(VISIBLE);
                statusIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_install));
            } else {
                statusIcon.setVisibility(GONE);
            }
        }

        rootView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // 200ms normally, or 300ms from the drawer, which is toggled first when the
                // context is a BaseDrawerActivity.
                int delay = 200;
                if (fromDrawer) {
                    if (context instanceof BaseDrawerActivity) {
                        ((BaseDrawerActivity) context).toggleDrawer();
                    }
                    delay = 300;
                }

                FacebookAnalyticsUtils.logCategoryClick(context, item.getName());


                // new Handler() binds to the looper of the thread handling the click, so the
                // delayed action runs on that thread.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // if the app is link to  web
                        if (downloadLink != null && !downloadLink.equals("")) {
                            // On click the download link wins over the package name, the reverse
                            // of the icon order. For example, an item with both opens the link,
                            // while its icon shows the install state.
                            AndroidUtils.openLink(context, downloadLink);
                            // if the app is link to Play store
                        } else if (packageName != null && !packageName.equals("")) {
                            // When launchApp returns false, a non-empty splash screen opens the
                            // effect list, otherwise the Play Store page for the package opens.
                            if (!AndroidUtils.launchApp(context, packageName)) {

                                String splash_screen = item.getSplash_screen();
                                // if the app is link to  Splash activity
                                if (splash_screen != null && !splash_screen.equals("")) {
                                    EffectListActivity.launch(context, item);
                                } else {
                                    AndroidUtils.openPlayStore(context, packageName);
                                }
                            }

                        } else {
                            // With neither a link nor a package name, the category opens its
                            // effect list.
                            EffectListActivity.launch(context, item);
                        }
                    }
                }, delay);


            }
        });

    }


}
