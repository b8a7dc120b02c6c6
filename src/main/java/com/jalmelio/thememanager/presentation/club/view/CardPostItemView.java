/*
 * Renders a club post card: the author's avatar and nickname, an optional info line, title and
 * HTML description, a like button, and a grid of square image thumbnails. bindEntity parses the
 * card's JSON into a post, and bindPost stores it and fills the text views and then the image
 * grid. The grid's width is read once during the first measure pass, and layoutGridChildren uses
 * it to size the thumbnails. A single onClick serves the avatar, the description, the like button
 * and the card itself, and it reads the post stored by the last bind.
 */
package com.jalmelio.thememanager.presentation.club.view;

import android.content.Context;
import android.support.v4.widget.Space;
import android.support.v7.widget.GridLayout;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.config.LayoutRes;
import app.config.ResIds;
import app.theme.callback.ActionTarget;

import com.jalmelio.photopickerlib.image.UniversalImageView;
import com.jalmelio.thememanager.data.entity.CardEntity;
import com.jalmelio.thememanager.presentation.card.view.CardView;
import com.jalmelio.thememanager.presentation.club.pojo.CardPostItemPOJO;
import com.jalmelio.thememanager.presentation.common.pojo.BaseTargetPOJO;
import com.jalmelio.thememanager.presentation.common.pojo.TargetAbleImagePOJO;
import com.jalmelio.thememanager.presentation.subchannel.view.HtmlTextView;
import com.jalmelio.thememanager.presentation.theme.view.LikeButton;
import com.jalmelio.thememanager.utils.LogUtils;

import java.util.ArrayList;

public class CardPostItemView extends CardView implements View.OnClickListener {

    /**
     * Number of grid columns, applied to the GridLayout in initViews and used as the divisor for
     * the thumbnail width.
     */
    private int columnCount = 3;
    /**
     * Gap in pixels between thumbnails, applied as each cell's right and bottom margin and
     * subtracted from the grid width before dividing it into columns.
     */
    private int spacing = 10;

    private UniversalImageView avatarView;

    private TextView nickNameView;

    private TextView infoDescView;

    private TextView titleView;

    private HtmlTextView descView;

    private GridLayout gridLayout;

    /**
     * Measured width of the image grid; it stays 0 until the first onMeasure, and while it is 0
     * the thumbnails are not resized on bind.
     */
    private int gridWidth;

    private CardPostItemPOJO post;

    private LikeButton likeButton;

    public CardPostItemView(Context context) {
        this(context, null);
    }

    /**
     * Builds one thumbnail per image in list order and adds it to the grid, which setGridView has
     * already cleared.
     */
    private void setGridImages(ArrayList<TargetAbleImagePOJO> images) {

        // Holds each image's cover object, not its URL string, so every click listener gets the
        // whole set of covers plus its own index.
        ArrayList imageUrls = new ArrayList<>();

        for (int i = 0; i < images.size(); i++) {
            imageUrls.add(images.get(i).cover);
        }
        int i = 0;

        for (final TargetAbleImagePOJO image : images) {
            final View view = LayoutInflater.from(context).inflate(LayoutRes.tm_common_universal_image_width_with_tips, null);
            final UniversalImageView imageView = (UniversalImageView) view.findViewById(ResIds.imageView);
            TextView tipView = (TextView) view.findViewById(ResIds.tipView);

            // A tip label is shown only for a GIF that does not auto-play, so auto-playing GIFs
            // and other formats show no tip.
            if (!TextUtils.isEmpty(image.cover.format) && "gif".equals(image.cover.format)) {
                if (!image.cover.autoPlay) {
                    tipView.setVisibility(View.VISIBLE);
                }
                imageView.setGifAutoPlay(image.cover.autoPlay);
            }
            imageView.setRatio(1);
            imageView.setImageUrl(image.cover.url);
            // i is incremented after use, so the first image gets index 0, the second 1, and so
            // on, matching its place in the cover list.
            imageView.setOnClickListener(new PostImageClickListener(this, image, imageUrls, i++));
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            gridLayout.addView(view);
        }
        Log.d("tmp", "gl.getMeasuredWidth()" + gridLayout.getMeasuredWidth() + "mGridLayoutWidth" + gridWidth);
        // Once the grid width is known from an earlier measure, size the new children right away,
        // because onMeasure only lays them out on its first pass.
        if (gridWidth > 0) {
            layoutGridChildren();
        }
    }

    private void setGridView(CardPostItemPOJO post) {
        // Old thumbnails are removed first so that rebinding a reused view does not add a second
        // set.
        gridLayout.removeAllViews();
        final ArrayList<TargetAbleImagePOJO> images = post.images;
        if (images == null || images.size() <= 0) {
            gridLayout.setVisibility(View.GONE);
            return;
        }

        gridLayout.setVisibility(View.VISIBLE);
        setGridImages(post.images);
    }

