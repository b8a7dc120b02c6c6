/*
 * One page of the preview pager: it shows the image at a path passed through its arguments and
 * makes it zoomable with PhotoViewAttacher. Create it with newInstance, which stores the "path"
 * argument that onCreateView reads.
 */
package com.jalmelio.photopickerlib.view;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.config.LayoutRes;
import app.config.ResIds;

import com.jalmelio.photopickerlib.image.UniversalImageView;

import uk.co.senab.photoview.PhotoViewAttacher;

public class PreviewFragment extends Fragment {

    public static PreviewFragment newInstance(String url){
        PreviewFragment fragment = new PreviewFragment();
        Bundle bundle = new Bundle();
        // The path is kept in the arguments bundle so it survives when the framework recreates the
        // fragment.
        bundle.putString("path",url);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutRes.fragment_image_preview,container,false);
        UniversalImageView imageView = (UniversalImageView)view.findViewById(ResIds.preview_image);
        imageView.setAutoSize(true);
        // getArguments() is null for a fragment not made by newInstance, and this read would then
        // throw.
        imageView.setImageUrl(getArguments().getString("path"));
        PhotoViewAttacher viewAttacher = new PhotoViewAttacher(imageView);
        // A tap on the photo shows or hides the preview bars. The cast fails unless getActivity() returns an
        // ImageSelectPreviewActivity.
        viewAttacher.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
            @Override
            public void onPhotoTap(View view, float x, float y) {
                ((ImageSelectPreviewActivity)getActivity()).toggleBars();
            }
        });
        return view;
    }
}
