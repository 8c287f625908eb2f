/*
 * Copies the photo the user picks into one fixed file in the app's private files folder, then
 * publishes that file's Uri through the static imageUri and starts EditingActivity, which reads
 * it. imageUri must be set before the editor starts, and each new pick overwrites the previous
 * copy.
 */
package com.mirodex.injuryphotoeditor.activities;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.mirodex.injuryphotoeditor.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Launcher. The user picks a photo from the gallery; it is copied into a file of the app's, so
 * that EditingActivity can decode it by path, and the editor is opened on it.
 */
public class MainActivity extends AppCompatActivity {
    private static final int PICK_IMAGE = 1;
    /** A file: Uri of the picked photo's copy, read by EditingActivity. */
    public static Uri imageUri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // The editor's save writes to external storage.
        ActivityCompat.requestPermissions(this,
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);
        findViewById(R.id.btnChoosePhoto).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                startActivityForResult(intent, PICK_IMAGE);
            }
        });
    }

    /** A cancelled pick, or one that brings no photo, leaves this screen as it is. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code check ignores results meant for other requests. A null Intent or Uri,
        // which a cancelled pick brings, leaves imageUri and the screen unchanged.
        if (requestCode != PICK_IMAGE || resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        // Because the name is fixed, every pick replaces the last copy rather than adding another
        // file.
        File photo = new File(getFilesDir(), "picked_photo.jpg");
        try (InputStream in = getContentResolver().openInputStream(data.getData());
             OutputStream out = new FileOutputStream(photo)) {
            byte[] buffer = new byte[8192];
            // read returns -1 at the end of the stream, which ends the loop. Try-with-resources
            // closes both streams even when a write fails.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            e.printStackTrace();
            // A failed copy starts no editor and keeps the previous imageUri.
            return;
        }
        imageUri = Uri.fromFile(photo);
        startActivity(new Intent(this, EditingActivity.class));
    }
}