    /**
     * Fills the header and text parts, hiding each optional text view when its value is empty. It
     * also attaches this view as the click listener for the avatar, the card and the like button.
     */
    private void setSubViewData(CardPostItemPOJO post) {
        avatarView.setImageUrl(post.user.avatar);
        nickNameView.setText(Html.fromHtml(post.user.nickname));

        if (TextUtils.isEmpty(post.infoDesc)) {
            infoDescView.setVisibility(GONE);
        } else {
            infoDescView.setText(post.infoDesc);
            infoDescView.setVisibility(VISIBLE);
        }

        if (TextUtils.isEmpty(post.title)) {
            titleView.setVisibility(GONE);
        } else {
            titleView.setText(Html.fromHtml(post.title));
            titleView.setVisibility(VISIBLE);
        }

        if (TextUtils.isEmpty(post.desc)) {
            descView.setVisibility(GONE);
        } else {
            // The description gets the card's listener for its HTML content, and this view as its
            // plain click listener, so tapping the text opens the post.
            descView.setHtmlTextWithListener(listener, post.desc);
            descView.setOnClickListener(this);
            descView.setVisibility(VISIBLE);
        }

        likeButton.setLike(post);

        avatarView.setOnClickListener(this);
        setOnClickListener(this);
        likeButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Clicks on the avatar open the user's target only when the user exists and reports an
        // available target.
        if (v == avatarView) {
            final BaseTargetPOJO user = post.user;
            if (user!=null&&user.isTargetAvailable()) {
                listener.handleTarget((ActionTarget) post.user);
            }
        } else if (v == this || v == descView) {
            // ignore clicks right after a link inside the description was tapped
            if (System.currentTimeMillis() - descView.lastClickTime > 500) {
                if (post!=null&&post.isTargetAvailable()){
                    listener.handleTarget((ActionTarget) post);
                }
            }
        } else if (v == likeButton) {
            // The like toggle is applied to the bound post, so it does nothing before any bind.
            if (post!=null) {
                likeButton.toggleLike(post);
            }
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initViews();
    }

    /**
     * The first measure reads the grid's width, sizes the thumbnails from it and measures again so
     * the new widths take effect. After that gridWidth is non-zero and this extra work is skipped.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (gridWidth == 0) {
            LogUtils.log("tmp", "要计算的有多少个 onMeasure " + gridLayout.getMeasuredWidth());
            gridWidth = gridLayout.getMeasuredWidth();
            layoutGridChildren();
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    public CardPostItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Sizes the grid's children for three columns. Example: gridWidth 330 and spacing 10 give (330
     * − 30) / 3 = 100 per cell. A single image spans columns 0–1 with width 200.
     */
    private void layoutGridChildren() {
        int count = gridLayout.getChildCount();
        int width = (int) ((gridWidth - spacing * columnCount) / (float) (columnCount));

        if (count == 1) {
            GridLayout.LayoutParams params = (GridLayout.LayoutParams) gridLayout.getChildAt(0).getLayoutParams();
            params.columnSpec = GridLayout.spec(0, 2);
            params.width = width * 2;
        } else {
            // four images are laid out as 2 + 2 by leaving the third cell empty
            if (count == 4) {
                // Inserting a Space at index 2 shifts the third and fourth images onto the second
                // row. count grows to 5 so that the Space is sized like a thumbnail.
                gridLayout.addView(new Space(context), 2);
                count++;
            }

            for (int i = 0; i < count; i++) {
                ViewGroup.MarginLayoutParams params = (GridLayout.LayoutParams) gridLayout.getChildAt(i).getLayoutParams();
                params.width = width;
                params.rightMargin =
                        params.bottomMargin = spacing;
            }
        }
    }

    @Override
    public boolean bindEntity(CardEntity entity) {
        return bindPost(gson.fromJson(entity.data, CardPostItemPOJO.class));
    }

    /**
     * The post is stored before the views are filled so that onClick and the like button act on
     * this post; this always returns true.
     */
    public boolean bindPost(CardPostItemPOJO post) {
        this.post = post;
        setSubViewData(post);
        setGridView(post);
        return true;
    }

    /**
     * Looks up the child views once after inflation; the grid's column count must be set before
     * any images are added.
     */
    private void initViews() {
        gridLayout = (GridLayout) findViewById(ResIds.itemPics);
        gridLayout.setColumnCount(columnCount);

        avatarView = (UniversalImageView) findViewById(ResIds.itemAvatar);
        avatarView.setAsCircle(true);
        nickNameView = (TextView) findViewById(ResIds.itemNickName);
        infoDescView = (TextView) findViewById(ResIds.itemInfoDesc);

        titleView = (TextView) findViewById(ResIds.itemTitle);
        descView = (HtmlTextView) findViewById(ResIds.itemDesc);

        likeButton = (LikeButton) findViewById(ResIds.postDetailHeaderLike);

    }
}
