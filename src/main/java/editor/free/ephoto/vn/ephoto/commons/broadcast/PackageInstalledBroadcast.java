/*
 * Listens for package install broadcasts and reads the new app's manifest meta-data. When its
 * "author" entry matches the expected value, it logs an install event for the "product" entry to
 * Facebook analytics. Lookup failures are logged and otherwise ignored.
 */
package editor.free.ephoto.vn.ephoto.commons.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import editor.free.ephoto.vn.ephoto.utils.FacebookAnalyticsUtils;
import editor.free.ephoto.vn.ephoto.utils.LogUtils;

public class PackageInstalledBroadcast extends BroadcastReceiver {

    private final String logTag = PackageInstalledBroadcast.class.getSimpleName();

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action != null) {
            if ((action.equals(Intent.ACTION_PACKAGE_INSTALL) || action.equals(Intent.ACTION_PACKAGE_ADDED))
                    && intent.getData() != null) {
                // The data URI of a package broadcast has the form "package:com.example.app", so
                // its scheme-specific part is the package name "com.example.app".
                checkInstalledPackage(context, intent.getData().getEncodedSchemeSpecificPart());
            }
        }
    }

    private void checkInstalledPackage(Context context, String packageName) {
        try {
            ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(packageName, PackageManager.GET_META_DATA);
            // An app that declares no meta-data gives a null Bundle here, and the
            // NullPointerException that follows is caught below and only logged.
            Bundle metaData = appInfo.metaData;
            String author = metaData.getString("author");
            if (author != null) {
                if (author.equals("ephoto360")) {
                    String productName = metaData.getString("product");
                    FacebookAnalyticsUtils.logProductInstalled(context, productName);
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            // Thrown when no installed package has that name.
            LogUtils.log(logTag, "Ex: " + e.getMessage());
        } catch (NullPointerException e) {
            LogUtils.log(logTag, "Ex: " + e.getMessage());
        }
    }
}
