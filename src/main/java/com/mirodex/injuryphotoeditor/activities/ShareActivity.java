/*
 * Displays the JPEG whose path arrives in the "image_path" extra. The share button hands a file:
 * Uri of it to the system chooser as an image/jpeg ACTION_SEND.
 */
package com.mirodex.injuryphotoeditor.activities;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

import com.mirodex.injuryphotoeditor.R;

import java.io.File;

/** Shows the JPEG that EditingActivity saved (extra "image_path") and shares it. */
public class ShareActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
        // The path is final so the click listener can use it. decodeFile on the next line yields
        // null for a missing or unreadable file, which leaves the view empty.
        final String imagePath = getIntent().getStringExtra("image_path");
        ((ImageView) findViewById(R.id.share_image)).setImageBitmap(BitmapFactory.decodeFile(imagePath));
        findViewById(R.id.btnShare).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("image/jpeg");
                share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(imagePath)));
                // The chooser lets the user pick the receiving app each time.
                startActivity(Intent.createChooser(share, "Share Image"));
            }
        });
    }
}
