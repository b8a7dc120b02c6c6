/*
 * Shows one medal tile as a label and an icon, and has two ways to bind it. bindEntity parses
 * entity JSON as a CardImageDescPOJO and passes it to setData, which uses the cover and its
 * target. bindMedal takes a medal item directly, shows its name and icon URL, and gives the rest
 * of its arguments to a MedalDetailClickListener. Both paths keep the old label when the new text
 * is empty, and set a click only when the card's listener exists.
 */
package com.jalmelio.thememanager.presentation.card.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import app.config.ResIds;

import com.jalmelio.photopickerlib.image.UniversalImageView;
import com.jalmelio.thememanager.data.entity.CardEntity;
import com.jalmelio.thememanager.presentation.card.pojo.CardImageDescPOJO;
import com.jalmelio.thememanager.presentation.mine.pojo.MedalItemInfoPOJO;
import com.jalmelio.thememanager.presentation.mine.pojo.MedalListPOJO;

import java.util.ArrayList;

public class CardViewMedalCateItem extends CardView {

    private TextView text;
    private UniversalImageView image;

    public CardViewMedalCateItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean bindEntity(CardEntity entity) {
        // Returns true even when the parse gives null and setData changes nothing.
        setData(gson.fromJson(entity.data, CardImageDescPOJO.class));
        return true;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        this.text = (TextView) findViewById(ResIds.cardText);
        this.image = (UniversalImageView) findViewById(ResIds.cardImage);
    }

    public void setData(CardImageDescPOJO pojo) {
        if (pojo == null) {
            return;
        }
        // An empty text leaves the label from an earlier bind in place.
        if (!TextUtils.isEmpty(pojo.text)) {
            text.setText(pojo.text);
        }
        image.setData(pojo.cover);

        // A listener from an earlier bind is kept when this condition is false.
        if (null != listener && pojo.isTargetAvailable()) {
            image.setOnClickListener(new MedalCateItemClickListener(this, pojo));
        }
    }

    /**
     *
     * @param fromTag 勋章的标签分类
     * @param item 勋章的一条数据详情
     * @param list 勋章列表信息
     * @param showtype 展示的类型
     * @param position 点击勋章的位置
     * @param wear 佩戴勋章的信息
     * @param show  查看还是展示页面
     */
    public void bindMedal(String fromTag, MedalItemInfoPOJO item, ArrayList<MedalItemInfoPOJO> list, String showtype, int position, MedalListPOJO.WearInfo wear, boolean show) {
        // A null item leaves the tile exactly as it was.
        if (item == null) {
            return;
        }
        if (!TextUtils.isEmpty(item.name)) {
            text.setText(item.name);
        }
        // The icon is loaded straight from its URL.
        image.setImageUrl(item.icon);

        if (null != listener) {
            // Every argument is passed on unchanged, so the listener gets the tapped item along
            // with its list, position, wear data and mode.
            image.setOnClickListener(new MedalDetailClickListener(this,showtype,position,list,wear,show,fromTag,item));
        }
    }

}
