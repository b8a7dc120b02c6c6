/*
 * Holds the views of one font list row, looked up once by resource id when the holder is built, so
 * binding does not search the view tree again.
 */
package app.font.list;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.config.ResIds;

import com.jalmelio.photopickerlib.image.UniversalImageView;
import com.jalmelio.thememanager.presentation.font.view.FontProgressBar;

/**
 * Fields are package-private so the adapter in this package writes them directly. Each cast
 * assumes the layout's view at that id has that type; otherwise it throws ClassCastException.
 */
class FontViewHolder extends RecyclerView.ViewHolder {

    TextView             nameText;
    TextView defaultText;
    TextView sizeText;
    FontProgressBar      progressBar;
    ImageView            usedIcon;
    UniversalImageView previewImage;

    public FontViewHolder(View itemView) {
        super(itemView);
        nameText = (TextView) itemView.findViewById(ResIds.font_name);
        defaultText = (TextView) itemView.findViewById(ResIds.font_default);
        sizeText = (TextView) itemView.findViewById(ResIds.font_size);
        progressBar = (FontProgressBar) itemView.findViewById(ResIds.font_progressBar);
        usedIcon = (ImageView) itemView.findViewById(ResIds.font_used);
        previewImage = (UniversalImageView) itemView.findViewById(ResIds.font_preview);
    }
}
