/*
 * Shows a RecyclerView list of media folders, each row with a cover taken from the folder's first
 * image path, the folder name, its image count and a mark on the selected row. setFolders swaps
 * the backing list and redraws every row. onCreateViewHolder inflates one row layout, and
 * onBindViewHolder fills it and attaches a FolderClickListener carrying that row's position and
 * folder. That listener sits in the same package and writes selectedPosition and reads listener
 * directly, so both the highlight and the FolderSelectListener callback are driven from outside
 * this class.
 */
package app.picker.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.config.MipmapIds;
import app.config.LayoutRes;
import app.picker.res.ResourceIds;
import app.config.ResIds;

import com.jalmelio.photopickerlib.image.UniversalImageView;
import com.jalmelio.photopickerlib.model.LocalMedia;
import com.jalmelio.photopickerlib.model.LocalMediaFolder;

import java.util.ArrayList;
import java.util.List;

public class FolderAdapter extends RecyclerView.Adapter<FolderAdapter.FolderViewHolder> {
    FolderSelectListener listener;
    private List<LocalMediaFolder> folders = new ArrayList<>();
    private Context context;
    /**
     * Index of the row that shows the selected mark, starting at the first row; setFolders leaves
     * it unchanged, so an index past the end of a shorter new list marks no row.
     */
    int selectedPosition = 0;

    public FolderAdapter(Context context) {
        this.context = context;
    }

    public void setFolders(List<LocalMediaFolder> folders) {
        // The list is stored by reference, not copied, and a null list is accepted because
        // getItemCount then reports 0.
        this.folders = folders;
        notifyDataSetChanged();
    }

    @Override
    public FolderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(LayoutRes.item_folder, parent, false);
        return new FolderViewHolder(view);
    }

    @Override
    public void onBindViewHolder(FolderViewHolder holder, final int position) {
        final LocalMediaFolder folder = folders.get(position);
        holder.cover.setPlaceholderImage(MipmapIds.ic_placeholder);
        holder.cover.setImageUrl(folder.getFirstImagePath());
        holder.nameView.setText(folder.getName());
        // num_postfix is used as a format string whose argument is the folder's image count.
        holder.countView.setText(context.getString(ResourceIds.num_postfix, folder.getImageNum()));
        holder.selectedMark.setVisibility(selectedPosition == position ? View.VISIBLE : View.GONE);
        // A fresh listener is created on each bind so a click reports the position and folder of
        // this bind, not those of an earlier item the recycled holder showed.
        holder.view.setOnClickListener(new FolderClickListener(this, position, folder));
    }

    @Override
    public int getItemCount() {
        if (folders == null) {
            return 0;
        } else {
            return folders.size();
        }
    }

    public void setOnFolderClickListener(FolderSelectListener listener) {
        this.listener = listener;
    }

    public interface FolderSelectListener {
        void onFolderSelected(String folderName, List<LocalMedia> holders);
    }

    class FolderViewHolder extends RecyclerView.ViewHolder {

        UniversalImageView cover;
        TextView nameView;
        TextView countView;
        View view;
        ImageView selectedMark;

        public FolderViewHolder(View itemView) {
            super(itemView);
            this.view = itemView;
            cover = (UniversalImageView) itemView.findViewById(ResIds.first_image);
            nameView = (TextView) itemView.findViewById(ResIds.folder_name);
            countView = (TextView) itemView.findViewById(ResIds.image_num);
            selectedMark = (ImageView) itemView.findViewById(ResIds.is_selected);
        }
    }

}
