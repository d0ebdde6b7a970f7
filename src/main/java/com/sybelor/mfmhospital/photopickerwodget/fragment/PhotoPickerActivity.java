/*
 * Shows device photos in a four-column grid grouped by date, lets the user pick up to a maximum
 * count, and returns the chosen paths to the caller. MediaStoreHelper delivers directories to
 * photosResultCallback, which formats the dates, sorts the first directory newest first, inserts
 * date headers and a type-1 row, and hands the rows to the adapter. The selection is held twice:
 * as paths in mSeleList and as Photo objects in mSelectList, and each handler that changes one
 * also updates or rebuilds the other. Choosing another album goes through PhotoAlbumActivity and
 * back into refreshData. An EventBus event with code 9999 reloads the directories and adds the
 * captured photo's path.
 */
package com.sybelor.mfmhospital.photopickerwodget.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;

import com.sybelor.mfmhospital.R;
import com.sybelor.mfmhospital.base.BaseActivity;
import com.sybelor.mfmhospital.eventbus.EventCenter;
import com.sybelor.mfmhospital.photopickerwodget.adapter.PhotoGridAdapter;
import com.sybelor.mfmhospital.photopickerwodget.entity.Photo;
import com.sybelor.mfmhospital.photopickerwodget.entity.PhotoDirectory;
import com.sybelor.mfmhospital.photopickerwodget.event.OnItemCheckListener;
import com.sybelor.mfmhospital.photopickerwodget.event.OnPhotoClickListener;
import com.sybelor.mfmhospital.photopickerwodget.utils.ImageCaptureManager;
import com.sybelor.mfmhospital.photopickerwodget.utils.MediaStoreHelper;
import com.sybelor.mfmhospital.utils.TimeUtil;
import com.sybelor.mfmhospital.weight.swiperefresh.EasyRecyclerView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class PhotoPickerActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.rl_album)
    LinearLayout rlAlbum;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_calce)
    TextView tvCalce;
    @BindView(R.id.list_view)
    EasyRecyclerView recyclerView;
    @BindView(R.id.choose_gao_yuan)
    TextView chooseGaoYuan;
    @BindView(R.id.choose_all)
    TextView chooseAll;
    @BindView(R.id.choose_num)
    TextView chooseNum;
    @BindView(R.id.rl_parent)
    RelativeLayout rlParent;
    /**
     * Returned to the caller as the "qingxidu" extra when the user taps the finish counter.
     */
    private int mGaoqingOrYuantu = 1;
    private GridLayoutManager gridLayoutManager;
    /**
     * Rows given to the adapter: the current album's photos, newest first, mixed with type-2 date
     * headers and one type-1 row. The list is cleared and refilled rather than replaced.
     */
    private List<Photo> mResultList = new ArrayList<>();
    /**
     * Selected file paths; its size is what mMaxCount limits. It starts from the caller's "photos"
     * extra.
     */
    private List<String> mSeleList = new ArrayList<>();
    /**
     * Photo objects for the selected paths. It is pushed to the adapter each time the selection
     * changes.
     */
    private List<Photo> mSelectList = new ArrayList<>();
    private List<PhotoDirectory> directories;
    private PhotoGridAdapter adapter;
    private ImageCaptureManager captureManager;
    public static final String KEY_SELECTED_PHOTOS = "SELECTED_PHOTOS";
    public static final String EXTRA_SHOW_CAMERA = "SHOW_CAMERA";
    public static final String EXTRA_MAX_COUNT = "MAX_COUNT";

    /**
     * The number of paths passed in by the caller. It is used only for the first counter text.
     */
    private int hasSelectNum = 0;
    /**
     * Upper bound on the number of selected paths. It is read from EXTRA_MAX_COUNT, with 9 as the
     * default.
     */
    private int mMaxCount = 9;
    /**
     * Set by the 9999 event, so that the next directory load adds the path of the photo just
     * taken.
     */
    private boolean takePic = false;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_photo_picker1;
    }

    @Override
    protected void initViewsAndEvents() {
        initPhotoError();
        initData();

    }

    public void initData() {
        boolean resumePhotos = getIntent().getBooleanExtra(EXTRA_SHOW_CAMERA, true);
        mMaxCount = getIntent().getIntExtra(EXTRA_MAX_COUNT, 9);
        // The extra may be missing, which yields null, hence the fallback to an empty list.
        mSeleList = getIntent().getStringArrayListExtra("photos");
        if (mSeleList == null) {
            mSeleList = new ArrayList<>();
        }
        hasSelectNum = mSeleList.size();
        adapter = new PhotoGridAdapter(this);
        directories = new ArrayList<>();
        captureManager = new ImageCaptureManager(this);
        gridLayoutManager = new GridLayoutManager(mContext, 4);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // Type-2 rows are date headers and span all four columns. Photos and the type-1 row take
        // one column each.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // 日期头部占满一行
                if (adapter.getItemViewType(position) == 2) {
                    return 4;
                } else {
                    return 1;
                }
            }
        });
        chooseGaoYuan.setOnClickListener(this);
        chooseNum.setOnClickListener(this);
        rlAlbum.setOnClickListener(this);
        tvCalce.setOnClickListener(this);
        chooseAll.setOnClickListener(this);
        // The grid stays empty until photosResultCallback receives the directories.
        MediaStoreHelper.getPhotoDirs(this, photosResultCallback);
        adapter.setShowCamera(resumePhotos);
        if (mSeleList != null) {
            chooseNum.setText("完成（" + hasSelectNum + "/" + mMaxCount + ")");
        }
        // A tap with isChecked false is refused once the selection is full. For example, with a
        // maximum of 9 and 9 paths chosen, the next tap shows a toast and returns false, so the
        // adapter leaves the item unchecked.
        adapter.setOnItemCheckListener(new OnItemCheckListener() {
            @Override
            public boolean OnItemCheck(Photo entity, boolean isChecked, int checkedNum) {
                // 判断选择数量问题
                if (!isChecked && mSeleList.size() >= mMaxCount) {
                    Toast.makeText(mContext, "最多选" + mMaxCount + "个", Toast.LENGTH_SHORT).show();
                    return false;
                }
                // Whether the path is already selected, not isChecked, decides between removing
                // and adding. Both lists change together in either branch.
                if (mSeleList.contains(entity.getPath())) {
                    mSeleList.remove(entity.getPath());
                    mSelectList.remove(entity);
                } else {
                    mSeleList.add(entity.getPath());
                    mSelectList.add(entity);
                }
                chooseNum.setText("完成（" + mSeleList.size() + "/" + mMaxCount + ")");
                return true;
            }
        });
        adapter.setOnPhotoClickListener(new OnPhotoClickListener() {
            @Override
            public void onClick(View v, int position, boolean showCamera) {
            }
        });
        adapter.setOnCameraClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // dispatchTakePictureIntent may throw IOException. In that case the camera is
                    // not started and a toast is shown. Request code 1 is matched in
                    // onActivityResult.
                    Intent intent = captureManager.dispatchTakePictureIntent();
                    startActivityForResult(intent, 1);
                } catch (IOException e) {
                    e.printStackTrace();
                    Toast.makeText(mContext, "无法打开相机", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * The same callback serves the first load and the reload after a capture. Both show directory
     * 0 and rebuild the selected Photo list from mSeleList.
     */
    MediaStoreHelper.PhotosResultCallback photosResultCallback = new MediaStoreHelper.PhotosResultCallback() {
        @Override
        public void onResultCallback(List<PhotoDirectory> dirs) {

            // Dates must be filled in before dealPhotoList runs, because it compares each photo's
            // date string to find where a new group starts.
            dealPhotoDirectory(dirs);
            directories.clear();
            directories.addAll(dirs);
            // This is a fresh copy, so the header rows that dealPhotoList inserts never land in
            // the directory's own photo list. The sort below still reorders that directory list in
            // place.
            List<Photo> photos = new ArrayList<>();

            photos.addAll(PaiXuPhotoList(directories.get(0).getPhotos()));
            mResultList.clear();
            mResultList.addAll(dealPhotoList(photos));

            // After a capture, the path recorded by captureManager is selected only if there is
            // room and the path is not already chosen. The flag is cleared in either case.
            if (takePic) {
                if (mSeleList.size() < mMaxCount && !mSeleList.contains(captureManager.getCurrentPhotoPath()))
                    mSeleList.add(captureManager.getCurrentPhotoPath());

                takePic = false;
            }

            // Rebuilt from the paths. A selected path with no matching photo in directory 0 stays
            // in mSeleList but gets no Photo entry here.
            mSelectList = getSelePhotosList(directories.get(0).getPhotos(), mSeleList);
            adapter.setSelectedPhotos(mSelectList);
            adapter.setData(mResultList);
            chooseNum.setText("完成（" + mSeleList.size() + "/" + mMaxCount + ")");
            tvTitle.setText(dirs.get(0).getName());
        }
    };

    /**
     * list 取交集
     */

    private List<Photo> getSelePhotosList(List<Photo> photoslist, List<String> selectlist) {
        // Compares each selected path with every photo, so the result follows selectlist's order,
        // and a path shared by two photos yields both. Photos with a null path are skipped.
        // Example: paths [b, a] against photos a, b, c give [photo b, photo a].
        List<Photo> list = new ArrayList<>();
        for (int i = 0; i < selectlist.size(); i++) {
            for (int j = 0; j < photoslist.size(); j++) {
                if (photoslist.get(j).getPath() != null && photoslist.get(j).getPath().equals(selectlist.get(i)))
                    list.add(photoslist.get(j));
            }
        }
        return list;
    }

    /**
     * 切換相冊
     */

    public void refreshData(int position) {
        // Called with the album position returned by PhotoAlbumActivity. If the list is missing or
        // empty, or the position is out of range, the grid is left as it is.
        if (directories == null) {
            return;
        }

        if (directories.size() <= 0 || position >= directories.size())
            return;
        List<Photo> photos = new ArrayList<>();
        Log.e("00000---", "mResultList--directories" + directories.size() + "");
        Log.e("00000---", "mResultList==" + directories.get(position).getPhotos().size() + "");
        Log.e("00000---", "mResultList--px" + PaiXuPhotoList(directories.get(position).getPhotos()).size() + "");
        // Sorts the chosen directory's list in place, then copies it so that the header rows stay
        // out of the directory.
        photos.addAll(PaiXuPhotoList(directories.get(position).getPhotos()));
        Log.e("00000---", "mResultList" + photos.size() + "");
        if (mResultList != null) {
            mResultList.clear();
            mResultList.addAll(dealPhotoList(photos));
        }
        // The selection is still resolved against directory 0, whichever album is now shown.
        mSelectList = getSelePhotosList(directories.get(0).getPhotos(), mSeleList);
        adapter.setSelectedPhotos(mSelectList);
        Log.e("00000---", "mResultList" + mResultList.size() + "");
        adapter.setData(mResultList);
        tvTitle.setText(directories.get(position).getName());
    }

    /**
     * 按时间倒序排序
     */
    private List<Photo> PaiXuPhotoList(List<Photo> list) {
        // Orders photos by time, newest first, and returns the same list it sorted in place.
        // Example: times 5, 9, 7 become 9, 7, 5. Equal times compare as 0, so the stable sort
        // keeps their original relative order.
        Collections.sort(list, new Comparator<Photo>() {
            @Override
            public int compare(Photo o1, Photo o2) {
                if (o2.getTime() > o1.getTime()) {
                    return 1;
                } else {
                    return o2.getTime() == o1.getTime() ? 0 : -1;
                }
            }
        });
        return list;
    }

    /**
     * 处理图片的修改时间
     */

    private void dealPhotoDirectory(List<PhotoDirectory> list) {
        // Sets a formatted date and a display title on every photo in every directory. It modifies
        // the directory objects themselves.
        for (int i = 0; i < list.size(); i++) {
            int count = list.get(i).getPhotos().size();
            for (int j = 0; j < count; j++) {
                String date = TimeUtil.getFormatTime(list.get(i).getPhotos().get(j).getTime());
                list.get(i).getPhotos().get(j).setDate(date);
                list.get(i).getPhotos().get(j).setShowDate(TimeUtil.getTitleDay(date));
            }
        }
    }

    /**
     * 插入拍照条目和按日期分组的头部条目
     */
    private List<Photo> dealPhotoList(List<Photo> photos) {
        // Inserts rows into the given list and returns that same list. A non-empty list first gets
        // a type-2 header and a type-1 row for the first date, then another type-2 header wherever
        // a date differs from the row before it. Example: dates A, A, B become header A, type-1
        // row, A, A, header B, B. An empty list stays empty and the loop never runs, so current is
        // never read while null.
        int listCount = photos.size();
        String current = null;
        if (listCount > 0) {
            Photo headerPhoto = new Photo();
            headerPhoto.setDate(photos.get(0).getDate());
            headerPhoto.setShowDate(TimeUtil.getTitleDay(photos.get(0).getDate()));
            current = photos.get(0).getDate();
            headerPhoto.setType(2);
            photos.add(0, headerPhoto);

            headerPhoto = new Photo();
            headerPhoto.setDate(photos.get(0).getDate());
            headerPhoto.setShowDate(TimeUtil.getTitleDay(photos.get(0).getDate()));
            headerPhoto.setType(1);
            photos.add(1, headerPhoto);
        }
        int index = 0;
        while (index < photos.size()) {
            // After an insert at index, the next increment lands on the photo that was shifted
            // along. Its date now equals current, so each group boundary gets exactly one header.
            index++;
            if (index < photos.size()) {
                String next = photos.get(index).getDate();
                if (!current.equals(next)) {
                    current = next;
                    Photo headerPhoto = new Photo();
                    headerPhoto.setType(2);
                    headerPhoto.setShowDate(TimeUtil.getTitleDay(photos.get(index).getDate()));
                    headerPhoto.setDate(photos.get(index).getDate());
                    photos.add(index, headerPhoto);
                }
            }
        }

        return photos;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_album:

                // PhotoAlbumActivity answers request 123 with the chosen position, which
                // onActivityResult passes to refreshData.
                startActivityForResult(new Intent(this, PhotoAlbumActivity.class), 123);
                break;
            case R.id.tv_calce:
                // Closes without setting a result.
                finish();
                break;
            case R.id.choose_num:
                Intent intent = new Intent();
                // The returned paths come from the adapter's own selection, which is set from
                // mSelectList, not from mSeleList directly.
                intent.putStringArrayListExtra(KEY_SELECTED_PHOTOS, adapter.getSelectedPhotoPaths());
                intent.putExtra("qingxidu", mGaoqingOrYuantu);
                setResult(RESULT_OK, intent);
                finish();
                break;
            case R.id.choose_all:
                if (!chooseAll.getText().toString().equals("取消全选")) {
                    // Fills only the remaining room, in display order, skipping header and type-1
                    // rows. For example, with a maximum of 9 and 6 chosen, it adds the first 3
                    // unselected photos. When the selection is already full it returns early and
                    // leaves the label unchanged.
                    int need = mMaxCount - mSeleList.size();
                    if (need <= 0) return;
                    for (Photo photo : mResultList) {
                        if (photo.getType() == 1 || photo.getType() == 2) {
                            continue;
                        }
                        if (!mSelectList.contains(photo)) {
                            mSelectList.add(photo);
                            mSeleList.add(photo.getPath());
                            need--;
                        }
                        if (need == 0) break;
                    }
                    chooseAll.setText("取消全选");
                } else {
                    // Deselects only photos in the rows currently shown. Choices made in other
                    // albums stay selected.
                    for (Photo photo : mResultList) {
                        if (photo.getType() != 1 && photo.getType() != 2) {
                            if (mSelectList.contains(photo)) {
                                mSelectList.remove(photo);
                                mSeleList.remove(photo.getPath());
                            }
                        }
                    }
                    chooseAll.setText("全选");

                }
                // Both branches end by pushing the selection to the adapter and updating the
                // counter.
                adapter.setSelectedPhotos(mSelectList);
                chooseNum.setText("完成（" + mSeleList.size() + "/" + mMaxCount + ")");
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        Log.e("1111111", "---" + requestCode + "---+" + resultCode);
        // The camera result is handled before the null check because it may come back without
        // data.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            captureManager.galleryAddPic(this);
        }
        // With no data there is nothing to read. This also covers the album screen's cancel
        // button, which sets no result.
        if (data == null) {
            return;
        }
        if (requestCode == 123)
            refreshData(data.getIntExtra("picposition", 0));

    }

    /**
     * Code 9999 marks that a photo was taken and reloads the directories through the same
     * callback. The callback's takePic branch then selects the new path.
     */
    @Subscribe
    public void onEventMainThread(EventCenter eventCenter) {
        if (null != eventCenter) {
            switch (eventCenter.getEventCode()) {
                case 9999:
                    takePic = true;
                    MediaStoreHelper.getPhotoDirsAgain(this, photosResultCallback);
                    break;

            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with unregister in onDestroy; events reach this activity only between the two
        // calls.
        EventBus.getDefault().register(this);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void initPhotoError() {
        // Installs the policy built from a bare builder as the VM policy for the whole process.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        builder.detectFileUriExposure();
    }

}
