/*
 * Sets the shared page with its close button, then inflates the chosen section's layout into the
 * page's content container.
 */
package com.model.creative.launcher;

import android.app.Activity;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.model.creative.launcher.databinding.ActivityPrimeSubSectionBinding;

/** A page of the Pro screen: one part of what Pro gives (EXTRA_SECTION); its close button finishes it. */
public class PrimeSubsectionActivity extends Activity {
    public static final String EXTRA_SECTION = "prime_section";
    /**
     * Indexed by EXTRA_SECTION: 0 all, 1 remove ads, 2 unlock features, 3 unlock themes; the extra
     * must lie within 0 to 3.
     */
    static final int[] SECTIONS = {R.layout.activity_prime_sub_section_all, R.layout.activity_prime_sub_section_removead,
            R.layout.activity_prime_sub_section_unlock_feature, R.layout.activity_prime_sub_section_unlock_theme};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityPrimeSubSectionBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_prime_sub_section);
        binding.closeButton.setOnClickListener(new app.screens.ItemClickListener(this, 4));
        // A missing extra gives 0, the _all layout.
        DataBindingUtil.inflate(getLayoutInflater(), SECTIONS[getIntent().getIntExtra(EXTRA_SECTION, 0)], binding.content, true);
    }
}
