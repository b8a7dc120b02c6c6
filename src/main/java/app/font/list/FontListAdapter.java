/*
 * Feeds a RecyclerView from a growing list of FontInfoPOJO rows. addFonts appends rows and rebinds
 * the whole list, and onCreateViewHolder inflates one item layout per row. onBindViewHolder fills
 * a FontViewHolder's views from the row at that position. Default rows show their name in a text
 * view in place of the preview image, and other rows load the preview from its URL.
 */
package app.font.list;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.config.LayoutRes;

import com.jalmelio.thememanager.presentation.font.pojo.FontInfoPOJO;

import java.util.ArrayList;
import java.util.List;

public class FontListAdapter extends RecyclerView.Adapter<FontViewHolder> {

    /**
     * Created empty in the constructor, so getItemCount and binding never see null.
     */
    private List<FontInfoPOJO> fonts;
    private Context            context;

    public FontListAdapter(Context context) {
        this.context = context;
        this.fonts = new ArrayList<>();
    }

    /**
     * fonts is set in the constructor and never cleared, so this always appends.
     */
    public void addFonts(List<FontInfoPOJO> fonts) {
        if (this.fonts != null) {
            this.fonts.addAll(fonts);
            notifyDataSetChanged();
        }
    }

    @Override
    public void onBindViewHolder(FontViewHolder holder, int position) {
        holder.nameText.setText(fonts.get(position).name);
        // Whatever getFileSize_MB returns is concatenated with a bare "MB" suffix.
        holder.sizeText.setText(fonts.get(position).getFileSize_MB() + "MB");

        // Each branch sets both views, because a recycled holder keeps the last row's visibility.
        // INVISIBLE rather than GONE keeps each view's space in the layout.
        if (fonts.get(position).isDefault()) {
            holder.previewImage.setVisibility(View.INVISIBLE);
            holder.defaultText.setVisibility(View.VISIBLE);
            holder.defaultText.setText(fonts.get(position).name);
        } else {
            holder.previewImage.setVisibility(View.VISIBLE);
            holder.defaultText.setVisibility(View.INVISIBLE);
            holder.previewImage.setImageUrl(fonts.get(position).preview);
        }

        // set progressBar
        holder.progressBar.setFontInfo(fonts.get(position));

        // set usedIcon
        holder.usedIcon.setVisibility(fonts.get(position).getFileUsed(context) ? View.VISIBLE : View.GONE);
    }

    @Override
    public FontViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view is inflated against parent with attachToRoot false, so the RecyclerView
        // attaches the row itself.
        View view = LayoutInflater.from(this.context).inflate(LayoutRes.tm_font_activity_list_item, parent, false);
        return new FontViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return fonts.size();
    }
}
