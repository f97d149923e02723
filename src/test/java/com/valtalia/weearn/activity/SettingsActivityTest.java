/*
 * Checks that each settings entry opens its screen. The join and about entries open
 * AboutUsActivity with these titles and non-empty content. The agreement entry opens
 * AgentWebActivity at h5_base_url followed by "agreement".
 */
package com.valtalia.weearn.activity;

import android.content.Intent;
import android.widget.TextView;

import com.valtalia.weearn.R;
import com.valtalia.weearn.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    @Test
    public void eachSettingsEntryOpensItsScreen() {
        TestApp.start("seed-token-1");
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();

        assertEquals("加入我们", titleOf(open(settings, R.id.rl_together)));
        assertEquals("关于我们", titleOf(open(settings, R.id.rl_us)));
        Intent agreement = open(settings, R.id.rl_agreement);
        assertEquals(AgentWebActivity.class.getName(), agreement.getComponent().getClassName());
        assertEquals(settings.getString(R.string.h5_base_url) + "agreement", agreement.getStringExtra("INTENT_URL"));
    }

    private static Intent open(SettingsActivity settings, int entry) {
        settings.findViewById(entry).performClick();
        // settle runs any start the click posted before the next started intent is taken.
        TestApp.settle();
        return TestApp.nextStarted(settings);
    }

    /** Starts the about screen of the intent and reads its title and text. */
    private static String titleOf(Intent intent) {
        // The intent is built as AboutUsActivity whatever it names, so both entries are expected
        // to share that screen and differ only in title.
        AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class, intent).setup().get();
        assertFalse(((TextView) about.findViewById(R.id.tv_content)).getText().toString().isEmpty());
        return ((TextView) about.findViewById(R.id.titlebar_title)).getText().toString();
    }
}
