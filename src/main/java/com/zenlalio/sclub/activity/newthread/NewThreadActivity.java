/*
 * Lets the user write a new forum thread: a title, a body that takes smileys and inline uploaded
 * photos, and a forum picked from a dropdown when the intent carries no forum id. The photo button
 * opens a camera or gallery chooser. onActivityResult turns the result into a file path, and
 * uploadImage decodes a preview and hands the path to the presenter, whose onUploadResult callback
 * inserts the image by its aid. The send button validates the input and posts it, with one
 * attachment key per inserted aid. photoUri links createImageUri to resolveResultUri, and
 * selectedBitmap links uploadImage to onUploadResult.
 */
package com.zenlalio.sclub.activity.newthread;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenlalio.sclub.R;
import com.zenlalio.sclub.app.App;
import com.zenlalio.sclub.base.BaseActivity;
import com.zenlalio.sclub.util.DensityUtils;
import com.zenlalio.sclub.util.Logger;
import com.zenlalio.sclub.util.ToastHelper;
import com.zenlalio.sclub.util.UriUtils;
import com.zenlalio.sclub.model.bean.ForumBean;
import com.zenlalio.sclub.widget.MySmileyPicker;
import com.zenlalio.sclub.widget.MySpinner;
import com.zenlalio.sclub.widget.emotioninput.EmotionInputHandler;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewThreadActivity extends BaseActivity<NewThreadPresenter> implements NewThreadContract.View {

    @BindView(R.id.logo)
    ImageView logo;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.menu)
    ImageView menu;
    @BindView(R.id.tv_menu)
    TextView tvMenu;
    @BindView(R.id.myToolBar)
    FrameLayout myToolBar;
    @BindView(R.id.tv_select_forum)
    TextView tvSelectForum;
    @BindView(R.id.forum_container)
    RelativeLayout forumContainer;
    @BindView(R.id.path)
    TextView path;
    @BindView(R.id.ed_title)
    EditText edTitle;
    @BindView(R.id.action_emotion)
    ImageView actionEmotion;
    @BindView(R.id.action_insert_photo)
    ImageView actionInsertPhoto;
    @BindView(R.id.edit_bar)
    LinearLayout editBar;
    @BindView(R.id.ed_content)
    EditText edContent;
    @BindView(R.id.main_window)
    ConstraintLayout mainWindow;
    /**
     * Its data and listener are set only in onCreate's no-forum branch, so without a fid extra it
     * is the only way forumId gets a value.
     */
    private MySpinner forumSpinner;
    private MySmileyPicker smileyPicker;
    private EmotionInputHandler emotionHandler;

    private ProgressDialog uploadDialog;
    private ProgressDialog postDialog;

    /**
     * Comes from the "fid" extra, or is set by the spinner listener to the chosen forum's fid as a
     * string; postThread and uploadImage both send it.
     */
    private String forumId;
    private String threadTitle;
    private String forumPath;
    /**
     * Set on every createImageUri call, so it always points at the file made for the most recent
     * chooser; resolveResultUri returns it for camera results.
     */
    private Uri photoUri;

    /**
     * Holds the preview decoded in uploadImage until onUploadResult wraps it in a drawable; a
     * second upload replaces it before the first result arrives.
     */
    private Bitmap selectedBitmap = null;

    /**
     * Replaced by the "list" extra whenever the intent has extras; the spinner listener indexes
     * into it by the picked position.
     */
    private List<ForumBean> forums = new ArrayList<>();

    /**
     * The dialog cannot be cancelled and stays up until onUploadResult dismisses it. The bitmap is
     * decoded from the local file here so it can be shown inline once the server returns an aid;
     * it is decoded at a reduced size, no side longer than the screen's width.
     */
    private void uploadImage(String filePath) {

        uploadDialog = new ProgressDialog(this);
        uploadDialog.setTitle(R.string.uploading);
        uploadDialog.setMessage(getString(R.string.wait_for_uploading));
        uploadDialog.setCancelable(false);
        uploadDialog.show();

        BitmapFactory.Options options = new BitmapFactory.Options();
        // The bounds-only pass fills outWidth and outHeight without allocating pixels, so the loop
        // below can pick a sample size first.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        options.inSampleSize = 1;
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        // The sample size doubles until the longer side fits. For a 4000x3000 photo on a
        // 1080-pixel-wide screen: 4000 > 1080, 2000 > 1080, then 1000 ≤ 1080, so inSampleSize is 4
        // and the bitmap comes out about 1000x750.
        while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > screenWidth) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        selectedBitmap = BitmapFactory.decodeFile(filePath, options);

        // The decode above runs on the main thread before the presenter starts, so selectedBitmap
        // is set by the time onUploadResult can arrive.
        presenter.uploadImage(forumId, filePath);
    }

    /**
     * 发表主题
     */
    private void postThread() {

        // On invalid input no dialog is shown, and validateInput has already shown a toast.
        if (!validateInput()) return;

        postDialog = new ProgressDialog(this);
        postDialog.setMessage(getString(R.string.postting));
        postDialog.show();

        Map<String, String> mPostData = new HashMap<>();
        mPostData.put("typeid", "0");
        mPostData.put("subject", edTitle.getText().toString());
        mPostData.put("message", edContent.getText().toString());
        // Adds one empty-valued key per aid the handler reports; for example, aid "123" becomes
        // the key "attachnew[123]" with the value "".
        for (String aid : emotionHandler.getImagesAids()) {
            mPostData.put("attachnew[" + aid + "]", "");
        }
        Logger.logInfo("发帖参数", mPostData.toString());

        // The presenter adds "formhash" to this same map before sending it; onPostResult dismisses
        // postDialog.
        presenter.publishThread(forumId, mPostData);
    }

    /**
     * 验证发帖参数
     */
    private boolean validateInput() {

        boolean result = false;

        // Checks run in order and only the first failure shows a toast. A forum is required only
        // while the picker is visible, that is, when no fid came in the intent. Title and content
        // are trimmed, so text that is all whitespace counts as empty.
        if (forumContainer.getVisibility() == View.VISIBLE && (forumId == null || forumId.isEmpty())) {

            ToastHelper.builder.showShort(R.string.choose_topic);
        } else if (TextUtils.isEmpty(edTitle.getText().toString().trim())) {

            ToastHelper.builder.showShort(R.string.topic_null_err);
        } else if (TextUtils.isEmpty(edContent.getText().toString().trim())) {

            ToastHelper.builder.showShort(R.string.content_null_err);
        } else {

            result = true;
        }
        return result;
    }

    /**
     * Makes a file such as JPEG_<yyyyMMdd_HHmmss>_<random digits>.jpg in the external cache for
     * the camera to write into. The "JPEG_" prefix is what onDestroy deletes by. Returns null when
     * there is no external cache dir or the file cannot be made.
     */
    private Uri createImageUri() {
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = getExternalCacheDir();
        Uri imgUri = null;
        if (storageDir != null) {
            File file = null;
            try {
                file = File.createTempFile(imageFileName, ".jpg", storageDir);
                Log.d("==", "create file success " + file.getAbsolutePath());
            } catch (IOException e) {
                e.printStackTrace();
            }
            imgUri = file == null ? null : Uri.fromFile(file);
        }
        // Stored as well as returned, because resolveResultUri reads photoUri when the result
        // comes from the camera; a null here makes camera results resolve to null.
        photoUri = imgUri;
        return imgUri;
    }

    /**
     * 检查权限,返回是否拥有了所有的权限
     */
    private boolean checkPermissions() {
        boolean result;
        // Only permissions not yet granted are collected, out of camera, write storage and read
        // storage.
        List<String> permissions = new ArrayList<>();
        if (android.support.v4.content.ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            permissions.add(Manifest.permission.CAMERA);
        }
        if (android.support.v4.content.ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (android.support.v4.content.ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        // If any permission is missing, it is requested with request code 0 and false is returned.
        // onViewClicked opens the chooser only on true, so the tap that triggers the request opens
        // nothing.
        if (permissions.size() > 0) {
            String[] p = new String[permissions.size()];
            for (int i = 0; i < permissions.size(); i++) {
                p[i] = permissions.get(i);
            }
            ActivityCompat.requestPermissions(this, p, 0);
            result = false;
        } else {
            result = true;
        }
        return result;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_newthread;
    }

    /**
     * With no result intent, or one whose action is the capture action, the camera file in
     * photoUri is returned. Any other result intent counts as a gallery pick and its data uri is
     * returned, which may be null; onActivityResult then skips the upload.
     */
    public Uri resolveResultUri(Intent data) {
        boolean fromCamera = true;
        Uri source;
        if (data != null) {
            String action = data.getAction();
            fromCamera = action != null && action.equals(MediaStore.ACTION_IMAGE_CAPTURE);
        }
        if (fromCamera) {
            source = photoUri;
        } else {
            source = data.getData();
        }
        return source;
    }

    @Override
    public void onPostResult(boolean isSuccess, int messageResId) {
        // Assumes postThread has created postDialog, which is the only path that leads to this
        // callback.
        postDialog.dismiss();
        ToastHelper.builder.showShort(messageResId);
        // On failure the activity stays open with the text intact, so the user can edit it and
        // send again. On success the caller receives RESULT_OK with a "status" extra of "ok".
        if (isSuccess) {
            Intent data = new Intent();
            data.putExtra("status", "ok");
            setResult(RESULT_OK, data);
            finish();
        }
    }

    @Override
    public void onUploadResult(boolean isSuccess, int messageResId, String aid) {
        uploadDialog.dismiss();
        if (isSuccess) {
            ToastHelper.builder.showShort(messageResId);
            Logger.logInfo("===", "upload success aid:" + aid);
            // The newlines before and after put the image on its own line in the body.
            edContent.append("\n");
            // The image width is half the editor width less DensityUtils.dpToPx of 16; with a
            // 1000-pixel editor and 48 from dpToPx it is 452. insertImage also records the aid,
            // and postThread later reads it back through getImagesAids.
            emotionHandler.insertImage(aid, new BitmapDrawable(getResources(), selectedBitmap),
                    (edContent.getWidth() / 2 - DensityUtils.dpToPx(activityContext, 16.0F)));
            edContent.append("\n");
        } else {
            // For this message, aid carries the server's limit value, which is divided by 1024
            // before formatting; "2097152" shows as 2048. Other failures show the plain message.
            if (messageResId == R.string.upload_limit) {
                ToastHelper.builder.showShortText(getString(R.string.upload_limit, Integer
                        .parseInt(aid) / 1024));
            } else {
                ToastHelper.builder.showShort(messageResId);
            }
        }
    }

    @Override
    protected void initView() {
        createComponent().inject(this);
    }

    /**
     * Each call makes a fresh capture file through createImageUri, which resets photoUri. Every
     * camera and gallery activity the package manager resolves gets its own explicit intent, and
     * one of them becomes the chooser's base.
     */
    public Intent createChooserIntent() {
        //获得用于保存拍照图片的Uri
        Uri outputImageUri = createImageUri();
        PackageManager packageManager = this.getPackageManager();
        List<Intent> targetedIntents = new ArrayList<>();
        //添加可以处理摄像机的Intent
        Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        List<ResolveInfo> infos = packageManager.queryIntentActivities(camera, 0);
        for (ResolveInfo info : infos) {
            Intent intentForCamera = new Intent(camera);
            intentForCamera.setComponent(new ComponentName(info.activityInfo.packageName, info.activityInfo.name));
            intentForCamera.setPackage(info.activityInfo.packageName);
            // Camera intents get EXTRA_OUTPUT only when a file could be made; without it, the
            // result falls back to the null photoUri path in resolveResultUri.
            if (outputImageUri != null) {
                intentForCamera.putExtra(MediaStore.EXTRA_OUTPUT, outputImageUri);
            }
            targetedIntents.add(intentForCamera);
        }
        //添加可以处理图库的Intent
        Intent gallery = new Intent(Intent.ACTION_GET_CONTENT);
        gallery.setType("image/*");
        infos = packageManager.queryIntentActivities(gallery, 0);
        for (ResolveInfo info : infos) {
            Intent intentForGallery = new Intent(gallery);
            intentForGallery.setComponent(new ComponentName(info.activityInfo.packageName, info.activityInfo.name));
            intentForGallery.setPackage(info.activityInfo.packageName);
            targetedIntents.add(intentForGallery);
        }
        //取出一个Intent作为基础; with no camera or gallery app the chooser is built on the plain gallery intent
        Intent chooserIntent = targetedIntents.isEmpty() ? gallery : targetedIntents.get(targetedIntents.size() - 1);
        //除去基础的Intent,将剩余的Intent作为附加项加入到chooserIntent
        for (Intent i : targetedIntents) {
            // A documents UI entry, if present, replaces the last intent as the base. For example,
            // with one camera app, one gallery app and DocumentsActivity, the base is
            // DocumentsActivity and the other two become extra choices. An empty list skips the
            // loop.
            if (i.getComponent().getClassName().equals("com.android.documentsui.DocumentsActivity")) {
                chooserIntent = i;
                break;
            }
        }
        // The base is removed so it does not show twice; when the base is the plain gallery
        // intent, the list is empty and nothing is removed.
        targetedIntents.remove(chooserIntent);
        chooserIntent = Intent.createChooser(chooserIntent, getString(R.string.choose_pic));
        // The remaining intents appear next to the base in the chooser.
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, targetedIntents.toArray(new Parcelable[targetedIntents.size()]));
        return chooserIntent;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.v("=======", "requestCode:" + requestCode + "result:" + resultCode);
        // The request code is not checked, so any RESULT_OK result is treated as a picked image.
        // resolveResultUri only reads state, so both calls return the same uri, which UriUtils
        // turns into a file path.
        if (resultCode == RESULT_OK) {
            if (resolveResultUri(data) != null) {
                Uri resultUri = resolveResultUri(data);
                uploadImage(UriUtils.getPath(activityContext, resultUri));
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initToolBar(true, R.string.post_new_topic);
        menu.setImageResource(R.drawable.ic_send_white_24dp);
        menu.setVisibility(View.VISIBLE);

        // "title" and "path" are read the same way; forumPath is shown in place of the picker when
        // a fid is present.
        if (getIntent().getExtras() != null) {
            forumId = getIntent().getExtras().getString("fid");
            threadTitle = getIntent().getExtras().getString("title");
            forumPath = getIntent().getExtras().getString("path");
            forums = (List<ForumBean>) getIntent().getExtras().getSerializable("list");
        }

        forumSpinner = new MySpinner(this);
        smileyPicker = new MySmileyPicker(this);
        // The handler is tied to edContent; the smiley picker and onUploadResult both insert
        // through it so postThread can collect the image aids.
        emotionHandler = new EmotionInputHandler(edContent, (isSuccess, savedPath) -> {
        });
        smileyPicker.setListener((smileyCode, drawable) -> {
            emotionHandler.insertSmiley(smileyCode, drawable);
        });

        // A non-empty fid fixes the forum: the picker is hidden, which also turns off the forum
        // check in validateInput.
        if (forumId != null && !forumId.isEmpty()) {
            forumContainer.setVisibility(View.GONE);
            path.setVisibility(View.VISIBLE);
            path.setText(forumPath);
        } else {
            path.setVisibility(View.GONE);
            forumContainer.setVisibility(View.VISIBLE);
            forumSpinner.setData(forums);
            // The index refers to the forums list passed to setData, so the list must not change
            // while the dropdown is in use.
            forumSpinner.setListener((index, data) -> {
                forumId = String.valueOf(forums.get(index).fid);
                tvSelectForum.setText(forums.get(index).name);
            });
        }
    }

    @Override
    protected void onDestroy() {

        File storageDir = getExternalCacheDir();
        if (storageDir != null) {
            //删除临时的图片文件
            for (File file : storageDir.listFiles()) {
                if (file.getName().startsWith("JPEG_")) {
                    file.delete();
                }
            }
        }

        super.onDestroy();
    }

    @OnClick({R.id.action_emotion,R.id.action_insert_photo,R.id.menu,R.id.tv_select_forum})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.action_emotion:
                smileyPicker.showAsDropDown(view, 0, 10);
                break;
            case R.id.action_insert_photo:
                // Photo insertion needs a non-empty upload hash from the app model, because the
                // presenter sends it as the "hash" form field.
                if (TextUtils.isEmpty(App.getAppComponent().getModel().getUploadhash())) {
                    ToastHelper.builder.showShort(R.string.can_not_load_pic);
                } else {
                    // Request code 200 is not checked in onActivityResult; if permissions are
                    // missing, a request is made and this tap ends here.
                    if (checkPermissions()) {
                        startActivityForResult(createChooserIntent(), 200);
                    }
                }
                break;
            case R.id.menu:
                postThread();
                break;
            case R.id.tv_select_forum:
                // The dropdown is sized to the tapped view's width before it is shown, 15 pixels
                // below it.
                forumSpinner.setWidth(view.getWidth());
                forumSpinner.showAsDropDown(view, 0, 15);
                break;
        }
    }
}
