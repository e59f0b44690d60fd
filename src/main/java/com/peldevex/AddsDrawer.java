/*
 * Runs the main ad screen. Five buttons each show interstitial and AdBuddiz ads, add one to the
 * on-screen point score and add five to a hidden counter. The recharge menu item hands that
 * counter to Recharge as its "points" extra. onCreate loads six interstitials and one banner, then
 * wires the buttons, the rating button and the navigation drawer. Closing most interstitials calls
 * requestNewInterstitials so they are ready again. The back key is caught in onKeyDown to show
 * InterstitialAds4 and an exit dialog. A shared rateUs count limits how often the rating screen
 * opens from the button and the menu together.
 */
package com.peldevex;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.NavigationView;
import android.support.design.widget.Snackbar;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd;
import com.purplebrain.adbuddiz.sdk.AdBuddiz;
import com.startapp.android.publish.StartAppSDK;

public class AddsDrawer extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

     /**
      * Ads 1, 3 and 5 share one ad unit id and ads 2, 4 and 6 share another. Buttons 1 to 3 use
      * ads 1 to 3, buttons 4 and 5 use ads 5 and 6, and InterstitialAds4 is kept for the back key.
      */
     InterstitialAd InterstitialAds1;
    InterstitialAd InterstitialAds2;
    InterstitialAd InterstitialAds3;
    InterstitialAd InterstitialAds4;
    InterstitialAd InterstitialAds5;
    InterstitialAd InterstitialAds6;
    /**
     * Grows by 5 on each ad button click and is what Recharge receives as points, so three clicks
     * give 15, the value Recharge checks for.
     */
    int counter = 0;
    /**
     * Shared by the floating button and the rate menu item, and incremented before the check, so
     * only the first two rate requests in total open RateUs.
     */
    int rateUs = 0;
    /**
     * Displayed score that grows by one per ad button click; unlike counter it is never handed to
     * another activity.
     */
    int point = 0;
    /**
     * Rebuilt from scratch on each back key press in onKeyDown.
     */
    AlertDialog.Builder alertDialog;

    PublisherInterstitialAd Ads;

    public PublisherInterstitialAd getAds() {
        return Ads;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_adds_drawer);
        StartAppSDK.init(this, "YOUR_STARTAPP_DEV_ID", "YOUR_STARTAPP_APP_ID", true);

        Toolbar toolbar = findViewById(R.id.toolbar);

        setSupportActionBar(toolbar);

        final TextView points = findViewById(R.id.points);
        // The label starts at 0, and each ad button handler rewrites it after incrementing point.
        points.setText("Your points: " + point);

        FloatingActionButton fab = findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Snackbar.make(view, "Rate this app 5* and get your talktime within 6 hour", Snackbar.LENGTH_LONG)
                        .setAction("Action", null).show();
                // Example: the first tap makes rateUs 1 and the second makes it 2, and both
                // schedule RateUs. A third tap, or a tap after two menu rate selections, makes it
                // 3 and only the snackbar appears.
                rateUs++;

                if (rateUs < 3) {

                    // The 5 second wait runs off the UI thread so the screen stays responsive.
                    // startActivity sits in finally, so RateUs still opens if the sleep is
                    // interrupted.
                    Thread timer = new Thread() {
                        public void run() {
                            try {
                                sleep(5000);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            } finally {
                                Intent Open = new Intent(AddsDrawer.this, RateUs.class);
                                startActivity(Open);
                            }
                        }
                    };
                    timer.start();

                }
            }
        });

        InterstitialAds1 = new InterstitialAd(this);
        InterstitialAds1.setAdUnitId("ca-app-pub-0000000000000000/0000000001");
        // This request object is reused for ads 1 and 2, and adRequest3 is reused for ads 3 to 6.
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAds1.loadAd(adRequest);

        InterstitialAds2 = new InterstitialAd(this);
        InterstitialAds2.setAdUnitId("ca-app-pub-0000000000000000/0000000002");
        InterstitialAds2.loadAd(adRequest);


        InterstitialAds3 = new InterstitialAd(this);
        InterstitialAds3.setAdUnitId("ca-app-pub-0000000000000000/0000000001");
        AdRequest adRequest3 = new AdRequest.Builder().build();
        InterstitialAds3.loadAd(adRequest3);

        InterstitialAds4 = new InterstitialAd(this);
        InterstitialAds4.setAdUnitId("ca-app-pub-0000000000000000/0000000002");
        InterstitialAds4.loadAd(adRequest3);

        InterstitialAds5 = new InterstitialAd(this);
        InterstitialAds5.setAdUnitId("ca-app-pub-0000000000000000/0000000001");
        InterstitialAds5.loadAd(adRequest3);

        InterstitialAds6 = new InterstitialAd(this);
        InterstitialAds6.setAdUnitId("ca-app-pub-0000000000000000/0000000002");
        InterstitialAds6.loadAd(adRequest3);


        final Button adButton1 = findViewById(R.id.button);
        final Button adButton2 = findViewById(R.id.button2);
        final Button adButton3 = findViewById(R.id.button3);
        final Button adButton4 = findViewById(R.id.button4);
        final Button adButton5 = findViewById(R.id.button5);


        // The banner is loaded once here and is not reloaded anywhere else in this class.
        AdView adView2 = findViewById(R.id.AdView02);
        AdRequest request2 = new AdRequest.Builder().build();
        adView2.loadAd(request2);

        // Closing any of these interstitials reloads all of them except InterstitialAds4, through
        // requestNewInterstitials.
        InterstitialAds1.setAdListener(new AdListener() {
            public void onAdClosed() {
                requestNewInterstitials();
            }
        });

        InterstitialAds2.setAdListener(new AdListener() {
            public void onAdClosed() {
                requestNewInterstitials();
            }
        });

        InterstitialAds3.setAdListener(new AdListener() {
            public void onAdClosed() {
                requestNewInterstitials();
            }
        });


        InterstitialAds5.setAdListener(new AdListener() {
            public void onAdClosed() {
                requestNewInterstitials();
            }
        });

        InterstitialAds6.setAdListener(new AdListener() {
            public void onAdClosed() {
                requestNewInterstitials();
            }
        });

        // Button 1 calls show on InterstitialAds1 directly without an isLoaded check, while
        // buttons 2 and 3 check first.
        adButton1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdBuddiz.showAd(AddsDrawer.this);
                InterstitialAds1.show();
                counter = counter + 5;

                point++;
                points.setText("Your points: " + point);

            }

            private void show() {
                Toast.makeText(getApplicationContext(), "Install The Full app", Toast.LENGTH_LONG).show();
            }
        });

        adButton2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdBuddiz.showAd(AddsDrawer.this);
                point++;
                points.setText("Your points: " + point);

                counter = counter + 5;

                if (InterstitialAds2.isLoaded()) {
                    InterstitialAds2.show();
                }
                // No show() exists in this listener, so the call resolves to the activity's
                // private show(), which tries InterstitialAds1 after InterstitialAds2.
                show();
                Toast.makeText(getApplicationContext(), "Install The Full app", Toast.LENGTH_LONG).show();
            }

        });


        adButton3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdBuddiz.showAd(AddsDrawer.this);
                counter = counter + 5;
                point++;
                points.setText("Your points: " + point);

                if (InterstitialAds3.isLoaded()) {
                    InterstitialAds3.show();
                }
                show();
                Toast.makeText(getApplicationContext(), "Install The Full app", Toast.LENGTH_LONG).show();

            }
        });

        adButton4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdBuddiz.showAd(AddsDrawer.this);
                // Button 4 shows InterstitialAds5, leaving InterstitialAds4 for the exit path.
                InterstitialAds5.show();
                counter = counter + 5;
                point++;
                points.setText("Your points: " + point);
                show();

                // R.id.button4 is adButton4 itself, so the first click swaps its listener. Every
                // later click only opens a store page, with no ads and no points.
                Button link = findViewById(R.id.button4);
                link.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.mreachmoneynewtime")));
                    }
                });
                Toast.makeText(getApplicationContext(), "Install The Full app", Toast.LENGTH_LONG).show();
            }
        });

        adButton5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdBuddiz.showAd(AddsDrawer.this);
                InterstitialAds6.show();
                counter = counter + 5;
                point++;
                points.setText("Your points: " + point);
                show();

                // Same swap as button 4: after the first click this button only opens a store
                // page.
                Button link = findViewById(R.id.button5);

                link.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.Talktalktimeamoneys")));
                    }
                });
                Toast.makeText(getApplicationContext(), "Install The Full app", Toast.LENGTH_LONG).show();
            }
        });


        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        // The toggle follows drawer events, and syncState sets its icon to match whether the
        // drawer is currently open or closed.
        drawer.setDrawerListener(toggle);
        toggle.syncState();

        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
    }


    /**
     * Builds one fresh request and reloads five interstitials with it. Because five listeners call
     * this, closing any one of those ads also reloads the other four.
     */
    private void requestNewInterstitials() {

        AdRequest adRequest1 = new AdRequest.Builder().build();
        adRequest1.getGender();
        InterstitialAds1.loadAd(adRequest1);
        InterstitialAds2.loadAd(adRequest1);
        InterstitialAds3.loadAd(adRequest1);
        InterstitialAds5.loadAd(adRequest1);
        InterstitialAds6.loadAd(adRequest1);
    }


    /**
     * Shows InterstitialAds1 without checking isLoaded; buttons 2 to 5 reach it through their
     * unqualified show() calls.
     */
    private void show() {
        InterstitialAds1.show();
    }


    @Override
    public void onBackPressed() {
        // While the drawer is open, back only closes it; otherwise the default back handling runs.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();


        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key is handled here: it builds and shows the exit dialog
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Runs on each back key press, before the dialog is built.
            InterstitialAds4.show();
            alertDialog = new AlertDialog.Builder(this);
            alertDialog.setCancelable(true);
            alertDialog.setMessage("Sure to exit EARN TALKTIME?");
            alertDialog.setTitle("EARNTALKTIME");
            // "Yes" finishes the activity. "No" has an empty handler, so the dialog just closes,
            // and setCancelable(true) also lets it be dismissed without a choice.
            alertDialog.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    finish();
                }
            });
            alertDialog.setNegativeButton("No", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
            });
        } else {
            return super.onKeyDown(keyCode, event);
        }
        if (alertDialog != null) {
            alertDialog.show();
        }
        // Returning true marks the back key event as handled here.
        return true;

    }


    @Override
    public boolean onNavigationItemSelected(MenuItem item) {

        // Handle navigation view item clicks here.
        int id = item.getItemId();

        if (id == R.id.nav_Offer) {
            // nothing to do for the offer item
        } else if (id == R.id.nav_recharge) {
            // Passes counter, not the displayed point, as the points extra, and Recharge compares
            // that value with 15.
            Intent rec = new Intent(this, Recharge.class);
            rec.putExtra("points", counter);
            startActivity(rec);


        } else if (id == R.id.nav_rate) {
            rateUs++;
            if (rateUs < 3) {

                // Same delayed start as the floating button, but with a 1 second wait.
                Thread timer = new Thread() {
                    public void run() {
                        try {
                            sleep(1000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        } finally {
                            Intent Open = new Intent(AddsDrawer.this, RateUs.class);
                            startActivity(Open);
                        }
                    }
                };
                timer.start();
            }
        } else if (id == R.id.nav_share) {


            Intent shareIntent = new Intent(Intent.ACTION_SEND);

            shareIntent.setAction(Intent.ACTION_SEND);

            shareIntent.setType("text/plain");

            // The text is sent as plain text to whichever app the user picks for ACTION_SEND.
            shareIntent.putExtra(Intent.EXTRA_TEXT, "Check out- 'Mobile recharge' app " +
                    "https://play.google.com/store/apps/details?id=com.peldevex");

            startActivity(shareIntent);
        }

        // Every item closes the drawer, including the offer item that does nothing, and returning
        // true shows the item as selected.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }
}
