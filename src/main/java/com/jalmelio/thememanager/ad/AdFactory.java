/*
 * Maps an ad's type and sub-type to a click action: type "midpage" wins over any sub-type,
 * sub-type "popdialog" gives the pop-up dialog action, and anything else returns null.
 */
package com.jalmelio.thememanager.ad;

//广告点击事件处理工厂类
public class AdFactory {

    //根据广告类型和子类型来创建不同的广告点击事件
    public static AdClickAction create(String type, String subType) {
        //根据广告类型创建
        if("midpage".equals(type)){
            return new MidpageAd();
        }
        //根据广告子类型创建
        switch (subType){
            case "popdialog":
                return new PopDialogAd();
        }

        return null;
    }
}
