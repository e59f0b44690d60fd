/*
 * Shows a recharge screen that reads the points count passed from AddsDrawer, loads a banner and
 * an interstitial, and wires two buttons. The recharge button shows the interstitial if it has
 * loaded. It then opens a web form when points reaches 15 and shows a toast otherwise. The link
 * button opens the app's store page.
 */
package com.peldevex;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd;
import com.startapp.android.publish.StartAppSDK;

public class Recharge extends AppCompatActivity {
   InterstitialAd InterstitialAds;
    int points;

    PublisherInterstitialAd Ads;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge);

        StartAppSDK.init(this, "YOUR_STARTAPP_DEV_ID", "YOUR_STARTAPP_APP_ID", true);
        InterstitialAds = new InterstitialAd(this);
        InterstitialAds.setAdUnitId("ca-app-pub-0000000000000000/0000000003");
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAds.loadAd(adRequest);

        AdView adView4 = findViewById(R.id.AdView04);
        AdRequest request4 = new AdRequest.Builder().build();
        adView4.loadAd(request4);





    // Defaults to 2 when no points extra is present, which is below the threshold of 15.
    points = getIntent().getIntExtra("points", 2);


        final Button rec = findViewById(R.id.Recharge);

        Button link = findViewById(R.id.link);
        assert link !=null;
        link.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.peldevex")));
            }

        });

        assert rec !=null;
        rec.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (InterstitialAds.isLoaded()) {
                    InterstitialAds.show();
                }
                // Resolves to the private show() below, which checks isLoaded as well.
                show();
                // Example: three ad clicks in AddsDrawer give counter 15, so the form opens; two
                // clicks give 10, so the toast appears instead.
                if (points >=15 ) {
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://forms.example/recharge"));
                    startActivity(browserIntent);
                    // Changes only this activity's copy; nothing sends it back to AddsDrawer.
                    points++;
                }else {
                    Toast.makeText(getApplicationContext(), "Install minimum 3 applications to get Recharge", Toast.LENGTH_LONG).show();
                }




            }

            private void show() {
                if (InterstitialAds.isLoaded()) {
                    InterstitialAds.show();
                }

            }
        });

    }
}
