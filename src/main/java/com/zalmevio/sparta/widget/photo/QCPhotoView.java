/*
 * Shows photos as a grid of tiles, four per row, with a trailing add tile while editable, and lets
 * the user add photos from the camera or an album picker, remove them through a browse screen, and
 * upload the local ones. Photos are kept in an ordered list, and each one is mapped to a tile that
 * is built once and reused on every grid rebuild. Adding or removing through addPhoto and
 * removePhoto clears the cached upload result, and refreshView then rebuilds the grid on the main
 * thread. Activities and permission requests go through the hosting BaseActivity, which must pass
 * results back to onActivityResult and onRequestPermissionsResult. uploadPhotos must succeed
 * before getRequestParams or getUploadResult carry any links.
 */
package com.zalmevio.sparta.widget.photo;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalmevio.datamodel.JsonUtils;
import app.log.Logger;
import android.support.v4.app.ActivityCompat;

import com.zalmevio.image.ImageLoader;
import com.zalmevio.image.ImageOptions;
import com.zalmevio.image.ImageUtils;
import com.zalmevio.sparta.R;
import com.zalmevio.sparta.base.ui.BaseActivity;
import com.zalmevio.sparta.databinding.BasePhotoBinding;
import com.zalmevio.sparta.databinding.PhotoTitleBinding;
import com.zalmevio.sparta.photo.PhotoAlbumManager;
import com.zalmevio.sparta.picture.activity.PhotoBrowseActivity;
import com.zalmevio.sparta.picture.activity.PhotoGridActivity;
import com.zalmevio.sparta.picture.model.PhotoModel;
import com.zalmevio.weex.model.OSSObjectModel;
import com.zalmevio.weex.module.NetworkModule;
import com.zalmevio.widget.ContentDialog;
import com.zalmevio.widget.util.DensityUtil;
import com.taobao.weex.bridge.JSCallback;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 可点击的展示图片列表view
 */
public class QCPhotoView extends LinearLayout {

    /**
     * Tiles per grid row; also the weight sum of each row, so each tile takes a quarter of the
     * width.
     */
    private static final int MAX_COLUMN = 4;

    PhotoTitleBinding binding;
    BaseActivity activity;
    LinearLayout currentRow;

    private static final int UNEDITABLE = 2;
    private static final int EDITABLE = 1;  // 默认
    /**
     * Holds EDITABLE or UNEDITABLE; isEditable compares against EDITABLE, and setEditable is the
     * only writer after construction.
     */
    private int editMode = EDITABLE;

    public enum PhotoMode {
        ALBUM,      // 只显示相册选择
        CAMERA,     // 只打开相机拍照
        ALL         // 既可以选择相册又可以拍照
    }

    /**
     * Tile cache keyed by photo, filled by addPhoto and cleared by removePhoto, so rebuildGrid
     * reuses tiles instead of inflating new ones.
     */
    Map<PhotoModel, PhotoItem> itemViews = new HashMap<>();
    ArrayList<PhotoModel> photos = new ArrayList<>();
    PhotoMode mode = PhotoMode.ALL;
    /**
     * Enforced both by addPhoto, which drops extras, and by rebuildGrid, which caps the tile
     * count.
     */
    int maxCount = 8;   // 默认8张
    /**
     * Null means the current photo set has not been uploaded yet; addPhoto and removePhoto reset
     * it to null.
     */
    List<String> uploadedUrls;
    ContentDialog selectDialog;

    // The uri of the image file used by the camera
    Uri cameraImageUri;
    /**
     * Set by createCameraFile before the camera starts, and read back in addCapturedPhoto when the
     * result arrives.
     */
    File cameraFile = null;

    ImageOptions displayOptions;
    NetworkModule networkModule;

    public QCPhotoView(Context context) {
        this(context, null);
    }

    public QCPhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The context must be a BaseActivity, or this cast throws ClassCastException; all later
        // activity starts and permission requests go through it.
        activity = (BaseActivity) context;

