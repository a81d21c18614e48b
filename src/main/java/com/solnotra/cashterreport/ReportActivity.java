/*
 * Shows the report pager with an adapter built for one shop email.
 */
package com.solnotra.cashterreport;

import android.os.Bundle;
import android.preference.PreferenceManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import app.report.ReportPagerAdapter;

/**
 * The start: the summary and report tabs for one shop, named by the intent's "email_shop" extra or
 * else by the saved "email_shop" preference.
 */
public class ReportActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report);
        String email = getIntent().getStringExtra("email_shop");
        // Checked against null only: an empty extra is used as it is, and with neither source the
        // adapter gets the default "", never null.
        if (email == null) {
            email = PreferenceManager.getDefaultSharedPreferences(this).getString("email_shop", "");
        }
        ViewPager pager = findViewById(R.id.pager);
        pager.setAdapter(new ReportPagerAdapter(getSupportFragmentManager(), this, email));
    }
}
