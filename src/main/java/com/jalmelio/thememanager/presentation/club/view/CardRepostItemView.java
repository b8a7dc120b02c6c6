/*
 * Renders one reply in a club thread: the author's avatar and nickname, a formatted time, a floor
 * index, optional HTML text, and a grid of square image thumbnails. bindEntity parses the card's
 * JSON, and bindPost stores the post, fills the header fields and rebuilds the image grid. The
 * grid's width is captured on the first measure, and layoutGridChildren uses it to size the
 * thumbnails. Clicks go to separate listener objects that receive this view and the post.
 */
package com.jalmelio.thememanager.presentation.club.view;

import android.annotation.TargetApi;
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

import com.jalmelio.photopickerlib.image.UniversalImageView;
import com.jalmelio.thememanager.data.entity.CardEntity;
import com.jalmelio.thememanager.presentation.card.view.CardView;
import com.jalmelio.thememanager.presentation.club.pojo.CardRepostItemPOJO;
import com.jalmelio.thememanager.presentation.common.pojo.TargetAbleImagePOJO;
import com.jalmelio.thememanager.utils.LogUtils;
import com.jalmelio.thememanager.utils.TimeFormatter;

import java.util.ArrayList;

public class CardRepostItemView extends CardView {

    private int columnCount = 3;
    private int spacing = 10;
    private CardRepostItemPOJO post;

    private UniversalImageView avatarView;

    private TextView nickNameView;

    private TextView descView;

    private GridLayout gridLayout;

    /**
     * Measured width of the image grid; it is 0 until the first onMeasure, which is when thumbnail
     * sizing first becomes possible.
     */
    private int gridWidth;

    private TextView timeView;
    private TextView indexView;

    public CardRepostItemView(Context context) {
        this(context, null);
    }

    /**
     * Clears the grid, and hides it when there are no images. Otherwise it adds one thumbnail per
     * image, each with a click listener that gets the full cover list and the image's index.
     */
    private void setGridImages(CardRepostItemPOJO post) {
        gridLayout.removeAllViews();
        // With a null post the grid is emptied but its visibility is left as it was.
        if (post == null) {
            return;
        }
        final ArrayList<TargetAbleImagePOJO> images = post.images;
        if (images == null || images.size() == 0) {
            gridLayout.setVisibility(View.GONE);
            return;
        }
        gridLayout.setVisibility(View.VISIBLE);

        // Collects each image's cover object in order, so that index i in the listener points to
        // the same image here.
        ArrayList imageUrls = new ArrayList<>();

        for (int i = 0; i < post.images.size(); i++) {
            imageUrls.add(post.images.get(i).cover);
        }
        int i = 0;

        for (final TargetAbleImagePOJO image : post.images) {
            final View view = LayoutInflater.from(context).inflate(LayoutRes.tm_common_universal_image_width_with_tips, null);
            final UniversalImageView imageView = (UniversalImageView) view.findViewById(ResIds.imageView);
            TextView tipView = (TextView) view.findViewById(ResIds.tipView);

            // A tip is shown only for GIFs that do not auto-play.
            if (!TextUtils.isEmpty(image.cover.format) && "gif".equals(image.cover.format)) {
                if (!image.cover.autoPlay) {
                    tipView.setVisibility(View.VISIBLE);
                }
                imageView.setGifAutoPlay(image.cover.autoPlay);
            }
            imageView.setRatio(1);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setImageUrl(image.cover.url);
            imageView.setOnClickListener(new RepostImageClickListener(this, image, imageUrls, i++));
            gridLayout.addView(view);
        }

        Log.d("tmp", "gl.getMeasuredWidth()" + gridLayout.getMeasuredWidth() + "mGridLayoutWidth" + gridWidth);
        // Resize now only if a width has already been measured; otherwise the first onMeasure does
        // it.
        if (gridWidth > 0) {
            layoutGridChildren();
        }
    }

    /**
     * Fills the author, time, text and index fields and attaches the user and open-post click
     * listeners. It returns early, changing nothing, when the post or its user is null.
     */
    private void setSubViewData(CardRepostItemPOJO post) {
        if (post == null || post.user == null) {
            return;
        }
        avatarView.setImageUrl(post.user.avatar);
        nickNameView.setText(Html.fromHtml(post.user.nickname));
        timeView.setText(TimeFormatter.format(post.time));

        if (!TextUtils.isEmpty(post.desc)) {
            descView.setText(Html.fromHtml(post.desc));
            descView.setVisibility(VISIBLE);
        } else {
            descView.setVisibility(GONE);
        }

        // The index is followed by a fixed suffix.
        indexView.setText(post.index + "楼");

        avatarView.setOnClickListener(new RepostUserClickListener(this, post));
        setOnClickListener(new RepostOpenClickListener(this, post));
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initViews();
    }

    /**
     * On the first pass the grid's measured width is stored, the thumbnails are sized, and the
     * view is measured again so the new widths apply.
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

    public CardRepostItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Cell width leaves one extra spacing beyond the three gaps. Example: gridWidth 330 and
     * spacing 10 give (330 − 40) / 3 = 96 as an int.
     */
    private void layoutGridChildren() {
        int count = gridLayout.getChildCount();
        int width = (int) ((gridWidth - spacing * columnCount - spacing) / (float) (columnCount));

        if (count == 1) {
            // A single image gets fresh layout params spanning two columns. With the 96 example
            // its width is 96·2 + 40 = 232.
            GridLayout.LayoutParams child = new GridLayout.LayoutParams();
            child.columnSpec = GridLayout.spec(0, 2);
            child.width = width * 2 + spacing * 4;
            View w = gridLayout.getChildAt(0);
            w.setLayoutParams(child);
        } else {
            // four images are laid out as 2 + 2 by leaving the third cell empty
            if (count == 4) {
                // The Space at index 2 pushes images three and four onto the second row. Each cell
                // then widens by one spacing, so 96 becomes 106.
                Space space = new Space(context);
                gridLayout.addView(space, 2);
                count++;
                width += spacing;
            }

            // In the multi-image case only widths are set here; margins are left as the inflated
            // layout defines them.
            for (int i = 0; i < count; i++) {
                View w = gridLayout.getChildAt(i);
                ViewGroup.LayoutParams layoutParams = w.getLayoutParams();
                layoutParams.width = width;
            }
        }
    }

    @Override
    public boolean bindEntity(CardEntity entity) {
        return bindPost(gson.fromJson(entity.data, CardRepostItemPOJO.class));
    }

    @TargetApi(14)
    public boolean bindPost(CardRepostItemPOJO post) {
        this.post = post;
        setSubViewData(post);
        setGridImages(post);
        return true;
    }

    private void initViews() {
        gridLayout = (GridLayout) findViewById(ResIds.itemPics);
        gridLayout.setColumnCount(columnCount);

        avatarView = (UniversalImageView) findViewById(ResIds.itemAvatar);
        avatarView.setAsCircle(true);

        nickNameView = (TextView) findViewById(ResIds.itemNickName);
        timeView = (TextView) findViewById(ResIds.itemCreateTime);
        indexView = (TextView) findViewById(ResIds.itemIndex);
        descView = (TextView) findViewById(ResIds.itemDesc);
    }

}
