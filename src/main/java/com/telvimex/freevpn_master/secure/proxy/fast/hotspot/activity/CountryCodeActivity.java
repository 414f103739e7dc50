/*
 * Fetches the VPN's country codes from HydraSdk, shows their display names in a ListView built in
 * code, and returns the tapped row's code to the caller as the activity result. Row positions map
 * straight back into the code list, so the names and the codes must stay in the same order.
 */
package com.telvimex.freevpn_master.secure.proxy.fast.hotspot.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.anchorfree.hydrasdk.HydraSdk;
import com.anchorfree.hydrasdk.callbacks.Callback;
import com.anchorfree.hydrasdk.exceptions.HydraException;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Lists the countries that the VPN offers; a tap returns the picked country code as the result.
 */
public class CountryCodeActivity extends AppCompatActivity {

    /**
     * Result extra with the picked country code
     */
    public static final String EXTRA_COUNTRY = "country";

    /**
     * display name of a country code
     *
     * @param code
     * @return
     */
    static String countryName(String code) {
        // An empty language with the given region makes a Locale whose getDisplayCountry is the
        // country's name in the device's default language, e.g. "de" gives "Germany" on an English
        // device.
        return new Locale("", code).getDisplayCountry();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final ListView list = new ListView(this);
        setContentView(list);
        // The adapter and the click listener are only set in success, so until then, and after a
        // failure, the list stays empty and no row can be picked.
        HydraSdk.countries(new Callback<List<String>>() {
            @Override
            public void success(final List<String> codes) {
                List<String> names = new ArrayList<>();
                // One name per code, in the same order, so a row's position is also the index of
                // its code.
                for (String code : codes) {
                    names.add(countryName(code));
                }
                list.setAdapter(new ArrayAdapter<>(CountryCodeActivity.this, android.R.layout.simple_list_item_1, names));
                list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // codes is the list the SDK passed in, not the names, so the caller gets
                        // e.g. "gb", not "United Kingdom".
                        setResult(RESULT_OK, new Intent().putExtra(EXTRA_COUNTRY, codes.get(position)));
                        finish();
                    }
                });
            }

            @Override
            public void failure(HydraException exception) {
                // On failure only a toast with the message appears, and the activity stays open
                // with no result set.
                Toast.makeText(CountryCodeActivity.this, exception.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
