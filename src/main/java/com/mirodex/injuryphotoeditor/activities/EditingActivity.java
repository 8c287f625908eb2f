/*
 * Loads the photo at MainActivity.imageUri, turns it upright from its EXIF orientation and shows
 * it under a frame where the user stacks movable image stickers, text stickers and one full-size
 * effect overlay. Six tab layouts each toggle one horizontal picker list; a tap on a list item
 * creates a sticker view in sticker_framelayout and records its random id in stickerViewId, which
 * removeBorder later walks to hide every sticker's control handles. Saving runs in a fixed order:
 * hide the handles, capture mainFrame on the UI thread and trim its empty margins, write a JPEG on
 * a background thread, then open ShareActivity with the path kept in the static image_path. An
 * AdMob banner loads on every start, while the AppNext banner and interstitial load only when a
 * network is active.
 */
package com.mirodex.injuryphotoeditor.activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.appnext.ads.interstitial.Interstitial;
import com.appnext.banners.BannerAdRequest;
import com.appnext.banners.BannerListener;
import com.appnext.banners.BannerView;
import com.appnext.core.AppnextError;
import com.appnext.core.callbacks.OnAdClicked;
import com.appnext.core.callbacks.OnAdClosed;
import com.appnext.core.callbacks.OnAdError;
import com.appnext.core.callbacks.OnAdLoaded;
import com.mirodex.injuryphotoeditor.R;
import com.mirodex.injuryphotoeditor.adapter.RecyclerViewAdapter;
import com.mirodex.injuryphotoeditor.stickerview.StickerImageView;
import com.mirodex.injuryphotoeditor.stickerview.StickerTextView;
import com.mirodex.injuryphotoeditor.utils.AddTextDialog;
import com.mirodex.injuryphotoeditor.utils.Utility;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Random;

import yuku.ambilwarna.AmbilWarnaDialog;

public class EditingActivity extends AppCompatActivity implements View.OnClickListener {
    RelativeLayout layoutBack, mainFrame;
    FrameLayout sticker_framelayout;
    ImageView imgSave,effectImage;
    ImageView picEditImageView;
    RecyclerView sticker_recycler_view, hand_recycler_view, head_recycler_view, vampire_recycler_view, zombie_recycler_view, effect_recycler_view;
    RecyclerViewAdapter recyclerViewAdapter;
    ArrayList<Integer> stickerImageList, handImageList, headImageList, vampireImageList, zombieImageList,effectImageList;
    LinearLayout tattoo_layout, hand_layout, head_layout, vampire_layout, zombie_layout,effect_layout,text_layout;
    ProgressDialog dialog;
    /**
     * Ids of every image and text sticker added, in order of creation. Entries are only ever
     * appended, and removeBorder resolves each one back to a view inside sticker_framelayout.
     */
    ArrayList<Integer> stickerViewId = new ArrayList<>();
    /**
     * Hands the captured bitmap from onPreExecute, on the UI thread, to doInBackground, which
     * writes it. AsyncTask runs the two steps in that order.
     */
    public static Bitmap finalEditedBitmapImage;
    /**
     * Absolute path of the last JPEG that saveImage began to write. saveFinalImage sends it on to
     * ShareActivity.
     */
    public static String image_path;
    private AdView mAdView;
    InterstitialAd mInterstitialAd;
    /**
     * Last random id handed out. Every sticker listener and setTextView overwrite it, so it only
     * ever holds the newest id.
     */
    private int sticker_id;

    private BannerView appNextBanner;
    private Interstitial interstitialAppNext;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utility.activityFullScreen(EditingActivity.this);
        setContentView(R.layout.activity_editing);

        // The AdMob banner is requested whether or not a network is active.
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mAdView.loadAd(adRequest);
		
        // When offline, appNextBanner and interstitialAppNext stay null, and nothing else in the
        // class uses them.
        if (isOnline()) {
            appNextBanner = findViewById(R.id.appNextBanner);
            showAppNextBanner();
            showAppNextInterstitial();
        }
        // Must run before the bitmap is shown and the touch listeners are attached, since every
        // view field used below is assigned there.
        initialize();

        // The URI's path is used directly as a file system path, both for decoding and for reading
        // EXIF.
        String imageUripath = MainActivity.imageUri.getPath();

