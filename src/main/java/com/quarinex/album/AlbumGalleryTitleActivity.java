/*
 * Photo grid grouped under date headers. Loaded photos are bucketed by formatted date on
 * AlbumExecutor, then flattened into a list where each TitlePhoto header is followed by its photos
 * and by FakePhoto padding that fills rows of four. The list is handed to the adapter on the UI
 * thread. The group maps are guarded by the activity's own lock, and loadFolder clears them before
 * reloading. A camera shot finishes the screen with that single photo.
 */
package com.quarinex.album;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.album.external.IAlbumAdapter;
import com.quarinex.album.model.FakePhoto;
import com.quarinex.album.model.Photo;
import com.quarinex.album.model.TitlePhoto;
import com.quarinex.album.utils.AlbumExecutor;
import com.quarinex.album.utils.AlbumViewUtils;

import gallery.adapter.PhotoGridAdapter;
import gallery.adapter.TitleGalleryAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class AlbumGalleryTitleActivity extends AlbumGalleryActivity {
	/**
	 * Group titles in first-seen order, with "今天" moved to the front unless only videos are
	 * picked.
	 */
	private ArrayList<String> folderNames = new ArrayList<>();
	private Map<String, TitlePhoto> titlePhotos = new HashMap<>();
	private Map<String, ArrayList<Photo>> folderPhotos = new HashMap<>();

	public static void startForResult(Activity activity, AlbumMediaOptions albumMediaOptions, int requestCode) {
		launch(activity, AlbumGalleryTitleActivity.class, albumMediaOptions, requestCode);
	}

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the executor that runs the date grouping when the screen is destroyed.
        AlbumExecutor.getInstance().shutdown();
    }

	@Override
	protected RecyclerView.ItemDecoration createItemDecoration() {
		return new GridSpacingDecoration(getResources().getDimensionPixelSize(R.dimen.album_gallery_space));
	}

	@Override
	protected PhotoGridAdapter createAdapter() {
        IAlbumAdapter albumAdapter = options.getAlbumAdapter();
        PhotoGridAdapter adapter = null;
        if (albumAdapter != null) {
            adapter = albumAdapter.createAdapter(this);
        }
        return adapter == null ? new TitleGalleryAdapter(this) : adapter;
    }

	@Override
	protected void loadFolder(String folderId) {
		// This uses the same lock as the synchronized methods below, so a grouping in progress
		// never sees the maps half cleared.
		synchronized (this) {
			folderNames.clear();
			titlePhotos.clear();
			folderPhotos.clear();
		}
		super.loadFolder(folderId);
	}

	@Override
	protected void onPhotoClick(View view, int position) {
		Photo photo = getPhoto(position);
		if (photo == null) {
			return;
		}
		if (photo.isVideo()) {
			ArrayList<Photo> photos = new ArrayList<>();
			// A tapped video opens previewPhotos over items collected with type 1; any other item
			// opens the checkable preview over items collected with type 3, together with the
			// current checks.
			int showIndex = collectPhotosOfType(1, position, photos);
			previewPhotos(showIndex, photos);
		} else {
			ArrayList<Photo> videos = new ArrayList<>();
			int pos = collectPhotosOfType(3, position, videos);
			AlbumGalleryPreviewActivity.startForResult(this, pos, videos, preselectedCount, maxCount, photoAdapter.getCheckList(), 2455);
		}
	}

	@Override
	public void onPhotosLoaded(final ArrayList<Photo> allPhotos) {
		// Grouping runs off the UI thread. The adapter is checked again on the UI thread before
		// use.
		AlbumExecutor.getInstance().execute(new Runnable() {
			@Override
			public void run() {
				final ArrayList<Photo> photoArrayList = extractUris(allPhotos);
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						if(photoAdapter != null) {
							photoAdapter.setData(photoArrayList);
						}
					}
				});
			}
		});
	}

	@Override
	public void onComplete() {
		// Only the all_folder view refreshes the adapter here.
		if ("all_folder".equals(currentFolderId)) {
			if (photoAdapter != null) {
				photoAdapter.notifyDataSetChanged();
			}
		}
	}

	private synchronized ArrayList<Photo> extractUris(ArrayList<Photo> photoList) {
		if (photoList == null) {
			return null;
		}
		int spanCount = getSpanCount();
		// folderPhotos is changed in place, so groups build up across calls until loadFolder
		// clears them.
		Map<String, ArrayList<Photo>> tmpFolders = folderPhotos;
		for (Photo photo : photoList) {
            String dtime = AlbumViewUtils.formatDateTitle(photo.date);
			ArrayList<Photo> texts = tmpFolders.get(dtime);
			if (texts == null) {
				texts = new ArrayList<>();
				tmpFolders.put(dtime, texts);
				if (!folderNames.contains(dtime)) {
					folderNames.add(dtime);
				}
			}
			texts.add(photo);
		}

		// Unless only videos are picked, the "今天" group is always present and listed first, even
		// when it is empty, so its header still shows.
		if (!isOnlyVideoPick()) {
			ArrayList<Photo> photos = tmpFolders.get("今天");
			if(photos == null) {
				photos = new ArrayList<>();
			}
			tmpFolders.put("今天", photos);
			if (!folderNames.contains("今天")) {
				folderNames.add(0, "今天");
			}
		}

		ArrayList<Photo> res = new ArrayList<>();
		for (int i = 0; i < folderNames.size(); i++) {
			String folderName = folderNames.get(i);
			TitlePhoto titlePhoto = new TitlePhoto();
			titlePhoto.checked = false;
			titlePhoto.dateText = folderName;
			titlePhotos.put(folderName, titlePhoto);
			res.add(titlePhoto);
			ArrayList<Photo> datas = tmpFolders.get(folderName);
			if(datas == null) {
				datas = new ArrayList<>();
			}
			res.addAll(datas);

			// the camera cell takes one slot of the first group; pad each group to full rows
			int count = (i == 0 && isShowCamera()) ? datas.size() + 1 : datas.size();
			int remainder = count % spanCount;
			if(remainder != 0) {
				for (int j = 0; j < spanCount - remainder; j++) {
					res.add(new FakePhoto());
				}
			}
		}
		return res;
	}

	public synchronized ArrayList<Photo> getPhotosOfFolder(String folderTitle) {
		ArrayList<Photo> photos = folderPhotos.get(folderTitle);
		// Returns a copy, so callers cannot change the stored group; an unknown title gives null.
		return photos == null ? null : new ArrayList<>(photos);
	}

	public synchronized TitlePhoto getTitlePhoto(String time) {
		return titlePhotos.get(time);
	}

	@Override
	protected void onPhotoAdded(Photo photo) {
		((TitleGalleryAdapter) photoAdapter).setAllCheck(photo);
	}

	@Override
	protected void insertCameraPhoto(Photo photo) {
		ArrayList<Photo> photos = new ArrayList<>();
		photos.add(photo);
		finishWithPhotos(photos);
		finish();
	}

	@Override
	protected int getSpanCount() {
		return 4;
	}

}
