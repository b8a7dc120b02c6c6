/*
 * Shows an album card: a header plus up to three images, each of which opens its own target URI.
 * bindEntity parses the card JSON into a CardPictureAlbumPOJO. bindAlbum passes the embedded
 * header to the child CardHeaderView, which hides itself when the header is null, and fills the
 * images in order from pics. Taps go through TargetClickListener to the listener field inherited
 * from CardView.
 */
package com.jalmelio.thememanager.presentation.card.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.jalmelio.photopickerlib.image.UniversalImageView;
import com.jalmelio.thememanager.data.entity.CardEntity;
import com.jalmelio.thememanager.presentation.card.pojo.CardPictureAlbumPOJO;
import app.config.ResIds;

public class CardPictureAlbumView extends CardView {
    private CardHeaderView headerView;
    private UniversalImageView image1;
    private UniversalImageView image2;
    private UniversalImageView image3;

    public CardPictureAlbumView(Context context) {
        this(context, null);
    }

    @Override
    public boolean bindEntity(CardEntity entity) {
        return bindAlbum(gson.fromJson(entity.data, CardPictureAlbumPOJO.class));
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        headerView = (CardHeaderView) findViewById(ResIds.cardHeader);
        image1 = (UniversalImageView) findViewById(ResIds.cardImage1);
        image2 = (UniversalImageView) findViewById(ResIds.cardImage2);
        image3 = (UniversalImageView) findViewById(ResIds.cardImage3);

    }

    public CardPictureAlbumView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Unlike the other binds, this has no null check on album, so a null parse result throws on
     * the first line.
     */
    public boolean bindAlbum(CardPictureAlbumPOJO album) {
        headerView.bindHeader(album.header);
        // Each image is set only when the list is long enough. With two pics, image3 keeps its
        // earlier picture and click listener.
        if (album.pics != null) {
            if (album.pics.size() >= 1) {
                image1.setData(album.pics.get(0).cover);
                image1.setOnClickListener(new TargetClickListener(album.pics.get(0).targetUri));
            }
            if (album.pics.size() >= 2) {
                image2.setData(album.pics.get(1).cover);
                image2.setOnClickListener(new TargetClickListener(album.pics.get(1).targetUri));
            }
            if (album.pics.size() >= 3) {
                image3.setData(album.pics.get(2).cover);
                image3.setOnClickListener(new TargetClickListener(album.pics.get(2).targetUri));
            }
        }

        return true;
    }

    /**
     * Captures the target URI at bind time, so each image opens its own target.
     */
    class TargetClickListener implements OnClickListener {
        String targetUri;

        public TargetClickListener(String targetUri) {
            this.targetUri = targetUri;
        }

        @Override
        public void onClick(View view) {
            // listener is null when the hosting context does not implement ActionHandler, and then
            // a tap does nothing.
            if (listener != null) listener.handleUrl(targetUri);
        }
    }
}