        // Inflated with attachToParent true, so the layout becomes this view's child and its
        // gridLayout, titleText and emptyText are used directly.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_photo, this, true);

        // 通用的网络图显示样式
        ImageOptions.Builder builder = new ImageOptions.Builder();
        builder.setLoadingImage(R.drawable.default_image);
        builder.setFailedImage(R.drawable.default_image);
        // Tiles load images at a 150 by 150 request size, with the default image shown while
        // loading and on failure.
        builder.setWidth(150);
        builder.setHeight(150);
        displayOptions = builder.build();

        networkModule = new NetworkModule();
    }

    /**
     * 格式化的添加图片Item
     */
    private void addItem(int column, PhotoItem item) {
        // Zero width with weight 1 in a row whose weight sum is MAX_COLUMN gives each tile a
        // quarter of the row, whatever the screen width.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1);
        int left = DensityUtil.dp2px(activity, 10);
        // Gaps of 10dp go only between tiles, so the first column stays flush with the left edge.
        if (column > 0) {  // 不是第一列, 就添加左边距
            params.setMargins(left, 0, 0, 0);
        }

        currentRow.addView(item.getView(), params);
    }

    /**
     * 添加新的一行
     */
    private LinearLayout createRow(int row) {
        LinearLayout ll = new LinearLayout(activity);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        ll.setLayoutParams(params);
        ll.setOrientation(LinearLayout.HORIZONTAL);
        // The weight sum is fixed at MAX_COLUMN, so a row with fewer tiles keeps quarter-width
        // tiles instead of stretching them.
        ll.setWeightSum(MAX_COLUMN);
        int top = DensityUtil.dp2px(activity, 10);
        // A 10dp top margin separates rows; the first row gets none.
        if (row > 0) {
            params.setMargins(0, top, 0, 0);
        }

        binding.gridLayout.addView(ll);
        return ll;
    }


    /**
     * 创建一个新的cameraFile
     */
    private void createCameraFile() {
        File path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        // The name has second resolution, so two shots in the same second map to the same file
        // name.
        String dateString = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String fileName = "/" + "JPEG_" + dateString + "_" + ".jpg";
        cameraFile = new File(path.getPath() + fileName);
    }

    /**
     * 打开相机拍照
     */
    private void openCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // cameraFile is fixed before its URI is built, and addCapturedPhoto reads it later. The
        // camera gets a content URI from the app's FileProvider (MediaStore refuses a given _data).
        createCameraFile();
        cameraImageUri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", cameraFile);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri);

        // The result goes to the host activity with request code 9000, which it must forward to
        // onActivityResult.
        activity.startActivityForResult(intent, 9000);
    }

    /**
     * 打开图片选择页
     */
    private void openAlbum() {
        Intent intent = new Intent(activity, PhotoGridActivity.class);
        // Asks only for the remaining capacity: with maxCount 8 and 3 photos, the picker may
        // return at most 5.
        intent.putExtra("max_count", maxCount - photos.size());
        activity.startActivityForResult(intent, 9001, 1);
    }

    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses this view's window token, so it works whichever field currently holds the keyboard.
        imm.hideSoftInputFromWindow(binding.getRoot().getWindowToken(), 0);
    }

    /**
     * 将拍照生成的图片添加进map, 并添加新的photoItem
     */
    public void addCapturedPhoto(int resultCode) {
        // Any result other than RESULT_CANCELED is taken as a finished shot and reads cameraFile.
        if (resultCode == Activity.RESULT_CANCELED) {
            return;
        }

        String path = cameraFile.getAbsolutePath();
        // The media scan broadcast makes the new DCIM file visible to the gallery and other media
        // readers.
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(cameraFile));
        activity.sendBroadcast(mediaScanIntent);

        // The orientation is read from the saved file by ImageUtils and stored with the model, so
        // the image can be displayed upright.
        int orientation = ImageUtils.getOrientation(path);
        PhotoModel photo = new PhotoModel(path, orientation);
        PhotoAlbumManager.getInstance().addPhoto(path);
        // addPhoto may silently drop the photo when the grid is already full or holds an equal
        // photo.
        addPhoto(photo);

        refreshView();
    }

    /**
     * Handles the three request codes this view starts: 9000 camera, 9001 album picker, 9002
     * browse screen. Cancelled or unknown results return without refreshing; the others change the
     * photo list and then fall through to refreshView.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 9000) {
            addCapturedPhoto(resultCode);
            return;
        } else if (requestCode == 9001) {
            if (resultCode == Activity.RESULT_OK) {
                ArrayList<PhotoModel> photoList = data.getParcelableArrayListExtra("selected");
                addPhotos(photoList);
            } else {
                return;
            }
        } else if (requestCode == 9002) {
            if (resultCode == Activity.RESULT_OK) {
                int index = data.getIntExtra("index", -1);
                // A missing index extra yields -1, which is ignored instead of throwing from
                // photos.get.
                if (index == -1) return;

                PhotoModel photo = photos.get(index);
                removePhoto(photo);
            } else {
                return;
            }
        } else {
            return;
        }

        // 更新itemView
        refreshView();
    }

    @SuppressWarnings("WeakerAccess")
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Codes match the requests made here: 1 camera only, 3 storage only, 6 both, all leading
        // to openCamera, and 7 album read access, leading to openAlbum.
        switch (requestCode) {
            case 1:
            case 3:
                if (grantResults.length > 0 && grantResults[0]
                        == PackageManager.PERMISSION_GRANTED) {
                    openCamera();
                }
                break;
            // Code 6 asked for two permissions, so both results must be present and granted.
            case 6:
                if (grantResults.length > 1 && grantResults[0]
                        == PackageManager.PERMISSION_GRANTED && grantResults[1]
                        == PackageManager.PERMISSION_GRANTED) {
                    openCamera();
                }
                break;
            case 7:
                if (grantResults.length > 0 && grantResults[0]
                        == PackageManager.PERMISSION_GRANTED) {
                    openAlbum();
                }
                break;
            default:
                // Nothing to do!!!
        }
    }

    public void addPhoto(PhotoModel photo) {
        // Extras beyond maxCount and photos equal to one already listed (by PhotoModel's equals)
        // are ignored, so the list never exceeds the cap and holds no duplicates.
        if (photos.size() >= maxCount) return;
        if (photos.contains(photo)) return;

        photos.add(photo);
        PhotoItem photoItem = new PhotoItem(photo);
        itemViews.put(photo, photoItem);

        // Any change to the set makes a previous upload result stale.
        uploadedUrls = null;
    }

    /**
     * Photos are appended to any already shown, not replaced; the title is hidden when empty.
     */
    public void setModel(LegoPhotoModel model) {
        setTitle(model.title);
        addPhotos(model.value);

        refreshView();
    }

    public void uploadPhotos(final PhotoResultCallback<Void> callback) {
        // A cached result from an earlier upload of the same set is reported as success with no
        // new request.
        if (uploadedUrls != null) {
            callback.onSuccess(null);
            return;
        }

        List<String> pathArray = new ArrayList<>();
        final List<String> links = new ArrayList<>();
        // Photo types other than path and URL, such as the add tile model, are neither uploaded
        // nor linked.
        for (int i = 0; i < getPhotoList().size(); i++) {
            PhotoModel item = getPhotoList().get(i);

            // Only local-path photos are uploaded; URL photos are already uploaded, and their
            // links lead uploadedUrls.
            if (item.type == PhotoModel.TYPE_PATH) {
                pathArray.add(item.uri);
            } else if (item.type == PhotoModel.TYPE_URL) {
                links.add(item.uri);
            }
        }

        String[] imagePaths = new String[pathArray.size()];
        pathArray.toArray(imagePaths);

        // With no local photos, uploadedUrls is just the links (empty when every photo was
        // removed), and success is reported without any request.
        if (pathArray.size() == 0) {
            uploadedUrls = links;
            callback.onSuccess(null);
        } else {
            // The first callback handles success and the second handles failure; only invoke is
            // used, each once per upload.
            networkModule.uploadWithPaths(imagePaths, new JSCallback() {
                        @Override
                        public void invoke(Object data) {
                            // Entries are added after the links in the map's iteration order, the order of
                            // the paths.
                            uploadedUrls = new ArrayList<>(links);
                            HashMap<String, OSSObjectModel> map = (HashMap<String, OSSObjectModel>) data;
                            for (Map.Entry<String, OSSObjectModel> entry : map.entrySet()) {
                                OSSObjectModel model = entry.getValue();
                                String link = model.endPoint.replace("http://", "http://" + model.bucket + ".");
                                link += "/" + model.objectKey;
                                uploadedUrls.add(link);
                            }
                            Logger.log("------成功", data);
                            callback.onSuccess(null);
                        }

                        @Override
                        public void invokeAndKeepAlive(Object data) {
                            // Do nothing!!!
                        }
                    },
                    new JSCallback() {
                        @Override
                        public void invoke(Object data) {
                            Logger.log("------失败", data);
                            // On failure uploadedUrls stays null, so getRequestParams leaves
                            // photo_view out and a later upload retries.
                            callback.onError(new Exception());
                        }

                        @Override
                        public void invokeAndKeepAlive(Object data) {
                            // Do nothing!!!
                        }
                    });
        }
    }

    public void addPhotos(List<PhotoModel> photos) {
        // A null list is a no-op; each entry passes through addPhoto, so the cap and duplicate
        // rules apply per photo.
        if (photos == null) return;

        for (PhotoModel item : photos) {
            addPhoto(item);
        }
    }

    public void removePhoto(PhotoModel photo) {
        // Removing a photo not in the list changes nothing but still clears the cached upload.
        photos.remove(photo);
        itemViews.remove(photo);

        uploadedUrls = null;
    }

    public boolean isEditable() {
        return editMode == EDITABLE;
    }

    public void requestCameraPermission() {
        int camera = ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA);
        int write = ContextCompat.checkSelfPermission(activity, Manifest.permission
                .WRITE_EXTERNAL_STORAGE);
        // Checks run from both missing down to none missing, so only the missing permissions are
        // requested, and the camera opens at once when both are already granted.
        if (camera != PackageManager.PERMISSION_GRANTED
                && write != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity,
                    new String[]{Manifest.permission.CAMERA,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE}, 6);
        } else if (camera != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity,
                    new String[]{Manifest.permission.CAMERA}, 1);
        } else if (write != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity,
                    new String[]{Manifest.permission
                        .WRITE_EXTERNAL_STORAGE}, 3);
        } else {
            openCamera();
        }
    }

    public void requestAlbumPermission() {
        int read = ContextCompat.checkSelfPermission(activity, Manifest.permission
                .READ_EXTERNAL_STORAGE);
        if (read != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity,
                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 7);
        } else {
            openAlbum();
        }
    }

    /**
     * Focus is taken first, moving it off any text field. Only one dialog exists at a time: the
     * field is non-null while it shows and is cleared on dismiss, so the next call builds a new
     * one.
     */
    public void showSelectDialog() {
        requestFocus();
        if (selectDialog == null) {
            selectDialog = new ContentDialog(activity);
            selectDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    // Clearing the field on every dismissal, whether by cancel, by a choice or by
                    // touching outside, lets showSelectDialog open a new dialog later.
                    selectDialog = null;
                }
            });

            View dialogView = LayoutInflater.from(activity).inflate(R.layout.item_select_photos,
                    null);
            TextView cancelText = dialogView.findViewById(R.id.select_photo_item_cancel);
            cancelText.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectDialog.dismiss();
                }
            });
            TextView cameraText = dialogView.findViewById(R.id.select_photo_item_open_camera);
            cameraText.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    requestCameraPermission();
                    // The dialog closes right after the request; the camera opens later from
                    // onRequestPermissionsResult when permission was still missing.
                    selectDialog.dismiss();
                }
            });
            TextView photoText = dialogView.findViewById(R.id.select_photo_item_photo_text);
            photoText.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    requestAlbumPermission();
                    selectDialog.dismiss();
                }
            });

            selectDialog.setContent(dialogView);
            selectDialog.show();
        }
    }

    /**
     * 根据当前条目生成view列表
     */
    public void refreshView() {
        // Views may only be changed on the main thread, so a call from another thread reposts
        // itself to the root view's queue.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            binding.getRoot().post(new Runnable() {
                @Override
                public void run() {
                    refreshView();
                }
            });

            return;
        }

        // An editable grid is shown even with no photos, because it still needs the add tile; only
        // a read-only, empty view shows the empty text.
        if (isEditable() || !getPhotoList().isEmpty()) {
            binding.emptyText.setVisibility(View.GONE);
            binding.gridLayout.setVisibility(View.VISIBLE);

            rebuildGrid();

            return;
        }

        // photos为空, 并且不可编辑, 另外一种显示样式
        binding.emptyText.setVisibility(View.VISIBLE);
        binding.gridLayout.setVisibility(View.GONE);
    }

    void rebuildGrid() {
        /** 移除所有view, 重新创建 */
        for (int i=0;i<binding.gridLayout.getChildCount();i++) {
            ViewGroup row = (ViewGroup)binding.gridLayout.getChildAt(i);
            if (null == row) continue;

            row.removeAllViews();
        }

        binding.gridLayout.removeAllViews();

        // 实际创建view数量 - 总的图片数量 + (可编辑时有+图片)
        int count = isEditable()?  getPhotoList().size() + 1 : getPhotoList().size();
        if (count > maxCount) {
            count = maxCount;
        }

        // Rounds up: 6 tiles give (6 + 3) / 4 = 2 rows.
        int rows = (count + MAX_COLUMN - 1) / MAX_COLUMN;
        for (int row = 0; row < rows; row++) {
            currentRow = createRow(row);
            /** 格式化创建item, 并行列计数自增 */
            for (int column = 0; column < MAX_COLUMN; column++) {
                int index = row * MAX_COLUMN + column;
                if (index >= count) {
                    // 多余的位置添加上padding
                    int rightPadding = DensityUtil.dp2px(activity, 10) * (MAX_COLUMN - column);
                    currentRow.setPadding(0, 0, rightPadding, 0);
                    break;
                }

                // 创建并add一个item
                PhotoItem item;
                // Positions past the last photo are add tiles; the add tile is built fresh on each
                // rebuild and never cached.
                if (isEditable() && index + 1 > getPhotoList().size()) {
                    // 就是+图片, 也是PhotoModel
                    item = new PhotoItem(new PhotoModel(PhotoModel.TYPE_ADD, ""));
                } else {
                    // A cached tile is reused, so photos must have been added through addPhoto to
                    // have an entry in itemViews.
                    item = itemViews.get(getPhotoList().get(index));
                }

                addItem(column, item);
            }
        }
    }

    /**
     * Returns the live list, not a copy; changing it directly bypasses the tile cache and the
     * upload reset.
     */
    public ArrayList<PhotoModel> getPhotoList() {
        return photos;
    }

    /**
     * @return 包含上传图片链接JSON的请求参数
     */
    public Map<String, String> getRequestParams() {
        Map<String, String> map = new HashMap<>();
        // photo_view is left out until uploadPhotos succeeds, and it is dropped again after any
        // add or remove.
        if (uploadedUrls != null) {
            // photo_view is present only after uploadPhotos succeeded for the current photos.
            map.put("photo_view", JsonUtils.toJson(uploadedUrls));
        }

        return map;
    }

    /**
     * The upload result or empty list if it is none-upload.
     *
     * @return the uploaded urls.
     */
    public List<String> getUploadResult() {
        // The cached list itself is returned when an upload has happened.
        return uploadedUrls == null ? new ArrayList<String>() : uploadedUrls;
    }

    /**
     * View可编辑 true
     * * * 展示图片 - 展示+图 - 添加图片
     * View不可编辑 false
     * * * 图片列表为空 - 展示空提示，无+图
     * * * 图片列表不为空 - 展示图片，无+图
     *
     * @param isEdit the view state.
     */
    public void setEditable(boolean isEdit) {
        // Setting the same state again skips the grid rebuild.
        if (isEdit == isEditable()) {
            return;
        }

        editMode = isEdit ? EDITABLE : UNEDITABLE;
        refreshView();
    }

    /**
     * 设置最多可添加的图片数量, 小于1时忽略
     */
    public void setMaxCount(int count) {
        // Photos already present beyond a lowered limit are kept; the new value affects later adds
        // and the next grid rebuild.
        if (count < 1) {
            return;
        }

        maxCount = count;
    }

    /**
     * 设置点击+图时的选择方式
     */
    public void setMode(PhotoMode mode) {
        // Read on each add tile click; no refresh is needed.
        this.mode = mode;
    }

    public void setTitle(String currentTitle) {
        // Null and empty titles both hide the title row.
        if (TextUtils.isEmpty(currentTitle)) {
            binding.titleText.setVisibility(View.GONE);
        } else {
            binding.titleText.setVisibility(View.VISIBLE);
            binding.titleText.setText(currentTitle);
        }
    }

    /**
     * One grid tile: pairs a photo model with its inflated layout and handles taps on it. Tiles
     * for real photos are built once in addPhoto; the add tile uses a TYPE_ADD model with an empty
     * uri.
     */
    class PhotoItem implements OnClickListener {
        PhotoModel photo;
        BasePhotoBinding binding;

        public PhotoItem(PhotoModel model) {
            photo = model;
            binding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout
                    .show_photo_gridview_item, null, false);
            updateImage();
            // Only the image view is clickable, and the tile itself is the listener.
            binding.photoView.setOnClickListener(this);
        }

        public View getView() {
            return binding.getRoot();
        }

        public void updateImage() {
            // The add model gets the fixed plus drawable; URL and local path photos both load
            // through ImageLoader with the shared display options.
            if (photo.type == PhotoModel.TYPE_ADD) {
                binding.photoView.setImageResource(R.drawable.add_cost_add_photo);
            } else if (photo.type == PhotoModel.TYPE_URL || photo.type == PhotoModel.TYPE_PATH) {
                ImageLoader.load(activity, photo.uri, binding.photoView, displayOptions);
            }
        }

        @Override
        public void onClick(View v) {
            hideKeyboard();

            // The add tile picks its source by mode: ALBUM asks for album access, CAMERA asks for
            // the camera, and ALL shows the choice dialog. A photo tile opens the browse screen
            // instead.
            if (photo.type == PhotoModel.TYPE_ADD) {
                // +图 - 添加或拍照
                switch (mode) {
                    case ALBUM:
                        // 支持多选的相册
                        requestAlbumPermission();
                        break;
                    case CAMERA:
                        // 拍照
                        requestCameraPermission();
                        break;
                    default:
                        showSelectDialog();
                        break;
                }

            } else {
                // 条目展示, 可删除浏览
                Intent intent = new Intent(activity, PhotoBrowseActivity.class);
                // The browse screen gets state 1 when editable and 3 when read-only, along with
                // the whole list and this photo's position. A deletion comes back under request
                // code 9002.
                intent.putExtra("state", isEditable() ? 1 : 3);
                intent.putParcelableArrayListExtra("photos", photos);

                // indexOf uses equals, so the first equal photo's position is sent.
                int index = photos.indexOf(photo);
                intent.putExtra("INDEX", index);
                activity.startActivityForResult(intent, 9002, 1);
            }
        }
    }
}
