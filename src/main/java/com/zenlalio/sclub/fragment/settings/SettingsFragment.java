/*
 * Builds the settings screen from the setting XML resource. The clean_cache preference's summary
 * shows the current cache size; a click clears the cache, shows a toast and recomputes the
 * summary. The about_this preference opens AboutActivity. Both keys must exist in the XML, since
 * their lookups are used without null checks.
 */
package com.zenlalio.sclub.fragment.settings;

import android.content.Intent;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.widget.Toast;

import com.zenlalio.sclub.R;
import com.zenlalio.sclub.activity.about.AboutActivity;
import com.zenlalio.sclub.util.CacheUtils;

public class SettingsFragment extends PreferenceFragment {
    private Preference cleanCachePref;

    public static SettingsFragment newInstance() {
        return new SettingsFragment();
    }

    /**
     * Fills the cache_size string resource with the size string from CacheUtils.
     */
    private String getCacheSizeText() {
        String size = CacheUtils.getCacheSize(getActivity());
        return String.format(getResources().getString(R.string.cache_size), size);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.setting);

        cleanCachePref = findPreference("clean_cache");

        cleanCachePref.setSummary(getCacheSizeText());

        cleanCachePref.setOnPreferenceClickListener(preference -> {
            CacheUtils.clearAllCache(getActivity());
            Toast.makeText(getActivity(), R.string.clean_cache_success, Toast.LENGTH_SHORT).show();
            // Recomputes the size after clearing, so the summary reflects what is left instead of
            // the old value.
            cleanCachePref.setSummary(getCacheSizeText());
            // Returning false tells the preference framework the click was not fully handled here,
            // so its default click handling still runs.
            return false;
        });

        findPreference("about_this").setOnPreferenceClickListener(preference -> {
            startActivity(new Intent(getActivity(), AboutActivity.class));
            return false;
        });
    }
}
