/*
 * Pages through the preview images of a PreviewPOJO, creating one PreviewFragment per image on
 * first request and caching it by position. setPreview must run before the pager asks for items,
 * since getItem reads preview directly; getCount falls back to 0 while no preview or image list is
 * set.
 */
package app.preview.ui;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.SparseArray;

import com.jalmelio.thememanager.presentation.subchannel.pojo.PreviewPOJO;
import com.jalmelio.thememanager.presentation.subchannel.view.PreviewFragment;

public class PreviewPagerAdapter extends FragmentPagerAdapter {

    /**
     * Built while preview is still null, so getCount() gives 0 here; setPreview swaps in an array
     * sized to the image list.
     */
    private SparseArray<PreviewFragment> fragments = new SparseArray<>(getCount());

    public PreviewPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    private PreviewPOJO preview;
    public void setPreview(PreviewPOJO preview){
        this.preview = preview;
        fragments = new SparseArray<>(preview.previewImgs.size());
    }

    @Override
    public Fragment getItem(int position) {

        if (fragments.get(position)!=null){
            return fragments.get(position);
        }

        PreviewFragment previewFragment = new PreviewFragment();
        previewFragment = PreviewFragment.newInstance(preview.previewImgs.get(position), preview.isFullScreen);
        fragments.put(position, previewFragment);
        return previewFragment;

    }

    public PreviewFragment getFragmentAt(int position){
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        if (preview!=null && preview.previewImgs!=null){
            return preview.previewImgs.size();
        }
        return 0;
    }


}
