/*
 * Configures BlockCanary, a library that watches the main thread for stalls, by overriding its
 * context hooks with fixed answers. Stalls of 1000 ms or more count as blocks, and stack dumps are
 * taken at that same interval. Reports go under "/blockcanary/" and a notification is shown. The
 * network type is looked up from DeviceUtils on each call, and zip() reports false without
 * creating a file.
 */
package com.zenlalio.sclub.widget;

import android.net.ConnectivityManager;

import com.zenlalio.sclub.util.DeviceUtils;
import com.github.moduth.blockcanary.BlockCanaryContext;

import java.io.File;
import java.util.LinkedList;
import java.util.List;

public class AppBlockCanaryContext extends BlockCanaryContext {

    /**
     * @return Qualifier which can specify this installation, like version + flavor.
     */
    @Override
    public String provideQualifier() {
        return "1.1.1release";
    }

    /**
     * @return user id
     */
    @Override
    public String provideUid() {
        return "uid";
    }

    /**
     * @return the type of network.
     */
    @Override
    public String provideNetworkType() {
        String net = "unknown";
        // Only mobile and wifi are mapped; any other code is reported as "unknown".
        switch (DeviceUtils.getNetworkType()) {
            case ConnectivityManager.TYPE_MOBILE:
                net = "mobile";
                break;
            case ConnectivityManager.TYPE_WIFI:
                net = "wifi";
                break;
        }
        return net;
    }

    @Override
    public int provideMonitorDuration() {
        return -1;
    }

    @Override
    public int provideBlockThreshold() {
        return 1000;
    }

    @Override
    public int provideDumpInterval() {
        // The dump interval follows the block threshold, so changing the threshold also changes
        // how often stacks are sampled.
        return provideBlockThreshold();
    }

    @Override
    public String providePath() {
        return "/blockcanary/";
    }

    @Override
    public void upload(File zippedFile) {
        throw new UnsupportedOperationException();
    }

    @Override
    public List<String> concernPackages() {
        return null;
    }

    @Override
    public boolean filterNonConcernStack() {
        return false;
    }

    @Override
    public List<String> provideWhiteList() {
        // Blocks whose stacks involve org.chromium are white-listed; because
        // deleteFilesInWhiteList() returns true, their files are deleted.
        LinkedList<String> whiteList = new LinkedList<>();
        whiteList.add("org.chromium");
        return whiteList;
    }

    @Override
    public boolean deleteFilesInWhiteList() {
        return true;
    }

    @Override
    public boolean zip(File[] src, File dest) {
        return false;
    }

    @Override
    public boolean displayNotification() {
        return true;
    }
}