        BitmapFactory.Options opt = new BitmapFactory.Options();
        // A bounds-only decode fills opt.outWidth and opt.outHeight without allocating pixels.
        // Those two sizes later become the source rectangle passed to createBitmap.
        opt.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imageUripath, opt);

        // Full decode with default options. It returns null when the file is missing or is not an
        // image, which is checked below.
        Bitmap sourceBitmap =
                BitmapFactory.decodeFile(imageUripath, new BitmapFactory.Options());
        ExifInterface ei = null;

        try {
            // If the EXIF block cannot be read, ei stays null and the photo is shown unrotated.
            ei = new ExifInterface(imageUripath);
        } catch (IOException e) {
            e.printStackTrace();
        }

        // A missing orientation tag, or EXIF that could not be read, counts as ORIENTATION_NORMAL,
        // which gives a rotation of 0.
        String s = ei != null ? ei.getAttribute(ExifInterface.TAG_ORIENTATION) : null;
        int orientation = s != null ? Integer.parseInt(s) :
                ExifInterface.ORIENTATION_NORMAL;

        // Only the three pure rotations are handled. Mirrored and transposed orientations keep an
        // angle of 0. For example, ORIENTATION_ROTATE_90 gives 90, so a 4000x3000 image is drawn
        // as 3000x4000.
        int rotationAngle = 0;
        if (orientation == ExifInterface.ORIENTATION_ROTATE_90) rotationAngle = 90;
        if (orientation == ExifInterface.ORIENTATION_ROTATE_180) rotationAngle = 180;
        if (orientation == ExifInterface.ORIENTATION_ROTATE_270) rotationAngle = 270;

        // A file that is missing or does not decode as an image leaves nothing to edit.
        if (sourceBitmap == null) {
            Toast.makeText(EditingActivity.this, "Unable to open the photo", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        // Rotate the bitmap
        Matrix matrix = new Matrix();
        // The matrix rotates about the bitmap's centre. createBitmap with a matrix sizes its
        // output to the rotated bounds, so the choice of pivot does not shift the result.
        matrix.setRotate(rotationAngle, (float) sourceBitmap.getWidth() / 2,
                (float) sourceBitmap.getHeight() / 2);

        // The rectangle from the bounds-only pass matches the full decode because both decodes
        // read the same file at the same scale. true turns on filtering while the pixels are
        // transformed.
        Bitmap rotatedBitmap = Bitmap.createBitmap(sourceBitmap, 0, 0, opt.outWidth,
                opt.outHeight, matrix, true);

        picEditImageView.setImageBitmap(rotatedBitmap);

        // The lists must exist before any tap arrives, because each listener uses the tapped
        // position as an index into its own list.
        createStickerList();
        createVampireList();
        createHandList();
        createHeadList();
        createZombieList();
        createEffect();
        // Each picker gets its own detector and its own listener, so a tap in one list always
        // reads from that list's drawables.
        sticker_recycler_view.addOnItemTouchListener(new RecyclerItemClickListener(EditingActivity.this, new stickerListener()));
        hand_recycler_view.addOnItemTouchListener(new RecyclerItemClickListener(EditingActivity.this, new handListener()));
        head_recycler_view.addOnItemTouchListener(new RecyclerItemClickListener(EditingActivity.this, new headListener()));
        vampire_recycler_view.addOnItemTouchListener(new RecyclerItemClickListener(EditingActivity.this, new vampireListener()));
        zombie_recycler_view.addOnItemTouchListener(new RecyclerItemClickListener(EditingActivity.this, new zombieListener()));
        effect_recycler_view.addOnItemTouchListener(new RecyclerItemClickListener(EditingActivity.this, new effectListener()));
    }

    public void initialize() {
        // One ProgressDialog is created here and reused by every save.
        dialog = new ProgressDialog(EditingActivity.this);
        layoutBack = findViewById(R.id.layoutBack);
        mainFrame = findViewById(R.id.mainFrame);
        sticker_framelayout=findViewById(R.id.sticker_framelayout);
        sticker_recycler_view = findViewById(R.id.sticker_recycler_view);
        hand_recycler_view = findViewById(R.id.hand_recycler_view);
        head_recycler_view = findViewById(R.id.head_recycler_view);
        vampire_recycler_view = findViewById(R.id.vampire_recycler_view);
        zombie_recycler_view = findViewById(R.id.zombie_recycler_view);
        effect_recycler_view=findViewById(R.id.effect_recycler_view);

        tattoo_layout = findViewById(R.id.tattoo_layout);
        hand_layout = findViewById(R.id.hand_layout);
        head_layout = findViewById(R.id.head_layout);
        vampire_layout = findViewById(R.id.vampire_layout);
        zombie_layout = findViewById(R.id.zombie_layout);
        effect_layout=findViewById(R.id.effect_layout) ;
        text_layout=findViewById(R.id.text_layout);

        picEditImageView = findViewById(R.id.pic_edit_image_view);
        effectImage=findViewById(R.id.img_effect) ;
        imgSave = findViewById(R.id.imgSave);

        // Every clickable region funnels into onClick, which tells them apart by view id.
        layoutBack.setOnClickListener(this);
        mainFrame.setOnClickListener(this);
        imgSave.setOnClickListener(this);
        sticker_framelayout.setOnClickListener(this);
        tattoo_layout.setOnClickListener(this);
        hand_layout.setOnClickListener(this);
        head_layout.setOnClickListener(this);
        vampire_layout.setOnClickListener(this);
        zombie_layout.setOnClickListener(this);
        effect_layout.setOnClickListener(this);
        text_layout.setOnClickListener(this);
    }

    /**
     * 63 drawables. The order here is both the order shown in the picker and the index
     * stickerListener reads on a tap.
     */
    private void createStickerList() {
        stickerImageList = new ArrayList<>();
        stickerImageList.add(R.drawable.f1);
        stickerImageList.add(R.drawable.f2);
        stickerImageList.add(R.drawable.f3);
        stickerImageList.add(R.drawable.f4);
        stickerImageList.add(R.drawable.f5);
        stickerImageList.add(R.drawable.f6);
        stickerImageList.add(R.drawable.f7);
        stickerImageList.add(R.drawable.f8);
        stickerImageList.add(R.drawable.f9);
        stickerImageList.add(R.drawable.f10);
        stickerImageList.add(R.drawable.f11);
        stickerImageList.add(R.drawable.f12);
        stickerImageList.add(R.drawable.f13);
        stickerImageList.add(R.drawable.f14);
        stickerImageList.add(R.drawable.f15);
        stickerImageList.add(R.drawable.f16);
        stickerImageList.add(R.drawable.f17);
        stickerImageList.add(R.drawable.f18);
        stickerImageList.add(R.drawable.f19);
        stickerImageList.add(R.drawable.f20);
        stickerImageList.add(R.drawable.f21);
        stickerImageList.add(R.drawable.f22);
        stickerImageList.add(R.drawable.f23);
        stickerImageList.add(R.drawable.f24);
        stickerImageList.add(R.drawable.f25);
        stickerImageList.add(R.drawable.f26);
        stickerImageList.add(R.drawable.f27);
        stickerImageList.add(R.drawable.f28);
        stickerImageList.add(R.drawable.f29);
        stickerImageList.add(R.drawable.f30);
        stickerImageList.add(R.drawable.f31);
        stickerImageList.add(R.drawable.f32);
        stickerImageList.add(R.drawable.f33);
        stickerImageList.add(R.drawable.f34);
        stickerImageList.add(R.drawable.f35);
        stickerImageList.add(R.drawable.f36);
        stickerImageList.add(R.drawable.f37);
        stickerImageList.add(R.drawable.f38);
        stickerImageList.add(R.drawable.f39);
        stickerImageList.add(R.drawable.f40);
        stickerImageList.add(R.drawable.f41);
        stickerImageList.add(R.drawable.f42);
        stickerImageList.add(R.drawable.f43);
        stickerImageList.add(R.drawable.f44);
        stickerImageList.add(R.drawable.f45);
        stickerImageList.add(R.drawable.f46);
        stickerImageList.add(R.drawable.f47);
        stickerImageList.add(R.drawable.f48);
        stickerImageList.add(R.drawable.f49);
        stickerImageList.add(R.drawable.f50);
        stickerImageList.add(R.drawable.f51);
        stickerImageList.add(R.drawable.f52);
        stickerImageList.add(R.drawable.f53);
        stickerImageList.add(R.drawable.f54);
        stickerImageList.add(R.drawable.f55);
        stickerImageList.add(R.drawable.f56);
        stickerImageList.add(R.drawable.f57);
        stickerImageList.add(R.drawable.f58);
        stickerImageList.add(R.drawable.f59);
        stickerImageList.add(R.drawable.f60);
        stickerImageList.add(R.drawable.f61);
        stickerImageList.add(R.drawable.f62);
        stickerImageList.add(R.drawable.f63);
    }

    /**
     * 40 drawables, indexed by handListener by adapter position.
     */
    private void createHandList() {
        handImageList = new ArrayList<>();
        handImageList.add(R.drawable.ha1);
        handImageList.add(R.drawable.ha2);
        handImageList.add(R.drawable.ha3);
        handImageList.add(R.drawable.ha4);
        handImageList.add(R.drawable.ha5);
        handImageList.add(R.drawable.ha6);
        handImageList.add(R.drawable.ha7);
        handImageList.add(R.drawable.ha8);
        handImageList.add(R.drawable.ha9);
        handImageList.add(R.drawable.ha10);
        handImageList.add(R.drawable.ha11);
        handImageList.add(R.drawable.ha12);
        handImageList.add(R.drawable.ha13);
        handImageList.add(R.drawable.ha14);
        handImageList.add(R.drawable.ha15);
        handImageList.add(R.drawable.ha16);
        handImageList.add(R.drawable.ha17);
        handImageList.add(R.drawable.ha18);
        handImageList.add(R.drawable.ha19);
        handImageList.add(R.drawable.ha20);
        handImageList.add(R.drawable.ha21);
        handImageList.add(R.drawable.ha22);
        handImageList.add(R.drawable.ha23);
        handImageList.add(R.drawable.ha24);
        handImageList.add(R.drawable.ha25);
        handImageList.add(R.drawable.ha26);
        handImageList.add(R.drawable.ha27);
        handImageList.add(R.drawable.ha28);
        handImageList.add(R.drawable.ha29);
        handImageList.add(R.drawable.ha30);
        handImageList.add(R.drawable.ha31);
        handImageList.add(R.drawable.ha32);
        handImageList.add(R.drawable.ha33);
        handImageList.add(R.drawable.ha34);
        handImageList.add(R.drawable.ha35);
        handImageList.add(R.drawable.ha36);
        handImageList.add(R.drawable.ha37);
        handImageList.add(R.drawable.ha38);
        handImageList.add(R.drawable.ha39);
        handImageList.add(R.drawable.ha40);
    }

    /**
     * 19 drawables, indexed by headListener by adapter position.
     */
    private void createHeadList() {
        headImageList = new ArrayList<>();
        headImageList.add(R.drawable.h1);
        headImageList.add(R.drawable.h2);
        headImageList.add(R.drawable.h3);
        headImageList.add(R.drawable.h4);
        headImageList.add(R.drawable.h5);
        headImageList.add(R.drawable.h6);
        headImageList.add(R.drawable.h7);
        headImageList.add(R.drawable.h8);
        headImageList.add(R.drawable.h9);
        headImageList.add(R.drawable.h10);
        headImageList.add(R.drawable.h11);
        headImageList.add(R.drawable.h12);
        headImageList.add(R.drawable.h13);
        headImageList.add(R.drawable.h14);
        headImageList.add(R.drawable.h15);
        headImageList.add(R.drawable.h16);
        headImageList.add(R.drawable.h17);
        headImageList.add(R.drawable.h18);
        headImageList.add(R.drawable.h19);
    }

    /**
     * 63 drawables, indexed by vampireListener by adapter position.
     */
    private void createVampireList() {
        vampireImageList = new ArrayList<>();
        vampireImageList.add(R.drawable.v1);
        vampireImageList.add(R.drawable.v2);
        vampireImageList.add(R.drawable.v3);
        vampireImageList.add(R.drawable.v4);
        vampireImageList.add(R.drawable.v5);
        vampireImageList.add(R.drawable.v6);
        vampireImageList.add(R.drawable.v7);
        vampireImageList.add(R.drawable.v8);
        vampireImageList.add(R.drawable.v9);
        vampireImageList.add(R.drawable.v10);
        vampireImageList.add(R.drawable.v11);
        vampireImageList.add(R.drawable.v12);
        vampireImageList.add(R.drawable.v13);
        vampireImageList.add(R.drawable.v14);
        vampireImageList.add(R.drawable.v15);
        vampireImageList.add(R.drawable.v16);
        vampireImageList.add(R.drawable.v17);
        vampireImageList.add(R.drawable.v18);
        vampireImageList.add(R.drawable.v19);
        vampireImageList.add(R.drawable.v20);
        vampireImageList.add(R.drawable.v21);
        vampireImageList.add(R.drawable.v22);
        vampireImageList.add(R.drawable.v23);
        vampireImageList.add(R.drawable.v24);
        vampireImageList.add(R.drawable.v25);
        vampireImageList.add(R.drawable.v26);
        vampireImageList.add(R.drawable.v27);
        vampireImageList.add(R.drawable.v28);
        vampireImageList.add(R.drawable.v29);
        vampireImageList.add(R.drawable.v30);
        vampireImageList.add(R.drawable.v31);
        vampireImageList.add(R.drawable.v32);
        vampireImageList.add(R.drawable.v33);
        vampireImageList.add(R.drawable.v34);
        vampireImageList.add(R.drawable.v35);
        vampireImageList.add(R.drawable.v36);
        vampireImageList.add(R.drawable.v37);
        vampireImageList.add(R.drawable.v38);
        vampireImageList.add(R.drawable.v39);
        vampireImageList.add(R.drawable.v40);
        vampireImageList.add(R.drawable.v41);
        vampireImageList.add(R.drawable.v42);
        vampireImageList.add(R.drawable.v43);
        vampireImageList.add(R.drawable.v44);
        vampireImageList.add(R.drawable.v45);
        vampireImageList.add(R.drawable.v46);
        vampireImageList.add(R.drawable.v47);
        vampireImageList.add(R.drawable.v48);
        vampireImageList.add(R.drawable.v49);
        vampireImageList.add(R.drawable.v50);
        vampireImageList.add(R.drawable.v51);
        vampireImageList.add(R.drawable.v52);
        vampireImageList.add(R.drawable.v53);
        vampireImageList.add(R.drawable.v54);
        vampireImageList.add(R.drawable.v55);
        vampireImageList.add(R.drawable.v56);
        vampireImageList.add(R.drawable.v57);
        vampireImageList.add(R.drawable.v58);
        vampireImageList.add(R.drawable.v59);
        vampireImageList.add(R.drawable.v60);
        vampireImageList.add(R.drawable.v61);
        vampireImageList.add(R.drawable.v62);
        vampireImageList.add(R.drawable.v63);
    }

    /**
     * 45 drawables, indexed by zombieListener by adapter position.
     */
    private void createZombieList() {
        zombieImageList = new ArrayList<>();
        zombieImageList.add(R.drawable.zom1);
        zombieImageList.add(R.drawable.zom2);
        zombieImageList.add(R.drawable.zom3);
        zombieImageList.add(R.drawable.zom4);
        zombieImageList.add(R.drawable.zom5);
        zombieImageList.add(R.drawable.zom6);
        zombieImageList.add(R.drawable.zom7);
        zombieImageList.add(R.drawable.zom8);
        zombieImageList.add(R.drawable.zom9);
        zombieImageList.add(R.drawable.zom10);
        zombieImageList.add(R.drawable.zom11);
        zombieImageList.add(R.drawable.zom12);
        zombieImageList.add(R.drawable.zom13);
        zombieImageList.add(R.drawable.zom14);
        zombieImageList.add(R.drawable.zom15);
        zombieImageList.add(R.drawable.zom16);
        zombieImageList.add(R.drawable.zom17);
        zombieImageList.add(R.drawable.zom18);
        zombieImageList.add(R.drawable.zom19);
        zombieImageList.add(R.drawable.zom20);
        zombieImageList.add(R.drawable.zom21);
        zombieImageList.add(R.drawable.zom22);
        zombieImageList.add(R.drawable.zom23);
        zombieImageList.add(R.drawable.zom24);
        zombieImageList.add(R.drawable.zom25);
        zombieImageList.add(R.drawable.zom26);
        zombieImageList.add(R.drawable.zom27);
        zombieImageList.add(R.drawable.zom28);
        zombieImageList.add(R.drawable.zom29);
        zombieImageList.add(R.drawable.zom30);
        zombieImageList.add(R.drawable.zom31);
        zombieImageList.add(R.drawable.zom32);
        zombieImageList.add(R.drawable.zom33);
        zombieImageList.add(R.drawable.zom34);
        zombieImageList.add(R.drawable.zom35);
        zombieImageList.add(R.drawable.zom36);
        zombieImageList.add(R.drawable.zom37);
        zombieImageList.add(R.drawable.zom38);
        zombieImageList.add(R.drawable.zom39);
        zombieImageList.add(R.drawable.zom40);
        zombieImageList.add(R.drawable.zom41);
        zombieImageList.add(R.drawable.zom42);
        zombieImageList.add(R.drawable.zom43);
        zombieImageList.add(R.drawable.zom44);
        zombieImageList.add(R.drawable.zom45);
    }


    /**
     * 16 drawables shown in the effect picker. effectListener does not read this list; it maps
     * positions 0 to 15 onto the same drawables itself, so any entry added here also needs a
     * matching branch there before a tap on it has an effect.
     */
    private void createEffect()
    {
        effectImageList = new ArrayList<>();
        effectImageList.add(R.drawable.ef1);
        effectImageList.add(R.drawable.ef2);
        effectImageList.add(R.drawable.ef3);
        effectImageList.add(R.drawable.ef4);
        effectImageList.add(R.drawable.ef5);
        effectImageList.add(R.drawable.ef6);
        effectImageList.add(R.drawable.ef7);
        effectImageList.add(R.drawable.ef8);
        effectImageList.add(R.drawable.ef9);
        effectImageList.add(R.drawable.ef10);
        effectImageList.add(R.drawable.ef11);
        effectImageList.add(R.drawable.ef12);
        effectImageList.add(R.drawable.ef13);
        effectImageList.add(R.drawable.ef14);
        effectImageList.add(R.drawable.ef15);
        effectImageList.add(R.drawable.ef16);
    }



    /**
     * Hides the handles of every tracked sticker so they are neither left active nor drawn into a
     * saved image. It runs on a tap on the sticker frame and before each save.
     */
    private void removeBorder() {
        for (int i = 0; i < stickerViewId.size(); i++)
        {
            // An id that no longer resolves returns null, which fails both instanceof checks and
            // is skipped. If two stickers share a random id, the lookup returns the first match
            // for both entries.
            final View view = sticker_framelayout.findViewById(stickerViewId.get(i));
            if (view instanceof StickerImageView) {
                ((StickerImageView) view).setControlItemsHidden(true);
            }

            if (view instanceof StickerTextView) {
                ((StickerTextView) view).setControlItemsHidden(true);
            }


        }

    }

    /**
     * Ends a save whose write succeeded: opens ShareActivity with the saved path, then closes this
     * screen. The task runs it on the UI thread after the capture and the write.
     */
    private void saveFinalImage() {
        Intent intent = new Intent(EditingActivity.this,ShareActivity.class);
        intent.putExtra("image_path",image_path);
        startActivity(intent);
        finish();
    }


    private Bitmap getMainFrameBitmapForSave() {
        // The copy made from the drawing cache survives after the cache is disabled two lines
        // later, so the pixels scanned below stay valid.
        mainFrame.setDrawingCacheEnabled(true);
        Bitmap bmap = Bitmap.createBitmap(mainFrame.getDrawingCache());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            bmap.setConfig(Bitmap.Config.ARGB_8888);
        }
        mainFrame.setDrawingCacheEnabled(false);
        // The scan below calls getPixel once per pixel, so its cost grows with width times height.
        int height = bmap.getHeight();
        int width = bmap.getWidth();
        // Each margin starts at its largest possible value and shrinks to the nearest non-zero
        // pixel. left and top become the first opaque column and row. right and bottom become
        // the number of columns after the last opaque column and rows after the last opaque row.
        int left = width;
        int right = left;
        int top = height;
        int bottom = top;

        // Find the margins around the non-transparent pixels to crop them away
        for (int x = 0; x < width; x++) {
            for (int y = 0; y < height; y++) {
                // Only a pixel whose whole ARGB value is 0, fully transparent black, counts as
                // empty. Opaque black is 0xFF000000, which is non-zero and is kept.
                if (bmap.getPixel(x, y) != 0) {
                    if (x < left)
                        left = x;
                    // For example, with a width of 100 and an opaque pixel at x = 89, the right
                    // margin becomes 100 - 89 - 1 = 10.
                    if (width - x - 1 < right)
                        right = width - x - 1;

                    if (y < top)
                        top = y;
                    if (height - y - 1 < bottom)
                        bottom = height - y - 1;
                }
            }
        }

        // With at least one non-zero pixel, the crop width is width - left - right, which is the
        // last opaque column minus the first, plus one. For example, width 100 with opaque columns
        // 10..89 gives left 10, right 10 and width 80. A frame with no non-zero pixel leaves all margins
        // at full size, so the width and height below go negative and createBitmap throws.
        Log.d("Trimed bitmap", "left:" + left + " right:" + right + " top:" + top + " bottom:" + bottom);

        return Bitmap.createBitmap(bmap, left, top, width - left - right, height - top - bottom);
    }

    /**
     * Writes the bitmap as a quality-100 JPEG into Utility.Edit_Folder_name under external
     * storage, then asks the media scanner to index it. A failure is printed and returns false;
     * image_path is already set by then.
     */
    private boolean saveImage(Bitmap finalBitmap) {
        // The file goes to a folder at the root of external storage, and mkdirs creates that
        // folder on first use.
        File myDir = Environment.getExternalStorageDirectory();
        File fileDirectory = new File(myDir.getAbsolutePath() + "/" + Utility.Edit_Folder_name);
        fileDirectory.mkdirs();
        // Names are built from the time to the second. Two saves within the same second get the
        // same name, and the second write replaces the first file.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss");
        String timeStamp = simpleDateFormat.format(new Date());
        String imageName = timeStamp + ".jpg";
        File file = new File(fileDirectory, imageName);
        String path = "file://" + myDir.getAbsolutePath() + "/" + Utility.Edit_Folder_name + "/" + imageName;
        image_path = myDir.getAbsolutePath() + "/" + Utility.Edit_Folder_name + "/" + imageName;
        try {
            // The stream is closed even when compress or flush throws.
            FileOutputStream out = new FileOutputStream(file);
            try {
                finalBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                out.flush();
            } finally {
                out.close();
            }
            // The scan is requested only after the stream has closed, so the scanner sees the
            // finished file.
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse(path));
            sendBroadcast(intent);
            return true;
        } catch (Exception ex) {
            ex.printStackTrace();
            return false;
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Leaves the editor without saving, and any stickers are lost.
            case R.id.layoutBack:
                finish();
                break;
            case R.id.sticker_framelayout:
                removeBorder();
                break;
            case R.id.imgSave:
                // Handles are hidden first because execute() runs onPreExecute, and with it the
                // capture, right away on this thread.
                removeBorder();
                new SaveImageTask(EditingActivity.this).execute();
                break;
            case R.id.tattoo_layout:
                // Each tab tap builds a new adapter and a new horizontal layout manager for its
                // list, flips that list between visible and gone, and hides the other five. After
                // any tab tap, at most that tab's own list is showing.
                recyclerViewAdapter = new RecyclerViewAdapter(this, stickerImageList);
                sticker_recycler_view.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
                sticker_recycler_view.setAdapter(recyclerViewAdapter);
                if (sticker_recycler_view.getVisibility() == View.VISIBLE) {
                    sticker_recycler_view.setVisibility(View.GONE);
                } else {
                    sticker_recycler_view.setVisibility(View.VISIBLE);
                }

                hand_recycler_view.setVisibility(View.GONE);
                head_recycler_view.setVisibility(View.GONE);
                vampire_recycler_view.setVisibility(View.GONE);
                zombie_recycler_view.setVisibility(View.GONE);
                effect_recycler_view.setVisibility(View.GONE);

                break;
            case R.id.hand_layout:
                // Same toggle as the sticker tab, applied to the hand list.
                recyclerViewAdapter = new RecyclerViewAdapter(this, handImageList);
                hand_recycler_view.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
                hand_recycler_view.setAdapter(recyclerViewAdapter);
                if (hand_recycler_view.getVisibility() == View.VISIBLE) {
                    hand_recycler_view.setVisibility(View.GONE);
                } else {
                    hand_recycler_view.setVisibility(View.VISIBLE);
                }

                sticker_recycler_view.setVisibility(View.GONE);
               head_recycler_view.setVisibility(View.GONE);
                vampire_recycler_view.setVisibility(View.GONE);
                zombie_recycler_view.setVisibility(View.GONE);
                effect_recycler_view.setVisibility(View.GONE);
                break;
            case R.id.head_layout:
                // Same toggle as the sticker tab, applied to the head list.
                recyclerViewAdapter = new RecyclerViewAdapter(this, headImageList);
                head_recycler_view.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
                head_recycler_view.setAdapter(recyclerViewAdapter);
                if (head_recycler_view.getVisibility() == View.VISIBLE) {
                    head_recycler_view.setVisibility(View.GONE);
                } else {
                    head_recycler_view.setVisibility(View.VISIBLE);
                }

                sticker_recycler_view.setVisibility(View.GONE);
                hand_recycler_view.setVisibility(View.GONE);
                vampire_recycler_view.setVisibility(View.GONE);
                zombie_recycler_view.setVisibility(View.GONE);
                effect_recycler_view.setVisibility(View.GONE);

                break;
            case R.id.vampire_layout:
                // Same toggle as the sticker tab, applied to the vampire list.
                recyclerViewAdapter = new RecyclerViewAdapter(this, vampireImageList);
                vampire_recycler_view.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
                vampire_recycler_view.setAdapter(recyclerViewAdapter);
                if (vampire_recycler_view.getVisibility() == View.VISIBLE) {
                    vampire_recycler_view.setVisibility(View.GONE);
                } else {
                    vampire_recycler_view.setVisibility(View.VISIBLE);
                }

                sticker_recycler_view.setVisibility(View.GONE);
                head_recycler_view.setVisibility(View.GONE);
                hand_recycler_view.setVisibility(View.GONE);
                zombie_recycler_view.setVisibility(View.GONE);
                effect_recycler_view.setVisibility(View.GONE);
                break;
            case R.id.zombie_layout:
                // Same toggle as the sticker tab, applied to the zombie list.
                recyclerViewAdapter = new RecyclerViewAdapter(this, zombieImageList);
                zombie_recycler_view.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
                zombie_recycler_view.setAdapter(recyclerViewAdapter);
                if (zombie_recycler_view.getVisibility() == View.VISIBLE) {
                    zombie_recycler_view.setVisibility(View.GONE);
                } else {
                    zombie_recycler_view.setVisibility(View.VISIBLE);
                }

                sticker_recycler_view.setVisibility(View.GONE);
                head_recycler_view.setVisibility(View.GONE);
                vampire_recycler_view.setVisibility(View.GONE);
                hand_recycler_view.setVisibility(View.GONE);
                effect_recycler_view.setVisibility(View.GONE);
                break;
            case R.id.effect_layout:
                // Same toggle as the sticker tab, applied to the effect list. Here the adapter is
                // set before the layout manager.
                recyclerViewAdapter = new RecyclerViewAdapter(this, effectImageList);
                effect_recycler_view.setAdapter(recyclerViewAdapter);
                effect_recycler_view.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
                if (effect_recycler_view.getVisibility() == View.VISIBLE) {
                    effect_recycler_view.setVisibility(View.GONE);
                } else {
                    effect_recycler_view.setVisibility(View.VISIBLE);
                }

                sticker_recycler_view.setVisibility(View.GONE);
                head_recycler_view.setVisibility(View.GONE);
                vampire_recycler_view.setVisibility(View.GONE);
                hand_recycler_view.setVisibility(View.GONE);
                zombie_recycler_view.setVisibility(View.GONE);
                break;

            case R.id.text_layout:
               // The dialog starts with empty text and receives addText, through which its results
               // come back to this activity.
               new AddTextDialog(EditingActivity.this,"",addText).show();
                break;
        }
    }

    /**
     * Callback pair used by AddTextDialog. setTextView places a finished text sticker, and
     * selectColor opens a colour picker and then reopens the text dialog.
     */
    public interface AddText {
        public void setTextView(String s, int color, String font, String texture);
        public void selectColor(String s, String font);
    }

    AddText addText = new AddText() {
        @Override
        public void setTextView(final String text,final int color, String font,String texture) {
            final StickerTextView stickerTextView = new StickerTextView(EditingActivity.this);
            stickerTextView.setText(text);
            sticker_framelayout.addView(stickerTextView);
            stickerTextView.setColor(color);
            stickerTextView.setFont(font);
            Random random = new Random();
            // A negative id is made positive: sticker_id - 2 * sticker_id equals -sticker_id, so
            // -7 becomes -7 - (-14) = 7. For Integer.MIN_VALUE, 2 * sticker_id overflows to 0, so
            // the id stays MIN_VALUE.
            sticker_id = random.nextInt();
            if (sticker_id<0)
            {
                sticker_id = sticker_id-2*sticker_id;
            }
            stickerTextView.setId(sticker_id);
            // Recording the id lets removeBorder find this text sticker later.
            stickerViewId.add(sticker_id);
        }
        @Override
        public void selectColor(final String _text,final String font) {

            // The picker opens at 0xff4488cc. Cancelling reopens the text dialog with that same
            // colour, and OK reopens it with the chosen one. Both paths carry the typed text and
            // the font over.
            AmbilWarnaDialog dialog=new AmbilWarnaDialog(EditingActivity.this, 0xff4488cc, new AmbilWarnaDialog.OnAmbilWarnaListener() {
                @Override
                public void onCancel(AmbilWarnaDialog dialog) {
                    new AddTextDialog(EditingActivity.this,addText, 0xff4488cc, _text, font).show();
                }

                @Override
                public void onOk(AmbilWarnaDialog dialog, int color) {
                    new AddTextDialog(EditingActivity.this,addText,color,_text,font).show();
                }
            });
            dialog.show();
        }
    };

    /**
     * Adds the tapped sticker drawable as a new StickerImageView on top of the frame's other
     * children. It gives the view a random non-negative id, except for the MIN_VALUE case
     * described in setTextView, and tracks it in stickerViewId.
     */
    private class stickerListener implements RecyclerItemClickListener.OnItemClickListener
    {
        @Override
        public void onItemClick(View view, int position) {
            // The view is added before its id is set; removeBorder only needs the id to be set
            // before its next run.
            final StickerImageView imageView = new StickerImageView(EditingActivity.this);
            imageView.setImageResource(stickerImageList.get(position));
            sticker_framelayout.addView(imageView);
            Random random = new Random();
            sticker_id = random.nextInt();
            if (sticker_id<0)
            {
                sticker_id = sticker_id-2*sticker_id;
            }
            imageView.setId(sticker_id);
            stickerViewId.add(sticker_id);

        }
    }

    /**
     * Same steps as stickerListener, reading handImageList.
     */
    private class handListener implements RecyclerItemClickListener.OnItemClickListener {
        @Override
        public void onItemClick(View view, int position)
        {
            final StickerImageView imageView = new StickerImageView(EditingActivity.this);
            imageView.setImageResource(handImageList.get(position));
            sticker_framelayout.addView(imageView);
            Random random = new Random();
            sticker_id = random.nextInt();
            if (sticker_id<0)
            {
                sticker_id = sticker_id-2*sticker_id;
            }
            imageView.setId(sticker_id);
            stickerViewId.add(sticker_id);
        }
    }

    /**
     * Same steps as stickerListener, reading headImageList.
     */
    private class headListener implements RecyclerItemClickListener.OnItemClickListener
    {
        @Override
        public void onItemClick(View view, int position)
        {
            final StickerImageView imageView = new StickerImageView(EditingActivity.this);
            imageView.setImageResource(headImageList.get(position));
            sticker_framelayout.addView(imageView);
            Random random = new Random();
            sticker_id = random.nextInt();
            if (sticker_id<0)
            {
                sticker_id = sticker_id-2*sticker_id;
            }
            imageView.setId(sticker_id);
            stickerViewId.add(sticker_id);
        }
    }

    /**
     * Same steps as stickerListener, reading vampireImageList.
     */
    private class vampireListener implements RecyclerItemClickListener.OnItemClickListener
    {
        @Override
        public void onItemClick(View view, int position)
        {
            final StickerImageView imageView = new StickerImageView(EditingActivity.this);
            imageView.setImageResource(vampireImageList.get(position));
            sticker_framelayout.addView(imageView);
            Random random = new Random();
            sticker_id = random.nextInt();
            if (sticker_id<0)
            {
                sticker_id = sticker_id-2*sticker_id;
            }
            imageView.setId(sticker_id);
            stickerViewId.add(sticker_id);
        }
    }

    /**
     * Same steps as stickerListener, reading zombieImageList.
     */
    private class zombieListener implements RecyclerItemClickListener.OnItemClickListener
     {
      @Override
        public void onItemClick(View view, int position)
        {
            final StickerImageView imageView = new StickerImageView(EditingActivity.this);
            imageView.setImageResource(zombieImageList.get(position));
            sticker_framelayout.addView(imageView);
            Random random = new Random();
            sticker_id = random.nextInt();
            if (sticker_id<0)
            {
                sticker_id = sticker_id-2*sticker_id;
            }
            imageView.setId(sticker_id);
            stickerViewId.add(sticker_id);
        }
    }

    /**
     * Replaces the background of the single overlay view, so only one effect is ever shown.
     * Position n selects ef(n+1), in the same order as effectImageList. Any position outside 0 to
     * 15 leaves the current effect unchanged.
     */
    private class effectListener implements RecyclerItemClickListener.OnItemClickListener
    {
        @Override
        public void onItemClick(View view, int position)
        {

            if (position == 0) {
                effectImage.setBackgroundDrawable(getResources()
                        .getDrawable(R.drawable.ef1));
            }
            if (position == 1) {
                effectImage.setBackgroundDrawable(getResources()
                        .getDrawable(R.drawable.ef2));
            }
            if (position == 2) {
                effectImage.setBackgroundDrawable(getResources()
                        .getDrawable(R.drawable.ef3));
            }
            if (position == 3) {
                effectImage.setBackgroundDrawable(getResources()
                        .getDrawable(R.drawable.ef4));
            }
            if (position == 4) {
                effectImage.setBackgroundDrawable(getResources()
                        .getDrawable(R.drawable.ef5));
            }
            if (position == 5) {
                effectImage.setBackgroundDrawable(getResources()
                        .getDrawable(R.drawable.ef6));
            }
            if (position == 6) {
                effectImage.setBackgroundDrawable(getResources()
                        .getDrawable(R.drawable.ef7));
            }
            if (position == 7) {
                effectImage.setBackgroundDrawable(getResources()
                        .getDrawable(R.drawable.ef8));
            }
            if (position == 8) {
                effectImage.setBackgroundDrawable(getResources()
                        .getDrawable(R.drawable.ef9));
            }
            if (position == 9) {
                effectImage.setBackgroundDrawable(getResources()
                        .getDrawable(R.drawable.ef10));
            }
            if (position == 10) {
                effectImage.setBackgroundDrawable(getResources()
                        .getDrawable(R.drawable.ef11));
            }
            if (position == 11) {
                effectImage.setBackgroundDrawable(getResources()
                        .getDrawable(R.drawable.ef12));
            }
            if (position == 12) {
                effectImage.setBackgroundDrawable(getResources()
                        .getDrawable(R.drawable.ef13));
            }
            if (position == 13) {
                effectImage.setBackgroundDrawable(getResources()
                        .getDrawable(R.drawable.ef14));
            }
            if (position == 14) {
                effectImage.setBackgroundDrawable(getResources()
                        .getDrawable(R.drawable.ef15));
            }
            if (position == 15) {
                effectImage.setBackgroundDrawable(getResources()
                        .getDrawable(R.drawable.ef16));
            }
        }
    }

    /**
     * Turns raw touches on a RecyclerView into item taps. A GestureDetector recognises single
     * taps, and the child under the touch point is reported with its adapter position.
     */
    private static class RecyclerItemClickListener implements RecyclerView.OnItemTouchListener {

        public interface OnItemClickListener {
            void onItemClick(View view, int position);
        }

        GestureDetector mGestureDetector;
        private final OnItemClickListener mListener;

        public RecyclerItemClickListener(Context context, OnItemClickListener listener) {
            mListener = listener;
            // The detector keeps gesture state across events, so one instance per RecyclerView is
            // needed to pair a down with its up.
            mGestureDetector = new GestureDetector(context, new GestureListener());
        }

        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
            View childView = rv.findChildViewUnder(e.getX(), e.getY());
            // The short-circuit order means the detector only sees events that land on a child;
            // touches over empty space never reach it. Only the up event of a single tap makes it
            // return true.
            if (childView != null && mListener != null && mGestureDetector.onTouchEvent(e)) {
                // The adapter position reported here is what each listener uses as its list index.
                mListener.onItemClick(childView, rv.getChildAdapterPosition(childView));
            }
            // Returning false never claims the gesture, so scrolling and the children's own touch
            // handling go on as usual.
            return false;
        }

        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        }

        class GestureListener extends GestureDetector.SimpleOnGestureListener {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Returning true is what marks the up event of a tap as a click for
                // onInterceptTouchEvent.
                return true;
            }
        }


    }


    /**
     * Shows a non-cancelable spinner, captures mainFrame on the UI thread and writes the JPEG in
     * the background. A successful write opens the share screen; a failed one keeps the editor
     * open and says so.
     */
    private class SaveImageTask extends AsyncTask<Void, Void, Boolean> {

        Context context;

        private SaveImageTask(Context context) {
            this.context = context;

        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The dialog cannot be dismissed by the user, so the screen stays blocked until
            // onPostExecute dismisses it.
            dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            dialog.setMessage("Saving Image...");
            dialog.setCancelable(false);
            dialog.show();
            // The capture has to happen here on the UI thread, because it draws the view tree.
            // doInBackground only encodes the bitmap and writes the file.
            finalEditedBitmapImage = getMainFrameBitmapForSave();
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            // The result of saveImage becomes the Boolean passed to onPostExecute.
            return saveImage(finalEditedBitmapImage);
        }

        @Override
        protected void onPostExecute(Boolean saved) {
            super.onPostExecute(saved);
            // The dialog is dismissed on both outcomes before the result is checked.
            dialog.dismiss();
            if (!saved) {
                Toast.makeText(EditingActivity.this, "Save Image Failed", Toast.LENGTH_SHORT).show();
                return;
            }
            // On success the share screen is started and this activity finishes before the toast
            // is shown.
            saveFinalImage();
            Toast.makeText(EditingActivity.this, "Save Image Successfully", Toast.LENGTH_SHORT).show();

        }
    }

    /**
     * A missing active network counts as offline. A connection that is still being set up counts
     * as online.
     */
    public boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnectedOrConnecting();
    }

    /**
     * Builds a new AdMob interstitial on each call. The listener attached after loadAd shows the
     * ad as soon as it has loaded.
     */
    private void showGoogleFullAdd() {
        mInterstitialAd = new InterstitialAd(EditingActivity.this);
        mInterstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);
        mInterstitialAd.setAdListener(new AdListener() {

            @Override
            public void onAdLoaded() {
                showInterstitial();
            }
        });
    }

  
    private void showInterstitial() {
        // mInterstitialAd must already have been created by showGoogleFullAdd. The isLoaded check
        // keeps show from running before the ad is ready.
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }




    /**
     * appNextBanner must already have been found by id, which onCreate does only when online,
     * before this runs. Both listener callbacks only defer to the base class.
     */
    private void showAppNextBanner() {
        appNextBanner.loadAd(new BannerAdRequest());
        appNextBanner.setBannerListener(new BannerListener() {
            @Override
            public void onAdLoaded(String bannerId) {
                super.onAdLoaded(bannerId);
            }


            @Override
            public void onError(AppnextError appnextError) {
                super.onError(appnextError);
            }
        });
    }

    /**
     * The ad is shown from the loaded callback, as soon as loading finishes. The click, close and
     * error callbacks do nothing.
     */
    private void showAppNextInterstitial() {
        interstitialAppNext = new Interstitial(EditingActivity.this, getResources().getString(R.string.appNextAdsId));
        interstitialAppNext.setOnAdLoadedCallback(new OnAdLoaded() {
            @Override
            public void adLoaded(String s) {
                interstitialAppNext.showAd();

            }
        });
        interstitialAppNext.setOnAdClickedCallback(new OnAdClicked() {
            @Override
            public void adClicked() {

            }
        });
        interstitialAppNext.setOnAdClosedCallback(new OnAdClosed() {
            @Override
            public void onAdClosed() {

            }
        });

        interstitialAppNext.setOnAdErrorCallback(new OnAdError() {
            @Override
            public void adError(String s) {

            }
        });
        // Every callback is registered before loading starts, so a load that finishes quickly
        // still reaches adLoaded.
        interstitialAppNext.loadAd();
    }
    
}
