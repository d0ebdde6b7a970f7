/*
 * Lists photo albums vertically and reports the tapped album's position back to the caller.
 * initData sets up the title bar, attaches a PhotoAlbumListAdapter, and asks MediaStoreHelper for
 * directories, which the callback passes straight to the adapter. A tap on an album returns its
 * position under "picposition" and closes the screen. The right-hand button closes the screen
 * without setting any result, so the caller gets no data.
 */
package com.sybelor.mfmhospital.photopickerwodget.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sybelor.mfmhospital.R;
import com.sybelor.mfmhospital.base.BaseActivity;
import com.sybelor.mfmhospital.photopickerwodget.adapter.PhotoAlbumListAdapter;
import com.sybelor.mfmhospital.photopickerwodget.entity.PhotoDirectory;
import com.sybelor.mfmhospital.photopickerwodget.utils.MediaStoreHelper;
import com.sybelor.mfmhospital.weight.base.OnItemClickListener;
import com.sybelor.mfmhospital.weight.swiperefresh.EasyRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class PhotoAlbumActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.re_back)
    ImageView rl_back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tv_save)
    TextView tv_save;
    @BindView(R.id.recycler_eaview)
    EasyRecyclerView recycler_eaview;
    private PhotoAlbumListAdapter listAdapter;
    private List<PhotoDirectory> directories;
    private LinearLayoutManager linearLayoutManager;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_photo_album;
    }

    @Override
    protected void initViewsAndEvents() {
        initData();
    }


    public void initData() {
        // The right-hand text button acts as a cancel action, while the back icon is hidden.
        tv_save.setText("取消");
        title.setText("相册");
        tv_save.setTextColor(getResources().getColor(R.color.black));
        tv_save.setVisibility(View.VISIBLE);
        tv_save.setOnClickListener(this);
        rl_back.setVisibility(View.GONE);
        linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recycler_eaview.setLayoutManager(linearLayoutManager);
        listAdapter = new PhotoAlbumListAdapter(mContext);
        recycler_eaview.setAdapter(listAdapter);
        directories = new ArrayList<>();
        // Directories arrive later through the callback and go to the adapter unchanged.
        MediaStoreHelper.getPhotoDirs(this, new MediaStoreHelper.PhotosResultCallback() {
            @Override
            public void onResultCallback(List<PhotoDirectory> dirs) {
                listAdapter.setData(dirs);
            }
        });
        listAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View convertView, Object data, int position) {
                // PhotoPickerActivity uses this position as an index into its own directory list,
                // so both screens must receive the directories in the same order. The caller reads
                // only the "picposition" extra and falls back to 0 when it is missing.
                Intent intent = new Intent(mContext, PhotoPickerActivity.class);
                intent.putExtra("picposition", position);
                setResult(123, intent);
                finish();

            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_save:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields to this activity's views once the base class's onCreate has
        // run.
        ButterKnife.bind(this);
    }
}
